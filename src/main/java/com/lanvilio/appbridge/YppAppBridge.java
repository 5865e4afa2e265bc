/*
 * Singleton bridge to other apps built on AppCommunication. Outgoing requests and notifications
 * have their payloads turned into JSON and sent, and results come back through the request object
 * or the caller's callback. Incoming requests and notifications reach the registered observer, are
 * posted to one HandlerThread and run there one after another; each looks up its receiver by
 * action when it runs, and a request's result is sent back as the response for its id.
 * initialize() attaches the observer, and unInitialize() detaches it and stops the thread, after
 * which posting fails until the next initialize().
 */
package com.lanvilio.appbridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.app_communication.AppCommunication;
import com.lanvilio.aqua.app_communication.AppCommunicationObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.YSonUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ypp app交互封装类，融合了跨进程call(request、response、notify)的java命令实现。
 */
public class YppAppBridge implements IAppBridge {

    /**
     * Failure code given to request.onFailure when the peer answers with the not-found marker
     * instead of real data.
     */
    private static final int ERROR_CODE_NO_FOUND_REQUEST = -900200;
    /**
     * Serves two roles: the response body sent when no receiver is registered for an incoming
     * action, and the marker sendRequest compares results against, so both sides must use this
     * exact text.
     */
    private static final String ERROR_MSG_NO_FOUND_REQUEST = "not found request receiver for action";
    private static final int TIME_OUT = 400;//评估调用时长的阈值
    private String TAG = "AppBridge";

    /**
     * Makes a repeated initialize() a no-op so the observer is not added twice; cleared by
     * unInitialize().
     */
    private boolean mIsInitialized = false;
    /**
     * Request receivers keyed by action and read when each queued task runs; the first receiver
     * added for an action stays until removed.
     */
    private Map<String, AppBridgeRequestReceiver> mReceiverMap;
    /**
     * Notify receivers keyed by action, with the same first-wins rule.
     */
    private Map<String, AppBridgeNotifyReceiver> mNotifyMap;
    private HandlerThread mHandlerThread;
    private Handler mHandler;//串行处理所有请求
    private static YppAppBridge instance;

    private YppAppBridge() {
        mReceiverMap = new ConcurrentHashMap<>();
        mNotifyMap = new ConcurrentHashMap<>();
        // Always true here, so the worker thread is created and started with the instance.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("YppAppBridge");
            mHandlerThread.start();
        }
        // The thread exists from construction, but nothing is posted to it before initialize()
        // adds the observer.
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static YppAppBridge getInstance() {
        if (instance == null) {
            instance = new YppAppBridge();
        }
        return instance;
    }

    @Override
    public void initialize() {
        if (mIsInitialized) {
            YLog.i(TAG, "initialize duplicate");
            return;
        }
        mIsInitialized = true;
        // Null only after unInitialize(); on the first call the thread made by the constructor is
        // kept.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("YppAppBridge");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
        AppCommunication.addObserver(mObserver);
        YLog.i(TAG, "initialize");
    }

    @Override
    public void unInitialize() {
        AppCommunication.removeObserver(mObserver);
        mIsInitialized = false;
        // quitSafely lets messages already due finish. After this post() rejects all work until
        // initialize() starts a new thread.
        mHandlerThread.quitSafely();
        mHandlerThread = null;
        mHandler = null;
        YLog.i(TAG, "unInitialize");
    }

    @Override
    public void sendRequest(final AppBridgeRequest request) {
        // The param is serialized here; the reply comes back as a JSON string.
        final String param = YSonUtil.convertModel2Json(request.getParam());
        YLog.d(TAG, "sendRequest param:" + param);
        AppCommunication.sendRequest(request.getAppMode(), request.getAction(), param, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // A peer with no receiver answers with the not-found marker as an ordinary
                // success, so it is turned into a failure: a result equal to that text gives
                // onFailure(-900200, text), and any other result goes to onSuccess(String) and is
                // parsed into Response.
                if (!TextUtils.equals(result, ERROR_MSG_NO_FOUND_REQUEST)) {
                    request.onSuccess(result);
                } else {
                    YLog.e(TAG, "sendRequest onSuccess, but result is: " + result);
                    request.onFailure(ERROR_CODE_NO_FOUND_REQUEST, result);
                }
            }

            @Override
            public void onFailure(int err, String err_msg) {
                request.onFailure(err, err_msg);
            }
        });
    }

    @Override
    public void sendNotify(AppBridgeNotify notify, final CallBack<Void, BizCodeModel> callBack) {
        YLog.d(TAG, "sendNotify param:" + notify);
        // Only the action and the JSON of the notify's data are passed on.
        String data = YSonUtil.convertModel2Json(notify.getData());
        AppCommunication.notify(notify.getAction(), data, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // callBack may be null; both outcomes are then ignored.
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int err, String err_msg) {
                if (callBack != null) {
                    callBack.onFailure(BizCodeModel.create(err, err_msg));
                }
            }
        });
    }

    @Override
    public void addRequestReceiver(String action, AppBridgeRequestReceiver receiver) {
        // First registration wins: a second add for the same action is ignored, so replacing a
        // receiver takes a remove first.
        if (mReceiverMap.containsKey(action)) {
            return;
        }
        YLog.d(TAG, "addRequestReceiver: " + action);
        mReceiverMap.put(action, receiver);
    }

    @Override
    public void removeRequestReceiver(String action) {
        YLog.d(TAG, "removeRequestReceiver: " + action);
        if (!mReceiverMap.containsKey(action)) {
            return;
        }
        mReceiverMap.remove(action);
    }

    @Override
    public void addNotifyReceiver(String action, AppBridgeNotifyReceiver receiver) {
        if (mNotifyMap.containsKey(action)) {
            return;
        }
        YLog.d(TAG, "addNotifyReceiver: " + action);
        mNotifyMap.put(action, receiver);
    }

    @Override
    public void removeNotifyReceiver(String action) {
        YLog.d(TAG, "removeNotifyReceiver: " + action);
        if (!mNotifyMap.containsKey(action)) {
            return;
        }
        mNotifyMap.remove(action);
    }

    /**
     * Replies to the request with this id; callBack may be null, and failures are wrapped in a
     * BizCodeModel.
     */
    private void sendResponse(long id, String result, final CallBack<Void, BizCodeModel> callBack) {
        AppCommunication.sendResponse(id, result, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int err, String err_msg) {
                if (callBack != null) {
                    callBack.onFailure(new BizCodeModel(err, err_msg));
                }
            }
        });
    }

    private void handleRequest(long id, String method, String data) {
        // Used both as the log prefix and as the PerformanceTrack key, so start and end match;
        // method "ping" with id 7 gives "[Req-ping-7]".
        final String action = "[Req-" + method + "-" + id + "]";
        YLog.d(TAG, action + " recv :  " + data);
        boolean success = post(() -> {
            // Timing starts when the worker runs the task and ends once sending the response
            // succeeds or fails.
            PerformanceTrack.startTrack(action);
            // Looked up when the task runs, so a receiver removed while the task waited in the
            // queue leads to the not-found branch.
            AppBridgeRequestReceiver receiver = mReceiverMap.get(method);
            if (receiver != null) {
                // An exception from receive() ends the track and sends no response for this id.
                String result;
                try {
                    result = receiver.receive(data);
                } catch (RuntimeException e) {
                    YLog.e(TAG, action + " receive failed : " + e);
                    PerformanceTrack.endTrack(action);
                    return;
                }
                YLog.d(TAG, action + " send response : " + result);
                sendResponse(id, result, new CallBack<Void, BizCodeModel>() {
                    @Override
                    public void onSuccess(Void response) {
                        YLog.i(TAG, action + " send response success");
                        PerformanceTrack.endTrackWithWarning(action, TIME_OUT);
                    }

                    @Override
                    public void onFailure(BizCodeModel model) {
                        YLog.i(TAG, action + " send response failed :" + model);
                        PerformanceTrack.endTrackWithWarning(action, TIME_OUT);
                    }
                });
            } else {
                YLog.e(TAG, "not found request receiver for action:" + method);
                // Answers with the marker text so that sendRequest on the asking side reports
                // onFailure instead of onSuccess.
                sendResponse(id, ERROR_MSG_NO_FOUND_REQUEST, new CallBack<Void, BizCodeModel>() {
                    @Override
                    public void onSuccess(Void response) {
                        YLog.i(TAG, action + " send error response success");
                        PerformanceTrack.endTrackWithWarning(action, TIME_OUT);
                    }

                    @Override
                    public void onFailure(BizCodeModel model) {
                        YLog.e(TAG, action + " send error response failed :" + model);
                        PerformanceTrack.endTrackWithWarning(action, TIME_OUT);
                    }
                });
            }
        });
        // False when the worker thread is gone; the task is dropped and no response is sent for
        // this id.
        if (!success) {
            YLog.e(TAG, "onRequest post failed id:" + id + ", method:" + method);
        }
    }

    private void handleNotify(String appMode, String action, String data) {
        final String notifyTag = "[Notify-" + action + "]";
        YLog.d(TAG, notifyTag + " recv: " + data);
        // The receiver is looked up when the task runs; a notification with no receiver is only
        // logged.
        boolean success = post(() -> {
            AppBridgeNotifyReceiver receiver = mNotifyMap.get(action);
            if (receiver != null) {
                receiver.receive(data);
            } else {
                YLog.e(TAG, "not found notify receiver for action:" + action);
            }
        });
        if (!success) {
            YLog.e(TAG, "notify post failed action:" + action);
        }
    }

    private boolean post(Runnable command) {
        // unInitialize nulls both fields, so the handler is read once and its own thread is checked.
        Handler handler = mHandler;
        // A handler whose looper thread has ended is refused as well, so the caller logs the
        // dropped work.
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            YLog.e(TAG, "Work thread is null or died");
            return false;
        }
        handler.post(command);
        // True means the command was handed to the handler, not that it has run.
        return true;
    }

    /**
     * One observer instance, created with the bridge, so removeObserver gets the same object that
     * addObserver registered.
     */
    private AppCommunicationObserver mObserver = new AppCommunicationObserver() {

        @Override
        public void onRequest(long id, String method, String data) {
            handleRequest(id, method, data);
        }

        @Override
        public void onNotify(String appMode, String action, String data) {
            handleNotify(appMode, action, data);
        }

    };
}
