/*
 * Base for meeting helpers: it owns a listener wrapper and turns native callbacks into the app's
 * CallBack results. The constructor gets the wrapper from the subclass. setCid and initialize push
 * the conference id and tag into the wrapper, and uninitialize tears it down. Each get...Callback
 * method logs the request once when it is built, then returns a native Callback whose onSuccess
 * and onFailure pass a code, a message, that logged string, the input and any converted result to
 * executeCallback on the shared handler. The log methods forward directly to the same handler.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.meeting.MeetingStaticInfo;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMeetingHelper<NativeListener> {
    /**
     * Lets initialize set up the wrapper at most once until uninitialize clears the flag.
     */
    protected boolean isInit = false;
    protected final String mTag;
    protected final MeetingMessageDispatcher mDispatcher;
    /**
     * Kept here as well as in the wrapper so that initialize can hand it over again; setting it
     * before initialize is enough.
     */
    protected int mCid;
    protected final MeetingHandlerWrapperWrapper mInnerMeetingHandler;
    /**
     * Called from the base constructor, before any subclass field initializer or constructor body
     * has run, so an implementation can only use state this class has already set. Returning null
     * makes setCid, initialize and uninitialize skip their wrapper calls.
     */
    protected abstract AbsMeetingObserverWrapper<NativeListener> getListenerWrapper();
    protected AbsMeetingObserverWrapper<NativeListener> mListenerWrapper;

    public BaseMeetingHelper(MeetingMessageDispatcher dispatcher, String tag, MeetingHandlerWrapperWrapper innerHandler) {
        mInnerMeetingHandler = innerHandler;
        mDispatcher = dispatcher;
        mTag = tag;
        mListenerWrapper = getListenerWrapper();
    }

    public void setCid(int cid) {
        mCid = cid;
        // When a wrapper exists, it gets the new id at once, even before initialize.
        if (mListenerWrapper != null) {
            mListenerWrapper.setCid(cid);
        }
    }

    public void initialize() {
        // Once isInit is true, repeated calls do nothing. The cid and tag are set on the wrapper
        // before its initialize, so they are in place when it starts.
        if (mListenerWrapper != null && !isInit) {
            mListenerWrapper.setCid(mCid);
            mListenerWrapper.setTag(mTag);
            mListenerWrapper.initialize();
            isInit = true;
        }
    }

    public void uninitialize() {
        if (mListenerWrapper != null) {
            // isInit is reset even if initialize never ran, which lets a later initialize set the
            // wrapper up again.
            mListenerWrapper.unInitialize();
            isInit = false;
        }
    }

    /**
     * hasProcess chooses the log call: true logs through yLogISet, false through yLogIGet. The
     * returned string is later passed as the method argument to executeCallback.
     */
    protected <R> String getMethodStr(String apiName, Object param, boolean hasProcess, CallBack<R, BizCodeModel> cb) {
        return hasProcess ? mInnerMeetingHandler.yLogISet(apiName, param, cb) : mInnerMeetingHandler.yLogIGet(apiName, param, cb);
    }

    protected <R> Callback<Void> getUsersCallback(String apiName, Object param, boolean hasProcess, CallBack<R, BizCodeModel> cb) {
        // The string is computed when the callback is built, so the request is logged even if the
        // callback never fires.
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // A Void success carries no code, so the fixed code 900200 and an empty message
                // are passed instead; onFailure passes the native code and message through
                // unchanged.
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb);
            }

            @Override
            public void onFailure(int code, String error) {
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb);
            }
        };
    }

    /**
     * Short form that always logs through yLogISet, since hasProcess is true.
     */
    protected <R> Callback<Void> getUsersCallback(String apiName, Object param, CallBack<R, BizCodeModel> cb) {
        return getUsersCallback(apiName, param, true, cb);
    }

    /**
     * Follows the same flow and codes as getUsersCallback.
     */
    protected <R> Callback<Void> getControlCallback(String apiName, Object param, boolean hasProcess, CallBack<R, BizCodeModel> cb) {
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb);
            }

            @Override
            public void onFailure(int code, String error) {
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb);
            }
        };
    }

    protected <R> Callback<Void> getControlCallback(String apiName, Object param, CallBack<R, BizCodeModel> cb) {
        return getControlCallback(apiName, param, true, cb);
    }

    /**
     * On both outcomes, function runs with a null argument before executeCallback, so whatever it
     * updates is done before cb receives the result. A null function is skipped.
     */
    protected <R> Callback<Void> getSelfCallback(String apiName, Object param, boolean hasProcess, CallBack<R, BizCodeModel> cb, Function function) {
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (function != null) {
                    function.doSomething(null);
                }
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb);
            }

            @Override
            public void onFailure(int code, String error) {
                if (function != null) {
                    function.doSomething(null);
                }
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb);
            }
        };
    }

    /**
     * Short form with hasProcess set to true and no function.
     */
    protected <R> Callback<Void> getSelfCallback(String apiName, Object param, CallBack<R, BizCodeModel> cb) {
        return getSelfCallback(apiName, param, true, cb, null);
    }

    /**
     * Same result as the short getSelfCallback: it logs through yLogISet and runs no function.
     */
    protected <R> Callback<Void> getBreakoutRoomCallback(String apiName, Object param, CallBack<R, BizCodeModel> cb) {
        return getSelfCallback(apiName, param, true, cb, null);
    }

    protected <R> Callback<Void> getViewCallback(String apiName, Object param, boolean hasProcess, CallBack<R, BizCodeModel> cb) {
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb);
            }

            @Override
            public void onFailure(int code, String error) {
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb);
            }
        };
    }

    protected <R> Callback<Void> getViewCallback(String apiName, Object param, CallBack<R, BizCodeModel> cb) {
        return getViewCallback(apiName, param, true, cb);
    }

    /**
     * On success, the native list is converted with ModelUtil.convertUserSimpleInfoList, which
     * receives containContactList unchanged. On failure the result is null.
     */
    protected Callback<ArrayList<UserSimpleInfo>> getUsersVectorInfoCallback(boolean containContactList, String apiName, Object param, boolean hasProcess, CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> cb) {
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<ArrayList<UserSimpleInfo>>() {
            @Override
            public void onSuccess(ArrayList<UserSimpleInfo> userSimpleInfos) {
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb, ModelUtil.convertUserSimpleInfoList(userSimpleInfos, containContactList));
            }

            @Override
            public void onFailure(int code, String error) {
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb, null);
            }
        };
    }

    /**
     * Short form that sets containContactList to false and hasProcess to true.
     */
    protected Callback<ArrayList<UserSimpleInfo>> getUsersVectorInfoCallback(String apiName, Object param, CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> cb) {
        return getUsersVectorInfoCallback(false, apiName, param, true, cb);
    }

    protected <R> Callback<Void> getSettingCallback(String apiName, Object param, boolean hasProcess, CallBack<R, BizCodeModel> cb) {
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb);
            }

            @Override
            public void onFailure(int code, String error) {
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb);
            }
        };
    }

    /**
     * On success the MeetingStaticInfo is converted with ModelUtil.convert before it reaches cb;
     * on failure the result is null.
     */
    protected Callback<MeetingStaticInfo> getStaticInfoCallback(String apiName, Object param, boolean hasProcess, CallBack<MeetingInfo, BizCodeModel> cb) {
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<MeetingStaticInfo>() {
            @Override
            public void onSuccess(MeetingStaticInfo meetingStaticInfo) {
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb, ModelUtil.convert(meetingStaticInfo));
            }

            @Override
            public void onFailure(int code, String error) {
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb, null);
            }
        };
    }

    /**
     * The native string goes to cb unchanged on success; on failure the result is null.
     */
    protected Callback<String> getStringCallback(String apiName, Object param, boolean hasProcess, CallBack<String, BizCodeModel> cb) {
        String method = getMethodStr(apiName, param, hasProcess, cb);
        return new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                mInnerMeetingHandler.executeCallback(900200, "", method, param, cb, s);
            }

            @Override
            public void onFailure(int code, String error) {
                mInnerMeetingHandler.executeCallback(code, error, method, param, cb, null);
            }
        };
    }

    protected <R> Callback<Void> getSettingCallback(String apiName, Object param, CallBack<R, BizCodeModel> cb) {
        return getSettingCallback(apiName, param, true, cb);
    }

    protected void logResponse(String apiName, Object input, int code, String msg, Object rsp) {
        // yLogResponse takes code and msg first, so the arguments are reordered here.
        mInnerMeetingHandler.yLogResponse(code, msg, apiName, input, rsp);
    }

    protected void logIGet(String apiName, Object input) {
        mInnerMeetingHandler.yLogIGet(apiName, input);
    }

    protected void logIGet(String apiName) {
        mInnerMeetingHandler.yLogIGet(apiName);
    }

    protected void logIEvent(String apiName, Object info) {
        mInnerMeetingHandler.yLogIEvent(apiName, info);
    }

    /**
     * Unlike the other log helpers, this one returns the string from yLogISet, just as
     * getMethodStr does when hasProcess is true.
     */
    protected String logISet(String apiName, Object input) {
        return mInnerMeetingHandler.yLogISet(apiName, input);
    }

    protected void logI(String apiName, Object info) {
        mInnerMeetingHandler.yLogI(apiName, info);
    }

    protected void logE(String apiName, Object info) {
        mInnerMeetingHandler.yLogE(apiName, info);
    }
}
