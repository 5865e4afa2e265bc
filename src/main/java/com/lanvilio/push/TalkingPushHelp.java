/*
 * Turns push intents into meeting joins. handlePushIntent parses the intent with PushUriHelper
 * and, for meeting invites, caches the credential and invite transaction id in a
 * PushNotificationData. The join through CallEntrance happens at once if native init is done and
 * the account is logged in. Otherwise the cache waits for a login-success callback, which calls
 * handleMeetingInvite again with no new data. The login listener is registered in the constructor
 * when native init has already finished, or from onInitFinish otherwise.
 */
package com.lanvilio.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.NativeInitListener;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ylservice.model.CredentialModel;

public class TalkingPushHelp implements NativeInitListener {
    private static final String TAG = "TalkingPushHelp";
    private static TalkingPushHelp mInstance;

    private String token = "";
    private String version = "";
    private String platform = "";
    private boolean isDebug = true;

    /**
     * 推送缓存数据
     */
    private PushNotificationData mPushData;

    public static synchronized TalkingPushHelp getInstance() {
        if (mInstance == null) {
            mInstance = new TalkingPushHelp();
        }
        return mInstance;
    }

    /**
     * Field initializers, including mLoginListener, run before this body, so the listener passed
     * in here is not null even though it is declared further down.
     */
    private TalkingPushHelp() {
        NativeInit.registerListener(this);
        mPushData = new PushNotificationData();
        // Registers the login listener now when init has already finished; otherwise onInitFinish
        // does it once init completes.
        if (NativeInit.isInited()) {
            IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
            if (service != null) {
                service.addLoginListener(mLoginListener);
            }
        }
    }

    public void onMessageReceiver(String message) {
        YLogHelper.logI(TAG, "onMessageReceiver", message);
    }


    /**
     * Only MEETING_INVITE triggers any work; INVALID and INCOMING URIs are ignored.
     */
    public void handlePushIntent(Intent intent) {
        PushUriHelper pushUriHelper = new PushUriHelper(intent);
        PushUriHelper.PushType pushType = pushUriHelper.getPushType();
        switch (pushType) {
            case MEETING_INVITE:
                handleMeetingInvite(AppWrapper.getApp(), pushUriHelper);
                break;
            case INVALID:
                break;
        }
    }

    public void handleMeetingInvite(Context context, PushUriHelper pushUriHelper) {
        YLogHelper.logI(TAG, "handleMeetingInvite", mPushData);
        // A non-null helper overwrites any cached invite with the new meeting number, location,
        // credential and transaction id. Missing query parameters arrive as null, and failed
        // lookups arrive as "".
        if (pushUriHelper != null) {
            CredentialModel credentialModel = new CredentialModel();
            credentialModel.setMeetingNumber(pushUriHelper.getMeetingnum());
            credentialModel.setLocation(pushUriHelper.getLocation());
            credentialModel.setCredential(pushUriHelper.getCredential());
            mPushData.setCredentialModel(credentialModel);
            mPushData.setInvitetransid(pushUriHelper.getInvitetransid());
        }
        // 已登录时直接入会，否则等待登录成功回调再处理
        if (NativeInit.isInited()) {

            final IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
            // Without the account service, the cached invite is kept for a later call.
            if (service == null) {
                return;
            }
            // Joining clears the cache, so a later login-success callback finds credentialModel
            // null and joins nothing. For example, an invite received while logged out is cached,
            // and the first onLoginSuccess joins it and empties the cache.
            if ((mPushData.getCredentialModel() != null) && (service.isLogined())) {
                CallEntrance.joinMeeting(context, mPushData.getCredentialModel(), mPushData.getInvitetransid());
                mPushData.clear();
            }
        }
    }

    @Override
    public void onInitFinish() {
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (service != null) {
            service.addLoginListener(mLoginListener);
        }
    }

    @Override
    public void onNativeError(int errorCode) {

    }

    /**
     * Passes null so that handleMeetingInvite skips reading a URI and only retries the cached
     * invite.
     */
    private IAccountLoginListener mLoginListener = new AccountLoginListener() {
        @Override
        public void onLoginSuccess() {
            handleMeetingInvite(AppWrapper.getApp(), null);
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Cache for one pending invite. Within this class, only credentialModel and invitetransid are
     * ever set.
     */
    public static class PushNotificationData {
        private String callId;
        private int state;
        private String gruu;
        private CredentialModel credentialModel;
        private String invitetransid;

        /**
         * credentialModel and invitetransid start as null, while clear() sets invitetransid to "",
         * so that field differs between a fresh object and a cleared one.
         */
        public PushNotificationData() {
            callId = "";
            state = 1;
            gruu = "";
        }

        public void clear() {
            callId = "";
            state = 1;
            gruu = "";
            credentialModel = null;
            invitetransid = "";
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getGruu() {
            return gruu;
        }

        public void setGruu(String gruu) {
            this.gruu = gruu;
        }

        public CredentialModel getCredentialModel() {
            return credentialModel;
        }

        public void setCredentialModel(CredentialModel credentialModel) {
            this.credentialModel = credentialModel;
        }

        public String getInvitetransid() {
            return invitetransid;
        }

        public void setInvitetransid(String invitetransid) {
            this.invitetransid = invitetransid;
        }


        /**
         * Used by the log call in handleMeetingInvite to dump the cache.
         */
        @Override
        public String toString() {
            return "PushNotificationData{" +
                    "callId='" + callId + '\'' +
                    ", state=" + state +
                    ", gruu='" + gruu + '\'' +
                    ", credentialModel=" + credentialModel +
                    ", invitetransid='" + invitetransid + '\'' +
                    '}';
        }
    }


}
