/*
 * Process-wide holder for three pluggable providers of the meeting chat: message view holders,
 * message menu items and chat tool items. Outside code registers each one through its setter and
 * reads it through its getter; each getter returns null until its setter has been called.
 */
package com.lanvilio.call.chat.provider;

import com.lanvilio.view.provider.IChatMenuItemProvider;
import com.lanvilio.view.provider.IChatMessageHolderProvider;

public class MeetingIMContentProvider {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MeetingIMContentProvider sInstance;
    private IChatMessageHolderProvider mChatMessageHolderProvider;
    private IChatMenuItemProvider mChatMenuItemProvider;

    private IMeetingChatToolItemProvider mChatToolItemProvider;

    public static MeetingIMContentProvider getInstance() {
        // The lock is taken only while no instance exists; the second check stops two racing
        // threads from each creating one.
        if (sInstance == null) {
            synchronized (MeetingIMContentProvider.class) {
                if (sInstance == null) {
                    sInstance = new MeetingIMContentProvider();
                }
            }
        }

        return sInstance;
    }


    public IChatMessageHolderProvider getChatMessageHolderProvider() {
        return mChatMessageHolderProvider;
    }

    /**
     * A later call replaces the provider set earlier.
     */
    public void setChatMessageHolderProvider(IChatMessageHolderProvider chatMessageHolderProvider) {
        mChatMessageHolderProvider = chatMessageHolderProvider;
    }

    public IChatMenuItemProvider getChatMenuItemProvider() {
        return mChatMenuItemProvider;
    }

    public void setChatMenuItemProvider(IChatMenuItemProvider chatMenuItemProvider) {
        mChatMenuItemProvider = chatMenuItemProvider;
    }

    public IMeetingChatToolItemProvider getChatToolItemProvider() {
        return mChatToolItemProvider;
    }

    public void setChatToolItemProvider(IMeetingChatToolItemProvider chatToolItemProvider) {
        mChatToolItemProvider = chatToolItemProvider;
    }
}
