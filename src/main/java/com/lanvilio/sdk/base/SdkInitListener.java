package com.lanvilio.sdk.base;

/**
 * Result of {@link com.lanvilio.sdk.api.LanvilioSdk#initSdk}.
 */
public interface SdkInitListener {
    void onSuccess();

    void onFailure();
}
