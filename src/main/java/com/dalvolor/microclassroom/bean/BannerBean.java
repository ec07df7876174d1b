/*
 * Holds an image, a title and a url, each a String. They are normally supplied through the
 * constructor and can be replaced one at a time by the setters.
 */
package com.dalvolor.microclassroom.bean;

public class BannerBean {

    /**
     * Stores the arguments as given, in the order image, title, url. No argument is checked, so
     * null is stored as is and returned by the matching getter.
     */
    public BannerBean(java.lang.String cover_imge, java.lang.String cover_title, java.lang.String url) {
        this.cover_imge = cover_imge;
        this.cover_title = cover_title;
        this.url = url;
    }

    private java.lang.String cover_imge;
    private java.lang.String cover_title;
    private java.lang.String url;

    public java.lang.String getCover_imge() {
        return cover_imge;
    }

    public void setCover_imge(java.lang.String cover_imge) {
        this.cover_imge = cover_imge;
    }

    public java.lang.String getCover_title() {
        return cover_title;
    }

    public void setCover_title(java.lang.String cover_title) {
        this.cover_title = cover_title;
    }

    public java.lang.String getUrl() {
        return url;
    }

    public void setUrl(java.lang.String url) {
        this.url = url;
    }


}
