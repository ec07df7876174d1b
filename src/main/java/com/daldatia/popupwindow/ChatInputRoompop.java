/*
 * Shows a one-line chat composer as a focusable popup at the bottom of the activity's window,
 * raised by the keyboard's height. 发送 sends the trimmed text to the whole room as a text message
 * stamped with the local hour and minute, then clears the field and closes. 图片 closes the popup
 * and passes the choice to the UploadPhotoListener. Each showPop builds a fresh popup, and dismiss
 * closes the one built last.
 */
package com.daldatia.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbezo.bean.Msg_ToID_Type;
import com.daldatia.interfaces.UploadPhotoListener;
import com.quavero.room.YSRoomInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The chat's input line above the keyboard: text and 发送 (sent to everybody in the room), and a
 * 图片 button that asks for a photo.
 */
public class ChatInputRoompop {
    private final Context context;
    private final UploadPhotoListener photoListener;
    private PopupWindow popupWindow;
    /**
     * Offset in pixels from the screen's bottom. It stays 0 until setKeyBoardHeight is called,
     * which puts the line at the very bottom.
     */
    private int keyBoardHeight;

    public ChatInputRoompop(Context context, UploadPhotoListener photoListener) {
        this.context = context;
        this.photoListener = photoListener;
    }

    public void setKeyBoardHeight(int height) {
        keyBoardHeight = height;
    }

    /**
     * Only the hint of hintFrom is copied. The context must be an Activity, because its window's
     * decor view anchors the popup.
     */
    public void showPop(final TextView hintFrom) {
        LinearLayout content = new LinearLayout(context);
        content.setBackgroundColor(Color.WHITE);
        content.setGravity(Gravity.CENTER_VERTICAL);
        final EditText input = new EditText(context);
        input.setHint(hintFrom.getHint());
        Button photo = new Button(context);
        photo.setText("图片");
        Button send = new Button(context);
        send.setText("发送");
        content.addView(photo);
        content.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(send);
        // Focusable so the EditText can receive key input.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Blank or whitespace-only text sends nothing and leaves the popup open.
                if (TextUtils.isEmpty(text)) return;
                Map<String, Object> data = new HashMap<>();
                data.put("msg", text);
                data.put("msgtype", "text");
                data.put("type", 0);
                // Time from the device clock, formatted like "09:05".
                data.put("time", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
                YSRoomInterface.getInstance().sendMessage(text, Msg_ToID_Type.__all.name(), data);
                input.setText("");
                dismiss();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Type 0 is passed as is, and the popup is already closed when the listener runs.
                if (photoListener != null) photoListener.photoClickListener(0);
            }
        });
        View decor = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(decor, Gravity.BOTTOM, 0, keyBoardHeight);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
