/*
 * Relays display lists and single display add or remove events between a master and a slave device
 * over the app bridge, with the side chosen by DevType.isMasterDeviceRole(). initialize registers
 * request receivers on the master and notify receivers on the slave, so the master always sends
 * notifies and the slave sends requests, and each public operation picks its direction by role.
 * Whatever arrives from the other device goes to the registered listeners on the UI thread through
 * postEvent. After the slave pushes its native list, it polls the master's full list every 800 ms
 * until that list holds every local native display or the retry cap is reached.
 */
package com.lanvilio.double_screen.bridge;

import com.lanvilio.appbridge.AppBridgeNotify;
import com.lanvilio.appbridge.AppBridgeNotifyReceiver;
import com.lanvilio.appbridge.AppBridgeRequest;
import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.double_screen.bean.DisplayData;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.utils.DevType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DisplayBridgeUtil implements IDisplayBridgeUtil {
    /**
     * The role is read once, when the class loads, so the tag keeps the master or slave suffix
     * chosen then even if the role later reads differently.
     */
    private static final String TAG = DisplayBridgeUtil.class.getSimpleName() + "-" + (DevType.isMasterDeviceRole() ? "master" : "slave");

    /**
     * Volatile so that the double-checked locking in getInstance cannot publish a reference to a
     * half-built instance to other threads.
     */
    private static volatile DisplayBridgeUtil instance = null;

    /**
     * Action names used on both devices: a sender sets the same string as its action that the
     * receiving side registered its receiver under, so each value must be identical on master and
     * slave.
     */
    private static final String METHOD_REQUEST_GET_ALL_DISPLAY_LIST = "METHOD_REQUEST_GET_ALL_DISPLAY_LIST";
    private static final String METHOD_REQUEST_GET_DISPLAY_INFO_LIST = "METHOD_REQUEST_GET_DISPLAY_INFO_LIST";
    private static final String METHOD_NOTIFY_GET_DISPLAY_INFO_LIST = "METHOD_NOTIFY_GET_DISPLAY_INFO_LIST";
    private static final String METHOD_REQUEST_SET_DISPLAY_INFO_LIST = "METHOD_REQUEST_SET_DISPLAY_INFO_LIST";
    private static final String METHOD_NOTIFY_SET_DISPLAY_INFO_LIST = "METHOD_NOTIFY_SET_DISPLAY_INFO_LIST";
    private static final String METHOD_REQUEST_DISPLAY_ADD = "METHOD_REQUEST_DISPLAY_ADD";
    private static final String METHOD_NOTIFY_DISPLAY_ADD = "METHOD_NOTIFY_DISPLAY_ADD";
    private static final String METHOD_REQUEST_DISPLAY_REMOVE = "METHOD_REQUEST_DISPLAY_REMOVE";
    private static final String METHOD_NOTIFY_DISPLAY_REMOVE = "METHOD_NOTIFY_DISPLAY_REMOVE";
    /**
     * Retry cap for the poll chain: starting from 0, five polls lacking a native display raise the
     * count to 5, and the sixth poll delivers its list regardless, so at most six polls run, each
     * after an 800 ms delay.
     */
    private static final int MAX_REQUEST_ALL_COUNT = 5;

    /**
     * Counts consecutive polls whose result lacked a native display. It is reset to 0 when a list
     * is delivered or a new poll chain starts.
     */
    private int mRequestAllCount = 0;

    /**
     * Copy-on-write so postEvent can iterate on the UI thread while listeners are added or removed
     * on other threads or inside a callback without a ConcurrentModificationException.
     */
    private List<OnOtherDeviceDisplayChangeListener> mDisplayChangeListenerList = new CopyOnWriteArrayList<>();

    // get all display list
    private AppBridgeRequestReceiver<Void, List<DisplayData>> mRequestGetAllDisplayList = new AppBridgeRequestReceiver<Void, List<DisplayData>>() {
        @Override
        public List<DisplayData> onReceive(Void aVoid) {
            // Master side: answers the slave's poll with getDisplays() rather than only the native
            // displays; the slave's requestGetAllDisplayList checks this list against its own
            // native displays.
            List<DisplayData> result = MultiDisplayDataServiceManager.getInstance().getDisplays();
            YLog.i(TAG, "METHOD_REQUEST_GET_ALL_DISPLAY_LIST onReceive result:" + result);
            return result;
        }
    };

    // get native display list
    private AppBridgeRequestReceiver<Void, List<DisplayData>> mRequestGetDisplayList = new AppBridgeRequestReceiver<Void, List<DisplayData>>() {
        @Override
        public List<DisplayData> onReceive(Void aVoid) {
            // Master side: answers the slave's requestGetDisplayList with this device's native
            // displays.
            List<DisplayData> result = MultiDisplayDataServiceManager.getInstance().getNativeDisplays();
            YLog.i(TAG, "METHOD_REQUEST_GET_DISPLAY_INFO_LIST onReceive result:" + result);
            return result;
        }
    };


    /**
     * Master side: receives the slave's list; the returned string goes back to the slave, which
     * only logs it.
     */
    private AppBridgeRequestReceiver<List<DisplayData>, String> mRequestSetDisplayList = new AppBridgeRequestReceiver<List<DisplayData>, String>() {
        @Override
        public String onReceive(List<DisplayData> displayDataList) {
            YLog.i(TAG, "METHOD_REQUEST_SET_DISPLAY_INFO_LIST onReceive displayDataList:" + displayDataList);
            // With no listener the event is not posted and the requester gets a failure text
            // instead of "success".
            if (mDisplayChangeListenerList.isEmpty()) {
                return "listener is empty.failure";
            }
            postEvent(l -> l.onDisplayListChange(displayDataList));
            return "success";
        }
    };

    /**
     * Master side: same listener guard as the list receiver, for one added display.
     */
    private AppBridgeRequestReceiver<DisplayData, String> mRequestDisplayAdd = new AppBridgeRequestReceiver<DisplayData, String>() {
        @Override
        public String onReceive(DisplayData displayData) {
            YLog.i(TAG, "METHOD_REQUEST_DISPLAY_ADD onReceive displayData:" + displayData);
            if (mDisplayChangeListenerList.isEmpty()) {
                return "listener is empty.failure";
            }
            postEvent(l -> l.onDisplayAdd(displayData));
            return "success";
        }
    };

    /**
     * Master side: same listener guard, for one removed display.
     */
    private AppBridgeRequestReceiver<DisplayData, String> mRequestDisplayRemove = new AppBridgeRequestReceiver<DisplayData, String>() {
        @Override
        public String onReceive(DisplayData displayData) {
            YLog.i(TAG, "METHOD_REQUEST_DISPLAY_REMOVE onReceive displayData:" + displayData);
            if (mDisplayChangeListenerList.isEmpty()) {
                return "listener is empty.failure";
            }
            postEvent(l -> l.onDisplayRemove(displayData));
            return "success";
        }
    };


    /**
     * Slave side: the master's get-notify is answered by pushing this device's native displays
     * through setDisplayListToOtherDevice, which on the slave sends a set request and, once that
     * succeeds, starts the poll chain.
     */
    private AppBridgeNotifyReceiver<Void> mNotifyGetDisplayList = new AppBridgeNotifyReceiver<Void>() {

        @Override
        protected void onReceive(Void data) {
            List<DisplayData> result = MultiDisplayDataServiceManager.getInstance().getNativeDisplays();
            YLog.i(TAG, "METHOD_NOTIFY_GET_DISPLAY_INFO_LIST onReceive result:" + result);
            setDisplayListToOtherDevice(result);
        }
    };


    private AppBridgeNotifyReceiver<List<DisplayData>> mNotifySetDisplayList = new AppBridgeNotifyReceiver<List<DisplayData>>() {

        @Override
        protected void onReceive(List<DisplayData> displayList) {
            // displayList may be null; it is passed to listeners unchanged and only logged with
            // size 0.
            YLog.i(TAG, "METHOD_NOTIFY_SET_DISPLAY_INFO_LIST displayList.size:" + (displayList == null ? 0 : displayList.size()));
            postEvent(l -> l.onDisplayListChange(displayList));
        }
    };

    /**
     * Slave side: add and remove notifies from the master go straight to listeners with no guard,
     * since a notify receiver returns nothing to the sender.
     */
    private AppBridgeNotifyReceiver<DisplayData> mNotifyDisplayAdd = new AppBridgeNotifyReceiver<DisplayData>() {

        @Override
        protected void onReceive(DisplayData displayData) {
            YLog.i(TAG, "METHOD_NOTIFY_DISPLAY_ADD onReceive displayData:" + displayData);
            postEvent(l -> l.onDisplayAdd(displayData));
        }
    };

    private AppBridgeNotifyReceiver<DisplayData> mNotifyDisplayRemove = new AppBridgeNotifyReceiver<DisplayData>() {

        @Override
        protected void onReceive(DisplayData displayData) {
            YLog.i(TAG, "METHOD_NOTIFY_DISPLAY_REMOVE onReceive displayData:" + displayData);
            postEvent(l -> l.onDisplayRemove(displayData));
        }
    };


    /**
     * Private so getInstance is the only way to obtain the shared instance.
     */
    private DisplayBridgeUtil() {

    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static DisplayBridgeUtil getInstance() {
        if (instance == null) {
            synchronized (DisplayBridgeUtil.class) {
                if (instance == null) {
                    instance = new DisplayBridgeUtil();
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize() {
        // Only one role's receivers are registered. The role is read again in uninitialize, so the
        // right set is removed only if the role reads the same there as here.
        if (DevType.isMasterDeviceRole()) {
            YLog.i(TAG, "add request");
            YppAppBridge.getInstance().addRequestReceiver(METHOD_REQUEST_GET_ALL_DISPLAY_LIST, mRequestGetAllDisplayList);
            YppAppBridge.getInstance().addRequestReceiver(METHOD_REQUEST_GET_DISPLAY_INFO_LIST, mRequestGetDisplayList);
            YppAppBridge.getInstance().addRequestReceiver(METHOD_REQUEST_SET_DISPLAY_INFO_LIST, mRequestSetDisplayList);
            YppAppBridge.getInstance().addRequestReceiver(METHOD_REQUEST_DISPLAY_ADD, mRequestDisplayAdd);
            YppAppBridge.getInstance().addRequestReceiver(METHOD_REQUEST_DISPLAY_REMOVE, mRequestDisplayRemove);
        } else {
            YLog.i(TAG, "add notify");
            YppAppBridge.getInstance().addNotifyReceiver(METHOD_NOTIFY_GET_DISPLAY_INFO_LIST, mNotifyGetDisplayList);
            YppAppBridge.getInstance().addNotifyReceiver(METHOD_NOTIFY_SET_DISPLAY_INFO_LIST, mNotifySetDisplayList);
            YppAppBridge.getInstance().addNotifyReceiver(METHOD_NOTIFY_DISPLAY_ADD, mNotifyDisplayAdd);
            YppAppBridge.getInstance().addNotifyReceiver(METHOD_NOTIFY_DISPLAY_REMOVE, mNotifyDisplayRemove);
        }
    }

    @Override
    public void uninitialize() {
        if (DevType.isMasterDeviceRole()) {
            YLog.i(TAG, "remove request");
            YppAppBridge.getInstance().removeRequestReceiver(METHOD_REQUEST_GET_ALL_DISPLAY_LIST);
            YppAppBridge.getInstance().removeRequestReceiver(METHOD_REQUEST_GET_DISPLAY_INFO_LIST);
            YppAppBridge.getInstance().removeRequestReceiver(METHOD_REQUEST_SET_DISPLAY_INFO_LIST);
            YppAppBridge.getInstance().removeRequestReceiver(METHOD_REQUEST_DISPLAY_ADD);
            YppAppBridge.getInstance().removeRequestReceiver(METHOD_REQUEST_DISPLAY_REMOVE);
        } else {
            YLog.i(TAG, "remove notify");
            YppAppBridge.getInstance().removeNotifyReceiver(METHOD_NOTIFY_GET_DISPLAY_INFO_LIST);
            YppAppBridge.getInstance().removeNotifyReceiver(METHOD_NOTIFY_SET_DISPLAY_INFO_LIST);
            YppAppBridge.getInstance().removeNotifyReceiver(METHOD_NOTIFY_DISPLAY_ADD);
            YppAppBridge.getInstance().removeNotifyReceiver(METHOD_NOTIFY_DISPLAY_REMOVE);
        }

        // Listeners are dropped as well, so callers must add them again after a later initialize.
        mDisplayChangeListenerList.clear();
    }

    @Override
    public void addListener(OnOtherDeviceDisplayChangeListener listener) {
        // A listener already in the list, by equals, is ignored, so adding it twice does not
        // deliver each event twice.
        if (mDisplayChangeListenerList.contains(listener)) return;
        mDisplayChangeListenerList.add(listener);
    }

    @Override
    public void removeListener(OnOtherDeviceDisplayChangeListener listener) {
        mDisplayChangeListenerList.remove(listener);
    }


    /**
     * The result comes back asynchronously, never as a return value: on the master a get-notify
     * makes the slave send its list as a set request, on the slave a get request's non-empty reply
     * goes to listeners.
     */
    @Override
    public void getDisplayListFromOtherDevice() {
        if (DevType.isMasterDeviceRole()) {
            // master call
            notifyGetDisplayList();
        } else {
            // slave call
            requestGetDisplayList();
        }
    }


    /**
     * On the master the slave's listeners receive the list; on the slave the request is followed
     * by the poll chain once it succeeds.
     */
    @Override
    public void setDisplayListToOtherDevice(List<DisplayData> displayDataList) {
        if (DevType.isMasterDeviceRole()) {
            // master call
            notifySetDisplayList(displayDataList);
        } else {
            // slave call
            requestSetDisplayList(displayDataList);
        }
    }

    @Override
    public void displayAdd(DisplayData displayData) {

        YLog.i(TAG, "displayAdd displayData:" + displayData);

        // Add and remove follow the same split as the list calls: notify from the master, request
        // from the slave.
        if (DevType.isMasterDeviceRole()) {
            // master call
            notifyDisplayAdd(displayData);
        } else {
            // slave call
            requestDisplayAdd(displayData);
        }
    }

    @Override
    public void displayRemove(DisplayData displayData) {
        YLog.i(TAG, "displayRemove displayData:" + displayData);
        if (DevType.isMasterDeviceRole()) {
            // master call
            notifyDisplayRemove(displayData);
        } else {
            // slave call
            requestDisplayRemove(displayData);
        }
    }








    /**
     * Carries no data; the slave replies with its own set request in mNotifyGetDisplayList, and
     * this callback only logs delivery.
     */
    private void notifyGetDisplayList(){
        AppBridgeNotify<Void> appBridgeNotify = new AppBridgeNotify<>();
        appBridgeNotify.setAction(METHOD_NOTIFY_GET_DISPLAY_INFO_LIST);
        YppAppBridge.getInstance().sendNotify(appBridgeNotify, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(TAG, "notifyGetDisplayList success");
            }

            @Override
            public void onFailure(BizCodeModel model) {
                YLog.e(TAG, "notifyGetDisplayList failed. bizCode:" + model.getBizCode() + ", message:" + model.getMsg());
            }
        });

    }

    private void requestGetDisplayList() {
        AppBridgeRequest<Void, List<DisplayData>> request = new AppBridgeRequest<Void, List<DisplayData>>() {

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(TAG, "requestGetDisplayList failed. bizCode:" + bizCode + ", message:" + message);
            }

            @Override
            public void onSuccess(List<DisplayData> result) {

                // A null or empty reply is dropped, so listeners never receive an empty list from
                // this path.
                if (result != null && !result.isEmpty()) {
                    postEvent(l -> l.onDisplayListChange(result));
                }
                YLog.i(TAG, "requestGetDisplayList success. displayDataList.size:" + (result == null ? 0 : result.size()));
            }
        };
        request.setAction(METHOD_REQUEST_GET_DISPLAY_INFO_LIST);
        request.setAppMode("mainApp");
        YppAppBridge.getInstance().sendRequest(request);
    }

    private void notifySetDisplayList(List<DisplayData> displayDataList) {
        AppBridgeNotify<List<DisplayData>> appBridgeNotify = new AppBridgeNotify<>();
        appBridgeNotify.setAction(METHOD_NOTIFY_SET_DISPLAY_INFO_LIST);
        appBridgeNotify.setData(displayDataList);
        YppAppBridge.getInstance().sendNotify(appBridgeNotify, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(TAG, "notifySetDisplayList success");
            }

            @Override
            public void onFailure(BizCodeModel model) {
                YLog.e(TAG, "notifySetDisplayList failed. bizCode:" + model.getBizCode() + ", message:" + model.getMsg());
            }
        });
    }

    private void requestSetDisplayList(List<DisplayData> displayDataList) {
        AppBridgeRequest<List<DisplayData>, String> request = new AppBridgeRequest<List<DisplayData>, String>() {

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(TAG, "requestSetDisplayList failed. bizCode:" + bizCode + ", message:" + message);
            }

            @Override
            public void onSuccess(String s) {
                YLog.i(TAG, "requestSetDisplayList success. result:" + s);
                // Reset before the new chain so a count left from an earlier chain does not
                // shorten this one. The reply text s is not checked, so polling starts even when
                // the master answered with its failure text.
                mRequestAllCount = 0;
                requestGetAllDisplayListDelay();
            }
        };
        request.setAction(METHOD_REQUEST_SET_DISPLAY_INFO_LIST);
        request.setAppMode("mainApp");
        request.setParam(displayDataList);
        YppAppBridge.getInstance().sendRequest(request);
    }

    private void notifyDisplayAdd(DisplayData displayData) {
        AppBridgeNotify<DisplayData> appBridgeNotify = new AppBridgeNotify<>();
        appBridgeNotify.setAction(METHOD_NOTIFY_DISPLAY_ADD);
        appBridgeNotify.setData(displayData);
        YppAppBridge.getInstance().sendNotify(appBridgeNotify, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(TAG, "notifyDisplayAdd success");
            }

            @Override
            public void onFailure(BizCodeModel model) {
                YLog.e(TAG, "notifyDisplayAdd failed. bizCode:" + model.getBizCode() + ", message:" + model.getMsg());
            }
        });
    }

    private void requestDisplayAdd(DisplayData displayData) {
        AppBridgeRequest<DisplayData, String> request = new AppBridgeRequest<DisplayData, String>() {

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(TAG, "requestDisplayAdd failed. bizCode:" + bizCode + ", message:" + message);
            }

            // The master's reply is only logged; nothing is delivered to local listeners on this
            // path.
            @Override
            public void onSuccess(String s) {
                YLog.i(TAG, "requestDisplayAdd success. result:" + s);
            }
        };
        request.setAction(METHOD_REQUEST_DISPLAY_ADD);
        request.setAppMode("mainApp");
        request.setParam(displayData);
        YppAppBridge.getInstance().sendRequest(request);
    }


    private void notifyDisplayRemove(DisplayData displayData) {
        AppBridgeNotify<DisplayData> appBridgeNotify = new AppBridgeNotify<>();
        appBridgeNotify.setAction(METHOD_NOTIFY_DISPLAY_REMOVE);
        appBridgeNotify.setData(displayData);
        YppAppBridge.getInstance().sendNotify(appBridgeNotify, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(TAG, "notifyDisplayRemove success");
            }

            @Override
            public void onFailure(BizCodeModel model) {
                YLog.e(TAG, "notifyDisplayRemove failed. bizCode:" + model.getBizCode() + ", message:" + model.getMsg());
            }
        });
    }

    private void requestDisplayRemove(DisplayData displayData) {
        AppBridgeRequest<DisplayData, String> request = new AppBridgeRequest<DisplayData, String>() {

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(TAG, "requestDisplayRemove failed. bizCode:" + bizCode + ", message:" + message);
            }

            @Override
            public void onSuccess(String s) {
                YLog.i(TAG, "requestDisplayRemove success. result:" + s);
            }
        };
        request.setAction(METHOD_REQUEST_DISPLAY_REMOVE);
        request.setAppMode("mainApp");
        request.setParam(displayData);
        YppAppBridge.getInstance().sendRequest(request);
    }

    private void requestGetAllDisplayListDelay(){
        // Each poll runs 800 ms after the step that scheduled it; the chain goes on only while
        // requestGetAllDisplayList reschedules itself.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestGetAllDisplayList();
            }
        },800L);
    }

    private void requestGetAllDisplayList() {
        AppBridgeRequest<Void, List<DisplayData>> request = new AppBridgeRequest<Void, List<DisplayData>>() {

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(TAG, "requestGetAllDisplayList failed. bizCode:" + bizCode + ", message:" + message);
            }

            @Override
            public void onSuccess(List<DisplayData> displayDataList) {
                YLog.i(TAG, "requestGetAllDisplayList success. displayDataList.size:" + (displayDataList == null ? 0 : displayDataList.size()));
                // A null or empty reply, like onFailure, ends the chain without resetting
                // mRequestAllCount or informing listeners.
                if(displayDataList == null || displayDataList.isEmpty()) return;

                // Read fresh on each poll, so displays added locally during the chain are also
                // required.
                List<DisplayData> nativeDisplays = MultiDisplayDataServiceManager.getInstance().getNativeDisplays();


                // If getNativeDisplays() is empty the loop never runs and the flag stays false, so
                // the list is delivered only once the count reaches the cap.
                boolean isContainNative = false;

                // checks whether every native display is present in the returned list
                for (DisplayData nativeDisplay : nativeDisplays) {
                    // Reset per native display; after the loop the flag is true only if every
                    // native display was found, because the loop stops at the first missing one.
                    isContainNative = false;
                    for (DisplayData displayData : displayDataList) {
                        // A match needs both display type and display id equal; the same id with a
                        // different type does not count.
                        if(nativeDisplay.getDisplayType() == displayData.getDisplayType()
                                && (nativeDisplay.getDisplayId() == displayData.getDisplayId()) ) {
                            isContainNative = true;
                            break;
                        }
                    }
                    if(!isContainNative){
                        break;
                    }
                }

                YLog.i(TAG, "requestGetAllDisplayList success. isContainNative:" + isContainNative + ", mRequestAllCount:"+ mRequestAllCount);
                // Example: count 2 and a missing display gives count 3 and another poll in 800 ms;
                // count 5 delivers the list and resets to 0 even though a display is missing.
                if(isContainNative || mRequestAllCount >= MAX_REQUEST_ALL_COUNT){
                    mRequestAllCount = 0;
                    postEvent(l -> l.onDisplayListChange(displayDataList));
                }else{
                    mRequestAllCount += 1;
                    requestGetAllDisplayListDelay();
                }
            }
        };
        request.setAction(METHOD_REQUEST_GET_ALL_DISPLAY_LIST);
        request.setAppMode("mainApp");
        YppAppBridge.getInstance().sendRequest(request);
    }


    /**
     * Runs listeners on the UI thread whatever thread the bridge callback used; null entries are
     * skipped. The list is read when the runnable runs, so a listener added before then still gets
     * the event.
     */
    private void postEvent(Function<OnOtherDeviceDisplayChangeListener> action){
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for(OnOtherDeviceDisplayChangeListener listener : mDisplayChangeListenerList){
                    if(listener != null){
                        action.doSomething(listener);
                    }
                }
            }
        });
    }
}
