package com.lanvilio.ylservice.listener;

import com.lanvilio.ylservice.model.PhoneCallRecordEntity;

import java.util.List;

/**
 * All nine callbacks are abstract, so every implementor must provide each one. The Teams clear and
 * delete events arrive separately from the phone record ones.
 */
public interface IPhoneHistoryListener {

    /**
     * 通话记录准备完毕回调
     */
    void onCallRecordLoaded();

    /**
     * 获取未读数变化回调
     *
     * @param unreadCount 未读数
     */
    void onGetPhoneCallRecordUnread(int unreadCount);

    /**
     * 未接来电数变化
     */
    void missCallCountChange();

    /**
     * 添加通话记录 回调
     *
     * @param record 添加记录详情信息
     */
    void onCallRecordAdded(PhoneCallRecordEntity record);

    /**
     * 更新通话记录 回调
     *
     * @param record 修改记录详情信息
     */
    void onCallRecordUpdated(PhoneCallRecordEntity record);

    /**
     * 删除记录 回调
     *
     * @param callLogIds 被删除的记录id
     */
    void onPhoneCallRecordDeleted(List<Integer> callLogIds);

    /**
     * 清空记录 回调
     */
    void onPhoneCallRecordClear();

    /**
     * Teams清空记录 回调
     */

    void onTeamsCallRecordClear();

    /**
     * Teams删除记录 回调
     *
     * @param callLogIds 被删除的记录id
     */

    void onTeamsCallRecordDeleted(List<Integer> callLogIds);
}
