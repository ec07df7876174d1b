package com.belbezo.interfaces;

/** The text tool's input box over a board: shown where the user tapped, updated, removed. */
public interface EditTextInputControl {
    void showTextInput(float x, float y, int textSize, int color);

    void changeTextInput(String text);

    void removeEditText();
}
