/*
 * Holds the meeting-layout state that queries to the request receiver ask for, and hands every
 * change to that receiver, while a LayoutNotifyReceiver carries incoming notifications to
 * listeners. The single instance owns per-display maps for small-picture flags and page info, plus
 * two global flags. Notify methods that cache a value store it first and then pass it on, so a
 * later query returns the last value sent. initialize() registers both receivers and the
 * PipDispatcher listener, and unInitialize() removes those same three. Every public notify method
 * returns early on a non-master device, but page info from setPageInfo is cached and sent without
 * that check.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote;

import com.lanvilio.double_screen.bean.DisplayData;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayLayoutEntity;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleLayoutEntity;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutNotifyListener;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutRequestListener;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param.HideSmallPictureParam;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param.TurnPageParam;
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.PipDispatcher;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LayoutBridgeManager {
    /**
     * Lazy holder: the JVM builds mInstance on the first getInstance() call, and class loading
     * makes that creation happen only once across threads.
     */
    private static class Holder {
        private static final LayoutBridgeManager mInstance = new LayoutBridgeManager();
    }

    private final String TAG = "LayoutBridgeManager";
    // 各显示屏是否启用小窗
    private final Map<Integer, Boolean> mEnableSmallPic;
    // 隐藏小窗
    private final Map<Integer, HideSmallPictureParam> mHideSmallPicParam;
    // 各显示屏的页码信息
    private final Map<Integer, TurnPageParam> mPageInfo;
    // 显示屏标签是否显示
    private boolean mShowDisplayTag;
    // 宿主显示布局菜单
    private boolean mHostShowLayoutMenu;

    /**
     * Routes PipDispatcher hide events into notifyHideSmallPicture, so they are combined with the
     * cached enable flag and pass the same master-role check as direct calls.
     */
    private final PipDispatcher.PipListener mPipListener;
    private final LayoutNotifyReceiver mNotifyReceiver;
    private final LayoutRequestReceiver mRequestReceiver;

    private LayoutBridgeManager() {
        mPageInfo = new HashMap<>();
        mEnableSmallPic = new HashMap<>();
        mHideSmallPicParam = new HashMap<>();
        mShowDisplayTag = false;
        mHostShowLayoutMenu = false;

        mPipListener = new PipDispatcher.PipListener() {
            @Override
            public void isHideSmallWindow(int displayId, boolean isHide) {
                notifyHideSmallPicture(displayId, isHide, "isHideSmallWindow");
            }
        };
        // LayoutNotifyReceiver is abstract, so an empty anonymous subclass is needed to create it;
        // nothing is overridden.
        mNotifyReceiver = new LayoutNotifyReceiver() {
        };
        // The request callbacks answer queries either by delegating to MultiDisplayManager or by
        // returning the cached fields of this manager.
        mRequestReceiver = new LayoutRequestReceiver() {
            @Override
            List<Integer> onGetDisplayIdsRequest() {
                List<Integer> displayIds =
                        MultiDisplayManager.getInstance().getDisplayIds();
                YLogHelper.logI(TAG, "onGetDisplayIdsRequest", "displayIds=" + displayIds);
                return displayIds;
            }

            @Override
            SimpleLayoutEntity onGetLayoutInfoRequest() {
                SimpleLayoutEntity simpleLayoutInfo =
                        MultiDisplayManager.getInstance().getSimpleLayoutInfo();
                YLogHelper.logI(TAG, "onGetLayoutInfoRequest", "simpleLayoutInfo=" + simpleLayoutInfo);
                return simpleLayoutInfo;
            }

            @Override
            Map<Integer, TurnPageParam> onGetPageInfoRequest() {
                YLogHelper.logI(TAG, "onGetPageInfoRequest", "mPageInfo=" + mPageInfo);
                // Returns the map field itself, not a copy, so entries that notifyTurnPage adds
                // later are visible through the returned reference.
                return mPageInfo;
            }

            @Override
            Map<Integer, HideSmallPictureParam> onGetHideSmallPicRequest() {
                YLogHelper.logI(TAG, "onGetHideSmallPicRequest", "mHideSmallPicParam=" + mHideSmallPicParam);
                return mHideSmallPicParam;
            }

            @Override
            boolean onGetShowDisplayTagRequest() {
                YLogHelper.logI(TAG, "onGetShowDisplayTagRequest", "mShowDisplayTag=" + mShowDisplayTag);
                // Stays false until notifyToggleDisplayTag runs on a master device.
                return mShowDisplayTag;
            }

            @Override
            boolean onGetHostShowLayoutMenuRequest() {
                YLogHelper.logI(TAG, "onGetHostShowLayoutMenuRequest", "mHostShowLayoutMenu=" + mHostShowLayoutMenu);
                return mHostShowLayoutMenu;
            }
        };
    }

    public static LayoutBridgeManager getInstance() {
        return Holder.mInstance;
    }

    /**
     * Order matters only in that the PiP listener, added last, can call into mRequestReceiver,
     * which has already been initialized by then.
     */
    public void initialize() {
        mRequestReceiver.initialize();
        mNotifyReceiver.initialize();
        PipDispatcher.getInstance().addPipListener(mPipListener);
    }

    public void unInitialize() {
        mRequestReceiver.unInitialize();
        mNotifyReceiver.unInitialize();
        PipDispatcher.getInstance().removePipListener(mPipListener);
    }

    /**
     * The enable flag is cached before any role check, so a slave device still records it even
     * though the following notify call is intercepted.
     */
    public void setEnableSmallPic(int displayId, boolean enable, boolean isHide) {
        Boolean enableSmallPic = mEnableSmallPic.get(displayId);
        // After this branch the map always holds enable for displayId, whether the key was absent
        // or held the opposite value.
        if (enableSmallPic == null || enableSmallPic != enable) {
            mEnableSmallPic.put(displayId, enable);
        }
        YLogHelper.logE(TAG,
                "setEnableSmallPic: displayId=" + displayId + ", hide=" + isHide
                        + ", mEnableSmallPic=" + mEnableSmallPic);

        notifyHideSmallPicture(displayId, isHide, "setEnableSmallPic");
    }

    /**
     * 更新页码
     *
     * @param displayId      显示屏ID
     * @param curPageIndex   当前页
     * @param totalPageCount 总页数
     */
    public void setPageInfo(int displayId, int curPageIndex, int totalPageCount) {
        // Unlike the public notify methods, this path has no master-role check, so page info is
        // cached and forwarded on every device.
        notifyTurnPage(displayId, curPageIndex, totalPageCount);
    }

    public void notifyLayoutChange(SimpleLayoutEntity data) {
        // On a slave device nothing is logged as data and the request receiver is not told; no
        // state is cached either.
        if (!DevType.isMasterDeviceRole()) {
            YLogHelper.logE(TAG, "notifyLayoutChange", "current is slave device, intercept notify");
            return;
        }

        YLogHelper.logI(TAG, "notifyLayoutChange", "data=" + data);
        mRequestReceiver.notifyLayoutChange(data);
    }

    public void notifyHideSmallPicture(int displayId, boolean isHide, String from) {
        if (!DevType.isMasterDeviceRole()) {
            YLogHelper.logE(TAG, "notifyHideSmallPicture", "current is slave device, intercept notify");
            return;
        }
        Boolean enableSmallPic = mEnableSmallPic.get(displayId);
        YLogHelper.logI(TAG, "notifyHideSmallPicture-" + from, "displayId=" + displayId
                + ", enable=" + enableSmallPic + ", hide=" + isHide
                + "\n, mEnableSmallPic=" + mEnableSmallPic
        );
        // A display never passed to setEnableSmallPic counts as disabled. For example, a PiP hide
        // event for display 2 with no prior entry is stored and sent as enable=false, hide=true.
        if (enableSmallPic == null) {
            enableSmallPic = false;
        }
        // Replaces any earlier entry for the display, so onGetHideSmallPicRequest reports only the
        // latest state per display.
        mHideSmallPicParam.put(displayId, new HideSmallPictureParam(displayId, enableSmallPic, isHide));
        mRequestReceiver.notifyHideSmallPicture(displayId, enableSmallPic, isHide);
    }

    private void notifyTurnPage(int displayId, int curPageIndex, int totalPageCount) {
        YLogHelper.logI(TAG, "notifyTurnPage",
                "displayId=" + displayId + ", curPageIndex=" + curPageIndex
                        + ", totalPageCount=" + totalPageCount);
        // Overwrites the previous page info for this display; getPageInfo and onGetPageInfoRequest
        // read from this map.
        mPageInfo.put(displayId, new TurnPageParam(displayId, curPageIndex, totalPageCount));
        mRequestReceiver.notifyTurnPage(displayId, curPageIndex, totalPageCount);
    }

    public void notifyToggleDisplayTag(boolean show) {
        if (!DevType.isMasterDeviceRole()) {
            YLogHelper.logE(TAG, "notifyToggleDisplayTag", "current is slave device, intercept notify");
            return;
        }

        YLogHelper.logI(TAG, "notifyToggleDisplayTag", "show=" + show);
        mShowDisplayTag = show;
        mRequestReceiver.notifyToggleDisplayTag(show);
    }


    public void notifyHostShowLayoutMenu(boolean show) {
        if (!DevType.isMasterDeviceRole()) {
            YLogHelper.logE(TAG, "notifyHostShowLayoutMenu",
                    "current is slave device, intercept notify");
            return;
        }
        YLogHelper.logI(TAG, "notifyHostShowLayoutMenu",
                "show=" + show);
        mHostShowLayoutMenu = show;
        mRequestReceiver.notifyShowLayoutMenu(show);
    }

    public void notifyLayoutPageInfo(DisplayLayoutEntity data) {
        if (!DevType.isMasterDeviceRole()) {
            YLogHelper.logE(TAG, "notifyLayoutPageInfo", "current is slave device, intercept notify");
            return;
        }

        // LinkedHashMap keeps the filtered entries in the iteration order of
        // data.getDisplayPages().
        LinkedHashMap<Integer, BaseLayoutPageInfo> displayPages = new LinkedHashMap<>();
        for (Map.Entry<Integer, BaseLayoutPageInfo> entry : data.getDisplayPages().entrySet()) {
            DisplayData displayData = MultiDisplayDataServiceManager
                    .getInstance().getDisplayWithVirtualId(entry.getKey());
            // Entries whose virtual id has no DisplayData are dropped without logging. For
            // example, with pages for ids 3 and 5 where only 3 resolves and has type 1, only 3 is
            // forwarded.
            if (displayData == null) {
                continue;
            }
            // 只转发显示类型为 1 的显示屏
            if (displayData.getDisplayType() == 1) {
                displayPages.put(entry.getKey(), entry.getValue());
            }
        }

        YLogHelper.logI(TAG, "notifyLayoutPageInfo", "data=" + displayPages);
        // Sent even when the filter left the map empty.
        mRequestReceiver.notifyLayoutPageInfo(displayPages);
    }

    public TurnPageParam getPageInfo(int displayId) {
        // Null when no page info has been recorded for this display.
        TurnPageParam turnPageParam = mPageInfo.get(displayId);
        YLogHelper.logI(TAG, "getPageInfo", "displayId=" + displayId + ", pageInfo=" + turnPageParam);
        return turnPageParam;
    }

    /**
     * No role check here; the request is sent on any device, and its result is only logged by the
     * receiver.
     */
    public void requestLayoutPageInfo() {
        YLogHelper.logI(TAG, "requestLayoutPageInfo");
        mNotifyReceiver.requestLayoutPageInfo();
    }


    public void addLayoutRequestListener(ILayoutRequestListener listener) {
        mRequestReceiver.addLayoutRequestListener(listener);
    }

    public void removeLayoutRequestListener(ILayoutRequestListener listener) {
        mRequestReceiver.removeLayoutRequestListener(listener);
    }

    public void addLayoutNotifyListener(ILayoutNotifyListener listener) {
        mNotifyReceiver.addLayoutNotifyListener(listener);
    }

    public void removeLayoutNotifyListener(ILayoutNotifyListener listener) {
        mNotifyReceiver.removeLayoutNotifyListener(listener);
    }
}
