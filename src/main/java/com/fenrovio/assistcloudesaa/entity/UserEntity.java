/*
 * Holds one account's profile and membership values as independent fields, with getters and
 * setters and no cross-checks. Two VIP indicators coexist, a boolean F_Vip and an int F_IsVip, and
 * the setter of one never touches the other, so they can disagree. Code that reads membership must
 * pick one and keep to it. Numeric values default to 0 and strings to null when a setter was never
 * called.
 */
package com.fenrovio.assistcloudesaa.entity;

public class UserEntity {

    private String F_Phone;
    private String F_HeadUrl;
    private String F_FullName;
    /**
     * Accessed by isF_Vip, not getF_Vip, since it is a boolean, so renaming the field changes that
     * accessor name.
     */
    private boolean F_Vip;
    private String F_RealName;
    private String F_UserCardNo;

    private int F_Integral;  //积分

    private int F_IsVip;

    private int F_VipLevel;

    private int F_GrowthValue;  //成长值

    /**
     * Kept as a stored int rather than computed here, and it changes only through
     * setF_CardTicketCount.
     */
    private int F_CardTicketCount;

    /**
     * Stored as given, and nothing here checks F_RealName or F_UserCardNo to set it.
     */
    private boolean F_InfoIsAll;

    private String F_VipDate; //vip 到期时间

    private String F_Sex; //性别

    /**
     * A double, so repeated additions can drift: 0.1 added ten times gives 0.9999999999999999.
     */
    private double F_YunDou; //云豆

    public String getF_Phone() {
        return F_Phone;
    }

    public void setF_Phone(String f_Phone) {
        F_Phone = f_Phone;
    }

    public String getF_Sex() {
        return F_Sex;
    }

    public void setF_Sex(String f_Sex) {
        F_Sex = f_Sex;
    }

    public double getF_YunDou() {
        return F_YunDou;
    }

    public void setF_YunDou(double f_YunDou) {
        F_YunDou = f_YunDou;
    }

    public String getF_HeadUrl() {
        return F_HeadUrl;
    }

    public void setF_HeadUrl(String f_HeadUrl) {
        F_HeadUrl = f_HeadUrl;
    }

    public String getF_FullName() {
        return F_FullName;
    }

    public void setF_FullName(String F_FullName) {
        this.F_FullName = F_FullName;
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

    public void setF_Integral(int f_Integral) {
        F_Integral = f_Integral;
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

    public void setF_VipLevel(int f_VipLevel) {
        F_VipLevel = f_VipLevel;
    }

    public int getF_GrowthValue() {
        return F_GrowthValue;
    }

    public void setF_GrowthValue(int f_GrowthValue) {
        F_GrowthValue = f_GrowthValue;
    }

    public int getF_CardTicketCount() {
        return F_CardTicketCount;
    }

    public void setF_CardTicketCount(int F_CardTicketCount) {
        this.F_CardTicketCount = F_CardTicketCount;
    }

    public boolean isF_InfoIsAll() {
        return F_InfoIsAll;
    }

    public void setF_InfoIsAll(boolean f_InfoIsAll) {
        F_InfoIsAll = f_InfoIsAll;
    }

    public String getF_VipDate() {
        return F_VipDate;
    }

    public void setF_VipDate(String f_VipDate) {
        F_VipDate = f_VipDate;
    }

    public boolean isF_Vip() {
        return F_Vip;
    }

    public void setF_Vip(boolean f_Vip) {
        F_Vip = f_Vip;
    }
}
