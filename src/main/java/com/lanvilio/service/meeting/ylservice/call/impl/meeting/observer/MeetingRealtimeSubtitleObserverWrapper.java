/*
 * Turns native real-time subtitle callbacks into subclass callbacks that carry SubtitleEntity
 * lists instead of RealtimeSubtitleInfo objects. The anonymous observer converts each incoming
 * list through ModelUtil. It then gives mWrapperHelper.executeNotice the conference id, a label
 * and a lambda that calls the matching abstract method with the converted data. initialize
 * registers mNativeObserver with RealtimeSubtitle, and unInitialize removes it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitle;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitleInfo;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitleObserver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MeetingRealtimeSubtitleObserverWrapper
        extends AbsMeetingObserverWrapper<RealtimeSubtitleObserver> {

    @Override
    protected RealtimeSubtitleObserver getNativeObserver() {
        return new RealtimeSubtitleObserver() {
            @Override
            public void onRealtimeSubtitleRefresh(int confId, ArrayList<RealtimeSubtitleInfo> subtitle_infos) {
                super.onRealtimeSubtitleRefresh(confId, subtitle_infos);
                // Conversion runs here in the native callback, before executeNotice, so the lambda
                // captures only the converted list. The false flag is the only difference from the
                // translation path, which passes true.
                List<SubtitleEntity> infoList = ModelUtil.convertRealtimeSubtitleList(subtitle_infos, false);
                mWrapperHelper.executeNotice(confId, "onRealtimeSubtitleRefresh", () ->
                        MeetingRealtimeSubtitleObserverWrapper.this.onRealtimeSubtitleRefresh(confId, infoList));
            }

            @Override
            public void onSubtitleAvailableChanged(int confId, boolean oldVar, boolean newVar) {
                // Both values go into the detail string, e.g. old false and new true give "old =
                // false, new = true", and both are forwarded unchanged.
                String params = "old = " + oldVar + ", new = " + newVar;
                mWrapperHelper.executeNotice(confId, "onSubtitleAvailableChanged", params, () ->
                        MeetingRealtimeSubtitleObserverWrapper.this.onSubtitleAvailableChanged(confId, oldVar, newVar));
            }

            @Override
            public void onRealtimeSubtitleTranslationRefresh(int confId, ArrayList<RealtimeSubtitleInfo> subtitle_infos) {
                super.onRealtimeSubtitleTranslationRefresh(confId, subtitle_infos);
                // Same shape as the refresh path above, but with true as the conversion flag and
                // the translation callback as the target.
                List<SubtitleEntity> infoList = ModelUtil.convertRealtimeSubtitleList(subtitle_infos, true);
                mWrapperHelper.executeNotice(confId, "onRealtimeSubtitleTranslationRefresh", () ->
                        MeetingRealtimeSubtitleObserverWrapper.this.onRealtimeSubtitleTranslationRefresh(confId, infoList));
            }
        };
    }

    @Override
    public void initialize() {
        RealtimeSubtitle.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        // Removal is skipped when mNativeObserver is null, so in that case unInitialize does
        // nothing.
        if (null != mNativeObserver) {
            RealtimeSubtitle.removeObserver(mNativeObserver);
        }
    }

    public abstract void onRealtimeSubtitleRefresh(int meetingId, List<SubtitleEntity> subtitleList);

    public abstract void onSubtitleAvailableChanged(int confId, boolean oldVar, boolean newVar);

    public abstract void onRealtimeSubtitleTranslationRefresh(int meetingId, List<SubtitleEntity> subtitleList);

}
