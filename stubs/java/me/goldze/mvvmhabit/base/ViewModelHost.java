package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What BaseActivity and BaseFragment do alike with their view model: {@link #bind} binds it to the
 * layout as a variable, makes it follow the screen's lifecycle and carries out what it asks (show
 * or close the loading dialog, start an activity through the screen's {@link #startActivity},
 * finish the activity); {@link #release} undoes that when the screen's views go.
 */
abstract class ViewModelHost {
    private ProgressDialog dialog;

    /** Starts clz, with bundle's extras when there are any, from the screen. */
    abstract void startActivity(Class<?> clz, Bundle bundle);

    /** The VM type argument of the screen's class, for the default factory to make. */
    @SuppressWarnings("unchecked")
    static <VM> Class<VM> viewModelClass(Object screen) {
        Type type = screen.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType
                ? (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1]
                : (Class<VM>) BaseViewModel.class;
    }

    /**
     * @param activity the activity the screen is in: the loading dialog shows there and the view
     *                 model's finish ends it
     */
    <S extends LifecycleOwner & LifecycleProvider<?>> void bind(S screen, BaseViewModel viewModel,
            ViewDataBinding binding, int variableId, final Activity activity) {
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(screen);
        screen.getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(screen);
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(screen, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                if (dialog == null) {
                    dialog = new ProgressDialog(activity);
                }
                dialog.setMessage(title);
                dialog.show();
            }
        });
        uc.dismissDialogEvent.observe(screen, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                dismissDialog();
            }
        });
        uc.startActivityEvent.observe(screen, new Observer<BaseViewModel.StartActivity>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.StartActivity start) {
                startActivity(start.clz, start.bundle);
            }
        });
        uc.finishEvent.observe(screen, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                activity.finish();
            }
        });
    }

    /** Closes the loading dialog, stops the view model following the screen and unbinds the layout. */
    void release(LifecycleOwner screen, BaseViewModel viewModel, ViewDataBinding binding) {
        dismissDialog();
        if (viewModel != null) {
            screen.getLifecycle().removeObserver(viewModel);
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
