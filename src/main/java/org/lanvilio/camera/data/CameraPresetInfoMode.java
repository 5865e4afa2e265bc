package org.lanvilio.camera.data;

/**
 * A saved PTZ preset of a camera.
 */
public class CameraPresetInfoMode {
    private String cameraId;
    private String name;
    private long addTime;
    private int key;
    private String path;

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "CameraPresetInfoMode{" +
                "cameraId=" + cameraId +
                ", name=" + name +
                ", addTime=" + addTime +
                ", key=" + key +
                ", path=" + path +
                '}';
    }
}
