/*
 * Holds a native observer, obtained once from getNativeObserver while this base constructor runs
 * and so before subclass field initializers, plus a tag; subclasses supply initialize and
 * unInitialize.
 */
package com.lanvilio.ylannotate.utils;

public abstract class BaseObserverWrapper<NativeObserver> {

    /**
     * native观察者
     */
    protected NativeObserver mNativeObserver;

    protected String mTag;

    public BaseObserverWrapper() {
        mNativeObserver = getNativeObserver();

    }

    public abstract void initialize();

    protected abstract NativeObserver getNativeObserver();

    public abstract void unInitialize();

    public void setTag(String tag) {
        this.mTag = tag;
    }
}
