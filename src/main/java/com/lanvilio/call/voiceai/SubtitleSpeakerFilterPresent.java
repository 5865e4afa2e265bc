/*
 * Fetches every speaker from the active meeting handler and delivers the full list together with
 * the selection the screen opened with. Only one request is held in mAsyncTask, and it is
 * cancelled when initData runs again or onDestroy is called. The listener must be set before the
 * response arrives, or the data is stored but never reported.
 */
package com.lanvilio.call.voiceai;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;

import java.util.ArrayList;
import java.util.List;

public class SubtitleSpeakerFilterPresent {
    private static final String TAG = "SubtitleSpeakerFilterPresent";
    private CallBack.Releasable mReleasable;

    private IMeetingHandler mCallApi;

    private AsyncTask mAsyncTask = null;

    private List<SubtitleSpeakerEntity> mSubtitleSpeakerEntityList = new ArrayList<>();

    /**
     * The selection passed to initData; it is filled only when the speaker list arrives, so it is
     * empty until then.
     */
    private List<SubtitleSpeakerEntity> mOldSelectedSpeakerList = new ArrayList<>();

    private OnDataChangeListener mOnDataChangeListener;

    public SubtitleSpeakerFilterPresent(CallBack.Releasable releasable) {
        mReleasable = releasable;
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
    }

    public List<SubtitleSpeakerEntity> getOldSelectedSpeakerList() {
        return mOldSelectedSpeakerList;
    }

    /**
     * The saved selection is captured by the callback and applied only on success, so a cancelled
     * or failed request leaves the previous state untouched.
     */
    public void initData(List<SubtitleSpeakerEntity> speakerEntityList) {
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }

        mAsyncTask = mCallApi.getMeeting().getUserIds(new CallBack<List<SubtitleSpeakerEntity>, Void>(mReleasable) {
            @Override
            public void onSuccess(List<SubtitleSpeakerEntity> entityList) {
                // A null response changes nothing and triggers no listener call.
                if(entityList != null){
                    mSubtitleSpeakerEntityList = entityList;
                    mOldSelectedSpeakerList.clear();
                    if (speakerEntityList != null) {
                        mOldSelectedSpeakerList.addAll(speakerEntityList);
                    }
                    if(mOnDataChangeListener != null){
                        mOnDataChangeListener.onInitData(mOldSelectedSpeakerList, mSubtitleSpeakerEntityList);
                    }
                }
            }

            @Override
            public void onFailure(Void aVoid) {
                super.onFailure(aVoid);
                YLog.i(TAG, "getUserIds fail");
            }
        });
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    public void onDestroy() {
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
    }

    public interface OnDataChangeListener {
        void onInitData(List<SubtitleSpeakerEntity> selectedEntityList, List<SubtitleSpeakerEntity> allEntityList);
    }
}
