package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ShareSDK's share target (WeChat, QQ, Weibo ...). Sharing goes through the target's
 * own client app, and this device has none of them: {@link #share} answers through the listener's
 * onError with a reason naming the missing client, on the main thread, the way ShareSDK answers
 * on a phone without that app. Nothing is sent anywhere.
 */
public abstract class Platform {
    /** Share type: a web page (title, text, image and link). */
    public static final int SHARE_WEBPAGE = 4;
    /** The action number passed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final int sortId;
    private final String clientName;
    private PlatformActionListener listener;

    protected Platform(String name, int sortId, String clientName) {
        this.name = name;
        this.sortId = sortId;
        this.clientName = clientName;
    }

    public int getSortId() {
        return sortId;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Whether to share through the client app (true is ShareSDK's own default) or through the web
     * page; kept, but no client app and no web share is there on this device.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, ACTION_SHARE,
                        new IllegalStateException(clientName + "客户端未安装，无法分享到" + name));
            }
        });
    }

    /**
     * What to share. The fields are kept with the request; with no client app they go nowhere.
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
