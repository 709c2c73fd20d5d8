/*
 * Holds app-wide settings (activation flag and message, ad switch and id, version number, update
 * flag, info texts and a list of App entries) and carries them between Android components as a
 * Parcelable. It is filled by the full constructor, the Parcel constructor or the empty
 * constructor, which leaves every field at its Java default (false, 0 or null). The getters and
 * setters cover every field except adsID and review_trailer, which are only set through the
 * constructors.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Config implements Parcelable {
    private boolean active;
    private boolean hasAds;
    private String messageDeactive;
    private int version;
    private boolean updateImmediate;
    private String appInfo;
    private String developer;
    private String adsID;
    private List<App> apps;
    private boolean review_trailer;

    /**
     * Parameter order differs from field order: apps comes before adsID here, so positional
     * callers must follow this signature rather than the field list.
     */
    public Config(boolean active, boolean hasAds, String messageDeactive, int version, boolean updateImmediate, String appInfo, String developer, List<App> apps,String adsID, boolean review_trailer) {
        this.active = active;
        this.hasAds = hasAds;
        this.messageDeactive = messageDeactive;
        this.version = version;
        this.updateImmediate = updateImmediate;
        this.appInfo = appInfo;
        this.developer = developer;
        this.apps = apps;
        this.adsID=adsID;
        this.review_trailer=review_trailer;
    }

    public Config() {
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isHasAds() {
        return hasAds;
    }

    public void setHasAds(boolean hasAds) {
        this.hasAds = hasAds;
    }

    public String getMessageDeactive() {
        return messageDeactive;
    }

    public void setMessageDeactive(String messageDeactive) {
        this.messageDeactive = messageDeactive;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isUpdateImmediate() {
        return updateImmediate;
    }

    public void setUpdateImmediate(boolean updateImmediate) {
        this.updateImmediate = updateImmediate;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public List<App> getApps() {
        return apps;
    }

    public void setApps(List<App> apps) {
        this.apps = apps;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean travels as one
     * byte, and any non-zero byte reads back as true.
     */
    protected Config(Parcel in) {
        active = in.readByte() != 0;
        hasAds = in.readByte() != 0;
        messageDeactive = in.readString();
        version = in.readInt();
        updateImmediate = in.readByte() != 0;
        appInfo = in.readString();
        developer = in.readString();
        // Rebuilds the App list with App.CREATOR; a list written as null comes back as null, not
        // as an empty list.
        apps = in.createTypedArrayList(App.CREATOR);
        adsID=in.readString();
        review_trailer=in.readByte() != 0;
    }


    /**
     * This order defines the parcel layout: inserting, removing or reordering a field needs the
     * same change in the Parcel constructor, or every following value is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (hasAds ? 1 : 0));
        dest.writeString(messageDeactive);
        dest.writeInt(version);
        dest.writeByte((byte) (updateImmediate ? 1 : 0));
        dest.writeString(appInfo);
        dest.writeString(developer);
        dest.writeTypedList(apps);
        dest.writeString(adsID);
        dest.writeByte((byte) (review_trailer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
