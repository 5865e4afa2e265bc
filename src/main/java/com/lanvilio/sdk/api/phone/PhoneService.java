/*
 * Exposes the SDK phone API on top of internal phone, account, contact and routing services.
 * initialize attaches a call-event adapter and an account adapter, builds the UI controller and
 * starts the phone UI service. Events from both adapters go through postPhoneEvent, which replays
 * them on the UI handler for each registered listener. Dial, hang-up, hold, transfer, answer and
 * flip requests are passed to the routers or to the internal controller's active handler.
 * Call-flip data is copied field by field between the SDK and internal CallFlipInfo types.
 */
package com.lanvilio.sdk.api.phone;

import android.content.Context;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.mobile.phone.CallEntrance2;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.base.call.phone.IPhoneEventListener;
import com.lanvilio.sdk.base.call.phone.IPhoneService;
import com.lanvilio.sdk.entity.phone.CallFlipInfo;
import com.lanvilio.sdk.entity.phone.CallFlipInfoParam;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.ylservice.listener.AccountLoginListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneService
        implements IPhoneService {
    private static final String TAG = "PhoneService";

    /**
     * Stays null until initialize has run, and getPhoneController returns it as it is.
     */
    private IPhoneUIController mPhoneController;

    private final List<IPhoneEventListener> mIPhoneEventListeners =
            new CopyOnWriteArrayList<>();

    /**
     * Set to true only once the UI router is found. After a 408204 result it stays false, so a
     * later initialize call is not cut short.
     */
    private boolean isInit = false;

    /**
     * 通话监听实现回调
     */
    private final com.lanvilio.service.phone.listener.IPhoneEventListener mCallLsnr =
            new PhoneEventLsnrAdapter() {

                // Each callback captures its arguments and hands them to postPhoneEvent, so SDK
                // listeners run later on the UI thread rather than inside the internal callback.
                @Override
                public void onRing(final int callId) {
                    postPhoneEvent(listener -> listener.onPhoneRing(callId));
                }

                @Override
                public void onConnected(int callId) {
                    postPhoneEvent(listener -> listener.onPhoneConnected(callId));
                }

                /**
                 * 通话建立成功
                 */
                @Override
                public void onEstablish(final int callId) {
                    postPhoneEvent(listener -> listener.onPhoneEstablish(callId));
                }

                /**
                 * 通话完成 挂断
                 */
                @Override
                public void onFinish(int callId, final BizCodeModel bizCodeDic) {
                    // The internal callId is passed as the first argument of onPhoneFinish.
                    postPhoneEvent(listener -> listener.onPhoneFinish(callId, bizCodeDic));
                }

                @Override
                public void onPhoneHoldChange(int callId, boolean isHold) {
                    // The adapter's own handling runs first, then the change is forwarded with the
                    // same callId and hold flag.
                    super.onPhoneHoldChange(callId, isHold);
                    postPhoneEvent(listener -> listener.onPhoneHoldChange(callId, isHold));
                }
            };

    /**
     * Only the call-info change is forwarded; other login events keep the base class behaviour.
     */
    private AccountLoginListener mLoginListener =
            new AccountLoginListener() {
                @Override
                public void onPhoneAccountCallInfoChange() {
                    super.onPhoneAccountCallInfoChange();
                    postPhoneEvent(IPhoneEventListener::onPhoneAccountCallInfoChange);
                }
            };

    @Override
    public int initialize() {
        // A repeated call returns 900200 and registers nothing a second time.
        if (isInit) {
            return 900200;
        }

        // The listeners are attached before the router check, so they are already in place even
        // when 408204 is returned.
        PhoneServiceManager.getPhoneService().addCallListener(mCallLsnr);
        ServiceManager.getAccountService().addLoginListener(mLoginListener);

        mPhoneController = new PhoneUIController();
        IPhoneUIRouter phoneUIRouter = ServiceManager.getPhoneUiRouter();
        // The feedback flag is set and the UI service is started only when the router exists;
        // otherwise the controller is still built but isInit stays false.
        if (phoneUIRouter != null) {
            PhoneConfig.View.setShowFeedBack(true);

            phoneUIRouter.startPhoneService(AppWrapper.getApp());
            isInit = true;

            return 200;
        }
        return 408204;
    }

    @Override
    public void dial(final Context context, final String number, boolean enableVideo) {
        final IPhoneUIRouter phoneUIRouter = ServiceManager.getPhoneUiRouter();
        if (phoneUIRouter != null) {
            // Video is used only when both the caller and the setting allow it. For example,
            // enableVideo true with the setting off dials a voice call.
            boolean videoEnable = ServiceManager.getSettingServiceRouter().isPhoneVideoEnable();
            YLog.i(TAG, "dial number：" + number + ",enableVideo:" + enableVideo + ",isPhoneVideoEnable:" + videoEnable);

            phoneUIRouter.phoneDial(context, number, enableVideo && videoEnable);

        } else {
            YLog.e(TAG, "dial Error 408204");
        }
    }

    @Override
    public void hangup() {
        final IPhoneServiceRouter phoneServiceRouter = ServiceManager.getPhoneServiceRouter();
        if (phoneServiceRouter != null) {
            phoneServiceRouter.hangupAll();
        } else {
            YLog.e(TAG, "hangup Error 408204");
        }
    }

    @Override
    public void hold() {
        // Acts on whatever handler is active at this moment; no call state is checked first.
        com.lanvilio.service.phone.PhoneUIController.getInstance().getActiveHandler().hold();
    }

    @Override
    public void unHold() {
        com.lanvilio.service.phone.PhoneUIController.getInstance().getActiveHandler().unHold();
    }

    @Override
    public int setDndActivityTimeForMinute(int min) {
        // Accepts 1 to 1440 minutes. For example, 30 sets state 2 for 1800 seconds, while 0 or
        // 1441 returns 408204 without calling the contact service.
        if (min <= 0 || min > 24 * 60) {
            return 408204;
        }
        // The callback is empty, so 200 means the request was sent, not that it succeeded.
        ServiceManager.getContactService().setUserOnlineState(2, min * 60, new CallBack<Boolean, Void>() {
        });
        return 200;
    }

    @Override
    public int cancelCurrentDndActivity() {
        // Sets state 8 with a zero duration and returns 200 without waiting for the outcome.
        ServiceManager.getContactService().setUserOnlineState(8, 0, new CallBack<Boolean, Void>() {
        });
        return 200;
    }

    @Override
    public IPhoneUIController getPhoneController() {
        return mPhoneController;
    }

    @Override
    public void addPhoneEventListener(IPhoneEventListener l) {
        // Duplicates are skipped, so a listener gets each event once.
        if (!mIPhoneEventListeners.contains(l)) {
            mIPhoneEventListeners.add(l);
        }
    }

    @Override
    public void removePhoneEventListener(IPhoneEventListener l) {
        mIPhoneEventListeners.remove(l);
    }

    private void postPhoneEvent(final Function<IPhoneEventListener> function) {
        // Runs on the UI handler and skips null entries. Reading through the copy-on-write list
        // lets listeners be added or removed while events are being delivered.
        ThreadPool.getUIHandler().post(() -> {
            for (int i = 0; i < mIPhoneEventListeners.size(); i++) {
                IPhoneEventListener l = mIPhoneEventListeners.get(i);
                if (l != null) {
                    function.doSomething(l);
                }
            }
        });
    }

    /**
     * 话机转接
     *
     * @param targetNumber 转接目标
     */
    @Override
    public void setPhoneTransferNumber(final String targetNumber) {
        // A null or empty target is logged and ignored; nothing is sent to the active handler.
        if (TextUtils.isEmpty(targetNumber)) {
            YLog.e(TAG, "setTransferNumber Error targetNumber is Empty");
            return;
        }
        com.lanvilio.service.phone.PhoneUIController.getInstance().getActiveHandler().blindTransfer(targetNumber);
    }

    /**
     * 转移呼叫
     *
     * @param info 需要转移的呼叫
     */
    @Override
    public void makeCallFlip(CallFlipInfo info) {
        // The SDK object is copied into the internal type before CallEntrance2 performs the flip.
        com.lanvilio.ylservice.phone.CallFlipInfo callFlipInfo = new com.lanvilio.ylservice.phone.CallFlipInfo();
        convert(info, callFlipInfo);
        CallEntrance2.callFlip(callFlipInfo);
    }

    /**
     * Copies ten fields one by one; the nested params go through the matching convert overload.
     */
    private static void convert(CallFlipInfo src, com.lanvilio.ylservice.phone.CallFlipInfo dst) {
        dst.setInstanceId(src.getInstanceId());
        dst.setPlatform(src.getPlatform());
        dst.setIndex(src.getIndex());
        dst.setEnableVideo(src.isEnableVideo());
        dst.setNumber(src.getNumber());
        dst.setParams(convert(src.getParams()));
        dst.setDisplayName(src.getDisplayName());
        dst.setDeviceName(src.getDeviceName());
        dst.setState(src.getState());
        dst.setTime(src.getTime());
    }

    /**
     * Reverse of convert, used when building the SDK list in getCallFlipInfoList.
     */
    private static CallFlipInfo convert2(com.lanvilio.ylservice.phone.CallFlipInfo src) {
        CallFlipInfo dst = new CallFlipInfo();
        dst.setInstanceId(src.getInstanceId());
        dst.setPlatform(src.getPlatform());
        dst.setIndex(src.getIndex());
        dst.setEnableVideo(src.isEnableVideo());
        dst.setNumber(src.getNumber());
        dst.setParams(convert(src.getParams()));
        dst.setDisplayName(src.getDisplayName());
        dst.setDeviceName(src.getDeviceName());
        dst.setState(src.getState());
        dst.setTime(src.getTime());
        return dst;
    }

    /**
     * Copies the seven param fields into the internal type; the overload below does the same in
     * the other direction.
     */
    private static com.lanvilio.ylservice.phone.CallFlipInfo.Params convert(CallFlipInfoParam src) {
        com.lanvilio.ylservice.phone.CallFlipInfo.Params dst = new com.lanvilio.ylservice.phone.CallFlipInfo.Params();
        dst.setAppearanceUri(src.getAppearanceUri());
        dst.setCallId(src.getCallId());
        dst.setLocalTag(src.getLocalTag());
        dst.setRemoteTag(src.getRemoteTag());
        dst.setNumber(src.getNumber());
        dst.setPeerSenior(src.isPeerSenior());
        dst.setSubjectId(src.getSubjectId());
        return dst;
    }

    private static CallFlipInfoParam convert(com.lanvilio.ylservice.phone.CallFlipInfo.Params src) {
        CallFlipInfoParam dst = new CallFlipInfoParam();
        dst.setAppearanceUri(src.getAppearanceUri());
        dst.setCallId(src.getCallId());
        dst.setLocalTag(src.getLocalTag());
        dst.setRemoteTag(src.getRemoteTag());
        dst.setNumber(src.getNumber());
        dst.setPeerSenior(src.isPeerSenior());
        dst.setSubjectId(src.getSubjectId());
        return dst;
    }

    /**
     * 接听来电
     *
     * @param enableVideo 是否开启视频
     */
    @Override
    public void answerCall(boolean enableVideo) {
        IPhoneServiceRouter phoneServiceRouter = ServiceManager.getPhoneServiceRouter();
        // Answers only when the router exists and reports a call in progress; otherwise the
        // request does nothing.
        if (phoneServiceRouter != null && phoneServiceRouter.isInPhone()) {
            com.lanvilio.service.phone.PhoneUIController.getInstance().pickup(enableVideo);
        }
    }

    /**
     * 获取可用于话机转接的通话列表
     *
     * @param callBack 结果回调
     */
    @Override
    public void getCallFlipInfoList(final CallBack<List<com.lanvilio.sdk.entity.phone.CallFlipInfo>, Void> callBack) {
        // Wraps the caller's callback and converts each internal entry with convert2. Failure is
        // passed through unchanged, and both results arrive on whatever thread the account service
        // uses.
        CallBack<List<com.lanvilio.ylservice.phone.CallFlipInfo>, Void> accountCallback = new CallBack<List<com.lanvilio.ylservice.phone.CallFlipInfo>, Void>() {
            @Override
            public void onSuccess(List<com.lanvilio.ylservice.phone.CallFlipInfo> callFlipInfoList) {
                super.onSuccess(callFlipInfoList);
                List<CallFlipInfo> list = new ArrayList<>();
                for (com.lanvilio.ylservice.phone.CallFlipInfo info : callFlipInfoList) {
                    list.add(convert2(info));
                }
                callBack.onSuccess(list);
            }

            @Override
            public void onFailure(Void aVoid) {
                super.onFailure(aVoid);
                callBack.onFailure(aVoid);
            }
        };
        // Requests the account call info with the argument 2 and lets the wrapper convert the
        // result.
        ServiceManager.getAccountService().getAccountCallInfo(2, accountCallback);
    }

    @Override
    public boolean isInMaxCallsCount() {
        // Passes the answer straight through from the internal controller.
        return com.lanvilio.service.phone.PhoneUIController.getInstance().isInMaxCallsCount();
    }
}
