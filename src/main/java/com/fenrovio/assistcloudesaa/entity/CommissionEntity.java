/*
 * Holds three top-level int counters and a list of DataBean records, all as plain fields behind
 * getters and setters with no checks and no derived values. Each getter returns what its setter
 * stored. Unset ints read 0, and the list stays null until setData is called.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class CommissionEntity{

    /**
     * These three counters are int, while each record's F_Money is double. Summing record amounts
     * into them would need an explicit narrowing cast that drops the fraction, so 12.75 becomes
     * 12.
     */
    private int TodayY;
    private int ShouYi;
    private int ZongRenShu;
    /**
     * Stored and returned as the same reference, and null until set.
     */
    private List<DataBean> data;

    public int getTodayY() {
        return TodayY;
    }

    public void setTodayY(int TodayY) {
        this.TodayY = TodayY;
    }

    public int getShouYi() {
        return ShouYi;
    }

    public void setShouYi(int ShouYi) {
        this.ShouYi = ShouYi;
    }

    public int getZongRenShu() {
        return ZongRenShu;
    }

    public void setZongRenShu(int ZongRenShu) {
        this.ZongRenShu = ZongRenShu;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record. F_UserId and F_SubordinateId are separate strings, and nothing here ties them
     * together or checks that either is present.
     */
    public static class DataBean {

        private String F_Id;
        private String F_OrderNumber;
        private String F_UserId;
        private String F_UserName;
        /**
         * Unlike the outer counters this is a double, so fractional amounts survive here; it reads
         * 0.0 when unset.
         */
        private double F_Money;
        private String F_SubordinateId;
        private String F_SubordinateName;
        private String F_Bz;
        private String F_CreateTime;
        /**
         * Both this and F_Type are int, so an absent value reads 0, the same as an explicit 0.
         */
        private int F_InOnShow;
        private int F_Type;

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

        public String getF_UserId() {
            return F_UserId;
        }

        public void setF_UserId(String F_UserId) {
            this.F_UserId = F_UserId;
        }

        public String getF_UserName() {
            return F_UserName;
        }

        public void setF_UserName(String F_UserName) {
            this.F_UserName = F_UserName;
        }

        public double getF_Money() {
            return F_Money;
        }

        public void setF_Money(double F_Money) {
            this.F_Money = F_Money;
        }

        public String getF_SubordinateId() {
            return F_SubordinateId;
        }

        public void setF_SubordinateId(String F_SubordinateId) {
            this.F_SubordinateId = F_SubordinateId;
        }

        public String getF_SubordinateName() {
            return F_SubordinateName;
        }

        public void setF_SubordinateName(String F_SubordinateName) {
            this.F_SubordinateName = F_SubordinateName;
        }

        public String getF_Bz() {
            return F_Bz;
        }

        public void setF_Bz(String F_Bz) {
            this.F_Bz = F_Bz;
        }

        public String getF_CreateTime() {
            return F_CreateTime;
        }

        public void setF_CreateTime(String F_CreateTime) {
            this.F_CreateTime = F_CreateTime;
        }

        public int getF_InOnShow() {
            return F_InOnShow;
        }

        public void setF_InOnShow(int F_InOnShow) {
            this.F_InOnShow = F_InOnShow;
        }

        public int getF_Type() {
            return F_Type;
        }

        public void setF_Type(int F_Type) {
            this.F_Type = F_Type;
        }
    }
}
