/*
 * Handles a failed or ended meeting by branching on the bizCode carried in Params. Code 901309
 * routes to MeetingShowInputPasswordStep, and four listed codes skip teardown. Every other code
 * runs teardown: optional finish feedback, the webinar survey step, and a reset of pre-meeting and
 * meeting state to INVALID and IDLE. After that it shows at most one notice, either a rejoin or
 * error window or a toast chosen by device type, unless an early return suppresses it. Params
 * carries the error, an optional finish entity and other error details set by callers.
 */
package com.lanvilio.service.meeting.step;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.utils.DevType;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.model.JoinMeetingMeta;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

/**
 * 会议失败
 **/
public class MeetingErrorStep extends BaseAbsStep<MeetingErrorStep.Params, Void> {
    @Override
    public Void execute(Params data) {
        super.execute(null);
        // data and its BizCodeModel are dereferenced here, so callers must always set
        // bizCodeModel.
        int bizCode = data.getBizCodeModel().getBizCode();
        String message = data.getBizCodeModel().getMsg();


        //入会密码错误特殊处理显示密码输入界面
        if (bizCode == 901309) {
            mController.nextStep(new MeetingShowInputPasswordStep());

        } else if (bizCode != 901354 && bizCode != 901392 && bizCode != 901393 && bizCode != 901395) {
            // With the feedback UI enabled, feedback is only offered if the meeting had reached
            // IN_MEETING. With it disabled, MeetingFinishFeedbackStep runs without Params.
            if(GeneralConfig.getEnableMeetingFeedbackUI()){
                YLog.i("MeetingController", "mController===" + mController.getPreMeetingState()+"  "+mController.getMeetingState());
                if(MeetingState.IN_MEETING.equals(mController.getMeetingState())) {

                    MeetingFinishFeedbackStep.Params params = null;
                    String sub = null;
                    String meetingNumber = null;
                    String nickName = null;
                    MeetingFinishEntity meetingFinishEntity = data.getMeetingFinishEntity();
                    // Meeting number, meeting id and nickname are taken from the finish entity
                    // when it is present. Each value still empty afterwards is filled from the
                    // active handler's meeting, so a null entity or a missing field both fall
                    // back.
                    if (meetingFinishEntity != null) {
                        if (meetingFinishEntity.getMeetingInfoDatum() != null) {
                            meetingNumber = meetingFinishEntity.getMeetingInfoDatum().getMeetingNumber();
                            sub = meetingFinishEntity.getMeetingInfoDatum().getMeetingId();
                        }
                        if (meetingFinishEntity.getSelfMemberInfo() != null){
                            nickName = meetingFinishEntity.getSelfMemberInfo().getDisplayName();
                        }

                    }
                    IMeetingHandler activeHandler = mController.getActiveHandler();
                    if(TextUtils.isEmpty(meetingNumber)){
                        meetingNumber = activeHandler.getMeeting().getMeetingNumber();
                    }
                    if (TextUtils.isEmpty(sub)){
                        MeetingInfoDatum meetingInfoDatum = activeHandler.getMeeting().getMeetingInfoDatum();
                        if (meetingInfoDatum != null){
                            sub = meetingInfoDatum.getMeetingId();
                        }
                    }
                    if (TextUtils.isEmpty(nickName)){
                        nickName = activeHandler.getMeeting().selfGetInfo().getDisplayName();
                    }
                    params = new MeetingFinishFeedbackStep.Params();
                    params.setMeetingNumber(meetingNumber);
                    params.setUserName(nickName);
                    params.setMeetingId(sub);
                    mController.nextStep(new MeetingFinishFeedbackStep(), params);
                }
            }else {
                mController.nextStep(new MeetingFinishFeedbackStep());
            }
            // The survey step runs on every teardown path, whatever the feedback settings are.
            skipWebinarSurver(data);


            // State is reset before any UI decision below, so listeners see INVALID and IDLE even
            // when a window or toast follows. The call UI is also returned to idle.
            mController.setPreMeetingState(PreMeetingState.INVALID);
            mController.setMeetingState(MeetingState.IDLE);
            mController.notifyPreMeetingStateChange(0, "");
            mController.notifyMeetingStateChange();
            mController.setCallUiIdle();

            int callType = mController.getCallIntent().getCallType();
            // For call type 18 the whiteboard meeting state is also set to IDLE.
            if (18 == callType) {
                mController.setWhiteBoardMeetingStateChange(MeetingState.IDLE);
            }

            String joinMeetingMeta = mController.getCallIntent().getJoinMeetingMeta();
            boolean joinedSuccess = false;
            // joinedSuccess becomes true only when the intent carries join metadata that parses
            // and asks to skip loading. In that case listeners are also told the meeting finished,
            // with this code and message.
            if (!TextUtils.isEmpty(joinMeetingMeta)) {
                JoinMeetingMeta meta = YSonUtil.convertJson2Model(joinMeetingMeta, JoinMeetingMeta.class);
                if (meta != null && meta.isSkipLoadingWhenJoin()) {
                    joinedSuccess = true;
                    mController.notifyMeetingFinishChange(bizCode, message);
                }
            }

            // 入会参数中包含跳过loading界面的，该错误码不显示toast
            boolean needShowToast = !(joinedSuccess && bizCode == 901407);
            YLog.i("MeetingController", "joinMeetingMeta:" + joinMeetingMeta + ", bizCode:" + bizCode + ", message:" + message + ", needShowToast:" + needShowToast);


            // The error-dialog flag is read from the meeting UI at this moment, after the state
            // reset above.
            boolean isShowErrorDialog = mController.getMeetingUI().isShowErrorDialog();

            // When the UI allows error dialogs, every code except 900200 ends here with a window.
            // A rejoin window appears if the finish entity has a meeting record. Otherwise the
            // error window appears, with isHost true only when the self member's role is HOST.
            if (bizCode != 900200 && isShowErrorDialog) {
                MeetingFinishEntity finishEntity = data.getMeetingFinishEntity();
                if (finishEntity != null && finishEntity.getMeetingRecord() != null) {
                    mController.getMeetingUI().showRejoinMeetingWindow(finishEntity.getMeetingRecord());
                } else {
                    boolean isHost = finishEntity != null && finishEntity.getSelfMemberInfo() != null
                            && MeetingMemberRole.HOST.equals(finishEntity.getSelfMemberInfo().getRole());
                    mController.getMeetingUI().showErrorWindow(data.getBizCodeModel(), isHost);
                }
                return null;
            }

            // Code 900200 never produces a dialog or a toast.
            if (bizCode == 900200) {
                return null;
            }

            // 如果当前正在呼叫/被叫服务，入会失败的情况下不显示提示，否则消息太多杀伤力大
            boolean isWakeService = 9 == callType
                    || 8 == callType
                    || 18 == callType;
            // Call types 9, 8 and 18, and code 901340, end without any notice.
            if (isWakeService || 901340 == bizCode) {
                return null;
            }

            // needShowToast is false only for code 901407 combined with skip-loading metadata. For
            // example, 901407 without that metadata still shows a toast.
            if (needShowToast) {
                // Board and bar devices toast for any code. Among other devices only a master-role
                // device toasts, and the rest show nothing.
                if (DevType.isMeetingBoardDevice() || DevType.isMeetingBarDevice()) {
                    int errorCode = data.getBizCodeModel() != null ? data.getBizCodeModel().getBizCode() : 0;
                    ToastUtil.toast(AppWrapper.getApp(), getBizCodeMessageNotNull(errorCode, message));
                } else if (DevType.isMasterDeviceRole()) {
                    int errorCode = data.getBizCodeModel() != null ? data.getBizCodeModel().getBizCode() : 0;
                    if (errorCode == 901314) {
                        ToastUtil.toast(AppWrapper.getApp(), getBizCodeMessageNotNull(errorCode, message));
                    } else {
                        ToastUtil.toast(AppWrapper.getApp(), getBizCodeMessageNotNull(errorCode, message));
                    }
                }
            }
        } else if (bizCode != 901354) {
            mController.getMeetingUI().showErrorWindow(data.getBizCodeModel(), false);
        }



        return null;
    }

    /**
     * 优先返回bizCode对应的提示，没有的话返回message，message为null时返回bizCode
     *
     * @param bizCode
     * @param message
     * @return
     */
    private String getBizCodeMessageNotNull(int bizCode, String message) {
        // Text mapped by ErrorUtils for the code wins over the message. For example, code 901314
        // with a null message and no mapped text returns the string "901314".
        if (message == null) {
            message = String.valueOf(bizCode);
        }
        String bizCodeMessage = ErrorUtils.getBizCodeMessage(bizCode);
        if (bizCodeMessage != null) {
            return bizCodeMessage;
        } else {
            return message;
        }
    }

    /**
     * The finish entity is passed as is, even when null; no other Params field is used here.
     */
    private void skipWebinarSurver(Params params) {
        MeetingFinishEntity meetingFinishEntity = params.getMeetingFinishEntity();
        mController.nextStep(new WebinarSurveyStep(), meetingFinishEntity);
    }


    @Override
    public String toString() {
        return "MeetingErrorStep";
    }

    /**
     * Filled by callers before nextStep. execute reads only bizCodeModel and the finish entity.
     * toString leaves out needVerifyCode and the finish entity.
     */
    public static class Params {
        private BizCodeModel bizCodeModel;
        private boolean needVerifyCode;
        private String credentialQuery;
        private String password;
        private int retryAfter;         //重试的间隔时间

        private String meetingId;
        /**
         * Optional. When null, feedback fields come from the active meeting and the error window
         * is shown with isHost false.
         */
        private MeetingFinishEntity mMeetingFinishEntity;

        public Params() {
        }

        public boolean isNeedVerifyCode() {
            return needVerifyCode;
        }

        public void setNeedVerifyCode(boolean needVerifyCode) {
            this.needVerifyCode = needVerifyCode;
        }

        public String getCredentialQuery() {
            return credentialQuery;
        }

        public void setCredentialQuery(String credentialQuery) {
            this.credentialQuery = credentialQuery;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public BizCodeModel getBizCodeModel() {
            return bizCodeModel;
        }

        public void setBizCodeModel(BizCodeModel bizCodeModel) {
            this.bizCodeModel = bizCodeModel;
        }

        public int getRetryAfter() {
            return retryAfter;
        }

        public void setRetryAfter(int retryAfter) {
            this.retryAfter = retryAfter;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public MeetingFinishEntity getMeetingFinishEntity() {
            return mMeetingFinishEntity;
        }

        public void setMeetingFinishEntity(MeetingFinishEntity mMeetingFinishEntity) {
            this.mMeetingFinishEntity = mMeetingFinishEntity;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "bizCodeModel=" + bizCodeModel +
                    ", retryAfter=" + retryAfter +
                    ", meetingId='" + meetingId + '\'' +
                    ", password='" + password + '\'' +
                    ", credentialQuery='" + credentialQuery + '\'' +
                    '}';
        }
    }
}
