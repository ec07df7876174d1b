package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the loading-dialog library's LoadingDialog, a dialog shown while work runs. The app
 * only declares a field of this type (util.SharePopupWindow) and never makes one.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
