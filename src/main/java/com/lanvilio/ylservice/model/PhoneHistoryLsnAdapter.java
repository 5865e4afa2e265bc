/*
 * Implements IPhoneHistoryListener with empty bodies for the unread count, record load, add,
 * update, delete, clear and missed-call callbacks, so a subclass overrides only the events it
 * needs. Each method ignores its arguments and returns with no side effect.
 */
package com.lanvilio.ylservice.model;

import com.lanvilio.ylservice.listener.IPhoneHistoryListener;

import java.util.List;

public class PhoneHistoryLsnAdapter implements IPhoneHistoryListener {

    @Override
    public void onGetPhoneCallRecordUnread(int unreadCount) {

    }

    @Override
    public void onCallRecordLoaded() {
    }

    @Override
    public void onCallRecordAdded(PhoneCallRecordEntity entity) {
    }

    @Override
    public void onCallRecordUpdated(PhoneCallRecordEntity entity) {
    }

    @Override
    public void onPhoneCallRecordDeleted(List<Integer> recordIds) {

    }

    @Override
    public void onPhoneCallRecordClear() {

    }

    @Override
    public void onTeamsCallRecordDeleted(List<Integer> recordIds) {

    }

    @Override
    public void onTeamsCallRecordClear() {
    }

    @Override
    public void missCallCountChange() {

    }
}
