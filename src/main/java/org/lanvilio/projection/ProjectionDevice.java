/*
 * Mutable, serializable record of one projection source keyed by cameraId, carrying a presentation
 * state and a timestamp that sets its sort order. compareTo ranks newer timestamps first, so
 * sorting a list of devices puts the most recent one at index 0.
 */
package org.lanvilio.projection;

import java.io.Serializable;

public class ProjectionDevice implements Serializable, Comparable {
    public String cameraId;
    public boolean annotationEcho;
    public String deviceName;
    public int type;
    /**
     * Boxed so compareTo can call Long.compareTo. getTimeStamp unboxes it and throws on null,
     * while setTimeStamp always stores a non-null value.
     */
    public Long timeStamp = 0l;
    public String clientName = "";
    public int userId;
    public int resolution;
    /**
     * 演示状态
     * -1：初始化状态
     * 1：演示中
     * 2：演示请求中
     */
    int state = -1;

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ProjectionDevice() {
    }

    public ProjectionDevice(String cameraId) {
        this.cameraId = cameraId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int compareTo(Object o) {
        if (timeStamp == null) {
            return -1;
        }
        ProjectionDevice other = (ProjectionDevice) o;
        // Comparing other to this reverses natural order: timestamps 200 and 100 sort as 200, then
        // 100. A null timestamp on other throws NullPointerException, and a non-ProjectionDevice
        // argument throws ClassCastException.
        return other.timeStamp.compareTo(timeStamp);
    }

    @Override
    public String toString() {
        // Leaves out state and resolution, so log lines built from this cannot tell a presenting
        // device from an idle one.
        return "ProjectionDevice{" +
                "cameraId='" + cameraId + '\'' +
                ", annotationEcho=" + annotationEcho +
                ", deviceName='" + deviceName + '\'' +
                ", type=" + type +
                ", timeStamp=" + timeStamp +
                ", clientName='" + clientName + '\'' +
                ", userId=" + userId +
                '}';
    }
}
