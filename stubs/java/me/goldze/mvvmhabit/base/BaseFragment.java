package me.goldze.mvvmhabit.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Stand-in for MVVMHabit's base Fragment: initParam in onCreate; the layout of initContentView
 * inflated through data binding in onCreateView; in onViewCreated the view model of
 * initViewModel (or one made by the default factory when that returns null) is bound as variable
 * initVariableId and observes this fragment's lifecycle, then initData and initViewObservable run.
 * The view model's requests to start an activity, finish or show the loading dialog are
 * carried out here.
 *
 * @param <V>  the layout's binding
 * @param <VM> the fragment's view model
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    protected V binding;
    protected VM viewModel;
    private final ViewModelHost host = new ViewModelHost() {
        @Override
        void startActivity(Class<?> clz, Bundle bundle) {
            BaseFragment.this.startActivity(clz, bundle);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewDataBinding();
        initData();
        initViewObservable();
    }

    private void initViewDataBinding() {
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(ViewModelHost.<VM>viewModelClass(this));
        }
        host.bind(this, viewModel, binding, initVariableId(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.release(this, viewModel, binding);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Reads the fragment's arguments; runs in onCreate. */
    public void initParam() {
    }

    /** The layout id to inflate. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The BR id of the layout's view model variable. */
    public abstract int initVariableId();

    /** The fragment's view model; null lets the default factory make it. */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    /** Registers the observers of the view model's events. */
    public void initViewObservable() {
    }
}
