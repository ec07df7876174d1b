/*
 * Wraps one lesson for the course detail list. Its room command posts a RoomClickEvent, which
 * CourseDetailActivity turns into a join, and its playback command opens the lesson's recording in
 * X5WebViewActivity through the parent view model.
 */
package com.dalvolor.microclassroom.ui.me;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.MyCourseLessonBean;
import com.dalvolor.microclassroom.event.RoomClickEvent;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CourseDetailItemViewModel extends ItemViewModel<CourseDetailViewModel> {
    public MyCourseLessonBean item;

    public CourseDetailItemViewModel(@NonNull CourseDetailViewModel viewModel, MyCourseLessonBean item) {
        super(viewModel);
        // The lesson bean is changed in place: a status of 1 forces room_status to 0 before the
        // item is stored.
        if(item.getStatus() == 1){
            item.setRoom_status(0);
        }
        this.item = item;
    }

    //跳转直播室
    public BindingCommand roomClick = new BindingCommand(new BindingAction() {
        // The event carries the room number, the getConfuser_pwd value and the coach user id;
        // whichever subscriber handles the event does the actual join.
        @Override
        public void call() {
            //点击跳转直播
            RxBus.getDefault().post(new RoomClickEvent(item.getRoom_number(),item.getConfuser_pwd(),item.getCoach_user_id()));
        }
    });

    // 直播回放
    public BindingCommand playClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The recording URL must be non-null and longer than three characters, so "abc" is
            // rejected with the "回放地址错误" message.
            if (item.getMp4recordurl() != null && item.getMp4recordurl().length() > 3) {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getMp4recordurl());
                bundle.putString("title", item.getLson_title());
                viewModel.startActivity(X5WebViewActivity.class, bundle);
            } else {
                ToastUtils.showShort("回放地址错误");
            }
        }
    });

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
}
