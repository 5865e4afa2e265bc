/*
 * Result handler whose failure path carries an extra extendMsg string besides the code and
 * message.
 */
package com.lanvilio.aqua;

public abstract class CallbackEx<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailure(int bizCode, String message, String extendMsg);
}
