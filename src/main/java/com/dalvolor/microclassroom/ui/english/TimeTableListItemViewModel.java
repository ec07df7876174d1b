/*
 * One row in the timetable list, built from a TimeTableBean and a colour flag. Its three click
 * commands open the detail screen by schedule id, post a RoomClickEvent on the shared bus for a
 * room join, or play the recording in the web view screen.
 */
package com.dalvolor.microclassroom.ui.english;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.TimeTableBean;
import com.dalvolor.microclassroom.event.RoomClickEvent;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TimeTableListItemViewModel extends ItemViewModel<TimeTableListViewModel> {
    public TimeTableBean item;

    //记录颜色是否为黑
    public boolean isBlackColor;

    public TimeTableListItemViewModel(@NonNull TimeTableListViewModel viewModel, TimeTableBean bean, boolean isBlack) {
        super(viewModel);
        isBlackColor = isBlack;
        // The title is rewritten on the bean itself, so a bean reused for a second row would get
        // the prefix twice.
        bean.setLson_title("第" + bean.getLson_slot() + "课 " + bean.getLson_title() + " (" + bean.getMinute() + "分钟)");
        item = bean;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("schedule_id", item.getSchedule_id());
            // Only the schedule id is passed; the detail screen loads the rest again itself.
            viewModel.startActivity(TimeTableDetailActivity.class, bundle);
        }
    });

    public BindingCommand itemRoomClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // No join happens here; the event carries room number, password and coach id to
            // whoever subscribes to it.
            RxBus.getDefault().post(new RoomClickEvent(item.getRoom_number(), item.getConfuser_pwd(), item.getCoach_user_id()));
        }
    });

    public BindingCommand itemPlayClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same rule as the detail screen: the URL must be non-null and longer than 3
            // characters.
            if (item.getMp4recordurl() != null && item.getMp4recordurl().length() > 3) {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getMp4recordurl());
                bundle.putString("title", item.getCos_title());
                viewModel.startActivity(X5WebViewActivity.class, bundle);
            } else {
                ToastUtils.showShort("回放地址错误");
            }
        }
    });
}
