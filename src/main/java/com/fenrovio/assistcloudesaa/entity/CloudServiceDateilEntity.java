/*
 * Plain data holder for one cloud-service detail record, with F_-prefixed fields matching the
 * server keys. Only getters and setters, with no validation.
 */
package com.fenrovio.assistcloudesaa.entity;

public class CloudServiceDateilEntity {

    /**
     * Strings default to null when the source has no matching value.
     */
    private String F_Id;
    private String F_FullName;
    private String F_Url;
    private String F_Pic;
    private String F_Line;
    /**
     * F_Free is a double here, while CloudServiceEntity stores the same-named field as an int, so
     * values do not convert between the two without a cast.
     */
    private double F_Free;
    private String F_Description;
    /**
     * The sort code is also a double, unlike the int sort code in CloudServiceEntity.
     */
    private double F_SortCode;
    /**
     * Timestamps and user ids are kept as raw strings.
     */
    private String F_CreatorTime;
    private String F_CreatorUserId;
    private String F_LastModifyTime;
    private String F_LastModifyUserId;
    /**
     * Defaults to false when unset.
     */
    private boolean F_EnabledMark;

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

    public String getF_Url() {
        return F_Url;
    }

    public void setF_Url(String F_Url) {
        this.F_Url = F_Url;
    }

    public String getF_Pic() {
        return F_Pic;
    }

    public void setF_Pic(String F_Pic) {
        this.F_Pic = F_Pic;
    }

    public String getF_Line() {
        return F_Line;
    }

    public void setF_Line(String F_Line) {
        this.F_Line = F_Line;
    }

    public double getF_Free() {
        return F_Free;
    }

    public void setF_Free(double F_Free) {
        this.F_Free = F_Free;
    }

    public String getF_Description() {
        return F_Description;
    }

    public void setF_Description(String F_Description) {
        this.F_Description = F_Description;
    }

    public double getF_SortCode() {
        return F_SortCode;
    }

    public void setF_SortCode(double F_SortCode) {
        this.F_SortCode = F_SortCode;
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

    public boolean isF_EnabledMark() {
        return F_EnabledMark;
    }

    public void setF_EnabledMark(boolean F_EnabledMark) {
        this.F_EnabledMark = F_EnabledMark;
    }
}
