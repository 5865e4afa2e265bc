/*
 * Keeps a cache of one meeting's details, keyed by the conference id in mCid, and serves most
 * getters from that cache instead of asking the native layer each time. The cache has three parts.
 * mInfoDatum is filled synchronously from getMeetingInfo. mMeetingInfo and
 * mProfessionalModeDataEntity are filled from asynchronous callbacks. initialize refreshes all
 * three, and so does each onMeetingInfoChanged event, before the old and new data go to the
 * dispatcher. Until their callbacks first succeed, getMeetingInfo and
 * getProfessionalModeDataEntity return null. interactCooperationEnabled, getMediaServerType,
 * getCryptoType and getMeetingAccelerateResult skip the cache and query the native layer on every
 * call.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.MediaServerType;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingAccelerateRes;
import com.lanvilio.aqua.meeting.MeetingMediaContent;
import com.lanvilio.aqua.meeting.MeetingStaticInfo;
import com.lanvilio.aqua.meeting_info.MeetingInfoData;
import com.lanvilio.aqua.meeting_info.MeetingInfoObserver;
import com.lanvilio.aqua.meeting_info.ProfessionalModeData;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCryptoType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingInfoObserverWrapper;
import com.lanvilio.ylservice.model.CloudAccelerateResult;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

public class MeetingInfoHelper extends BaseMeetingHelper<MeetingInfoObserver> {

    private MeetingInfo mMeetingInfo;
    private ProfessionalModeDataEntity mProfessionalModeDataEntity;

    /**
     * Set once when the helper is built and set again in initialize, so after initialization the
     * join time is the moment initialize ran, not the moment of construction.
     */
    private long mJoinTime = System.currentTimeMillis();

    public MeetingInfoHelper(MeetingMessageDispatcher dispatcher, String cid,
                             MeetingHandlerWrapperWrapper wrap) {
        super(dispatcher, cid, wrap);
    }

    @Override
    protected AbsMeetingObserverWrapper<MeetingInfoObserver> getListenerWrapper() {
        return new MeetingInfoObserverWrapper() {
            @Override
            public void onMeetingInfoChanged(MeetingInfoData oldInfo, MeetingInfoData newInfo) {
                // mInfoDatum is refreshed synchronously before the dispatcher is told, so
                // listeners that call getters inside onMeetingInfoChanged already see the new
                // datum. The static-info and professional-mode refreshes are asynchronous and may
                // not have finished by then.
                updateMeetingInfo();
                getStaticInfo2();
                getProfessionalModeData();
                // The raw old and new native data are converted separately and passed on. The
                // cached datum is not passed.
                mDispatcher.onMeetingInfoChanged(mCid, ModelUtil.convert(oldInfo),
                        ModelUtil.convert(newInfo));
            }

            @Override
            public void onWebinarStarted(int bizCode) {
                mDispatcher.onWebinarStarted(bizCode);
            }
        };
    }

    @Override
    public void initialize() {
        super.initialize();
        // Resetting here means that re-initializing the same helper also moves the join time
        // forward.
        mJoinTime = System.currentTimeMillis();
        updateMeetingInfo();
        getStaticInfo2();

        getProfessionalModeData();
    }

    /**
     * Starts as an empty datum, so the getters below can read defaults before the first successful
     * fetch instead of hitting a null field.
     */
    private MeetingInfoDatum mInfoDatum = new MeetingInfoDatum();

    public void updateMeetingInfo() {
        Response<MeetingInfoData> info = com.lanvilio.aqua.meeting_info.MeetingInfo.getMeetingInfo(mCid);
        int bizCode = info.getBizCode();
        // 900200: success
        if (bizCode == 900200) {
            // On any other biz code the previous datum is kept unchanged, so a failed refresh
            // leaves the last good values in place.
            mInfoDatum = ModelUtil.convert(info.getData());
            logIGet("updateMeetingDesc", mInfoDatum);
        }
    }

    public void getStaticInfo2() {
        Meeting.getStaticInfo2(mCid, new Callback<MeetingStaticInfo>() {
            @Override
            public void onSuccess(MeetingStaticInfo result) {
                mMeetingInfo = ModelUtil.convert(result);
                logIGet("getStaticInfo2:" + mMeetingInfo);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                // On failure only the biz code is logged. mMeetingInfo keeps its previous value,
                // which is null if no call has succeeded yet.
                logIGet("getStaticInfo2:" + bizCode);
            }
        });
    }

    private void getProfessionalModeData() {
        com.lanvilio.aqua.meeting_info.MeetingInfo.getProfessionalModeData(mCid, new Callback<ProfessionalModeData>() {
            @Override
            public void onSuccess(ProfessionalModeData result) {
                mProfessionalModeDataEntity = ModelUtil.convert(result);
                logIGet("getProfessionalModeData:" + mProfessionalModeDataEntity);
            }

            @Override
            public void onFailure(int bizCode, String errormsg) {
                // As with static info, a failure leaves mProfessionalModeDataEntity untouched.
                logIGet("getProfessionalModeData:" + bizCode);
            }
        });
    }

    public ProfessionalModeDataEntity getProfessionalModeDataEntity() {
        return mProfessionalModeDataEntity;
    }

    public MeetingInfo getMeetingInfo() {
        return mMeetingInfo;
    }

    public MeetingInfoDatum getInfoDatum() {
        // If the field is null, a fresh empty datum is returned without being stored, so callers
        // of this method always get a non-null object.
        return mInfoDatum == null ? new MeetingInfoDatum() : mInfoDatum;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public String getMeetingTitle() {
        String meetingTitle = mInfoDatum.getTitle();
        logIGet("getMeetingTitle", meetingTitle);
        return meetingTitle;
    }

    public String getMeetingNumber() {
        String meetingNumber = mInfoDatum.getMeetingNumber();
        logIGet("getMeetingNumber", meetingNumber);
        return meetingNumber;
    }

    public long getMeetingId() {
        // The id is held as a string and parsed on each call.
        String meetingId = mInfoDatum.getMeetingId();
        logIGet("getMeetingId", meetingId);
        try {
            return Long.parseLong(meetingId);
        } catch (NumberFormatException e) {
            // A null or non-numeric id gives 0 rather than an exception. For example, "12345"
            // returns 12345, while "" or "abc" returns 0.
            return 0;
        }
    }

    public String getMeetingPassword() {
        String password = mInfoDatum.getPassword();
        // Only the method name is logged here. The password value is never passed to the log.
        logIGet("getMeetingPassword");
        return password;
    }

    public MeetingTypes getMeetingType() {
        MeetingTypes meetingType = mInfoDatum.getMeetingType();
        logIGet("getMeetingType", meetingType);
        return meetingType;
    }

    public String getMeetingOrganizerdisplayName() {
        String displayName = mInfoDatum.getOrganizer().getDisplayName();
        logIGet("getMeetingPassword: ", displayName);
        return displayName;
    }

    public String getMeetingJoinUrl() {
        String joinUrl = mInfoDatum.getJoinUrl();
        logIGet("getMeetingJoinUrl ", joinUrl);
        return joinUrl;
    }

    public String getWebinarSurveyLink() {
        String link = mInfoDatum.getWebinarSurveyLink();
        logIGet("getWebinarSurveyLink ", link);
        return link;
    }

    public boolean getAskToUnMuteEnabled() {
        boolean askToUnMuteEnabled = mInfoDatum.getAskToUnMuteEnabled();
        logIGet("getAskToUnMuteEnabled", askToUnMuteEnabled);
        return askToUnMuteEnabled;
    }

    public void getMeetingInvitation(final CallBack<MeetingInfo, BizCodeModel> callback) {
        // The share info comes back through the base helper's static-info callback adapter, which
        // hands the result to the caller's callback.
        Meeting.getShareInfo(mCid, getStaticInfoCallback("getMeetingInvitation", "", false, callback));
    }

    public void getMailTemplateInfo(final CallBack<String, BizCodeModel> callback) {
        Meeting.getMailTemplateInfo(mCid, getStringCallback("getMailTemplateInfo", "", false, callback));
    }

    public boolean getAudienceHideNonVideoEnabled() {
        boolean audienceHideNonVideoEnabled = mInfoDatum.getAudienceHideNonVideoEnabled();
        logIGet("audienceHideNonVideoEnabled", audienceHideNonVideoEnabled);
        return audienceHideNonVideoEnabled;
    }

    public boolean interactCooperationEnabled() {
        // Reads fresh data from the native layer each time. The same flag is also available from
        // the cache through getInteractCooperationEnabled.
        Response<MeetingInfoData> response = com.lanvilio.aqua.meeting_info.MeetingInfo.getMeetingInfo(mCid);
        MeetingInfoData meetingInfoData = response.getData();
        // The result is false unless all three hold: the biz code is the success code, data is
        // present, and the flag in the data is set.
        boolean interactCooperationEnabled = response.getBizCode() == 900200 && meetingInfoData != null
                && meetingInfoData.getInteractCooperationEnabled();
        mInnerMeetingHandler.yLogIGet("interactCooperationEnabled " + interactCooperationEnabled);
        return interactCooperationEnabled;
    }

    public long getMeetingStartTime() {
        long beginTime = mInfoDatum.getBeginTime();
        logIGet("getBeginTime", beginTime);
        return beginTime;
    }

    public long getMeetingEndTime() {
        long longEndTime = mInfoDatum.getEndTime();
        logIGet("getEndTime", longEndTime);
        return longEndTime;
    }

    public boolean isLiveCaptionEnabled() {
        boolean liveCaptionEnabled = mInfoDatum.isLiveCaptionEnabled();
        logIGet("isLiveCaptionEnabled", liveCaptionEnabled);
        return liveCaptionEnabled;
    }

    public boolean isAsrServiceAvailable() {
        boolean asrServiceAvailable = mInfoDatum.isAsrServiceAvailable();
        logIGet("isAsrServiceAvailable", asrServiceAvailable);
        return asrServiceAvailable;
    }

    public MediaServerTypeEntity getMediaServerType() {
        Response<MediaServerType.Data> response = Meeting.getAttendMediaServerType(mCid);
        // Defaults to Invalid. It is replaced only when the call succeeds with non-null data; any
        // other biz code or missing data returns Invalid.
        MediaServerTypeEntity mediaServerTypeEntity = MediaServerTypeEntity.Invalid;
        int bizCode = response.getBizCode();
        if (bizCode == 900200 && response.getData() != null) {
            mediaServerTypeEntity = ModelUtil.convertMediaServerType(response.getData().getData());
        }
        logIGet("getMediaServerType", "bizCode = " + bizCode + ", message = " + response.getMessage()
                + ", mediaServerType = " + mediaServerTypeEntity);
        return mediaServerTypeEntity;
    }

    public boolean isAllowLocalRecord() {
        boolean isAllowLocalRecord = mInfoDatum.isAllowLocalRecord();
        logIGet("isAllowLocalRecord", isAllowLocalRecord);
        return isAllowLocalRecord;
    }

    public boolean isSupportFeedback() {
        boolean isSupportFeedback = mInfoDatum.isSupportFeedback();
        logIGet("isSupportFeedback", isSupportFeedback);
        return isSupportFeedback;
    }

    public boolean isPremiseRecordEnabled() {
        boolean boolCloudRecordEnabled = mInfoDatum.isPremiseRecordEnabled();
        logIGet("isPremiseRecordEnabled", boolCloudRecordEnabled);
        return boolCloudRecordEnabled;
    }

    /**
     * Takes an int conference id from the caller instead of using the helper's string mCid.
     */
    public MeetingCryptoType getCryptoType(int cid) {
        Response<MeetingMediaContent> response = Meeting.getMediaContent(cid);
        MeetingMediaContent content = response.getData();
        logIGet("getMediaContent ", " response: " + response.getBizCode() + ",msg " + response.getMessage() + ",getMediaContent "
                + (content != null ? content.getMediaContent().getCryptoType() : null));
        // Returns INVAIID when the biz code is not the success code or no content came back.
        // Otherwise the native crypto type is mapped to the local enum.
        if (response.getBizCode() != 900200 || content == null) {
            return MeetingCryptoType.INVAIID;
        }
        return ModelUtil.convertCryptoType(content.getMediaContent().getCryptoType());
    }

    public boolean getInteractCooperationEnabled() {
        return mInfoDatum.getInteractCooperationEnabled();
    }

    public CloudAccelerateResult getMeetingAccelerateResult() {
        Response<MeetingMediaContent> response = Meeting.getMediaContent(mCid);
        CloudAccelerateResult cloudAccelerate = new CloudAccelerateResult();
        // Whether accelerate data is read depends only on data being present, not on the response
        // biz code. Without data, an unfilled CloudAccelerateResult is returned.
        if (response.getData() != null) {
            MeetingAccelerateRes accelerateRes = response.getData().getMeetingAccelerate();
            cloudAccelerate.setAccelerate(accelerateRes.getMeetingAccelerate());
            // Stores the accelerate result's own biz code, which is separate from the response's
            // biz code.
            cloudAccelerate.setBizCode(accelerateRes.getBizCode());
            logIGet("getMeetingAccelerateResult", mCid + " result " + cloudAccelerate);
        } else {
            logIGet("getMeetingAccelerateResult", mCid + " fail " + response.getBizCode());
        }
        return cloudAccelerate;
    }
}
