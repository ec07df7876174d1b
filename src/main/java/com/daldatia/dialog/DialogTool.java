package com.daldatia.dialog;

import android.app.Activity;
import android.content.Context;

import com.quavero.room.YSRoomInterface;

/** The classroom's standard dialogs. */
public class DialogTool {
    /** Asks whether to leave the classroom; on 确定 the room is left and the screen closed. */
    public static void signOutDialog(final Context context) {
        YSExitDialog dialog = new YSExitDialog(context);
        dialog.setMessage("确定要退出教室吗？");
        dialog.setListener(new YSDialog.OnYSDialogListener() {
            @Override
            public void onSureClick(String edt) {
                YSRoomInterface.getInstance().leaveRoom();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog.show();
    }
}
