/*
 * Singleton that connects push messages to call setup: it stores the push token, binds or unbinds
 * it through the account service, and turns an incoming-call push Intent into a call. Each of
 * these needs native init. A call pushed before init is held in mPushData and replayed by
 * onInitFinish, which also registers the login listener and binds the token. After each successful
 * login the token is bound again. State 1 means no call is pending, and clear() resets mPushData
 * to that state.
 */
package com.lanvilio.mobile.phone.p2p.push;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.NativeInitListener;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.model.CredentialModel;

public class TalkingPushHelp implements NativeInitListener {

  private static final String TAG = "TalkingPushHelp";

  private static TalkingPushHelp mInstance;

  /**
   * Empty until saveTokenInfo runs; bindTalkPush refuses to bind while it is empty.
   */
  private String token = "";
  private String version = "";
  private String platform = "";
  private boolean isDebug = true;

  private final PushNotificationData mPushData;

  /**
   * Registering for native init lets a call pushed before init be replayed in onInitFinish. The
   * login listener is attached once native init is done, either here or in onInitFinish.
   */
  private TalkingPushHelp() {
    NativeInit.registerListener(this);
    mPushData = new PushNotificationData();
    //登录监听,登录绑定推送信息
    if (NativeInit.isInited()) {
      registerLoginListener();
    }
  }

  /**
   * Looks up the account service by route on each call; if no service is found, the listener is
   * not added.
   */
  private synchronized void registerLoginListener() {
    IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
    if (service != null) {
      service.addLoginListener(mLoginListener);
    }
  }

  public static synchronized TalkingPushHelp getInstance() {
    if (mInstance == null) {
      mInstance = new TalkingPushHelp();
    }
    return mInstance;
  }

  public void onNotificationClick(String payload) {
    YLogHelper.logI(TAG, "onNotificationClick", payload);
  }

  public void onMessageReceiver(String payload) {
    YLogHelper.logI(TAG, "onMessageReceiver", payload);
  }

  /**
   * Only stores the values; nothing is bound until bindTalkPush runs, whether from a caller, from
   * onInitFinish or after a login success.
   */
  public void saveTokenInfo(String token, String version, String platform, boolean isDebug) {
    this.token = token;
    this.version = version;
    this.platform = platform;
    this.isDebug = isDebug;
  }


  /**
   * 推送绑定
   */
  public void bindTalkPush() {
    if (TextUtils.isEmpty(token)) {
      YLog.e(TAG, "bindTalkPush error token is null!");
      return;
    }
    // Returns quietly before init; onInitFinish calls this method again later.
    if (!NativeInit.isInited()) {
      return;
    }
    //订阅
    IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
    if (service != null) {
      service.pushBind(token, platform);
    }
  }


  public void unBindTalkPush() {
    if (NativeInit.isInited()) {
      //取消订阅
      IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
      if (service != null) {
        service.pushUnbind(token, platform);
      }
    } else {
      YLog.e(TAG, "bindTalkPush NativeInit false");
    }
  }

  public void handlePushIntent(Intent intent) {
    PushUriHelper uriHelper = new PushUriHelper(intent);
    // Only INCOMING is handled; meeting invites and invalid pushes fall to the default case and do
    // nothing.
    switch (uriHelper.getPushType()) {
      case INCOMING:
        // An absent state parameter gives -1 from getState, which is not 1, so the call is still
        // processed.
        handleIncomingCall(uriHelper.getCallId(), uriHelper.getState());
        break;
      default:
        break;
    }
  }

  /**
   * 来电处理  //根据推送的来电信息进行处理
   */
  public void handleIncomingCall(String callId, int state) {
    YLogHelper.logI(TAG, "handleIncomingCall", "callId " + callId + ",state " + state);
    // State 1 cancels: any held call is discarded, and the method returns before the incoming
    // notification is removed.
    if (state == 1) {
      YLogHelper.logI(TAG, "handleIncomingCall", "return when state == 1");
      mPushData.clear();
      return;
    }
    TalkNotifyManager.getInstance().removeIncomingNotification();
    mPushData.setCallId(callId);
    mPushData.setState(state);
    YLogHelper.logI(TAG, "handleIncomingCall", mPushData);
    // Before init, or with an empty or null call id, the data stays in mPushData for onInitFinish;
    // after makeApnsCall it is cleared, so the replay does not place the call a second time.
    if (NativeInit.isInited() && !TextUtils.isEmpty(mPushData.getCallId())) {
      PhoneServiceManager.getPhoneService().makeApnsCall(mPushData.getCallId());
      mPushData.clear();
    }
  }

  @Override
  public void onInitFinish() {
    registerLoginListener();
    bindTalkPush();
    // Replays any held push; when nothing is held, the state is 1 and handleIncomingCall only
    // clears and returns.
    handleIncomingCall(mPushData.getCallId(), mPushData.getState());
  }

  @Override
  public void onNativeError(int error) {

  }

  /**
   * Holds one pending push; in this class only callId and state are ever set.
   */
  public static class PushNotificationData {
    private String callId;
    private int state;
    private String gruu;

    private CredentialModel credentialModel;

    //会议邀请相关参数
    private String invitetransid;

    /**
     * Starts in the no-call state 1; invitetransid stays null until clear() sets it to "".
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

  /**
   * 登录监听回调
   */
  private final AccountLoginListener mLoginListener = new AccountLoginListener() {
    // Binds the token again after every successful login.
    @Override
    public void onLoginSuccess() {
      bindTalkPush();
    }
  };

}
