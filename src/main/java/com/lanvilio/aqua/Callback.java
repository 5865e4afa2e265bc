/*
 * Result handler: success receives the data, failure receives a business code and a message.
 */
package com.lanvilio.aqua;

public abstract class Callback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailure(int bizCode, String message);
}
