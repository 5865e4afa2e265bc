/*
 * Extends the call-history observer directly rather than the wrapper base, so it has no cid, no
 * tag setter and no initialize step. Each callback hands a fixed note name and a forwarding lambda
 * to NoticeHelper.executeNote, and three abstract hooks do the real handling.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.call_history2.CallHistory2Observer;
import com.lanvilio.aqua.call_history2.CallRecordInfo2;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public abstract class CallLogObserverWrapper extends CallHistory2Observer {
    /**
     * Note names that label each forwarded callback in NoticeHelper.
     */
    private static final String ON_PHONE_CALL_RECORD_UPDATE = "onCallRecordInfoChanged";
    private static final String ON_PHONE_CALL_RECORD_UNREAD = "onUnReadNumChanged";
    private static final String ON_PHONE_MISSED_CALL_RECORD_ADD = "onMissedCallRecordAdded";

    public static final String TAG = "CallLogObserverWrapper";

    @Override
    public void onCallRecordInfoChanged() {
        NoticeHelper.executeNote(TAG, ON_PHONE_CALL_RECORD_UPDATE, this::onPhoneCallRecordUpdate);
    }

    @Override
    public void onUnReadNumChanged(int unReadNum) {
        // The lambda captures unReadNum, so the hook sees the count from this call.
        NoticeHelper.executeNote(TAG, ON_PHONE_CALL_RECORD_UNREAD, () -> onPhoneCallRecordUnread(unReadNum));
    }

    @Override
    public void onMissedCallRecordAdded(CallRecordInfo2 callRecordInfo2) {
        // The record is forwarded as received, without conversion.
        NoticeHelper.executeNote(TAG, ON_PHONE_MISSED_CALL_RECORD_ADD, () -> onPhoneMissedCallRecordAdd(callRecordInfo2));
    }


    protected abstract void onPhoneCallRecordUpdate();

    protected abstract void onPhoneCallRecordUnread(int unReadNum);

    protected abstract void onPhoneMissedCallRecordAdd(CallRecordInfo2 callRecordInfo2);

}
