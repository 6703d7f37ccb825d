/*
 * Holds a boolean state flag, a message and a list of DataBean records. The records implement
 * java.io.Serializable while the outer holder does not, so a record can be written with Java
 * serialization on its own but the whole result cannot. All accessors pass values through
 * unchanged. Unset fields keep Java defaults, and the list stays null until setData is called.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.io.Serializable;
import java.util.List;

public class FeedbackHistoryEntity {

    /**
     * A boolean read via isState; not to be confused with the record's int F_Status.
     */
    private boolean state;
    private String message;
    /**
     * Returned by reference, so edits made through getData change this holder's list.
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
     * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
     * removing or retyping a field changes it, and bytes written before the change then fail to
     * deserialize with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private String F_Id;
        private String F_FullName;
        /**
         * Typed as Object, like Sys_User and Create_User. Java serialization of a record fails
         * with NotSerializableException if any of these holds a value whose class is not
         * Serializable, while null is fine.
         */
        private Object F_Gameid;
        private String F_Content;
        private String F_Description;
        /**
         * F_SortCode, F_Status and F_Type are int and read 0 when unset; no method here orders
         * records by F_SortCode.
         */
        private int F_SortCode;
        private int F_Status;
        /**
         * Creator, last-modify and delete times are all raw strings. No parsing happens, so any
         * ordering by them is plain string comparison.
         */
        private String F_CreatorTime;
        private String F_CreatorUserId;
        private String F_LastModifyTime;
        private String F_LastModifyUserId;
        private String F_DeleteTime;
        private String F_DeleteUserId;
        /**
         * Primitive booleans, so an unset mark reads false, which a caller cannot tell apart from
         * an explicit false.
         */
        private boolean F_EnabledMark;
        private boolean F_DeleteMark;
        private Object Sys_User;
        private Object Create_User;
        /**
         * Kept as one raw string; nothing here splits or parses it.
         */
        private String F_Pics;
        private int F_Type;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_FullName() {
            return F_FullName;
        }

        public void setF_FullName(String F_FullName) {
            this.F_FullName = F_FullName;
        }

        public Object getF_Gameid() {
            return F_Gameid;
        }

        public void setF_Gameid(Object F_Gameid) {
            this.F_Gameid = F_Gameid;
        }

        public String getF_Content() {
            return F_Content;
        }

        public void setF_Content(String F_Content) {
            this.F_Content = F_Content;
        }

        public String getF_Description() {
            return F_Description;
        }

        public void setF_Description(String F_Description) {
            this.F_Description = F_Description;
        }

        public int getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(int F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public int getF_Status() {
            return F_Status;
        }

        public void setF_Status(int F_Status) {
            this.F_Status = F_Status;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }

        public String getF_CreatorUserId() {
            return F_CreatorUserId;
        }

        public void setF_CreatorUserId(String F_CreatorUserId) {
            this.F_CreatorUserId = F_CreatorUserId;
        }

        public String getF_LastModifyTime() {
            return F_LastModifyTime;
        }

        public void setF_LastModifyTime(String F_LastModifyTime) {
            this.F_LastModifyTime = F_LastModifyTime;
        }

        public String getF_LastModifyUserId() {
            return F_LastModifyUserId;
        }

        public void setF_LastModifyUserId(String F_LastModifyUserId) {
            this.F_LastModifyUserId = F_LastModifyUserId;
        }

        public String getF_DeleteTime() {
            return F_DeleteTime;
        }

        public void setF_DeleteTime(String F_DeleteTime) {
            this.F_DeleteTime = F_DeleteTime;
        }

        public String getF_DeleteUserId() {
            return F_DeleteUserId;
        }

        public void setF_DeleteUserId(String F_DeleteUserId) {
            this.F_DeleteUserId = F_DeleteUserId;
        }

        public boolean isF_EnabledMark() {
            return F_EnabledMark;
        }

        public void setF_EnabledMark(boolean F_EnabledMark) {
            this.F_EnabledMark = F_EnabledMark;
        }

        public boolean isF_DeleteMark() {
            return F_DeleteMark;
        }

        public void setF_DeleteMark(boolean F_DeleteMark) {
            this.F_DeleteMark = F_DeleteMark;
        }

        public Object getSys_User() {
            return Sys_User;
        }

        public void setSys_User(Object Sys_User) {
            this.Sys_User = Sys_User;
        }

        public Object getCreate_User() {
            return Create_User;
        }

        public void setCreate_User(Object Create_User) {
            this.Create_User = Create_User;
        }

        public String getF_Pics() {
            return F_Pics;
        }

        public void setF_Pics(String F_Pics) {
            this.F_Pics = F_Pics;
        }

        public int getF_Type() {
            return F_Type;
        }

        public void setF_Type(int F_Type) {
            this.F_Type = F_Type;
        }
    }
}
