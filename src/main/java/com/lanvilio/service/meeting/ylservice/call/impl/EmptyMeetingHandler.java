/*
 * Null-object IMeetingHandler used when no real meeting handler is present. It reports cid -1 and
 * the IDLE state, and ignores state changes and uninitialize. Each sub-handler getter (IM, chat,
 * QA, media, projection) builds a new anonymous no-op object on every call. In those objects,
 * setters and actions do nothing, and queries return 0, false or null, apart from a few that
 * return fresh empty objects. No CallBack passed in is ever invoked, so code that waits on a
 * callback never hears back. The dispatcher given to the constructor is used only to build the
 * meeting wrapper.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingImHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FaceInfoWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.IProjectionHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionStreamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;

import java.util.ArrayList;
import java.util.List;

public class EmptyMeetingHandler implements IMeetingHandler {

    /**
     * Used only to build the EmptyMeetingHandlerWrapper in getMeeting; it is stored as passed,
     * without a null check.
     */
    private MeetingMessageDispatcher msgDispatcher;

    public EmptyMeetingHandler(MeetingMessageDispatcher msgDispatcher) {
        this.msgDispatcher = msgDispatcher;
    }

    @Override
    public int getCid() {
        // -1 marks "no conference"; note that the projection stub below reports cid 0 instead.
        return -1;
    }

    @Override
    public MeetingHandlerState getMeetingHandlerState() {
        // Fixed; because setMeetingHandlerState ignores its argument, this never changes.
        return MeetingHandlerState.IDLE;
    }

    @Override
    public void setMeetingHandlerState(MeetingHandlerState state) {

    }

    @Override
    public IMeetingHandlerWrapper getMeeting() {
        // A new wrapper is built on every call, so two calls never return the same instance, and
        // no state set on one is seen through the next.
        return new EmptyMeetingHandlerWrapper(msgDispatcher);
    }

    @Override
    public IMeetingImHandler getMeetingIm() {
        // A new anonymous IM stub on each call. Its initialize does not flip isInit, every
        // AsyncTask-returning method returns null (nothing to cancel or await), and callbacks are
        // never called.
        return new IMeetingImHandler() {
            @Override
            public void initialize(Void aVoid) {

            }

            @Override
            public void unInitialize(Void aVoid) {

            }

            @Override
            public boolean isInit() {
                // Stays false even after initialize, since initialize stores nothing.
                return false;
            }

            @Override
            public void setCid(int cid) {

            }

            @Override
            public void setLastChatMember(int uid) {

            }

            @Override
            public int getLastChatMember() {
                // setLastChatMember is ignored, so this is 0 for any uid set before.
                return 0;
            }

            @Override
            public void setLastSession(MeetingSession session) {

            }

            @Override
            public MeetingSession getLastSession() {
                // Null for any session passed to setLastSession.
                return null;
            }

            @Override
            public AsyncTask getAllDialogsUnreadCount(CallBack<Integer, String> callBack) {
                // Returns a null task and never calls callBack, so no unread count is ever
                // delivered.
                return null;
            }

            @Override
            public void setPublicSessionId(int cid, long sessionId) {

            }

            @Override
            public long getPublicSessionId() {
                // setPublicSessionId is ignored, so the id read back is always 0.
                return 0;
            }

            @Override
            public AsyncTask getPublicSession(CallBack<ResponseData<MeetingSession>, Void> callBack) {
                return null;
            }

            @Override
            public AsyncTask getSessionListByIds(ArrayList<Long> privateSessionIds, CallBack<ResponseData<List<MeetingSession>>, Void> callBack) {
                return null;
            }

            @Override
            public AsyncTask getAvailableUsers(CallBack<List<MeetingMemberSimpleInfo>, Void> callback) {
                return null;
            }

            @Override
            public AsyncTask getPrivateSessions(CallBack<List<MeetingSession>, Void> callBack) {
                return null;
            }

            @Override
            public AsyncTask getPrivateSession(int memberId, CallBack<ResponseData<MeetingSession>, Void> callBack) {
                return null;
            }

            @Override
            public AsyncTask searchPrivateSessions(String content, CallBack<List<MeetingSession>, Void> callBack) {
                return null;
            }

            @Override
            public AsyncTask searchAvailableUsers(String content, CallBack<List<MeetingMemberSimpleInfo>, Void> callBack) {
                return null;
            }

            // Unlike the query methods this returns void, and callBack is still never called.
            @Override
            public void setRead(long sessionId, long messageId, CallBack<Integer, BizCodeModel> callBack) {

            }

            @Override
            public AsyncTask queryAllSessionUnreadCountExcludeSession(long id, CallBack<Integer, String> callBack) {
                return null;
            }
        };
    }

    @Override
    public IChatHandler getChat() {
        // A new chat stub on each call, with no memory: set* calls are dropped and reads give 0 or
        // null.
        return new IChatHandler() {
            @Override
            public void initialize(Void aVoid) {

            }

            @Override
            public void unInitialize(Void aVoid) {

            }

            @Override
            public boolean isInit() {
                return false;
            }

            @Override
            public void setCid(int cid) {

            }

            @Override
            public void setLastChatMember(int uid) {

            }

            @Override
            public int getLastChatMember() {
                return 0;
            }

            @Override
            public MeetingChatDialogWrapper getPublicChatDialogWrapper() {
                // Null, not an empty wrapper, so callers that dereference the result must check
                // for null.
                return null;
            }

            @Override
            public List<MeetingMemberSimpleInfo> getAvailableChatMembers() {
                // Null rather than an empty list; iterating the result without a check throws
                // NullPointerException.
                return null;
            }

            @Override
            public void searchAvailableChatMembers(String content, CallBack<List<MeetingMemberSimpleInfo>, BizCodeModel> callBack) {

            }

            @Override
            public List<MeetingChatDialogWrapper> getPrivateDialogWrapperList() {
                return null;
            }

            @Override
            public void searchPrivateDialogWrapperList(String content, CallBack<List<MeetingChatDialogWrapper>, BizCodeModel> callBack) {

            }

            @Override
            public List<MeetingChatMessage> getPrivateHistory(int uid) {
                return null;
            }

            // The message is neither sent nor reported back, because callBack is never called for
            // success or failure.
            @Override
            public void sendPublicMessageEx(String content,
                                            int msgType,
                                            CallBack<MeetingChatMessage,
                                                    BizCodeModel> callBack) {

            }

            @Override
            public void sendMessageToAll(String content, CallBack<MeetingChatMessage, BizCodeModel> callBack) {

            }

            @Override
            public void sendMessageToMember(int uid, String content, CallBack<MeetingChatMessage, BizCodeModel> callBack) {

            }

            @Override
            public int getTotalUnReadCount(CallBack<Integer, BizCodeModel> callBack) {
                // The count is returned directly as 0, and the callback that the real path may use
                // is never called.
                return 0;
            }

            @Override
            public int getNotCurChatUnReadCount(CallBack<Integer, BizCodeModel> callback,
                                                int lastChatMember) {
                // lastChatMember is ignored; the result is 0 for any member.
                return 0;
            }

            @Override
            public int getPublicTotalUnReadCount(CallBack<Integer, BizCodeModel> callBack) {
                return 0;
            }

            @Override
            public void cleanAllGroupUnreadMsg() {

            }

            @Override
            public void cleanAllPrivateUnreadMsg(int uid) {

            }

            @Override
            public void setMessageRead(String gid) {

            }

            // Retrying does nothing; the message's state is left as it is and callBack is not
            // called.
            @Override
            public void retryMessage(MeetingChatMessage message,
                                     CallBack<MeetingChatMessage, BizCodeModel> callBack) {
            }
        };
    }

    @Override
    public IQAHandler getQA() {
        // A new Q&A stub on each call; every list getter returns null, counts are 0, and mutating
        // actions neither act nor call back.
        return new IQAHandler() {
            @Override
            public void initialize(Void aVoid) {

            }

            @Override
            public void unInitialize(Void aVoid) {

            }

            @Override
            public boolean isInit() {
                return false;
            }

            @Override
            public void setCid(int cid) {

            }

            @Override
            public List<QuestionEntity> getAllQuestionList() {
                // All five question-list getters return null, not empty lists, so each use needs a
                // null check.
                return null;
            }

            @Override
            public List<QuestionEntity> getAnsweredList() {
                return null;
            }

            @Override
            public List<QuestionEntity> getUnanswerList() {
                return null;
            }

            @Override
            public List<QuestionEntity> getClosedList() {
                return null;
            }

            @Override
            public List<QuestionEntity> getMyQuestionList() {
                return null;
            }

            @Override
            public List<AnswerEntity> getAnswerInfoList(String qid) {
                return null;
            }

            @Override
            public int getUnansweredNum() {
                // Counts are 0, so badge logic based on them shows nothing pending.
                return 0;
            }

            @Override
            public int getUnReadReplyMessageNum() {
                return 0;
            }

            // Posting a question does nothing, and the CallBack<Void, BizCodeModel> never fires,
            // so a caller waiting for success or error hangs.
            @Override
            public void question(String content, boolean isAnonymous,
                                 CallBack<Void, BizCodeModel> callBack) {

            }

            @Override
            public void answer(String questionId, String content, boolean isAnonymous,
                               CallBack<Void, BizCodeModel> callBack) {

            }

            @Override
            public void closeQuestion(String qid, CallBack<Void, BizCodeModel> callback) {

            }

            @Override
            public void reOpenQuestion(String qid, CallBack<Void, BizCodeModel> callback) {

            }

            @Override
            public boolean setAnswerRead() {
                // false reports that nothing was marked read.
                return false;
            }

            @Override
            public void deleteAnswer(String qid, String aid,
                                     CallBack<Void, BizCodeModel> callBack) {
            }

            @Override
            public void deleteQuestion(String qid, CallBack<Void, BizCodeModel> callback) {

            }

            @Override
            public void topQuestion(String qid, CallBack<Void, BizCodeModel> callback) {

            }

            @Override
            public void cancelTopQuestion(String qid, CallBack<Void, BizCodeModel> callback) {

            }
        };
    }

    @Override
    public IMediaHandler getMedia() {
        // A new media stub on each call: capability checks are false, numeric queries are 0, and
        // the async queries never invoke their callbacks.
        return new IMediaHandler() {
            @Override
            public void initialize(Void aVoid) {

            }

            @Override
            public void unInitialize(Void aVoid) {

            }

            @Override
            public boolean isInit() {
                return false;
            }

            @Override
            public void setCid(int cid) {

            }

            @Override
            public void notifyMeidaTypeChange(int mediaType) {

            }

            // Signal bar level is never delivered; callback is dropped.
            @Override
            public void getSingalBar(CallBack<Integer, BizCodeModel> callback) {

            }

            @Override
            public int getMicEnergy() {
                return 0;
            }

            @Override
            public int getMediaType() {
                // 0 for any value passed to notifyMeidaTypeChange, which stores nothing.
                return 0;
            }

            @Override
            public boolean supportVideoSubscribe() {
                // false tells callers that video subscription is not supported, before they try
                // setVideoSubscribe.
                return false;
            }

            @Override
            public List<Integer> getSpeakerIdList() {
                // Unlike most stubs this returns a new, empty, mutable list, so callers can
                // iterate it without a null check; additions are not seen by later calls.
                return new ArrayList<Integer>();
            }

            @Override
            public int getNewestAudioIncentiveId() {
                // All three audio incentive id getters return 0 whatever has happened.
                return 0;
            }

            @Override
            public int getPreAvailableAudioIncentiveId() {
                return 0;
            }

            @Override
            public int getAvailableAudioIncentiveId() {
                return 0;
            }

            @Override
            public void enableVideoPortraitMode(boolean isEnable) {

            }

            @Override
            public void enableSharePortraitMode(boolean enable) {

            }

            @Override
            public void setVideoMaxAvcBitrate() {

            }

            @Override
            public void setShareMaxAvcBitrate() {

            }

            @Override
            public void setMediaCapture() {

            }

            @Override
            public FaceInfoWrapper getFaceInfo(String requestUrl) {
                // A freshly constructed FaceInfoWrapper with its default fields; requestUrl is not
                // used.
                return new FaceInfoWrapper();
            }

            @Override
            public void reportPoorNetworkEvent() {

            }

            @Override
            public void setVideoId(int videoId) {

            }

            @Override
            public int subscribeLocal(VideoSubscribe subscribe) {
                // Returns 0 without recording the subscription; setVideoId is also ignored, so no
                // local stream is bound.
                return 0;
            }

            @Override
            public int setVideoSubscribe(List<? extends VideoSubscribe> subscribes, List<Integer> streamIds,
                                         boolean isSlow) {
                // Both subscribe lists and isSlow are ignored, and the result is a fixed 0.
                return 0;
            }


            @Override
            public int setShareSubscribe(List<? extends VideoSubscribe> subscribes, List<Integer> streamIds,
                                         boolean isSlow) {
                // Same as setVideoSubscribe, but for share streams: arguments are ignored and 0 is
                // returned.
                return 0;
            }

            @Override
            public void setShareSmooth(boolean isSmooth) {

            }

            // Remote signal levels are never produced; callback is not invoked.
            @Override
            public void getRemoteSigalLevel(CallBack<List<UserSignalEntity>, BizCodeModel> callback) {

            }

            // No statistics are gathered, and callback is not invoked.
            @Override
            public void getCallStatistic(CallBack<CallStatistic, BizCodeModel> callback) {

            }

            // Mic availability is never answered; callback receives neither true nor false.
            @Override
            public void isMicAvailable(CallBack<Boolean, BizCodeModel> callback) {

            }
        };
    }

    @Override
    public IProjectionHandler getProjection() {
        // A new projection stub on each call; setCid is ignored, and the getters return 0, null or
        // fresh default entities.
        return new IProjectionHandler() {
            @Override
            public void initialize(Void aVoid) {

            }

            @Override
            public void unInitialize(Void aVoid) {

            }

            @Override
            public boolean isInit() {
                return false;
            }

            @Override
            public void setCid(int cid) {

            }

            @Override
            public int getCid() {
                // 0 here, while the enclosing handler's getCid returns -1, so callers comparing
                // cids from both get different "none" values.
                return 0;
            }

            @Override
            public ProjectionEntity getProjectionInfo(int cid) {
                // The cid overload returns null, whereas the no-argument getProjectionInfo returns
                // a new default entity, so only this overload needs a null check.
                return null;
            }

            @Override
            public void stopShare() {

            }

            @Override
            public void setSharePassword(String password) {

            }

            @Override
            public ProjectionStreamEntity getProjectionStreamInfo() {
                // A new default ProjectionStreamEntity on every call; getProjectionStreamInfoEx
                // behaves the same way, so the two results are never the same instance.
                return new ProjectionStreamEntity();
            }

            @Override
            public ProjectionEntity getProjectionInfo() {
                return new ProjectionEntity();
            }

            @Override
            public ProjectionStreamEntity getProjectionStreamInfoEx() {
                return new ProjectionStreamEntity();
            }

            // No upgrade happens; all four flags are ignored and nothing reports completion.
            @Override
            public void upgradeProjectionToMeeting(boolean isInviteAudio, boolean isVideo, boolean isShare, boolean isChat) {

            }
        };
    }

    /**
     * Holds no resources, so there is nothing to release; it is safe to call repeatedly.
     */
    @Override
    public void uninitialize() {

    }

    @Override
    public StreamIdEntry getStreamId(int userId, int callId) {
        // Null for any pair of ids; when this handler is the delegate of ActiveMeetingHandler, its
        // getStreamId therefore returns null too.
        return null;
    }
}
