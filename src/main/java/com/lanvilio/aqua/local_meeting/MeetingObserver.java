/*
 * Base class of meeting event callbacks, each an empty method, so a subclass overrides only the
 * events it needs. Instances are registered and removed through LocalMeeting.addObserver and
 * removeObserver. Every hook receives the localMeetingId it concerns.
 */
package com.lanvilio.aqua.local_meeting;

/**
 * 本地会议观察器
 */
public class MeetingObserver {

    public void onConnecting(int localMeetingId) {

    }

    public void onConnected(int localMeetingId) {

    }

    public void onCreated(int localMeetingId) {

    }

    /**
     * Also receives an int code and a reason string along with the meeting id.
     */
    public void onFinished(int localMeetingId, int code, String reason) {

    }

    /**
     * The video hooks name a user id and a device id string; the share-send hooks carry a session
     * id and a group id instead.
     */
    public void onVideoOn(int localMeetingId, int userId, String deviceId) {

    }

    public void onVideoOff(int localMeetingId, int userId, String deviceId) {

    }

    public void onVideoRecvOn(int localMeetingId, int userId, String deviceId) {

    }

    public void onVideoRecvOff(int localMeetingId, int userId, String deviceId) {

    }

    public void onShareSendStart(int localMeetingId, int sessionId, String groupId) {

    }

    public void onShareSendStop(int localMeetingId, int sessionId, String groupId) {

    }

    public void onShareRecvStart(int localMeetingId) {

    }

    public void onShareRecvStop(int localMeetingId) {

    }

    public void onAllMeetingInfoChanged(int localMeetingId) {

    }
}
