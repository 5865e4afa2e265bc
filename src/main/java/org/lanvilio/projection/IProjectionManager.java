package org.lanvilio.projection;

import android.content.Context;

import java.util.List;

import org.lanvilio.webrtc.CameraEnumerationAndroid;
import org.lanvilio.webrtc.ProjectionVideoSink;
import org.lanvilio.webrtc.Size;
import org.lanvilio.webrtc.VideoSink;

/**
 * Wireless and HDMI projection into the meeting: the sources, their capture, and the sinks that
 * receive their frames.
 */
public interface IProjectionManager {
    void startObserver(Context context);

    void addProjectionListener(IProjectionEvent projectionEvent);

    void removeProjectionListener(IProjectionEvent projectionEvent);

    int getProjectionState();

    void startProjection();

    void startProjection(String deviceId);

    void stopProjection(String deviceName);

    void stopAllProjection();

    void initializeCapture(String deviceId, ProjectionCaptureSize captureSize, String tag);

    void uninitializedCapture(String tag);

    Size getSupportBestCaptureSize(String cameraId);

    void addFrameSink(ProjectionVideoSink frameSink);

    void removeFrameSink(VideoSink frameSink);

    int getCurProjectionType();

    String getMiracastPinCode();

    void setCaptureFrameRate(String deviceId, int fps);

    void setCaptureFrameRate(int fps);

    int getCaptureFrameRate(String deviceId);

    void setMultiShareMode(int mode);

    int getMultiShareMode();

    List<CameraEnumerationAndroid.CaptureFormat.FramerateRange> getFrameRateRange(String deviceId);

    List<ProjectionDevice> getCapturingDevices();

    ProjectionDevice getProjectionDevice(String capturingDeviceName);

    boolean isProjectionCapturing(String deviceName);

    boolean capabilityEnable(String deviceName, String capabilityEnum);

    List<ProjectionDevice> getProjectionDevices();
}
