package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import android.os.AsyncTask;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_im.MeetingIm;
import com.lanvilio.aqua.meeting_im.MeetingImObserver;
import com.lanvilio.aqua.meeting_im.Session;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.base.BaseHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * In-meeting IM sessions of one call (aqua MeetingIm): private and public sessions, unread counts
 * and the members one can chat with. Engine events reach the session listeners through the
 * dispatcher under the current mCid.
 */
public class MeetingImHandler extends BaseHandler<Void> implements IMeetingImHandler {
    public static final String TAG = "MeetingImHandler";

    private final MeetingImObserver mObserver = new MeetingImObserver() {
        @Override
        public void onSessionListChanged(int sessionListChangedType, ArrayList<Session> sessionList, boolean isInitSession) {
            mDispatcher.onSessionListChanged(ModelUtil.convertSessionList(sessionList), isInitSession);
        }

        @Override
        public void onStatusChanged(int sessionType, int status) {
            mDispatcher.onIMStatusChanged(status);
        }

        @Override
        public void onAllSessionUnReadCountChanged(int count) {
            mDispatcher.onAllSessionUnReadCountChanged();
        }

        @Override
        public void onJoinPublicSessionResult(int sessionType, int result, long sessionId) {
            if (result == 900200) {
                mPublicSessionId = sessionId;
                mDispatcher.onJoinPublicSessionSuccess(mCid, sessionId);
            } else {
                mDispatcher.onJoinPublicSessionFail(mCid, sessionId);
            }
        }

        @Override
        public void onJoinPublicSession(int sessionType, long sessionId) {
            setPublicSessionId(mCid, sessionId);
        }
    };
    private MeetingSession mLastSession;
    private int mLastChatMember;
    private long mPublicSessionId;

    public MeetingImHandler(MeetingMessageDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void initialize(Void aVoid) {
        super.initialize(aVoid);
        MeetingIm.addObserver(mObserver);
    }

    @Override
    public void unInitialize(Void aVoid) {
        MeetingIm.removeObserver(mObserver);
        mLastSession = null;
        mLastChatMember = 0;
        mPublicSessionId = 0;
        super.unInitialize(aVoid);
    }

    @Override
    public void setRead(long sessionId, long msgId, CallBack<Integer, BizCodeModel> callback) {
        final String method = yLogISet("setRead", sessionId + "," + msgId);
        MeetingIm.setRead(sessionId, msgId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                executeCallback(900200, "", method, sessionId, callback, 900200);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, method, sessionId, callback);
            }
        });
    }

    @Override
    public AsyncTask getAllDialogsUnreadCount(CallBack<Integer, String> callBack) {
        return countJob("getAllDialogsUnreadCount", callBack, () -> MeetingIm.getAllSessionUnReadCount(0));
    }

    @Override
    public AsyncTask queryAllSessionUnreadCountExcludeSession(long excludeSessionId, CallBack<Integer, String> callBack) {
        return countJob("queryAllSessionUnreadCountExcludeSession", callBack,
                () -> MeetingIm.queryAllSessionUnreadCountExcludeSession(excludeSessionId));
    }

    private AsyncTask countJob(String name, CallBack<Integer, String> callBack, Query<Response<Integer>> query) {
        return ThreadPool.post(new JobReleasable<Response<Integer>>(name, callBack) {
            @Override
            public Response<Integer> run() {
                return query.run();
            }

            @Override
            public void onCallback(Response<Integer> response) {
                yLogResponse(response.getBizCode(), response.getMessage(), name, response.getData());
                if (response.isSuccess() && response.getData() != null) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFailure(response.getMessage());
                }
            }
        });
    }

    @Override
    public MeetingSession getLastSession() {
        return mLastSession;
    }

    @Override
    public void setLastSession(MeetingSession session) {
        mLastSession = session;
    }

    @Override
    public int getLastChatMember() {
        return mLastChatMember;
    }

    @Override
    public void setLastChatMember(int memberId) {
        mLastChatMember = memberId;
    }

    @Override
    public AsyncTask getAvailableUsers(CallBack<List<MeetingMemberSimpleInfo>, Void> callBack) {
        return listJob("getAvailableUsers", callBack, () -> {
            Response<ArrayList<com.lanvilio.aqua.meeting_im.MemberSimpleInfo>> res = MeetingIm.getAvailableUsers(0);
            return res.isSuccess() ? ModelUtil.convertMeetingImMemberSimpleInfo(res.getData()) : null;
        });
    }

    @Override
    public AsyncTask searchAvailableUsers(String keyWord, CallBack<List<MeetingMemberSimpleInfo>, Void> callback) {
        return listJob("searchAvailableUsers", callback, () -> {
            Response<ArrayList<com.lanvilio.aqua.meeting_im.MemberSimpleInfo>> res = MeetingIm.searchAvailableUsers(0, keyWord);
            return res.isSuccess() ? ModelUtil.convertMeetingImMemberSimpleInfo(res.getData()) : null;
        });
    }

    @Override
    public AsyncTask searchPrivateSessions(String keyWord, CallBack<List<MeetingSession>, Void> callBack) {
        return listJob("searchPrivateSessions", callBack, () -> {
            Response<ArrayList<Session>> res = MeetingIm.searchPrivateSessions(0, keyWord);
            return res.isSuccess() ? ModelUtil.convertSessionList(res.getData()) : null;
        });
    }

    @Override
    public AsyncTask getPrivateSessions(CallBack<List<MeetingSession>, Void> callback) {
        return listJob("getPrivateSessions", callback, () -> {
            Response<ArrayList<Session>> res = MeetingIm.getPrivateSessions(0);
            return res.isSuccess() ? ModelUtil.convertSessionList(res.getData()) : null;
        });
    }

    /** A null result of the query reaches the callback as onFailure(null). */
    private <T> AsyncTask listJob(String name, CallBack<T, Void> callBack, Query<T> query) {
        yLogIGet(name);
        return ThreadPool.post(new JobReleasable<T>(name, callBack) {
            @Override
            public T run() {
                return query.run();
            }

            @Override
            public void onCallback(T result) {
                if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(null);
                }
            }
        });
    }

    @Override
    public AsyncTask getPrivateSession(int targetId, CallBack<ResponseData<MeetingSession>, Void> callback) {
        return listJob("getPrivateSession", callback, () -> session(MeetingIm.getPrivateSession(0, targetId)));
    }

    @Override
    public AsyncTask getPublicSession(CallBack<ResponseData<MeetingSession>, Void> callback) {
        return listJob("getPublicSession", callback, () -> session(MeetingIm.getPublicSession(0)));
    }

    private static ResponseData<MeetingSession> session(Response<Session> res) {
        ResponseData<MeetingSession> data = new ResponseData<>();
        data.setCode(res.getBizCode());
        data.setMsg(res.getMessage());
        if (res.isSuccess()) {
            data.setData(ModelUtil.convertSession(res.getData()));
        }
        return data;
    }

    @Override
    public long getPublicSessionId() {
        return mPublicSessionId;
    }

    @Override
    public void setPublicSessionId(int meetingId, long sessionId) {
        yLogISet("setPublicSessionId", meetingId + "," + sessionId);
        mPublicSessionId = sessionId;
    }

    @Override
    public AsyncTask getSessionListByIds(ArrayList<Long> requestSessionIds, CallBack<ResponseData<List<MeetingSession>>, Void> callback) {
        return listJob("getSessionListByIds", callback, () -> {
            Response<ArrayList<Session>> res = MeetingIm.getSessionListByIds(requestSessionIds);
            ResponseData<List<MeetingSession>> data = new ResponseData<>();
            data.setCode(res.getBizCode());
            data.setMsg(res.getMessage());
            if (res.isSuccess()) {
                data.setData(ModelUtil.convertSessionList(res.getData()));
            }
            return data;
        });
    }

    private interface Query<T> {
        T run();
    }
}
