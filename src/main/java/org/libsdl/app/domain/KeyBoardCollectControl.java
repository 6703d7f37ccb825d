/*
 * Mutable holder for twelve String values with a getter and setter per field, storing each value
 * as passed. Its fields match KeyBoardControl, KeyBoardMyControl and KeyBoardYunControl one for
 * one, yet the classes share no supertype, so moving data between them means copying field by
 * field.
 */
package org.libsdl.app.domain;

/**
 * 管理键位收藏命令
 *
 */
public class KeyBoardCollectControl {
    public String getId() {
        return Id;
    }

    /**
     * The parameter is lowercase id while the field is Id, so the bare assignment reaches the
     * field; renaming the parameter to Id would make it assign to itself and leave the field null.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getIsOnShow() {
        return IsOnShow;
    }

    public void setIsOnShow(String isOnShow) {
        IsOnShow = isOnShow;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getGameType() {
        return GameType;
    }

    public void setGameType(String gameType) {
        GameType = gameType;
    }

    public String getHot() {
        return Hot;
    }

    public void setHot(String hot) {
        Hot = hot;
    }

    public String getUseCount() {
        return UseCount;
    }

    public void setUseCount(String useCount) {
        UseCount = useCount;
    }

    public String getSearchSpeed() {
        return SearchSpeed;
    }

    public void setSearchSpeed(String searchSpeed) {
        SearchSpeed = searchSpeed;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    /**
     * Fields sit after the methods; Java resolves them regardless of order, and all start as null.
     */
    private String Id;
    private String Uid;
    private String CreateTime;
    private String IsOnShow;
    private String IsSystem;
    private String Title;
    private String GameType;
    private String Hot;
    private String UseCount;
    private String SearchSpeed;
    private String Content;
    private String FromId;
}
