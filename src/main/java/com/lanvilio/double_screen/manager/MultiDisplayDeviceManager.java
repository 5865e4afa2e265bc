/*
 * Watches display hardware through DisplayManager callbacks and the HDMI plug broadcast, copies
 * each added or removed display into the MultiDisplayDataServiceManager singleton, and passes the
 * change on to registered listeners. Additions reach the data service at once but reach listeners
 * only after 1500 ms on the main looper, and a removal within that window cancels the queued
 * notice. The WebRTC screen capture display is held aside and never forwarded. The add and remove
 * paths share mPendingAdds and mScreenVirtualDisplay under the instance lock. It also answers
 * per-display questions on touch support, refresh rate and resolution.
 */
package com.lanvilio.double_screen.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Display;

import com.yas.api.display.YASDisplayManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.utils.DevType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多屏设备管理器
 * 1.检测多屏设备变化
 * 2.同步多屏设备变化到多屏数据管理
 */
public class MultiDisplayDeviceManager {
    /**
     * Bit 10 of Display.getFlags(), value 1024, tested below API 33 to decide touch support.
     */
    private static final int FLAG_TOUCHABLE = 1 << 10;
    private static final String WEBRTC_SCREENCAPTURE = "WebRTC_ScreenCapture";
    /**
     * The role suffix is fixed once when the class loads, so every log line in the process carries
     * the same master or slave tag.
     */
    private static final String TAG = MultiDisplayDeviceManager.class.getSimpleName() + "-" + (DevType.isMasterDeviceRole() ? "master" : "slave");
    private static volatile MultiDisplayDeviceManager instance = null;
    private static final float SIXTY_FRAME = 60f;
    private final DisplayManager mDisplayManager;
    /**
     * Copy-on-write, so the notify loops iterate a snapshot and a listener added or removed during
     * a callback cannot break the iteration.
     */
    private List<DisplayDeviceChangeLsn> displayDeviceChangeLsnList = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so delayed onAdd notices always run on the main thread, whichever
     * thread reported the display.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a display id to its queued onAdd runnable, touched only inside the synchronized add and
     * remove paths. An entry stays after its runnable has run until a removal for that id clears
     * it.
     */
    private final SparseArray<Runnable> mPendingAdds = new SparseArray<>();
    /**
     * Only the HDMI broadcast changes this, so it reads as plugged until the first broadcast
     * arrives.
     */
    private volatile Boolean mainDisplayPlugged = true; // 默认为true

    private static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";
    private static final String EXTRA_HDMI_PLUGGED_STATE = "state";

    /**
     * Last display seen with the capture name, kept so that its removal can be recognised and kept
     * from reaching the data service and listeners.
     */
    private Display mScreenVirtualDisplay;


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            YLog.i(TAG, "onReceive: " + intent.getAction());
            // HDMI plug state is mapped onto display id 0: plugged runs the add path, unplugged
            // runs the remove path. A missing state extra reads as false and counts as unplugged.
            if (intent.getAction().equals(ACTION_HDMI_PLUGGED)) {
                boolean plugged = intent.getBooleanExtra(EXTRA_HDMI_PLUGGED_STATE, false);
                YLog.i(TAG, "plugged: " + plugged);
                mainDisplayPlugged = plugged;
                if (plugged) {
                    displayAdd(0);
                } else {
                    displayRemove(0);
                }
            }
        }
    };

    /**
     * Delay in milliseconds before listeners hear of an added display. Removals are reported at
     * once and withdraw any add for that display still waiting to be reported.
     */
    private static final int SYSTEM_DELAY = 1500;

    private MultiDisplayDeviceManager() {
        // The receiver is registered before mDisplayManager is assigned, and its callbacks reach
        // getDisplayList, which reads that field, so they depend on being delivered after this
        // constructor returns.
        registerReceiver();
        //创建显示管理器
        mDisplayManager = (DisplayManager) AppWrapper.getApp().getSystemService(Context.DISPLAY_SERVICE);
        YLog.i(TAG, "register");
        //外接屏幕监听
        mDisplayManager.registerDisplayListener(new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                YLog.i(TAG, "onDisplayAdded：" + displayId);
                displayAdd(displayId);
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                YLog.i(TAG, "onDisplayRemoved：" + displayId);
                displayRemove(displayId);
            }

            @Override
            public void onDisplayChanged(int displayId) {
                // Mode or size changes are only logged; neither the data service nor the listeners
                // hear of them.
                YLog.i(TAG, "onDisplayChanged：" + displayId);
            }
        }, new Handler());
    }

    public static MultiDisplayDeviceManager getInstance() {
        if (instance == null) {
            synchronized (MultiDisplayDeviceManager.class) {
                if (instance == null) {
                    instance = new MultiDisplayDeviceManager();
                }
            }
        }
        return instance;
    }

    private synchronized void displayAdd(int displayId) {
        // Acts only on the live entry whose id matches; if the display is already gone, nothing is
        // added and no listener is told.
        for (Display display : this.getDisplayList()) {
            if (display.getDisplayId() != displayId) {
                continue;
            }
            //排除录屏用的虚拟显示器
            if (WEBRTC_SCREENCAPTURE.equals(display.getName())) {
                YLog.i(TAG, "displayAdd: " + display.getName());
                mScreenVirtualDisplay = display;
                continue;
            }
            YLog.i(TAG, "add：" + displayId);
            // The data service learns of the display now, ahead of the delayed notice, so queries
            // made during the delay already see it.
            MultiDisplayDataServiceManager.getInstance().addDisplay(display);
            Runnable notifyAdd = () -> {
                for (DisplayDeviceChangeLsn lsn : displayDeviceChangeLsnList) {
                    lsn.onAdd(displayId);
                }
            };
            // Stored so that displayRemove can withdraw the notice. Example: display 2 added at
            // t=0 and removed at t=1000 ms has its runnable cancelled, so listeners get
            // onRemove(2) and never onAdd(2).
            mPendingAdds.put(displayId, notifyAdd);
            mHandler.postDelayed(notifyAdd, SYSTEM_DELAY);
            break;
        }
    }

    private synchronized void displayRemove(int displayId) {
        // Removing the capture display only clears the field, just as its add was held back.
        if (mScreenVirtualDisplay != null && WEBRTC_SCREENCAPTURE.equals(mScreenVirtualDisplay.getName()) && displayId == mScreenVirtualDisplay.getDisplayId()) {
            YLog.i(TAG, "displayRemove：" + mScreenVirtualDisplay.getName());
            mScreenVirtualDisplay = null;
            return;
        }
        // Cancelling first stops listeners from getting onAdd after onRemove for the same display.
        Runnable pendingAdd = mPendingAdds.get(displayId);
        if (pendingAdd != null) {
            mHandler.removeCallbacks(pendingAdd);
            mPendingAdds.remove(displayId);
        }
        // Unlike adds, removals reach the data service and the listeners at once, on the calling
        // thread and while this object's lock is held.
        MultiDisplayDataServiceManager.getInstance().removeDisplay(displayId);
        for (DisplayDeviceChangeLsn lsn : displayDeviceChangeLsnList) {
            lsn.onRemove(displayId);
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HDMI_PLUGGED);
        AppWrapper.getApp().registerReceiver(mReceiver, filter);
    }

    /**
     * mDisplayManager.getDisplays() 可能返回null
     *
     * @return 返回当前的在线显示设备
     */
    public Display[] getDisplayList() {
        // A null result becomes an empty array, so callers can loop without a check.
        Display[] displays = mDisplayManager.getDisplays();
        if (displays != null) {
            YLog.i(TAG, "getDisplayList size:  " + displays.length);
            return displays;
        }
        return new Display[0];
    }

    /**
     * 判断显示设备是否支持触摸
     *
     * @param display 显示设备
     * @return true: 触摸 | false：非触摸
     */
    public boolean isDisplayTouchCapable(Display display) {
        // From API 33 the touch bit comes from YAS extended display info, and earlier releases use
        // the display flag.
        if (Build.VERSION.SDK_INT >= 33) {
            return isDisplayTouchCapableByYAS(display);
        } else {
            return isDisplayTouchCapableByDisplayFlag(display);
        }
    }

    private boolean isDisplayTouchCapableByDisplayFlag(Display display) {
        int flags = display.getFlags();
        int displayId = display.getDisplayId();
        boolean touch;
        // Example: flags 1026 (1024 | 2) & 1024 gives 1024, so the display is touchable; flags 2
        // gives 0 and false.
        if ((flags & FLAG_TOUCHABLE) == FLAG_TOUCHABLE) {
            touch = true;
        } else {
            touch = false;
        }
        YLog.i(TAG, "isDisplayTouchCapableByDisplayFlag: displayId=" + displayId +", flags=" + flags + ", touch: " + touch);
        return touch;
    }

    private boolean isDisplayTouchCapableByYAS(Display display) {
        try {
            int displayId = display.getDisplayId();
            int type = YASDisplayManager.get().getDisplayExtInfo(displayId, -1).extType;
            boolean touch;
            // Bit 0 of extType marks touch support: extType 3 is touchable and 2 is not.
            if ((type & 1) != 0) {
                touch = true;
            } else {
                touch = false;
            }
            YLog.i(TAG, "isDisplayTouchCapableByYAS: displayId=" + displayId +", type="+ type + ", touchable=" + touch);
            return touch;
        } catch (Throwable e) {
            YLog.e(TAG, "isDisplayTouchCapableByYAS: "+ e, e);
            return false;
        }
    }

    /**
     * @param displayId 显示设备id
     * @return 根据id返回可用显示设备
     */
    public Display getTargetDisplay(int displayId) {
        YLog.i(TAG, "getTargetDisplay: " + displayId);
        // Null entries are skipped, and an unknown id or a null list returns null.
        Display[] displays = mDisplayManager.getDisplays();
        if (displays == null) {
            YLog.e(TAG, "getTargetDisplay error");
            return null;
        }
        Display target = null;
        for (Display display : displays) {
            if (display != null && display.getDisplayId() == displayId) {
                YLog.i(TAG, "getTargetDisplay");
                target = display;
                break;
            }
        }
        return target;
    }

    /**
     * 判定Screen是否支持触屏
     *
     * @param displayId 显示设备id
     * @return true：触摸 | false:非触摸
     */
    public boolean isDisplayTouchCapable(int displayId) {
        YLog.i(TAG, "isDisplayTouchCapable touch: " + displayId);
        Display target = getTargetDisplay(displayId);
        if (target == null) {
            YLog.e(TAG, "isDisplayTouchCapable target error");
            return false;
        }
        return isDisplayTouchCapable(target);
    }

    /**
     * 判定显示屏的刷新话是否支持60HZ
     *
     * @param displayId 显示设备id
     * @return true：支持 | false：不支持
     */
    public boolean isSupport60Fame(int displayId) {
        return isSupportFrame(displayId, SIXTY_FRAME);
    }

    /**
     * 判定屏幕的刷新率是否支持
     *
     * @param displayId   显示屏id
     * @param expectFrame 期望刷新率
     * @return true：支持 | false：不支持
     */
    public boolean isSupportFrame(int displayId, float expectFrame) {
        YLog.i(TAG, "isSupportFrame displayId:" + displayId + ", expectFrame:" + expectFrame);
        Display target = getTargetDisplay(displayId);
        if (target == null) {
            YLog.e(TAG, "isSupportFrame target error");
            return false;
        }
        float refService = target.getRefreshRate();
        // Compares only the display's current refresh rate. Example: a panel running at 59.94 Hz
        // fails a 60 Hz check.
        boolean isSupport = refService >= expectFrame;
        YLog.i(TAG, "isSupportFrame rate: " + refService + ", isSupport:" + isSupport);
        return isSupport;
    }

    /**
     * 是否一个显示设备支持4k分辨率
     *
     * @param displayId 显示设备id
     * @return true：支持 | false：不支持
     */
    public boolean isSupport4K(int displayId) {
        return isSupportResolution(displayId, 3840, 2160);
    }

    /**
     * 判定屏幕分辨率是否支持
     *
     * @param displayId    显示器id
     * @param expectWidth  期望的宽带
     * @param expectHeight 期望的高度
     * @return true:支持 | false：不支持
     */
    public boolean isSupportResolution(int displayId, int expectWidth, int expectHeight) {
        YLog.i(TAG, "isSupportResolution displayId:" + displayId + ", expectWidth:" + expectWidth + ", expectHeight:" + expectHeight);
        Display target = getTargetDisplay(displayId);
        if (target == null) {
            YLog.e(TAG, "isSupportResolution target error");
            return false;
        }
        int actualWidth = target.getWidth();
        int actualHeight = target.getHeight();
        // Both sides must reach the target in the same orientation. Example: a display reporting
        // 2160 x 3840 fails the 4K check because its width of 2160 is below 3840.
        boolean isSupport = actualWidth >= expectWidth && actualHeight >= expectHeight;
        YLog.i(TAG, "isSupportResolution isSupport:" + isSupport + ", displayWidth: " + actualWidth + ", displayHeight: " + actualHeight);
        return isSupport;
    }

    public void addDisplayDeviceChangeLsn(DisplayDeviceChangeLsn lsn) {
        // Duplicates are not filtered, so a listener added twice is called twice per event.
        displayDeviceChangeLsnList.add(lsn);
    }

    public void removeDisplayDeviceChangeLsn(DisplayDeviceChangeLsn lsn) {
        displayDeviceChangeLsnList.remove(lsn);
    }

    public interface DisplayDeviceChangeLsn {
        void onAdd(int displayId);

        void onRemove(int displayId);
    }

    public DisplayManager getDisplayManager() {
        return mDisplayManager;
    }

    public Boolean getMainDisplayPlugged() {
        return mainDisplayPlugged;
    }
}
