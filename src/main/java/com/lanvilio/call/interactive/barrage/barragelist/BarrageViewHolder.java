/*
 * Renders one barrage message as an orange sender prefix followed by its content, shows the row
 * once and then fades it out. On the first bind of an entity, the row is shown opaque and the
 * entity is marked played. A runnable posted on the container then starts the fade after a delay.
 * Later binds of the same entity keep the row hidden. The fade animator and the pending runnable
 * belong to the holder, so updateView and destroyView cancel them before the row is reused or torn
 * down. Tapping the row opens chat, and the IM mode and the content type choose which screen.
 */
package com.lanvilio.call.interactive.barrage.barragelist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvilio.android.apng.ApngHelper;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.emoji.CommonEmojiGifHelper;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.chat.MeetingChatMainEntrance;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageEntity;
import com.lanvilio.view.richtext.BarrageTextView;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

public class BarrageViewHolder extends BaseViewHolder<BarrageEntity> {
    private static final String TAG = "BarrageViewHolder";

    /**
     * Wait before the fade begins, in milliseconds. The fade then lasts DURATION, so a new barrage
     * is fully gone about 7000 ms after its first bind.
     */
    private static final long DELAY_TIME = 5000L;
    private static final int DURATION = 2000;
    /**
     * Sender names longer than this are cut: a 20-character name becomes its first 13 characters
     * plus "...", 16 in all.
     */
    private static final int MAX_NAME_STR_SIZE = 13;

    public BarrageTextView mContentTV;
    private LinearLayout mContainerLL;

    private Runnable mRunnable;
    private ValueAnimator mHideAnim;

    public BarrageViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContainerLL = view.findViewById(R.id.ll_container);
        mContentTV = view.findViewById(R.id.tv_content);

        // The animator has no target object; the update listener reads the animated alpha and
        // applies it to the container by hand.
        mHideAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        mHideAnim.setDuration(DURATION);
        mHideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mContainerLL.setAlpha((float) animation.getAnimatedValue("alpha"));
            }
        });
        mHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE, so the faded row keeps its space in the list.
                mContainerLL.setVisibility(View.INVISIBLE);
                mContainerLL.setAlpha(0);
            }
        });

        // Posted on the container with DELAY_TIME. Calling removeCallbacks with this same instance
        // is what lets a rebind or destroyView drop a pending fade.
        mRunnable = () -> mHideAnim.start();
    }

    @Override
    public void updateView(BarrageEntity barrageEntity, int position) {
        // A null entity leaves the row exactly as the previous bind left it.
        if (barrageEntity == null) {
            return;
        }
        mContainerLL.setVisibility(View.VISIBLE);
        // Empty entities keep their slot but show nothing; no text, click listener or fade is set
        // up for them.
        if (barrageEntity.isEmpty()) {
            mContainerLL.setVisibility(View.INVISIBLE);
            return;
        }
        String senderName = barrageEntity.getDisplayName();
        if (senderName.length() > MAX_NAME_STR_SIZE) {
            senderName = senderName.substring(0, MAX_NAME_STR_SIZE) + "...";
        }
        String colorSpanStr = senderName + ": ";

        String content = barrageEntity.getContent();
        String realStr = colorSpanStr + " " + content;
        SpannableString spannableString = new SpannableString(realStr);
        int color = AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.com_orange_5);
        //设置前景色为橙色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The orange span covers only the name and ": ". realStr inserts one more space, so for
        // name "Ann" and content "hi" the text is "Ann:  hi" and the span ends at index 5.
        spannableString.setSpan(foregroundColorSpan, 0, colorSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With the new IM enabled and a content type other than 1, the start position is
        // Integer.MAX_VALUE; otherwise it is the prefix length, 5 in the example above.
        if (MeetingConfig.isEnableNewIm() && barrageEntity.getContentType() != 1) {
            mContentTV.setStartPos(Integer.MAX_VALUE);
        } else {
            mContentTV.setStartPos(colorSpanStr.length());
        }
        mContentTV.setTag("APNG_TEXT_TAG");
        mContentTV.setText(spannableString);
        ApngHelper.getInstance().playApngEmoticon(mContentTV);

        if (!barrageEntity.getIsPlayed()) {
            // cancel() also runs onAnimationEnd, which hides the row and zeroes its alpha, so
            // visibility and alpha must be restored after it, not before.
            mHideAnim.cancel();
            mContainerLL.setVisibility(View.VISIBLE);
            mContainerLL.setAlpha(1);
            // Once marked played, a later rebind of this entity, for example after scrolling,
            // takes the else branch and stays hidden instead of replaying.
            barrageEntity.setIsPlayed(true);
            if (mRunnable != null) {
                // Removing first keeps at most one pending fade per holder and restarts the 5000
                // ms wait for the new entity.
                mContainerLL.removeCallbacks(mRunnable);
                mContainerLL.postDelayed(mRunnable, DELAY_TIME);
            }
        } else {
            mContainerLL.setVisibility(View.INVISIBLE);
            mContainerLL.setAlpha(0);
        }

        mContainerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.i(TAG, "barrage getContentType: " + barrageEntity.getContentType());

                if (MeetingConfig.isEnableNewIm()) {
                    if (barrageEntity.getContentType() != 1) {
                        // Assumes the holder's context is an Activity. In new-IM mode only content
                        // types other than 1 open chat; in the old mode only type 1 does.
                        MeetingChatMainEntrance.Companion.start((Activity) mContext, 1, 206);
                    }
                } else {
                    if (barrageEntity.getContentType() == 1) {
                        ChatActivity.startToChatter((Activity) mContext, 1, 206);
                    }
                }
            }
        });

        CommonEmojiGifHelper.getInstance().playGifEmoticon(mContentTV);
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Cancelling also runs the end listener, leaving the container invisible with alpha 0.
        mHideAnim.cancel();
        if (mRunnable != null) {
            mContainerLL.removeCallbacks(mRunnable);
        }
        CommonEmojiGifHelper.getInstance().stopGifEmoticon(mContentTV);
    }
}
