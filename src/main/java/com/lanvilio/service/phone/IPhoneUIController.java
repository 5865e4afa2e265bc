/*
 * Contract for the call-screen controller. It runs UI steps through nextStep, keeps the
 * PhoneIntent, and tracks several calls by integer id, each with its own IPhoneHandler. It also
 * drives camera, mic and minimize state, ends calls and registers UI and state listeners and a UI
 * proxy. AbsUIController supplies the step execution, intent storage and forwarding overloads.
 */
package com.lanvilio.service.phone;

import android.app.Activity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IPhoneUIEventListener;
import com.lanvilio.service.phone.step.AbsStep;
import com.lanvilio.service.phone.ui.IPhoneUIProxy;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.List;
import java.util.Stack;

public interface IPhoneUIController {

    int ID_INVALID = -1;

    /**
     * 执行UI操作步骤
     */
    <T, Result, Controller extends IPhoneUIController> Result nextStep(AbsStep<T, Result, Controller> step);


    <T, Result, Controller extends IPhoneUIController> Result nextStep(AbsStep<T, Result, Controller> step, T param);

    /**
     * 调用界面所需参数入口
     */
    void prepared(PhoneIntent intent);

    /**
     * AbsUIController keeps a single PhoneIntent, which this replaces and the no-argument
     * getCallIntent returns.
     */
    void updateCallIntent(PhoneIntent intent);

    PhoneIntent getCallIntent();

    /**
     * Looks up the intent for one call id; AbsUIController leaves this to subclasses.
     */
    PhoneIntent getCallIntent(final int callId);

    void setSkipFeedbackActivity(boolean skipFeedbackActivity);

    /**
     * 是否多方通话
     */
    boolean isMultiCalls();

    /**
     * 是否已达到最大通话数量
     */
    boolean isInMaxCallsCount();

    /**
     * 获取当前最大通话数量
     */
    int getMaxCallsCount();

    /**
     * 获取摄像头
     */
    String getMainCamera();

    /**
     * 是否最小化
     */
    boolean isMinimize();

    /**
     * 最小化
     */
    boolean minimize(boolean minimize);

    /**
     * 退出通话，结束通话
     */
    void exitPhoneState(int callId, BizCodeModel model);

    /**
     * 开启摄像头
     */
    void openCamera(Activity activity);

    /**
     * AbsUIController's one-argument openCamera calls this with a null callBack, so
     * implementations must accept null.
     */
    void openCamera(Activity activity, CallBack<Void, BizCodeModel> callBack);

    /**
     * 开启麦克风
     */
    void openMic(Activity activity);

    /**
     * The other openMic overloads in AbsUIController reach this one with isEnable false and
     * callBack possibly null.
     */
    void openMic(Activity activity, CallBack<Void, BizCodeModel> callBack, boolean isEnable);

    void openMic(Activity activity, CallBack<Void, BizCodeModel> callBack);

    /**
     * 获取当前呼叫的ID
     */
    int getActiveCallId();

    /**
     * 是否忙碌
     */
    boolean isBusy();

    /**
     * 是否存在已接通状态的会话
     */
    boolean hasInTalking();

    /**
     * 是否有呼出的请求
     */
    boolean hasOutgoing();

    /**
     * 是否跳过反馈界面
     */
    boolean isSkipFeedbackActivity();

    /**
     * 获取状态，来表示当前所处的通话界面
     */
    PhoneUiState getPhoneUiState();


    /**
     * 开始通话中的1V1升会议并开启投影功能
     */
    void p2pUpgradeToMeetingWithProjectionInTalking();

    /**
     * 关闭所有通话
     */
    void hangupAll();

    /**
     * Returns the handler for one call id. getActiveHandler covers the current call, and
     * getCallIds returns all tracked ids as a Stack.
     */
    IPhoneHandler getHandler(int callId);

    IPhoneHandler getActiveHandler();

    Stack<Integer> getCallIds();

    /**
     * 添加1V1通话界面UI状态监听器
     */
    void addPhoneUIEventListener(IPhoneUIEventListener phoneUIEventListener);

    /**
     * 移除1V1通话界面UI状态监听器
     */
    void removePhoneUIEventListener(IPhoneUIEventListener phoneUIEventListener);

    /**
     * 添加1V1通话界面状态监听器
     */
    void addPhoneStateEventListener(IPhoneStateEventListener phoneStateEventListener);

    /**
     * 移除1V1通话界面状态监听器
     */
    void removePhoneStateEventListener(IPhoneStateEventListener phoneStateEventListener);

    /**
     * 同步摄像头状态
     */
    void syncCameraStatus();

    List<Integer> getAvailableIncomingEvent();

    /**
     * 设置UI代理
     */
    <Proxy extends IPhoneUIProxy> void setUIProxy(Proxy proxy);

}
