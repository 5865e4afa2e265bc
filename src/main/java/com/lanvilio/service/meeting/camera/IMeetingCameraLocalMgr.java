/*
 * Contract for local meeting cameras: setup, teardown, closing all of them, refreshing or updating
 * mute, and encode-to-local user id lookup.
 */
package com.lanvilio.service.meeting.camera;

import java.util.List;

public interface IMeetingCameraLocalMgr {
    void initialize();

    void uninitialize();

    void closeAllLocalCamera();

    void refreshLocalCameraMute();

    void updateLocalCameraMute(List<Integer> users);

    int getLocalUserId(int encodeUserId, int captureType);

}
