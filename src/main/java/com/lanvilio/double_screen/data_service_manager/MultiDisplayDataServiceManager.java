/*
 * Keeps one shared registry of the displays of both paired devices, the local ones and those
 * reported by the other device, and decides which display a page should be shown on. Entries are
 * DisplayData objects keyed by display type and display id; the master role (type 0) numbers
 * displays with virtual ids, while the slave (type 1) takes ids from the master's updates. Local
 * changes come in through initScreenData, addDisplay and removeDisplay and are pushed to the other
 * device via DisplayBridgeUtil. The other device's changes arrive through the registered
 * OnOtherDeviceDisplayChangeListener. Page requests, releases and swaps mark displays used and
 * record PageData per class name, and listeners hear of adds, removes and the first sync on the UI
 * thread.
 */
package com.lanvilio.double_screen.data_service_manager;

import android.os.Process;
import android.text.TextUtils;
import android.view.Display;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;
import com.lanvilio.double_screen.bean.DisplayData;
import com.lanvilio.double_screen.bean.MultiDisplayDataResponse;
import com.lanvilio.double_screen.bean.PageData;
import com.lanvilio.double_screen.bridge.DisplayBridgeUtil;
import com.lanvilio.double_screen.bridge.OnOtherDeviceDisplayChangeListener;
import com.lanvilio.double_screen.manager.MultiDisplayDeviceManager;
import com.lanvilio.utils.DevType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lazily created singleton whose constructor hooks into the bridge once, so all callers share one
 * map and one virtual id counter.
 */
public class MultiDisplayDataServiceManager implements IMultiDisplayDataServiceManager {
    /**
     * initScreenData rejects a display array shorter than this, so at least one display is needed.
     */
    private static final int MIN_MULTI_SCREEN_SIZE = 1;
    public static final int REQ_GET_DISPLAY = 1;
    public static final int REQ_EXCHANGE_DISPLAY = 2;
    public static final int MAIN_DISPLAY_ID = 0;
    public static final int ERROR_DISPLAY_ID = -1;
    /**
     * The log tag carries the device role, evaluated once when the class loads.
     */
    private static final String TAG = "MultiDisPlayDataServiceManager-" + (DevType.isMasterDeviceRole() ? "master" : "slave");
    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly built
     * instance.
     */
    private static volatile MultiDisplayDataServiceManager instance = null;
    /**
     * Keys are "type-id" strings from getMapKey, e.g. "0-0" for the master's main display and
     * "1-2" for slave display 2. The skip list keeps them in string order, so every scan below
     * visits master entries before slave ones and compares ids within a type as text ("0-10" comes
     * before "0-2").
     */
    private ConcurrentMap<String, DisplayData> displayDataMap = new ConcurrentSkipListMap<>();
    /**
     * Reset by initScreenData and set by the first onDisplayListChange, so onDisplaySync fires
     * once per initialisation.
     */
    private boolean isDisplaySync = false;
    private int autoDisplayId = 0;
    /**
     * Running virtual id counter, advanced only on the master; initScreenData does not reset it,
     * so ids keep counting after a re-init.
     */
    private int mCurVirtualId = 0;
    /**
     * 0 stores this device's displays as master entries and 1 as slave entries; every local lookup
     * below uses this type.
     */
    private int mCurDisplayType = DevType.isMasterDeviceRole() ? 0 : 1;

    /**
     * Copy-on-write so postEvent can iterate while listeners are added or removed from other
     * threads.
     */
    private List<DisplayDeviceChangeLsn> mDisplayDeviceChangeLsnList = new CopyOnWriteArrayList<>();
    /**
     * Receives the other device's displays, which are stored under their own display type next to
     * the local entries.
     */
    private OnOtherDeviceDisplayChangeListener mOtherDisplayChangeListener = new OnOtherDeviceDisplayChangeListener() {
        // Merges a full list from the other device. Unknown keys are inserted; on the master, an
        // entry that carries no virtual id gets one first. Known keys only adopt a positive
        // virtual id that differs from the cached one. Entries missing from the list are not
        // removed.
        @Override
        public void onDisplayListChange(List<DisplayData> displayDataList) {
            YLog.i(TAG, "onDisplayListChange displayDataList:" + displayDataList + ", onDisplayListChange before displayDataMap:" + displayDataMap);
            for (DisplayData displayData : displayDataList) {
                String mapKey = getMapKey(displayData.getDisplayId(), displayData.getDisplayType());
                if (!displayDataMap.containsKey(mapKey)) {
                    if (DevType.isMasterDeviceRole() && displayData.getVirtualId() <= 0) {
                        updateVirtualDisplayId(displayData,"onDisplayListChange");
                    }
                    displayDataMap.put(mapKey, displayData);
                } else {
                    DisplayData displayDataCache = displayDataMap.get(mapKey);
                    // The cached object is updated in place, so lists already returned by
                    // getDisplays see the new id.
                    if (displayDataCache != null && displayData.getVirtualId() > 0 && displayDataCache.getVirtualId() != displayData.getVirtualId()) {
                        displayDataCache.setVirtualId(displayData.getVirtualId());
                    }
                }
            }
            if (!isDisplaySync) {
                isDisplaySync = true;
                postEvent(DisplayDeviceChangeLsn::onDisplaySync);
            }
            YLog.i(TAG, "onDisplayListChange after displayDataMap:" + displayDataMap);
        }

        // On the master, a display without a virtual id is numbered and sent back through
        // displayAdd, so the other device learns the id it was given. For a known key, a changed
        // positive virtual id is copied into the cache, rebroadcast by the master and announced
        // again as onAdd; an unchanged id is ignored.
        @Override
        public void onDisplayAdd(DisplayData displayData) {
            YLog.i(TAG, "onDisplayAdd displayData:" + displayData);
            String mapKey = getMapKey(displayData.getDisplayId(), displayData.getDisplayType());
            if (!displayDataMap.containsKey(mapKey)) {
                if (DevType.isMasterDeviceRole() && displayData.getVirtualId() <= 0) {
                    updateVirtualDisplayId(displayData, "onDisplayAdd");
                    DisplayBridgeUtil.getInstance().displayAdd(displayData);
                }
                displayDataMap.put(mapKey, displayData);
                postEvent(lsn -> lsn.onAdd(displayData));
            } else {
                DisplayData displayDataCache = displayDataMap.get(mapKey);
                if(displayDataCache != null && displayData.getVirtualId() > 0 && displayDataCache.getVirtualId() != displayData.getVirtualId()){
                    displayDataCache.setVirtualId(displayData.getVirtualId());
                    if(DevType.isMasterDeviceRole()) {
                        DisplayBridgeUtil.getInstance().displayAdd(displayDataCache);
                    }
                    postEvent(lsn -> lsn.onAdd(displayDataCache));
                }
            }
            YLog.i(TAG, "onDisplayAdd displayDataMap:" + displayDataMap);
        }

        // Removes and notifies only when the key is present, so a repeated remove sends no second
        // event.
        @Override
        public void onDisplayRemove(DisplayData displayData) {
            String mapKey = getMapKey(displayData.getDisplayId(), displayData.getDisplayType());
            if (displayDataMap.containsKey(mapKey)) {
                displayDataMap.remove(mapKey);
                postEvent(lsn -> lsn.onRemove(displayData));
            }
            YLog.i(TAG, "onDisplayRemove displayData:" + displayData + ", onDisplayRemove displayDataMap:" + displayDataMap);
        }
    };

    /**
     * Runs once via getInstance; registering the listener here lets other-device updates reach
     * this map from the first access on.
     */
    private MultiDisplayDataServiceManager() {
        DisplayBridgeUtil.getInstance().initialize();
        DisplayBridgeUtil.getInstance().addListener(mOtherDisplayChangeListener);
    }

    /**
     * Steps the counter past 1 and 3, the virtual ids fixed for display 0 of type 0 and type 1,
     * e.g. 3 becomes 4; any other value is left as is.
     */
    private void virtualIDVerification() {
        switch (mCurVirtualId) {
            case 1: {
                YLog.i(TAG, "virtualIDVerification id: " + mCurVirtualId);
                mCurVirtualId++;
                break;
            }
            case 3: {
                YLog.i(TAG, "virtualIDVerification id: " + mCurVirtualId);
                mCurVirtualId++;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The unsynchronised check keeps later calls lock-free, and the second check inside the lock
     * stops two threads from each creating an instance.
     */
    public static MultiDisplayDataServiceManager getInstance() {
        if (instance == null) {
            synchronized (MultiDisplayDataServiceManager.class) {
                if (instance == null) {
                    instance = new MultiDisplayDataServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the map from the local displays. It first drops every entry, including the other
     * device's, and clears the sync flag, so null or empty input leaves an empty map. The local
     * list is then sent to the other device, and the master also asks for the other device's list.
     */
    public void initScreenData(Display[] displays) {
        isDisplaySync = false;
        displayDataMap.clear();
        if (displays == null || displays.length < MIN_MULTI_SCREEN_SIZE) {
            YLog.e(TAG, "initScreenData screen error");
            return;
        }
        List<DisplayData> displayDataList = new ArrayList<>();
        for (Display display : displays) {
            // A skipped display is neither stored nor sent to the other device.
            int displayId = display.getDisplayId();
            // 辅助端，如果副屏没插上，就不要加入到多屏列表
            if (!DevType.isMasterDeviceRole() && displayId == MAIN_DISPLAY_ID && !MultiDisplayDeviceManager.getInstance().getMainDisplayPlugged()) {
                YLog.e(TAG, "initScreenData screen error because of not plugged");
                continue;
            }
            DisplayData displayData = createScreenData(displayId, display);
            displayDataList.add(displayData);
            displayDataMap.put(getMapKey(displayId, displayData.getDisplayType()), displayData);
        }
        YLog.i(TAG, "initScreenData data: " + displayDataMap);
        DisplayBridgeUtil.getInstance().setDisplayListToOtherDevice(displayDataList);
        if(DevType.isMasterDeviceRole()) {
            DisplayBridgeUtil.getInstance().getDisplayListFromOtherDevice();
        }
    }

    /**
     * Builds an unused entry with an empty page map and this device's type. Only the master
     * numbers it: display 0 gets 1, and any other display takes the advanced counter, moved past 1
     * and 3 and bumped once more if an existing entry already holds that value. E.g. from an empty
     * map, master displays 0 and 2 get 1 (counter 1) and 2 (counter 2); a third display gets 4,
     * since 3 is skipped. On the slave no virtual id is set here.
     */
    private DisplayData createScreenData(int displayId, Display display) {
        YLog.i(TAG, "createScreenData id: " + displayId);
        DisplayData data = new DisplayData();
        data.setUsed(false);
        data.setDisplayId(displayId);
        data.setTouch(MultiDisplayDeviceManager.getInstance().isDisplayTouchCapable(display));
        if (DevType.isMasterDeviceRole()) {
            //主辅设备上的主屏都为0，通过虚拟displayId来唯一区分
            mCurVirtualId++;
            if (displayId == 0) {
                data.setVirtualId(1);
            } else {
                virtualIDVerification();
                for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
                    if (entry.getValue().getVirtualId() == mCurVirtualId) {
                        mCurVirtualId++;
                        break;
                    }
                }
                data.setVirtualId(mCurVirtualId);
            }
        }
        YLog.i(TAG, "createScreenData mCurVirtualId: " + mCurVirtualId);
        data.setDisplayType(mCurDisplayType);
        data.setPageDataMap(new HashMap<>());
        return data;
    }

    /**
     * Master-side numbering for a display reported by the other device. Display 0 gets 1 for type
     * 0 and 3 for type 1; any other display gets the advanced counter, with the same skip and
     * collision step as createScreenData. The counter advances even when a fixed id is used. E.g.
     * with ids 1 and 2 taken (counter 2), slave display 0 gets 3 (counter 3), then slave display 5
     * gets 4.
     */
    private void updateVirtualDisplayId(DisplayData displayData, String from) {
        mCurVirtualId++;
        YLogHelper.logI(TAG, "updateVirtualDisplayId", "from=" + from + ", mCurVirtualId=" + mCurVirtualId + ", displayType=" + displayData.getDisplayType());
        if (displayData.getDisplayType() == 0) {
            if (displayData.getDisplayId() == 0) {
                displayData.setVirtualId(1);
            } else {
                virtualIDVerification();

                for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
                    if (entry.getValue().getVirtualId() == mCurVirtualId) {
                        mCurVirtualId++;
                        break;
                    }
                }
                displayData.setVirtualId(mCurVirtualId);
            }
            YLog.i(TAG, "updateVirtualDisplayId MASTER mCurVirtualId: " + mCurVirtualId + " DisplayId:" + displayData.getDisplayId());
        } else {
            if (displayData.getDisplayId() == 0) {
                displayData.setVirtualId(3);
            } else {
                virtualIDVerification();
                for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {

                    if (entry.getValue().getVirtualId() == mCurVirtualId) {
                        mCurVirtualId++;
                        break;
                    }
                }
                displayData.setVirtualId(mCurVirtualId);
            }
            YLog.i(TAG, "updateVirtualDisplayId SLAVE mCurVirtualId: " + mCurVirtualId + " DisplayId:" + displayData.getDisplayId());
        }
    }

    /**
     * Returns a new list with the entries of one type in key order. The entries are the live
     * cached objects, so changes made to them reach the map.
     */
    @Override
    public List<DisplayData> getDisplays(int displayType) {
        List<DisplayData> displayDataList = new ArrayList<>();
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            if (entry.getValue().getDisplayType() == displayType) {
                displayDataList.add(entry.getValue());
            }
        }
        YLog.i(TAG, "getDisplays displayDataMap:" + displayDataMap + ", getDisplays displayType:" + displayType + ", displayDataList:" + displayDataList);
        return displayDataList;
    }

    /**
     * Returns only the local displays, as stored under this device's type.
     */
    @Override
    public List<DisplayData> getNativeDisplays() {
        return getDisplays(mCurDisplayType);
    }

    /**
     * Returns a fresh list of all entries of both devices in key order.
     */
    @Override
    public List<DisplayData> getDisplays() {
        List<DisplayData> displayDataList = new ArrayList<>();
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            displayDataList.add(entry.getValue());
        }
        YLog.i(TAG, "getAllDisplays: " + displayDataList);
        return displayDataList;
    }

    /**
     * A listener already in the list is not added a second time by this method.
     */
    @Override
    public void addDisplayChangeListener(DisplayDeviceChangeLsn lsn) {
        if (!mDisplayDeviceChangeLsnList.contains(lsn)) {
            mDisplayDeviceChangeLsnList.add(lsn);
        }
    }

    @Override
    public void removeDisplayChangeListener(DisplayDeviceChangeLsn lsn) {
        mDisplayDeviceChangeLsnList.remove(lsn);
    }

    /**
     * Scans linearly and returns the first entry in key order whose virtual id matches, or null.
     */
    @Override
    public DisplayData getDisplayWithVirtualId(int virtualId) {
        if (displayDataMap == null) {
            return null;
        }

        DisplayData result = null;
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            DisplayData displayData = entry.getValue();
            if (displayData.getVirtualId() == virtualId) {
                result = displayData;
                break;
            }
        }

        YLog.i(TAG, "getDisplayWithVirtualId: virtualId=" + virtualId + ", result=" + result
                + "\n displayDataMap=" + displayDataMap);
        return result;
    }

    /**
     * The first parameter is the display type and the second the display id, e.g. (1, 0) looks up
     * key "1-0"; an absent key gives null.
     */
    @Override
    public DisplayData getDisplay(int curDisplayData,int displayId) {
        String mapKey =getMapKey(displayId, curDisplayData);
        DisplayData displayData = displayDataMap.containsKey(mapKey) ? displayDataMap.get(mapKey) : null;
        YLog.i(TAG, "getDisplay displayDataMap:" + displayDataMap + ", getDisplay mapKey:" + mapKey + ", displayData:" + displayData);
        return displayData;
    }

    /**
     * Checks against the master's main display (type 0).
     */
    @Override
    public boolean isAssistDisplayWidthVirtualId(int virtualId) {
        return isAssistDisplayWidthVirtualId(0, virtualId);
    }

    /**
     * True for any virtual id other than that of the main display of the given type; when that
     * main display is not in the map, every id counts as assist.
     */
    @Override
    public boolean isAssistDisplayWidthVirtualId(int displayType, int virtualId) {
        boolean isAssistDisplay = true;
        DisplayData mainDisplay = getDisplay(displayType, MAIN_DISPLAY_ID);
        if (mainDisplay != null) {
            isAssistDisplay = virtualId != mainDisplay.getVirtualId();
        }
        YLog.i(TAG, "isAssistDisplayWidthVirtualId: displayType=" + displayType + ", virtualId=" + virtualId + ", isAssistDisplay=" + isAssistDisplay);
        return isAssistDisplay;
    }

    /**
     * False whenever no type 0 display 0 entry exists.
     */
    @Override
    public boolean isMainDisplayWithVirtualId(int virtualId) {
        DisplayData mainDisplay = getDisplay(0, MAIN_DISPLAY_ID);
        return mainDisplay != null && virtualId == mainDisplay.getVirtualId();
    }

    /**
     * Adds a newly connected local display once; an existing key is left untouched. The new entry
     * is always sent to the other device, but local listeners are notified only on the master.
     */
    public void addDisplay(Display display) {
        int displayId = display.getDisplayId();
        YLog.i(TAG, "addDisplay id: " + displayId + ", mCurDisplayType:" + mCurDisplayType + ", displayDataMap: " + displayDataMap);
        if (!displayDataMap.containsKey(getMapKey(displayId, mCurDisplayType))) {
            DisplayData data = createScreenData(display.getDisplayId(), display);
            displayDataMap.put(getMapKey(display.getDisplayId(), mCurDisplayType), data);
            YLog.i(TAG, "addDisplay id: " + displayId + ", displayDataMap: " + displayDataMap);
            DisplayBridgeUtil.getInstance().displayAdd(data);
            if (DevType.isMasterDeviceRole()) {
                postEvent(lsn -> lsn.onAdd(data));
            }
        }
    }

    /**
     * The bridge is told before the entry leaves the map, and listeners receive the removed entry;
     * an unknown id does nothing.
     */
    public void removeDisplay(int displayId) {
        YLog.i(TAG, "removeDisplay id: " + displayId + ", mCurDisplayType:" + mCurDisplayType + ", displayDataMap: " + displayDataMap);
        String mapKey = getMapKey(displayId, mCurDisplayType);
        if (displayDataMap.containsKey(mapKey)) {
            DisplayData data = displayDataMap.get(mapKey);
            DisplayBridgeUtil.getInstance().displayRemove(data);
            displayDataMap.remove(mapKey);
            postEvent(lsn -> lsn.onRemove(data));
            YLog.i(TAG, "removeDisplay id: " + displayId + ", displayDataMap: " + displayDataMap);
        }
    }

    /**
     * Drops the page record of one class from a local display and marks the display unused once no
     * record remains; an unknown display is ignored.
     */
    public void removeDirtyDataByClsName(int displayId, String className) {
        YLog.i(TAG, "removeDirtyDataByClsName: displayId: " + displayId + ", className: " + className + ", displayDataMap: " + displayDataMap);
        DisplayData displayData = displayDataMap.get(getMapKey(displayId, mCurDisplayType));
        if (displayData != null) {
            Map<String, PageData> pageDataMap = displayData.getPageDataMap();
            if (pageDataMap != null) {
                pageDataMap.remove(className);
                YLog.i(TAG, "removeDirtyDataByClsName remove dirty data ");

                if (pageDataMap.isEmpty()) {
                    displayData.setUsed(false);
                }
            }
        }
    }

    /**
     * Picks one display for the requested page and records the page on it. When mustMainScreen is
     * set, the local main display is used; when a defined display is requested, that local display
     * is used. Otherwise it takes the first unused entry of either device in key order, or else
     * the first used entry other than the local main display. Returns code 1 with that display, or
     * code 0 with an empty list when the map is empty or nothing fits.
     */
    @Override
    public MultiDisplayDataResponse getNeedDisplays(ClientDisplayDataRequestBean needScreenData) {
        YLog.i(TAG, "getNeedScreens data: " + displayDataMap);
        MultiDisplayDataResponse response = new MultiDisplayDataResponse();
        if (displayDataMap.isEmpty()) {
            YLog.e(TAG, "getNeedScreens error ");
            response.setScreenDataList(new ArrayList<>());
            response.setCode(0);
            return response;
        }
        // A stale record of the same class on the requested display is cleared first, which can
        // free that display before the search.
        removeDirtyDataByClsName(needScreenData.getDisPlayId(),needScreenData.getClsName());
        List<DisplayData> findScreens = new ArrayList<>();

        DisplayData noUseScreen = null;

        if (needScreenData.isMustMainScreen()) {
            noUseScreen = displayDataMap.get(getMapKey(MAIN_DISPLAY_ID, mCurDisplayType));
            YLog.i(TAG, "getNeedScreens Must Main");
        } else if (needScreenData.isUseDefineDisplay()) {
            noUseScreen = displayDataMap.get(getMapKey(needScreenData.getDisPlayId(), mCurDisplayType));
            YLog.i(TAG, "getNeedScreens isUseDefineDisplay");
        } else {
            for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
                if (!entry.getValue().isUsed()) {
                    noUseScreen = entry.getValue();
                    YLog.i(TAG, "getNeedScreens from no use");
                    break;
                }
            }

            if (noUseScreen == null) {
                for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
                    if (entry.getValue().isUsed() && !TextUtils.equals(entry.getKey(), getMapKey(MAIN_DISPLAY_ID, mCurDisplayType))) {
                        YLog.i(TAG, "getNeedScreens from used");
                        noUseScreen = entry.getValue();
                        break;
                    }
                }
            }
        }

        if (noUseScreen != null) {
            YLog.i(TAG, "getNeedScreens find");
            // The chosen display is marked used even if it already holds other pages, so several
            // pages can share one display.
            noUseScreen.setUsed(true);
            Map<String, PageData> pageMap = noUseScreen.getPageDataMap();
            if (pageMap == null) {
                pageMap = new HashMap<>();
            }
            PageData pageData = new PageData();
            pageData.setClsName(needScreenData.getClsName());
            pageData.setActionType(needScreenData.getActionType());
            pageData.setIsMainProcess(needScreenData.isMainProcess());
            pageData.setMasterProcessName(needScreenData.getMasterProcessName());
            pageData.setMustMainScreen(needScreenData.isMustMainScreen());
            // Records are keyed by class name, so a repeated request for the same class replaces
            // its record.
            pageMap.put(needScreenData.getClsName(), pageData);
            findScreens.add(noUseScreen);
            response.setCode(1);
        } else {
            YLog.i(TAG, "getNeedScreens not find");
            response.setCode(0);
        }

        response.setScreenDataList(findScreens);
        return response;
    }

    /**
     * False when any display of either device already records this class.
     */
    public boolean isCanLaunchPage(String className) {
        boolean canLaunch = true;
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            DisplayData screenData = entry.getValue();
            if (screenData != null && screenData.getPageDataMap() != null) {
                Map<String, PageData> useMap = screenData.getPageDataMap();
                for (Map.Entry<String, PageData> entry1 : useMap.entrySet()) {
                    if (className.equals(entry1.getKey())) {
                        canLaunch = false;
                        break;
                    }
                }
            }
        }
        YLog.i(TAG, "isCanLaunchAssistPage className: " + className + " canLaunch: " + canLaunch);
        return canLaunch;
    }

    /**
     * Only this device's type is looked up, so the other device's displays are never checked here.
     */
    public boolean isCanLaunchPage(int displayId, String className) {
        boolean canLaunch = true;
        DisplayData data = displayDataMap.get(getMapKey(displayId, mCurDisplayType));
        // 找不到对应的屏，不允许启动
        if (data == null) {
            YLog.e(TAG, "isCanLaunchPage: display not found, canLaunch: false, displayId: " + displayId + ", className: " + className);
            return false;
        }
        // 某些屏没有使用，直接启动
        boolean isUsed = data.isUsed();
        if (!isUsed) {
            YLog.i(TAG, "isCanLaunchPage: display not used, canLaunch: " + canLaunch + ", displayId: " + displayId + ", className: " + className);
            return canLaunch;
        }
        // 某些屏上有值，需要看当前页面是否已经已经处于启动状态
        if (data.getPageDataMap() != null) {
            canLaunch = !data.getPageDataMap().containsKey(className);
        }
        YLog.i(TAG, "isCanLaunchPage: canLaunch: " + canLaunch + ", displayId: " + displayId + ", className: " + className);
        return canLaunch;
    }

    /**
     * Returns -1 with fewer than two entries. Otherwise it returns the first unused entry on
     * either device whose display id is not 0, else the first used entry other than the local main
     * display, else -1. Only the display id is returned, not its type. E.g. on the master, with
     * "0-0" and "0-1" used and "1-2" unused, the result is 2.
     */
    @Override
    public int getAssistDisplayId() {
        if (displayDataMap.isEmpty() || displayDataMap.size() == 1) {
            YLog.e(TAG, "getAssistDisplayId error");
            return -1;
        }
        DisplayData noUseScreen = null;
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            DisplayData screenData = entry.getValue();
            if (screenData.getDisplayId() == MAIN_DISPLAY_ID) {
                YLog.i(TAG, "getAssistDisplayId main error");
                continue;
            }
            if (!screenData.isUsed()) {
                noUseScreen = screenData;
                YLog.i(TAG, "getAssistDisplayId from no use");
                break;
            }
        }

        if (noUseScreen == null) {
            for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
                if (entry.getValue().isUsed() && !TextUtils.equals(entry.getKey(), getMapKey(MAIN_DISPLAY_ID, mCurDisplayType))) {
                    YLog.i(TAG, "getAssistDisplayId from used");
                    noUseScreen = entry.getValue();
                    break;
                }
            }
        }

        if (noUseScreen == null) {
            return -1;
        }
        int id = noUseScreen.getDisplayId();
        YLog.i(TAG, "getAssistDisplayId id: " + id);
        return id;
    }

    /**
     * Valid means neither -1 (nothing found) nor 0 (the main display).
     */
    public boolean isValidAssistDisplayId(int assistDisplayId) {
        boolean result = assistDisplayId != ERROR_DISPLAY_ID && assistDisplayId != MAIN_DISPLAY_ID;
        YLogHelper.logI(TAG, "isValidAssistDisplayId", "assistDisplayId:" + assistDisplayId + ", isValid:" + result);
        return result;
    }

    /**
     * Empty with fewer than two entries; otherwise it returns every unused entry of either device,
     * main displays included.
     */
    @Override
    public List<DisplayData> getNoUseDisplay() {
        List<DisplayData> displayDataList = new ArrayList<>();
        if (displayDataMap.isEmpty() || displayDataMap.size() == 1) {
            YLog.e(TAG, "getNoUseDisplay error");
            return displayDataList;
        }
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            DisplayData noUseScreenData = entry.getValue();
            if (noUseScreenData != null && !noUseScreenData.isUsed()) {
                YLog.e(TAG, "getNoUseDisplay:" + noUseScreenData);
                displayDataList.add(noUseScreenData);
            }
        }
        return displayDataList;
    }

    /**
     * Counts the entries of both devices, so one local display plus one remote display already
     * counts as multi.
     */
    public boolean hasMultiDisplay() {
        return displayDataMap.size() > 1;
    }

    /**
     * Removes a class record from a local display and marks the display unused once its page map
     * is empty. Returns true whenever the local display exists, even if the class was not recorded
     * there, and false otherwise. A null displayId throws NullPointerException when unboxed for
     * getMapKey.
     */
    @Override
    public boolean releaseDisPlayData(Integer displayId, String className) {
        YLog.i(TAG, "releaseDisPlayData id: " + displayId + " clsName" + className);
        if (!displayDataMap.isEmpty() && displayDataMap.containsKey(getMapKey(displayId, mCurDisplayType))) {
            YLog.i(TAG, "releaseDisPlayData displayDataMap: " + displayDataMap);
            DisplayData releaseScreenData = displayDataMap.get(getMapKey(displayId, mCurDisplayType));
            if (releaseScreenData != null && releaseScreenData.getPageDataMap() != null) {
                Map<String, PageData> nameList = releaseScreenData.getPageDataMap();
                if (nameList == null) {
                    nameList = new HashMap<>();
                    releaseScreenData.setPageDataMap(nameList);
                }
                if (nameList.containsKey(className)) {
                    YLog.i(TAG, "releaseDisPlayData find");
                    nameList.remove(className);
                }
                if (nameList.isEmpty()) {
                    YLog.i(TAG, "releaseDisPlayData no use");
                    releaseScreenData.setUsed(false);
                }
            }
            return true;
        }
        YLog.e(TAG, "releaseDisPlayData error");
        return false;
    }

    /**
     * The result is also kept in autoDisplayId. It defaults to 0 with fewer than two entries or
     * when nothing is found. Otherwise it is the first unused entry in key order, which can be
     * display 0 itself, else the first used entry other than the local main display. E.g. a master
     * map with "0-0" used and "0-1" unused returns 1; all unused returns 0.
     */
    public int generateAutoDisplayId() {
        autoDisplayId = MAIN_DISPLAY_ID;
        if (displayDataMap.isEmpty() || displayDataMap.size() == 1) {
            YLog.i(TAG, "generateAutoDisplayId default");
            return autoDisplayId;
        }
        DisplayData noUseScreen = null;
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            if (!entry.getValue().isUsed()) {
                noUseScreen = entry.getValue();
                YLog.i(TAG, "generateAutoDisplayId no use");
                break;
            }
        }

        if (noUseScreen == null) {
            for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
                if (entry.getValue().isUsed() && !TextUtils.equals(entry.getKey(), getMapKey(MAIN_DISPLAY_ID, mCurDisplayType))) {
                    YLog.i(TAG, "generateAutoDisplayId used");
                    noUseScreen = entry.getValue();
                    break;
                }
            }
        }

        if (noUseScreen != null) {
            autoDisplayId = noUseScreen.getDisplayId();
        }
        YLog.i(TAG, "generateAutoDisplayId autoDisplayId: " + autoDisplayId);
        return autoDisplayId;
    }

    /**
     * Swaps the displays of two pages: the record of firstCls moves to the display holding secCls,
     * and the other way round. Code 0 with an empty list comes back when either name is empty, the
     * names are equal, either class is not recorded, both are on the same display id, or a display
     * is not found under this device's type. Code 2 lists the first display, then the second.
     */
    @Override
    public MultiDisplayDataResponse exchangeDisplays(ClientDisplayDataRequestBean pageData) {
        YLog.i(TAG, "getNeedScreens data: " + displayDataMap.toString()+"ccc"+ Process.myPid());
        MultiDisplayDataResponse response = new MultiDisplayDataResponse();
        List<DisplayData> findScreens = new ArrayList<>();
        // The list is attached now and filled at the end, so every early return sends it empty.
        response.setScreenDataList(findScreens);
        String firstCls = pageData.getFirstCls();
        String secCls = pageData.getSecCls();
        if(TextUtils.isEmpty(firstCls)|| TextUtils.isEmpty(secCls)|| firstCls.equals(secCls)){
            response.setCode(0);
            return response;
        }
        /*  所有displayData中找出跟传入类名对应的ScreenData*/
        PageData firstPage = null, secPage = null;
        DisplayData firstDisplay = null, secDisplay = null;
        int firstDisplayId = 0, secDisplayId = 0;
        // A display that holds both classes is counted only for firstCls, so the call ends with
        // code 0 unless secCls is found on another display.
        for (Map.Entry<String, DisplayData> entry : displayDataMap.entrySet()) {
            DisplayData screenData = entry.getValue();
            Map<String, PageData> pageDataMap = screenData.getPageDataMap();
            if (pageDataMap != null) {
                if (pageDataMap.containsKey(firstCls)) {
                    firstDisplayId = screenData.getDisplayId();
                    firstPage = pageDataMap.get(firstCls);
                } else if (pageDataMap.containsKey(secCls)) {
                    secDisplayId = screenData.getDisplayId();
                    secPage = pageDataMap.get(secCls);
                }
            }
            if (firstPage != null && secPage != null) {
                //  找到返回
                break;
            }
        }
        if (firstPage == null || secPage == null) {
            response.setCode(0);
            return response;
        }
        if (firstDisplayId == secDisplayId) {
            response.setCode(0);
            return response;
        }
        /* 找出原始displayData*/
        String firstKey = getMapKey(firstDisplayId, mCurDisplayType);
        // The ids found on any display are looked up again under the local type, so the pages are
        // swapped only between local entries with those ids.
        String secKey = getMapKey(secDisplayId, mCurDisplayType);
        firstDisplay = displayDataMap.get(firstKey);
        secDisplay = displayDataMap.get(secKey);

        if(firstDisplay == null || secDisplay == null){
            response.setCode(0);
            return response;
        }
        /* 交换displayData中的内容*/
        firstDisplay.getPageDataMap().remove(firstCls);
        // Each page record moves as the same object and keeps its settings. Used flags are left
        // unchanged, since both displays still hold a page.
        secDisplay.getPageDataMap().put(firstCls,firstPage);
        secDisplay.getPageDataMap().remove(secCls);
        firstDisplay.getPageDataMap().put(secCls,secPage);
        findScreens.add(firstDisplay);
        findScreens.add(secDisplay);
        response.setCode(2);
        return response;
    }

    /**
     * Type comes first, then id, e.g. type 1 and id 2 give "1-2"; the dash keeps pairs such as
     * 1/12 and 11/2 apart.
     */
    private String getMapKey(int displayId, int display_type) {
        return display_type + "-" + displayId;
    }

    /**
     * Dispatch runs later on the UI thread, not on the caller's thread, over a snapshot of the
     * listeners taken when it runs; null entries are skipped.
     */
    private void postEvent(Function<DisplayDeviceChangeLsn> function) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DisplayDeviceChangeLsn lsn : mDisplayDeviceChangeLsnList) {
                    if (lsn != null) {
                        function.doSomething(lsn);
                    }
                }
            }
        });
    }

    /**
     * Only display 0 of type 0, the master's main display, counts as main; the slave's display 0
     * does not.
     */
    @Override
    public boolean isMainDisplay(int displayType, int displayId) {
        return displayId == MAIN_DISPLAY_ID && displayType == 0;
    }

    /**
     * Each callback defaults to doing nothing, so listeners implement only the events they need;
     * all of them are called on the UI thread through postEvent.
     */
    public interface DisplayDeviceChangeLsn {
        default void onAdd(DisplayData data) {
        }

        default void onRemove(DisplayData data) {
        }

        default void onDisplaySync() {
        }
    }

}
