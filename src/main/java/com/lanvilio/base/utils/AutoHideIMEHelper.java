package com.lanvilio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hides the soft keyboard when the user touches outside the focused text field, except inside the
 * views whose ids are ignored.
 */
public class AutoHideIMEHelper {
    private final Activity mActivity;
    private final Set<Integer> mIgnoreViewIds = new CopyOnWriteArraySet<>();
    private boolean mEnabled;

    public AutoHideIMEHelper(Activity activity) {
        mActivity = activity;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void addIgnoreViewId(int id) {
        mIgnoreViewIds.add(id);
    }

    public void removeIgnoreViewId(int id) {
        mIgnoreViewIds.remove(id);
    }

    public boolean isTouchedIgnoreView(MotionEvent event) {
        if (mActivity == null) {
            return false;
        }
        for (int id : mIgnoreViewIds) {
            View view = mActivity.findViewById(id);
            if (isInside(view, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never consumes the event; only hides the keyboard on a touch down outside the focused field.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mEnabled || mActivity == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        View focus = mActivity.getCurrentFocus();
        if (focus instanceof EditText && !isInside(focus, ev) && !isTouchedIgnoreView(ev)) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return false;
    }

    private static boolean isInside(View view, MotionEvent event) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
