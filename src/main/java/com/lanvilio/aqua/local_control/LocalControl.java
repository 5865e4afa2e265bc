/*
 * Static native hooks to register and remove LocalControlObserver callbacks and to start a server,
 * start one for a confNo string, or stop it.
 */
package com.lanvilio.aqua.local_control;

import com.lanvilio.aqua.Response;

public class LocalControl {

    public static native void addObserver(LocalControlObserver observer);

    public static native void removeObserver(LocalControlObserver observer);

    public static native Response<Void> startServer();

    public static native Response<Void> startLocalMssServer(String confNo);

    public static native Response<Void> stopServer();
}
