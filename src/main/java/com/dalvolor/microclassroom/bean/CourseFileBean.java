/*
 * Names one course material file and where to fetch it, as two String fields with plain accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A material file of a course.
 */
public class CourseFileBean implements Serializable {
    private String material_name;
    /**
     * Held as text exactly as set; it is not parsed or checked as a URL here.
     */
    private String material_url;

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }
}
