/*
 * Describes one course option with ten String fields and plain accessors: two prices, class type
 * code and description, title, two ids, course type, cover and lesson count. No field is parsed or
 * validated, and any field that is never set stays null.
 */
package com.dalvolor.microclassroom.bean;

public class CourseInfoBean {

    /**
     * act_price and originalPrice are both raw Strings. Comparing them or showing a discount needs
     * the caller to parse each one, and the two fields follow different naming styles.
     */
    private String act_price;
    private String class_type_des;
    /**
     * class_type holds a code and class_type_des holds its text. The bean does not keep the two in
     * step, so a caller that changes one must also change the other.
     */
    private String class_type;
    private String cos_title;
    private String course_id;
    private String course_set_id;
    private String course_type;
    private String cover;
    private String lson_count;
    private String originalPrice;

    public String getAct_price() {
        return act_price;
    }

    public void setAct_price(String act_price) {
        this.act_price = act_price;
    }

    public String getClass_type_des() {
        return class_type_des;
    }

    public void setClass_type_des(String class_type_des) {
        this.class_type_des = class_type_des;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getCos_title() {
        return cos_title;
    }

    public void setCos_title(String cos_title) {
        this.cos_title = cos_title;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_set_id() {
        return course_set_id;
    }

    public void setCourse_set_id(String course_set_id) {
        this.course_set_id = course_set_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLson_count() {
        return lson_count;
    }

    public void setLson_count(String lson_count) {
        this.lson_count = lson_count;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
