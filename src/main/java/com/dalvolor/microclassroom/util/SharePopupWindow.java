/*
 * Bottom share menu shown as a full-screen popup with a translucent backdrop. The constructor
 * builds the grid through ShareData() and slides the panel up. A grid tap builds share parameters
 * from the given ShareDataBean, starts the share on the chosen platform with this object as
 * listener, calls the caller's listener and closes the menu. The share SDK reports results through
 * onComplete, onError and onCancel, which pass them as coded Messages to handler, where cancel and
 * failure show a Toast.
 */
package com.dalvolor.microclassroom.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.tu.loadingdialog.LoadingDialog;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.base.adapter.ShareAdapter;
import com.dalvolor.microclassroom.bean.ShareDataBean;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * 分享的底部弹出菜单
 */
public class SharePopupWindow extends PopupWindow implements PlatformActionListener {

    protected LoadingDialog mLoadingDialog;
    private OkHttpClient client;
    private Activity mContext;
    private View mMenuView;
    private GridView mGridView;
    private TextView mBtnClose;
    private ArrayList<ShareDataBean> mShareMenuList;
    /**
     * Caller's callback, run after a share has been started; it receives a null view.
     */
    View.OnClickListener onItemClick;//item点击事件
    /**
     * Duration in milliseconds of both the slide-in and the slide-out animation.
     */
    private int translateTime = 200;//移动动画的时间
    /**
     * Distance in pixels the panel slides in and out, taken from DensityUtil.dip2px(context, 280).
     */
    private float shareHeight;//默认的高度
    LinearLayout popLayout;
    /**
     * Source of the title, text, links and image for every share started from this menu.
     */
    private ShareDataBean mUserShareData;

    /**
     * 构造方法，创建PopupWindow
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public SharePopupWindow(final Activity context,ShareDataBean dataBean,String share,View.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.onItemClick = listener;
        this.mUserShareData=dataBean;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载菜单文件
        mMenuView = inflater.inflate(R.layout.popupwindow_share, null);
        mGridView = (GridView) mMenuView.findViewById(R.id.gridView);
        popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        mBtnClose =(TextView)mMenuView.findViewById(R.id.tv_close_btn);
        // Must be set before the slide-in animation below is built, because that animation uses it
        // as its start offset.
        shareHeight=DensityUtil.dip2px(context,280);
        //加载数据
        ShareData();
        // 导入布局
        this.setContentView(mMenuView);
        this.setClippingEnabled(true);

        // 设置动画
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                shareHeight, Animation.ABSOLUTE, 0.0f);
        // Moves popLayout from shareHeight below its place up to its resting position, so the
        // panel rises from the bottom edge.
        mHiddenAction.setDuration(translateTime);
        popLayout.startAnimation(mHiddenAction);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // The close button dismisses at once, without the slide-out animation that close() plays.
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 关闭弹窗
     */
    public void close(){
        // 开启移除动画
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                0.0f, Animation.ABSOLUTE, shareHeight);
        // Slides the panel down by shareHeight; the dismissal is delayed 200 ms to match
        // translateTime so the animation ends before the window goes, and changing one value means
        // changing the other.
        mHiddenAction.setDuration(translateTime);
        popLayout.startAnimation(mHiddenAction);

        // 移除弹窗显示
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }


    /**
     * 初始化数据
     */
    public void ShareData() {
        //小图标
        mShareMenuList = new ArrayList<>();
        // List order fixes the grid positions that the switch below maps to platforms: 0 Moments,
        // 1 QQ, 2 WeChat friends.
        mShareMenuList.add(new ShareDataBean(R.mipmap.pyq, "朋友圈"));
        mShareMenuList.add(new ShareDataBean(R.mipmap.qq, "QQ好友"));
        mShareMenuList.add(new ShareDataBean(R.mipmap.vx, "微信好友"));

        // 新建适配器
        ShareAdapter menuAdapter = new ShareAdapter(mContext, mShareMenuList);
        // 设置适配器
        mGridView.setAdapter(menuAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Platform.ShareParams sp = new Platform.ShareParams();
                // Text is trimmed and, if null or empty, replaced by the full title before the
                // title is cut. For example, a 25-character title with empty text gives a
                // 20-character title and 25-character text, since text is cut only above 50.
                String title=mUserShareData.getShare_title();
                String text=mUserShareData.getShare_text();
                if(text!=null){
                    text=text.trim();
                }
                if(text==null||text.length()<1){//为空
                    text=title;
                }
                if(title.length()>20){
                    title=title.substring(0,20);
                }
                if (text.length()>50){
                    text=text.substring(0,50);
                }
                sp.setTitle(title);//分享标题
                sp.setText(text);   //分享内容
                sp.setUrl(mUserShareData.getShare_url());//跳转的链接
                sp.setTitleUrl(mUserShareData.getShare_title_url());

                // A non-empty local image path takes priority over the image URL; if both are
                // empty, no image is set.
                if(mUserShareData.getShare_img_path()!=null&&mUserShareData.getShare_img_path().length()>0){
                    sp.setImagePath(mUserShareData.getShare_img_path());
                } else if(mUserShareData.getShare_img_url()!=null&&mUserShareData.getShare_img_url().length()>0){
                    sp.setImageUrl(mUserShareData.getShare_img_url());//图片的url
                }
                // Each case registers this popup as the platform listener so that the result comes
                // back to onComplete, onError or onCancel.
                switch (position) {
                    case 0:
                        // Both WeChat targets share as a web page; the QQ case sets no share type.
                        sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享的类型 网页
                        Platform semc = ShareSDK.getPlatform(WechatMoments.NAME);
                        semc.setPlatformActionListener(SharePopupWindow.this);
                        semc.share(sp);
                        SharePopupWindow.this.dismiss();
                        if (onItemClick != null) {
                            onItemClick.onClick(null);
                        }
                        break;
                    case 1:
                        Platform qqZone = ShareSDK.getPlatform(QQ.NAME);
                        qqZone.setPlatformActionListener(SharePopupWindow.this);
                        qqZone.share(sp);
                        if (onItemClick != null) {
                            onItemClick.onClick(null);
                        }
                        break;
                    case 2:
                        sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享的类型 网页
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        wechat.setPlatformActionListener(SharePopupWindow.this);
                        wechat.share(sp);
                        SharePopupWindow.this.dismiss();
                        if (onItemClick != null) {
                            onItemClick.onClick(null);
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every position, so the menu also closes after a QQ share; cases 0 and 2
                // have already dismissed it once before reaching here.
                SharePopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Built without a Looper argument, so messages are handled on the thread that created the
     * popup and the Toasts show there. Codes: 1 success, which shows nothing; 2 cancel; 3 failure,
     * with the error text in obj.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 成功
                    msg.obj.toString();
                    break;
                case 2:
                    // 取消
                    Toast.makeText(mContext.getApplicationContext(), "分享取消",
                            Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    // 失败
                    Toast.makeText(mContext.getApplicationContext(),
                            "分享失败" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * 分享成功
     * @param platform
     * @param i
     * @param stringObjectHashMap
     */
    public void onComplete(Platform platform, int i,
                           HashMap<String, Object> stringObjectHashMap) {
        // Success carries the platform's sort id in obj.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = platform.getSortId();
        handler.sendMessage(msg);
    }

    /**
     * The throwable's message is appended to the failure Toast; a null message shows as "null"
     * through string concatenation.
     */
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 3;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    /**
     * Cancel needs no payload, so only the code 2 is sent.
     */
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(2);
    }

}
