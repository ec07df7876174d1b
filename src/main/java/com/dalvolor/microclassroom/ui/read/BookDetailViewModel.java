/*
 * Holds the state of the scan result screen: the scanned code, a count text and one item view
 * model per book, which the list layout renders through itemBinding. setData rebuilds the list and
 * the count together, so after each call they agree.
 */
package com.dalvolor.microclassroom.ui.read;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Description: <扫码结果>
 */
public class BookDetailViewModel extends ToolbarViewModel<DataSourceRepository> {
    //扫码得到的编码
    public ObservableField<String> code = new ObservableField<>("");
    /**
     * Only the two-argument constructor fills this; with the one-argument constructor it stays
     * null.
     */
    public UserBean userInfo;
    //个数
    public ObservableField<String> bookCount = new ObservableField<>("0");
    //图书
    public ObservableList<BookDetailItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row is inflated from item_book_detail with the row view model bound under variable id
     * 8, the same value the screens return from initVariableId.
     */
    public ItemBinding<BookDetailItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_book_detail);

    public BookDetailViewModel(@NonNull Application application) {
        super(application);
    }


    //如果需要使用到model请使用带有两个参数的构造方法,
    public BookDetailViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        userInfo = model.getUser();
    }


    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    public void setData(ArrayList<BookBean> list){
        // Clearing first means each call replaces the rows instead of appending to the previous
        // scan's books.
        observableList.clear();
        bookCount.set("0");
        // A null or empty list leaves the list empty and the count at "0"; a list of three books
        // gives three rows and the count "3".
        if(list != null && list.size() > 0){
            for(BookBean cb:list){
                BookDetailItemViewModel itemViewModel = new BookDetailItemViewModel(this,cb);
                observableList.add(itemViewModel);
            }
            bookCount.set(""+ observableList.size());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
