/*
 * Represents one image in a question or answer image list. Clicking it opens the photo viewer on
 * the whole shared list, starting at this image's index.
 */
package com.dalvolor.microclassroom.ui.question;

import android.support.annotation.NonNull;

import com.dalvolor.photoview.DoDoPhotoViewActivity;
import com.dalvolor.photoview.PhotoModel;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class QuestionPhotoItemViewModel extends ItemViewModel<QuestionDetailViewModel> {
    public String item;

    /**
     * Index of this image within imageList, passed to the viewer as its starting position.
     */
    private int postion;
    private ArrayList<PhotoModel> imageList = null;

    public QuestionPhotoItemViewModel(@NonNull QuestionDetailViewModel viewModel, int postion,String item,ArrayList<PhotoModel> newimageList) {
        super(viewModel);
        this.item = item;
        // The list is stored by reference and shared with the sibling items built from the same
        // attachment string.
        imageList = newimageList;
        this.postion = postion;
    }
    //单击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        DoDoPhotoViewActivity.startActivity(viewModel.getApplication().getApplicationContext(),imageList, postion );
        }
    });
}
