package com.lanvilio.lib.ylalbum.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag selection over a grid: once setStartSelectPosition marks where a drag began, the touch is
 * taken from the items and every item between the start and the one under the finger is selected;
 * items that leave that range again are unselected. The listener is told of each change; when it
 * refuses a selection (returns true), the range stops growing.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    private onSelectListener mSelectListener;
    private boolean mActive;
    private int mStart = RecyclerView.NO_POSITION;
    private int mEnd = RecyclerView.NO_POSITION;
    /**
     * Data index minus adapter position (a header row shifts them), read when the drag starts.
     */
    private Integer mOffset;

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Starts a drag selection at this data index; repeated calls during the same drag are ignored.
     */
    public void setStartSelectPosition(int position) {
        if (mActive) {
            return;
        }
        mActive = true;
        mStart = position;
        mEnd = position;
        mOffset = null;
        if (mSelectListener != null && mSelectListener.onFling(position, true)) {
            mEnd = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!mActive) {
            return false;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
            return false;
        }
        if (mOffset == null) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            int adapterPosition = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            mOffset = mStart - adapterPosition;
        }
        return true;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child == null || mOffset == null) {
                    return;
                }
                int adapterPosition = rv.getChildAdapterPosition(child);
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition + mOffset >= 0) {
                    selectRange(adapterPosition + mOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void selectRange(int position) {
        if (mSelectListener == null || position == mEnd) {
            return;
        }
        int oldEnd = mEnd == RecyclerView.NO_POSITION ? mStart : mEnd;
        int oldMin = Math.min(mStart, oldEnd);
        int oldMax = Math.max(mStart, oldEnd);
        int newMin = Math.min(mStart, position);
        int newMax = Math.max(mStart, position);
        // Unselect what left the range first, so the freed room counts against the limit.
        for (int i = oldMin; i <= oldMax; i++) {
            if (i != mStart && (i < newMin || i > newMax)) {
                mSelectListener.onFling(i, false);
            }
        }
        mEnd = mStart;
        int step = position >= mStart ? 1 : -1;
        for (int i = mStart + step; step > 0 ? i <= position : i >= position; i += step) {
            boolean inOld = i >= oldMin && i <= oldMax;
            if (!inOld && mSelectListener.onFling(i, true)) {
                break;
            }
            mEnd = i;
        }
    }

    private void reset() {
        mActive = false;
        mStart = RecyclerView.NO_POSITION;
        mEnd = RecyclerView.NO_POSITION;
        mOffset = null;
    }

    public interface onSelectListener {
        /**
         * @return true when the selection is refused (e.g. the limit is reached)
         */
        boolean onFling(int position, boolean selected);
    }
}
