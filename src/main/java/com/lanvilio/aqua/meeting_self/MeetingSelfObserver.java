package com.lanvilio.aqua.meeting_self;

/**
 * 本人相关观察者事件
 */
public class MeetingSelfObserver {

	/**
	 * 被邀请远程控制
	 * @param meetingId	会议 Id
	 * @param Id 		控制者 Id
	 */
	public void onRemoteControlInvite(
		int meetingId,
		int Id
	){}

	/**
	 * 收到远程控制被拒绝事件
	 * @param meetingId	会议 Id
	 * @param Id 		被控制者 Id
	 */
	public void onRemoteControlRefused(
		int meetingId,
		int Id,
		int reason,
		String deviceNickname
	){}

	/**
	 * 收到远程控制请求
	 * @param meetingId	会议 Id
	 * @param Id 		控制者 Id
	 */
	public void onRemoteControlRequest(
		int meetingId,
		int Id
	){}

	/**
	 * 开始远程控制
	 * @param meetingId	会议 Id
	 * @param info		远控信息
	 * @param Id 		操作者 Id
	 */
	public void onRemoteControlStart(
		int meetingId,
		RemoteControlInfo info,
		int Id,
		String deviceNickname
	){}

	/**
	 * 结束远程控制
	 * @param meetingId	会议 Id
	 * @param info		远控信息
	 * @param Id 		操作者 Id
	 */
	public void onRemoteControlStop(
		int meetingId,
		RemoteControlInfo info,
		int Id,
		String deviceNickname
	){}

	/**
	 * 远程控制状态改变
	 * @param meetingId	会议 Id
	 * @param info		远控信息
	 * @param Id		操作者 Id
	 */
	public void onRemoteControlStatusChange(
		int meetingId,
		RemoteControlInfo info,
		int Id,
		String deviceNickname
	){}

	/**
	 * 远程控制邀请被取消
	 * @param meetingId	会议 Id
	 * @param inviterId		取消邀请者的 Id
	 * @param controlledUserId		被邀请者的 Id
	 * @param deviceNickname		被邀请者设备昵称
	 */
	public void onRemoteControlInviteCanceled(
		int meetingId,
		int inviterId,
		int controlledUserId,
		String deviceNickname
	){}

	/**
	 * 远程控制邀请被拒绝
	 * @param meetingId		会议 Id
	 * @param Id 			被控制者 Id
	 */
	public void onRemoteControlInviteRefused(
		int meetingId,
		int Id
	){}

	/**
	 * 远程控制请求被取消
	 * @param meetingId		会议 Id
	 * @param Id 			主持人 Id
	 * @param reason		取消原因
	 * @param deviceNickname		控制者设备昵称
	 */
	public void onRemoteControlRequestCanceled(
		int meetingId,
		int Id,
		int reason,
		String deviceNickname
	){}

	/**
	 * 远程控制请求被拒绝
	 * @param meetingId		会议 Id
	 * @param Id 			主持人 Id
	 */
	public void onRemoteControlRequestRefused(
		int meetingId,
		int Id
	){}

	/**
	 * 桌面共享开始
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onShareSendStart(
		int meetingId,
		int Id,
		String participantNickName
	){}

	/**
	 * 桌面共享结束
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onShareSendStop(
		int meetingId,
		int Id,
		String participantNickName
	){}


	/**
	 * 桌面共享结束
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 * @param reason 停止共享理由
	 */
	public void onShareSendStop2(
		int meetingId,
		int Id,
		String participantNickName,
		int reason
	){}

	/**
	 * 桌面共享接收开始
	 * @param meetingId 会议 Id
	 */
	public void onShareRecvStart(
		int meetingId
	){}

	/**
	 * 桌面共享接收结束
	 * @param meetingId 会议 Id
	 */
	public void onShareRecvStop(
		int meetingId
	){}

	/**
	 * 音频正在接收事件
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 */
	public void onAudioRecvOn(
		int meetingId,
		int Id,
		String deviceNickname
	){}
	/**
	 * 音频停止接收事件
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 */
	public void onAudioRecvOff(
		int meetingId,
		int Id,
		String deviceNickname
	){}
	/**
	 * 视频正在接收事件
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 */
	public void onVideoRecvOn(
		int meetingId,
		int Id,
		String deviceNickname
	){}
	/**
	 * 视频停止接收通知
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 */
	public void onVideoRecvOff(
		int meetingId,
		int Id,
		String deviceNickname
	){}

	/**
	 * 举手事件
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 */
	public void onHandUp(
		int meetingId,
		int Id,
		String deviceNickname
	){}

	/**
	 * 取消举手事件
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 */
	public void onCancelHandUp(
		int meetingId,
		int Id,
		String deviceNickname
	){}

	/**
	 * 静音通知
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onMute(
		int meetingId,
		int Id,
		String deviceNickname
	){}
	/**
	 * 取消静音通知
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onUnMute(
		int meetingId,
		int Id,
		String deviceNickname
	){}
	/**
	 * 取消静音通知
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 * @param deviceNickname 设备昵称
	 * @param result mute/unmute 操作结果
	 */
	public void onUnMute2(
			int meetingId,
			int Id,
			String deviceNickname,
			int result
	){}

	/**
	 * 视频打开通知
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onVideoOn(
		int meetingId,
		int Id,
		String deviceNickname
	){}

	/**
	 * 视频被锁定通知
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onVideoBlocked(
		int meetingId,
		int Id,
		String deviceNickname
	){}
	/**
	 * 视频关闭通知
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onVideoOff(
		int meetingId,
		int Id,
		String deviceNickname
	){}
	/**
	 * 视频关闭通知
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 * @param reason 原因 Id
	 */
	public void onVideoOff2(
		int meetingId,
		int Id,
		String deviceNickname,
		int reason
	){}

	/**
	 * mute all 可撤回通知
	 * @param meetingId 会议 Id
	 * @param operatorUserName 操作者名称
	 * @param audioOpen 麦克风状态
	 * @param status 结果
	 */
	public void onSetUserAudio(
		int meetingId,
		String operatorUserName,
		boolean audioOpen,
		int status
	){}

	/**
	 * 允许打开视频通知
	 * @param meetingId 会议 Id
	 * @param Id 用户 ID
	 */
	public void onVideoUnBlocked(
		int meetingId,
		int Id,
		String deviceNickname
	){}

	/**
	 * mute all 回复成功或是失败
	 * @param meetingId 会议 Id
	 * @param isSuccess 是否成功
	 */
	public void onSetUserAudioResponse(
		int meetingId,
		boolean audioOpen,
		boolean isSuccess
	){}

	/**
	 * Allow All 回复成功或是失败
	 *
	 * @param meetingId 会议 Id
	 * @param isSuccess 是否成功
	 */
	public void onSetUserVideoResponse(
		int meetingId,
		boolean audioOpen,
		boolean isSuccess
	){}

	/**
	 * mute all 可撤回通知
	 * @param meetingId 会议 Id
	 * @param operatorUserName 操作者名称
	 * @param audioOpen 麦克风状态
	 * @param status 结果
	 * @param type 类型
	 */
	public void onSetUserAudio2(
		int meetingId,
		String operatorUserName,
		boolean audioOpen,
		int status,
		int type
	){}

	/**
	 * 主持人 Allow All 回调
	 *
	 * @param meetingId 会议 Id
	 * @param operatorUserName 操作者名称
	 * @param videoOpen 摄像头状态
	 */
	public void onSetUserVideo(
		int meetingId,
		String operatorUserName,
		boolean videoOpen,
		int status
	){}


	/**
	 * 同传频道变化
	 * @param meetingId 会议 Id
	 * @param name 同传频道名称
	 * @param id 同传频道 id
	 */
	public void onTranslationChannelChanged(
		int meetingId,
		String name,
		String id
	){}

	/**
	 * 共享接收被锁定
	 *
	 * @param meetingId 会议 Id
	 */
	public void onShareRecvBlocked(
		int meetingId
	){}

	/**
	 * 共享接收被解锁
	 *
	 * @param meetingId 会议 Id
	 */
	public void onShareRecvUnBlocked(
		int meetingId
	){}

	/**
	 * 共享被锁定
	 *
	 * @param meetingId 会议 Id
	 */
	public void onShareBlocked(
		int meetingId,
		int operatorUserId,
		String operatorDeviceNickname,
		int reason
	){}

	/**
	 * 共享被解锁
	 *
	 * @param meetingId 会议 Id
	 */
	public void onShareUnBlocked(
		int meetingId,
		int operatorUserId,
		String operatorDeviceNickname
	){}

	/**
	 * 主会场共享接收开始
	 * @param meetingId 会议 Id
	 */
	public void onMainRoomShareRecvStart(
		int meetingId
	){}

	/**
	 * 主会场共享接收结束
	 * @param meetingId 会议 Id
	 */
	public void onMainRoomShareRecvStop(
		int meetingId
	){}

	/**
	 * 主会场共享接收被锁定
	 * @param meetingId 会议 Id
	 */
	public void onMainRoomShareRecvBlocked(
		int meetingId
	){}

	/**
	 * 主会场共享接收被解锁
	 * @param meetingId 会议 Id
	 */
	public void onMainRoomShareRecvUnBlocked(
		int meetingId
	){}

	/**
	 * 设置翻译语言失败
	 * @param meetingId 会议 Id
	 */
	public void onSetActiveLanguageFailed(
		int meetingId,
		TranslationLanguage currentLanguage
	){}

	/**
	 * @brief 入会申请变化通知
	 * @param meetingId 会议 Id
	 */
	public void onLobbyChange(
			int meetingId,
			boolean onlobby
	){}
	/**
	 * 由主持人、联席主持人通知为联席操作人
	 * @param meetingId 会议 Id
	 */
	public void onMediationJoinCoop(
			int meetingId,
			int operateUserId
	){}

	/**
	 * @brief 同传频道变化
	 * @param meetingId 会议 Id
	 */
	public void onTranslationChannelChanged2(
			int meetingId,
			String name,
			String id,
			long sourceLanguageId
	){}

	/**
	 * @brief 共享源切换
	 * @param meetingId 会议 Id
	 * @param sessionId 原共享端 sessionId
	 * @param newSessionId 新的共享端sessionId
	 */
	public void onShareSourceSwitch(
			int meetingId,
			int sessionId,
			int newSessionId
	){}

	/**
	 * 白板接收开始
	 * @param meetingId 会议 Id
	 */
	public void onWhiteboardRecvStart(
		int meetingId
	){}

	/**
	 * 白板接收结束
	 * @param meetingId 会议 Id
	 */
	public void onWhiteboardRecvStop(
		int meetingId
	){}

	/**
	 * 白板发送开始
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onWhiteboardSendStart(
		int meetingId,
		int Id,
		String participantNickName
	){}

	/**
	 * 白板发送结束
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 */
	public void onWhiteboardSendStop(
		int meetingId,
		int Id,
		String participantNickName
	){}

	/**
	 * 白板发送结束
	 * @param meetingId 会议 Id
	 * @param Id 操作者 Id
	 * @param reason 停止理由
	 */
	public void onWhiteboardSendStop2(
		int meetingId,
		int Id,
		String participantNickName,
		int reason
	){}
}
