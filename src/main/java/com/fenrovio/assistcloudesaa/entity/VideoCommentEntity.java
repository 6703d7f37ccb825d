/*
 * Holds one result made of a state flag, a message string and a list of DataBean entries. Each
 * DataBean describes one entry with its own Id, the VideoId it belongs to, the From* and To*
 * groups of id, name and HeadImg strings, several int counters and a CreateDate string. All fields
 * are reached through getters and setters that store and return values unchanged.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.List;


public class VideoCommentEntity {



    /**
     * Defaults to false when never set.
     */
    private boolean state;
    private String message;
    /**
     * Null until setData is called; check for null before iterating, while an empty list simply
     * yields no entries.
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

    /**
     * Stores the caller's list itself, not a copy, so later additions or removals on that list
     * show up through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created on their own and then collected into the list
     * passed to setData.
     */
    public static class DataBean {

        private String Id;
        private String VideoId;
        /**
         * TopicType, TopicTop, TopicStep, AnswerCount and pageID are ints that read as 0 when
         * never set; no range is enforced, so any int is stored as given.
         */
        private int TopicType;
        private String VideoContent;
        private String FromUid;
        private String FromUName;
        private String FromUHeadImg;
        private String ToUid;
        private String ToUName;
        private String ToUHeadImg;
        private int TopicTop;
        private int TopicStep;
        /**
         * Kept as a String with no parsing, so sorting entries by this value compares text rather
         * than time unless the caller parses it first.
         */
        private String CreateDate;
        private String TopicId;
        private int AnswerCount;
        private int pageID;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String VideoId) {
            this.VideoId = VideoId;
        }

        public int getTopicType() {
            return TopicType;
        }

        public void setTopicType(int TopicType) {
            this.TopicType = TopicType;
        }

        public String getVideoContent() {
            return VideoContent;
        }

        public void setVideoContent(String VideoContent) {
            this.VideoContent = VideoContent;
        }

        public String getFromUid() {
            return FromUid;
        }

        public void setFromUid(String FromUid) {
            this.FromUid = FromUid;
        }

        public String getFromUName() {
            return FromUName;
        }

        public void setFromUName(String FromUName) {
            this.FromUName = FromUName;
        }

        public String getFromUHeadImg() {
            return FromUHeadImg;
        }

        public void setFromUHeadImg(String FromUHeadImg) {
            this.FromUHeadImg = FromUHeadImg;
        }

        public String getToUid() {
            return ToUid;
        }

        public void setToUid(String ToUid) {
            this.ToUid = ToUid;
        }

        public String getToUName() {
            return ToUName;
        }

        public void setToUName(String ToUName) {
            this.ToUName = ToUName;
        }

        public String getToUHeadImg() {
            return ToUHeadImg;
        }

        public void setToUHeadImg(String ToUHeadImg) {
            this.ToUHeadImg = ToUHeadImg;
        }

        public int getTopicTop() {
            return TopicTop;
        }

        public void setTopicTop(int TopicTop) {
            this.TopicTop = TopicTop;
        }

        public int getTopicStep() {
            return TopicStep;
        }

        public void setTopicStep(int TopicStep) {
            this.TopicStep = TopicStep;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getTopicId() {
            return TopicId;
        }

        public void setTopicId(String TopicId) {
            this.TopicId = TopicId;
        }

        public int getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(int AnswerCount) {
            this.AnswerCount = AnswerCount;
        }

        public int getPageID() {
            return pageID;
        }

        public void setPageID(int pageID) {
            this.pageID = pageID;
        }
    }
}
