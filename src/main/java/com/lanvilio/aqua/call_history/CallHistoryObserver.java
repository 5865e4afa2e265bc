package com.lanvilio.aqua.call_history;

import java.util.ArrayList;

/**
 * All callbacks are empty defaults, so a subclass overrides only what it handles. Teams records
 * have their own added, deleted and cleared events but no updated event.
 */
public class CallHistoryObserver {
    /**
     * 当发生通话记录load完成的回调
     */
    public void onCallRecordLoaded() {
    }

    /**
     * 当发生通话记录新增的回调
     *
     * @param callRecordInfo 返回通话记录的信息
     */
    public void onCallRecordAdded(CallRecordInfo callRecordInfo) {
    }

    /**
     * 当发生通话记录更新的回调
     *
     * @param callRecordInfo 返回通话记录的信息
     */
    public void onCallRecordUpdated(CallRecordInfo callRecordInfo) {
    }

    /**
     * 当发生通话记录删除的回调
     *
     * @param ids 返回通话记录的id
     */
    public void onCallRecordDeleted(ArrayList<Integer> ids) {
    }

    /**
     * 当发生通话记录清空的回调
     */
    public void onCallRecordCleared() {
    }

    /**
     * 当发生Teams通话记录新增的回调
     *
     * @param callRecordInfo 返回通话记录的信息
     */
    public void onTeamsCallRecordAdded(TeamsCallRecordInfo callRecordInfo) {
    }

    /**
     * 当发生Teams通话记录删除的回调
     *
     * @param ids 返回通话记录的id
     */
    public void onTeamsCallRecordDeleted(ArrayList<Integer> ids) {
    }

    /**
     * 当发生Teams通话记录清空的回调
     */
    public void onTeamsCallRecordCleared() {
    }

    /**
     * 通话记录未读条数的回调
     */
    public void onCallRecordUnread(int unread) {
    }
}
