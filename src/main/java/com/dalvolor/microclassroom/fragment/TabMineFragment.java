/*
 * Shows the profile tab in one of two states. When logged out it shows a tap-to-login prompt; when
 * logged in it shows the user's avatar, name, school and user_call, plus a logout row. initData
 * picks the state from the App's current user and runs on every onResume, so changes made on other
 * screens appear when the tab comes back. Menu taps open other activities. Logout asks for
 * confirmation, then stores a blank logged-out UserData in the App and redraws through initData.
 */
package com.dalvolor.microclassroom.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.AboutActivity;
import com.dalvolor.microclassroom.activity.FeedBackActivity;
import com.dalvolor.microclassroom.activity.History1Activity;
import com.dalvolor.microclassroom.activity.LoginActivity;
import com.dalvolor.microclassroom.activity.MessageActivity;
import com.dalvolor.microclassroom.ui.setting.SettingActivity;
import com.dalvolor.microclassroom.model.UserData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.PicCutCircleUtil;
import com.dalvolor.microclassroom.view.GlideCircleTransform;
import com.umeng.analytics.MobclickAgent;

public class TabMineFragment extends BaseFragment {


    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_icon)
    ImageView userIcon;
    @Bind(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @Bind(R.id.user_school)
    TextView userSchool;
    @Bind(R.id.user_grade)
    TextView userGrade;
    @Bind(R.id.tv_logout)
    LinearLayout logout;
    @Bind(R.id.lyt_space)
    LinearLayout lytSpace;
    UserData mUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initData() {
        Resources res = getResources();
        mUser = App.getsInstance().getUser_2();
        // A null user and a user whose login state is false are both drawn as logged out.
        if (mUser == null || mUser.getLogin_state() == false) {
            //用户信息未初始化或未登录
            userIcon.setImageResource(R.mipmap.user_null_pic);
            Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.user_null_pic);
            PicCutCircleUtil.toRoundBitmap(bmp);
            userName.setText(R.string.click_login);
            llUserInfo.setClickable(true);
            // The listener is never removed. After login, setClickable(false) in the other branch
            // is what stops it from firing.
            llUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppTools.toIntent(getActivity(), LoginActivity.class);
                }
            });

            userSchool.setText(R.string.login_service);
            userGrade.setVisibility(View.GONE);
            // Hides the logout row and its spacer, which the logged-in branch shows again.
            logout.setVisibility(View.GONE);
            lytSpace.setVisibility(View.GONE);
        } else {
            // The avatar is loaded only when a non-empty URL exists; otherwise the icon keeps
            // whatever image it already has.
            if (mUser != null && mUser.getUser_iamge_url() != null && !mUser.getUser_iamge_url().equals("")) {
                Glide.with(ctx).load(App.getsInstance().getUser_2().getUser_iamge_url()).transform(new GlideCircleTransform(ctx)).into(userIcon);
            }
            userName.setText(mUser.getUser_realname());
            llUserInfo.setClickable(false);
            userSchool.setText(mUser.getSchool_name());
            userGrade.setVisibility(View.VISIBLE);
            userGrade.setText(mUser.getUser_call());
            logout.setVisibility(View.VISIBLE);
            lytSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listeners that call this are attached in TabMineFragment$$ViewBinder; an id not handled
     * below does nothing.
     */
    @OnClick({R.id.tv_about, R.id.tv_history, R.id.tv_setting, R.id.tv_feedback, R.id.tv_message, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_message:
                //消息
                AppTools.toIntent(getActivity(), MessageActivity.class);
                break;
            case R.id.tv_history:
                //历史
                AppTools.toIntent(getActivity(), History1Activity.class);
                break;
            case R.id.tv_setting:
                //设置
                AppTools.toIntent(getActivity(), SettingActivity.class);
                break;
            case R.id.tv_about:
                //关于
                AppTools.toIntent(getActivity(), AboutActivity.class);
                break;
            case R.id.tv_feedback:
                //反馈
                AppTools.toIntent(getActivity(), FeedBackActivity.class);
                break;
            case R.id.tv_logout:
                new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("退出确认?")
                        .setContentText("你确定要退出登录吗")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Stores a blank user with login state false, not null, so the
                                // next initData takes the logged-out branch through
                                // getLogin_state.
                                UserData tempUser =new UserData();
                                tempUser.setLogin_state(false);
                                tempUser.setUser_call("");
                                tempUser.setSchool_name("");
                                tempUser.setUser_realname("");
                                tempUser .setUser_id("");
                                tempUser.setAccess_token("");
                                App.getsInstance().setUser(tempUser);
                                // Redraws at once, without waiting for the next onResume.
                                initData();
                            }
                        })
                        .show();

                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login completed in LoginActivity is shown when this tab
        // returns.
        initData();
        MobclickAgent.onPageStart("TabMineFragment"); //统计页面
        MobclickAgent.onResume(ctx);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabMineFragment");
        MobclickAgent.onPause(ctx);
    }
}
