package com.belbezo.interfaces;

import com.belbezo.bean.SmallPaintBean;
import com.belbezo.bean.StudentListBean;

import java.util.List;

/** The small blackboard's screen: its state and the students who have a board. */
public interface SmallBoardInterface {
    void setStatus(SmallPaintBean smallPaintBean);

    void setStudents(List<StudentListBean> students);
}
