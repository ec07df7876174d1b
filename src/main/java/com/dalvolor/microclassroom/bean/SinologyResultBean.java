/*
 * One page of article results: the list of SinologyBean entries plus total_page, an int that reads
 * 0 until it is set. The list stays null until set.
 */
package com.dalvolor.microclassroom.bean;

import java.util.ArrayList;

public class SinologyResultBean {
    private int total_page;
    private ArrayList<SinologyBean> sinolog_list;

    public ArrayList<SinologyBean> getSinolog_list() {
        return sinolog_list;
    }

    public void setSinolog_list(ArrayList<SinologyBean> sinolog_list) {
        this.sinolog_list = sinolog_list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
