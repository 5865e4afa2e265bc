/*
 * Batches avatar download requests. User ids are collected in a concurrent map used as a set. A
 * task posted on the UI handler every 500 ms drains them into one MeetingUsers.downloadAvatar2
 * call. The timer flag is set by the first request, which stops later requests from posting a
 * second task. It is cleared when a run leaves nothing queued, or on cancel.
 */
package com.lanvilio.ylmodulemeetinglayout.utils;

import com.lanvilio.aqua.meeting_users.MeetingUsers;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderDownloadHelper {

    /**
     * Keys and values are the same uid. ConcurrentHashMap rejects null, so a null uid throws
     * NullPointerException.
     */
    private final Map<String, String> mDownloadReqMap = new ConcurrentHashMap<>();
    private boolean mTimerStarted = false;
    private static final int TIME = 500;
    private IMeetingLayoutComponent layoutComponent;

    private HeaderDownloadHelper() {
        layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
    }

    public static HeaderDownloadHelper getInstance() {
        return HeaderDownloadHelperHolder.sInstance;
    }

    public void downloadAvatar(String uid) {
        // A uid that is already waiting is ignored, so repeated requests within one window lead to
        // a single download. Once drained, the uid can be queued again.
        if (mDownloadReqMap.containsKey(uid)) {
            return;
        }
        mDownloadReqMap.put(uid, uid);
        if (!mTimerStarted) {
            mTimerStarted = true;
            ThreadPool.getUIHandler().postDelayed(mTimerTask, TIME);
        }
    }

    private final Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            if (!mTimerStarted) {
                return;
            }

            int resourceId = layoutComponent.getResourceID();
            if (!mDownloadReqMap.isEmpty()) {
                // Example: requests for a, b and a again within 500 ms produce one call with a and
                // b, in the map's iteration order.
                ArrayList<String> list = new ArrayList<>();
                Iterator<String> iterator = mDownloadReqMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String uid = iterator.next();
                    list.add(uid);
                    iterator.remove();
                }
                MeetingUsers.downloadAvatar2(resourceId, list, null);
            }

            // Entries put by another thread during the drain keep the timer running. Otherwise the
            // flag is cleared, so the next request posts a fresh task.
            if (mDownloadReqMap.size() != 0) {
                ThreadPool.getUIHandler().postDelayed(mTimerTask, TIME);
            } else {
                mTimerStarted = false;
            }

        }
    };

    /**
     * Drops pending ids without downloading them and removes the scheduled task.
     */
    public void cancel() {
        mTimerStarted = false;
        mDownloadReqMap.clear();
        ThreadPool.getUIHandler().removeCallbacks(mTimerTask);
    }

    private static final class HeaderDownloadHelperHolder {
        static final HeaderDownloadHelper sInstance = new HeaderDownloadHelper();
    }
}
