/*
 * Wraps one trade record as a list row, first rewriting the record's add_time from a numeric
 * timestamp string into yyyy/MM/dd HH:mm:ss text. The wrapper keeps the record for the row layout
 * to bind.
 */
package com.dalvolor.microclassroom.ui.me;

import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.TradeRecordBean;
import com.dalvolor.microclassroom.util.DateTimeUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class TradingRecordItemViewModel extends ItemViewModel<TradingRecordViewModel> {

    public TradeRecordBean item;
    public TradingRecordItemViewModel(@NonNull TradingRecordViewModel viewModel, TradeRecordBean item) {
        super(viewModel);
        // Changes the bean passed in; if the time is not a number or formatting throws, the
        // exception is swallowed and the raw value stays.
        try {
            item.setAdd_time(DateTimeUtil.formatData("yyyy/MM/dd HH:mm:ss", Long.valueOf(item.getAdd_time())));
        } catch (Exception e) {

        }
        this.item = item;
    }

    //点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });
}
