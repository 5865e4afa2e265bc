/*
 * Fills a participant row once its data has loaded, using the views and drawables that
 * BaseMemberItemRender provides. It sets the name with a "me" suffix and search highlighting, then
 * builds one role line from the endpoint kind, host status, interpreter language and microphone
 * occupancy. The parts are joined with ", ", and the line is hidden when it is empty. It then sets
 * the share, spotlight, record, roll-call, chat and camera icons and passes to the mic and
 * feedback updaters.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.StringHighLightUtil;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.ylmodulemeetinglayout.utils.HeadIconType;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class ParticipantRender extends BaseMemberItemRender {
    @Override
    protected void showLoadSucView(ItemMemberModel model) {
        // Unlike the lobby row, the suffix has no spaces, for example "Ann(Me)".
        String displayName = model.getDisplayName() + (model.getIsSelf() ? "(" + AppWrapper.getString(R.string.yl_me) + ")" : "");
        mCivPortrait.setOnClickListener(this);
        HeaderHelper.setHeader(mCivPortrait, model);
        if (TextUtils.isEmpty(mSearchKey)) {
            mTvName.setText(displayName);
        } else {
            List<String> keys = new ArrayList<>();
            keys.add(mSearchKey);
            SpannableString matchedName = StringHighLightUtil.highLightText(displayName, keys, ResourcesCompat.getColor(mTvName.getResources(),
                    com.lanvilio.basic.resource.R.color.com_blue_5, null), 0, 0, false, false, true);
            mTvName.setText(matchedName);
        }

        boolean isHost = model.GetIsHoster();
        HeadIconType headIconType = HeaderHelper.getHeadIconType(model.getRawData().getEndpointType());
        StringBuilder roleBuilder = new StringBuilder();
        // Only PSTN, third-party, hardware and mini-program endpoints add a label; every other
        // type leaves the builder empty.
        switch (headIconType) {
            case PSTN:
            case THIRD_PARTY_JOIN:
            case HARDWARE:
            case WECHAT_MINI_PROGRAM:
                roleBuilder.append(AppWrapper.getString(headIconType.getStrId()));
                break;
            default:
                break;
        }
        // The host label goes in front. With "PSTN" already present and a host label of "Host",
        // insert(0) gives "HostPSTN", and inserting at host.length(), which is 4, gives "Host,
        // PSTN".
        if (isHost) {
            String host = AppWrapper.getString(R.string.tk_presenter);
            if (TextUtils.isEmpty(roleBuilder)) {
                roleBuilder.append(host);
            } else {
                roleBuilder.insert(0, host).insert(host.length(), ", ");
            }
        }
        // The interpreter part is always added last, after the endpoint and host parts, for
        // example "Host, Translator-fr".
        if (model.isInterpreter()) {
            if (TextUtils.isEmpty(roleBuilder)) {
                roleBuilder.append(AppWrapper.getString(R.string.tk_translator))
                        .append("-")
                        .append(model.getActiveLanguage());
            } else {
                roleBuilder.append(", ")
                        .append(AppWrapper.getString(R.string.tk_translator))
                        .append("-")
                        .append(model.getActiveLanguage());
            }
        }

        // Zero means the microphone is not occupied. A value of 1 selects the system-call text,
        // and any other non-zero value selects the third-app text.
        int occupyType = model.getRawData().getAudioOccupyType();
        if (occupyType != 0) {
            int toast;
            if (occupyType == 1) {
                toast = R.string.tk_mic_be_occupied_system_call;
            } else {
                toast = R.string.tk_mic_be_occupied_third_app;
            }
            if (TextUtils.isEmpty(roleBuilder)) {
                roleBuilder.append(AppWrapper.getString(toast));
            } else {
                roleBuilder.append(", ")
                        .append(AppWrapper.getString(toast));
            }
        }

        if (TextUtils.isEmpty(roleBuilder)) {
            mTvRole.setVisibility(View.GONE);
        } else {
            mTvRole.setVisibility(View.VISIBLE);
            mTvRole.setText(roleBuilder);
        }
        mIvShare.setVisibility(model.getIsShareSending() || model.getIsWhiteboardSending() ? View.VISIBLE : View.GONE);
        mIvSpotLight.setVisibility(model.getIsSpotLight() ? View.VISIBLE : View.GONE);
        mIvRecord.setVisibility(model.getIsRecording() ? View.VISIBLE : View.GONE);
        mIvRollCall.setVisibility(model.getIsRollCall() ? View.VISIBLE : View.GONE);
        // The chat icon is shown when chat permission is off, but only when new IM is enabled;
        // otherwise its visibility is left unchanged.
        if (MeetingConfig.isEnableNewIm()) {
            mIvChat.setVisibility(model.getRawData().getPermChat() ? View.GONE : View.VISIBLE);
        }
        // The camera icon is made visible again on every bind. Audio-only members then get the
        // gray drawable in place of on or off. The icon is hidden when the video display setting
        // is off or the model has the audio type.
        mIvCamera.setVisibility(View.VISIBLE);
        mIvCamera.setImageDrawable(model.getCameraOn() ? mDrawableCameraOn : mDrawableCameraOff);
        if (model.isAudioOnly()) {
            mIvCamera.setImageDrawable(mDrawableCameraGray);
        }

        if (!MeetingConfig.View.isShowVideo() || model.isAudioType()) {
            mIvCamera.setVisibility(View.GONE);
        }

        updateMicStatus(model);
        updateIconFeedBack(model);
    }
}
