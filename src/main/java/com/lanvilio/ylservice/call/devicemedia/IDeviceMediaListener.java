/*
 * Declares ten callbacks for camera, screen capture, audio recording, mute state and meeting
 * reconnection; extend DeviceMediaLsnAdapter to implement only some of them.
 */
package com.lanvilio.ylservice.call.devicemedia;

public interface IDeviceMediaListener {

    void onCameraSwitch(boolean isSuccess, boolean isBackCamera, String deviceId);

    void onCameraError(String deviceId);

    void onCameraDisconnect();

    void onScreenCaptureStart(boolean bWithAudio);

    void onScreenCaptureStop();

    void onScreenCaptureDisconnect();

    void onMeetingReconnectSucc();

    void onAudioRecordError();

    void onMicMuteChanged(boolean isMicMute);

    void onCameraMuteChanged(boolean isCameraMute);
}
