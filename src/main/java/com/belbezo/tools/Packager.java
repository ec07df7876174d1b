/*
 * Builds ShareDoc documents from the room's JSON, either a file list entry or ShowPage data, and
 * turns a document back into a ShowPageBean or its JSON form for sending. Missing JSON fields fall
 * back to opt defaults, so partial input yields a document rather than an error. The file type
 * decides the media and general-file flags, and the file id decides the board instance id.
 */
package com.belbezo.tools;

import com.belbezo.bean.CaptureImg;
import com.belbezo.bean.ShareDoc;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.manage.MultiWhiteboardManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between the room's courseware JSON (file list entries, ShowPage messages) and the
 * whiteboard's beans.
 */
public class Packager {
    /**
     * Compared case-insensitively. A media file whose type is in this list is reported as video,
     * and any other media as audio.
     */
    private static final String[] VIDEO_TYPES = {"mp4", "webm", "mov", "avi", "flv", "mkv", "3gp"};

    /**
     * Puts the room's file list (the "roomfile" array of /ClientAPI/getroomfile) into the
     * whiteboard manager's document list, after the blank whiteboard (file id 0).
     */
    public static void AddCourseware(Object data) {
        // The blank whiteboard is added first, even when data is not an array, so the list gets
        // the default board in both cases.
        ShareDoc whiteboard = new ShareDoc();
        whiteboard.setFileid(0);
        whiteboard.setFilename("whiteboard");
        whiteboard.setFiletype("whiteboard");
        whiteboard.setSwfpath("");
        whiteboard.setPagenum(1);
        whiteboard.setSourceInstanceId("default");
        MultiWhiteboardManager.getInstance().addDocList(whiteboard);
        if (!(data instanceof JSONArray)) {
            return;
        }
        JSONArray files = (JSONArray) data;
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.optJSONObject(i);
            // Entries that are not objects are skipped rather than failing the whole list.
            if (file != null) {
                MultiWhiteboardManager.getInstance().addDocList(fileDoc(file));
            }
        }
    }

    /** A file list entry as a document. */
    private static ShareDoc fileDoc(JSONObject file) {
        ShareDoc doc = new ShareDoc();
        doc.setFileid(file.optLong("fileid"));
        doc.setFilename(file.optString("filename"));
        doc.setFiletype(file.optString("filetype"));
        doc.setSwfpath(file.optString("swfpath"));
        doc.setDownloadpath(file.optString("downloadpath"));
        doc.setCospdfpath(file.optString("cospdfpath"));
        doc.setPagenum(file.optInt("pagenum", 1));
        doc.setSize(file.optLong("size"));
        doc.setStatus(file.optInt("status"));
        doc.setFileprop(file.optInt("fileprop"));
        doc.setType(file.optInt("type"));
        // Only the integer 1 marks a dynamic PPT; a missing field reads as 0.
        doc.setDynamicPPT(file.optInt("dynamicppt") == 1);
        doc.setH5Docment("h5".equalsIgnoreCase(doc.getFiletype()));
        doc.setMedia(isMediaType(doc.getFiletype()));
        // A general file is anything that is not a dynamic PPT, H5 or media. For example, a pdf is
        // general, but an mp4 is media.
        doc.setGeneralFile(!doc.isDynamicPPT() && !doc.isH5Docment() && !doc.isMedia());
        doc.setContentDocument(file.optInt("isContentDocument") == 1);
        doc.setPreloadingzip(file.optString("preloadingzip"));
        // The null default leaves the base URL unset when the entry has none, instead of the empty
        // string that optString would give.
        doc.setBaseurl(file.optString("baseurl", null));
        doc.setSourceInstanceId(instanceId(doc.getFileid()));
        return doc;
    }

    /** The board instance id of a file: "default" for the whiteboard (file id 0), else "docModule_" + id. */
    private static String instanceId(long fileid) {
        // For example, file id 15 gives docModule_15.
        return fileid == 0 ? "default" : "docModule_" + fileid;
    }

    private static boolean isMediaType(String filetype) {
        if (filetype == null) return false;
        String t = filetype.toLowerCase();
        // Audio types are listed here and video types in VIDEO_TYPES, so a new format must go in
        // the right one of the two lists.
        return t.equals("mp3") || t.equals("wav") || t.equals("aac") || isVideoType(t);
    }

    private static boolean isVideoType(String filetype) {
        if (filetype == null) return false;
        for (String t : VIDEO_TYPES) {
            if (t.equalsIgnoreCase(filetype)) return true;
        }
        return false;
    }

    /** The ShowPage data of a document (its current page). */
    public static ShowPageBean getShowPageBean(ShareDoc doc) {
        ShowPageBean.FiledataBean filedata = new ShowPageBean.FiledataBean(doc.getCurrentPage(), doc.getPptslide(),
                doc.getPptstep(), doc.getSteptotal(), String.valueOf(doc.getFileid()), doc.getPagenum(),
                doc.getFiletype(), doc.getFilename(), doc.getSwfpath(), doc.getCospdfpath());
        // A document without an instance id gets the one derived from its file id, the same rule
        // fileDoc uses.
        String instanceId = doc.getSourceInstanceId() != null ? doc.getSourceInstanceId() : instanceId(doc.getFileid());
        ShowPageBean bean = new ShowPageBean(instanceId, doc.isGeneralFile(), doc.isMedia(), doc.isDynamicPPT(),
                doc.isH5Docment(), "show", doc.isMedia() ? (isVideoType(doc.getFiletype()) ? "video" : "audio") : "",
                filedata);
        bean.setType(doc.getType());
        return bean;
    }

    /** A ShowPage message's data as a ShowPageBean. */
    public static ShowPageBean getShowPageBean(JSONObject json) {
        return getShowPageBean(pageDoc(json));
    }

    /** A ShowPage message's data as a document. */
    public static ShareDoc pageDoc(JSONObject json) {
        ShareDoc doc = new ShareDoc();
        JSONObject filedata = json.optJSONObject("filedata");
        // A message without filedata still gives a document, with defaults of file id 0 and page
        // 1.
        if (filedata == null) {
            filedata = new JSONObject();
        }
        doc.setFileid(filedata.optLong("fileid"));
        doc.setCurrentPage(filedata.optInt("currpage", 1));
        doc.setPptslide(filedata.optInt("pptslide", 1));
        doc.setPptstep(filedata.optInt("pptstep"));
        doc.setSteptotal(filedata.optInt("steptotal"));
        doc.setPagenum(filedata.optInt("pagenum", 1));
        doc.setFiletype(filedata.optString("filetype"));
        doc.setFilename(filedata.optString("filename"));
        doc.setSwfpath(filedata.optString("swfpath"));
        doc.setCospdfpath(filedata.optString("cospdfpath"));
        doc.setSourceInstanceId(json.optString("sourceInstanceId", instanceId(doc.getFileid())));
        // isGeneralFile defaults to true, unlike the other flags, so a message that omits every
        // flag is shown as an ordinary document.
        doc.setGeneralFile(json.optBoolean("isGeneralFile", true));
        doc.setMedia(json.optBoolean("isMedia"));
        doc.setDynamicPPT(json.optBoolean("isDynamicPPT"));
        doc.setH5Docment(json.optBoolean("isH5Document"));
        doc.setBaseurl(json.optString("baseurl", null));
        return doc;
    }

    /** The ShowPage / DocumentChange data of a document. */
    public static JSONObject pageSendData(ShareDoc doc) {
        try {
            // Round-trips through the bean's toString text. If that text does not parse, an empty
            // object is returned instead of throwing.
            return new JSONObject(getShowPageBean(doc).toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The screen capture of a CaptureImg message. */
    public static CaptureImg getCaptureImg(JSONObject data) {
        JSONObject info = data.optJSONObject("captureImgInfo");
        // Accepts the file fields either nested under captureImgInfo or at the top level.
        return new CaptureImg(info != null ? fileDoc(info) : fileDoc(data));
    }
}
