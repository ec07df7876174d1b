/*
 * Wraps one question for a list row. On click, it opens the question detail screen and passes the
 * question's id under the key "id", which QuestionDetailActivity reads to load that question.
 */
package com.dalvolor.microclassroom.ui.question;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.QuestionBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class QuestionAnswerItemViewModel extends ItemViewModel<QuestionAnswerViewModel> {
    public QuestionBean item;

    public QuestionAnswerItemViewModel(@NonNull QuestionAnswerViewModel viewModel, QuestionBean data) {
        super(viewModel);
        this.item = data;
    }
    //单击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // This key must match the one QuestionDetailActivity reads from its extras.
            bundle.putString("id",item.getQuestion_id());
            viewModel.startActivity(QuestionDetailActivity.class,bundle);
        }
    });
}
