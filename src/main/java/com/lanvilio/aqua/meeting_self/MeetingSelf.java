package com.lanvilio.aqua.meeting_self;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * ## 简介
 *
 * 提供当前用户本人相关的操作
 *
 * ## 监听
 *
 * 可监听本人相关事件
 *
 * ## 方法使用列表
 *
 * 方法分类|方法名称
 * :---|---:
 * 当前用户本人相关操作|`setMicrophoneState`<br>`setMicrophoneAvailable`<br>`setCameraAvailable`
 * 举手相关操作|`handUp`<br>`cancelHandUp`
 * 接收端相关操作(麦克风状态修改)|`unMute`<br> `setVideoOn`
 * 共享相关操作|`startShare`<br> `stopShare`
 * 其它操作|`isCanSendShare`<br>`isMainRoomShareRecv`<br>`getAllRemoteControlInfos`<br>`getRemoteControlInfo`<br>`getInteractedWhiteboard`<br>`canRequestRemoteControl`<br>`setShareBlocked`<br>`setShareUnBlocked`<br>`setVideoOn`<br>`responseOnSetUserAudio`<br>`responseOnSetUserVideo`<br>`setEnableAiTranslation`<br>`configAiTranslationChannel`
 *
 */
public class MeetingSelf {

	/**
	 * 增加观察者
	 *
	 * @param observer 观察者
	 */
	public static native void addObserver(
		MeetingSelfObserver observer
	);

	/**
	 * 移除观察者
	 *
	 * @param observer 观察者
	 */
	public static native void removeObserver(
		MeetingSelfObserver observer
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 将自己的麦克风状态修改为 mute 状态 <br/>
	 * Param meetingId      会议 Id
	 */
	public static native void mute(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 接收端本人强制打开自己的麦克风 <br/>
	 * Param meetingId      会议 Id
	 */
	public static native void unMute(
		int meetingId,
		String operatorUserName,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 将麦克风状态设置为 unmute 或者 mute 状态 <br/>
	 * Param meetingId      会议 Id
	 * Param state          状态 {@link MicrophoneState.Data}
	 */
	public static native void setMicrophoneState(
		int meetingId,
		int state,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 禁用和启用麦克风 <br/>
	 * Param meetingId      会议 Id
	 * Param enabled        是否启用麦克风
	 */
	public static native void setMicrophoneAvailable(
		int meetingId,
		boolean enabled,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 禁用和启用摄像头 <br/>
	 * Param meetingId      会议 Id
	 * Param enabled        是否启用摄像头
	 */
	public static native void setCameraAvailable(
		int meetingId,
		boolean enabled,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 打开自己的视频 <br/>
	 * Param meetingId      会议 Id
	 */
	public static native void setVideoOn(
		int meetingId,
		String operatorUserName,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 本人关闭自己的视频 <br/>
	 * Param meetingId            会议 Id
	 */
	public static native void setVideoOff(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 拒绝打开麦克风 <br/>
	 * Param meetingId      会议 Id
	 */
	public static native void rejectUnMute(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 当前用户本人相关操作 <br/>
	 * 说明: 拒绝打开视频 <br/>
	 * Param meetingId      会议 Id
	 */
	public static native void rejectVideoOn(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 举手相关操作 <br/>
	 * 说明: 自己举手 <br/>
	 * Param meetingId      会议 Id
	 */
	public static native void handUp(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 举手相关操作 <br/>
	 * 说明: 自己取消举手 <br/>
	 * Param meetingId      会议 Id
	 */
	public static native void cancelHandUp(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 共享相关操作 <br/>
	 * 说明: 开始共享屏幕 <br/>
	 * 参数: meetingId
	 */
	public static native void startShare(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 共享相关操作 <br/>
	 * 说明: 开始共享屏幕 <br/>
	 * 参数: meetingId <br/>
	 *     options: 共享选项（类型、模式等）
	 */
	public static native void startShare2(
		int meetingId,
		ShareOptions options,
		Callback<Void> cb
	);

	/**
	 * 共享相关操作 <br/>
	 * 说明: 开始共享屏幕 <br/>
	 * 参数: meetingId <br/>
	 *     options: 共享选项（类型、模式等）
	 */
	public static native void startShareEx(
		int meetingId,
		ShareOptions options,
		Callback<Void> cb
	);

	/**
	 * 共享相关操作 <br/>
	 * 说明: 停止共享屏幕 <br/>
	 * 参数: meetingId
	 */
	public static native void stopShare(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 共享相关操作 <br/>
	 * 参数: meetingId                           会议 Id <br/>
	 * Return 是否可以发送共享      {@link Response<Boolean>}
	 */
	public static native Response<Boolean> isCanSendShare(
		int meetingId
	);

	/**
	 * 共享相关操作 <br/>
	 * 参数: meetingId                           会议 Id <br/>
	 * Return 是否正在接收主会场共享  {@link Response<Boolean>}
	 */
	public static native Response<Boolean> isMainRoomShareRecv(
		int meetingId
	);

	/**
	 * 获取所有的远程控制信息 <br/>
	 * 参数: meetingId 会议 Id <br/>
	 * Return 远程控制信息列表
	 */
	public static native Response<ArrayList<RemoteControlInfo>> getAllRemoteControlInfos(
		int meetingId
	);

	/**
	 * 获取远程控制信息 <br/>
	 * 参数: meetingId 会议 Id <br/>
	 * 参数: userId    被控制者 Id
	 * Return 远程控制信息 {@link Response<RemoteControlInfo>}
	 */
	public static native Response<RemoteControlInfo> getRemoteControlInfo(
		int meetingId,
		int userId
	);

	/**
	 * 获取互动白板信息 <br/>
	 * 参数: meetingId 会议 Id <br/>
	 * Return 互动白板信息
	 */
	public static native Response<InteractedWhiteboardInfo> getInteractedWhiteboard(
		int meetingId
	);


	/**
	 * 判断自己是否有远程控制权限
	 *
	 * @param controlledUserId 被控制者的用户Id
	 * @return 带结果的回调类
	 */
	public static native Response<Boolean> isHaveRemoteControlRight(
		int meetingId,
		int controlledUserId
	);

	/**
	 * 申请远程控制
	 *
	 * @param controlledUserId 被控制者的用户Id
	 * @param cb               回调
	 */
	public static native void requestRemoteControl(
		int meetingId,
		int controlledUserId,
		Callback<Void> cb
	);

	/**
	 * 邀请远程控制
	 *
	 * @param controlledUserId 被控制者的用户Id
	 * @param cb               回调
	 */
	public static native void inviteRemoteControl(
		int meetingId,
		int controlledUserId,
		Callback<Void> cb
	);

	/**
	 * 取消远程控制
	 *
	 * @param cb 回调
	 */
	public static native void revokeRemoteControl(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 接受远程控制邀请
	 *
	 * @param controllerUserId 控制者用户Id
	 * @param cb               回调
	 */
	public static native void acceptRemoteControlInvite(
		int meetingId,
		int controllerUserId,
		Callback<Void> cb
	);

	/**
	 * 拒绝远程控制邀请
	 *
	 * @param controllerUserId 控制者用户Id
	 * @param cb               回调
	 */
	public static native void refuseRemoteControlInvite(
		int meetingId,
		int controllerUserId,
		Callback<Void> cb
	);

	/**
	 * 拒绝远程控制申请
	 *
	 * @param controllerUserId 控制者用户Id
	 * @param cb               回调
	 */
	public static native void refuseRemoteControlRequest(
		int meetingId,
		int controllerUserId,
		Callback<Void> cb
	);

	/**
	 * 将远程控制权交给指定用户
	 *
	 * @param controlledUserId 被控制者用户Id
	 * @param cb               回调
	 */
	public static native void giveRemoteControlTo(
		int meetingId,
		int controlledUserId,
		Callback<Void> cb
	);

	/**
	 * 退出远程控制状态
	 *
	 * @param controlledUserId 被控制用户 ID
	 * @param cb               回调
	 */
	public static native void leaveRemoteControllingStatus(
		int meetingId,
		int controlledUserId,
		Callback<Void> cb
	);

	/**
	 * 放弃远程控制权
	 *
	 * @param controlledUserId 被控制用户 ID
	 * @param cb               回调
	 */
	public static native void giveupRemoteControl(
		int meetingId,
		int controlledUserId,
		Callback<Void> cb
	);

	/**
	 * 是否可以申请远程控制
	 *
	 * @param controlledUserId 被控制用户 ID
	 * @return 带结果的回调类
	 */
	public static native Response<Boolean> canRequestRemoteControl(
		int meetingId,
		int controlledUserId
	);

	/**
	 * 设置是否接受被远程控制
	 *
	 * @param accept 是否接受被控制
	 * @param cb     回调
	 */
	public static native void setAcceptRemoteControlled(
		int meetingId,
		boolean accept,
		Callback<Void> cb
	);

	/**
	 * 设置自动接受远程控制
	 *
	 * @param accept 是否自动接受
	 * @return 带结果的回调类
	 */
	public static native Response<Void> setAutoAcceptRemoteControl(
		int meetingId,
		boolean accept
	);

	/**
	 * 进入远程控制状态
	 *
	 * @param controllerUserId 控制者用户 ID
	 * @param cb               回调
	 */
	public static native void enterRemoteControllingStatus(
		int meetingId,
		int controllerUserId,
		Callback<Void> cb
	);

	/**
	 * 设置锁定共享
	 *
	 * @param cb 回调
	 */
	public static native void setShareBlocked(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 设置解锁共享
	 *
	 * @param cb 回调
	 */
	public static native void setShareUnBlocked(
		int meetingId,
		Callback<Void> cb
	);

	/**
	 * 获取当前的共享类型
	 *
	 * @param cb 回调
	 */
	public static native void getCurrentShareType(
		int meetingId,
		Callback<ShareType.Data> cb
	);

	/**
	 * 获取当前的共享选项
	 *
	 * @param cb 回调
	 */
	public static native void getCurrentShareOptions(
		int meetingId,
		Callback<ShareOptions> cb
	);

	/**
	 * 开始共享批注
	 *
	 * @param meetingId            会议 Id
	 * @param annotationType       批注类型
	 * @param enableAnnotationEcho 是否可自行批注
	 */
	public static native void startAnnotation(
		int meetingId,
		int annotationType,
		boolean enableAnnotationEcho,
		Callback<Void> cb
	);

	/**
	 * 停止共享批注
	 *
	 * @param  meetingId               会议 Id
	 * @param  annotationType          批注类型
	 * @param  enableAnnotationEcho    是否可自行批注
	 */
	public static native void stopAnnotation(
		int meetingId,
		int annotationType,
		boolean enableAnnotationEcho,
		Callback<Void> cb
	);

	/**
	 * 回复 mute all 操作
	 *
	 */
	public static native void responseOnSetUserAudio(
		int meetingId,
		String operatorUserName,
		boolean audioOpen,
		boolean isAccept,
		Callback<Void> cb
	);

	/**
	 * 回复 Allow All 操作
	 *
	 */
	public static native void responseOnSetUserVideo(
		int meetingId,
		String operatorUserName,
		boolean audioOpen,
		boolean isAccept,
		Callback<Void> cb
	);

	/**
	 * 开启/关闭同传功能
	 */
	public static native void setEnableAiTranslation(
		int meetingId,
		boolean enable,
		String firstLanguageId,
		String secondLanguageId,
		Callback<Void> cb
	);

	/**
	 * 设置当前所选同传频道
	 */
	public static native void configAiTranslationChannel(
		int meetingId,
		String channelName,
		Callback<Void> cb
	);

	/**
	 * 设置当前翻译语言
	 */
	public static native void setActiveLanguage(
		int meetingId,
		TranslationLanguage language,
		Callback<Void> cb
	);

}
