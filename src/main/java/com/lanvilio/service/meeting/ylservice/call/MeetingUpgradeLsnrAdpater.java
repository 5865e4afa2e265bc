/*
 * Implements both meeting upgrade callbacks as no-ops, so a subclass can override only the one it
 * needs.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.base.utils.BizCodeModel;

public class MeetingUpgradeLsnrAdpater implements IMeetingUpgradeListener {

    @Override
    public void onUpgradeMeeting(int cid, String old_id, String new_id) {
    }

    @Override
    public void onUpgradeFinished(int cid, int code, BizCodeModel bizCodeModel) {
    }

}
