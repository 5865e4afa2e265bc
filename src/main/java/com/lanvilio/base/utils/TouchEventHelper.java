/*
 * Fans activity input events out to registered YLActivityTouchListener objects and filters out
 * taps that come too soon after the last accepted one. Listeners sit in a copy-on-write list, so
 * the dispatch loops can run while another thread registers or removes one. Registration and
 * removal are synchronized and skip null and duplicate listeners. isInvalidClick times each
 * action-down, except when it lands on a visible view whose id was added with addIgnoreViewId.
 * release empties both the listeners and the ignored ids.
 */
package com.lanvilio.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.framework.YLActivityTouchListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TouchEventHelper {

    private List<YLActivityTouchListener> mActivityTouchListeners;
    /**
     * Minimum gap in milliseconds between two accepted taps, 500 unless setIntervalTime changes
     * it.
     */
    private long mIntervalTime = 500;
    private boolean mAllowMultiClick = true;
    /**
     * Time of the last accepted action-down; it is 0 until the first one, so with the default
     * interval the first tap is accepted.
     */
    private long mPreClickTime = 0;
    /**
     * Created by the first addIgnoreViewId call; null or empty means no view is exempt from the
     * interval check.
     */
    private HashSet<Integer> mIgnoredViewIds;

    public void addIgnoreViewId(int id) {
        if (mIgnoredViewIds == null) {
            mIgnoredViewIds = new HashSet<>();
        }
        mIgnoredViewIds.add(id);
    }

    public void removeIgnoreViewId(int id) {
        if (mIgnoredViewIds != null) {
            mIgnoredViewIds.remove(id);
        }
    }

    public long getIntervalTime() {
        return mIntervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.mIntervalTime = intervalTime;
    }

    /**
     * 截获用于检测屏幕控制，
     *
     * @param listener Activity里的mActivityTouchListeners
     */
    public synchronized void registerActivityTouchListener(
            YLActivityTouchListener listener) {
        if (listener == null) {
            return;
        }

        if (mActivityTouchListeners == null) {
            mActivityTouchListeners = new CopyOnWriteArrayList<YLActivityTouchListener>();
        }

        if (!mActivityTouchListeners.contains(listener))
            mActivityTouchListeners.add(listener);
    }


    public synchronized void unRegisterActivityTouchListener(
            YLActivityTouchListener listener) {

        if (mActivityTouchListeners == null || listener == null)
            return;

        mActivityTouchListeners.remove(listener);

    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;

        if (mActivityTouchListeners == null || mActivityTouchListeners.isEmpty())
            return false;

        // Every listener gets the event, but the returned value is only the last listener's
        // result, because earlier results are overwritten rather than combined. The same holds for
        // onTouchEvent and dispatchKeyEvent.
        for (YLActivityTouchListener listener : mActivityTouchListeners) {
            handled = listener.dispatchTouchEvent(ev);
        }

        return handled;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (mActivityTouchListeners == null || mActivityTouchListeners.isEmpty())
            return false;

        for (YLActivityTouchListener listener : mActivityTouchListeners) {
            handled = listener.onTouchEvent(event);
        }

        return handled;
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        if (mActivityTouchListeners == null || mActivityTouchListeners.isEmpty())
            return false;

        for (YLActivityTouchListener listener : mActivityTouchListeners) {
            handled = listener.dispatchKeyEvent(keyEvent);
        }

        return handled;
    }

    public boolean allowMultiClick() {
        return mAllowMultiClick;
    }

    public void setAllowMultiClick(boolean allowMultiClick) {
        this.mAllowMultiClick = allowMultiClick;
    }


    public boolean isInvalidClick(MotionEvent event, Activity activity) {
        boolean isInvalid = false;
        // Only action-down is judged; moves, ups and other actions always return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOnIgnoreViews(event, activity)) return isInvalid;
            long currentTime = System.currentTimeMillis();
            long delta = currentTime - mPreClickTime;
            // A rejected tap does not move mPreClickTime, so the window counts from the last
            // accepted tap. With 500 ms and an accepted tap at 1000, taps at 1300 and 1450 are
            // rejected and one at 1600 is accepted. A delta of 0 or less, from the same
            // millisecond or a clock set back, is accepted.
            if (0 < delta && delta < mIntervalTime) {
                isInvalid = true;
            } else {
                mPreClickTime = currentTime;
                isInvalid = false;
            }
        }
        return isInvalid;
    }

    private boolean isTouchOnIgnoreViews(MotionEvent event, Activity activity) {
        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();
        List<View> ignoreViews = new ArrayList<>();
        // The view tree is walked again on every down event, so views shown or hidden since the
        // last tap are taken into account.
        getIgnoreIMEViews(activity.getWindow().getDecorView(), ignoreViews);
        if (ignoreViews.size() == 0) return false;
        Rect r = new Rect();
        int location[] = new int[2];
        for (View view : ignoreViews) {
            view.getLocationOnScreen(location);
            r.left = location[0];
            r.top = location[1];
            // Bounds are in screen coordinates to match getRawX and getRawY; Rect.contains treats
            // the right and bottom edges as outside.
            r.right = r.left + view.getWidth();
            r.bottom = r.top + view.getHeight();
            if (r.contains(touchX, touchY)) return true;
        }
        return false;
    }

    private void getIgnoreIMEViews(View view, List<View> ignoreViews) {
        if (mIgnoredViewIds == null || mIgnoredViewIds.isEmpty()) return;
        // A view that is not visible is skipped together with all its children, even if a child
        // has an ignored id.
        if (view.getVisibility() != View.VISIBLE) return;
        if (mIgnoredViewIds.contains(view.getId())) {
            ignoreViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                getIgnoreIMEViews(viewGroup.getChildAt(i), ignoreViews);
            }
        }
    }

    public void release() {
        if (mActivityTouchListeners != null) {
            mActivityTouchListeners.clear();
        }
        if (mIgnoredViewIds != null) {
            mIgnoredViewIds.clear();
        }
    }
}
