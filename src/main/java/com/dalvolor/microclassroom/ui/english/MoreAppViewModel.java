/*
 * Supplies the toolbar for the live-room test screen and keeps a copy of the stored user.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

public class MoreAppViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Read once in the two-argument constructor; the one-argument constructor leaves it null, and
     * later changes to the stored user are not picked up.
     */
    public UserBean userInfo;

    public MoreAppViewModel(@NonNull Application application) {
        super(application);
    }

    public MoreAppViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        userInfo = model.getUser();
    }

    /**
     * Hides the right text and shows the left icon; unlike EnglishViewModel it sets no right text.
     */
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
