/*
 * Data holder for one cloud-service list item that implements Parcelable, so it can be passed
 * between components in Bundles or Intents. writeToParcel writes the nine fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.fenrovio.assistcloudesaa.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudServiceEntity implements Parcelable {

    private String F_Id;
    private String F_FullName;
    private String F_Pic;
    /**
     * Int fields default to 0 when unset and are written with writeInt.
     */
    private int F_Free;
    private int F_Status;
    private String F_Description;
    private int F_SortCode;
    private String F_CreatorTime;
    /**
     * Unlike the other fields, this one has no F_ prefix.
     */
    private int ResType;

    public String getF_Id() {
        return F_Id;
    }

    public void setF_Id(String F_Id) {
        this.F_Id = F_Id;
    }

    public String getF_FullName() {
        return F_FullName;
    }

    public void setF_FullName(String F_FullName) {
        this.F_FullName = F_FullName;
    }

    public String getF_Pic() {
        return F_Pic;
    }

    public void setF_Pic(String F_Pic) {
        this.F_Pic = F_Pic;
    }

    public int getF_Free() {
        return F_Free;
    }

    public void setF_Free(int F_Free) {
        this.F_Free = F_Free;
    }

    public int getF_Status() {
        return F_Status;
    }

    public void setF_Status(int F_Status) {
        this.F_Status = F_Status;
    }

    public String getF_Description() {
        return F_Description;
    }

    public void setF_Description(String F_Description) {
        this.F_Description = F_Description;
    }

    public int getF_SortCode() {
        return F_SortCode;
    }

    public void setF_SortCode(int F_SortCode) {
        this.F_SortCode = F_SortCode;
    }

    public String getF_CreatorTime() {
        return F_CreatorTime;
    }

    public void setF_CreatorTime(String F_CreatorTime) {
        this.F_CreatorTime = F_CreatorTime;
    }

    public int getResType() {
        return ResType;
    }

    public void setResType(int resType) {
        ResType = resType;
    }

    /**
     * 0 reports that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor field for field. Adding,
     * removing or reordering a field on only one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.F_Id);
        parcel.writeString(this.F_FullName);
        parcel.writeString(this.F_Pic);
        parcel.writeInt(this.F_Free);
        parcel.writeInt(this.F_Status);
        parcel.writeString(this.F_Description);
        parcel.writeInt(this.F_SortCode);
        parcel.writeString(this.F_CreatorTime);
        parcel.writeInt(this.ResType);
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<CloudServiceEntity> CREATOR = new Creator<CloudServiceEntity>() {
        @Override
        public CloudServiceEntity createFromParcel(Parcel in) {
            return new CloudServiceEntity(in);
        }

        @Override
        public CloudServiceEntity[] newArray(int size) {
            // Returns an array of nulls; the framework fills the elements.
            return new CloudServiceEntity[size];
        }
    };
    /**
     * Reads in exactly the order writeToParcel wrote: three strings, two ints, a string, an int, a
     * string, an int.
     */
    protected CloudServiceEntity(Parcel in) {
        this.F_Id = in.readString();
        this.F_FullName = in.readString();
        this.F_Pic = in.readString();
        this.F_Free = in.readInt();
        this.F_Status = in.readInt();
        this.F_Description = in.readString();
        this.F_SortCode = in.readInt();
        this.F_CreatorTime = in.readString();
        this.ResType = in.readInt();
    }

    /**
     * The no-argument constructor leaves every field at its default so the setters can fill it
     * afterwards.
     */
    public CloudServiceEntity(){

    }
}
