/*
 * Parcelable value for one recommended app. writeToParcel writes the name, then the link, and the
 * Parcel constructor reads them back in that order.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended app from the remote config key "apps": {"name":..,"link":..}.
 */
public class App implements Parcelable {
    private String name;
    private String link;

    /**
     * The read order must match writeToParcel. Swapping the two reads would give each field the
     * other's value.
     */
    protected App(Parcel in) {
        name = in.readString();
        link = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(link);
    }

    /**
     * Parcelable needs this static CREATOR so that Android can rebuild an App from a Parcel or
     * make an array of the right type.
     */
    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
}
