/*
 * Holds a course title, description, chapter list and a first item whose meaning depends on
 * first_content_type. getImage_url and getVideo_url compute their results from first_content,
 * first_content_cover and that type on each call. They do not read the image_url and video_url
 * fields of the same names.
 */
package com.dalvolor.microclassroom.bean;

import java.util.ArrayList;

public class CalligraphyResultBean {

    private String course_title;
    private String first_content;
    private int first_content_type;
    private String first_content_cover;
    private ArrayList<ChaptersBean> chapters_list;
    private String course_description;
    private String image_url;
    private String video_url;

    public ArrayList<ChaptersBean> getChapters_list() {
        return chapters_list;
    }

    public void setChapters_list(ArrayList<ChaptersBean> chapters_list) {
        this.chapters_list = chapters_list;
    }

    public String getCourse_description() {
        return course_description;
    }

    public void setCourse_description(String course_description) {
        this.course_description = course_description;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getFirst_content() {
        return first_content;
    }

    public void setFirst_content(String first_content) {
        this.first_content = first_content;
    }

    public int getFirst_content_type() {
        return first_content_type;
    }

    public void setFirst_content_type(int first_content_type) {
        this.first_content_type = first_content_type;
    }

    public String getFirst_content_cover() {
        return first_content_cover;
    }

    public void setFirst_content_cover(String first_content_cover) {
        this.first_content_cover = first_content_cover;
    }

    /**
     * Type 1 returns first_content, type 2 returns first_content_cover, and any other type returns
     * an empty string. For types 1 and 2 a null field is returned as null, because only the
     * fallback case guarantees a non-null result.
     */
    public String getImage_url() {
        //1是图片  2是视频
        if (first_content_type == 1) {
            return first_content;
        } else if (first_content_type == 2) {
            return first_content_cover;
        }
        return "";
    }

    /**
     * Returns first_content only when the type is 2 and first_content is non-null. Every other
     * case, including type 1, returns an empty string, so callers can test for emptiness instead
     * of null.
     */
    public String getVideo_url() {
        if (first_content_type == 2) {
            if (first_content != null) {
                return first_content;
            }
        }
        return "";
    }
}
