/*
 * Carries one record between Android components as a Parcelable, and also offers a public
 * no-argument constructor and setters for building it directly. writeToParcel and the protected
 * Parcel constructor exchange only eleven of the seventeen fields, in one fixed order. The other
 * six do not survive a parcel round trip and come back as null or false.
 */
package com.fenrovio.assistcloudesaa.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GetNewPubEntity implements Parcelable {

    private String F_Id;
    private String F_Title;
    private String F_Name;
    private String F_Description;
    /**
     * Typed as Object, like F_DeleteTime, F_DeleteUserId and F_DeleteMark, so it can hold any
     * value. None of these four is parcelled, so an instance rebuilt from a Parcel has them null.
     */
    private Object F_SortCode;
    private int F_Status;
    private String F_CreatorTime;
    private String F_CreatorUserId;
    private String F_LastModifyTime;
    private String F_LastModifyUserId;
    private Object F_DeleteTime;
    private Object F_DeleteUserId;
    private boolean F_EnabledMark;
    private Object F_DeleteMark;
    private int F_Type;

    /**
     * Set and read only through the accessors at the end of the class. Neither is parcelled, so
     * both read false after a round trip even when they were true before it.
     */
    private boolean F_IsTop;
    private boolean F_IsRed;


    /**
     * Needed because the only other constructor takes a Parcel and is protected; this one leaves
     * every field at its Java default.
     */
    public GetNewPubEntity() {
    }


    /**
     * Reads the eleven values in exactly the order writeToParcel writes them: four strings, an
     * int, four strings, a byte, then an int. Changing the order or the type of any step on only
     * one side shifts every later value and corrupts the record.
     */
    protected GetNewPubEntity(Parcel in) {
        F_Id = in.readString();
        F_Title = in.readString();
        F_Name = in.readString();
        F_Description = in.readString();
        F_Status = in.readInt();
        F_CreatorTime = in.readString();
        F_CreatorUserId = in.readString();
        F_LastModifyTime = in.readString();
        F_LastModifyUserId = in.readString();
        // The boolean travels as a byte. Any non-zero byte reads as true, so the 1 written for
        // true and the 0 written for false map back exactly.
        F_EnabledMark = in.readByte() != 0;
        F_Type = in.readInt();
    }

    /**
     * Parcelable requires this public static field. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<GetNewPubEntity> CREATOR = new Creator<GetNewPubEntity>() {
        @Override
        public GetNewPubEntity createFromParcel(Parcel in) {
            return new GetNewPubEntity(in);
        }

        @Override
        public GetNewPubEntity[] newArray(int size) {
            return new GetNewPubEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored; the same eleven values go out on every call.
        dest.writeString(F_Id);
        dest.writeString(F_Title);
        dest.writeString(F_Name);
        dest.writeString(F_Description);
        dest.writeInt(F_Status);
        dest.writeString(F_CreatorTime);
        dest.writeString(F_CreatorUserId);
        dest.writeString(F_LastModifyTime);
        dest.writeString(F_LastModifyUserId);
        dest.writeByte((byte) (F_EnabledMark ? 1 : 0));
        dest.writeInt(F_Type);
    }


    public String getF_Id() {
        return F_Id;
    }

    public void setF_Id(String F_Id) {
        this.F_Id = F_Id;
    }

    public String getF_Title() {
        return F_Title;
    }

    public void setF_Title(String F_Title) {
        this.F_Title = F_Title;
    }

    public String getF_Name() {
        return F_Name;
    }

    public void setF_Name(String F_Name) {
        this.F_Name = F_Name;
    }

    public String getF_Description() {
        return F_Description;
    }

    public void setF_Description(String F_Description) {
        this.F_Description = F_Description;
    }

    public Object getF_SortCode() {
        return F_SortCode;
    }

    public void setF_SortCode(Object F_SortCode) {
        this.F_SortCode = F_SortCode;
    }

    public int getF_Status() {
        return F_Status;
    }

    public void setF_Status(int F_Status) {
        this.F_Status = F_Status;
    }

    public String getF_CreatorTime() {
        return F_CreatorTime;
    }

    public void setF_CreatorTime(String F_CreatorTime) {
        this.F_CreatorTime = F_CreatorTime;
    }

    public String getF_CreatorUserId() {
        return F_CreatorUserId;
    }

    public void setF_CreatorUserId(String F_CreatorUserId) {
        this.F_CreatorUserId = F_CreatorUserId;
    }

    public String getF_LastModifyTime() {
        return F_LastModifyTime;
    }

    public void setF_LastModifyTime(String F_LastModifyTime) {
        this.F_LastModifyTime = F_LastModifyTime;
    }

    public String getF_LastModifyUserId() {
        return F_LastModifyUserId;
    }

    public void setF_LastModifyUserId(String F_LastModifyUserId) {
        this.F_LastModifyUserId = F_LastModifyUserId;
    }

    public Object getF_DeleteTime() {
        return F_DeleteTime;
    }

    public void setF_DeleteTime(Object F_DeleteTime) {
        this.F_DeleteTime = F_DeleteTime;
    }

    public Object getF_DeleteUserId() {
        return F_DeleteUserId;
    }

    public void setF_DeleteUserId(Object F_DeleteUserId) {
        this.F_DeleteUserId = F_DeleteUserId;
    }

    public boolean isF_EnabledMark() {
        return F_EnabledMark;
    }

    public void setF_EnabledMark(boolean F_EnabledMark) {
        this.F_EnabledMark = F_EnabledMark;
    }

    public Object getF_DeleteMark() {
        return F_DeleteMark;
    }

    public void setF_DeleteMark(Object F_DeleteMark) {
        this.F_DeleteMark = F_DeleteMark;
    }

    public int getF_Type() {
        return F_Type;
    }

    public void setF_Type(int F_Type) {
        this.F_Type = F_Type;
    }

    public void setF_IsTop(boolean F_IsTop) {
        this.F_IsTop = F_IsTop;
    }

    public void setF_IsRed(boolean F_IsRed) {
        this.F_IsRed = F_IsRed;
    }

    public boolean isF_IsTop() {
        return F_IsTop;
    }

    public boolean isF_IsRed() {
        return F_IsRed;
    }
}
