/*
 * Creates every screen's view model for the lifecycle library, handing each one the Application
 * and a DataSourceRepository. getInstance builds one factory lazily under double-checked locking
 * and asks AppDataDourceInjection for the repository only at that moment; the Application from
 * that first call is kept for all later ones. create walks a fixed chain of isAssignableFrom tests
 * from top to bottom and returns a new instance from the first match, or throws
 * IllegalArgumentException. destroyInstance clears the singleton, so the next getInstance rebuilds
 * both the factory and the repository lookup.
 */
package com.dalvolor.microclassroom.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyDetailViewModel;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListViewModel;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyViewModel;
import com.dalvolor.microclassroom.ui.calligraphy.PdfHtmlViewModel;
import com.dalvolor.microclassroom.ui.chinese.ChineseViewModel;
import com.dalvolor.microclassroom.ui.common.UserAgreementViewModel;
import com.dalvolor.microclassroom.ui.common.X5WebViewModel;
import com.dalvolor.microclassroom.ui.course.CourseIndexViewModel;
import com.dalvolor.microclassroom.ui.course.CourseInfoViewModel;
import com.dalvolor.microclassroom.ui.english.ConfirmOrderViewModel;
import com.dalvolor.microclassroom.ui.english.CourseBuySuccessViewModel;
import com.dalvolor.microclassroom.ui.english.EnglishIndexViewModel;
import com.dalvolor.microclassroom.ui.english.EnglishViewModel;
import com.dalvolor.microclassroom.ui.english.MoreAppViewModel;
import com.dalvolor.microclassroom.ui.english.PayOrderViewModel;
import com.dalvolor.microclassroom.ui.english.TimeTableDetailViewModel;
import com.dalvolor.microclassroom.ui.english.TimeTableListViewModel;
import com.dalvolor.microclassroom.ui.english.TimeTableViewModel;
import com.dalvolor.microclassroom.ui.home.HomeIndexViewModel;
import com.dalvolor.microclassroom.ui.home.SubjectTeacherViewModel;
import com.dalvolor.microclassroom.ui.homework.HomeWorkSubjectViewModel;
import com.dalvolor.microclassroom.ui.homework.SubjectBookListViewModel;
import com.dalvolor.microclassroom.ui.homework.SubjectBookViewModel;
import com.dalvolor.microclassroom.ui.homework.SubjectDetailViewModel;
import com.dalvolor.microclassroom.ui.login.ForgetPasswordViewModel;
import com.dalvolor.microclassroom.ui.login.LoginPwdViewModel;
import com.dalvolor.microclassroom.ui.login.LoginYzmViewModel;
import com.dalvolor.microclassroom.ui.login.MobLoginViewModel;
import com.dalvolor.microclassroom.ui.login.SetPwdViewModel;
import com.dalvolor.microclassroom.ui.main.InputCodeViewModel;
import com.dalvolor.microclassroom.ui.main.MainViewModel;
import com.dalvolor.microclassroom.ui.main.ScanViewModel;
import com.dalvolor.microclassroom.ui.me.AboutViewModel;
import com.dalvolor.microclassroom.ui.me.AccountBalanceViewModel;
import com.dalvolor.microclassroom.ui.me.CourseDetailViewModel;
import com.dalvolor.microclassroom.ui.me.FeadBackViewModel;
import com.dalvolor.microclassroom.ui.me.MeIndexViewModel;
import com.dalvolor.microclassroom.ui.me.MemberBuyRecordViewModel;
import com.dalvolor.microclassroom.ui.me.MemberViewModel;
import com.dalvolor.microclassroom.ui.me.MistakesCollectionViewModel;
import com.dalvolor.microclassroom.ui.me.MyCourseViewModel;
import com.dalvolor.microclassroom.ui.me.MyOrderViewModel;
import com.dalvolor.microclassroom.ui.me.OrderDetailViewModel;
import com.dalvolor.microclassroom.ui.me.OrderListViewModel;
import com.dalvolor.microclassroom.ui.me.RechargeViewModel;
import com.dalvolor.microclassroom.ui.me.RefundViewModel;
import com.dalvolor.microclassroom.ui.me.TradingRecordViewModel;
import com.dalvolor.microclassroom.ui.news.NewsDetailViewModel;
import com.dalvolor.microclassroom.ui.news.NewsListViewModel;
import com.dalvolor.microclassroom.ui.news.NewsViewModel;
import com.dalvolor.microclassroom.ui.question.AddQuestionViewModel;
import com.dalvolor.microclassroom.ui.question.ChooseSubjectTeacherViewModel;
import com.dalvolor.microclassroom.ui.question.OnLineViewModel;
import com.dalvolor.microclassroom.ui.question.PayQuestionViewModel;
import com.dalvolor.microclassroom.ui.question.QuestionAnswerViewModel;
import com.dalvolor.microclassroom.ui.question.QuestionDetailViewModel;
import com.dalvolor.microclassroom.ui.read.BookDetailViewModel;
import com.dalvolor.microclassroom.ui.read.BookListViewModel;
import com.dalvolor.microclassroom.ui.read.BookTypeListViewModel;
import com.dalvolor.microclassroom.ui.setting.SendSmsViewModel;
import com.dalvolor.microclassroom.ui.setting.SetNickNameViewModel;
import com.dalvolor.microclassroom.ui.setting.SetUserInfoViewModel;
import com.dalvolor.microclassroom.ui.setting.SettingViewModel;
import com.dalvolor.microclassroom.ui.sinology.SinologyListViewModel;
import com.dalvolor.microclassroom.ui.sinology.SinologySearchViewModel;
import com.dalvolor.microclassroom.ui.sinology.SinologyViewModel;
import com.dalvolor.microclassroom.ui.splash.SplashViewModel;
import com.dalvolor.microclassroom.ui.testpaper.SendEmailViewModel;
import com.dalvolor.microclassroom.ui.testpaper.SubjectTestPaperViewModel;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperDetailViewModel;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperViewModel;

/**
 * Extends NewInstanceFactory so it can be passed as a ViewModelProvider.Factory; create is fully
 * overridden and never calls super, so the parent's no-argument construction is not used.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The lint suppression covers a Context held in a static field; the Context kept here is the
     * Application, which lives as long as the process. volatile lets the unlocked read in
     * getInstance see a fully constructed factory.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;
    /**
     * Passed unchanged as the first constructor argument of every view model that create builds.
     */
    private final Application mApplication;
    /**
     * Shared by all view models from this factory; fixed when the factory is built and replaced
     * only after destroyInstance.
     */
    private final DataSourceRepository mRepository;

    /**
     * The application argument matters only on the call that builds the factory; later calls
     * ignore it and return the existing instance.
     */
    public static AppViewModelFactory getInstance(Application application) {
        // Unlocked fast path: once INSTANCE is set, callers return without taking the lock.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                // Checked again under the lock because another thread may have built the factory
                // between the first test and entering this block; without it two factories, each
                // with its own repository lookup, could be created.
                if (INSTANCE == null) {
                    // Resolving the repository inside the lock means provideRepository runs once
                    // for each factory that is built.
                    INSTANCE = new AppViewModelFactory(application,
                            AppDataDourceInjection.provideRepository());
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Clears the singleton so the next getInstance builds a fresh factory with a new repository
     * lookup; view models created earlier keep the old repository. The write is not synchronized
     * with getInstance.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AppViewModelFactory(Application application, DataSourceRepository repository) {

        this.mApplication = application;
        mRepository = repository;

    }

    /**
     * ViewModelProvider calls this when its store holds no view model of the requested class, so
     * each call here builds a new object; reuse across configuration changes comes from the
     * provider's store, not from this factory.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass.isAssignableFrom(X.class) is true when X is the requested class or a subclass
        // of it, so a request for a superclass is answered by the first listed subclass, and
        // branch order decides which one. A subclass of a listed view model that is not itself
        // listed passes no test and ends at the exception.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            // The unchecked cast holds because the test just proved a MainViewModel can be
            // assigned to modelClass.
            return (T) new MainViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(EnglishIndexViewModel.class)) {
            return (T) new EnglishIndexViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(HomeIndexViewModel.class)) {
            return (T) new HomeIndexViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MeIndexViewModel.class)) {
            return (T) new MeIndexViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(CourseIndexViewModel.class)) {
            return (T) new CourseIndexViewModel(mApplication, mRepository);
        } else 
          if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(mApplication, mRepository);
        } else              if (modelClass.isAssignableFrom(SubjectTeacherViewModel.class)) {
            return (T) new SubjectTeacherViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(ChooseSubjectTeacherViewModel.class)) {
            return (T) new ChooseSubjectTeacherViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(LoginYzmViewModel.class)) {
            return (T) new LoginYzmViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(LoginPwdViewModel.class)) {
            return (T) new LoginPwdViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(ScanViewModel.class)) {
            return (T) new ScanViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(HomeWorkSubjectViewModel.class)) {
            return (T) new HomeWorkSubjectViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SubjectBookListViewModel.class)) {
            return (T) new SubjectBookListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(AddQuestionViewModel.class)) {
            return (T) new AddQuestionViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(AboutViewModel.class)) {
            return (T) new AboutViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(FeadBackViewModel.class)) {
            return (T) new FeadBackViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MistakesCollectionViewModel.class)) {
            return (T) new MistakesCollectionViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SettingViewModel.class)) {
            return (T) new SettingViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SubjectBookViewModel.class)) {
            return (T) new SubjectBookViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(OnLineViewModel.class)) {
            return (T) new OnLineViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(InputCodeViewModel.class)) {
            return (T) new InputCodeViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(ForgetPasswordViewModel.class)) {
            return (T) new ForgetPasswordViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SetPwdViewModel.class)) {
            return (T) new SetPwdViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SetUserInfoViewModel.class)) {
            return (T) new SetUserInfoViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MemberViewModel.class)) {
            return (T) new MemberViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(QuestionAnswerViewModel.class)) {
            return (T) new QuestionAnswerViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(QuestionDetailViewModel.class)) {
            return (T) new QuestionDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SubjectDetailViewModel.class)) {
            return (T) new SubjectDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(UserAgreementViewModel.class)) {
            return (T) new UserAgreementViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(X5WebViewModel.class)) {
            return (T) new X5WebViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(PayQuestionViewModel.class)) {
            return (T) new PayQuestionViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MemberBuyRecordViewModel.class)) {
            return (T) new MemberBuyRecordViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MoreAppViewModel.class)) {
            return (T) new MoreAppViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(BookTypeListViewModel.class)) {
            return (T) new BookTypeListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(BookDetailViewModel.class)) {
            return (T) new BookDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(BookListViewModel.class)) {
            return (T) new BookListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SendSmsViewModel.class)) {
            return (T) new SendSmsViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SetNickNameViewModel.class)) {
            return (T) new SetNickNameViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(TestPaperViewModel.class)) {
            return (T) new TestPaperViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SubjectTestPaperViewModel.class)) {
            return (T) new SubjectTestPaperViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SendEmailViewModel.class)) {
            return (T) new SendEmailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(TimeTableViewModel.class)) {
            return (T) new TimeTableViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(CourseDetailViewModel.class)) {
            return (T) new CourseDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(TimeTableDetailViewModel.class)) {
            return (T) new TimeTableDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(TimeTableListViewModel.class)) {
            return (T) new TimeTableListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MyOrderViewModel.class)) {
            return (T) new MyOrderViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(AccountBalanceViewModel.class)) {
            return (T) new AccountBalanceViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(TradingRecordViewModel.class)) {
            return (T) new TradingRecordViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(OrderListViewModel.class)) {
            return (T) new OrderListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(OrderDetailViewModel.class)) {
            return (T) new OrderDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MyCourseViewModel.class)) {
            return (T) new MyCourseViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(RechargeViewModel.class)) {
            return (T) new RechargeViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(ConfirmOrderViewModel.class)) {
            return (T) new ConfirmOrderViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(PayOrderViewModel.class)) {
            return (T) new PayOrderViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(RefundViewModel.class)) {
            return (T) new RefundViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(CourseInfoViewModel.class)) {
            return (T) new CourseInfoViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(CourseBuySuccessViewModel.class)) {
            return (T) new CourseBuySuccessViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(TestPaperDetailViewModel.class)) {
            return (T) new TestPaperDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(MobLoginViewModel.class)) {
            return (T) new MobLoginViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(EnglishViewModel.class)) {
            return (T) new EnglishViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SinologyViewModel.class)) {
            return (T) new SinologyViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SinologyListViewModel.class)) {
            return (T) new SinologyListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(SinologySearchViewModel.class)) {
            return (T) new SinologySearchViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(NewsViewModel.class)) {
            return (T) new NewsViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(ChineseViewModel.class)) {
            return (T) new ChineseViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(CalligraphyViewModel.class)) {
            return (T) new CalligraphyViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(CalligraphyListViewModel.class)) {
            return (T) new CalligraphyListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(NewsListViewModel.class)) {
            return (T) new NewsListViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(NewsDetailViewModel.class)) {
            return (T) new NewsDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(CalligraphyDetailViewModel.class)) {
            return (T) new CalligraphyDetailViewModel(mApplication, mRepository);
        } else        if (modelClass.isAssignableFrom(PdfHtmlViewModel.class)) {
            return (T) new PdfHtmlViewModel(mApplication, mRepository);
        }




        // Reached when no listed class can be assigned to modelClass; the class name in the
        // message shows which branch is missing.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
