/*
 * Relays meeting-upgrade callbacks to two no-op hooks: an upgrade request carrying the phone id,
 * meeting number and password, and an upgrade result whose code and message are wrapped in a
 * BizCodeModel. Each logs a note under the current tag first, and MeetingUpgrade adds and removes
 * the observer.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.meeting_upgrade.MeetingUpgrade;
import com.lanvilio.aqua.meeting_upgrade.MeetingUpgradeObserver;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public class MeetingUpgradeObserverWrapper extends AbsNativeObserverWrapper<MeetingUpgradeObserver> {

    @Override
    protected MeetingUpgradeObserver getNativeObserver() {
        return new MeetingUpgradeObserver() {
            // The hook still receives the real password argument.
            @Override
            public void onUpgradeMeeting(int i, String s, String s1) {
                // the meeting password is masked in the note text
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onUpgradeMeeting","phoneId "+i+",meetingNumber "+s+",meetingPassword ***",() -> MeetingUpgradeObserverWrapper.this.onUpgradeMeeting(i, s, s1));
            }

            @Override
            public void onUpgradeFinished(int i, int i1,int bizCode, String message) {

                // The note text embeds the model's string form, and the hook receives the same
                // model object.
                BizCodeModel model = BizCodeModel.create(bizCode,message);
                NoticeHelper.executeNote(mWrapperHelper.getTag(),"onUpgradeFinished","phoneId "+i+",meetingTalkId "+i1+",bizCode "+model,() -> MeetingUpgradeObserverWrapper.this.onUpgradeFinished(i, i1,model));
            }

        };
    }

    @Override
    public void initialize() {
        MeetingUpgrade.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        MeetingUpgrade.removeObserver(mNativeObserver);
    }

    public void onUpgradeMeeting(int phoneId, String meetingNumber, String password) {

    }

    public void onUpgradeFinished(int phoneId, int meetingTalkId, BizCodeModel bizCodeModel) {

    }
}
