package org.lanvilio.projection;

import android.content.Context;

import java.util.List;

public interface IProjectionDeviceManager {
    List<ProjectionDevice> getCapturingDevices();

    ProjectionDevice getProjectionDevice(String cameraId);

    boolean isProjectionCapturing(String cameraId);

    boolean capabilityEnable(String cameraId, String capName);

    List<ProjectionDevice> getProjectionDevices();

    List<ProjectionDevice> getProjectionDevices(Context context);

    List<ProjectionDevice> getOpeningProjectionDevices();
}
