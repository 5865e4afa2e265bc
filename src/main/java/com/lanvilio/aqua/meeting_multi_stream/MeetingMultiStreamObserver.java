/*
 * Receives multi-stream events, some keyed by a device id string and others by an int user type.
 * Every method is empty, so subclasses override only what they handle.
 */
package com.lanvilio.aqua.meeting_multi_stream;

public class MeetingMultiStreamObserver {
    public void onMultiStreamConnected(String deviceId) {
    }

    public void onMultiStreamLeave(String deviceId) {
    }

    public void onMultiStreamVideoOn(String deviceId) {
    }

    public void onMultiStreamVideoOff(String deviceId) {
    }

    public void onMultiStreamUserConnected(int userType) {
    }

    /**
     * Carries the endpoint id, device id and mixedCamDiffAtt on top of the user type passed to
     * onMultiStreamUserConnected.
     */
    public void onMultiStreamUserConnected2(int userType, int endPointId, String deviceId, int mixedCamDiffAtt) {
    }

    public void onMultiStreamUserLeave(int userType) {
    }

    public void onMultiStreamUserVideoOn(int userType) {
    }

    public void onMultiStreamUserVideoOff(int userType) {
    }

    public void onMultiStreamFinish(int reason) {
    }

    public void onMultiStreamCaptureChanged(int captrueChangeType, int userType, String oldDeviceId, String newDeviceId) {
    }
}
