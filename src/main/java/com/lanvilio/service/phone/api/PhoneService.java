/*
 * Keeps the app-side registry of calls: each call id maps to an IPhoneHandler, and one handler is
 * marked current so that portrait and layout requests go to it. The outgoing paths (dial, tryDial,
 * joinTeams, recall, makeApnsCall, makeCallFlip) ask Call to start a call. They register a handler
 * only when the response has bizCode 900200 and a call id. Incoming, ringback and finish events
 * arrive through three observer wrappers that keep the same map in step. The CallMessageDispatcher
 * fans events out to the registered listeners, and its overrides also release, re-key or replace
 * map entries. initialize tags and starts the three wrappers once.
 */
package com.lanvilio.service.phone.api;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.call.CallInfo;
import com.lanvilio.aqua.call.CallParams;
import com.lanvilio.aqua.call.HeaderType;
import com.lanvilio.aqua.meeting_upgrade.MeetingUpgrade;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.aqua.sip_account.AccountCallInfoParams;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IDialServiceARouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.dispatcher.CallMessageDispatcher;
import com.lanvilio.service.phone.handler.EmptyPhoneHandler;
import com.lanvilio.service.phone.handler.ILayoutHandler;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.handler.PhoneHandler;
import com.lanvilio.service.phone.listener.ILayoutListener;
import com.lanvilio.service.phone.listener.IMediaListener;
import com.lanvilio.service.phone.listener.IMeetingUpgradeListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.model.Layout;
import com.lanvilio.service.phone.observer.CallEventWrapper;
import com.lanvilio.service.phone.observer.IncomingObserverWrapper;
import com.lanvilio.service.phone.observer.MeetingUpgradeObserverWrapper;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.ylservice.phone.CallFlipInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneService extends AbsService implements IPhoneService {
    /**
     * Used as the log tag here and given to all three observer wrappers in initialize.
     */
    public static final String TAG = "PhoneService";

    //是否初始化
    private boolean mInit = false;

    public PhoneService() {

    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Listener registration for call, media and meeting-upgrade events is held by mMsgDispatcher,
     * not by this class.
     */
    @Override
    public void addCallListener(IPhoneEventListener listener) {
        mMsgDispatcher.addCallListener(listener);
    }

    @Override
    public void removeCallListener(IPhoneEventListener listener) {
        mMsgDispatcher.removeCallListener(listener);
    }

    @Override
    public void addMediaListener(IMediaListener listener) {
        mMsgDispatcher.addMediaListener(listener);
    }

    @Override
    public void removeMediaListener(IMediaListener listener) {
        mMsgDispatcher.removeMediaListener(listener);
    }

    @Override
    public void addMeetingUpgradeListener(IMeetingUpgradeListener listener) {
        mMsgDispatcher.addMeetingUpgradeListener(listener);
    }

    @Override
    public void removeMeetingUpgradeListener(IMeetingUpgradeListener listener) {
        mMsgDispatcher.removeMeetingUpgradeListener(listener);
    }

    /**
     * Shares the instance lock with isInitialized and uninitialize. A second call logs an error
     * and returns without touching the wrappers again. Each wrapper gets its tag before its
     * initialize call, and mInit becomes true only after all three have been initialized.
     */
    @Override
    public synchronized void initialize() {
        if (mInit) {
            YLog.e(TAG, "duplicate initialize");
            return;
        }

        mMeetingUpgradeObserverWrapper.setTag(TAG);
        mIncomingObserverWrapper.setTag(TAG);
        mCallEventWrapper.setTag(TAG);

        mMeetingUpgradeObserverWrapper.initialize();
        mIncomingObserverWrapper.initialize();
        mCallEventWrapper.initialize();
        mInit = true;
    }

    @Override
    public synchronized boolean isInitialized() {
        return mInit;
    }

    /**
     * Clears the flag only, which lets the next initialize run its full sequence again.
     */
    @Override
    public synchronized void uninitialize() {
        mInit = false;
    }

    /**
     * Call id to handler for every call the service tracks. ConcurrentHashMap lets observer
     * callbacks and public methods read it without the instance lock; it rejects null keys and
     * values.
     */
    private final Map<Integer, IPhoneHandler> mCallMap = new ConcurrentHashMap<>();
    /**
     * Placeholder assigned to mCurrentHandler when the last call is released. onActiveCallChanged
     * compares against it by identity, so this instance is never stored in mCallMap.
     */
    private final IPhoneHandler mEmptyHandler = new EmptyPhoneHandler();
    /**
     * Target of portrait and layout requests. It starts as an empty handler, and no assignment in
     * this class sets it to null.
     */
    private IPhoneHandler mCurrentHandler = new EmptyPhoneHandler();
    private final ILayoutHandler mLayoutService = mCurrentHandler.getCurrentLayoutHandler();

    /**
     * Makes handler current, registering it under its cid first if that key is absent. Example:
     * syncRingback for cid 7 on an empty map inserts first and then calls this, so containsKey is
     * already true and only the current pointer moves.
     */
    private void onActiveCallChanged(IPhoneHandler handler) {
        if (!mCallMap.containsKey(handler.getCid()) && handler != mEmptyHandler) {
            mCallMap.put(handler.getCid(), handler);
        }
        mCurrentHandler = handler;
        YLogHelper.logISet(TAG, "activeCall cid: " + mCurrentHandler.getCid());
    }

    /**
     * A null address becomes an empty number, and media type is 1 for video, 0 for audio. Success
     * requires bizCode 900200 and a non-null id; then a DIAL_URI handler with audio on is
     * registered and the id is returned. Any other result copies bizCode and message and registers
     * nothing. The new call is not made current here.
     */
    @Override
    public CallResult dial(String address, boolean isVideoCall, String callerId) {
        CallResult dialResult = new CallResult();
        String number = address == null ? "" : address;

        CallParams params = new CallParams();
        params.setAccount(callerId);
        params.setMediaType(isVideoCall ? 1 : 0);
        params.setNumber(number);

        Response<Integer> response = Call.makeCallByParams2(params);

        YLog.i(TAG, "dial cid " + response.getData() + " ,callerId " + callerId + " ,number " +
                number + ",video " + isVideoCall + ",[result] " + response.getBizCode());
        if (response.getBizCode() == 900200 && response.getData() != null) {
            insertNewCall(response.getData(), number, PhoneHandler.EstablishWay.DIAL_URI, isVideoCall, true);
            dialResult.setSuccess(true);
            dialResult.setCallId(response.getData());
        } else {
            dialResult.setSuccess(false);
            dialResult.setBizCode(response.getBizCode());
            dialResult.setMsg(response.getMessage());
        }
        return dialResult;
    }

    /**
     * Differs from dial by marking the call with meta "true" and attaching one header, and by
     * sending no caller account. The incoming observer later parses that meta: onConnecting skips
     * such calls, and onRingback passes isTryDial true so the ringback event is posted again.
     */
    @Override
    public CallResult tryDial(String address, boolean isVideoCall) {
        CallResult dialResult = new CallResult();
        String number = address == null ? "" : address;

        CallParams params = new CallParams();
        params.setMeta(String.valueOf(true));
        params.setMediaType(isVideoCall ? 1 : 0);

        ArrayList<HeaderType.Data> headers = new ArrayList<>();
        headers.add(new HeaderType.Data(0));
        params.setHeaders(headers);

        Response<Integer> response = Call.makeCallByParams(number, params);

        YLog.i(TAG, "dial cid " + response.getData() + " ,number " +
                number + ",video " + isVideoCall + ",[result] " + response.getBizCode());
        if (response.getBizCode() == 900200 && response.getData() != null) {
            insertNewCall(response.getData(), number, PhoneHandler.EstablishWay.DIAL_URI, isVideoCall, true);
            dialResult.setSuccess(true);
            dialResult.setCallId(response.getData());
        } else {
            dialResult.setSuccess(false);
            dialResult.setBizCode(response.getBizCode());
            dialResult.setMsg(response.getMessage());
        }
        return dialResult;
    }


    /**
     * The camera flag becomes the handler's video flag and the mic flag its audio flag; neither is
     * passed to makeTeamsCall. On failure only the bizCode is copied into the result.
     */
    @Override
    public CallResult joinTeams(String address, boolean isOpenCamera, boolean isOpenAudio) {
        CallResult joinResult = new CallResult();
        String number = address == null ? "" : address;


        Response<Integer> response = Call.makeTeamsCall(number, 1);

        YLog.i(TAG, "joinTeams cid " + response.getData() + " ,number " +
                number + ",openCamera " + isOpenCamera + ",openMic " + isOpenAudio + ",[result] " + response.getBizCode());
        if (response.getBizCode() == 900200 && response.getData() != null) {
            insertNewCall(response.getData(), number, PhoneHandler.EstablishWay.DIAL_URI, isOpenCamera, isOpenAudio);
            joinResult.setSuccess(true);
            joinResult.setCallId(response.getData());
        } else {
            joinResult.setSuccess(false);
            joinResult.setBizCode(response.getBizCode());
        }
        return joinResult;
    }

    /**
     * Dials the instance URI; address serves only as the number stored on the new handler and in
     * the log.
     */
    @Override
    public CallResult recall(String address, String instance, boolean isVideoCall) {
        CallResult dialResult = new CallResult();
        String number = address == null ? "" : address;

        Response<Integer> response = Call.makeCallByUri(instance, isVideoCall ? 1 : 0);

        YLog.i(TAG, "recall cid " + response.getData() + " ,number " +
                number + ",video " + isVideoCall + ",protocol sip,[result] " + response.getBizCode());
        if (response.getBizCode() == 900200 && response.getData() != null) {
            insertNewCall(response.getData(), number, PhoneHandler.EstablishWay.DIAL_URI, isVideoCall, true);
            dialResult.setSuccess(true);
            dialResult.setCallId(response.getData());
        } else {
            dialResult.setSuccess(false);
            dialResult.setBizCode(response.getBizCode());
            dialResult.setMsg(response.getMessage());
        }
        return dialResult;
    }

    /**
     * Registers the call as INCOMING with no number and with video and audio both on, whatever
     * data contains.
     */
    @Override
    public CallResult makeApnsCall(String data) {
        CallResult callResult = new CallResult();

        Response<Integer> response = Call.makeApnsCall(data);
        YLogHelper.logI(TAG, "makeApnsCall", "id " + response.getData() + ",bizcode " + response.getBizCode() + ",msg " + response.getMessage());
        if (response.getBizCode() == 900200 && response.getData() != null) {
            insertNewCall(response.getData(), "", PhoneHandler.EstablishWay.INCOMING, true, true);
            callResult.setSuccess(true);
            callResult.setCallId(response.getData());
        } else {
            callResult.setSuccess(false);
            callResult.setBizCode(response.getBizCode());
            callResult.setMsg(response.getMessage());
        }
        return callResult;
    }

    /**
     * Copies the call id, appearance URI and both tags from params into the Call request. On
     * success, params.getNumber becomes the handler's number.
     */
    @Override
    public CallResult makeCallFlip(CallFlipInfo.Params params, boolean isVideoCall) {
        CallResult flipResult = new CallResult();

        // send flip action to sdk
        AccountCallInfoParams accountCallInfoParams = new AccountCallInfoParams();
        accountCallInfoParams.setCallId(params.getCallId());
        accountCallInfoParams.setAppearanceUri(params.getAppearanceUri());
        accountCallInfoParams.setLocalTag(params.getLocalTag());
        accountCallInfoParams.setRemoteTag(params.getRemoteTag());

        Response<Integer> response = Call.makeCallFlip(accountCallInfoParams, isVideoCall ? 1 : 0);

        YLog.i(TAG, "makeCallFlip cid " + response.getData() + " ,video? " + isVideoCall);
        if (response.getBizCode() == 900200 && response.getData() != null) {
            insertNewCall(response.getData(), params.getNumber(), PhoneHandler.EstablishWay.DIAL_URI, isVideoCall, true);
            flipResult.setSuccess(true);
            flipResult.setCallId(response.getData());
        } else {
            flipResult.setSuccess(false);
            flipResult.setBizCode(response.getBizCode());
            flipResult.setMsg(response.getMessage());
        }
        return flipResult;
    }

    /**
     * Creates a handler only for a cid not yet mapped, so a duplicate cid from a later event is
     * ignored and the first handler's settings remain. It never changes the current handler. The
     * entry is keyed by getCid read after initialize.
     */
    private synchronized void insertNewCall(int cid, String number, PhoneHandler.EstablishWay type,
                                            boolean isVideoCall, boolean isOpenAudio) {
        if (!mCallMap.containsKey(cid)) {
            IPhoneHandler handler = new PhoneHandler(cid, type, mMsgDispatcher);
            handler.initialize(number, isVideoCall, isOpenAudio);
            mCallMap.put(handler.getCid(), handler);
            YLogHelper.logISet(TAG, "insertNewCall", handler.getCid());
        }
    }

    /**
     * For an unknown cid, registers a DIAL_URI handler with an empty number, makes it current if
     * it is the only call, and posts onRingback. For a known cid, onRingback is posted again only
     * when isTryDial is true. Example: a call started by dial() is already mapped, so a ringback
     * without meta posts nothing here, while a tryDial call with meta "true" posts onRingback.
     */
    public synchronized void syncRingback(int cid, boolean isVideoCall, boolean isOpenAudio, boolean isTryDial) {
        if (!mCallMap.containsKey(cid)) {
            IPhoneHandler handler = new PhoneHandler(cid, PhoneHandler.EstablishWay.DIAL_URI, mMsgDispatcher);
            handler.initialize("", isVideoCall, isOpenAudio);
            mCallMap.put(handler.getCid(), handler);
            YLogHelper.logISet(TAG, "insertNewCall", handler.getCid());

            // A size of 1 means the new call is the only one, so the first call becomes current
            // automatically; later calls leave the current one in place.
            if (mCallMap.size() == 1) {
                onActiveCallChanged(handler);
            }
            mMsgDispatcher.postCallEvent(listener -> listener.onRingback(cid));
        } else if (isTryDial) {
            mMsgDispatcher.postCallEvent(listener -> listener.onRingback(cid));
        }
    }

    /**
     * Registers an INCOMING handler for a new cid and makes it current if it is the only call.
     * onRing is posted every time, including repeated events for a cid that is already mapped.
     */
    public synchronized void incoming(int cid, boolean videoCall, boolean isOpenAudio) {
        if (!mCallMap.containsKey(cid)) {
            // insertNewCall also synchronizes on this, so the nested call re-enters the lock
            // already held.
            insertNewCall(cid, "", PhoneHandler.EstablishWay.INCOMING, videoCall, isOpenAudio);
            if (mCallMap.size() == 1) {
                setActiveCall(cid);
            }
        }
        mMsgDispatcher.postCallEvent(listener -> listener.onRing(cid));
    }

    /**
     * Returns the upgrade request's bizCode and message as a BizCodeModel; the call map is not
     * changed here.
     */
    @Override
    public BizCodeModel transferToMeeting(int cid, int subject) {
        Response<Void> response = MeetingUpgrade.setUpgradedMeeting(cid, subject);
        BizCodeModel model = BizCodeModel.create(response.getBizCode(), response.getMessage());
        YLogHelper.logISet(TAG, "transferToMeeting", model);
        return model;
    }

    /**
     * Busy means at least one mapped handler reports isInit; an empty map gives false.
     */
    @Override
    public boolean isBusy() {

        for (Map.Entry<Integer, IPhoneHandler> entry : mCallMap.entrySet()) {
            if (entry != null && entry.getValue() != null
                    && entry.getValue() != null
                    && entry.getValue() != null) {
                if (entry.getValue().isInit()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An unknown cid yields a new EmptyPhoneHandler instead of null, so callers can call methods
     * on the result directly. That empty handler is not stored in the map.
     */
    @Override
    public IPhoneHandler getHandler(int cid) {
        final String tag = "getHandler";
        if (checkCallExist(cid, tag)) {
            return mCallMap.get(cid);
        }
        return new EmptyPhoneHandler();
    }

    @Override
    public IPhoneHandler getActiveCall() {
        return mCurrentHandler;
    }

    /**
     * Only a mapped cid can become current; otherwise it logs the cid and returns false, leaving
     * the current handler unchanged.
     */
    @Override
    public boolean setActiveCall(int cid) {
        IPhoneHandler call = mCallMap.get(cid);
        if (call == null) {
            YLogHelper.logESet(TAG, "setActiveCall", String.valueOf(cid));
            return false;
        }
        onActiveCallChanged(call);
        return true;
    }

    /**
     * Applies to the current call only; with no calls, the empty handler receives it.
     */
    @Override
    public void enableSharePortraitMode(boolean enable) {
        mCurrentHandler.enableSharePortraitMode(enable);
    }

    @Override
    public void enableVideoPortraitMode(boolean enable) {
        mCurrentHandler.enableVideoPortraitMode(enable);
    }

    // private

    private boolean checkCallExist(int cid, String method) {
        if (mCallMap.containsKey(cid)) {
            return true;
        }
        return false;
    }

    /**
     * Uninitializes the handler if one is present and removes the cid in either case. When the map
     * becomes empty, the current handler resets to mEmptyHandler and PhoneSdkService's cache is
     * cleared; otherwise the remaining ids are logged.
     */
    private void releaseHandlerGroup(int cid, String source) {
        IPhoneHandler handler = mCallMap.get(cid);
        if (handler != null) {
            handler.unInitialize();
        } else {
            YLogHelper.logE(TAG, "releaseHandlerGroup", "handlerGroup is null!");
        }

        // remove from map
        mCallMap.remove(cid);

        if (mCallMap.size() == 0) {
            mCurrentHandler = mEmptyHandler;
            YLogHelper.logI(TAG, source, "All call released, ActiveHandlerGroup is EmptyHandler! cid: " + mCurrentHandler.getCid());
            PhoneSdkService.getInstance().clearCache();
        } else {
            // Example: remaining ids 3 and 5 are logged as "(3 5 )".
            StringBuilder builder = new StringBuilder("(");
            for (Integer integer : mCallMap.keySet()) {
                builder.append(integer).append(" ");
            }
            builder.append(")");
            YLog.e(TAG, "[" + source + "] remain calls: " + builder.toString());
        }
    }

    /**
     * preProjection -> talkingBox
     *
     * @param cid      old preProjection ID
     * @param talkBoxId new Projection ID
     */
    public void onProjectionToMeeting(int cid, int talkBoxId) {
        // Builds the talking-box handler under talkBoxId with no number, video off and audio on.
        // It registers and focuses that handler through onActiveCallChanged before the old cid
        // entry is dropped, so the current call switches before the old entry disappears.
        IPhoneHandler handler = new PhoneHandler(talkBoxId, PhoneHandler.EstablishWay.PROJECTION_TO_MEETING, mMsgDispatcher);
        handler.initialize("", false, true);

        // swap project id
        // update sdk cid after initialize
        handler.updateCid(talkBoxId);

        // focus
        onActiveCallChanged(handler);

        YLog.i(TAG, "remove preProjection talkId");
        // remove old handler
        mCallMap.remove(cid);

        mCurrentHandler = handler;
    }

    /**
     * Releases the handler without the listener notification that the dispatcher's onFinish sends
     * through super.
     */
    @Override
    public void releaseCallById(int cid) {
        releaseHandlerGroup(cid, "releaseCallById");
    }

    @Override
    public void releaseAllCall() {
        // ConcurrentHashMap's iterator is weakly consistent, so removals inside
        // releaseHandlerGroup during this loop do not throw ConcurrentModificationException. Once
        // the last entry goes, that release resets the current handler and clears the SDK cache.
        for (Map.Entry<Integer, IPhoneHandler> entry : mCallMap.entrySet()) {
            if (entry != null && entry.getKey() != null) {
                releaseHandlerGroup(entry.getKey(), "releaseAllCall");
            }
        }
    }

    /**
     * Returns an empty string when the share response or its data is null. The bizCode is only
     * logged, so any non-null data is returned.
     */
    @Override
    public String getProjectionKey() {
        final String logId = YLogHelper.logIGet(TAG, "getProjectionKey");
        Response<String> response = Share.getShareKey();
        if (response == null || response.getData() == null) {
            YLogHelper.logException(TAG, logId, response == null ? "response == null" : "response.getData == null");
            return "";
        }
        YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), logId, "", response.getData());
        return response.getData();
    }

    @Override
    public void setCallEnable(boolean enable) {
        YLogHelper.logISet(TAG, "setCallEnable", String.valueOf(enable));
        Call.setCallEnable(enable);
    }

    /**
     * Returns false when the request fails or has no data, so false can mean disabled or unknown.
     */
    @Override
    public Boolean getCallEnable() {
        String logId = YLogHelper.logIGet(TAG, "getCallEnable");
        Response<Boolean> response = Call.getCallEnable();
        if (!response.isSuccess() || response.getData() == null) {
            YLogHelper.logException(TAG, logId, "response.getData == null or getcallenable failure code " + response.getBizCode());
            return false;
        }
        YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), logId, "", response.getData());
        return response.getData();
    }

    /**
     * Same fallback as getCallEnable, without logging: false on failure or missing data.
     */
    @Override
    public boolean isPhoneVideoEnable() {
        Response<Boolean> response = Call.getVideoCallEnable();
        if (!response.isSuccess() || response.getData() == null) {
            return false;
        }

        return response.getData();
    }

    @Override
    public void setPhoneVideoEnable(boolean enable) {
        Call.setVideoCallEnable(enable);
    }

    @Override
    public void closeLayoutSync(boolean isOpenCamera) {
        if (isOpenCamera) {
            Collection<IPhoneHandler> phoneHandlerList = mCallMap.values();
            for (IPhoneHandler handler : phoneHandlerList) {
            }
        }
    }

    /**
     * Layout calls go to the layout handler of whichever call is current when the method runs. A
     * listener added now stays with that handler; this class does not move it when the active call
     * changes.
     */
    @Override
    public void addLayoutListener(ILayoutListener listener) {
        layoutService().addLayoutListener(listener);
    }

    @Override
    public void removeLayoutListener(ILayoutListener listener) {
        layoutService().removeLayoutListener(listener);
    }

    @Override
    public void requestSetLayoutWrapper(Layout request) {
        layoutService().requestSetLayoutWrapper(request);
    }

    @Override
    public void requestSetHideThumbnail(boolean hide) {
        layoutService().requestSetHideThumbnail(hide);
    }

    @Override
    public void requestGetLayoutWrapper(CallBack<Layout, BizCodeModel> callBack) {
        layoutService().requestGetLayoutWrapper(callBack);
    }

    @Override
    public void requestGetHideThumbnailInfo(CallBack<Boolean, BizCodeModel> callBack) {
        layoutService().requestGetHideThumbnailInfo(callBack);
    }

    @Override
    public void notifyUpdateLayoutWrapperRequest(Layout layout) {
        layoutService().notifyUpdateLayoutWrapperRequest(layout);
    }

    @Override
    public void notifyUpdateHideThumbnailRequest(boolean hide) {
        layoutService().notifyUpdateHideThumbnailRequest(hide);
    }

    @Override
    public void updateCurrentLayoutWrapper(Layout layout) {
        layoutService().updateCurrentLayoutWrapper(layout);
    }

    @Override
    public void updateCurrentHideThumbnail(boolean hide) {
        layoutService().updateCurrentHideThumbnail(hide);
    }

    /**
     * Resolved on each call rather than cached, so it follows mCurrentHandler, including the empty
     * handler after all calls are released.
     */
    private ILayoutHandler layoutService() {
        return mCurrentHandler.getCurrentLayoutHandler();
    }


    /**
     * 会议升级时挂断其他通话
     */
    private void hangupOtherCallWhenBeUpgradeToMeeting(int cid) {
        // Hangs up every mapped call whose key differs from cid. The Integer key is unboxed for
        // the comparison, so values rather than references are compared. The map itself is not
        // modified in this loop.
        for (Map.Entry<Integer, IPhoneHandler> entry : mCallMap.entrySet()) {
            if (entry != null && entry.getValue() != null
                    && entry.getValue() != null
                    && entry.getValue() != null) {
                if (entry.getKey() == cid) {
                    continue;
                }
                YLog.i(TAG, "Hangup When be upgrade to meeting hangup id= " + entry.getKey());
                entry.getValue().hangup();
            }
        }
    }

    /**
     * 通话状态监听
     */
    private IncomingObserverWrapper mIncomingObserverWrapper = new IncomingObserverWrapper() {

        // A failed lookup or null CallInfo gives a null meta, which counts as not try-dial;
        // Boolean.parseBoolean is true only for "true", ignoring case. Try-dial calls are skipped
        // here. The rest sync with isTryDial false, using the call's video and audio support when
        // info is available, and video off, audio on otherwise.
        @Override
        public void onConnecting(int cid) {
            YLog.i(TAG, "[onConnecting] cid : " + cid);
            Response<CallInfo> response = Call.getCallInfo(cid);
            CallInfo callInfo = response.getData();
            String meta = callInfo == null ? null : callInfo.getMeta();
            boolean isTryDial = false;
            if (!TextUtils.isEmpty(meta)) {
                isTryDial = Boolean.parseBoolean(meta);
            }
            if (!isTryDial) {
                if (response.isSuccess() && response.getData() != null) {
                    YLog.d(TAG, "[onRingback] cid : " + cid + ", isTryDial:" + isTryDial + ", meta:" + meta);
                    syncRingback(cid, callInfo.getSupportVideo(), callInfo.getSupportAudio(), isTryDial);
                } else {
                    syncRingback(cid, false, true, isTryDial);
                }
            }
        }

        // Same meta parsing as onConnecting, but try-dial calls are forwarded with the flag set so
        // syncRingback posts onRingback for them. Without call info it falls back to no video,
        // audio on, not try-dial.
        @Override
        public void onRingback(int cid) {
            YLog.d(TAG, "[onRingback] cid : " + cid);
            Response<CallInfo> response = Call.getCallInfo(cid);
            if (response.isSuccess() && response.getData() != null) {
                CallInfo callInfo = response.getData();
                String meta = callInfo.getMeta();
                boolean isTryDial = false;
                if (!TextUtils.isEmpty(meta)) {
                    isTryDial = Boolean.parseBoolean(meta);
                }
                YLog.d(TAG, "[onRingback] cid : " + cid + ", isTryDial:" + isTryDial + ", meta:" + meta);
                syncRingback(cid, callInfo.getSupportVideo(), callInfo.getSupportAudio(), isTryDial);
            } else {
                syncRingback(cid, false, true, false);
            }
        }

        // Handled exactly like onRingback, so both ringback variants reach listeners as
        // onRingback.
        @Override
        public void onRingBack183(int cid) {
            YLog.d(TAG, "[onRingBack183] cid : " + cid);
            Response<CallInfo> response = Call.getCallInfo(cid);
            if (response.isSuccess() && response.getData() != null) {
                CallInfo callInfo = response.getData();
                String meta = callInfo.getMeta();
                boolean isTryDial = false;
                if (!TextUtils.isEmpty(meta)) {
                    isTryDial = Boolean.parseBoolean(meta);
                }
                YLog.d(TAG, "[onRingBack183] cid : " + cid + ", isTryDial:" + isTryDial + ", meta:" + meta);
                syncRingback(cid, callInfo.getSupportVideo(), callInfo.getSupportAudio(), isTryDial);
            } else {
                syncRingback(cid, false, true, false);
            }
        }

        // When the dial router service exists and reports state 1, the invite is dropped without
        // registering a handler or posting onRing. Otherwise incoming runs with audio always on,
        // and video comes from call info, or false when that is unavailable.
        @Override
        public void onRing(int cid) {
            YLog.d(TAG, "[onRing] cid : " + cid);

            IDialServiceARouter dialService = (IDialServiceARouter) ModuleManager.getService("/dialservice/router");
            if (dialService != null) {
                // 1: local dialing in progress
                if (dialService.getDialUIState() == 1) {
                    YLog.d(TAG, "[onRing] cid : " + cid + ", but dialUIState is dialing. refuse P2P invite.");
                    return;
                }
            }

            Response<CallInfo> response = Call.getCallInfo(cid);
            if (response.isSuccess() && response.getData() != null) {
                CallInfo callInfo = response.getData();
                incoming(cid, callInfo.getSupportVideo(), true);
            } else {
                incoming(cid, false, true);
            }
        }

        // Only tracked calls are finished; the dispatcher's onFinish notifies listeners and then
        // releases the handler.
        @Override
        public void onFinished(int cid, BizCodeModel code) {
            if (mCallMap.containsKey(cid)) {
                mMsgDispatcher.onFinish(cid, code);
            }
        }

        @Override
        public void onPreRing(int cid) {
        }
    };

    /**
     * 会议升级的回调
     */
    private MeetingUpgradeObserverWrapper mMeetingUpgradeObserverWrapper = new MeetingUpgradeObserverWrapper() {
        // 会议升级的回调
        @Override
        public void onUpgradeMeeting(int callCid, String meetingId, String key) {
            // Other calls are hung up before listeners hear about the upgrade.
            hangupOtherCallWhenBeUpgradeToMeeting(callCid);
            // 抛出本地通知
            mMsgDispatcher.postMeetingUpgrade(listener -> listener.onUpgradeMeeting(callCid, meetingId, key));
        }

        //会议升级结束的回调
        @Override
        public void onUpgradeFinished(int callCid, int talkingBoxCid, BizCodeModel code) {
            // Forwarded to meeting-upgrade listeners unchanged; no map entry is touched here.
            mMsgDispatcher.postMeetingUpgrade(listener -> listener.onUpgradeFinished(callCid, talkingBoxCid, code));
        }
    };

    /**
     * Forwards the command to call listeners only; no handler is created for callId here.
     */
    private CallEventWrapper mCallEventWrapper = new CallEventWrapper() {
        @Override
        public void onCommandMakeCall(String session, int callId) {
            mMsgDispatcher.postCallEvent(listener -> listener.onCommandMakeCall(session, callId));
        }
    };

    /**
     * The observer wrappers use this field only inside their callback methods, not while they are
     * constructed. Its overrides keep mCallMap in step with lifecycle events before or after
     * forwarding them to listeners.
     */
    private final CallMessageDispatcher mMsgDispatcher = new CallMessageDispatcher() {
        @Override
        public void onFinish(int cid, BizCodeModel code) {
            // Listeners are notified through super first and the handler is released afterwards,
            // so getHandler still finds the call while they handle the finish.
            YLog.i(TAG, "onFinish cid " + cid + " code " + code);
            super.onFinish(cid, code);
            releaseHandlerGroup(cid, "onFinish");
        }

        // Moves the handler to newCid and updates its cid before listeners are told, so lookups by
        // the new id work in their callbacks. Example: preCid 4 and newCid 9 leave key 9 mapped to
        // the same handler, now reporting cid 9, with key 4 gone. An unknown preCid only notifies
        // listeners.
        @Override
        public void onPhoneReplace(int preCid, int newCid) {
            IPhoneHandler handler = mCallMap.get(preCid);
            if (handler != null) {
                mCallMap.put(newCid, handler);
                handler.setCid(newCid);
            }
            mCallMap.remove(preCid);
            super.onPhoneReplace(preCid, newCid);
        }


        /**
         * preProjection -> talkingBox
         *
         * @param precid          old preProjection ID
         * @param newTalkingBoxId new Projection ID
         */
        @Override
        public void onProjectionToMeeting(int precid, int newTalkingBoxId) {
            // The map and the current handler switch to the talking box before listeners hear of
            // the projection.
            YLogHelper.logIEvent(TAG, "onProjectionToMeeting", precid + ",meetingTalkId:" + newTalkingBoxId);
            PhoneService.this.onProjectionToMeeting(precid, newTalkingBoxId);
            super.onProjectionToMeeting(precid, newTalkingBoxId);
        }

        @Override
        public void onPhoneShareSendStop(int cid) {
            super.onPhoneShareSendStop(cid);
        }

    };

}
