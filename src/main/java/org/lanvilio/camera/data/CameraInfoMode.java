package org.lanvilio.camera.data;

/**
 * A camera as the camera service describes it.
 */
public class CameraInfoMode {
    private String cameraId;
    private String mac;
    private String model;
    private String ip;
    private String sn;
    private String firmware;
    private String hardware;
    private String spec;
    private int type;
    private boolean uvcCamera;
    private String name;

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUvcCamera(boolean uvcCamera) {
        this.uvcCamera = uvcCamera;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CameraInfoMode{" +
                "cameraId=" + cameraId +
                ", mac=" + mac +
                ", model=" + model +
                ", ip=" + ip +
                ", sn=" + sn +
                ", firmware=" + firmware +
                ", hardware=" + hardware +
                ", spec=" + spec +
                ", type=" + type +
                ", uvcCamera=" + uvcCamera +
                ", name=" + name +
                '}';
    }
}
