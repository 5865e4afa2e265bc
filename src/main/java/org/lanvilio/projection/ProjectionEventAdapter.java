/*
 * Gives the IProjectionEvent callbacks empty bodies, so a listener can extend this class and
 * override only the events it needs; each method ignores its arguments and returns at once.
 */
package org.lanvilio.projection;

public class ProjectionEventAdapter implements IProjectionEvent {

    @Override
    public void onProjectionStart(String deviceId) {

    }

    @Override
    public void onProjectionStop(String deviceId) {

    }

    @Override
    public void onProjectionUnavailable(String deviceId) {

    }

    @Override
    public void onProjectionAvailable(String deviceId) {

    }

    @Override
    public void onProjectionError(int errorCode, String description) {

    }

    @Override
    public void onProjectionDeviceSwitched(String deviceId) {

    }

    @Override
    public void onMultiShareModeChange(int mode) {

    }

    @Override
    public void onMiracastPinCodeChange(String pinCode) {

    }
}
