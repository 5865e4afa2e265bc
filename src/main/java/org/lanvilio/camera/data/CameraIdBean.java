/*
 * Pairs a raw JSON string with a parsed CameraIdInfo. The two fields are set independently, so
 * nothing here keeps them consistent, and both stay null until set.
 */
package org.lanvilio.camera.data;

public class CameraIdBean {
    /**
     * 原始数据
     */
    private String cameraIdJson;
    /**
     * 解析后的数据
     */
    private CameraIdInfo cameraIdInfo;

    public String getCameraIdJson() {
        return cameraIdJson;
    }

    public void setCameraIdJson(String cameraIdJson) {
        this.cameraIdJson = cameraIdJson;
    }

    public CameraIdInfo getCameraIdInfo() {
        return cameraIdInfo;
    }

    public void setCameraIdInfo(CameraIdInfo cameraIdInfo) {
        this.cameraIdInfo = cameraIdInfo;
    }

    /**
     * Prints the raw JSON next to the parsed object's own toString output.
     */
    @Override
    public String toString() {
        return "CameraIdBean{" +
                "cameraIdJson=" + cameraIdJson +
                ", cameraIdInfo=" + cameraIdInfo +
                '}';
    }
}
