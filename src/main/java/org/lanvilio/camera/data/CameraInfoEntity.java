/*
 * Describes a camera with id, name, identification text, facing and availability flags, and an
 * optional CameraDeviceInfo for local cameras. Each new instance takes a sourceId from a
 * process-wide counter, so instances built in order get 1, 2, 3 and so on unless setSourceId
 * overrides it.
 */
package org.lanvilio.camera.data;

public class CameraInfoEntity {
    /**
     * Next id to hand out. It starts at 1, rises by one per construction, and only the constructor
     * changes it.
     */
    private static int SOURCE_ID = 1;
    /**
     * Shared by all instances so concurrent constructors each get a distinct sourceId.
     */
    private static Object lock = new Object();

    private String cameraId = "";
    private String cameraName = "";
    private String identification = "";
    private boolean isFacingBack;
    private boolean isAvailable;
    private int sourceId;

    // 摄像头信息：用于本地摄像头信息获取
    private CameraDeviceInfo cameraDeviceInfo;

    public CameraInfoEntity() {
        synchronized (lock) {
            // Post-increment: the first instance gets 1 and leaves the counter at 2. After
            // Integer.MAX_VALUE constructions the int wraps to negative values.
            this.sourceId = SOURCE_ID++;
        }
    }

    public String getCameraId() {
        return cameraId;
    }

    /**
     * Only this setter is synchronized; the getters and other setters take no lock.
     */
    public synchronized void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public boolean isFacingBack() {
        return isFacingBack;
    }

    public void setFacingBack(boolean facingBack) {
        isFacingBack = facingBack;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public CameraDeviceInfo getCameraDeviceInfo() {
        return cameraDeviceInfo;
    }

    public void setCameraDeviceInfo(CameraDeviceInfo cameraDeviceInfo) {
        this.cameraDeviceInfo = cameraDeviceInfo;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * Overwrites the counter-assigned id without touching SOURCE_ID, so the value may match
     * another instance's id.
     */
    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        return "CameraInfoEntity{" +
                "sourceId=" + sourceId +
                ", cameraId='" + cameraId + '\'' +
                ", cameraName='" + cameraName + '\'' +
                ", identification='" + identification + '\'' +
                ", isFacingBack=" + isFacingBack +
                ", isAvailable=" + isAvailable +
                ", cameraDeviceInfo=" + cameraDeviceInfo +
                '}';
    }
}
