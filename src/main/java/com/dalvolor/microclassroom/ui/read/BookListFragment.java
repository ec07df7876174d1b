/*
 * One page of the book catalogue: the host creates it through newInstance with a category id, and
 * on start it locks the activity to portrait, binds a recycler adapter and fills its view model
 * with books. The category id is read back from the arguments in initParam.
 */
package com.dalvolor.microclassroom.ui.read;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentBookListBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

// 图书列表
public class BookListFragment extends BaseFragment<FragmentBookListBinding, BookListViewModel> {
    private String mTypeId;

    @Override
    public void initParam() {
        super.initParam();
        // The orientation lock applies to the whole host activity, not only to this page.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getArguments() != null) {
            mTypeId = getArguments().getString("type_id");
        }
    }

    /**
     * Passing the id through arguments rather than a constructor lets the framework recreate the
     * fragment with the same id, since arguments are kept with the fragment's saved state.
     */
    public static BookListFragment newInstance(String id) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putString("type_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BookListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(BookListViewModel.class);
    }
    @Override
    public void initData() {
        super.initData();
        // The adapter is set on the binding before getTeacherData fills the list.
        binding.setAdapter(new BindingRecyclerViewAdapter<BookListItemViewModel>());

        //初始化数据
        viewModel.getTeacherData();

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_book_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

}
