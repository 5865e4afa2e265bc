/*
 * Implements all ten IDeviceMediaListener callbacks as empty methods, so a subclass overrides only
 * the events it needs and the rest are ignored.
 */
package com.lanvilio.ylservice.call.devicemedia;

public class DeviceMediaLsnAdapter implements IDeviceMediaListener {
    @Override
    public void onAudioRecordError() {
    }

    /**
     * The parameter name mediaMsg differs from the interface's deviceId; overriding matches by
     * types only, so subclasses may rename parameters too.
     */
    @Override
    public void onCameraError(String mediaMsg) {
    }

    @Override
    public void onCameraDisconnect() {

    }

    @Override
    public void onScreenCaptureStart(boolean isSmallStream) {

    }

    @Override
    public void onScreenCaptureStop() {

    }

    @Override
    public void onScreenCaptureDisconnect() {
    }

    @Override
    public void onMeetingReconnectSucc() {

    }

    @Override
    public void onMicMuteChanged(boolean isMute) {
    }

    @Override
    public void onCameraSwitch(boolean isSuccess, boolean isBack,String deviceId) {
    }

    @Override
    public void onCameraMuteChanged(boolean isMute) {
    }
}
