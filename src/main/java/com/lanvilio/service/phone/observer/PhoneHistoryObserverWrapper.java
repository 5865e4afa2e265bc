/*
 * Extends the call-history observer directly and turns its callbacks into calls on abstract hooks,
 * each wrapped in NoticeHelper.executeNote under the fixed tag and a note-name constant. Added and
 * updated records are converted to PhoneCallRecordEntity before the note, while deleted ids and
 * unread counts pass through unchanged.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.call_history.CallHistoryObserver;
import com.lanvilio.aqua.call_history.CallRecordInfo;
import com.lanvilio.aqua.call_history.TeamsCallRecordInfo;
import com.lanvilio.service.phone.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.NoticeHelper;
import com.lanvilio.ylservice.model.PhoneCallRecordEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class PhoneHistoryObserverWrapper extends CallHistoryObserver {

    /**
     * These note names mostly equal the name of the hook each lambda calls.
     */
    public static final String ON_CALL_RECORD_UPDATED = "onCallRecordUpdated";
    public static final String ON_CALL_RECORD_ADDED = "onCallRecordAdded";
    public static final String ON_CALL_RECORD_DELETED = "onPhoneCallRecordDeleted";
    public static final String ON_PHONE_CALL_RECORD_CLEAR = "onPhoneCallRecordClear";
    public static final String ON_PHONE_CALL_RECORD_UNREAD = "onGetPhoneCallRecordUnread";
    public static final String ON_TEAMS_CALL_RECORD_ADDED = "onTeamsCallRecordAdded";
    public static final String ON_TEAMS_CALL_RECORD_DELETED = "onTeamsCallRecordDeleted";
    public static final String ON_TEAMS_CALL_RECORD_CLEAR = "onTeamsCallRecordClear";
    public static final String TAG = "PhoneHistoryService";


    @Override
    public void onTeamsCallRecordAdded(TeamsCallRecordInfo teamsCallRecordInfo) {

    }

    @Override
    public void onTeamsCallRecordDeleted(ArrayList<Integer> ids) {
        // cast selects the abstract List overload instead of this method
        NoticeHelper.executeNote(TAG, ON_TEAMS_CALL_RECORD_DELETED, () -> onTeamsCallRecordDeleted((List<Integer>) ids));
    }

    @Override
    public void onTeamsCallRecordCleared() {
        // The lambda calls the abstract onTeamsCallRecordClear, not this native
        // onTeamsCallRecordCleared.
        NoticeHelper.executeNote(TAG, ON_TEAMS_CALL_RECORD_CLEAR, () -> onTeamsCallRecordClear());
    }

    @Override
    public void onCallRecordAdded(CallRecordInfo info) {
        // Conversion runs on the callback thread before the note. The lambda's call resolves to
        // the abstract onCallRecordAdded because record is a PhoneCallRecordEntity, not a
        // CallRecordInfo.
        PhoneCallRecordEntity record = ModelUtil.convert(info);
        NoticeHelper.executeNote(TAG, ON_CALL_RECORD_ADDED, () -> onCallRecordAdded(record));
    }

    @Override
    public void onCallRecordUpdated(CallRecordInfo info) {
        // Uses the same conversion and overload resolution as for added records.
        PhoneCallRecordEntity record = ModelUtil.convert(info);
        NoticeHelper.executeNote(TAG, ON_CALL_RECORD_UPDATED, () -> onCallRecordUpdated(record));
    }

    @Override
    public void onCallRecordDeleted(ArrayList<Integer> ids) {
        // No cast is needed here because the hook has a different name, onPhoneCallRecordDeleted,
        // and it takes the ArrayList as a List.
        NoticeHelper.executeNote(TAG, ON_CALL_RECORD_DELETED, () -> onPhoneCallRecordDeleted(ids));
    }

    @Override
    public void onCallRecordCleared() {
        NoticeHelper.executeNote(TAG, ON_PHONE_CALL_RECORD_CLEAR, () -> onPhoneCallRecordClear());
    }

    @Override
    public void onCallRecordUnread(int num) {
        // num is forwarded unchanged.
        NoticeHelper.executeNote(TAG, ON_PHONE_CALL_RECORD_UNREAD, () -> onGetPhoneCallRecordUnread(num));
    }


    /**
     * These abstract overloads share names with native callbacks and differ only by parameter
     * type, so overrides must use the exact signatures shown.
     */
    protected abstract void onCallRecordUpdated(PhoneCallRecordEntity record);

    protected abstract void onCallRecordAdded(PhoneCallRecordEntity record);

    protected abstract void onTeamsCallRecordDeleted(List<Integer> ids);

    protected abstract void onTeamsCallRecordClear();

    protected abstract void onGetPhoneCallRecordUnread(int num);

    protected abstract void onPhoneCallRecordClear();

    protected abstract void onPhoneCallRecordDeleted(List<Integer> ids);

}
