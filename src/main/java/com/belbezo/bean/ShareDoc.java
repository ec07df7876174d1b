/*
 * Plain mutable holder of one courseware file's fields, with getters and setters that do no
 * checks. The page counters start at 1 and generalFile starts true, so a new instance describes
 * page 1 of a one-page general file until setters say otherwise. clone gives a field-by-field
 * copy, so a caller can change the page fields of the copy without touching the original.
 */
package com.belbezo.bean;

/**
 * One courseware file of the room (an entry of the room's file list, or the document of a ShowPage
 * message): its id, pages, paths on the document server and its kind.
 */
public class ShareDoc implements Cloneable {
    private long fileid;
    /**
     * Pages count from 1 here; nothing stops a setter from storing 0 or a value above pagenum.
     */
    private int currentPage = 1;
    private int pagenum = 1;
    /**
     * pptslide also starts at 1, while pptstep and steptotal start at 0.
     */
    private int pptslide = 1;
    private int pptstep;
    private int steptotal;
    private String filename;
    private String filetype;
    private String swfpath;
    private String downloadpath;
    private String cospdfpath;
    private String baseurl;
    private String preloadingzip;
    private String sourceInstanceId;
    private long size;
    private int status;
    private int fileprop;
    /** 1: the room's default document, shown before class begins. */
    private int type;
    private boolean dynamicPPT;
    /**
     * The only flag that defaults to true; the other flags start false.
     */
    private boolean generalFile = true;
    private boolean h5Docment;
    private boolean media;
    private boolean contentDocument;

    public long getFileid() { return fileid; }
    public void setFileid(long fileid) { this.fileid = fileid; }
    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public int getPagenum() { return pagenum; }
    public void setPagenum(int pagenum) { this.pagenum = pagenum; }
    public int getPptslide() { return pptslide; }
    public void setPptslide(int pptslide) { this.pptslide = pptslide; }
    public int getPptstep() { return pptstep; }
    public void setPptstep(int pptstep) { this.pptstep = pptstep; }
    public int getSteptotal() { return steptotal; }
    public void setSteptotal(int steptotal) { this.steptotal = steptotal; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getFiletype() { return filetype; }
    public void setFiletype(String filetype) { this.filetype = filetype; }
    public String getSwfpath() { return swfpath; }
    public void setSwfpath(String swfpath) { this.swfpath = swfpath; }
    public String getDownloadpath() { return downloadpath; }
    public void setDownloadpath(String downloadpath) { this.downloadpath = downloadpath; }
    public String getCospdfpath() { return cospdfpath; }
    public void setCospdfpath(String cospdfpath) { this.cospdfpath = cospdfpath; }
    public String getBaseurl() { return baseurl; }
    public void setBaseurl(String baseurl) { this.baseurl = baseurl; }
    public String getPreloadingzip() { return preloadingzip; }
    public void setPreloadingzip(String preloadingzip) { this.preloadingzip = preloadingzip; }
    public String getSourceInstanceId() { return sourceInstanceId; }
    public void setSourceInstanceId(String sourceInstanceId) { this.sourceInstanceId = sourceInstanceId; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getFileprop() { return fileprop; }
    public void setFileprop(int fileprop) { this.fileprop = fileprop; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isDynamicPPT() { return dynamicPPT; }
    public void setDynamicPPT(boolean dynamicPPT) { this.dynamicPPT = dynamicPPT; }
    public boolean isGeneralFile() { return generalFile; }
    public void setGeneralFile(boolean generalFile) { this.generalFile = generalFile; }
    public boolean isH5Docment() { return h5Docment; }
    public void setH5Docment(boolean h5Docment) { this.h5Docment = h5Docment; }
    public boolean isMedia() { return media; }
    public void setMedia(boolean media) { this.media = media; }
    public boolean isContentDocument() { return contentDocument; }
    public void setContentDocument(boolean contentDocument) { this.contentDocument = contentDocument; }

    /**
     * Overrides Object.clone with a ShareDoc return type, so callers need no cast.
     */
    @Override
    public ShareDoc clone() {
        try {
            // super.clone copies every field, and every field is a primitive or a String, so the
            // copy shares no mutable state with the original.
            return (ShareDoc) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping it in AssertionError
            // spares callers a checked exception.
            throw new AssertionError(e);
        }
    }
}
