/*
 * Declares the typed binding for the fragment_question_answer layout. It exposes its RecyclerView
 * and TwinklingRefreshLayout, keeps the adapter and QuestionAnswerViewModel as bindable fields,
 * and provides static inflate and bind factories through DataBindingUtil. A concrete subclass
 * implements the abstract setters, which store the value and schedule a rebind. The getters return
 * the last stored value. The overloads without a DataBindingComponent use DataBindingUtil's
 * default component.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.ui.question.QuestionAnswerViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentQuestionAnswerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcView;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected QuestionAnswerViewModel mViewModel;

    protected FragmentQuestionAnswerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcView
        , TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        // The base class reserves _localFieldCount slots for observable change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcView = rcView;
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);
    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setViewModel(@Nullable QuestionAnswerViewModel viewModel);
    @Nullable
    public QuestionAnswerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; with false, a non-null root
        // is used only for layout parameters.
        return DataBindingUtil.<FragmentQuestionAnswerBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.fragment_question_answer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Produces a detached view hierarchy that the caller must attach itself.
        return DataBindingUtil.<FragmentQuestionAnswerBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.fragment_question_answer, null, false, bindingComponent);
    }
    public static FragmentQuestionAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQuestionAnswerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds the binding for view by the fragment_question_answer layout id and casts it to
        // this type.
        return (FragmentQuestionAnswerBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.fragment_question_answer);
    }
}
