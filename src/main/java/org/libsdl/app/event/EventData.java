/*
 * Carries a fixed type with a length and an untyped payload; type is final and read through
 * getIds, while length and payload can be replaced independently, with nothing keeping them
 * consistent.
 */
package org.libsdl.app.event;

public class EventData {

    public static final int DEFAULT_ID = 1;

    private final int type;
    private Object object;
    private int length;

    /**
     * Arguments run type, length, payload, so the length comes before the object.
     */
    public EventData(int type, int length,  Object object) {
        this.type = type;
        this.object = object;
        this.length = length;
    }

    public Object getOb() {
        return object;
    }

    public void setOb(Object object) {
        this.object = object;
    }

    public int getLen() {
        return length;
    }

    public void setLen(int length) {
        this.length = length;
    }

    public int getIds() {
        return type;
    }

}
