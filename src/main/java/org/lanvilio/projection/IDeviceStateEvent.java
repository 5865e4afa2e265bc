package org.lanvilio.projection;

public interface IDeviceStateEvent {
    void onDeviceStateChanged(ProjectionDevice device);
}
