/*
 * Holds one video record whose getters for Clicks, VideoTop and VideoStep turn a stored -1 into 0,
 * while every other getter returns its field unchanged. The replacement writes back into the
 * field, so after the first such read the object itself holds 0 until a setter stores -1 again.
 * The class implements Serializable, so instances can be written with Java object serialization.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.io.Serializable;


public class VideoEntity implements Serializable {


    private String F_Id;
    private String VideoName;
    private String Introduction;
    private String VideoPath;
    private String VideoFileName;
    private String ImageName;
    private String ImgPath;
    private boolean VideoState;
    private int Clicks;
    private String F_CreatorUserId;
    private String F_CreatorTime;
    /**
     * Typed Object, so for an instance to serialize the value stored here must itself be
     * Serializable or null; otherwise writing the object throws NotSerializableException.
     */
    private Object F_DeleteMark;
    private String F_DeleteUserId;
    private String F_DeleteTime;
    private String F_LastModifyUserId;
    private String F_LastModifyTime;
    private int VideoType;
    private int VideoTop;
    private int VideoStep;
    private int TopicCount;

    public int getTopicCount() {
        return TopicCount;
    }

    /**
     * The parameter name differs from the field only by case, which lets the plain assignment
     * update TopicCount without a this. prefix.
     */
    public void setTopicCount(int topicCount) {
        TopicCount = topicCount;
    }

    public String getF_Id() {
        return F_Id;
    }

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

    public boolean isVideoState() {
        return VideoState;
    }

    public void setVideoState(boolean VideoState) {
        this.VideoState = VideoState;
    }

    public int getClicks() {

        // Only -1 is adjusted: after setClicks(-1), getClicks() returns 0 and leaves Clicks at 0,
        // while -2 or 5 come back unchanged; because the increment changes the field, reading
        // Clicks has a side effect.
        if (Clicks == -1) {
            Clicks++;
        }
        return Clicks;
    }

    public void setClicks(int Clicks) {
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

    public Object getF_DeleteMark() {
        return F_DeleteMark;
    }

    public void setF_DeleteMark(Object F_DeleteMark) {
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

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int VideoType) {
        this.VideoType = VideoType;
    }

    public int getVideoTop() {
        // Same rule as getClicks: a stored -1 becomes 0 in the field and in the returned value,
        // and any other value, negative or not, is returned as set.
        if (VideoTop == -1) {
            VideoTop++;
        }
        return VideoTop;
    }

    public void setVideoTop(int VideoTop) {
        this.VideoTop = VideoTop;
    }

    public int getVideoStep() {
        // Same rule again, so all three adjusted getters agree: after setVideoStep(-1),
        // getVideoStep() returns 0 on every call until another -1 is set.
        if (VideoStep == -1) {
            VideoStep++;
        }
        return VideoStep;
    }

    public void setVideoStep(int VideoStep) {
        this.VideoStep = VideoStep;
    }
}
