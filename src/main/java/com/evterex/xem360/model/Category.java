/*
 * Persists a category id, name and integer as a Realm object keyed by its id, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, or values land in the wrong fields.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Category extends RealmObject implements Parcelable {

    /**
     * CategoryID is the Realm primary key, so two stored categories cannot share an id; the
     * default constructor's empty string is itself a usable key value.
     */
    @PrimaryKey
    private String CategoryID;
    private String CategoryName;
    private int Subcate;

    public Category() {
        CategoryID = "";
        CategoryName = "";
        Subcate = 0;
    }

    protected Category(Parcel in) {
        CategoryID = in.readString();
        CategoryName = in.readString();
        Subcate = in.readInt();
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    /**
     * Returns "" for a null name and replaces every occurrence of HDViệt with Movie360 in the
     * returned text; the stored field itself is left unchanged.
     */
    public String getCategoryName() {
        if(CategoryName==null)
            return "";
        return CategoryName.replace("HDViệt","Movie360");
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getSubcate() {
        return Subcate;
    }

    public void setSubcate(int subcate) {
        Subcate = subcate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CategoryID);
        dest.writeString(CategoryName);
        dest.writeInt(Subcate);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
