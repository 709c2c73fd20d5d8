/*
 * Empty Parcelable. writeToParcel writes nothing and the Parcel constructor reads nothing, so a
 * round trip yields a new, equivalent instance.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no data; it only travels inside Movie and MoviePlayer parcels.
 */
public class AudioExt implements Parcelable {

    public AudioExt() {
    }

    /**
     * Reads nothing, matching writeToParcel. If fields are ever added, both methods must add them
     * in the same order.
     */
    protected AudioExt(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcelable needs this static CREATOR; createFromParcel consumes nothing from the Parcel.
     */
    public static final Creator<AudioExt> CREATOR = new Creator<AudioExt>() {
        @Override
        public AudioExt createFromParcel(Parcel in) {
            return new AudioExt(in);
        }

        @Override
        public AudioExt[] newArray(int size) {
            return new AudioExt[size];
        }
    };
}
