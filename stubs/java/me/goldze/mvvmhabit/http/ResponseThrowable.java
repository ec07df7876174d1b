package me.goldze.mvvmhabit.http;

/**
 * Stand-in for MVVMHabit's request failure: what {@code RxUtils.exceptionTransformer} turns every
 * failed request into. {@link #message} is the text shown to the user: the server's errmsg when
 * the envelope's errcode is not 0, else a short description of the network failure.
 */
public class ResponseThrowable extends Exception {
    public String message;

    public ResponseThrowable(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }
}
