package com.lanvilio.aqua.remote_control;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.media_common.ScreenRect;

/**
 * All entry points are static native calls, so no instance is needed. The methods returning
 * Response give their result to the caller directly. The void methods report only through the
 * given Callback: modifyScreenInfo, sendMouseEvent, sendWheelEvent, sendClipboardEvent,
 * releaseAllKeys and setWindowId. Key events are the exception among input events, returning a
 * Response instead of using a callback. Conference IDs here are int, while RecordingParam holds
 * its conference ID as a String. setWindowId takes the window handle as a long. Observers are
 * passed in as instances, so removeObserver needs the same instance that was passed to
 * addObserver.
 */
public class RemoteControl {

    /**
     * @brief 获取虚拟键码映射
     * @details
     *	@param virtualKey 虚拟键码
     *	@return KeySym
     */
    public static native Response<Integer> virtualKeyToKeySym(int virtualKey);

    /**
     * @brief 设置是否阻止远端操作
     * @details
     *	@param confId 会议ID
     *	@param userId 用户ID
     *	@param block 是否阻止
     */
    public static native Response<Void> setBlockRemoteOperation(int confId, int userId, boolean block);

    /**
     * @brief 获取是否阻止远端操作
     * @details
     *	@param confId 会议ID
     *	@param userId 用户ID
     *	@return bool
     */
    public static native Response<Boolean> getBlockRemoteOperation(int confId, int userId);

    /**
     * @brief 获取目标共享桌面信息
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @return RemoteScreenInfo
     */
    public static native Response<RemoteScreenInfo> getTargetScreenInfo(int confId, int userId);

    /**
     * @brief 更新本端共享桌面信息
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param remoteScreenInfo 共享桌面信息
     */
    public static native Response<Void> updateScreenInfo(int confId, int userId, RemoteScreenInfo remoteScreenInfo);

    /**
     * @brief 修改本端共享桌面信息
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param remoteScreenModifyParam 修改内容
     * @param callback 异步回调
     * @return void
     */
    public static native void modifyScreenInfo(int confId, int userId, RemoteScreenModifyParam remoteScreenModifyParam, Callback<Void> callback);

    /**
     * @brief 发送鼠标事件
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param mouseEvent 鼠标事件
     * @param callback 异步回调
     * @return void
     */
    public static native void sendMouseEvent(int confId, int userId, MouseEvent mouseEvent, Callback<Void> callback);

    /**
     * @brief 发送键盘事件
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param keyEvent 键盘事件
     */
    public static native Response<Void> sendKeyEvent(int confId, int userId, KeyEvent keyEvent);

    /**
     * @brief 发送滚轮事件
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param wheelEvent 滚轮事件
     * @param callback 异步回调
     * @return void
     */
    public static native void sendWheelEvent(int confId, int userId, WheelEvent wheelEvent, Callback<Void> callback);

    /**
     * @brief 发送剪切板事件
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param clipboardEvent 剪切板事件
     * @param callback 异步回调
     * @return void
     */
    public static native void sendClipboardEvent(int confId, int userId, ClipboardEvent clipboardEvent, Callback<Void> callback);

    /**
     * @brief 释放所有键位
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param callback 异步回调
     * @return void
     */
    public static native void releaseAllKeys(int confId, int userId, Callback<Void> callback);

    /**
     * @brief 设置共享窗口区域
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param screenRect 共享窗口区域
     */
    public static native Response<Void> setWindowRect(int confId, int userId, ScreenRect screenRect);

    /**
     * @brief 设置共享窗口ID
     * @details
     * @param confId 会议ID
     * @param userId 用户ID
     * @param windowId 共享窗口句柄
     * @param isRemote 是否为远程
     * @param callback 异步回调
     * @return void
     */
    public static native void setWindowId(int confId, int userId, long windowId, boolean isRemote, Callback<Void> callback);

    /**
     * @brief 添加观察者
     * @details
     *	@param remoteControlObserver observer
     */
    public static native void addObserver(RemoteControlObserver remoteControlObserver);

    /**
     * @brief 删除观察者
     * @details
     *	@param remoteControlObserver observer
     */
    public static native void removeObserver(RemoteControlObserver remoteControlObserver);
}
