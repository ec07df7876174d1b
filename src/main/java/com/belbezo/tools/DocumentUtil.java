/*
 * Classifies a ShowPageBean as one document type by testing the whiteboard, web, PDF, video and
 * audio predicates in a fixed order, falling back to image. Each predicate returns false for a
 * null bean.
 */
package com.belbezo.tools;

import android.text.TextUtils;

import com.belbezo.bean.ShowPageBean;

public class DocumentUtil {

    public enum DOCUMENT_TYPE {            //文档资源类型
        WHITEBOARD,  //画布
        WEBVIEW,     //WEB文档
        PDF,         //pdf文档
        IMAGE,       //图片文档
        MP4,
        MP3
    }

    /**
     * 获取文档类型
     *
     * @return
     */
    public static DOCUMENT_TYPE documentType(ShowPageBean bean) {

        // Order matters: a bean that matches several checks gets the first type that matches, so a
        // whiteboard with a PDF path is still WHITEBOARD. A null bean fails every check and yields
        // IMAGE.
        if (isWhiteboard(bean)) {
            return DOCUMENT_TYPE.WHITEBOARD;
        }
        if (isWebView(bean)) {
            return DOCUMENT_TYPE.WEBVIEW;
        }
        if (isPDFView(bean)) {
            return DOCUMENT_TYPE.PDF;
        }
        if (isMp4(bean)) {
            return DOCUMENT_TYPE.MP4;
        }
        if (isMp3(bean)) {
            return DOCUMENT_TYPE.MP3;
        }
        return DOCUMENT_TYPE.IMAGE;
    }

    /**
     * 判断该文档是否是动态PPT、H5、SVG、GIF 或 HTML 等 WEB 文档
     *
     * @param bean
     * @return
     */
    public static boolean isWebView(ShowPageBean bean) {
        if (bean == null) {
            return false;
        }
        return bean.isDynamicPPT() || bean.isH5Document()
                || bean.isSvg() || bean.isGif() || bean.isHtml();
    }

    /**
     * 根据 filedata 中 fileid 为0来判断该文档是否是白板
     *
     * @param bean
     * @return
     */
    public static boolean isWhiteboard(ShowPageBean bean) {
        if (bean == null || bean.getFiledata() == null) {
            return false;
        }
        // Putting the literal first avoids a NullPointerException when the file id is null, which
        // then counts as not a whiteboard.
        return "0".equals(bean.getFiledata().getFileid());
    }

    /**
     * 根据 filedata 中 cospdfpath 来判断该文档是否是 PDF 文档
     *
     * @param bean
     * @return
     */
    public static boolean isPDFView(ShowPageBean bean) {
        if (bean == null || bean.getFiledata() == null) {
            return false;
        }
        // TextUtils.isEmpty treats both a null path and an empty path as no PDF.
        return !TextUtils.isEmpty(bean.getFiledata().getCospdfpath());
    }

    public static boolean isMp4(ShowPageBean bean) {
        if (bean == null) {
            return false;
        }
        return bean.isMedia() && bean.isVideo();
    }

    public static boolean isMp3(ShowPageBean bean) {
        if (bean == null) {
            return false;
        }
        // Any media bean that is not video counts as audio.
        return bean.isMedia() && !bean.isVideo();
    }

}
