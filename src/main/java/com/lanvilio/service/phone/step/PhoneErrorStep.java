/*
 * Returns the phone UI to idle after a call fails or ends, and decides how the failure is
 * reported. The active call id is cleared, IDLE is set and listeners are notified before params is
 * examined, so this reset happens even when params is null. With params, it may open the feedback
 * settings screen and calls notifyPhoneFinishChange when the current intent is a try-dial. It then
 * either only logs the BizCodeModel or shows it in an error dialog.
 */
package com.lanvilio.service.phone.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public class PhoneErrorStep extends AbsStep<PhoneErrorStep.Params, Void, PhoneUIController> {

    private static final String TAG = "PhoneErrorStep";

    @Override
    public Void execute(PhoneErrorStep.Params params) {
        super.execute(null);
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // Stays true when no account router is registered, and then the 902421 exception below
        // never applies.
        boolean nativeIdle = true;
        if (accountServiceRouter != null) {
            //账户类型为0时为主账户
            nativeIdle = accountServiceRouter.getCurrentAccount().getAccountType() == 0;
        }
        mController.setActiveCallId(-1);
        mController.setPhoneUiState(PhoneUiState.IDLE);
        mController.notifyPhoneStateChange();
        if (params != null) {
            int bizCode = params.getBizCodeModel().getBizCode();
            String message = params.getBizCodeModel().getMsg();
            // Call type 15 is the try-dial type, the same value that PhoneMakeCallStep routes to
            // tryDial.
            boolean tryDial = mController.getCallIntent().getCallType() == 15;
            boolean needShowToast = true;

            /*跳转到反馈界面*/
            startSettingFeedBack();

            if (tryDial) {
                mController.notifyPhoneFinishChange(bizCode, message);
            }
            if (tryDial && bizCode == 901003) {
                needShowToast = false;
            }
            //非主账户时，902421错误码不需要弹出toast
            if (!nativeIdle && bizCode == 902421) {
                needShowToast = false;
            }
            YLog.i(TAG, "isTryPhoneDial:" + tryDial + ", bizCode:" + bizCode + ", message:" + message + ", needShowToast:" + needShowToast
                    + ", isMainAccount:" + nativeIdle);

            // A dialog appears only when neither the try-dial/account rules nor the
            // needShowFinishToast list suppress it; for example, bizCode 902404 is only logged.
            if (!needShowToast) {
                YLogHelper.logE(TAG, "execute ", params.getBizCodeModel());
            } else if (!needShowFinishToast(bizCode)) {
                YLogHelper.logE(TAG, "execute ", params.getBizCodeModel());
            } else {
                mController.getUIProxy().showErrorDialog(params.getBizCodeModel());
            }
        }
        return null;
    }

    /**
     * Opens the feedback settings screen only when the controller's isSkipFeedbackActivity returns
     * true, the settings router exists and the config enables feedback display.
     */
    private static void startSettingFeedBack() {
        if (PhoneUIController.getInstance().isSkipFeedbackActivity()) {
            ISettingsARouter settingsRouter = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
            if (null != settingsRouter && PhoneConfig.View.isShowFeedBack()) {
                settingsRouter.startSettingFeedbackActivity(AppWrapper.getApp());
            }
        }
    }

    /**
     * Lists the codes that are only logged and never shown in a dialog; any other code returns
     * true.
     */
    private boolean needShowFinishToast(int bizCode) {
        switch (bizCode) {
            case 900200:
            case 902404:
            case 902407:
            case 902415:
            case 902424:
            case 902425:
            case 902430:
            case 902433:
            case 902434:
                return false;
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        return "CallErrorStep{}";
    }

    public static class Params {

        private BizCodeModel bizCodeModel;

        public BizCodeModel getBizCodeModel() {
            return bizCodeModel;
        }

        public void setBizCodeModel(BizCodeModel bizCodeModel) {
            this.bizCodeModel = bizCodeModel;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "bizCodeModel=" + bizCodeModel +
                    '}';
        }
    }
}
