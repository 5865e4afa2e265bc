/*
 * Keeps one meeting's user-side state in step with the meeting SDK and offers queries and commands
 * over its users. SDK user events arrive through the observer built in getListenerWrapper. That
 * observer converts SDK models to entities, refreshes local caches (sharers, annotation speaker,
 * face picture-in-picture info, interactive and lobby counts, pending added and deleted members)
 * and forwards each event to the dispatcher. initialize seeds those caches from the SDK. Query
 * methods build a UserQueryInfo filter, fetch simple user records and, when full details are
 * needed, resolve them by id. Commands go straight to MeetingUsers or MeetingControl with a
 * logging callback wrapper.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.annotation.Annotation;
import com.lanvilio.aqua.media_common.UserPipWindowInfo;
import com.lanvilio.aqua.meeting_bridge.MediaUserInfo;
import com.lanvilio.aqua.meeting_bridge.MeetingBridge;
import com.lanvilio.aqua.meeting_common.UserRole;
import com.lanvilio.aqua.meeting_control.MeetingControl;
import com.lanvilio.aqua.meeting_users.CheckInInfo;
import com.lanvilio.aqua.meeting_users.DeletedUser;
import com.lanvilio.aqua.meeting_users.InterpreterInfo;
import com.lanvilio.aqua.meeting_users.InviteUserInfo;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.MeetingUsers;
import com.lanvilio.aqua.meeting_users.MeetingUsersObserver;
import com.lanvilio.aqua.meeting_users.ModifiedUser;
import com.lanvilio.aqua.meeting_users.ParticipantCount;
import com.lanvilio.aqua.meeting_users.RollcallUserInfo;
import com.lanvilio.aqua.meeting_users.SpeakerInfo;
import com.lanvilio.aqua.meeting_users.TranslationLanguage;
import com.lanvilio.aqua.meeting_users.UserQueryInfo;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MemberHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnnotateSpeakerInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInOperator;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaTransferType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingUsersObserverWrapper;
import com.lanvilio.service.meeting.ylservice.model.InviteUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extends BaseMeetingHelper typed on MeetingUsersObserver. mCid, mDispatcher, mInnerMeetingHandler
 * and the logging and callback-wrapper helpers used below are inherited through that hierarchy
 * rather than declared here.
 */
public class MeetingUserHelper extends BaseMeetingHelper<MeetingUsersObserver> {

    private final String TAG = "MeetingUserHelper";
    /**
     * Count of non-lobby attendees, co-hosts and hosts as last computed. Both the async initial
     * recount and judgeInteractiveCountChanged write it, and a dispatcher event fires only when a
     * new count differs from it.
     */
    private int mInteractiveUserCount = 0;
    /**
     * Lobby head count across audience, attendee, co-host and host roles, refreshed asynchronously
     * by updateLobbyUserCount. getLobbyUserCount returns this cached value, so it can lag behind a
     * lobby event until the background job finishes.
     */
    private int mLobbyUserCount = 0;
    //副屏演示人，为空表示没有人在演示
    private final List<MeetingMemberInfo> mSharerMembers = new CopyOnWriteArrayList<>();
    /**
     * A single instance shared with callers of getAnnotateSpeaker and getCurrentSpeakerInfo. It is
     * updated in place (set or reset) rather than replaced, so those callers hold a live view.
     */
    private final AnnotateSpeakerInfo mAnnotateSpeaker = new AnnotateSpeakerInfo();
    /**
     * Handles of the last posted background recounts. Each new post cancels the previous handle
     * first, so only the latest recount is meant to publish its result.
     */
    private AsyncTask mUpdateInteractiveUserCountTask;
    private AsyncTask mUpdateLobbyUserCountTask;

    /**
     * Only stored and returned here, with logging. It starts as ACCOUNT until setCurrentInviteType
     * changes it.
     */
    private MeetingInviteType mCurrentInviteType = MeetingInviteType.ACCOUNT;

    /**
     * Replaced wholesale by the observer event or by updateFacePipWindowInfoChange. It starts as
     * an empty entity, so getFacePipWindowInfo has a non-null value before any data arrives.
     */
    private FacePipWindowInfoEntity facePipWindowInfo = new FacePipWindowInfoEntity();

    public MeetingUserHelper(MeetingMessageDispatcher dispatcher, String talkId, MeetingHandlerWrapperWrapper handlerWrapper) {
        super(dispatcher, talkId, handlerWrapper);
    }

    /**
     * Builds the observer that turns SDK user events into dispatcher calls. Handlers without a cid
     * parameter report this helper's mCid. Several handlers update local caches before
     * dispatching: the sharer list, the speaker, the picture-in-picture info and the synchronous
     * interactive count.
     */
    @Override
    protected AbsMeetingObserverWrapper<MeetingUsersObserver> getListenerWrapper() {
        return new MeetingUsersObserverWrapper() {
            @Override
            public void onSharerChanged() {
                // Sharer ids are re-read from the SDK before dispatching. The "previous" argument
                // is always a fresh empty list, so listeners get only the current ids, not a diff.
                updateSharerList();
                mDispatcher.onSharerChanged(mCid, new ArrayList<>(), getSharerList());
            }

            @Override
            public void onCurrentUserChange(MeetingMemberInfo preSnapshot, MeetingMemberInfo curSnapshot) {
                // Order matters: first refresh the debug copy of self info, then report the full
                // snapshot pair, then hand the same pair to MemberHelper for role, focus and
                // local-record permission. Each lambda forwards the values it receives with mCid,
                // and the role change always carries false as its last argument.
                mInnerMeetingHandler.debugUpdateSelfInfo();
                mDispatcher.onSelfInfoChange(mCid, preSnapshot, curSnapshot);

                MemberHelper.dispatchRoleChange(preSnapshot, curSnapshot, (oldRole, role) -> {
                    mDispatcher.onSelfRoleChange(mCid, oldRole, role, false);
                });

                MemberHelper.dispatchFocusChange(preSnapshot, curSnapshot, (oldFocus, focus) -> {
                    mDispatcher.onSelfFocusChange(mCid, focus);
                });

                MemberHelper.dispatchLocalRecordPermChange(preSnapshot, curSnapshot, (oldPerm, perm) -> {
                    mDispatcher.onSelfLocalRecordPermChange(mCid, perm);
                });
            }

            @Override
            public void onInteractiveUserAdded(ArrayList<MeetingUserInfo> addMembers) {
                // Added members go into mAddMembers, where they accumulate until getAddMemberList
                // drains them. The interactive count is recomputed synchronously here, so any
                // onInteractiveUserCountChange reaches the dispatcher before
                // onInteractiveUserAdded.
                List<MeetingMemberInfo> array = ModelUtil.convertMeetingUserInfoList(addMembers);
                mAddMembers.addAll(array);
                judgeInteractiveCountChanged();
                mDispatcher.onInteractiveUserAdded(mCid, array);
            }

            @Override
            public void onInteractiveUserUpdated(ArrayList<ModifiedUser> list) {
                // Every interactive update also re-reads the sharer list from the SDK, a
                // synchronous call on this event path. convertModifiedUserList yields two lists,
                // which are passed to the dispatcher in index order.
                updateSharerList();
                List<List<MeetingMemberInfo>> result = ModelUtil.convertModifiedUserList(list);
                mDispatcher.onInteractiveUserUpdated(mCid, result.get(0), result.get(1));
            }

            @Override
            public void onInteractiveUserDeleted(ArrayList<DeletedUser> delUsers) {
                // Mirrors the add path: deleted entries are queued in mDeleteMembers for
                // getDeleteMemberList, and any count event precedes the delete event.
                List<MeetingDeletedMember> array = ModelUtil.convertDeletedUserList(delUsers);
                mDeleteMembers.addAll(array);
                judgeInteractiveCountChanged();
                mDispatcher.onInteractiveUserDeleted(mCid, array);
            }

            @Override
            public void onInteractiveUserFullyChanged() {
                mDispatcher.onInteractiveUserFullyChanged(mCid);
            }

            @Override
            public void onInteractiveUserOrderChanged() {
                mDispatcher.onInteractiveUserOrderChanged(mCid);
            }

            @Override
            public void onBroadcastUserAdded(ArrayList<MeetingUserInfo> addMembers) {
                // Broadcast-list events are only converted and forwarded. No cache or count in
                // this helper tracks broadcast users.
                mDispatcher.onBroadcastUserAdded(mCid, ModelUtil.convertMeetingUserInfoList(addMembers));
            }

            @Override
            public void onBroadcastUserUpdated(ArrayList<ModifiedUser> list) {
                List<List<MeetingMemberInfo>> result = ModelUtil.convertModifiedUserList(list);
                mDispatcher.onBroadcastUserUpdated(mCid, result.get(0), result.get(1));
            }

            @Override
            public void onBroadcastUserDeleted(ArrayList<DeletedUser> delUsers) {
                mDispatcher.onBroadcastUserDeleted(mCid, ModelUtil.convertDeletedUserList(delUsers));
            }

            @Override
            public void onBroadcastUserFullyChanged() {
                mDispatcher.onBroadcastUserFullyChanged(mCid);
            }

            @Override
            public void onBroadcastUserOrderChanged() {
                mDispatcher.onBroadcastUserOrderChanged(mCid);
            }

            @Override
            public void onLobbyUserAdded(ArrayList<MeetingUserInfo> addMembers) {
                // Lobby add, delete and full-change events start an asynchronous recount, while
                // the dispatcher event is sent at once, so onLobbyUserCountChange normally arrives
                // after it. Lobby update and order events leave the count alone.
                updateLobbyUserCount();
                mDispatcher.onLobbyUserAdded(mCid, ModelUtil.convertMeetingUserInfoList(addMembers));
            }

            @Override
            public void onLobbyUserUpdated(ArrayList<ModifiedUser> list) {
                List<List<MeetingMemberInfo>> result = ModelUtil.convertModifiedUserList(list);
                mDispatcher.onLobbyUserUpdated(mCid, result.get(0), result.get(1));
            }

            @Override
            public void onLobbyUserDeleted(ArrayList<DeletedUser> delUsers) {
                updateLobbyUserCount();
                mDispatcher.onLobbyUserDeleted(mCid, ModelUtil.convertDeletedUserList(delUsers));
            }

            @Override
            public void onLobbyUserFullyChanged() {
                updateLobbyUserCount();
                mDispatcher.onLobbyUserFullyChanged(mCid);
            }

            @Override
            public void onLobbyUserOrderChanged() {
                mDispatcher.onLobbyUserOrderChanged(mCid);
            }

            @Override
            public void onHandUpChanged(List<MeetingSimpleMemberInfo> list, List<MeetingSimpleMemberInfo> list1) {
                mDispatcher.onHandUpChanged(mCid, list, list1);
            }

            @Override
            public void onAnnotateSpeakerChanged(int speakerId, int endAnnotateId, String speakerName) {
                // The speaker is cached before dispatching, so getAnnotateSpeaker already reports
                // the new speaker to listeners. endAnnotateId is passed on but not stored.
                mAnnotateSpeaker.setUserId(speakerId);
                mAnnotateSpeaker.setName(speakerName);
                mDispatcher.onAnnotateSpeakerChanged(mCid, speakerId, endAnnotateId, speakerName);
            }

            // From here on, handlers that receive a cid pass that value on instead of mCid,
            // without comparing it to the current meeting. onInviteRecordUpdated is the one
            // exception.
            @Override
            public void onSelfInterpretationUpdate(int cid, InterpreterInfoEntity oldInfo, boolean newInfo) {
                mDispatcher.onSelfInterpretationUpdate(cid, oldInfo, newInfo);
            }

            @Override
            public void onNotifyTranslationLanguagesChanged(int cid, List<TranslationLanguageEntity> newLangs) {
                mDispatcher.onNotifyTranslationLanguagesChanged(cid, newLangs);
            }

            @Override
            public void onNotifyInterpretersInfoChange(int cid) {
                mDispatcher.onNotifyInterpretersInfoChange(cid);
            }

            @Override
            public void onInterpreterCancelled(int cid, boolean isHotWord) {
                mDispatcher.onInterpreterCancelled(cid, isHotWord);
            }

            @Override
            public void onChannelCancelled(int cid, List<TranslationLanguageEntity> canceledLangs) {
                mDispatcher.onChannelCancelled(cid, canceledLangs);
            }

            @Override
            public void onParticipantCountChanged(int cid, ParticipantCountEntity participantCountEntity) {
                mDispatcher.onParticipantCountChanged(cid, participantCountEntity);
            }

            @Override
            public void onRollcallStatusChanged(int cid, boolean enable) {
                mDispatcher.onRollcallStatusChanged(cid, enable);
            }

            @Override
            public void onPrepareRollcallStatusChanged(int cid, boolean status) {
                mDispatcher.onPrepareRollcallStatusChanged(cid, status);
            }

            @Override
            public void onRollcallUserChanged(int cid, int userId) {
                mDispatcher.onRollcallUserChanged(cid, userId);
            }

            @Override
            public void onWhiteboardChanged2(int cid, ArrayList<Integer> addMembers, ArrayList<Integer> delMembers) {
                // Runs only when both DevType checks pass, and on other devices or in the master
                // role the event is ignored. A one-entry list with media type 3 is built. It goes
                // in the first list argument of updateMediaStream when addMembers has entries, and
                // in the second when addMembers is null or empty. Example: addMembers [5] puts it
                // first; an empty addMembers puts it second.
                if (DevType.isMeetingEye900Device() && !DevType.isMasterDeviceRole()) {
                    ArrayList<MediaUserInfo> addList = new ArrayList<>();
                    // 3: whiteboard media type
                    addList.add(new MediaUserInfo().setMediaType(3));
                    if (addMembers != null && !addMembers.isEmpty()) {
                        MeetingBridge.updateMediaStream(cid, addList, new ArrayList<>(), new Callback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                logIEvent("updateMediaStream-onWhiteboardChanged2", null);
                            }

                            @Override
                            public void onFailure(int code, String errMsg) {
                                logIEvent("updateMediaStream-onWhiteboardChanged2", errMsg + ", " + code);
                            }
                        });
                    } else {
                        MeetingBridge.updateMediaStream(cid, new ArrayList<>(), addList, new Callback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                logIEvent("updateMediaStream-onWhiteboardChanged2", null);
                            }

                            @Override
                            public void onFailure(int code, String errMsg) {
                                logIEvent("updateMediaStream-onWhiteboardChanged2", errMsg + ", " + code);
                            }
                        });
                    }
                }
            }

            @Override
            public void onInviteRecordUpdated(int cid) {
                // A record update for another meeting is logged and dropped; only a cid equal to
                // mCid reaches the dispatcher.
                if (cid == mCid) {
                    mDispatcher.onInviteRecordUpdated(cid);
                } else {
                    YLogHelper.logI(TAG, "onInviteRecordUpdated: not current meeting");
                }
            }

            @Override
            public void onFacePipWindowInfoChanged(int userId, FacePipWindowInfoEntity info) {
                // Stores the received entity reference by assignment, so later
                // getFacePipWindowInfo calls return this same object until the next replacement.
                facePipWindowInfo = info;
                mDispatcher.onFacePipWindowInfoChanged(userId, info);
            }

            @Override
            public void onCloseAnnotateSpeaker(int endAnnotateId, String speakerName) {
                // The cached speaker is cleared before dispatching, so listeners handling the
                // close already see no speaker.
                mAnnotateSpeaker.reset();
                mDispatcher.onCloseAnnotateSpeaker(mCid, endAnnotateId, speakerName);
            }

            @Override
            public void onUserAvatarInfoChanged(int cid, List<MeetingMemberInfo> list) {
                mDispatcher.onUserAvatarInfoChanged(cid, list);
            }

            @Override
            public void onRejectUnMute(int cid, int userId) {
                mDispatcher.onRejectUnMute(cid, userId);
            }

            @Override
            public void onRejectVideoOn(int cid, int userId) {
                mDispatcher.onRejectVideoOn(cid, userId);
            }

            @Override
            public void onCheckInStatusChanged(int cid, MeetingCheckInInfo info) {
                // Check-in status is forwarded through the dispatcher's onMeetingCheckInInfo with
                // the event's own cid.
                mDispatcher.onMeetingCheckInInfo(cid, info);
            }
        };
    }

    //会议中发生过改变的参会成员，用于保存上一次回调到当前的成员信息变更
    private final CopyOnWriteArrayList<MeetingMemberInfo> mAddMembers = new CopyOnWriteArrayList<>();
    /**
     * Deleted entries queued by onInteractiveUserDeleted. Only their user ids leave through
     * getDeleteMemberList, which empties the list, and clearAddDeleteMemberList discards them.
     */
    private final CopyOnWriteArrayList<MeetingDeletedMember> mDeleteMembers = new CopyOnWriteArrayList<>();

    /**
     * Drains the pending additions: it copies the buffer, clears it and logs the user ids, so a
     * second call with no new events returns an empty list. Example: add events for users 7 and 9
     * return those two members once (logged as [7, 9]), then an empty list.
     */
    public List<MeetingMemberInfo> getAddMemberList() {
        List<MeetingMemberInfo> changeList = new ArrayList<>();
        List<Integer> reportIdList = new ArrayList<>();
        changeList.addAll(mAddMembers);
        mAddMembers.clear();
        for (MeetingMemberInfo memberInfo : changeList) {
            reportIdList.add(memberInfo.getUserId());
        }
        logIGet("getAddMemberList:", "addMemberList: " + reportIdList);
        return changeList;
    }

    /**
     * Same drain pattern for deletions, but only user ids are returned. Duplicates are kept, so a
     * user deleted twice between calls appears twice.
     */
    public List<Integer> getDeleteMemberList() {
        List<Integer> idArray = new ArrayList<>();
        for (MeetingDeletedMember deletedMember : mDeleteMembers) {
            idArray.add(deletedMember.getUserId());
        }
        mDeleteMembers.clear();
        logIGet("getDeleteMemberList:", "deleteMemberList: " + idArray);
        return idArray;
    }

    /**
     * Polls the SDK for the current face picture-in-picture info. On a failed response or null
     * data the cached entity is left as it was.
     */
    public void updateFacePipWindowInfoChange() {
        Response<UserPipWindowInfo> infoResponse = MeetingUsers.getCurrentFacePipWindowInfo(mCid);
        if (infoResponse.isSuccess()) {
            UserPipWindowInfo pipInfo = infoResponse.getData();
            if (pipInfo != null) {
                facePipWindowInfo = ModelUtil.convert(pipInfo.getPipInfo());
                logIGet("updateFacePipWindowInfoChange:", pipInfo.getPipInfo());
            }
        }
    }

    /**
     * Seeding order: base setup runs first. The interactive count is then zeroed, so the async
     * recount reports any non-zero total as a change from 0. The lobby count is not zeroed, so its
     * recount dispatches only if it differs from the old value. Sharers, annotation speaker and
     * picture-in-picture info are then fetched synchronously.
     */
    @Override
    public void initialize() {
        super.initialize();
        mInteractiveUserCount = 0;
        initialInteractiveUserCount();
        updateLobbyUserCount();
        updateSharerList();
        updateAnnotateSpeaker();
        updateFacePipWindowInfoChange();
    }

    @Override
    public void uninitialize() {
        super.uninitialize();
    }


    /**
     * 主要用于更新当前sharerList
     */
    private void updateSharerList() {
        // Any bizCode other than 900200 leaves sharers empty, which clears mSharerMembers. With
        // 900200, the ids are resolved through findMembers(List), which queries mCid with
        // sdkFindUserIncludeBo and its breakout flag set to false.
        Response<ArrayList<Integer>> res = MeetingUsers.getSharers(mCid);
        int code = res.getBizCode();
        List<Integer> list = new ArrayList<>();
        List<MeetingMemberInfo> sharers = new ArrayList<>();
        if (code == 900200) {
            list = res.getData();
            sharers = findMembers(list);
        }
        mSharerMembers.clear();
        mSharerMembers.addAll(sharers);
        mInnerMeetingHandler.yLogIEvent("onSharerChanged", "current sharer id: " + getSharerList().toString());
    }

    /**
     * 获取当前演示人
     * 没有演示人时返回空列表
     */
    public List<MeetingMemberInfo> getSharers(int cid) {
        // Unlike updateSharerList, this takes any cid and leaves the cache untouched. It resolves
        // ids through the two-argument findMembers, which uses sdkFindUsers. The log records how
        // many members were found.
        Response<ArrayList<Integer>> res = MeetingUsers.getSharers(cid);
        int code = res.getBizCode();
        String msg = res.getMessage();
        List<Integer> list = new ArrayList<>();
        List<MeetingMemberInfo> sharers = new ArrayList<>();
        if (code == 900200) {
            list = res.getData();
            sharers = findMembers(cid, list);
        }
        logResponse(YLogHelper.getGetMethodStr("getSharers"), cid, code, msg, sharers.size());
        return sharers;
    }

    /**
     * Null or empty input returns an empty list without any SDK call. The ids are copied into a
     * new ArrayList for the request. The log shows at most 25 ids: for 30 ids it reads
     * (reqSize:30) => then the first 25 separated by spaces, then " ... ". Any bizCode other than
     * 900200 gives an empty list.
     */
    public List<MeetingMemberInfo> findMembers(int cid, List<Integer> listMembers) {
        if (listMembers == null || listMembers.size() == 0) return new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.addAll(listMembers);
        StringBuilder logInfo = new StringBuilder();
        logInfo.append("(reqSize:").append(listMembers.size()).append(") => ");
        int showSize = Math.min(listMembers.size(), 25);
        for (int t = 0; t < showSize; t++) {
            logInfo.append(listMembers.get(t));
            if (t != showSize - 1) {
                logInfo.append(" ");
            }
        }
        if (listMembers.size() > 25) {
            logInfo.append(" ... ");
        }
        logIGet("findMembers", "[" + logInfo + "] ");
        Response<ArrayList<MeetingUserInfo>> res = ServiceManager.getMeetingSdkService().sdkFindUsers(cid, ids);
        int bizCode = res.getBizCode();
        List<MeetingMemberInfo> list = new ArrayList<>();
        if (bizCode == 900200) {
            list = ModelUtil.convertMeetingUserInfoList(res.getData());
        }
        logResponse(YLogHelper.getGetMethodStr("findMembers"), logInfo, bizCode, res.getMessage(), list.size());
        return list;
    }

    /**
     * Posts the recount to ThreadPool, keeping the user query off the calling thread, after
     * cancelling any earlier pending task. run does the query. finish compares the result against
     * mInteractiveUserCount and dispatches only when the number differs; for example, old 0 and
     * new 4 sends (mCid, 0, 4).
     */
    private void initialInteractiveUserCount() {
        if (mUpdateInteractiveUserCountTask != null) {
            mUpdateInteractiveUserCountTask.cancel(true);
        }
        mUpdateInteractiveUserCountTask = ThreadPool.post(new Job<Integer>("initialInteractiveUserCount") {
            @Override
            public Integer run() {
                // Counts users not in the lobby with attendee, co-host or host roles, hand-up
                // state either way, so audience members are left out.
                return getSimpleMembers(false, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST, MeetingMemberRole.HOST).size();
            }

            @Override
            public void finish(Integer newCount) {
                int oldCount = mInteractiveUserCount;
                logIEvent("initialInteractiveUserCount", "newCount:" + newCount + ", oldCount:" + oldCount);
                if (oldCount != newCount) {
                    mInteractiveUserCount = newCount;
                    mDispatcher.onInteractiveUserCountChange(mCid, oldCount, mInteractiveUserCount);
                }
            }
        });
    }

    /**
     * Synchronous counterpart used by the interactive add and delete events. It runs the same
     * query on the calling thread and stores the new count before dispatching, so a listener
     * reading getInteractiveUserCount during the event gets the new value.
     */
    private void judgeInteractiveCountChanged() {
        int newCount = getSimpleMembers(false, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST, MeetingMemberRole.HOST).size();
        int oldCount = mInteractiveUserCount;
        logIEvent("judgeInteractiveCountChanged", "newCount:" + newCount + ", oldCount:" + oldCount);
        if (oldCount != newCount) {
            mInteractiveUserCount = newCount;
            mDispatcher.onInteractiveUserCountChange(mCid, oldCount, mInteractiveUserCount);
        }
    }

    private void updateLobbyUserCount() {
        if (mUpdateLobbyUserCountTask != null) {
            mUpdateLobbyUserCountTask.cancel(true);
        }
        // Same cancel-then-post pattern as the interactive recount. finish dispatches only when
        // the lobby count moved; for example, 2 to 3 sends (mCid, 2, 3).
        mUpdateLobbyUserCountTask = ThreadPool.post(new Job<Integer>("updateInteractiveUserCount") {
            @Override
            public Integer run() {
                // Counts only users in the lobby, across audience, attendee, co-host and host
                // roles.
                return getSimpleMembers(true, MeetingMemberRole.AUDIENCE, MeetingMemberRole.ATTENDEE,
                        MeetingMemberRole.CO_HOST, MeetingMemberRole.HOST).size();
            }

            @Override
            public void finish(Integer newCount) {
                if (mLobbyUserCount != newCount) {
                    int oldCount = mLobbyUserCount;
                    mLobbyUserCount = newCount;
                    mDispatcher.onLobbyUserCountChange(mCid, oldCount, mLobbyUserCount);
                }
            }
        });
    }

    /**
     * Returns the cached value; it changes only through the recount paths, never by querying here.
     */
    public int getInteractiveUserCount() {
        return mInteractiveUserCount;
    }

    public int getLobbyUserCount() {
        return mLobbyUserCount;
    }

    /**
     * 搜索用户
     *
     * @param keyWord         关键字
     * @param inLobby         是否在等候室
     * @param containBo       是否包含BO成员
     * @param callback        回调
     * @param expectCurrRoles 筛选的用户角色，如果不传，默认筛选主持人、参会人、联席主持人和观众
     */
    public void searchSimpleMembers(String keyWord, Boolean inLobby, boolean containBo, CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> callback, MeetingMemberRole... expectCurrRoles) {
        // A null or empty keyword returns at once and the callback is never invoked, so callers
        // must not wait on it. Roles are logged only when given; with none, getUserQueryInfo falls
        // back to its default role set. containBo goes to the callback builder, not to the query.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        UserQueryInfo queryInfo = getUserQueryInfo(inLobby, null, expectCurrRoles);
        StringBuilder logInfo = new StringBuilder();
        if (expectCurrRoles != null && expectCurrRoles.length != 0) {
            logInfo.append("Roles:");
            for (MeetingMemberRole role : expectCurrRoles) {
                logInfo.append(role).append(" ");
            }
        }
        String callTag = "key:" + keyWord + " inLobby:" + inLobby + " Roles:" + logInfo.toString();
        MeetingUsers.searchUsers(mCid, queryInfo, keyWord, getUsersVectorInfoCallback(containBo, "searchSimpleMembers", callTag, false, callback));
    }

    /**
     * Shorthand for the current meeting, with false as the breakout argument.
     */
    public List<MeetingMemberInfo> findMembers(List<Integer> listMembers) {
        return findMembers(listMembers, false);
    }

    public List<MeetingMemberInfo> findMembers(List<Integer> listMembers, boolean containBo) {
        return findMembers(mCid, listMembers, containBo, false);
    }

    /**
     * Same empty-input guard, 25-id log cap and empty-list fallback as the two-argument overload,
     * with the meeting id and isContainBoUser added to the log. The lookup is
     * sdkFindUserIncludeBo, which receives isContainBoUser.
     */
    public List<MeetingMemberInfo> findMembers(int cid, List<Integer> listMembers, boolean containBo, boolean isContainBoUser) {
        if (listMembers == null || listMembers.size() == 0) return new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.addAll(listMembers);
        StringBuilder logInfo = new StringBuilder();
        logInfo.append("talkId:").append(cid);
        logInfo.append(",isContainUserBo:").append(isContainBoUser);
        logInfo.append("(reqSize:").append(listMembers.size()).append(") => ");
        int showSize = Math.min(listMembers.size(), 25);
        for (int t = 0; t < showSize; t++) {
            logInfo.append(listMembers.get(t));
            if (t != showSize - 1) {
                logInfo.append(" ");
            }
        }
        if (listMembers.size() > 25) {
            logInfo.append(" ... ");
        }
        logIGet("findMembers", "[" + logInfo + "] ");
        Response<ArrayList<MeetingUserInfo>> res = ServiceManager.getMeetingSdkService().sdkFindUserIncludeBo(cid, ids, isContainBoUser);
        int bizCode = res.getBizCode();
        List<MeetingMemberInfo> list = new ArrayList<>();
        if (bizCode == 900200) {
            list = ModelUtil.convertMeetingUserInfoList(res.getData());
        }
        logResponse(YLogHelper.getGetMethodStr("findMembers"), logInfo, bizCode, res.getMessage(), list.size());
        return list;
    }

    /**
     * Every user of the current meeting: lobby and non-lobby, the default role set, hand-up either
     * way, with the breakout flag true, converted to simple entries.
     */
    public List<MeetingSimpleMemberInfo> getAllSimpleMembers() {
        return ModelUtil.convertUserSimpleInfoList(getListUserSimpleInfo(mCid, null, true));
    }

    /**
     * Full details for the current meeting with no lobby filter and default roles, breakout flag
     * false. This costs two SDK calls: one for ids and one for details.
     */
    public List<MeetingMemberInfo> getAllMembers() {
        return getMembers(mCid, null, false);
    }

    /**
     * 获取符合过滤条件的对象
     *
     * @param inLobby 是否筛选等候室
     * @param roles   筛选的用户角色，如果不传，默认筛选主持人、参会人、联席主持人和观众
     * @return
     */
    public List<MeetingMemberInfo> getMembers(int cid, Boolean inLobby, boolean isBoUser, MeetingMemberRole... roles) {
        // Two-step lookup: the filtered simple list supplies ids, then findMembers fetches full
        // records for all of them in one request. An empty first result skips the second call.
        List<UserSimpleInfo> userSimpleInfos = getListUserSimpleInfo(cid, inLobby, isBoUser, roles);
        List<Integer> listIds = new ArrayList<>();
        for (UserSimpleInfo userSimpleInfo : userSimpleInfos) {
            listIds.add(userSimpleInfo.getUserId());
        }
        return findMembers(cid, listIds, false,isBoUser);
    }

    /**
     * 获取符合过滤条件的对象
     *
     * @param inLobby             是否筛选等候室
     * @param excludeMultiStreamUser 是否不包含投屏设备和smooth
     * @param onlyMultiStream 是否只要投屏
     * @param roles   筛选的用户角色，如果不传，默认筛选主持人、参会人、联席主持人和观众
     * @return
     */
    public List<MeetingMemberInfo> getMembers(Boolean inLobby, boolean excludeMultiStreamUser, boolean onlyMultiStream, MeetingMemberRole... roles) {
        return getMembers(inLobby, excludeMultiStreamUser, onlyMultiStream, false, roles);
    }

    /**
     * 获取符合过滤条件的对象
     *
     * @param inLobby             是否筛选等候室
     * @param excludeMultiStreamUser 是否不包含投屏设备和smooth
     * @param onlyMultiStream 是否只要投屏
     * @param isContainBoUser 是否包含bo
     * @param roles   筛选的用户角色，如果不传，默认筛选主持人、参会人、联席主持人和观众
     * @return
     */
    public List<MeetingMemberInfo> getMembers(Boolean inLobby, boolean excludeMultiStreamUser, boolean onlyMultiStream, boolean isContainBoUser, MeetingMemberRole... roles) {
        // The query here is for mCid with the multi-stream flags; isContainBoUser is not part of
        // it and is only handed on to findMembers.
        List<UserSimpleInfo> userSimpleInfos = getListUserSimpleInfo(inLobby, excludeMultiStreamUser, onlyMultiStream, roles);
        List<Integer> listIds = new ArrayList<>();
        for (UserSimpleInfo userSimpleInfo : userSimpleInfos) {
            listIds.add(userSimpleInfo.getUserId());
        }
        return findMembers(listIds, isContainBoUser);
    }


    /**
     * Current meeting, breakout flag false and no multi-stream flags set on the query. The
     * background count jobs use this form.
     */
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean inLobby, MeetingMemberRole... roles) {
        return ModelUtil.convertUserSimpleInfoList(getListUserSimpleInfo(inLobby, roles));
    }

    /**
     * @param inLobby                是否在等候室列表
     * @param excludeMultiStreamUser 是否排除投屏屏幕与白板
     * @param onlyMultiStream    是否只筛选投屏屏幕与白板
     * @param roles                  需要筛选的用户角色权限，不填默认筛选主持人、参会人、联席主持人和观众
     * @return 符合条件的用户列表
     */
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean inLobby, boolean excludeMultiStreamUser, boolean onlyMultiStream, MeetingMemberRole... roles) {
        return getSimpleMembers(inLobby, excludeMultiStreamUser, onlyMultiStream, false, roles);
    }

    /**
     * @param inLobby                是否在等候室列表
     * @param excludeMultiStreamUser 是否排除投屏屏幕与白板
     * @param onlyMultiStream    是否只筛选投屏屏幕与白板
     * @param isContainBoUser
     * @param roles                  需要筛选的用户角色权限，不填默认筛选主持人、参会人、联席主持人和观众
     * @return 符合条件的用户列表
     */
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean inLobby, boolean excludeMultiStreamUser, boolean onlyMultiStream, boolean isContainBoUser, MeetingMemberRole... roles) {
        // isContainBoUser is passed to the converter rather than set on the query, which this path
        // builds with the breakout flag false.
        return ModelUtil.convertUserSimpleInfoList(getListUserSimpleInfo(inLobby, excludeMultiStreamUser, onlyMultiStream, roles), isContainBoUser);
    }

    /**
     * Same query as getSimpleMembers(inLobby, roles), returning only the ids.
     */
    public List<Integer> getSimpleMemberIds(Boolean inLobby, MeetingMemberRole[] roles) {
        return ModelUtil.convertIds(getListUserSimpleInfo(inLobby, roles));
    }

    /**
     * Shared by the count jobs and getSimpleMembers: current meeting, breakout flag false.
     */
    private List<UserSimpleInfo> getListUserSimpleInfo(Boolean inLobby, MeetingMemberRole... roles) {
        return getListUserSimpleInfo(mCid, inLobby, false, roles);
    }

    private List<UserSimpleInfo> getListUserSimpleInfo(int cid, Boolean inLobby, boolean isContainBoUser, MeetingMemberRole... roles) {
        // Synchronous SDK query. A bizCode other than 900200, or null data, returns a new empty
        // list, so callers can size or iterate the result without null checks; on success the
        // SDK's own list object is returned. The log lists roles joined by commas, then inLobby,
        // isContainBoUser and talkId.
        UserQueryInfo queryInfo = getUserQueryInfo(inLobby, null, isContainBoUser, roles);

        Response<ArrayList<UserSimpleInfo>> res = ServiceManager.getMeetingSdkService().sdkGetUsers(cid, queryInfo);
        StringBuilder str = new StringBuilder();
        if (roles != null && roles.length > 0) {
            str.append("Roles: ");
            for (int i = 0; i < roles.length; i++) {
                str.append(roles[i]);
                if (i != roles.length - 1) {
                    str.append(",");
                }
            }
        }
        str.append(" inLobby:").append(inLobby);
        str.append(" isContainBoUser:").append(isContainBoUser);
        str.append(" talkId:").append(cid);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        ArrayList<UserSimpleInfo> listMember = new ArrayList<>();
        ArrayList<UserSimpleInfo> result = res.getData();
        if (bizCode == 900200 && result != null) {
            listMember = result;
        }
        String resInfo = "respList.size:" + listMember.size();
        logIGet("getListUserSimpleInfo", "[" + str + "] ");
        logResponse(YLogHelper.getGetMethodStr("getListUserSimpleInfo"), str, bizCode, errMsg, resInfo);
        return listMember;
    }

    /**
     * @param inLobby             是否在等候室列表
     * @param excludeMultiStreamUser 是否排除投屏屏幕与白板
     * @param onlyMultiStream    是否只筛选投屏屏幕与白板
     * @param roles               需要筛选的用户角色权限，不填默认筛选主持人、参会人、联席主持人和观众
     * @return 符合条件的用户列表
     */
    private List<UserSimpleInfo> getListUserSimpleInfo(Boolean inLobby, boolean excludeMultiStreamUser, boolean onlyMultiStream, MeetingMemberRole... roles) {
        // Queries mCid, with the multi-stream flags set after the common filter is built and the
        // breakout flag false. The empty-list fallback matches the overload above, but talkId and
        // the breakout flag are not logged.
        UserQueryInfo queryInfo = getUserQueryInfo(inLobby, null, roles);
        queryInfo.setExcludeMultiStreamUser(excludeMultiStreamUser);
        queryInfo.setOnlyMultiStreamUser(onlyMultiStream);
        Response<ArrayList<UserSimpleInfo>> res = ServiceManager.getMeetingSdkService().sdkGetUsers(mCid, queryInfo);
        StringBuilder str = new StringBuilder();
        if (roles != null && roles.length > 0) {
            str.append("Roles: ");
            for (int i = 0; i < roles.length; i++) {
                str.append(roles[i]);
                if (i != roles.length - 1) {
                    str.append(",");
                }
            }
        }
        str.append(" inLobby:").append(inLobby);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        ArrayList<UserSimpleInfo> listMember = new ArrayList<>();
        ArrayList<UserSimpleInfo> result = res.getData();
        if (bizCode == 900200 && result != null) {
            listMember = result;
        }
        String resInfo = "respList.size:" + listMember.size();
        logIGet("getListUserSimpleInfo", "[" + str + "] ");
        logResponse(YLogHelper.getGetMethodStr("getListUserSimpleInfo"), str, bizCode, errMsg, resInfo);
        return listMember;
    }


    /**
     * 获取当前会议语言
     */
    public List<TranslationLanguageEntity> getTranslationLanguages() {
        // Returns an empty list unless bizCode is 900200; the whole response object is logged
        // either way.
        List<TranslationLanguageEntity> items = new ArrayList<>();
        Response<ArrayList<TranslationLanguage>> res = MeetingUsers.getTranslationLanguages(mCid);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        logResponse(mInnerMeetingHandler.yLogIGet("getTranslationLanguages"), "", bizCode, errMsg, res);
        if (bizCode == 900200) {
            items = ModelUtil.convertTranslationLanguage(res.getData());
        }
        return items;
    }

    /**
     * 获取当前参会人数
     */
    public ParticipantCountEntity getParticipantCountInfo() {
        // Falls back to a freshly constructed ParticipantCountEntity on failure, so callers always
        // receive an object.
        Response<ParticipantCount> res = MeetingUsers.getParticipantCountInfo(mCid);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        logResponse(mInnerMeetingHandler.yLogIGet("getParticipantCountInfo"), "", bizCode, errMsg, res);
        if (bizCode == 900200) {
            return ModelUtil.convertParticipant(res.getData());
        }
        return new ParticipantCountEntity();
    }

    public InterpreterInfoEntity getSelfInterpretInfo() {
        // Starts from a default entity, so a failed query returns that default instead of null.
        InterpreterInfoEntity result = new InterpreterInfoEntity();
        Response<InterpreterInfo> res = MeetingUsers.getSelfInterpretInfo(mCid);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        logResponse(mInnerMeetingHandler.yLogIGet("getSelfInterpretInfo"), "", bizCode, errMsg, res);
        if (bizCode == 900200) {
            result = ModelUtil.convert(res.getData());
        }
        return result;
    }

    /**
     * 发送反馈
     *
     * @param feedUserId target
     * @param feedType   type
     * @param callback   cb
     */
    public void sendFeedback(int feedUserId, MeetingFeedbackType feedType, CallBack<Void, BizCodeModel> callback) {
        // The feedback type is passed to the callback wrapper for logging and converted to the SDK
        // type for the call. The result arrives only through the callback.
        Callback<Void> userCallback = getUsersCallback("SendFeedback", feedType, callback);
        MeetingUsers.sendFeedback(mCid, feedUserId, ModelUtil.convert(feedType), userCallback);
    }

    /**
     * 授权主持人录制本地会议
     *
     * @param userId   userId
     * @param callback callback
     */
    public void grantLocalRecordPermission(int userId, VoidCallback callback) {
        // Grant and revoke share one shape: a logging wrapper around the caller's VoidCallback,
        // then the asynchronous MeetingUsers call for mCid.
        Callback<Void> userCallback = getUsersCallback("grantLocalRecordPermission", userId, callback);
        MeetingUsers.grantLocalRecordPermission(mCid, userId, userCallback);
    }

    /**
     * A local setting only: no SDK call is made, and within this helper only getCurrentInviteType
     * reads it.
     */
    public void setCurrentInviteType(MeetingInviteType inviteType) {
        logISet("setCurrentInviteType", "inviteType=" + inviteType);
        mCurrentInviteType = inviteType;
    }

    public MeetingInviteType getCurrentInviteType() {
        logIGet("getCurrentInviteType", "mCurrentInviteType=" + mCurrentInviteType);
        return mCurrentInviteType;
    }

    /**
     * 撤销主持人录制本地会议
     *
     * @param userId   userId
     * @param callback callback
     */
    public void revokeLocalRecordPermission(int userId, VoidCallback callback) {
        Callback<Void> userCallback = getUsersCallback("revokeLocalRecordPermission", userId, callback);
        MeetingUsers.revokeLocalRecordPermission(mCid, userId, userCallback);
    }

    /**
     * 获取当前点名者信息
     */
    public MeetingRollCallUserInfoEntity getRollCallUserInfo() {
        // Returns a default entity on any non-900200 code. The converted result, not the raw
        // response, is what gets logged.
        MeetingRollCallUserInfoEntity result = new MeetingRollCallUserInfoEntity();
        Response<RollcallUserInfo> res = MeetingUsers.getRollcallUserInfo(mCid);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();

        if (bizCode == 900200) {
            result = ModelUtil.covert(res.getData());
        }
        logResponse(mInnerMeetingHandler.yLogIGet("getRollcallUserInfo"), "", bizCode, errMsg, result);
        return result;
    }

    /**
     * 设置人脸聚焦，all为true时对所有用户生效（userId传-1）
     */
    public void setUserFaceFocusEnable(int userId, boolean all, boolean enable) {
        // When all is true the SDK receives -1 and userId is ignored, though the log still prints
        // the userId passed in. No result or callback is returned.
        int userIdToUse = all ? -1 : userId;
        MeetingUsers.setUserFaceFocusEnable(mCid, userIdToUse, enable);
        YLog.i(mTag, "setUserFaceFocusEnable:" + userId + "enable:" + enable);
    }

    /**
     * 获取人脸聚焦
     */
    public boolean getUserFaceFocusEnable(int userId, boolean all) {
        // Uses the same -1 substitution as the setter; any non-900200 code reads as false.
        int userIdToUse = all ? -1 : userId;
        Response<Boolean> res = MeetingUsers.getUserFaceFocusEnable(mCid, userIdToUse);
        int bizCode = res.getBizCode();
        if (bizCode == 900200) {
            return res.getData();
        }

        return false;
    }

    public boolean getWhiteboardEnabled() {
        // Reads the annotation module's whiteboard flag, which takes no meeting id; failure reads
        // as false.
        Response<Boolean> res = Annotation.getWhiteboardEnable();
        boolean enabled = false;
        int bizCode = res.getBizCode();
        if (bizCode == 900200) {
            enabled = res.getData();
        }
        logIGet("getWhiteboardEnabled", "enabled = " + enabled + ", bizCode = " + bizCode);
        return enabled;
    }

    /**
     * 构建排查条件
     *
     * @param inLobby 是否在等候室
     * @param handUp  是否举手
     * @param roles   成员角色
     * @return 排查条件
     */
    private UserQueryInfo getUserQueryInfo(Boolean inLobby, Boolean handUp, MeetingMemberRole... roles) {
        // Overload that passes false for the breakout flag.
        return getUserQueryInfo(inLobby, handUp, false, roles);
    }

    /**
     * Builds the SDK filter from three optional dimensions. A null inLobby or handUp accepts both
     * true and false; no roles means the four default role codes. Given roles are converted one by
     * one with INVALID skipped, so passing only INVALID yields an empty role list. Example:
     * (false, true, AUDIENCE) gives lobby [false], roles [converted AUDIENCE], hand-up [true].
     */
    private UserQueryInfo getUserQueryInfo(Boolean inLobby, Boolean handUp, boolean isContainBoUser, MeetingMemberRole... roles) {
        UserQueryInfo queryInfo = new UserQueryInfo();
        ArrayList<Boolean> isInLobby = new ArrayList<>();
        ArrayList<UserRole.Data> userRole = new ArrayList<>();
        ArrayList<Boolean> isHandUp = new ArrayList<>();
        if (inLobby == null) {
            isInLobby.add(true);
            isInLobby.add(false);
        } else {
            isInLobby.add(inLobby);
        }

        if (roles == null || roles.length == 0) {
            userRole.add(new UserRole.Data(3));
            userRole.add(new UserRole.Data(1));
            userRole.add(new UserRole.Data(2));
            userRole.add(new UserRole.Data(4));
        } else {
            for (MeetingMemberRole role : roles) {
                if (MeetingMemberRole.INVALID.equals(role)) {
                    continue;
                }
                userRole.add(new UserRole.Data(ModelUtil.convert(role)));
            }
        }

        // 默认查询举手与未举手
        if (handUp == null) {
            isHandUp.add(false);
            isHandUp.add(true);
        } else {
            isHandUp.add(handUp);
        }
        queryInfo.setIsInLobby(isInLobby);
        queryInfo.setRoles(userRole);
        queryInfo.setIsHandUp(isHandUp);
        queryInfo.setIsContainBoUser(isContainBoUser);
        return queryInfo;
    }

    /**
     * 获取主持举手列表
     */
    public List<MeetingSimpleMemberInfo> getMemberHandingUpList() {
        // Non-lobby users with raised hands across the default role set (no roles passed), so
        // audience members are included.
        List<MeetingSimpleMemberInfo> list = new ArrayList<>();
        UserQueryInfo queryInfo = getUserQueryInfo(false, true);
        Response<ArrayList<UserSimpleInfo>> res = ServiceManager.getMeetingSdkService().sdkGetUsers(mCid, queryInfo);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        if (bizCode == 900200) {
            list = ModelUtil.convertUserSimpleInfoList(res.getData());
        }
        logResponse(mInnerMeetingHandler.yLogIGet("getMemberHandingUpList"), "", bizCode, errMsg, list.size());
        return list;
    }

    /**
     * 获取参会人举手列表
     */
    public List<MeetingSimpleMemberInfo> getParticipantHandingUpList() {
        List<MeetingSimpleMemberInfo> list = new ArrayList<>();
        // Same filter limited to host, co-host and attendee, leaving audience out.
        UserQueryInfo queryInfo = getUserQueryInfo(false, true, MeetingMemberRole.HOST, MeetingMemberRole.CO_HOST, MeetingMemberRole.ATTENDEE);
        Response<ArrayList<UserSimpleInfo>> res = ServiceManager.getMeetingSdkService().sdkGetUsers(mCid, queryInfo);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        if (bizCode == 900200) {
            list = ModelUtil.convertUserSimpleInfoList(res.getData());
        }
        logResponse(mInnerMeetingHandler.yLogIGet("getParticipantHandingUpList"), "", bizCode, errMsg, list.size());
        return list;
    }

    /**
     * 获取所有人举手列表
     */
    public List<MeetingSimpleMemberInfo> getHandupMemberList() {
        List<MeetingSimpleMemberInfo> list = new ArrayList<>();
        // Uses the SDK's dedicated hand-up query instead of a UserQueryInfo filter, so this helper
        // applies no lobby or role constraint.
        Response<ArrayList<UserSimpleInfo>> res = ServiceManager.getMeetingSdkService().sdkGetHandUpUsers(mCid);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        if (bizCode == 900200) {
            list = ModelUtil.convertUserSimpleInfoList(res.getData());
        }
        logResponse(mInnerMeetingHandler.yLogIGet("getHandupMemberList"), "", bizCode, errMsg, list.size());
        return list;
    }

    /**
     * 获取观众举手列表
     */
    public List<MeetingSimpleMemberInfo> getAudienceHandingUpList() {
        List<MeetingSimpleMemberInfo> list = new ArrayList<>();
        // Only non-lobby audience members with raised hands.
        UserQueryInfo queryInfo = getUserQueryInfo(false, true, MeetingMemberRole.AUDIENCE);
        Response<ArrayList<UserSimpleInfo>> res = ServiceManager.getMeetingSdkService().sdkGetUsers(mCid, queryInfo);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        if (bizCode == 900200) {
            list = ModelUtil.convertUserSimpleInfoList(res.getData());
        }
        logResponse(mInnerMeetingHandler.yLogIGet("getAudienceHandingUpList"), "", bizCode, errMsg, list.size());
        return list;
    }


    /**
     * 判断用户是否是主持人
     *
     * @param user --用户
     */
    public boolean getMemberIsHost(MeetingMemberInfo user) {
        // Checks the role on the supplied snapshot only, with no SDK lookup, so a stale snapshot
        // gives a stale answer.
        boolean isHost = MeetingMemberRole.HOST.equals(user.getRole());
        logIGet("getMemberIsHost", "isHost: " + isHost);
        return isHost;
    }

    /**
     * 邀请人员
     *
     * @param inviteTel
     * @param inviteType
     * @param callback
     */
    public void inviteUser(String inviteTel, MeetingInviteType inviteType, CallBack<Void, BizCodeModel> callback) {
        // A null or empty number is logged and dropped without invoking the callback. Otherwise it
        // becomes a one-element list for inviteUsers.
        if (TextUtils.isEmpty(inviteTel)) {
            logE("inviteUser", inviteTel);
            return;
        }
        ArrayList<String> listTel = new ArrayList<>();
        listTel.add(inviteTel);
        inviteUsers(listTel, inviteType, callback);
    }

    /**
     * 邀请人员
     *
     * @param inviteList
     * @param inviteType
     * @param callback
     */
    public void inviteUsers(List<String> inviteList, MeetingInviteType inviteType, CallBack<Void, BizCodeModel> callback) {
        ArrayList<String> listInfo = new ArrayList<>();

        // Empty entries are filtered out before the call, but the log text given to the callback
        // wrapper uses the unfiltered list. If every entry is empty, the SDK still receives an
        // empty list.
        for (String invite : inviteList) {
            if (!TextUtils.isEmpty(invite)) {
                listInfo.add(invite);
            }
        }
        Callback<Void> userCallback = getUsersCallback("inviteUsers", inviteList+"MeetingInviteType: "+inviteType, callback);
        MeetingUsers.inviteUser(mCid, ModelUtil.convertInvite(inviteType), listInfo, userCallback);
    }

    /**
     * 拒绝所有人的举手
     *
     * @param callback
     */
    public void refuseAllHandUp(CallBack<Void, BizCodeModel> callback) {
        // Like the other meeting-wide actions here, this goes through MeetingControl with a
        // control callback wrapper.
        Callback<Void> controlCallback = getControlCallback("refuseAllHandUp", "", callback);
        MeetingControl.rejectAllHandUp(mCid, controlCallback);
    }

    /**
     * 下麦
     *
     * @param userId
     * @param callback
     */
    public void handDown(int userId, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("handDown", userId, callback);
        // handDown and allowHandUp both answer a hand-up through replyHandUp, passing false and
        // true respectively.
        MeetingUsers.replyHandUp(mCid, userId, false, userCallback);
    }

    /**
     * 允许发言
     *
     * @param userId
     * @param callback
     */
    public void allowHandUp(int userId, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("allowHandUp", "userId:" + userId, callback);
        MeetingUsers.replyHandUp(mCid, userId, true, userCallback);
    }

    /**
     * 拒绝所有的return等候室的请求
     */
    public void refuseAllLobbyToParticipant(CallBack<Void, BizCodeModel> callback) {
        Callback<Void> controlCallback = getControlCallback("refuseAllLobbyToParticipant", "", callback);
        // Refuse-all and admit-all each act on the whole lobby in a single MeetingControl call.
        MeetingControl.lobbyRefuseAll(mCid, controlCallback);
    }

    /**
     * 允许所有的return等候室的人
     */
    public void allowAllLobbyMoveToParticipant(CallBack<Void, BizCodeModel> callback) {
        Callback<Void> controlCallback = getControlCallback("allowAllLobbyMoveToParticipant", "", callback);
        MeetingControl.lobbyAdmitAll(mCid, controlCallback);
    }

    /**
     * 移入移除等候室
     */
    public void setInLobby(int userID, boolean sendToLobby, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("setInLobby", userID + " inLobby: " + sendToLobby, callback);
        // sendToLobby picks the direction of the move. The request is asynchronous and its outcome
        // comes only through the callback.
        MeetingUsers.setInLobby(mCid, userID, sendToLobby, userCallback);
    }

    /**
     * @param autoSkipLobby true不经过等候室直接入会，false需要经过等候室, inLobby为true时生效
     */
    public void setInLobby2(int userID, boolean sendToLobby, boolean autoSkipLobby, CallBack<Void, BizCodeModel> callback) {
        // The logged parameter string names all three flags, so a failure reported through the
        // callback can be matched to the request.
        String param = "userId=" + userID + ", inLobby=" + sendToLobby + ", autoSkipLobby=" + autoSkipLobby;
        Callback<Void> userCallback = getUsersCallback("setInLobby2", param, callback);
        MeetingUsers.setInLobby2(mCid, userID, sendToLobby, autoSkipLobby, userCallback);
    }

    /**
     * 踢人
     *
     * @param userId   --用户ID
     * @param callback
     */
    public void removeUser(int userId, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("removeUser", userId, callback);
        MeetingUsers.removeUser(mCid, userId, userCallback);
    }

    /**
     * 设置用户音频收发或视频发送是否开启
     *
     * @param userId   --用户ID
     * @param type     --媒体传输类型
     * @param onOff    --是否开启(true/false)
     * @param callback
     */
    public void setUserMediaTypeOn(int userId, MeetingMediaTransferType type, boolean onOff, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("setUserMediaTypeEnable",
                userId + " " + type + " enable:" + onOff, callback);
        // Only AUDIO_SEND, AUDIO_RECV and VIDEO_SEND are handled; any other value makes no SDK
        // call, so the callback is never invoked. Example: (5, VIDEO_SEND, false) calls
        // setVideoSendOn(mCid, 5, false, wrapper).
        switch (type) {
            case AUDIO_SEND:
                MeetingUsers.setAudioSendOn(mCid, userId, onOff, userCallback);
                break;
            case AUDIO_RECV:
                MeetingUsers.setAudioRecvOn(mCid, userId, onOff, userCallback);
                break;
            case VIDEO_SEND:
                MeetingUsers.setVideoSendOn(mCid, userId, onOff, userCallback);
                break;
        }
    }

    /**
     * 设置新角色
     *
     * @param userId
     * @param newRole
     * @param callback
     */
    public void setUserRole(int userId, MeetingMemberRole newRole, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("setUserRole", userId + " newRole:" + newRole, callback);
        MeetingUsers.setRole(mCid, userId, ModelUtil.convert(newRole), userCallback);
    }

    /**
     * Overload with an explicit meeting id, for setting a role in a meeting other than mCid.
     */
    public void setUserRole(int cid, int userId, MeetingMemberRole newRole, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("setUserRole", userId + " newRole:" + newRole, callback);
        MeetingUsers.setRole(cid, userId, ModelUtil.convert(newRole), userCallback);
    }

    /**
     * 为用户设置昵称
     *
     * @param userId
     * @param name
     * @param callback
     */
    public void setUserName(int userId, String name, CallBack<Void, BizCodeModel> callback) {
        Callback<Void> userCallback = getUsersCallback("setUserName", userId + " newName:" + name, callback);
        MeetingUsers.setDisplayName(mCid, userId, name, userCallback);
    }

    /**
     * 全员静音
     *
     * @param callback
     */
    public void muteAll(CallBack<Void, BizCodeModel> callback) {
        // muteAll and unMuteAll are meeting-wide MeetingControl calls, unlike the per-user audio
        // switch in setUserMediaTypeOn.
        Callback<Void> controlCallback = getControlCallback("muteAll", "", callback);
        MeetingControl.muteAll(mCid, controlCallback);
    }

    /**
     * 全员解除静音
     *
     * @param callback
     */
    public void unMuteAll(CallBack<Void, BizCodeModel> callback) {
        Callback<Void> controlCallback = getControlCallback("unMuteAll", "", callback);
        MeetingControl.unmuteAll(mCid, controlCallback);
    }

    public void stopMemberShare(int userId, VoidCallback callback) {
        Callback<Void> userCallback = getUsersCallback("stopMemberShare", userId, callback);
        // Asks the SDK to stop this user's sharing. mSharerMembers is not touched here; it changes
        // only when onSharerChanged or another refresh runs.
        MeetingUsers.stopShare(mCid, userId, userCallback);
    }

    /**
     * Builds a new id list from the cache on each call, skipping null entries, so callers may
     * modify the result freely; no SDK call is made.
     */
    public List<Integer> getSharerList() {
        List<Integer> list = new ArrayList<>();
        if (mSharerMembers == null) return list;
        for (MeetingMemberInfo member : mSharerMembers) {
            if (member != null) {
                list.add(member.getUserId());
            }
        }
        return list;
    }

    /**
     * 获取副屏演示人
     */
    public List<MeetingMemberInfo> getSharerMembers() {
        // Returns the live cached list itself, which updateSharerList clears and refills in place.
        return mSharerMembers;
    }

    public boolean getShareAnnotateEnable() {
        // Considers only the first cached sharer; with no sharers it returns false without
        // querying.
        if (mSharerMembers.isEmpty()) {
            return false;
        } else {
            return getShareAnnotateEnableById(mSharerMembers.get(0).getUserId());
        }
    }

    /**
     * Re-reads sharers from the SDK first. It then requires both the sharer's own annotation flag
     * and the local annotation-enable flag. A user id not among the sharers, or a local flag that
     * is not TRUE, gives false.
     */
    public boolean getShareAnnotateEnableById(int userId) {
        updateSharerList();
        boolean userEnable = false;
        boolean selfEnable = Boolean.TRUE.equals(Annotation.getAnnotationEnable().getData());
        for (MeetingMemberInfo member : mSharerMembers) {
            if (member.getUserId() == userId) {
                userEnable = member.getShareAnnotationEnable();
                break;
            }
        }
        logIGet("getShareAnnotateEnableById", "sharerId: " + userId + ", userEnable:" + userEnable + ", selfEnable:" + selfEnable +
                mSharerMembers);
        return userEnable && selfEnable;
    }

    /**
     * 根据用户ID获取成员信息，未找到时返回null
     */
    public MeetingMemberInfo getMeetingMemberInfoById(int userId) {
        // Single-id lookup with sdkFindUsers for mCid. It returns null rather than an empty entity
        // when the code is not 900200 or no user matches.
        List<MeetingMemberInfo> list = new ArrayList<>();
        ArrayList<Integer> listId = new ArrayList<>();
        listId.add(userId);
        Response<ArrayList<MeetingUserInfo>> res = ServiceManager.getMeetingSdkService().sdkFindUsers(mCid, listId);
        int bizCode = res.getBizCode();
        String errMsg = res.getMessage();
        if (bizCode == 900200) {
            list = ModelUtil.convert(res.getData());
        }
        logResponse(mInnerMeetingHandler.yLogIGet("getMeetingMemberInfoById"), "", bizCode, errMsg, list.size());
        return list.size() > 0 ? list.get(0) : null;
    }

    public AnnotateSpeakerInfo getAnnotateSpeaker() {
        return mAnnotateSpeaker;
    }

    /**
     * 获取当前已邀请的成员
     *
     * @return 成员
     */
    public List<MeetingInvitedMemberInfo> getInvitedMembers() {
        // Checks isSuccess rather than the bizCode. Failure or null data returns an immutable
        // empty list, while success returns a new mutable list.
        Response<ArrayList<InviteUserInfo>> inviteUsers = MeetingUsers.getInviteUsers(mCid);
        if (!inviteUsers.isSuccess()) {
            return Collections.emptyList();
        }
        List<InviteUserInfo> data = inviteUsers.getData();
        if (data == null) {
            return Collections.emptyList();
        }
        List<MeetingInvitedMemberInfo> list = new ArrayList<>();
        for (InviteUserInfo userInfo : data) {
            list.add(ModelUtil.convert(userInfo));
        }
        return list;
    }

    /**
     * 取消未接成员的邀请
     *
     * @param inviteType 需要取消的邀请类型
     * @param transId    需要取消的邀请联系人
     */
    public void deleteInviteUsers(MeetingInviteType inviteType, String transId, CallBack<Void, BizCodeModel> callback) {
        // The invite type goes through convertMeetingInviteType, not the convertInvite used by
        // inviteUsers. transId names the contact whose pending invite is removed.
        Callback<Void> controlCallback = getControlCallback("deleteInviteUsers", "type: " + inviteType + ", contact: " + transId, callback);
        MeetingUsers.deleteInviteUsers(mCid, ModelUtil.convertMeetingInviteType(inviteType), transId, controlCallback);
    }

    /**
     * 设置成员是否能收发消息
     *
     * @param userId     用户id
     * @param allowChat  多方聊天权限: true --允许; false--禁止
     * @param myCallback
     */
    public void setAllowChat(int userId, boolean allowChat, CallBack<Void, BizCodeModel> myCallback) {
        // The allowChat flag is given to the callback builder as its own argument alongside the
        // user id.
        Callback<Void> controlCallback = getControlCallback("setAllowChat", userId, allowChat, myCallback);
        MeetingUsers.setAllowChat(mCid, userId, allowChat, controlCallback);
    }

    /**
     * 根据业务id获取多用户信息
     *
     * @param subjectIds
     */
    public HashMap<String, List<MeetingMemberInfo>> getUsersBySubjectIds(List<String> subjectIds) {
        // Null or empty input returns an empty map with no SDK call. On success, each key keeps
        // its SDK list, converted entry by entry; failure or null data gives an empty map. Only
        // sizes are logged, not the ids.
        if (subjectIds == null || subjectIds.size() == 0) return new HashMap<>();
        ArrayList<String> ids = new ArrayList<>();
        ids.addAll(subjectIds);
        Response<HashMap<String, ArrayList<MeetingUserInfo>>> res = MeetingUsers.getUsersBySubjectIds(mCid, ids);
        int bizCode = res.getBizCode();
        HashMap<String, List<MeetingMemberInfo>> list = new HashMap<>();
        if (bizCode == 900200) {
            if (res.getData() != null) {
                HashMap<String, ArrayList<MeetingUserInfo>> map = res.getData();
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    ArrayList<MeetingUserInfo> value = map.get(key);
                    list.put(key, ModelUtil.convertMeetingUserInfo(value));
                }
            }
        }
        logIGet("getUsersBySubjectIds", subjectIds.size());
        logResponse(YLogHelper.getGetMethodStr("getUsersBySubjectIds"), subjectIds.size(), bizCode, res.getMessage(), list.size());
        return list;
    }

    private void updateAnnotateSpeaker() {
        // Resetting first means a failed query leaves no speaker cached rather than a stale one.
        mAnnotateSpeaker.reset();
        Response<SpeakerInfo> res = MeetingUsers.getCurrentSpeakerInfo(mCid);
        int code = res.getBizCode();
        if (code == 900200) {
            SpeakerInfo speaker = res.getData();
            mAnnotateSpeaker.setName(speaker.getSpeakerName());
            mAnnotateSpeaker.setUserId(speaker.getSpeakerId());
        }
        logIGet("updateAnnotateSpeaker", mAnnotateSpeaker.toString());
    }


    /**
     * 取消发出的可重新邀请人员
     *
     * @param transId  需要取消邀请的人的transId
     * @param callback
     */
    public void cancelInvite(String transId, CallBack<Void, BizCodeModel> callback) {
        // Unlike deleteInviteUsers, this takes only the transId and uses the per-user callback
        // wrapper.
        Callback<Void> controlCallback = getUsersCallback("cancelInvite", "transId: " + transId, callback);
        MeetingUsers.cancelInvite(mCid, transId, controlCallback);
    }

    /**
     * 邀请记录支持搜索
     *
     * @param key 搜索关键字
     */
    public List<MeetingInvitedMemberInfo> searchInvitedMembers(String key) {
        // The keyword goes to the SDK unchanged, with no empty check here. Failure or null data
        // returns an immutable empty list.
        Response<ArrayList<InviteUserInfo>> userRes = MeetingUsers.searchInviteUsers(mCid, key);
        if (!userRes.isSuccess()) {
            return Collections.emptyList();
        }
        List<InviteUserInfo> data = userRes.getData();
        if (data == null) {
            return Collections.emptyList();
        }
        ArrayList<MeetingInvitedMemberInfo> res = new ArrayList<>();
        for (InviteUserInfo info : data) {
            res.add(ModelUtil.convert(info));
        }
        return res;
    }

    /**
     * 获取当前标注发起人
     */
    public AnnotateSpeakerInfo getCurrentSpeakerInfo() {
        // Returns the same live object as getAnnotateSpeaker.
        return mAnnotateSpeaker;
    }

    /**
     * 查找用户信息
     */
    public MeetingMemberInfo findMember(int userId) {
        // Wraps one id for findMembers, so it queries mCid with the breakout flag false and
        // returns null when nothing is found.
        List<Integer> list = new ArrayList<>();
        list.add(userId);
        List<MeetingMemberInfo> result = findMembers(list);
        if (result.size() > 0) {
            return result.get(0);
        }
        return null;
    }

    public MeetingMemberInfo findMemberBySubjectId(String contactId) {
        ArrayList<String> listMembers = new ArrayList<>();
        listMembers.add(contactId);
        // Looks up a joined user by subject id through sdkGetJoinedUserInfo. It reuses the 25-id
        // log cap, though only one id is sent. Returns the first match, or null on failure or no
        // match.
        Response<ArrayList<MeetingUserInfo>> res = ServiceManager.getMeetingSdkService().sdkGetJoinedUserInfo(mCid, listMembers);
        StringBuilder logInfo = new StringBuilder();
        logInfo.append("(reqSize:").append(listMembers.size()).append(") => ");
        int showSize = Math.min(listMembers.size(), 25);
        for (int t = 0; t < showSize; t++) {
            logInfo.append(listMembers.get(t));
            if (t != showSize - 1) {
                logInfo.append(" ");
            }
        }
        if (listMembers.size() > 25) {
            logInfo.append(" ... ");
        }
        int bizCode = res.getBizCode();
        List<MeetingMemberInfo> list = new ArrayList<>();
        if (bizCode == 900200) {
            list = ModelUtil.convertMeetingUserInfoList(res.getData());
        }
        logIGet("findMemberBySubjectId", "[" + logInfo + "] ");
        logResponse(YLogHelper.getGetMethodStr("findMemberBySubjectId"), logInfo, bizCode, res.getMessage(), list.size());
        return list.isEmpty() ? null : list.get(0);

    }

    /**
     * Returns the cached entity without querying; updateFacePipWindowInfoChange refreshes it from
     * the SDK.
     */
    public FacePipWindowInfoEntity getFacePipWindowInfo() {
        return facePipWindowInfo;
    }

    /**
     * @param isForceLeave        true彻底从会议中移除，false从当前会议中移出, 下次可以继续进入会议
     * @param isEnterMeetingNeeWait true下次入会需要等待，进入等待室
     */
    public void removeUser2(int userID, boolean isForceLeave, boolean isEnterMeetingNeeWait, CallBack<Void, BizCodeModel> callback) {
        // The log labels isForceLeave as forbidJoin and isEnterMeetingNeeWait as putLobbyNextJoin.
        // Both flags reach removeUser2 in that order.
        String param = "userId=" + userID + ", forbidJoin=" + isForceLeave + ", putLobbyNextJoin=" + isEnterMeetingNeeWait;
        Callback<Void> userCallback = getUsersCallback("removeUser2", param, callback);
        MeetingUsers.removeUser2(mCid, userID, isForceLeave, isEnterMeetingNeeWait, userCallback);
    }

    public boolean isExistHost() {
        // A raw Response is used, so the data is cast to boolean; any failure or null data counts
        // as no host.
        Response hostExistResponse = MeetingUsers.isExistHost(mCid);
        int bizCode = hostExistResponse.getBizCode();
        boolean isExistHost = false;
        if (hostExistResponse.isSuccess() && hostExistResponse.getData() != null) {
            isExistHost = (boolean) hostExistResponse.getData();
        }
        logIGet("isExistHost", "bizCode=" + bizCode + ", msg=" + hostExistResponse.getMessage() + ", exist=" + isExistHost);
        return isExistHost;
    }

    /**
     * 获取邀请记录
     */
    public List<InviteUserInfoEntity> getInviteRecord() {
        // Success with non-null data converts every record; otherwise an empty mutable list is
        // returned. The log carries mCid, bizCode and the record count.
        Response<ArrayList<InviteUserInfo>> inviteRecords = MeetingUsers.getInviteRecords(mCid);
        int bizCode = inviteRecords.getBizCode();
        List<InviteUserInfoEntity> result = new ArrayList<>();
        if (inviteRecords.isSuccess() && inviteRecords.getData() != null) {
            for (InviteUserInfo device : inviteRecords.getData()) {
                result.add(ModelUtil.convertInviteMemberInfo(device));
            }
        }
        YLogHelper.logIGet(TAG, "getInviteRecord: "
                + "mCid=" + mCid
                + ", bizCode=" + bizCode
                + ", recordsSize=" + result.size());
        return result;
    }

    public void sendDtmf(int userId, char code, CallBack<Void, BizCodeModel> callback) {
        // The single DTMF character is sent as a one-character string, so '5' becomes "5".
        String dtmf = String.valueOf(code);
        Callback<Void> myCallback = getUsersCallback("sendDtmf", dtmf, callback);
        MeetingUsers.sendDtmf(mCid, userId, dtmf, myCallback);
    }

    public void clearAddDeleteMemberList() {
        // Discards the pending add and delete buffers without reporting them, so the next drain
        // starts from an empty change window.
        mAddMembers.clear();
        mDeleteMembers.clear();
        logIGet("clearAddDeleteMemberList");
    }


    public int getVideoOnUserCount(int cid) {
        // Takes an explicit cid. Any code other than 900200 returns 0, so zero means either no
        // video users or a failed query.
        Response<Integer> res = MeetingUsers.getVideoOnUserCount(cid);
        if (res != null && res.getBizCode() == 900200) {
            logIGet("getVideoOnUserCount:", res.getData());
            return res.getData();
        }
        logIGet("getVideoOnUserCount:", res.getBizCode());
        return 0;
    }

    /**
     * 签到本场会议
     */
    public void checkIn(CallBack<Void, BizCodeModel> callback) {
        // Checks the current user in for mCid; the outcome arrives only through the callback.
        Callback<Void> myCallback = getUsersCallback("checkIn", "", callback);
        MeetingUsers.checkIn(mCid, myCallback);
    }

    public MeetingCheckInInfo getMeetingCheckInInfo() {
        MeetingCheckInInfo checkInInfo = new MeetingCheckInInfo();
        // No check-in open: a stopped one with no operator named, as the check-in screen reads the operator.
        checkInInfo.setOperatorInfo(new MeetingCheckInOperator());
        Response<CheckInInfo> res = MeetingUsers.getCheckInInfo(mCid);
        logIGet("getMeetingCheckInInfo:", res.getData());
        // Only a non-null payload with bizCode 900200 is converted; anything else returns the
        // default built above.
        if (res.getData() != null && res.getBizCode() == 900200) {
            return ModelUtil.convertCheckInInfo(res.getData());
        }
        return checkInInfo;

    }

}
