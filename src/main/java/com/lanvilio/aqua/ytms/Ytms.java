/*
 * Exposes the native Ytms layer to Java through static methods only, and each call crosses into
 * native code. Settings and state reads return a Response directly, while downloads, uploads and
 * the static message list report later through a Callback. Observers added here are YtmsObserver
 * instances, whose two callbacks cover register-state and enable changes.
 */
package com.lanvilio.aqua.ytms;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

/**
 * @ingroup Ytms
 */
public class Ytms {

    public native static void addObserver(YtmsObserver observer);

    /**
     * Takes the observer instance to drop; pair it with the one passed to addObserver.
     */
    public native static void removeObserver(YtmsObserver observer);

    public native static Response<Void> setAutoPStatus(boolean status);

    public native static Response<Boolean> getAutoPStatus();

    public native static Response<String> getDispatcherHost();

    public native static Response<Void> setDispatcherHost(String host);

    public native static Response<RegisterState.Data> getRegisterState();

    public native static Response<Void> setRegisterInfos(RegisterInfo info);

    public native static void downloadFile(DownloadInfo downloadInfo, Callback<Void> callback);

    public native static void uploadAlarm(Alarm alarm, Callback<Void> callback);

    public native static void uploadAlarm2(AlarmInfo alarmInfo, Callback<Void> callback);

    public native static void uploadEvent(Event event, Callback<Void> callback);

    public native static void uploadYtmsOtherInfo(OtherInfo info, Callback<Void> callback);

    public native static void getStaticMessageList(Callback<StaticMessageList> callback);

    public native static Response<String> getYtmsDispatcherHost();

    public native static Response<Void> setYtmsDispatcherHost(String host);

    public native static Response<Void> setYtmsEnable(boolean enable);

    public native static Response<Boolean> getYtmsEnable();
}
