package com.dalvolor.microclassroom.event;

/**
 * 切换科目类型
 */

public class SubjectTypeEvent {
    private String code;

    /**
     * Carries the code of the subject type just chosen.
     */
    public SubjectTypeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
