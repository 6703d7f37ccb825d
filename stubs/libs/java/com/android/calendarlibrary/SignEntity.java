/* Stand-in for the calendar library (com.android.calendarlibrary): written from this app's callers; not the library's code. */
package com.android.calendarlibrary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the bean of one sign-in record, as Home/QianDaoList lists them (the same record shape as
 * Home/GetQianDaoList). Field names are the JSON keys for Gson; fastjson matches them through the
 * setters. Primitives read 0 when absent; CreateTime holds the sign-in date.
 */
public class SignEntity {

    public static class DataBean implements Parcelable {
        private String Id;
        private String Uid;
        private String UName;
        private String Phone;
        private String CreateTime;
        private int Days;
        private double Dou;
        private int State;
        private int F_SortCode;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            Id = in.readString();
            Uid = in.readString();
            UName = in.readString();
            Phone = in.readString();
            CreateTime = in.readString();
            Days = in.readInt();
            Dou = in.readDouble();
            State = in.readInt();
            F_SortCode = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Uid);
            dest.writeString(UName);
            dest.writeString(Phone);
            dest.writeString(CreateTime);
            dest.writeInt(Days);
            dest.writeDouble(Dou);
            dest.writeInt(State);
            dest.writeInt(F_SortCode);
        }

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

        public String getUName() {
            return UName;
        }

        public void setUName(String UName) {
            this.UName = UName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getDays() {
            return Days;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public double getDou() {
            return Dou;
        }

        public void setDou(double Dou) {
            this.Dou = Dou;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(int F_SortCode) {
            this.F_SortCode = F_SortCode;
        }
    }
}
