/*
 * Wraps the static AppCommunication API in a lazily created singleton. initialize registers one
 * observer, and its app-state and profile-change events are reposted to the main looper and fanned
 * out to every registered listener. Outgoing calls forward to AppCommunication and turn its
 * Callback into the caller's CallBack, packing an error code and message into a BizCodeModel. The
 * profile calls also drop results once the caller's CallBack is released. uninitialize removes the
 * observer and clears all listeners, so listeners must be added again after a later initialize.
 */
package com.lanvilio.appcommunication;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.app_communication.AppCommunication;
import com.lanvilio.aqua.app_communication.AppCommunicationObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppCommunicationManager implements IAppCommunicationManager {
    private final static String TAG = "AppCommunicationManager";
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AppCommunicationManager instance;
    /**
     * Lets a repeated initialize return early, so the observer is never added twice in a row.
     */
    private boolean mIsInitialized = false;

    private AppCommunicationManager() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static AppCommunicationManager getInstance() {
        if (instance == null) {
            synchronized (AppCommunicationManager.class) {
                if (instance == null) {
                    instance = new AppCommunicationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copy-on-write lets postEvent iterate on the main thread while other threads add or remove
     * listeners; each loop walks a snapshot.
     */
    private List<IAppCommunicationListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * The onRequest and onNotify events are dropped here, so this manager never calls the
     * listeners' onRequest or onNotify.
     */
    private AppCommunicationObserver mObserver = new AppCommunicationObserver() {
        @Override
        public void onRequest(long id, String method, String data) {
        }

        @Override
        public void onNotify(String appMode, String method, String data) {
        }

        @Override
        public void onAppState(String appMode, int state) {
            YLog.i(TAG, "onAppState appMode:" + appMode + ", appState:" + state);
            postEvent(new Function<IAppCommunicationListener>() {
                @Override
                public void doSomething(IAppCommunicationListener listener) {
                    listener.onAppState(appMode, state);
                }
            });
        }

        @Override
        public void onProfileChanged(String key) {
            YLog.i(TAG, "onProfileChanged key:" + key);
            postEvent(new Function<IAppCommunicationListener>() {
                @Override
                public void doSomething(IAppCommunicationListener listener) {
                    listener.onProfileChanged(key);
                }
            });
        }
    };
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * thread the observer fires on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initialize() {
        // A second initialize without an uninitialize in between only logs and returns.
        if (mIsInitialized) {
            YLog.i(TAG, "initialize duplicate");
            return;
        }
        mIsInitialized = true;
        AppCommunication.addObserver(mObserver);
    }

    @Override
    public void uninitialize() {
        // Events already posted but not yet run will find the list empty after this clear and
        // reach no listener.
        AppCommunication.removeObserver(mObserver);
        mListeners.clear();
        mIsInitialized = false;
    }

    @Override
    public void addListener(IAppCommunicationListener listener) {
        // Duplicates are judged by equals and ignored, so a listener gets each event once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(IAppCommunicationListener listener) {
        // Removing a listener that was never added has no effect.
        mListeners.remove(listener);
    }

    @Override
    public void sendRequest(String appMode, String method, String args, CallBack<String, BizCodeModel> callBack) {
        // Results are not posted through mHandler; the CallBack runs on whatever thread
        // AppCommunication invokes. A null CallBack is allowed, and the outcome is then only
        // logged.
        AppCommunication.sendRequest(appMode, method, args, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                YLog.i(TAG, "sendRequest is successful!" + " method:" + method);
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                YLog.e(TAG, "sendRequest is failed!" + " method:" + method + ", bizCode:" + code + ", message:" + errorMessage);
                if (callBack != null) {
                    callBack.onFailure(new BizCodeModel(code, errorMessage));
                }
            }
        });
    }

    @Override
    public void sendRespond(long id, String data, CallBack<Void, BizCodeModel> callBack) {
        // The id names the incoming request being answered; data is passed through unchanged.
        AppCommunication.sendResponse(id, data, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG, "sendRespond is successful!" + " id:" + id);
                if (callBack != null) {
                    callBack.onSuccess(aVoid);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                YLog.e(TAG, "sendRespond is failed!" + " id:" + id + ", bizCode:" + code + ", message:" + errorMessage);
                if (callBack != null) {
                    callBack.onFailure(new BizCodeModel(code, errorMessage));
                }
            }
        });
    }

    @Override
    public void notify(String method, String data, CallBack<Void, BizCodeModel> callBack) {
        // Unlike sendRequest, no appMode is given here.
        AppCommunication.notify(method, data, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG, "notify is successful!" + " method:" + method);
                if (callBack != null) {
                    callBack.onSuccess(aVoid);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                YLog.e(TAG, "notify is failed!" + " method:" + method + ", bizCode:" + code + ", message:" + errorMessage);
                if (callBack != null) {
                    callBack.onFailure(new BizCodeModel(code, errorMessage));
                }
            }
        });
    }

    @Override
    public void getAppList(CallBack<ArrayList<String>, BizCodeModel> callback) {
        // The list is handed to the caller as received from the library.
        AppCommunication.getAppList(new Callback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> appModes) {
                YLog.i(TAG, "getAppList is successful!" + " appModes:" + appModes);
                if (callback != null) {
                    callback.onSuccess(appModes);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                YLog.e(TAG, "getAppList is failed!" + " bizCode:" + code + ", message:" + errorMessage);
                if (callback != null) {
                    callback.onFailure(new BizCodeModel(code, errorMessage));
                }
            }
        });
    }

    @Override
    public void setProfile(final String key, String value, final CallBack<Void, BizCodeModel> callBack) {
        YLog.i(TAG, "setProfile key:" + key + ",value:" + value);
        AppCommunication.setProfile(key, value, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                YLog.i(TAG, "setProfile success key:" + key);
                // Stricter than the non-profile calls: a CallBack with no releasable, or one
                // already released, gets neither success nor failure.
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                YLog.i(TAG, "setProfile onFailure!" + "key:" + key + ",error:" + errorCode + ",msg:" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(new BizCodeModel(errorCode, message));
                }
            }
        });
    }

    @Override
    public void getProfile(final String key, CallBack<String, BizCodeModel> callBack) {
        // The same release check as setProfile applies, so a released caller silently misses the
        // value.
        AppCommunication.getProfile(key, null, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                YLog.i(TAG, "getProfile success key:" + key + ",value:" + result);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                YLog.i(TAG, "getProfile onFailure!" + " key:" + key + ",error:" + errorCode + ",msg:" + message);
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onFailure(new BizCodeModel(errorCode, message));
                }
            }
        });
    }

    /**
     * The runnable reads mListeners when it runs, not when posted. A listener added in between
     * receives the event, and one removed in between does not. Null entries are skipped.
     */
    private void postEvent(Function<IAppCommunicationListener> function) {
        mHandler.post(() -> {
            for (IAppCommunicationListener listener : mListeners) {
                if (listener != null) {
                    function.doSomething(listener);
                }
            }
        });
    }
}
