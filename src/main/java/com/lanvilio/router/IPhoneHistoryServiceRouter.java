/*
 * ARouter provider contract for a call-history service, which callers look up by PATH.
 * resetCallRecordUnread reports its result through a BizCodeCallback instead of returning a value.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;

public interface IPhoneHistoryServiceRouter extends IProvider {

    String PATH = "/calllog/service";

    void initialize();
    void unInitialize();
    void notifyUnreadCountChange();
    void clearCurAccountPhoneHistory();
    void resetCallRecordUnread(BizCodeCallback<Void> callback);
}
