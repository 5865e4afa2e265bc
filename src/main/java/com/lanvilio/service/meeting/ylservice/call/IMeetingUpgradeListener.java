/*
 * Callback pair for meeting upgrades. onUpgradeMeeting carries the talkId, meeting number and
 * password, and onUpgradeFinished carries the new talkId, a status and a BizCodeModel result.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.base.utils.BizCodeModel;

public interface IMeetingUpgradeListener {
    void onUpgradeMeeting(int talkId, String modelNum, String pwd);

    void onUpgradeFinished(int newTalkId, int status, BizCodeModel result);
}
