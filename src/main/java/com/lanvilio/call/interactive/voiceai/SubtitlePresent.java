/*
 * Keeps the two most recent subtitles for display and notifies a listener when they change.
 * mSubtitleList and mTaskList are parallel: addData appends to and evicts from both together, and
 * clearData empties both, so the task at index i belongs to the subtitle at index i. Each task's
 * runnable pushes the whole list to the listener after a 200 ms delay on the main looper. A new
 * subtitle is reported at once. An update to a subtitle already held, matched by equals,
 * re-triggers its task instead.
 */
package com.lanvilio.call.interactive.voiceai;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;

import java.util.ArrayList;
import java.util.List;

public class SubtitlePresent {
    private static final int DELAY_TIME = 200;
    private static final int MAX_SIZE = 2;

    private final List<SubtitleEntity> mSubtitleList = new ArrayList<>();
    private final List<ThrottleTask<Void>> mTaskList = new ArrayList<>();
    private OnDataChangeListener mOnDataChangeListener;

    /**
     * Returns the live internal list, so later adds and evictions are visible through it.
     */
    public List<SubtitleEntity> getSubtitleList() {
        return mSubtitleList;
    }

    public boolean haveData() {
        return !mSubtitleList.isEmpty();
    }

    /**
     * Does not notify the listener; the next addData into the now empty list fires onStateChange
     * again.
     */
    public void clearData() {
        mSubtitleList.clear();
        mTaskList.clear();
    }

    public void addDataList(List<SubtitleEntity> subtitleEntityList) {
        for (int i = 0; i < subtitleEntityList.size(); i++) {
            SubtitleEntity subtitleEntity = subtitleEntityList.get(i);
            addData(subtitleEntity);
        }
    }

    public void addTranslateDataList(List<SubtitleEntity> subtitleEntityList, boolean isOldType) {
        for (int i = 0; i < subtitleEntityList.size(); i++) {
            SubtitleEntity subtitleEntity = subtitleEntityList.get(i);
            addTranslateData(subtitleEntity, isOldType);
        }

        // One direct notification after the batch, on top of any sent by addData for new entries.
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onUpdateData(mSubtitleList);
        }
    }

    public void addTranslateData(SubtitleEntity subtitleEntity, boolean isOldType) {
        if (TextUtils.isEmpty(subtitleEntity.getTranslateContent())) {
            return;
        }

        // Finds the stored subtitle equal to this one. The incoming object may be a different
        // instance, which is why the translation is copied onto the item taken from the list.
        int index = mSubtitleList.indexOf(subtitleEntity);
        if (index == -1) {
            // Old-type translations only update subtitles already held; unknown ones are dropped.
            if (!isOldType) {
                addData(subtitleEntity);
            }
        } else {
            SubtitleEntity subtitleEntityItem = mSubtitleList.get(index);
            subtitleEntityItem.setTranslateContent(subtitleEntity.getTranslateContent());

            int size = mTaskList.size();
            if (index > 0 && index < size) {
                ThrottleTask<Void> task = mTaskList.get(index);
                if (task != null) {
                    task.cancel();
                    task.trigger();
                }
            }
        }
    }

    public void addData(SubtitleEntity subtitleEntity) {
        if (TextUtils.isEmpty(subtitleEntity.getContent()) && TextUtils.isEmpty(subtitleEntity.getTranslateContent())) {
            return;
        }

        if (!mSubtitleList.contains(subtitleEntity)) {
            boolean needUpdateState;
            // Computed before the add: only the first subtitle into an empty list signals
            // onStateChange.
            if (mSubtitleList.isEmpty()) {
                needUpdateState = true;
            } else {
                needUpdateState = false;
            }

            ThrottleTask<Void> throttleTask = new ThrottleTask<>(DELAY_TIME, new Runnable() {
                @Override
                public void run() {
                    if (mOnDataChangeListener != null) {
                        mOnDataChangeListener.onUpdateData(mSubtitleList);
                    }
                }
            }, new Handler(Looper.getMainLooper()));

            // With [A, B] held, adding C removes A and its task, leaving [B, C] with tasks still
            // aligned.
            if (mSubtitleList.size() >= MAX_SIZE) {
                mSubtitleList.remove(0);
                mTaskList.remove(0);
            }
            mSubtitleList.add(subtitleEntity);
            mTaskList.add(throttleTask);

            // For the first subtitle, onStateChange fires before onUpdateData.
            if (needUpdateState) {
                if (mOnDataChangeListener != null) {
                    mOnDataChangeListener.onStateChange();
                }
            }

            if (mOnDataChangeListener != null) {
                mOnDataChangeListener.onUpdateData(mSubtitleList);
            }
        } else {
            int index = mSubtitleList.indexOf(subtitleEntity);
            if (index != -1) {
                SubtitleEntity subtitleEntityItem = mSubtitleList.get(index);
                // Only non-empty fields overwrite the stored item, so a content-only update keeps
                // an earlier translation, and a translation-only update keeps the content.
                if (!TextUtils.isEmpty(subtitleEntity.getContent())) {
                    subtitleEntityItem.setContent(subtitleEntity.getContent());
                }

                if (!TextUtils.isEmpty(subtitleEntity.getTranslateContent())) {
                    subtitleEntityItem.setTranslateContent(subtitleEntity.getTranslateContent());
                }
            }

            int size = mTaskList.size();
            if (index >= 0 && index < size) {
                ThrottleTask<Void> task = mTaskList.get(index);
                if (task != null) {
                    // Cancels and re-triggers this entry's task, whose runnable sends the full
                    // list to the listener after the throttle delay; the initial add notified
                    // directly instead.
                    task.cancel();
                    task.trigger();
                }
            }
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.mOnDataChangeListener = onDataChangeListener;
    }

    public interface OnDataChangeListener {
        void onStateChange();

        void onUpdateData(List<SubtitleEntity> subtitleList);
    }
}
