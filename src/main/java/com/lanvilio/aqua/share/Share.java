package com.lanvilio.aqua.share;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * 和分享相关的接口，解码或本端编码推流等
 * */
public class Share
{

    /**
     * 新增分享事件观察者，监听共享设备变化等
     *
     * @param observer 观察者 {@link ShareEventObserver}
     *
     * @return 无返回值
     */
    public static native void addShareEventObserver(ShareEventObserver observer);

    /**
     * 移除分享事件观察者
     *
     * @param observer 观察者 {@link ShareEventObserver}
     *
     * @return 无返回值
     */
    public static native void removeShareEventObserver(ShareEventObserver observer);

    /**
     * 新增分享状态观察者，监听分享时的状态改变
     *
     * @param observer 观察者{@link ShareStateObserver}
     *
     * @return 无返回值
     */
    public static native void addShareStateObserver(ShareStateObserver observer);

    /**
     * 移除分享状态观察者
     *
     * @param observer 观察者 {@link ShareStateObserver}
     *
     * @return 无返回值
     */
    public static native void removeShareStateObserver(ShareStateObserver observer);

    /**
     * 设置分享编码信息
     *
     * @param aDeviceConfig 设备配置，参见DeviceConfig {@link DeviceConfig}
     *
     * @return 函数调用结果
     */
    public static native Response<Void> setShareDeviceInfo(DeviceConfig aDeviceConfig);

    /**
     * 获取当前模式 {@link ShareMode}
     *
     * @return 函数调用结果，数据为分享模式
     */
    public static native Response<ShareMode.Data> getMultiShareMode();

    /**
     * 根据传入的参数，设置当前分享模式 {@link ShareMode}
     *
     * @param aShareMode 分享模式，见 {@link ShareMode}
     *
     * @return 函数调用结果
     */
    public static native Response<Void> setMultiShareMode(int aShareMode);

    /**
     * 获取动画状态设备信息
     *
     * @param callback 结果回调
     */
    public static native void getShareGuideInfoState(Callback<Boolean> callback);

    /**
     * 开启/关闭转屏动画
     *
     * @param aValue 转屏动画，布尔类型，true表示开启转屏动画
     * @param callback 结果回调
     */
    public static native void notifyShareGuideInfoState(boolean aValue,Callback<Void> callback);

    /**
     * 启用/停用自动分享
     *
     * @param aValue 是否启用状态，布尔类型，true表示启用状态
     * @param callback 结果回调
     */
    public static native void setAutoShareEnable(boolean aValue,Callback<Void> callback);

    /**
     * 获取自动分享可用状态
     *
     * @param callback 结果回调
     */
    public static native void getAutoShareEnable(Callback<Boolean> callback);

    /**
     * 设置分享配置
     *
     * @param aDeviceConfig 设备配置列表，参见DeviceConfigEx {@link DeviceConfigEx}
     * @param callback 结果回调
     */
    public static native void setShareDeviceInfoEx(ArrayList<DeviceConfigEx> aDeviceConfig,Callback<Void> callback);

    /**
     * 返回共享设备配置数组
     *
     * @return 函数调用结果
     * @see DeviceConfigEx
     */
    public static native Response<ArrayList<DeviceConfigEx>> getShareDeviceInfoEx();

    /**
     * 开始某个分享
     *
     * @param shareKey 分享码
     * @param callback 此回调函数中的int值为talkId，用于操作后续 {@link #stopShare}
     */
    public static native void startShare(String shareKey,Callback<Integer> callback);

    /**
     * 停止之前手动发起的分享
     *
     * @param talkId 回调函数中获得的talkId
     * @param callback 结果回调
     */
    public static native void stopShare(int talkId,Callback<Void> callback);

    /**
     * 根据共享码和数字码，获取共享信息
     *
     * @param aShareKey 共享码
     * @param aDigitalKey 数字码
     *
     * @return 参见 {@link ShareKeyInfo}
     */
    public static native Response<ShareKeyInfo> getShareKeyInfo(String aShareKey, String aDigitalKey);

    /**
     * 暂停某个共享源的分享
     *
     * @param talkId 共享源标识
     * @param callback 结果回调
     */
    public static native void pauseShare(String talkId,Callback<Void> callback);

    /**
     * 继续某个共享源的分享
     *
     * @param talkId 共享源标识
     * @param callback 结果回调
     */
    public static native void resumeShare(String talkId,Callback<Void> callback);

    /**
     * 返回当前接收共享的动画状态
     *
     * @param talkId 通话id
     *
     * @return 参见 {@link ShareStateInfo}
     */
    public static native Response<ShareStateInfo> getShareState(int talkId);

    /**
     * 获取分享流信息
     *
     * @param talkId 通话id
     *
     * @return 参见 {@link ShareStreamInfo}
     */
    public static native Response<ShareStreamInfo> getShareStreamInfo(int talkId);

    /**
     * 获取分享流扩展信息
     *
     * @param talkId 通话id
     *
     * @return 参见 {@link ShareStreamInfoEx}
     */
    public static native Response<ShareStreamInfoEx> getShareStreamInfoEx(int talkId);

    /**
     * 获取分享设备信息
     *
     * @param callback 结果回调，参见 {@link DeviceConfig}
     */
    public static native void getShareDeviceInfo(Callback<DeviceConfig> callback);

    /**
     * 通知分享设备已连接
     *
     * @param aDeviceConfig 设备配置
     * @param callback 结果回调
     */
    public static native void notifyShareDeviceConnected(DeviceConfig aDeviceConfig,Callback<Void> callback);
    /**
     * This is the DeviceConfigEx form of notifyShareDeviceConnected, adding touch control, camera
     * ID, session ID, timestamp and type. The outcome arrives only through the callback, not as a
     * Response. notifyShareDeviceDisconnectedEx takes a camera ID, the same kind of value
     * DeviceConfigEx carries in its camera ID field. Note that startShare and startHardShare hand
     * back talkId as an int, while pauseShare and resumeShare take it as a String.
     */
    public static native void notifyShareDeviceConnectedEx(DeviceConfigEx aDeviceConfig,Callback<Void> callback);
    /**
     * 通知指定摄像头的分享设备已断开
     *
     * @param cameraID 摄像头ID
     * @param callback 结果回调
     */
    public static native void notifyShareDeviceDisconnectedEx(String cameraID,Callback<Void> callback);
    /**
     * 通知分享设备已断开
     *
     * @param callback 结果回调
     */
    public static native void notifyShareDeviceDisconnected(Callback<Void> callback);

    /**
     * 接受分享请求
     *
     * @param aTalkId 通话id
     * @param callback 结果回调
     */
    public static native void accept(int aTalkId,Callback<Void> callback);

    /**
     * 获取所有talk id
     *
     * @return 参见 {@link Response}
     */
    public static native Response<ArrayList<Integer>> getTalkIds();

    /**
     * 获取当前分享信息
     *
     * @param talkId 通话id
     *
     * @return 参见 {@link ShareInfo}
     */
    public static native Response<ShareInfo> getShareInfo(int talkId);

    /**
     * 从分享码观看方式切换到会议模式
     *
     * @param talkId 通话id
     * @param aShareKey 分享码
     * @param aMediaConfig 配置，参见 {@link MediaConfig}
     * @param callback 结果回调
     */
    public static native void upgradeShareToMeeting(int talkId, String aShareKey, MediaConfig aMediaConfig, Callback<Void> callback);

    /**
     * 设置分享人数最大值
     *
     * @param aMaximum 分享人数最大值
     * @return 函数调用结果
     */
    public static native Response<Void> setShareMaximum(int aMaximum);

    /**
     * 设置分享码状态
     *
     * @param aState 是否可用状态
     * @return 函数调用结果
     */
    public static native Response<Void> setShareEnable(boolean aState);

    /**
     * 返回分享码
     *
     * @return 参见 {@link Response}
     */
    public static native Response<String> getShareKey();

    /**
     * 返回分享码的数字码
     *
     * @return 参见 {@link Response}
     */
    public static native Response<String> getShareDigitalKey();

    /**
     * 返回本地分享码
     * @return 参见 {@link Response}
     */
    public static native Response<String> getLocalShareKey();

    /**
     * 根据id和密码设置分享密码
     *
     * @param talkId 通话id
     * @param aPassword 密码
     * @param callback 结果回调
     */
    public static native void setSharePassword(int talkId, String aPassword,Callback<Void> callback);

    /**
     * 开启硬分享
     *
     * @param callback 结果回调，int值为talkId
     */
    public static native void startHardShare(Callback<Integer> callback);

}
