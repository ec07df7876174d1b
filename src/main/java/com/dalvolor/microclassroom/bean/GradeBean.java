/*
 * Holds a grade code and a grade name as Strings and makes them Parcelable. writeToParcel writes
 * grade_code then grade_name, and the Parcel constructor reads them in that same order. Both
 * methods must change together if a field is added or moved.
 */
package com.dalvolor.microclassroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GradeBean implements Parcelable {


    /**
     * Rebuilds instances through the protected Parcel constructor. newArray returns a typed array
     * whose slots are all null.
     */
    public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
        @Override
        public GradeBean createFromParcel(Parcel in) {
            return new GradeBean(in);
        }

        @Override
        public GradeBean[] newArray(int size) {
            return new GradeBean[size];
        }
    };

    private String grade_code;
    private String grade_name;


    public String getGrade_code() {
        return grade_code;
    }

    public void setGrade_code(String grade_code) {
        this.grade_code = grade_code;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grade_code);
        dest.writeString(this.grade_name);
    }

    public GradeBean() {
    }

    protected GradeBean(Parcel in) {
        this.grade_code = in.readString();
        this.grade_name = in.readString();
    }

}
