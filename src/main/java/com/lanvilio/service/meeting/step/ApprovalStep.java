/*
 * Moves the controller into an approval wait and opens the approval window. It reads the meeting
 * number, password and credential query from the controller's current CallIntent. From the
 * caller's Params it takes only the BizCodeModel, and it hands a fresh Params to the MeetingUI.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.io.Serializable;

public class ApprovalStep extends BaseAbsStep<ApprovalStep.Params, Void> {


    @Override
    public Void execute(Params params) {
        super.execute(params);
        // WAITING_HOST and PREPARE_MODE are set to themselves, which the setter ignores, so they
        // stay unchanged; any other state, e.g. INVALID, becomes NEED_APPROVAL. No listener is
        // notified here.
        if (PreMeetingState.WAITING_HOST.equals(mController.getPreMeetingState())) {
            mController.setPreMeetingState(PreMeetingState.WAITING_HOST);
        } else if (PreMeetingState.PREPARE_MODE.equals(mController.getPreMeetingState())) {
            mController.setPreMeetingState(PreMeetingState.PREPARE_MODE);
        } else {
            mController.setPreMeetingState(PreMeetingState.NEED_APPROVAL);
        }
        CallIntent callIntent = mController.getCallIntent();
        // A new object is built rather than reusing params; retryAfter is never set, so the window
        // always receives 0 for it.
        Params approvalParams = new Params();
        approvalParams.setCredentialQuery(callIntent.getCredentialQuery());
        approvalParams.setMeetingId(callIntent.getNumber());
        approvalParams.setPassword(callIntent.getPassword());
        // params must be non-null here, because its BizCodeModel is read without a check.
        approvalParams.setBizCodeModel(params.getBizCodeModel());
        mController.getMeetingUI().showApprovalWindow(approvalParams);
        return null;
    }

    @Override
    public String toString() {
        return "ApprovalStep";
    }

    /**
     * Holds the approval window's inputs; toString prints every field, including the password.
     */
    public static class Params implements Serializable {
        private BizCodeModel bizCodeModel;
        private int retryAfter;
        private String meetingId;
        private String password;
        private String credentialQuery;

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
