package me.goldze.mvvmhabit.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Stand-in for MVVMHabit's base Activity. onCreate runs the hooks in this order: initParam; then
 * the layout of initContentView is set through data binding, the view model of initViewModel
 * (or, when that returns null, one made by the default factory for the VM type argument) is bound
 * as variable initVariableId and observes this activity's lifecycle; then initData and
 * initViewObservable. The view model's requests to start an activity, finish or show the
 * loading dialog are carried out here.
 *
 * @param <V>  the layout's binding
 * @param <VM> the screen's view model
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private final ViewModelHost host = new ViewModelHost() {
        @Override
        void startActivity(Class<?> clz, Bundle bundle) {
            BaseActivity.this.startActivity(clz, bundle);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        initData();
        initViewObservable();
    }

    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(ViewModelHost.<VM>viewModelClass(this));
        }
        host.bind(this, viewModel, binding, initVariableId(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        host.release(this, viewModel, binding);
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Reads the intent's extras; runs before the layout is set. */
    public void initParam() {
    }

    /** The layout id to inflate. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The BR id of the layout's view model variable. */
    public abstract int initVariableId();

    /** The screen's view model; null lets the default factory make it. */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    /** Registers the observers of the view model's events. */
    public void initViewObservable() {
    }
}
