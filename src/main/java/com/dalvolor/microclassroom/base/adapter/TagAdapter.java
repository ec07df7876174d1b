/*
 * Keeps its own copy of the items, filled by onlyAddAll. Each item is drawn as a tag whose text
 * and code come from textOf and codeOf, chosen by the item's runtime class; any other type falls
 * back to String.valueOf. The generic T does not choose the behaviour; the instanceof checks do.
 * Selection is recomputed on every bind by comparing selectText with the code, so setSelectText
 * alone does not redraw anything.
 */
package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.CourseInfoBean;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.SexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout 标签适配器：年级（GradeBean）、性别（SexBean）、课程套餐（CourseInfoBean）或文字。
 * Each tag shows the item's name; the tag whose code (grade_code, user_sex, course_set_id, or the
 * text itself) equals the select text is drawn selected, which FlowTagLayout takes as the selection.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int layoutRes;
    /**
     * Owned copy: onlyAddAll copies items in, so later changes to the caller's list do not reach
     * the tags.
     */
    private final List<T> mDataList = new ArrayList<>();
    /**
     * While this is null, no tag is selected; the layout-resource constructor leaves it null.
     */
    private String selectText;

    /** Tags in the default tag layout, the one with code selectText selected. */
    public TagAdapter(Context context, String selectText) {
        this.mContext = context;
        this.layoutRes = R.layout.item_tag;
        this.selectText = selectText;
    }

    /** Tags in the given layout (a TextView tv_tag), none selected. */
    public TagAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is offered; any layout used must contain a TextView
        // with id tv_tag.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
        TextView textView = view.findViewById(R.id.tv_tag);
        T item = mDataList.get(position);
        textView.setText(textOf(item));
        // Selection is set on the whole tag view, not only its text. For example, selectText "3"
        // selects the GradeBean whose grade_code is "3".
        view.setSelected(selectText != null && selectText.equals(codeOf(item)));
        return view;
    }

    /** Replaces the tags with the given items. */
    public void onlyAddAll(List<T> datas) {
        mDataList.clear();
        // A null list clears the tags.
        if (datas != null) {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        // The value is only stored; notifyDataSetChanged is needed for the drawn selection to
        // move.
        this.selectText = selectText;
    }

    private static String textOf(Object item) {
        if (item instanceof GradeBean) {
            return ((GradeBean) item).getGrade_name();
        }
        if (item instanceof SexBean) {
            return ((SexBean) item).getSex_type();
        }
        if (item instanceof CourseInfoBean) {
            CourseInfoBean course = (CourseInfoBean) item;
            // A course shows class_type_des when it has one, otherwise cos_title.
            return course.getClass_type_des() != null ? course.getClass_type_des() : course.getCos_title();
        }
        // Any other item is shown by its toString, or "null" for a null item.
        return String.valueOf(item);
    }

    private static String codeOf(Object item) {
        if (item instanceof GradeBean) {
            return ((GradeBean) item).getGrade_code();
        }
        if (item instanceof SexBean) {
            return ((SexBean) item).getUser_sex();
        }
        if (item instanceof CourseInfoBean) {
            return ((CourseInfoBean) item).getCourse_set_id();
        }
        // For a plain string the text is its own code, so selectText "abc" selects the tag reading
        // "abc".
        return String.valueOf(item);
    }
}
