/*
 * Pairs two subtitle tracks that Gson fills from the JSON keys "VIE" and "ENG". The pair is passed
 * between Android components as a Parcelable. writeToParcel writes vietSub then engSub, and the
 * Parcel constructor reads them back in that same order, so the two must stay in step.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubtitlePackage implements Parcelable {
    @SerializedName("VIE")
    private Subtitle vietSub;
    @SerializedName("ENG")
    private Subtitle engSub;

    public SubtitlePackage() {
        // The no-argument constructor starts with empty tracks. Gson or a setter may later replace
        // them, possibly with null.
        this.vietSub = new Subtitle();
        this.engSub = new Subtitle();
    }

    protected SubtitlePackage(Parcel in) {
        vietSub = in.readParcelable(Subtitle.class.getClassLoader());
        engSub = in.readParcelable(Subtitle.class.getClassLoader());
    }

    public static final Creator<SubtitlePackage> CREATOR = new Creator<SubtitlePackage>() {
        @Override
        public SubtitlePackage createFromParcel(Parcel in) {
            return new SubtitlePackage(in);
        }

        @Override
        public SubtitlePackage[] newArray(int size) {
            return new SubtitlePackage[size];
        }
    };

    public Subtitle getVietSub() {
        // A null track yields a fresh empty Subtitle that is not stored. getEngSub has no such
        // fallback and can return null.
        return vietSub == null ? new Subtitle() : vietSub;
    }

    public void setVietSub(Subtitle vietSub) {
        this.vietSub = vietSub;
    }

    public Subtitle getEngSub() {
        return engSub;
    }

    public void setEngSub(Subtitle engSub) {
        this.engSub = engSub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(vietSub, flags);
        dest.writeParcelable(engSub, flags);
    }
}
