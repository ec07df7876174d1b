/*
 * Shows a bottom share sheet whose grid of share targets slides up over a dimmed background and
 * sends the supplied ShareData to the chosen target. The constructor inflates the layout, fills
 * the grid through ShareData() and starts the slide-in; a tap above the panel or close() slides it
 * back out and then dismisses. The grid position picks the route: position 0 sends the video id to
 * the app's own share endpoint in shareVideo, while the others build a ShareSDK
 * Platform.ShareParams and call share with this window as listener. The listener callbacks post a
 * code to handler, which shows a toast for success, cancel or error.
 */
package com.dalvolor.microclassroom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.ShareAdapter;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.ShareData;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.util.DensityUtil;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePopupWindow extends PopupWindow implements PlatformActionListener {
    /**
     * Duration in milliseconds of both the slide-in and the slide-out animation.
     */
    private int translateTime = 200;
    private static final int DODO_SHARE_TYPE = 1;
    private static final int OTHER_SHARE_TYPE = 2;

    private View mMenuView;
    private Context mContext;
    /**
     * Slide distance in pixels, 350dp converted for the device density, so the panel starts and
     * ends fully below its resting place.
     */
    private float shareHeight;
    LinearLayout popLayout;
    private GridView mGridView;
    /**
     * Entries in this list appear in the grid in order, so an item's index is the position value
     * that onItemClick switches on.
     */
    private ArrayList<ShareData> mShareData;
    /**
     * Content being shared; its title, text, image and links fill every platform share, and its
     * article and column ids go to dodoShare.
     */
    private ShareData mshareData;
    private String mVideoId;

    public SharePopupWindow(Activity context, ShareData shareData,String videoId, View.OnClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        mVideoId = videoId;
        mshareData = shareData;
        // ShareSDK has to be initialised before ShareSDK.getPlatform is called in the grid click
        // handler.
        ShareSDK.initSDK(mContext);
        //得到视图对象
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_share, null);
        mGridView = (GridView) mMenuView.findViewById(R.id.gridView);
        popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        shareHeight = DensityUtil.dip2px(context, 350.0F);
        // Fills the grid and attaches the click handler, which needs mGridView to have been looked
        // up first.
        ShareData();
        //设置弹出窗体的view
        setContentView(mMenuView);
        //设置动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, shareHeight, 0);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge, in the same coordinates as event.getY() because both are
                // relative to mMenuView, so any y above it is the dimmed area outside the panel.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Acting only on ACTION_UP closes the sheet once per tap, when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        close();
                    }
                }
                // Returning true consumes every touch on the root view, including those outside
                // the panel that do not close it.
                return true;
            }
        });

    }

    public void close() {
        // The reverse of the entrance animation: slides the panel from its place down by
        // shareHeight.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, shareHeight);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        Handler handler = new Handler();
        // Dismissal waits 200 ms, the same as translateTime, so the slide-out finishes before the
        // window disappears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }

    /**
     * Builds the five grid entries and wires each grid position to its share route.
     */
    public void ShareData() {
        mShareData = new ArrayList<ShareData>();
        mShareData.add(new ShareData(R.mipmap.share_dodo, "多多社区"));
        mShareData.add(new ShareData(R.mipmap.share_weixi, "微信好友"));
        mShareData.add(new ShareData(R.mipmap.share_friends, "朋友圈"));
        mShareData.add(new ShareData(R.mipmap.share_qq, "QQ好友"));
        mShareData.add(new ShareData(R.mipmap.share_qzone, "QQ空间"));

        ShareAdapter mShareAdapter = new ShareAdapter(mContext, mShareData);
        mGridView.setAdapter(mShareAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Platform.ShareParams sp = new Platform.ShareParams();
                final Platform platform;
                String shareTitle = mshareData.getShare_title();
                String shareText = mshareData.getShare_text();
                // Limits the title to its first 20 characters and the text to its first 50; for
                // example a 25-character title is cut to 20 and a 40-character text is left as it
                // is.
                if (shareTitle.length() > 20) {
                    shareTitle = shareTitle.substring(0, 20);
                }
                if (shareText.length() > 50) {
                    shareText = shareText.substring(0, 50);
                }
                sp.setTitle(shareTitle);
                sp.setText(shareText);
                sp.setImageUrl (mshareData.getShare_img_url());
                sp.setUrl (mshareData.getShare_url());
                sp.setTitleUrl(mshareData.getShare_title_url());
                // Positions 1 and 2 mark the share as a web page; positions 3 and 4 send the same
                // parameters without setting a share type.
                switch (position) {

                    // This route ignores sp and goes through the app's own server instead of
                    // ShareSDK.
                    case 0:
                        shareVideo();
                        break;

                    case 1:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        // Registering this window means the platform's result arrives in
                        // onComplete, onError or onCancel below.
                        platform.setPlatformActionListener(SharePopupWindow.this);
                        platform.share(sp);
                        break;

                    case 2:
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        platform.setPlatformActionListener(SharePopupWindow.this);
                        platform.share(sp);

                        break;

                    case 3:
                        platform = ShareSDK.getPlatform(QQ.NAME);
                        platform.setPlatformActionListener(SharePopupWindow.this);
                        platform.share(sp);
                        break;

                    case 4:
                        platform = ShareSDK.getPlatform(QZone.NAME);
                        platform.setPlatformActionListener(SharePopupWindow.this);
                        platform.share(sp);
                        break;

                    case 5:
                        platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                        platform.setPlatformActionListener(SharePopupWindow.this);
                        platform.SSOSetting(false);
                        platform.share(sp);
                        break;

                }
                // Runs right after the share is started for every position, so the sheet closes
                // without waiting for the result; later callbacks still reach handler, which only
                // uses mContext.
                dismiss();

            }
        });
    }
    /**
     * Created when the window is built, so its messages run on the thread that constructed it;
     * codes 1, 2 and 3 stand for success, cancel and error, matching the three listener callbacks.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success the shared article and column ids are passed to dodoShare with
                    // OTHER_SHARE_TYPE before the toast is shown.
                    dodoShare(mshareData.getShare_articel_id(), mshareData.getShare_column_id(), OTHER_SHARE_TYPE);
                    Toast.makeText(mContext.getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(mContext.getApplicationContext(), "取消分享", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    // The error toast appends msg.obj, which onError fills with the throwable's
                    // message.
                    Toast.makeText(mContext.getApplicationContext(), "分享失败" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 3;
        // The message text travels in msg.obj so handler can show it in the failure toast.
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);

    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(2);
    }

    public void dodoShare(String articleId, String colunmId, int type) {
    }

    /**
     * Posts the video id to the share endpoint and reports the server's answer as a toast.
     */
    private void shareVideo() {
        String url = "http://wxt.example/sapi/share";
        Map<String, String> map = new HashMap<>();
        map.put("video_id", mVideoId);

        HttpUtils.post(mContext, url, map, new MyStringCallback(mContext) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // The reply is parsed as a JSONObject first, so a body that is not JSON ends
                    // in the JSONException branch; the typed parse below runs only when
                    // HttpUtils.checkMsg returns true.
                    if (HttpUtils.checkMsg(mContext, new JSONObject(response))) {
                        BaseRet<UniversalData> ret = null;
                        System.out.println("response=" + response);
                        ret = new Gson().fromJson(response.toString(), new TypeToken<BaseRet<UniversalData>>() {
                        }.getType());
                        if (ret != null && ret.getData() != null) {
                            // Either way the toast shows the server's own message, so success and
                            // failure differ only in that text.
                            if (ret.getData().getType().equals("success")) {
                                ToastUtil.show(mContext, ret.getData().getMessage());
                            } else {
                                ToastUtil.show(mContext, ret.getData().getMessage());
                            }
                        } else {
                            // Covers a reply that parsed to nothing or carried no data object.
                            ToastUtil.show(mContext, "分享失败,数据异常");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.network_anomaly);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Called for request failures, not for replies that arrive but fail to parse.
                ToastUtil.show(mContext, R.string.communication_failure);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
}
}
