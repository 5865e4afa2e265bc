/*
 * Relays native meeting-recording callbacks to subclasses as entity objects. Only cloud and
 * polymeric record state changes reach abstract methods. Each of them converts the native object
 * through ModelUtil, then passes executeNotice the conference id, a label, the converted entity as
 * detail and a lambda to the subclass method. The other overrides here only call super. initialize
 * registers mNativeObserver on MeetingRecord, and unInitialize removes it when it is non-null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_record.MeetingRecord;
import com.lanvilio.aqua.meeting_record.MeetingRecordObserver;
import com.lanvilio.aqua.meeting_record.PolymericRecordState;
import com.lanvilio.aqua.meeting_record.RecordInfo;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

public abstract class MeetingRecordObserverWrapper extends AbsMeetingObserverWrapper<MeetingRecordObserver> {

    @Override
    protected MeetingRecordObserver getNativeObserver() {
        return new MeetingRecordObserver() {
            @Override
            public void onLocalRecordStateChanged(int confId, int state, int code, String reason) {
                super.onLocalRecordStateChanged(confId, state, code, reason);

            }

            @Override
            public void onCloudRecordStateChanged(int confId, RecordInfo info) {
                // The entity is built before executeNotice, so the same instance is both the
                // logged detail and the argument the subclass receives.
                RecordInfoEntity infoEntity = ModelUtil.convert(info);
                mWrapperHelper.executeNotice(confId, "onCloudRecordStateChanged", infoEntity, () ->
                        MeetingRecordObserverWrapper.this.onCloudRecordStateChanged(confId, infoEntity));
            }

            @Override
            public void onPolymericRecordStateChanged(int confId, PolymericRecordState state, int code, String msg) {
                PolymericRecordEntity infoEntity = ModelUtil.convert(state);
                // code and msg are folded into one BizCodeModel for the subclass. Only infoEntity
                // is passed as the notice detail, so code and msg reach the subclass solely
                // through result.
                BizCodeModel result = new BizCodeModel(code, msg);
                mWrapperHelper.executeNotice(confId, "onPolymericRecordStateChanged", infoEntity, () ->
                        MeetingRecordObserverWrapper.this.onPolymericRecordStateChanged(confId, infoEntity, result));
            }


            @Override
            public void onRecordStart(int i, String s, String s1, long l) {
                super.onRecordStart(i, s, s1, l);
            }

            @Override
            public void onRecordStop(int i) {
                super.onRecordStop(i);
            }
        };
    }

    @Override
    public void initialize() {
        MeetingRecord.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        if (null != mNativeObserver) {
            // Guarded by the null check, so unInitialize does nothing when no native observer
            // exists.
            MeetingRecord.removeObserver(mNativeObserver);
        }
    }

    public abstract void onCloudRecordStateChanged(int meetingId, RecordInfoEntity infoEntity);

    public abstract void onPolymericRecordStateChanged(int meetingId, PolymericRecordEntity infoEntity, BizCodeModel result);
}
