/*
 * Holds one flat record of string identifiers and times plus a few numbers, each field reached
 * through a getter and setter that store and return the value unchanged. The first four setters
 * sit ahead of their getters, but order has no effect, since each pair works only on its own
 * field.
 */
package com.fenrovio.assistcloudesaa.entity;

public class ConsumeEntity {
    private String ChargeType;
    private String TerminalType;
    private String ServerRegionId;
    private String RoundState;
    private String Id;
    /**
     * Times such as this one, OffLineTime, InsertTime and TempTime are kept as raw strings. No
     * parsing or format check happens, so comparing them is only string comparison.
     */
    private String OnlineTime;
    private String OffLineTime;
    /**
     * Primitive int, so an unset value reads 0.
     */
    private int IsOnShow;
    private String InsertTime;
    private String ResId;
    /**
     * Boxed Double rather than double, so it can be null. Unboxing it, as in double d = getDou(),
     * throws NullPointerException when no value was set.
     */
    private Double Dou;
    private String Uid;
    private String TempTime;
    private String ProductId;
    private String TSpan;
    /**
     * Typed as Object, unlike Dou, so it may hold a number, a string or null; callers must check
     * the runtime type before casting.
     */
    private Object RemainDou;

    public void setChargeType(String ChargeType) {
        this.ChargeType = ChargeType;
    }

    public void setTerminalType(String TerminalType) {
        this.TerminalType = TerminalType;
    }

    public void setServerRegionId(String ServerRegionId) {
        this.ServerRegionId = ServerRegionId;
    }

    public void setRoundState(String RoundState) {
        this.RoundState = RoundState;
    }

    public String getChargeType() {
        return ChargeType;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public String getServerRegionId() {
        return ServerRegionId;
    }

    public String getRoundState() {
        return RoundState;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getOnlineTime() {
        return OnlineTime;
    }

    public void setOnlineTime(String OnlineTime) {
        this.OnlineTime = OnlineTime;
    }

    public String getOffLineTime() {
        return OffLineTime;
    }

    public void setOffLineTime(String OffLineTime) {
        this.OffLineTime = OffLineTime;
    }

    public int getIsOnShow() {
        return IsOnShow;
    }

    public void setIsOnShow(int IsOnShow) {
        this.IsOnShow = IsOnShow;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String InsertTime) {
        this.InsertTime = InsertTime;
    }

    public String getResId() {
        return ResId;
    }

    public void setResId(String ResId) {
        this.ResId = ResId;
    }

    public Double getDou() {
        return Dou;
    }

    public void setDou(Double Dou) {
        this.Dou = Dou;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public String getTempTime() {
        return TempTime;
    }

    public void setTempTime(String TempTime) {
        this.TempTime = TempTime;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getTSpan() {
        return TSpan;
    }

    public void setTSpan(String TSpan) {
        this.TSpan = TSpan;
    }

    public Object getRemainDou() {
        return RemainDou;
    }

    public void setRemainDou(Object RemainDou) {
        this.RemainDou = RemainDou;
    }
}
