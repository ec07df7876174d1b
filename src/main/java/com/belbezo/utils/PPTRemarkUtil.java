/*
 * Keeps one shared holder of a context and of a listener that receives a page's speaker notes with
 * the board instance id and page number; each setter replaces what was set before.
 */
package com.belbezo.utils;

import android.content.Context;

/** Holds who shows the speaker notes of a PPT page (the page bar). */
public class PPTRemarkUtil {
    /**
     * Created on the first getInstance and kept for the process, so the context it holds is the
     * last one passed to setContext.
     */
    private static PPTRemarkUtil instance;
    private Context context;
    private ChangePPtRemarkIF changePPtRemarkIF;

    public interface ChangePPtRemarkIF {
        void changePPtRemark(String remark, String sourceInstanceId, int currentPage);
    }

    public static synchronized PPTRemarkUtil getInstance() {
        if (instance == null) {
            instance = new PPTRemarkUtil();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setChangePPtRemarkIF(ChangePPtRemarkIF changePPtRemarkIF) {
        this.changePPtRemarkIF = changePPtRemarkIF;
    }
}
