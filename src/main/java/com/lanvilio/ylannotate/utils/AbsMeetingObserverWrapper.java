/*
 * Adds a NoticeHelper to the observer wrapper base and forwards tag and cid values to it, keeping
 * the helper's tag in step with mTag.
 */
package com.lanvilio.ylannotate.utils;

import com.lanvilio.ylannotate.log.NoticeHelper;

public abstract class AbsMeetingObserverWrapper<NativeObserver> extends BaseObserverWrapper<NativeObserver> {

    protected final NoticeHelper mWrapperHelper = new NoticeHelper();

    @Override
    public void setTag(String tag) {
        super.setTag(tag);
        mWrapperHelper.setTag(tag);
    }

    public void setCid(int cid) {
        if (mWrapperHelper != null) {
            mWrapperHelper.setCid(cid);
        }
    }


}
