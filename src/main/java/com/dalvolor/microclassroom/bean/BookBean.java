/*
 * Book data holder passed between Android components as a Parcelable. CREATOR rebuilds a book
 * through the Parcel constructor, which reads the nine fields in exactly the order writeToParcel
 * writes them. A new field must be added at the same place in both. The public constructor sets
 * only id and title, leaving the other strings null and type 0.
 */
package com.dalvolor.microclassroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book found by ISBN or listed for a subject. Parcelled field by field in declaration order;
 * writeToParcel and the Parcel constructor keep that order.
 */
public class BookBean implements Parcelable {

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            return new BookBean(in);
        }

        @Override
        public BookBean[] newArray(int size) {
            return new BookBean[size];
        }
    };

    private String id;
    private String title;
    private String name;
    private String cover;
    private String grade;
    private String subject;
    private int type;
    private String typeName;
    private String version;

    public BookBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Each read must mirror a write. Reading type with readString, for example, would shift every
     * field that follows.
     */
    protected BookBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        name = in.readString();
        cover = in.readString();
        grade = in.readString();
        subject = in.readString();
        type = in.readInt();
        typeName = in.readString();
        version = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both accept null, so fields that were never set come back as
        // null after the round trip.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(grade);
        dest.writeString(subject);
        // type is the only int, written between subject and typeName, just as the constructor
        // reads it.
        dest.writeInt(type);
        dest.writeString(typeName);
        dest.writeString(version);
    }
}
