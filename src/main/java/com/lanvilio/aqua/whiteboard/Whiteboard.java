/*
 * Static native API for the whiteboard. It covers observer registration, open and close calls that
 * report through a Callback of Void, and synchronous queries that return a Response. The numbered
 * variants take extra input: a WhiteboardOptions for opening and a closeByShare flag for closing.
 * Open and close events reach registered WhiteboardObserver instances, whose open callback
 * receives the same WhiteboardOptions type.
 */
package com.lanvilio.aqua.whiteboard;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.talk_common.WhiteboardOptions;

public class Whiteboard {
    public static native void addObserver(WhiteboardObserver observer);
    public static native void removeObserver(WhiteboardObserver observer);
    public static native void openWhiteboard(final Callback<Void> callback);
    public static native void openWhiteboard2(final WhiteboardOptions options, final Callback<Void> callback);
    public static native void closeWhiteboard(final Callback<Void> callback);
    /**
     * Same result channel as closeWhiteboard, plus a boolean that is passed through to the native
     * side.
     */
    public static native void closeWhiteboard2(final boolean closeByShare, final Callback<Void> callback);
    public static native Response<Boolean> hasSendWhiteboard();
    public static native Response<Boolean> hasWhiteboard();
    public static native Response<Integer> getAnnotationId();
    /**
     * Paired with getCloseOnLeaveMeeting, which reads back the same setting as a Response of
     * Boolean.
     */
    public static native Response<Void> setCloseOnLeaveMeeting(boolean closeOnLeaveMeeting);
    public static native Response<Boolean> getCloseOnLeaveMeeting();
}
