package com.mob.secverify.common.exception;

/**
 * Stand-in for SecVerify's failure: the message says why one-click login could not be done.
 */
public class VerifyException extends Exception {

    public VerifyException(String message) {
        super(message);
    }
}
