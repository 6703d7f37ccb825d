/*
 * Mutable holder for twelve String values, each behind a getter and setter that store and return
 * it unchanged. It has the same fields as KeyBoardControl, KeyBoardCollectControl and
 * KeyBoardMyControl. No method relates one field to another, so, for example, a new UseCount does
 * nothing to Hot.
 */
package org.libsdl.app.domain;

public class KeyBoardYunControl {
    private String Id;
    private String Uid;
    private String CreateTime;
    private String IsOnShow;
    private String IsSystem;
    private String Title;
    private String GameType;
    private String Hot;
    /**
     * UseCount, Hot and SearchSpeed are Strings; arithmetic such as adding one to UseCount
     * requires parsing, and null means never set.
     */
    private String UseCount;
    private String SearchSpeed;
    private String Content;
    /**
     * FromId is only stored and returned; nothing here checks it against Id.
     */
    private String FromId;

    public String getId() {
        return Id;
    }

    /**
     * The parameter hides the field, so "this." is needed for the value to reach it; all setters
     * here follow that pattern.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getIsOnShow() {
        return IsOnShow;
    }

    public void setIsOnShow(String IsOnShow) {
        this.IsOnShow = IsOnShow;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String IsSystem) {
        this.IsSystem = IsSystem;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getGameType() {
        return GameType;
    }

    public void setGameType(String GameType) {
        this.GameType = GameType;
    }

    public String getHot() {
        return Hot;
    }

    public void setHot(String Hot) {
        this.Hot = Hot;
    }

    public String getUseCount() {
        return UseCount;
    }

    public void setUseCount(String UseCount) {
        this.UseCount = UseCount;
    }

    public String getSearchSpeed() {
        return SearchSpeed;
    }

    public void setSearchSpeed(String SearchSpeed) {
        this.SearchSpeed = SearchSpeed;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String FromId) {
        this.FromId = FromId;
    }
}
