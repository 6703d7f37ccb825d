/*
 * Carries one record between Android components by implementing Parcelable. writeToParcel writes
 * the ten fields in declaration order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The only constructor takes a Parcel, so code outside
 * this package and its subclasses gets instances through CREATOR. Getters and setters pass values
 * through unchanged.
 */
package com.fenrovio.assistcloudesaa.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountCouponEntry implements Parcelable {

    private String ID;
    private String Title;
    private int CardType;
    private int CardValue;
    private int CardCondition;
    private String BeginDate;
    private String EndDate;
    private int State;
    private String CreateDateTime;
    private String UserID;

    /**
     * Reads must follow the exact order and types that writeToParcel uses: six strings and four
     * ints, interleaved. Swapping two reads, or adding a field on only one side, shifts every
     * later value and corrupts the record.
     */
    protected DiscountCouponEntry(Parcel in) {
        ID = in.readString();
        Title = in.readString();
        CardType = in.readInt();
        CardValue = in.readInt();
        CardCondition = in.readInt();
        BeginDate = in.readString();
        EndDate = in.readString();
        State = in.readInt();
        CreateDateTime = in.readString();
        UserID = in.readString();
    }

    /**
     * Parcelable requires this public static field to rebuild instances; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<DiscountCouponEntry> CREATOR = new Creator<DiscountCouponEntry>() {
        @Override
        public DiscountCouponEntry createFromParcel(Parcel in) {
            return new DiscountCouponEntry(in);
        }

        @Override
        public DiscountCouponEntry[] newArray(int size) {
            return new DiscountCouponEntry[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public int getCardValue() {
        return CardValue;
    }

    public void setCardValue(int CardValue) {
        this.CardValue = CardValue;
    }

    public int getCardCondition() {
        return CardCondition;
    }

    public void setCardCondition(int CardCondition) {
        this.CardCondition = CardCondition;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object that would need
        // CONTENTS_FILE_DESCRIPTOR.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored; every call writes the same ten values whatever flags are
        // passed.
        dest.writeString(ID);
        dest.writeString(Title);
        dest.writeInt(CardType);
        dest.writeInt(CardValue);
        dest.writeInt(CardCondition);
        dest.writeString(BeginDate);
        dest.writeString(EndDate);
        dest.writeInt(State);
        dest.writeString(CreateDateTime);
        dest.writeString(UserID);
    }
}
