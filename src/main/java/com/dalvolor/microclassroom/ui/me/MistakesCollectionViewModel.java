/*
 * A view model that only sets up the toolbar for the mistakes collection screen: it hides the
 * right text, shows the back icon and sets the title, and holds no data.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

public class MistakesCollectionViewModel extends ToolbarViewModel<DataSourceRepository> {

    public MistakesCollectionViewModel(@NonNull Application application) {
        super(application);
    }

    public MistakesCollectionViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
