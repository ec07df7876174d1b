/*
 * Describes one downloadable test paper and makes it Parcelable. Two getters derive their result
 * instead of reading their field: getPaper_time formats add_time as a date through DateUtils, and
 * getPaper_icon picks a drawable resource from the file extension. writeToParcel and the Parcel
 * constructor move all nine fields in one fixed order, so the two must change together.
 */
package com.dalvolor.microclassroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.util.DateUtils;

public class TestPaperBean implements Parcelable {
    private String add_time;
    private String id;
    private String paper_extent_name;
    private String paper_title;
    private String paper_size;
    private String paper_time;
    private int paper_icon;
    private String pdf_url;
    private String pdf_view_url;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaper_extent_name() {
        return paper_extent_name;
    }

    public void setPaper_extent_name(String paper_extent_name) {
        this.paper_extent_name = paper_extent_name;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public void setPaper_title(String paper_title) {
        this.paper_title = paper_title;
    }

    public String getPaper_size() {
        return paper_size;
    }

    public void setPaper_size(String paper_size) {
        this.paper_size = paper_size;
    }

    public String getPaper_time() {
        // add_time is used only when it is longer than 5 characters, and the date text comes from
        // DateUtils.timeStamp2Date with the pattern yyyy-MM-dd; a null or shorter value gives "".
        if (add_time != null && add_time.length() > 5) {
            return DateUtils.timeStamp2Date(add_time, "yyyy-MM-dd");
        }
        return "";
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getPdf_view_url() {
        return pdf_view_url;
    }

    public void setPdf_view_url(String pdf_view_url) {
        this.pdf_view_url = pdf_view_url;
    }

    public int getPaper_icon() {
        if (paper_extent_name != null) {
            // The comparison ignores case, so "DOCX" and "doc" both pick the doc icon and "PDF"
            // picks the pdf icon.
            if (paper_extent_name.equalsIgnoreCase("doc") || paper_extent_name.equalsIgnoreCase("docx"))
                return R.mipmap.res_icon_doc;
            else if (paper_extent_name.equalsIgnoreCase("pdf"))
                return R.mipmap.res_icon_pdf;
        }
        // Any other extension, or a null one, falls back to the doc icon.
        return R.mipmap.res_icon_doc;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes the stored paper_time and paper_icon fields, not the values the getters
        // derive, and the order here must match the read order in the Parcel constructor.
        dest.writeString(this.add_time);
        dest.writeString(this.id);
        dest.writeString(this.paper_extent_name);
        dest.writeString(this.paper_title);
        dest.writeString(this.paper_size);
        dest.writeString(this.paper_time);
        dest.writeInt(this.paper_icon);
        dest.writeString(this.pdf_url);
        dest.writeString(this.pdf_view_url);
    }

    public TestPaperBean() {
    }

    protected TestPaperBean(Parcel in) {
        this.add_time = in.readString();
        this.id = in.readString();
        this.paper_extent_name = in.readString();
        this.paper_title = in.readString();
        this.paper_size = in.readString();
        this.paper_time = in.readString();
        this.paper_icon = in.readInt();
        this.pdf_url = in.readString();
        this.pdf_view_url = in.readString();
    }

    /**
     * Android rebuilds a TestPaperBean from a Parcel through this public static CREATOR field, so
     * its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<TestPaperBean> CREATOR = new Parcelable.Creator<TestPaperBean>() {
        @Override
        public TestPaperBean createFromParcel(Parcel source) {
            return new TestPaperBean(source);
        }

        @Override
        public TestPaperBean[] newArray(int size) {
            return new TestPaperBean[size];
        }
    };
}
