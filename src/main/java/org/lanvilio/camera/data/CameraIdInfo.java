package org.lanvilio.camera.data;

/**
 * A camera as the multi-camera settings name it: its id and the identification of the device it sits on.
 */
public class CameraIdInfo {
    private String identification;
    private String cameraId;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public String toString() {
        return "CameraIdInfo{" +
                "identification=" + identification +
                ", cameraId=" + cameraId +
                '}';
    }
}
