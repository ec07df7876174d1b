package com.dalvolor.microclassroom.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Base of the screens that show the shared title bar (layout_toolbar / layout_toolbar_scan, bound
 * to {@link #toolbarViewModel}): title, back icon, right text and right icon. The back icon closes
 * the screen; the right text and icon call {@link #rightTextOnClick()} and
 * {@link #rightIconOnClick()}, which a screen overrides. The back icon, right text and right icon
 * start hidden, the bottom line shown.
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    public ObservableInt leftIconVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt buttomLineVisibleObservable = new ObservableInt(View.VISIBLE);
    /** This view model itself, under the name the toolbar layouts bind. */
    public ToolbarViewModel toolbarViewModel;

    public ToolbarViewModel(@NonNull Application application) {
        this(application, null);
    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        toolbarViewModel = this;
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }

    public void setRightText(String text) {
        rightText.set(text);
    }

    public void setRightTextVisible(int visibility) {
        rightTextVisibleObservable.set(visibility);
    }

    public void setRightIconVisible(int visibility) {
        rightIconVisibleObservable.set(visibility);
    }

    public void setLeftIconVisibleObservable(int visibility) {
        leftIconVisibleObservable.set(visibility);
    }

    public BindingCommand backOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand rightTextOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            rightTextOnClick();
        }
    });

    public BindingCommand rightIconOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            rightIconOnClick();
        }
    });

    /** The right text was clicked; a screen with a right text overrides this. */
    protected void rightTextOnClick() {
    }

    /** The right icon was clicked; a screen with a right icon overrides this. */
    protected void rightIconOnClick() {
    }
}
