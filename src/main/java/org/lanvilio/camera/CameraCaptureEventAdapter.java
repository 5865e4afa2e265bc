/*
 * Implements the camera event handler with every callback body left empty, so a subclass can
 * override just the events it needs and silently ignore the rest.
 */
package org.lanvilio.camera;

import org.lanvilio.webrtc.CameraEnumerationAndroid;

public class CameraCaptureEventAdapter implements ICameraEventHandler {


    @Override
    public void onCameraError(String camera_id, String message) {

    }

    @Override
    public void onCameraDisconnected(String camera_id) {

    }


    @Override
    public void onCameraFreezed(String camera_id, String message) {

    }

    @Override
    public void onCameraOpening(String camera_id, String message) {

    }

    @Override
    public void onFirstFrameAvailable(String camera_id) {

    }

    @Override
    public void onCameraClosed(String camera_id) {

    }

    @Override
    public void onCameraAvailable(String camera_id) {

    }

    @Override
    public void onCameraUnavailable(String camera_id) {

    }

    /**
     * Gets both the old and the new front-facing flag, so an override can tell which way the
     * switch went without tracking that state itself.
     */
    @Override
    public void onCameraSwitch(boolean isFrontCameraOld, boolean isFrontCameraNew, String camera_id) {

    }

    @Override
    public void onSpeakerChanged(String user_id, boolean useSpeaker) {

    }

    /**
     * Passes in the chosen capture format, which this default body ignores.
     */
    @Override
    public void onCameraConfigured(String count, CameraEnumerationAndroid.CaptureFormat format) {

    }
}
