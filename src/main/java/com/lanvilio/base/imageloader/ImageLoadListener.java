package com.lanvilio.base.imageloader;

/**
 * Told when an image load ends. onFail gets a code such as SimpleImageLoaderUtils.DEFAULT_FAIL.
 */
public interface ImageLoadListener {
    void onSuccess();

    default void onFail(int code) {
    }
}
