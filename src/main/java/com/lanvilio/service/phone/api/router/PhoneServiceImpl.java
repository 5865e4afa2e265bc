/*
 * Exposes the phone module to other modules through a router path. Queries and commands are
 * forwarded to the PhoneUIController singleton, to the phone service's per-call handlers and to
 * two call-history services fetched from PhoneServiceManager. Being in a call is judged by one
 * rule in both isInPhone and minimize: the UI state must be outgoing, incoming or established.
 * Answering builds a PhoneIntent with media and permission flags, passes it to the controller's
 * prepared step, and only then tells the call's handler to answer. Dialling through the system
 * dialer depends on the call-phone permission being granted.
 */
package com.lanvilio.service.phone.api.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.service.phone.PhoneIntent;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.api.ICallLogService;
import com.lanvilio.service.phone.api.IPhoneHistoryService;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.ylphone.bean.PhoneSession;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.ICallLogListener;
import com.lanvilio.ylservice.listener.IPhoneHistoryListener;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.List;

/**
 * Registered under this route path, so callers obtain the instance through the router instead of
 * constructing it.
 */
@Route(path = "/servicephone/service")
public class PhoneServiceImpl implements IPhoneServiceRouter {
    public static final String TAG = "PhoneService";
    /**
     * Captured once when the router builds the instance; the two history services below are
     * likewise fetched once and kept for the instance's lifetime.
     */
    private final PhoneUIController mController = PhoneUIController.getInstance();
    /**
     * Backs the unread-count, reset and clear methods; the listener methods further down call the
     * same manager getter again instead of using this field.
     */
    private final IPhoneHistoryService mApi = PhoneServiceManager.getCallogService();
    private final ICallLogService mApi2 = PhoneServiceManager.getCalLogService2();

    /**
     * Left empty because every dependency is taken in the field initializers when the instance is
     * created.
     */
    @Override
    public void init(Context context) {
    }

    //region ------------------ 查询 ------------------------

    @Override
    public PhoneUiState getPhoneUiState() {
        return mController.getPhoneUiState();
    }

    @Override
    public boolean isInPhone() {
        // Only the three live states count as being in a call; any other value falls through to
        // false.
        PhoneUiState state = mController.getPhoneUiState();
        switch (state) {
            case PHONE_OUTGOING:
            case PHONE_INCOMING:
            case PHONE_ESTABLISH:
                return true;
            default:
                return false;
        }
    }

    @Override
    public PhoneSession getActivePhoneSession() {
        return mController.getActivePhoneSession();
    }

    @Override
    public List<Integer> getAvailableIncomingEvent() {
        return mController.getAvailableIncomingEvent();
    }

    /**
     * @return session  may be null
     */
    @Override
    public PhoneSession getPhoneSession(int cid) {
        return mController.getPhoneSession(cid);
    }

    @Override
    public void isActivePhoneMute(CallBack<Boolean, BizCodeModel> back) {
        // The mute flag comes back asynchronously through the callback; getActiveHandler() is used
        // without a null check, so an active call must exist.
        mController.getActiveHandler().isMute(back);
    }

    //endregion ----------------------------------------------

    //region ------------------ 操作 ------------------------


    @Override
    public void hangupAll() {
        mController.hangupAll();
    }


    @Override
    public void startLocalCall(Activity activity, String url) {
        // With CALL_PHONE granted the number is dialled at once with ACTION_CALL; the url is
        // prefixed with "tel:", so "1001" becomes the URI tel:1001.
        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CALL_PHONE.permission)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
            activity.startActivity(intent);
        } else {
            // Without the permission, only a YlCompatActivity can request it; any other activity
            // just shows the permission's explanation as a toast, and no call is placed either
            // way.
            if (activity instanceof YlCompatActivity) {
                ((YlCompatActivity)activity).getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.CALL_PHONE);
            } else {
                ToastUtil.toast(activity, PermissionHelper.PermissionModelFactory.CALL_PHONE.explain);
            }
        }
    }

    //endregion ----------------------------------------------

    @Override
    public Boolean getPhoneEnable() {
        return PhoneServiceManager.getPhoneService().getCallEnable();
    }


    @Override
    public void notifyUnreadCountChange() {
        mApi.notifyUnreadCountChange();
    }

    @Override
    public void clearCurAccountPhoneHistory() {
        mApi.clearCurAccountPhoneHistory();
    }

    @Override
    public void resetCallRecordUnread(BizCodeCallback<Void> callback) {
        mApi.resetCallRecordUnread(callback);
    }

    @Override
    public void getCallRecordUnread(BizCodeCallback<Integer> callback) {
        mApi.getCallRecordUnread(callback);
    }

    @Override
    public void addPhoneHistoryListener(IPhoneHistoryListener l) {
        // Fetches the history service from the manager on every call rather than reusing mApi.
        PhoneServiceManager.getCallogService().addListener(l);
    }

    @Override
    public void addPhoneHistoryListener2(ICallLogListener l) {
        // Listeners of the second call-log service are kept separately from those added through
        // addPhoneHistoryListener.
        PhoneServiceManager.getCalLogService2().addListener(l);
    }

    @Override
    public void removePhoneHistoryListener(IPhoneHistoryListener l) {
        PhoneServiceManager.getCallogService().removeListener(l);
    }

    @Override
    public void removePhoneHistoryListener2(ICallLogListener l) {
        PhoneServiceManager.getCalLogService2().removeListener(l);
    }

    @Override
    public boolean isMinimize() {
        return PhoneUIController.getInstance().isMinimize();
    }

    @Override
    public boolean minimize(boolean minimize) {
        // Uses the same live-state rule as isInPhone: minimizing is attempted only during an
        // outgoing, incoming or established call, and otherwise false is returned without touching
        // the controller.
        PhoneUiState state = PhoneUIController.getInstance().getPhoneUiState();
        switch (state) {
            case PHONE_OUTGOING:
            case PHONE_INCOMING:
            case PHONE_ESTABLISH:
                return PhoneUIController.getInstance().minimize(minimize);
            default:
                return false;
        }
    }

    @Override
    public void hangup(int callId) {
        // getHandler(callId) is used without a null check, so callId must belong to a call the
        // phone service knows.
        PhoneServiceManager.getPhoneService().getHandler(callId).hangup();
    }

    @Override
    public void answer(int callId) {
        // The session is read first only to decide whether answering should open the camera; a
        // null session means the camera stays off.
        CallSession pendingSession = PhoneServiceManager.getPhoneService().getHandler(callId).getSession();
        PhoneIntent intent = new PhoneIntent();
        intent.setCallType(18);
        // Ties the intent to the call being answered; the microphone is always requested, while
        // the camera follows the session's video flag.
        intent.setIncomingId(callId);
        intent.setOpenMic(true);
        intent.setOpenCamera(pendingSession != null && pendingSession.isEnableVideo());
        // The availability flags record the current permission grants independently of the open
        // flags, so open-camera can be true while camera-available is false.
        boolean isCameraAvailable = PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA);
        intent.setCameraAvailable(isCameraAvailable);
        boolean isMicAvailable = PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO);
        intent.setMicAvailable(isMicAvailable);

        // The controller receives the intent before answer(true) is issued on the same call's
        // handler, so it already holds these settings when the call is answered.
        PhoneUIController.getInstance().prepared(intent);
        PhoneServiceManager.getPhoneService().getHandler(callId).answer(true);
    }

    @Override
    public void addPhoneStateEventListener(IPhoneStateEventListener listener) {
        mController.addPhoneStateEventListener(listener);
    }

    @Override
    public void removePhoneStateEventListener(IPhoneStateEventListener listener) {
        mController.removePhoneStateEventListener(listener);
    }

    @Override
    public void resumeIncoming() {
        PhoneUIController.getInstance().resumeIncoming();
    }

}
