/*
 * Relays meeting, media, Q&A, projection, history, upgrade, IM session and chat callbacks to
 * registered listeners on the Android main thread. The callback methods wrap the matching listener
 * call in a Function and pass it to the post helper for that category. The helper queues a
 * Runnable on mMainHandler. When the main looper runs it, the Runnable walks that category's
 * listener list in registration order and applies the function to each non-null entry. The eight
 * listener lists are the shared state. A listener receives an event if it is in the list when the
 * queued Runnable runs, not when the callback was made.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.meeting.ylservice.call.IMeetingMessageDisapatcher;
import com.lanvilio.service.meeting.ylservice.call.IMeetingUpgradeListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingSessionListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InviteJoinRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerChannelStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAAnswerEventType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAQuestionEventType;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.service.meeting.ylservice.projection.IProjectionListener;
import com.lanvilio.ylrender.entity.video.VideoFrame;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callback methods can be called from any thread. None of them calls a listener directly; they
 * only enqueue work. So each one returns before any listener has seen the event, and listeners
 * always run on the main thread.
 */
public class MeetingMessageDispatcher implements IMeetingMessageDisapatcher {

	/**
	 * Meeting listeners receive most events: join flow, settings, member lists, layout, sharing,
	 * recording, votes, subtitles, interpretation and breakout rooms. A CopyOnWriteArrayList lets
	 * registration from any thread and index-based iteration on the main thread proceed without
	 * extra synchronization in this class. Each add or remove swaps in a new array.
	 */
	protected List<IMeetingListener> mMeetingLsnrs = new CopyOnWriteArrayList<>();
	/**
	 * Q&A listeners are fed only through postQAEvent: question and answer events, and unread-reply
	 * and unanswered counts.
	 */
	protected List<IQAListener> mQALsnrs = new CopyOnWriteArrayList<>();
	/**
	 * Media listeners receive audio and video start and break, network warnings, decoded frames,
	 * speaker ids, decoder volume, incentive ids and microphone availability. They are fed only
	 * through postMedia.
	 */
	protected List<IMediaListener> mMediaLsnrs = new CopyOnWriteArrayList<>();
	/**
	 * Read only by postMeetingUpgrade; no callback in this class routes an event through that
	 * helper.
	 */
	protected List<IMeetingUpgradeListener> mMeetingUpgradeLsnrs = new CopyOnWriteArrayList<>();
	/**
	 * Projection listeners receive connection, establishment, change, finish and info-change
	 * events, projection requests, upgrade failure and the auto-share setting. They are fed
	 * through postProjectionEvent.
	 */
	protected List<IProjectionListener> mProjectionLsnrs = new CopyOnWriteArrayList<>();
	/**
	 * History listeners hear about meeting records being added or updated, and about the current
	 * meeting info list changing or losing entries.
	 */
	protected List<IMeetingHistoryListener> mMeetingHistoryLsnrs = new CopyOnWriteArrayList<>();
	/**
	 * Private and final, so only the add and remove pair below and postMeetingIMEvent touch it. It
	 * carries the IM status, unread totals, the session list and public-session join results.
	 */
	private final List<IMeetingSessionListener> mMeetingSessionListeners = new CopyOnWriteArrayList<>();
	/**
	 * Chat listeners are kept apart from session listeners. A component that needs both
	 * message-level and session-level events must register in both lists.
	 */
	private final List<IChatListener> mMeetingChatListeners = new CopyOnWriteArrayList<>();

	/**
	 * SOURCE retention drops this annotation at compile time, so it only marks which int values a
	 * parameter or field is meant to hold. The values start at 1, so a default int of 0 matches
	 * none of them.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ChatMessageListenerType{
		int NONE = 1;	// 表示没有调用
		int ADD = 2;	// 表示新增消息
		int SYNCED = 3; // 表示获取远端消息
	}

	/**
	 * contains compares with equals, so registering the same object twice leaves one entry, and
	 * that listener is called once per event. A null passes the check the first time and is
	 * stored; the dispatch loops skip it.
	 */
	public void addMeetingSessionListener(IMeetingSessionListener listener) {
		if (!mMeetingSessionListeners.contains(listener)) {
			mMeetingSessionListeners.add(listener);
		}
	}

	/**
	 * Removes the first equal entry and does nothing if the listener is absent. Because add
	 * refuses duplicates, one call is enough. An event already queued but not yet run will not
	 * reach the removed listener, since the Runnable reads the list only when it runs.
	 */
	public void removeMeetingSessionListener(IMeetingSessionListener listener) {
		mMeetingSessionListeners.remove(listener);
	}

	/**
	 * Same duplicate rule as the session list. For example, calling this twice with one
	 * IChatListener and then removeMeetingChatListener once leaves no entry.
	 */
	public void addMeetingChatListener(IChatListener listener) {
		if (!mMeetingChatListeners.contains(listener)) {
			mMeetingChatListeners.add(listener);
		}
	}

	public void removeMeetingChatListener(IChatListener listener) {
		mMeetingChatListeners.remove(listener);
	}

	/**
	 * Public, like the Q&A, session, chat and history pairs. Code outside this package can
	 * register projection listeners here.
	 */
	public void addProjectionLsnr(IProjectionListener lsnr) {
		if (!mProjectionLsnrs.contains(lsnr)) {
			mProjectionLsnrs.add(lsnr);
		}
	}

	public void removeProjectionLsnr(IProjectionListener lsnr) {
		mProjectionLsnrs.remove(lsnr);
	}

	/**
	 * Registration and removal may come from any thread. The copy-on-write list keeps a dispatch
	 * already running on the main thread working over a consistent array.
	 */
	public void addQALsnr(IQAListener lsnr) {
		if (!mQALsnrs.contains(lsnr)) {
			mQALsnrs.add(lsnr);
		}
	}

	public void removeQALsnr(IQAListener lsnr) {
		mQALsnrs.remove(lsnr);
	}

	/**
	 * Package-private, as are the meeting and upgrade pairs below. Only classes in this package
	 * can add or remove media listeners.
	 */
	void addMediaListener(IMediaListener lsnr) {
		if (!mMediaLsnrs.contains(lsnr)) {
			mMediaLsnrs.add(lsnr);
		}
	}

	void removeMediaListener(IMediaListener lsnr) {
		mMediaLsnrs.remove(lsnr);
	}

	/**
	 * Meeting listeners registered here receive every event sent through postMeetingEvent. That
	 * covers most callbacks in this class.
	 */
	void addMeetingListener(IMeetingListener lsnr) {
		if (!mMeetingLsnrs.contains(lsnr)) {
			mMeetingLsnrs.add(lsnr);
		}
	}

	void removeMeetingListener(IMeetingListener lsnr) {
		mMeetingLsnrs.remove(lsnr);
	}

	/**
	 * Upgrade listeners are reached only through postMeetingUpgrade.
	 */
	void addMeetingUpgradeListener(IMeetingUpgradeListener lsnr) {
		if (!mMeetingUpgradeLsnrs.contains(lsnr)) {
			mMeetingUpgradeLsnrs.add(lsnr);
		}
	}

	void removeMeetingUpgradeListener(IMeetingUpgradeListener lsnr) {
		mMeetingUpgradeLsnrs.remove(lsnr);
	}

	/**
	 * 执行IM事件操作
	 */
	public void postMeetingIMEvent(final Function<IMeetingSessionListener> function) {
		// post returns at once, even when called on the main thread. The function therefore runs
		// in a later looper turn, never inside the caller's stack, so the caller never waits for
		// IM listeners.
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// size() is read again on every pass. A listener that an earlier listener
				// registers on the main thread during this loop is therefore called in this same
				// pass.
				for (int i = 0; i < mMeetingSessionListeners.size(); i++) {
					IMeetingSessionListener lsnr = mMeetingSessionListeners.get(i);
					// CopyOnWriteArrayList accepts null, and the add methods store one null if
					// given it. Skipping null entries keeps such a registration from throwing
					// here.
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * 执行聊天事件
	 */
	public void postMeetingChatEvent(final Function<IChatListener> function) {
		// Same queue and loop shape as the IM helper, but it walks the chat list. A chat event
		// never reaches a session listener.
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mMeetingChatListeners.size(); i++) {
					IChatListener lsnr = mMeetingChatListeners.get(i);
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * Worked case: with meeting listeners A then B, calling onJoining(7) from a worker thread
	 * queues one Runnable. The main looper later calls A.onJoining(7) and then B.onJoining(7). The
	 * parameters are final so the anonymous Function can capture them.
	 */
	@Override
	public void onJoining(final int talkId) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onJoining(talkId);
			}
		});
	}

	/**
	 * The business code and its string are forwarded unchanged; no mapping or lookup happens here.
	 */
	@Override
	public void onHostKeyError(final int talkId, final int bizCode, final String bizCodeStr) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onHostKeyError(talkId, bizCode, bizCodeStr);
			}
		});
	}

	/**
	 * The anonymous-class style used here and the lambda style used further down compile to the
	 * same behaviour: one Function applied to each meeting listener.
	 */
	@Override
	public void onReadyJoinMeeting(final int cid, final int meetingProfile) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onReadyJoinMeeting(cid, meetingProfile);
			}
		});
	}

	/**
	 * isFirst is passed through as given; this class keeps no count of earlier password failures.
	 */
	@Override
	public void onPasswordError(final int cid, final boolean isFirst) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onPasswordError(cid, isFirst);
			}
		});
	}

	@Override
	public void onWaitingHost(final int cid) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onWaitingHost(cid);
			}
		});
	}

	@Override
	public void onConflicting(final int cid, final int bizCode, final String bizStr) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onConflicting(cid, bizCode, bizStr);
			}
		});
	}

	@Override
	public void onPreparing(final int cid) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onPreparing(cid);
			}
		});
	}

	/**
	 * The model reference is captured as given; nothing here copies it. Any change the caller
	 * makes to it before the Runnable runs is what listeners see.
	 */
	@Override
	public void onRegisterInfoNotify(final int talkId, final RegisterInfoModel model, final int msgCode) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onRegisterInfoNotify(talkId, model, msgCode);
			}
		});
	}

	@Override
	public void onStaticInfoLoaded(final int cid) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onStaticInfoLoaded(cid);
			}
		});
	}

	/**
	 * The speaker id list goes to media listeners, unlike the meeting-level events around it. The
	 * lambda holds the caller's list reference, not a copy made here.
	 */
	@Override
	public void onAudioSpeakerId(int cid, List<Integer> speakIdList) {
		postMedia(listener -> listener.onAudioSpeakerId(cid, speakIdList));
	}

	@Override
	public void onUpdateShowAvatar(int cid) {
		postMeetingEvent(lsnr -> lsnr.onUpdateShowAvatar(cid));
	}

	/**
	 * The old and new datum are both forwarded without comparison, so an event is queued even when
	 * they are equal.
	 */
	@Override
	public void onMeetingInfoChanged(final int cid, final MeetingInfoDatum detail, final MeetingInfoDatum newDetail) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onMeetingInfoChanged(cid, detail, newDetail);
			}
		});
	}

	@Override
	public void onWebinarStarted(final int talkId) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onWebinarStarted(talkId);
			}
		});
	}

	/**
	 * isFirst and the BizCodeModel travel unchanged. Listeners decide what a first notification
	 * means.
	 */
	@Override
	public void onPolymericRecordStateChanged(final int cid, final PolymericRecordEntity model, final boolean isFirst, final BizCodeModel bizCode) {
		postMeetingEvent(lsnr -> lsnr.onPolymericRecordStateChanged(cid, model, isFirst, bizCode));
	}

	/**
	 * Old and current status, plus whether the change was our own action, are handed over as
	 * received.
	 */
	@Override
	public void onRtmpStatusChange(final int cid, final MeetingRtmpStatus oldStatus, final MeetingRtmpStatus currentStatus, final boolean isSelf) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onRtmpStatusChange(cid, oldStatus, currentStatus, isSelf);
			}
		});
	}

	@Override
	public void onYoutubeLiveStreamStateChanged(final int cid, final YoutubeLiveStatus liveOrignalStatus, final YoutubeLiveStatus liveStatus, final boolean bFirst) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onYoutubeLiveStreamStateChanged(cid, liveOrignalStatus, liveStatus, bFirst);
			}
		});
	}

	@Override
	public void onThirdPartyLiveStreamStateChanged(final int cid, final ThirdPartyLiveStatus liveOrignalStatus, final ThirdPartyLiveStatus liveStatus, final boolean bFirst) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onThirdPartyLiveStreamStateChanged(cid, liveOrignalStatus, liveStatus, bFirst);
			}
		});
	}

	@Override
	public void onBarrageUpdated(final int talkId) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onBarrageUpdated(talkId);
			}
		});
	}

	@Override
	public void onRecordNotifyChanged(final int talkId, final RecordTipNotifyState recordTipNotifyState) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onRecordNotifyChanged(talkId, recordTipNotifyState);
			}
		});
	}

	/**
	 * The error type int is forwarded raw. This class does not interpret it.
	 */
	@Override
	public void onRtmpError(final int cid, final MeetingRtmpStatus status, final int errType) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onRtmpError(cid, status, errType);
			}
		});
	}

	/**
	 * operateResult and selfAction pass straight through with both statuses. This class keeps no
	 * record state of its own.
	 */
	@Override
	public void onRecordStatusChange(final int cid, final MeetingRecordStatus oldStatus,
									 final MeetingRecordStatus currentStatus, final boolean selfAction, final int operateResult) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onRecordStatusChange(cid, oldStatus, currentStatus, selfAction, operateResult);
			}
		});
	}

	@Override
	public void onRecordError(final int cid, final MeetingRecordStatus status, final int errType) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onRecordError(cid, status, errType);
			}
		});
	}

	/**
	 * Role changes go to meeting listeners with both roles, so a listener can compare them itself.
	 */
	@Override
	public void onSelfRoleChange(final int cid, final MeetingMemberRole oldRole,
								 final MeetingMemberRole currentRole, final boolean selfAction) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onSelfRoleChange(cid, oldRole, currentRole, selfAction);
			}
		});
	}

	/**
	 * The lambda stands in for Function.doSomething and matches the anonymous-class form above.
	 */
	@Override
	public void onSelfHandupPass(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onSelfHandupPass(cid));
	}

	@Override
	public void onSelfHandupRefuse(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onSelfHandupRefuse(cid));
	}

	@Override
	public void onSelfFocusChange(final int cid, final boolean focues) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onSelfFocusChange(cid, focues);
			}
		});
	}

	/**
	 * The helper used by most callbacks in this class. It is public, so other code can queue its
	 * own meeting-listener work behind pending events in the same main-thread order. Nothing here
	 * catches an exception from a listener; one thrown out of doSomething ends this loop, and the
	 * later listeners miss that event.
	 */
	public void postMeetingEvent(final Function<IMeetingListener> function) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mMeetingLsnrs.size(); i++) {
					IMeetingListener lsnr = mMeetingLsnrs.get(i);
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * Feeds history listeners in the same queued, registration-order way as the other helpers.
	 */
	public void postMeetingHistoryEvent(final Function<IMeetingHistoryListener> function) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mMeetingHistoryLsnrs.size(); i++) {
					IMeetingHistoryListener lsnr = mMeetingHistoryLsnrs.get(i);
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * Q&A counterpart of postMeetingEvent, over the Q&A list.
	 */
	public void postQAEvent(final Function<IQAListener> function) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mQALsnrs.size(); i++) {
					IQAListener lsnr = mQALsnrs.get(i);
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * Every media callback, including each decoded video frame, passes through this helper. So
	 * every frame becomes its own Runnable on the main-thread queue, and it runs in order with all
	 * other posted events.
	 */
	public void postMedia(final Function<IMediaListener> function) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mMediaLsnrs.size(); i++) {
					IMediaListener lsnr = mMediaLsnrs.get(i);
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * Walks the upgrade list with the same null skip and per-pass size check as the other helpers.
	 */
	public void postMeetingUpgrade(final Function<IMeetingUpgradeListener> function) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mMeetingUpgradeLsnrs.size(); i++) {
					IMeetingUpgradeListener lsnr = mMeetingUpgradeLsnrs.get(i);
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * Audio and video start and break events go to media listeners, not meeting listeners.
	 */
	@Override
	public void onAudioStart(final int cid) {
		postMedia(lsnr -> lsnr.onAudioStart(cid));
	}

	@Override
	public void onAudioBroken(final int cid) {
		postMedia(lsnr -> lsnr.onAudioBroken(cid));
	}

	@Override
	public void onVideoStart(final int cid) {
		postMedia(lsnr -> lsnr.onVideoStart(cid));
	}

	/**
	 * The enable flag is forwarded as given with its cid.
	 */
	@Override
	public void onSubscribeEnable(final int cid, final boolean enable) {
		postMedia(lsnr -> lsnr.onSubscribeEnable(cid, enable));
	}

	/**
	 * The send-side and receive-side network warnings are separate callbacks. Each reaches media
	 * listeners with only the cid.
	 */
	@Override
	public void onSendBadNetwork(final int cid) {
		postMedia(lsnr -> lsnr.onSendBadNetwork(cid));
	}

	@Override
	public void onRecvBadNetwork(final int cid) {
		postMedia(lsnr -> lsnr.onRecvBadNetwork(cid));
	}

	@Override
	public void onVideoBroken(final int cid) {
		postMedia(lsnr -> lsnr.onVideoBroken(cid));
	}

	@Override
	public void onVideoLoadLimit(final int cid) {
		postMedia(lsnr -> lsnr.onVideoLoadLimit(cid));
	}

	/**
	 * The frame reference stays held by the queued lambda until the main looper runs it. Listeners
	 * receive the same VideoFrame object the caller passed in.
	 */
	@Override
	public void onVideoFrame(final int cid, final int streamIndex,
							 final VideoFrame nativeFrame) {
		postMedia(lsnr -> lsnr.onVideoFrame(cid, streamIndex, nativeFrame));
	}

	@Override
	public void onLocalVideoFrame2(final int cid, final int width, final int height, final VideoFrame nativeFrame) {
		// Width and height come from the caller and are not checked or derived here.
		postMedia(lsnr -> lsnr.onLocalVideoFrame2(cid, width, height, nativeFrame));
	}

	@Override
	public void onFrameIncoming(final String uri, final VideoFrame frame) {
		// This frame event is keyed by a uri string instead of a cid.
		postMedia(lsnr -> lsnr.onFrameIncoming(uri, frame));
	}

	@Override
	public void onShareBroken(final int cid) {
		postMedia(lsnr -> lsnr.onShareBroken(cid));
	}

	/**
	 * The cid parameter is not passed on; media listeners receive the call with no arguments.
	 */
	@Override
	public void onVideoLackOfBandwidth(final int cid) {
		postMedia(lsnr -> lsnr.onVideoLackOfBandwidth());
	}

	/**
	 * Only mediaType reaches media listeners; the cid is not passed on.
	 */
	@Override
	public void onMediaTypeChange(int cid, int mediaType) {
		postMedia(lsnr -> lsnr.onMediaTypeChange(mediaType));
	}

	/**
	 * Sharing start and stop events go to meeting listeners, not media listeners.
	 */
	@Override
	public void onShareSendStart(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onShareSendStart(cid));
	}

	/**
	 * selfShareId is forwarded alongside the cid unchanged.
	 */
	@Override
	public void onShareSendStop(final int cid, final int selfShareId) {
		postMeetingEvent(lsnr -> lsnr.onShareSendStop(cid, selfShareId));
	}

	/**
	 * Whiteboard events carry a zoom int and an id string, both passed through as given.
	 */
	@Override
	public void onWhiteboardSendStop(int cid, int zoom, String id) {
		postMeetingEvent(lsnr -> lsnr.onWhiteboardSendStop(cid, zoom, id));
	}

	@Override
	public void onShareRecvStart(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onShareRecvStart(cid));
	}

	@Override
	public void onShareRecvStop(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onShareRecvStop(cid));
	}

	/**
	 * Both share lists are forwarded by reference. Listeners work out who joined or left sharing
	 * by comparing them.
	 */
	@Override
	public void onSharerChanged(final int cid, final List<Integer> oldShareList, final List<Integer> newShareList) {
		postMeetingEvent(lsnr -> lsnr.onSharerChanged(cid, oldShareList, newShareList));
	}

	/**
	 * Incentive-id events go to media listeners.
	 */
	@Override
	public void onGetAvailableIncentiveId(final int cid) {
		postMedia(lsnr -> lsnr.onGetAvailableIncentiveId(cid));
	}

	@Override
	public void onGetNewestIncentiveId(final int cid) {
		postMedia(lsnr -> lsnr.onGetNewestIncentiveId(cid));
	}

	@Override
	public void onShareGrabbed(final int cid, final int SelfId) {
		postMeetingEvent(lsnr -> lsnr.onShareGrabbed(cid, SelfId));
	}

	@Override
	public void onWhiteboardGrabbed(int cid, int zoom, String id) {
		postMeetingEvent(lsnr -> lsnr.onWhiteboardGrabbed(cid, zoom, id));
	}

	@Override
	public void onMeetingConnecting(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onMeetingConnecting(cid));
	}

	@Override
	public void onMeetingConnected(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onMeetingConnected(cid));
	}

	/**
	 * cid is not declared final but is never reassigned, so the lambda can capture it.
	 */
	@Override
	public void onMeetingFinished(int cid, final int bizCode, final String bizCodeStr, final MeetingFinishEntity model) {
		postMeetingEvent(lsnr -> lsnr.onMeetingFinished(cid, bizCode, bizCodeStr, model));
	}

	/**
	 * Rejoin carries a record model and no cid.
	 */
	@Override
	public void onRejoinMeeting(final MeetingRecordEntity model) {
		postMeetingEvent(lsnr -> lsnr.onRejoinMeeting(model));
	}

	/**
	 * bizCast is forwarded next to the business code and string without change.
	 */
	@Override
	public void onMeetingFinishedByBeforeHost(final int cid, final int bizCode, final String bizCodeStr, final int bizCast) {
		postMeetingEvent(lsnr -> lsnr.onMeetingFinishedByBeforeHost(cid, bizCode, bizCodeStr, bizCast));
	}

	/**
	 * realConfId is forwarded as a string next to the numeric cid.
	 */
	@Override
	public void onMeetingFinishedByConflict(final int cid, final int bizCode, final String bizCodeStr, String realConfId) {
		postMeetingEvent(lsnr -> lsnr.onMeetingFinishedByConflict(cid, bizCode, bizCodeStr, realConfId));
	}

	/**
	 * The audio flag and bizCode reach listeners as given. No state is stored here.
	 */
	@Override
	public void onSelfSetAudio(final int cid, final String uri, final boolean audio, final int bizCode) {
		postMeetingEvent(lsnr -> lsnr.onSelfSetAudio(cid, uri, audio, bizCode));
	}

	@Override
	public void onSelfSetVideo(final int cid, final String uri, final boolean video, final int bizCode) {
		postMeetingEvent(lsnr -> lsnr.onSelfSetVideo(cid, uri, video, bizCode));
	}

	/**
	 * The mute, unmute, video and hand-up callbacks below share the shape cid, subCid, uri, all
	 * passed through unchanged.
	 */
	@Override
	public void onSelfMute(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onSelfMute(cid, subCid, uri));
	}

	@Override
	public void onSelfUnMute(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onSelfUnMute(cid, subCid, uri));
	}

	@Override
	public void onSelfVideoOn(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onSelfVideoOn(cid, subCid, uri));
	}

	@Override
	public void onSelfVideoOff(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onSelfVideoOff(cid, subCid, uri));
	}

	@Override
	public void onSelfHandUp(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onSelfHandUp(cid, subCid, uri));
	}

	@Override
	public void onSelfCancelHandUp(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onSelfCancelHandUp(cid, subCid, uri));
	}

	/**
	 * inLobby is forwarded as given with its cid.
	 */
	@Override
	public void onSelfLobbyChange(final int cid, final boolean inLobby) {
		postMeetingEvent(lsnr -> lsnr.onSelfLobbyChange(cid, inLobby));
	}

	/**
	 * Mute detection has no arguments and goes to media listeners.
	 */
	@Override
	public void onMuteDetection() {
		postMedia(lsnr -> lsnr.onMuteDetection());
	}

	/**
	 * The decoder volume int is forwarded without any scaling.
	 */
	@Override
	public void onDecoderVolumeChange(final int cid, final int decoderVolume) {
		postMedia(lsnr -> lsnr.onDecoderVolumeChange(cid, decoderVolume));
	}

	@Override
	public void onSetRecvChannelFailed(final int cid) {
		postMedia(lsnr -> lsnr.onSetRecvChannelFailed(cid));
	}

	/**
	 * size and totalSize are both forwarded. This class does no arithmetic on them.
	 */
	@Override
	public void onInteractiveUserCountChange(final int cid, final int size, final int totalSize) {
		postMeetingEvent(lsnr -> lsnr.onInteractiveUserCountChange(cid, size, totalSize));
	}

	/**
	 * The member-list events for interactive, broadcast and lobby users each go to meeting
	 * listeners, with the caller's list references.
	 */
	@Override
	public void onInteractiveUserAdded(final int cid, final List<MeetingMemberInfo> memberList) {
		postMeetingEvent(lsnr -> lsnr.onInteractiveUserAdded(cid, memberList));
	}

	@Override
	public void onInteractiveUserUpdated(final int cid, final List<MeetingMemberInfo> oldMemberList, final List<MeetingMemberInfo> updateMemberList) {
		postMeetingEvent(lsnr -> lsnr.onInteractiveUserUpdated(cid, oldMemberList, updateMemberList));
	}

	/**
	 * Deleted members arrive as MeetingDeletedMember entries, not full member info.
	 */
	@Override
	public void onInteractiveUserDeleted(final int cid, final List<MeetingDeletedMember> memberList) {
		postMeetingEvent(lsnr -> lsnr.onInteractiveUserDeleted(cid, memberList));
	}

	@Override
	public void onInteractiveUserFullyChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onInteractiveUserFullyChanged(cid));
	}

	@Override
	public void onInteractiveUserOrderChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onInteractiveUserOrderChanged(cid));
	}

	/**
	 * Still forwarded despite the deprecation mark, so meeting listeners keep receiving it.
	 */
	@Override
	@Deprecated
	public void onBroadcastUserAdded(final int cid, final List<MeetingMemberInfo> memberList) {
		postMeetingEvent(lsnr -> lsnr.onBroadcastUserAdded(cid, memberList));
	}

	@Override
	public void onBroadcastUserUpdated(final int cid, final List<MeetingMemberInfo> oldMemberList, final List<MeetingMemberInfo> updateMemberList) {
		postMeetingEvent(lsnr -> lsnr.onBroadcastUserUpdated(cid, oldMemberList, updateMemberList));
	}

	@Override
	public void onBroadcastUserDeleted(final int cid, final List<MeetingDeletedMember> memberList) {
		postMeetingEvent(lsnr -> lsnr.onBroadcastUserDeleted(cid, memberList));
	}

	@Override
	public void onBroadcastUserFullyChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onBroadcastUserFullyChanged(cid));
	}

	@Override
	public void onBroadcastUserOrderChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onBroadcastUserOrderChanged(cid));
	}

	/**
	 * Lobby counts follow the same size and totalSize pattern as interactive users.
	 */
	@Override
	public void onLobbyUserCountChange(final int cid, final int size, final int totalSize) {
		postMeetingEvent(lsnr -> lsnr.onLobbyUserCountChange(cid, size, totalSize));
	}

	@Override
	public void onLobbyUserAdded(final int cid, final List<MeetingMemberInfo> memberList) {
		postMeetingEvent(lsnr -> lsnr.onLobbyUserAdded(cid, memberList));
	}

	@Override
	public void onLobbyUserUpdated(final int cid, final List<MeetingMemberInfo> oldMemberList, final List<MeetingMemberInfo> updateMemberList) {
		postMeetingEvent(lsnr -> lsnr.onLobbyUserUpdated(cid, oldMemberList, updateMemberList));
	}

	@Override
	public void onLobbyUserDeleted(final int cid, final List<MeetingDeletedMember> memberList) {
		postMeetingEvent(lsnr -> lsnr.onLobbyUserDeleted(cid, memberList));
	}

	@Override
	public void onLobbyUserFullyChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onLobbyUserFullyChanged(cid));
	}

	@Override
	public void onLobbyUserOrderChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onLobbyUserOrderChanged(cid));
	}

	/**
	 * The settings-change callbacks below pass old and new setting objects side by side. Listeners
	 * compare them themselves.
	 */
	@Override
	public void onMediaSettingChanged(final int cid, final MeetingMediaSetting oldSetting, final MeetingMediaSetting newSetting) {
		postMeetingEvent(lsnr -> lsnr.onMediaSettingChanged(cid, oldSetting, newSetting));
	}

	@Override
	public void onLobbySettingChanged(final int cid, final MeetingLobbySetting oldSetting, final MeetingLobbySetting newSetting) {
		postMeetingEvent(lsnr -> lsnr.onLobbySettingChanged(cid, oldSetting, newSetting));
	}

	@Override
	public void onJoinAndLeaveMeetingHintChanged(final int cid, final boolean enable) {
		postMeetingEvent(lsnr -> lsnr.onJoinAndLeaveMeetingHintChanged(cid, enable));
	}

	@Override
	public void onChimeSettingChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onChimeSettingChanged(cid));
	}

	@Override
	public void onChatSettingChanged(final int cid, final MeetingChatSetting oldSetting, final MeetingChatSetting newSetting) {
		postMeetingEvent(lsnr -> lsnr.onChatSettingChanged(cid, oldSetting, newSetting));
	}

	@Override
	public void onQaSettingChanged(final int cid, final MeetingQASetting oldSetting, final MeetingQASetting newSetting) {
		postMeetingEvent(lsnr -> lsnr.onQaSettingChanged(cid, oldSetting, newSetting));
	}

	/**
	 * allow and isHosterOperate are forwarded unchanged.
	 */
	@Override
	public void onShareDesignatedOnChanged(int cid, boolean allow, boolean isHosterOperate) {
		postMeetingEvent(lsnr -> lsnr.onShareDesignatedOnChanged(cid, allow, isHosterOperate));
	}

	@Override
	public void onRecordSettingChanged(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onRecordSettingChanged(cid));
	}

	/**
	 * Both lock states are forwarded, so an event is queued even if they match.
	 */
	@Override
	public void onLockChanged(final int cid, final boolean oldLocked, final boolean newLocked) {
		postMeetingEvent(lsnr -> lsnr.onLockChanged(cid, oldLocked, newLocked));
	}

	@Override
	public void onAllowRenameSelfChanged(final int cid, final boolean oldAllowRenameSelf, final boolean allowRenameSelf) {
		postMeetingEvent(lsnr -> lsnr.onAllowRenameSelfChanged(cid, oldAllowRenameSelf, allowRenameSelf));
	}

	@Override
	public void onSelfInfoChange(final int cid, final MeetingMemberInfo oldMemberInfo, final MeetingMemberInfo newMemberInfo) {
		postMeetingEvent(lsnr -> lsnr.onSelfInfoChange(cid, oldMemberInfo, newMemberInfo));
	}

	@Override
	public void onSiteNameSettingChanged(final int cid, final SiteNameSettingEntity oldSetting, final SiteNameSettingEntity newSetting) {
		postMeetingEvent(lsnr -> lsnr.onSiteNameSettingChanged(cid, oldSetting, newSetting));
	}

	@Override
	public void onVideoSpotlightChanged(final int cid, final List<Integer> oldVideoSpotlightList, final List<Integer> videoSpotlightList) {
		postMeetingEvent(lsnr -> lsnr.onVideoSpotlightChanged(cid, oldVideoSpotlightList, videoSpotlightList));
	}

	/**
	 * Layout, view, thumbnail, page and poll callbacks all go to meeting listeners.
	 */
	@Override
	public void onPersonalLayoutChanged(final int cid, final MeetingLayoutPersonalEntity layoutEntity) {
		postMeetingEvent(lsnr -> lsnr.onPersonalLayoutChanged(cid, layoutEntity));
	}

	@Override
	public void onMeetingViewChanged(final int cid, final MeetingLayoutViewEntity meetingLayoutView) {
		postMeetingEvent(lsnr -> lsnr.onMeetingViewChanged(cid, meetingLayoutView));
	}

	@Override
	public void onLayoutWrapperChanged(final int cid, final LayoutModeWrapperEntity layoutModeWrapper) {
		postMeetingEvent(lsnr -> lsnr.onLayoutWrapperChanged(cid, layoutModeWrapper));
	}

	@Override
	public void onExistThumbnailChanged(final int cid, final boolean existThumbnail, final String id) {
		postMeetingEvent(lsnr -> lsnr.onExistThumbnailChanged(cid, existThumbnail, id));
	}

	@Override
	public void onHideThumbnailChanged(final int cid, final boolean hideThumbnail, final String id) {
		postMeetingEvent(lsnr -> lsnr.onHideThumbnailChanged(cid, hideThumbnail, id));
	}

	@Override
	public void onPageInfoChanged(final int cid, final PageInfoEntity pageInfo) {
		postMeetingEvent(lsnr -> lsnr.onPageInfoChanged(cid, pageInfo));
	}

	@Override
	public void onAutoPollUsersChanged(final int cid, final MeetingLayoutServerPollEntity autoPollUsers) {
		postMeetingEvent(lsnr -> lsnr.onAutoPollUsersChanged(cid, autoPollUsers));
	}

	/**
	 * Both hand-up lists are forwarded as the caller built them.
	 */
	@Override
	public void onHandUpChanged(final int cid, final List<MeetingSimpleMemberInfo> oldHandUpList, final List<MeetingSimpleMemberInfo> newHandUpList) {
		postMeetingEvent(lsnr -> lsnr.onHandUpChanged(cid, oldHandUpList, newHandUpList));
	}

	/**
	 * Q&A events are routed to Q&A listeners, not meeting listeners.
	 */
	@Override
	public void onQuestionEvent(final int cid, final String questionId, final QAQuestionEventType data) {
		postQAEvent(new Function<IQAListener>() {
			@Override
			public void doSomething(IQAListener lsnr) {
				lsnr.onQuestionEvent(cid, questionId, data);
			}
		});
	}

	@Override
	public void onAnswerEvent(final int cid, final String questionId, final String answerId, final QAAnswerEventType data) {
		postQAEvent(new Function<IQAListener>() {
			@Override
			public void doSomething(IQAListener lsnr) {
				lsnr.onAnswerEvent(cid, questionId, answerId, data);
			}
		});
	}

	/**
	 * The unread-reply count is forwarded as given.
	 */
	@Override
	public void onUnReadReplyMessage(final int cid, final int count) {
		postQAEvent(new Function<IQAListener>() {
			@Override
			public void doSomething(IQAListener lsnr) {
				lsnr.onUnReadReplyMessage(cid, count);
			}
		});
	}

	@Override
	public void onUnAnswered(final int cid, final int count) {
		postQAEvent(new Function<IQAListener>() {
			@Override
			public void doSomething(IQAListener lsnr) {
				lsnr.onUnAnswered(cid, count);
			}
		});
	}

	/**
	 * Runs arbitrary work on the same handler as every event. It runs after events posted earlier
	 * and before those posted later from the same thread.
	 */
	@Override
	public void postMain(Runnable runnable) {
		mMainHandler.post(runnable);
	}

	/**
	 * Vote callbacks go to meeting listeners, not Q&A listeners.
	 */
	@Override
	public void onVoteListUpdate(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onVoteListUpdate(cid));
	}

	@Override
	public void onVoteStatusUpdate(final int cid, final String questionId, final int actionType) {
		postMeetingEvent(lsnr -> lsnr.onVoteStatusUpdate(cid, questionId, actionType));
	}

	@Override
	public void onVoteSharingNotify(final int cid, final String questionId, final boolean canvote) {
		postMeetingEvent(lsnr -> lsnr.onVoteSharingNotify(cid, questionId, canvote));
	}

	@Override
	public void onVoteStatisticsUpdate(final int cid, final String voteID) {
		postMeetingEvent(lsnr -> lsnr.onVoteStatisticsUpdate(cid, voteID));
	}

	@Override
	public void onVoteAdd(final int cid, String data) {
		postMeetingEvent(lsnr -> lsnr.onVoteAdd(cid, data));
	}

	@Override
	public void onVoteDelete(final int cid, String voteId) {
		postMeetingEvent(listener -> listener.onVoteDelete(cid, voteId));
	}

	@Override
	public void onVoteModify(final int cid, String data) {
		postMeetingEvent(listener -> listener.onVoteModify(cid, data));
	}

	/**
	 * Forwards to onUpGradeProjectionToMeetingFailed on projection listeners.
	 */
	@Override
	public void onUpgradeProjectionToMeetingFailed(final int cid) {
		postProjectionEvent(lsnr -> lsnr.onUpGradeProjectionToMeetingFailed(cid));
	}

	/**
	 * bizCode is passed through unchanged to projection listeners.
	 */
	@Override
	public void onProjectionToMeeting(final int cid, final int bizCode) {
		postProjectionEvent(lsnr -> lsnr.onProjectionToMeeting(cid, bizCode));
	}

	/**
	 * Subtitle availability exists as two callbacks, one with cid and both states, one with only
	 * the new flag.
	 */
	@Override
	public void onSubtitleAvailableChanged(final int cid, final boolean oldAvailable, final boolean available) {
		postMeetingEvent(lsnr -> lsnr.onSubtitleAvailableChanged(cid, oldAvailable, available));
	}

	@Override
	public void onSubtitleAvailable(final boolean available) {
		postMeetingEvent(lsnr -> lsnr.onSubtitleAvailable(available));
	}

	/**
	 * Real-time subtitle lists are forwarded by reference.
	 */
	@Override
	public void onRealtimeSubtitleRefresh(final int cid, final List<SubtitleEntity> list) {
		postMeetingEvent(lsnr -> lsnr.onRealtimeSubtitleRefresh(cid, list));
	}

	@Override
	public void onRealtimeSubtitleTranslateRefresh(final int cid, final List<SubtitleEntity> list) {
		postMeetingEvent(lsnr -> lsnr.onRealtimeSubtitleTranslateRefresh(cid, list));
	}

	@Override
	public void onEnableVoiceAiChanged(final int cid, final boolean enable) {
		postMeetingEvent(lsnr -> lsnr.onEnableVoiceAiChanged(cid, enable));
	}

	@Override
	public void onSentenceFontSizeChanged(final int cid, final int fontsize) {
		postMeetingEvent(lsnr -> lsnr.onSentenceFontSizeChanged(cid, fontsize));
	}

	/**
	 * Both cids, the operator and the reason string are forwarded in that order.
	 */
	@Override
	public void onAnnotateSpeakerChanged(final int cid, final int cid2, final int operator, final String reason) {
		postMeetingEvent(lsnr -> lsnr.onAnnotateSpeakerChanged(cid, cid2, operator, reason));
	}

	@Override
	public void onCloseAnnotateSpeaker(final int cid, final int subCid, final String reason) {
		postMeetingEvent(lsnr -> lsnr.onCloseAnnotateSpeaker(cid, subCid, reason));
	}

	@Override
	public void onProjectionRequestProjection(final int cid) {
		postProjectionEvent(new Function<IProjectionListener>() {
			@Override
			public void doSomething(IProjectionListener lsnr) {
				lsnr.onProjectionRequestProjection(cid);
			}
		});
	}

	/**
	 * Projection counterpart of the other post helpers. It walks the projection list on the main
	 * thread.
	 */
	public void postProjectionEvent(final Function<IProjectionListener> function) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mProjectionLsnrs.size(); i++) {
					IProjectionListener lsnr = mProjectionLsnrs.get(i);
					if (lsnr != null) {
						function.doSomething(lsnr);
					}
				}
			}
		});
	}

	/**
	 * Both silent flags are forwarded in order, old then new.
	 */
	@Override
	public void onSetUserAudioResponse(final int cid, final boolean slient, final boolean newSlient) {
		postMeetingEvent(lsnr -> lsnr.onSetUserAudioResponse(cid, slient, newSlient));
	}

	@Override
	public void onSetUserVideoResponse(final int cid, final boolean newVideoOff, final boolean selfAction) {
		postMeetingEvent(lsnr -> lsnr.onSetUserVideoResponse(cid,newVideoOff,selfAction));
	}

	@Override
	public void onVideoBlocked(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onVideoBlocked(cid, subCid, uri));
	}

	@Override
	public void onVideoUnBlocked(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onVideoUnBlocked(cid, subCid, uri));
	}

	/**
	 * The request-style callbacks below carry the requested value only. Listeners apply it.
	 */
	@Override
	public void onSetLayoutWrapperRequest(final int cid, final LayoutModeWrapperEntity layoutModeWrapper) {
		postMeetingEvent(lsnr -> lsnr.onSetLayoutWrapperRequest(cid,layoutModeWrapper));
	}

	@Override
	public void onSwitchPipContainerViewRequest(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onSwitchPipContainerViewRequest(cid));
	}

	@Override
	public void onSetPageInfoRequest(final int cid, final int currentPage) {
		postMeetingEvent(lsnr -> lsnr.onSetPageInfoRequest(cid,currentPage));
	}

	@Override
	public void onSetHideThumbnailRequest(final int cid, final boolean hideThumbnail, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onSetHideThumbnailRequest(cid,hideThumbnail,uri));
	}

	@Override
	public void onProjectionConnecting(final int cid) {
		postProjectionEvent(lsnr -> lsnr.onProjectionConnecting(cid));
	}

	/**
	 * Forwards to onProjectionEstablished on projection listeners.
	 */
	@Override
	public void onEstablished(final int cid) {
		postProjectionEvent(lsnr -> lsnr.onProjectionEstablished(cid));
	}

	@Override
	public void onProjectionChanged(final int cid) {
		postProjectionEvent(lsnr -> lsnr.onProjectionChanged(cid));
	}

	/**
	 * Forwards to onFinished, with the business code, reason and projection entity unchanged.
	 */
	@Override
	public void onProjectionFinished(final int cid, final int bizCode, final String reason, final ProjectionEntity projection) {
		postProjectionEvent(lsnr -> lsnr.onFinished(cid, bizCode, reason, projection));
	}

	@Override
	public void onProjectionInfoChange(final int cid) {
		postProjectionEvent(lsnr -> lsnr.onProjectionInfoChange(cid));
	}

	/**
	 * The multi-stream callbacks identify the stream by cid plus subcid.
	 */
	@Override
	public void onMultiStreamUserConnected(final int cid, final int subcid) {
		postMeetingEvent(lsnr -> lsnr.onMultiStreamUserConnected(cid,subcid));
	}

	@Override
	public void onMultiStreamUserLeave(final int cid, final int subcid) {
		postMeetingEvent(lsnr -> lsnr.onMultiStreamUserLeave(cid,subcid));
	}

	/**
	 * The capture name and device strings reach meeting listeners as given.
	 */
	@Override
	public void onMultiStreamCaptureChanged(final int cid, final int subcid, final String capturename,
											final String device) {
		postMeetingEvent(lsnr -> lsnr.onMultiStreamCaptureChanged(cid,subcid,capturename,device));
	}

	@Override
	public void onMultiStreamUserVideoOn(final int cid, final int subcid) {
		postMeetingEvent(lsnr -> lsnr.onMultiStreamUserVideoOn(cid,subcid));
	}

	@Override
	public void onMultiStreamUserVideoOff(final int cid, final int subcid) {
		postMeetingEvent(lsnr -> lsnr.onMultiStreamUserVideoOff(cid,subcid));
	}

	@Override
	public void onMediaServerChannelStatusChanged(final int cid, final MediaServerChannelStatusEntity entity) {
		postMeetingEvent(lsnr -> lsnr.onMediaServerChannelStatusChanged(cid,entity));
	}

	/**
	 * Record info is forwarded by reference to meeting listeners.
	 */
	@Override
	public void onCloudRecordStateChanged(final int cid, final RecordInfoEntity recordInfo) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onCloudRecordStateChanged(cid, recordInfo);
			}
		});
	}

	@Override
	public void onSelfLocalRecordPermChange(final int cid, boolean isAllowed) {
		postMeetingEvent(new Function<IMeetingListener>() {
			@Override
			public void doSomething(IMeetingListener lsnr) {
				lsnr.onSelfLocalRecordPermChange(cid, isAllowed);
			}
		});
	}

	/**
	 * allowBohelp is forwarded with the interpreter entity.
	 */
	@Override
	public void onSelfInterpretationUpdate(int cid, InterpreterInfoEntity entity, boolean allowBohelp) {
		postMeetingEvent(listener -> listener.onSelfInterpretationUpdate(cid, entity, allowBohelp));
	}

	/**
	 * The translation language list is passed as the caller built it.
	 */
	@Override
	public void onNotifyTranslationLanguagesChanged(int cid, List<TranslationLanguageEntity> languages) {
		postMeetingEvent(listener -> listener.onNotifyTranslationLanguagesChanged(cid, languages));
	}

	@Override
	public void onNotifyInterpretationFinish(int cid) {
		postMeetingEvent(listener -> listener.onNotifyInterpretationFinish(cid));
	}

	@Override
	public void onNotifyInterpretationStart(int cid) {
		postMeetingEvent(listener -> listener.onNotifyInterpretationStart(cid));
	}

	@Override
	public void onAudienceSettingChanged(int cid, AudienceSettingEntity oldEntity, AudienceSettingEntity newEntity) {
		postMeetingEvent(listener -> listener.onAudienceSettingChanged(cid, oldEntity, newEntity));
	}

	@Override
	public void onWatermarkSettingChanged(int cid, WatermarkSettingEntity oldEntity, WatermarkSettingEntity newEntity) {
		postMeetingEvent(listener -> listener.onWatermarkSettingChanged(cid, oldEntity, newEntity));
	}

	@Override
	public void onNotifyInterpretersInfoChange(int cid) {
		postMeetingEvent(listener -> listener.onNotifyInterpretersInfoChange(cid));
	}

	@Override
	public void onInterpreterCancelled(int cid, boolean cancel) {
		postMeetingEvent(listener -> listener.onInterpreterCancelled(cid, cancel));
	}

	@Override
	public void onChannelCancelled(int cid, List<TranslationLanguageEntity> languages) {
		postMeetingEvent(listener -> listener.onChannelCancelled(cid, languages));
	}

	/**
	 * The participant count entity is forwarded under the parameter name times.
	 */
	@Override
	public void onParticipantCountChanged(int cid, ParticipantCountEntity times) {
		postMeetingEvent(listener -> listener.onParticipantCountChanged(cid, times));
	}

	@Override
	public void onSetActiveLanguageFailed(int cid, TranslationLanguageEntity finalLanguage) {
		postMeetingEvent(listener -> listener.onSetActiveLanguageFailed(cid, finalLanguage));
	}

	/**
	 * There are three new-subtitle callbacks, each with its own listener method and the same list
	 * type.
	 */
	@Override
	public void onNewSubtitles(int cid, List<SubtitleEntity> subtitles) {
		postMeetingEvent(listener -> listener.onNewSubtitles(cid, subtitles));
	}

	@Override
	public void onNewSubtitles2(int cid, List<SubtitleEntity> subtitles) {
		postMeetingEvent(listener -> listener.onNewSubtitles2(cid, subtitles));
	}

	@Override
	public void onNewSubtitlesTranslation(int cid, List<SubtitleEntity> subtitles) {
		postMeetingEvent(listener -> listener.onNewSubtitlesTranslation(cid, subtitles));
	}

	@Override
	public void onSubtitleHistoryLoad(int cid) {
		postMeetingEvent(listener -> listener.onSubtitleHistoryLoad(cid));
	}

	@Override
	public void onAudioRecvOn(int cid, int subCid, String uri) {
		postMeetingEvent(listener -> listener.onAudioRecvOn(cid, subCid, uri));
	}

	@Override
	public void onAudioRecvOff(int cid, int subCid, String uri) {
		postMeetingEvent(listener -> listener.onAudioRecvOff(cid, subCid, uri));
	}

	/**
	 * rollCall and the roll-call entity are both forwarded.
	 */
	@Override
	public void onRollcallLayoutChanged(int cid, boolean rollCall, MeetingLayoutRollCallEntity rollCallEntity) {
		postMeetingEvent(listener -> listener.onRollcallLayoutChanged(cid, rollCall, rollCallEntity));
	}

	@Override
	public void onRollcallStatusChanged(int cid, boolean rollCall) {
		postMeetingEvent(listener -> listener.onRollcallStatusChanged(cid, rollCall));
	}

	@Override
	public void onPrepareRollcallStatusChanged(int cid, boolean prepare) {
		postMeetingEvent(listener -> listener.onPrepareRollcallStatusChanged(cid, prepare));
	}

	/**
	 * The second-form audio callback adds changeUser and name to the forwarded arguments.
	 */
	@Override
	public void onSelfSetAudio2(int cid, String uri, boolean open, int changeUser, String name) {
		postMeetingEvent(listener -> listener.onSelfSetAudio2(cid, uri, open, changeUser, name));
	}

	@Override
	public void onSelfUnMute2(int cid, int srcId, String name, String desId) {
		postMeetingEvent(listener -> listener.onSelfUnMute2(cid, srcId, name, desId));
	}

	@Override
	public void onRollcallUserChanged(int cid, int lastId) {
		postMeetingEvent(listener -> listener.onRollcallUserChanged(cid, lastId));
	}

	@Override
	public void onWhiteboardSendStart(int cid, int zoom, String id) {
		postMeetingEvent(lsnr -> lsnr.onWhiteboardSendStart(cid, zoom, id));
	}

	/**
	 * The second form of the voice AI callback also forwards a BizCodeModel.
	 */
	@Override
	public void onEnableVoiceAiChanged2(int cid, boolean enable, BizCodeModel bizCodeModel) {
		postMeetingEvent(listener -> listener.onEnableVoiceAiChanged2(cid, enable, bizCodeModel));
	}

	@Override
	public void onSpeakerSwitchDurationChanged(int cid, int newDuration, int oldDuration) {
		postMeetingEvent(listener -> listener.onSpeakerSwitchDurationChanged(cid, newDuration, oldDuration));
	}

	@Override
	public void onAIFaceSettingChanged(int cid, AIFaceSettingEntity oldEntity, AIFaceSettingEntity newEntity) {
		postMeetingEvent(listener -> listener.onAIFaceSettingChanged(cid, oldEntity, newEntity));
	}

	@Override
	public void onFacePipWindowInfoChanged(int cid, FacePipWindowInfoEntity pipWindowEntity) {
		postMeetingEvent(listener -> listener.onFacePipWindowInfoChanged(cid, pipWindowEntity));
	}

	/**
	 * The new and old mode ints are forwarded in that order.
	 */
	@Override
	public void onSafeModeChanged(int cid, int newMode, int oldMode) {
		postMeetingEvent(listener -> listener.onSafeModeChanged(cid, newMode, oldMode));
	}

	@Override
	public void onSelfVideoOff2(int cid, int srcId, String name, String desId) {
		postMeetingEvent(listener -> listener.onSelfVideoOff2(cid, srcId, name, desId));
	}

	/**
	 * IM 领域
	 */

	/**
	 * IM 状态变更
	 *
	 * @param state
	 */
	@Override
	public void onIMStatusChanged(int state) {
		// IM events go through postMeetingIMEvent to session listeners.
		postMeetingIMEvent(listener -> listener.onIMStatusChanged(state));
	}

	/**
	 * 会话未读消息数量
	 */
	@Override
	public void onAllSessionUnReadCountChanged() {
		// The method reference is equivalent to a lambda calling onAllSessionUnReadCountChanged on
		// each listener.
		postMeetingIMEvent(IMeetingSessionListener::onAllSessionUnReadCountChanged);
	}

	/**
	 * 会话列表变化
	 *
	 * @param dataList 会话列表
	 * @param isFirst  是否已经获取到所有会话数据
	 */
	@Override
	public void onSessionListChanged(ArrayList<MeetingSession> dataList, boolean isFirst) {
		// The session list is forwarded by reference.
		postMeetingIMEvent(listener -> listener.onSessionListChanged(dataList, isFirst));
	}

	/**
	 * 群聊成功
	 *
	 * @param sessionId
	 */
	@Override
	public void onJoinPublicSessionSuccess(int sessionId, long id) {
		postMeetingIMEvent(listener -> listener.onJoinPublicSessionSuccess(sessionId, id));
	}

	/**
	 * 群聊失败
	 *
	 * @param sessionId
	 */
	@Override
	public void onJoinPublicSessionFail(int sessionId, long id) {
		// Forwards to onJoinPublicSessionFailed on session listeners.
		postMeetingIMEvent(listener -> listener.onJoinPublicSessionFailed(sessionId, id));
	}

	/**
	 * type and the choose list are forwarded together to meeting listeners.
	 */
	@Override
	public void onSetChooseMembersRequest2(int cid, int type, List<ChooseVideoEntity> chooseList) {
		postMeetingEvent(listener -> listener.onSetChooseMembersRequest2(cid, type, chooseList));
	}

	/**
	 * The old and new choose lists are forwarded side by side.
	 */
	@Override
	public void onChooseMembersChanged2(int cid, int type, List<ChooseVideoEntity> oldList, List<ChooseVideoEntity> newList) {
		postMeetingEvent(listener -> listener.onChooseMembersChanged2(cid, type, oldList, newList));
	}

	@Override
	public void onYmtInvitationScreenStateRequest(int cid, boolean show) {
		postMeetingEvent(listener -> listener.onYmtInvitationScreenStateRequest(cid, show));
	}

	@Override
	public void onYmtInvitationScreenStateChanged(int cid, boolean oldShow, boolean show) {
		postMeetingEvent(listener -> listener.onYmtInvitationScreenStateChanged(cid, oldShow, show));
	}

	@Override
	public void onDualScreensSwitchedRequest(int cid, boolean switched) {
		postMeetingEvent(listener -> listener.onDualScreensSwitchedRequest(cid, switched));
	}

	@Override
	public void onDualScreensSwitched(int cid, boolean oldSwitched, boolean switched) {
		postMeetingEvent(listener -> listener.onDualScreensSwitched(cid, oldSwitched, switched));
	}

	@Override
	public void onSetHideNonVideoParticipantsRequest(int cid, boolean hide) {
		postMeetingEvent(listener -> listener.onSetHideNonVideoParticipantsRequest(cid, hide));
	}

	@Override
	public void onHideNonVideoParticipantsChanged(int cid, boolean oldHide, boolean hide) {
		postMeetingEvent(listener -> listener.onHideNonVideoParticipantsChanged(cid, oldHide, hide));
	}

	@Override
	public void onShareGuideInfoStateChanged(boolean show) {
		postMeetingEvent(listener -> listener.onShareGuideInfoStateChanged(show));
	}

	@Override
	public void onInviteRecordUpdated(int cid) {
		postMeetingEvent(listener -> listener.onInviteRecordUpdated(cid));
	}

	@Override
	public void onRollCallVideoChanged(int cid, RollCallVideoEntity oldEntity, RollCallVideoEntity newEntity) {
		postMeetingEvent(listener -> listener.onRollCallVideoChanged(cid, oldEntity, newEntity));
	}

	/**
	 * Microphone availability goes to media listeners without a cid.
	 */
	@Override
	public void onMicAvailableChange(boolean available) {
		postMedia(lsnr -> lsnr.onMicAvailableChange(available));
	}

	/**
	 * History events take no arguments except the deletion list further down.
	 */
	@Override
	public void onMeetingRecordUpdated() {
		postMeetingHistoryEvent(lsnr -> lsnr.onMeetingRecordUpdated());
	}

	/**
	 * Chat callbacks go through postMeetingChatEvent to chat listeners only.
	 */
	@Override
	public void onGetNewChatMessages(int confId, List<MeetingChatMessage> messageList) {
		postMeetingChatEvent(listener -> listener.onGetNewChatMessages(confId, messageList));
	}

	/**
	 * The message id, status and long index are forwarded unchanged.
	 */
	@Override
	public void onChatMessageChanged(int confId, String msgId, MeetingChatMessageStatus status, long index) {
		postMeetingChatEvent(listener -> listener.onChatMessageChanged(confId, msgId, status, index));
	}

	@Override
	public void onPrivateDialogChanged(int confId, int changedPeerId) {
		postMeetingChatEvent(listener -> listener.onPrivateDialogChanged(confId, changedPeerId));
	}

	@Override
	public void onCleanAllGroupUnreadMsg(int confId) {
		postMeetingChatEvent(listener -> listener.onCleanAllGroupUnreadMsg(confId));
	}

	/**
	 * The peer id identifies the private dialog whose unread count is cleared.
	 */
	@Override
	public void onCleanAllPrivateUnreadMsg(int confId, int peerId) {
		postMeetingChatEvent(listener -> listener.onCleanAllPrivateUnreadMsg(confId, peerId));
	}

	/**
	 * 自动共享配置变更
	 *
	 * @param isAutoShare
	 */
	@Override
	public void onAutoShareConfigChanged(boolean isAutoShare) {
		// The auto-share flag goes to projection listeners.
		postProjectionEvent(lsnr -> lsnr.onAutoShareConfigChanged(isAutoShare));
	}

	/**
	 * 刷新当前会议信息
	 */
	@Override
	public void onCurrentMeetingInfoListChanged() {
		postMeetingHistoryEvent(lsnr -> lsnr.onCurrentMeetingInfoListChanged());
	}

	/**
	 * 添加新的MeetingRecord
	 */
	@Override
	public void onMeetingRecordAdded1() {
		postMeetingHistoryEvent(lsnr -> lsnr.onMeetingRecordAdded1());
	}

	/**
	 * 更新MeetingRecord
	 */
	@Override
	public void onMeetingRecordUpdated2() {
		postMeetingHistoryEvent(lsnr -> lsnr.onMeetingRecordUpdated2());
	}

	/**
	 * 解除预约
	 */
	@Override
	public void onCurrentMeetingInfoDeleted(ArrayList<String> confIds) {
		// The caller's list of conference id strings is forwarded by reference.
		postMeetingHistoryEvent(lsnr -> lsnr.onCurrentMeetingInfoDeleted(confIds));
	}

	/**
	 * Avatar info arrives as member info objects for meeting listeners.
	 */
	@Override
	public void onUserAvatarInfoChanged(int cid, List<MeetingMemberInfo> avatarInfo) {
		postMeetingEvent(listener -> listener.onUserAvatarInfoChanged(cid, avatarInfo));
	}

	@Override
	public void onRejectUnMute(final int cid, final int cid2) {
		postMeetingEvent(lsnr -> lsnr.onRejectUnMute(cid, cid2));
	}

	@Override
	public void onRejectVideoOn(final int cid, final int cid2) {
		postMeetingEvent(lsnr -> lsnr.onRejectVideoOn(cid, cid2));
	}

	/**
	 * operatorId is forwarded only on the blocked event, not on the unblocked one.
	 */
	@Override
	public void onShareBlocked(final int cid, final int subCid, final String uri, final String operatorId) {
		postMeetingEvent(lsnr -> lsnr.onShareBlocked(cid, subCid, uri, operatorId));
	}

	@Override
	public void onShareUnBlocked(final int cid, final int subCid, final String uri) {
		postMeetingEvent(lsnr -> lsnr.onShareUnBlocked(cid, subCid, uri));
	}

	@Override
	public void onShareRecvBlocked(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onShareRecvBlocked(cid));
	}

	@Override
	public void onShareRecvUnBlocked(final int cid) {
		postMeetingEvent(lsnr -> lsnr.onShareRecvUnBlocked(cid));
	}

	/**
	 * Public registration for history listeners, with the same duplicate rule as the other add
	 * methods.
	 */
	public void addMeetingHistoryListener(IMeetingHistoryListener lsnr) {
		if (!mMeetingHistoryLsnrs.contains(lsnr)) {
			mMeetingHistoryLsnrs.add(lsnr);
		}
	}

	/**
	 * Removes the first equal history listener, if any.
	 */
	public void removeMeetingHistoryListener(IMeetingHistoryListener lsnr) {
		mMeetingHistoryLsnrs.remove(lsnr);
	}

	/**
	 * The display list is forwarded by reference.
	 */
	@Override
	public void onDisplayDispatched(int cid, ArrayList<Integer> displayDispatched) {
		postMeetingEvent(listener -> listener.onDisplayDispatched(cid, displayDispatched));

	}

	/**
	 * Breakout-room callbacks go to meeting listeners with old and new data where given.
	 */
	@Override
	public void onBreakoutRoomInfoChanged(int cid, BreakoutRoomInfoEntity oldData, BreakoutRoomInfoEntity newData) {
		postMeetingEvent(listener -> listener.onBreakoutRoomInfoChanged(cid, oldData, newData));
	}

	@Override
	public void onBreakoutRoomStatusChanged(int cid, int oldState, int newState) {
		postMeetingEvent(listener -> listener.onBreakoutRoomStatusChanged(cid, oldState, newState));
	}


	@Override
	public void onInviteJoinBreakoutRoom(int cid, InviteJoinRoomInfoEntity inviteJoinRoom) {
		postMeetingEvent(listener -> listener.onInviteJoinBreakoutRoom(cid, inviteJoinRoom));
	}

	/**
	 * location is forwarded as a raw int.
	 */
	@Override
	public void onJoinBreakoutRoom(int cid, int location) {
		postMeetingEvent(listener -> listener.onJoinBreakoutRoom(cid, location));
	}

	@Override
	public void onReturnMainRoom(int cid, int location) {
		postMeetingEvent(listener -> listener.onReturnMainRoom(cid, location));
	}

	@Override
	public void onSwitchBreakoutRoom(int cid, int newIdx) {
		postMeetingEvent(listener -> listener.onSwitchBreakoutRoom(cid, newIdx));
	}

	@Override
	public void onCidChanged(int oldCid, int newCid) {

	}

	/**
	 * The argument is named oldCid here but is passed through unchanged as the cid.
	 */
	@Override
	public void onMainRoomShareRecvStart(int oldCid) {
		postMeetingEvent(listener -> listener.onMainRoomShareRecvStart(oldCid));
	}

	@Override
	public void onMainRoomShareRecvStop(int oldCid) {
		postMeetingEvent(listener -> listener.onMainRoomShareRecvStop(oldCid));
	}

	@Override
	public void onMainRoomShareRecvBlocked(int oldCid) {
		postMeetingEvent(listener -> listener.onMainRoomShareRecvBlocked(oldCid));
	}

	@Override
	public void onMainRoomShareRecvUnBlocked(int oldCid) {
		postMeetingEvent(listener -> listener.onMainRoomShareRecvUnBlocked(oldCid));
	}


	/**
	 * The sender entity and content string reach meeting listeners as given.
	 */
	@Override
	public void onRecvBoBroadcastMsg(int cid, BroadcastSenderEntity senderEntity, String content) {
		postMeetingEvent(listener -> listener.onRecvBoBroadcastMsg(cid, senderEntity, content));
	}

	@Override
	public void onBroadcastVoiceStarted(int cid, BroadcastSenderEntity senderEntity) {
		postMeetingEvent(listener -> listener.onBroadcastVoiceStarted(cid, senderEntity));
	}

	@Override
	public void onBroadcastVoiceEnded(int cid) {
		postMeetingEvent(listener -> listener.onBroadcastVoiceEnded(cid));
	}

	/**
	 * userId is forwarded with the cid.
	 */
	@Override
	public void onHostRecvBoHelp(int cid, int userId) {
		postMeetingEvent(listener -> listener.onHostRecvBoHelp(cid, userId));
	}

	@Override
	public void onBoHelpStateChanged(int cid, BoHelpInfoEntity boHelpInfoEntity) {
		postMeetingEvent(listener -> listener.onBoHelpStateChanged(cid, boHelpInfoEntity));
	}

	/**
	 * The media stream list is forwarded to meeting listeners by reference.
	 */
	@Override
	public void onMediaStreamInfoUpdate(int oldCid, List<MediaStreamInfoEntry> audioStreamList) {
		postMeetingEvent(listener -> listener.onMediaStreamInfoUpdate(oldCid, audioStreamList));
	}


	/**
	 * id, mediaKey and type are forwarded in order.
	 */
	@Override
	public void onMeetingCaptureDispatched(int cid, int id, String mediaKey, int type) {
		postMeetingEvent(listener -> listener.onMeetingCaptureDispatched(cid, id, mediaKey, type));
	}

	@Override
	public void onJoinBoFail(int cid, int status, int boCid) {
		postMeetingEvent(listener -> listener.onJoinBoFail(cid, status, boCid));
	}

	/**
	 * Both language strings are forwarded as given.
	 */
	@Override
	public void onTranslationSourceChannelChanged(int oldCid, String sourceLian, String lan) {
		postMeetingEvent(listener->listener.onTranslationSourceChannelChanged(oldCid,sourceLian,lan));
	}

	@Override
	public void onMeetingCheckInInfo(int cid, MeetingCheckInInfo meetingCheckInInfo) {
		postMeetingEvent(listener -> listener.onMeetingCheckInInfo(cid , meetingCheckInInfo));
	}

	/**
	 * Field initializers run in text order before any constructor body, and none of the
	 * initializers above reads this field, so declaring it last still leaves it set before any
	 * method can post. Every post helper and postMain share this one handler, so all categories
	 * share one FIFO queue. For example, onAudioStart then onMeetingConnected called from one
	 * thread reach their listeners in that order.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
}
