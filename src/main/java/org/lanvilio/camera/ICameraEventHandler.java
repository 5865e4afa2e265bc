/*
 * Callback contract for a camera's lifecycle, keyed by camera id: opening, first frame, freeze,
 * error, disconnection, availability, configured output format and close, plus speaker changes and
 * camera switches.
 */
package org.lanvilio.camera;

import org.lanvilio.webrtc.CameraEnumerationAndroid;

public interface ICameraEventHandler {

    void onSpeakerChanged(String cameraId, boolean add);

    void onCameraOpening(String cameraId, String reason);

    void onFirstFrameAvailable(String cameraId);

    void onCameraFreezed(String cameraId, String reason);

    void onCameraError(String cameraId, String error);

    void onCameraDisconnected(String cameraId);

    void onCameraAvailable(String cameraId);

    void onCameraUnavailable(String cameraId);

    void onCameraSwitch(boolean mute, boolean sameSource, String newCameraId);

    void onCameraConfigured(String cameraId, final CameraEnumerationAndroid.CaptureFormat outputFormat);

    void onCameraClosed(String cameraId);
}
