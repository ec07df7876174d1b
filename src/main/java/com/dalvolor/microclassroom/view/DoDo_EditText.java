/*
 * Reports the delete key to an OnDelKeyEventListener from both paths a delete can take: hardware
 * key events through onKeyDown, and soft-keyboard input through a wrapped InputConnection. While a
 * listener is set, the delete key-down is consumed on both paths. The box then does not remove its
 * own text, and the listener decides what to clear.
 */
package com.dalvolor.microclassroom.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * One box of the video code: tells its listener when the delete key is pressed, also in an empty
 * box, so the code input can step back to the previous box.
 */
public class DoDo_EditText extends AppCompatEditText {

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

    private OnDelKeyEventListener delKeyEventListener;

    public DoDo_EditText(Context context) {
        super(context);
    }

    public DoDo_EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener listener) {
        this.delKeyEventListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // true makes the wrapper mutable; it forwards everything else to the EditText's own
        // connection.
        return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only key-down is intercepted, so one press is reported once; the matching key-up
                // still reaches the view.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && delKeyEventListener != null) {
                    delKeyEventListener.onDeleteClick();
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Some keyboards delete one character this way instead of sending a key. It is
                // turned into a DEL down and up pair so the check above sees it; wider deletions
                // go through unchanged.
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
            delKeyEventListener.onDeleteClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
