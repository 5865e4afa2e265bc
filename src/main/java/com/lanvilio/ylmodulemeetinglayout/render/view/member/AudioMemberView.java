/*
 * Audio-only member tile that shows an avatar in place of video. It inflates its own layout into
 * itself, binds the inherited view fields and sets up a 1dp grey border paint. It then hands
 * itself to a member view controller taken from the shared layout component. After that, the
 * controller and other callers drive it through the show and hide overrides. In this variant those
 * overrides keep the border view hidden and swap badge backgrounds around the role and translation
 * icons. Size and configuration changes do nothing here.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMemberViewController;
import com.lanvilio.ylmodulemeetinglayout.render.view.BorderView;
import com.lanvilio.ylmodulemeetinglayout.utils.HeaderUtil;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.ylservice.config.MeetingConfig;

public class AudioMemberView extends MobileMemberView {


    /**
     * Portrait background used by setBorderViewVisible: the avatar gets it when a border is
     * requested and loses it otherwise.
     */
    protected Drawable mDrawablePortraitBg;

    public AudioMemberView(Context context) {
        this(context, null);
    }

    public AudioMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // With attachToRoot set, the inflater returns this view itself, so the rootView lookups
        // and the plain findViewById calls below search the same tree.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_tk_audio_member_view, this, true);

        // 初始化元素
        mCivPortrait = (AvatarView) rootView.findViewById(R.id.ci_head_name);
        mOccupied = (RelativeLayout) rootView.findViewById(R.id.rl_mic_be_occupied);
        mTvOccupied = (TextView) rootView.findViewById(R.id.tv_mic_be_occupied);
        mYLIconOccupied = (YLIconFontView) rootView.findViewById(R.id.ifv_mic_be_occupiede);
        mBorderView = (BorderView) rootView.findViewById(R.id.video_border_view);
        mRlCenterName = (RelativeLayout) rootView.findViewById(R.id.rl_center_name);
        mCenterSharePic = (FrameLayout) rootView.findViewById(R.id.fl_waiting_share);
        mIvSharePic = (ImageView) rootView.findViewById(R.id.iv_center);
        mNameView = (TextView) rootView.findViewById(R.id.tv_name);
        mRoleNameImgView = (ImageView) rootView.findViewById(R.id.tv_role_name);
        mMicMuteImgView = (ImageView) rootView.findViewById(R.id.iv_bottom_mic);
        mNetImgView = (ImageView) rootView.findViewById(R.id.iv_bottom_net);
        mRlPerformanceStatistic = (RelativeLayout) findViewById(R.id.ll_performance_statistic);
        mTvSourceId = (TextView) findViewById(R.id.tv_source_id);
        mTvFps = (TextView) findViewById(R.id.tv_fps);
        mTvResolution = (TextView) findViewById(R.id.tv_resolution);
        mTvScore = (TextView) findViewById(R.id.tv_score);
        mIconView = (ImageView) rootView.findViewById(R.id.v_icon_mark);
        mTranslationView = (ImageView) rootView.findViewById(R.id.iv_bottom_translation);
        mLLNameView = findViewById(R.id.ll_tag);

        // The border is an anti-aliased 1dp stroke in the shared grey border colour, converted to
        // pixels for the current screen density.
        int borderWidth = DensityUtils.dp2px(getContext(), 1.0F);
        int mBorderColor = ContextCompat.getColor(getContext(), com.lanvilio.basic.resource.R.color.cloud_tk_gray_border);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mBorderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        mBorderView.setPaint(paint);

        // The layout component must be fetched before the nameplate view and the controller below,
        // because both are obtained from it.
        layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();

        mDrawablePortraitBg = ContextCompat.getDrawable(getContext(), R.drawable.layout_tk_header_bg);
        mDrawableMic = ContextCompat.getDrawable(getContext(), com.lanvilio.basic.resource.R.drawable.cloud_tk_menu_mic_selector);
        mDrawableSpeaking = ContextCompat.getDrawable(getContext(), R.drawable.layout_tk_anim_audio_volume_list_2);
        // The share picture size is 84dp, stored in pixels.
        mCurrentSharePicSize = ScreenUtils.dp2px(getContext(), 84);


        mNameplateView = layoutComponent.getNameplateView(getContext());

        mController = (IMemberViewController) layoutComponent.getMemberViewController();
        // TAG is built from this instance's hash code before initialize is called, so the
        // controller receives the per-view tag. Assigning it after the call would pass the
        // previous value.
        TAG = "AudioMemberView@" + hashCode();
        mController.initialize(this, TAG);

        // The name tag starts hidden when the meeting config asks for video view names to be
        // hidden.
        mLLNameView.setVisibility(!MeetingConfig.isHiddenVideoViewName() ? VISIBLE : GONE);

        // This dispatches to the override, which is empty in this class.
        updateNameView();
    }

    /**
     * The empty body with no super call means the parent's size-change handling does not run for
     * this tile.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    }


    /**
     * As with onSizeChanged, configuration changes are not passed on to the parent implementation.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void updateNameView() {
    }

    /**
     * Only hiddenTranslate changes the layout: true gives the name 6dp of left padding, false
     * gives none. The tag background is cleared in both cases.
     */
    @Override
    public void setNameViewBackground(boolean hiddenTranslate, boolean hiddenTitle, boolean hiddenVideoOff) {
        if (hiddenTranslate) {
            mNameView.setPadding(DensityUtils.dp2px(getContext(), 6.0F), 0, 0, 0);
        } else {
            mNameView.setPadding(0, 0, 0, 0);
        }
        mLLNameView.setBackground(null);
    }

    /**
     * Makes the centre name area visible and fills the avatar from the controller's current member
     * info. HeaderUtil returns without drawing if that info is null.
     */
    @Override
    public void showCenterNameByWait(String waitShareShowName, boolean hiddenName) {
        if (mRlCenterName != null) {
            mRlCenterName.setVisibility(VISIBLE);
        }
        //设置头像
        HeaderUtil.setHeader(mCivPortrait, mController.getMemberInfo(), layoutComponent);
    }

    @Override
    public void hideCenterName() {
        if (mRlCenterName != null) {
            mRlCenterName.setVisibility(GONE);
        }
    }

    /**
     * The name is capped at 48dp wide before the text is set.
     */
    @Override
    public void showSmallName(String name) {
        mNameView.setVisibility(VISIBLE);
        mNameView.setMaxWidth(ScreenUtils.dp2px(getContext(), 48));
        mNameView.setText(name);
    }

    @Override
    public void hideSmallName() {
        mNameView.setVisibility(GONE);
    }

    /**
     * The border view is hidden whatever isShow is; the flag only toggles the avatar's portrait
     * background.
     */
    @Override
    public void setBorderViewVisible(boolean isShow) {
        mBorderView.setVisibility(GONE);
        mCivPortrait.setBackground(isShow ? mDrawablePortraitBg : null);
    }

    /**
     * With the role badge gone, the translation icon gets the all-radius background, and showRole
     * puts back the right-radius one.
     */
    @Override
    public void hideRole() {
        mRoleNameImgView.setVisibility(GONE);
        mTranslationView.setBackground(ResourcesCompat.getDrawable(getResources(),
                R.drawable.tk_bg_member_translation_all_radius,
                null));
    }

    @Override
    public void showRole() {
        mRoleNameImgView.setVisibility(VISIBLE);
        mTranslationView.setBackground(ResourcesCompat.getDrawable(getResources(),
                R.drawable.tk_bg_member_translation_right_radius,
                null));
    }

    /**
     * The role badge background depends on whether the translation icon sits beside it: the
     * presenter background when shown, its all-radius variant when hidden.
     */
    @Override
    public void setTranslationVisibility(boolean show) {
        mTranslationView.setVisibility(show ? VISIBLE:GONE);
        mRoleNameImgView.setBackground(ResourcesCompat.getDrawable(getResources(),
                        show ? R.drawable.layout_tk_bg_member_video_presenter:R.drawable.layout_tk_bg_member_video_presenter_all_radius,
                        null));
    }

    @Override
    public void hide() {
    }
}
