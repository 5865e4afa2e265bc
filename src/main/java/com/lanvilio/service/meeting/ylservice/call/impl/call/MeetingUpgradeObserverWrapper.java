/*
 * Adapts native meeting upgrade events into overridable Java hooks. The observer built by
 * getNativeObserver logs each event through NoticeHelper under the wrapper's tag. It hands
 * NoticeHelper a lambda that calls the matching hook, onUpgradeMeeting or onUpgradeFinished; both
 * are empty here, so subclasses override the ones they need. initialize and unInitialize add and
 * remove that observer with MeetingUpgrade, so they belong in pairs.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.call;

import com.lanvilio.aqua.meeting_upgrade.MeetingUpgrade;
import com.lanvilio.aqua.meeting_upgrade.MeetingUpgradeObserver;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public class MeetingUpgradeObserverWrapper extends AbsMeetingObserverWrapper<MeetingUpgradeObserver> {

     @Override
     protected MeetingUpgradeObserver getNativeObserver() {
         return new MeetingUpgradeObserver() {
             @Override
             public void onUpgradeMeeting(final int phoneId, final String meetingNumber,
                                          final String meetingPassword) {
                 // The password is shown as *** in the log text, while the real value still
                 // reaches the hook.
                 NoticeHelper.executeNote(MeetingUpgradeObserverWrapper.this.mWrapperHelper.getTag(),
                         "onUpgradeMeeting", "phoneId " + phoneId + ",meetingNumber " + meetingNumber
                         + ",meetingPassword ***",
                         () -> MeetingUpgradeObserverWrapper.this
                                 .onUpgradeMeeting(phoneId, meetingNumber, meetingPassword));
             }

             @Override
             public void onUpgradeFinished(final int phoneId, final int newTalkId, final int bizCode, final String reason) {
                 // bizCode and reason are wrapped once into a BizCodeModel, which is used both in
                 // the log text and as the hook argument.
                 BizCodeModel bizModel = BizCodeModel.create(bizCode, reason);
                 NoticeHelper.executeNote(MeetingUpgradeObserverWrapper.this.mWrapperHelper.getTag(),
                         "onUpgradeFinished", "phoneId " + phoneId + ",meetingTalkId " + newTalkId + ",bizCode " + bizModel,
                         () -> MeetingUpgradeObserverWrapper.this.onUpgradeFinished(phoneId, newTalkId, bizModel));
             }
         };
     }

     @Override
     public void initialize() {
         // Registers the inherited observer instance; unInitialize must remove this same instance.
         MeetingUpgrade.addObserver(mNativeObserver);
     }

     @Override
     public void unInitialize() {
         MeetingUpgrade.removeObserver(mNativeObserver);
     }

     public void onUpgradeMeeting(int phoneId, String meetingNumber, String meetingPwd) {

     }

     public void onUpgradeFinished(int phoneId, int newMeetingTalkId, BizCodeModel bizCodeModel) {

     }

 }
