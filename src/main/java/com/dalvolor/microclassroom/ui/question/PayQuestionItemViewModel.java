/*
 * Row model for one entry on the pay screen that holds its string item, the full image list and
 * its own position; clicking the row opens the photo viewer on that list at this position.
 */
package com.dalvolor.microclassroom.ui.question;

import android.support.annotation.NonNull;

import com.dalvolor.photoview.DoDoPhotoViewActivity;
import com.dalvolor.photoview.PhotoModel;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class PayQuestionItemViewModel extends ItemViewModel<PayQuestionViewModel> {
    public String item;
    private ArrayList<PhotoModel> imageList;
    /**
     * Index into imageList at which the viewer opens.
     */
    private int postion;

    public PayQuestionItemViewModel(@NonNull PayQuestionViewModel viewModel,int postion,String s,ArrayList<PhotoModel> imageList) {
        super(viewModel);
        item = s;
        this.imageList=imageList;
        this.postion=postion;
    }
    public BindingCommand itemClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //查看图片
            DoDoPhotoViewActivity.startActivity(viewModel.getApplication().getApplicationContext(),imageList,postion);
        }
    });
}
