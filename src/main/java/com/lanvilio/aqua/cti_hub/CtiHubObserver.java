package com.lanvilio.aqua.cti_hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every callback has an empty body, so subclasses override only the events they handle. info in
 * onSwitchResult may be null.
 */
public class CtiHubObserver {
    /**
     * 当处理自动入会开关结果时，会触发此回调。<br/>
     * Triggered when the result of auto-joining has been processed.
     */
    public void onAutoJoinMeeting(int result, @NonNull String info) {
    }

    /**
     * 请求入会.
     */
    public void onJoinMeeting(int result, @NonNull InviteUserMessage inviteUserMessage) {
    }

    /**
     * 通话切换结果.
     */
    public void onSwitchResult(int talkId, int result, @Nullable String info) {
    }
}
