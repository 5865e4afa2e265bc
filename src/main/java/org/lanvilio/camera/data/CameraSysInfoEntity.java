/*
 * Plain holder for camera settings: a list of disabled camera ids, highlighted and zoomed-in
 * camera ids, single-camera and control flags, and a local layout mode. Nothing is validated. The
 * list starts empty rather than null, the two CameraIdInfo fields start null, and the layout mode
 * starts at CameraLocalLayoutMode.INVALID, so an untouched instance has no local layout.
 */
package org.lanvilio.camera.data;

import java.util.ArrayList;
import java.util.List;

public class CameraSysInfoEntity {
    /**
     * 禁用的摄像头
     */
    private List<CameraIdInfo> banCameraIdInfoList = new ArrayList<>();
    /**
     * 高亮摄像头
     */
    private CameraIdInfo selectedCameraIdInfo;
    /**
     * 单摄像头
     */
    private boolean isSingleCameraMode;
    /**
     * 摄像头控制权限
     */
    private boolean isSupportCameraControl;
    /**
     * 本地摄像头显示模式
     * (不影响单摄像头显示方案，CameraLocalLayoutMode.INVALID 做隐藏处理）
     */
    private int localLayoutMode = CameraLocalLayoutMode.INVALID;
    /**
     * fecc小会议
     */
    private CameraIdInfo zoomInCameraIdInfo;

    public boolean isSupportCameraControl() {
        return isSupportCameraControl;
    }

    public void setSupportCameraControl(boolean supportCameraControl) {
        isSupportCameraControl = supportCameraControl;
    }

    public boolean isSingleCameraMode() {
        return isSingleCameraMode;
    }

    public void setSingleCameraMode(boolean singleCameraMode) {
        isSingleCameraMode = singleCameraMode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this entity.
     */
    public List<CameraIdInfo> getBanCameraIdInfoList() {
        return banCameraIdInfoList;
    }

    /**
     * Stores the reference as given; passing null makes the getter return null and drops the empty
     * default.
     */
    public void setBanCameraIdInfoList(List<CameraIdInfo> banCameraIdInfoList) {
        this.banCameraIdInfoList = banCameraIdInfoList;
    }

    public CameraIdInfo getSelectedCameraIdInfo() {
        return selectedCameraIdInfo;
    }

    public void setSelectedCameraIdInfo(CameraIdInfo selectedCameraIdInfo) {
        this.selectedCameraIdInfo = selectedCameraIdInfo;
    }

    public int getLocalLayoutMode() {
        return localLayoutMode;
    }

    /**
     * Takes a plain int without the CameraLocalLayoutMode annotation, so lint does not restrict
     * callers; a value such as 5 is stored as is.
     */
    public void setLocalLayoutMode(int localLayoutMode) {
        this.localLayoutMode = localLayoutMode;
    }

    public CameraIdInfo getZoomInCameraIdInfo() {
        return zoomInCameraIdInfo;
    }

    public void setZoomInCameraIdInfo(CameraIdInfo zoomInCameraIdInfo) {
        this.zoomInCameraIdInfo = zoomInCameraIdInfo;
    }

    @Override
    public String toString() {
        // Printing the list calls toString on each CameraIdInfo in it.
        return "CameraSysInfoEntity{" +
                "isSupportCameraControl=" + isSupportCameraControl +
                ", isSingleCameraMode=" + isSingleCameraMode +
                ", banCameraIdInfoList=" + banCameraIdInfoList +
                ", selectedCameraIdInfo=" + selectedCameraIdInfo +
                ", localLayoutMode=" + localLayoutMode +
                ", zoomInCameraIdInfo=" + zoomInCameraIdInfo +
                '}';
    }
}
