/*
 * Groups layout page wrappers by their display ID and decides whether the assist-screen page
 * should be launched. It then routes layout results to LayoutModeManager for the main display and
 * to registered listeners for every other display. dispatchDisplayData rebuilds the shared
 * multiDisplayMap and the sorted displayIds, may call launchFlow, and ends with
 * notifyLayoutChange. meetingExchange and isCanExchange read that map, and launchFlow reads
 * displayIds, so they depend on an earlier dispatch. Removing a display device resets the map, the
 * ID list and the meeting-placement flag. meetingAndProjectionLaunch picks the target screen from
 * the call UI state and the autoDisplayId field.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.double_screen.bean.ClientDisplayDataRequestBean;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.double_screen.manager.MultiDisplayDeviceManager;
import com.lanvilio.double_screen.service_client.MultiDisplayServiceAndClientCenter;
import com.lanvilio.module.common.ContentProviderHelper;
import com.lanvilio.module.common.WhiteBoardStateManager;
import com.lanvilio.ylmodulemeetinglayout.LayoutCallUiState;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutModeManager;
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsPageStyleWrapper;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.MultiDisplayPageInfo;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 多路输出屏幕管理类
 */
public class MultiDisplayDispatcher {
    private static final String TAG = "MultiDisplayDispatcher";
    /**
     * Display.DEFAULT_DISPLAY is 0; notifyLayoutChange compares map keys with this value to choose
     * between the main-screen route and the listener route.
     */
    public static final int ID_MAIN_DISPLAY = Display.DEFAULT_DISPLAY;

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private volatile static MultiDisplayDispatcher instance;
    /**
     * At least two distinct display groups are needed before the assist page is launched or an
     * exchange is allowed.
     */
    public static final int MIN_PAGE_SIZE = 2;

    /**
     * Holds the target display for meetingAndProjectionLaunch, set by generateAutoDisplayId or
     * getLatestAssistDisplayId; the value persists between calls.
     */
    private int autoDisplayId;
    /**
     * 顶层会议页放置的屏（主屏，扩展屏）
     */
    private boolean isMeetingInMainDisplay = true;
    /**
     * key: displayId; value: 页面数据分发结果生成的数据model
     */
    private final Map<Integer, MultiDisplayPageInfo> multiDisplayMap = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lets listeners be added or removed while a notification loop is running, and
     * the set ignores a listener registered twice.
     */
    private final CopyOnWriteArraySet<MultiDisplayListener> eventListeners = new CopyOnWriteArraySet<>();
    /**
     * Distinct display IDs from the last non-empty dispatch, sorted ascending; getDisplayIds hands
     * out this same list.
     */
    private final List<Integer> displayIds = new ArrayList<>();

    /**
     * Registered once in the private constructor, so it keeps receiving device events for the life
     * of the singleton.
     */
    private final MultiDisplayDeviceManager.DisplayDeviceChangeLsn multiDisplayDeviceLsn = new MultiDisplayDeviceManager.DisplayDeviceChangeLsn() {
        @Override
        public void onAdd(int displayID) {
            YLogHelper.logI(TAG, "onDisplayAdd");
            for (MultiDisplayListener eventListener : eventListeners) {
                eventListener.onDisplayAdd(displayID);
            }
        }

        /**
         * 扩展屏移除的时候 page辅屏需要重置状态到主屏
         * @param displayId
         */
        @Override

        public void onRemove(int displayId) {
            // State is cleared before any listener runs, so callbacks already see the meeting on
            // the main display and an empty map; every listener gets onBeforeDisplayRemove before
            // any gets onDisplayRemove.
            YLogHelper.logI(TAG, "onDisplayRemove", "reset some data");
            isMeetingInMainDisplay = true;
            displayIds.clear();
            multiDisplayMap.clear();
            for (MultiDisplayListener eventListener : eventListeners) {
                eventListener.onBeforeDisplayRemove(displayId);
            }
            for (MultiDisplayListener eventListener : eventListeners) {
                eventListener.onDisplayRemove(displayId);
            }
        }
    };

    /**
     * Because the constructor runs only once, the device listener is added only once.
     */
    private MultiDisplayDispatcher() {
        MultiDisplayDeviceManager.getInstance().addDisplayDeviceChangeLsn(multiDisplayDeviceLsn);
    }

    public static MultiDisplayDispatcher getInstance() {
        if(instance == null) {
            synchronized(MultiDisplayDispatcher.class) {
                if(instance == null) {
                    instance = new MultiDisplayDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 主进程在辅屏展示界面时可能已经被其他界面覆盖，需要重新取该值作为当前正在展示（可操作）的displayId
     * @return 最新的辅屏显示ID
     */
    public int  getLatestAssistDisplayId() {
        // Read from the data service on every call rather than cached, so the result reflects
        // whichever assist screen is current now.
        int assistDisplayId = MultiDisplayDataServiceManager.getInstance().getAssistDisplayId();
        YLogHelper.logI(TAG, "getLatestAssistDisplayId", "assistDisplayId:" + assistDisplayId);
        return assistDisplayId;
    }

    public boolean isValidAssistDisplayId(int displayId) {
        return MultiDisplayDataServiceManager.getInstance().isValidAssistDisplayId(displayId);
    }

    public <PageWrapper extends AbsPageStyleWrapper> void dispatchDisplayData(List<PageWrapper> pageStyles) {
        dispatchDisplayData(pageStyles, null);
    }

    /**
     * 每次页面上布局数据发生变化时，需要调用该方法，通知多路输出管理器处理页面显示
     * @param pageStyles
     */
    public <PageWrapper extends AbsPageStyleWrapper> void dispatchDisplayData(List<PageWrapper> pageStyles, LayoutManager manager) {
        // The camera and AI status update happens before the empty-list check, so it runs even
        // when nothing is dispatched.
        IMeetingLayoutComponent meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        if (null != meetingLayoutComponent) {
            meetingLayoutComponent.setCameraCollectionAndAiStatus();
        }
        // With no meeting component, the class name is empty and the launch condition below can
        // never pass.
        String assistDisplayClsName = null != meetingLayoutComponent ? meetingLayoutComponent.getAssistDisplayClsName() : "";
        // An empty list returns early and leaves the previous map and displayIds untouched; a null
        // list throws here.
        if (pageStyles.size() == 0) {
            YLog.i(TAG, "dispatchDisplayData pageStyles is empty");
            return;
        }
        // The map and ID list are rebuilt from scratch on each dispatch, so groups from an earlier
        // call never linger.
        multiDisplayMap.clear();
        displayIds.clear();
        for (PageWrapper pageStyleWrapper : pageStyles) {
            // Wrappers are grouped by display ID, e.g. IDs 0, 2, 0 give {0:[p1,p3], 2:[p2]} and
            // displayIds [0,2]. Each wrapper is cast to PageStyleWrapper, so another subclass
            // throws ClassCastException.
            int displayId = pageStyleWrapper.getDisplayId();
            if(multiDisplayMap.containsKey(displayId)) {
                multiDisplayMap.get(displayId).getPages().add((PageStyleWrapper) pageStyleWrapper);
            } else {
                MultiDisplayPageInfo info = new MultiDisplayPageInfo();
                info.getPages().add(((PageStyleWrapper) pageStyleWrapper));
                info.setDisplayId(displayId);
                multiDisplayMap.put(displayId, info);
                displayIds.add(displayId);
            }
        }
        YLog.i(TAG, "dispatchDisplayData layoutResultModelMap: " + multiDisplayMap);
        // Sorting makes displayIds.get(1) in launchFlow the second-smallest ID; with display 0
        // present, that is the lowest extra display.
        Collections.sort(displayIds);
        // Outside the PROJECTION state the launch is never held back by the expand setting; in
        // projection the double-screen expand mode decides.
        boolean showStatus = true;

        if (null != meetingLayoutComponent && meetingLayoutComponent.getCallUiState() == LayoutCallUiState.PROJECTION) {
            showStatus = SettingsManager.getInstance().getProjectionDoubleScreenExpandMode();
        }

        boolean hasMultiDisplay = hasMultiDisplay();
        int multiDisplayInfoSize = multiDisplayMap.size();
        boolean canLaunchPage = MultiDisplayDataServiceManager.getInstance().isCanLaunchPage(assistDisplayClsName);
        YLog.i(TAG, "dispatchDisplayData hasMultiDisplay: " + hasMultiDisplay + ", multiDisplayInfoSize:" + multiDisplayInfoSize + ", isCanLaunchPage:" + canLaunchPage + ", isExpand:" + showStatus);
        // Launch only when a second display exists, the pages span at least two displays, an
        // assist class name is known, the service allows launching that class, and expansion is
        // on.
        if(hasMultiDisplay && multiDisplayInfoSize >= MIN_PAGE_SIZE
                && !TextUtils.isEmpty(assistDisplayClsName)
                && canLaunchPage
                 && showStatus) {
            YLog.i(TAG, "dispatchDisplayData launch");
            launchFlow(assistDisplayClsName);
        } else if (multiDisplayInfoSize < MIN_PAGE_SIZE) {
            boolean b = MultiDisplayDataServiceManager.getInstance().hasMultiDisplay();
        }

        // The list is non-empty at this point, so this means exactly one display group; listeners
        // are told the assist-screen flow has finished.
        if (multiDisplayInfoSize <= 1) {
            YLog.i(TAG, "dispatchDisplayData onFlowFinish");
            for (MultiDisplayListener eventListener : eventListeners) {
                eventListener.onAssitDisplayFinish();
            }
        }

        // Runs after every non-empty dispatch, whether or not the assist page was launched.
        notifyLayoutChange(manager);
    }

    /**
     * Same exchange without a result callback.
     */
    public void meetingExchange(int firstDisplay, int secDisplay, LayoutManager manager) {
        meetingExchange(firstDisplay, secDisplay, manager, null);
    }

    /**
     * 交换两屏的会议页展示状态，key: displayId, value: {@link MultiDisplayPageInfo}
     * @param firstDisplay  参与交换的displayID
     * @param secDisplay
     */
    public void meetingExchange(int firstDisplay, int secDisplay, LayoutManager manager, Callback callback) {
        YLog.i(TAG, "meetingExchange firstDisplay:  " + firstDisplay + " secDisplay: " + secDisplay + " map: " + multiDisplayMap);
        // If either display has no page group, the callback gets onFailed and nothing changes.
        if (!multiDisplayMap.containsKey(firstDisplay) || !multiDisplayMap.containsKey(secDisplay)) {
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        MultiDisplayPageInfo firstDisInfo = multiDisplayMap.get(firstDisplay);
        MultiDisplayPageInfo secDisInfo = multiDisplayMap.get(secDisplay);
        ArrayList<PageStyleWrapper> firstPages = firstDisInfo.getPages();
        ArrayList<PageStyleWrapper> secPages = secDisInfo.getPages();
        // When a group has no pages, the method returns without calling onSuccess or onFailed.
        if (firstPages.isEmpty() || secPages.isEmpty()) {
            YLog.e(TAG, "meetingExchange error, all empty");
            return;
        }
        // 修改displayID
        for (PageStyleWrapper firstPage : firstPages) {
            firstPage.setDisplayId(secDisplay);
        }
        for (PageStyleWrapper secPage : secPages) {
            secPage.setDisplayId(firstDisplay);
        }

        // 更改map数据
        multiDisplayMap.put(firstDisplay, secDisInfo);
        multiDisplayMap.put(secDisplay, firstDisInfo);
        // 切换路数信息
        isMeetingInMainDisplay = !isMeetingInMainDisplay;
        // The callback runs before listeners hear about the exchange and before the layout is
        // re-sent.
        if (null != callback) {
            callback.onSuccess();
        }
        YLog.i(TAG, "meetingExchange isMeetingInMainDisplay:  " + isMeetingInMainDisplay + " map: " + multiDisplayMap);
        // Listeners get onBeforeExchangeDisplay before the swapped groups are delivered by
        // notifyLayoutChange.
        notifyBeforeExchangeDisplay();
        notifyLayoutChange(manager);
    }

    /**
     * 启动多路输出分流页面
     * @param startClass
     */
    public void launchFlow(String startClass) {
        // Reads displayIds.get(1), so displayIds must hold at least two IDs or this throws;
        // dispatchDisplayData calls it only when the map has two or more groups.
        ClientDisplayDataRequestBean pageBean = new ClientDisplayDataRequestBean(
                new ClientDisplayDataRequestBean.Builder()
                        .clsName(startClass)
                        .disPlayId(displayIds.get(1))
                        .actionType(1)
                        .isMainProcess(true)
                        .isMustMainScreen(false)
                        .isUseDefineDisplay(true)
                        .isNewTask(true)
                        .masterProcessName(MultiDisplayServiceAndClientCenter.getInstance().getProcessName())
        );
        // Launched with the application context as a new task on the chosen display.
        MultiDisplayServiceAndClientCenter.getInstance().launch(AppWrapper.getApp(), pageBean);
    }

    public void notifyLayoutChange(LayoutManager manager) {
        // ConcurrentHashMap iteration order is unspecified. The main-display entry goes to
        // LayoutModeManager, and each other entry goes to every listener.
        for (Map.Entry<Integer, MultiDisplayPageInfo> entry : multiDisplayMap.entrySet()) {
            if (entry.getKey() == ID_MAIN_DISPLAY) {
                YLog.i(TAG, "notifyLayoutChange value main: " + entry.getValue());
                LayoutModeManager.INSTANCE.notifyFilterFinished(entry.getValue());
            } else {
                YLog.i(TAG, "notifyLayoutChange value assist: " + entry.getValue());
                for (MultiDisplayListener eventListener : eventListeners) {
                    eventListener.onFilterFinished(entry.getValue());
                }
            }
        }
    }

    /**
     * 多路交换前触发的行为
     */
    private void notifyBeforeExchangeDisplay() {
        for (MultiDisplayListener eventListener : eventListeners) {
            eventListener.onBeforeExchangeDisplay();
        }
    }

    /**
     * Routing follows isMeetingInMainDisplay, not the wrapper's own display ID: after an odd
     * number of exchanges, changes go to listeners.
     */
    public <pageWrapper extends AbsPageStyleWrapper> void notifyPageStyleChange(pageWrapper pageStyle, LayoutManager manager) {
        IMeetingLayoutComponent meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        if (null != meetingLayoutComponent) {
            // The pending YMC layout notification is requested before the change is routed.
            meetingLayoutComponent.pendingNotifyYmcLayoutChanged();
        }
        if (isMeetingInMainDisplay) {
            YLog.i(TAG, "notifyPageStyleChange pageStyle main: " + pageStyle);
            LayoutModeManager.INSTANCE.notifyPageStyleChange(pageStyle);
        } else {
            YLog.i(TAG, "notifyPageStyleChange pageStyle assist: " + pageStyle);
            for (MultiDisplayListener eventListener : eventListeners) {
                eventListener.onPageStyleChange(pageStyle);
            }
        }
    }

    public void addLayoutChaneListeners(MultiDisplayListener eventListener) {
        eventListeners.add(eventListener);
    }

    public void removeLayoutEventListener(MultiDisplayListener eventListener) {
        eventListeners.remove(eventListener);
    }

    public boolean hasMultiDisplay() {
        return MultiDisplayDataServiceManager.getInstance().hasMultiDisplay();
    }

    public boolean isMeetingInMainDisplay() {
        return isMeetingInMainDisplay;
    }

    /**
     * Lets callers set the placement flag directly; it is logged and stored, and no listener is
     * notified.
     */
    public void setIsMeetingInMainDisplay(boolean inFirstDisplay) {
        PUtils.iLog(TAG, "setIsMeetingInMainDisplay", "current IsInFirstDisplay:" + isMeetingInMainDisplay + ", new IsInFirstDisplay:" + inFirstDisplay);
        isMeetingInMainDisplay = inFirstDisplay;
    }

    /**
     * Stored for the next meetingAndProjectionLaunch and kept until regenerated or replaced.
     */
    public void generateAutoDisplayId() {
        autoDisplayId = MultiDisplayDataServiceManager.getInstance().generateAutoDisplayId();
    }

    /**
     * 会议和共享界面的启动
     */
    public void meetingAndProjectionLaunch(Context context, final String startClass) {

        // If no meeting component exists, the state stays IDLE, so both flags stay false.
        LayoutCallUiState callUiState = LayoutCallUiState.IDLE;

        boolean isMustMain = false;
        boolean isDefineId = false;

        IMeetingLayoutComponent meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        if (null != meetingLayoutComponent) {
            callUiState = meetingLayoutComponent.getCallUiState();
        }
        YLog.i(TAG, "meetingAndProjectionLaunch CallUiState: " + callUiState);
        // Meeting and whiteboard screens are forced onto the main display without a defined
        // display ID.
        if (callUiState == LayoutCallUiState.MEETING || callUiState == LayoutCallUiState.WHITEBOARD) {
            isMustMain = true;
            isDefineId = false;
        }


        ContentProviderHelper contentProviderHelper = new ContentProviderHelper();
        // Projection uses a defined display and first generates a fresh auto display ID for it.
        if (callUiState == LayoutCallUiState.PROJECTION) {
            isMustMain = false;
            isDefineId = true;

            generateAutoDisplayId();
        }

        boolean isBusy = WhiteBoardStateManager.getInstance().isBusy();
        boolean mExpand = SettingsManager.getInstance().getProjectionDoubleScreenExpandMode();
        // In projection, a busy whiteboard with expand mode on replaces the just-generated ID with
        // the current assist display, so the projection joins that screen.
        if (callUiState == LayoutCallUiState.PROJECTION && isBusy && mExpand) {
            isMustMain = false;
            isDefineId = true;
            autoDisplayId = getLatestAssistDisplayId();
        }
        YLog.i(TAG, "whiteboard is busy: " + isBusy + ";mExpand: " + mExpand);

        YLog.i(TAG, "meetingAndProjectionLaunch isMustMain: " + isMustMain + " isDefineId: " + isDefineId + " autoDisplayId" + autoDisplayId);

        // The check always uses autoDisplayId, even when isDefineId is false, so in non-projection
        // states it sees whatever ID an earlier call left.
        if(!MultiDisplayDataServiceManager.getInstance().isCanLaunchPage(autoDisplayId, startClass)) {
            YLog.i(TAG, "meetingAndProjectionLaunch: can not launch display " + autoDisplayId + ":" + startClass);
            return;
        }

        // Unlike launchFlow, this request is not a new task and uses the caller's context.
        ClientDisplayDataRequestBean pageBean = new ClientDisplayDataRequestBean(
                new ClientDisplayDataRequestBean.Builder()
                        .clsName(startClass)
                        .actionType(1)
                        .isMainProcess(true)
                        .isMustMainScreen(isMustMain)
                        .isUseDefineDisplay(isDefineId)
                        .disPlayId(autoDisplayId)
                        .isNewTask(false)
                        .masterProcessName(MultiDisplayServiceAndClientCenter.getInstance().getProcessName())
        );
        MultiDisplayServiceAndClientCenter.getInstance().launch(context, pageBean);
    }

    /**
     * Returns the internal list itself, so callers see it cleared and refilled by the next
     * dispatch or display removal.
     */
    public List<Integer> getDisplayIds() {
        return displayIds;
    }

    public boolean isCanExchange() {
        return isCanExchange(false);
    }

    /**
     * With ignoreMainDisplay the main group is not counted, e.g. two groups give true normally but
     * 2 − 1 = 1 < 2 gives false.
     */
    public boolean isCanExchange(boolean ignoreMainDisplay) {
        return multiDisplayMap != null && multiDisplayMap.size() - (ignoreMainDisplay ? 1 : 0) >= MIN_PAGE_SIZE;
    }
    /**
     * 启动页面,并将界面移动到指定displayId的屏幕上
     * @param startClass
     */
    public void launcherFlowDisplayId(String startClass,int dislayId) {
        // launch之前先移除该类名残留的数据
        MultiDisplayDataServiceManager.getInstance().removeDirtyDataByClsName(dislayId, startClass);
        // This builder never sets isNewTask or isMustMainScreen, so those keep whatever the
        // builder defaults are.
        ClientDisplayDataRequestBean pageBean = new ClientDisplayDataRequestBean(
                new ClientDisplayDataRequestBean.Builder()
                        .clsName(startClass)
                        .actionType(1)
                        .isMainProcess(true)
                        .isUseDefineDisplay(true)
                        .isMainProcess(true)
                        .disPlayId(dislayId)
                        .masterProcessName(MultiDisplayServiceAndClientCenter.getInstance().getProcessName())
        );
        // Below API 26 the stale data is still removed, but no page is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MultiDisplayServiceAndClientCenter.getInstance().launch(AppWrapper.getApp(), pageBean);
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    public interface MultiDisplayListener<PageUIModel, PageWrapper extends AbsPageStyleWrapper<PageUIModel>> {
        /**
         * 界面布局变化过滤结束后的回调
         * @param multiDisplay
         */
        default void onFilterFinished(MultiDisplayPageInfo multiDisplay) {};

        /**
         * 页面数据发生变化时触发
         * @param pageStyleWrapper
         */
        default void onPageStyleChange(PageWrapper pageStyleWrapper) {};

        /**
         * 屏被移除时
         * @param display
         */
        default void onDisplayRemove(int display) {};

        /**
         * 屏幕即将被移除
         * @param display
         */
        default void onBeforeDisplayRemove(int display) {};

        /**
         * 屏幕接入回调
         * @param display
         */
        default void onDisplayAdd(int display) {};

        /**
         * 交换之前触发，用于一些交换前数据需要处理交换前的一些状态的时候调用
         */
        default void onBeforeExchangeDisplay() {};

        /**
         * 辅屏分流页，分流流程完成，辅屏流程为零
         */
        default void onAssitDisplayFinish() {};
    }

    /**
     * onSuccess is called after the swap; onFailed is called only when either display ID is
     * missing from the map.
     */
    public interface Callback {
        void onSuccess();
        void onFailed();
    }
}
