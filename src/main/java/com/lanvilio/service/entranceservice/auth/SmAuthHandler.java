/*
 * Exposes SM security features (client certificates, mutual authentication state and device
 * registration) through SmAuthApi, delegating each call to the static SmSecurity API. Synchronous
 * getters unwrap a Response and return null, or 0 for the auth state, when the call fails or has
 * no data, while setters report only isSuccess. Register and refresh are asynchronous: their
 * native results go through CallbackHelper to the caller's CallBack. State changes arrive via the
 * owned SmObserverWrapper, which initialize attaches and unInitialize detaches. They are then
 * delivered on the UI thread to listeners kept in a copy-on-write list.
 */
package com.lanvilio.service.entranceservice.auth;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.sm_security.AuthState;
import com.lanvilio.aqua.sm_security.CertInfo;
import com.lanvilio.aqua.sm_security.RegisterInfo;
import com.lanvilio.aqua.sm_security.SmSecurity;
import com.lanvilio.auth.SmAuthApi;
import com.lanvilio.auth.SmAuthListener;
import com.lanvilio.auth.SmCertInfo;
import com.lanvilio.auth.SmRegisterInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.entranceservice.utils.ModelUtil;
import com.lanvilio.utils.NativeCallBack;
import com.lanvilio.ylservice.base.BaseHandler;
import com.lanvilio.ylservice.call.helper.CallbackHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class SmAuthHandler extends BaseHandler implements SmAuthApi {
    public static final String TAG = "SmAuthHandler";

    /**
     * The whole check-and-create runs under the class lock, so concurrent first calls share one
     * instance; SmObserverWrapper also uses this to reach the listeners.
     */
    public static SmAuthHandler getInstance() {
        synchronized (SmAuthHandler.class) {
            if (sInstance != null) {
                return sInstance;
            } else {
                sInstance = new SmAuthHandler();
            }
            return sInstance;
        }
    }

    private static SmAuthHandler sInstance;

    /**
     * Its native callbacks route back through getInstance() to this handler's listeners, so
     * listeners hear events only between initialize and unInitialize.
     */
    private final SmObserverWrapper mObserver = new SmObserverWrapper();
    /**
     * Copy-on-write lets the UI-thread loop iterate a snapshot while listeners are added or
     * removed from other threads, without ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<SmAuthListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Created with TAG and used by the async methods to turn native bizCode and bizMsg results
     * into calls on the caller's CallBack.
     */
    private final CallbackHelper mCallbackHelper = CallbackHelper.create(TAG);

    private SmAuthHandler() {
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void initialize() {
        mObserver.initialize();
    }

    @Override
    public void unInitialize() {
        mObserver.unInitialize();
    }

    public void notifyListenersOnMainThread(Function<SmAuthListener> function) {
        // The lambda reads mListeners when it executes, not when this method is called, so
        // listeners added in between are included.
        runOnUiThread(() -> {
            for (SmAuthListener listener : mListeners) {
                function.doSomething(listener);
            }
        });
    }

    public void addListener(SmAuthListener listener) {
        // Duplicate adds are ignored, so each listener is notified once per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(SmAuthListener listener) {
        // Removing a listener that is not in the list leaves it unchanged.
        mListeners.remove(listener);
    }

    /**
     * 设置客户端证书
     */
    @Override
    public boolean setClientCert(String caPagName) {
        logISet("setClientCert", caPagName);
        // Only the success flag is returned; any failure detail in the Response is dropped.
        return SmSecurity.setClientCert(caPagName).isSuccess();
    }

    /**
     * 移除已存在的客户端证书
     */
    @Override
    public void removeClientCert() {
        logI("removeClientCert");
        SmSecurity.removeClientCert();
    }

    /**
     * 获取证书压缩包名称
     */
    @Override
    public String getCertArchiveName() {
        logIGet("getCertArchiveName");
        Response<String> response = SmSecurity.getCertArchiveName();
        // Null on failure; on success the data itself may also be null, so null alone does not
        // signal failure.
        if (response.isSuccess()) {
            return response.getData();
        }
        return null;
    }

    /**
     * 获取Root证书中的信息
     */
    @Override
    public SmCertInfo getRootCertInfo() {
        logIGet("getRootCertInfo");
        // Native CertInfo is converted to the public SmCertInfo by ModelUtil; null when the call
        // fails or yields no data.
        Response<CertInfo> response = SmSecurity.getRootCertInfo();
        if (response.isSuccess()) {
            CertInfo certInfo = response.getData();
            if (certInfo != null) {
                return ModelUtil.convertCertInfo(certInfo);
            }
        }
        return null;
    }

    /**
     * 获取客户端证书中的信息
     */
    @Override
    public SmCertInfo getClientCertInfo() {
        logIGet("getClientCertInfo");
        // Same failure-to-null handling as getRootCertInfo, for the client certificate.
        Response<CertInfo> response = SmSecurity.getClientCertInfo();
        if (response.isSuccess()) {
            CertInfo certInfo = response.getData();
            if (certInfo != null) {
                return ModelUtil.convertCertInfo(certInfo);
            }
        }
        return null;
    }

    /**
     * 获取当前设备的相互认证状态
     */
    @Override
    public int getMutualAuthState() {
        logIGet("getMutualAuthState");
        // Stays 0 when the call fails or carries no data; otherwise ModelUtil maps the native data
        // to the returned int.
        int authState = 0;
        Response<AuthState.Data> response = SmSecurity.getMutualAuthState();
        if (response.isSuccess()) {
            AuthState.Data data = response.getData();
            if (data != null) {
                authState = ModelUtil.convertAuthState(data);
            }
        }
        return authState;
    }

    /**
     * 设置设备注册码
     */
    @Override
    public boolean setDeviceRegisterCode(String deviceCode) {
        logISet("setDeviceRegisterCode", deviceCode);
        return SmSecurity.setDeviceRegisterCode(deviceCode).isSuccess();
    }

    /**
     * 获取设备注册码
     */
    @Override
    public String getDeviceRegisterCode() {
        logIGet("getDeviceRegisterCode");
        Response<String> response = SmSecurity.getDeviceRegisterCode();
        if (response.isSuccess()) {
            return response.getData();
        }
        return null;
    }

    /**
     * 对终端在服务器上注册
     */
    @Override
    public void registerDevice(final CallBack<Void, BizCodeModel> callback) {
        // Returns at once; the outcome arrives later in onResult.
        SmSecurity.registerDevice(new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizCode, String bizMsg, Void aVoid) {
                // Passes the native code, message and empty payload with the operation name, and
                // CallbackHelper delivers them to the caller's CallBack.
                mCallbackHelper.executeCallback(bizCode, bizMsg, "registerDevice", null, callback, aVoid);
            }
        });
    }

    /**
     * 刷新注册信息
     */
    @Override
    public void refreshRegisterInfo(final CallBack<Void, BizCodeModel> callback) {
        SmSecurity.refreshRegisterInfo(new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizCode, String bizMsg, Void aVoid) {
                // Same delivery as registerDevice, labelled refreshRegisterInfo.
                mCallbackHelper.executeCallback(bizCode, bizMsg, "refreshRegisterInfo", null, callback, aVoid);
            }
        });
    }

    /**
     * 获取服务器提供的注册信息
     */
    @Override
    public SmRegisterInfo getRegisterInfo() {
        logIGet("getRegisterInfo");
        // Pull-style read of registration info; pushed updates arrive separately through the
        // observer's onRegisterInfoChange. Null on failure or empty data.
        Response<RegisterInfo> response = SmSecurity.getRegisterInfo();
        if (response.isSuccess()) {
            RegisterInfo registerInfo = response.getData();
            if (registerInfo != null) {
                return ModelUtil.convertRegisterInfo(registerInfo);
            }
        }
        return null;
    }
}
