/*
 * Holds three lists of GradeBean named high, middle and primary and makes them Parcelable.
 * writeToParcel writes the lists in the order high, middle, primary, and the Parcel constructor
 * reads them back in that same order, so adding or moving a list means changing both places
 * together.
 */
package com.dalvolor.microclassroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StageBean implements Parcelable {
    private ArrayList<GradeBean> high;
    private ArrayList<GradeBean> middle;
    private ArrayList<GradeBean> primary;

    public ArrayList<GradeBean> getHigh() {
        return high;
    }

    public void setHigh(ArrayList<GradeBean> high) {
        this.high = high;
    }

    public ArrayList<GradeBean> getMiddle() {
        return middle;
    }

    public void setMiddle(ArrayList<GradeBean> middle) {
        this.middle = middle;
    }

    public ArrayList<GradeBean> getPrimary() {
        return primary;
    }

    public void setPrimary(ArrayList<GradeBean> primary) {
        this.primary = primary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a marker, which createTypedArrayList turns back
        // into null, so unset lists survive the round trip as null.
        dest.writeTypedList(this.high);
        dest.writeTypedList(this.middle);
        dest.writeTypedList(this.primary);
    }

    public StageBean() {
    }

    protected StageBean(Parcel in) {
        // GradeBean.CREATOR rebuilds each element, so GradeBean must itself be Parcelable.
        this.high = in.createTypedArrayList(GradeBean.CREATOR);
        this.middle = in.createTypedArrayList(GradeBean.CREATOR);
        this.primary = in.createTypedArrayList(GradeBean.CREATOR);
    }

    /**
     * Parcel and Intent code look up this static CREATOR field by name to rebuild a StageBean; the
     * field must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<StageBean> CREATOR = new Parcelable.Creator<StageBean>() {
        @Override
        public StageBean createFromParcel(Parcel source) {
            return new StageBean(source);
        }

        @Override
        public StageBean[] newArray(int size) {
            return new StageBean[size];
        }
    };
}
