/*
 * Holds a boolean state flag, a message and a list of DataBean records. Each field is exposed
 * through a getter and setter that pass values through unchanged. Unset fields keep Java defaults,
 * and the list stays null until setData is called.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class CreditsListEntity {

    /**
     * A boolean here, read with isState; the nested record's State is an int read with getState.
     */
    private boolean state;
    private String message;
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
     * One record. Days, Dou, State and F_SortCode are primitives, so a record missing any of them
     * reads 0 or 0.0 rather than null. CreateTime is a raw string with no parsing.
     */
    public static class DataBean {

        private String UName;
        private String Id;
        private String Uid;
        private String Phone;
        private String CreateTime;
        private int Days;
        private double Dou;
        private int State;
        /**
         * Only stored; nothing here sorts records by it, so any ordering must be applied by the
         * caller.
         */
        private int F_SortCode;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUid() {
            return Uid;
        }

        public void setUid(String Uid) {
            this.Uid = Uid;
        }

        public String getUName() {
            return UName;
        }

        public void setUName(String UName) {
            this.UName = UName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getDays() {
            return Days;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public double getDou() {
            return Dou;
        }

        public void setDou(double Dou) {
            this.Dou = Dou;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(int F_SortCode) {
            this.F_SortCode = F_SortCode;
        }
    }
}
