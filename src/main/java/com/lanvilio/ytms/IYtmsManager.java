/*
 * Contract for the ytms manager. It covers the lifecycle, server registration and device info,
 * listeners, feedback, version checks and package setup, downloads, privacy and enable flags, and
 * event and alarm uploads.
 */
package com.lanvilio.ytms;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ytms.data.AlarmType;
import com.lanvilio.ytms.data.FeedbackTypeModel;
import com.lanvilio.ytms.data.PackageInfoEntity;
import com.lanvilio.ytms.data.PackageInfoModel;
import com.lanvilio.ytms.data.YtmsAccountInfo;
import com.lanvilio.ytms.data.YtmsStaticMessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IYtmsManager {


    void initialize();

    boolean isInitialized();

    void uninitialize();

    void registerYtmsServer();

    void updateDeviceInfo();

    /**
     * Registered listeners are the IYtmsListener receivers for setup, upgrade, connection and
     * feedback-failure events.
     */
    void addYtmsListener(IYtmsListener feedbackListener);

    void removeYtmsListener(IYtmsListener feedbackListener);

    void feedback(FeedbackTypeModel feedbackType, String content, String category, String
            contactInfo, boolean isWithLog, boolean isWithDump, List<String> picturePaths, Map<String, String> attachedFilePath, boolean feedbackModeMultiple, int talkId);

    /**
     * Returns a String, unlike FeedbackHandler.getPictureMaxSize, which returns an int with 0 on
     * failure.
     */
    String getPictureMaxSize();

    void updateAgreePrivacyPolicy(boolean isAgree);

    void getMobileDownloadUrl(CallBack<String, BizCodeModel> callBack);

    void startAutoUpdate();

    PackageInfoModel getLastNewVersion();

    boolean hasNewVersion();

    PackageInfoEntity getInstalledPackageInfo(String manualDownloadApkPath);

    /**
     * Results arrive through the callback, with a String on success or a BizCodeModel on failure.
     */
    void asyncDownloadFile(String url, String localName, CallBack<String, BizCodeModel> callBack);

    void asyncDownloadImage(String url, CallBack<String, BizCodeModel> callBack);

    void getStaticMessageList(CallBack<YtmsStaticMessageModel, BizCodeModel> callBack);

    void setYtmsDispatcherHost(String host);

    void setCheckAgreePrivacyPolicy(boolean checkAgreePrivacyPolicy);

    void updateIgnorePrivacyWheNotLogin(boolean isIgnorePrivacy);

    /**
     * Takes the manual download path that getInstalledPackageInfo also takes.
     */
    void setupPackage(String manualDownloadApkPath);

    void updateYtmsAccountInfo(YtmsAccountInfo ytmsAccountInfo);

    String getYtmsDispatcherHost();

    void setYtmsEnable(boolean enableYtms);

    boolean getYtmsEnable();

    boolean getAutoPStatus();

    void setAutoPStatus(boolean enabled);

    String getDispatcherHost();

    void uploadEvent(String eventId, String act, String label, String value);

    /**
     * Overload without an AlarmType. The variant at the end of this group takes the type
     * explicitly.
     */
    void uploadAlarm(Map<String, String> param, String alarmId);

    /**
     * Mobile variant that takes a list of parameters instead of a key-value map.
     */
    void uploadAlarmMobile(List<String> params, String alarmId);

    void uploadTrackEvent(String eventid, String logData);

    void uploadAlarm(Map<String, String> param, String alarmId, AlarmType alarmType);

    void uploadAlarmMobile(List<String> params, String alarmId, AlarmType alarmType);

    /**
     * The default methods do nothing or return null. The default confirmUpgrade never invokes its
     * callback, and callers of getCurrentLatestVersion and commitMeetingQualityEvaluation must
     * handle null from implementers that don't override them.
     */
    default void confirmUpgrade(String packageId, CallBack<Void, BizCodeModel> callBack){};

    default void reportUpgradeFailure(String packageId, int errorCode){};

    default PackageInfoModel getCurrentLatestVersion(){return null;};

    default AsyncTask commitMeetingQualityEvaluation(boolean mSatisfied, ArrayList<String> mProblems, String mDesc, boolean mWithLog, String mContact, String
            meetingNumber, String userName, String meetingId, CallBack<Boolean, Void> callBack){return null;};

}
