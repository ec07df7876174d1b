package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

/**
 * Stand-in for SecVerify's answer to one-click login: a result to check with the server, a
 * failure, the user choosing another way to log in, or the user closing the page.
 */
public interface VerifyCallback {

    void onComplete(VerifyResult verifyResult);

    void onFailure(VerifyException e);

    void onOtherLogin();

    void onUserCanceled();
}
