/*
 * Holds a user record as a plain value object: an outer object pairs a String key with one nested
 * DataBean, and the DataBean carries the user's fields, each reached only through its own getter
 * and setter. Nothing here validates or converts values; each setter stores what it is given and
 * each getter hands back that same value or reference. The outer object and its DataBean are
 * separate mutable objects, so code that keeps the result of getData() sees later changes made
 * through setters on that DataBean.
 */
package com.fenrovio.assistcloudesaa.entity;

/**
 * Neither class declares a constructor, so both have the implicit no-argument one and start with
 * every reference field null and every numeric field zero; the setters are the only way to fill
 * them.
 */
public class UserInfoEntity {


    /**
     * Stored and returned unchanged; reads as null if never set.
     */
    private String key;
    /**
     * Null until setData is called, so callers of getData() must check for null before reading any
     * user field.
     */
    private DataBean data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created and passed around without an outer
     * UserInfoEntity instance; setData is what links the two.
     */
    public static class DataBean {

        /**
         * String-typed fields read as null when never set, while the int and double fields below
         * read as 0, so a zero can mean either a real zero or a value that was never set.
         */
        private String F_Id;
        private String F_FullName;
        private String F_Phone;
        private String F_RegistrationId;
        /**
         * Held as a double, so decimal amounts are binary approximations; for example, storing 0.1
         * + 0.2 here reads back as 0.30000000000000004.
         */
        private double F_YunDou;
        /**
         * Fields typed Object accept any value, such as a String, a number or null; code reading
         * them through the getter must test the runtime type with instanceof before casting, or a
         * mismatched cast throws ClassCastException.
         */
        private Object F_PDLogin;
        private String F_Sex;
        private String F_YaoQingMa;
        private Object F_Address;
        private Object F_YQId;
        private Object F_ShangJiMa;
        private Object F_Openid;
        private String F_HeadUrl;
        private Object F_Balance;
        private Object F_number;
        private Object F_OutTime;
        private Object F_PrentId;
        /**
         * The time fields are plain Strings with no parsing or format check, so whatever text is
         * stored is the text returned.
         */
        private String F_CreatorTime;
        private Object F_CreatorUserId;
        private Object F_UserSecretkey;
        private String F_UserPassword;
        private Object F_QQ;
        private String F_LastModifyTime;
        private Object F_LastModifyUserId;
        private Object F_DeleteTime;
        private Object F_DeleteUserId;
        private Object F_EnabledMark;
        private Object F_DeleteMark;
        /**
         * F_IsVip and F_VipLevel are ints, not booleans or enums; this class places no limit on
         * them, so any int, including a negative one, is stored and returned as given.
         */
        private int F_IsVip;
        private int F_VipLevel;
        private Object F_Describtion;
        private String F_RealName;
        private String F_UserCardNo;
        /**
         * Plain ints: arithmetic a caller performs on these values can pass 2147483647 and wrap to
         * a negative number, since nothing here widens or checks them.
         */
        private int F_Integral;
        private int F_GrowthValue;
        private String F_ServerRegionId;
        private String F_VipDate;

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

        public String getF_Phone() {
            return F_Phone;
        }

        public void setF_Phone(String F_Phone) {
            this.F_Phone = F_Phone;
        }

        public String getF_RegistrationId() {
            return F_RegistrationId;
        }

        public void setF_RegistrationId(String F_RegistrationId) {
            this.F_RegistrationId = F_RegistrationId;
        }

        /**
         * Returns 0.0 when never set, since a double field defaults to zero.
         */
        public double getF_YunDou() {
            return F_YunDou;
        }

        public void setF_YunDou(double F_YunDou) {
            this.F_YunDou = F_YunDou;
        }

        /**
         * Returns the stored Object as is; the static type says nothing about its content, so
         * callers must inspect it at run time.
         */
        public Object getF_PDLogin() {
            return F_PDLogin;
        }

        public void setF_PDLogin(Object F_PDLogin) {
            this.F_PDLogin = F_PDLogin;
        }

        public String getF_Sex() {
            return F_Sex;
        }

        public void setF_Sex(String F_Sex) {
            this.F_Sex = F_Sex;
        }

        public String getF_YaoQingMa() {
            return F_YaoQingMa;
        }

        public void setF_YaoQingMa(String F_YaoQingMa) {
            this.F_YaoQingMa = F_YaoQingMa;
        }

        public Object getF_Address() {
            return F_Address;
        }

        public void setF_Address(Object F_Address) {
            this.F_Address = F_Address;
        }

        public Object getF_YQId() {
            return F_YQId;
        }

        public void setF_YQId(Object F_YQId) {
            this.F_YQId = F_YQId;
        }

        public Object getF_ShangJiMa() {
            return F_ShangJiMa;
        }

        public void setF_ShangJiMa(Object F_ShangJiMa) {
            this.F_ShangJiMa = F_ShangJiMa;
        }

        public Object getF_Openid() {
            return F_Openid;
        }

        public void setF_Openid(Object F_Openid) {
            this.F_Openid = F_Openid;
        }

        public String getF_HeadUrl() {
            return F_HeadUrl;
        }

        public void setF_HeadUrl(String F_HeadUrl) {
            this.F_HeadUrl = F_HeadUrl;
        }

        public Object getF_Balance() {
            return F_Balance;
        }

        public void setF_Balance(Object F_Balance) {
            this.F_Balance = F_Balance;
        }

        public Object getF_number() {
            return F_number;
        }

        public void setF_number(Object F_number) {
            this.F_number = F_number;
        }

        public Object getF_OutTime() {
            return F_OutTime;
        }

        public void setF_OutTime(Object F_OutTime) {
            this.F_OutTime = F_OutTime;
        }

        public Object getF_PrentId() {
            return F_PrentId;
        }

        public void setF_PrentId(Object F_PrentId) {
            this.F_PrentId = F_PrentId;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }

        public Object getF_CreatorUserId() {
            return F_CreatorUserId;
        }

        public void setF_CreatorUserId(Object F_CreatorUserId) {
            this.F_CreatorUserId = F_CreatorUserId;
        }

        public Object getF_UserSecretkey() {
            return F_UserSecretkey;
        }

        public void setF_UserSecretkey(Object F_UserSecretkey) {
            this.F_UserSecretkey = F_UserSecretkey;
        }

        public String getF_UserPassword() {
            return F_UserPassword;
        }

        public void setF_UserPassword(String F_UserPassword) {
            this.F_UserPassword = F_UserPassword;
        }

        public Object getF_QQ() {
            return F_QQ;
        }

        public void setF_QQ(Object F_QQ) {
            this.F_QQ = F_QQ;
        }

        public String getF_LastModifyTime() {
            return F_LastModifyTime;
        }

        public void setF_LastModifyTime(String F_LastModifyTime) {
            this.F_LastModifyTime = F_LastModifyTime;
        }

        public Object getF_LastModifyUserId() {
            return F_LastModifyUserId;
        }

        public void setF_LastModifyUserId(Object F_LastModifyUserId) {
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

        public Object getF_EnabledMark() {
            return F_EnabledMark;
        }

        public void setF_EnabledMark(Object F_EnabledMark) {
            this.F_EnabledMark = F_EnabledMark;
        }

        public Object getF_DeleteMark() {
            return F_DeleteMark;
        }

        public void setF_DeleteMark(Object F_DeleteMark) {
            this.F_DeleteMark = F_DeleteMark;
        }

        public int getF_IsVip() {
            return F_IsVip;
        }

        public void setF_IsVip(int F_IsVip) {
            this.F_IsVip = F_IsVip;
        }

        public int getF_VipLevel() {
            return F_VipLevel;
        }

        public void setF_VipLevel(int F_VipLevel) {
            this.F_VipLevel = F_VipLevel;
        }

        public Object getF_Describtion() {
            return F_Describtion;
        }

        public void setF_Describtion(Object F_Describtion) {
            this.F_Describtion = F_Describtion;
        }

        public String getF_RealName() {
            return F_RealName;
        }

        public void setF_RealName(String F_RealName) {
            this.F_RealName = F_RealName;
        }

        public String getF_UserCardNo() {
            return F_UserCardNo;
        }

        public void setF_UserCardNo(String F_UserCardNo) {
            this.F_UserCardNo = F_UserCardNo;
        }

        public int getF_Integral() {
            return F_Integral;
        }

        public void setF_Integral(int F_Integral) {
            this.F_Integral = F_Integral;
        }

        public int getF_GrowthValue() {
            return F_GrowthValue;
        }

        public void setF_GrowthValue(int F_GrowthValue) {
            this.F_GrowthValue = F_GrowthValue;
        }

        public String getF_ServerRegionId() {
            return F_ServerRegionId;
        }

        public void setF_ServerRegionId(String F_ServerRegionId) {
            this.F_ServerRegionId = F_ServerRegionId;
        }

        public String getF_VipDate() {
            return F_VipDate;
        }

        public void setF_VipDate(String F_VipDate) {
            this.F_VipDate = F_VipDate;
        }
    }
}
