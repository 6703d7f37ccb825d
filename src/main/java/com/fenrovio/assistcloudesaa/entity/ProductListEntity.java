/*
 * Wraps a list result: a success flag, a message and a list of DataBean rows. Each row carries an
 * id, a name, a picture string, int codes, an untyped description and a creation time. Every
 * member is a plain getter or setter, so ordering by F_SortCode or filtering by F_Status is left
 * to the caller.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

public class ProductListEntity {

    private boolean state;
    private String message;
    /**
     * Null until setData runs. The setter keeps the given list reference rather than copying it,
     * so the bean and the caller share one list.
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

    public static class DataBean {

        private String F_Id;
        private String F_FullName;
        private String F_Pic;
        private int F_Free;
        private int F_Status;
        /**
         * Typed Object, so the value keeps whatever runtime type was assigned. Check with
         * instanceof before casting, and expect null when unset.
         */
        private Object F_Description;
        private int F_SortCode;
        private String F_CreatorTime;
        /**
         * Unlike the other fields this one has no F_ prefix, and its accessors are getResType and
         * setResType.
         */
        private int ResType;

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

        public int getF_Free() {
            return F_Free;
        }

        public void setF_Free(int F_Free) {
            this.F_Free = F_Free;
        }

        public int getF_Status() {
            return F_Status;
        }

        public void setF_Status(int F_Status) {
            this.F_Status = F_Status;
        }

        public Object getF_Description() {
            return F_Description;
        }

        public void setF_Description(Object F_Description) {
            this.F_Description = F_Description;
        }

        public int getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(int F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }

        public int getResType() {
            return ResType;
        }

        public void setResType(int ResType) {
            this.ResType = ResType;
        }
    }
}
