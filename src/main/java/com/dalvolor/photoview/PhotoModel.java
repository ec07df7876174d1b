package com.dalvolor.photoview;

import java.io.Serializable;

/**
 * One picture for the photo viewer: its URL and two texts shown with it (the app passes empty
 * ones). Serializable, so a list of them goes into an Intent.
 */
public class PhotoModel implements Serializable {
    private String url;
    private String title;
    private String desc;

    public PhotoModel(String url, String title, String desc) {
        this.url = url;
        this.title = title;
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
