/*
 * Holds one list result made of a state flag, a message string and a list of DataBean entries.
 * Each entry carries the same field names as VideoEntity plus VideoSelect, with F_DeleteMark typed
 * boolean instead of Object. Values pass through getters and setters unchanged; unlike
 * VideoEntity, these getters apply no -1 adjustment, so a -1 stored in Clicks, VideoTop or
 * VideoStep is returned as -1. Only the nested DataBean implements Serializable, the outer class
 * does not.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so this outer object cannot itself be written with Java object serialization;
 * its DataBean entries can be written one by one.
 */
public class VideoListEntity {


    /**
     * Defaults to false until setState is called.
     */
    private boolean state;
    private String message;
    /**
     * Null until setData is called; setData keeps the passed list by reference, so later edits to
     * that list appear in getData().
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
     * Serializable, and every field is a String, boolean or int, so an entry can be serialized
     * whatever values it holds, nulls included.
     */
    public static class DataBean implements Serializable{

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
         * A boolean here, so an absent value reads as false, whereas VideoEntity keeps the same
         * name as an Object that can also be null.
         */
        private boolean F_DeleteMark;
        private String F_DeleteUserId;
        private String F_DeleteTime;
        private String F_LastModifyUserId;
        private String F_LastModifyTime;
        /**
         * The int fields from VideoType to VideoSelect read as 0 when never set, and no range is
         * checked, so any int is stored and returned as given.
         */
        private int VideoType;
        private int VideoTop;
        private int VideoStep;
        private int TopicCount;
        private int VideoSelect;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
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

        /**
         * Returns the field as stored: a -1 stays -1 here, whereas VideoEntity.getClicks() would
         * turn it into 0.
         */
        public int getClicks() {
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

        public boolean isF_DeleteMark() {
            return F_DeleteMark;
        }

        public void setF_DeleteMark(boolean F_DeleteMark) {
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
            return VideoTop;
        }

        public void setVideoTop(int VideoTop) {
            this.VideoTop = VideoTop;
        }

        public int getVideoStep() {
            return VideoStep;
        }

        public void setVideoStep(int VideoStep) {
            this.VideoStep = VideoStep;
        }

        public int getTopicCount() {
            return TopicCount;
        }

        public void setTopicCount(int TopicCount) {
            this.TopicCount = TopicCount;
        }

        public int getVideoSelect() {
            return VideoSelect;
        }

        /**
         * Stores any int; nothing in this class limits VideoSelect to particular values.
         */
        public void setVideoSelect(int VideoSelect) {
            this.VideoSelect = VideoSelect;
        }
    }
}
