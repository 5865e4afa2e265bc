/*
 * Keeps a gray bordered view centered in a frame, visible while a speaker is annotated in the
 * active meeting and hidden otherwise. The constructor builds the border and sets its first
 * visibility from the meeting handler's current speaker info. After that, a meeting listener that
 * is registered only while the view is attached shows or hides the border as speaker events
 * arrive. A speaker-change event also toasts the speaker's name unless the speaker is the local
 * user.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnnotateSpeakerInfo;
import com.lanvilio.ylmodulemeetinglayout.render.view.BorderView;
import com.lanvilio.yltalk.R;

public class SpeakerHighlightBorderView extends FrameLayout {

    private final Context mContext;
    private BorderView mBorderView;

    public SpeakerHighlightBorderView(Context context) {
        this(context, null);
    }

    public SpeakerHighlightBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakerHighlightBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        IMeetingHandlerWrapper meetingHandler = MeetingUiController.getInstance().getActiveHandler().getMeeting();
        // Placeholder 0x0 params; the real size arrives through setBorderSize.
        LayoutParams params = new LayoutParams(0, 0);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        initBorderView();

        // Null speaker info counts as no speaker; otherwise the info's validity decides.
        AnnotateSpeakerInfo speakerInfo = meetingHandler.getCurrentSpeakerInfo();
        if (speakerInfo != null) {
            setSpeakerBorderVisible(speakerInfo.isValid());
        } else {
            setSpeakerBorderVisible(false);
        }
    }

    /**
     * Replaces the whole params object, so the centered gravity from the constructor stays only if
     * the caller's params carry it.
     */
    public void setBorderSize(ViewGroup.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
    }

    private void initBorderView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBorderView = new BorderView(mContext);
        Paint paint = new Paint();
        // The dimension is cast to int, so any fractional pixel part of the stroke width is
        // dropped.
        paint.setStrokeWidth((int) AppWrapper.getResources().getDimension(R.dimen.dimen_3));
        paint.setColor(ContextCompat.getColor(getContext(), com.lanvilio.basic.resource.R.color.light_gray_8));
        mBorderView.setPaint(paint);
        mBorderView.setLayoutParams(params);
        addView(mBorderView, params);
    }

    /**
     * Kept in a field so the same instance is added on attach and removed on detach.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onAnnotateSpeakerChanged(int isActiveSpeaker, int speakerUserId, int speakerMuteType, String speakerName) {
            showAnnotateSpeakerHighlight(speakerUserId, speakerName, true);
        }

        @Override
        public void onCloseAnnotateSpeaker(int dataId, int userId, String userName) {
            showAnnotateSpeakerHighlight(userId, userName, false);
        }
    };

    private void showAnnotateSpeakerHighlight(int speakerUserId, String speakerName, boolean isSpeaker) {
        // The local user id is read from the active handler on each event, not cached.
        boolean bSelf = (MeetingUiController.getInstance().getActiveHandler().getMeeting().selfGetUserId() == speakerUserId);
        if (isSpeaker && !bSelf) {
            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_meeting_speaker_annotate, speakerName));
        }
        // Visibility follows the event even when the toast is skipped for the local user.
        setSpeakerBorderVisible(isSpeaker);
    }

    private void setSpeakerBorderVisible(boolean visible) {
        if (mBorderView != null) {
            mBorderView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so events reach the view only while it
        // is on screen.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }
}
