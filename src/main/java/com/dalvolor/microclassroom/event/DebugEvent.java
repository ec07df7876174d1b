package com.dalvolor.microclassroom.event;

/**
 * 调试错误：纠错弹窗里输入的文字
 */

public class DebugEvent {
    private String text;

    /**
     * Carries the text typed into the error-report popup.
     */
    public DebugEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
