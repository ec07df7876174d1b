/*
 * Holds the rows of one book list page; getTeacherData fills it with generated books that the
 * fragment's recycler renders through itemBinding.
 */
package com.dalvolor.microclassroom.ui.read;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Description: <图书列表>
 */
public class BookListViewModel extends BaseViewModel<DataSourceRepository> {
    public ObservableList<BookListItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Rows use item_book_list with the row view model bound under variable 8.
     */
    public ItemBinding<BookListItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_book_list);


    public BookListViewModel(@NonNull Application application) {
        super(application);
    }

    //如果需要使用到model请使用带有两个参数的构造方法,
    public BookListViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }



    /**
     * Builds 20 books with ids "i0" to "i19" and titles " 图书名称 0" to " 图书名称 19"; the list is not
     * cleared first, so each further call appends another 20 rows.
     */
    public void getTeacherData() {
        for (int i = 0; i < 20; i++) {
            BookBean teacher = new BookBean("i"+i,  " 图书名称 "+i);
            BookListItemViewModel itemViewModel = new BookListItemViewModel(this,teacher);
            observableList.add(itemViewModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
