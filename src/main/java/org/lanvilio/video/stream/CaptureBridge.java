/*
 * Keeps the bookkeeping between a talk's local and remote video streams and the stream ids that
 * the Video SDK hands back. Each start method first makes sure the matching capture source is
 * running, asks Video to open the stream and, on success, records the returned id in up to three
 * maps: mLocalStreamIdMap for streams this side opened, mSurfaceStreamIdMap for lookups by talk,
 * user or camera and type, and mStreamType for the type value of each known id. Each stop method
 * reverses this by removing the same keys, and camera capture is released only when Video reports
 * it unused. All keys are built by StreamId, and the one shared instance is reached through
 * getInstance.
 */
package org.lanvilio.video.stream;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.CameraInfo;
import com.lanvilio.aqua.video.ImageInfo;
import com.lanvilio.aqua.video.ShareInfo;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * local stream桥，连接本地流相关的操作
 */

public class CaptureBridge {

    private static final String TAG = "CaptureBridge";
    /**
     * Prefixed to a camera id to form the device part of camera preview and meeting keys, so
     * cameraId "2" becomes "camera_2".
     */
    private static final String CAMERA_SUFFIX = "camera_";
    /**
     * Prefixed with no separator for camera share keys, so cameraId "2" becomes "camera_share2",
     * which keeps share entries apart from the preview and meeting entries of the same camera.
     */
    private static final String CAMERA_SHARE_SUFFIX = "camera_share";
    /**
     * Listeners registered through addListener; the copy-on-write list lets any iteration over it
     * go on while another caller adds or removes a listener.
     */
    private CopyOnWriteArrayList<StreamChangeListener> mListener;

    //本地摄像头、摄像头共享、桌面共享、图片对应的streamId，key:由StreamId生成 ,value:streamId
    private HashMap<String, String> mLocalStreamIdMap;

    //用于摄像头、用户流的找到对应的流，key：talkid_用户名／摄像头id_videoType，value:streamId
    private HashMap<String, String> mSurfaceStreamIdMap;
    /**
     * Type value for each stream id this class knows, local or remote: 0 for camera and image
     * streams, 1 for camera share and desktop share, and the caller's videoType for ids learned
     * from Video; contain and getStreamType read it.
     */
    private HashMap<String, Integer> mStreamType;
    /**
     * Tag of the caller that last started a camera preview; it is empty when no preview is open,
     * and stopCameraPreview only acts when handed the same tag.
     */
    private String previewCase;

    /**
     * Private so the only instance is the one built in Holder; all maps start empty and
     * previewCase starts as empty string.
     */
    private CaptureBridge() {
        this.mListener = new CopyOnWriteArrayList<>();
        this.mLocalStreamIdMap = new HashMap<>();
        this.mSurfaceStreamIdMap = new HashMap<>();
        this.mStreamType = new HashMap<>();
        this.previewCase = "";
    }

    /**
     * Returns the single shared instance held by Holder.
     */
    public static CaptureBridge getInstance() {
        return Holder.bridge;
    }

    /** stream **/
    /**
     * 是否包含某个streamId
     *
     * @param streamId
     * @return
     */
    public boolean contain(String streamId) {
        // Checks mStreamType, so it is also true for remote ids cached by getUserStreamId or
        // getPeerStreamId, not only for local ones.
        return mStreamType.containsKey(streamId);
    }

    /**
     * Returns the stored type, or -1 when the id is unknown, so callers never receive null for a
     * missing key.
     */
    public Integer getStreamType(String streamId) {
        if (mStreamType.containsKey(streamId)) {
            return mStreamType.get(streamId);
        } else {
            return -1;
        }
    }

    /**
     * Searches the values of mLocalStreamIdMap, so only ids this side opened and has not stopped
     * count; the search walks every entry.
     */
    public boolean isLocalStreamType(String streamId) {
        return mLocalStreamIdMap.containsValue(streamId);
    }

    /**
     * 获取本地摄像头的streamid
     *
     * @param talkId
     * @param cameraId
     * @param videoType
     * @return
     */
    public String getLocalStreamId(int talkId, String cameraId, int videoType) {
        // Uses the same key as startCameraPreview and startCameraMeeting, e.g. talkId 5, cameraId
        // "2", videoType 0 gives "camera_2_5___0"; since those store type 0, any other videoType
        // finds nothing and returns empty string.
        String key = StreamId.getSurfaceStreamKey(talkId, CAMERA_SUFFIX + cameraId, videoType);
        return mSurfaceStreamIdMap.containsKey(key) ? mSurfaceStreamIdMap.get(key) : "";
    }

    /**
     * Builds its key like startImageStream, with the path in the device slot and type 0, so talkId
     * 5 and "/a.png" look up "/a.png_5___0"; empty string when that image is not streaming.
     */
    public String getLocalImageStreamId(int talkId, String imagePath) {
        String iamgeKey = StreamId.getSurfaceStreamKey(talkId, imagePath, 0);
        return mLocalStreamIdMap.containsKey(iamgeKey) ? mLocalStreamIdMap.get(iamgeKey) : "";
    }

    /**
     * Looks in mSurfaceStreamIdMap first, which also holds this side's own camera and desktop
     * share entries. On a miss it asks Video and caches a non-empty answer in both maps so later
     * calls skip the query; an empty answer is not cached and is asked for again next time. For
     * talkId 5, userId 7, videoType 1 the key is "7_5___1".
     */
    public String getUserStreamId(int talkId, int userId, int videoType) {
        YLog.d(TAG,"getUserStreamId userId="+userId);
        String key = StreamId.getSurfaceStreamKey(talkId, String.valueOf(userId), videoType);
        if (mSurfaceStreamIdMap.containsKey(key)) {
            return mSurfaceStreamIdMap.get(key);
        } else {
            String remoteStreamId = getRemoteStreamId(talkId, userId, videoType);
            if (!TextUtils.isEmpty(remoteStreamId)) {
                mSurfaceStreamIdMap.put(key, remoteStreamId);
                mStreamType.put(remoteStreamId, videoType);
                YLog.i(TAG, "remoteStreamId:" + remoteStreamId);
            }
            return remoteStreamId;
        }
    }

    /** 摄像头流 **/
    /**
     * 打开摄像头预览，记录对应的previewCase
     */
    public void startCameraPreview(int talkId, String cameraId, String previewCase) {
        String id = CAMERA_SUFFIX + cameraId;
        // getCameraKey and getSurfaceStreamKey give the same string here, e.g. "camera_2_5___0",
        // but the two maps are kept separately.
        String streamKey = StreamId.getCameraKey(talkId, id, 0);
        // An empty tag cancels the call before anything changes; a non-empty tag replaces the
        // stored one even when the preview is already open, so after starts with "A" then "B" only
        // a stop with "B" closes it.
        if (TextUtils.isEmpty(previewCase)) {
            return;
        } else {
            this.previewCase = previewCase;
        }
        // Preview and meeting share one key per talk and camera, so while either is open this
        // returns early.
        if (mLocalStreamIdMap.containsKey(streamKey)) {
            return;
        }
        YLog.i(TAG, "startCameraPreview:talkId=" + talkId + ",cameraId=" + id);
        // Capture must be running before the preview stream is requested; startCameraCapture
        // starts it only when Video reports it stopped.
        startCameraCapture(cameraId);
        Response<String> response = Video.startCameraPreview2(cameraId);
        log("startCameraPreview", response);
        // On failure no map is touched, so the next start call tries again.
        if (response.isSuccess()) {
            String streamId = response.getData();
            YLog.i(TAG, "streamId=" + streamId);
            mStreamType.put(streamId, 0);
            mSurfaceStreamIdMap.put(StreamId.getSurfaceStreamKey(talkId, id, 0), streamId);
            mLocalStreamIdMap.put(streamKey, streamId);
        }
    }

    /**
     * 在暂停摄像头
     *
     * @param cid
     * @param deviceId
     */
    public void pauseCameraShare(int cid, String deviceId) {
        // Only forwards to Video and logs a failure; no map changes, so the share stays recorded
        // while paused.
        YLog.i(TAG, "pauseCameraShare cid=" + cid + ",deviceId=" + deviceId);
        Response response = Video.pauseCameraShare(cid, deviceId);
        log("pauseCameraShare", response);
    }

    /**
     * 恢复摄像头
     *
     * @param cid
     * @param deviceId
     */
    public void resumeCameraShare(int cid, String deviceId) {
        YLog.i(TAG, "resumeCameraShare cid=" + cid + ",deviceId=" + deviceId);
        Response response = Video.resumeCameraShare(cid, deviceId);
        log("resumeCameraShare", response);
    }

    /**
     * 关闭摄像头预览，仅当previewCase与打开时一致
     * @param talkId
     * @param cameraId
     */
    public void stopCameraPreview(int talkId, String cameraId, String previewCase) {
        String id = CAMERA_SUFFIX + cameraId;

        String streamKey = StreamId.getCameraKey(talkId, id, 0);
        // Returns when nothing is recorded under the key that preview and meeting share.
        if (!mLocalStreamIdMap.containsKey(streamKey)) {
            return;
        }
        // A caller whose tag differs from the last start's tag is ignored, leaving the preview
        // open; the tag is cleared only once the stop goes ahead.
        if (!this.previewCase.equals(previewCase)) {
            return;
        }
        this.previewCase = "";
        YLog.i(TAG, "stopCameraPreview:talkId=" + talkId + ",cameraId=" + id);
        // Entries are removed before Video is told to stop, so lookups return nothing even if the
        // stop call fails.
        String streamId = mLocalStreamIdMap.remove(streamKey);
        mStreamType.remove(streamId);
        mSurfaceStreamIdMap.remove(StreamId.getSurfaceStreamKey(talkId, id, 0));
        Response response = Video.stopCameraPreview2(cameraId);
        log("stopCameraPreview", response);
        // Capture is released last, and stopCameraCapture stops it only when Video reports the
        // camera unused.
        stopCameraCapture(cameraId);
    }

    /**
     * 参会中打开摄像头
     *
     * @param talkId
     * @param cameraId
     */
    public void startCameraMeeting(int talkId, String cameraId) {
        String id = CAMERA_SUFFIX + cameraId;
        String streamKey = StreamId.getCameraKey(talkId, id, 0);
        // Returns early when a preview or meeting stream for this camera is already recorded, so a
        // repeated call does not open a second stream.
        if (mLocalStreamIdMap.containsKey(streamKey)) {
            return;
        }
        YLog.i(TAG, "startCameraMeeting:talkId=" + talkId + ",cameraId=" + id);
        startCameraCapture(cameraId);
        Response<String> response = Video.startCameraStream(talkId, cameraId);
        log("startCameraStream", response);
        if (response.isSuccess()) {
            String streamId = response.getData();
            YLog.i(TAG, "streamId=" + streamId);
            mSurfaceStreamIdMap.put(StreamId.getSurfaceStreamKey(talkId, id, 0), streamId);
            mStreamType.put(streamId, 0);
            mLocalStreamIdMap.put(streamKey, streamId);
        }
    }

    /**
     * 停止摄像头
     * @param talkId
     * @param cameraId
     */
    public void stopCameraMeeting(int talkId, String cameraId) {
        String id = CAMERA_SUFFIX + cameraId;
        String streamKey = StreamId.getCameraKey(talkId, id, 0);
        if (!mLocalStreamIdMap.containsKey(streamKey)) {
            return;
        }
        YLog.i(TAG, "stopCameraMeeting:talkId=" + talkId + ",cameraId=" + id);
        // Unlike stopCameraPreview, Video is told to stop first, and the maps are cleared whatever
        // it answers.
        Response response = Video.stopCameraStream(talkId, cameraId);
        log("stopCameraMeeting", response);
        String streamId = mLocalStreamIdMap.remove(streamKey);
        mStreamType.remove(streamId);
        mSurfaceStreamIdMap.remove(StreamId.getSurfaceStreamKey(talkId, id, 0));
        stopCameraCapture(cameraId);
    }

    /**
     * 摄像头共享相关
     **/

    public void startCameraShare(int talkId, String cameraId) {
        // No duplicate check here: each call starts capture and asks Video for a share, and a
        // successful answer replaces the id recorded for this talk and camera.
        String deviceId = CAMERA_SHARE_SUFFIX + cameraId;
        startCameraCapture(cameraId);
        Response<String> response = Video.startCameraShare(talkId, cameraId);
        YLogHelper.Get.logI(TAG, "startCameraShare", String.valueOf(response.getBizCode()));
        if (response.isSuccess()) {
            String streamId = response.getData();
            YLogHelper.Get.logI(TAG, "startCameraShare streamId=", streamId);
            // The key holds talk and device only, so its type part is 0, e.g. talkId 5, cameraId
            // "2" gives "camera_share2_5___0", while the type recorded for the id is 1; no surface
            // entry is made, so getUserStreamId does not find this stream.
            String streamKey = StreamId.getKeyByTalkAndDevice(talkId, deviceId);
            mLocalStreamIdMap.put(streamKey, streamId);
            mStreamType.put(streamId, 1);
        }
    }

    /**
     * Returns the id recorded by startCameraShare, or empty string when none; a missing key gives
     * null from get, which TextUtils.isEmpty treats as empty.
     */
    public String getCameraShareStreamId(int talkId, String cameraId) {
        String deviceId = CAMERA_SHARE_SUFFIX + cameraId;
        String streamKey = StreamId.getKeyByTalkAndDevice(talkId, deviceId);
        String streamId = mLocalStreamIdMap.get(streamKey);
        if (!TextUtils.isEmpty(streamId)) {
            return streamId;
        }
        return "";
    }

    /**
     * Calls Video even when no share is recorded; removing a missing key yields null, and removing
     * null from mStreamType leaves the map unchanged.
     */
    public void stopCameraShare(int talkId, String cameraId) {
        String deviceId = CAMERA_SHARE_SUFFIX + cameraId;
        Response response = Video.stopCameraShare(talkId, cameraId);
        YLogHelper.Get.logI(TAG, "stopCameraShare", String.valueOf(response.getBizCode()));
        String streamKey = StreamId.getKeyByTalkAndDevice(talkId, deviceId);
        String streamId = mLocalStreamIdMap.remove(streamKey);
        mStreamType.remove(streamId);

        stopCameraCapture(cameraId);
    }

    /**
     * True while startCameraShare has recorded a non-empty id and stopCameraShare has not yet
     * removed it.
     */
    public boolean isInCameraShare(int talkId, String cameraId) {
        String deviceId = CAMERA_SHARE_SUFFIX + cameraId;
        String streamKey = StreamId.getKeyByTalkAndDevice(talkId, deviceId);
        String streamId = mLocalStreamIdMap.get(streamKey);
        if (!TextUtils.isEmpty(streamId)) {
            return true;
        }
        return false;
    }

    /**
     * 参会中桌面共享
     *
     * @param talkId
     * @param userId
     */
    public void startShareStream(int talkId, int userId) {
        // One desktop share per talk: the key holds only talkId and type 1, e.g. talkId 5 gives
        // "_5___1", so a second start for the same talk returns here.
        String streamKey = StreamId.getKeyByTalk(talkId, 1);
        if (mLocalStreamIdMap.containsKey(streamKey)) {
            return;
        }
        YLog.i(TAG, "startShareStream:talkId=" + talkId);
        startShareCapture(talkId);
        Response<String> response = Video.startShareStream(talkId);
        log("startShareStream", response);
        if (response.isSuccess()) {
            String streamId = response.getData();
            YLog.i(TAG, "streamId=" + streamId);
            mStreamType.put(streamId, 1);
            mLocalStreamIdMap.put(streamKey, streamId);
            // Also recorded under the sharing user's id with type 1, so getUserStreamId(talkId,
            // userId, 1) returns this local id without asking Video.
            mSurfaceStreamIdMap.put(StreamId.getSurfaceStreamKey(talkId, String.valueOf(userId), 1), streamId);
        }
    }

    /**
     * 停止参会中的桌面共享
     *
     * @param talkId
     * @param userId
     */
    public void stopShareStream(int talkId, int userId) {
        String streamKey = StreamId.getKeyByTalk(talkId, 1);
        if (!mLocalStreamIdMap.containsKey(streamKey)) {
            return;
        }
        YLog.i(TAG, "stopShareStream:talkId=" + talkId);
        Response response = Video.stopShareStream(talkId);
        log("stopShareStream", response);
        String streamId = mLocalStreamIdMap.remove(streamKey);
        mStreamType.remove(streamId);
        // userId must match the one given to startShareStream, otherwise the surface entry stays
        // in the map.
        mSurfaceStreamIdMap.remove(StreamId.getSurfaceStreamKey(talkId, String.valueOf(userId), 1));
        // Unlike camera capture, share capture is stopped without first asking Video whether it is
        // still in use.
        stopShareCapture();
    }

    /**
     * 图片共享
     *
     * @param talkId
     * @param filePath
     */
    public void startImageStream(int talkId, String filePath) {
        // The path goes into the device slot of a surface key, matching getLocalImageStreamId, so
        // stopImageStream must be given the same talkId and path.
        String streamKey = StreamId.getSurfaceStreamKey(talkId, filePath, 0);
        // A talkId of zero or below is refused, as is a path already streaming in this talk.
        if (mLocalStreamIdMap.containsKey(streamKey) || talkId <= 0) {
            return;
        }
        YLog.i(TAG, "startImageStream:talkId=" + talkId + ",filePath=" + filePath+"streamKey:"+streamKey);
        startImageCapture(filePath);
        Response<String> response = Video.startImageStream(talkId, filePath);
        log("startImageStream", response);
        if (response.isSuccess()) {
            String streamId = response.getData();
            YLog.i(TAG, "streamId=" + streamId);
            mStreamType.put(streamId, 0);
            mLocalStreamIdMap.put(streamKey, streamId);
        }

    }

    /**
     * 停止图片共享
     *
     * @param talkId
     * @param filePath
     */
    public void stopImageStream(int talkId, String filePath) {
        String streamKey = StreamId.getSurfaceStreamKey(talkId, filePath, 0);
        if (!mLocalStreamIdMap.containsKey(streamKey)) {
            return;
        }
        YLog.i(TAG, "stopImageStream:talkId=" + talkId + ",filePath=" + filePath+"streamKey:"+streamKey);
        // Reverse order of the start: capture stops before the stream, and the maps are cleared
        // even if Video reports failure.
        stopImageCapture(filePath);
        Response response = Video.stopImageStream(talkId, filePath);
        log("stopImageStream", response);
        String streamId = mLocalStreamIdMap.remove(streamKey);
        mStreamType.remove(streamId);
    }

    /**
     * 获取对端streamId
     *
     * @param talkId
     * @param videoType
     * @return
     */
    public String getPeerStreamId(int talkId, int videoType) {
        // Nothing is cached by key here: every call queries Video and records only the returned
        // id's type; a failed call returns empty string.
        Response<String> response = Video.getPeerStreamId(talkId, videoType);
        log("getPeerStreamId", response);
        if (response.isSuccess()) {
            String streamId = response.getData();
            mStreamType.put(streamId, videoType);
            return streamId;
        }
        return "";
    }

    /**
     * 从sdk获取对端参会者的流化ID
     *
     * @param talkId
     * @param userId
     * @param videoType
     * @return
     */
    private String getRemoteStreamId(int talkId, int userId, int videoType) {
        // Asks for a single user; a reply with zero or several ids counts as not found and yields
        // empty string, as does a failed call.
        ArrayList<Integer> userIdList = new ArrayList<>(1);
        userIdList.add(userId);
        Response<ArrayList<String>> response = Video.getRemoteStreamId(talkId, userIdList, videoType);
        log("getRemoteStreamId", response);
        if (response.isSuccess()) {
            ArrayList<String> streamIdList = response.getData();
            if (streamIdList != null && streamIdList.size() == 1) {
                YLog.i(TAG,"find in remote:"+streamIdList.get(0));
                return streamIdList.get(0);
            }
        }
        return "";
    }

    /**
     * 开始本地摄影头采集
     *
     * @param cameraId
     */
    private void startCameraCapture(String cameraId) {
        // Starts capture with a default CameraInfo only when the query succeeds and does not
        // report TRUE, so a null answer counts as stopped; a failed query starts nothing.
        Response<Boolean> cameracResponse = Video.isCameraCaptureStarted(cameraId);
        log("isCameraCaptureStarted", cameracResponse);
        if (cameracResponse.isSuccess() && !Boolean.TRUE.equals(cameracResponse.getData())) {
            Response startResponse = Video.startCameraCapture(cameraId, new CameraInfo());
            log("startCameraCapture", startResponse);
        }
    }



    /**
     * 停止本地摄影头采集
     *
     * @param cameraId
     */
    private void stopCameraCapture(String cameraId) {
        // used starts true, so a failed query leaves capture running; capture stops only when
        // Video answers that the camera is not used.
        Response<Boolean> response = Video.isCameraUsed(cameraId);
        YLogHelper.Get.logI(TAG, "isCameraUsed", String.valueOf(response.getBizCode()));
        boolean used = true;
        if (response.isSuccess()) {
            used = response.getData();
            if (!used) {
                Response response2 = Video.stopCameraCapture(cameraId);
                YLogHelper.Get.logI(TAG, "stopCameraCapture", String.valueOf(response2.getBizCode()));
            }
        }
    }

    /**
     * 开始桌面共享流
     *
     * @param talkId
     */
    private void startShareCapture(int talkId) {
        // Same rule as startCameraCapture: a default ShareInfo capture starts only when the query
        // succeeds and does not report TRUE.
        Response<Boolean> response = Video.isShareCaptureStart(talkId);
        log("isShareCaptureStart", response);
        if (response.isSuccess() && !Boolean.TRUE.equals(response.getData())) {
            ShareInfo info = new ShareInfo();
            Response shareResponse = Video.startShareCapture2(info);
            log("startShareCapture2", shareResponse);
        }
    }

    private void stopShareCapture() {
        Response response = Video.stopShareCapture2();
        log("stopShareCapture", response);
    }

    /**
     * Started with a default ImageInfo and no prior check; a failure is only logged, and
     * startImageStream still goes on to request the stream.
     */
    private void startImageCapture(String filePath) {
        ImageInfo imageInfo = new ImageInfo();
        Response response = Video.startImageCapture(filePath, imageInfo);
        log("startImageCapture", response);
    }

    private void stopImageCapture(String filePath) {
        Response response = Video.stopImageCapture(filePath);
        log("stopImageCapture", response);
    }

    /**
     * Logs only failures, with the response's bizCode and message; nothing is thrown, so callers
     * check isSuccess themselves.
     */
    private void log(String msg, Response response) {
        if (response.isSuccess() == false) {
            YLog.i(TAG, msg + ": failed! code=" + response.getBizCode() + ",msg=" + response.getMessage());
        }
    }

    /**
     * Holder idiom: the nested class is initialized on first access from getInstance, so the JVM
     * builds the instance once, lazily, without explicit locking.
     */
    private static final class Holder {
        private static final CaptureBridge bridge = new CaptureBridge();
    }

    /**
     * contains compares with equals, so adding an equal listener twice keeps one entry.
     */
    public void addListener(StreamChangeListener listener) {
        if (!mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    public void removeListener(StreamChangeListener listener) {
        mListener.remove(listener);
    }

    public interface StreamChangeListener {
        void onCameraStreamChange();
    }
}
