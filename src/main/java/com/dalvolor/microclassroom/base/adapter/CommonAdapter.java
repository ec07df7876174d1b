/*
 * Plugs SubjectBean into ChooseAdapter: the subject's code is what selectValue is compared with,
 * and its name is what the row shows.
 */
package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;

import com.dalvolor.microclassroom.bean.SubjectBean;

import java.util.List;

/**
 * 科目选择列表：每行一个科目名，code 等于 selectValue 的一行带勾选中。
 */
public class CommonAdapter extends ChooseAdapter<SubjectBean> {

    public CommonAdapter(Context context, List<SubjectBean> list) {
        super(context, list);
    }

    @Override
    protected String valueOf(SubjectBean item) {
        return item.getCode();
    }

    @Override
    protected String nameOf(SubjectBean item) {
        return item.getName();
    }
}
