/*
 * Contract for remote meeting cameras. Unlike the overall manager, it allows each user-to-camera
 * map to be cleared and single entries to be removed, keyed by either user id or encode user id.
 * It takes the same capture and multi-stream user events and can look up in both directions
 * between users and camera ids.
 */
package com.lanvilio.service.meeting.camera;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IMeetingCameraRemoteMgr {
    void initialize();

    void uninitialize();

    void closeAllRemoteCamera(int captureType);

    Map<Integer, String> getUserId2CameraMap();

    /**
     * Clears only the user-id map; the encode-user-id map has its own clear below.
     */
    void clearUserId2CameraMap();

    Map<Integer, String> getEncodeUserId2CameraMap();

    void clearEncodeUser2CameraMap();

    void refreshRemoteCameraMute();

    String getCameraIdByUserId(int userId);

    void putCameraId(int userId, String cameraId);

    void putEncodeCameraId(int encodeUserId, String cameraId);

    /**
     * Removes by encode user id; removeCameraIdByUserId removes by plain user id.
     */
    void removeCameraIdByEncodeUserId(int encodeUserId);

    void removeCameraIdByUserId(int UserId);

    List<Integer> getUserIdListByCameraId(String cameraId);

    /**
     * Reverse lookup over the encode-user-id map; it returns a list because more than one encode
     * user may share a camera id.
     */
    List<Integer> getEncodeUserIdListByCameraId(String cameraId);

    void onMeetingCaptureDispatched(int encodeUserId, int captureType, String errorCode, int fecc);

    void onMultiStreamCaptureChanged(int encodeUserId, int captureType, String errorCode, String streamCameraId);

    void onMultiStreamUserConnected(int userId, int bindConfID, boolean hasVideo);

    void onMultiStreamUserLeave(int userId, int bindConfID);

    ArrayList<Integer> getMultiStreamUserId();
}
