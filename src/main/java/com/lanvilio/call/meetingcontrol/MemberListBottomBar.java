/*
 * A bottom action bar for the member list that inflates one layout, holds three groups of buttons,
 * and shows or hides the bar and each button from the user's own meeting role and the selected
 * list type. setButtonClickEvent sends every button's clicks to one caller-supplied listener, so
 * the caller tells buttons apart by view id. updateOnListTypeChanged picks a per-role helper that
 * sets visibility and, for the self mute button, its text. It then applies config switches and the
 * BoMeetingInfo bid, which can only hide buttons. Because those run last, they override whatever
 * the helper made visible.
 */
package com.lanvilio.call.meetingcontrol;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoMeetingInfoDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

public class MemberListBottomBar extends FrameLayout {

    /**
     * Supplies the user's own role and, in the audience path, the user's own info.
     */
    private final MeetingMemberAction mMeetingMemberAction = new MeetingMemberAction();
    /**
     * Supplies the hand-up speak mode, webinar and host key flags read in the attendee path.
     */
    private final MeetingAction mMeetingAction = new MeetingAction();

    /**
     * Inflated with attachToRoot false and then added by hand, so it becomes this frame's child.
     */
    private final View mContentView;

    // layer 1
    private final View mInviteButton1;
    private final View mMoreOpButton;
    private final View mMuteAllButton;

    // layer 2
    private final View mCancelAllHandUpButton;
    private final View mInviteButton2;
    private final TextView mMuteButton;// 静音、开麦、举手或放下手
    private final View mBeHostButton;

    // layer 3
    private final View mAllowAllButton;
    private final View mRefuseAllButton;
    private final View mReinviteAllButton;
    /**
     * This layer-3 mute pair is shown only to hosts on list type 1 when the bid is non-empty;
     * every other path hides it.
     */
    private final TextView mMuteAllButton2;
    private final TextView munMuteAllButton2;

    public MemberListBottomBar(Context context) {
        this(context, null);
    }

    public MemberListBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberListBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.tk_attendee_bottom_action_bar, this, false);
        addView(mContentView);

        // layer 1
        mInviteButton1 = mContentView.findViewById(R.id.invite_button_1);
        mMoreOpButton = mContentView.findViewById(R.id.more_operations_button);
        mMuteAllButton = mContentView.findViewById(R.id.mute_all_button);

        // layer 2
        mCancelAllHandUpButton = mContentView.findViewById(R.id.cancel_all_handup_button);
        mInviteButton2 = mContentView.findViewById(R.id.invite_button_2);
        mMuteButton = mContentView.findViewById(R.id.mute_button);
        mBeHostButton = mContentView.findViewById(R.id.be_host_button);

        // layer 3
        mAllowAllButton = mContentView.findViewById(R.id.allow_all_button);
        mRefuseAllButton = mContentView.findViewById(R.id.refuse_all_button);
        mReinviteAllButton = mContentView.findViewById(R.id.reinvite_all_button);
        mMuteAllButton2 = mContentView.findViewById(R.id.mute_all_button2);
        munMuteAllButton2 = mContentView.findViewById(R.id.unmute_all_button2);
    }

    /**
     * The same listener is set on all twelve buttons in the three layers, so a later call replaces
     * the listener on every button at once.
     */
    public void setButtonClickEvent(OnClickListener onClickListener) {
        // layer 1
        mInviteButton1.setOnClickListener(onClickListener);
        mMoreOpButton.setOnClickListener(onClickListener);
        mMuteAllButton.setOnClickListener(onClickListener);

        // layer 2
        mCancelAllHandUpButton.setOnClickListener(onClickListener);
        mInviteButton2.setOnClickListener(onClickListener);
        mMuteButton.setOnClickListener(onClickListener);
        mBeHostButton.setOnClickListener(onClickListener);

        // layer 3
        mAllowAllButton.setOnClickListener(onClickListener);
        mRefuseAllButton.setOnClickListener(onClickListener);
        mReinviteAllButton.setOnClickListener(onClickListener);
        mMuteAllButton2.setOnClickListener(onClickListener);
        munMuteAllButton2.setOnClickListener(onClickListener);
    }

    /**
     * Role decides which helper runs. Host and co-host use all four list types, attendees only
     * type 1, and audiences ignore the type. Example: a host on list type 3 gets allow-all and
     * refuse-all. The config checks below can then still hide invite, mute-all and more.
     */
    public void updateOnListTypeChanged(int listType, MemberListActivity.Lists lists) {
        MeetingMemberRole selfRole = mMeetingMemberAction.getSelfRole();

        // 控制可见性
        switch (selfRole) {
            case HOST:
            case CO_HOST: {
                updateHostButtonVisibility(listType, lists);
            }
            break;

            case ATTENDEE: {
                updateAttendeeButtonVisibility(listType, lists.hasHoster);
            }
            break;

            case AUDIENCE: {
                updateAudienceButtonVisibility(listType);
            }
            break;
            default: {
                updateInvalidButtonVisibility(listType);
            }
            break;
        }

        // Runs after the role helper so it can hide invite buttons the helper set VISIBLE. For
        // example, the attendee path shows mInviteButton2, which is hidden again here when invite
        // is disabled in config or the bid is non-empty.
        BoMeetingInfoDataEntity boMeetingInfo = ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                .getBoMeetingInfo();
        if (!MeetingConfig.View.isShowInvite() || !TextUtils.isEmpty(boMeetingInfo.getBid())) {
            mInviteButton1.setVisibility(GONE);
            mInviteButton2.setVisibility(GONE);
        }

        if (!MeetingConfig.View.isShowMemberAllMute()) {
            mMuteAllButton.setVisibility(GONE);
        }

        if (!MeetingConfig.View.isShowMemberMore()) {
            mMoreOpButton.setVisibility(GONE);
        }
    }

    /**
     * Makes the whole bar visible first, so each list type only has to hide what it does not need.
     * List type 2 with no raised hands and unknown types hide the bar instead.
     */
    private void updateHostButtonVisibility(int listType, MemberListActivity.Lists lists) {
        setVisibility(VISIBLE);
        boolean hasBid = !TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                .getBoMeetingInfo().getBid());

        // Example for type 1 with a non-empty bid: invite, mute-all and more are hidden and the
        // layer-3 mute and unmute pair is shown. With an empty bid it is the reverse.
        switch (listType) {
            case 1: {
                // layer 1
                mInviteButton1.setVisibility(hasBid ? View.GONE : View.VISIBLE);
                mMuteAllButton.setVisibility(hasBid ? View.GONE : View.VISIBLE);
                mMoreOpButton.setVisibility(hasBid ? View.GONE : View.VISIBLE);

                // layer 3
                mMuteAllButton2.setVisibility(hasBid ? View.VISIBLE : View.GONE);
                munMuteAllButton2.setVisibility(hasBid ? View.VISIBLE : View.GONE);

                mCancelAllHandUpButton.setVisibility(View.GONE);
                mAllowAllButton.setVisibility(View.GONE);
                mRefuseAllButton.setVisibility(View.GONE);
                mReinviteAllButton.setVisibility(View.GONE);
            }
            break;

            case 2: {
                // The hand-up check reads the active call's audience hand-up list, not the lists
                // argument. An empty list hides the whole bar.
                if (ServiceManager.getActiveCall().getMeeting().getAudienceHandingUpList().isEmpty()) {
                    setVisibility(GONE);
                } else {
                    // layer 1
                    mInviteButton1.setVisibility(View.GONE);
                    mMuteAllButton.setVisibility(View.GONE);
                    mMoreOpButton.setVisibility(View.GONE);

                    // layer 3
                    mMuteAllButton2.setVisibility(View.GONE);
                    munMuteAllButton2.setVisibility(View.GONE);

                    mCancelAllHandUpButton.setVisibility(View.VISIBLE);
                    mAllowAllButton.setVisibility(View.GONE);
                    mRefuseAllButton.setVisibility(View.GONE);
                    mReinviteAllButton.setVisibility(View.GONE);
                }
            }
            break;

            case 3: {
                // layer 1
                mInviteButton1.setVisibility(View.GONE);
                mMuteAllButton.setVisibility(View.GONE);
                mMoreOpButton.setVisibility(View.GONE);

                // layer 3
                mMuteAllButton2.setVisibility(View.GONE);
                munMuteAllButton2.setVisibility(View.GONE);

                mCancelAllHandUpButton.setVisibility(View.GONE);
                mAllowAllButton.setVisibility(View.VISIBLE);
                mRefuseAllButton.setVisibility(View.VISIBLE);
                mReinviteAllButton.setVisibility(View.GONE);
            }
            break;

            case 4: {
                // layer 1
                mInviteButton1.setVisibility(View.GONE);
                mMuteAllButton.setVisibility(View.GONE);
                mMoreOpButton.setVisibility(View.GONE);

                mCancelAllHandUpButton.setVisibility(View.GONE);
                mAllowAllButton.setVisibility(View.GONE);
                mRefuseAllButton.setVisibility(View.GONE);
                mMuteAllButton2.setVisibility(View.GONE);
                munMuteAllButton2.setVisibility(View.GONE);
                // Reinvite-all appears only when the invited list passed in has entries.
                if (lists.invitedList.isEmpty()) {
                    mReinviteAllButton.setVisibility(View.GONE);
                } else {
                    mReinviteAllButton.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Returns early and skips the layer-2 reset below, since the whole bar is already
            // hidden.
            default:
                setVisibility(GONE);
                return;
        }

        // Layer 2 is never shown to hosts. Every handled list type ends here and hides it.
        mInviteButton2.setVisibility(GONE);
        mMuteButton.setVisibility(GONE);
        mBeHostButton.setVisibility(GONE);
    }

    /**
     * Only list type 1 gives attendees a bar, and any other type hides the whole bar. The mute
     * button text comes from the own audio state: audio on gives close. With audio off, hand-up
     * speak mode chooses put-down or raise-hand from the own hand-up state, and otherwise the text
     * is open.
     */
    private void updateAttendeeButtonVisibility(int listType, boolean hasHoster) {
        switch (listType) {
            case 1:
                setVisibility(VISIBLE);

                // layer 1
                mInviteButton1.setVisibility(GONE);
                mMoreOpButton.setVisibility(GONE);
                mMuteAllButton.setVisibility(GONE);

                // layer 2
                mCancelAllHandUpButton.setVisibility(GONE);
                mInviteButton2.setVisibility(VISIBLE);
                mMuteButton.setVisibility(VISIBLE);
                MeetingMemberInfo info = ServiceManager.getActiveCall().getMeeting().selfGetInfo();
                if (info.getAudioSendOn()) {
                    mMuteButton.setText(R.string.tk_member_audio_close);
                } else {
                    if (mMeetingAction.getIsHandUpSpeakMode()) {
                        if (info.getHandingUp()) {
                            mMuteButton.setText(R.string.tk_put_down_hand);
                        } else {
                            mMuteButton.setText(R.string.tk_member_handup_group);
                        }
                    } else {
                        mMuteButton.setText(R.string.tk_member_audio_open);
                    }
                }
                boolean hasBid = !TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                        .getBoMeetingInfo().getBid());
                // The become-host button needs all four conditions: not a webinar, host key
                // enabled, no hoster in the list, and an empty bid.
                if (!mMeetingAction.isWebinar() && mMeetingAction.getHostKeyEnable() && !hasHoster && !hasBid) {
                    mBeHostButton.setVisibility(VISIBLE);
                } else {
                    mBeHostButton.setVisibility(GONE);
                }

                // layer 3
                mAllowAllButton.setVisibility(GONE);
                mRefuseAllButton.setVisibility(GONE);
                mReinviteAllButton.setVisibility(GONE);
                mMuteAllButton2.setVisibility(GONE);
                munMuteAllButton2.setVisibility(GONE);
                break;

            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * listType is not read. Audiences always see the bar, with only the self mute button. Its text
     * is mute when audio is on, else put-down or raise-hand from the own hand-up state, with no
     * speak-mode check. Self info comes from mMeetingMemberAction rather than from the active
     * call.
     */
    private void updateAudienceButtonVisibility(int listType) {
        setVisibility(VISIBLE);

        // layer 1
        mInviteButton1.setVisibility(GONE);
        mMoreOpButton.setVisibility(GONE);
        mMuteAllButton.setVisibility(GONE);

        // layer 2
        mCancelAllHandUpButton.setVisibility(GONE);
        mInviteButton2.setVisibility(GONE);
        mBeHostButton.setVisibility(GONE);
        mMuteButton.setVisibility(VISIBLE);
        MeetingMemberInfo info = mMeetingMemberAction.getSelfInfo();
        if (info.getAudioSendOn()) {
            mMuteButton.setText(R.string.tk_mute);
        } else if (info.getHandingUp()) {
            mMuteButton.setText(R.string.tk_put_down_hand);
        } else {
            mMuteButton.setText(R.string.tk_member_handup_group);
        }

        // layer 3
        mAllowAllButton.setVisibility(View.GONE);
        mRefuseAllButton.setVisibility(View.GONE);
        mReinviteAllButton.setVisibility(View.GONE);
        mMuteAllButton2.setVisibility(View.GONE);
        munMuteAllButton2.setVisibility(View.GONE);
    }

    /**
     * Roles outside the three handled cases hide the whole bar, and listType is not read.
     */
    private void updateInvalidButtonVisibility(int listType) {
        setVisibility(GONE);
    }
}
