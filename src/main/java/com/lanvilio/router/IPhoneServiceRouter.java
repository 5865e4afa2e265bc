/*
 * ARouter provider contract for phone calls, looked up by PATH. It covers three listener pairs
 * (call-state events and two kinds of history listener), session lookup by call id, answering and
 * hanging up, and unread call-record counts. Default methods let an implementation leave features
 * out: each default getter returns false, and each default void method does nothing.
 */
package com.lanvilio.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylphone.bean.PhoneSession;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.ICallLogListener;
import com.lanvilio.ylservice.listener.IPhoneHistoryListener;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.List;

public interface IPhoneServiceRouter extends IProvider {

    String PATH = "/servicephone/service";

    /**
     * Listeners added here are expected to be removed with the matching remove method; the
     * interface itself keeps no list.
     */
    void addPhoneStateEventListener(IPhoneStateEventListener listener);

    void removePhoneStateEventListener(IPhoneStateEventListener listener);

    void addPhoneHistoryListener(IPhoneHistoryListener listener);

    void removePhoneHistoryListener(IPhoneHistoryListener listener);

    void addPhoneHistoryListener2(ICallLogListener listener);

    void removePhoneHistoryListener2(ICallLogListener listener);

    PhoneSession getActivePhoneSession();

    /**
     * Takes the same int callId that answer and hangup accept.
     */
    PhoneSession getPhoneSession(int callId);

    void answer(int callId);

    void hangup(int callId);

    void hangupAll();

    void startLocalCall(Activity activity, String targetNumber);

    PhoneUiState getPhoneUiState();

    void isActivePhoneMute(CallBack<Boolean, BizCodeModel> callback);

    void clearCurAccountPhoneHistory();

    List<Integer> getAvailableIncomingEvent();

    void notifyUnreadCountChange();

    void resetCallRecordUnread(BizCodeCallback<Void> back);

    /**
     * The default never invokes the callback, so a caller that waits on it gets no answer unless
     * the implementation overrides this method.
     */
    default void getCallRecordUnread(BizCodeCallback<Integer> back) {
    }


    /**
     * 获取电话开关
     */
    default Boolean getPhoneEnable() {
        // Returns a boxed Boolean; the default is Boolean.FALSE, not null, so unboxing it is safe
        // for implementations that keep the default.
        return false;
    }

    /**
     * 判断当前是否有电话
     */
    default boolean isInPhone() {
        return false;
    }

    /**
     * 是否能最小化
     */
    default boolean isMinimize() {
        return false;
    }

    /**
     * 电话界面最小化
     * @param minimize false:最大化
     * @return 需要最小化时，电话界面未显示或正在显示，返回true
     *         否则返回false
     */
    default boolean minimize(boolean minimize) {
        // With the default, the call reports false for both minimize and maximize requests.
        return false;
    }

    /**
     * 设置互动会议配置
     *
     * @param enable true: 设置为互动会议模式, false: 非互动会议模式
     */
    default void setTelepresenceConfig(boolean enable) {
    }

    /**
     * 获取互动会议配置
     * @return true: 当前是互动会议模式, 否则为非互动会议模式
     */
    default boolean getTelepresenceConfig() {
        // The interface gives no link between this value and setTelepresenceConfig; the default
        // setter ignores its argument and this getter returns false.
        return false;
    }

    /**
     * 恢复呼入队列
     */
    default void resumeIncoming() {

    }
}
