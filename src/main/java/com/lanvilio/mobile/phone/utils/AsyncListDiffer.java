package com.lanvilio.mobile.phone.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list and reports the changes of each submitted list to a ListUpdateCallback, the diff
 * computed on the config's background executor. With refreshAll the new list is taken at once and
 * nothing is reported: the caller redraws every row itself.
 */
public class AsyncListDiffer<T> {
    private final ListUpdateCallback mUpdateCallback;
    private final AsyncDifferConfig<T> mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<T> mList = new ArrayList<>();
    private int mMaxScheduledGeneration;

    public AsyncListDiffer(@NonNull ListUpdateCallback listUpdateCallback, @NonNull AsyncDifferConfig<T> config) {
        mUpdateCallback = listUpdateCallback;
        mConfig = config;
    }

    @NonNull
    public List<T> getCurrentList() {
        return mList;
    }

    /** Told the old and the new list once a submitted list is taken and its changes reported. */
    public interface OnDataChanged<T> {
        void onChanged(List<T> oldList, List<T> newList);
    }

    public void submitList(List<T> newList, boolean refreshAll) {
        submitList(newList, refreshAll, null);
    }

    public void submitList(List<T> newList, boolean refreshAll, OnDataChanged<T> onDataChanged) {
        final int runGeneration = ++mMaxScheduledGeneration;
        final List<T> oldList = mList;
        final List<T> target = newList == null ? new ArrayList<>() : new ArrayList<>(newList);
        if (refreshAll) {
            mList = target;
            notifyChanged(onDataChanged, oldList);
            return;
        }
        if (oldList.isEmpty() || target.isEmpty()) {
            mList = target;
            if (!oldList.isEmpty()) {
                mUpdateCallback.onRemoved(0, oldList.size());
            }
            if (!target.isEmpty()) {
                mUpdateCallback.onInserted(0, target.size());
            }
            notifyChanged(onDataChanged, oldList);
            return;
        }
        mConfig.getBackgroundThreadExecutor().execute(() -> {
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return target.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = target.get(newItemPosition);
                    if (oldItem == null || newItem == null) {
                        return oldItem == newItem;
                    }
                    return mConfig.getDiffCallback().areItemsTheSame(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = target.get(newItemPosition);
                    if (oldItem == null || newItem == null) {
                        return oldItem == newItem;
                    }
                    return mConfig.getDiffCallback().areContentsTheSame(oldItem, newItem);
                }
            });
            mMainHandler.post(() -> {
                if (mMaxScheduledGeneration == runGeneration) {
                    mList = target;
                    result.dispatchUpdatesTo(mUpdateCallback);
                    notifyChanged(onDataChanged, oldList);
                }
            });
        });
    }

    private void notifyChanged(OnDataChanged<T> onDataChanged, List<T> oldList) {
        if (onDataChanged != null) {
            onDataChanged.onChanged(oldList, mList);
        }
    }
}
