/*
 * Base for meeting event wrappers: subclasses build a native observer, register it in initialize,
 * remove it in unInitialize, and route events through the shared NoticeHelper.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.ylservice.call.helper.NoticeHelper;

public abstract class AbsMeetingObserverWrapper<NativeObserver> {

    protected final NoticeHelper mWrapperHelper = new NoticeHelper();
    protected NativeObserver mNativeObserver;

    protected abstract NativeObserver getNativeObserver();

    public abstract void initialize();

    public abstract void unInitialize();

    public AbsMeetingObserverWrapper(){
        // Runs before subclass field initializers, so getNativeObserver must not read subclass
        // fields.
        mNativeObserver = getNativeObserver();
    }

    public void setCid(int cid){
        mWrapperHelper.setCid(cid);
    }

    public void setTag(String tag){
        mWrapperHelper.setTag(tag);
    }
}
