/*
 * Holds one card's id, title, int type, activation window as two strings, a double price and a
 * description. It also keeps a checked flag that starts false and is changed only through
 * setChecked.
 */
package com.fenrovio.assistcloudesaa.entity;

public class PurchaseCardBean {

    private String Id;
    private String Title;
    private int CardType;
    private String CanActivationBeginDate;
    private String CanActivationEndDate;
    /**
     * A double, so sums of prices can carry binary rounding. Format to a fixed number of decimals
     * before showing or comparing them.
     */
    private double CardPrice;
    private String Deciription;
    /**
     * The only field with an explicit initializer. False is also the boolean default, so removing
     * the initializer would not change behaviour.
     */
    private boolean checked = false;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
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

    public void setTitle(String title) {
        Title = title;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public String getCanActivationBeginDate() {
        return CanActivationBeginDate;
    }

    public void setCanActivationBeginDate(String canActivationBeginDate) {
        CanActivationBeginDate = canActivationBeginDate;
    }

    public String getCanActivationEndDate() {
        return CanActivationEndDate;
    }

    public void setCanActivationEndDate(String canActivationEndDate) {
        CanActivationEndDate = canActivationEndDate;
    }

    public double getCardPrice() {
        return CardPrice;
    }

    public void setCardPrice(double cardPrice) {
        CardPrice = cardPrice;
    }

    public String getDeciription() {
        return Deciription;
    }

    public void setDeciription(String deciription) {
        Deciription = deciription;
    }


}
