/*
 * Carries which document a board shows and on which page: flags for the document kind, the action
 * and media type, and a nested FiledataBean with the file and page numbers. The kind checks
 * (isVideo, isSvg, isGif, isHtml) are worked out from mediaType and filedata's file type and are
 * not stored. toString builds the message JSON from the top-level fields plus filedata.toJson;
 * type is never written into it.
 */
package com.belbezo.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data of a ShowPage (ExtendShowPage) message: which document a board shows and on which page.
 * toString gives the message's JSON.
 */
public class ShowPageBean {
    private String sourceInstanceId;
    private boolean isGeneralFile;
    private boolean isMedia;
    private boolean isDynamicPPT;
    private boolean isH5Document;
    private String action;
    private String mediaType;
    private int type;
    private FiledataBean filedata;

    public ShowPageBean() {
    }

    /**
     * type is not a constructor argument and stays 0 until setType is called.
     */
    public ShowPageBean(String sourceInstanceId, boolean isGeneralFile, boolean isMedia, boolean isDynamicPPT,
                        boolean isH5Document, String action, String mediaType, FiledataBean filedata) {
        this.sourceInstanceId = sourceInstanceId;
        this.isGeneralFile = isGeneralFile;
        this.isMedia = isMedia;
        this.isDynamicPPT = isDynamicPPT;
        this.isH5Document = isH5Document;
        this.action = action;
        this.mediaType = mediaType;
        this.filedata = filedata;
    }

    public String getSourceInstanceId() { return sourceInstanceId; }
    public void setSourceInstanceId(String sourceInstanceId) { this.sourceInstanceId = sourceInstanceId; }
    public boolean isGeneralFile() { return isGeneralFile; }
    public boolean isMedia() { return isMedia; }
    public boolean isDynamicPPT() { return isDynamicPPT; }
    public boolean isH5Document() { return isH5Document; }
    public String getAction() { return action; }
    public String getMediaType() { return mediaType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public FiledataBean getFiledata() { return filedata; }
    /**
     * Returns null when there is no filedata instead of throwing.
     */
    public String getFileid() { return filedata == null ? null : filedata.getFileid(); }

    /**
     * Putting the literal first means a null mediaType gives false; this match is case-sensitive,
     * unlike hasType.
     */
    public boolean isVideo() { return "video".equals(mediaType); }
    public boolean isSvg() { return hasType("svg"); }
    public boolean isGif() { return hasType("gif"); }
    /**
     * Any of html, htm or zip counts, so a zip file is treated as an HTML document.
     */
    public boolean isHtml() { return hasType("html") || hasType("htm") || hasType("zip"); }

    /** Media that plays inside the document page (dynamic PPT / H5) rather than in its own window. */
    public boolean isMediaOfWebView() { return isMedia && (isDynamicPPT || isH5Document); }

    /**
     * Compares case-insensitively, so "SVG" and "svg" both match; missing filedata or a null file
     * type gives false.
     */
    private boolean hasType(String t) {
        return filedata != null && filedata.getFiletype() != null && t.equalsIgnoreCase(filedata.getFiletype());
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // put with a null value removes the key, so a null sourceInstanceId, action or
            // mediaType is left out of the JSON, not written as null.
            json.put("sourceInstanceId", sourceInstanceId);
            json.put("isGeneralFile", isGeneralFile);
            json.put("isMedia", isMedia);
            json.put("isDynamicPPT", isDynamicPPT);
            json.put("isH5Document", isH5Document);
            json.put("action", action);
            json.put("mediaType", mediaType);
            // Without filedata the "filedata" key is omitted.
            if (filedata != null) {
                json.put("filedata", filedata.toJson());
            }
        } catch (JSONException e) {
            // A failure only prints the stack trace; the JSON built up to that point is still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The document part of a ShowPage: file, its pages and where it lies on the document server. */
    public static class FiledataBean {
        private int currpage;
        private int pptslide;
        private int pptstep;
        private int steptotal;
        private String fileid;
        private int pagenum;
        private String filetype;
        private String filename;
        private String swfpath;
        private String cospdfpath;

        /**
         * Stores the values as given; nothing checks that currpage lies between 1 and pagenum.
         */
        public FiledataBean(int currpage, int pptslide, int pptstep, int steptotal, String fileid, int pagenum,
                            String filetype, String filename, String swfpath, String cospdfpath) {
            this.currpage = currpage;
            this.pptslide = pptslide;
            this.pptstep = pptstep;
            this.steptotal = steptotal;
            this.fileid = fileid;
            this.pagenum = pagenum;
            this.filetype = filetype;
            this.filename = filename;
            this.swfpath = swfpath;
            this.cospdfpath = cospdfpath;
        }

        public int getCurrpage() { return currpage; }
        public void setCurrpage(int currpage) { this.currpage = currpage; }
        public int getPptslide() { return pptslide; }
        public int getPptstep() { return pptstep; }
        public void setPptstep(int pptstep) { this.pptstep = pptstep; }
        public int getSteptotal() { return steptotal; }
        public void setSteptotal(int steptotal) { this.steptotal = steptotal; }
        public String getFileid() { return fileid; }
        public int getPagenum() { return pagenum; }
        public void setPagenum(int pagenum) { this.pagenum = pagenum; }
        public String getFiletype() { return filetype; }
        public String getFilename() { return filename; }
        public String getSwfpath() { return swfpath; }
        public String getCospdfpath() { return cospdfpath; }

        /**
         * Package-private and throwing, so ShowPageBean.toString handles the exception in one
         * place; null string fields drop out of the object.
         */
        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("currpage", currpage);
            json.put("pptslide", pptslide);
            json.put("pptstep", pptstep);
            json.put("steptotal", steptotal);
            json.put("fileid", fileid);
            json.put("pagenum", pagenum);
            json.put("filetype", filetype);
            json.put("filename", filename);
            json.put("swfpath", swfpath);
            json.put("cospdfpath", cospdfpath);
            return json;
        }
    }
}
