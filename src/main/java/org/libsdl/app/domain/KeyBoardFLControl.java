/*
 * Mutable holder for five String values (Id, Name, CreateDate, SortId, IsOnShow) with plain
 * getters and setters.
 */
package org.libsdl.app.domain;

public class KeyBoardFLControl {
    private String Id;
    private String Name;
    private String CreateDate;
    /**
     * SortId is text, so a String sort puts "10" before "9"; parse it to order numerically.
     */
    private String SortId;
    private String IsOnShow;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getSortId() {
        return SortId;
    }

    public void setSortId(String SortId) {
        this.SortId = SortId;
    }

    public String getIsOnShow() {
        return IsOnShow;
    }

    public void setIsOnShow(String IsOnShow) {
        this.IsOnShow = IsOnShow;
    }
}
