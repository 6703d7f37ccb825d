/*
 * Carries one record of text and numeric attributes, with getters and setters only. Times are kept
 * as raw strings, the kind, type and state codes as ints, and two values as untyped Object. No
 * field is validated or converted on the way in or out, so the caller parses the time strings and
 * interprets the int codes.
 */
package com.fenrovio.assistcloudesaa.entity;

public class HouDongEntity {

    private int AKind;
    private String Id;
    /**
     * BegTime, EndTime and CreateTime are plain strings. Comparing them as text orders them
     * correctly only when every value uses the same fixed-width layout.
     */
    private String BegTime;
    private String EndTime;
    private int State;
    private String CreateTime;
    private String ActivityName;
    private String PDesc;
    private String Desc;
    private int AType;
    private int SType;
    /**
     * Banner and SortCode are typed Object, so whatever is assigned comes back with its runtime
     * type unchanged. A caller must check with instanceof before casting, and a null stays null.
     */
    private Object Banner;
    private Object SortCode;

    public int getAKind() {
        return AKind;
    }

    public void setAKind(int AKind) {
        this.AKind = AKind;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBegTime() {
        return BegTime;
    }

    public void setBegTime(String BegTime) {
        this.BegTime = BegTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getPDesc() {
        return PDesc;
    }

    public void setPDesc(String PDesc) {
        this.PDesc = PDesc;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getAType() {
        return AType;
    }

    public void setAType(int AType) {
        this.AType = AType;
    }

    public int getSType() {
        return SType;
    }

    public void setSType(int SType) {
        this.SType = SType;
    }

    public Object getBanner() {
        return Banner;
    }

    public void setBanner(Object Banner) {
        this.Banner = Banner;
    }

    public Object getSortCode() {
        return SortCode;
    }

    public void setSortCode(Object SortCode) {
        this.SortCode = SortCode;
    }
}
