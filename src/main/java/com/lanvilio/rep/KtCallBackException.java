package com.lanvilio.rep;

/**
 * Thrown from the coroutine wrappers of this package when the wrapped callback reports a failure;
 * the message carries the failure.
 */
public class KtCallBackException extends Exception {
    public KtCallBackException(String message) {
        super(message);
    }
}
