/*
 * Connects the app-bridge message channel with local layout code, in both directions. initialize
 * registers one receiver per action string on the YppAppBridge singleton. Query actions are
 * answered synchronously from the abstract onGet* methods that a subclass implements. Command
 * actions are passed to every registered ILayoutRequestListener, most of them after being posted
 * to the UI thread. The notify* methods work the other way: each packs state into an
 * AppBridgeNotify and sends it out under an action string.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote;

import com.lanvilio.appbridge.AppBridgeNotify;
import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.LayoutPageInfoUtil;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.LayoutPageInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleLayoutEntity;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutRequestListener;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param.ChangeLayoutParam;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param.ExchangeDisplayContentParam;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param.HideSmallPictureParam;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param.TurnPageParam;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subclasses supply the six query answers. Those abstract methods have package-private access, so
 * a subclass must be declared in this same package.
 */
public abstract class LayoutRequestReceiver extends BaseLayoutReceiver {

    private static final String TAG = "LayoutRequestReceiver";

    /**
     * Listeners that receive command requests. CopyOnWriteArrayList lets onRequest iterate over a
     * snapshot, so adding or removing listeners during a dispatch, or from another thread, does
     * not disturb the loop in progress.
     */
    private final CopyOnWriteArrayList<ILayoutRequestListener> mListener = new CopyOnWriteArrayList<>();

    /**
     * Query receivers like this one run on whatever thread the bridge calls them from. They log
     * the subclass's value and return it directly as the reply.
     */
    private final AppBridgeRequestReceiver<Void, List<Integer>> displayIdsGetRequest = new AppBridgeRequestReceiver<Void, List<Integer>>() {
        @Override
        public List<Integer> onReceive(Void data) {
            List<Integer> displayIds = onGetDisplayIdsRequest();
            YLogHelper.logI(TAG, "onGetDisplayIdRequest", "displayIds=" + displayIds);
            return displayIds;
        }
    };

    private final AppBridgeRequestReceiver<Void, SimpleLayoutEntity> layoutInfoGetRequest = new AppBridgeRequestReceiver<Void, SimpleLayoutEntity>() {
        @Override
        public SimpleLayoutEntity onReceive(Void data) {
            SimpleLayoutEntity layoutInfo = onGetLayoutInfoRequest();
            YLogHelper.logI(TAG, "onGetLayoutInfoRequest", "simpleLayoutInfo=" + layoutInfo);
            return layoutInfo;
        }
    };

    private final AppBridgeRequestReceiver<Void, Map<Integer, TurnPageParam>> pageInfoGetRequest = new AppBridgeRequestReceiver<Void, Map<Integer, TurnPageParam>>() {
        @Override
        public Map<Integer, TurnPageParam> onReceive(Void data) {
            Map<Integer, TurnPageParam> pageInfo = onGetPageInfoRequest();
            YLogHelper.logI(TAG, "onGetPageInfoRequest", "pageInfo=" + pageInfo);
            return pageInfo;
        }
    };

    private final AppBridgeRequestReceiver<Void, Map<Integer, HideSmallPictureParam>> hideSmallPicGetRequest = new AppBridgeRequestReceiver<Void, Map<Integer, HideSmallPictureParam>>() {
        @Override
        public Map<Integer, HideSmallPictureParam> onReceive(Void data) {
            Map<Integer, HideSmallPictureParam> hideSmallPicStatus = onGetHideSmallPicRequest();
            YLogHelper.logI(TAG, "onGetHideSmallPicRequest", "hideSmallPicStatus=" + hideSmallPicStatus);
            return hideSmallPicStatus;
        }
    };

    /**
     * The subclass returns a primitive boolean, so this reply is never a null Boolean.
     */
    private final AppBridgeRequestReceiver<Void, Boolean> showDisplayTagGetRequest = new AppBridgeRequestReceiver<Void, Boolean>() {
        @Override
        public Boolean onReceive(Void data) {
            boolean show = onGetShowDisplayTagRequest();
            YLogHelper.logI(TAG, "onGetShowDisplayTagRequest", "show=" + show);
            return show;
        }
    };

    private final AppBridgeRequestReceiver<Void, Boolean> hostShowLayoutMenuGetRequest = new AppBridgeRequestReceiver<Void, Boolean>() {
        @Override
        public Boolean onReceive(Void data) {
            boolean show = onGetHostShowLayoutMenuRequest();
            YLogHelper.logI(TAG, "onGetHostShowLayoutMenuRequest", "show=" + show);
            return show;
        }
    };

    /**
     * Command receivers like this one post the work to the UI thread and return null at once. The
     * bridge reply therefore goes out before any listener has run, and it carries no result.
     */
    private final AppBridgeRequestReceiver<ChangeLayoutParam, Void> changeLayoutRequest = new AppBridgeRequestReceiver<ChangeLayoutParam, Void>() {
        @Override
        public Void onReceive(ChangeLayoutParam requestData) {
            // The log line and the listener calls both run inside the posted task, so the log
            // records when dispatch actually happens, not when the request arrived.
            ThreadPool.runOnUiThread(() -> {
                YLogHelper.logI(TAG, "onChangeLayoutRequest", "requestData=" + requestData);
                onRequest(listener -> listener.onLayoutStyleChangeRequest(requestData.getDisplayId(), requestData.getPageStyle()));
            });
            return null;
        }
    };

    private final AppBridgeRequestReceiver<ExchangeDisplayContentParam, Void> displayContentExchangeRequest = new AppBridgeRequestReceiver<ExchangeDisplayContentParam, Void>() {
        @Override
        public Void onReceive(ExchangeDisplayContentParam requestData) {
            ThreadPool.runOnUiThread(() -> {
                YLogHelper.logI(TAG, "onExchangeDisplayContentRequest", "requestData=" + requestData);
                // Passes the two display ids to listeners in the same order the param holds them.
                onRequest(listener -> listener.onDisplayContentExchangeRequest(requestData.getDisplayId1(), requestData.getDisplayId2()));
            });
            return null;
        }
    };

    private final AppBridgeRequestReceiver<TurnPageParam, Void> turnPageRequest = new AppBridgeRequestReceiver<TurnPageParam, Void>() {
        @Override
        public Void onReceive(TurnPageParam requestData) {
            ThreadPool.runOnUiThread(() -> {
                YLogHelper.logI(TAG, "onTurnPageRequest", "requestData=" + requestData);
                onRequest(listener -> listener.onPageTurnRequest(requestData.getDisplayId(), requestData.getCurrentPageIndex()));
            });
            return null;
        }
    };

    private final AppBridgeRequestReceiver<HideSmallPictureParam, Void> hideSmallPictureRequest = new AppBridgeRequestReceiver<HideSmallPictureParam, Void>() {
        @Override
        public Void onReceive(HideSmallPictureParam requestData) {
            ThreadPool.runOnUiThread(() -> {
                YLogHelper.logI(TAG, "onHideSmallPictureRequest", "requestData=" + requestData);
                onRequest(listener -> listener.onSmallPictureHideRequest(requestData.getDisplayId(), requestData.isHide()));
            });
            return null;
        }
    };

    private final AppBridgeRequestReceiver<Boolean, Void> toggleDisplayTagRequest = new AppBridgeRequestReceiver<Boolean, Void>() {
        @Override
        public Void onReceive(Boolean requestData) {
            ThreadPool.runOnUiThread(() -> {
                YLogHelper.logI(TAG, "onToggleDisplayTagRequest", "requestData=" + requestData);
                // The Boolean payload is handed to listeners as received.
                onRequest(listener -> listener.onToggleDisplayTag(requestData));
            });
            return null;
        }
    };

    /**
     * Unlike the UI-thread commands above, this one dispatches on the calling thread with no hop.
     * Listeners must therefore cope with whichever thread the bridge uses.
     */
    private final AppBridgeRequestReceiver<Void, Void> clearChooseVideoRequest = new AppBridgeRequestReceiver<Void, Void>() {
        @Override
        public Void onReceive(Void requestData) {
            YLogHelper.logI(TAG, "onClearChooseVideoRequest");
            onRequest(ILayoutRequestListener::onClearChooseVideoRequest);
            return null;
        }
    };

    /**
     * This is registered alongside the query actions, yet it returns null rather than data and
     * only tells listeners to act, on the calling thread. Page info leaves this class only through
     * notifyLayoutPageInfo, as a separate notification.
     */
    private final AppBridgeRequestReceiver<Void, Void> layoutPageInfoGetRequest = new AppBridgeRequestReceiver<Void, Void>() {
        @Override
        public Void onReceive(Void requestData) {
            YLogHelper.logI(TAG, "onLayoutPageInfoRequest");
            onRequest(ILayoutRequestListener::onLayoutPageInfoRequest);
            return null;
        }
    };

    /**
     * Registers each receiver under its action string. No listeners are needed for registration: a
     * command that arrives while none are registered runs onRequest over an empty list and has no
     * effect.
     */
    public void initialize() {
        YppAppBridge.getInstance().addRequestReceiver("ACTION_GET_DISPLAY_IDS", displayIdsGetRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_GET_DISPLAY_LAYOUT_INFO", layoutInfoGetRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_GET_PAGE_NUMBER_INFO", pageInfoGetRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_GET_HIDE_SMALL_PICTURE", hideSmallPicGetRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_GET_SHOW_DISPLAY_TAG", showDisplayTagGetRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_GET_HOST_SHOW_LAYOUT_MENU", hostShowLayoutMenuGetRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_GET_LAYOUT_PAGE_INFO", layoutPageInfoGetRequest);

        // The turn-page, hide-small-picture and toggle-display-tag action strings are also used as
        // the actions of the matching outgoing notifications below.
        YppAppBridge.getInstance().addRequestReceiver("ACTION_TURN_PAGE_NUMBER", turnPageRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_CHANGE_LAYOUT_STYLE", changeLayoutRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_EXCHANGE_DISPLAY_CONTENT", displayContentExchangeRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_HIDE_SMALL_PICTURE", hideSmallPictureRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_TOGGLE_DISPLAY_TAG", toggleDisplayTagRequest);
        YppAppBridge.getInstance().addRequestReceiver("ACTION_CLEAR_CHOOSE_VIDEO", clearChooseVideoRequest);
    }

    /**
     * Removes receivers by action string only. It must name the same thirteen actions that
     * initialize adds, or the bridge keeps a receiver pointing at this object.
     */
    public void unInitialize() {
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_GET_DISPLAY_IDS");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_GET_DISPLAY_LAYOUT_INFO");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_GET_PAGE_NUMBER_INFO");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_GET_HIDE_SMALL_PICTURE");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_GET_SHOW_DISPLAY_TAG");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_GET_HOST_SHOW_LAYOUT_MENU");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_GET_LAYOUT_PAGE_INFO");

        YppAppBridge.getInstance().removeRequestReceiver("ACTION_TURN_PAGE_NUMBER");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_CHANGE_LAYOUT_STYLE");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_EXCHANGE_DISPLAY_CONTENT");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_HIDE_SMALL_PICTURE");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_TOGGLE_DISPLAY_TAG");
        YppAppBridge.getInstance().removeRequestReceiver("ACTION_CLEAR_CHOOSE_VIDEO");
    }

    /**
     * The contains check, which uses equals, keeps a listener from being added twice, so each
     * listener receives every request only once.
     */
    public void addLayoutRequestListener(ILayoutRequestListener listener) {
        if (!mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeLayoutRequestListener(ILayoutRequestListener listener) {
        mListener.remove(listener);
    }

    /**
     * Applies the given call to each listener in insertion order, on the caller's thread. An
     * exception from one listener ends the loop, so listeners after it miss that request.
     */
    private void onRequest(Function<ILayoutRequestListener> function) {
        for (ILayoutRequestListener listener : mListener) {
            function.doSomething(listener);
        }
    }

    /**
     * Each notify method builds an AppBridgeNotify, sets its payload and action, and sends it with
     * null as the second argument. Nothing is awaited or returned.
     */
    public void notifyLayoutChange(SimpleLayoutEntity layoutInfo) {
        AppBridgeNotify<SimpleLayoutEntity> notify = new AppBridgeNotify<>();
        notify.setData(layoutInfo);
        notify.setAction("ACTION_LAYOUT_CHANGE");
        YppAppBridge.getInstance().sendNotify(notify, null);
    }

    /**
     * Packs the three ints into a TurnPageParam. This is the same type that onGetPageInfoRequest
     * returns in its map values.
     */
    public void notifyTurnPage(int displayId, int currentPageIndex, int totalPageCount) {
        AppBridgeNotify<TurnPageParam> notify = new AppBridgeNotify<>();
        notify.setData(new TurnPageParam(displayId, currentPageIndex, totalPageCount));
        notify.setAction("ACTION_TURN_PAGE_NUMBER");
        YppAppBridge.getInstance().sendNotify(notify, null);
    }

    /**
     * Unlike the incoming hide request, whose listeners receive only the display id and the hide
     * flag, the outgoing notification also carries isLocalControl.
     */
    public void notifyHideSmallPicture(int displayId, boolean isHide, boolean isLocalControl) {
        AppBridgeNotify<HideSmallPictureParam> notify = new AppBridgeNotify<>();
        notify.setData(new HideSmallPictureParam(displayId, isHide, isLocalControl));
        notify.setAction("ACTION_HIDE_SMALL_PICTURE");
        YppAppBridge.getInstance().sendNotify(notify, null);
    }

    /**
     * Uses the same action as the incoming toggle request, so the flag travels the same route in
     * both directions.
     */
    public void notifyToggleDisplayTag(boolean show) {
        AppBridgeNotify<Boolean> notify = new AppBridgeNotify<>();
        notify.setData(show);
        notify.setAction("ACTION_TOGGLE_DISPLAY_TAG");
        YppAppBridge.getInstance().sendNotify(notify, null);
    }

    /**
     * The notification goes out as ACTION_HOST_SHOW_LAYOUT_MENU, while queries for the same flag
     * arrive under ACTION_GET_HOST_SHOW_LAYOUT_MENU.
     */
    public void notifyShowLayoutMenu(boolean show) {
        AppBridgeNotify<Boolean> notify = new AppBridgeNotify<>();
        notify.setData(show);
        notify.setAction("ACTION_HOST_SHOW_LAYOUT_MENU");
        YppAppBridge.getInstance().sendNotify(notify, null);
    }

    /**
     * The ordered map is not sent as it is. LayoutPageInfoUtil.convertToBridgeHash converts it
     * first, and the result is wrapped in a LayoutPageInfoWrapper before it is attached to the
     * notification.
     */
    public void notifyLayoutPageInfo(LinkedHashMap<Integer, BaseLayoutPageInfo> pageInfoMap) {
        LayoutPageInfoWrapper info = new LayoutPageInfoWrapper(LayoutPageInfoUtil.INSTANCE.convertToBridgeHash(pageInfoMap));
        AppBridgeNotify<LayoutPageInfoWrapper> notify = new AppBridgeNotify<>();
        notify.setData(info);
        notify.setAction("ACTION_LAYOUT_PAGE_INFO_CHANGE");
        YppAppBridge.getInstance().sendNotify(notify, null);
    }

    /**
     * Answers ACTION_GET_DISPLAY_IDS, and the list is returned as the bridge reply unchanged. Like
     * every query hook, it runs on the bridge's calling thread, not posted to the UI thread.
     */
    abstract List<Integer> onGetDisplayIdsRequest();

    /**
     * Answers ACTION_GET_DISPLAY_LAYOUT_INFO with the same entity type that notifyLayoutChange
     * sends.
     */
    abstract SimpleLayoutEntity onGetLayoutInfoRequest();

    /**
     * Answers ACTION_GET_PAGE_NUMBER_INFO with one TurnPageParam per Integer key.
     */
    abstract Map<Integer, TurnPageParam> onGetPageInfoRequest();

    /**
     * Answers ACTION_GET_HIDE_SMALL_PICTURE with one HideSmallPictureParam per Integer key.
     */
    abstract Map<Integer, HideSmallPictureParam> onGetHideSmallPicRequest();

    /**
     * Answers ACTION_GET_SHOW_DISPLAY_TAG.
     */
    abstract boolean onGetShowDisplayTagRequest();

    /**
     * Answers ACTION_GET_HOST_SHOW_LAYOUT_MENU, the query that matches notifyShowLayoutMenu.
     */
    abstract boolean onGetHostShowLayoutMenuRequest();

}
