/*
 * Binds one meeting member row: it looks up the row's icons and labels once, caches the status
 * drawables, and offers helpers that subclasses call from their own bind paths. While a row is in
 * the pre-load, loading or failed state it is reset to a bare name and avatar with every status
 * icon hidden. updateMicStatus and updateIconFeedBack each pick one icon from the member's state,
 * and the shared MeetingMemberAction answers whether the local user hosts the meeting or is this
 * member.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

public abstract class BaseMemberItemRender extends BaseLoadableItemRender {
    protected AvatarView mCivPortrait;
    protected TextView mTvName;
    protected ImageView mIvShare;
    protected ImageView mIvSpotLight;
    protected ImageView mIvRecord;
    protected ImageView mIvChat;
    protected ImageView mIvHandUpOrMic;
    protected ImageView mIvCamera;
    protected View mIvRollCall;
    protected ImageView mIvIconFeedBack;
    protected TextView mTvRole;
    protected TextView mTvDescribe;
    protected Drawable mDrawableMicDisable, mDrawableMute, mDrawableMic, mDrawableSpeaking, mDrawableHandUp;
    protected Drawable mDrawableCameraOn, mDrawableCameraOff, mDrawableCameraGray, mDrawablePortraitBg;
    /**
     * Consulted by updateMicStatus to decide which viewers may see a raised hand.
     */
    protected MeetingMemberAction mMemberAction = new MeetingMemberAction();

    @Override
    protected int getItemLayoutRes() {
        return R.layout.tk_member_item_participant;
    }

    @Override
    protected void initViews() {
        mCivPortrait = findView(R.id.civ_portrait);
        mTvName = findView(R.id.tv_name);
        mTvRole = findView(R.id.tv_role);
        mIvShare = findView(R.id.iv_share);
        mIvSpotLight = findView(R.id.iv_spot_light);
        mIvRecord = findView(R.id.iv_record);
        mIvChat = findView(R.id.iv_unable_chat);
        mIvHandUpOrMic = findView(R.id.iv_handUpOrMic);
        mIvCamera = findView(R.id.iv_camera);
        mIvRollCall = findView(R.id.iv_roll_call);
        mIvIconFeedBack = findView(R.id.iv_icon_feedback);
        mTvDescribe = findView(R.id.tv_audience_describe);
        mDrawableHandUp = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_tk_item_handup);
        mDrawableMute = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_voice_off);
        mDrawableMic = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_ic_colour_voice_default);
        mDrawableSpeaking = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_audio_animation_list_gray);
        mDrawableMicDisable = ContextCompat.getDrawable(mItemView.getContext(), R.drawable.ic_fill_voice_off_disable);
        mDrawableCameraOn = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_video);
        mDrawableCameraOff = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_video_off);
        mDrawablePortraitBg = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.basic.resource.R.drawable.cloud_tk_header_bg);
        mDrawableCameraGray = ContextCompat.getDrawable(mItemView.getContext(), R.drawable.tk_item_video_off_gray);
    }

    @Override
    public void showLoadPreView(ItemMemberModel item) {
        resetOriginView(item);
    }


    @Override
    protected void showLoadFailView(ItemMemberModel item) {
        resetOriginView(item);
    }

    /**
     * Hides the status icons and the role label so a recycled row shows none of the previous
     * member's state, then sets only name and avatar. For a self item named A the label becomes A
     * followed by the yl_me string in parentheses, while the avatar is built from the plain name
     * without that suffix.
     */
    private void resetOriginView(ItemMemberModel item) {
        mIvShare.setVisibility(View.GONE);
        mIvSpotLight.setVisibility(View.GONE);
        mIvRecord.setVisibility(View.GONE);
        mIvCamera.setVisibility(View.GONE);
        mIvHandUpOrMic.setVisibility(View.GONE);
        mTvRole.setVisibility(View.GONE);
        mIvRollCall.setVisibility(View.GONE);
        mIvChat.setVisibility(View.GONE);
        mIvIconFeedBack.setVisibility(View.GONE);
        String displayName = item.getDisplayName() + (item.getIsSelf() ? "(" + AppWrapper.getString(R.string.yl_me) + ")" : "");
        mTvName.setText(displayName);
        HeaderHelper.setHeader(mCivPortrait, item.getDisplayName());
    }

    @Override
    protected void showLoadingView(ItemMemberModel item) {
        resetOriginView(item);
    }

    protected void updateMicStatus(ItemMemberModel item) {
        // A nonzero parent id marks a child entry, whose mic icon appears only while its audio
        // device is on; top-level entries always show it.
        if (item.getParentUserId() != 0) {
            mIvHandUpOrMic.setVisibility(item.getAudioDeviceOn() ? View.VISIBLE : View.GONE);
        } else {
            mIvHandUpOrMic.setVisibility(View.VISIBLE);
        }
        // Stops a running speaking animation before the drawable is replaced, so it does not keep
        // animating once another icon takes its place.
        if (mIvHandUpOrMic.getDrawable() instanceof AnimationDrawable) {
            (((AnimationDrawable) mIvHandUpOrMic.getDrawable())).stop();
        }
        // Branches are ordered by priority and the first match wins. A raised hand is shown only
        // to a host or to the member themself; other viewers fall through to the mic states.
        if (item.getIsHandingUp() && (mMemberAction.getSelfIsHoster() || mMemberAction.getIsSelf(item.getUserId()))) {
            mIvHandUpOrMic.setImageDrawable(mDrawableHandUp);
        } else if (item.getRawData().getAudioOccupyType() != 0) {
            mIvHandUpOrMic.setImageDrawable(mDrawableMicDisable);
        } else if (item.getRollCallId() != 0 && item.getRollCallId() != item.getUserId() && item.getRole().equals(MeetingMemberRole.ATTENDEE)) {
            mIvHandUpOrMic.setImageDrawable(mDrawableMicDisable);
        } else if (item.getIsMute()) {
            mIvHandUpOrMic.setImageDrawable(mDrawableMute);
        } else if (item.getIsSpeaking()) {
            // The speaking resource must inflate to an AnimationDrawable, otherwise the cast on
            // the next line throws ClassCastException.
            mIvHandUpOrMic.setImageDrawable(mDrawableSpeaking);
            (((AnimationDrawable) mIvHandUpOrMic.getDrawable())).start();
        } else {
            mIvHandUpOrMic.setImageDrawable(mDrawableMic);
        }
    }

    /**
     * Loads a fresh drawable on every call from the feedback type; any value not listed hides the
     * icon instead of leaving the previous one, and a null type would throw NullPointerException
     * in the enum switch.
     */
    protected void updateIconFeedBack(ItemMemberModel item) {
        Drawable drawable;
        switch (item.getFeedbackType()) {
            case LEAVETEMP:
                drawable = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.meetinglayout.R.drawable.ic_leave);
                break;
            case AGREE:
                drawable = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.meetinglayout.R.drawable.ic_yes);
                break;
            case FASTER:
                drawable = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.meetinglayout.R.drawable.ic_faster);
                break;
            case SLOWER:
                drawable = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.meetinglayout.R.drawable.ic_slower);
                break;
            case ASKHELP:
                drawable = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.meetinglayout.R.drawable.ic_help);
                break;
            case REFUSE:
                drawable = ContextCompat.getDrawable(mItemView.getContext(), com.lanvilio.meetinglayout.R.drawable.ic_no);
                break;
            default:
                drawable = null;
                break;
        }
        if (drawable != null) {
            mIvIconFeedBack.setVisibility(View.VISIBLE);
            mIvIconFeedBack.setImageDrawable(drawable);
        } else {
            mIvIconFeedBack.setVisibility(View.GONE);
        }
    }
}
