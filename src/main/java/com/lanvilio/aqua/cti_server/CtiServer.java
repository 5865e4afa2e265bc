package com.lanvilio.aqua.cti_server;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

/**
 * Static native bridge for pairing. startPairing reports its outcome through the Callback, not a
 * return value; cancelPairing and the other calls return a Response directly.
 */
public class CtiServer {

    public native static void addObserver(@NonNull CtiServerObserver observer);

    public native static void removeObserver(@NonNull CtiServerObserver observer);

    public native static Response<Void> startServer();

    /**
     * @param appId 申请的 appId.
     */
    public native static Response<Void> setAppId(@NonNull String appId);

    /**
     * 生成配对码.
     */
    public native static Response<String> generatePairingCode();

    /**
     * 开启配对.
     *
     * @param pairingCode 配对码.
     */
    public native static void startPairing(@NonNull String pairingCode, @NonNull Callback<Void> result);

    /**
     * 取消配对.
     *
     * @param pairingCode 配对码.
     */
    public native static Response<Void> cancelPairing(@NonNull String pairingCode);

    /**
     * 获取是否在 Cti 模式中.
     *
     * @return true 表示在 Cti 模式中.
     */
    public native static Response<Boolean> getIsOnCtiMode();
}
