/*
 * Fits RefundType into ChooseAdapter through the two overrides below: each reason's type string
 * serves as its value and its name as its shown label.
 */
package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;

import com.dalvolor.microclassroom.bean.RefundType;

import java.util.List;

/**
 * 退款原因列表：每行一个原因，type 等于 selectValue 的一行带勾选中。
 */
public class RefundAdapter extends ChooseAdapter<RefundType> {

    public RefundAdapter(Context context, List<RefundType> list) {
        super(context, list);
    }

    @Override
    protected String valueOf(RefundType item) {
        return item.getType();
    }

    @Override
    protected String nameOf(RefundType item) {
        return item.getName();
    }
}
