/*
 * Shows the "Me" page with avatar, VIP border colour and account balance. initData sets the
 * currency label and loads user info and balance when the network is up, and onResume reloads user
 * info each time. A bus subscription refreshes the balance on RefUserAccountEvent. The view
 * model's RefCall fires after fresh user info is stored, and then the avatar is redrawn. The bus
 * subscription is created in initViewObservable and disposed in onDestroyView.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentMeIndexBinding;
import com.dalvolor.microclassroom.event.RefUserAccountEvent;
import com.shehuan.niv.NiceImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;

public class MeIndexFragment extends BaseFragment<FragmentMeIndexBinding, MeIndexViewModel> {

    NiceImageView userIcon;

    private Disposable refAccountSubscription;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me_index;
    }

    @Override
    public int initVariableId() {
        return 8;
    }


    @Override
    public void initParam() {
        super.initParam();
        // Locks the whole host activity to portrait, not just this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public MeIndexViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MeIndexViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // This subscription is not bound to any lifecycle, which is why onDestroyView disposes it
        // by hand.
        refAccountSubscription = RxBus.getDefault().toObservable(RefUserAccountEvent.class)
                .subscribe(new Consumer<RefUserAccountEvent>() {
                    @Override
                    public void accept(RefUserAccountEvent refUserAccountEvent) throws Exception {
                        viewModel.refUserAccountBalance();
                    }
                });
        // 用户信息刷新后更新头像
        viewModel.uc.RefCall.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object unitList) {
                // Fires after getUserInfo has stored fresh data, so the avatar follows the server
                // state.
                showUserIcon();
            }
        });
    }

    @Override
    public void initData() {
        // Replaces the view model's default currency label with the string resource. Balances that
        // arrive later are shown as the number plus this label.
        viewModel.dodoMoney.set(getResources().getString(R.string.money_dodo));
        userIcon = binding.userIcon;
        // Starts with the white border until user info reports VIP.
        userIcon.setBorderColor(getResources().getColor(R.color.white));
        //请求接口
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            viewModel.getUserInfo();
            viewModel.refUserAccountBalance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            viewModel.getUserInfo();
            // Draws at once from the user info already held. The reply from the getUserInfo call
            // above arrives later and redraws through RefCall.
            showUserIcon();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared to null so a second onDestroyView does not dispose the subscription twice.
        if (refAccountSubscription != null) {
            refAccountSubscription.dispose();
            refAccountSubscription = null;
        }
        super.onDestroyView();
    }

    private void showUserIcon() {
        // Without a user or an avatar URL, the avatar and border are left untouched.
        if (viewModel.userInfo.get() != null&&viewModel.userInfo.get().getUser_avatar() != null) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(getActivity())
                    .load(viewModel.userInfo.get().getUser_avatar())
                    .apply(options.placeholder(R.mipmap.user_icon))
                    .into(binding.userIcon);

            // Only getIs_vip() == 1 gets the VIP border; any other value sets white.
            if (viewModel.userInfo.get().getIs_vip() == 1) {
                userIcon.setBorderColor(getResources().getColor(R.color.vip_border_color));
            } else {
                userIcon.setBorderColor(getResources().getColor(R.color.white));
            }
        }
    }


}
