/*
 * Draws one audience member row. The role, share, spotlight, record and camera icons are hidden
 * once at inflation. Each successful load then sets the roll call and chat icons, a description
 * line shown only for the local audience member, the name with optional search highlighting, the
 * portrait, microphone state and an audio occupancy label. The description text depends on two
 * audience settings of the active meeting.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.StringHighLightUtil;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class AudienceRender  extends BaseMemberItemRender{


    @Override
    protected void initViews() {
        super.initViews();
        // mTvRole starts hidden, but showLoadSucView shows it again whenever the raw data's audio
        // occupy type is nonzero.
        mTvRole.setVisibility(View.GONE);
        mIvShare.setVisibility(View.GONE);
        mIvSpotLight.setVisibility(View.GONE);
        mIvRecord.setVisibility(View.GONE);
        mIvCamera.setVisibility(View.GONE);
    }

    @Override
    protected void showLoadSucView(ItemMemberModel model) {
        mIvRollCall.setVisibility(model.getIsRollCall()? View.VISIBLE:View.GONE);

        if (MeetingConfig.isEnableNewIm()){
            // Runs only when MeetingConfig.isEnableNewIm is true: the icon is shown when the chat
            // permission flag is false and hidden when it is true. Otherwise its visibility is
            // left unchanged.
            mIvChat.setVisibility(model.getRawData().getPermChat() ? View.GONE : View.VISIBLE);
        }
        // The parenthesised self marker is appended only for the local user, and this full text is
        // what gets highlighted below.
        String displayName = model.getDisplayName() + (model.getIsSelf() ? "(" + AppWrapper.getString(R.string.yl_me) + ")": "");
        if (model.getIsSelf()&&model.getIsAudience()) {
            mTvDescribe.setVisibility(View.VISIBLE);
            IMeetingHandlerWrapper meeting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
            AudienceSettingEntity audienceSetting = meeting.getAudienceSetting();
            boolean canSeeSpeaks = audienceSetting.isAllowViewPanelist();
            boolean canSeeMembers = audienceSetting.isAllowViewParticipantCount();
            int attendeeCount = meeting.getInteractiveUserCount();
            // One less than the meeting's reported audience count; for example, a count of 10
            // gives 9.
            int audienceCount = meeting.getParticipantCountInfo().getAudienceCount() - 1;
            // With both flags, the audience count is shown. With members only, the interactive and
            // audience counts are shown. With speakers only, the line is hidden. With neither, a
            // fixed string is shown.
            if (canSeeSpeaks&&canSeeMembers){
                mTvDescribe.setText(AppWrapper.getString(R.string.tk_audience_num_toast,audienceCount));
                mTvDescribe.setVisibility(View.VISIBLE);
            }else if (!canSeeMembers &&canSeeSpeaks){
                mTvDescribe.setVisibility(View.GONE);
            }else if (canSeeMembers &&!canSeeSpeaks){
                mTvDescribe.setText(AppWrapper.getString(R.string.tk_audience_participant_num_toast,attendeeCount,audienceCount));
                mTvDescribe.setVisibility(View.VISIBLE);
            }else {
                mTvDescribe.setText(AppWrapper.getString(R.string.tk_audience_unread_toast));
                mTvDescribe.setVisibility(View.VISIBLE);
            }

        }else {
            mTvDescribe.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mSearchKey)) {
            mTvName.setText(displayName);
        } else {
            List<String> searchKeyList = new ArrayList<>();
            searchKeyList.add(mSearchKey);
            int highLightColorInt = ResourcesCompat.getColor(mTvName.getResources(), com.lanvilio.basic.resource.R.color.com_blue_5, null);
            // The single search key is highlighted in the blue resource color; the remaining
            // arguments are fixed values.
            SpannableString highLightSpannable = StringHighLightUtil.highLightText(displayName, searchKeyList, highLightColorInt, 0, 0, false, false, true);
            mTvName.setText(highLightSpannable);
        }
        // Portrait clicks go to BaseItemRender.onClick, which forwards the bound model and the
        // view to the item callback.
        mCivPortrait.setOnClickListener(this);
        HeaderHelper.setHeader(mCivPortrait, model);
        updateMicStatus(model);
        updateIconFeedBack(model);
        int audioOccupyType = model.getRawData().getAudioOccupyType();
        // A value of 0 hides the label, 1 picks the system call string, and any other value picks
        // the third-app string.
        if (audioOccupyType == 0) {
            mTvRole.setVisibility(View.GONE);
        } else {
            int resId = audioOccupyType == 1 ? R.string.tk_mic_be_occupied_system_call
                    : R.string.tk_mic_be_occupied_third_app;
            mTvRole.setVisibility(View.VISIBLE);
            mTvRole.setText(resId);
        }
    }
}
