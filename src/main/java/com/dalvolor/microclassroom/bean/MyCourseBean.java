/*
 * Holds one entry of a user's course list: class id and type, cover, title, teacher name and two
 * lesson counts. Each value is stored as a String behind a plain getter and setter that do no
 * checks.
 */
package com.dalvolor.microclassroom.bean;

public class MyCourseBean {

    private String class_id;
    private String class_type;
    private String cos_cover;
    private String cos_title;
    /**
     * residue_lson and total_lson are Strings, so working out lessons used, for example total "10"
     * minus remaining "3" giving 7, needs the caller to parse both first. Nothing here checks that
     * the remaining count is no larger than the total.
     */
    private String residue_lson;
    private String tech_name;
    private String total_lson;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getCos_cover() {
        return cos_cover;
    }

    public void setCos_cover(String cos_cover) {
        this.cos_cover = cos_cover;
    }

    public String getCos_title() {
        return cos_title;
    }

    public void setCos_title(String cos_title) {
        this.cos_title = cos_title;
    }

    public String getResidue_lson() {
        return residue_lson;
    }

    public void setResidue_lson(String residue_lson) {
        this.residue_lson = residue_lson;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public String getTotal_lson() {
        return total_lson;
    }

    public void setTotal_lson(String total_lson) {
        this.total_lson = total_lson;
    }
}
