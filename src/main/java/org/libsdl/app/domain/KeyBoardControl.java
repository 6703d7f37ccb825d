/*
 * Mutable holder for twelve String values, each read and written through a getter and setter with
 * no checks or conversion. It has the same fields and types as KeyBoardCollectControl,
 * KeyBoardMyControl and KeyBoardYunControl, while EditKeyboard differs only in typing Content as
 * Object.
 */
package org.libsdl.app.domain;

public class KeyBoardControl {
    private String Id;
    private String Uid;
    private String CreateTime;
    /**
     * IsOnShow and IsSystem are Strings, so flag checks compare text, and an unset field is null
     * rather than false.
     */
    private String IsOnShow;
    private String IsSystem;
    private String Title;
    private String GameType;
    private String Hot;
    private String UseCount;
    private String SearchSpeed;
    /**
     * Content is a String here, so an Object Content from EditKeyboard needs a String form before
     * it fits.
     */
    private String Content;
    private String FromId;

    public String getId() {
        return Id;
    }

    /**
     * The parameter shares the field's name, so "this." is what reaches the field; without it the
     * line would assign the parameter to itself and the field would stay null.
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
