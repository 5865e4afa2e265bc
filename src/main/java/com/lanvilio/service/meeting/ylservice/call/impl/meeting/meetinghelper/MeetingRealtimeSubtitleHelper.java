/*
 * Tracks whether realtime subtitles are available for one meeting and relays subtitle events to
 * the dispatcher. The observer wrapper forwards subtitle and translation lists and refreshes the
 * cached availability flag when the server pushes a change. initialize seeds that flag with a
 * synchronous query. setSubtitleAvailable writes the flag to the server and updates the cache only
 * when the returned code is 900200. isSubtitleAvailable always queries the server again and never
 * reads or updates the cache.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitle;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitleObserver;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingRealtimeSubtitleObserverWrapper;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.List;

public class MeetingRealtimeSubtitleHelper extends BaseMeetingHelper<RealtimeSubtitleObserver> {
    private static final String TAG = "MeetingRealtimeSubtitleHelper";
    /**
     * 服务端返回的实时字幕是否可用
     */
    private boolean mIsSubtitleAvailable = false;

    public MeetingRealtimeSubtitleHelper(MeetingMessageDispatcher dispatcher, String cid, MeetingHandlerWrapperWrapper meetingHandler) {
        super(dispatcher, cid, meetingHandler);
    }

    @Override
    protected AbsMeetingObserverWrapper<RealtimeSubtitleObserver> getListenerWrapper() {
        // Server pushes reach this helper only through these callbacks, and each one forwards to
        // mDispatcher; translation lists go to onRealtimeSubtitleTranslateRefresh.
        return new MeetingRealtimeSubtitleObserverWrapper() {
            @Override
            public void onRealtimeSubtitleRefresh(int cid, List<SubtitleEntity> list) {
                mDispatcher.onRealtimeSubtitleRefresh(cid, list);
            }

            @Override
            public void onSubtitleAvailableChanged(int cid, boolean isEnabled, boolean isAvailable) {
                // Only isAvailable is cached here; isEnabled is passed on to the dispatcher but
                // not stored.
                mIsSubtitleAvailable = isAvailable;
                mDispatcher.onSubtitleAvailableChanged(cid, isEnabled, isAvailable);
            }

            @Override
            public void onRealtimeSubtitleTranslationRefresh(int cid, List<SubtitleEntity> list) {
                mDispatcher.onRealtimeSubtitleTranslateRefresh(cid, list);
            }
        };
    }

    @Override
    public void initialize() {
        super.initialize();

        // Seeds the cache before any availability push arrives; a failed or empty query leaves it
        // false.
        mIsSubtitleAvailable = getSubtitleAvailable();
    }

    private boolean getSubtitleAvailable() {
        Response<Boolean> mResponse = RealtimeSubtitle.getSubtitleAvailable(mCid);
        int resultCode = mResponse.getBizCode();
        // The flag is true only when bizCode is 900200 and the data is a non-null true. The null
        // check keeps a null Boolean from being unboxed, so code 900200 with null data gives
        // false.
        boolean isAvailable = resultCode == 900200
                && mResponse.getData() != null && mResponse.getData();
        YLogHelper.Get.logI(TAG, "getSubtitleAvailable", "bizCode:" + resultCode + ", isAvailable:" + isAvailable);
        return isAvailable;
    }

    public void setSubtitleAvailable(boolean isAvailable) {
        // This is a synchronous write, so the cache and listeners change only after the server has
        // answered.
        Response<Void> response = RealtimeSubtitle.setSubtitleAvailable(mCid, isAvailable);
        int resultCode = response.getBizCode();
        // With any other code the cached value and the dispatcher are left alone, and only the
        // current cached value is logged.
        if (resultCode == 900200) {
            mIsSubtitleAvailable = isAvailable;
            mDispatcher.onSubtitleAvailable(isAvailable);
            logISet("setSubtitleAvailable", "bizCode:" + resultCode + ", isAvailable:" + isAvailable);
        } else {
            YLogHelper.Set.logI(TAG, "setSubtitleAvailable", "bizCode:" + resultCode + "mIsSubtitleAvailable:" + mIsSubtitleAvailable);
        }
    }

    /**
     * @return 返回服务端实时字幕是否可用
     */
    public boolean isSubtitleAvailable() {
        // Checks the response with isSuccess() instead of comparing bizCode to 900200, and the
        // result is not written back to mIsSubtitleAvailable.
        Response<Boolean> mResponse = RealtimeSubtitle.getSubtitleAvailable(mCid);
        int resultCode = mResponse.getBizCode();
        boolean isAvailable = mResponse.isSuccess()
                && mResponse.getData() != null && mResponse.getData();
        logIGet("getSubtitleAvailable", "bizCode:" + resultCode + ", isAvailable:" + isAvailable);
        return isAvailable;

    }

}
