/*
 * Pairs an integer id, such as one of the six constants below, with an untyped payload; both
 * fields stay mutable through setters, so one instance can be relabelled or refilled after
 * construction.
 */
package org.libsdl.app.event;

public class AnalysisEvent {

    public static final int ANALYSIS_MOUSED = 0x01;
    public static final int ANALYSIS_RESOLUTION = 0x02;
    public static final int ANALYSIS_PWD = 0x03;
    public static final int CONNECTION_STATE = 0x04;
    public static final int CONNECTION_CLOSE = 0x05;
    public static final int CONNECTION_DATA = 0x06;

    /**
     * ID
     */
    private int id;

    /**
     * 内容
     */
    private Object object;

    public AnalysisEvent(int id, Object object) {
        this.id = id;
        this.object = object;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the payload as Object, so callers cast it themselves.
     */
    public Object getOb() {
        return object;
    }

    public void setOb(Object object) {
        this.object = object;
    }

}
