/*
 * Registers two bridge notification receivers and passes each incoming notification to the
 * registered ILayoutNotifyListener objects through ThreadPool.runOnUiThread. initialize() and
 * unInitialize() pair up by action name. Listeners live in a copy-on-write list, and
 * requestLayoutPageInfo() sends a request with no payload whose outcome is only logged.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote;

import com.lanvilio.appbridge.AppBridgeNotifyReceiver;
import com.lanvilio.appbridge.AppBridgeRequest;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.LayoutPageInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutNotifyListener;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param.HideSmallPictureParam;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LayoutNotifyReceiver extends BaseLayoutReceiver {
    private final String TAG = "LayoutNotifyReceiver";
    /**
     * Copy-on-write: onNotify iterates a snapshot, so adding or removing a listener during
     * dispatch does not throw ConcurrentModificationException and only affects later dispatches.
     */
    private final List<ILayoutNotifyListener> mListeners = new CopyOnWriteArrayList<>();

    public void initialize() {
        // The receiver fields are declared below but, as instance initializers, are already set by
        // the time any method such as this one runs.
        YppAppBridge.getInstance().addNotifyReceiver("ACTION_HIDE_SMALL_PICTURE", showSmallPicNotify);
        // 布局页信息变化通知
        YppAppBridge.getInstance().addNotifyReceiver("ACTION_LAYOUT_PAGE_INFO_CHANGE", layoutPageInfoNotify);
    }

    public void unInitialize() {
        // Removal goes by action name alone, so any receiver registered under these actions is
        // removed, not only this instance's.
        YppAppBridge.getInstance().removeNotifyReceiver("ACTION_HIDE_SMALL_PICTURE");
        YppAppBridge.getInstance().removeNotifyReceiver("ACTION_LAYOUT_PAGE_INFO_CHANGE");
    }

    public void addLayoutNotifyListener(ILayoutNotifyListener listener) {
        // contains uses equals, so a listener equal to one already present is not added twice.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removeLayoutNotifyListener(ILayoutNotifyListener listener) {
        mListeners.remove(listener);
    }

    private final AppBridgeNotifyReceiver<HideSmallPictureParam> showSmallPicNotify =
            new AppBridgeNotifyReceiver<HideSmallPictureParam>() {
                @Override
                protected void onReceive(HideSmallPictureParam hsp) {
                    // Listener callbacks run inside the task handed to ThreadPool.runOnUiThread,
                    // not on the thread that delivered the notification.
                    ThreadPool.runOnUiThread(() -> {
                        YLogHelper.logI(TAG, "onHideSmallPicture", hsp);
                        // Only the display id and the hide flag reach listeners; the enable flag
                        // carried in the param is not passed on.
                        onNotify(l -> l.onSmallPictureHide(hsp.getDisplayId(), hsp.isHide()));
                    });
                }
            };

    private final AppBridgeNotifyReceiver<LayoutPageInfoWrapper> layoutPageInfoNotify =
            new AppBridgeNotifyReceiver<LayoutPageInfoWrapper>() {
                @Override
                public void onReceive(LayoutPageInfoWrapper wrapper) {
                    ThreadPool.runOnUiThread(() ->
                            {
                                YLogHelper.logI(TAG, "onLayoutPageInfoChange", wrapper);
                                onNotify(l -> l.onLayoutPageInfoChange(wrapper));
                            }
                    );
                }
            };

    public void requestLayoutPageInfo() {
        // Void types in and out: nothing is sent as payload, and success or failure is only
        // logged, never reported back to the caller.
        AppBridgeRequest<Void, Void> request = new AppBridgeRequest<Void, Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLogHelper.logI(TAG, "request-onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                YLogHelper.logI(TAG, "request-onFailure", new BizCodeModel(code, message));
            }
        };
        request.setAction("ACTION_GET_LAYOUT_PAGE_INFO");
        YppAppBridge.getInstance().sendRequest(request);
    }

    private void onNotify(Function<ILayoutNotifyListener> func) {
        // Calls listeners one after another in registration order; an exception from one stops the
        // rest of this dispatch.
        for (ILayoutNotifyListener listener : mListeners) {
            func.doSomething(listener);
        }
    }
}
