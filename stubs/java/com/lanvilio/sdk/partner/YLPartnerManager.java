// Stand-in for the device platform's partner SDK (outside code): the shared call state and unread state of the partner apps, kept in memory.
package com.lanvilio.sdk.partner;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YLPartnerManager {
    public abstract static class PartnerStateChangedListener {
        public abstract void onCallStateChanged(int callState);
    }

    private static final YLPartnerManager INSTANCE = new YLPartnerManager();
    private final List<PartnerStateChangedListener> mListeners = new CopyOnWriteArrayList<>();
    /** Idle (4, as DeviceCallState.IDLE) until an app reports a call. */
    private int mCallState = 4;
    private int mUnreadCount;
    private boolean mUnread;

    public static YLPartnerManager getInstance() {
        return INSTANCE;
    }

    public int getCallState() {
        return mCallState;
    }

    /** Partners hear every change of the call state. */
    public void setCallState(int callState) {
        boolean changed = mCallState != callState;
        mCallState = callState;
        if (changed) {
            for (PartnerStateChangedListener listener : mListeners) {
                listener.onCallStateChanged(callState);
            }
        }
    }

    public void setUnreadState(int count, boolean unread) {
        mUnreadCount = count;
        mUnread = unread;
    }

    /** The handler is where the platform would deliver the callbacks; here they come on the caller's thread. */
    public void registerPartnerStateChangedListener(PartnerStateChangedListener listener, Handler handler) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterPartnerStateChangedListener(PartnerStateChangedListener listener) {
        mListeners.remove(listener);
    }
}
