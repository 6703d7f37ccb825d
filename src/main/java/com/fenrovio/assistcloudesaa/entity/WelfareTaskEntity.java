/*
 * A response envelope that pairs a success flag and a message with a list of DataBean records.
 * Each DataBean is a plain holder of string and int properties with a getter and setter per field.
 * Nothing here validates, converts or links any values.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class WelfareTaskEntity {

    private boolean state;
    private String message;
    /**
     * Stays null until setData is called; the getter returns the stored list itself, so changes
     * made through it show up here.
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
     * Static nested, so a DataBean can be created without a WelfareTaskEntity around it.
     */
    public static class DataBean {

        private String F_Id;
        private String F_TaskKey;
        private String F_Pic;
        private String F_Url;
        private String F_FullName;
        private String F_Description;
        /**
         * Both counters default to 0 when never set; nothing here checks how F_GetNum relates to
         * F_MaxNum.
         */
        private int F_GetNum;
        private int F_MaxNum;
        private String F_Type;
        /**
         * Kept as a String rather than a boolean, so callers compare its text themselves.
         */
        private String DoneState;
        /**
         * Stored separately from F_Id; neither setter touches the other field.
         */
        private String Id;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_TaskKey() {
            return F_TaskKey;
        }

        public void setF_TaskKey(String F_TaskKey) {
            this.F_TaskKey = F_TaskKey;
        }

        public String getF_Pic() {
            return F_Pic;
        }

        public void setF_Pic(String F_Pic) {
            this.F_Pic = F_Pic;
        }

        public String getF_Url() {
            return F_Url;
        }

        public void setF_Url(String F_Url) {
            this.F_Url = F_Url;
        }

        public String getF_FullName() {
            return F_FullName;
        }

        public void setF_FullName(String F_FullName) {
            this.F_FullName = F_FullName;
        }

        public String getF_Description() {
            return F_Description;
        }

        public void setF_Description(String F_Description) {
            this.F_Description = F_Description;
        }

        public int getF_GetNum() {
            return F_GetNum;
        }

        public void setF_GetNum(int F_GetNum) {
            this.F_GetNum = F_GetNum;
        }

        public int getF_MaxNum() {
            return F_MaxNum;
        }

        public void setF_MaxNum(int F_MaxNum) {
            this.F_MaxNum = F_MaxNum;
        }

        public String getF_Type() {
            return F_Type;
        }

        public void setF_Type(String F_Type) {
            this.F_Type = F_Type;
        }

        public String getDoneState() {
            return DoneState;
        }

        public void setDoneState(String DoneState) {
            this.DoneState = DoneState;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }
    }
}
