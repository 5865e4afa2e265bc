/*
 * Holds the subtitle transcript list behind a meeting summary screen and reports every change
 * through OnDataChangeListener. Subtitles come from the active meeting handler, either as the full
 * history or restricted to the speakers chosen for filtering. Entries without a sentence id are
 * dropped. Translation-time markers are merged in, and the list is sorted by time. Live subtitles
 * and translations are then merged through addData and updateDataTranslation. initMeetingStartTime
 * should run before data arrives, because every entry's createSecond is measured from
 * mMeetingStartTime. The search term survives reloads and is reapplied as a highlight after each
 * load.
 */
package com.lanvilio.call.voiceai;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ISubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleResponseData;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class MeetingSummaryPresent {
    private static final String TAG = "MeetingSummaryPresent";
    /**
     * Handed to every CallBack this class creates for meeting requests.
     */
    private CallBack.Releasable mReleasable;

    /**
     * getInitList returns this live list, but a successful initData or filterList replaces it with
     * a new list, so a reference taken earlier stops seeing later changes.
     */
    private List<ISubtitleEntity> mInitVoiceTransRecordList = new ArrayList<>();

    /**
     * Speakers chosen for filtering; a non-empty list means filtering is on (see isFiltering).
     */
    private List<SubtitleSpeakerEntity> mSavedSelectedSpeakerList = new ArrayList<>();

    /**
     * Translation-time markers; null until loadTranslateTimes runs, and fillTranslateTimes does
     * nothing while it is null or empty.
     */
    private List<SubtitleTimeEntity> mTranslateTimeList;

    /**
     * Current search term; null or empty means no search is active.
     */
    private String mTargetStr;

    private OnDataChangeListener mOnDataChangeListener;

    private IMeetingHandler mCallApi;

    /**
     * The one outstanding history or filter request; it is cancelled before a new one starts and
     * in onDestroy.
     */
    private AsyncTask mAsyncTask = null;

    //会议开始时间(ms)
    private long mMeetingStartTime = 0;

    /**
     * The handler is looked up once here, so every later request goes to the handler that was
     * active when this presenter was built.
     */
    public MeetingSummaryPresent(CallBack.Releasable releasable) {
        mReleasable = releasable;
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
    }

    public List<ISubtitleEntity> getInitList() {
        return mInitVoiceTransRecordList;
    }

    public List<SubtitleSpeakerEntity> getSavedList() {
        return mSavedSelectedSpeakerList;
    }

    /**
     * The start time is taken only when the meeting info exists and the meeting is initialised;
     * otherwise it keeps its previous value, which starts at 0. The markers are loaded afterwards
     * so that their offsets use the start time just read.
     */
    public void initMeetingStartTime(){
        MeetingInfoDatum datum = mCallApi.getMeeting().getMeetingInfoDatum();
        if (datum != null && mCallApi.getMeeting().isInit()) {
            mMeetingStartTime = datum.getStartTime();
            YLog.i(TAG, "initMeetingStartTime:" + mMeetingStartTime);
        }
        loadTranslateTimes();
    }

    /**
     * Iterates the returned list directly and gives each marker its offset in seconds.
     */
    public void loadTranslateTimes(){
        mTranslateTimeList = mCallApi.getMeeting().getSubtitleTranslationTime();
        for (SubtitleTimeEntity e : mTranslateTimeList) {
            formatSecond(e);
        }
    }

    /**
     * Copies into the existing list instead of keeping the caller's list, so a reference from
     * getSavedList stays valid.
     */
    public void setSavedList(List<SubtitleSpeakerEntity> speakerEntityList) {
        mSavedSelectedSpeakerList.clear();
        mSavedSelectedSpeakerList.addAll(speakerEntityList);
    }

    public void initData() {
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onInitLoading();
        }

        // Cancels any request still pending, so a slower earlier response cannot overwrite this
        // load.
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }

        mAsyncTask = mCallApi.getMeeting().getSubtitleHistory(new CallBack<SubtitleResponseData, Integer>(mReleasable) {
            @Override
            public void onSuccess(SubtitleResponseData subtitleResponseData) {
                List<SubtitleEntity> data = subtitleResponseData.getData();
                // When the response carries no data, no listener call follows onInitLoading.
                if (data != null) {
                    YLog.i(TAG, "initData size = " + data.size());
                    mInitVoiceTransRecordList = filterDataList(data);
                    fillTranslateTimes();
                    YLog.i(TAG, "mInitVoiceTransRecordList size = " + mInitVoiceTransRecordList.size());
                    // The result is the 1-based position of the first search hit, or -1 when there
                    // is no search or no hit.
                    int searchCount = highLightWithTargetIndex();
                    if (mOnDataChangeListener != null) {
                        mOnDataChangeListener.onInitLoadSuccess(mInitVoiceTransRecordList, searchCount);
                    }
                }
            }

            @Override
            public void onFailure(Integer errorCode) {
                super.onFailure(errorCode);
                YLog.i(TAG, "getSubtitleHistory fail");
                if (mOnDataChangeListener != null) {
                    mOnDataChangeListener.onInitLoadFailed();
                }
            }
        });
    }

    /**
     * Keeps only entries whose sentence id is non-empty: ids "a", "" and "b" yield two entries, in
     * their original order.
     */
    public List<ISubtitleEntity> filterDataList(List<SubtitleEntity> dataList) {
        List<ISubtitleEntity> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            SubtitleEntity entity = dataList.get(i);
            if (!TextUtils.isEmpty(entity.getSentenceId())) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Merges live subtitles, using the entities' equals through contains and indexOf. A known
     * entry is replaced at its current position, and a new one is appended. oldListSize is taken
     * before merging so the listener can tell which rows are new. For example, 10 rows plus 3 new
     * entries reports oldListSize 10 with 13 rows.
     */
    public void addData(List<ISubtitleEntity> dataList) {
        int oldListSize = mInitVoiceTransRecordList.size();
        YLog.i(TAG, "addData oldListSize = " + oldListSize);
        for (int i = 0; i < dataList.size(); i++) {
            ISubtitleEntity entity = dataList.get(i);
            // While filtering, only the selected speakers' subtitles join the filtered list.
            if (isFiltering() && !isSelectedSpeaker(entity)) {
                continue;
            }
            // Offsets are computed before storing, so every stored entry carries its createSecond.
            formatSecond(entity);
            if (!mInitVoiceTransRecordList.contains(entity)) {
                mInitVoiceTransRecordList.add(entity);
            } else {
                int position = mInitVoiceTransRecordList.indexOf(entity);
                mInitVoiceTransRecordList.set(position, entity);
            }
        }

        // While filtering or searching, new entries (only the selected speakers' while filtering)
        // are stored but neither sorted nor reported.
        // They show up at the next filter or search refresh.
        if (isFiltering() || !TextUtils.isEmpty(mTargetStr)) {
            YLog.i(TAG, "isFiltering=" + isFiltering() + ",isSearching=" + !TextUtils.isEmpty(mTargetStr));
        } else {
            // Also sorts, so the appended entries move into time order before onAddData.
            fillTranslateTimes();
            if (mOnDataChangeListener != null) {
                mOnDataChangeListener.onAddData(mInitVoiceTransRecordList, oldListSize);
            }
        }
    }

    /**
     * Appends each marker not already present and sorts the whole list by getTime ascending.
     * Collections.sort is stable, so entries with equal times keep their relative order. When
     * there are no markers, the list is left unsorted.
     */
    public void fillTranslateTimes(){
        if (this.mTranslateTimeList != null && !this.mTranslateTimeList.isEmpty()) {
            for (SubtitleTimeEntity entity : mTranslateTimeList) {
                if (!this.mInitVoiceTransRecordList.contains(entity)) {
                    this.mInitVoiceTransRecordList.add(entity);
                }
            }

            Collections.sort(this.mInitVoiceTransRecordList, new Comparator<ISubtitleEntity>() {
                @Override
                public int compare(ISubtitleEntity o1, ISubtitleEntity o2) {
                    return Long.compare(o1.getTime(), o2.getTime());
                }
            });
        }
    }

    /**
     * Copies the translated text into the matching SubtitleEntity already in the list, but only
     * when the sentence ids agree. Entries not in the list are ignored. The report passes the
     * current size as oldListSize, which signals that no rows were appended.
     */
    public void updateDataTranslation(List<ISubtitleEntity> dataList) {
        for (ISubtitleEntity wrapper : dataList) {
            int position = mInitVoiceTransRecordList.indexOf(wrapper);
            if (position != -1) {
                ISubtitleEntity oldWrapper = mInitVoiceTransRecordList.get(position);
                if (wrapper instanceof SubtitleEntity && oldWrapper instanceof SubtitleEntity) {
                    SubtitleEntity newSubtitle = (SubtitleEntity) wrapper;
                    SubtitleEntity oldSubtitle = (SubtitleEntity) oldWrapper;
                    if (Objects.equals(newSubtitle.getSentenceId(), oldSubtitle.getSentenceId())) {
                        oldSubtitle.setTranslateContent(newSubtitle.getTranslateContent());
                    }
                }
            }
        }

        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onAddData(mInitVoiceTransRecordList, mInitVoiceTransRecordList.size());
        }
    }

    public boolean isFiltering() {
        return mSavedSelectedSpeakerList.size() > 0;
    }

    /**
     * Compares the string form of the member's user id with each saved speaker id. Time markers
     * and subtitles without member info never match, so they are skipped while filtering.
     */
    private boolean isSelectedSpeaker(ISubtitleEntity entity) {
        if (!(entity instanceof SubtitleEntity) || ((SubtitleEntity) entity).getMemberInfo() == null) {
            return false;
        }
        String userId = String.valueOf(((SubtitleEntity) entity).getMemberInfo().getUserId());
        for (SubtitleSpeakerEntity speaker : mSavedSelectedSpeakerList) {
            if (userId.equals(speaker.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no speakers selected, this falls back to the full history.
     */
    public void filterList() {
        if (mSavedSelectedSpeakerList.size() == 0) {
            initData();
        } else {
            if (mOnDataChangeListener != null) {
                mOnDataChangeListener.onInitLoading();
            }
            if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                mAsyncTask.cancel(true);
            }
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < mSavedSelectedSpeakerList.size(); i++) {
                // Each speaker id must be a decimal integer string; otherwise Integer.valueOf
                // throws NumberFormatException.
                ids.add(Integer.valueOf(mSavedSelectedSpeakerList.get(i).getId()));
            }
            mAsyncTask = mCallApi.getMeeting().getSubtitleByUserIds(ids, new CallBack<SubtitleResponseData, Integer>(mReleasable) {
                @Override
                public void onSuccess(SubtitleResponseData responseData) {
                    List<SubtitleEntity> subtitleDbList = responseData.getData();
                    if (subtitleDbList != null) {
                        // Same pipeline as initData: drop empty sentence ids, merge markers,
                        // reapply the search, then report through onFilterList.
                        mInitVoiceTransRecordList = filterDataList(subtitleDbList);
                        fillTranslateTimes();
                        int searchCount = highLightWithTargetIndex();
                        if (mOnDataChangeListener != null) {
                            mOnDataChangeListener.onFilterList(mInitVoiceTransRecordList, searchCount);
                        }
                    }
                }

                @Override
                public void onFailure(Integer errorCode) {
                    super.onFailure(errorCode);
                    YLog.i(TAG, "getSubtitleByUserIds fail");
                    if (mOnDataChangeListener != null) {
                        mOnDataChangeListener.onInitLoadFailed();
                    }
                }
            });
        }
    }

    /**
     * Gives every SubtitleEntity the same match list, holding either the term or nothing, and
     * refreshes each offset. It then returns the 1-based index of the first entry whose content
     * contains the term, ignoring case. Markers count toward the index: with target "Plan" and
     * list [marker, "the plan"], it returns 2.
     */
    private int highLightWithTargetIndex() {
        List<String> matchList = new ArrayList<>();
        if (!TextUtils.isEmpty(mTargetStr)) {
            matchList.add(mTargetStr);
        }
        for (int i = 0; i < mInitVoiceTransRecordList.size(); i++) {
            ISubtitleEntity entity = mInitVoiceTransRecordList.get(i);
            formatSecond(entity);
            if (entity instanceof SubtitleEntity) {
                ((SubtitleEntity) entity).setMatchTextList(matchList);
            }
        }
        if (!TextUtils.isEmpty(mTargetStr)) {
            for (int i = 0; i < mInitVoiceTransRecordList.size(); i++) {
                ISubtitleEntity entity = mInitVoiceTransRecordList.get(i);
                if (entity instanceof SubtitleEntity) {
                    if (((SubtitleEntity) entity).getContent().toLowerCase().indexOf(mTargetStr.toLowerCase()) >= 0) {
                        return i + 1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * A null or empty target clears every highlight and reports -1.
     */
    public void searchTarget(String target) {
        mTargetStr = target;
        int searchCount = highLightWithTargetIndex();
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onSearchList(mInitVoiceTransRecordList, searchCount);
        }
    }

    /**
     * 格式化时间
     */
    private void formatSecond(ISubtitleEntity entity) {
        // Truncating division: a start of 1,000,000 ms and a time of 1,065,500 ms give 65 seconds.
        int second = (int) ((entity.getTime() - mMeetingStartTime) / 1000);
        entity.setCreateSecond(second);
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
        void onInitLoading();

        void onInitLoadFailed();

        void onInitLoadSuccess(List<ISubtitleEntity> dataList, int searchCount);

        void onAddData(List<ISubtitleEntity> dataList, int oldListSize);

        void onFilterList(List<ISubtitleEntity> dataList, int searchCount);

        void onSearchList(List<ISubtitleEntity> dataList, int searchCount);
    }
}
