// Stand-in for the native engine's video API (aqua video.Video): a Robolectric shadow keeping local
// streams, the local camera layout, the effect configuration and each talk's bitrate caps in memory;
// posted frames are taken in and handed back through onReleaseVideoFrame, as the engine does once it
// has encoded them, a camera's frames also going to my local streams built on it (onFrameIncoming), turned upright by
// their mode (pixels, width and height), but to no paused
// camera share; the references that the renderer holds on delivered frames are counted; a still
// image captured from a file (sent while my camera is off) and the desktop a share sends are kept as
// captures too; whether each source is sent in portrait; the ids of the far ends' streams; a meeting's or a call's network turning bad (badNetwork), which it keeps;
// a camera share paused and resumed; a meeting's send and receive reports, resolution scores and down bandwidth, from its streams and members.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.CameraInfo;
import com.lanvilio.aqua.video.DownBandwidthInfo;
import com.lanvilio.aqua.video.FrameLayoutInfo;
import com.lanvilio.aqua.video.ImageInfo;
import com.lanvilio.aqua.video.PlaneData;
import com.lanvilio.aqua.video.ShareInfo;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.aqua.video.VideoFrame;
import com.lanvilio.aqua.video.VideoFrameProperties;
import com.lanvilio.aqua.video.VideoEvent;
import com.lanvilio.aqua.video.VideoObserver;
import com.lanvilio.aqua.video.VideoDecodeMetrics;
import com.lanvilio.aqua.video.VideoEncodeMetrics;
import com.lanvilio.aqua.video.VideoRecvMetrics;
import com.lanvilio.aqua.video.VideoRecvNetMetrics;
import com.lanvilio.aqua.video.VideoRecvStreamMetrics;
import com.lanvilio.aqua.video.VideoSendMetrics;
import com.lanvilio.aqua.video.VideoSendNetMetrics;
import com.lanvilio.aqua.video.VideoSendStreamMetrics;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.webrtc.JavaI420BufferImpl;
import org.lanvilio.webrtc.JniCommon;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Video.class)
public class ShadowVideo {
    static final int OK = 900200;
    static final int BAD_STATE = 900409;

    /** A frame the engine took in: where it went and its id. */
    public static final class Posted {
        public final String target;
        public final long frameId;
        public final int width;
        public final int height;

        Posted(String target, VideoFrame frame) {
            this.target = target;
            this.frameId = frame.getFrameId();
            this.width = frame.getWidth();
            this.height = frame.getHeight();
        }
    }

    private static final List<VideoObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final List<Posted> sPosted = new CopyOnWriteArrayList<>();
    private static final Set<String> sStreams = new LinkedHashSet<>();
    private static final Set<String> sCaptures = new LinkedHashSet<>();
    private static final Map<String, String> sEffects = new ConcurrentHashMap<>();
    private static final Map<String, Integer> sReferences = new ConcurrentHashMap<>();
    private static long sNextFrameId = 1;
    private static FrameLayoutInfo sLayout;
    private static String sEfxConfig = "";
    private static boolean sBlur;

    @Implementation
    protected static void addObserver(VideoObserver observer) {
        sObservers.add(observer);
    }

    @Implementation
    protected static void removeObserver(VideoObserver observer) {
        sObservers.remove(observer);
    }

    /** The talks whose network turned bad. */
    static final Set<Integer> sBadNetworks = ConcurrentHashMap.newKeySet();

    /** The network of a joined meeting or a call turns bad, for sending or for receiving: the observers hear the video event. */
    public static void badNetwork(int talkId, boolean sending) {
        sBadNetworks.add(talkId);
        for (VideoObserver observer : sObservers) {
            observer.onVideoEvent(talkId, 0, sending ? VideoEvent.SendBadNetwork : VideoEvent.RecvBadNetwork, 0);
        }
    }

    @Implementation
    protected static synchronized Response<Long> getFrameId() {
        return new Response<>(sNextFrameId++, OK, "");
    }

    private static Response<Void> take(String target, VideoFrame frame) {
        sPosted.add(new Posted(target, frame));
        for (VideoObserver observer : sObservers) {
            observer.onReleaseVideoFrame(frame.getFrameId());
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> postVideoFrame(int videoframeType, int screenPippType, VideoFrameProperties properties, VideoFrame frame) {
        return take("stream:" + videoframeType + "/" + screenPippType, frame);
    }

    /**
     * A camera's frame is also shown on my streams built on that camera (a paused camera share shows none), upright:
     * its I420 pixels turned clockwise by its mode (quarter turns), width and height with them, as the engine hands a
     * captured frame on; the mode still tells how it was captured.
     */
    @Implementation
    protected static Response<Void> postVideoFrame2(String cameraId, VideoFrame frame) {
        boolean across = frame.getMode() % 2 != 0;
        JavaI420BufferImpl turned = JavaI420BufferImpl.allocate(across ? frame.getHeight() : frame.getWidth(), across ? frame.getWidth() : frame.getHeight());
        ByteBuffer[] to = {turned.getDataY(), turned.getDataU(), turned.getDataV()};
        ArrayList<PlaneData> planes = new ArrayList<>();
        for (int i = 0; i < to.length; i++) {
            PlaneData from = frame.getPlanes().get(i);
            int width = i == 0 ? frame.getWidth() : (frame.getWidth() + 1) / 2;
            int height = i == 0 ? frame.getHeight() : (frame.getHeight() + 1) / 2;
            turn(JniCommon.nativeCreateByteBuffer(from.getData(), from.getLen()), from.getStride(), width, height, frame.getMode(), to[i]);
            planes.add(new PlaneData(JniCommon.nativeGetByteBufferAddress(to[i]), to[i].capacity(), across ? height : width));
        }
        VideoFrame upright = new VideoFrame(frame.getFrameId(), frame.getFormat(), planes, frame.getHardwareBuffer(), frame.getFrameType(),
                turned.getHeight(), turned.getWidth(), frame.getMode(), frame.getColorAspects(), frame.getRenderRect(), frame.getMask(),
                frame.getGray(), frame.getUserDatas(), frame.getFaceInfos(), frame.getResiduals(), frame.getProductId(), frame.getMirror(),
                frame.getFocusMode(), frame.getFlags(), frame.getDynamicRegion());
        for (String stream : streamsOn(cameraId)) {
            if (!sPaused.contains(stream)) {
                for (VideoObserver observer : sObservers) {
                    observer.onFrameIncoming(stream, upright);
                }
            }
        }
        // the turned copy is let go once handed on, as the captured frame is once taken
        turned.release();
        return take("camera:" + cameraId, frame);
    }

    /** Turns a plane of width x height bytes, rows stride apart, clockwise by quarter turns into the packed plane to. */
    private static void turn(ByteBuffer from, int stride, int width, int height, int quarters, ByteBuffer to) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = quarters == 1 ? x * height + height - 1 - y : quarters == 2 ? (height - 1 - y) * width + width - 1 - x
                        : quarters == 3 ? (width - 1 - x) * height + y : y * width + x;
                to.put(at, from.get(y * stride + x));
            }
        }
    }

    @Implementation
    protected static Response<Void> postImageFrame(String imageId, VideoFrame frame) {
        return take("image:" + imageId, frame);
    }

    @Implementation
    protected static Response<Void> postShareFrame(VideoFrame frame) {
        return take("share", frame);
    }

    @Implementation
    protected static Response<Void> postVideoFrameLayout(int layoutType, int videoMode, VideoFrame frame) {
        return take("layout:" + layoutType + "/" + videoMode, frame);
    }

    @Implementation
    protected static Response<Void> startFrameLayout(int streamType, FrameLayoutInfo frameInfo) {
        if (sLayout != null) {
            return new Response<>(null, BAD_STATE, "frame layout already started");
        }
        sLayout = frameInfo;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> updateFrameLayout(int streamType, FrameLayoutInfo frameInfo) {
        if (sLayout == null) {
            return new Response<>(null, BAD_STATE, "frame layout not started");
        }
        sLayout = frameInfo;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> stopFrameLayout(int streamType) {
        sLayout = null;
        return new Response<>(null, OK, "");
    }

    private static synchronized Response<String> open(String streamId) {
        if (!sStreams.add(streamId)) {
            return new Response<>(streamId, BAD_STATE, "stream already started");
        }
        return new Response<>(streamId, OK, "");
    }

    private static synchronized Response<Void> close(String streamId) {
        return sStreams.remove(streamId) ? new Response<>(null, OK, "")
                : new Response<>(null, BAD_STATE, "stream not started");
    }

    @Implementation
    protected static synchronized Response<Boolean> isCameraCaptureStarted(String cameraId) {
        return new Response<>(sCaptures.contains(cameraId), OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> startCameraCapture(String cameraId, CameraInfo cameraInfo) {
        sCaptures.add(cameraId);
        return new Response<>(null, OK, "");
    }

    /** A camera is in use while any local stream built on it is open. */
    @Implementation
    protected static Response<Boolean> isCameraUsed(String cameraId) {
        return new Response<>(!streamsOn(cameraId).isEmpty(), OK, "");
    }

    /** My open local streams built on a camera. */
    private static synchronized List<String> streamsOn(String cameraId) {
        List<String> on = new ArrayList<>();
        for (String stream : sStreams) {
            if (stream.endsWith("-" + cameraId)) {
                on.add(stream);
            }
        }
        return on;
    }

    @Implementation
    protected static synchronized Response<Void> stopCameraCapture(String cameraId) {
        return sCaptures.remove(cameraId) ? new Response<>(null, OK, "")
                : new Response<>(null, BAD_STATE, "camera not capturing");
    }

    /** A still image captured from a file (the picture a call sends while my camera is off) is a capture of its own. */
    @Implementation
    protected static synchronized Response<Void> startImageCapture(String capturePath, ImageInfo imageInfo) {
        sCaptures.add("image:" + capturePath);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<Boolean> isImageCaptureStarted(String capturePath) {
        return new Response<>(sCaptures.contains("image:" + capturePath), OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> stopImageCapture(String capturePath) {
        return sCaptures.remove("image:" + capturePath) ? new Response<>(null, OK, "")
                : new Response<>(null, BAD_STATE, "image not capturing");
    }

    /** The desktop capture that a share sends is a capture of its own ("share"). */
    @Implementation
    protected static synchronized Response<Boolean> isShareCaptureStart(int shareType) {
        return new Response<>(sCaptures.contains("share"), OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> startShareCapture2(ShareInfo shareInfo) {
        sCaptures.add("share");
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> stopShareCapture2() {
        return sCaptures.remove("share") ? new Response<>(null, OK, "")
                : new Response<>(null, BAD_STATE, "share not capturing");
    }

    public static synchronized Set<String> captures() {
        return new LinkedHashSet<>(sCaptures);
    }

    /** The far ends' streams: one id for each member's stream of the given type in the talk. */
    @Implementation
    protected static Response<ArrayList<String>> getRemoteStreamId(int talkId, ArrayList<Integer> userIds, int streamType) {
        ArrayList<String> ids = new ArrayList<>();
        for (Integer userId : userIds) {
            ids.add("remote-" + talkId + "-" + userId + "-" + streamType);
        }
        return new Response<>(ids, OK, "");
    }

    /** The far end's stream of a point-to-point call: one id for each talk and stream type. */
    @Implementation
    protected static Response<String> getPeerStreamId(int talkId, int streamType) {
        return new Response<>("peer-" + talkId + "-" + streamType, OK, "");
    }

    @Implementation
    protected static Response<String> startCameraPreview2(String cameraId) {
        return open("preview-" + cameraId);
    }

    @Implementation
    protected static Response<Void> stopCameraPreview2(String cameraId) {
        return close("preview-" + cameraId);
    }

    @Implementation
    protected static Response<String> startCameraStream(int talkId, String cameraId) {
        return open("camera-" + talkId + "-" + cameraId);
    }

    @Implementation
    protected static Response<Void> stopCameraStream(int talkId, String cameraId) {
        return close("camera-" + talkId + "-" + cameraId);
    }

    @Implementation
    protected static Response<String> startCameraShare(int talkId, String cameraId) {
        return open("camera-share-" + talkId + "-" + cameraId);
    }

    @Implementation
    protected static Response<Void> stopCameraShare(int talkId, String cameraId) {
        sPaused.remove("camera-share-" + talkId + "-" + cameraId);
        return close("camera-share-" + talkId + "-" + cameraId);
    }

    /** The camera shares paused, by their stream ids. */
    private static final Set<String> sPaused = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static synchronized Response<Void> pauseCameraShare(int talkId, String cameraId) {
        String streamId = "camera-share-" + talkId + "-" + cameraId;
        if (!sStreams.contains(streamId)) {
            return new Response<>(null, BAD_STATE, "camera share not started");
        }
        sPaused.add(streamId);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> resumeCameraShare(int talkId, String cameraId) {
        String streamId = "camera-share-" + talkId + "-" + cameraId;
        if (!sStreams.contains(streamId)) {
            return new Response<>(null, BAD_STATE, "camera share not started");
        }
        sPaused.remove(streamId);
        return new Response<>(null, OK, "");
    }

    public static Set<String> pausedShares() {
        return new LinkedHashSet<>(sPaused);
    }

    @Implementation
    protected static Response<String> startShareStream(int talkId) {
        return open("share-" + talkId);
    }

    @Implementation
    protected static Response<Void> stopShareStream(int talkId) {
        return close("share-" + talkId);
    }

    @Implementation
    protected static Response<String> startImageStream(int talkId, String imageId) {
        return open("image-" + talkId + "-" + imageId);
    }

    @Implementation
    protected static Response<Void> stopImageStream(int talkId, String imageId) {
        return close("image-" + talkId + "-" + imageId);
    }

    @Implementation
    protected static void initEfxConfig(String efxConfigJson, Callback<Void> callback) {
        sEfxConfig = efxConfigJson == null ? "" : efxConfigJson;
        callback.onSuccess(null);
    }

    /** An effect is supported when the module configuration given to initEfxConfig names it. */
    @Implementation
    protected static Response<Boolean> isEffectSupport(String effect, String data) {
        boolean supported = sEfxConfig.contains("\"" + effect + "\"") && (data == null || sEfxConfig.contains(data));
        return new Response<>(supported, OK, "");
    }

    @Implementation
    protected static void localSetEffectConfig(String effect, String config, Callback<Void> callback) {
        if (effect == null || config == null) {
            callback.onFailure(BAD_STATE, "effect and config are required");
            return;
        }
        sEffects.put(effect, config);
        callback.onSuccess(null);
    }

    @Implementation
    protected static void notifyCaptureBlurStart(Callback<Void> callback) {
        sBlur = true;
        callback.onSuccess(null);
    }

    @Implementation
    protected static void notifyCaptureBlurStop(Callback<Void> callback) {
        sBlur = false;
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<Void> addFrameReference(long frameId, int screenType) {
        sReferences.merge(frameId + "/" + screenType, 1, Integer::sum);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> releaseFrameReference(long frameId, int screenType) {
        String key = frameId + "/" + screenType;
        Integer left = sReferences.get(key);
        if (left == null) {
            return new Response<>(null, BAD_STATE, "frame not referenced");
        }
        if (left == 1) {
            sReferences.remove(key);
        } else {
            sReferences.put(key, left - 1);
        }
        return new Response<>(null, OK, "");
    }

    /** The references still held on a frame of a screen type. */
    public static int references(long frameId, int screenType) {
        return sReferences.getOrDefault(frameId + "/" + screenType, 0);
    }

    public static List<VideoObserver> observers() {
        return sObservers;
    }

    public static List<Posted> posted() {
        return new ArrayList<>(sPosted);
    }

    public static synchronized Set<String> streams() {
        return new LinkedHashSet<>(sStreams);
    }

    public static FrameLayoutInfo layout() {
        return sLayout;
    }

    public static String effectConfig(String effect) {
        return sEffects.get(effect);
    }

    public static boolean isBlurOn() {
        return sBlur;
    }

    /** Observers stay: the app's video hub (VideoManager) registers once per process. */
    /** The subscription switches that are off (video is received unless switched off: no audio-only mode). */
    private static final Set<Integer> sSubscribeOff = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static Response<Void> setSubscribeEnable(int subscribeType, boolean enable) {
        if (enable) {
            sSubscribeOff.remove(subscribeType);
        } else {
            sSubscribeOff.add(subscribeType);
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> isSubscribeEnable(int subscribeType) {
        return new Response<>(!sSubscribeOff.contains(subscribeType), OK, "");
    }

    /** The bitrate cap of each talk's stream: "talkId/streamType" -> bits per second. */
    private static final Map<String, Integer> sMaxBitrates = new ConcurrentHashMap<>();

    @Implementation
    protected static Response<Void> setMaxAvcBitrate(int userId, int streamType, int maxBitrate) {
        if (maxBitrate <= 0) {
            return new Response<>(null, BAD_STATE, "the bitrate cap must be positive");
        }
        sMaxBitrates.put(userId + "/" + streamType, maxBitrate);
        return new Response<>(null, OK, "");
    }

    /** Whether each source (keyed "source:id") is sent in portrait, as the app last said. */
    private static final Map<String, Boolean> sPortrait = new ConcurrentHashMap<>();

    @Implementation
    protected static Response<Void> updateScreenPortrait(int uiVideoSource, int sourceId, boolean isPortrait) {
        sPortrait.put(uiVideoSource + ":" + sourceId, isPortrait);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> getScreenPortrait(int uiVideoSource, int sourceId) {
        return new Response<>(Boolean.TRUE.equals(sPortrait.get(uiVideoSource + ":" + sourceId)), OK, "");
    }

    /** The bitrate (kbps) of a stream at each resolution level, from Invalid to 4K: the level's score. */
    private static final int[] LEVEL_KBPS = {0, 150, 250, 600, 1500, 3000, 6000, 12000};
    /** Each far end's stream comes in at 720p; the link down carries up to 20 Mbps, a quarter of it once the network turned bad. */
    private static final int RECV_LEVEL = 4;
    private static final int DOWN_KBPS = 20000;

    /** What a talk's receiving takes: every other member's stream, none in an audio meeting. */
    private static int recvKbps(ShadowMeeting.Talk talk) {
        return talk.audioOnly ? 0 : talk.members.size() * LEVEL_KBPS[RECV_LEVEL];
    }

    /** My streams open in the talk (camera, camera share, share, image) are encoded; a bad network loses a fifth. */
    @Implementation
    protected static synchronized void getVideoSendReport(int talkId, int userId, int type, Callback<VideoSendMetrics> callback) {
        if (!ShadowMeeting.sTalks.containsKey(talkId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        ArrayList<VideoEncodeMetrics> encodes = new ArrayList<>();
        for (String stream : sStreams) {
            if (stream.matches("(camera|camera-share|share|image)-" + talkId + "(-.*)?")) {
                encodes.add(new VideoEncodeMetrics().setEncBitrate(LEVEL_KBPS[RECV_LEVEL]));
            }
        }
        int kbps = encodes.size() * LEVEL_KBPS[RECV_LEVEL];
        int loss = sBadNetworks.contains(talkId) ? 20 : 0;
        callback.onSuccess(new VideoSendMetrics(new VideoSendNetMetrics().setLossRate(loss).setSendBitrate(kbps).setAllocateBitrate(kbps),
                new VideoSendStreamMetrics(encodes, encodes.isEmpty() ? 0 : 30, 0)));
    }

    /** One decoded stream for each other member. */
    @Implementation
    protected static void getVideoRecvReport(int talkId, int type, Callback<VideoRecvMetrics> callback) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(talkId);
        if (talk == null) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        ArrayList<VideoDecodeMetrics> decodes = new ArrayList<>();
        for (String member : talk.audioOnly ? List.<String>of() : talk.members) {
            decodes.add(new VideoDecodeMetrics());
        }
        int loss = sBadNetworks.contains(talkId) ? 20 : 0;
        callback.onSuccess(new VideoRecvMetrics(0, 0, new VideoRecvNetMetrics().setLossRate(loss).setRecvBitrate(recvKbps(talk)),
                new VideoRecvStreamMetrics(decodes)));
    }

    @Implementation
    protected static Response<Integer> getResolutionLevelScore(int talkId, int resolutionLevel) {
        return resolutionLevel < 1 || resolutionLevel >= LEVEL_KBPS.length
                ? new Response<>(null, BAD_STATE, "no resolution level " + resolutionLevel)
                : new Response<>(LEVEL_KBPS[resolutionLevel], OK, "");
    }

    /** What the talk's subscriptions take: every other member's stream at 720p. */
    @Implementation
    protected static Response<Integer> getRealSubscribeScore(int talkId) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(talkId);
        return talk == null ? new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting") : new Response<>(recvKbps(talk), OK, "");
    }

    @Implementation
    protected static Response<DownBandwidthInfo> getDownBandwidthInfo(int talkId) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(talkId);
        if (talk == null) {
            return new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        }
        int max = sBadNetworks.contains(talkId) ? DOWN_KBPS / 4 : DOWN_KBPS;
        return new Response<>(new DownBandwidthInfo(max, Math.min(max, recvKbps(talk))), OK, "");
    }

    @Resetter
    public static synchronized void reset() {
        sPaused.clear();
        sPortrait.clear();
        sReferences.clear();
        sMaxBitrates.clear();
        sBadNetworks.clear();
        sPosted.clear();
        sStreams.clear();
        sCaptures.clear();
        sEffects.clear();
        sNextFrameId = 1;
        sLayout = null;
        sEfxConfig = "";
        sBlur = false;
    }
}
