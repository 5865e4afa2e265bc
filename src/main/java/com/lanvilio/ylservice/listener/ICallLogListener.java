package com.lanvilio.ylservice.listener;

import com.lanvilio.ylservice.model.CallLog2;

/**
 * CallLogLsnAdapter implements all three methods as empty bodies, for listeners that need only
 * some of them.
 */
public interface ICallLogListener {

    /**
     * 新增未接来电
     *
     * @param callLog 新增的未接来电记录
     */
    void onMissCallAdd(CallLog2 callLog);

    /**
     * 未接来电数变化
     *
     * @param newMissedCount 新的未接来电数
     */
    void onMissCallUnreadCountChange(int newMissedCount);

    /**
     * 通话记录变化
     */
    void onCallRecordsChange();

}
