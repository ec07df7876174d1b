/*
 * Keeps a document window's page bar and zoom, set through setters, and turns them into JSON in
 * toString. The JSON holds a nested "page" object plus "scale" and "irregular", and toString is
 * the only place the fields are read.
 */
package com.belbezo.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of a document window sent to the document page: the page bar and the zoom.
 */
public class DocumentActionBean {
    private Page page;
    private int scale;
    private double irregular;

    public void setPage(Page page) { this.page = page; }
    public void setScale(int scale) { this.scale = scale; }
    public void setIrregular(double irregular) { this.irregular = irregular; }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // A null page leaves the "page" key out entirely, so the JSON then carries only scale
            // and irregular.
            if (page != null) {
                JSONObject p = new JSONObject();
                p.put("currentPage", page.currentPage);
                p.put("totalPage", page.totalPage);
                p.put("prevPage", page.prevPage);
                p.put("nextPage", page.nextPage);
                p.put("pptstep", page.pptstep);
                p.put("steptotal", page.steptotal);
                json.put("page", p);
            }
            json.put("scale", scale);
            json.put("irregular", irregular);
        } catch (JSONException e) {
            // put throws for a NaN or infinite irregular; the exception is only printed and the
            // JSON built so far, already holding scale, is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static class Page {
        private int currentPage;
        private int totalPage;
        private boolean prevPage;
        private boolean nextPage;
        private int pptstep;
        private int steptotal;

        public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public void setPrevPage(boolean prevPage) { this.prevPage = prevPage; }
        public void setNextPage(boolean nextPage) { this.nextPage = nextPage; }
        public void setPptstep(int pptstep) { this.pptstep = pptstep; }
        public void setSteptotal(int steptotal) { this.steptotal = steptotal; }
    }
}
