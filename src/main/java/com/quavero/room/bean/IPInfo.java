package com.quavero.room.bean;

/**
 * Where the enter-room server sees this client: its address, country, area, city and carrier.
 */
public class IPInfo {
    private String selfIp;
    private String country;
    private String region;
    private String city;
    private String isp;
    private String perators;

    public String getSelfIp() {
        return selfIp;
    }

    public void setSelfIp(String selfIp) {
        this.selfIp = selfIp;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getPerators() {
        return perators;
    }

    public void setPerators(String perators) {
        this.perators = perators;
    }

    /**
     * The area sent as the user's "ys_area" property: country, region and city joined by "-".
     */
    public String getYs_Area() {
        return country + "-" + region + "-" + city;
    }
}
