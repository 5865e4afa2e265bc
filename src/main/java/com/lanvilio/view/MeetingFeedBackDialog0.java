/*
 * First-stage feedback sheet with two choices, each shown as an icon and a label. Tapping either
 * choice plays a one-shot spring scale on its icon and colors its label. When the animation ends,
 * it calls the matching FeedBackCallBack method and dismisses the sheet. `scaleAnimation` doubles
 * as a guard, so only the first tap acts, and setCallBack must be called before any tap because
 * the end handler uses callBack directly. The close icon only reports analytics and dismisses.
 */
package com.lanvilio.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.schedule.view.guide.listener.AnimationListenerAdapter;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.yltalk.R;

import java.util.HashMap;

/**
 * @desc 会议结束后的反馈
 */
public class MeetingFeedBackDialog0 extends AbsSheet {

    View llRight;
    View llUnRight;
    TextView tvRight;
    APNGDrawable drawableRight;

    @Override
    protected View onCreateContentView(LinearLayout container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_meeting_feedback0, container, true);
        iconClose = view.findViewById(R.id.icon_close);
        llRight = view.findViewById(R.id.ll_right);
        llUnRight = view.findViewById(R.id.ll_unright);
        imgRight = view.findViewById(R.id.img_right);
        imgUnRight = view.findViewById(R.id.img_unright);
        parent = view.findViewById(R.id.parent);
        tvRight = view.findViewById(R.id.tv_right);
        tvUnRight = view.findViewById(R.id.tv_unright);
        initEvents();
        return view;
    }

    ScaleAnimation scaleAnimation;

    private void anim(boolean select) {
        // A non-null animation means a choice is already in progress, so later taps on either
        // option are ignored.
        if (scaleAnimation != null) {
            return;
        }
        // Grows the icon from 1x to 1.2x around its own center over 500 ms.
        scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);//设置动画持续时间
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setInterpolator(new SpringScaleInterpolator(0.4f));
        scaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // `select` is captured here, so the callback matches the option that started the
                // animation.
                if (select) {
                    callBack.right();
                } else {
                    callBack.unRight();
                }
                // The sheet closes only after the callback, so the caller sees the choice before
                // the dismissal.
                dismiss();
            }
        });
        if (select) {
            imgRight.startAnimation(scaleAnimation);
        } else {
            imgUnRight.startAnimation(scaleAnimation);
        }
        TextView textView = select ? tvRight : tvUnRight;
        // Only the tapped option's label turns orange; the other keeps its layout color.
        textView.setTextColor(ContextCompat.getColor(tvRight.getContext(), com.lanvilio.basic.resource.R.color.com_orange_6));
    }

    private FeedBackCallBack callBack;
    View imgRight;
    View imgUnRight;
    TextView tvUnRight;
    View parent;

    private void initEvents() {
        // 消费点击事件
        parent.setOnClickListener(v -> {
        });
        iconClose.setOnClickListener(v -> {
            reportFeedback("第一屏手动关闭");
            dismiss();
        });
        llRight.setOnClickListener(v -> {
            // Only this choice reports analytics on tap; the other goes straight to the animation.
            reportFeedback("点击满意提交");
            anim(true);
        });
        llUnRight.setOnClickListener(v -> anim(false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (drawableRight != null) {
            drawableRight.stop();
            drawableRight = null;
        }
        if (scaleAnimation != null) {
            // The listener is cleared before clearAnimation and cancel, so stopping the animation
            // here cannot invoke callBack or dismiss on a destroyed view.
            scaleAnimation.setAnimationListener(null);
        }
        if (imgRight != null) {
            imgRight.clearAnimation();
        }
        if (imgUnRight != null) {
            imgUnRight.clearAnimation();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
            // Resetting to null also reopens the guard in anim for a later view.
            scaleAnimation = null;
        }
    }

    YLIconFontView iconClose;

    public interface FeedBackCallBack {
        void right();

        void unRight();
    }


    private String meetingNum;
    private String meetingId;

    public void setMeetingData(String meetingNum, String meetingId) {
        this.meetingNum = meetingNum;
        this.meetingId = meetingId;
    }

    private void reportFeedback(String where) {
        HashMap<String, String> map = new HashMap<>();
        map.put("where_ends", where);
        map.put("meeting_id", meetingId);
        map.put("meeting_num", meetingNum);
        AnalyticsManager.uploadBuriedPointEvent("AftMtFeedbackClose", "feedback", map);
    }

    /**
     * Returns this so the call can be chained.
     */
    public MeetingFeedBackDialog0 setCallBack(FeedBackCallBack callBack) {
        this.callBack = callBack;
        return this;
    }
}
