/*
 * Routes video frames to registered senders and hands them to the native Video layer. A single
 * lazily created instance is registered by initialize as the frame sink of the camera, video and
 * image managers, which call onFrame; it also listens to VideoManager layout events and forwards
 * each of them to every mix sender. Per-camera senders sit in mSenderMap, and named mix senders
 * sit in mMixFrameSenderMap, one per name. postVideoFrame wraps each incoming buffer in a native
 * VideoFrame under a fresh id, registers it with BufferManager, retains it once per enabled sender
 * and posts it according to the sender's type. initialize must run before the first frame arrives,
 * because the loggers that postVideoFrame uses are created there.
 */
package org.lanvilio.camera.frame;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.ImgAttrColorAspects;
import com.lanvilio.aqua.video.PlaneData;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.aqua.video.VideoFrame;
import com.lanvilio.aqua.video.VideoFrameProperties;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.capture.YppImageManager;
import org.lanvilio.camera.capture.YppVideoManager;
import org.lanvilio.utils.ModelUtil;
import org.lanvilio.video.VideoManager;
import org.lanvilio.webrtc.BufferManager;
import org.lanvilio.webrtc.FrameProduct;
import org.lanvilio.webrtc.JniCommon;
import org.lanvilio.webrtc.LanvilioHardwareBuffer;

public class FrameManager implements IFrameManager, IFrameReceiver {
    public static final String TAG = "FrameManager";
    /**
     * Created on first use inside the synchronized getInstance, so concurrent first calls still
     * build only one instance.
     */
    private static FrameManager mInstance;
    /**
     * cameraId to senders. The lists are copy-on-write, so the for-each loops in postVideoFrame
     * walk a snapshot while senders are added or removed. A camera's key stays in the map after
     * its list is emptied.
     */
    private Map<String, List<Sender>> mSenderMap = new ConcurrentHashMap<>();
    /**
     * Name to a single mix sender; adding under an existing name replaces and releases the
     * previous one.
     */
    private Map<String, Sender> mMixFrameSenderMap = new ConcurrentHashMap<>();
    private VideoManager.VideoEvent nativeVideoObserver;
    /**
     * These four loggers stay null until initialize assigns them.
     */
    private FrameLogger mPostMixFrameLogger;
    private FramePostLogger mPostFrameLogger;
    private FramePostLogger mPostSenderLogger;
    private FramePostLogger mPostLayoutFrameLogger;
    public static final String TAG_SENDER_FOR_CAMERA_SHARE = "TAG_SENDER_FOR_CAMERA_SHARE";

    /**
     * Lazy singleton; the class lock makes concurrent first calls share a single instance.
     */
    public synchronized static FrameManager getInstance() {
        if (null == mInstance) {
            mInstance = new FrameManager();
        }
        return mInstance;
    }

    public void initialize() {
        YppCameraManager.getInstance().addFrameSink(this);
        YppVideoManager.getInstance().addFrameSink(this);
        YppImageManager.getInstance().addFrameSink(this);
        mPostMixFrameLogger = new FrameLogger(TAG, "PostMixFrameLog:");
        mPostSenderLogger = new FramePostLogger(TAG,"PostSenderLog:");
        mPostFrameLogger = new FramePostLogger(TAG,"PostFrameLog:");
        mPostLayoutFrameLogger = new FramePostLogger(TAG,"PostLayoutFrameLog:");
        // The frame from a layout event is posted unchanged to every mix sender, with video type
        // 0, source 0 and the picture flag off.
        nativeVideoObserver = new VideoManager.VideoEvent() {
            @Override
            public void onVideoFrameLayout(int layout, VideoFrame frame) {
                // Counts one frame per layout event, even when no mix sender is registered.
                mPostMixFrameLogger.countAndPrint(mMixFrameSenderMap);
                for (Iterator<Map.Entry<String, Sender>> iterator = mMixFrameSenderMap.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, Sender> entry = iterator.next();
                    Sender sender = entry.getValue();
                    VideoFrameProperties videoFrameProperties = new VideoFrameProperties();
                    videoFrameProperties.setVideoType(0);
                    videoFrameProperties.setVideoSource(0);
                    videoFrameProperties.setIsPicture(false);
                    Video.postVideoFrame(sender.getCid(), sender.getUserId(), videoFrameProperties, frame);
                }
            }
        };

        // The observer receives layout frames only after this registration.
        VideoManager.getInstance().addEvent(nativeVideoObserver);
    }

    @Override
    public void addFrameSender(Sender sender) {
        YLog.i(TAG, "addFrameSender sender " + sender);
        String cameraId = sender.getCameraId();
        if (!mSenderMap.containsKey(cameraId)) {
            List<Sender> senders = new CopyOnWriteArrayList<>();
            senders.add(sender);
            // checkSender only logs a clash; the sender is added either way.
            checkSender(sender);
            mSenderMap.put(cameraId, senders);
        } else {
            if (!checkSenderIsExist(cameraId, sender)) {
                List<Sender> senders = mSenderMap.get(cameraId);
                if (null != senders) {
                    senders.add(sender);
                } else {
                    senders = new CopyOnWriteArrayList<>();
                    senders.add(sender);
                }
                checkSender(sender);
                mSenderMap.put(cameraId, senders);
            } else {
                // The caller's duplicate is released here, while the stored sender that equals it
                // stays registered.
                sender.release();

                YLog.i(TAG, "cameraId: " + cameraId + " sender is already exist Map.");
            }
        }
        printMap("addFrameSender", mSenderMap);
    }

    /** Logs an error if a sender of another camera already uses the same cid and userId.
     * @param sender the sender being added
     */
    private void checkSender(Sender sender) {
        for (Iterator<Map.Entry<String, List<Sender>>> iterator = mSenderMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, List<Sender>> entry = iterator.next();
            String key = entry.getKey();
            // Lists under the sender's own camera are skipped; duplicates within one camera are
            // handled by checkSenderIsExist instead.
            if (!TextUtils.equals(key, sender.getCameraId())) {
                List<Sender> value = entry.getValue();
                if (null != value && !value.isEmpty()) {
                    for (Sender oldSender : value) {
                        if (oldSender.getCid() == sender.getCid() && oldSender.getUserId() == sender.getUserId()) {
                            YLog.e(TAG, "checkSender oldSender " + oldSender + ", targetSender " + sender);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void removeFrameSender(Sender sender) {
        YLog.i(TAG, "removeFrameSender sender " + sender);
        String cameraId = sender.getCameraId();
        Sender originalSender = getSender(cameraId, sender);
        if (null != originalSender) {
            originalSender.release();
            // The list stays in the map even when it becomes empty.
            List<Sender> senders = mSenderMap.get(cameraId);
            if (null != senders) {
                senders.remove(originalSender);
            }
        } else {
            YLog.i(TAG, "removeFrameSender cameraId: " + cameraId + ",originalSender not exist");
        }
        sender.release();
        printMap("removeFrameSender", mSenderMap);
    }

    /**delete sender according to tag
     */
    @Override
    public void removeFrameSenderByTag(String tag) {
        // Scans every camera. TextUtils.equals treats two nulls as equal, so a null tag matches
        // senders whose tag is null.
        for (Iterator<Map.Entry<String, List<Sender>>> iterator = mSenderMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, List<Sender>> next = iterator.next();
            List<Sender> senders = next.getValue();
            if (null != senders && !senders.isEmpty()) {
                // Matches are gathered first and then removed with one removeAll, which copies the
                // copy-on-write array once rather than once per match.
                List<Sender> removeSenders = new CopyOnWriteArrayList<>();
                for (Sender sender : senders) {
                    if (TextUtils.equals(sender.getTag(), tag)) {
                        sender.release();
                        removeSenders.add(sender);
                    }
                }
                senders.removeAll(removeSenders);
            }
        }
        printMap("removeFrameSenderByTag tag " + tag, mSenderMap);
    }

    @Override
    public void clearAllFrameSender(String cameraId) {
        YLog.i(TAG, "clearAllFrameSender cameraId: " + cameraId + " clear this camera all sender.");
        // TextUtils.isEmpty is true for both null and "", so neither value touches the map.
        if (TextUtils.isEmpty(cameraId)) {
            YLog.i(TAG, "clearAllFrameSender cameraId is null");
            return;
        }

        if (mSenderMap.containsKey(cameraId)) {
            List<Sender> senders = mSenderMap.get(cameraId);
            if (null != senders && !senders.isEmpty()) {
                List<Sender> removeSenders = new CopyOnWriteArrayList<>();
                for (Sender sender : senders) {
                    sender.release();
                    removeSenders.add(sender);
                }
                senders.removeAll(removeSenders);
            }

        }
        printMap("clearAllFrameSender", mSenderMap);
    }

    /**
     * Returns the first stored sender that equals the given one, so removal works on the
     * registered instance rather than on the caller's copy. The result is null for an empty
     * cameraId or when nothing matches.
     */
    private Sender getSender(String cameraId, Sender sender) {
        if (TextUtils.isEmpty(cameraId)) {
            YLog.i(TAG, "getSender cameraId is null");
            return null;
        }

        if (mSenderMap.containsKey(cameraId)) {
            List<Sender> senders = mSenderMap.get(cameraId);
            if (null != senders && senders.size() > 0) {
                for (int i = 0; i < senders.size(); i++) {
                    Sender originalSender = senders.get(i);
                    if (originalSender.equals(sender)) {
                        return originalSender;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same equality scan as getSender, but it returns only whether a match exists; it keeps
     * looping after a hit, which does not change the result.
     */
    private boolean checkSenderIsExist(String cameraId, Sender sender) {
        if (TextUtils.isEmpty(cameraId)) {
            YLog.i(TAG, "checkSenderIsExist cameraId is null");
            return false;
        }
        if (mSenderMap.containsKey(cameraId)) {
            List<Sender> senders = mSenderMap.get(cameraId);
            if (null != senders && senders.size() > 0) {
                boolean isExist = false;
                for (int i = 0; i < senders.size(); i++) {
                    Sender originalSender = senders.get(i);
                    if (originalSender.equals(sender)) {
                        isExist = true;
                    }
                }
                return isExist;
            }
        }

        return false;
    }

    @Override
    public void onFrame(String cameraId, org.lanvilio.webrtc.VideoFrame videoFrame) {
        if (mSenderMap.containsKey(cameraId)) {
            List<Sender> senders = mSenderMap.get(cameraId);
            if (isSenderListUseful(senders)) {
                postVideoFrame(cameraId, videoFrame, senders);
            }
        }
    }

    /**
     * Returns true as soon as one enabled sender is found; a null or empty list gives false.
     */
    private boolean isSenderListUseful(List<Sender> senderList) {
        boolean isUseful = false;
        if (null != senderList && !senderList.isEmpty()) {
            for (Sender sender : senderList) {
                if (sender.isEnable()) {
                    isUseful = true;
                    break;
                }
            }

        }

        return isUseful;
    }

    @Override
    public void release() {
        YppCameraManager.getInstance().removeFrameSink(this);
        YppVideoManager.getInstance().removeFrameSink(this);
        YppImageManager.getInstance().removeFrameSink(this);
    }

    @Override
    public void addMixFrameSender(String name, Sender sender) {
        YLog.i(TAG, "addMixFrameSender " + sender);
        Sender originSender = mMixFrameSenderMap.get(name);
        if (null == originSender) {
            mMixFrameSenderMap.put(name, sender);
            YLog.i(TAG, "addMixFrameSender add success");
        } else {
            if (!Objects.equals(originSender, sender)) {
                // The new sender is stored before the old one is released, so the map no longer
                // holds the old sender once it is released.
                mMixFrameSenderMap.put(name, sender);
                originSender.release();
                YLog.i(TAG, "addMixFrameSender replace success");
            } else {
                // When the stored sender equals the new one, the stored one stays and the incoming
                // object is released.
                sender.release();
                YLog.i(TAG, "addMixFrameSender fail, sender is exist!");
            }

        }
        printMap("addMixFrameSender", mMixFrameSenderMap);
    }

    @Override
    public void removeMixFrameSender(String name) {
        YLog.i(TAG, "removeMixFrameSender " + name);
        // An empty name is ignored, which also keeps a null name away from
        // ConcurrentHashMap.remove.
        if (!TextUtils.isEmpty(name)) {
            Sender remove = mMixFrameSenderMap.remove(name);
            if (null != remove) {
                remove.release();
            }
        }
        printMap("removeMixFrameSender", mMixFrameSenderMap);
    }

    /**
     * Logs a map as braced key=value pairs, each followed by ", ". For example, printMap("x",
     * {cam0=[s1]}) logs "printMap tag x, map {{cam0=[s1]}, }".
     */
    public static <K, V> void printMap(String tag, Map<K, V> map) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for (Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<K, V> next = iterator.next();
            K key = next.getKey();
            V value = next.getValue();
            sb.append("{").append(key).append("=").append(value).append("}").append(", ");
        }
        sb.append("}");
        YLog.i(TAG, "printMap tag " + tag + ", map " + sb);
    }

    @Override
    public boolean isStreamExist(int cid, int userId) {
        for (Iterator<Map.Entry<String, List<Sender>>> iterator = mSenderMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, List<Sender>> next = iterator.next();
            List<Sender> senders = next.getValue();
            if (null != senders && !senders.isEmpty()) {
                for (Sender sender : senders) {
                    if (sender.getCid() == cid && sender.getUserId() == userId) {
                        return true;
                    }
                }
            }
        }

        for (Iterator<Map.Entry<String, Sender>> iterator = mMixFrameSenderMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Sender> next = iterator.next();
            Sender sender = next.getValue();
            if (null != sender) {
                if (sender.getCid() == cid && sender.getUserId() == userId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Stamps the frame with the current product id, then takes one of two paths depending on the
     * buffer kind. Each enabled sender has the frame id recorded on it and one retain taken before
     * the frame is posted.
     */
    public void postVideoFrame(String cameraId, org.lanvilio.webrtc.VideoFrame frame, List<Sender> senders) {
        org.lanvilio.webrtc.VideoFrame.Buffer buffer = frame.getBuffer();
        frame.setImageReaderId(FrameProduct.getProductId());
        if (buffer instanceof LanvilioHardwareBuffer) {
            LanvilioHardwareBuffer hardwareBuffer = (LanvilioHardwareBuffer) frame.getBuffer();
            // A new id is allocated per frame. createFrameId returns 0 when allocation fails, and
            // the frame still goes out under that id.
            hardwareBuffer.setFrameId(createFrameId());

            VideoFrame videoFrame = new com.lanvilio.aqua.video.VideoFrame();
            videoFrame.setFrameId(hardwareBuffer.getFrameId());
            videoFrame.setWidth(hardwareBuffer.getWidth());
            videoFrame.setHeight(hardwareBuffer.getHeight());
            // Describes the frame to the native side by the handle from JniCommon rather than by
            // planes. Its format and type differ from the 0/0 that convert sets for plane frames.
            videoFrame.setFormat(2);
            videoFrame.setFrameType(1);
            videoFrame.setHardwareBuffer(JniCommon.nativeGetNativeHardwareBuffer(hardwareBuffer.getHardwareBuffer()));
            ImgAttrColorAspects imgAttrColorAspects = new ImgAttrColorAspects();
            imgAttrColorAspects.setRange(ModelUtil.convertToImgAttrRange(hardwareBuffer.getImgRange()));
            imgAttrColorAspects.setPrimaries(ModelUtil.convertToImgAttrPrimaries(hardwareBuffer.getImgPrimaries()));
            videoFrame.setColorAspects(imgAttrColorAspects);

            // Degrees become a mode index: for example, 270 maps to 3.
            int mode = getRotation(frame.getRotation());
            videoFrame.setMode(mode);
            // Reuses the id stamped onto the frame at the top of this method.
            videoFrame.setProductId(frame.getImageReaderId());

            VideoFrameProperties videoFrameProperties = new VideoFrameProperties();
            videoFrameProperties.setVideoType(0);
            videoFrameProperties.setVideoSource(0);
            // Registered before any post, so a sender holding this frame id can find the buffer in
            // BufferManager.
            BufferManager.putFrame(hardwareBuffer.getFrameId(), hardwareBuffer);
            mPostSenderLogger.countAndPrint(cameraId, senders);
            for (Sender sender : senders) {
                if (sender.isEnable()) {
                    sender.setFrameId(hardwareBuffer.getFrameId());
                    hardwareBuffer.retain();
                    // Senders with cid -1 are skipped when posting. Type 0 goes through
                    // postVideoFrame with properties; any other type goes through the layout call.
                    if (sender.getCid() != -1) {
                        if (sender.getType() == 0) {
                            mPostFrameLogger.countAndPrintSender(cameraId, sender, true);
                            Video.postVideoFrame(sender.getCid(), sender.getUserId(), videoFrameProperties, videoFrame);
                        } else {
                            mPostLayoutFrameLogger.countAndPrintSender(cameraId, sender, true);
                            Video.postVideoFrameLayout(sender.getCid(), sender.getUserId(), videoFrame);
                        }
                    }
                }
            }
        } else {
            // toI420 yields a separate buffer reference, which the release at the end of this
            // branch drops after every sender has taken its own retain.
            org.lanvilio.webrtc.VideoFrame.I420Buffer i420Buffer = frame.getBuffer().toI420();
            // A failed conversion drops the frame before any frame id is allocated.
            if (i420Buffer == null) {
                return;
            }
            VideoFrame videoFrame = convert(i420Buffer);
            int mode = getRotation(frame.getRotation());
            VideoFrameProperties videoFrameProperties = new VideoFrameProperties();
            videoFrameProperties.setVideoType(0);
            videoFrameProperties.setVideoSource(0);
            videoFrameProperties.setIsPicture(frame.isInPicture());
            videoFrame.setMode(mode);
            videoFrame.setMirror(frame.isMirror());
            if (null != frame.getFaceInfoList()) {
                videoFrame.setFaceInfos(ModelUtil.convertToFaceInfos(frame.getFaceInfoList()));
            }
            // The I420 buffer takes the id that convert allocated, so BufferManager and the posted
            // frame agree.
            i420Buffer.setFrameId(videoFrame.getFrameId());
            BufferManager.putFrame(videoFrame.getFrameId(), i420Buffer);
            mPostSenderLogger.countAndPrint(cameraId, senders);
            for (Sender sender : senders) {
                if (sender.isEnable()) {
                    sender.setFrameId(videoFrame.getFrameId());
                    i420Buffer.retain();
                    if (sender.getType() == 0) {
                        mPostFrameLogger.countAndPrintSender(cameraId, sender, false);
                        // The "Mute-Image" camera posts through postImageFrame with the image
                        // manager's file path. Other cameras post through postVideoFrame2, which
                        // is keyed by cameraId rather than by the sender's cid and userId, once
                        // for each enabled type-0 sender.
                        if (cameraId.equals("Mute-Image")) {
                            Video.postImageFrame(YppImageManager.getInstance().getFilePath(), videoFrame);
                        } else {
                            Video.postVideoFrame2(cameraId, videoFrame);
                        }
                    } else {
                        mPostLayoutFrameLogger.countAndPrintSender(cameraId, sender, false);
                        Video.postVideoFrameLayout(sender.getCid(), sender.getUserId(), videoFrame);
                    }
                }
            }

            // Drops this method's reference; the per-sender retains keep the buffer alive.
            i420Buffer.release();
        }
    }

    /**
     * Posts one frame to a single cid and userId with video type 1. A hardware buffer whose
     * current frame id is still registered in BufferManager is skipped, so one buffer is not
     * posted twice while its id is held. The hardware path takes no retain and no release here.
     * The I420 path goes through postShareFrame and does not use cid or userId.
     */
    public void postShareFrame(org.lanvilio.webrtc.VideoFrame frame, int cid, int userId) {
        if (frame.getBuffer() instanceof LanvilioHardwareBuffer) {
            LanvilioHardwareBuffer hardwareBuffer = (LanvilioHardwareBuffer) frame.getBuffer();
            if (BufferManager.containFrame(hardwareBuffer.getFrameId())) {
                return;
            }
            // The new id replaces the one checked above only after the duplicate test has passed.
            hardwareBuffer.setFrameId(createFrameId());

            VideoFrame videoFrame = new com.lanvilio.aqua.video.VideoFrame();
            videoFrame.setFrameId(hardwareBuffer.getFrameId());
            videoFrame.setWidth(hardwareBuffer.getWidth());
            videoFrame.setHeight(hardwareBuffer.getHeight());
            videoFrame.setFormat(2);
            videoFrame.setFrameType(1);
            videoFrame.setHardwareBuffer(JniCommon.nativeGetNativeHardwareBuffer(hardwareBuffer.getHardwareBuffer()));
            if (null != frame.getFaceInfoList()) {
                videoFrame.setFaceInfos(ModelUtil.convertToFaceInfos(frame.getFaceInfoList()));
            }

            ImgAttrColorAspects imgAttrColorAspects = new ImgAttrColorAspects();
            imgAttrColorAspects.setRange(ModelUtil.convertToImgAttrRange(hardwareBuffer.getImgRange()));
            imgAttrColorAspects.setPrimaries(ModelUtil.convertToImgAttrPrimaries(hardwareBuffer.getImgPrimaries()));
            videoFrame.setColorAspects(imgAttrColorAspects);
            int mode = getRotation(frame.getRotation());
            videoFrame.setMode(mode);

            VideoFrameProperties videoFrameProperties = new VideoFrameProperties();
            videoFrameProperties.setVideoType(1);
            videoFrameProperties.setVideoSource(0);
            BufferManager.putFrame(hardwareBuffer.getFrameId(), hardwareBuffer);
            Video.postVideoFrame(cid, userId, videoFrameProperties, videoFrame);
        } else {
            // As in postVideoFrame, the converted buffer is released after it has been registered
            // and posted.
            org.lanvilio.webrtc.VideoFrame.I420Buffer i420Buffer = frame.getBuffer().toI420();
            if (i420Buffer == null) {
                YLog.i(TAG, "toI420 = null");
                return;
            }
            VideoFrame videoFrame = convert(i420Buffer);
            int mode = getRotation(frame.getRotation());
            VideoFrameProperties videoFrameProperties = new VideoFrameProperties();
            videoFrameProperties.setVideoType(1);
            videoFrameProperties.setVideoSource(0);
            videoFrame.setMode(mode);
            // getColorAspects sets primaries and range only for a LanvilioHardwareBuffer.
            videoFrame.setColorAspects(getColorAspects(frame));
            if (null != frame.getFaceInfoList()) {
                videoFrame.setFaceInfos(ModelUtil.convertToFaceInfos(frame.getFaceInfoList()));
            }
            i420Buffer.setFrameId(videoFrame.getFrameId());
            BufferManager.putFrame(videoFrame.getFrameId(), i420Buffer);
            Video.postShareFrame(videoFrame);
            i420Buffer.release();
        }
    }


    /**
     * Builds a plane-based frame whose plane list is ordered Y, U, V. Each plane carries the
     * native address, capacity and stride of its buffer. The frame also gets the buffer's size,
     * format 0, type 0 and a newly allocated frame id.
     */
    private static VideoFrame convert(org.lanvilio.webrtc.VideoFrame.I420Buffer buffer) {
        VideoFrame videoFrame = new VideoFrame();
        videoFrame.setPlanes(new ArrayList<>());
        PlaneData planeDataY = new PlaneData();
        planeDataY.setData(JniCommon.nativeGetByteBufferAddress(buffer.getDataY()));
        planeDataY.setLen(buffer.getDataY().capacity());
        planeDataY.setStride(buffer.getStrideY());
        videoFrame.getPlanes().add(planeDataY);
        PlaneData planeDataU = new PlaneData();
        planeDataU.setData(JniCommon.nativeGetByteBufferAddress(buffer.getDataU()));
        planeDataU.setLen(buffer.getDataU().capacity());
        planeDataU.setStride(buffer.getStrideU());
        videoFrame.getPlanes().add(planeDataU);
        PlaneData planeDataV = new PlaneData();
        planeDataV.setData(JniCommon.nativeGetByteBufferAddress(buffer.getDataV()));
        planeDataV.setLen(buffer.getDataV().capacity());
        planeDataV.setStride(buffer.getStrideV());
        videoFrame.getPlanes().add(planeDataV);
        videoFrame.setWidth(buffer.getWidth());
        videoFrame.setHeight(buffer.getHeight());
        videoFrame.setFormat(0);
        videoFrame.setFrameType(0);
        videoFrame.setFrameId(createFrameId());
        return videoFrame;
    }

    /**
     * Only hardware buffers get primaries 1 and range 2; any other buffer gets an
     * ImgAttrColorAspects left at its defaults.
     */
    private static ImgAttrColorAspects getColorAspects(org.lanvilio.webrtc.VideoFrame videoFrame) {
        ImgAttrColorAspects imgAttrColorAspects = new ImgAttrColorAspects();
        if (videoFrame.getBuffer() instanceof LanvilioHardwareBuffer) {
            imgAttrColorAspects.setPrimaries(1);
            imgAttrColorAspects.setRange(2);
        }
        return imgAttrColorAspects;
    }

    /**
     * Asks the native Video layer for an id. Only bizCode 900200 counts as success; any other code
     * logs an error and returns 0. Both messages are logged under the "BufferManager" tag.
     */
    public static long createFrameId() {
        Response<Long> frameId = Video.getFrameId();
        long data = 0;
        if (frameId.getBizCode() == 900200) {
            data = frameId.getData();
            YLog.d("BufferManager", "createFrameId " + data);
        } else {
            YLog.e("BufferManager", "createFrameId error ");
        }
        return data;
    }

    /**
     * Maps 90, 180 and 270 to 1, 2 and 3. Any other value, including 0, -90 or 360, maps to 0.
     */
    private static int getRotation(int rotation) {
        int mode = 0;
        switch (rotation) {
            case 90:
                mode = 1;
                break;
            case 180:
                mode = 2;
                break;
            case 270:
                mode = 3;
                break;
        }
        return mode;
    }


}
