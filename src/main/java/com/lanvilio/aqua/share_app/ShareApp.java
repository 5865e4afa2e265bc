/*
 * Exposes the share feature to Java as static native methods whose bodies are supplied by native
 * code through JNI, and the class keeps no fields or state of its own. Every call is keyed by a
 * sessionId, and most calls about one share also take an integer shareId. Results come back in one
 * of two ways: methods returning Response hand back their result directly, while void methods
 * taking a Callback deliver it later through that callback. Progress and configuration changes
 * reach the app through ShareStateObserver and ShareEventObserver objects registered with the add
 * methods; their methods are empty, and a subclass overrides the ones it needs.
 */
package com.lanvilio.aqua.share_app;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.share.DeviceConfig;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.aqua.share.MediaConfig;
import com.lanvilio.aqua.share.ShareInfo;
import com.lanvilio.aqua.share.ShareMode;
import com.lanvilio.aqua.share.ShareStateInfo;
import com.lanvilio.aqua.share.ShareStreamInfo;
import com.lanvilio.aqua.share.ShareStreamInfoEx;

import java.util.ArrayList;

public class ShareApp {

    /**
     * The state observer gets a share's progress through onPreConnecting, onConnecting and
     * onEstablished, and its end through onFinished with a reason code; the event observer gets
     * device, key, mode, guide and sub-stream changes.
     */
    public static native void addShareStateObserver(ShareStateObserver observer);
    public static native void removeShareStateObserver(ShareStateObserver observer);
    public static native void addShareEventObserver(ShareEventObserver observer);
    public static native void removeShareEventObserver(ShareEventObserver observer);

    /**
     * Returns the key synchronously inside a Response; startShare, pauseShare and resumeShare take
     * such a key, while accept, stopShare and the state and info queries name a share by its
     * integer shareId instead.
     */
    public static native Response<String> getShareKey(
            @NonNull String sessionId
    );

    /**
     * Needs a share key, unlike startHardShare, which takes only the sessionId; both deliver an
     * Integer to the callback instead of Void.
     */
    public static native void startShare(
            @NonNull String sessionId,
            @NonNull String shareKey,
            @NonNull Callback<Integer> callback
    );

    public static native void startHardShare(
            @NonNull String sessionId,
            @NonNull Callback<Integer> callback
    );

    /**
     * Takes the shareId that ShareEventObserver.onRequestShare reports when the server or another
     * client asks this client to share.
     */
    public static native void accept(
            @NonNull String sessionId,
            int shareId,
            @NonNull Callback<Void> callback
    );

    public static native void pauseShare(
            @NonNull String sessionId,
            @NonNull String shareKey,
            @NonNull Callback<Void> callback
    );

    public static native void resumeShare(
            @NonNull String sessionId,
            @NonNull String shareKey,
            @NonNull Callback<Void> callback
    );

    public static native void stopShare(
            @NonNull String sessionId,
            int shareId,
            @NonNull Callback<Void> callback
    );

    public static native Response<ShareStateInfo> getShareState(
            @NonNull String sessionId,
            int shareId
    );

    public static native Response<ShareInfo> getShareInfo(
            @NonNull String sessionId,
            int shareId
    );

    /**
     * Device configuration comes in two forms: one DeviceConfig is read through a callback and
     * written synchronously, while a list of DeviceConfigEx is written through a callback and read
     * synchronously; the connect and disconnect notices have matching plain and Ex variants, and
     * the Ex disconnect names its device by uuid.
     */
    public static native void getShareDeviceInfo(
            @NonNull String sessionId,
            @NonNull Callback<DeviceConfig> callback
    );

    public static native void setShareDeviceInfoEx(
            @NonNull String sessionId,
            @NonNull ArrayList<DeviceConfigEx> devices,
            @NonNull Callback<Void> callback
    );

    public static native Response<Void> setShareDeviceInfo(
            @NonNull String sessionId,
            @NonNull DeviceConfig device
    );

    public static native Response<ArrayList<DeviceConfigEx>> getShareDeviceInfoEx(
            @NonNull String sessionId
    );

    public static native void notifyShareDeviceConnected(
            @NonNull String sessionId,
            @NonNull DeviceConfig config,
            @NonNull Callback<Void> callback
    );

    public static native void notifyShareDeviceDisconnected(
            @NonNull String sessionId,
            @NonNull Callback<Void> callback
    );

    public static native void notifyShareDeviceConnectedEx(
            @NonNull String sessionId,
            @NonNull DeviceConfigEx config,
            @NonNull Callback<Void> callback
    );

    public static native void notifyShareDeviceDisconnectedEx(
            @NonNull String sessionId,
            @NonNull String uuid,
            @NonNull Callback<Void> callback
    );

    public static native Response<Void> setShareEnable(
            @NonNull String sessionId,
            boolean enable
    );

    public static native void setAutoShareEnable(
            @NonNull String sessionId,
            boolean enable,
            @NonNull Callback<Void> callback
    );

    public static native void getAutoShareEnable(
            @NonNull String sessionId,
            @NonNull Callback<Boolean> callback
    );

    public static native Response<ShareStreamInfo> getShareStreamInfo(
            @NonNull String sessionId,
            int shareId
    );

    public static native Response<ShareStreamInfoEx> getShareStreamInfoEx(
            @NonNull String sessionId,
            int shareId
    );

    public static native Response<Void> setShareMaximum(
            @NonNull String sessionId,
            int max
    );

    public static native void setSharePassword(
            @NonNull String sessionId,
            int shareId,
            @NonNull String password,
            @NonNull Callback<Void> callback
    );

    public static native void notifyShareGuideInfoState(
            @NonNull String sessionId,
            boolean hasInteracted,
            @NonNull Callback<Void> callback
    );

    public static native void getShareGuideInfoState(
            @NonNull String sessionId,
            @NonNull Callback<Boolean> callback
    );

    public static native Response<ArrayList<Integer>> getTalkIds(
            @NonNull String sessionId
    );

    /**
     * Needs a password and a MediaConfig besides the shareId; ShareEventObserver also has
     * onUpgradeFinished, which carries a conference type, an error code and a number for the
     * upgraded share.
     */
    public static native void upgradeShareToMeeting(
            @NonNull String sessionId,
            int shareId,
            @NonNull String password,
            @NonNull MediaConfig config,
            @NonNull Callback<Void> callback
    );

    /**
     * Returns the mode wrapped in ShareMode.Data, while setMultiShareMode takes a plain int;
     * ShareEventObserver.onMultiShareModeChange announces changes.
     */
    public static native Response<ShareMode.Data> getMultiShareMode(
            @NonNull String sessionId
    );

    public static native Response<Void> setMultiShareMode(
            @NonNull String sessionId,
            int mode
    );

};
