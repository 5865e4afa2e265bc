package org.lanvilio.projection;

/**
 * Projection events, delivered on the main thread.
 */
public interface IProjectionEvent {
    void onProjectionStart(String deviceId);

    void onProjectionStop(String deviceId);

    void onProjectionUnavailable(String deviceId);

    void onProjectionAvailable(String deviceId);

    void onProjectionError(int errorCode, String description);

    void onProjectionDeviceSwitched(String deviceId);

    void onMultiShareModeChange(int mode);

    void onMiracastPinCodeChange(String pinCode);
}
