/*
 * A lazily created singleton that carries one showing pop-up window across state saving and
 * recreation. savedPopWindow writes the window's tag under a fixed key and lets the window add its
 * own state to the same Bundle. After recreation, findRestorePopWindow reads that tag back and
 * looks up the fragment with that tag in the given FragmentManager. restorePopWindow then hands
 * caller data to the found window. These calls are used in that order.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.debug.YLog;

public class PopWindowManager {

    /**
     * Tag values that windows can return from getSavedTag; the lookup uses them as fragment tags.
     */
    public static class TAG {
        public static final String CLOSE_POPWINDOW = "CLOSE_POPWINDOW";

        public static final String MORE_POPWINDOW = "MORE_POPWINDOW";
        public static final String MEETINGDETAIL_WINDOW = "MEETINGDETAIL_WINDOW";
        public static final String CALL_DATA_POPWINDOW = "CALL_DATA_POPWINDOW";
        public static final String AUDIODEVICE_POPMENU = "AudioDevice_Menu";
        public static final String RECORD_POPMENU = "RECORD_POPMENU";
        public static final String DTMF_POPMENU = "DTMF_POPMENU";
        public static final String RTMP_POPMENU = "RTMP_POPMENU";

    }

    public interface ISupportRestore<T> {
        String getSavedTag();

        void saved(Bundle bundle);

        void restore(T data);

        boolean isShowing();
    }

    private static final String TAG = "PopWindowManager";
    /**
     * Only one key exists, so each Bundle records at most one window.
     */
    private static final String KEY_SAVED_WINDOW_TAG = "KEY_SAVED_WINDOW_ID";

    private static PopWindowManager mInstance;

    private PopWindowManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static PopWindowManager getInstance() {
        if (mInstance == null) {
            mInstance = new PopWindowManager();
        }
        return mInstance;
    }

    public <T> void savedPopWindow(Bundle outState, ISupportRestore<T> window) {
        // A window that is not showing writes nothing, so the key stays absent and
        // findRestorePopWindow later returns null.
        if (window != null && window.isShowing()) {
            outState.putString(KEY_SAVED_WINDOW_TAG, window.getSavedTag());
            window.saved(outState);
        }
    }

    public <T, F extends ISupportRestore<T>> F findRestorePopWindow(Bundle savedInstanceState, FragmentManager inFragmentManager) {
        try {
            if (savedInstanceState != null) {
                String windowTag = savedInstanceState.getString(KEY_SAVED_WINDOW_TAG);
                if (!TextUtils.isEmpty(windowTag)) {
                    // The cast erases to ISupportRestore. A tagged fragment that does not
                    // implement it throws ClassCastException, which is caught below and gives
                    // null. A missing fragment also gives null.
                    F window = (F) inFragmentManager.findFragmentByTag(windowTag);
                    return window;
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "restorePopWindow Error : " + e.getLocalizedMessage());
        }
        return null;
    }

    public <T, F extends ISupportRestore<T>> void restorePopWindow(F window, T userData) {
        if (window != null) {
            window.restore(userData);
        }
    }

}
