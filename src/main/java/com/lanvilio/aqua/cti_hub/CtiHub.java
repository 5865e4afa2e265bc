package com.lanvilio.aqua.cti_hub;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Response;

/**
 * Static native bridge with no Java-side state. Every call, observer registration included, goes
 * straight to the native layer.
 */
public class CtiHub {

    /**
     * 设置自动加入状态改变的观察者.
     * <p>
     * Set observer for auto-joining status change.
     */
    public native static void addObserver(@NonNull CtiHubObserver observer);

    /**
     * 移除自动加入状态改变的观察者.
     * <p>
     * Remove observer for auto-joining status change.
     */
    public native static void removeObserver(@NonNull CtiHubObserver observer);

    /**
     * 获取会议通话 id 相对应的 Cti 通话 id.<br/>
     * Get cti talk id corresponding to the meeting talk id.
     * @return the cti talk id.<br/>
     * Cti 通话 id.
     */
    public native static Response<Integer> getCtiTalkIdByMeetingTalkId(int meetingTalkId);

    /**
     * 获取 Cti 通话 id 相对应的会议通话 id.<br/>
     * Get meeting talk id corresponding to the cti talk id.
     * @return the meeting talk id.<br/>
     * 会议通话 id.
     */
    public native static Response<Integer> getMeetingTalkIdByCtiTalkId(int ctiTalkId);

    // 入会使用入会邀请.
    public native static Response<Integer> autoJoinMeeting(@NonNull String inviteMessage);
}
