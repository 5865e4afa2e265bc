/*
 * Implements IMeetingUpgradeListener with empty bodies, so a subclass overrides only
 * onUpgradeMeeting or onUpgradeFinished.
 */
package com.lanvilio.service.phone.listener;

import com.lanvilio.base.utils.BizCodeModel;

public class MeetingUpgradeLsnrAdpater implements IMeetingUpgradeListener {
    @Override
    public void onUpgradeMeeting(int type, String version, String url) {

    }

    @Override
    public void onUpgradeFinished(int type, int result, BizCodeModel codeModel) {

    }
}
