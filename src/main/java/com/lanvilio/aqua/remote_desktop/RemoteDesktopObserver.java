package com.lanvilio.aqua.remote_desktop;

/**
 * 远程控制模块观察者接口。<br>
 */
public class RemoteDesktopObserver {
    /**
     * 远程控制邀请发生变化。<br>
     *
     * @param inviteId   远程邀请唯一ID
     * @param timInvite 远程邀请对象
     */
    public void onRemoteInviteInfoChanged(java.lang.String inviteId, com.lanvilio.aqua.remote_desktop.RemoteInviteInfo timInvite) {
    }

    /**
     * 远程桌面功能开关状态发生变化。<br>
     *
     * @param enable 新的开关状态
     */
    public void onRemoteDesktopEnableChanged(boolean enable) {
    }
}
