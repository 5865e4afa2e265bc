/*
 * Holds one projection stream's details: a projection device id, a user id and the
 * CaptureProjection used for it, each read and set through plain accessors.
 */
package org.lanvilio.projection;

public class ProjectionStreamInfo {

    /**
     * Starts at -2 and keeps that value until setUserId assigns another.
     */
    public int userId = -2;
    public String projectionDeviceId;

    private CaptureProjection captureProjection;


    public String getProjectionDeviceId() {
        return projectionDeviceId;
    }

    public void setProjectionDeviceId(String projectionDeviceId) {
        this.projectionDeviceId = projectionDeviceId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    public CaptureProjection getDevice() {
        return captureProjection;
    }

    public void setDevice(CaptureProjection device) {
        this.captureProjection = device;
    }

    @Override
    public String toString() {
        // Prints projectionDeviceId under the label cameraId, and the state label has no value
        // after it.
        return "ProjectionStreamInfo{" +
                "state=" +
                ", cameraId='" + projectionDeviceId + '\'' +
                ", userId=" + userId +
                ", device=" + captureProjection +
                '}';
    }
}
