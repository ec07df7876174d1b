package me.goldze.mvvmhabit.http;

/**
 * Stand-in for MVVMHabit's response envelope, in the shape this app's server sends:
 * {@code {"errcode":0,"errmsg":"...","data":...}}; errcode 0 is success.
 */
public class BaseResponse<T> {
    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
