/*
 * Keeps one MeetingLayoutManager and one LocalPreviewManager per meeting id, plus a set of
 * displays whose layout listeners are attached to the manager of the active meeting. init
 * registers an active-call listener with MeetingUiController, and every active-meeting change runs
 * setupLayout. setupLayout tears down the old managers, builds or reuses managers for the new id
 * and then reattaches every registered display. addDisplay and removeDisplay update the set at
 * once but attach or detach only if a manager already exists for the id that MeetingUiController
 * reports as active at that moment. The maps are plain HashMaps with no locking.
 */
package com.lanvilio.call.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.step.IActiveCallChange;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutModeManager;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IDisplay;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutListener;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.LocalPreviewManager;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MeetingLayoutController {
    private static final String TAG = "MeetingLayoutController";

    /**
     * Created lazily by getInstance; the synchronized getter makes concurrent first calls share a
     * single instance.
     */
    private static MeetingLayoutController mInstance = null;
    /**
     * Displays outlive meeting switches so setupLayout can attach them to each newly built
     * manager; being a HashSet, adding the same display twice keeps one entry.
     */
    private final HashSet<IDisplay<MeetingLayoutListener>> mDisplays = new HashSet<>();
    private final HashMap<Integer, MeetingLayoutManager> mLayoutManagers = new HashMap<>();
    private final HashMap<Integer, LocalPreviewManager> mLocalPreviewManagers = new HashMap<>();

    private MeetingLayoutController() {

    }

    public static final synchronized MeetingLayoutController getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingLayoutController();
        }
        return mInstance;
    }


    /**
     * Releases and removes only the layout manager; the LocalPreviewManager for the same id stays
     * in its map. An id with no manager is a no-op.
     */
    public void release(int meetingId) {
        MeetingLayoutManager manager = mLayoutManagers.get(meetingId);
        if (manager != null) {
            manager.release();
            mLayoutManagers.remove(meetingId);
            YLog.i(TAG, "[release MeetingLayoutManager]" + meetingId);
        }

    }


    /**
     * Only meeting changes rebuild layouts; phone changes are ignored.
     */
    private IActiveCallChange mActiveMeetingChange =
            new IActiveCallChange() {
                @Override
                public void onActiveMeetingChange(int newMeetingId) {
                    setupLayout(newMeetingId);
                }

                @Override
                public void onActivePhoneChange(int newPhoneId) {

                }
            };


    /**
     * This is the only place the change listener is registered, so setupLayout never runs until
     * init has been called.
     */
    public void init() {
        MeetingUiController.getInstance().addActiviceCallChangeListener(mActiveMeetingChange);
    }

    public MeetingLayoutManager getCurrentLayoutManager() {
        int currentMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
        return mLayoutManagers.get(currentMeetingId);
    }

    public LocalPreviewManager getCurrentLocalPreMgr() {
        int currentMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
        return mLocalPreviewManagers.get(currentMeetingId);
    }

    /**
     * The display leaves the set even when no manager exists for the active id, so a later
     * setupLayout will not reattach it.
     */
    public void removeDisplay(IDisplay<MeetingLayoutListener> displayListener) {
        mDisplays.remove(displayListener);
        int currentMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
        YLog.i(TAG, "[removeDisplay] mDisplays.size: " + mDisplays.size() + " currentId: " + currentMeetingId + " mLayoutManagers size: " + mLayoutManagers.size());
        MeetingLayoutManager layoutmanger = mLayoutManagers.get(currentMeetingId);
        if (layoutmanger != null) {
            YLog.i(TAG, "[removeDisplay] in");
            layoutmanger.removeListener(displayListener.getLayoutListener());
        }
    }

    public void addDisplay(IDisplay<MeetingLayoutListener> displayListener) {
        mDisplays.add(displayListener);
        int currentMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
        YLog.i(TAG, "[addDisplay] mDisplays.size: " + mDisplays.size() + " currentId: " + currentMeetingId + " mLayoutManagers size: " + mLayoutManagers.size());
        MeetingLayoutManager layoutmanger = mLayoutManagers.get(currentMeetingId);
        if (layoutmanger != null) {
            YLog.i(TAG, "[addDisplay] in");
            layoutmanger.addListener(displayListener.getLayoutListener());
        }
    }

    /**
     * Works in two phases: first tears down state for the id MeetingUiController currently
     * reports, then prepares state for newMeetingId.
     */
    private void setupLayout(int newMeetingId) {
        int currentMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
        YLog.i(TAG, "[setupLayout] currentId:" + currentMeetingId +
                ", newId:" + newMeetingId +
                ", mLayoutManagers.size:" + mLayoutManagers.size() +
                ", mDisplays.size:" + mDisplays.size());
        // -1 means no active meeting: every layout manager is released, both maps are emptied, and
        // the global layout-mode and subscription singletons are shut down.
        if (currentMeetingId == -1) {
            //clear
            YLog.i(TAG, "[setupLayout] layoutmanager clear");
            for (Map.Entry<Integer, MeetingLayoutManager> entry : mLayoutManagers.entrySet()) {
                if (entry != null) {
                    YLog.i(TAG, "[setupLayout] release: " + entry.getKey());
                    MeetingLayoutManager value = entry.getValue();
                    if (value != null) {
                        value.release();
                    }
                }
            }
            mLayoutManagers.clear();
            mLocalPreviewManagers.clear();
            LayoutModeManager.INSTANCE.release();
            SubscribeManager.INSTANCE.unInitialize();
        } else {
            // Example: if the current id is 5, the manager for 5 is released and removed, so when
            // newMeetingId is also 5 the second phase builds a fresh manager for 5 rather than
            // reusing the old one.
            release(currentMeetingId);
        }


        // The second clear also empties both maps and uninitializes SubscribeManager, but unlike
        // the first it does not release LayoutModeManager.
        if (newMeetingId == -1) {
            //clear
            YLog.i(TAG, "[setupLayout] layoutmanager clear");
            for (Map.Entry<Integer, MeetingLayoutManager> entry : mLayoutManagers.entrySet()) {
                if (entry != null) {
                    YLog.i(TAG, "[setupLayout] release: " + entry.getKey());
                    MeetingLayoutManager value = entry.getValue();
                    if (value != null) {
                        value.release();
                    }
                }
            }
            mLayoutManagers.clear();
            mLocalPreviewManagers.clear();

            SubscribeManager.INSTANCE.unInitialize();
        } else {
            MeetingLayoutManager layoutManager = mLayoutManagers.get(newMeetingId);
            LocalPreviewManager localPreviewManager = mLocalPreviewManagers.get(newMeetingId);
            // SubscribeManager.initialize runs only when a new layout manager is created, pairing
            // with the unInitialize calls in the clear branches.
            if (layoutManager == null) {
                YLog.i(TAG, "[setupLayout] new LayoutManager(" + newMeetingId + ")");
                layoutManager = new MeetingLayoutManager();
                mLayoutManagers.put(newMeetingId, layoutManager);

                SubscribeManager.INSTANCE.initialize();
            }
            if (localPreviewManager == null) {
                YLog.i(TAG, "[setupLayout] new LocalPreviewManager(" + newMeetingId + ")");
                localPreviewManager = new LocalPreviewManager();
                mLocalPreviewManagers.put(newMeetingId, localPreviewManager);
            }
            // Attaches every registered display, so views added before this meeting had a manager
            // still receive its layouts.
            for (IDisplay<MeetingLayoutListener> display : mDisplays) {
                layoutManager.addListener(display.getLayoutListener());
            }
        }
    }
}
