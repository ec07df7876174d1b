/*
 * Represents one shortcut in the home menu, holding the label and icon that the layout binds to.
 * On click it maps its type number to a feature screen and asks the parent HomeIndexViewModel to
 * start it. The type numbers come from HomeIndexViewModel.initMenu.
 */
package com.dalvolor.microclassroom.ui.home;

import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyActivity;
import com.dalvolor.microclassroom.ui.english.EnglishActivity;
import com.dalvolor.microclassroom.ui.news.NewsActivity;
import com.dalvolor.microclassroom.ui.sinology.SinologyActivity;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperActivity;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MenuItemViewModel extends ItemViewModel<HomeIndexViewModel> {

    public String name;
    public int icon;
    /**
     * Set once in the constructor and read only by itemClick to choose the target screen.
     */
    private int type;
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Types 0, 1, 3, 4 and 5 open news, sinology, test papers, calligraphy and English;
            // type 2 or any other number falls to default and the click does nothing.
            switch (type){
                //多多日报
                case 0:
                    viewModel.startActivity(NewsActivity.class);
                    break;
                //国学
                case 1:
                    viewModel.startActivity(SinologyActivity.class);
                    break;
                //真题试卷
                case 3:
                    viewModel.startActivity(TestPaperActivity.class);
                    break;
                //书法
                case 4:
                    viewModel.startActivity(CalligraphyActivity.class);
                    break;
                //英语
                case 5:
                    viewModel.startActivity(EnglishActivity.class);
                    break;
                default:
                    break;
            }
        }
    });
    public MenuItemViewModel(@NonNull HomeIndexViewModel viewModel,int type,String name, int icon) {
        super(viewModel);
        this.type = type;
        this.name = name;
        this.icon = icon;
    }
}
