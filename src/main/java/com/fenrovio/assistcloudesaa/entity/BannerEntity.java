/*
 * Holds one banner-list response: a success flag, a message and a list of DataBean items. Each
 * DataBean describes one banner in fields that keep the server's F_ naming. All members are plain
 * accessors with no validation or conversion.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

/**
 * The field names follow the response keys, so renaming a field changes which key a name-based
 * JSON mapper would fill.
 */
public class BannerEntity {
    /**
     * Response status as received; false until it is set.
     */
    private boolean state;
    private String message;
    /**
     * Null until setData is called; getData returns the same list reference that was stored, not a
     * copy.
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
     * One banner entry with its picture, link and bookkeeping fields.
     */
    public static class DataBean {
        private String F_Id;
        private String F_FullName;
        private String F_Pic;
        private String F_Url;
        /**
         * Several fields are typed Object, so whatever value the parser produces for them is kept
         * without conversion, and callers must check the runtime type before use.
         */
        private Object F_Description;
        private Object F_SortCode;
        private Object F_Status;
        /**
         * Creation and modification times are kept as unparsed strings.
         */
        private String F_CreatorTime;
        private String F_CreatorUserId;
        private String F_LastModifyTime;
        private String F_LastModifyUserId;
        private Object F_DeleteTime;
        private Object F_DeleteUserId;
        /**
         * Primitive fields default to false or 0 when the value is never set, which cannot be told
         * apart from an explicit false or 0.
         */
        private boolean F_EnabledMark;
        private Object F_DeleteMark;
        /**
         * Stored as an int code; this class assigns no meaning to its values.
         */
        private int F_UrlType;
        /**
         * Unlike F_UrlType, the banner type is kept as a string.
         */
        private String F_BannerType;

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

        public Object getF_Description() {
            return F_Description;
        }

        public void setF_Description(Object F_Description) {
            this.F_Description = F_Description;
        }

        public Object getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(Object F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public Object getF_Status() {
            return F_Status;
        }

        public void setF_Status(Object F_Status) {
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

        public Object getF_DeleteTime() {
            return F_DeleteTime;
        }

        public void setF_DeleteTime(Object F_DeleteTime) {
            this.F_DeleteTime = F_DeleteTime;
        }

        public Object getF_DeleteUserId() {
            return F_DeleteUserId;
        }

        public void setF_DeleteUserId(Object F_DeleteUserId) {
            this.F_DeleteUserId = F_DeleteUserId;
        }

        public boolean isF_EnabledMark() {
            return F_EnabledMark;
        }

        public void setF_EnabledMark(boolean F_EnabledMark) {
            this.F_EnabledMark = F_EnabledMark;
        }

        public Object getF_DeleteMark() {
            return F_DeleteMark;
        }

        public void setF_DeleteMark(Object F_DeleteMark) {
            this.F_DeleteMark = F_DeleteMark;
        }

        public int getF_UrlType() {
            return F_UrlType;
        }

        public void setF_UrlType(int F_UrlType) {
            this.F_UrlType = F_UrlType;
        }

        public String getF_BannerType() {
            return F_BannerType;
        }

        public void setF_BannerType(String F_BannerType) {
            this.F_BannerType = F_BannerType;
        }
    }
}
