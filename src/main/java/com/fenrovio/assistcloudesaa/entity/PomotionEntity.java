/*
 * Wraps a result in two layers. The outer class keeps a success flag, a message and one DataBeanX,
 * which in turn keeps three summary values and a list of DataBean rows. Reaching a row means
 * getData().getData().get(i), and each step can return null when its setter was never called. No
 * totals are computed from the rows, so the stored summary values may differ from a sum over the
 * list.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class PomotionEntity {

    private boolean state;
    private String message;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The summary fields mix types: TodayY and ShouYi are String while ZongRenShu is int. The int
     * reads 0 when unset, whereas the strings stay null.
     */
    public static class DataBeanX {

        private String TodayY;
        private String ShouYi;
        private int ZongRenShu;
        /**
         * Shares the name data with the outer field, so getData is called twice to reach it. The
         * setter keeps the caller's list reference, so later changes to that list show through
         * getData.
         */
        private List<DataBean> data;

        public String getTodayY() {
            return TodayY;
        }

        public void setTodayY(String TodayY) {
            this.TodayY = TodayY;
        }

        public String getShouYi() {
            return ShouYi;
        }

        public void setShouYi(String ShouYi) {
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

        public static class DataBean {

            private String F_Id;
            private String F_UserId;
            private String F_UserName;
            /**
             * A double, so summing many rows can show binary rounding. For example, 0.1 + 0.2
             * evaluates to 0.30000000000000004, which matters if totals are shown or compared for
             * equality.
             */
            private double F_Money;
            private String F_SubId;
            private String F_SubName;
            private String F_CreateTime;
            private int F_Type;

            public String getF_Id() {
                return F_Id;
            }

            public void setF_Id(String F_Id) {
                this.F_Id = F_Id;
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

            public String getF_SubId() {
                return F_SubId;
            }

            public void setF_SubId(String F_SubId) {
                this.F_SubId = F_SubId;
            }

            public String getF_SubName() {
                return F_SubName;
            }

            public void setF_SubName(String F_SubName) {
                this.F_SubName = F_SubName;
            }

            public String getF_CreateTime() {
                return F_CreateTime;
            }

            public void setF_CreateTime(String F_CreateTime) {
                this.F_CreateTime = F_CreateTime;
            }

            public int getF_Type() {
                return F_Type;
            }

            public void setF_Type(int F_Type) {
                this.F_Type = F_Type;
            }
        }
    }
}
