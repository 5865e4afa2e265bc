package com.lanvilio.core;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.data.EncodeConfigEntity;
import com.lanvilio.core.data.ProxyConfigEntity;
import com.lanvilio.core.data.VideoQuality;
import com.lanvilio.core.entity.PartyPackageConfigEntity;
import com.lanvilio.core.entity.RoomsHardwareConfigEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.ylservice.model.CloudAccelerateResult;

import java.util.List;
import java.util.Map;

/**
 * 设置配置相关调用
 */
public interface ISettingsService {
    // <editor-fold desc="Get&Set&Setting Listener">

    /**
     * access phone bookid.
     *
     * @return bookid，new type of string
     */
    String getUUID();

    /**
     * set phone bookid.
     *
     * @param uuid
     */
    void setUUID(String uuid);

    /**
     * Device code is read-only through this interface; no setter is declared here.
     */
    String getDeviceCode();

    int getUnusedVideoFrameInterval();

    void setUnusedVideoFrameInterval(int unusedVideoFrameInterval);

    /**
     * set auto upgrade time
     *
     * @param autoUpgradeTime
     */
    void setAutoUpgradeTime(int autoUpgradeTime);

    /**
     * access auto upgrade time
     *
     * @return
     */
    int getAutoUpgradeTime();

    /**
     * set the upgrade channel
     */
    void setUpgradeChannel(UpgradeChannel channel);

    /**
     * get the upgrade channel
     *
     * @return the upgrade channel
     */
    UpgradeChannel getUpgradeChannel();

    /**
     * get the version code of the installed apk
     *
     * @return the version code
     */
    int getVersionCode();

    /**
     * setting the apk version code
     *
     * @param versionCode
     */
    void setVersionCode(int versionCode);

    /**
     * set the video capture resolution
     *
     * @param maxVideoSquare
     */
    void setMaxVideoSquare(int maxVideoSquare);

    /**
     * get the max video capture resolution
     *
     * @return the square edge
     */
    int getMaxVideoSquare();

    /**
     * set the video encode config
     *
     * @param encodeConfigs
     */
    void setEncodeConfig(List<EncodeConfigEntity> encodeConfigs);

    /**
     * get encode config
     *
     * @return
     */
    List<EncodeConfigEntity> getEncodeConfig();

    void setEncodeMode(int encode);

    int getEncodeMode();

    /**
     * get video scene toogle value
     **/
    boolean isVideoDial();

    /**
     * set video scene toogle value
     */
    void setVideoDial(boolean bSceneIsVideo);

    boolean getLogcatEnable();


    void setLogcatEnable(boolean flag);

    /**
     * Get the log level
     *
     * @return
     */
    int getLogLevel();

    /**
     * Set the log level
     *
     * @param level
     */
    void setLogLevel(int level);

    /**
     * Set the size of log
     *
     * @param nLogFileSize
     */
    void setLogFileSize(int nLogFileSize);

    /**
     * Get the size of log
     *
     * @return
     */
    int getLogFileSize();


    /**
     * Set the logFileCount of log
     *
     * @param nLogFileCount
     */
    void setLogCount(int nLogFileCount);

    /**
     * Get the logFileCount of log
     *
     * @return
     */
    int getLogFileCount();


    /**
     * Is log encryption open
     *
     * @return
     */
    @Deprecated
    boolean getLogEncrypt();

    /**
     * Set log encrypt
     *
     * @param value
     */
    @Deprecated
    void setLogEncrypt(boolean value);

    /**
     * set camera statistic capture and save enable
     *
     * @param value
     */
    void setCameraStatisticOpen(boolean value);

    /**
     * is open camera statistic capture
     *
     * @return
     */
    boolean isCameraStatisticOpen();


    void setVideoQuality(VideoQuality quality);

    VideoQuality getVideoQuality();

    int getShareVideoQualityMode();

    void setShareVideoQualityMode(int mode);

    /**
     * whether enable share SVC fec.
     * share SVC accelerate ui
     *
     * @return
     */
    boolean getSvcResolutionEnable();

    void setSvcResolutionEnable(boolean enable);

    boolean getSvcModeEnable();

    void setSvcModeEnable(boolean enable);

    int getGroupMemberCountLimit();

    void setChatShowMode(int chatShowMode);

    int getChatShowMode();

    /**
     * The setter and getter of this value are spelled differently (Loacl and Loacal), so
     * implementations and callers must use each name exactly as declared.
     */
    void setLoaclNameShowType(int model);

    /**
     * This reads the value that setLoaclNameShowType writes, despite the different spelling.
     */
    int getLoacalNameShowType();

    /**
     * whether subscribing best-9 videos is supported.
     *
     * @return
     */
    boolean getSmartGalleryEnable();

    /**
     * Set the enable state(true or false) for support subscribe best-9 video.
     *
     * @param enable
     */
    void setSmartGalleryEnable(boolean enable);

    /**
     * get the bluetooth's volume  in calling(or video calling)
     *
     * @return
     */
    int getBluetoothVolume();

    /**
     * set the bluetooth's volume in calling(or video calling)
     *
     * @param volume
     */
    void setBluetoothVolume(int volume);

    /**
     * get the earpiece's volume in calling(or video calling)
     *
     * @return
     */
    int getEarpieceVolume();

    /**
     * set the earpiece's volume in calling(or video calling)
     *
     * @param volume
     */
    void setEarpieceVolume(int volume);

    int getSpeakerPhoneVolume();

    void setSpeakerPhoneVolume(int volume);

    int getWiredHeadsetVolume();

    void setWiredHeadsetVolume(int volume);

    int getVolumn();

    void setVolumn(int volume);

    /**
     * get the 4K camera setting
     */
    boolean getCamera4KEnable();

    /**
     * set the 4K camera setting
     */
    void setCamera4KEnable(boolean autoFocusEnable);

    /**
     * get  auto faceFocus setting
     */
    boolean getFaceFocusEnable();

    /**
     * set the face focus auto
     */
    void setFaceFocusEnable(boolean enable);

    /**
     * access media deep meeting mode .
     *
     * @return
     */
    boolean isDeepMeetingMode();

    /**
     * set is deep meeting mode
     *
     * @param enable
     */
    void setDeepMeetingMode(boolean enable);

    /**
     * get svc mode pre subscribe time timeout Millisecond
     *
     * @return timeout Millisecond
     */
    long getPreSubscribeTime();

    /**
     * Set the svc mode pre subscribe timeout millisecond
     *
     * @param nPreSubscribeTimeout
     */
    void setPreSubscribeTime(long nPreSubscribeTimeout);

    /**
     * @return get svc mode subscribe throttle session control task execute time millisecond
     */
    long getThrottleTaskTime();

    /**
     * @param nThrottleTaskTime svc mode subscribe throttle session control task execute time millisecond
     */
    void setThrottleTaskTime(long nThrottleTaskTime);

    /**
     * Set the svc subscribe max subscribe score
     *
     * @param nMaxSubscribeScore
     */
    void setMaxSubscribeScore(int nMaxSubscribeScore);

    /**
     * Get svc subscribe max subscribe score
     *
     * @return
     */
    int getMaxSubscribeScore();

    boolean isOpenMicView();

    /**
     * Unlike most setters here, this returns a boolean, so callers may act on the result. The
     * stored flag is read back with isOpenMicView.
     */
    boolean setOpenMicView(boolean openMicView);

    /**
     * Given splash screen displays the first launch
     *
     * @param isFirst
     */
    void setFirstLogin(boolean isFirst);

    /**
     * firt start app
     *
     * @return
     */
    boolean isFirstLogin();

    /**
     * This is a separate pair from setEnableWebViewDebug and isEnableWebViewDebug, so an
     * implementation must provide both pairs.
     */
    boolean isWebViewDebugable();

    void setH5ServerAddressConfig(String httpsUrl);

    void setLoginYms(boolean login);

    boolean isLoginYms();

    boolean isYmsVersion();

    String getPictureSavePath();

    void setShowPreventDefraudAgain(boolean showDefraudAgain);

    boolean getShowPreventDefraudAgain();

    void setShowPreventDefraud(boolean showPreventDefraud);

    boolean getShowPreventDefraud();

    void setCloseServer4KLimit(boolean closeServer4KLimit);

    boolean isCloseServer4KLimit();

    void setCloseAFDown(boolean closeAFDown);

    boolean isCloseAFDown();

    void setAudioOpenSles(int openSles);

    int getAudioOpenSles();

    /**
     * set cx audio chip ac.
     *
     * @param agc
     */
    void setAudioChipAgc(int agc);

    /**
     * cx audio chip agc.
     *
     * @return
     */
    int getAudioChipAgc();

    /**
     * cx audio chip ans.
     *
     * @return
     */
    int getAudioChipAns();

    /**
     * cx set audio chip ans.
     *
     * @param ans
     */
    void setAudioChipAns(int ans);

    float getJavaHeapThreshold();

    void setJavaHeapThreshold(float threshold);

    /**
     * the java method of cpuLevel loop excute timer
     *
     * @param interval
     */
    void setJavaLoopInterval(long interval);

    long getJavaLoopInterval();

    /**
     * the native method of cpuLevel loop excute timer
     *
     * @return millseconds the native method looper excute timer
     */
    long getNativeLoopInterval();

    /**
     * set the native method of cpuLevel loop excute timer
     *
     * @param interval millseconds
     */
    void setNativeLoopInterval(long interval);

    int getJavaMaxOverThresholdCount();

    void setJavaMaxOverThresholdCount(int count);

    /**
     * auto hide contrlBar if been up to a viewtime
     *
     * @param enable true is open.false is close.
     */
    boolean setAutoHideContrlBar(boolean enable);

    /**
     * get is auto hide contrlBar
     *
     * @return true is open.false is close.
     */
    boolean isAutoHideContrlBar();

    /**
     * whether there is a recording access condition
     *
     * @return
     */
    boolean enableVideoRecord();

    void setEnableVideoRecord(boolean enable);

    /**
     * Get audioIncentiveShowSelf enable
     *
     * @return true or false
     */
    boolean getAudioIncentiveShowSelf();

    void setAudioIncentiveShowSelf(boolean show);

    boolean isOpen7And7();

    void setOpen7And7(boolean open);

    void setFusionCloudMode(int model);

    int getFusionCloudMode();

    void setFusionCloudDomain(String domain);

    String getFusionCloudDomain();

    /**
     * The HTTP and TCP ports are kept as two values and each must be set on its own. An int also
     * accepts values outside 0 to 65535, so range checks belong to the implementation or the
     * caller.
     */
    void setFusionCloudHttpPort(int port);

    int getFusionCloudHttpPort();

    void setFusionCloudTcpPort(int port);

    int getFusionCloudTcpPort();

    boolean isFusionCloudEnable();

    void setFusionCloudEnable(boolean cloudEnable);

    /**
     * video privacy mode toogle value
     */
    void setFullCamara(boolean fullCamaraEnable);

    /**
     * video privacy mode toogle value
     */
    boolean isFullCameraEnable();

    /**
     * access software flavor.
     *
     * @return
     */
    String getFlavor();

    void setFlavor(String flavor);

    /**
     * Only the getter is deprecated. setLocation below is not, so implementations must still
     * provide it.
     */
    @Deprecated
    String getLocation();

    void setLocation(String location);

    int getAccountExpiredTime();

    void setAccountExpiredTime(int expiredTime);

    /**
     * Whether the display window is small after returning to the desktop during the share video broadcast
     */
    boolean isDisplayPipSmallWindow();

    /**
     * Set whether the display window is small after returning to the desktop during screen sharing and video broadcasting
     */
    boolean setDisplayPipSmallWindow(boolean display);

    /**
     * set event
     *
     * @param key
     * @param value
     */
    void setProfileConfig(String key, String value);

    boolean isNoiceBlock();

    void setNoiceBlock(boolean noiceBlock);

    void setEnableBlurCoverImage(boolean use);

    boolean isEnableBlurCoverImage();

    void setWebViewDebugable(boolean debugable);

    String getVideoDumpPath();

    void setVideoDumpPath(String path);

    boolean getVideoDumpEnable();

    void setVideoDumpEnable(boolean enable);

    boolean getVideoFileCaptureEnable();

    void setVideoFileCaptureEnable(boolean enable);

    String getVideoFileCapturePath();

    void setVideoFileCapturePath(String path);

    long getVideoFrameEventLogInterval();

    void setVideoFrameEventLogInterval(long interval);

    boolean getUiInitCrashWarning();

    void setUiInitCrashWarning(boolean uiInitCrashWarning);

    boolean getCrashDetectEnable();

    void setCrashDetectEnable(boolean crashDetectEnable);

    boolean isOOMDetect();

    void setOOMDetect(boolean pOOMDetect);

    boolean getAnnotationEchoEnable();

    void setAnnotationEchoEnable(boolean enable);

    boolean isEnableConferenceMode();

    void setEnableConferenceMode(boolean enable);

    void setEnableAutoPickComing(boolean enable);

    boolean enableAutoPickComing();

    void setEnableTouchEventLevels(boolean enable);

    boolean enableTouchEventLevels();

    void setEnableCaptureBlur(boolean enable);

    boolean isEnableCaptureBlur();

    /**
     * get video resource is M900 local mode
     *
     * @return
     */
    boolean isM900LocalMssOpen();

    /**
     * set video resource is M900 local mode
     *
     * @param model
     */
    void setM900LocalMssOpen(boolean model);

    void setYtmsVersion(String ytmsVersion);

    String getYtmsVersion();

    void setYtmsServerAddress(String server);

    String getYtmsServerAddress();

    boolean isFirstInstallOpen();

    void setEnableAutoGC(boolean enableAutoGC);

    boolean getEnableAutoGC();

    void setAudioDumpMode(boolean debug);

    boolean getAudioDumpMode();

    void setIsDebugFocusMode(boolean v);

    boolean isDebugFocusMode();

    void setMemoryToolsEnable(boolean enable);

    boolean getMemoryToolsEnable();

    void setLiveFaceFrameEnable(boolean enable);

    boolean getLiveFaceFrameEnable();

    void setNickName(String nickName);

    String getNickName();

    /**
     * This is distinct from setWebViewDebugable and isWebViewDebugable; both flags are declared.
     */
    void setEnableWebViewDebug(boolean enableWebViewDebug);

    boolean isEnableWebViewDebug();

    void setInputPartyDomainOrNumber(String number);

    String getInputPartyDomainOrNumber();

    String getDefaultLoginServerAddress();

    void setDefaultLoginServerAddress(String defaultLoginServer);

    /**
     * Set the login account does not exist if allowed to use the enterprise more than the system
     *
     * @param enterpriseCode
     */
    void setEnterpriseLoginDomain(String enterpriseCode);

    /**
     * Get setting whether the account does not exist, if allowed to use the enterprise domain login of the system
     *
     * @return
     */
    String getEnterpriseLoginDomain();

    String getH5ServerAddressConfig();

    String getH5ServerAddressConfigWithHttp();

    String getAppScheme();

    String getWeixinAppId();

    void setWeixinAppId(String appId);

    void setDefaultRenderFps(int fps);

    int getDefaultRenderFps();

    boolean getProjectionDoubleScreenExpandMode();

    void setProjectionDoubleScreenExpandMode(boolean value);

    void setEnableLogDebug(boolean v);

    boolean getEnableLogDebug();

    void setRenderShowDebugInfo(boolean renderShowDebugInfo);

    boolean isRenderShowDebugInfo();

    boolean isShowCallDebugInfo();

    void setShowCallDebugInfo(boolean showCallDebugInfo);

    boolean isResolutionFpsOpen();

    void setResolutionFpsOpen(boolean open);

    boolean getVideoImportAsync();

    void setVideoImportAsync(boolean videoImportAsync);

    /**
     * [Experience improvement plan] display and open switch status
     *
     * @return
     */
    boolean enableTrafficNotice();

    /**
     * [Experience improvement plan] display and open switch status state
     */
    void setTrafficNotice(boolean open);

    /**
     * get global switch about the annotation function.
     *
     * @return
     */
    boolean enableAnnotateDebug();

    /**
     * set global switch about the annotate function.
     *
     * @param enable
     */
    void setEnableAnnotateDebug(boolean enable);

    /**
     * get the global switch about the surfaceview in Sunia SDK.
     *
     * @return
     */
    boolean enableShareAnnotateUseSurfaceView();

    /**
     * set the global switch
     *
     * @param enable
     */
    void setShareAnnotateUseSurfaceView(boolean enable);

    /**
     * get the global switch about using surfaceview for the whiteboard.
     *
     * @return
     */
    boolean enableWhiteboardSurfaceView();

    /**
     * set the global switch
     *
     * @param enable
     */
    void setWhiteboardSurfaceView(boolean enable);

    void setShareWhiteboardEnable(boolean enable);

    /**
     * get the global switch about using surfaceview for the video container.
     *
     * @return
     */
    boolean enableVideoContainerUseSurfaceView();

    /**
     * set the global switch
     *
     * @param enable
     */
    void setVideoContainerUseSurfaceView(boolean enable);

    void setConfJoinAndLeftNotifyEnable(boolean enable);

    boolean isConfJoinAndLeftNotifyEnable();

    /**
     * The result is delivered only through the callback, since the method returns nothing. Do not
     * expect the config to be available when the call returns.
     */
    void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callback);

    /**
     * This uses the same callback style as getVideoCodecConfig, with the result arriving later.
     */
    void getRoomsHardwareConfig(CallBack<RoomsHardwareConfigEntity, BizCodeModel> callback);

    /**
     * The capitalised name is part of the interface, so implementations must match it exactly. The
     * result arrives through the callback, as with the calls above.
     */
    void QueryPartyPackageConfig(CallBack<PartyPackageConfigEntity, BizCodeModel> callback);

    Map<String, String> getFeedbackAttachedFilePaths();

    boolean isShowShareFloatButton();

    void setShowShareFloatButton(boolean bShow);

    boolean isShareMoveTaskToBack();

    void setShareMoveTaskToBack(boolean bMove);

    boolean enableSmartDrawInSunia();

    void setEnableSmartDrawInSunia(boolean enable);

    String getEfxConfigJsonName();

    void setEfxConfigJsonName(String name);

    // </editor-fold>

    // <editor-fold desc="Log">

    /**
     * access log dir.
     *
     * @return
     */
    String getWorkDir();

    void setWorkDir(String workDir);

    // </editor-fold>

    // <editor-fold desc="Proxy">

    /**
     * get proxy config entity
     *
     * @return
     */
    ProxyConfigEntity getProxyConfig();

    /**
     * set proxy config
     *
     * @param entity
     * @return wether the setting is successful
     */
    boolean setProxyConfig(ProxyConfigEntity entity);

    /**
     * check connect via proxy
     *
     * @param entity
     * @param callback
     */
    void checkProxyConnection(ProxyConfigEntity entity, CallBack<Void, Integer> callback);

    /**
     * get whether the proxy is enabled
     *
     * @return
     */
    boolean getProxyEnable();

    /**
     * Set to enable proxy
     * @param enable
     * @return
     */
    boolean setProxyEnable(boolean enable);
    // </editor-fold>

    List<String> getPropertyTagList();

    void savePropertyTagList(List<String> tag);

    String getPropertyTagString();

    /**
     * The login proxy address and port are stored apart from ProxyConfigEntity.
     */
    String getLoginProxyAddress();

    void setLoginProxyAddress(String server);

    /**
     * The port is an int here, whereas ProxyConfigEntity carries its port as a string (see
     * ModelUtils).
     */
    int getLoginProxyPort();

    void setLoginProxyPort(int port);

    String getAudioConfigMd5();

    void setAudioConfigMd5(String md5);

    boolean isShowInnerFeedbackView();

    void setShowInnerFeedbackView(boolean show);

    boolean getShowMeetingPreventDefraud();

    void setShowMeetingPreventDefraud(boolean showMeetingPreventDefraud);

    boolean getShowFocusNew();

    void setShowFocusNew(boolean show);

    boolean isEnableMirror();

    void enableMirror(boolean enableMirror);

    /**
     * The default discards the directory, so getCameraSnapshotDumpDir keeps returning its default
     * value. Override both methods together.
     */
    default void setCameraSnapshotDumpDir(String dir) {
    }

    /**
     * Unless overridden, this returns the same value whatever was passed to
     * setCameraSnapshotDumpDir.
     */
    default String getCameraSnapshotDumpDir() {
        return "";
    }
    /**
     * get wheather new guide follow share&broadcast function
     * @return
     */
    boolean isFirstShareAndBroadcastGuide();

    /**
     * set wether new guide follow share&broadcast function
     * @param first
     */
    void setFirstShareAndBroadcastGuide(boolean first);

    void setShowSharePreventDefraud(boolean show);

    boolean getShowSharePreventDefraud();

    boolean getShowAITranscribeGuide();

    void setShowAITranscribeGuide(boolean show);

    boolean isAlreadyShowedMeetingFloat();

    void setAlreadyShowedMeetingFloat(boolean alreadyShowed);

    /**
     * Without an override this always reports false.
     */
    default boolean isAlreadyShowedPhoneFloat() {
        return false;
    }

    /**
     * The default setter discards its argument, so by default the flag never persists and
     * isAlreadyShowedPhoneFloat stays false.
     */
    default void setAlreadyShowedPhoneFloat(boolean alreadyShowed) {

    }

    boolean isEnableShowMeetingInoutTip();

    void setEnableShowMeetingInoutTip(boolean show);

    boolean isAgreePrivacyPolicy();

    void setAgreePrivacyPolicy(boolean agree);

    boolean isSupportRetryAutoLogin();

    /**
     * The default does nothing, while getUnreadPhoneNumber has no default. An implementation that
     * counts unread numbers must override this too, or clearing has no effect.
     */
    default void clearUnreadPhoneNumber() {

    }

    int getUnreadPhoneNumber();

    CloudAccelerateResult getUcAccelerateResult();

    /**
     * 获取加速地址
     * @return
     */
    String getCloudSpeedUpEnterpriseDomain();

    /**
     * 设置加速地址
     * @param enterpriseCode
     */
    void setCloudSpeedUpEnterpriseDomain(String enterpriseCode);


    /**
     * initialize and uninitialize are declared as a pair. The interface itself does not guard
     * against repeated calls, so that rule rests with each implementation.
     */
    void initialize();

    void uninitialize();

    /**
     * Listeners registered here are taken off again only through removeSettingsListener. The
     * interface does not say whether adding the same listener twice is ignored.
     */
    void addSettingsListener(ISettingsListener listener);

    void removeSettingsListener(ISettingsListener listener);
}
