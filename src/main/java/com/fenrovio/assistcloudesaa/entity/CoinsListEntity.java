/*
 * Holds a result made of a boolean state flag, a message string and a list of DataBean records.
 * Each record is a flat set of private fields reached only through paired getters and setters.
 * Nothing here validates or derives values: every getter returns exactly what the matching setter
 * last stored. Fields that were never set keep the Java defaults of null, false, 0 or 0.0. The
 * list is stored and handed back by reference, so changes made through one holder of it show up
 * for every other.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class CoinsListEntity {

    /**
     * Read through isState, not getState. The nested DataBean has its own int State with a
     * getState accessor, so the two are easy to mix up when moving from the result to a record.
     */
    private boolean state;
    private String message;
    /**
     * Stays null until setData is called, so callers that iterate over getData need a null check;
     * an empty list and a missing one are different cases here.
     */
    private List<DataBean> data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the list. Its String, double, int and Object fields are independent of each
     * other, and no method checks that values such as F_Money and F_YouHuiMoney relate in any way.
     */
    public static class DataBean {

        private String F_Id;
        private String F_OrderNumber;
        /**
         * Primitive double, so a missing value reads as 0.0 and cannot be told apart from a real
         * zero; the same holds for F_Dou and F_YouHuiMoney.
         */
        private double F_Money;
        private String F_ZFType;
        private String F_ZFTypeName;
        private String F_Uid;
        private String F_UName;
        private String F_Type;
        private String F_TypeName;
        private String F_Bz;
        private String F_CreatorTime;
        private double F_Dou;
        /**
         * An int, unlike the outer boolean state, so an unset record reads 0 here.
         */
        private int State;
        private String AddTime;
        private String PayTime;
        /**
         * Typed as Object, as are the four F_..Id fields below, so any value can be stored. A
         * caller must check the runtime type before casting, because a wrong cast throws
         * ClassCastException.
         */
        private Object PrepayId;
        private String PayPrms;
        private double F_YouHuiMoney;
        private Object F_RedeemCodeId;
        private Object F_CardTicketId;
        private Object F_RechargeItemId;
        private Object F_MemberId;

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

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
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

        public Object getF_RedeemCodeId() {
            return F_RedeemCodeId;
        }

        public void setF_RedeemCodeId(Object F_RedeemCodeId) {
            this.F_RedeemCodeId = F_RedeemCodeId;
        }

        public Object getF_CardTicketId() {
            return F_CardTicketId;
        }

        public void setF_CardTicketId(Object F_CardTicketId) {
            this.F_CardTicketId = F_CardTicketId;
        }

        public Object getF_RechargeItemId() {
            return F_RechargeItemId;
        }

        public void setF_RechargeItemId(Object F_RechargeItemId) {
            this.F_RechargeItemId = F_RechargeItemId;
        }

        public Object getF_MemberId() {
            return F_MemberId;
        }

        public void setF_MemberId(Object F_MemberId) {
            this.F_MemberId = F_MemberId;
        }
    }
}
