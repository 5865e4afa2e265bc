/*
 * Implements the phone history service contract without doing any work. Every void method ignores
 * its arguments and never invokes a given callback, while the two methods that return values
 * return fixed ones.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallLogGroup;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.IPhoneHistoryListener;
import com.lanvilio.ylservice.model.CallLog;

import java.util.List;

public class EmptyPhoneHistoryService extends AbsService implements IPhoneHistoryService {
    @Override
    public void initialize() {

    }

    @Override
    public void unInitialize() {

    }

    /**
     * Reports not initialized even after initialize, because initialize keeps no state.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void addListener(IPhoneHistoryListener listener) {

    }

    @Override
    public void removeListener(IPhoneHistoryListener listener) {

    }

    @Override
    public void getCallRecordUnread(BizCodeCallback<Integer> callback) {

    }

    @Override
    public void notifyUnreadCountChange() {

    }

    @Override
    public void clearCallRecord(BizCodeCallback<Void> callback) {

    }

    @Override
    public void deleteCallRecord(int itemId, BizCodeCallback<Void> callback) {

    }

    @Override
    public void clearCurAccountPhoneHistory() {

    }

    /**
     * Returns 0 without storing anything; an updatePhoneHistory call afterwards likewise changes
     * nothing.
     */
    @Override
    public long insertPhoneHistory(CallLog history) {
        return 0;
    }

    @Override
    public void updatePhoneHistory(CallLog history) {

    }

    /**
     * The callback is never called, so callers receive no history list, empty or otherwise.
     */
    @Override
    public void getAllHistories(CallBack<List<CallLogGroup>, BizCodeModel> back) {

    }

    @Override
    public void resetCallRecordUnread(BizCodeCallback<Void> callback) {

    }
}
