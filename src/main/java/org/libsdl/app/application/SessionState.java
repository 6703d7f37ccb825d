/*
 * Carries one int state through a Parcel: writeToParcel writes it, the Parcel constructor reads it
 * back, and CREATOR is the factory Android uses to rebuild instances.
 */
package org.libsdl.app.application;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionState implements Parcelable {
    private int state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
    }

    public SessionState() {
    }

    /**
     * Must read in the same order writeToParcel writes; any field added later has to be written
     * and read in matching positions.
     */
    protected SessionState(Parcel in) {
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<SessionState> CREATOR = new Parcelable.Creator<SessionState>() {
        @Override
        public SessionState createFromParcel(Parcel source) {
            return new SessionState(source);
        }

        @Override
        public SessionState[] newArray(int size) {
            return new SessionState[size];
        }
    };
}
