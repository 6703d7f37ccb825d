/*
 * Holds one card entry with its Id, Title, CardType, State, CardPrice, Deciription text and
 * MemberValue, plus a checked boolean that starts false and changes only through setChecked.
 */
package com.fenrovio.assistcloudesaa.entity;

public class VIPCardListBean {

    private String Id;
    private String Title;
    private int CardType;
    private String CreateDateTime;
    private int State;
    /**
     * A double, so amounts such as 0.1 are stored as binary approximations; any rounding for
     * display is left to the caller.
     */
    private double CardPrice;
    private String Deciription;
    private int MemberValue;

    /**
     * Defaults to false for a new instance, so an entry reads as unchecked until setChecked(true)
     * is called on it.
     */
    private boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int CardType) {
        this.CardType = CardType;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public double getCardPrice() {
        return CardPrice;
    }

    public void setCardPrice(double CardPrice) {
        this.CardPrice = CardPrice;
    }

    public String getDeciription() {
        return Deciription;
    }

    public void setDeciription(String Deciription) {
        this.Deciription = Deciription;
    }

    public int getMemberValue() {
        return MemberValue;
    }

    public void setMemberValue(int MemberValue) {
        this.MemberValue = MemberValue;
    }
}
