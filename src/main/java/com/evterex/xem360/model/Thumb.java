/*
 * An empty Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so a
 * Thumb adds no bytes to a parcel.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no data; it only travels inside Movie and MoviePlayer parcels.
 */
public class Thumb implements Parcelable {

    public Thumb() {
    }

    protected Thumb(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Because unparcelling reads no data, it cannot shift the reads of whatever follows in the
     * same parcel.
     */
    public static final Creator<Thumb> CREATOR = new Creator<Thumb>() {
        @Override
        public Thumb createFromParcel(Parcel in) {
            return new Thumb(in);
        }

        @Override
        public Thumb[] newArray(int size) {
            return new Thumb[size];
        }
    };
}
