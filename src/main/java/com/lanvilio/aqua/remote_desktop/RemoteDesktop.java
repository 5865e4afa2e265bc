package com.lanvilio.aqua.remote_desktop;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

/**
 * 远程控制。<br>
 * 1.远程桌面：用户可以通过点对点的方式远程查看或操控对方桌面。
 */
public class RemoteDesktop {
    /**
     * 获取远程桌面开关状态。
     *
     * @return 开关状态
     */
    public static native Response<Boolean> getRemoteDesktopEnable();

    /**
     * 设置远程桌面开关状态。
     *
     * @param enable 开关状态
     * @return 错误码
     */
    public static native Response<Void> setRemoteDesktopEnable(boolean enable);

    /**
     * 获取是否允许控制高层窗口配置。
     *
     * @return 配置状态
     */
    public static native Response<Boolean> getEnableControlHighLevelWindows();

    /**
     * 设置是否允许控制高层窗口配置。
     *
     * @param enable   配置状态
     * @param callback 结果回调
     */
    public static native void setEnableControlHighLevelWindows(boolean enable, Callback<Void> callback);

    /**
     * Registers for invite changes and enable switch changes. RemoteDesktopObserver methods do
     * nothing by default, so a subclass overrides only the events it needs.
     */
    public static native void addObserver(RemoteDesktopObserver observer);

    /**
     * Counterpart of addObserver; pass the observer object that was registered.
     */
    public static native void removeObserver(RemoteDesktopObserver observer);

    /**
     * 创建远程控制邀请（被别人控制[别人看本地屏幕、我看不了别人屏幕]&&主动控制别人[别人屏幕可以投射到我的屏幕]）<br>
     * 邀请者--App。<br>
     *
     * @param creatParam 参数
     * @return 结果
     */
    public static native Response<java.lang.String> createRemoteInvite(CreatRemoteInviteParam creatParam);

    /**
     * 接受某人的远程控制邀请。<br>
     * 远程邀请被接受者--App。<br>
     *
     * @param inviteId 远程邀请唯一ID
     * @param callback 处理远程邀请的结果，errorCode为NONE表示接受邀请成功
     */
    public static native void acceptRemoteInvite(java.lang.String inviteId, Callback<java.lang.Void> callback);

    /**
     * 拒绝某人的远程控制邀请。<br>
     * 远程邀请被拒绝者--App。<br>
     *
     * @param inviteId 远程邀请唯一ID
     * @param callback 回调对象，Callback.onResult::errorCode::NONE表示请求成功
     */
    public static native void rejectRemoteInvite(java.lang.String inviteId, Callback<java.lang.Void> callback);

    /**
     * 取消对某人的远程控制邀请（仅针对邀请者使用），以发出者的取消为最终结果。<br>
     * 远程邀请被取消者：App。<br>
     *
     * @param inviteId 远程邀请唯一ID
     * @param callback 回调对象 Callback.onResult::errorCode::NONE表示请求成功
     */
    public static native void cancelRemoteInvite(java.lang.String inviteId, Callback<java.lang.Void> callback);

    /**
     * 获取远程桌面邀请信息。<br>
     *
     * @param inviteId 远程邀请唯一ID
     * @return 邀请信息
     */
    public static native Response<com.lanvilio.aqua.remote_desktop.RemoteInviteInfo> getRemoteInviteInfo(java.lang.String inviteId);

    /**
     * 加入远程桌面及控制
     *
     * @param subjectId    主体 Id
     * @param mediaConfig 媒体配置
     * @return 结果
     */
    public static native Response<Integer> joinRemoteControl(String subjectId, MediaConfig mediaConfig);
}
