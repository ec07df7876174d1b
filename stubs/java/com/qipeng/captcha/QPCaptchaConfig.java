package com.qipeng.captcha;

import android.content.Context;

/**
 * Stand-in for QPCaptcha's settings of one check: where to show it, its look and whom to tell.
 */
public class QPCaptchaConfig {
    final Context context;
    final float alpha;
    final Object langPackModel;
    final boolean showLoadingView;
    final String lang;
    final QPCaptchaListener callback;

    private QPCaptchaConfig(Builder builder) {
        this.context = builder.context;
        this.alpha = builder.alpha;
        this.langPackModel = builder.langPackModel;
        this.showLoadingView = builder.showLoadingView;
        this.lang = builder.lang;
        this.callback = builder.callback;
    }

    public static class Builder {
        private final Context context;
        private float alpha = 0.5f;
        private Object langPackModel;
        private boolean showLoadingView;
        private String lang;
        private QPCaptchaListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** How dark the screen behind the captcha gets, 0 to 1. */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Own texts for the captcha; null keeps the built-in ones (this stand-in has only those). */
        public Builder setLangPackModel(Object langPackModel) {
            this.langPackModel = langPackModel;
            return this;
        }

        /** Whether a loading view shows while the captcha loads (here nothing has to load). */
        public Builder showLoadingView(boolean show) {
            this.showLoadingView = show;
            return this;
        }

        /** The captcha's language; this stand-in's texts are Chinese ("zh-cn"). */
        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder setCallback(QPCaptchaListener callback) {
            this.callback = callback;
            return this;
        }

        public QPCaptchaConfig build() {
            return new QPCaptchaConfig(this);
        }
    }
}
