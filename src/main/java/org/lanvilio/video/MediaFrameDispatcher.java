/*
 * Routes video frames and cursor data from the video manager into the rendering engine. One shared
 * instance registers an anonymous observer with VideoManager and a buffer-release listener with
 * RenderingEngine in initialize, and unInitialize removes both. The local, preview, camera-layout
 * and incoming-stream callbacks first check that their target is still known, through
 * FrameManager, the camera-layout receiver list or CaptureBridge. They count each frame with a
 * per-path FrameLogger, convert it with ModelUtil, set a rotation where needed, and post it with
 * this object as the frame-reference callback. Reference counts are kept by Video in steps of one.
 */
package org.lanvilio.video;

import com.lanvilio.aqua.video.CursorFrame;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.aqua.video.VideoFrame;
import com.lanvilio.aqua.video.VideoFrameProperties;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.OrientationUtil;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.utils.RenderFrameUtils;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.data.StreamEntity;
import org.lanvilio.utils.FrameLogger;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * Implements the engine's frame reference callback so the engine can add and release references on
 * the aqua frames posted from here.
 */
public class MediaFrameDispatcher implements RenderingEngine.FrameReferenceCallback {
    /* frame reference callbacks from the render engine, forwarded to aqua
     */
    @Override
    public void addFrameReference(long frame) {
        // Forwards with a count of one, so each engine call moves the aqua reference count by
        // exactly one.
        Video.addFrameReference(frame, 1);
    }

    @Override
    public void releaseFrameReference(long frame) {
        Video.releaseFrameReference(frame, 1);
    }

    /**
     * id of the local talk, using when add a preview stream
     */
    public static final int LOCAL_TALK_ID = 0;

    /**
     * Talk/user pairs that each receive their own converted copy of every camera-layout frame in
     * onVideoFrameLayout.
     */
    private List<StreamEntity> cameraLayoutReceiverList = new ArrayList<>();

    public void addCameraLayoutFrameReceiver(int talkId, int userId){
        StreamEntity streamEntity = new StreamEntity(talkId,userId);
        // contains and remove rely on StreamEntity equality, because a new entity is built on each
        // call and is never the same object as the stored one.
        if (!cameraLayoutReceiverList.contains(streamEntity)){
            cameraLayoutReceiverList.add(streamEntity);
            YLog.i(TAG,"addCameraLayoutFrameReceiver "+streamEntity+", list "+cameraLayoutReceiverList);
        }else{
            YLog.i(TAG,"addCameraLayoutFrameReceiver "+streamEntity+" is exist");
        }
    }

    public void removeCameraLayoutFrameReceiver(int talkId, int userId){
        StreamEntity streamEntity = new StreamEntity(talkId,userId);
        // Removing a pair that is not in the list leaves the list unchanged; add rejects
        // duplicates, so one call removes the pair fully.
        cameraLayoutReceiverList.remove(streamEntity);
    }

    /**
     * releases the aqua frame reference when the render engine releases a buffer
     */
    private RenderingEngine.BufferEvent nafaceCallback = new RenderingEngine.BufferEvent() {

        @Override
        public void onBufferRelease(long frame) {
            // Drops one reference when the engine frees a buffer, using the same count of one as
            // releaseFrameReference.
            Video.releaseFrameReference(frame, 1);
        }
    };

    /**
     * video stream event, reveived in talk or in preiview or in cameralayout
     */
    private VideoManager.VideoEvent videoObserver = new VideoManager.VideoEvent() {
        @Override
        public void onVideoFrame(int talkId, int subscribeId, VideoFrameProperties videoFrameProperties, VideoFrame aquaFrame) {
            // Remote frames are posted without a rotation and without a stream-existence check,
            // unlike the local paths below; null frames are dropped silently.
            if (aquaFrame != null)
                RenderingEngine.getInstance().postFrame(talkId,subscribeId,videoFrameProperties.getVideoType(), ModelUtil.convert(aquaFrame), MediaFrameDispatcher.this);
        }

        @Override
        public void onVideoCursorFrame(int talkId, int userId, CursorFrame cursor, int rectIndex) {
            // Runs even for a null cursor, because ModelUtil.convert returns an empty CursorFrame
            // for null.
            RenderingEngine.getInstance().postCursor(talkId, userId, rectIndex, ModelUtil.convert(cursor));
        }

        @Override
        public void onLocalVideoFrame2(int talkId, int streamId, int crosslevel, VideoFrame aquaFrame) {
            //if stream exist
            if (FrameManager.getInstance().isStreamExist(talkId, streamId)) {
                // The frame is counted as accepted before the null check, so a null frame for a
                // known stream still shows in the log as received.
                mFrameLogger3.countAndPrint(talkId, streamId, crosslevel, true);
                if (aquaFrame != null) {
                    com.lanvilio.ylrender.entity.video.VideoFrame videoFrame = ModelUtil.convert(aquaFrame);
                    int rotation = cusRotation(aquaFrame.getMode());
                    // A negative value from cusRotation marks an abnormal frame, which is dropped
                    // without posting.
                    if (rotation < 0) return;
                    videoFrame.setRotation(rotation);

                    RenderingEngine.getInstance().postFrame(talkId,streamId,crosslevel, videoFrame, MediaFrameDispatcher.this);
                }
            } else {
                // Frames for streams FrameManager does not know are only counted as rejected; they
                // are never converted or posted.
                mFrameLogger3.countAndPrint(talkId, streamId, crosslevel, false);
            }
        }

        //onLocalPreviewFrame2 receive local frame from cap to render engine
        @Override
        public void onLocalPreviewFrame2(int streamId, VideoFrame aquaFrame) {
            // Preview frames are checked and posted under LOCAL_TALK_ID with 0 in the crosslevel
            // position, so they share the talk-id space with real talks.
            if (FrameManager.getInstance().isStreamExist(LOCAL_TALK_ID, streamId)) {
                mFrameLogger2.countAndPrint(streamId, true);
                if (aquaFrame != null) {
                    com.lanvilio.ylrender.entity.video.VideoFrame videoFrame = ModelUtil.convert(aquaFrame);
                    int rotation = cusRotation(aquaFrame.getMode());
                    if (rotation < 0) return;
                    videoFrame.setRotation(rotation);

                    RenderingEngine.getInstance().postFrame(LOCAL_TALK_ID,streamId,0, videoFrame, MediaFrameDispatcher.this);
                }
            } else {
                mFrameLogger2.countAndPrint(streamId, false);
            }
        }

        // Returns 0 unless frame auto-rotate is on and screen auto-rotate is off. In that case it
        // returns -1 for an abnormal mode and the converted device rotation in landscape. In
        // portrait it returns the converted rotation only when it differs from the frame mode,
        // else 0. Example in portrait with convertRotation() returning 2: frame mode 2 gives 0,
        // and frame mode 1 gives 2.
        private int cusRotation(int rotation) {
            int ret;
            if (OrientationUtil.getInstance().isEnableFrameAutoRotate() && !OrientationUtil.getInstance().isScreenAutoRotate(AppWrapper.getApp())){

                // adjust locat view rotation
                int mode = OrientationUtil.getInstance().convertRotation();
                boolean frameIsLandscape = OrientationUtil.getInstance().isLandscape();
                //abnormal frame
                if (OrientationUtil.getInstance().isAbnormalFrame(rotation)) return -1;

                // In landscape the converted rotation is used even when it equals the frame mode.
                if (frameIsLandscape){
                    ret = mode;
                } else {
                    // not landscape: use the converted rotation only when it differs from the frame mode
                    if (mode != rotation){
                        ret = mode;
                    } else {
                        ret = 0;
                    }
                }

            } else {
                ret = 0;
            }

            return ret;
        }

        @Override
        public boolean onGetVideoFrameData(int aquaId, int type, int subscribeId, int videoFormat, long data, int width, int height) {
            // Logs every request with all its arguments, then returns the result of
            // RenderFrameUtils' bind unchanged.
            YLogHelper.Event.logI(TAG, "onGetVideoFrameData", "talkId:" + aquaId + ", type:" + type + ", sourceId:" + subscribeId + ", format:" +
                    videoFormat + ", data:" + data + ", width:" + width + ", height:" + height);
            return RenderFrameUtils.bindAquaBitmap(2, aquaId, 0, subscribeId, width, height, data, videoFormat);
        }

        @Override
        public boolean onGetVideoFrameData2(String streamId, int videoFormat, long data, int width, int height) {
            // String-keyed form of the bind above, without logging.
            return RenderFrameUtils.bindAquaBitmap(2, streamId, 0, width, height, data, videoFormat);
        }

        @Override
        public void onVideoFrameLayout(int mode, VideoFrame aquaFrame) {
            // Counts against the whole receiver list on each call, even when the frame is null or
            // the list is empty.
            mFrameLogger.countAndPrint(cameraLayoutReceiverList);
            if (!cameraLayoutReceiverList.isEmpty()) {
                for (StreamEntity item : cameraLayoutReceiverList) {
                    if (aquaFrame != null) {
                        // Each receiver gets a separately converted VideoFrame object, posted with
                        // 0 in the crosslevel position.
                        RenderingEngine.getInstance().postFrame(item.getTalkId(), item.getUserId(), 0, ModelUtil.convert(aquaFrame), MediaFrameDispatcher.this);
                    }
                }
            }
        }

        /**
         * receives frames of streams that belong to CaptureBridge
         * @param streamId
         * @param aquaFrame
         */
        @Override
        public void onFrameIncoming(String streamId, VideoFrame aquaFrame) {
            if (CaptureBridge.getInstance().contain(streamId)) {
                mStreamFrameLogger.countAndPrint(streamId, true);
                // A type of -1 from CaptureBridge means nothing is posted; type 1 keeps its value
                // and any other type is posted as 0.
                int type = CaptureBridge.getInstance().getStreamType(streamId);
                if (aquaFrame != null && type != -1) {
                    if (type == 1) {
                        // Mirroring is cleared on the aqua frame before conversion, because
                        // ModelUtil copies the mirror flag into the converted frame.
                        aquaFrame.setMirror(false);
                        type = 1;
                    } else {
                        type = 0;
                    }
                    com.lanvilio.ylrender.entity.video.VideoFrame videoFrame = ModelUtil.convert(aquaFrame);
                    // Only streams that CaptureBridge marks as local get a rotation; a negative
                    // result drops the frame here too.
                    if (CaptureBridge.getInstance().isLocalStreamType(streamId)) {
                        int rotation = cusRotation(aquaFrame.getMode());
                        if (rotation < 0){
                            return;
                        }
                        videoFrame.setRotation(rotation);
                    }
                    RenderingEngine.getInstance().postFrame(streamId,type, videoFrame, MediaFrameDispatcher.this);
                }

            } else {
                mStreamFrameLogger.countAndPrint(streamId, false);
            }
        }

        @Override
        public void onShareCursorHideState(int talkId, int userId, boolean hide) {
            RenderingEngine.getInstance().setCursorHidden(talkId, userId, hide);
        }

        @Override
        public void onCursorInfoIncoming(String streamId, com.lanvilio.aqua.video.CursorFrame cursorFrame) {
            // Stream-keyed cursors are posted with a fixed 1 as the second argument.
            RenderingEngine.getInstance().postCursor(streamId,1, ModelUtil.convert(cursorFrame));
        }

        @Override
        public void onSubscribeRequest(int nafaceCaptureId, int localSubscribeId, ArrayList<Integer> subscribeList, ArrayList<Integer> unsubscribeList) {
            // Only unsubscribe entries are acted on: each id tears down the engine's stream input
            // for that capture id and local subscribe id, and a null or empty list does nothing.
            if (unsubscribeList != null && unsubscribeList.size() > 0) {
                for (Integer i : unsubscribeList) {
                    RenderingEngine.destroyStreamInput(nafaceCaptureId, i, localSubscribeId);
                }
            }
        }
    };

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile MediaFrameDispatcher instance;

    private MediaFrameDispatcher() {

    }


    /**
     * Per-path frame counters created in initialize, each labelled with the callback it counts
     * for.
     */
    private FrameLogger mFrameLogger;
    private FrameLogger mFrameLogger2;
    private FrameLogger mFrameLogger3;
    private FrameLogger mStreamFrameLogger;

    public static MediaFrameDispatcher getInstance() {
        // Checked again inside the lock so two threads that pass the first check still create only
        // one instance.
        if (instance == null) {
            synchronized (MediaFrameDispatcher.class) {
                if (instance == null) {
                    instance = new MediaFrameDispatcher();
                }
            }
        }
        return instance;
    }

    public void initialize() {
        RenderingEngine.addEvent(nafaceCallback);
        VideoManager.getInstance().addEvent(videoObserver);

        // The loggers are rebuilt on each call, so counts restart whenever initialize runs again.
        mFrameLogger = new FrameLogger(TAG, "onVideoFrameLayout:");
        mFrameLogger2 = new FrameLogger(TAG, "onLocalPreviewFrame2:");
        mFrameLogger3 = new FrameLogger(TAG, "onLocalVideoFrame2:");
        mStreamFrameLogger = new FrameLogger(TAG, "onFrameIncoming:");
    }

    public void unInitialize() {
        // Removes the same listener objects that initialize added; the loggers and the
        // camera-layout list are left as they are.
        RenderingEngine.removeEvent(nafaceCallback);
        VideoManager.getInstance().removeEvent(videoObserver);
    }

    private static final String TAG = "MediaFrameDispatcher";
}
