/*
 * Plain data holder for the latest release: version code and name, download address, upgrade notes
 * and description. All are strings with getters and setters, and the class is Serializable so it
 * can be passed whole.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * The newest app version the update service knows.
 */
public class AppInfoBean implements Serializable {
    /**
     * The version code is kept as a String, so it must be parsed before it is compared with an
     * installed int version code; compared as text, "10" sorts before "9".
     */
    private String app_version_code;
    private String app_version_name;
    private String app_url;
    private String app_upgrade_explain;
    private String app_desc;

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_upgrade_explain() {
        return app_upgrade_explain;
    }

    public void setApp_upgrade_explain(String app_upgrade_explain) {
        this.app_upgrade_explain = app_upgrade_explain;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }
}
