/*
 * Holds a result made of a success flag, a message and one DataBean of membership figures, each
 * reached through plain getters and setters with no checks or derived values. Nothing is computed
 * here: every figure is read back exactly as it was set. A caller reads isState and getMessage
 * first, then getData, which returns null until setData has been called.
 */
package com.fenrovio.assistcloudesaa.entity;

public class GrowthValueEntity {

    private boolean state;
    private String message;
    /**
     * Null until setData runs, so callers must check it before reading any DataBean field.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * F_VipLevel, F_GrowthValue and F_IsVip are int and read 0 when never set, so a 0 cannot be
     * told apart from a missing value. The other fields are String and stay null when unset, so
     * any arithmetic across the two groups needs parsing first.
     */
    public static class DataBean {

        private String F_FullName;
        private int F_VipLevel;
        private int F_GrowthValue;
        private String F_WantToVipMoney;
        private String F_NeedGrowthValueToNextAll;
        private String F_NeedGrowthValueToNext;
        private int F_IsVip;
        private String F_VipDate;
        private String F_CurrentGrowthValueAll;

        /**
         * Declared last among the fields but its accessors come first. The setter assigns the bare
         * field name because the parameter is spelled with a lowercase f, so no this. qualifier is
         * needed.
         */
        public String getF_CurrentGrowthValueAll() {
            return F_CurrentGrowthValueAll;
        }

        public void setF_CurrentGrowthValueAll(String f_CurrentGrowthValueAll) {
            F_CurrentGrowthValueAll = f_CurrentGrowthValueAll;
        }

        public String getF_FullName() {
            return F_FullName;
        }

        public void setF_FullName(String F_FullName) {
            this.F_FullName = F_FullName;
        }

        public int getF_VipLevel() {
            return F_VipLevel;
        }

        public void setF_VipLevel(int F_VipLevel) {
            this.F_VipLevel = F_VipLevel;
        }

        public int getF_GrowthValue() {
            return F_GrowthValue;
        }

        public void setF_GrowthValue(int F_GrowthValue) {
            this.F_GrowthValue = F_GrowthValue;
        }

        public String getF_WantToVipMoney() {
            return F_WantToVipMoney;
        }

        public void setF_WantToVipMoney(String F_WantToVipMoney) {
            this.F_WantToVipMoney = F_WantToVipMoney;
        }

        public String getF_NeedGrowthValueToNextAll() {
            return F_NeedGrowthValueToNextAll;
        }

        public void setF_NeedGrowthValueToNextAll(String F_NeedGrowthValueToNextAll) {
            this.F_NeedGrowthValueToNextAll = F_NeedGrowthValueToNextAll;
        }

        public String getF_NeedGrowthValueToNext() {
            return F_NeedGrowthValueToNext;
        }

        public void setF_NeedGrowthValueToNext(String F_NeedGrowthValueToNext) {
            this.F_NeedGrowthValueToNext = F_NeedGrowthValueToNext;
        }

        public int getF_IsVip() {
            return F_IsVip;
        }

        public void setF_IsVip(int F_IsVip) {
            this.F_IsVip = F_IsVip;
        }

        public String getF_VipDate() {
            return F_VipDate;
        }

        public void setF_VipDate(String F_VipDate) {
            this.F_VipDate = F_VipDate;
        }
    }
}
