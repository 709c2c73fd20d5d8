/*
 * Holds one subtitle track's source and lets Android pass it in a Parcel. writeToParcel writes the
 * single string and the Parcel constructor reads it back in the same place, so the two must change
 * together.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subtitle track: {"Source":"http://.../x.srt"}.
 */
public class Subtitle implements Parcelable {
    private String Source;

    public Subtitle() {
    }

    protected Subtitle(Parcel in) {
        Source = in.readString();
    }

    /**
     * A missing source reads as "".
     */
    public String getSource() {
        return Source == null ? "" : Source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Source);
    }

    /**
     * Android looks this field up by name to rebuild Subtitle objects, so it must stay public
     * static final.
     */
    public static final Creator<Subtitle> CREATOR = new Creator<Subtitle>() {
        @Override
        public Subtitle createFromParcel(Parcel in) {
            return new Subtitle(in);
        }

        @Override
        public Subtitle[] newArray(int size) {
            return new Subtitle[size];
        }
    };
}
