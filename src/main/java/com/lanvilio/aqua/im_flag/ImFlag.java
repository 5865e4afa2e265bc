/*
 * Exposes the flag feature as static native entry points. Queries return a Response at once, while
 * adding or deleting a session or message flag reports completion through a Callback that carries
 * no value. Observers are handed to the native layer through addObserver and removeObserver.
 */
package com.lanvilio.aqua.im_flag;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class ImFlag {
    public static native Response<ArrayList<FlagInfo>> queryFlagInfo(int type);

    public static native Response<Integer> queryFlagInfoCount();

    public static native void addObserver(ImFlagObserver observer);

    public static native void removeObserver(ImFlagObserver observer);

    public static native void addSessionFlag(long sessionId, Callback<Void> callback);

    public static native void deleteSessionFlag(long sessionId, Callback<Void> callback);

    public static native void addMessageFlag(long sessionId, long messageId, Callback<Void> callback);

    public static native void deleteMessageFlag(long sessionId, long messageId, Callback<Void> callback);
}
