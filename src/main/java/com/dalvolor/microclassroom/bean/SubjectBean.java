/*
 * Stores one subject's code and name under three pairs of field names: subject_code/subject_name,
 * code/name and sub_code/sub_name. The constructor fills all six fields from one code and one
 * name, and each setter copies a non-null value to the two sibling fields. The three pairs
 * therefore read the same however the data was filled in, and each getter just returns its own
 * field.
 */
package com.dalvolor.microclassroom.bean;

public class SubjectBean {
    private String subject_code;
    private String subject_name;
    private String code;
    private String name;
    private String sub_code;
    private String sub_name;

    public SubjectBean(String code, String name) {
        this.subject_code = code;
        this.subject_name = name;
        this.code = code;
        this.name = name;
        this.sub_code = code;
        this.sub_name = name;
    }

    public String getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(String subject_code) {
        this.subject_code = subject_code;
        // A null value changes only this field: after setSubject_code(null) on a bean built with
        // code "M", getSubject_code returns null while getCode and getSub_code still return "M".
        if (subject_code != null) {
            this.code = subject_code;
            this.sub_code = subject_code;
        }
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
        if (subject_name != null) {
            // Example: new SubjectBean("M", "Math") followed by setSubject_name("Maths") makes
            // getName and getSub_name also return "Maths".
            this.name = subject_name;
            this.sub_name = subject_name;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        if (code != null) {
            this.sub_code = code;
            this.subject_code = code;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (name != null) {
            this.sub_name = name;
            this.subject_name = name;
        }
    }

    public String getSub_code() {
        return sub_code;
    }

    public void setSub_code(String sub_code) {
        this.sub_code = sub_code;
        if (sub_code != null) {
            this.code = sub_code;
            this.subject_code = sub_code;
        }
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
        if (sub_name != null) {
            this.name = sub_name;
            this.subject_name = sub_name;
        }
    }
}
