/*
 * Mutable holder for twelve values: eleven Strings and one Content of type Object, each read and
 * written through a plain getter and setter with no checks. It carries the same field names as
 * KeyBoardControl and its sibling classes. Because Content is an Object here, callers must cast or
 * test its type before use, and copying to a sibling class needs a String Content.
 */
package org.libsdl.app.domain;

public class EditKeyboard {
    private String Id;
    private String Uid;
    private String CreateTime;
    /**
     * IsOnShow and IsSystem are Strings, not booleans, so tests on them compare text.
     */
    private String IsOnShow;
    private String IsSystem;
    private String Title;
    private String GameType;
    private String Hot;
    /**
     * Hot, UseCount and SearchSpeed are also text; comparing "9" and "10" as Strings puts "10"
     * first, so parse them before ordering.
     */
    private String UseCount;
    private String SearchSpeed;
    private String FromId;
    private Object Content;

    public String getId() {
        return Id;
    }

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

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String FromId) {
        this.FromId = FromId;
    }

    public Object getContent() {
        return Content;
    }

    /**
     * Accepts any object or null and keeps the reference as passed.
     */
    public void setContent(Object Content) {
        this.Content = Content;
    }
}
