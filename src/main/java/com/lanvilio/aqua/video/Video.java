/*
 * Exposes the video engine to Java as static native methods, with no Java-side logic or state of
 * its own. Methods that return a Response deliver their result synchronously, while those that
 * take a Callback report later through it. Many features come as start, update, stop and query
 * sets keyed by the same ids or type codes. Observers are registered and removed through matching
 * add and remove methods. Calling any method before the library that implements these natives is
 * loaded throws UnsatisfiedLinkError.
 */
package com.lanvilio.aqua.video;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.camera_device.DeviceInfo;

import java.util.ArrayList;

public class Video {
    /**
     * Returns its outcome in a Response at once, unlike the callback-based methods that follow.
     */
    public static native Response<Void> setUseHardwareCodec(boolean useHardwareCodec);

    /**
     * The local-prefixed methods take string names and values with a callback and carry no user or
     * capture-path id.
     */
    public static native void localSetParam(String param, String data, Callback<Void> callback);

    public static native void localSetEffectConfig(String effect, String config, Callback<Void> callback);

    public static native void localSetEffectEnable(String effect, boolean enable, Callback<Void> callback);

    public static native void setEffectConfig(String effect, String config, Callback<Void> callback);

    /**
     * Unlike localSetEffectEnable, this variant also takes a config string alongside the enable
     * flag.
     */
    public static native void setEffectEnable(String effect, String config, boolean enable, Callback<Void> callback);

    public static native void updateCaptureBlurCoverImage(String localImagePath, boolean isThumbnail, Callback<Void> callback);

    /**
     * Start, update and stop for beautify filters are all asynchronous; isBeautifyFiltersStart is
     * the synchronous query of the same set.
     */
    public static native void startBeautifyFilters(BeautifyConfig config, Callback<Void> callback);

    public static native void updateBeautifyFilters(BeautifyConfig config, Callback<Void> callback);

    public static native void stopBeautifyFilters(Callback<Void> callback);

    public static native void notifyCaptureBlurStart(Callback<Void> callback);

    public static native void notifyCaptureBlurStop(Callback<Void> callback);

    /**
     * Backlight compensation and capture blur each have a start and stop pair here and a
     * synchronous is-started query further down.
     */
    public static native void startBacklightCompensation(Callback<Void> callback);

    public static native void stopBacklightCompensation(Callback<Void> callback);

    public static native void startCaptureBlur(Callback<Void> callback);

    public static native void stopCaptureBlur(Callback<Void> callback);

    /**
     * Start and stop notifications are keyed by the same userId and captureSource pair.
     */
    public static native void notifyCaptureStart(int userId, int captureSource, Callback<Void> callback);

    public static native void notifyCaptureStop(int userId, int captureSource, Callback<Void> callback);

    public static native void initEfxConfig(String efxConfigJson, Callback<Void> callback);

    /**
     * Width, height and fps go to native code as plain ints with no Java-side range check.
     */
    public static native Response<Void> updateLocalStreamParm(int userId, int streamType, int width, int height, int fps);

    /**
     * Both lists are declared as ArrayList, so callers must pass that concrete class rather than
     * any List.
     */
    public static native void subscribe(int userId, int subscribeType, ArrayList<SubscribeItem> subscribeItemList,
        ArrayList<Integer> userIds, Callback<Void> callback);

    /**
     * Takes one SubscribeItem instead of a list.
     */
    public static native void subscribeLocal(int userId, int subscribeType, SubscribeItem subscribeItem, Callback<Void> callback);

    public static native void setLocalFocusSubscribeItem(int userId, SubscribeItem subscribeItem, Callback<Void> callback);

    public static native void initVideoEnhancement(VideoEnhancementConfig videoEnhancementConfig, Callback<Void> callback);

    public static native void initVideoEnhancementCache(VideoEnhancementConfig videoEnhancementConfig, Callback<Void> callback);

    public static native void startVideoSession(int userId, int sessionType, Callback<Void> callback);

    public static native void updateVideoSession(int userId, int sessionType, Callback<Void> callback);

    public static native void stopVideoSession(int userId, Callback<Void> callback);

    /**
     * The report and stats calls deliver typed metrics through the callback's type parameter;
     * getVideoStatsOfUser returns its stats synchronously instead.
     */
    public static native void getVideoRecvReport(int userId, int recvReportType, Callback<VideoRecvMetrics> callback);

    public static native void getVideoSendReport(int userId, int sendReportType, int codeRate, Callback<VideoSendMetrics> callback);

    public static native void getVideoStats(int userId, int statsType, Callback<VideoStreamStats> callback);

    public static native Response<VideoChannelStats> getVideoStatsOfUser(int userId, int sourceType, int recvtype);

    /**
     * Feature flags here come as getter and setter pairs; the getter wraps a Boolean and the
     * setter returns Response<Void>.
     */
    public static native Response<Boolean> get1080P60FpsEnable();

    public static native Response<Void> set1080P60FpsEnable(boolean enable);

    public static native Response<Boolean> getIntelligentShareEnable();

    public static native Response<Void> setIntelligentShareEnable(boolean enable);

    public static native Response<Boolean> get4KShareEnable();

    public static native Response<Void> set4KShareEnable(boolean enable);

    public static native Response<Boolean> get4KMainStreamEnable();

    public static native Response<Void> set4KMainStreamEnable(boolean enable);

    public static native Response<Boolean> getFrameLevelRateCtrlEnable();

    public static native Response<Void> setFrameLevelRateCtrlEnable(boolean frameLevelRateCtrl);

    public static native Response<Boolean> getH265EncodeEnable();

    public static native Response<Void> setH265EncodeEnable(boolean h265Enable);

    /**
     * Unlike the flag getters around it, this returns a String.
     */
    public static native Response<String> getPrivateCapabilitySetting();

    public static native Response<Boolean> getShareSmoothConfig();

    public static native Response<Void> setShareSmoothConfig(boolean smoothShare);

    /**
     * The getter wraps the mode in a ShareMode.Data object, while the setter takes a plain int.
     */
    public static native Response<ShareMode.Data> getShareModeConfig();

    public static native Response<Void> setShareModeConfig(int shareMode);

    public static native Response<Boolean> getYuv444Enable();

    public static native Response<Void> setYuv444Enable(boolean yuv444_enable);

    /**
     * Portrait state is read and updated by the same uiVideoSource and sourceId pair.
     */
    public static native Response<Boolean> getScreenPortrait(int uiVideoSource, int sourceId);

    public static native Response<Void> updateScreenPortrait(int uiVideoSource, int sourceId, boolean isPortrait);

    public static native Response<Boolean> getVideoEnhancementCacheStatus();

    /**
     * Checks a VideoEnhancementConfig synchronously, whereas the two init methods above take the
     * same config type asynchronously.
     */
    public static native Response<Boolean> isSupportVideoEnhancement(VideoEnhancementConfig videoEnhancementConfig);

    public static native Response<String> getMssAddr(int userId, int streamType);

    /**
     * Limits are set per userId and streamType, the same pair the resolution getters below take.
     */
    public static native Response<Void> setMaxAvcBitrate(int userId, int streamType, int maxBitrate);

    public static native Response<Void> setSvcVisualControlEnable(boolean enable);

    public static native Response<Boolean> getSvcVisualControlEnable();

    public static native Response<Resolution> getEncodeResolution(int userId, int streamType);

    public static native Response<Resolution> getSendingResolution(int userId, int streamType);

    public static native Response<Resolution> getSvcMaxResolution();

    /**
     * Takes two ints, the second named useHighWaterLevelLimit, while getSvcMaxResolution returns a
     * Resolution object.
     */
    public static native Response<Void> setSvcMaxResolution(int resolution720Plus, int useHighWaterLevelLimit);

    public static native Response<DumpConfig> getDumpConfig();

    /**
     * Writing the dump config is asynchronous, though reading it with getDumpConfig is
     * synchronous.
     */
    public static native void setDumpConfig(DumpConfig cfg, Callback<Void> callback);

    public static native void startDump(int userId, DumpParams dumpParams, Callback<Void> callback);

    /**
     * Stopping takes status, level and type codes rather than the userId and DumpParams that
     * startDump takes.
     */
    public static native void stopDump(int status, int level, int type, Callback<Void> callback);

    /**
     * The level arrives as an Integer through the callback, not in a Response.
     */
    public static native void getSignalBarLevel(int type, Callback<Integer> callback);

    public static native Response<Void> setShareSmooth(int shareSmooth, boolean start);

    public static native Response<Boolean> getShareSmooth(int videoSource);

    public static native Response<String> getCaptureQuality();

    public static native Response<Void> setCaptureQualityTimeInterval(int captureQualityInterval);

    public static native Response<Void> setCaptureMirrorType(int mirrorType);

    public static native Response<Boolean> getHardwareEnable();

    public static native Response<Void> setHardwareEnable(boolean enableHardware);

    /**
     * Pause and resume are keyed by the same userId and shareUri.
     */
    public static native Response<Void> pauseCameraShare(int userId, String shareUri);

    public static native Response<Void> resumeCameraShare(int userId, String shareUri);

    /**
     * postCursorFrame2 takes only the frame, while postCursorFrame also needs the user, source and
     * frame properties.
     */
    public static native Response<Void> postCursorFrame2(CursorFrame frame);

    public static native Response<Void> postCursorFrame(int userId, int source, VideoFrameProperties frameProperties, CursorFrame frame);

    public static native Response<Void> setHardwareType(int hardWareType);

    /**
     * As with share mode, the getter wraps the value in HardwareType.Data and the setter takes a
     * plain int.
     */
    public static native Response<HardwareType.Data> getHardwareType();

    public static native Response<Void> setHighPerformanceSubscribeMaxScore(int score);

    public static native Response<Integer> getHighPerformanceSubscribeMaxScore();

    public static native Response<Void> setLowPerformanceSubscribeMaxScore(int score);

    public static native Response<Integer> getLowPerformanceSubscribeMaxScore();

    /**
     * Window lists are ArrayList<Long>, so each entry is passed as a boxed Long.
     */
    public static native Response<Void> setNotNecessaryWindows(int processTime, ArrayList<Long> windows);

    public static native Response<Void> setNotFilterProcess(int processTime, ArrayList<Long> windows);

    public static native Response<Void> setIncludeWindows(int minProcessWidth, ArrayList<Long> windows);

    public static native Response<Void> setIncludeWindows2(ArrayList<Long> windows);

    public static native Response<Void> setStreamIdEnable(boolean enable);

    public static native Response<Boolean> getStreamIdEnable();

    /**
     * Stream id lookups return the id as a String; getRemoteStreamId returns an ArrayList of
     * strings instead.
     */
    public static native Response<String> getPeerStreamId(int userId, int userStreamType);

    public static native Response<String> getShareStreamId(int videoType);

    public static native Response<String> getCameraStreamId(int userId, String captureUri);

    public static native Response<String> getCameraShareStreamId(int userId, String captureUri);

    public static native Response<String> getCameraPreviewStreamId(String captureUri);

    public static native Response<String> getImageStreamId(int streamType, String imageId);

    public static native Response<ArrayList<String>> getRemoteStreamId(int userId, ArrayList<Integer> userIds, int streamType);

    public static native Response<Void> setExcludeWindows(ArrayList<Long> windows);

    /**
     * isCameraUsed and isCameraCaptureStarted both take a capture path or URI string rather than
     * an int camera id.
     */
    public static native Response<Boolean> isCameraUsed(String captureUri);

    public static native Response<Boolean> isCameraCaptureStarted(String capturePath);

    public static native Response<Integer> getResolutionLevelScore(int score, int fps);

    public static native Response<Integer> getRealSubscribeScore(int sendScore);

    public static native Response<ArrayList<SubscribeItem>> getSubscribeList(int reason, int userId);

    public static native Response<Boolean> isBacklightCompensationStart();

    public static native Response<Boolean> isCaptureBlurStart();

    public static native Response<Boolean> isBeautifyFiltersStart();

    public static native Response<Boolean> isCaptureBlur();

    /**
     * startCameraPreview2 returns a String while its stop counterpart returns only Void; the
     * capture calls and the 2-suffixed preview calls are all keyed by a cameraId string.
     */
    public static native Response<Void> startCameraCapture(String cameraId, CameraInfo cameraInfo);

    public static native Response<String> startCameraPreview2(String cameraId);

    public static native Response<Void> stopCameraCapture(String cameraId);

    public static native Response<Void> stopCameraPreview2(String cameraId);

    /**
     * This preview pair takes a CaptureSpec to start and no argument to stop.
     */
    public static native Response<Void> startCameraPreview(CaptureSpec captureSpec);

    public static native Response<Void> stopCameraPreview();

    public static native Response<Boolean> isCameraPreviewStart();

    public static native Response<Void> setFaceDetectEnable(boolean enable, String captureConfig);

    /**
     * startShareCapture2 and stopShareCapture2 take no share type, while the other share capture
     * calls are keyed by an int shareType.
     */
    public static native Response<Void> startShareCapture2(final ShareInfo shareInfo);

    public static native Response<Void> startShareCapture(int shareType, final ShareWindow shareWindow);

    public static native Response<Void> startShareCaptureWithImage(int shareType, String imagePath, final CaptureSpec captureSpec);

    public static native Response<Void> stopShareCapture2();

    public static native Response<Void> stopShareCapture(int shareType);

    /**
     * Starting a camera stream or camera share returns a String; the matching stop takes the same
     * cameraId and capturePath.
     */
    public static native Response<String> startCameraStream(int cameraId, String capturePath);

    public static native Response<String> startCameraShare(int cameraId, String capturePath);

    public static native Response<Void> stopCameraStream(int cameraId, String capturePath);

    public static native Response<Void> stopCameraShare(int cameraId, String capturePath);

    /**
     * Share streams are keyed by shareType alone.
     */
    public static native Response<String> startShareStream(int shareType);

    public static native Response<Void> stopShareStream(int shareType);

    /**
     * The capture starters take different inputs, but stopVideoCapture takes only an int type
     * code.
     */
    public static native Response<Void> startVideoCaptureWithCamera(int mainStreamWidth, CaptureSpec captureSpec);

    public static native Response<Void> startVideoCaptureWithImage(int imageWidth, String imagePath, CaptureSpec captureSpec);

    public static native Response<Void> customStartVideoCaptureWithCamera(int customSource, String capturePath, CaptureSpec captureSpec, int verifyType);

    public static native Response<Void> stopVideoCapture(int videoCaptureType);

    /**
     * Image streams are keyed by streamType and imageId, and image captures by capturePath.
     */
    public static native Response<String> startImageStream(int streamType, String imageId);

    public static native Response<Void> startImageCapture(String capturePath, ImageInfo imageInfo);

    public static native Response<Void> stopImageStream(int streamType, String imageId);

    public static native Response<Void> stopImageCapture(String capturePath);

    public static native Response<Boolean> isImageCaptureStarted(String capturePath);

    /**
     * The preview start returns a String and is updated with a new FrameLayoutInfo; stopping it
     * takes no argument.
     */
    public static native Response<String> startFrameLayoutPreview(FrameLayoutInfo frameInfo);

    public static native Response<Void> stopFrameLayoutPreview();

    public static native Response<Void> updateFrameLayoutPreview(FrameLayoutInfo frameInfo);

    /**
     * Non-preview frame layouts and layout streams are keyed by streamType for start, update and
     * stop.
     */
    public static native Response<Void> startFrameLayout(int streamType, FrameLayoutInfo frameInfo);

    public static native Response<String> startFrameLayoutStream(int streamType, FrameLayoutInfo frameInfo);

    public static native Response<Void> stopFrameLayoutStream(int streamType);

    public static native Response<Void> stopFrameLayout(int streamType);

    public static native Response<Void> updateFrameLayout(int streamType, FrameLayoutInfo frameInfo);

    public static native Response<Void> updateFrameLayoutStream(int streamType, FrameLayoutInfo frameInfo);

    public static native Response<Void> startDeliveryStream(int streamType);

    public static native Response<Void> stopDeliveryStream(int streamType);

    public static native Response<Boolean> isVideoCaptureStart(int captureFlag);

    /**
     * isShareCaptureStarted takes no argument, while isShareCaptureStart is asked per shareType.
     */
    public static native Response<Boolean> isShareCaptureStarted();

    public static native Response<Boolean> isShareCaptureStart(int shareType);

    /**
     * The camera list arrives asynchronously as an ArrayList of DeviceInfo.
     */
    public static native void enumCameraList(Callback<ArrayList<DeviceInfo>> callback);

    /**
     * Subscription is switched on or off and queried per subscribeType.
     */
    public static native Response<Void> setSubscribeEnable(int subscribeType, boolean enable);

    public static native Response<Boolean> isSubscribeEnable(int subscribeType);

    /**
     * Data observers are added and removed in matching calls, as are the video and render
     * observers below.
     */
    public static native void addDataObserver(DataObserver dataObserver);

    public static native void removeDataObserver(DataObserver dataObserver);

    /**
     * Cursor queries come in two forms: by userId and a type code, or by a cameraId string for the
     * 2-suffixed variants.
     */
    public static native Response<CursorData> getVideoCursorData(int userId, int subType);

    public static native Response<CursorFrame> getVideoCursorFrame(int userId, int type);

    public static native Response<CursorFrame> getVideoCursorFrame2(String cameraId);

    public static native Response<Boolean> getVideoCursorHideState(int userId, int subType);

    public static native Response<Boolean> getVideoCursorHideState2(String cameraId);

    /**
     * Share sessions start and update with a ShareConfig and stop by shareType alone, all
     * asynchronously; isShareSessionStart queries by the same shareType.
     */
    public static native void startShareSession(int shareType, final ShareConfig mShareConfig, Callback<Void> callback);

    public static native void updateShareSession(int shareType, final ShareConfig mShareConfig, Callback<Void> callback);

    public static native void stopShareSession(int shareType, Callback<Void> callback);

    public static native Response<Boolean> isShareSessionStart(int shareType);

    public static native void createSvcSession(int maxResolutionFloor, int minResolutionFloor, VideoSessionInfo sessionInfo, Callback<Void> callback);

    /**
     * The final modifier on the first parameter has no effect on callers.
     */
    public static native void releaseSession(final int by, int flags, Callback<Void> callback);

    public static native Response<Boolean> isVideoSessionStart(int type);

    public static native Response<Boolean> isEffectSupport(String effect, String data);

    /**
     * Instance effect calls are addressed by capPathId and idType; among them, only the start
     * query is synchronous.
     */
    public static native Response<Boolean> instanceIsEffectStart(int capPathId, int idType, String effect, String data);

    public static native void instanceSetParam(int capPathId, int idType, String effect, String item1, String item2, Callback<Void> callback);

    public static native void instanceSetConfig(int capPathId, int idType, String effect, String item1, String item2, Callback<Void> callback);

    public static native void instanceStartEffect(int capPathId, int idType, String effect, String data, Callback<Void> callback);

    public static native void instanceStopEffect(int capPathId, int idType, String effect, String data, Callback<Void> callback);

    /**
     * Returns a VideoFrame for the given width, height and rotation; the post and send methods
     * below take the same VideoFrame type.
     */
    public static native Response<VideoFrame> allocVideoFrame(int width, int height, int rotation);

    public static native Response<Void> postShareFrame(VideoFrame videoFrame);

    public static native Response<Void> postImageFrame(String imageId, VideoFrame videoFrame);

    public static native Response<Void> postVideoFrame2(String cameraId, VideoFrame videoFrame);

    public static native Response<Void> postVideoFrameLayout(int layoutType, int videoMode, VideoFrame videoFrame);

    public static native Response<Void> postVideoFrame(int videoframeType, int screenPippType, VideoFrameProperties frameProperties, VideoFrame videoFrame);

    public static native Response<Void> sendVideoFrame(int videoframeType, VideoFrameProperties frameProperties, VideoFrame videoFrame);

    /**
     * Payloads are raw byte arrays tagged with a userId and an int type code.
     */
    public static native Response<Void> sendData(int userId, int dataType, byte[] data);

    public static native Response<Void> sendSignal(int userId, int signalType, byte[] data);

    /**
     * Decoding needs the layout width and height alongside the input MaskInfo, and it returns a
     * MaskInfo.
     */
    public static native Response<MaskInfo> decodePipMaskInfo(MaskInfo pipMaskInfo, int layoutWidth, int layoutHeight);

    /**
     * Takes the mask info as a long address rather than as a MaskInfo object.
     */
    public static native Response<Void> destoryPipMaskInfo(long maskinfoAddress);

    public static native Response<Long> getFrameId();

    /**
     * Adding and releasing a frame reference take the same pair of long address and screen type;
     * getFrameId returns its id as a Long.
     */
    public static native Response<Void> addFrameReference(long frameidAddress, int screenPppType);

    public static native Response<Void> releaseFrameReference(long frameidAddress, int screenPppType);

    /**
     * Takes an StpFrame with stream and media type codes and returns Response<Void>.
     */
    public static native Response<Void> recvVideoStpFrame(int streamType, int mediaType, StpFrame stpFrame);

    public static native void addObserver(VideoObserver videoObserver);

    public static native void removeObserver(VideoObserver videoObserver);

    /**
     * Pool size and downlink bandwidth info are read synchronously.
     */
    public static native Response<Integer> getVideoFramePoolSize();

    public static native Response<DownBandwidthInfo> getDownBandwidthInfo(int userId);

    public static native void addRenderObserver(RenderObserver renderObserver);

    public static native void removeRenderObserver(RenderObserver renderObserver);

    public static native Response<Void> addInputDeviceId(int deviceType, String deviceId);

    /**
     * Talker ids are added and removed by the same streamIndex and talkerId pair.
     */
    public static native Response<Void> addMultiStreamTalkId(int streamIndex, int talkerId);

    public static native Response<Void> removeMultiStreamTalkId(int streamIndex, int talkerId);

}
