/*
 * Plain data holder for one card record: id, type and state codes, owner, title and an activation
 * window, exposed through getters and setters only.
 */
package com.fenrovio.assistcloudesaa.entity;

public class CardPackageEntry {

    private String Id;
    /**
     * Type and state are raw int codes that default to 0 when unset.
     */
    private int CardType;
    private int State;
    private String UserId;
    private String Title;
    /**
     * The activation begin and end dates are stored as strings and are never parsed or compared
     * here.
     */
    private String CanActivationBeginDate;
    private String CanActivationEndDate;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int CardType) {
        this.CardType = CardType;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCanActivationBeginDate() {
        return CanActivationBeginDate;
    }

    public void setCanActivationBeginDate(String CanActivationBeginDate) {
        this.CanActivationBeginDate = CanActivationBeginDate;
    }

    public String getCanActivationEndDate() {
        return CanActivationEndDate;
    }

    public void setCanActivationEndDate(String CanActivationEndDate) {
        this.CanActivationEndDate = CanActivationEndDate;
    }
}
