// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): a media format, with no fields; Parcelable so a Bundle can carry it.
package com.google.android.exoplayer2;

import android.os.Parcel;
import android.os.Parcelable;

public final class Format implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Format> CREATOR = new Creator<Format>() {
        @Override
        public Format createFromParcel(Parcel in) {
            return new Format();
        }

        @Override
        public Format[] newArray(int size) {
            return new Format[size];
        }
    };
}
