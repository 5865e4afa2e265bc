/*
 * Collects an email address or phone number that a meeting needs for approval or webinar
 * registration before joining. start stores the step parameters in ValueManager and passes only
 * their key, which onCreateCustom uses to fetch them back, build the input dialog and set its
 * texts from the biz code. On confirm, email input goes straight to the service as approval info.
 * Phone input is first verified through getIdentifyResult together with the SMS code. The meeting
 * listener closes the screen once joining is ready and sends register-info codes to
 * approvalFailure. approvalFailure either toasts and allows a retry, or leaves for the error step.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.ApprovalStep;
import com.lanvilio.service.meeting.step.MeetingErrorStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ApprovalInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCredentialInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.arouters.IMainARouter;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public class ApprovalActivity extends YlCompatActivity implements ICallActivity {
    /**
     * Extra key under which the country list result carries the chosen area code.
     */
    public static final String AREA_CODE = "area_code";
    /**
     * Request code for the country list; onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_CODE_COUNTRY = 1000;

    private static final String TAG = "ApprovalActivity";

    /**
     * Registered in onCreateCustom and removed in onDestroy. Register-info notifications pass only
     * their code to approvalFailure, with an empty message.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onRegisterInfoNotify(int conferenceId, RegisterInfoModel registerMode, int bizCode) {
            approvalFailure(new BizCodeModel(bizCode, ""));
        }

        @Override
        public void onReadyJoinMeeting(int confId, int inviteId) {
            finish();
        }
    };

    private boolean needEmail;
    private boolean needMobile;
    private String password;
    private String num;
    String credentialQuery;
    /**
     * Area code without a leading "+"; it is sent as the code of every approval request.
     */
    private String areaCode;
    private String webinarRegisterLink;
    private InputSingleConfirmDialog mConfirmDialog;

    public static void start(Context context, ApprovalStep.Params params) {
        Intent intent = new Intent();
        // The params object is not placed in the intent; it is kept by ValueManager and only the
        // returned key travels as the extra. NEW_TASK allows starting from a non-activity context,
        // and REORDER_TO_FRONT brings an existing instance forward.
        String cacheKey = ValueManager.getInstance().putTempValue(params);
        intent.putExtra("extra_arg1", cacheKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, ApprovalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        // The listener is added before the params check, so it stays registered until onDestroy
        // even when no params were found.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        Intent intent = getIntent();
        String tempKey = intent.getStringExtra("extra_arg1");
        ApprovalStep.Params params = (ApprovalStep.Params) ValueManager.getInstance().getTempValue(tempKey);
        YLogHelper.logI(TAG, "onCreateCustom", params);
        // When no params are found, the screen stays open with no dialog shown.
        if (params == null) {
            return;
        }
        // Assumes the step's biz code model is a MeetingCredentialInfoEntity; any other type fails
        // this cast.
        MeetingCredentialInfoEntity infoEntity = (MeetingCredentialInfoEntity) params.getBizCodeModel();
        num = params.getMeetingId();
        password = params.getPassword();
        credentialQuery = params.getCredentialQuery();
        webinarRegisterLink = infoEntity.getWebinarRegisterLink();
        needEmail = infoEntity.getNeedEmail();
        needMobile = infoEntity.getNeedMobile();
        int bizCode = infoEntity.getBizCode();
        // The dialog is built and shown first with its default texts, and the branch below then
        // overwrites them.
        showApprovalWindow();
        // Codes 901375 and 901374 get registration wording, and only 901374 also hides the bottom
        // notice. Any other code gets the approval title with the notice hidden. In email mode,
        // the area code and verify code rows are hidden in both branches.
        if (bizCode == 901375 || bizCode == 901374) {
            mConfirmDialog.setTitle(getString(R.string.tk_webinar_registration_information));
            mConfirmDialog.setBottomTipsVisibility(View.GONE);
            if (needEmail) {
                mConfirmDialog.setHint(getString(R.string.tk_webinar_enter_your_registered_Email));
                mConfirmDialog.setRlAreaCodeVisibility(View.GONE);
                mConfirmDialog.setVerityCodeVisibility(View.GONE);
            } else {
                mConfirmDialog.setHint(getString(R.string.tk_webinar_enter_your_phone));
            }
            if (bizCode == 901374) {
                mConfirmDialog.setmBottomNoticeVisibility(View.GONE);
            }
        } else {
            mConfirmDialog.setmBottomNoticeVisibility(View.GONE);
            mConfirmDialog.setTitle(getString(R.string.tk_approval_mobile_number));
            if (needEmail) {
                mConfirmDialog.setHint(getString(R.string.tk_webinar_enter_your_Email));
                mConfirmDialog.setRlAreaCodeVisibility(View.GONE);
                mConfirmDialog.setVerityCodeVisibility(View.GONE);
            } else {
                mConfirmDialog.setHint(getString(R.string.tk_webinar_enter_your_phone_number));
            }
        }
    }

    /**
     * Builds the dialog only once; later calls just show it again if it is hidden.
     */
    private void showApprovalWindow() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new InputSingleConfirmDialog(getActivity());
            // Not cancelable, so back or an outside tap cannot dismiss it; the close and
            // bottom-right actions leave the screen instead.
            mConfirmDialog.setCancelable(false);
            mConfirmDialog.setNeedEmail(needEmail);
            mConfirmDialog.setTitle(getResources().getString(R.string.tk_webinar_registration_information));
            mConfirmDialog.setBottomLeftText(getResources().getString(R.string.tk_webinar_not_yet_registered));
            mConfirmDialog.setBottomRightText(getResources().getString(R.string.tk_webinar_go_to_sign_up));
            mConfirmDialog.setConfirmText(getResources().getString(R.string.tk_webinar_registration_continue));
            mConfirmDialog.setCloseResource(com.lanvilio.basic.resource.R.drawable.cloud_chat_ic_close);
            mConfirmDialog.setClickListener(new InputSingleConfirmDialog.OnClickListener() {
                @Override
                public void onConfirmClick(String areaCode, String inputText, String verifyCodeText) {
                    // The network check comes before any format check and leaves the button text
                    // as it is.
                    if (!NetworkUtils.isNetworkAvailable(ApprovalActivity.this)) {
                        ToastUtil.toast(ApprovalActivity.this, R.string.schedule_network_offline);
                        return;
                    }
                    // The email path checks only the format and sends approval type 1 directly.
                    // The phone path must pass either the domestic or the foreign number check,
                    // then asks the service to verify the number with the SMS code.
                    if (needEmail) {
                        if (!StringUtils.isEmail(mConfirmDialog.getInputText())) {
                            toast(R.string.tk_webinar_email_format_is_incorrect);
                            return;
                        }
                        approval(1, mConfirmDialog.getInputText());
                    } else {
                        if (!com.lanvilio.ylservice.utils.StringUtils.isPhoneNumber(mConfirmDialog.getInputText())
                                && !com.lanvilio.ylservice.utils.StringUtils.isForeignPhoneNumber(mConfirmDialog.getInputText())) {
                            toast(R.string.tk_webinar_phone_format_is_incorrect);
                            return;
                        }
                        ServiceManager.getMeetingService().getIdentifyResult(num,
                                password,
                                verifyCodeText,
                                areaCode,
                                inputText,
                                new CallBack<CredentialModel, BizCodeModel>() {
                                    @Override
                                    public void onSuccess(CredentialModel credentialModel) {
                                        super.onSuccess(credentialModel);
                                        // After verification succeeds, needMobile sends the phone
                                        // as approval type 0; otherwise the verify id from the
                                        // response is handed on as identify info.
                                        if (needMobile) {
                                            approval(0, inputText);
                                        } else {
                                            setIdentifyInfo(areaCode, inputText, credentialModel.getVerifyId());
                                        }
                                    }

                                    @Override
                                    public void onFailure(BizCodeModel bizCodeModel) {
                                        super.onFailure(bizCodeModel);
                                        approvalFailure(bizCodeModel);
                                    }
                                });
                    }
                    // Reached only when the input passed validation. In the phone path, the
                    // callback later restores the continue text through approval, setIdentifyInfo
                    // or approvalFailure.
                    mConfirmDialog.setConfirmText(getResources().getString(R.string.tk_webinar_checking));
                }

                @Override
                public void onCloseClick() {
                    // Closing rejects the pending invite, leaves the meeting state, and ends the
                    // screen, in that order.
                    ServiceManager.getMeetingService().rejectInvite(MeetingUiController.getInstance().getInviteId(), null);
                    MeetingUiController.getInstance().exitMeetingState();
                    finish();
                }

                @Override
                public void onBottomRightClick() {
                    ServiceManager.getMeetingService().rejectInvite(MeetingUiController.getInstance().getInviteId(), null);
                    // Rejects the invite before opening the registration page with the link taken
                    // from the credential entity.
                    WebinarRegisterActivity.start(getActivity(), webinarRegisterLink);
                    MeetingUiController.getInstance().exitMeetingState();
                    finish();
                }

                @Override
                public void onAreaCodeClick() {
                    // If the router is not found, nothing happens; otherwise the chosen country
                    // comes back through onActivityResult.
                    IMainARouter router = (IMainARouter) ModuleManager.getService("/yrouter/router");
                    if (router != null) {
                        router.startCountryListActivity(getActivity(), REQUEST_CODE_COUNTRY);
                    }
                }

                @Override
                public void onSendCode(String areaCode, String phoneNumber) {
                    if (!NetworkUtils.isNetworkAvailable(ApprovalActivity.this)) {
                        ToastUtil.toast(ApprovalActivity.this, R.string.schedule_network_offline);
                        return;
                    }
                    // A non-empty number without "." gets a prefix of the area code's int value
                    // and a space, unless that value is 86. For example, area 44 and number 7700
                    // are sent as "44 7700", while area 86 leaves the number unchanged.
                    if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.contains(".")) {
                        int number = com.lanvilio.ylservice.utils.StringUtils.getIntValue(areaCode);
                        if (number != 86) {
                            phoneNumber = number + " " + phoneNumber;
                        }
                    }
                    YLog.i(TAG, "requestSmsCode phoneNumber=" + phoneNumber);
                    ServiceManager.getMeetingService().sendSms(areaCode, phoneNumber, new CallBack<Integer, BizCodeModel>() {
                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            ToastUtil.toast(ApprovalActivity.this, ErrorUtils.getBizCodeMessage(bizCodeModel));
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            ToastUtil.toast(ApprovalActivity.this, R.string.send_success);
                            // The resend countdown starts only after the SMS request succeeds.
                            mConfirmDialog.startCountDown();
                        }
                    });


                }
            });
        }
        if (!mConfirmDialog.isShowing()) {
            mConfirmDialog.show();
        }
        areaCode = com.lanvilio.ylservice.utils.StringUtils.getIntValue(mConfirmDialog.getTvAreaCode()) + "";
    }


    /**
     * Used when a phone was verified but needMobile is false: the button is restored and the
     * verify id is passed to the service.
     */
    private void setIdentifyInfo(String countryCode, String phoneNumber, String verifyId) {
        mConfirmDialog.setConfirmText(getResources().getString(R.string.tk_webinar_registration_continue));
        mConfirmDialog.setConfirmEnable(true);
        ServiceManager.getMeetingService().setIdentifyInfo(countryCode, phoneNumber, verifyId);
    }

    /**
     * Callers pass type 1 for email and 0 for phone. The button is re-enabled before the request,
     * and the code comes from the areaCode field while the display name is empty.
     */
    private void approval(final int type, String value) {
        YLogHelper.logI(TAG, "onSuccess", type);
        mConfirmDialog.setConfirmText(getResources().getString(R.string.tk_webinar_registration_continue));
        mConfirmDialog.setConfirmEnable(true);
        ApprovalInfoEntity infoEntity = new ApprovalInfoEntity();
        infoEntity.setType(type);
        infoEntity.setValue(value);
        infoEntity.setCode(areaCode);
        infoEntity.setDisplayName("");
        ServiceManager.getMeetingService().setApprovalInfo(infoEntity);
    }

    /**
     * The button is always reset first. The listed codes only toast and keep this screen open for
     * another try. Any other code exits the meeting state and moves on to the error step.
     */
    private void approvalFailure(BizCodeModel bizCodeModel) {
        YLogHelper.logI(TAG, "onFailure", bizCodeModel);
        mConfirmDialog.setConfirmText(getResources().getString(R.string.tk_webinar_registration_continue));
        mConfirmDialog.setConfirmEnable(true);
        // 900500 and 901053 share one message, and 901387 shows the err_901014 text.
        switch (bizCodeModel.getBizCode()) {
            case 901024:
                toast(R.string.tk_webinar_phone_format_is_incorrect);
                break;
            case 901046:
                toast(R.string.tk_webinar_email_format_is_incorrect);
                break;
            case 900500:
            case 901053:
                toast(com.lanvilio.im.core.R.string.err_901053);
                break;
            case 901387:
                toast(com.lanvilio.im.core.R.string.err_901014);
                break;
            case 901374:
            case 901375:
                // Both registration codes choose their toast by needEmail, matching whichever
                // input the dialog asked for.
                if (needEmail) {
                    toast(R.string.tk_webinar_enabled_email_registered);
                } else {
                    toast(R.string.tk_webinar_enabled_phone_registered);
                }
                break;
            default:
                // The meeting state is exited before the error step receives the same biz code
                // model.
                MeetingUiController.getInstance().exitMeetingState();
                MeetingErrorStep.Params errorParams = new MeetingErrorStep.Params();
                errorParams.setBizCodeModel(bizCodeModel);
                MeetingUiController.getInstance().nextStep(new MeetingErrorStep(), errorParams);
                break;
        }

    }

    public void toast(int stringId) {
        ToastUtil.toast(this, getString(stringId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful country list result that carries data is used.
        if (resultCode != RESULT_OK || data == null || requestCode != (REQUEST_CODE_COUNTRY)) {
            return;
        }
        // Stored without a "+" and shown in the dialog with one.
        areaCode = data.getStringExtra(AREA_CODE);
        if (mConfirmDialog != null) {
            mConfirmDialog.setTvAreaCode("+" + areaCode);
            mConfirmDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mConfirmDialog != null) {
            // Each resume re-applies the stored area code and shows the dialog again, which also
            // covers returning from the country list.
            mConfirmDialog.setTvAreaCode("+" + areaCode);
            mConfirmDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreateCustom and dismisses the dialog so its window does
        // not outlive the activity.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
    }
}
