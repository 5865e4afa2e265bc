/*
 * Shows live meeting subtitles in a list stacked from the bottom, and switches between three
 * states: the subtitle list, a listening tip while no subtitles exist, and a no-service tip.
 * Callers run init() first, which binds the active meeting handler, creates the SubtitlePresent
 * and the adapter, and then feed entries through addDataList or addTranslateDataList. The
 * presenter pushes lists back to the adapter and calls updateView when its state changes. The
 * switch from tip to list is a short alpha fade whose end callback flips visibilities. The view
 * consumes every touch itself: a release on the close button turns subtitles off, and any other
 * release opens the AI service window.
 */
package com.lanvilio.call.interactive.voiceai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.interactive.voiceai.subtitlelist.SubtitleAdapter;
import com.lanvilio.call.view.ai.AiServiceWindow;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.view.LimitSizeLayout;
import com.lanvilio.yltalk.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SubtitleView extends LimitSizeLayout {

    private static final String TAG = "SubtitleView";

    private Context mContext;

    private SubtitlePresent mPresent;
    private ListView mSubtitleListLV;
    private SubtitleAdapter mAdapter;
    private RelativeLayout mCloseRL;

    private LinearLayout mListeningLL;
    private LinearLayout mExpireLL;
    private ImageView mLoadingIV;
    private TextView mExpireTV;
    private ObjectAnimator mAnimator;
    private ValueAnimator mAlphaAnimator;
    /**
     * Milliseconds for one full turn of the loading icon; the rotation repeats indefinitely.
     */
    private static final int ANIMATE_DURATION = 1000;

    private IMeetingHandler mCallApi;

    /**
     * Held weakly, so this view alone does not keep the window from being collected; once the
     * reference is cleared, the next tap builds a new window.
     */
    private WeakReference<AiServiceWindow> mAiServiceWindowRef;

    public SubtitleView(Context context) {
        super(context);
        initView(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All constructors funnel here. The hide animator is built at inflation time, so updateView
     * and showView can call isRunning and start on it without a null check. Wiring to the meeting
     * and presenter waits for init().
     */
    private void initView(Context context) {
        inflate(context, R.layout.tk_subtitle_view, this);
        mContext = context;
        mSubtitleListLV = findViewById(R.id.lv_subtitle_list);
        mListeningLL = findViewById(R.id.ll_listening);
        mLoadingIV = findViewById(R.id.loading_iv);
        mExpireLL = findViewById(R.id.ll_expire);
        mExpireTV = findViewById(R.id.tv_expire);
        mCloseRL = findViewById(R.id.btn_close);
        setOrientation(VERTICAL);
        initHideSummaryTipAnimation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mCloseRL != null) {
                int[] location = new int[2];
                mCloseRL.getLocationOnScreen(location);
                int startX = location[0];
                int startY = location[1];
                Rect anchorsRect =
                        new Rect(startX, startY, startX + mCloseRL.getMeasuredWidth(), startY + mCloseRL.getMeasuredHeight());
                if (anchorsRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    mCloseRL.performClick();
                    return true;
                }
            }
            // Any other release opens the AI service window unless YLUtils.isInvalidClick()
            // reports true, and the isAdded check stops a second copy from being shown. The view's
            // context must be a FragmentActivity, or the cast fails.
            if (!YLUtils.isInvalidClick()) {
                if (mAiServiceWindowRef == null || mAiServiceWindowRef.get() == null) {
                    mAiServiceWindowRef = new WeakReference<>(new AiServiceWindow());
                }
                if (mAiServiceWindowRef.get() != null && !mAiServiceWindowRef.get().isAdded()) {
                    mAiServiceWindowRef.get().show(((FragmentActivity) mContext).getSupportFragmentManager(),
                            "AiServiceWindow");
                }
            }
        }
        return true;
    }

    /**
     * Must run before updateView, updateTip, showView or a tap on the close button, since those
     * read mCallApi or mPresent. Until it has run, addDataList, addTranslateDataList and hideView
     * simply return early.
     */
    public void init() {
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
        mPresent = new SubtitlePresent();

        mPresent.setOnDataChangeListener(new SubtitlePresent.OnDataChangeListener() {
            @Override
            public void onUpdateData(List<SubtitleEntity> dataList) {
                mAdapter.setData(dataList);
            }

            @Override
            public void onStateChange() {
                updateView();
            }
        });
        mCloseRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallApi.getMeeting().setSubtitleAvailable(false);
            }
        });
        // Stacking from the bottom with always-scroll transcript mode keeps the newest subtitle in
        // view as entries arrive.
        mSubtitleListLV.setStackFromBottom(true);
        mSubtitleListLV.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new SubtitleAdapter(mContext);
        mSubtitleListLV.setAdapter(mAdapter);
    }

    /**
     * Fades the listening tip from opaque to clear in 200 ms. Only when the fade ends is the list
     * shown and both tips hidden, so the list appears after the tip is gone.
     */
    private void initHideSummaryTipAnimation() {
        mAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        mAlphaAnimator.setDuration(200);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mListeningLL.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSubtitleListLV.setVisibility(VISIBLE);
                mListeningLL.setVisibility(GONE);
                mExpireLL.setVisibility(GONE);
            }
        });
    }

    /**
     * Calling cancel() on a running ValueAnimator also delivers onAnimationEnd, which makes the
     * list visible. Callers therefore cancel first and set their own visibilities afterwards.
     */
    private void stopHideSummaryTipAnimation() {
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
    }

    /**
     * Builds an endless linear spin of the loading icon from 0 to 360 degrees, resetting rotation
     * first so each spin starts from zero.
     */
    private void initAnimation() {
        mLoadingIV.setRotation(0f);
        mAnimator = ObjectAnimator.ofFloat(mLoadingIV, "rotation", 0f, 360f);
        mAnimator.setDuration(ANIMATE_DURATION);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
    }


    /**
     * Cancelling leaves the icon at whatever angle it had reached, so rotation is reset to zero
     * afterwards.
     */
    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mLoadingIV.setRotation(0f);
    }

    /**
     * Chooses the no-service message by role: the host sees one string and every other participant
     * sees another. Needs init() to have run.
     */
    public void updateTip() {
        if (mCallApi.getMeeting().selfIsHost()) {
            mExpireTV.setText(AppWrapper.getString(R.string.tk_meeting_subtitle_host_no_service));
        } else {
            mExpireTV.setText(AppWrapper.getString(R.string.tk_meeting_subtitle_normal_no_service));
        }
    }

    /**
     * Shows the no-service tip when ASR service is unavailable outside UC builds, or when AI voice
     * is disabled. Otherwise it shows the listening tip while there is no data, or fades to the
     * list once data exists.
     */
    public void updateView() {
        if (!BuildConfigInfo.getInstance().isUc() && !mCallApi.getMeeting().isAsrServiceAvailable()) {
            stopHideSummaryTipAnimation();
            mSubtitleListLV.setVisibility(GONE);
            mListeningLL.setVisibility(GONE);
            mExpireLL.setVisibility(VISIBLE);
            return;
        }
        if (!mCallApi.getMeeting().isEnableAIVoice()) {
            stopHideSummaryTipAnimation();
            mSubtitleListLV.setVisibility(GONE);
            mListeningLL.setVisibility(GONE);
            mExpireLL.setVisibility(VISIBLE);
            return;
        }
        if (mPresent == null) {
            return;
        }
        // Alpha goes back to 1 only when no fade is running. A finished fade leaves the tip at
        // alpha 0, and this reset makes it visible again.
        if (!mPresent.haveData()) {
            mSubtitleListLV.setVisibility(GONE);
            mListeningLL.setVisibility(VISIBLE);
            mExpireLL.setVisibility(GONE);
            if (!mAlphaAnimator.isRunning()) {
                mListeningLL.setAlpha(1.0f);
            }
        } else {
            // With data, the list is revealed only through the fade's end callback, not directly
            // here.
            mAlphaAnimator.start();
        }
    }

    /**
     * Cancelling a running fade still runs its end callback and reveals the list. After that the
     * presenter's data is cleared; before init() nothing is cleared.
     */
    public void hideView() {
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
        if (mPresent == null) {
            return;
        }
        mPresent.clearData();
    }

    /**
     * Makes the same state choice as the end of updateView but skips the service checks. It needs
     * init() to have run, since it reads mPresent without a check.
     */
    public void showView() {
        if (!mPresent.haveData()) {
            mSubtitleListLV.setVisibility(GONE);
            mListeningLL.setVisibility(VISIBLE);
            mExpireLL.setVisibility(GONE);
            if (!mAlphaAnimator.isRunning()) {
                mListeningLL.setAlpha(1.0f);
            }
        } else {
            mAlphaAnimator.start();
        }
    }

    public void addDataList(List<SubtitleEntity> dataList) {
        if (mPresent == null) {
            return;
        }

        mPresent.addDataList(dataList);
    }

    /**
     * Forwards translated entries with updateSetCall passed to SubtitlePresent unchanged; calls
     * made before init() are dropped.
     */
    public void addTranslateDataList(List<SubtitleEntity> dataList, boolean updateSetCall) {
        if (mPresent == null) {
            return;
        }
        mPresent.addTranslateDataList(dataList, updateSetCall);
    }

    /**
     * Detaches the fade listeners so that a later cancel or end no longer touches the views, then
     * dismisses the AI window if it is showing. Any exception thrown while dismissing is ignored.
     */
    public void destroy() {
        if (mAlphaAnimator != null) {
            mAlphaAnimator.removeAllUpdateListeners();
            mAlphaAnimator.removeAllListeners();
        }
        try {
            if (mAiServiceWindowRef != null && mAiServiceWindowRef.get() != null && mAiServiceWindowRef.get().isAdded()) {
                mAiServiceWindowRef.get().dismiss();
            }
        } catch (Exception e) {
        }
    }
}
