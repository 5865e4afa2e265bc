/*
 * Identifies a local camera by camera id and user id, with equality defined over both fields.
 */
package org.lanvilio.camera.data;

import java.util.Objects;

public class CameraLocalBean {
    private String cameraId;
    private int userId;

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CameraLocalBean)) {
            return false;
        }

        CameraLocalBean bean = (CameraLocalBean) obj;
        if (bean == null) {
            return false;
        }

        // Objects.equals treats two null camera ids as equal. For example, (null, 5) equals (null,
        // 5) but not (null, 6).
        return Objects.equals(cameraId, bean.getCameraId()) && userId == bean.getUserId();
    }

    @Override
    public String toString() {
        // Compact form: camera "cam1" with user 7 prints bean[c.cam1-u.7].
        return "bean[c." + cameraId + "-u." + userId + "]";
    }
}
