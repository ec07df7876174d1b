/*
 * Plain mutable holder of six string fields, each read and written through its own getter and
 * setter pair. No setter validates anything, so every value, including null, is stored and
 * returned as given.
 */
package com.daldatia.bean;

public class Trophy {
    /**
     * Fields are package-private, so other classes in com.daldatia.bean can use them directly
     * without the accessors.
     */
    String companyid;
    String trophyname;
    String trophyimg;
    String trophyvoice;
    String trophyIcon;
    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getTrophyname() {
        return trophyname;
    }

    public void setTrophyname(String trophyname) {
        this.trophyname = trophyname;
    }

    public String getTrophyimg() {
        return trophyimg;
    }

    public void setTrophyimg(String trophyimg) {
        this.trophyimg = trophyimg;
    }

    public String getTrophyvoice() {
        return trophyvoice;
    }

    public void setTrophyvoice(String trophyvoice) {
        this.trophyvoice = trophyvoice;
    }

    public String getTrophyIcon() {
        return trophyIcon;
    }

    public void setTrophyIcon(String trophyIcon) {
        this.trophyIcon = trophyIcon;
    }

    public String getTrophyeffect() {
        return trophyeffect;
    }

    public void setTrophyeffect(String trophyeffect) {
        this.trophyeffect = trophyeffect;
    }

    /**
     * Declared after its accessors. Field position in the class body does not change how they
     * reach it.
     */
    String trophyeffect;
}
