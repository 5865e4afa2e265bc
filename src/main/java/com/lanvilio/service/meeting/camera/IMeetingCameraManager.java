/*
 * Contract for the overall meeting camera manager. It exposes two user-to-camera-id maps, one
 * keyed by user id and one by encode user id, and accepts capture-dispatch and multi-stream join
 * and leave events. It also reports preview state and the camera display type.
 */
package com.lanvilio.service.meeting.camera;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IMeetingCameraManager {

    void initialize();

    void unInitialize();

    boolean isLocalPreviewEnable();

    Map<Integer, String> getUserId2CameraMap();

    Map<Integer, String> getEncodeUserId2CameraMap();

    void putCameraId(int userId, String cameraId);

    void putEncodeCameraId(int userId, String cameraId);

    void updateLocalCameraMute(List<Integer> users);

    void closeAllCamera(int captureType);

    /**
     * Returns a list because several user ids in the map may hold the same camera id.
     */
    List<Integer> getUserIdListByCameraId(String cameraId);

    void onMeetingCaptureDispatched(int encodeUserId, int captureType, String errorCode, int fecc);

    void onMultiStreamCaptureChanged(int encodeUserId, int captureType, String errorCode, String streamCameraId);

    void onMultiStreamUserConnected(int userId, int bindConfID, boolean hasVideo);

    void onMultiStreamUserLeave(int userId, int bindConfID);

    ArrayList<Integer> getMultiStreamUserId();

    String getMultiStreamCameraIdByUser(int userId);

    /**
     * Same signature as the local manager's lookup, which lets it pass an encode user id and
     * capture type through.
     */
    int getLocalUserId(int encodeUserId, int captureType);

    String getCameraShowType();

    void updateCameraShow();
}
