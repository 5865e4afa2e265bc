/*
 * Result handler with a String payload on success and a code with a message on failure.
 */
package com.lanvilio.aqua;

public abstract class PluginCallback {
    public abstract void onSuccess(String data);

    public abstract void onFailure(int bizCode, String message);
}
