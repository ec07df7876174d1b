package com.qipeng.captcha;

/**
 * Stand-in for QPCaptcha's result listener.
 */
public interface QPCaptchaListener {

    /** The captcha is on screen. */
    void onLoaded();

    /** Passed; the argument is the validate token of this pass. */
    void onSuccess(String validate);

    /** Not passed this time; the captcha stays up for another try. */
    void onFail(String msg);

    /** The captcha could not be shown. */
    void onError(String msg);

    /** The user closed the captcha. */
    void onCancel();
}
