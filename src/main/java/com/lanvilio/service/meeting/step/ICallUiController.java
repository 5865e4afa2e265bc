package com.lanvilio.service.meeting.step;

import android.app.Activity;

import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

/**
 * @ClassName: ICallUiController
 * @Description: 与抽离UI无关的方法封装
 */

public interface ICallUiController {

    /**
     * 添加ui状态监听回调
     *
     * @param stateListener 状态改变的监听
     */
    void addUiStateChangeListener(CallStateListener stateListener);

    /**
     * 移除ui状态监听回调
     *
     * @param stateListener 状态改变的监听
     */
    void removeUiStateChangeListener(CallStateListener stateListener);

    /**
     * 返回当前的通话界面状态
     *
     * @return 通话界面状态
     */
    CallUiState getCallUiState();

    /**
     * 返回当前的会议准备状态
     *
     * @return 会议准备状态
     */
    PreMeetingState getPreMeetingState();

    /**
     * 返回当前的会议状态
     *
     * @return 会议活动状态
     */
    MeetingState getMeetingState();

    /**
     * 返回当前活动的会议信息
     *
     * @return {@link IMeetingHandler}
     */
    IMeetingHandler getActiveHandler();

    /**
     * 返回呼入填写的呼入信息
     *
     * @return {@link CallIntent}
     */
    CallIntent getCallIntent();

    /**
     * 当前是否已退至后台的状态
     *
     * @return true: 首页最小化模式 false：会议中
     */
    boolean isMinimize();

    /**
     * 退至我的会议最小化模式
     * @param force 是否强制最小化
     * @return true: 成功 false：失败
     */
    boolean minimize(boolean force);

    /**
     * 是否是通话中
     */
    boolean isBusy();

    /**
     * FinishPreMeetingStep calls this when ending other meetings and joining fails.
     */
    void exitMeetingState();

    /**
     * 呼入密码
     */
    void inputPassword(String password);

    /**
     * 电话升级为会议的入口
     *
     * @param activity 当前页面
     */
    void upgradeToMeeting(Activity activity);

    /**
     * 跳过反馈页面
     */
    default void setSkipFeedbackActivity(boolean isSkip){}

    /**
     * By default feedback is never skipped, and setSkipFeedbackActivity ignores its value.
     * Implementations must override both for skipping to work.
     */
    default boolean isSkipFeedbackActivity(){return false;}
}
