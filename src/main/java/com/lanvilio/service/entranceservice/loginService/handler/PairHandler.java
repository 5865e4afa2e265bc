/*
 * Wraps the static PairingGuest API as an IPairingHandler and passes its status changes on to
 * IPairListener instances. initialize registers the observer field and at once asks the
 * AccountLoginHandler to synchronize login status, and unInitialize removes the observer, so
 * pushed changes reach listeners only between those two calls. The last known status is cached in
 * pairStatus, which both the observer and getPairingStatus write. Whenever either one sees status
 * 2, login status is synchronized again.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import android.os.AsyncTask;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.pairing_guest.PairingGuest;
import com.lanvilio.aqua.pairing_guest.PairingGuestObserver;
import com.lanvilio.aqua.pairing_guest.PairingStatusType;
import com.lanvilio.aqua.pairing_guest.VersionInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.entranceservice.loginService.ModelUtil;
import com.lanvilio.ylservice.account.bean.VersionInfoModel;
import com.lanvilio.ylservice.base.BaseHandler;
import com.lanvilio.ylservice.listener.IPairListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PairHandler extends BaseHandler implements IPairingHandler {

    /**
     * May be null; every use is null-checked, and in that case pairing still works but login
     * status is never synchronized.
     */
    private AccountLoginHandler accountLoginHandler;
    private int pairStatus;

    private List<IPairListener> mLsnrs = new CopyOnWriteArrayList<IPairListener>();

    public PairHandler(AccountLoginHandler accountLoginHandler) {
        this.accountLoginHandler = accountLoginHandler;
    }

    /**
     * A listener that is already in the list (by equals) is not added again, so it is called once
     * per event.
     */
    public void addListener(IPairListener lsnr) {
        if (!mLsnrs.contains(lsnr))
            mLsnrs.add(lsnr);
    }

    public void removeListener(IPairListener lsnr) {
        mLsnrs.remove(lsnr);
    }

    /**
     * Dispatch runs later on the UI thread over the list as it stands when the loop starts, and
     * null entries are skipped.
     */
    protected void postEvent(final Function<IPairListener> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IPairListener lsnr : mLsnrs) {
                    if (lsnr != null) {
                        function.doSomething(lsnr);
                    }
                }
            }
        });
    }

    @Override
    protected String getTag() {
        return "PairHandler";
    }

    @Override
    public void initialize() {
        logI("initialize");
        PairingGuest.addObserver(observer);
        // Runs whatever the current pairing status is, before any status has been read.
        synchronizeLoginStateWhenPaired();
    }

    @Override
    public void unInitialize() {
        logI("unInitialize");
        // After this, pushed changes no longer update pairStatus or reach listeners;
        // getPairingStatus still works by polling.
        PairingGuest.removeObserver(observer);
    }

    @Override
    public void pairByIp(String host) {
        // Success does nothing here and the call returns at once; a failure is only logged, never
        // reported to the caller. retryPair and unPair follow the same shape.
        PairingGuest.pairByIp(host, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFailure(int bizCode, String message) {
                logE("pairByIp", bizCode, message);
            }
        });
    }

    @Override
    public int getPairingStatus() {
        Response<PairingStatusType.Data> response = PairingGuest.getPairingStatus();
        // Only this exact bizCode is accepted here, unlike the isSuccess checks used elsewhere. If
        // the very first call fails, the method returns 0, the field's default, since pairStatus
        // is left untouched.
        if (response.getBizCode() == 900200) {
            int newStatus = response.getData().getData();
            logI("getPairingStatus", "pairStatus=" + pairStatus, "newStatus=" + newStatus);
            pairStatus = newStatus;
            // 2: paired
            if (response.getData().getData() == 2 && accountLoginHandler != null) {
                synchronizeLoginStateWhenPaired();
            }
        } else {
            logE("getPairingStatus", response.getBizCode(), response.getMessage());
        }
        return pairStatus;
    }

    /**
     * Kept in a field because the same instance must be passed to both addObserver and
     * removeObserver.
     */
    PairingGuestObserver observer = new PairingGuestObserver() {
        @Override
        public void onPairingStatusChanged(int status, int lastPairingError, String serverName) {
            super.onPairingStatusChanged(status, lastPairingError, serverName);
            YLog.i("PairHandler", "onPairingStatusChanged:status=" + status + ",bizCode=" + lastPairingError + ",message=" + serverName);
            pairStatus = status;
            // 2: paired
            if (status == 2) {
                if (accountLoginHandler != null) {
                    synchronizeLoginStateWhenPaired();
                }
            }
            // Listeners receive the raw status, error code and server name on the UI thread, after
            // the cache is set and synchronizeLoginStatus has been called.
            postEvent(new Function<IPairListener>() {
                @Override
                public void doSomething(IPairListener object) {
                    object.onPairingStatusChanged(status, lastPairingError, serverName);
                }
            });
        }
    };

    /**
     * Called from initialize and from both status-2 paths; it returns quietly when no login
     * handler was given.
     */
    private void synchronizeLoginStateWhenPaired() {
        if (accountLoginHandler == null) {
            return;
        }
        accountLoginHandler.synchronizeLoginStatus();
    }

    @Override
    public void retryPair() {
        PairingGuest.retryPair(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(int bizCode, String message) {
                logE("retryPair", bizCode, message);
            }
        });
    }

    @Override
    public void unPair() {
        PairingGuest.unpair(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFailure(int bizCode, String message) {
                logE("unPair", bizCode, message);
            }
        });
    }

    @Override
    public String getHostIp() {
        Response<String> response = PairingGuest.getHostIp();
        // On failure returns an empty string and logs nothing, unlike getHostModel.
        if (isSuccess(response.getBizCode())) {
            return response.getData();
        } else {
            return "";
        }
    }

    @Override
    public AsyncTask getHostVersionInfo(CallBack<VersionInfoModel, BizCodeModel> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<VersionInfoModel>("getAppVersion", callBack) {

            @Override
            public VersionInfoModel run() {
                // Created before the query so that a model is returned even on failure. onCallback
                // passes it to onSuccess either way, so a failed lookup reaches the caller as a
                // model with no converted fields.
                VersionInfoModel model = new VersionInfoModel();
                Response<VersionInfo> response = PairingGuest.getHostVersionInfo();
                if (isSuccess(response.getBizCode())) {
                    VersionInfo info = response.getData();
                    ModelUtil.convertVersionInfo(info, model);
                } else {
                    logE("getAppVersion", response.getBizCode(), response.getMessage());
                }
                return model;
            }

            @Override
            public void onCallback(VersionInfoModel model) {
                callBack.onSuccess(model);
            }
        });
    }

    @Override
    public String getHostModel() {
        String hostMode = "";
        Response<String> response = PairingGuest.getHostDeviceModel();
        // Checks response.isSuccess() directly rather than the handler's isSuccess(bizCode); on
        // failure the result is an empty string and an error log.
        if (response.isSuccess()) {
            hostMode = response.getData();
            logI("getHostModel", "hostMode:" + hostMode);
        } else {
            hostMode = "";
            logE("getHostModel", "failed, bizCode:" + response.getBizCode() + ",msg:" + response.getMessage());
        }
        return hostMode;
    }
}
