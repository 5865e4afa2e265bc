package com.lanvilio.aqua.call_history2;

/**
 * Every callback has an empty body, so a subclass overrides only the events it needs.
 */
public class CallHistory2Observer {
    /**
     * 未读数发生变化
     *
     * @param unReadNum 最新的未读数
     */
    public void onUnReadNumChanged(int unReadNum) {
    }

    /**
     * 新增未接来电
     *
     * @param missedCallRecord 最新的未接来电
     */
    public void onMissedCallRecordAdded(CallRecordInfo2 missedCallRecord) {
    }

    /**
     * 通话记录发生变化
     */
    public void onCallRecordInfoChanged() {
    }


}
