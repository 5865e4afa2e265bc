/*
 * Handles "changeMapType". It opens the native map-switch page and subscribes to the EventBus
 * until a SwitchMapEvent arrives. The handler then reads the map type stored under "KEY_MAP_TYPE",
 * turns it into a numeric code, answers the saved callback and unsubscribes. Order matters:
 * execute must store the callback and register before the event is posted, and the page gets its
 * answer only from onSwitchMapEvent.
 */
package com.zalmevel.app.businesskit.command.location;

import com.zalmevel.app.businesskit.event.SwitchMapEvent;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IOpenNativePageService;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.web.webviewprocess.command.MainProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;
import com.zalmevel.maplocation.MapType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CommandChangeMapType implements MainProCommand {
    private CallBackFunction mFunction;

    @Override
    public void execute(JSONObject params, CallBackFunction dataCallBack) throws Exception {
        //唤起切换地图页面
        try {
            // Kept in a field because the answer comes later, from the event handler.
            mFunction = dataCallBack;
            AppLog.i("JS_LOG_TAG", "CommandChangeMapType:param--");
            IOpenNativePageService iOpenNativePageService = EmobileServiceLoader.load(IOpenNativePageService.class);
            if (iOpenNativePageService != null) {
                iOpenNativePageService.openSwitchMap(AppActivityManager.getInstance().getCurrentActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Uses its own try block, so registration still happens if opening the page failed.
            // Registering an instance that is already subscribed throws in EventBus; the exception
            // is caught and printed here.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN thread mode means the callback to the page is invoked on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMapEvent(SwitchMapEvent event) {
        try {
            if (mFunction != null) {
                JSONObject jsonObject = AppJsonUtils.getSuccessObject();

                // A missing key falls back to amap. The codes 1, 2 and 3 are the same ones
                // syncMapType accepts. Any other type, such as googlemap, adds no "mapType" field.
                // A stored name that valueOf cannot parse throws, which sends no reply and leaves
                // the subscription in place.
                MapType mapType = MapType.valueOf(AppCacheUtils.get("KEY_MAP_TYPE", MapType.amap.name()));
                if (mapType == MapType.amap) {
                    jsonObject.put("mapType", 1);
                } else if (mapType == MapType.bdmap) {
                    jsonObject.put("mapType", 2);
                } else if (mapType == MapType.txmap) {
                    jsonObject.put("mapType", 3);
                }
                AppLog.i("JS_LOG_TAG", "CommandChangeMapType:callBack--" + jsonObject.toString());
                mFunction.onCallBack(jsonObject.toString());

                try {
                    // Unregisters only after a reply, so while mFunction is null the instance
                    // stays subscribed.
                    EventBus.getDefault().unregister(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String name() {
        return "changeMapType";
    }
}
