/*
 * Describes one payment record as a flat set of getters and setters: string ids, names, codes and
 * times, double amounts, an int state, and two Object values. No method relates the fields to each
 * other. Any link between F_Money, F_YouHuiMoney and F_Dou, or between State and PayTime, is for
 * the caller to work out.
 */
package com.fenrovio.assistcloudesaa.entity;

public class RechargeListEntity {

    private String F_Id;
    private String F_OrderNumber;
    private String F_ZFTypeName;
    /**
     * The code fields F_ZFType and F_Type are String, kept beside their F_ZFTypeName and
     * F_TypeName text, while State is an int. Comparing a code needs equals rather than ==,
     * because distinct String instances with the same text are not ==.
     */
    private String F_ZFType;
    /**
     * F_Money, F_Dou and F_YouHuiMoney are double, so 1.1 - 1.0 yields 0.10000000000000009. Round,
     * or go through BigDecimal.valueOf, before showing or comparing amounts.
     */
    private double F_Money;
    private String F_UName;
    private String F_Uid;
    private String F_TypeName;
    private String F_Type;
    private String F_Bz;
    private String F_CreatorTime;
    private double F_Dou;
    private int State;
    private String AddTime;
    /**
     * PayTime and PrepayId are typed Object and default to null. A caller must test for null and
     * check the runtime type before using either, unlike AddTime, which is declared String.
     */
    private Object PayTime;
    private Object PrepayId;
    private String PayPrms;
    private double F_YouHuiMoney;

    public String getF_Id() {
        return F_Id;
    }

    public void setF_Id(String F_Id) {
        this.F_Id = F_Id;
    }

    public String getF_OrderNumber() {
        return F_OrderNumber;
    }

    public void setF_OrderNumber(String F_OrderNumber) {
        this.F_OrderNumber = F_OrderNumber;
    }

    public String getF_ZFTypeName() {
        return F_ZFTypeName;
    }

    public void setF_ZFTypeName(String F_ZFTypeName) {
        this.F_ZFTypeName = F_ZFTypeName;
    }

    public String getF_ZFType() {
        return F_ZFType;
    }

    public void setF_ZFType(String F_ZFType) {
        this.F_ZFType = F_ZFType;
    }

    public double getF_Money() {
        return F_Money;
    }

    public void setF_Money(double F_Money) {
        this.F_Money = F_Money;
    }

    public String getF_UName() {
        return F_UName;
    }

    public void setF_UName(String F_UName) {
        this.F_UName = F_UName;
    }

    public String getF_Uid() {
        return F_Uid;
    }

    public void setF_Uid(String F_Uid) {
        this.F_Uid = F_Uid;
    }

    public String getF_TypeName() {
        return F_TypeName;
    }

    public void setF_TypeName(String F_TypeName) {
        this.F_TypeName = F_TypeName;
    }

    public String getF_Type() {
        return F_Type;
    }

    public void setF_Type(String F_Type) {
        this.F_Type = F_Type;
    }

    public String getF_Bz() {
        return F_Bz;
    }

    public void setF_Bz(String F_Bz) {
        this.F_Bz = F_Bz;
    }

    public String getF_CreatorTime() {
        return F_CreatorTime;
    }

    public void setF_CreatorTime(String F_CreatorTime) {
        this.F_CreatorTime = F_CreatorTime;
    }

    public double getF_Dou() {
        return F_Dou;
    }

    public void setF_Dou(double F_Dou) {
        this.F_Dou = F_Dou;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public Object getPayTime() {
        return PayTime;
    }

    public void setPayTime(Object PayTime) {
        this.PayTime = PayTime;
    }

    public Object getPrepayId() {
        return PrepayId;
    }

    public void setPrepayId(Object PrepayId) {
        this.PrepayId = PrepayId;
    }

    public String getPayPrms() {
        return PayPrms;
    }

    public void setPayPrms(String PayPrms) {
        this.PayPrms = PayPrms;
    }

    public double getF_YouHuiMoney() {
        return F_YouHuiMoney;
    }

    public void setF_YouHuiMoney(double F_YouHuiMoney) {
        this.F_YouHuiMoney = F_YouHuiMoney;
    }
}
