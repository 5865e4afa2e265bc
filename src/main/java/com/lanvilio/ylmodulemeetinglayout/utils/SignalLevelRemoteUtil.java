/*
 * Shows each remote participant's network signal level on ImageViews bound to their user id, and
 * tells registered listeners when new levels arrive. A singleton keeps two maps in step, user id
 * to views and view to user id, so a view belongs to one user at a time. After start, a
 * main-thread Handler runs a task every 3000 ms that asks the layout component for the remote
 * levels. The callback stores the list, redraws the bound views and notifies listeners. release
 * stops the polling and drops the instance, so the next getInstance builds a new one.
 */
package com.lanvilio.ylmodulemeetinglayout.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * Description : 远端网络信号，
 * 外部类根据userId调用bindView绑定控件，
 * 不再需要时调用removeView解绑
 */

public class SignalLevelRemoteUtil {

    private static final String TAG = "SignalLevelUtil";

    /**
     * Polling period in milliseconds, used for both the first run and each repeat.
     */
    private final int REFRESH_TIME_INTERVAL = 3000;


    private static SignalLevelRemoteUtil mInstance;
    private Map<Integer, List<ImageView>> mBindedView = new HashMap<>();
    /**
     * Reverse index of mBindedView, used to find and detach a view's previous owner when the view
     * is bound to another user.
     */
    private Map<ImageView, Integer> mUserIds = new HashMap<>();

    private CalculateSignalLevelTask mCalculateSignalLevelTask;
    private List<UpdateRemoteSignalListener> mSignalLsnrs = new CopyOnWriteArrayList<>();

    /**
     * Each fetch replaces the whole list rather than changing it, so readers see either the old
     * list or the new one.
     */
    private volatile List<UserSignalEntity> mRemoteUserSignalList = new ArrayList<>();
    private IMeetingLayoutComponent layoutComponent;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private SignalLevelRemoteUtil() {
        mCalculateSignalLevelTask = new CalculateSignalLevelTask();
        // The layout component is captured once here, so a later change in LayoutComponentManager
        // is seen only after release and a new instance.
        layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
    }

    public static synchronized SignalLevelRemoteUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SignalLevelRemoteUtil();
        }
        return mInstance;
    }

    public void addNetSignalListener(UpdateRemoteSignalListener listener) {
        // Duplicates are ignored, so a listener added twice is notified once per update.
        if (!mSignalLsnrs.contains(listener)) {
            mSignalLsnrs.add(listener);
        }
    }

    public void removeNetSignalListener(UpdateRemoteSignalListener listener) {
        mSignalLsnrs.remove(listener);
    }

    public void start() {
        // The first fetch runs only after one full interval. Calling start twice without reStart
        // posts the task twice, and both copies then keep rescheduling.
        mHandler.postDelayed(mCalculateSignalLevelTask, REFRESH_TIME_INTERVAL);
    }

    public void reStart() {
        mHandler.removeCallbacks(mCalculateSignalLevelTask);
        start();
    }

    public void release() {
        mBindedView.clear();
        mUserIds.clear();
        mHandler.removeCallbacks(mCalculateSignalLevelTask);
        // Handler callbacks are removed before the instance is dropped, so the old task stops
        // rescheduling itself.
        mInstance = null;
    }

    public void bindView(Integer userId, ImageView view) {
        if (userId == null || view == null) {
            return;
        }
        // The view is detached from any other user first, so it never shows two users' levels.
        removeOldView(userId, view);
        List<ImageView> views = mBindedView.get(userId);
        if (views == null) {
            views = new ArrayList<>();
        }
        if (views.contains(view)) {
            return;
        }
        views.add(view);
        // put also stores a newly created list; for an existing list it is the same object.
        mBindedView.put(userId, views);
        mUserIds.put(view, userId);
    }


    private void removeOldView(Integer userId, ImageView view) {
        Integer id = mUserIds.get(view);
        if (id == null || id.equals(userId)) {
            return;
        }
        List<ImageView> viewsOld = mBindedView.get(id);
        if (viewsOld != null) {
            // The view is hidden because it would otherwise keep the old user's icon until the
            // next update.
            view.setVisibility(View.GONE);
            viewsOld.remove(view);
        }
    }

    public void removeView(Integer userId) {
        if (userId == null) {
            return;
        }
        // The views are unbound but not hidden, unlike in the single-view removeView.
        mBindedView.remove(userId);
        Iterator iterator = mUserIds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ImageView, Integer> item = (Map.Entry<ImageView, Integer>) iterator.next();
            // Removal goes through the iterator, because removing through the map while looping
            // would throw ConcurrentModificationException.
            if (item.getValue().equals(userId)) {
                iterator.remove();
            }
        }
    }

    public void removeView(int userId, ImageView view) {
        if (view == null) {
            return;
        }
        mUserIds.remove(view);
        List<ImageView> views = mBindedView.get(userId);
        if (views != null) {
            views.remove(view);
        }
        view.setVisibility(View.GONE);
    }


    public List<UserSignalEntity> getRemoteSignalLevel() {
        return mRemoteUserSignalList;
    }


    private void updateText() {
        for (UserSignalEntity userSignalEntity : mRemoteUserSignalList) {
            int level = userSignalEntity.getSignal();
            int userId = userSignalEntity.getUserId();
            List<ImageView> views = mBindedView.get(userId);
            // Users with no bound view are skipped.
            if (views == null) {
                continue;
            }
            for (ImageView view : views) {
                // Levels 3 and above hide the icon. Levels 0, 1 and 2 pick the disconnected,
                // one-bar and two-bar images and show the view. For example, level 1 sets
                // layout_tk_net_status_1 and makes the view visible, while a negative level keeps
                // the current image but still shows it.
                if (level >= 3) {
                    view.setVisibility(View.GONE);
                    continue;
                }
                switch (level) {
                    case 0:
                        view.setImageResource(R.drawable.layout_tk_net_status_disconnect);
                        break;
                    case 1:
                        view.setImageResource(R.drawable.layout_tk_net_status_1);
                        break;
                    case 2:
                        view.setImageResource(R.drawable.layout_tk_net_status_2);
                        break;
                    default:
                        break;
                }
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateRemoteSignalLevel() {
        // On success the stored list is replaced, the views are redrawn and then the listeners are
        // notified, in that order, so a listener calling getRemoteSignalLevel sees the new list.
        layoutComponent.getRemoteSigalLevel(new CallBack<List<UserSignalEntity>, BizCodeModel>() {
            @Override
            public void onSuccess(List<UserSignalEntity> userSignalEntities) {
                mRemoteUserSignalList = userSignalEntities;
                updateText();
                for (UpdateRemoteSignalListener listener : mSignalLsnrs) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onRemoteSignalUpdate(userSignalEntities);
                }
            }
        });
    }


    private class CalculateSignalLevelTask implements Runnable {
        @Override
        public void run() {
            updateRemoteSignalLevel();
            // The task reschedules right after sending the request, not after the answer, so the
            // cadence stays at 3000 ms even when a fetch is slow.
            mHandler.postDelayed(this, REFRESH_TIME_INTERVAL);
        }
    }

    public interface UpdateRemoteSignalListener {
        void onRemoteSignalUpdate(List<UserSignalEntity> userSignalEntityList);
    }

}
