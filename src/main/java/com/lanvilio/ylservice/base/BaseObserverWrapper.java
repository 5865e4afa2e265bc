/*
 * Base for wrappers around a native observer; getNativeObserver is called during field
 * initialization, before subclass fields are set.
 */
package com.lanvilio.ylservice.base;

public abstract class BaseObserverWrapper<NativeObserver> {

    protected String mTag;
    protected NativeObserver mNativeObserver = getNativeObserver();

    protected abstract NativeObserver getNativeObserver();

    public abstract void initialize();

    public abstract void unInitialize();

    public void setTag(String tag) {
        mTag = tag;
    }
}
