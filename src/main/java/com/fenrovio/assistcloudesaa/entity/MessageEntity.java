/*
 * Holds one message record with getters and setters and no logic: ids, text, a creation time and
 * int flags. Because it implements Serializable, it can travel as a Java-serialized object.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping a field changes it, and an object serialized before the
 * change will then fail to deserialize.
 */
public class MessageEntity implements Serializable {

    private int MsgType;
    private int IconType;
    private String Id;
    private String Title;
    private String Content;
    private String CreateTime;
    private int State;
    private String UserId;
    private String Phone;
    private String DeId;
    /**
     * IsRead and IsSend are int rather than boolean, so any value can be stored, not just 0 and 1.
     * Both read 0 when never set.
     */
    private int IsRead;
    private int IsSend;

    public int getIconType() {
        return IconType;
    }

    public void setIconType(int iconType) {
        IconType = iconType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getDeId() {
        return DeId;
    }

    public void setDeId(String DeId) {
        this.DeId = DeId;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public int getIsSend() {
        return IsSend;
    }

    public void setIsSend(int IsSend) {
        this.IsSend = IsSend;
    }
}
