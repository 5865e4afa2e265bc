/*
 * Stores the app's settings behind ISettingsService in one lazily created instance. Most accessors
 * map a setting to a string key in SharedPreferencesHelper with a per-key default. Others call the
 * native Profile, NetworkUtility and FusionCloud APIs, usually checking the Response code and
 * falling back to a default, or delegate to SettingConfig, AccountConfig or GeneralConfig. A few
 * values live only in memory or are cached after a read, and initialize() loads two cached flags.
 * Observers hear of changes through SettingsDispatcher listeners or through ISettingEvent
 * observers run on the main thread.
 */
package com.lanvilio.core;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.common_info.CommonInfo;
import com.lanvilio.aqua.common_info.PartyPackageConfig;
import com.lanvilio.aqua.common_info.RoomsHardwareConfig;
import com.lanvilio.aqua.entry2.Entry2;
import com.lanvilio.aqua.fusion_cloud.FusionCloud;
import com.lanvilio.aqua.fusion_cloud.Mode;
import com.lanvilio.aqua.log.Log;
import com.lanvilio.aqua.network_utility.NetworkUtility;
import com.lanvilio.aqua.network_utility.ProxyConfig;
import com.lanvilio.aqua.profile.Profile;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.ApkUtil;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.data.EncodeConfigEntity;
import com.lanvilio.core.data.ProxyConfigEntity;
import com.lanvilio.core.data.VideoQuality;
import com.lanvilio.core.entity.PartyPackageConfigEntity;
import com.lanvilio.core.entity.RoomsHardwareConfigEntity;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.ylservice.model.CloudAccelerateResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All state below is per process, because the private constructor leaves getInstance as the only
 * way to obtain an instance. Each field is therefore shared by every caller and every thread that
 * uses the settings service.
 */
public class SettingsManager implements ISettingsService {
    public static final String TAG = "SettingsService";

    /**
     * This is the bizCode that native Responses carry on success. Each bizCode comparison in this
     * class tests against it and treats any other code as failure. Some readers use
     * Response.isSuccess() instead, and the FusionCloud getters only check whether the data is
     * null.
     */
    private static final int BIZCODE_SUCCESS = 900200;

    /**
     * Each key string below is the name under which a value is stored. If a string changes, values
     * written under the old string become unreachable and the accessor returns its default.
     * Renaming only the constant keeps stored data. The accessor using a key decides whether it
     * lives in SharedPreferencesHelper or in Profile; the key's format does not.
     */
    public static final String KEY_FIRST_LOGIN = "KEY_FIRST_LOGIN";
    public static final String KEY_IS_AGREE_PRIVACY_POLICY = "KEY_IS_AGREE_PRIVACY_POLICY";

    public static final String AUDIO_DUMP_DIR = "/log/crash";

    /**
     * Several constant names differ from their stored strings, such as KEY_MEETING_SPEAKER_LOCAL
     * and KEY_WEB_VIEW_DEBUGABLE. Only the string on the right decides where the value is stored,
     * so look up keys by that string when inspecting stored preferences.
     */
    public static final String KEY_NICK_NAME = "NICK_NAME";
    public static final String KEY_LOGIN_SERVER = "LOGIN_SERVER";
    public static final String KEY_LOGIN_YMS = "LOGIN_YMS";
    public static final String KEY_YMS_JOIN_MEETING_SERVER = "KEY_YMS_JOIN_MEETING_SERVER";
    public static final String KEY_GRUU = "GRUU";
    public static final String KEY_WORK_DIR = "WORK_DIR";
    public static final String KEY_VOLUMN = "VOLUMN";
    public static final String KEY_MEETING_SPEAKER_LOCAL = "KEY_MEETING_AUDIO_INCENTIVE_SELF";
    public static final String KEY_BLUETOOTH_VOLUME = "BLUETOOTH_VOLUME";
    public static final String KEY_WIRED_HEADSET_VOLUME = "WIRED_HEADSET_VOLUME";
    public static final String KEY_EARPIECE_VOLUME = "EARPIECE_VOLUME";
    public static final String KEY_SPEAKERPHONE_VOLUME = "SPEAKERPHONE_VOLUME";
    public static final String KEY_H5_SERVER_ADDRESS = "h5_server_address";
    public static final String KEY_VIDEO_FRAME_BUFFER_TIME = "KEY_VIDEO_FRAME_BUFFER_TIME";
    public static final String KEY_VIDEO_FRAME_EVENT_LOG_INTERVAL = "KEY_VIDEO_FRAME_EVENT_LOG_INTERVAL";

    public static final String KEY_YTMS_SERVER_ADDRESS = "YTMS_SERVER_ADDRESS";
    public static final String KEY_ENTERPRISE_LOGIN_DOMAIN = "enterprise_login_domain";
    public static final String KEY_PROPERTY_TAG = "PROPERTY_TAG";
    public static final String KEY_UPGRADE_CHANNEL = "UPGRADE_CHANNEL";
    public static final String KEY_AUTO_UPGRADE_TIMER = "KEY_AUTO_UPGRADE_TIMER";
    public static final String KEY_REGION = "REGION";
    public static final String KEY_TRAFFIC_REMIND = "TRAFFIC_REMIND";

    public static final String KEY_BLUR_NEW_VERSION = "KEY_BLUR_NEW_VERSION";
    public static final String KEY_BORDER_NEW_VERSION = "KEY_BORDER_NEW_VERSION";
    public static final String KEY_FILTER_NEW_VERSION = "KEY_FILTER_NEW_VERSION";
    public static final String KEY_BLUR_INSTALL_PATH = "KEY_BLUR_INSTALL_PATH";
    public static final String KEY_BORDER_INSTALL_PATH = "KEY_BORDER_INSTALL_PATH";
    public static final String KEY_FILTER_INSTALL_PATH = "KEY_FILTER_INSTALL_PATH";

    public static final String KEY_VIDEO_QUALITY = "VIDEO_QUALITY";
    public static final String KEY_SHOW_NEW_TAG = "KEY_SHOW_NEW_TAG";
    public static final String KEY_ENABLE_FACE_FOCUS = "KEY_ENABLE_FACE_FOCUS";
    public static final String KEY_SKIP_MEETNOW_INVITE = "KEY_SKIP_MEETNOW_INVITE";
    public static final String KEY_SKIP_PREVIEW = "KEY_SKIP_PREVIEW";
    public static final String KEY_ENABLE_CONFERENCE_MODE = "KEY_ENABLE_CONFERENCE_MODE";
    public static final String KEY_ENABLE_TELEVISION_MODE = "ENABLE_TELEVISION_MODE";
    public static final String KEY_FIRST_SHOW_SHARE_AND_BROADCAST_GUIDE =
            "KEY_FIRST_SHOW_SHARE_AND_BROADCAST_GUIDE";
    public static final String KEY_SHOW_AI_TRANSCRIBE_GUIDE = "KEY_SHOW_AI_TRANSCRIBE_GUIDE";
    public static final String KEY_SHOW_INNER_FEEDBACK_VIEW = "KEY_SHOW_INNER_FEEDBACK_VIEW";
    public static final String KEY_ENABLE_LIVE_FACE_FRAME = "KEY_ENABLE_LIVE_FACE_FRAME";
    public static final String KEY_ENABLE_AUTO_PICK = "KEY_ENABLE_AUTO_PICK";
    public static final String KEY_ENABLE_AUDIO_PICK = "ENABLE_AUDIO_PICK";
    public static final String KEY_ENABLE_HIDE_LOCAL_VIEW = "KEY_ENABLE_HIDE_LOCAL_VIEW";
    public static final String KEY_ENABLE_MIRROR = "KEY_ENABLE_MIRROR";
    public static final String KEY_ENABLE_TOUCH_EVENT_LEVELS = "KEY_ENABLE_TOUCH_EVENT_LEVELS";

    public static final String KEY_ENABLE_SMART_GALLERY = "KEY_ENABLE_SMART_GALLERY";

    public static final String KEY_IS_VIDEO_DIAL = "KEY_IS_VIDEO_DIAL";

    public static final String KEY_WEIXIN_APPID = "WEIXIN_APPID";
    public static final String KEY_FIRST_OPEN = "KEY_FIRST_OPEN";
    public static final String KEY_AUTO_ICE = "network.ice_scheduler.enable";
    public static final String KEY_UNREAD_CALL_NUMBER = "UNREAD_CALL_NUMBER";
    public static final String KEY_LAST_ENTERPRISE_DOMAIN = "KEY_LAST_ENTERPRISE_DOMAIN";

    public static final String KEY_ALREADY_SHOWED_MEETING_FLOAT = "KEY_ALREADY_SHOWED_MEETING_FLOAT";

    public static final String KEY_PREVENT_DEFRAUD = "KEY_PREVENT_DEFRAUD";

    public static final String KEY_SHARE_PREVENT_DEFRAUD = "KEY_SHARE_PREVENT_DEFRAUD";

    public static final String KEY_MEETING_PREVENT_DEFRAUD = "KEY_MEETING_PREVENT_DEFRAUD";

    public static final String KEY_LAYOUT_SCORE_REDUCE = "KEY_LAYOUT_SCORE_REDUCE";

    public static final String KEY_MULTI_STREAM_REDUCE = "KEY_MULTI_STREAM_REDUCE";

    public static final String KEY_LAYOUT_COUNT_REDUCE = "KEY_LAYOUT_COUNT_REDUCE";

    public static final String KEY_RENDER_FRAME_RATE_REDUCE =
            "KEY_RENDER_FRAME_RATE_REDUCE";

    public static final String KEY_PERFORMANCE_REDUCE_ENABLE =
            "KEY_PERFORMANCE_REDUCE_ENABLE";

    public static final String KEY_MAX_RENDER_MISS_FRAME_RATE =
            "KEY_MAX_RENDER_MISS_FRAME_RATE";

    public static final String KEY_MAX_CPU_USAGE = "KEY_MAX_CPU_USAGE";
    public static final String KEY_CAMERA_AI_REDUCE = "KEY_CAMERA_AI_REDUCE";

    public static final String KEY_SERVICE_OWNERSHIP = "KEY_SERVICE_OWNERSHIP";
    public static final String KEY_AUDIO_CONFIGURATION_MD5 = "AUDIO_CONFIGURATION_MD5";

    public static final String KEY_SHOW_CALL_DEBUG_INFO = "KEY_SHOW_CALL_DEBUG_INFO";

    public static final String KEY_AUTO_HIDE_CONTRLBAR = "AUTO_HIDE_CONTRLBAR";
    public static final String KEY_CHAT_SHOW_MODE_STR = "KEY_CHAT_SHOW_MODE_STR";
    public static final String KEY_DISPLAY_PIP_SMALL_WINDOW = "DISPLAY_PIP_SMALL_WINDOW";
    public static final String KEY_OPEN_MIC_VIEW = "KEY_OPEN_MIC_VIEW";
    public static final String KEY_DEFAULT_OPEN_MIC = "DEFAULT_OPEN_MIC";
    public static final String KEY_NOICE_BLOCK = "NOICE_BLOCK";
    public static final String KEY_ENABLE_WHITEBOARD_SURFACE_VIEW = "KEY_ENABLE_WHITEBOARD_SURFACE_VIEW";
    public static final String KEY_DEFAULT_OPEN_CAMERA = "DEFAULT_OPEN_CAMERA";
    public static final String KEY_SHARE_VIDEO_QUALITY_MODE = "KEY_SHARE_VIDEO_QUALITY_MODE";
    public static final String KEY_LOGIN_PROXY = "LOGIN_PROXY";
    public static final String KEY_LOGIN_PROXY_PORT = "LOGIN_PROXY_PORT";
    public static final String KEY_LOCAL_NAME_SHOW_TYPE = "KEY_LOCAL_NAME_SHOW_TYPE";
    public static final String KEY_OOM_DETECT = "KEY_OOM_DETECT";
    public static final String KEY_JAVA_HEAP_THRESHOLD = "KEY_JAVA_HEAP_THRESHOLD";
    public static final String KEY_MAX_OVER_COUNT = "MAX_OVER_COUNT";
    public static final String KEY_JAVA_LOOP_INTERVAL = "JAVA_LOOP_INTERVAL";
    public static final String KEY_NATIVE_LOOP_INTERVAL = "NATIVE_LOOP_INTERVAL";
    public static final String KEY_WEB_VIEW_DEBUGABLE = "KEY_WEB_VIEW_DEBUG";
    public static final String KEY_UI_AUTO_GC = "KEY_UI_AUTO_GC";
    public static final String KEY_MEMORY_TOOL_ENABLE = "KEY_MEMORY_TOOL_ENABLE";
    public static final String KEY_RENDER_DEBUG_INFO = "KEY_RENDER_DEBUG_INFO";

    public static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";

    public static final String KEY_V3X_TO_V40_UPGRADE = "KEY_V3X_TO_V40_UPGRADE";

    public static final String KEY_MEDIA_USE_YRTC = "media_use_yrtc";
    /**
     * This key is not final, so any assignment to it changes which preference isYmsVersion reads
     * on every later call. A value already stored under the previous string is then no longer
     * read.
     */
    public static String KEY_VERSION_TYPE = "IS_UC";

    public static final int GROUP_ADD_MEMBER_DEFAULT_LIMIT = 2000;

    /**
     * Like KEY_VERSION_TYPE, this is a mutable static. getCloudSpeedUpEnterpriseDomain and
     * setCloudSpeedUpEnterpriseDomain read it on every call, so a reassignment moves both methods
     * to a different stored value.
     */
    public static String KEY_CLOUD_SPEED_UP_ENTERPRISE_DOMAIN = "KEY_CLOUD_SPEED_UP_ENTERPRISE_DOMAIN";
    public static final String KEY_FLAVOR = "FLAVOR";
    public static final String KEY_ENABLE_WEBVIEW_DEBUG = "webview.debug";
    public static final String KEY_AUDIO_DUMP_MODE = "audio.dump.mode";

    //音频处理
    public static final String KEY_UI_WARNING = "KEY_UI_WARNING";
    /**
     * The audio processing keys are read and written as integers through Profile. The native layer
     * stores them, not SharedPreferencesHelper, so they do not live in the app's preference store.
     */
    public static final String KEY_AUDIO_CHIPAEC = "audio.aec_config";
    public static final String KEY_AUDIO_CHIPAGC = "audio.agc_config";
    public static final String KEY_AUDIO_CHIPANS = "audio.ans_config";
    public static final String KEY_AUDIO_OPENSLES = "audio.opensles_config";
    public static final String KEY_AUDIO_SOURCE = "audio.audiosource_config";

    //音视频质量评估
    public static final String KEY_AUDIO_ARES_SIGNAL_ONEBAR_LIMIT = "netstability.adareslimit_nsignalonebarlimit";
    public static final String KEY_AUDIO_ARES_SIGNAL_TWOBAR_LIMIT = "netstability.adareslimit_nsignaltwobarlimit";
    public static final String KEY_AUDIO_ARES_SIGNAL_THREEBAR_LIMIT = "netstability.adareslimit_nsignalthreebarlimit";
    public static final String KEY_AUDIO_ARES_MOS_ALWAYSHOW_LIMIT = "netstability.adareslimit_mosalwayshowlimit";
    public static final String KEY_AUDIO_ARES_MOS_TIPS_LIMIT = "netstability.adareslimit_mostipslimit";
    public static final String KEY_AUDIO_OPUS_SIGNAL_ONEBAR_LIMIT = "netstability.adopuslimit_nsignalonebarlimit";
    public static final String KEY_AUDIO_OPUS_SIGNAL_TWOBAR_LIMIT = "netstability.adopuslimit_nsignaltwobarlimit";
    public static final String KEY_AUDIO_OPUS_SIGNAL_THREEBAR_LIMIT = "netstability.adopuslimit_nsignalthreebarlimit";
    public static final String KEY_AUDIO_OPUS_MOS_ALWAYSHOW_LIMIT = "netstability.adopuslimit_mosalwayshowlimit";
    public static final String KEY_AUDIO_OPUS_MOS_TIPS_LIMIT = "netstability.adopuslimit_mostipslimit";
    public static final String KEY_AUDIO_OTHER_SIGNAL_ONEBAR_LIMIT = "netstability.adotherlimit_nsignalonebarlimit";
    public static final String KEY_AUDIO_OTHER_SIGNAL_TWOBAR_LIMIT = "netstability.adotherlimit_nsignaltwobarlimit";
    public static final String KEY_AUDIO_OTHER_SIGNAL_THREEBAR_LIMIT = "netstability.adotherlimit_nsignalthreebarlimit";
    public static final String KEY_AUDIO_OTHER_MOS_ALWAYSHOW_LIMIT = "netstability.adotherlimit_mosalwayshowlimit";
    public static final String KEY_AUDIO_OTHER_MOS_TIPS_LIMIT = "netstability.adotherlimit_mostipslimit";
    public static final String KEY_VIDEO_SIGNAL_ONEBAR_LIMIT = "netstability.vdlimit_nsignalonebarlimit";
    public static final String KEY_VIDEO_SIGNAL_TWOBAR_LIMIT = "netstability.vdlimit_nsignaltwobarlimit";
    public static final String KEY_VIDEO_SIGNAL_THREEBAR_LIMIT = "netstability.vdlimit_nsignalthreebarlimit";
    public static final String KEY_SHARE_SIGNAL_ONEBAR_LIMIT = "netstability.vdsharelimit_nsignalonebarlimit";
    public static final String KEY_SHARE_SIGNAL_TWOBAR_LIMIT = "netstability.vdsharelimit_nsignaltwobarlimit";
    public static final String KEY_SHARE_SIGNAL_THREEBAR_LIMIT = "netstability.vdsharelimit_nsignalthreebarlimit";
    public static final String KEY_VIDEO_PACKET_LOSS_PERCENT_LIMIT = "netstability.vdlimit_upacketlosspercent";
    public static final String KEY_VIDEO_AVERAGE_JITTER_LIMIT = "netstability.vdlimit_uaveragejitter";
    public static final String KEY_TALK_ESTABLISH_TIME = "netstability.talkestablishtime";
    public static final String KEY_SHARE_START_TIME = "netstability.sharestarttime";

    public static final String KEY_ENABLE_ANNOTATE_DEBUG = "KEY_ENABLE_ANNOTATE_DEBUG";
    public static final String KEY_ENABLE_SMART_DRAW_DEBUG = "KEY_ENABLE_SMART_DRAW_DEBUG";

    public static final String KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW =
            "KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW";

    public static final String KEY_ENABLE_VIDEO_CONTAINER_USE_SURFACE_VIEW =
            "KEY_ENABLE_VIDEO_CONTAINER_USE_SURFACE_VIEW";
    public static final String KEY_ENABLE_VIDEO_RECORD = "KEY_ENABLE_VIDEO_RECORD";
    public static final String KEY_ENABLE_AUDIO_RECORD = "ENABLE_AUDIO_RECORD";
    public static final String KEY_MEETING_SETTING_INOUT_TIP = "KEY_MEETING_SETTING_INOUT_TIP";

    public static final String KEY_SVC_RESOLUTION_FPS = "KEY_SVC_RESOLUTION_FPS";

    public static final String KEY_CAMERA_STATISTIC = "KEY_CAMERA_STATISTIC";

    public static final String KEY_CAMERA_4K = "KEY_CAMERA_4K";

    public static final String KEY_SVC_ENABLE = "meeting.codec.svc.enable";
    public static final String KEY_SVC_RESOLUTION_AUTO = "KEY_SVC_RESOLUTION_AUTO";

    /**
     * KEY_LOG_ENCRYPT goes through Profile as the strings "1" or "0". KEY_LOG_DEBUG has the same
     * dotted prefix but is a plain boolean in SharedPreferencesHelper. The two therefore live in
     * different stores and are reset in different ways.
     */
    public static final String KEY_LOG_ENCRYPT = "log.encrypt.enable";
    public static final String KEY_LOG_DEBUG = "log.encrypt.debug";
    public static final String KEY_STREAM_DUMP_PATH = "KEY_STREAM_DUMP_PATH";
    public static final String KEY_STREAM_DUMP_ENABLE = "KEY_STREAM_DUMP_ENABLE";
    public static final String KEY_FILE_VIDEO_CAPTURE_ENABLE = "KEY_FILE_VIDEO_CAPTURE_ENABLE";
    public static final String KEY_FILE_VIDEO_CAPTURE_ENABLE_PATH = "KEY_FILE_VIDEO_CAPTURE_ENABLE_PATH";
    public static final String KEY_ThrottleTask_Time = "KEY_ThrottleTask_Time";
    public static final String KEY_ENABLE_DO_NOT_DISTURB = "KEY_ENABLE_DO_NOT_DISTURB";
    public static final String KEY_PRE_SUBSCRIBE_TIME = "KEY_PRE_SUBSCRIBE_TIME";
    public static final String KEY_MAX_SUBSCRIBE_SCORE = "KEY_MAX_SUBSCRIBE_SCORE";
    public static final String KEY_MAX_VIDEO_SQUARE = "KEY_MAX_VIDEO_SQUARE";
    public static final String KEY_CLOSE_CAMERA_AF_DOWN = "KEY_CLOSE_CAMERA_AF_DOWN";
    public static final String KEY_OPEN_7AND7 = "KEY_OPEN_7AND7";
    public static final String KEY_CLOSE_SERVER_4K_LIMIT = "KEY_CLOSE_SERVER_4K_LIMIT";
    public static final String KEY_LOGCAT_ENABLE = "KEY_LOGCAT_ENABLE";
    public static final String KEY_ANNOTATION_ECHO = "KEY_ANNOTATION_ECHO";
    public static final String KEY_MULTI_THREAD_IMPORT = "KEY_MULTI_THREAD_IMPORT";
    public static final String KEY_LOG_FILE_COUNT = "KEY_LOG_FILE_COUNT";
    public static final String KEY_LOG_LEVEL = "KEY_LOG_LEVEL";
    public static final String KEY_LOG_FILE_SIZE = "KEY_LOG_FILE_SIZE";
    public static final String KEY_MEMORY_SET_PARAMS_LIMIT = "KEY_MEMORY_SET_PARAMS_LIMIT";
    public static final String KEY_MEMORY_SET_PARAMS_CYCLE = "KEY_MEMORY_SET_PARAMS_CYCLE";
    public static final String KEY_MEMORY_FLOATING_ENABLE = "KEY_MEMORY_FLOATING_ENABLE";

    public static final String KEY_DEEP_MEETING_MODE = "KEY_DEEP_MEETING_MODE";
    public static final String KEY_MAIN_FULL_CAMERA = "KEY_MAIN_FULL_CAMERA";

    public static final String KEY_PROJECTION_DOUBLE_SCREEN_EXPAND_MODE = "KEY_PROJECTION_DOUBLE_SCREEN_EXPAND_MODE";
    public static final String KEY_DEFAULT_RENDER_FPS = "KEY_DEFAULT_RENDER_FPS";
    public static final String KEY_CRASH_DETECT_ENABLE = "KEY_CRASH_DETECT_ENABLE";

    public static final String KEY_START_BLUR = "KEY_START_BLUR";
    public static final String KEY_START_BLUR_COVER_IMAGE = "KEY_START_BLUR_COVER_IMAGE";
    public static final String KEY_VIDEO_EFX_INIT_CONFIG = "video.efx.config_file";
    public static final String KEY_VIDEO_HARDWARE_DECODE = "video.hardware.decode.enable";
    public static final String KEY_VIDEO_HARDWARE_ENCODE = "video.hardware.encode.enable";
    public static final String KEY_MEETING_LOCAL_MSS_ENABLE = "meeting.local_mss.enable";
    public static final String KEY_ACCOUNT_CREDENTIAL_EXPIRED_TIME = "account.credential_expired_time";

    /**
     * Assigned only inside the synchronized getInstance, which locks on the class object, so
     * concurrent first calls cannot create two instances.
     */
    private static SettingsManager mInstance;
    /**
     * This list is a CopyOnWriteArrayList, so postSettingEvent's main-thread loop walks a
     * snapshot. Calls to addSettingEvent or removeSettingEvent from other threads during a
     * dispatch take effect on the next post and never throw ConcurrentModificationException.
     */
    private List<ISettingEvent> mSettingEvents = new CopyOnWriteArrayList<>();
    /**
     * Cache for getLocation. setLocation writes only here, never to preferences, so a value set in
     * one process is gone after restart and getLocation falls back to the stored region.
     */
    private String mLocation;
    /**
     * Held in memory only and null until setDefaultLoginServerAddress is called. The same holds
     * for mFlavor and mUUID until their setters or the first getUUID read.
     */
    private String mDefaultLoginAddress;
    private String mUUID;
    private String mFlavor;
    /**
     * Kept only in memory, like the fields after it. setYtmsVersion must run again in each
     * process, or getYtmsVersion returns this initial string.
     */
    private String mYtmsVersion = "1.0.0-alpha+develop";
    /**
     * Not persisted, so the "show again" choice for the anti-fraud prompt resets to true in every
     * new process, unlike KEY_PREVENT_DEFRAUD, which is stored.
     */
    private boolean mShowAgain = true;
    /**
     * These two flags cache KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW and
     * KEY_ENABLE_VIDEO_CONTAINER_USE_SURFACE_VIEW. They stay false until initialize() loads them,
     * so a read before initialize ignores a stored true.
     */
    private boolean mIsShareAnnotateUseSurfaceView = false;
    private boolean mIsVideoContainerUseSurfaceView = false;
    private boolean mEnableCaptureBlur = false;
    private boolean accelerate = false;
    private boolean isDebugFocusMode = false;
    /**
     * This dispatcher is the channel for ISettingsListener callbacks. Notifications through it run
     * synchronously on the thread of the setter that triggers them, such as setChatShowMode and
     * setDefaultRenderFps.
     */
    private final SettingsDispatcher mDispatcher = new SettingsDispatcher();
    private SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance();
    /**
     * Bound to the main looper, so constructing it from any thread works. Each Runnable posted by
     * postSettingEvent runs later on the main thread, never inline.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SettingsManager() {
    }

    /**
     * Lazy singleton. The method is synchronized on the class, so every call takes the lock,
     * including those made after the instance exists.
     */
    public synchronized static SettingsManager getInstance() {
        if (mInstance == null) {
            mInstance = new SettingsManager();
        }
        return mInstance;
    }

    @Override
    public void addSettingsListener(ISettingsListener listener) {
        // Listeners registered here are notified through SettingsDispatcher. They are separate
        // from the ISettingEvent observers kept by addSettingEvent, so a change announced on one
        // channel is not seen by the other.
        mDispatcher.addSettingsListener(listener);
    }

    @Override
    public void removeSettingsListener(ISettingsListener listener) {
        mDispatcher.removeSettingsListener(listener);
    }

    @Override
    public void initialize() {

        // Sets the upgrade marker to true the first time it is found false or absent. After that
        // the branch is skipped on every later initialize, and the stored value stays true.
        if (!mHelper.getBoolean(KEY_V3X_TO_V40_UPGRADE, false)) {
            mHelper.putBoolean(KEY_V3X_TO_V40_UPGRADE, true);
        }
        // Loads the surface-view caches. enableShareAnnotateUseSurfaceView and
        // enableVideoContainerUseSurfaceView return these fields without touching preferences, so
        // initialize must run before their first read.
        mIsShareAnnotateUseSurfaceView = mHelper.getBoolean(KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW, false);
        mIsVideoContainerUseSurfaceView = mHelper.getBoolean(KEY_ENABLE_VIDEO_CONTAINER_USE_SURFACE_VIEW, false);
    }

    @Override
    public void uninitialize() {

    }

    @Override
    public String getUUID() {
        // The first non-empty read is cached. setUUID writes to preferences and to this cache, so
        // later setUUID calls are seen by this method.
        if (TextUtils.isEmpty(mUUID)) {
            mUUID = mHelper.getString(KEY_GRUU, "");
        }
        YLog.i(TAG, "getUUID " + mUUID);
        return mUUID;
    }

    @Override
    public void setUUID(String uuid) {
        mHelper.putString(KEY_GRUU, uuid);
        mUUID = uuid;
    }

    @Override
    public void setDefaultLoginServerAddress(String address) {
        // Not persisted. getDefaultLoginServerAddress returns null until this runs in the current
        // process.
        this.mDefaultLoginAddress = address;
    }

    @Override
    public String getDefaultLoginServerAddress() {
        return mDefaultLoginAddress;
    }

    @Override
    public String getLoginProxyAddress() {
        return mHelper.getString(KEY_LOGIN_PROXY);
    }

    @Override
    public void setLoginProxyAddress(String proxyAddress) {
        mHelper.putString(KEY_LOGIN_PROXY, proxyAddress);
    }

    @Override
    public boolean isLoginYms() {
        return mHelper.getBoolean(KEY_LOGIN_YMS, false);
    }

    @Override
    public void setLoginYms(boolean yms) {
        mHelper.putBoolean(KEY_LOGIN_YMS, yms);
    }

    @Override
    public boolean getProxyEnable() {
        // This is a synchronous native query. Any bizCode other than the success code yields
        // false, so a failed query looks the same as a disabled proxy.
        Response<Boolean> response = NetworkUtility.getProxyEnable();
        YLog.i(TAG, "getProxyEnable: bizCode=" + response.getBizCode());
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            boolean result = response.getData();
            YLog.i(TAG, "getProxyEnable:" + result);
            return result;
        }
        return false;
    }

    @Override
    public boolean setProxyEnable(boolean enable) {
        // The return value is true only when the native call reports the success code. The caller
        // gets no other detail, but the code is logged.
        Response response = NetworkUtility.setProxyEnable(enable);
        YLog.i(TAG, "setProxyEnable:" + enable + " bizCode=" + response.getBizCode());
        return response.getBizCode() == BIZCODE_SUCCESS;
    }

    @Override
    public boolean setProxyConfig(ProxyConfigEntity proxyConfigEntity) {
        // The entity is converted to the native ProxyConfig by ModelUtils.convert before the call.
        // Success is reported as a boolean from the returned bizCode.
        Response response = NetworkUtility.setProxyConfig(ModelUtils.convert(proxyConfigEntity));
        YLog.i(TAG, "setProxyConfig:" + proxyConfigEntity + " bizCode=" + response.getBizCode());
        return response.getBizCode() == BIZCODE_SUCCESS;
    }

    @Override
    public ProxyConfigEntity getProxyConfig() {
        // On failure this returns a freshly constructed ProxyConfigEntity rather than null, so
        // callers always receive an object. The object holds whatever defaults its constructor
        // sets.
        Response<ProxyConfig> response = NetworkUtility.getProxyConfig();
        YLog.i(TAG, "getProxyConfig: bizCode=" + response.getBizCode());
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            ProxyConfig config = response.getData();
            return ModelUtils.convert(config);
        }
        return new ProxyConfigEntity();
    }

    @Override
    public void checkProxyConnection(ProxyConfigEntity proxyConfigEntity, CallBack<Void, Integer> callBack) {
        // The native result arrives on the SDK's thread and is re-posted to the UI thread. The
        // callback is invoked there only if callBack is non-null, its releasable is non-null and
        // not released. A callback without a releasable therefore gets no result here, unlike
        // getRoomsHardwareConfig.
        NetworkUtility.checkProxyConnection(ModelUtils.convert(proxyConfigEntity), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "checkProxyConnection onSuccess");
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The release check runs inside the Runnable on the UI thread. A callback
                        // released between the native reply and the UI post is therefore skipped.
                        if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                            callBack.onSuccess(null);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(TAG, "checkProxyConnection onFailure bizCode:" + bizCode);
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                            callBack.onFailure(bizCode);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLoginProxyPort() {
        // Stored separately from the proxy address. The default is 0 when no port has been saved.
        return mHelper.getInt(KEY_LOGIN_PROXY_PORT, 0);
    }

    @Override
    public void setLoginProxyPort(int port) {
        mHelper.putInt(KEY_LOGIN_PROXY_PORT, port);
    }

    @Override
    public boolean getShowFocusNew() {
        return mHelper.getBoolean(KEY_SHOW_NEW_TAG, true);
    }

    @Override
    public void setShowFocusNew(boolean show) {
        mHelper.putBoolean(KEY_SHOW_NEW_TAG, show);
    }

    @Override
    public boolean getFaceFocusEnable() {
        return mHelper.getBoolean(KEY_ENABLE_FACE_FOCUS, true);
    }

    @Override
    public void setFaceFocusEnable(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_FACE_FOCUS, enable);
    }

    @Override
    public boolean enableTrafficNotice() {
        return mHelper.getBoolean(KEY_TRAFFIC_REMIND, false);
    }

    @Override
    public void setTrafficNotice(boolean enable) {
        mHelper.putBoolean(KEY_TRAFFIC_REMIND, enable);
    }

    @Override
    public boolean getSmartGalleryEnable() {
        return mHelper.getBoolean(KEY_ENABLE_SMART_GALLERY, false);
    }

    @Override
    public int getAutoUpgradeTime() {
        // The default is 10 * 60 * 1000 = 600000 when nothing has been stored through
        // setAutoUpgradeTime.
        return mHelper.getInt(KEY_AUTO_UPGRADE_TIMER, 10 * 60 * 1000);
    }

    @Override
    public String getAppScheme() {
        // The key here is a literal string with no constant, and this class has no setter for it.
        // It returns the stored value or the given default.
        return mHelper.getString("APP_SCHEME", "ymeeting");
    }

    @Override
    public void setSmartGalleryEnable(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_SMART_GALLERY, enable);
    }

    @Override
    public void setAutoUpgradeTime(int time) {
        mHelper.putInt(KEY_AUTO_UPGRADE_TIMER, time);
    }

    @Override
    public String getPictureSavePath() {
        // Builds the path by joining the external storage root, a slash and SettingConfig's photo
        // path. It creates no directory.
        return Environment.getExternalStorageDirectory() + "/" + SettingConfig.getSavePhotoPath();
    }

    @Override
    public boolean isAutoHideContrlBar() {
        // The stored value wins when present. Only the default differs: false for hook builds and
        // true for all others.
        if(BuildConfigInfo.getInstance().isHook()){
            return mHelper.getBoolean(KEY_AUTO_HIDE_CONTRLBAR, false);
        }else {
            return mHelper.getBoolean(KEY_AUTO_HIDE_CONTRLBAR, true);
        }
    }

    @Override
    public boolean setAutoHideContrlBar(boolean autoHide) {
        return mHelper.putBoolean(KEY_AUTO_HIDE_CONTRLBAR, autoHide);
    }

    @Override
    public int getChatShowMode() {
        // Delegates to SettingConfig rather than the KEY_CHAT_SHOW_MODE_STR preference, so that
        // constant plays no part in this value.
        int mode = SettingConfig.getChatNoticeType();
        YLog.i(TAG, "getChatShowMode：" + mode);
        return mode;
    }

    @Override
    public void setChatShowMode(int chatShowMode) {
        SettingConfig.setChatNoticeType(chatShowMode);
        YLog.i(TAG, "setChatShowMode：" + chatShowMode);
        // Listeners are told after SettingConfig has been written, and synchronously on the
        // calling thread. A listener that reads getChatShowMode therefore sees the new mode.
        mDispatcher.onChatShowModeChange(chatShowMode);
    }


    @Override
    public boolean isDisplayPipSmallWindow() {
        return mHelper.getBoolean(KEY_DISPLAY_PIP_SMALL_WINDOW, true);
    }

    @Override
    public boolean isShareMoveTaskToBack() {
        return SettingConfig.isShareMoveTaskToBack();
    }

    @Override
    public void setShareMoveTaskToBack(boolean move) {
        SettingConfig.setShareMoveTaskToBack(move);
    }

    @Override
    public boolean isShowShareFloatButton() {
        return SettingConfig.isShowShareFloatButton();
    }

    @Override
    public void setShowShareFloatButton(boolean show) {
        SettingConfig.setShowShareFloatButton(show);
    }

    @Override
    public boolean setDisplayPipSmallWindow(boolean display) {
        return mHelper.putBoolean(KEY_DISPLAY_PIP_SMALL_WINDOW, display);
    }

    @Override
    public boolean isOpenMicView() {
        return mHelper.getBoolean(KEY_OPEN_MIC_VIEW, true);
    }

    @Override
    public boolean setOpenMicView(boolean isOpenSatus) {
        return mHelper.putBoolean(KEY_OPEN_MIC_VIEW, isOpenSatus);
    }

    @Override
    public boolean isNoiceBlock() {
        return mHelper.getBoolean(KEY_NOICE_BLOCK, true);
    }

    @Override
    public void setNoiceBlock(boolean noice) {
        mHelper.putBoolean(KEY_NOICE_BLOCK, noice);
    }

    @Override
    public int getVolumn() {
        // Each output route keeps its own stored volume. Volumn, Bluetooth and wired headset
        // default to 50, the earpiece default depends on the device model, and the speakerphone
        // default is 90.
        return mHelper.getInt(KEY_VOLUMN, 50);
    }

    @Override
    public void setVolumn(int volumn) {
        mHelper.putInt(KEY_VOLUMN, volumn);
    }

    @Override
    public int getBluetoothVolume() {
        return mHelper.getInt(KEY_BLUETOOTH_VOLUME, 50);
    }

    @Override
    public void setBluetoothVolume(int volume) {
        mHelper.putInt(KEY_BLUETOOTH_VOLUME, volume);
    }

    @Override
    public int getWiredHeadsetVolume() {
        return mHelper.getInt(KEY_WIRED_HEADSET_VOLUME, 50);
    }

    @Override
    public void setWiredHeadsetVolume(int volume) {
        mHelper.putInt(KEY_WIRED_HEADSET_VOLUME, volume);
    }

    @Override
    public int getEarpieceVolume() {
        // When nothing is stored, the default comes from getEarpieceVolumeDefault. That gives 75
        // on two listed models and 50 otherwise. A stored value always overrides this model
        // default.
        return mHelper.getInt(KEY_EARPIECE_VOLUME, getEarpieceVolumeDefault());
    }

    @Override
    public void setEarpieceVolume(int volume) {
        mHelper.putInt(KEY_EARPIECE_VOLUME, volume);
    }

    // Some device models get a louder default earpiece volume
    private int getEarpieceVolumeDefault() {
        switch (Build.MODEL) {
            case "Redmi Note 7":
            case "Redmi 5 Plus":
                return 75;
            default:
                return 50;
        }
    }

    @Override
    public int getSpeakerPhoneVolume() {
        return mHelper.getInt(KEY_SPEAKERPHONE_VOLUME, 90);
    }

    @Override
    public void setSpeakerPhoneVolume(int volume) {
        mHelper.putInt(KEY_SPEAKERPHONE_VOLUME, volume);
    }

    @Override
    public VideoQuality getVideoQuality() {
        // The enum ordinal is stored, not its name, so reordering VideoQuality's constants changes
        // what existing stored numbers mean. Any stored number that matches none of SMOOTH, HD or
        // AUTO also returns SMOOTH.
        int videoQuality = mHelper.getInt(KEY_VIDEO_QUALITY, VideoQuality.SMOOTH.ordinal());
        int ordinal = VideoQuality.SMOOTH.ordinal();
        if (videoQuality == ordinal) {
            return VideoQuality.SMOOTH;
        }
        ordinal = VideoQuality.HD.ordinal();
        if (videoQuality == ordinal) {
            return VideoQuality.HD;
        }
        ordinal = VideoQuality.AUTO.ordinal();
        if (videoQuality == ordinal) {
            return VideoQuality.AUTO;
        }
        return VideoQuality.SMOOTH;
    }

    @Override
    public void setVideoQuality(VideoQuality videoQuality) {
        // This writes videoQuality.ordinal(), the same encoding getVideoQuality decodes. A null
        // argument throws NullPointerException before anything is stored.
        mHelper.putInt(KEY_VIDEO_QUALITY, videoQuality.ordinal());
    }

    @Override
    public String getYtmsServerAddress() {
        return mHelper.getString(KEY_YTMS_SERVER_ADDRESS, "");
    }

    @Override
    public void setYtmsServerAddress(String address) {
        mHelper.putString(KEY_YTMS_SERVER_ADDRESS, address);
    }

    @Override
    public List<String> getPropertyTagList() {
        // An empty or absent value gives a new empty list. Otherwise the stored comma-joined
        // string is split back into tags.
        String propertyTag = mHelper.getString(KEY_PROPERTY_TAG, "");
        if (TextUtils.isEmpty(propertyTag)) {
            return new ArrayList<>();
        }

        List<String> strings = new ArrayList<>();
        // String.split drops trailing empty pieces. For example, "a,,b," gives ["a", "", "b"]. A
        // tag that contains a comma comes back as two tags.
        String[] allArr = propertyTag.split(",");
        for (String str : allArr) {
            strings.add(str);
        }
        return strings;
    }

    @Override
    public String getPropertyTagString() {
        return mHelper.getString(KEY_PROPERTY_TAG, "");
    }

    @Override
    public void savePropertyTagList(List<String> strings) {
        // Joins the tags with commas and no surrounding spaces, so ["x", "y"] is stored as "x,y".
        // An empty list stores "", which getPropertyTagList reads back as an empty list. A null
        // list throws NullPointerException from the loop.
        StringBuffer sb = new StringBuffer();

        boolean first = true;
        for (String str : strings) {
            if (first) {
                sb.append(str);
                first = false;
            } else {
                sb.append(",").append(str);
            }
        }
        mHelper.putString(KEY_PROPERTY_TAG, sb.toString());
    }

    @Override
    public void setUpgradeChannel(UpgradeChannel channel) {
        // Stored by the channel's getName(). getUpgradeChannel matches on that name, so changing a
        // channel's name strands values saved under the old one.
        mHelper.putString(KEY_UPGRADE_CHANNEL, channel.getName());
    }

    @Override
    public UpgradeChannel getUpgradeChannel() {
        // The default is the name of STABLE, so a missing key gives STABLE. A stored name that
        // matches none of STABLE, FASTER or INSIDERS falls through all three branches.
        String channelName = mHelper.getString(KEY_UPGRADE_CHANNEL, UpgradeChannel.STABLE.getName());

        if (UpgradeChannel.STABLE.getName().equals(channelName)) {
            return UpgradeChannel.STABLE;
        } else if (UpgradeChannel.FASTER.getName().equals(channelName)) {
            return UpgradeChannel.FASTER;
        } else if (UpgradeChannel.INSIDERS.getName().equals(channelName)) {
            return UpgradeChannel.INSIDERS;
        }

        // Reached only for an unrecognised stored channel name, so callers must handle a null
        // result.
        return null;
    }

    @Override
    public void setWorkDir(String path) {
        mHelper.putString(KEY_WORK_DIR, path);
    }

    @Override
    public String getWorkDir() {
        // The default is the app's internal files directory. getFeedbackAttachedFilePaths builds
        // its crash-log and screenshot paths on this value.
        return mHelper.getString(KEY_WORK_DIR, AppWrapper.getApp().getFilesDir().getAbsolutePath());
    }

    @Override
    public String getNickName() {
        // Build.MODEL is both the default and the fallback for a stored empty string. Saving ""
        // through setNickName therefore still reads back as the device model.
        String nickName = mHelper.getString(KEY_NICK_NAME, Build.MODEL);
        if (TextUtils.isEmpty(nickName)) {
            return Build.MODEL;
        }
        return nickName;
    }

    @Override
    public void setNickName(String nickName) {
        mHelper.putString(KEY_NICK_NAME, nickName);
    }

    @Override
    public void setH5ServerAddressConfig(String address) {
        mHelper.putString(KEY_H5_SERVER_ADDRESS, address);
    }

    @Override
    public String getH5ServerAddressConfig() {
        return mHelper.getString(KEY_H5_SERVER_ADDRESS,"");
    }

    @Override
    public void setEnterpriseLoginDomain(String config) {
        mHelper.putString(KEY_ENTERPRISE_LOGIN_DOMAIN, config);
    }

    @Override
    public String getEnterpriseLoginDomain() {
        //get the enterpriseLogin by build flavor.
        if(BuildConfigInfo.getInstance().isDefault() || BuildConfigInfo.getInstance().isGoogle()) {
            return mHelper.getString(KEY_ENTERPRISE_LOGIN_DOMAIN, ".cloud-service.example");
        }else{
            return mHelper.getString(KEY_ENTERPRISE_LOGIN_DOMAIN, ".meeting-cloud.example");
        }
    }

    @Override
    public String getH5ServerAddressConfigWithHttp() {
        // Returns null, not an empty string, when no H5 address is stored. Callers must check for
        // null before using the result.
        String url = mHelper.getString(KEY_H5_SERVER_ADDRESS);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // contains() matches "/mobile" anywhere in the address. For example, "host" becomes
        // "host/mobile" before StringUtils.getUrlWithHttp, while "host/mobile/x" is passed as it
        // is.
        if (url.contains("/mobile")) {
            return StringUtils.getUrlWithHttp(url);
        }
        return StringUtils.getUrlWithHttp(url + "/mobile");
    }

    @Override
    public String getFlavor() {
        return mFlavor;
    }

    @Override
    public void setFlavor(String flavor) {
        this.mFlavor = flavor;
    }

    @Override
    public void setLiveFaceFrameEnable(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_LIVE_FACE_FRAME, enable);
    }

    @Override
    public boolean getLiveFaceFrameEnable() {
        return mHelper.getBoolean(KEY_ENABLE_LIVE_FACE_FRAME, false);
    }

    @Override
    public void setVideoFrameEventLogInterval(long interval) {
        mHelper.putLong(KEY_VIDEO_FRAME_EVENT_LOG_INTERVAL, interval);
    }

    @Override
    public long getVideoFrameEventLogInterval() {
        return mHelper.getLong(KEY_VIDEO_FRAME_EVENT_LOG_INTERVAL, 4000);
    }

    @Override
    public boolean enableVideoRecord() {
        return mHelper.getBoolean(KEY_ENABLE_VIDEO_RECORD, false);
    }

    @Override
    public void setEnableVideoRecord(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_VIDEO_RECORD, enable);
    }

    @Override
    public boolean enableAutoPickComing() {
        return  SettingConfig.isAutoPickUp();
    }

    @Override
    public void setEnableAutoPickComing(boolean enable) {
        SettingConfig.setAutoPickUp(enable);
    }

    @Override
    public boolean enableShareAnnotateUseSurfaceView() {
        // Returns the cached field, not preferences, so the result reflects initialize() or the
        // latest setter in this process.
        return mIsShareAnnotateUseSurfaceView;
    }

    @Override
    public void setShareAnnotateUseSurfaceView(boolean enable) {
        // The cache is updated before the preference write. The getter then sees the new value at
        // once, even before the helper has persisted it.
        mIsShareAnnotateUseSurfaceView = enable;
        mHelper.putBoolean(KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW, enable);
    }

    @Override
    public boolean enableVideoContainerUseSurfaceView() {
        return mIsVideoContainerUseSurfaceView;
    }

    @Override
    public void setVideoContainerUseSurfaceView(boolean enable) {
        mIsVideoContainerUseSurfaceView = enable;
        mHelper.putBoolean(KEY_ENABLE_VIDEO_CONTAINER_USE_SURFACE_VIEW, enable);
    }

    @Override
    public void setEnableAnnotateDebug(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_ANNOTATE_DEBUG, enable);
    }

    @Override
    public boolean enableAnnotateDebug() {
        return mHelper.getBoolean(KEY_ENABLE_ANNOTATE_DEBUG, false);
    }

    @Override
    public void setEnableSmartDrawInSunia(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_SMART_DRAW_DEBUG, enable);
    }

    @Override
    public boolean enableSmartDrawInSunia() {
        return mHelper.getBoolean(KEY_ENABLE_SMART_DRAW_DEBUG, false);
    }

    @Override
    public boolean enableTouchEventLevels() {
        return mHelper.getBoolean(KEY_ENABLE_TOUCH_EVENT_LEVELS, true);
    }

    @Override
    public void setEnableTouchEventLevels(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_TOUCH_EVENT_LEVELS, enable);
    }

    @Override
    public void setAudioIncentiveShowSelf(boolean isShowLocal) {
        mHelper.putBoolean(KEY_MEETING_SPEAKER_LOCAL, isShowLocal);
    }

    @Override
    public boolean getAudioIncentiveShowSelf() {
        return mHelper.getBoolean(KEY_MEETING_SPEAKER_LOCAL);
    }

    @Override
    public void setFirstShareAndBroadcastGuide(boolean isFirstDis) {
        mHelper.putBoolean(KEY_FIRST_SHOW_SHARE_AND_BROADCAST_GUIDE, isFirstDis);
    }

    @Override
    public boolean isFirstShareAndBroadcastGuide() {
        // Defaults to true, so the guide counts as not yet shown until
        // setFirstShareAndBroadcastGuide(false) is stored.
        return mHelper.getBoolean(KEY_FIRST_SHOW_SHARE_AND_BROADCAST_GUIDE, true);
    }

    @Override
    public void setWhiteboardSurfaceView(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_WHITEBOARD_SURFACE_VIEW, enable);
    }

    @Override
    public boolean enableWhiteboardSurfaceView() {
        return mHelper.getBoolean(KEY_ENABLE_WHITEBOARD_SURFACE_VIEW, true);
    }

    @Override
    public void setAudioConfigMd5(String md5) {
        mHelper.putString(KEY_AUDIO_CONFIGURATION_MD5, md5);
    }

    @Override
    public String getAudioConfigMd5() {
        return mHelper.getString(KEY_AUDIO_CONFIGURATION_MD5, "");
    }

    @Override
    public void setYtmsVersion(String version) {
        this.mYtmsVersion = version;
    }

    @Override
    public String getYtmsVersion() {
        return mYtmsVersion;
    }

    private int getProfileIntValue(String profileName, int defaultValue) {
        // Returns the Profile integer when the bizCode is the success code, and defaultValue for
        // any other code. A failed read therefore looks like an unset key.
        Response<Integer> response = Profile.getIntProfile(profileName);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            return response.getData();
        }
        return defaultValue;
    }

    private void setProfileIntValue(String profileName, int value) {
        // A failed write is only logged at error level. Nothing is thrown and nothing is returned,
        // so callers cannot tell that the value was not stored.
        Response response = Profile.setIntProfile(profileName, value);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            return;
        }
        YLog.e(TAG, "setProfileIntValue: failure key=" + profileName + " bizCode=" + response.getBizCode());
    }

    private void setProfileStringValue(String profileName, String value) {
        Response response = Profile.setStringProfile(profileName, value);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            return;
        }
        YLog.e(TAG, "setProfileStringValue: failure key=" + profileName + " bizCode=" + response.getBizCode());
    }

    /**
     * Like getProfileIntValue, this reads a string and returns defaultValue for any non-success
     * bizCode. The getters that turn "1"/"0" strings into booleans rely on it.
     */
    private String getProfileStrValue(String profileName, String defaultValue) {
        Response<String> response = Profile.getStringProfile(profileName);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            return response.getData();
        }
        return defaultValue;
    }

    @Override
    public boolean isResolutionFpsOpen() {
        // Uses Response.isSuccess() and Boolean.TRUE.equals. A failed read, a null data value and
        // false all give false.
        Response<Boolean> response = Profile.getBoolProfile(KEY_SVC_RESOLUTION_FPS);
        if (response.isSuccess()) {
            return Boolean.TRUE.equals(response.getData());
        }
        return false;
    }

    @Override
    public void setResolutionFpsOpen(boolean enable) {
        // The Response of this write is discarded, so a failed write is silent and the next read
        // falls back to false.
        Profile.setBoolProfile(KEY_SVC_RESOLUTION_FPS, enable);
    }

    @Override
    public boolean isCameraStatisticOpen() {
        return mHelper.getBoolean(KEY_CAMERA_STATISTIC, false);
    }

    @Override
    public void setCameraStatisticOpen(boolean enable) {
        mHelper.putBoolean(KEY_CAMERA_STATISTIC, enable);
    }

    @Override
    public boolean getSvcModeEnable() {
        // The value is stored as the string "1" or "0". Because the default is "1", a missing key
        // or a failed read counts as enabled. Any stored string other than "1" counts as disabled.
        return "1".equals(getProfileStrValue(KEY_SVC_ENABLE, "1"));
    }

    @Override
    public void setSvcModeEnable(boolean enable) {
        // Writes the same "1"/"0" encoding that getSvcModeEnable compares against. The Response is
        // not checked.
        Profile.setStringProfile(KEY_SVC_ENABLE, enable ? "1" : "0");
    }

    @Override
    public boolean getSvcResolutionEnable() {
        return mHelper.getBoolean(KEY_SVC_RESOLUTION_AUTO, true);
    }

    @Override
    public void setSvcResolutionEnable(boolean enable) {
        mHelper.putBoolean(KEY_SVC_RESOLUTION_AUTO, enable);
    }

    @Override
    public boolean getLogEncrypt() {
        // Same string encoding as the SVC flag, but the default is "0". A missing key or a failed
        // read therefore leaves log encryption off.
        return "1".equals(getProfileStrValue(KEY_LOG_ENCRYPT, "0"));
    }

    @Override
    public void setLogEncrypt(boolean enable) {
        Profile.setStringProfile(KEY_LOG_ENCRYPT, enable ? "1" : "0");
    }

    @Override
    public boolean getEnableLogDebug() {
        return mHelper.getBoolean(KEY_LOG_DEBUG, false);
    }

    @Override
    public void setEnableLogDebug(boolean enable) {
        mHelper.putBoolean(KEY_LOG_DEBUG, enable);
    }

    @Override
    public int getShareVideoQualityMode() {
        int qualityMode = mHelper.getInt(KEY_SHARE_VIDEO_QUALITY_MODE, 0);
        YLog.i(TAG, "getShareVideoQualityMode: " + qualityMode);
        return qualityMode;
    }

    @Override
    public void setShareVideoQualityMode(int qualityMode) {
        mHelper.putInt(KEY_SHARE_VIDEO_QUALITY_MODE, qualityMode);
        YLog.i(TAG, "setShareVideoQualityMode qualityMode: " + qualityMode);
    }

    @Override
    public void setWeixinAppId(String appId) {
        mHelper.putString(KEY_WEIXIN_APPID, appId);
    }

    @Override
    public String getWeixinAppId() {
        return mHelper.getString(KEY_WEIXIN_APPID,"YOUR_WEIXIN_APP_ID");
    }

    @Override
    public void setInputPartyDomainOrNumber(String inputDomainOrNumber) {
        mHelper.putString(KEY_LAST_ENTERPRISE_DOMAIN, inputDomainOrNumber);
    }

    @Override
    public String getInputPartyDomainOrNumber() {
        return mHelper.getString(KEY_LAST_ENTERPRISE_DOMAIN);
    }

    @Override
    public boolean isShowInnerFeedbackView() {
        return mHelper.getBoolean(KEY_SHOW_INNER_FEEDBACK_VIEW, false);
    }

    @Override
    public void setShowInnerFeedbackView(boolean show) {
        mHelper.putBoolean(KEY_SHOW_INNER_FEEDBACK_VIEW, show);
    }

    @Override
    public boolean isShowCallDebugInfo() {
        return mHelper.getBoolean(KEY_SHOW_CALL_DEBUG_INFO, false);
    }

    @Override
    public void setVersionCode(int versionCode) {
        mHelper.putInt(SettingsManager.KEY_VERSION_CODE, versionCode);
    }

    @Override
    public void setShowCallDebugInfo(boolean show) {
        mHelper.putBoolean(KEY_SHOW_CALL_DEBUG_INFO, show);
    }

    @Override
    public String getEfxConfigJsonName() {
        // The fallback is the four-character string "null", not a Java null. Callers comparing
        // with null will not detect a missing or failed value.
        return getProfileStrValue(KEY_VIDEO_EFX_INIT_CONFIG, "null");
    }

    @Override
    public void setEfxConfigJsonName(String jsonName) {
        setProfileStringValue(KEY_VIDEO_EFX_INIT_CONFIG, jsonName);
    }

    @Override
    public void enableMirror(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_MIRROR, enable);
    }

    @Override
    public boolean isEnableMirror() {
        return mHelper.getBoolean(KEY_ENABLE_MIRROR, true);
    }

    @Override
    public boolean isConfJoinAndLeftNotifyEnable() {
        // Join-and-leave notifications are stored under KEY_ENABLE_TELEVISION_MODE.
        // setConfJoinAndLeftNotifyEnable writes that same key, so the two methods form a pair
        // despite the constant's name.
        return mHelper.getBoolean(KEY_ENABLE_TELEVISION_MODE, false);
    }

    @Override
    public boolean isEnableCaptureBlur() {
        // Reads the preference directly under KEY_START_BLUR, and setEnableCaptureBlur writes it
        // directly. No in-memory field is involved in either method.
        return mHelper.getBoolean(KEY_START_BLUR, false);
    }

    @Override
    public void setEnableCaptureBlur(boolean enable) {
        mHelper.putBoolean(KEY_START_BLUR, enable);
    }

    @Override
    public void setConfJoinAndLeftNotifyEnable(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_TELEVISION_MODE, enable);
    }

    @Override
    public boolean isEnableBlurCoverImage() {
        return mHelper.getBoolean(KEY_START_BLUR_COVER_IMAGE, true);
    }

    @Override
    public void setEnableBlurCoverImage(boolean enable) {
        mHelper.putBoolean(KEY_START_BLUR_COVER_IMAGE, enable);
    }

    @Override
    public int getVersionCode() {
        return mHelper.getInt(SettingsManager.KEY_VERSION_CODE, 0);
    }

    @Override
    public boolean isVideoDial() {
        return mHelper.getBoolean(SettingsManager.KEY_IS_VIDEO_DIAL, false);
    }

    @Override
    public void setVideoDial(boolean isVideoDial) {
        mHelper.putBoolean(SettingsManager.KEY_IS_VIDEO_DIAL, isVideoDial);
    }

    @Override
    public Map<String, String> getFeedbackAttachedFilePaths() {
        Map val = new LinkedHashMap();
        // A LinkedHashMap keeps insertion order, so callers iterating it see the crash log first
        // and the device-info directory last. Each key is a file or directory path, and each value
        // is the label attached to it.
        val.put(getWorkDir() + "/log/crash/AppCrash.log", "app_crash");
        // Only the screenshot location depends on the build. The other entries are the same for
        // every build.
        if (BuildConfigInfo.getInstance().isYunCe()) {
            //云测环境的截图文件存放在另一个目录下
            val.put("/sdcard/MeetingClient/screenshots", "screen_shots");
        } else {
            val.put(getWorkDir() + "/screenshots", "screen_shots");
        }
        val.put(AppWrapper.getApp().getFilesDir() + "/aqua-whiteboard/log", "aqua_whiteboard");
        val.put(AppWrapper.getApp().getFilesDir() + "/aqua-service/log", "aqua_service");
        val.put(AppWrapper.getApp().getFilesDir() + "/ylcrashdetect", "ylcrashdetect");

        // Building the map has side effects. Each call creates the cache log directory and
        // rewrites DeviceInfo.txt in it with the custom id and app mode, so the file is fresh when
        // the directory is attached.
        String path = AppWrapper.getApp().getCacheDir() + "/log/";
        FileUtils.mkdirs(path);
        Map value = new HashMap();
        value.put("Custom Id", BuildConfigInfo.getInstance().getCustomId());
        value.put("App Mode", NativeInit.getAppMode());
        ApkUtil.writeDeviceInfoToFile(AppWrapper.getApp(), value, path + "DeviceInfo.txt");
        // The key is the whole cache log directory, not the single DeviceInfo.txt file, so
        // anything else written to that directory is included too.
        val.put(path, "aqua_version");
        return val;
    }

    @Override
    public boolean isYmsVersion() {
        return mHelper.getBoolean(KEY_VERSION_TYPE, false);
    }

    @Override
    public boolean isSupportRetryAutoLogin() {
        return AccountConfig.isSupportRetryAutoLogin() ;
    }

    @Override
    public String getCloudSpeedUpEnterpriseDomain() {
        return mHelper.getString(KEY_CLOUD_SPEED_UP_ENTERPRISE_DOMAIN, "");
    }

    @Override
    public void setCloudSpeedUpEnterpriseDomain(String domain) {
        mHelper.putString(KEY_CLOUD_SPEED_UP_ENTERPRISE_DOMAIN, domain);
    }

    @Override
    public boolean getShowPreventDefraud() {
        return mHelper.getBoolean(KEY_PREVENT_DEFRAUD, true);
    }

    @Override
    public void setShowPreventDefraud(boolean show) {
        mHelper.putBoolean(KEY_PREVENT_DEFRAUD, show);
    }

    @Override
    public void setLocation(String location) {
        // Only the in-memory cache is set. Passing null or "" makes the next getLocation re-read
        // the stored region.
        mLocation = location;
    }

    @Deprecated
    @Override
    public String getLocation() {
        if (TextUtils.isEmpty(mLocation)) {
            // The stored region is read only while the cache is empty, and the default is "cn". A
            // non-empty value set through setLocation wins from then on.
            mLocation = mHelper.getString(KEY_REGION, "cn");
        }
        return mLocation;
    }

    @Override
    public boolean getShowPreventDefraudAgain() {
        return mShowAgain;
    }

    @Override
    public void setShowPreventDefraudAgain(boolean showAgain) {
        mShowAgain = showAgain;
    }

    @Override
    public boolean getShowSharePreventDefraud() {
        return mHelper.getBoolean(KEY_SHARE_PREVENT_DEFRAUD, true);
    }

    @Override
    public void setShowSharePreventDefraud(boolean show) {
        mHelper.putBoolean(KEY_SHARE_PREVENT_DEFRAUD, show);
    }

    @Override
    public boolean getShowMeetingPreventDefraud() {
        return mHelper.getBoolean(KEY_MEETING_PREVENT_DEFRAUD, true);
    }

    @Override
    public void setShowMeetingPreventDefraud(boolean show) {
        mHelper.putBoolean(KEY_MEETING_PREVENT_DEFRAUD, show);
    }

    @Override
    public boolean getShowAITranscribeGuide() {
        return mHelper.getBoolean(KEY_SHOW_AI_TRANSCRIBE_GUIDE,true);
    }

    @Override
    public void setShowAITranscribeGuide(boolean show) {
        mHelper.putBoolean(KEY_SHOW_AI_TRANSCRIBE_GUIDE,show);
    }

    @Override
    public boolean getAudioDumpMode() {
        // Same "1"/"0" string encoding as getLogEncrypt, with "0" as the default, so dump mode is
        // off unless "1" is stored.
        return "1".equals(getProfileStrValue(KEY_AUDIO_DUMP_MODE, "0"));
    }

    @Override
    public void setAudioDumpMode(boolean enable) {
        YLog.i(TAG, "setAudioDumpMode " + enable);
        Profile.setStringProfile(KEY_AUDIO_DUMP_MODE, enable ? "1" : "0");
    }

    @Override
    public boolean getUiInitCrashWarning() {
        return mHelper.getBoolean(KEY_UI_WARNING, false);
    }

    @Override
    public void setUiInitCrashWarning(boolean enable) {
        mHelper.putBoolean(KEY_UI_WARNING, enable);
    }

    // On failure the bizCode is returned in place of the value
    @Override
    public int getAudioChipAgc() {
        Response<Integer> response = Profile.getIntProfile(KEY_AUDIO_CHIPAGC);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "getAudioChipAgc " + response.getData());
            return response.getData();
        }
        YLog.e(TAG, "getAudioChipAgc " + response.getBizCode());
        return response.getBizCode();
    }

    @Override
    public void setAudioChipAgc(int val) {
        YLog.i(TAG, "setAudioChipAgc " + val);
        Profile.setIntProfile(KEY_AUDIO_CHIPAGC, val);
    }

    @Override
    public int getAudioChipAns() {
        // Same pattern as getAudioChipAgc. On failure the bizCode itself is returned as the int
        // result, not a default value.
        Response<Integer> response = Profile.getIntProfile(KEY_AUDIO_CHIPANS);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "getAudioChipAns " + response.getData());
            return response.getData();
        }
        YLog.e(TAG, "getAudioChipAns " + response.getBizCode());
        return response.getBizCode();
    }

    @Override
    public void setAudioChipAns(int val) {
        YLog.i(TAG, "setAudioChipAns " + val);
        Profile.setIntProfile(KEY_AUDIO_CHIPANS, val);
    }

    @Override
    public int getAudioOpenSles() {
        // Same pattern as getAudioChipAgc. A failed Profile read returns its bizCode, so the
        // result is only a config value when the read succeeded.
        Response<Integer> response = Profile.getIntProfile(KEY_AUDIO_OPENSLES);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "getAudioOpenSles " + response.getData());
            return response.getData();
        }
        YLog.e(TAG, "getAudioOpenSles " + response.getBizCode());
        return response.getBizCode();
    }

    @Override
    public void setAudioOpenSles(int val) {
        YLog.i(TAG, "setAudioOpenSles " + val);
        Profile.setIntProfile(KEY_AUDIO_OPENSLES, val);
    }

    @Override
    public List<EncodeConfigEntity> getEncodeConfig() {
        List<EncodeConfigEntity> list = new ArrayList<>();
        return list;
    }

    @Override
    public void setEncodeConfig(List<EncodeConfigEntity> encodeConfigList) {
    }

    @Override
    public void setEnableShowMeetingInoutTip(boolean isShow) {
        mHelper.putBoolean(KEY_MEETING_SETTING_INOUT_TIP, isShow);
    }

    @Override
    public boolean isEnableShowMeetingInoutTip() {
        return mHelper.getBoolean(KEY_MEETING_SETTING_INOUT_TIP);
    }

    @Override
    public int getEncodeMode() {
        return UiEncodeMode.Invalid;
    }

    @Override
    public void setEncodeMode(int type) {

    }

    @Override
    public void setShareWhiteboardEnable(boolean isShowShareWhiteboard) {
        YLog.i(TAG, "setShareWhiteboardEnable " + isShowShareWhiteboard);
    }

    @Override
    public void setCamera4KEnable(boolean isOn4k) {
        YLog.i(TAG, "setCamera4KEnable " + isOn4k);
        // Writes the profile value and then posts on4KEnableChange to every ISettingEvent observer
        // on the main thread. The notice is posted even if the write failed, because the Response
        // is ignored.
        Profile.setBoolProfile(KEY_CAMERA_4K, isOn4k);
        postSettingEvent((event) -> event.on4KEnableChange());
    }

    @Override
    public boolean getCamera4KEnable() {
        // When the stored value cannot be read, the default depends on the device type. It is true
        // if the device is a meeting board, a room host or a meeting bar, and false otherwise.
        Response<Boolean> response = Profile.getBoolProfile(KEY_CAMERA_4K);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "getCamera4KEnable " + response.getData());
            return response.getData();
        }
        YLog.e(TAG, "getCamera4KEnable " + response.getBizCode());
        return DevType.isMeetingBoardDevice() || DevType.isYmrHostDevice() || DevType.isMeetingBarDevice();
    }

    @Override
    public long getThrottleTaskTime() {
        // Defaults to 2000 when setThrottleTaskTime has never stored a value.
        return mHelper.getLong(KEY_ThrottleTask_Time, 2000);
    }

    @Override
    public long getPreSubscribeTime() {
        return mHelper.getLong(KEY_PRE_SUBSCRIBE_TIME, 0);
    }

    @Override
    public void setPreSubscribeTime(long time) {
        mHelper.putLong(KEY_PRE_SUBSCRIBE_TIME, time);
    }

    @Override
    public int getMaxSubscribeScore() {
        return mHelper.getInt(KEY_MAX_SUBSCRIBE_SCORE, 0);
    }

    @Override
    public void setMaxSubscribeScore(int maxSubscribeScore) {
        mHelper.putInt(KEY_MAX_SUBSCRIBE_SCORE, maxSubscribeScore);
    }

    @Override
    public int getMaxVideoSquare() {
        return mHelper.getInt(KEY_MAX_VIDEO_SQUARE, 0);
    }

    @Override
    public void setMaxVideoSquare(int maxVideoSquare) {
        mHelper.putInt(KEY_MAX_VIDEO_SQUARE, maxVideoSquare);
    }

    @Override
    public void setThrottleTaskTime(long time) {
        mHelper.putLong(KEY_ThrottleTask_Time, time);
    }

    @Override
    public boolean getLogcatEnable() {
        // When nothing is stored, the default comes from GeneralConfig.isEnableLogcat(). A value
        // saved through setLogcatEnable always takes precedence.
        return mHelper.getBoolean(KEY_LOGCAT_ENABLE, GeneralConfig.isEnableLogcat());
    }

    @Override
    public boolean getVideoFileCaptureEnable() {
        return mHelper.getBoolean(KEY_FILE_VIDEO_CAPTURE_ENABLE, false);
    }

    @Override
    public void setVideoFileCaptureEnable(boolean enable) {
        mHelper.putBoolean(KEY_FILE_VIDEO_CAPTURE_ENABLE, enable);
    }

    @Override
    public void setVideoFileCapturePath(String path) {
        mHelper.putString(KEY_FILE_VIDEO_CAPTURE_ENABLE_PATH, path);
    }

    @Override
    public String getVideoFileCapturePath() {
        return mHelper.getString(KEY_FILE_VIDEO_CAPTURE_ENABLE_PATH, "");
    }

    @Override
    public void setVideoDumpPath(String path) {
        mHelper.putString(KEY_STREAM_DUMP_PATH, path);
    }

    @Override
    public String getVideoDumpPath() {
        return mHelper.getString(KEY_STREAM_DUMP_PATH, "");
    }

    @Override
    public boolean getVideoDumpEnable() {
        return mHelper.getBoolean(KEY_STREAM_DUMP_ENABLE, false);
    }

    @Override
    public void setVideoDumpEnable(boolean enable) {
        mHelper.putBoolean(KEY_STREAM_DUMP_ENABLE, enable);
    }

    @Override
    public void setLogcatEnable(boolean isEnable) {
        // The console setting is applied immediately through Log.setEnableConsole and then
        // persisted, so it takes effect without waiting for the next start.
        Log.setEnableConsole("", isEnable);
        mHelper.putBoolean(KEY_LOGCAT_ENABLE, isEnable);
    }

    @Override
    public void setLogCount(int logCount) {
        mHelper.putInt(KEY_LOG_FILE_COUNT, logCount);
    }

    @Override
    public int getLogFileCount() {
        return mHelper.getInt(KEY_LOG_FILE_COUNT, 5);
    }

    @Override
    public void setLogFileSize(int fileSize) {
        mHelper.putInt(KEY_LOG_FILE_SIZE, fileSize);
    }

    @Override
    public int getLogFileSize() {
        // Returns -1 when no size has been stored. The file count defaults to 5.
        return mHelper.getInt(KEY_LOG_FILE_SIZE, -1);
    }

    @Override
    public int getLogLevel() {
        // The default is LogLevel.Debug (1) in develop builds and LogLevel.Info (2) otherwise. Any
        // level saved through setLogLevel overrides the build-based default.
        return mHelper.getInt(KEY_LOG_LEVEL, BuildConfigInfo.getInstance().isDevelop() ? LogLevel.Debug : LogLevel.Info);
    }

    @Override
    public void setLogLevel(int level) {
        mHelper.putInt(KEY_LOG_LEVEL, level);
    }

    @Override
    public void setAnnotationEchoEnable(boolean enable) {
        mHelper.putBoolean(KEY_ANNOTATION_ECHO, enable);
    }

    @Override
    public boolean getAnnotationEchoEnable() {
        return mHelper.getBoolean(KEY_ANNOTATION_ECHO, false);
    }

    @Override
    public boolean getVideoImportAsync() {
        // When nothing is stored, the default comes from GeneralConfig.isVideoImportAsync().
        return mHelper.getBoolean(KEY_MULTI_THREAD_IMPORT, GeneralConfig.isVideoImportAsync());
    }

    @Override
    public void setVideoImportAsync(boolean async) {
        mHelper.putBoolean(KEY_MULTI_THREAD_IMPORT, async);
    }

    @Override
    public int getUnusedVideoFrameInterval() {
        return mHelper.getInt(KEY_VIDEO_FRAME_BUFFER_TIME, 7);
    }

    @Override
    public void setUnusedVideoFrameInterval(int time) {
        mHelper.putInt(KEY_VIDEO_FRAME_BUFFER_TIME, time);
    }

    @Override
    public int getAccountExpiredTime() {
        // The default is 60 * 60 * 24 * 14 = 1209600. Read with the setter's seconds unit, that is
        // fourteen days, and it is returned whenever the Profile read fails.
        return getProfileIntValue(KEY_ACCOUNT_CREDENTIAL_EXPIRED_TIME, 60 * 60 * 24 * 14);
    }

    @Override
    public void setAccountExpiredTime(int seconds) {
        setProfileIntValue(KEY_ACCOUNT_CREDENTIAL_EXPIRED_TIME, seconds);
    }

    @Override
    public boolean isOpen7And7() {
        // A failed read is logged at error level and returns false. isCloseAFDown and
        // isCloseServer4KLimit below follow the same pattern.
        Response<Boolean> response = Profile.getBoolProfile(KEY_OPEN_7AND7);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "isOpen7And7 " + response.getData());
            return response.getData();
        }

        YLog.e(TAG, "isOpen7And7 " + response.getBizCode());
        return false;
    }

    @Override
    public void setOpen7And7(boolean open) {
        YLog.i(TAG, "setOpen7And7 " + open);
        Profile.setBoolProfile(KEY_OPEN_7AND7, open);
    }

    @Override
    public boolean isCloseAFDown() {
        Response<Boolean> response = Profile.getBoolProfile(KEY_CLOSE_CAMERA_AF_DOWN);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "isCloseAFDown " + response.getData());
            return response.getData();
        }

        YLog.e(TAG, "isCloseAFDown " + response.getBizCode());
        return false;
    }

    @Override
    public void setCloseAFDown(boolean open) {
        YLog.i(TAG, "setCloseAFDown " + open);
        Profile.setBoolProfile(KEY_CLOSE_CAMERA_AF_DOWN, open);
    }

    @Override
    public boolean isCloseServer4KLimit() {
        Response<Boolean> response = Profile.getBoolProfile(KEY_CLOSE_SERVER_4K_LIMIT);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "isCloseServer4KLimit " + response.getData());
            return response.getData();
        }

        YLog.e(TAG, "isCloseServer4KLimit " + response.getBizCode());
        return false;
    }

    @Override
    public void setCloseServer4KLimit(boolean open) {
        YLog.i(TAG, "setCloseServer4KLimit " + open);
        Profile.setBoolProfile(KEY_CLOSE_SERVER_4K_LIMIT, open);
    }

    @Override
    public void setDeepMeetingMode(boolean enable) {
        Profile.setBoolProfile(KEY_DEEP_MEETING_MODE, enable);
    }

    @Override
    public boolean isDeepMeetingMode() {
        Response<Boolean> response = Profile.getBoolProfile(KEY_DEEP_MEETING_MODE);
        // Reads through Response.isSuccess() and Boolean.TRUE.equals. Failure, null data and false
        // all give false. isFullCameraEnable and isM900LocalMssOpen follow the same pattern.
        if (response.isSuccess()) {
            return Boolean.TRUE.equals(response.getData());
        }
        return false;
    }

    @Override
    public boolean isFullCameraEnable() {
        Response<Boolean> response = Profile.getBoolProfile(KEY_MAIN_FULL_CAMERA);
        if (response.isSuccess()) {
            return Boolean.TRUE.equals(response.getData());
        }
        return false;
    }

    @Override
    public void setFullCamara(boolean enable) {
        Profile.setBoolProfile(KEY_MAIN_FULL_CAMERA, enable);
    }

    @Override
    public int getLoacalNameShowType() {
        // Returns 2 when the read fails or the data is null, so an unset type and a failed read
        // look the same.
        Response<Integer> response = Profile.getIntProfile(KEY_LOCAL_NAME_SHOW_TYPE);
        if (response.isSuccess()) {
            Integer type = response.getData();
            if (type == null) {
                return 2;
            }
            return type;
        }
        return 2;
    }

    @Override
    public void setLoaclNameShowType(int type) {
        Profile.setIntProfile(KEY_LOCAL_NAME_SHOW_TYPE, type);
    }

    @Override
    public void setProjectionDoubleScreenExpandMode(boolean isExpand) {
        mHelper.putBoolean(KEY_PROJECTION_DOUBLE_SCREEN_EXPAND_MODE, isExpand);
    }

    @Override
    public boolean getProjectionDoubleScreenExpandMode() {
        return mHelper.getBoolean(KEY_PROJECTION_DOUBLE_SCREEN_EXPAND_MODE);
    }

    @Override
    public void setProfileConfig(String key, String value) {
        YLogHelper.logI(TAG, "setProfileConfig", "key:" + key + " ,value:" + value);
        // Writes an arbitrary key as a string profile with no key validation. The Response is not
        // checked, unlike setProfileStringValue, which logs failures.
        Profile.setStringProfile(key, value);
    }

    @Override
    public boolean isOOMDetect() {
        boolean enable =  mHelper.getBoolean(KEY_OOM_DETECT, false);
        YLog.i(TAG, "isOOMDetect " + enable);
        return enable;
    }

    @Override
    public void setOOMDetect(boolean enable) {
        YLog.i(TAG, "setOOMDetect " + enable);
        mHelper.putBoolean(KEY_OOM_DETECT, enable);
    }

    @Override
    public float getJavaHeapThreshold() {
        // The threshold is stored as text because setJavaHeapThreshold saves
        // String.valueOf(float). Float.parseFloat reads it back, and the default is "0.5". A
        // stored string that is not a number throws NumberFormatException.
        float h = Float.parseFloat(mHelper.getString(KEY_JAVA_HEAP_THRESHOLD, "0.5"));
        YLog.i(TAG, "getJavaHeapThreshold " + h);
        return h;
    }

    @Override
    public void setJavaHeapThreshold(float threshold) {
        YLog.i(TAG, "setJavaHeapThreshold " + threshold);
        mHelper.putString(KEY_JAVA_HEAP_THRESHOLD, String.valueOf(threshold));
    }

    @Override
    public int getJavaMaxOverThresholdCount() {
        // Defaults to 1 when no count has been stored.
        int count =  mHelper.getInt(KEY_MAX_OVER_COUNT, 1);
        YLog.i(TAG, "getJavaMaxOverThresholdCount " + count);
        return count;
    }

    @Override
    public void setJavaMaxOverThresholdCount(int count) {
        YLog.i(TAG, "setJavaMaxOverThresholdCount " + count);
        mHelper.putInt(KEY_MAX_OVER_COUNT, count);
    }

    @Override
    public long getJavaLoopInterval() {
        // Defaults to 15 * 1000 = 15000. The native loop interval below defaults to 50 * 1000 =
        // 50000.
        long i = mHelper.getLong(KEY_JAVA_LOOP_INTERVAL, 15 * 1000);
        YLog.i(TAG, "getJavaLoopInterval " + i);
        return i;
    }

    @Override
    public void setJavaLoopInterval(long interval) {
        YLog.i(TAG, "setJavaLoopInterval " + interval);
        mHelper.putLong(KEY_JAVA_LOOP_INTERVAL, interval);
    }

    @Override
    public long getNativeLoopInterval() {
        long i = mHelper.getLong(KEY_NATIVE_LOOP_INTERVAL, 50 * 1000);
        YLog.i(TAG, "getNativeLoopInterval " + i);
        return i;
    }

    @Override
    public void setNativeLoopInterval(long interval) {
        YLog.i(TAG, "setNativeLoopInterval " + interval);
        mHelper.putLong(KEY_NATIVE_LOOP_INTERVAL, interval);
    }

    private void setProfileStrValue(String profileName, String value) {
        Response response = Profile.setStringProfile(profileName, value);
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            return;
        }
        YLog.e(TAG, "setProfileStrValue: failure key=" + profileName + " bizCode=" + response.getBizCode());
    }

    @Override
    public boolean isEnableWebViewDebug() {
        return mHelper.getBoolean(KEY_ENABLE_WEBVIEW_DEBUG, false);
    }

    @Override
    public void setEnableWebViewDebug(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_WEBVIEW_DEBUG, enable);
    }

    // Reading clears the first-open flag
    @Override
    public boolean isFirstInstallOpen() {
        // The flag is cleared on every read, so the first call after install returns true and
        // every later call returns false, even across restarts.
        boolean isFirst = mHelper.getBoolean(KEY_FIRST_OPEN, true);
        mHelper.putBoolean(KEY_FIRST_OPEN, false);
        return isFirst;
    }

    @Override
    public int getUnreadPhoneNumber() {
        return mHelper.getInt(KEY_UNREAD_CALL_NUMBER, 0);
    }

    @Override
    public boolean isFirstLogin() {
        // Defaults to true until setFirstLogin(false) is stored. Unlike isFirstInstallOpen,
        // reading this value does not change it.
        return mHelper.getBoolean(KEY_FIRST_LOGIN, true);
    }

    @Override
    public void setFirstLogin(boolean isFirstLogin) {
        mHelper.putBoolean(KEY_FIRST_LOGIN, isFirstLogin);
    }

    @Override
    public boolean isAgreePrivacyPolicy() {
        return mHelper.getBoolean(KEY_IS_AGREE_PRIVACY_POLICY, false);
    }

    @Override
    public void setAgreePrivacyPolicy(boolean isAgree) {
        mHelper.putBoolean(KEY_IS_AGREE_PRIVACY_POLICY, isAgree);
    }

    @Override
    public boolean isFusionCloudEnable() {
        // True for native mode 1 or 2. Because getFusionCloudMode folds failures and unknown
        // values into 0, those also read as disabled.
        return getFusionCloudMode() != 0;
    }

    @Override
    public void setFusionCloudEnable(boolean enable) {
        // Enabling always writes mode 1 and disabling writes 0, so this setter never selects mode
        // 2. Only setFusionCloudMode can set mode 2.
        setFusionCloudMode(enable ? 1 : 0);
    }

    @Override
    public int getFusionCloudMode() {
        int result = 0;
        // Only the data is checked, not the bizCode. Values 0, 1 and 2 pass through unchanged,
        // while any other value or a null data field leaves the result at 0.
        Response<Mode.Data> response = FusionCloud.getFusionCloudMode();
        if (response.getData() != null) {
            switch (response.getData().getData()) {
                case 0:
                    result = 0;
                    break;
                case 1:
                    result = 1;
                    break;
                case 2:
                    result = 2;
                    break;
                default:
                    break;
            }
        }
        YLog.i(TAG, "getFusionCloudMode:mode=" + result + ",response=" + response.getBizCode());
        return result;
    }

    @Override
    public void setFusionCloudMode(int mode) {
        Response response = FusionCloud.setFusionCloudMode(mode);
        YLog.i(TAG, "setFusionCloudMode:mode=" + mode + ",response=" + response.getBizCode());
    }

    @Override
    public String getFusionCloudDomain() {
        // Returns the data as it is, so the result is null whenever the native call supplies none.
        // The bizCode is only logged.
        Response<String> response = FusionCloud.getFusionCloudDomain();
        String result = response.getData();
        YLog.i(TAG, "getFusionCloudDomain:result=" + result + ",response=" + response.getBizCode());
        return result;
    }

    @Override
    public int getFusionCloudHttpPort() {
        int result = 0;
        // Falls back to 0 when the Response has no data. The TCP port getter below does the same.
        Response<Integer> response = FusionCloud.getFusionCloudHttpPort();
        if (response.getData() != null) {
            result = response.getData();
        }
        YLog.i(TAG, "getFusionCloudHttpPort:result=" + result + ",response=" + response.getBizCode());
        return result;
    }

    @Override
    public int getFusionCloudTcpPort() {
        int result = 0;
        Response<Integer> response = FusionCloud.getFusionCloudTcpPort();
        if (response.getData() != null) {
            result = response.getData();
        }
        YLog.i(TAG, "getFusionCloudTcpPort:result=" + result + ",response=" + response.getBizCode());
        return result;
    }

    @Override
    public void setFusionCloudDomain(String domain) {
        YLog.i(TAG, "setFusionCloudDomain:start");
        Response response = FusionCloud.setFusionCloudDomain(domain);
        YLog.i(TAG, "setFusionCloudDomain:domain=" + domain + ",response=" + response.getBizCode());
    }

    @Override
    public void setFusionCloudHttpPort(int port) {
        Response response = FusionCloud.setFusionCloudHttpPort(port);
        YLog.i(TAG, "setFusionCloudHttpPort:port=" + port + ",response=" + response.getBizCode());
    }

    @Override
    public void setFusionCloudTcpPort(int port) {
        Response response = FusionCloud.setFusionCloudTcpPort(port);
        YLog.i(TAG, "setFusionCloudTcpPort:port=" + port + ",response=" + response.getBizCode());
    }

    @Override
    public boolean isEnableConferenceMode() {
        return mHelper.getBoolean(KEY_ENABLE_CONFERENCE_MODE, false);
    }

    @Override
    public void setEnableConferenceMode(boolean enableConferenceMode) {
        mHelper.putBoolean(KEY_ENABLE_CONFERENCE_MODE, enableConferenceMode);
    }

    public String getBlurNewVersion() {
        return mHelper.getString(KEY_BLUR_NEW_VERSION, "");
    }

    public void setBlurNewVersion(String version) {
        mHelper.putString(KEY_BLUR_NEW_VERSION, version);
    }

    public String getBorderNewVersion() {
        return mHelper.getString(KEY_BORDER_NEW_VERSION, "");
    }

    public void setBorderNewVersion(String version) {
        mHelper.putString(KEY_BORDER_NEW_VERSION, version);
    }

    public String getFilterNewVersion() {
        return mHelper.getString(KEY_FILTER_NEW_VERSION, "");
    }

    public void setFilterNewVersion(String version) {
        mHelper.putString(KEY_FILTER_NEW_VERSION, version);
    }

    @Override
    public void setAlreadyShowedMeetingFloat(boolean alreadyShowed) {
        mHelper.putBoolean(KEY_ALREADY_SHOWED_MEETING_FLOAT, alreadyShowed);
    }

    @Override
    public boolean isAlreadyShowedMeetingFloat() {
        return mHelper.getBoolean(KEY_ALREADY_SHOWED_MEETING_FLOAT, false);
    }

    @Override
    public CloudAccelerateResult getUcAccelerateResult() {
        // The bizCode is always copied into the result. The accelerate value is set only when data
        // is present, so on failure it keeps whatever CloudAccelerateResult starts with, and
        // callers should check the bizCode.
        Response<Boolean> response = FusionCloud.getUcAccelerateRes();
        CloudAccelerateResult cloudAccelerateResult = new CloudAccelerateResult();
        cloudAccelerateResult.setBizCode(response.getBizCode());
        if (response.getData() != null) {
            cloudAccelerateResult.setAccelerate(response.getData());
            YLog.i(TAG, "getUcAccelerateResult:" + cloudAccelerateResult);
        } else {
            YLog.e(TAG, "getUcAccelerateResult fail:" + response.getBizCode());
        }

        return cloudAccelerateResult;
    }

    @Override
    public boolean isDebugFocusMode() {
        return isDebugFocusMode;
    }

    @Override
    public void setIsDebugFocusMode(boolean isDebugFocusMode) {
        this.isDebugFocusMode = isDebugFocusMode;
    }

    @Override
    public void QueryPartyPackageConfig(CallBack<PartyPackageConfigEntity, BizCodeModel> callBack) {
        // The native result is converted by ModelUtils on the SDK's callback thread and then
        // delivered on the UI thread. The callback is skipped there if callBack or its releasable
        // is null, or it has been released.
        CommonInfo.queryPartyPackageConfig(new Callback<PartyPackageConfig>() {
            @Override
            public void onSuccess(PartyPackageConfig partyPackageConfig) {
                PartyPackageConfigEntity config = ModelUtils.convertPartyPackageConfig(partyPackageConfig);
                YLog.i(TAG, "QueryPartyPackageConfig:" + config);
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                            callBack.onSuccess(config);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.e(TAG, "QueryPartyPackageConfig fail:" + bizCode + ",msg:" + message);
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                            // Wraps the native bizCode and message in a BizCodeModel, so the
                            // caller receives both in a single object.
                            callBack.onFailure(new BizCodeModel(bizCode, message));
                        }
                    }
                });
            }
        });
    }

    @Override
    public String getDeviceCode() {
        return Entry2.getClientId();
    }

    @Override
    public boolean isWebViewDebugable() {
        return mHelper.getBoolean(KEY_WEB_VIEW_DEBUGABLE, false);
    }

    @Override
    public void setWebViewDebugable(boolean enable) {
        mHelper.putBoolean(KEY_WEB_VIEW_DEBUGABLE, enable);
    }

    @Override
    public boolean getEnableAutoGC() {
        return mHelper.getBoolean(KEY_UI_AUTO_GC, false);
    }

    @Override
    public void setEnableAutoGC(boolean enable) {
        mHelper.putBoolean(KEY_UI_AUTO_GC, enable);
    }

    @Override
    public void setMemoryToolsEnable(boolean enable) {
        mHelper.putBoolean(KEY_MEMORY_TOOL_ENABLE, enable);
    }

    @Override
    public boolean getMemoryToolsEnable() {
        return mHelper.getBoolean(KEY_MEMORY_TOOL_ENABLE, false);
    }

    @Override
    public int getDefaultRenderFps() {
        // Returns 60 when the Profile read fails or returns null data.
        Response<Integer> response = Profile.getIntProfile(KEY_DEFAULT_RENDER_FPS);
        if (response.isSuccess()) {
            Integer fps = response.getData();
            if (fps == null) {
                return 60;
            }
            return fps;
        }
        return 60;
    }

    @Override
    public void setDefaultRenderFps(int fps) {
        // Listeners are notified only after a successful write, synchronously on the calling
        // thread and through the dispatcher, not as an ISettingEvent. A failed write is only
        // logged.
        Response response = Profile.setIntProfile(KEY_DEFAULT_RENDER_FPS, fps);
        if (response.isSuccess()) {
            mDispatcher.onIntSettingChange(KEY_DEFAULT_RENDER_FPS, fps);
            YLog.i(TAG, "setDefaultRenderFps " + fps + " success!");
        } else {
            YLog.e(TAG, "setDefaultRenderFps " + fps + " failed!");
        }
    }

    @Override
    public void setCrashDetectEnable(boolean enable) {
        mHelper.putBoolean(KEY_CRASH_DETECT_ENABLE, enable);
    }

    @Override
    public boolean getCrashDetectEnable() {
        return mHelper.getBoolean(KEY_CRASH_DETECT_ENABLE, GeneralConfig.isEnableCrashDetect());
    }

    public void addSettingEvent(ISettingEvent settingEvent) {
        // Duplicates are detected with contains(), that is, by equals, so adding the same observer
        // twice still gives one callback per post.
        if (!mSettingEvents.contains(settingEvent)) {
            mSettingEvents.add(settingEvent);
        }
    }

    public void removeSettingEvent(ISettingEvent settingEvent) {
        mSettingEvents.remove(settingEvent);
    }

    /**
     * The loop runs later on the main thread and sees the observer list as it is at that moment,
     * not at posting time. Null entries are skipped.
     */
    private void postSettingEvent(Function<ISettingEvent> function) {
        mMainHandler.post(()->{
            for (ISettingEvent event : mSettingEvents) {
                if (event != null) {
                    function.doSomething(event);
                }
            }
        });
    }

    /**
     * A single-method callback that lets postSettingEvent apply a lambda, such as event ->
     * event.on4KEnableChange(), to each observer.
     */
    public interface Function<T> {
        void doSomething(T t);
    }

    @Override
    public void getRoomsHardwareConfig(CallBack<RoomsHardwareConfigEntity, BizCodeModel> callBack) {
        YLogHelper.Get.logI(TAG, "getRoomsHardwareConfig", "callBack = " + callBack);
        // Unlike the other asynchronous queries, this one counts a callback with a null releasable
        // as live. The release check also runs on the SDK's thread before the post, so a release
        // after that point does not stop delivery.
        CommonInfo.getRoomsHardwareConfig(new Callback<RoomsHardwareConfig>() {
            @Override
            public void onSuccess(RoomsHardwareConfig roomsHardwareConfig) {
                YLogHelper.Get.logI(TAG, "onSuccess", "roomsHardwareConfig = " + roomsHardwareConfig);
                if (callBack != null && (callBack.getReleasable() == null || !callBack.getReleasable().isRelease())) {
                    // The RoomsHardwareConfig is converted inside the UI-thread lambda, not on the
                    // SDK's callback thread.
                    ThreadPool.runOnUiThread(() -> callBack.onSuccess(ModelUtils.convertRoomsHardwareConfig(roomsHardwareConfig)));
                } else {
                    YLogHelper.logI(TAG, "onSuccess", "callBack release");
                }
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLogHelper.Get.logE(TAG, "onFailure", "bizCode = " + bizCode + ", message = " + message);
                if (callBack != null && (callBack.getReleasable() == null || !callBack.getReleasable().isRelease())) {
                    ThreadPool.runOnUiThread(() -> callBack.onFailure(new BizCodeModel(bizCode, message)));
                } else {
                    YLogHelper.logI(TAG, "onFailure", "callBack release");
                }
            }
        });
    }

    @Override
    public boolean isM900LocalMssOpen() {
        Response<Boolean> response = Profile.getBoolProfile(KEY_MEETING_LOCAL_MSS_ENABLE);
        if (response.isSuccess()) {
            return Boolean.TRUE.equals(response.getData());
        }
        return false;
    }

    @Override
    public void setM900LocalMssOpen(boolean isOpen) {
        Profile.setBoolProfile(KEY_MEETING_LOCAL_MSS_ENABLE, isOpen);
    }

    public String getBorderInstallPath() {
        return mHelper.getString(KEY_BORDER_INSTALL_PATH, "");
    }

    public void setBorderInstallPath(String path) {
        mHelper.putString(KEY_BORDER_INSTALL_PATH, path);
    }

    public String getFilterInstallPath() {
        return mHelper.getString(KEY_FILTER_INSTALL_PATH, "");
    }

    public void setFilterInstallPath(String path) {
        mHelper.putString(KEY_FILTER_INSTALL_PATH, path);
    }

    public String getBlurInstallPath() {
        return mHelper.getString(KEY_BLUR_INSTALL_PATH, "");
    }

    public void setBlurInstallPath(String path) {
        mHelper.putString(KEY_BLUR_INSTALL_PATH, path);
    }

    @Override
    public void setRenderShowDebugInfo(boolean flag) {
        mHelper.putBoolean(KEY_RENDER_DEBUG_INFO, flag);
    }

    @Override
    public boolean isRenderShowDebugInfo() {
        return mHelper.getBoolean(KEY_RENDER_DEBUG_INFO, false);
    }

    @Override
    public void setCameraSnapshotDumpDir(String dir) {
        SettingConfig.setCameraSnapshotDumpDir(dir);
    }

    @Override
    public String getCameraSnapshotDumpDir() {
        return SettingConfig.getCameraSnapshotDumpDir();
    }

    @Override
    public int getGroupMemberCountLimit(){
        // Returns the GROUP_ADD_MEMBER_DEFAULT_LIMIT constant of 2000 rather than reading a stored
        // or server value.
        return GROUP_ADD_MEMBER_DEFAULT_LIMIT;
    }

    @Override
    public void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callBack) {

    }

    /**
     * With SOURCE retention the annotation is discarded at compile time. Its int fields are
     * compile-time constants that javac inlines where they are used, so changing a value takes
     * effect only once its users are recompiled.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UiEncodeMode {
        int HighBandwidth = 1;
        int HighDefinition = 0;
        int Invalid = -1;
        int Poc = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UiHardwareType {
        int Invalid = 0;
        int Mtk = 1;
        int Qualcomm = 2;
        int Rk = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatShowMode {
        /**
         * Integer values for getChatShowMode and setChatShowMode, with 0 for barrage and 1 for
         * bubble.
         */
        int BARRAGE = 0;
        int BUBBLE = 1;
    }

    /**
     * The levels rise from Trace at 0 to Off at 6. getLogLevel uses Debug (1) or Info (2) as its
     * build-dependent default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        int Critical = 5;
        int Debug = 1;
        int Err = 4;
        int Info = 2;
        int Off = 6;
        int Trace = 0;
        int Warn = 3;
    }
}
