/*
 * Holds one video record as plain String fields, each with a getter and setter that store and
 * return the value unchanged. Unlike VideoEntity and VideoListEntity.DataBean, even counts, flags
 * and state values such as Clicks, VideoState and F_DeleteMark are Strings here, so any numeric or
 * boolean use needs parsing by the caller.
 */
package com.fenrovio.assistcloudesaa.entity;

/**
 * No constructor is declared, so every field starts null; a getter called before its setter
 * returns null, not an empty string or zero.
 */
public class VeidoListEntity {


    private String F_Id;
    private String VideoName;
    private String Introduction;
    private String VideoPath;
    private String VideoFileName;
    private String ImageName;
    private String ImgPath;
    /**
     * Kept as text, not a boolean; Boolean.parseBoolean returns true only for "true" in any case,
     * so text such as "1" would read as false.
     */
    private String VideoState;
    /**
     * Kept as a String: a caller needing a number must parse it, so Integer.parseInt("12") gives
     * 12, while null or non-numeric text makes parseInt throw NumberFormatException.
     */
    private String Clicks;
    private String F_CreatorUserId;
    private String F_CreatorTime;
    private String F_DeleteMark;
    private String F_DeleteUserId;
    private String F_DeleteTime;
    private String F_LastModifyUserId;
    private String F_LastModifyTime;

    public String getF_Id() {
        return F_Id;
    }

    /**
     * The parameter is spelled f_Id, so the assignment reaches the field F_Id without a this.
     * prefix; renaming the parameter to F_Id without adding this. would assign it to itself and
     * leave the field unchanged.
     */
    public void setF_Id(String f_Id) {
        F_Id = f_Id;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String VideoName) {
        this.VideoName = VideoName;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String VideoPath) {
        this.VideoPath = VideoPath;
    }

    public String getVideoFileName() {
        return VideoFileName;
    }

    public void setVideoFileName(String VideoFileName) {
        this.VideoFileName = VideoFileName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String ImgPath) {
        this.ImgPath = ImgPath;
    }

    public String getVideoState() {
        return VideoState;
    }

    /**
     * Same spelling rule as setF_Id: the lowercase parameter name is what lets the plain
     * assignment update the field VideoState.
     */
    public void setVideoState(String videoState) {
        VideoState = videoState;
    }

    public String getClicks() {
        return Clicks;
    }

    public void setClicks(String Clicks) {
        this.Clicks = Clicks;
    }

    public String getF_CreatorUserId() {
        return F_CreatorUserId;
    }

    public void setF_CreatorUserId(String F_CreatorUserId) {
        this.F_CreatorUserId = F_CreatorUserId;
    }

    public String getF_CreatorTime() {
        return F_CreatorTime;
    }

    public void setF_CreatorTime(String F_CreatorTime) {
        this.F_CreatorTime = F_CreatorTime;
    }

    public String getF_DeleteMark() {
        return F_DeleteMark;
    }

    public void setF_DeleteMark(String F_DeleteMark) {
        this.F_DeleteMark = F_DeleteMark;
    }

    public String getF_DeleteUserId() {
        return F_DeleteUserId;
    }

    public void setF_DeleteUserId(String F_DeleteUserId) {
        this.F_DeleteUserId = F_DeleteUserId;
    }

    public String getF_DeleteTime() {
        return F_DeleteTime;
    }

    public void setF_DeleteTime(String F_DeleteTime) {
        this.F_DeleteTime = F_DeleteTime;
    }

    public String getF_LastModifyUserId() {
        return F_LastModifyUserId;
    }

    public void setF_LastModifyUserId(String F_LastModifyUserId) {
        this.F_LastModifyUserId = F_LastModifyUserId;
    }

    public String getF_LastModifyTime() {
        return F_LastModifyTime;
    }

    public void setF_LastModifyTime(String F_LastModifyTime) {
        this.F_LastModifyTime = F_LastModifyTime;
    }
}
