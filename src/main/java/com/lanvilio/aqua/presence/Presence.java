package com.lanvilio.aqua.presence;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Static native presence calls. Calling any of them before the library is loaded throws
 * UnsatisfiedLinkError. Methods taking a Callback return nothing and report through it; the others
 * return a Response. setUserState takes UserActivity numbers, where Dnd is 2, not
 * PresenceActivity's 3. getPresence and setSubPresence both take lists of subscription user ids.
 * Observers are removed by passing the same instance that was added.
 */
public class Presence {
    /**
     * 添加observer
     *
     * @param observer PresenceObserver
     */
    public static native void addObserver(PresenceObserver observer);

    /**
     * 取消当前用户状态
     *
     */
    public static native void cancelUserState(Callback<Void> cb);

    /**
     * 获取当前用户的状态
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：PresenceData
     */
    public static native Response<PresenceData> getCurrentUserPresence();

    /**
     * 获取pc的空闲状态
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：Boolean
     */
    public static native Response<Boolean> getIdleState();

    /**
     * 获取当前正在使用的桌面设备列表
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：OnMeetingDevice
     */
    public static native Response<ArrayList<OnMeetingDevice>> getOnMeetingDevices();

    /**
     * 获取自己的订阅用户列表在线状态
     *
     * @param subIds 订阅用户ID列表
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：PresenceData
     */
    public static native Response<ArrayList<PresenceData>> getPresence(ArrayList<String> subIds);

    /**
     * 移除observer
     *
     * @param observer PresenceObserver
     */
    public static native void removeObserver(PresenceObserver observer);

    /**
     *设置设备的状态
     *
     * @param state 设备状态类型
     */
    public static native void setDeviceState(int state, Callback<Void> cb);

    /**
     * 订阅用户列表在线状态
     *
     * @param subIds 订阅用户ID列表
     *
     * @return 该结果需要使用 com.lanvilio.aqua.Response 进行二次包装, Reponse.data 的数据类型为：Void
     */
    public static native Response<Void> setSubPresence(ArrayList<String> subIds);

    /**
     *设置用户的自定义状态
     *
     * @param text  字符串
     * @param timeInSecond  整型数据
     */
    public static native void setUserCustomState(String text, int timeInSecond, Callback<Void> cb);

    /**
     *设置pc是否处于空闲状态
     *
     * @param idle  bool型数据
     */
    public static native void setUserIsIdle(boolean idle, Callback<Void> cb);

    /**
     *设置自己的在线状态
     *
     * @param state  UserState
     * @param activity  UserActivity
     */
    public static native void setUserState(int state, int activity, Callback<Void> cb);

}
