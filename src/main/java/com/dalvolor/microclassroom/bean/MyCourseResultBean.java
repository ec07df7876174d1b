/*
 * Groups courses into two MyCourseBean lists, do_class and finish_class; the class only stores and
 * returns them, so either list stays null until its setter runs.
 */
package com.dalvolor.microclassroom.bean;

import java.util.ArrayList;

public class MyCourseResultBean {
    private ArrayList<MyCourseBean> do_class;
    private ArrayList<MyCourseBean> finish_class;

    public ArrayList<MyCourseBean> getDo_class() {
        return do_class;
    }

    public void setDo_class(ArrayList<MyCourseBean> do_class) {
        this.do_class = do_class;
    }

    public ArrayList<MyCourseBean> getFinish_class() {
        return finish_class;
    }

    public void setFinish_class(ArrayList<MyCourseBean> finish_class) {
        this.finish_class = finish_class;
    }

}
