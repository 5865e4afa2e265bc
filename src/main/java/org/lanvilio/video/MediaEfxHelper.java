/*
 * Keeps one shared object that builds camera video-effect settings and pushes them to the Video
 * engine through three modules. The 3in1 module, named "effect", handles blur, beautify and
 * backlight; the "filter" module handles filter, border, new beauty and highlight; the
 * "video_avatar" module handles the avatar. checkInitVideoEfx sends the combined module text
 * through Video.initEfxConfig, and only a callback code equal to BIZCODE_SUCCESS sets
 * mIsInitStatus, which most start, stop and update methods check first. A typical change writes
 * its value to an in-memory field and through SharedPreferencesHelper, rebuilds that module's full
 * start config from the stored values, overrides the changed field and sends it with
 * Video.localSetEffectConfig. Getters answer from the field once it is set and otherwise fall back
 * to the stored preference.
 */
package org.lanvilio.video;

import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.aqua.video_profile.DevicePerformanceLevel;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.core.data.DeviceLevelEntity;
import com.lanvilio.media.MediaSettingManager;

/**
 * Instance state lives in the eagerly created mInstance, while the package name and files
 * directory are static and shared by every caller of getInstance.
 */
public class MediaEfxHelper {

    /**
     * Positions 1 to 13 choose which per-filter alpha key saveFilterAlpha writes and
     * getFilterAlpha reads; any other position, including the stored default 0, maps to no key, so
     * nothing is saved and the alpha reads as 0.
     */
    public static final int FILTER_POSITION_1 = 1;
    public static final int FILTER_POSITION_2 = 2;
    public static final int FILTER_POSITION_3 = 3;
    public static final int FILTER_POSITION_4 = 4;
    public static final int FILTER_POSITION_5 = 5;
    public static final int FILTER_POSITION_6 = 6;
    public static final int FILTER_POSITION_7 = 7;
    public static final int FILTER_POSITION_8 = 8;
    public static final int FILTER_POSITION_9 = 9;
    public static final int FILTER_POSITION_10 = 10;
    public static final int FILTER_POSITION_11 = 11;
    public static final int FILTER_POSITION_12 = 12;
    public static final int FILTER_POSITION_13 = 13;
    /**
     * Preference keys for the selection state kept by the getters and setters at the end of the
     * class; those getters default to 0 for positions, "" for descriptions and null for the
     * background picture name.
     */
    public static final String KEY_VIRTUAL_BACKGROUND_SELECTED_POS = "KEY_VIRTUAL_BACKGROUND_SELECTED_POS";
    public static final String KEY_VIRTUAL_BACKGROUND_SELECTED_NAME = "KEY_VIRTUAL_BACKGROUND_SELECTED_NAME";
    public static final String KEY_VIRTUAL_FILTER_SELECTED_POS = "KEY_VIRTUAL_FILTER_SELECTED_POS";
    public static final String KEY_VIRTUAL_AVATARS_SELECTED_POS = "KEY_VIRTUAL_AVATARS_SELECTED_POS";
    public static final String KEY_VIRTUAL_BORFER_SELECTED_POS = "KEY_VIRTUAL_BORFER_SELECTED_POS";
    public static final String KEY_VIRTUAL_FILTER_SELECTED_DESCRIBE = "KEY_VIRTUAL_FILTER_SELECTED_DESCRIBE";
    public static final String KEY_VIRTUAL_AVATARS_SELECTED_DESCRIBE = "KEY_VIRTUAL_AVATARS_SELECTED_DESCRIBE";
    public static final String KEY_VIRTUAL_BEAUTY_SELECTED_POS = "KEY_VIRTUAL_BEAUTY_SELECTED_POS";
    /**
     * AVATAR TEST MIN FPS
     */
    public static final String AVATAR_TEST_MIN_FPS = "AVATAR_TEST_MIN_FPS";
    // efx not support
    public static final int Error_not_support = -1;
    /**
     * Error_not_support above and this value are the failure results of the int-returning start,
     * stop and update methods; 0 only means the request was handed to the engine, because the
     * engine's result arrives later in a callback that only logs.
     */
    public static final int Error_not_init = -2;
    /**
     * app path
     */
    public static final String BACKGROUND = "picture";
    /**
     * Folder names; FILTER, BORDER and BORDER_LAND are joined into the paths built by the filter
     * and border update methods, and EFFECT is also returned by get3In1Name as the 3in1 module
     * name.
     */
    public static final String BEAR = "bear";
    public static final String CAT = "cat";
    public static final String FILTER = "filter";
    public static final String BORDER = "border";
    public static final String BORDER_LAND = "border_land";
    public static final String AVATAR = "avatar";
    public static final String EFFECT = "effect";
    /**
     * base params
     */
    private static final String TAG = "MediaEfxHelper";
    /**
     * 3in1 preference keys
     */
    private static final String mIsBlurOnStr = "video.camera.isBlurOn";
    /**
     * Preference keys for the 3in1 state, each paired with a nullable field below that shadows the
     * stored value once it has been saved in this session.
     */
    private static final String mBlurCoverImageStr = "video.camera.blurCoverImg";
    private static final String mBlurIsMirror = "video.camera.isMirrorBlur";
    private static final String mIsBeautyOnStr = "video.camera.isBeautifyOn";
    private static final String mIsNewBacklightOnStr = "video.camera.isNewBacklightOn";
    private static final String mIsBacklightOnStr = "video.camera.isBacklightOn";
    private static final String mBeautyKeyStr = "video.camera.efxBeautyValue";
    /**
     * new beauty / highlight path
     */
    private static final String NEW_BEAUTY_PATH = "NEW_BEAUTY_PATH";
    /**
     * Preference keys for the beauty and highlight resource folders that the filter module
     * receives as its beauty and highlight names.
     */
    private static final String NEW_HIGHLIGHT_PATH = "NEW_HIGHLIGHT_PATH";
    /**
     * filter name
     */
    private static final String Filter_Elegant_alpha = "Filter_Elegant_alpha";
    /**
     * Preference keys for the per-filter alpha, one per filter position; each getter further down
     * supplies its own default when nothing has been stored.
     */
    private static final String Filter_Vitality_alpha = "Filter_Vitality_alpha";
    private static final String Filter_RedPomelo_alpha = "Filter_RedPomelo_alpha";
    private static final String Filter_Latte_alpha = "Filter_Latte_alpha";
    private static final String Filter_Forest_alpha = "Filter_Forest_alpha";
    private static final String Filter_Champagne_alpha = "Filter_Champagne_alpha";

    private static final String Filter_Natural_alpha = "Filter_Natural_alpha";
    private static final String Filter_Ocean_alpha = "Filter_Ocean_alpha";
    private static final String Filter_Sunshine_alpha = "Filter_Sunshine_alpha";
    private static final String Filter_Violets_alpha = "Filter_Violets_alpha";

    private static final String Filter_Film_alpha = "Filter_Film_alpha";
    private static final String Filter_Fresh_alpha = "Filter_Fresh_alpha";
    private static final String Filter_Classic_alpha = "Filter_Classic_alpha";


    /**
     * Preference keys for the selected filter, avatar and border paths and for the bare filter and
     * border names that updateFilterPath and updateBorderPath append to a new root.
     */
    private static final String FILTER_PATH = "FILTER_PATH";
    private static final String AVATAR_PATH = "AVATAR_PATH";
    private static final String AVATAR_TRAINING_PATH = "AVATAR_TRAINING_PATH";
    private static final String AVATAR_TEST_IMAGE_PATH = "AVATAR_TEST_IMAGE_PATH";
    private static final String AVATAR_TRAINING_MODEL_PATH = "AVATAR_TRAINING_MODEL_PATH";
    private static final String AVATAR_EFFECT_SUPPORT = "AVATAR_EFFECT_SUPPORT";
    private static final String RECT_PATH = "RECT_PATH";
    private static final String FILTER_PIC_NAME = "FILTER_PIC_NAME";
    private static final String BORDER_NAME = "BORDER_NAME";
    /**
     * These two module names appear in the init text and are also the targets of later
     * localSetEffectConfig and isEffectSupport calls, so both uses must keep the same string.
     */
    private static final String AVATAR_NAME = "video_avatar";
    private static final String FILTER_NAME = "filter";
    /**
     * success biz code
     */
    int BIZCODE_SUCCESS = 900200;
    /**
     * BIZCODE_SUCCESS above is a plain instance field; it is compared with response biz codes and
     * with the init callback code to decide success.
     */
    private static final MediaEfxHelper mInstance = new MediaEfxHelper();
    /**
     * Set from outside through the static setters; getAppFilesDir is the prefix of every avatar
     * path, so if it is unset when those are built, string concatenation yields text starting with
     * "null/".
     */
    private static String mAppPackageName = null;
    private static String mAppFilesDir = null;
    /**
     * init status
     */
    private boolean mIsInitStatus = false;
    /**
     * mBinPath is used as the 3in1 module path; mModelPath and mTrainPath only mirror what
     * updateAvatarsPic last sent and are read back through their getters.
     */
    private String mBinPath = null;
    private String mModelPath = null;
    private String mTrainPath = null;
    /**
     * 3in1 mInitJson
     */
    private String mInitJson = null;
    /**
     * mInitJson above, when non-null, replaces the whole built init text; mLibName overrides the
     * 3in1 library name, which otherwise is "libvideo_enhance".
     */
    private String mLibName = null;
    private String mBlurCoverImage = null;
    private String mFilterPath;
    private String mBeautyPath;
    private String mHighlightPath;
    private String mAvatarsPath;
    private String mAvatarTrainPath;
    private String mBorderPath;
    /**
     * config
     */
    private Integer mBeautyValue;
    /**
     * Boxed flags and mBeautyValue above stay null until saved in this session, which makes the
     * getters read the preference instead; isBeautyOn changes only through saveBeautify, because
     * saveBeautifyOn and saveBeautifyOff write only the preference, so once set the field wins
     * over their writes.
     */
    private Boolean isBeautyOn;
    private Boolean isNewBacklightOn;
    private Boolean isBacklightOn;
    private Boolean isBlurOn = null;
    private Boolean isBlurMirror;
    /**
     * reset horizontal or vertical
     */
    private boolean mBlurHorizontalStatus = false;
    /**
     * mBlurHorizontalStatus above holds the last orientation sent by setBlurHorizontalStatus; it
     * starts false, so a first call with false sends nothing.
     */
    private SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance();
    /**
     * A single listener, replaced by each setInitEfxConfigListener call and notified only on a
     * successful init callback.
     */
    private InitEfxConfigListener mInitEfxConfigListener;
    //****************************************** Init Config *******************************************

    public static MediaEfxHelper getInstance() {
        return mInstance;
    }

    private String directInName() {
        // Names the engine entry in the init array together with directOutName; the trailing
        // comments ask for the literal to stay as is.
        return "direct_in";  // don't change!!!
    }

    private String directOutName() {
        // Name given to the single entry that getEfxModuleInitJson wraps in brackets and sends to
        // Video.initEfxConfig.
        return "direct_out"; // don't change!!!
    }

    private String get3In1Name() {
        // The 3in1 module name is EFFECT ("effect") and is the target of every 3in1
        // localSetEffectConfig, localSetParam and isEffectSupport call.
        return EFFECT;        // don't change!!!
    }

    /**
     * init config interface
     **/
    private String getKey() {
        // Its result becomes the key in the 3in1 InitConfig built by getEfxInitJson.
        return "YOUR_EFX_LICENSE_KEY";
    }

    /**
     * Logs interface
     **/
    private String getLogPath() {
        // Its result becomes the log path in the 3in1 InitConfig built by getEfxInitJson.
        return "";
    }

    //***********************************public interface*****************************************************

    public int startCameraBlur() {
        // The blur flag is saved before any check, so it persists even when the call below returns
        // Error_not_init or Error_not_support; after a later successful init, notifyCaptureBlur
        // sees the flag and starts blur on its own.
        YLog.i(TAG, "StartCameraBlur");
        saveBlurOn();
        return startCameraBlurNotSaveDB();
    }

    /**
     * Sends blur-on without touching the stored flag; get3In1StartJson reads that flag, so the
     * base config may carry blur off and the explicit override below is what turns it on.
     */
    public int startCameraBlurNotSaveDB() {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, startCameraBlurNotSaveDB Failed For Not Init");
            return Error_not_init;
        }

        YLog.i(TAG, "StartCameraBlurNotSaveDB");
        // Blur needs both a device level of Medium or above and engine support, so this also fails
        // on low-level devices.
        if (!isSupportBlur()) {
            YLog.i(TAG, "Media Efx Helper, Start CameraBlurNotSaveDB Blur Not Support");
            return Error_not_support;
        }
        String coverImage = getBlurCoverImg();

        // set start json
        StartConfig start_json = get3In1StartJson();

        // Forced true because the base config copied the stored flag, which can be false when this
        // method is called directly.
        start_json.setBlurEnable(true);
        start_json.setBlurBackgroundImgPath(coverImage);

        // This inline callback only logs, like getVideoBizCodeCallback, so an engine failure does
        // not change the 0 returned below.
        Video.localSetEffectConfig(get3In1Name(), start_json.toString(), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "localSetEffectConfig result: " + "SUCCESS" + "," + "msg: " + "");
            }

            @Override
            public void onFailure(int i, String s) {
                YLog.i(TAG, "localSetEffectConfig result: " + i + "," + "msg: " + s);
            }
        });
        YLog.i(TAG, "get3In1Name:" + get3In1Name() + "," + "start_json: " + start_json);


        // Sent after the config, so the capture side is told blur started once the module has the
        // blur settings.
        Video.notifyCaptureBlurStart(getVideoBizCodeCallback());
        return 0;
    }

    /**
     * Only stores the cover image and mirror flag; nothing is sent, and the values reach the
     * engine the next time any 3in1 start config is built, for example by startCameraBlur or
     * startBacklight. Always returns 0.
     */
    public int updateCameraBlurWithImg(String coverImg, boolean isMirror) {
        saveBlurCoverImg(coverImg);
        saveBlurMirror(isMirror);
        return 0;
    }

    /**
     * Unlike startCameraBlur, the init check comes before the flag is cleared, so without init the
     * stored blur-on flag stays set; after init the off flag is saved even when blur is
     * unsupported.
     */
    public int stopCameraBlur() {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, stopCameraBlur Failed For Not Init");
            return Error_not_init;
        }

        YLog.i(TAG, "StopCameraBlur");

        saveBlurOff();

        if (!isSupportBlur()) {
            YLog.i(TAG, "Media Efx Helper, StopCameraBlur Blur Not Support");
            return Error_not_support;
        }

        // set start json
        StartConfig start_json = get3In1StartJson();

        start_json.setBlurEnable(false);

        String start_cfg = start_json.toString();
        // The config change and the capture notification each get a fresh logging callback.
        Video.localSetEffectConfig(get3In1Name(), start_cfg, getVideoBizCodeCallback());

        Video.notifyCaptureBlurStop(getVideoBizCodeCallback());
        return 0;
    }

    /**
     * Builds a full 3in1 start config from stored state, and callers then override the one field
     * they change. A single beauty value feeds all three degrees; with nothing stored
     * getBeautyValue gives 70, so whitening, retouching and remove-freckle all become 70.
     */
    private StartConfig get3In1StartJson() {
        StartConfig start_json = new StartConfig();

        start_json.setBlurEnable(getBlurStatus());

        start_json.setBeautifyEnable(isBeautyStart());
        start_json.setBacklightEnable(isBacklightStart());


        start_json.setBlurBackgroundImgPath(getBlurCoverImg());
        start_json.setMirror(getBlurMirror());

        start_json.setWhiteningDegree(getBeautyValue());
        start_json.setRetouchingDegree(getBeautyValue());
        start_json.setRemoveFreckleDegree(getBeautyValue());
        return start_json;
    }

    /**
     * Builds the filter module's full start config: border and filter are always enabled with
     * their stored paths, which default to "", and the alpha comes from the stored filter
     * position. With no position saved, position 0 gives alpha 0. New beauty and highlight are
     * enabled only when their MediaSettingManager switch is on and the stored flag is set;
     * highlight reads isBacklightStart, the flag written by saveBacklightOn and saveBacklightOff.
     */
    private FilterStartConfig getFilterStartJson() {
        FilterStartConfig start_json = new FilterStartConfig();

        start_json.setBorderEnable(true);
        start_json.setBorderName(getBorderPic());

        start_json.setFilteAlpha(getFilterAlpha(getFilterSelectPicturePos()));
        start_json.setFilterEnable(true);
        start_json.setFilterName(getFilterPic());

        start_json.setGifEnable(false);


        start_json.setBeautName(getBeautyPath());
        start_json.setBeautyAlpha(getBeautyValue());
        start_json.setBeautyEnable(MediaSettingManager.getInstance().isEnableNewBeauty() ?
                isBeautyStart(): false);

        start_json.setHighlightName(getHighlightPath());
        start_json.setHighlightEnable(MediaSettingManager.getInstance().isEnableNewHighlight() ?
                isBacklightStart() : false);
        return start_json;
    }

    /**
     * Avatar start config: type 1 plus the stored model path and training directory;
     * getAvatarTrainingPic falls back to the avatar folder under the app files dir.
     */
    private AvatarStartConfig getAvatarStartJson() {
        AvatarStartConfig start_json = new AvatarStartConfig();

        start_json.setAvatarType(1);
        start_json.setModelPath(getAvatarsPic());
        start_json.setTrainModelPath(getAvatarTrainingPic());
        return start_json;
    }


    /**
     * Returns mInitJson untouched when it was set; otherwise builds the text afresh each call from
     * current stored state without caching it. The built entry is named "direct_out", caps the
     * frame rate at 30 and carries the 3in1, filter and avatar module blocks.
     */
    private String getEfxModuleInitJson() {
        if (mInitJson != null) {
            return mInitJson;
        }

        EfxJson json = new EfxJson();
        json.setName(directOutName());
        json.setMaxFrameRate(30);

        Modules modules = get3In1Json();
        json.setModules(modules);

        FilterModules filterModules = getFilterJson();
        json.setFilterModules(filterModules);

        AvatarModules avatarModules = getAvatarJson();
        json.setAvatarModules(avatarModules);

        EfxJson efxJson = new EfxJson();
        efxJson.setName(directInName());
        efxJson.setModules(new Modules());

        // Wraps the entry's string form in brackets, so the engine receives a one-element array.
        return "[" + json.toString() + "]";

    }

    /**
     * 3in1 module block: enabled, with its library name, the key, module path and log path init
     * config, and a start config.
     */
    private Modules get3In1Json() {
        Modules modules = new Modules();
        modules.setName(get3In1Name());
        modules.setEnable(true);
        modules.setLibName(get3In1LibName());

        InitConfig init_json = getEfxInitJson();

        modules.setInitConfig(init_json);

        StartConfig start_config = get3In1StartJson();
        modules.setStartConfig(start_config);

        // The start config left on the module enables beautify only when new beauty is off and
        // backlight only when new highlight is off, whatever the stored flags say; with both
        // switches off, both start enabled at init.
        start_config = get3In1StartJson();
        start_config.setBeautifyEnable(MediaSettingManager.getInstance().isEnableNewBeauty() ?
                false : true);
        start_config.setBacklightEnable(MediaSettingManager.getInstance().isEnableNewHighlight() ?
                false : true);
        modules.setStartConfig(start_config);
        return modules;
    }

    /**
     * Filter module block with library "libvideo_filter", an empty InitConfig and the stored
     * filter, border, beauty and highlight settings from getFilterStartJson.
     */
    private FilterModules getFilterJson() {
        FilterModules modules = new FilterModules();
        modules.setName(FILTER_NAME);
        modules.setEnable(true);
        modules.setLibName("libvideo_filter");

        InitConfig filter_init_json = new InitConfig();
        modules.setInitConfig(filter_init_json);
        FilterStartConfig filter_config = getFilterStartJson();
        modules.setStartConfig(filter_config);

        return modules;
    }

    /**
     * Avatar module block with library "libvideo_avatar", a test minimum frame rate, and init and
     * start configs.
     */
    private AvatarModules getAvatarJson() {
        AvatarModules modules = new AvatarModules();
        modules.setName(AVATAR_NAME);
        modules.setEnable(true);
        modules.setLibName("libvideo_avatar");
        //init param
        modules.setTestMinFps("{ \"test_min_fps\":  18 }");
        //init
        AvatarInitConfig avatar_init_json = getAvatarEfxInitJson();
        modules.setInitConfig(avatar_init_json);


        AvatarStartConfig avatar_config = getAvatarStartJson();
        modules.setStartConfig(avatar_config);

        return modules;
    }

    /**
     * Sends the init text, and the engine answers through the callback. Success runs
     * notifyCaptureBlur with BIZCODE_SUCCESS, which sets mIsInitStatus, and then the listener;
     * failure passes the engine code, which clears mIsInitStatus. Each call resends the full text,
     * so calling it again rebuilds from the latest stored values.
     */
    public void checkInitVideoEfx() {
        String efx_module_str = new String();
        efx_module_str = getEfxModuleInitJson();
        YLog.e(TAG, "Media Efx Helper, initEfxConfig:  " + efx_module_str);
        Video.initEfxConfig(efx_module_str, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // notifyCaptureBlur runs before the listener, so a listener sees getInitStatus()
                // as true and may call the update methods at once.
                notifyCaptureBlur(BIZCODE_SUCCESS, "");

                if (mInitEfxConfigListener != null) {
                    mInitEfxConfigListener.initFinish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyCaptureBlur(code, msg);
            }
        });
    }

    /**
     * Sets the init flag from the code and then, whether init succeeded or not, tells capture to
     * start or stop blur. For example, code 900200 on a Medium device with blur supported and the
     * stored flag on ends in notifyCaptureBlurStart; any failure code still sends start or stop
     * based on support and the flag.
     */
    private void notifyCaptureBlur(int code, String msg) {
        YLog.i(TAG, "initEfxConfig result: " + code + "," + "msg: " + msg);

        if (code == BIZCODE_SUCCESS) {
            mIsInitStatus = true;
        } else {
            mIsInitStatus = false;
        }

        boolean is_support_blur = isSupportBlur();
        boolean is_blur_status = getBlurStatus();

        if (is_support_blur && is_blur_status) {
            YLog.i(TAG, "Media Efx Helper, Init Video Efx, Support Blur, Cover Img(" + getBlurCoverImg() + ")");
            Video.notifyCaptureBlurStart(getVideoBizCodeCallback());
        } else {
            Video.notifyCaptureBlurStop(getVideoBizCodeCallback());
            YLog.i(TAG, "Media Efx Helper, Init Video Efx, is_support_blur = " + is_support_blur + ", blur_status = " + is_blur_status);
        }

    }

    //***********************************helper*****************************************************
    public void saveBlurOn() {
        // Sets the field first, so getBlurStatus answers from memory from now on, then writes the
        // preference.
        isBlurOn = true;
        mHelper.apply(mIsBlurOnStr, true);

    }

    public void saveBlurOff() {
        isBlurOn = false;
        mHelper.apply(mIsBlurOnStr, false);
    }

    /**
     * Field first, preference second; the value for a key never written comes from
     * SharedPreferencesHelper's own default.
     */
    public boolean getBlurStatus() {
        if (isBlurOn != null) {
            return isBlurOn;
        } else {
            return mHelper.getBoolean(mIsBlurOnStr);
        }
    }

    /**
     * An empty field counts as unset, so the stored preference is consulted whenever the field is
     * null or "".
     */
    public String getBlurCoverImg() {
        if (!TextUtils.isEmpty(mBlurCoverImage)) {
            return mBlurCoverImage;
        } else {
            return mHelper.getString(mBlurCoverImageStr);
        }
    }

    public void saveBlurCoverImg(String path) {
        mBlurCoverImage = path;
        mHelper.apply(mBlurCoverImageStr, path);

    }

    public void saveBlurMirror(boolean isMirror) {
        // Mirror flag used by get3In1StartJson; like the cover image, it is sent only with the
        // next 3in1 start config.
        isBlurMirror = isMirror;
        mHelper.apply(mBlurIsMirror, isMirror);
    }

    public boolean getBlurMirror() {
        if (isBlurMirror != null) {
            return isBlurMirror;
        } else {
            return mHelper.getBoolean(mBlurIsMirror);
        }
    }

    // horizontal
    public void setBlurHorizontalStatus(boolean status) {
        // Skips repeated calls with the same orientation, so only real changes reach the engine.
        if (mBlurHorizontalStatus == status) {
            return;
        }
        mBlurHorizontalStatus = status;
        // Sent with localSetParam rather than a full start config, so only the horizontal flag
        // changes on the 3in1 module.
        BlurParamJson param_json = new BlurParamJson();
        param_json.setHorizontalStatus(status);
        String json = param_json.toString();
        Video.localSetParam(get3In1Name(), json, getVideoBizCodeCallback());
    }

    /**
     * When new beauty is enabled this returns true for every effect name without asking the
     * engine, including "blur", "backlight" and "maskgray". Otherwise it asks the 3in1 module; a
     * null response or any code other than BIZCODE_SUCCESS counts as unsupported.
     */
    public boolean isEffectSupport(String effectName) {
        if (MediaSettingManager.getInstance().isEnableNewBeauty()) {
            return true;
        }
        Response<Boolean> response = Video.isEffectSupport(get3In1Name(), effectName);
        if (response != null && response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "IsSupport3In1:" + response.getData());
            return response.getData();
        } else {
            YLog.i(TAG, "IsSupport3In1： error " + (response != null ? response.getBizCode() + ", msg " + response.getData() : "null response"));
            return false;
        }
    }

    /**
     * Asks the filter module directly, with no new-beauty shortcut; a null response or a failure
     * code gives false.
     */
    public boolean isFilterSupport(String effectName){
        Response<Boolean> response = Video.isEffectSupport(FILTER_NAME, effectName);
        if (response != null && response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "isFilterSupport:" + response.getData());
            return response.getData();
        } else {
            YLog.i(TAG, "isFilterSupport： error " + (response != null ? response.getBizCode() + ", msg " + response.getData() : "null response"));
            return false;
        }
    }

    public boolean isSupportFilter() {
        // Uses the module name "filter" as the effect name queried.
        boolean support = isFilterSupport(FILTER_NAME);
        return support;
    }

    /**
     * Before MediaSettingManager reports the first init as done, it runs the avatar capability
     * test with the test frame rate of a fresh AvatarModules and stores the result. After that it
     * only returns the stored result, so the test runs again only while first init is still
     * pending.
     */
    public boolean isSupportAvatar() {
        AvatarModules initConfig= new AvatarModules();

        if(!MediaSettingManager.getInstance().isAlreadyFirstInit()){
            YLog.i(TAG,"AVATAR_TEST_MIN_FPS is: "+AVATAR_TEST_MIN_FPS+"init.getTestMinFps() is: "+initConfig.getTestMinFps() );
            mHelper.putBoolean(AVATAR_EFFECT_SUPPORT,MediaSettingManager.getInstance().isSupportAvatarEffect(AVATAR_NAME,initConfig.getTestMinFps()));
        }
        boolean support=mHelper.getBoolean(AVATAR_EFFECT_SUPPORT);
        YLog.i(TAG, "isSupportAvatar is: "+support);
        return support;
    }

    public boolean isSupportBlur() {
        // Short-circuits: on a device below Medium the engine is not asked at all.
        return isDeviceSupport() && isEffectSupport("blur");
    }

    public boolean isSupportBeautify() {
        // Fails only when new beauty is off and the device is below Medium; otherwise
        // isEffectSupport decides. With new beauty on that is always true, so a low-level device
        // still reports support.
        if (!(MediaSettingManager.getInstance().isEnableNewBeauty() || isDeviceSupport())) {
            return false;
        }
        return isEffectSupport("beautify");
    }

    public boolean isSupportBacklight() {
        // No device-level check, unlike blur and beautify; only isEffectSupport decides.
        return isEffectSupport("backlight");
    }

    public boolean isSupportMaskGray() {
        return isEffectSupport("maskgray");
    }

    /**
     * Compares enum ordinals, so the result depends on the order in which DeviceLevelEntity
     * declares its constants; Invalid passes only if it is declared at or after Medium.
     */
    private boolean isDeviceSupport() {
        final DeviceLevelEntity currentDeviceLevel = getDevicePerformanceLevel();
        boolean isSupport = currentDeviceLevel.ordinal() >= DeviceLevelEntity.Medium.ordinal();
        YLog.i(TAG, "isSupportVideoEnhancement : isSupport = " + isSupport);
        return isSupport;
    }

    /**
     * Queries VideoProfile on every call with no caching, and isSupportBlur reaches it each time;
     * any code other than BIZCODE_SUCCESS yields Invalid.
     */
    public DeviceLevelEntity getDevicePerformanceLevel() {
        Response<DevicePerformanceLevel.Data> response = VideoProfile.getDevicePerformanceLevel();
        if (response.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i(TAG, "getDevicePerformanceLevel:" + response.getData().getData());
            return convert(response.getData().getData());
        } else {
            YLog.e(TAG, "getDevicePerformanceLevel:" + response.getBizCode());
            return DeviceLevelEntity.Invalid;
        }

    }

    /**
     * Maps the engine's levels 0 to 3 onto VeryLow, Low, Medium and High; -1 and any unknown value
     * become Invalid. For example, 2 gives Medium, which passes isDeviceSupport.
     */
    private static DeviceLevelEntity convert(int level) {
        switch (level) {
            case 0:
                return DeviceLevelEntity.VeryLow;
            case 1:
                return DeviceLevelEntity.Low;
            case 2:
                return DeviceLevelEntity.Medium;
            case 3:
                return DeviceLevelEntity.High;
            case -1:
            default:
                return DeviceLevelEntity.Invalid;
        }
    }

    /**
     * Read by get3In1StartJson for the 3in1 backlight and by getFilterStartJson for the filter
     * highlight.
     */
    public boolean isBacklightStart() {
        if (isBacklightOn != null) {
            return isBacklightOn;
        } else {
            return mHelper.getBoolean(mIsBacklightOnStr);
        }
    }

    /**
     * Backed by its own key; saveNewBacklightState, called by the new-backlight start and stop
     * methods, is its only writer.
     */
    public boolean isNewBacklightStart() {
        if (isNewBacklightOn != null) {
            return isNewBacklightOn;
        } else {
            return mHelper.getBoolean(mIsNewBacklightOnStr);
        }
    }

    public void saveBacklightOn() {
        // After this, getFilterStartJson also enables the filter highlight whenever new highlight
        // is switched on.
        isBacklightOn = true;
        mHelper.apply(mIsBacklightOnStr, true);
    }

    public void saveNewBacklightState(boolean isOn) {
        isNewBacklightOn = isOn;
        mHelper.apply(mIsNewBacklightOnStr, isOn);
    }

    public void saveBacklightOff() {
        isBacklightOn = false;
        mHelper.apply(mIsBacklightOnStr, false);
    }

    /**
     * Reads the field when set, else the preference; also logs the result.
     */
    public boolean isBeautyStart() {
        boolean on;
        if (isBeautyOn != null) {
            on = isBeautyOn;
        } else {
            on = mHelper.getBoolean(mIsBeautyOnStr);
        }
        YLog.i(TAG, "isBeautyStart:" + on);
        return on;
    }

    /**
     * Falls back to 70 when neither the field nor the preference holds a value; saveBeautifyDegree
     * is the only writer of both.
     */
    public int getBeautyValue() {
        int value;
        if (mBeautyValue != null) {
            value = mBeautyValue;
        } else {
            value = mHelper.getInt(mBeautyKeyStr, 70);
        }

        YLog.i(TAG, "getBeautyValue:" + value);
        return value;
    }

    /**
     * The only writer of isBeautyOn; it also writes the preference.
     */
    private void saveBeautify(boolean beautify) {
        isBeautyOn = beautify;
        mHelper.apply(mIsBeautyOnStr, beautify);
        YLog.i(TAG, "saveBeautify:" + beautify);
    }

    private void saveBeautifyOn() {
        // Writes the preference only and leaves isBeautyOn untouched.
        mHelper.putBoolean(mIsBeautyOnStr, true);
    }

    private void saveBeautifyOff() {
        mHelper.putBoolean(mIsBeautyOnStr, false);
    }

    /**
     * A value above 1 turns beauty on and stores it as the degree; 0 or 1 turns it off and keeps
     * the last degree, so reopening without a value reuses it. For example, 50 stores 50 and
     * enables it, while 1 only stores off. The on/off preference and degree are written before the
     * support check, so they persist even when Error_not_support is returned.
     */
    public int updateBeautify(int beautify_value) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBeautify Failed For Not Init");
            return Error_not_init;
        }

        YLog.i(TAG, "Update Beautify");
        boolean open = beautify_value > 1;
        if (open) {
            saveBeautifyOn();
            saveBeautifyDegree(beautify_value);
        } else {
            saveBeautifyOff();
        }

        StartConfig start_json;
        // Exactly one beauty engine runs: the new filter beauty when enabled, otherwise the 3in1
        // beautify, and each branch switches the other one off afterwards.
        if (MediaSettingManager.getInstance().isEnableNewBeauty()) {
            FilterStartConfig filterStartConfig = getFilterStartJson();
            // This path is sent but not saved, so later filter configs built by getFilterStartJson
            // still use the stored beauty path.
            String beautyPath = AppWrapper.getApp().getFilesDir().toString() + "/" + "effect/beauty";
            filterStartConfig.setBeautName(beautyPath);
            filterStartConfig.setBeautyAlpha(beautify_value);
            filterStartConfig.setBeautyEnable(open);

            Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
            // stopBeauty sends 3in1 beautify off with zero degrees; it returns early without
            // sending when isSupportBeautify is false.
            stopBeauty();
            YLog.i(TAG, "update new Beautify: " + filterStartConfig);
        } else {
            if (!isSupportBeautify()) {
                YLog.i(TAG, "Media Efx Helper, Update Beautify Not Support");
                return Error_not_support;
            }
            // update start json
            start_json = get3In1StartJson();
            start_json.setBeautifyEnable(open);

            // The same value drives all three degrees, matching how get3In1StartJson derives them
            // from the stored degree.
            start_json.setWhiteningDegree(beautify_value);
            start_json.setRetouchingDegree(beautify_value);
            start_json.setRemoveFreckleDegree(beautify_value);

            Video.localSetEffectConfig(get3In1Name(), start_json.toString(), getVideoBizCodeCallback());
            // Turns off the filter-module beauty so it cannot run alongside the 3in1 beautify just
            // enabled.
            stopBeautyNew();
        }
        return 0;
    }

    /**
     * Stores the flag through saveBeautify, so isBeautyStart follows it, before branching. In the
     * new-beauty branch the beauty path is saved and the alpha comes from the stored degree
     * through getFilterStartJson. In the 3in1 branch it returns silently when unsupported, with
     * the flag already stored.
     */
    public void enableBeautify(boolean enable) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBeautify Failed For Not Init");
            return;
        }

        saveBeautify(enable);
        if (MediaSettingManager.getInstance().isEnableNewBeauty()) {
            FilterStartConfig filterStartConfig = getFilterStartJson();
            String beautyPath = AppWrapper.getApp().getFilesDir().toString() + "/" + "effect/beauty";
            saveBeautyPath(beautyPath);
            filterStartConfig.setBeautName(getBeautyPath());
            filterStartConfig.setBeautyEnable(enable);

            Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
            YLog.i(TAG, "enable new Beautify: " + filterStartConfig);

            stopBeauty();
        } else {
            if (!isSupportBeautify()) {
                YLog.i(TAG, "Media Efx Helper, Update Beautify Not Support");
                return;
            }
            // update start json
            StartConfig start_json = get3In1StartJson();
            start_json.setBeautifyEnable(enable);

            Video.localSetEffectConfig(get3In1Name(), start_json.toString(), getVideoBizCodeCallback());
            stopBeautyNew();
        }
    }

    /**
     * Zeroes all three degrees, which get3In1StartJson would otherwise fill with the stored
     * degree, so the 3in1 beautify is fully neutral.
     */
    private void stopBeauty() {
        if (!isSupportBeautify()) {
            YLog.i(TAG, "Media Efx Helper, Update Beautify Not Support");
            return;
        }
        // update start json
        StartConfig start_json = get3In1StartJson();
        start_json.setBeautifyEnable(false);
        start_json.setWhiteningDegree(0);
        start_json.setRetouchingDegree(0);
        start_json.setRemoveFreckleDegree(0);

        Video.localSetEffectConfig(get3In1Name(), start_json.toString(), getVideoBizCodeCallback());
    }

    /**
     * Sends the filter config with only beauty disabled; filter, border and highlight keep their
     * stored state, and no init or support check is made.
     */
    private void stopBeautyNew() {
        // update filter start json
        FilterStartConfig filterStartConfig = getFilterStartJson();
        filterStartConfig.setBeautyEnable(false);

        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
    }


    /**
     * No init check. It stores the highlight folder under the app files dir and the new-backlight
     * state, then sends the filter config with highlight forced on, because the config was built
     * before the path was saved.
     */
    public void startNewBacklight() {
        FilterStartConfig filterStartConfig = getFilterStartJson();
        String highlightPath = AppWrapper.getApp().getFilesDir().toString() + "/" + "effect/highlight";
        saveHighlightPath(highlightPath);
        saveNewBacklightState(true);
        filterStartConfig.setHighlightName(getHighlightPath());
        filterStartConfig.setHighlightEnable(true);

        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "enable new Beautify: " + filterStartConfig);
    }


    /**
     * Clears the highlight field to null so getHighlightPath falls back to the preference, stores
     * the off state and sends highlight disabled; no init check.
     */
    public void stopNewBacklight() {
        FilterStartConfig filterStartConfig = getFilterStartJson();
        saveHighlightPath(null);
        saveNewBacklightState(false);
        filterStartConfig.setHighlightEnable(false);
        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "enable new Beautify: " + filterStartConfig);
    }


    /**
     * Stores the alpha under the key of position preValue, then sends filterValue directly. For
     * example, (40, 3) stores 40 as the RedPomelo alpha and sends alpha 40 even if the stored
     * selected position is another filter.
     */
    public void updateFilterValue(int filterValue, int preValue) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBeautify Failed For Not Init");
            return;
        }
        YLog.i(TAG, "updateFilterValue: " + filterValue);
        saveFilterAlpha(filterValue, preValue);
        FilterStartConfig filterStartConfig = getFilterStartJson();

        filterStartConfig.setFilteAlpha(filterValue);
        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
    }

    /**
     * Builds the path as filter install path + "/filter/" + name and stores both; the bare name is
     * kept so updateFilterPath can rebuild it under another root.
     */
    public void updateFilterPic(String strFilterPic) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBeautify Failed For Not Init");
            return;
        }

        String filterPath = SettingsManager.getInstance().getFilterInstallPath() + "/" + FILTER + "/" + strFilterPic;
        saveFilterPic(filterPath);
        saveFilterPictureName(strFilterPic);

        FilterStartConfig filterStartConfig = getFilterStartJson();
        filterStartConfig.setFilterName(filterPath);
        // The built path always contains "/filter/", so it is never empty and the filter is always
        // enabled here.
        filterStartConfig.setFilterEnable(!TextUtils.isEmpty(filterPath));

        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "updateFilterPic: " + filterStartConfig);
    }

    /**
     * Takes a ready path and stores it without a bare name; a null or empty path disables the
     * filter.
     */
    public void updateFilterFullPath(String filterPath) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBeautify Failed For Not Init");
            return;
        }
        saveFilterPic(filterPath);

        FilterStartConfig filterStartConfig = getFilterStartJson();
        filterStartConfig.setFilterName(filterPath);
        filterStartConfig.setFilterEnable(!TextUtils.isEmpty(filterPath));

        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "updateFilterFullPath: " + filterStartConfig);
    }

    /**
     * Rebuilds the path from a new root and the stored bare name; if no name was ever saved the
     * "-1" default gives root + "/filter/-1".
     */
    public void updateFilterPath(String strFilterPath) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBeautify Failed For Not Init");
            return;
        }

        String filterPath = strFilterPath + "/" + FILTER + "/" + getFilterPictureName();
        saveFilterPic(filterPath);

        FilterStartConfig filterStartConfig = getFilterStartJson();
        filterStartConfig.setFilterName(filterPath);
        filterStartConfig.setFilterEnable(!TextUtils.isEmpty(filterPath));

        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "updateFilterPath: " + filterStartConfig);
    }


    /**
     * The training directory is fixed under the app files dir, and the model path is that
     * directory plus the given name. Both are stored, mirrored into mTrainPath and mModelPath, and
     * sent to the avatar module with type 1.
     */
    public void updateAvatarsPic(String strAvatarsPic) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateAvatarsPic Failed For Not Init");
            return;
        }
        String avatarsPath = getAppFilesDir() + "/" + "sfumedia/lib/enhancement/avatar";
        // Stays null when no name is given, and that null is stored and sent as the model path.
        String modelPath=null;
        if (strAvatarsPic != null) {
             modelPath = getAppFilesDir() + "/" + "sfumedia/lib/enhancement/avatar/" + strAvatarsPic;
        }
        saveAvatarsPic(modelPath);
        saveAvatarTrainPic(avatarsPath);

        AvatarStartConfig avatarStartConfig = getAvatarStartJson();
        avatarStartConfig.setModelPath(modelPath);
        avatarStartConfig.setTrainModelPath(avatarsPath);
        avatarStartConfig.setAvatarType(1);

        // getInstance returns this same object, so these setters update this instance's fields.
        MediaEfxHelper.getInstance().setTrainPath(avatarsPath);
        MediaEfxHelper.getInstance().setModelPath(modelPath);

        Video.localSetEffectConfig(AVATAR_NAME, avatarStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "updateAvatarsPic: " + avatarStartConfig);
    }

    /**
     * local file in the app files dir
     */
    public void updateBorderPic(int strRectPic, boolean isLand) {
        // Builds <filesDir>/border_land/<id>.png or <filesDir>/border/<id>.png; for example id 3
        // in landscape gives <filesDir>/border_land/3.png. The path is never empty, so the border
        // is always enabled, and no bare name is stored for updateBorderPath.
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBorderPic Failed For Not Init");
            return;
        }

        String rectPath = "";
        if (isLand) {
            rectPath = AppWrapper.getApp().getFilesDir().toString() + "/" + BORDER_LAND + "/" + strRectPic + ".png";
        } else {
            rectPath = AppWrapper.getApp().getFilesDir().toString() + "/" + BORDER + "/" + strRectPic + ".png";
        }
        saveBorderPic(rectPath);

        FilterStartConfig filterStartConfig = getFilterStartJson();
        filterStartConfig.setBorderName(rectPath);
        filterStartConfig.setBorderEnable(!TextUtils.isEmpty(rectPath));

        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "updateBorderPic: " + filterStartConfig);
    }

    /**
     * file in the border install path
     */
    public void updateBorderPic(String borderName, boolean isLand) {
        // Builds install path + "/border/border_land/" + name in landscape or "/border/border/" +
        // name otherwise, and stores both the path and the bare name.
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBorderPic Failed For Not Init");
            return;
        }
        String installPath = SettingsManager.getInstance().getBorderInstallPath();
        String rectPath;
        if (isLand) {
            rectPath = installPath + "/" + BORDER + "/" + BORDER_LAND + "/" + borderName;
        } else {
            rectPath = installPath + "/" + BORDER + "/" + BORDER + "/" + borderName;
        }

        saveBorderPic(rectPath);
        saveBorderPictureName(borderName);
        FilterStartConfig filterStartConfig = getFilterStartJson();
        filterStartConfig.setBorderName(rectPath);
        filterStartConfig.setBorderEnable(!TextUtils.isEmpty(rectPath));
        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "updateBorderPic: " + filterStartConfig);
    }

    /**
     * Rebuilds the border path from a new root and the stored bare name; with no saved name the
     * "-1" default gives, for example, root + "/border/border/-1".
     */
    public void updateBorderPath(String rectPath, boolean isLand) {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, updateBorderPic Failed For Not Init");
            return;
        }

        if (isLand) {
            rectPath = rectPath + "/" + BORDER + "/" + BORDER_LAND + "/" + getBorderPictureName();
        } else {
            rectPath = rectPath + "/" + BORDER + "/" + BORDER + "/" + getBorderPictureName();
        }

        saveBorderPic(rectPath);
        FilterStartConfig filterStartConfig = getFilterStartJson();
        filterStartConfig.setBorderName(rectPath);
        filterStartConfig.setBorderEnable(!TextUtils.isEmpty(rectPath));
        Video.localSetEffectConfig(FILTER_NAME, filterStartConfig.toString(), getVideoBizCodeCallback());
        YLog.i(TAG, "updateBorderPath: " + filterStartConfig);
    }


    // filter pic
    public void saveFilterPic(String path) {
        // The field shadows the stored path for later getFilterPic calls.
        mFilterPath = path;
        mHelper.apply(FILTER_PATH, path);
    }

    public String getFilterPic() {
        // An empty or null field falls back to the preference, whose default is "", which
        // getFilterStartJson sends as the filter name.
        if (!TextUtils.isEmpty(mFilterPath)) {
            return mFilterPath;
        } else {
            return mHelper.getString(FILTER_PATH, "");
        }
    }

    /**
     * Written only by enableBeautify's new-beauty branch.
     */
    public void saveBeautyPath(String path) {
        mBeautyPath = path;
        mHelper.apply(NEW_BEAUTY_PATH, path);
    }

    /**
     * Field, else preference with "" as default; sent by getFilterStartJson as the beauty name.
     */
    public String getBeautyPath() {
        if (!TextUtils.isEmpty(mBeautyPath)) {
            return mBeautyPath;
        } else {
            return mHelper.getString(NEW_BEAUTY_PATH, "");
        }
    }

    /**
     * Written by startNewBacklight with the highlight folder and by stopNewBacklight with null.
     */
    public void saveHighlightPath(String path) {
        mHighlightPath = path;
        mHelper.apply(NEW_HIGHLIGHT_PATH, path);
    }

    /**
     * Field, else preference with "" as default; sent by getFilterStartJson as the highlight name.
     */
    public String getHighlightPath() {
        if (!TextUtils.isEmpty(mHighlightPath)) {
            return mHighlightPath;
        } else {
            return mHelper.getString(NEW_HIGHLIGHT_PATH, "");
        }
    }

    // avatar pic
    public void saveAvatarsPic(String path) {
        // Model path sent by getAvatarStartJson; updateAvatarsPic can store null here.
        mAvatarsPath = path;
        mHelper.apply(AVATAR_PATH, path);
    }

    public String getAvatarsPic() {
        // An empty or null field falls back to the preference, whose default is "".
        if (!TextUtils.isEmpty(mAvatarsPath)) {
            return mAvatarsPath;
        } else {
            return mHelper.getString(AVATAR_PATH, "");
        }
    }

    // avatar train pic
    public void saveAvatarTrainPic(String path) {
        // Training directory sent by getAvatarStartJson and, before first init, by
        // getAvatarEfxInitJson.
        mAvatarTrainPath = path;
        mHelper.apply(AVATAR_TRAINING_PATH, path);
    }

    /**
     * Falls back to the stored value, then to the avatar folder under the app files dir.
     */
    public String getAvatarTrainingPic() {
        if (!TextUtils.isEmpty(mAvatarTrainPath)) {
            return mAvatarTrainPath;
        } else {
            return mHelper.getString(AVATAR_TRAINING_PATH, getAppFilesDir() + "/" + "sfumedia/lib/enhancement/avatar");
        }
    }
    public void setTestImgPath(String testImgPath) {
        // Read by getTestImgPath, which getAvatarEfxInitJson uses only before the first init.
        mHelper.putString(AVATAR_TEST_IMAGE_PATH, testImgPath);
    }

    /**
     * Defaults to the facial-capture test case folder inside the avatar folder under the app files
     * dir.
     */
    public String getTestImgPath() {
        return mHelper.getString(AVATAR_TEST_IMAGE_PATH, getAppFilesDir() + "/" + "sfumedia/lib/enhancement/avatar"+"/test/facial_capture_testcase");
    }

    public void setTrainingModelPath(String trainingModelPath) {
        // Stored with putString and read back by getTrainingModelPath.
        mHelper.putString(AVATAR_TRAINING_MODEL_PATH, trainingModelPath);
    }

    /**
     * Defaults to the avatar folder under the app files dir, the same default as
     * getAvatarTrainingPic.
     */
    public String getTrainingModelPath() {
        return mHelper.getString(AVATAR_TRAINING_MODEL_PATH, getAppFilesDir() + "/" + "sfumedia/lib/enhancement/avatar");
    }

    // Border pic
    public void saveBorderPic(String path) {
        // Written by both updateBorderPic overloads and updateBorderPath.
        mBorderPath = path;
        mHelper.apply(RECT_PATH, path);
    }

    public String getBorderPic() {
        // Field, else preference with "" as default; getFilterStartJson sends it as the border
        // name with the border enabled.
        if (!TextUtils.isEmpty(mBorderPath)) {
            return mBorderPath;
        } else {
            return mHelper.getString(RECT_PATH, "");
        }
    }

    public void saveBorderPictureName(String pictureName) {
        // Written only by the String overload of updateBorderPic.
        mHelper.apply(BORDER_NAME, pictureName);
    }

    public String getBorderPictureName() {
        // The "-1" default ends up as the file name when updateBorderPath runs before any name was
        // saved.
        return mHelper.getString(BORDER_NAME, "-1");
    }

    public void saveFilterPictureName(String pictureName) {
        // Written only by updateFilterPic.
        mHelper.apply(FILTER_PIC_NAME, pictureName);
    }

    public String getFilterPictureName() {
        // The "-1" default ends up as the file name when updateFilterPath runs before any name was
        // saved.
        return mHelper.getString(FILTER_PIC_NAME, "-1");
    }

    //save filter_alpha by filter position
    public void saveFilterAlpha(int filter_alpha, int preValue) {
        // Routes by position through the per-filter setters; a position outside 1 to 13 stores
        // nothing.
        switch (preValue) {
            case FILTER_POSITION_1:
                saveFilterElegantAlpha(filter_alpha);
                break;
            case FILTER_POSITION_2:
                saveFilterVitalityAlpha(filter_alpha);
                break;
            case FILTER_POSITION_3:
                saveFilterRedPomeloAlpha(filter_alpha);
                break;
            case FILTER_POSITION_4:
                saveFilterLatteAlpha(filter_alpha);
                break;
            case FILTER_POSITION_5:
                saveFilterForestAlpha(filter_alpha);
                break;
            case FILTER_POSITION_6:
                saveFilterChampagneAlpha(filter_alpha);
                break;
            case FILTER_POSITION_7:
                saveFilterNaturalAlpha(filter_alpha);
                break;
            case FILTER_POSITION_8:
                saveFilterOceanAlpha(filter_alpha);
                break;
            case FILTER_POSITION_9:
                saveFilterSunshineAlpha(filter_alpha);
                break;
            case FILTER_POSITION_10:
                saveFilterVioletsAlpha(filter_alpha);
                break;
            case FILTER_POSITION_11:
                saveFilterFilmAlpha(filter_alpha);
                break;
            case FILTER_POSITION_12:
                saveFilterFreshAlpha(filter_alpha);
                break;
            case FILTER_POSITION_13:
                saveFilterClassicAlpha(filter_alpha);
                break;
            default:
                break;
        }
    }

    //get filter_alpha by filter position
    public int getFilterAlpha(int preValue) {
        // Starts at 0, so any position outside 1 to 13 yields alpha 0; inside the range each
        // filter has its own default, for example 60 for position 1 and 100 for position 2.
        int filter_alpha = 0;
        switch (preValue) {
            case FILTER_POSITION_1:
                filter_alpha = getFilterElegantAlpha();
                break;
            case FILTER_POSITION_2:
                filter_alpha = getFilterVitalityAlpha();
                break;
            case FILTER_POSITION_3:
                filter_alpha = getFilterRedPomeloAlpha();
                break;
            case FILTER_POSITION_4:
                filter_alpha = getFilterLatteAlpha();
                break;
            case FILTER_POSITION_5:
                filter_alpha = getFilterForestAlpha();
                break;
            case FILTER_POSITION_6:
                filter_alpha = getFilterChampagneAlpha();
                break;
            case FILTER_POSITION_7:
                filter_alpha = getFilterNaturalAlpha();
                break;
            case FILTER_POSITION_8:
                filter_alpha = getFilterOceanAlpha();
                break;
            case FILTER_POSITION_9:
                filter_alpha = getFilterSunshineAlpha();
                break;
            case FILTER_POSITION_10:
                filter_alpha = getFilterVioletsAlpha();
                break;
            case FILTER_POSITION_11:
                filter_alpha = getFilterFilmAlpha();
                break;
            case FILTER_POSITION_12:
                filter_alpha = getFilterFreshAlpha();
                break;
            case FILTER_POSITION_13:
                filter_alpha = getFilterClassicAlpha();
                break;
            default:
                break;
        }
        return filter_alpha;
    }

    /**
     * Position 1; each save/get pair below writes and reads one key through putInt and getInt.
     */
    public void saveFilterElegantAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Elegant_alpha, filter_alpha);
    }

    public int getFilterElegantAlpha() {
        return mHelper.getInt(Filter_Elegant_alpha, 60);  //default is 60
    }

    public void saveFilterVitalityAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Vitality_alpha, filter_alpha);
    }

    public int getFilterVitalityAlpha() {
        // Position 2; defaults to full strength 100.
        return mHelper.getInt(Filter_Vitality_alpha, 100);
    }

    public void saveFilterRedPomeloAlpha(int filter_alpha) {
        mHelper.putInt(Filter_RedPomelo_alpha, filter_alpha);
    }

    public int getFilterRedPomeloAlpha() {
        return mHelper.getInt(Filter_RedPomelo_alpha, 60);
    }

    public void saveFilterLatteAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Latte_alpha, filter_alpha);
    }

    public int getFilterLatteAlpha() {
        return mHelper.getInt(Filter_Latte_alpha, 60);
    }

    public void saveFilterForestAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Forest_alpha, filter_alpha);
    }

    public int getFilterForestAlpha() {
        return mHelper.getInt(Filter_Forest_alpha, 100);
    }

    public void saveFilterChampagneAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Champagne_alpha, filter_alpha);
    }

    public int getFilterChampagneAlpha() {
        return mHelper.getInt(Filter_Champagne_alpha, 100);
    }

    public void saveFilterNaturalAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Natural_alpha, filter_alpha);
    }

    public int getFilterNaturalAlpha() {
        // Position 7; defaults to 70.
        return mHelper.getInt(Filter_Natural_alpha, 70);
    }

    public void saveFilterOceanAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Ocean_alpha, filter_alpha);
    }

    public int getFilterOceanAlpha() {
        return mHelper.getInt(Filter_Ocean_alpha, 100);
    }

    public void saveFilterSunshineAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Sunshine_alpha, filter_alpha);
    }

    public int getFilterSunshineAlpha() {
        return mHelper.getInt(Filter_Sunshine_alpha, 70);
    }

    public void saveFilterVioletsAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Violets_alpha, filter_alpha);
    }

    public int getFilterVioletsAlpha() {
        // Position 10; defaults to 80.
        return mHelper.getInt(Filter_Violets_alpha, 80);
    }

    public void saveFilterFilmAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Film_alpha, filter_alpha);
    }

    public int getFilterFilmAlpha() {
        return mHelper.getInt(Filter_Film_alpha, 60);
    }

    public void saveFilterFreshAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Fresh_alpha, filter_alpha);
    }

    public int getFilterFreshAlpha() {
        return mHelper.getInt(Filter_Fresh_alpha, 100);
    }

    public void saveFilterClassicAlpha(int filter_alpha) {
        mHelper.putInt(Filter_Classic_alpha, filter_alpha);
    }

    public int getFilterClassicAlpha() {
        // Position 13; defaults to 50, the lowest default among the thirteen filters.
        return mHelper.getInt(Filter_Classic_alpha, 50);
    }

    //获取背景选中的图片名字
    public String getSelectPictureName() {
        // Returns null until a name has been stored.
        String selectPictureName = mHelper.getString(KEY_VIRTUAL_BACKGROUND_SELECTED_NAME, null);
        YLog.i(TAG, "selectPictureName:" + selectPictureName);
        return selectPictureName;
    }

    //设置背景选中的图片名字
    public void setSelectPictureName(String pictureName) {
        mHelper.putString(KEY_VIRTUAL_BACKGROUND_SELECTED_NAME, pictureName);
        YLog.i(TAG, "setSelectPictureName:" + pictureName);
    }

    //获取背景选中的图片位置
    public int getBackgroundSelectPicturePos() {
        // Defaults to 0 when nothing is stored.
        int backgroundSelectedPicturePos = mHelper.getInt(KEY_VIRTUAL_BACKGROUND_SELECTED_POS, 0);
        YLog.i(TAG, "getBackgroundSelectPicturePos:" + backgroundSelectedPicturePos);
        return backgroundSelectedPicturePos;
    }

    //设置背景选中的图片位置
    public void setBackgroundSelectPicturePos(int backgroundSelectedPicturePos) {
        mHelper.putInt(KEY_VIRTUAL_BACKGROUND_SELECTED_POS, backgroundSelectedPicturePos);
        YLog.i(TAG, "setBackgroundSelectPicturePos:" + backgroundSelectedPicturePos);
    }

    //获取滤镜选中的图片位置
    public int getFilterSelectPicturePos() {
        // Also drives getFilterStartJson's alpha: the default 0 matches no filter position, so the
        // alpha stays 0 until a position from 1 to 13 is saved.
        int filterPos = mHelper.getInt(KEY_VIRTUAL_FILTER_SELECTED_POS, 0);
        YLog.i(TAG, "getFilterSelectPicturePos:" + filterPos);
        return filterPos;
    }

    //设置滤镜选中的图片位置
    public void setFilterSelectPicturePos(int filterPos) {
        mHelper.putInt(KEY_VIRTUAL_FILTER_SELECTED_POS, filterPos);
        YLog.i(TAG, "setFilterSelectPicturePos:" + filterPos);
    }

    //获取虚拟形象选中的图片位置
    public int getAvatarsSelectPicturePos() {
        // Defaults to 0 when nothing is stored.
        int avatarsTypePos = mHelper.getInt(KEY_VIRTUAL_AVATARS_SELECTED_POS, 0);
        YLog.i(TAG, "getAvatarsSelectedPicturePos:" + avatarsTypePos);
        return avatarsTypePos;
    }

    //设置虚拟形象选中的图片位置
    public void setAvatarsSelectPicturePos(int avatarsTypePos) {
        mHelper.putInt(KEY_VIRTUAL_AVATARS_SELECTED_POS, avatarsTypePos);
        YLog.i(TAG, "setAvatarsSelectPicturePos:" + avatarsTypePos);
    }

    //获取边框选中的图片位置
    public int getBorderSelectPicturePos() {
        // Reads the key spelled KEY_VIRTUAL_BORFER_SELECTED_POS, which the setter below writes;
        // the default is 0.
        int borderPos = mHelper.getInt(KEY_VIRTUAL_BORFER_SELECTED_POS, 0);
        YLog.i(TAG, "getBorderSelectPicturePos:" + borderPos);
        return borderPos;
    }

    //设置边框选中的图片位置
    public void setBorderSelectPicturePos(int borderPos) {
        mHelper.putInt(KEY_VIRTUAL_BORFER_SELECTED_POS, borderPos);
        YLog.i(TAG, "setBorderSelectPicturePos:" + borderPos);
    }

    //获取滤镜选中的图片描述
    public String getFilterSelectPictureDescribe() {
        // Defaults to "" when nothing is stored.
        String filterDescribe = mHelper.getString(KEY_VIRTUAL_FILTER_SELECTED_DESCRIBE, "");
        YLog.i(TAG, "getFilterSelectPictureDescribe:" + filterDescribe);
        return filterDescribe;
    }

    //设置滤镜选中的图片描述
    public void setFilterSelectPictureDescribe(String filterDescribe) {
        mHelper.putString(KEY_VIRTUAL_FILTER_SELECTED_DESCRIBE, filterDescribe);
        YLog.i(TAG, "setFilterSelectPictureDescribe:" + filterDescribe);
    }

    //获取虚拟形象选中的图片描述
    public String getAvatarsSelectedPictureDescribe() {
        // Defaults to "" when nothing is stored.
        String avatarsTypeDescribe = mHelper.getString(KEY_VIRTUAL_AVATARS_SELECTED_DESCRIBE, "");
        YLog.i(TAG, "getAvatarsSelectedPictureDescribe:" + avatarsTypeDescribe);
        return avatarsTypeDescribe;
    }

    //设置虚拟形象选中的图片描述
    public void setAvatarsSelectedPictureDescribe(String avatarsTypeDescribe) {
        mHelper.putString(KEY_VIRTUAL_AVATARS_SELECTED_DESCRIBE, avatarsTypeDescribe);
        YLog.i(TAG, "setAvatarsSelectedPictureDescribe:" + avatarsTypeDescribe);
    }

    //获取美颜选中的图片位置
    public int getBeautySelectPicturePos() {
        // Defaults to 0 when nothing is stored.
        int beautyPos = mHelper.getInt(KEY_VIRTUAL_BEAUTY_SELECTED_POS, 0);
        YLog.i(TAG, "getBeautySelectPicturePos:" + beautyPos);
        return beautyPos;
    }

    //设置美颜选中的图片位置
    public void setBeautySelectPicturePos(int beautyPos) {
        mHelper.putInt(KEY_VIRTUAL_BEAUTY_SELECTED_POS, beautyPos);
        YLog.i(TAG, "setBeautySelectPicturePos:" + beautyPos);
    }

    /**
     * The only writer of mBeautyValue; get3In1StartJson turns it into all three 3in1 degrees and
     * getFilterStartJson into the filter beauty alpha.
     */
    public void saveBeautifyDegree(int value) {
        mBeautyValue = value;
        mHelper.apply(mBeautyKeyStr, value);
        YLog.i(TAG, "saveBeautifyDegree:" + value);
    }

    /**
     * Stores backlight on only after the init check, then sends the 3in1 config with backlight
     * enabled; unlike blur there is no support check. Because getFilterStartJson reads the same
     * flag, the next filter config also enables highlight if new highlight is switched on.
     */
    public int startBacklight() {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, startBacklight Failed For Not Init");
            return Error_not_init;
        }

        YLog.i(TAG, "StartBacklight");


        saveBacklightOn();
        // update start json
        StartConfig start_json = get3In1StartJson();
        start_json.setBacklightEnable(true);

        String start_cfg = start_json.toString();
        Video.localSetEffectConfig(get3In1Name(), start_cfg, getVideoBizCodeCallback());
        return 0;

    }

    /**
     * Mirror of startBacklight: after the init check it stores off and sends the 3in1 config with
     * backlight disabled, with no support check.
     */
    public int stopBacklight() {
        if (!mIsInitStatus) {
            YLog.w(TAG, "Media Efx Helper, stopBacklight Failed For Not Init");
            return Error_not_init;
        }

        YLog.i(TAG, "StopBacklight");

        saveBacklightOff();

        // update start json
        StartConfig start_json = get3In1StartJson();
        start_json.setBacklightEnable(false);

        String start_cfg = start_json.toString();
        Video.localSetEffectConfig(get3In1Name(), start_cfg, getVideoBizCodeCallback());

        return 0;

    }


    public boolean getInitStatus() {
        // True only after the latest init callback reported BIZCODE_SUCCESS.
        return mIsInitStatus;
    }

    public static String getAppPackageName() {
        return mAppPackageName;
    }

    public static void setAppPackageName(String appPackageName) {
        // Stored in a static field shared by every user of the class.
        mAppPackageName = appPackageName;
    }

    public static String getAppFilesDir() {
        return mAppFilesDir;
    }

    public static void setAppFilesDir(String appFilesDir) {
        // Must be set before any avatar path is built, since those paths use this value as their
        // prefix.
        mAppFilesDir = appFilesDir;
    }


    /**
     * Read only while the init text is built, so it takes effect only if set before
     * checkInitVideoEfx.
     */
    public void setLibName(String libName) {
        mLibName = libName;
    }

    private String get3In1LibName() {
        // Falls back to "libvideo_enhance" when no name was set.
        if (mLibName != null) {
            return mLibName;
        } else {
            return "libvideo_enhance";
        }
    }

    /**
     * When set, this text is sent as is at init, so the module flags and stored paths are not
     * read; it must be set before checkInitVideoEfx.
     */
    public void setInitJson(String json) {
        mInitJson = json;
    }

    public String getBinPath() {
        return mBinPath;
    }

    /**
     * Becomes the 3in1 module path; a null or empty value makes getModulePath use its fixed
     * directory.
     */
    public void setBinPath(String binPath) {
        mBinPath = binPath;
    }

    public String getModelPath() {
        return mModelPath;
    }

    public void setModelPath(String modelPath) {
        // Updated by updateAvatarsPic and readable through getModelPath.
        mModelPath = modelPath;
    }

    public String getTrainPath() {
        return mTrainPath;
    }

    public void setTrainPath(String trainPath) {
        // Updated by updateAvatarsPic and readable through getTrainPath.
        mTrainPath = trainPath;
    }

    private String getModulePath() {
        // The bin path wins when non-empty; otherwise a fixed absolute data directory is used.
        if (!TextUtils.isEmpty(mBinPath)) {
            return getBinPath();
        } else {
            return "/data/data/com.lanvilio.vc.mobile.develop/files/sfumedia/";
        }
    }

    /**
     * Init config for the 3in1 module only; the filter module gets an empty InitConfig instead.
     */
    private InitConfig getEfxInitJson() {
        InitConfig init_config = new InitConfig();

        // authentication key
        String key = getKey();

        String modulePath = getModulePath();

        String logPath = getLogPath();

        init_config.setKey(key);
        init_config.setModulePath(modulePath);
        init_config.setLogPath(logPath);
        return init_config;
    }

    private AvatarInitConfig getAvatarEfxInitJson() {
        AvatarInitConfig init_config = new AvatarInitConfig();
        // After the first init, empty paths are sent; before it, the test image path and training
        // directory are sent.
        if(MediaSettingManager.getInstance().isAlreadyFirstInit()){
            init_config.setTestImgPath("");
            init_config.setTrainingModelPath("");

        }else{
            init_config.setTestImgPath(getTestImgPath());
            init_config.setTrainingModelPath(getAvatarTrainingPic());
        }

        return init_config;
    }

    /**
     * Returns a new callback on each call that only logs, so a failed localSetEffectConfig or
     * notify call changes no stored state and no return value.
     */
    private Callback<Void> getVideoBizCodeCallback() {

        return new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                YLog.i(TAG, "onVideoBizCodeCallback: arg0:" + BIZCODE_SUCCESS);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.i(TAG, "onVideoBizCodeCallback: arg0:" + code + " arg1:" + msg);
            }
        };
    }

    /**
     * Replaces any earlier listener; passing null stops the init notification.
     */
    public void setInitEfxConfigListener(InitEfxConfigListener initEfxConfigListener) {
        mInitEfxConfigListener = initEfxConfigListener;
    }

    /**
     * initFinish is called after a successful init callback, once mIsInitStatus is true.
     */
    public interface InitEfxConfigListener {
        void initFinish();
    }
}
