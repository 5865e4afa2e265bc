/*
 * Holds one native observer, built once in the constructor, and a NoticeHelper carrying the
 * settable cid and tag; subclasses register that observer in initialize and remove it in
 * unInitialize.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.ylservice.call.helper.NoticeHelper;

public abstract class AbsNativeObserverWrapper<NativeObserver> {

    protected final NoticeHelper mWrapperHelper = new NoticeHelper();
    protected NativeObserver mNativeObserver;

    public AbsNativeObserverWrapper() {
        // This runs before subclass field initializers, so getNativeObserver must not depend on
        // subclass instance fields.
        mNativeObserver = getNativeObserver();
    }


    public void setCid(int cid) {
        mWrapperHelper.setCid(cid);
    }

    public void setTag(String tag) {
        mWrapperHelper.setTag(tag);
    }

    protected abstract NativeObserver getNativeObserver();

    public abstract void initialize();

    public abstract void unInitialize();

}
