/*
 * Holds one preference store per process and lets other apps reach it over YppAppBridge.
 * initialize sets the role once. A server registers request receivers that read and write
 * mPreference and broadcast change notifications. A client registers notify receivers that pass
 * those broadcasts to its IPreferenceListener list. Every get and put then branches on mMode: a
 * client wraps the call in a PreferenceGetRequest or PreferenceSetRequest and sends it, while a
 * server works on the store directly. Both paths report through the caller's CallBack.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeNotify;
import com.lanvilio.appbridge.Supply;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.LanvilioSharePreference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Preference store shared across apps over YppAppBridge. A server process keeps the values in a
 * local LanvilioSharePreference named "BridgePreference". Clients forward every get and put to the
 * server as bridge requests and learn of changes through bridge notifications.
 */
public class BridgePreference implements IBridgePreference {

    public final String TAG = "BridgePreference";

    /**
     * Opened once in the constructor. The server-side Get receivers read it through getPreference,
     * so local writes and remote requests work on one store.
     */
    private LanvilioSharePreference mPreference;

    /**
     * Makes initialize run its body at most once per process; a later call with another mode
     * changes nothing.
     */
    private boolean isInitialize = false;

    /**
     * Starts at 0, which equals MODE_SERVER, so any get or put made before initialize works on the
     * local store.
     */
    private int mMode;

    /**
     * A copy-on-write list, so notify callbacks can iterate while listeners are added or removed.
     * addPreferenceListener keeps duplicates out.
     */
    private List<IPreferenceListener> mPreferenceListener = new CopyOnWriteArrayList<>();

    public static final int MODE_SERVER = 0;
    public static final int MODE_CLIENT = 1;

    /**
     * Left element of the pair a get request carries; the receivers read the key from the right
     * element.
     */
    public static final String KEY_NAME = "KEY_NAME";

    /**
     * Action names a client sends. initialize on the server maps each one to a receiver, so both
     * sides must use these same strings.
     */
    public static final String ACTION_SET_INT = "SET_INT";
    public static final String ACTION_SET_STRING = "SET_STRING";
    public static final String ACTION_SET_LONG = "SET_LONG";
    public static final String ACTION_SET_BOOL = "SET_BOOL";
    public static final String ACTION_GET_BOOL = "GET_BOOL";
    public static final String ACTION_GET_LONG = "GET_LONG";
    public static final String ACTION_GET_INT = "GET_INT";
    public static final String ACTION_GET_STRING = "GET_STRING";
    public static final String ACTION_REMOVE = "REMOVE";

    /**
     * Broadcast by the server after a local write changed a value; a client registers a receiver
     * for each of these four.
     */
    public static final String NOTIFY_PREFERENCE_INT_CHANGE = "PREFERENCE_INT_CHANGE";
    public static final String NOTIFY_PREFERENCE_STRING_CHANGE = "PREFERENCE_STRING_CHANGE";
    public static final String NOTIFY_PREFERENCE_BOOL_CHANGE = "PREFERENCE_BOOL_CHANGE";
    public static final String NOTIFY_PREFERENCE_LONG_CHANGE = "PREFERENCE_LONG_CHANGE";

    private static IBridgePreference instance;

    /**
     * Opens the store on the first getInstance call, so AppWrapper.getApp() must be ready by then.
     */
    private BridgePreference() {
        mPreference = new LanvilioSharePreference("BridgePreference", AppWrapper.getApp());
    }

    /**
     * Synchronized, so concurrent first calls still create one instance. It returns the interface
     * type, so callers must cast to reach getPreference.
     */
    public synchronized static IBridgePreference getInstance() {
        if (instance == null) {
            instance = new BridgePreference();
        }
        return instance;
    }

    public LanvilioSharePreference getPreference() {
        return mPreference;
    }

    /**
     * Sends the key and value as an android Pair with no reply callback; client notify receivers
     * read them back as first and second.
     */
    public <T> void sendNotifyPreferenceChanged(String notifyAction, String key, T value) {
        AppBridgeNotify<Pair<String, T>> notify = new AppBridgeNotify<>();
        notify.setAction(notifyAction);
        notify.setData(new Pair<>(key, value));
        YppAppBridge.getInstance().sendNotify(notify, null);
    }

    /**
     * Runs function once for each registered listener and skips null entries. The notify receivers
     * pass a lambda that calls the matching typed callback.
     */
    void notifyPreferenceChange(Function<IPreferenceListener> function) {
        for (IPreferenceListener listener : mPreferenceListener) {
            if (listener != null) {
                function.doSomething(listener);
            }
        }
    }


    @Override
    public synchronized void initialize(int mode) {
        if (!isInitialize) {
            this.mMode = mode;
            isInitialize = true;
            // The server registers four SET receivers, each told which notify action to broadcast,
            // plus four GET receivers and one REMOVE receiver. The client only listens for the
            // four change notifications.
            if (mode == MODE_SERVER) {
                //server 使用
                YppAppBridge.getInstance().addRequestReceiver(ACTION_SET_INT, new SetIntRequestReceiver(this, NOTIFY_PREFERENCE_INT_CHANGE));
                YppAppBridge.getInstance().addRequestReceiver(ACTION_SET_STRING, new SetStringRequestReceiver(this, NOTIFY_PREFERENCE_STRING_CHANGE));
                YppAppBridge.getInstance().addRequestReceiver(ACTION_SET_BOOL, new SetBooleanRequestReceiver(this, NOTIFY_PREFERENCE_BOOL_CHANGE));
                YppAppBridge.getInstance().addRequestReceiver(ACTION_SET_LONG, new SetLongRequestReceiver(this, NOTIFY_PREFERENCE_LONG_CHANGE));

                YppAppBridge.getInstance().addRequestReceiver(ACTION_GET_BOOL, new GetBooleanRequestReceiver(this));
                YppAppBridge.getInstance().addRequestReceiver(ACTION_GET_INT, new GetIntRequestReceiver(this));
                YppAppBridge.getInstance().addRequestReceiver(ACTION_GET_STRING, new GetStringRequestReceiver(this));
                YppAppBridge.getInstance().addRequestReceiver(ACTION_GET_LONG, new GetLongRequestReceiver(this));
                YppAppBridge.getInstance().addRequestReceiver(ACTION_REMOVE, new RemoveRequestReceiver(this));
            } else {
                //yapp client 使用
                YppAppBridge.getInstance().addNotifyReceiver(NOTIFY_PREFERENCE_INT_CHANGE, new PreferenceIntNotifyReceiver(this));
                YppAppBridge.getInstance().addNotifyReceiver(NOTIFY_PREFERENCE_STRING_CHANGE, new PreferenceStringNotifyReceiver(this));
                YppAppBridge.getInstance().addNotifyReceiver(NOTIFY_PREFERENCE_BOOL_CHANGE, new PreferenceBoolNotifyReceiver(this));
                YppAppBridge.getInstance().addNotifyReceiver(NOTIFY_PREFERENCE_LONG_CHANGE, new PreferenceLongNotifyReceiver(this));
            }
        }
    }

    @Override
    public void addPreferenceListener(IPreferenceListener listener) {
        // contains compares with equals, so adding the same listener twice leaves one entry.
        if (mPreferenceListener.contains(listener)) {
            return;
        }
        mPreferenceListener.add(listener);
    }

    @Override
    public void removePreferenceListener(IPreferenceListener listener) {
        mPreferenceListener.remove(listener);
    }

    @Override
    public void putBoolean(String key, boolean value, CallBack<Boolean, BizCodeModel> callBack) {
        // A client sends the value and its callback fires when the server replies. A server writes
        // locally and calls back at once.
        if (mMode == MODE_CLIENT) {
            setRemoteValue(key, ACTION_SET_BOOL, value, callBack);
        } else {
            // A missing key reads as false, so writing false to a new key stores it but sends no
            // notification.
            putLocalValue(key, value, NOTIFY_PREFERENCE_BOOL_CHANGE, callBack, () -> mPreference.getBoolean(key, false), (old) -> mPreference.putBoolean(key, value));
        }
    }

    @Override
    public void putString(String key, String value, CallBack<Boolean, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            setRemoteValue(key, ACTION_SET_STRING, value, callBack);
        } else {
            putLocalValue(key, value, NOTIFY_PREFERENCE_STRING_CHANGE, callBack, () -> mPreference.getString(key, ""), (oldValue) -> mPreference.putString(key, value));
        }
    }

    @Override
    public void putInt(String key, int value, CallBack<Boolean, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            setRemoteValue(key, ACTION_SET_INT, value, callBack);
        } else {
            // Example: the key is absent and putInt(key, 5) is called. The getter reads -1, 5 is
            // stored, and since -1 differs from 5 the server broadcasts PREFERENCE_INT_CHANGE with
            // (key, 5).
            putLocalValue(key, value, NOTIFY_PREFERENCE_INT_CHANGE, callBack, () -> mPreference.getInt(key, -1), (oldValue) -> mPreference.putInt(key, value));
        }
    }

    @Override
    public void putLong(String key, long value, CallBack<Boolean, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            setRemoteValue(key, ACTION_SET_LONG, value, callBack);
        } else {
            // value is boxed to Long, so the equals check in putLocalValue compares two Longs by
            // number.
            putLocalValue(key, value, NOTIFY_PREFERENCE_LONG_CHANGE, callBack, () -> mPreference.getLong(key, -1L), (oldValue) -> mPreference.putLong(key, value));
        }
    }


    /**
     * Server path: getLocalValue checks contains first, so an absent key fails with 905001 and the
     * -1 fallback is not returned.
     */
    @Override
    public void getInt(String key, CallBack<Integer, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_INT, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getInt(key, -1));
        }
    }

    @Override
    public void getInt(String key, int defaultValue, CallBack<Integer, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_INT, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getInt(key, defaultValue));
        }
    }

    @Override
    public void getLong(String key, CallBack<Long, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_LONG, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getLong(key, -1L));
        }
    }

    @Override
    public void getLong(String key, long defaultValue, CallBack<Long, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_LONG, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getLong(key, defaultValue));
        }
    }

    @Override
    public void getBoolean(String key, CallBack<Boolean, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_BOOL, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getBoolean(key, false));
        }
    }

    @Override
    public void getBoolean(String key, boolean defaultValue, CallBack<Boolean, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_BOOL, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getBoolean(key, defaultValue));
        }
    }

    @Override
    public void getString(String key, CallBack<String, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_STRING, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getString(key, ""));
        }
    }

    @Override
    public void getString(String key, String defaultValue, CallBack<String, BizCodeModel> callBack) {
        if (mMode == MODE_CLIENT) {
            getRemoteValue(key, ACTION_GET_STRING, callBack);
        } else {
            getLocalValue(key, callBack, () -> mPreference.getString(key, defaultValue));
        }
    }

    @Override
    public void remove(String key) {
        // A client sends REMOVE with a null value and no callback, so the caller gets no reply. A
        // server removes the key directly and sends no notification.
        if (mMode == MODE_CLIENT) {
            setRemoteValue(key, ACTION_REMOVE, null, null);
        } else {
            mPreference.remove(key);
        }
    }

    private <T> void setRemoteValue(String key, String action, T value, CallBack<Boolean, BizCodeModel> callBack) {
        // The empty braces make an anonymous subclass, because PreferenceSetRequest is abstract.
        PreferenceSetRequest<T> setRequest = new PreferenceSetRequest<T>(callBack) {
        };
        setRequest.setParam(key, value);
        setRequest.setAction(action);
        // The reply comes later through the request's onSuccess or onFailure, which pass it on to
        // callBack.
        YppAppBridge.getInstance().sendRequest(setRequest);
    }

    private <T> void getRemoteValue(String key, String action, CallBack<T, BizCodeModel> callBack) {
        PreferenceGetRequest<T> getRequest = new PreferenceGetRequest<T>(callBack) {
        };
        getRequest.setParam(key);
        getRequest.setAction(action);
        YppAppBridge.getInstance().sendRequest(getRequest);
    }

    private <T> void getLocalValue(String key, CallBack<T, BizCodeModel> callBack, Supply<T> getter) {

        // An absent key fails with 905001 before the getter runs, the same code the remote GET
        // receivers return. A present key passes the getter's value to onSuccess. A null callback
        // makes the call a no-op.
        if (!mPreference.contains(key)) {
            if (callBack != null) {
                callBack.onFailure(BizCodeModel.create(905001, "not found key"));
            }
            return;
        }
        T result = getter.get();
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }

    // reads the stored value before writing, and notifies clients only when it changed
    private <T> void putLocalValue(String key, Object value, String notifyAction, CallBack<Boolean, BizCodeModel> callBack, Supply<T> getter, Function<T> setter) {
        // Read before the write so the comparison sees the old value; the setter ignores its
        // argument and writes value.
        T stored = getter.get();
        setter.doSomething(stored);
        // When the key was absent, stored is the getter's fallback, for example -1 for int. So
        // putting that same value on a new key stores it but sends no notification.
        if (!stored.equals(value)) {
            sendNotifyPreferenceChanged(notifyAction, key, value);
        }
        // Success is reported whether or not the value changed.
        if (callBack != null) {
            callBack.onSuccess(true);
        }
    }


}
