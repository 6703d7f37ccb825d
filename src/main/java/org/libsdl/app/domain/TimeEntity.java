package org.libsdl.app.domain;

/**
 * One timing of the user (UserTiming/GetListByUserId). Field names are the server's JSON names:
 * F_TimeLength holds the length in whole minutes as text, F_EnabledMark whether it is on.
 */
public class TimeEntity {
    private String F_Id;
    private String F_TimeLength;
    private boolean F_EnabledMark;

    public String getF_Id() {
        return F_Id;
    }

    public void setF_Id(String f_Id) {
        F_Id = f_Id;
    }

    public String getF_TimeLength() {
        return F_TimeLength;
    }

    public void setF_TimeLength(String f_TimeLength) {
        F_TimeLength = f_TimeLength;
    }

    public boolean isF_EnabledMark() {
        return F_EnabledMark;
    }

    public void setF_EnabledMark(boolean f_EnabledMark) {
        F_EnabledMark = f_EnabledMark;
    }

    /**
     * The length in minutes, the same as getF_TimeLength.
     */
    public String getTime() {
        return F_TimeLength;
    }

    /**
     * Switches the timing on or off, the same as setF_EnabledMark.
     */
    public void setOpen(boolean open) {
        F_EnabledMark = open;
    }
}
