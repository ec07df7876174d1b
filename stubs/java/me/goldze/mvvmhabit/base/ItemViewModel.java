package me.goldze.mvvmhabit.base;

import android.support.annotation.NonNull;

/**
 * Stand-in for MVVMHabit's list-row ViewModel: a row bound in a list, holding the screen's view
 * model it reports to.
 *
 * @param <VM> the view model of the screen that shows the list
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
