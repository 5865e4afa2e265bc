/*
 * Declares the meeting UI provider reached through ARouter. It covers starting and stopping the
 * call service, reading meeting state, title and password, upgrading or updating a meeting from a
 * phone, creating and joining meetings, push intents, projection and minimizing. IStateListener is
 * an empty marker, and FocusChangeListener, ActivityLifeCycleListener, KeyDownEventListener and
 * ServerProjectionListener all extend it, so any of them can go to addStateChangeListener.
 * IMeetingServiceRouter reuses ServerProjectionListener for its own projection listener methods.
 * Many entry points are overloaded, and several overloads are default no-ops.
 */
package com.lanvilio.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.meeting.JoinThirdParam;
import com.lanvilio.meeting.JoinWhenChangeDeviceParam;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.ylservice.model.UpgradeMeetingParam;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;

import java.util.List;

public interface IMeetingUIRouter extends IProvider {
    String PATH = "/yltalk/router";
    /**
     * The two home page paths are separate from PATH, one for meetings and one for schedules.
     */
    String HOME_PAGE_PATH_MEETING = "/yltalk_home/app/meeting";
    String SCHEDULE_HOME_PAGE_PATH = "/ylschedule_home/app/schedule";

    /**
     * Takes the Application rather than an Activity context; stopCallService below is its
     * counterpart.
     */
    void startCallService(Application application);

    void stopCallService();

    MeetingState getMeetingState();

    boolean isBusy();

    /**
     * CallStateListener comes from another package and is registered apart from the IStateListener
     * family below.
     */
    void addCallStateListener(CallStateListener callStateListener);

    void removeCallStateListener(CallStateListener callStateListener);

    /**
     * Accepts any listener extending IStateListener, including the nested focus, lifecycle, key
     * and projection listeners.
     */
    void addStateChangeListener(IStateListener stateListener);

    void removeStateChangeListener(IStateListener stateListener);

    /**
     * Takes the meeting id as an int but the meeting number and password as strings.
     */
    void beUpdatedMeetingFromPhone(int upgradeMeetingId, String meetingNumber, String password);

    String getMeetingPassword();

    String getMeetingTitle();

    //升级会议

    default void upgradeMeetingAndOpenShareFromPhone(Context context, int mMeetingId, String mMeetingNumber,
                                                     boolean isTVUpgrade, boolean isCurrentPasswordEmpty) {

    }

    /**
     * 更新会议信息 ，并更新界面
     *
     * @param activity
     * @param mMeetingId
     * @param mMeetingNumber
     * @param isCurrentPasswordEmpty
     * @param isShowVideo
     */
    void updateMeetingFromPhone(Context activity, int mMeetingId, String mMeetingNumber, boolean isCurrentPasswordEmpty, boolean isShowVideo);

    /**
     * 更新会议并邀请成员
     *
     * @param activity
     * @param mMeetingId
     * @param mMeetingNumber
     * @param isTVMateUpgrade
     * @param isCurrentPasswordEmpty
     * @param InviteeList
     * @param meetingExtensionType
     */
    void updateMeetingAndInviteFromPhone(Context activity, int mMeetingId, String mMeetingNumber, boolean isTVMateUpgrade, boolean isCurrentPasswordEmpty, List<String> InviteeList, int meetingExtensionType);

    /**
     * 更新会议，弹出屏幕共享桌面选择界面
     *
     * @param activity
     * @param mMeetingId
     * @param mMeetingNumber
     * @param isTVMateUpgrade
     * @param isCurrentPasswordEmpty
     */
    void updateMeetingAndProjectionFromPhone(Context activity, int mMeetingId, String mMeetingNumber, boolean isTVMateUpgrade, boolean isCurrentPasswordEmpty);

    /**
     * 更新会议，马上开始录制
     *
     * @param activity
     * @param mMeetingId
     * @param mMeetingNumber
     * @param isTVMateUpgrade
     * @param isCurrentPasswordEmpty
     */
    void updateMeetingAndRecordFromPhone(Context activity, int mMeetingId, String mMeetingNumber, boolean isTVMateUpgrade, boolean isCurrentPasswordEmpty);

    /**
     * 加入会议时，创建一个临时会议用于接收会议通知
     *
     * @param isAudioCall  是否语音，如果为true，代表语音会议，否则为视频会议
     * @param inviteeList  当前会议的邀请成员
     * @param mInviterName 接受端会议通知的邀请者显示名称
     */
    default void createMeeting(Context context, String mInviterName, boolean isShowVideo, boolean isAudioCall, List<InviteInfoModel> inviteeList) {

    }

    /**
     * These three createMeeting overloads have no body and must be implemented, while the ones
     * taking an inviter name, a session id or a MeetingParam default to doing nothing.
     */
    void createMeeting(Context context);

    void createMeeting(Context context, List<InviteInfoModel> inviteeList);

    void createMeeting(Context context, boolean needConfPwd, boolean isAudioCall, List<InviteInfoModel> inviteeList);

    /**
     * 加入会议时，创建一个临时会议用于接收会议通知
     *
     * @param isAudioCall   是否语音，如果为true，代表语音会议，否则为视频会议
     * @param inviteeList   当前会议的邀请成员
     * @param needConfPwd   入会是否需要输入密码
     */
    default void createMeeting(Context context, boolean needConfPwd, boolean isAudioCall, Long sessionId,List<InviteInfoModel> inviteeList) {

    }

    /**
     * 打开 Grooming 页面
     *
     * @param activity
     */
    void openGroomingActivity(Context activity);
    void openJoinMeetingActivity(Activity activity, Bundle bundle);

    /**
     * Presence listeners are a separate type from IStateListener; both default methods are empty,
     * so nothing is registered without an override.
     */
    default void addPresenceListener(IPresenceListener listener) {

    }

    default void removePresenceListener(IPresenceListener listener) {

    }

    /**
     * Default is PreMeetingState.INVALID rather than null.
     */
    default PreMeetingState getPreMeetingState() {
        return PreMeetingState.INVALID;
    }

    void handlePushIntent(Intent intent);

    /**
     * vmrInviteType is a plain int with no constant set declared here.
     */
    void inviteThirdClient(Activity context, InviteInfoModel inviteInfoModel, int vmrInviteType);

    //拉起Mobile会议界面
    void startJoinMeetingActivity(Context context, Integer foregroundBusiness);

    /**
     * Overload without the foregroundBusiness value; both forms must be implemented.
     */
    void startJoinMeetingActivity(Context context);

    /**
     * 新会议入口（开始会议，加入会议）
     *
     * @param context
     * @param meetingParam
     */
    default void createMeeting(Context context, MeetingParam meetingParam) {

    }

    /**
     * 新会议入口（开始会议，加入会议）
     * 加入会议
     *
     * @param context
     * @param meetingNumber 会议号
     */
    default void joinMeeting(Context context, String meetingNumber) {

    }

    /**
     * 新会议入口（开始会议，加入会议）
     * 加入会议
     *
     * @param context
     * @param meetingNumber 会议号
     * @param joinParam     参数
     */
    default void joinMeeting(Context context, String meetingNumber, JoinParam joinParam) {

    }

    /**
     * 接力时从手机端发起入会
     *
     * @param context
     * @param joinWhenChangeDeviceParam
     */
    default void joinMeetingWhenDeviceChange(Context context, JoinWhenChangeDeviceParam joinWhenChangeDeviceParam) {

    }



    /**
     * Marker with no methods, so one add/remove pair can accept every listener type that extends
     * it.
     */
    interface IStateListener {

    }

    /**
     * Does not extend IStateListener; it is registered only through the presence listener methods.
     */
    interface IPresenceListener {
        void onMeetingDeviceChanged();
    }

    /**
     * 监听会议窗口被Minimize()，需要resore焦点的调用
     */
    interface FocusChangeListener extends IStateListener {
        /**
         * Paired with onRestoreFocus below, which marks focus coming back.
         */
        void onLostFocus();
        void onRestoreFocus();
    }

    /**
     * 用于关闭生命周期下的界面
     */
    interface ActivityLifeCycleListener extends IStateListener {
        /**
         * 关闭界面
         */
        void onCloseActivity();
    }

    /**
     * Receives the key code and KeyEvent after the main key handling.
     */
    interface KeyDownEventListener extends IStateListener {
        /**
         * 为keydown事件提供后置处理
         * @param keyCode
         * @param event
         */
        void onKeyDownChild(int keyCode, KeyEvent event);
    }

    /**
     * Default returns null, so callers must null-check the Fragment before attaching it.
     */
    default Fragment getProjectionFragment(){
        return null;
    }

    /**
     * Default is ProjectionState.IDLE rather than null.
     */
    default ProjectionState getServerProjectionState() {
        return ProjectionState.IDLE;
    }

    /**
     * No default, so every provider must supply a projection key.
     */
    String getProjectionKey();


    /**
     * Add Server Projection Listener
     */
    interface ServerProjectionListener extends IStateListener{
        /**
         * The only method has an empty default, so implementing this listener needs no overrides.
         */
        default void onAutoShareConfigChanged(boolean autoShareStatus) {
        }
    }

    void restoreCallActivity(Context activity);

    /**
     * show head preview
     */
    default void showContactHeadPreview(Activity activity, String headImg, String contactName) {
    }

    default void startDownloadClientActivity(Context context){

    }

    /**
     * The semicolons after these empty bodies are empty member declarations that Java allows in an
     * interface; they have no effect.
     */
    default void removeMeetingNotification(){};

    default void removeIncomingNotification(){};

    default void exitMeeting(){};

    default void openMeetingProjectionGuideActivity(){};

    default void stopMeetingProjection(){};

    /**
     * 打开会议switch窗口
     *
     * @param id 会议ID
     */
    default void redirectToMeeting(Context context, String id, MeetingInviteType inviteType) {

    }

    /**
     * 打开会议加入窗口
     *
     * @param id 会议ID
     */
    default void redirectToJoinMeeting(int id, String number, String avatar) {

    }

    /**
     * Default false for providers that do not override it.
     */
    default boolean hasOnMeetingDevices() {
        return false;
    }

    /**
     * 更新会议信息
     * @param updateMeetingParam
     */
    default  void updateMeetingFromPhone(UpgradeMeetingParam updateMeetingParam) {

    }

    default boolean isMinimize() {
        return false;
    }

    /**
     * Default returns false without minimizing, matching isMinimize's default of false.
     */
    default boolean minimize(boolean hasPermission) {
        return false;
    }

    /**
     * 拨打第三方视频号码
     */
    default void openJoinThirdMeetingActivity(Activity activity) {

    }

    /**
     * 加入第三方会议
     * @param context
     * @param thirdParam
     */
    default void joinThirdMeeting(Context context, String meetingNumber, JoinThirdParam thirdParam) {

    }
}
