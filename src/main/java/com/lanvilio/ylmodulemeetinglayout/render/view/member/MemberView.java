/*
 * Shows one meeting member as an Android tile. The tile carries the member's name, a self tag, a
 * role icon, a mic indicator, a border, centre name and waiting or camera-off placeholders, and an
 * optional performance panel. init inflates the layout, caches the child views, and takes a
 * nameplate view and a controller from the shared layout component. It hands itself to the
 * controller, which later calls refresh on the view. Width changes pick icon and text sizes from
 * fixed dp buckets. Performance-statistic callbacks are registered on attach and when the video
 * type changes, and unregistered by detach, which runs on window detach, on hiding and on release.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.interf.IMemberViewController;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper;
import com.lanvilio.ylmodulemeetinglayout.render.view.BorderView;
import com.lanvilio.ylmodulemeetinglayout.render.view.IMemberItemView;
import com.lanvilio.ylmodulemeetinglayout.render.view.nameplate.INameplateView;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.List;

/**
 * Per-tile state is kept in fields: video type and id, the big-view, max-window and top flags,
 * display id and view type. Most public methods only toggle visibility, text or size on the cached
 * children.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MemberView extends FrameLayout implements IMemberItemView {
    /**
     * Set in init to "MemberView@" plus the hash code. It is the log tag and is also handed to the
     * controller, so it is null until init reaches that step.
     */
    protected String                   TAG;
    protected boolean                  mIsBigView;
    protected ImageView                mIvSharePic;
    protected TextView                 mNameView;
    private   TextView                 mSelfView;
    protected TextView                 mCenterNameView;
    private   TextView                 mCenterSelfView;
    protected ImageView                mRoleNameImgView;
    private   ConstraintLayout         mMemberInfoContainer;
    private   ConstraintLayout         mCenterNameBox;
    protected FrameLayout              mCenterSharePic;
    protected BorderView               mBorderView;
    private   ViewGroup                mMemberInfoBox;
    protected ImageView                mMicMuteImgView;
    /**
     * Current pixel sizes chosen by onSizeChanged; both stay 0 until the view first gets a
     * non-zero size.
     */
    protected int                      mCurrentCenterTextSize;
    protected int                      mCurrentSharePicSize;
    protected Drawable                 mDrawableMic;
    protected Drawable                 mDrawableSpeaking;
    private   ViewGroup                mChooseVideoContainer;

    /**
     * Starts as INVALID, so the first updateVideoView with any real type counts as a change and
     * registers callbacks for that type.
     */
    private   BaseVideoSession.VideoType mVideoType = BaseVideoSession.VideoType.INVALID;
    /**
     * Stays empty when the account service cannot be found; it is only read by showSmallName for
     * the local user's own tile when the name setting is 3.
     */
    private String accountName = "";

    private YLIconFontView mIfvCancelChooseVideo;
    private TextView       mTvCancelChooseVideo;
    protected INameplateView      mNameplateView;

    private FrameLayout mFLCameraOff;
    private ImageView   mIvCameraOff;

    protected IMemberViewController         mController;
    /**
     * Pixel values converted once in init from 120/96/72/48 dp icon sizes and 50/32/20 dp text
     * sizes, so onSizeChanged only has to pick among them.
     */
    private int mSharePicSize120;
    private int mSharePicSize96;
    private int mSharePicSize72;
    private int mSharePicSize48;
    private int mCenterTextSize50;
    private int mCenterTextSize32;
    private int mCenterTextSize20;
    /**
     * The display id is stored before init runs, so it is already set for the log prefix and for
     * anything init calls.
     */
    public MemberView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int displayId) {
        super(context, attrs, defStyleAttr);
        mDisplayId = displayId;
        init();
    }

    /**
     * Chains with null attributes and a default style of 0.
     */
    public MemberView(@NonNull Context context, int displayId) {
        this(context, null, displayId);
    }

    public MemberView(@NonNull Context context, AttributeSet attrs, int displayId) {
        this(context, attrs, 0, displayId);
    }
    private IChooseMemberHelper mChooseHelper;
    /**
     * The helper is kept for the cancel-choose click listener and is also passed to the
     * controller. The controller is created in init, so this must not run before construction
     * finishes.
     */
    public void setChooseHelper(IChooseMemberHelper chooseHelper) {
        mChooseHelper = chooseHelper;
        mController.setChooseHelper(chooseHelper);
    }

    /**
     * Subclasses may override this. The order matters: the layout component is fetched before the
     * nameplate and controller, and TAG is set before mController.initialize so the controller
     * receives the real tag.
     */
    protected void init() {
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_tk_view_member_rooms, this, true);
        mBorderView = container.findViewById(R.id.video_border_view);
        mCenterNameBox = container.findViewById(R.id.center_member_name_box);
        mCenterNameView = container.findViewById(R.id.tv_center_name);
        mCenterSelfView = container.findViewById(R.id.tv_center_self);
        mCenterSharePic = container.findViewById(R.id.fl_waiting_share);
        mIvSharePic = container.findViewById(R.id.iv_center);
        mMemberInfoBox = container.findViewById(R.id.member_info_box);
        mNameView = container.findViewById(R.id.tv_name);
        mSelfView = container.findViewById(R.id.tv_self);
        mRoleNameImgView = container.findViewById(R.id.iv_role_name);
        mMicMuteImgView = container.findViewById(R.id.iv_bottom_mic);
        // inflate with attachToRoot true returns this view as the root. So container.findViewById
        // and the bare findViewById calls search the same tree.
        mRlPerformanceStatistic = findViewById(R.id.ll_performance_statistic);
        mTvSourceId = findViewById(R.id.tv_source_id);
        mTvFps = findViewById(R.id.tv_fps);
        mTvResolution = findViewById(R.id.tv_resolution);
        mTvScore = findViewById(R.id.tv_score);
        mChooseVideoContainer = findViewById(R.id.choose_video_container);
        mIfvCancelChooseVideo = findViewById(R.id.pin_icon);
        mTvCancelChooseVideo = findViewById(R.id.tv_cancel);
        mMemberInfoContainer = findViewById(R.id.cl_site_name_box);
        mLayoutMemberViewContent = findViewById(R.id.layout_member_view_content);

        mFLCameraOff = findViewById(R.id.fl_camera_off);
        mIvCameraOff = findViewById(R.id.iv_camera_off);

        // Must run before the nameplate view and controller are read from it just below.
        layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();

        mDrawableMic = ContextCompat.getDrawable(getContext(), R.drawable.layout_tk_select_mic_white);
        mDrawableSpeaking = ContextCompat.getDrawable(getContext(), R.drawable.layout_tk_anim_audio_volume_list_2);

        mNameplateView = layoutComponent.getNameplateView(getContext());
        mController = (IMemberViewController) layoutComponent.getMemberViewController();

        // Initial state only; updateMemberInfoBoxVisibility applies the same config check again
        // together with the child visibility.
        if (MeetingConfig.isHiddenVideoViewName()) {
            mMemberInfoBox.setVisibility(View.GONE);
        } else {
            mMemberInfoBox.setVisibility(View.VISIBLE);
        }

        mSharePicSize120 = ScreenUtils.dp2px(getContext(), 120);
        mSharePicSize96 = ScreenUtils.dp2px(getContext(), 96);
        mSharePicSize72 = ScreenUtils.dp2px(getContext(), 72);
        mSharePicSize48 = ScreenUtils.dp2px(getContext(), 48);
        mCenterTextSize50 = ScreenUtils.dp2px(getContext(), 50);
        mCenterTextSize32 = ScreenUtils.dp2px(getContext(), 32);
        mCenterTextSize20 = ScreenUtils.dp2px(getContext(), 20);
        // The same bracketed "me" label is used by both the small and the centre self tags.
        String self = "(" + getContext().getString(R.string.yl_me) + ")";
        mSelfView.setText(self);
        mCenterSelfView.setText(self);
        // setOnClickListener makes the container clickable; setup and setIsMaxWindow later switch
        // this off or on. A click builds an entity from the current member's user id, always with
        // type REMOTE, and does nothing when no choose helper is set.
        mChooseVideoContainer.setOnClickListener((v) -> {
            // 取消当前成员的占屏
            MeetingMemberInfo info = mController.getMemberInfo();
            ChooseVideoEntity entity = new ChooseVideoEntity();
            entity.setUserId(info.getUserId());
            entity.setVideoType(BaseVideoSession.VideoType.REMOTE);

            if (mChooseHelper != null) {
                mChooseHelper.cancelChoose(entity);
            }
        });

        // The hash code keeps log lines from different tiles apart.
        TAG = "MemberView@" + MemberView.this.hashCode();
        mController.initialize(this, TAG);

        // The account service is looked up by its router path. If the lookup fails, accountName
        // keeps its empty default.
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (service != null) {
            accountName = service.getCurUserName();
        }
        // The panel is only shown here when the setting is on at construction; nothing in this
        // class hides it again.
        if (SettingsManager.getInstance().isResolutionFpsOpen()) {
            showPerformanceStatistic();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sizes are picked from the width in dp. Example: 800 px at density 2 is 400 dp, which
        // falls in the 320 to 640 bucket and gives a 72 dp icon and 32 dp text. The top bound is
        // strict (above 1024), while 640 and 320 are inclusive.
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero width or height, seen during layout passes or while hidden, would wrongly pick
        // the smallest bucket, so it is skipped.
        if (w == 0 || h == 0) {
            return;
        }

        float widthDp = DensityUtils.px2dp(getContext(), w);
        if (widthDp > 1024) {
            mCurrentSharePicSize = mSharePicSize120;
            mCurrentCenterTextSize = mCenterTextSize50;
        } else if (widthDp >= 640) {
            mCurrentSharePicSize = mSharePicSize96;
            mCurrentCenterTextSize = mCenterTextSize50;
        } else if (widthDp >= 320) {
            mCurrentSharePicSize = mSharePicSize72;
            mCurrentCenterTextSize = mCenterTextSize32;
        } else {
            mCurrentSharePicSize = mSharePicSize48;
            mCurrentCenterTextSize = mCenterTextSize20;
        }
        // The size is given in pixels because the stored values were already converted from dp in
        // init.
        mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentCenterTextSize);
        mCenterSelfView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentCenterTextSize);
        // The cast assumes the share image sits in a FrameLayout. The same params object is then
        // given to the camera-off image, so both icons always match in size.
        FrameLayout.LayoutParams params = (LayoutParams) mIvSharePic.getLayoutParams();
        params.width = mCurrentSharePicSize;
        params.height = mCurrentSharePicSize;
        mIvSharePic.setLayoutParams(params);
        mIvCameraOff.setLayoutParams(params);
        // Not forced; the controller is asked to redraw with the new sizes.
        mController.refresh(false);
        logD(MemberView.this.hashCode() + "#onSizeChanged", "newWidth:" + w + ", oldWidth:" + oldw + ", newHeight:" + h + ", oldHeight:" + oldh + ", widthDp:" + widthDp);
    }

    public void bindMemberInfo(MeetingMemberInfo memberInfo) {
        // The controller gets the member first, then the nameplate gets that member's id and
        // display name; memberInfo must not be null.
        mController.bindMemberInfo(memberInfo);
        mNameplateView.setUser(memberInfo.getUserId(), memberInfo.getDisplayName());
    }

    public boolean isVisible() {
        // Checks only this view's own visibility and whether it has a parent. A tile inside a
        // hidden ancestor still reports true.
        ViewParent parent = getParent();
        boolean hasParent = parent != null;
        boolean visible = this.getVisibility() == VISIBLE;
        boolean isVisible = hasParent && visible;
        logD(MemberView.this.hashCode() + "#isVisible", "isVisible:" + isVisible + ", hasParent:" + hasParent + ", visible:" + visible);
        return isVisible;
    }

    public MeetingMemberInfo getMemberInfo() {
        return mController.getMemberInfo();
    }

    public void updateVideoView(BaseVideoSession.VideoType newType, int videoId) {
        // The previous type is kept so the callbacks can be moved from it to the new type. Calling
        // again with the same type skips re-registration, so the callbacks are not doubled.
        BaseVideoSession.VideoType lastVideoType = mVideoType;
        mVideoType = newType;
        mVid = videoId;
        mNameplateView.setVideoType(mVideoType);
        // 视频类型变化时重新注册性能数据回调
        if (mVideoType != lastVideoType) {
            mController.unregisterPerformanceStatisticCallBack(getMemberInfo().getUserId(), lastVideoType);
            mController.registerPerformanceStatisticCallBack(getMemberInfo().getUserId(), mVideoType);
        }
        // The source-id label is rebuilt from a format string filled with the new video id on
        // every call, even when the type is unchanged.
        updateSourceId(String.format(AppWrapper.getString(R.string.layout_tk_performance_data_source_id), mVid));
        mController.toggleNameplateContainer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in detach. It uses the current type and needs the controller
        // to already hold a member, since getMemberInfo() is dereferenced.
        mController.registerPerformanceStatisticCallBack(getMemberInfo().getUserId(), mVideoType);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detach();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility != VISIBLE) {
            logD("onVisibilityChanged", "detach, visible:" + visibility);

            detach();
        }
    }

    public BaseVideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    public int getVideoId() {
        return mVid;
    }

    /**
     * 显示性能数据
     */
    public void showPerformanceStatistic() {
        mRlPerformanceStatistic.setVisibility(VISIBLE);
    }

    /**
     * 更新性能数据的sourceId
     */
    public void updateSourceId(String sourceId) {
        mTvSourceId.setText(sourceId);
    }

    /**
     * 更新性能数据的fps
     */
    public void updateFps(String fps) {
        mTvFps.setText(fps);
    }

    /**
     * 更新性能数据的分辨率
     */
    public void updateResolution(String resolution) {
        mTvResolution.setText(resolution);
    }

    /**
     * 更新性能数据的分数
     */
    public void updateScore(String score) {
        mTvScore.setText(score);
    }

    public void hideRole() {
        mRoleNameImgView.setVisibility(View.GONE);
    }

    public void showRole() {
        mRoleNameImgView.setVisibility(View.VISIBLE);
    }

    // 是否首位边框视频
    protected boolean mZTop = false;

    public void setZTop(boolean zTop) {
        mZTop = zTop;
    }

    public void hideSmallName() {
        mNameView.setVisibility(View.GONE);
        mSelfView.setVisibility(View.GONE);
    }

    /**
     * Shows the given name, and the "me" tag only when isMe is true.
     */
    public void showSmallName(String name, boolean isMe) {
        logI("showSmallName", "DisplayName = " + name + ", isSelf = " + isMe);
        mNameView.setVisibility(View.VISIBLE);
        mNameView.setText(name);

        if (isMe) {
            mSelfView.setVisibility(View.VISIBLE);
        } else {
            mSelfView.setVisibility(View.GONE);
        }
    }

    public void showLlName() {

    }

    public void setNameViewBackground(boolean isInSpeakerList, boolean isSpeaking, boolean isLocalAudioOff) {

    }

    /**
     * 显示名牌(用户名)
     *
     * @param memberInfo 成员信息
     */
    public void showSmallName(MeetingMemberInfo memberInfo, boolean isMe) {
        logI("showSmallName", "DisplayName = " + memberInfo.getDisplayName() + ", UserId = " + memberInfo.getUserId() + ", isLocal = " + layoutComponent.getIsLocal(memberInfo.getUserId()) + ", isSelf = " + isMe);

        mNameView.setVisibility(View.VISIBLE);

        if (layoutComponent.getIsLocal(memberInfo.getUserId())) {
            int showType = SettingsManager.getInstance().getLoacalNameShowType();
            logI("showSmallName", "showType = " + showType);
            switch (showType) {
                case 1:
                    mNameView.setText(AppWrapper.getString(R.string.ymr_member_name_camera));
                    break;
                case 2:
                    mNameView.setText(memberInfo.getDisplayName());
                    break;
                case 3:
                    if (isMe) {
                        mNameView.setText(accountName);
                    } else {
                        mNameView.setText(memberInfo.getAccountName());
                    }
                    break;
            }
        } else {
            mNameView.setText(memberInfo.getDisplayName());
        }


        if (isMe) {
            mSelfView.setVisibility(View.VISIBLE);
        } else {
            mSelfView.setVisibility(View.GONE);
        }
    }

    /**
     * The speaking animation is stopped before hiding so it does not keep running on an unseen
     * view.
     */
    public void setMicHide() {
        if (mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) mMicMuteImgView.getDrawable();
            drawable.stop();
        }
        mMicMuteImgView.setVisibility(View.GONE);
    }

    public void setMicMuteDisable() {

    }

    /**
     * Stops any speaking animation and switches back to the plain mic drawable. The mute state is
     * carried by the enabled flag: muted means disabled, unmuted means enabled.
     */
    public void setMicMute(boolean mute) {
        logI("setMicMute", "mute = " + mute);
        if (mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) mMicMuteImgView.getDrawable();
            drawable.stop();
        }
        mMicMuteImgView.setImageDrawable(mDrawableMic);
        mMicMuteImgView.setEnabled(!mute);
        mMicMuteImgView.setVisibility(View.VISIBLE);
    }

    /**
     * The cast relies on mDrawableSpeaking being an AnimationDrawable. It is started only after it
     * is set on the view, and the same drawable instance is reused on every call.
     */
    public void setMicSpeaking() {
        mMicMuteImgView.setImageDrawable(mDrawableSpeaking);
        mMicMuteImgView.setVisibility(View.VISIBLE);

        AnimationDrawable drawable = (AnimationDrawable) mMicMuteImgView.getDrawable();
        drawable.start();
    }

    public void showCenterName(String name) {

    }

    public void showCenterNameByWait(String name, boolean isOnline) {

    }

    public void showCenterName(String name, boolean isMe) {
        // The dark background is applied on every show, and hideCenterName resets it to
        // transparent, so the two should be called as a pair.
        mCenterNameBox.setBackgroundColor(getResources().getColor(com.lanvilio.common.extend.R.color.ymt_black_2));
        mCenterNameBox.setVisibility(View.VISIBLE);
        mCenterNameView.setText(name);
        mCenterSelfView.setVisibility(isMe ? VISIBLE : GONE);
    }

    public void showWaitingShare() {
        mCenterSharePic.setVisibility(View.VISIBLE);
    }

    public void hideWaitingShare() {
        mCenterSharePic.setVisibility(View.GONE);
    }

    public void hideCenterName() {
        mCenterNameBox.setVisibility(View.GONE);
        mCenterNameBox.setBackgroundColor(Color.TRANSPARENT);
    }

    public void showCameraOff() {
        mFLCameraOff.setVisibility(VISIBLE);
    }

    public void hideCameraOff() {
        mFLCameraOff.setVisibility(View.GONE);
    }

    public void showBorderView() {
        mBorderView.setVisibility(VISIBLE);
    }

    public void hideBorderView() {
        mBorderView.setVisibility(View.GONE);
    }

    /**
     * Priority order: a speaker outside max-window mode gets the audio-incentive colour. Otherwise
     * a top tile whose video type is not EMPTY gets the normal colour. Anything else hides the
     * border. Example: a top tile that is speaking in max-window mode gets the normal border.
     */
    public void setBorderViewVisible(boolean isSpeaker) {
        if (isSpeaker && !isOnlyMaxSizeWindow) {
            // 音频激励
            mBorderView.setVisibility(VISIBLE);
            mBorderView.setBorderColor(R.color.layout_tk_border_audio_incentive);
        } else if (mZTop && mVideoType != BaseVideoSession.VideoType.EMPTY) {
            // 焦点视频/占屏
            mBorderView.setVisibility(VISIBLE);
            mBorderView.setBorderColor(R.color.layout_tk_border_normal);
        } else {
            mBorderView.setVisibility(View.GONE);
        }
    }



    public void setPipBorderView(boolean hideBorder) {
        mBorderView.setVisibility(hideBorder ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes a colour resource id and passes it to the border view; the null check guards against a
     * missing border view.
     */
    public void setBorderColor(int id) {
        if (mBorderView != null) {
            mBorderView.setBorderColor(id);
        }
    }

    public void setChooseVideoMarkVisible(boolean visible) {
        mChooseVideoContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hides the box when none of its direct children is VISIBLE, or when the config hides names.
     * Example: with the name, self tag and mic all GONE, the box is hidden even if names are
     * enabled.
     */
    public void updateMemberInfoBoxVisibility() {
        boolean isAllGone = true;

        for (int i = 0; i < mMemberInfoBox.getChildCount(); i++) {
            if (mMemberInfoBox.getChildAt(i).getVisibility() == View.VISIBLE) {
                isAllGone = false;
                break;
            }
        }

        if (isAllGone || MeetingConfig.isHiddenVideoViewName()) {
            mMemberInfoBox.setVisibility(View.GONE);
        } else {
            mMemberInfoBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * detach always resets this to false.
     */
    protected boolean isOnlyMaxSizeWindow;

    /**
     * The cancel label and the click handling both follow the flag. setup does the same with the
     * big-view flag, so whichever of the two runs last decides.
     */
    public void setIsMaxWindow(boolean isOnlyMaxSizeWindow) {
        this.isOnlyMaxSizeWindow = isOnlyMaxSizeWindow;
        mTvCancelChooseVideo.setVisibility(isOnlyMaxSizeWindow ? VISIBLE : GONE);
        mChooseVideoContainer.setClickable(isOnlyMaxSizeWindow);
    }

    @Override
    public void setSiteNameTextSize(Integer textSize, Integer height, Integer micSize) {
        int siteNameTextSize = getResources().getDimensionPixelOffset(textSize);
        int siteNameHeight = getResources().getDimensionPixelOffset(height);
        int micSizeValue = getResources().getDimensionPixelOffset(micSize);
        logD("setSiteNameTextSize", "textSize = " + siteNameTextSize + ", height = " + siteNameHeight + ", micSize = " + micSizeValue);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, siteNameTextSize);
        mSelfView.setTextSize(TypedValue.COMPLEX_UNIT_PX, siteNameTextSize);
        mIfvCancelChooseVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, siteNameTextSize);
        mTvCancelChooseVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, siteNameTextSize);

        ViewGroup.LayoutParams mMemberInfoBoxLp = mMemberInfoBox.getLayoutParams();
        mMemberInfoBoxLp.height = siteNameHeight;
        mMemberInfoBox.setLayoutParams(mMemberInfoBoxLp);

        ViewGroup.LayoutParams mChooseVideoContainerLp = mChooseVideoContainer.getLayoutParams();
        mChooseVideoContainerLp.height = siteNameHeight;
        mChooseVideoContainer.setLayoutParams(mChooseVideoContainerLp);

        ViewGroup.LayoutParams mRoleNameImgViewLp = mRoleNameImgView.getLayoutParams();
        mRoleNameImgViewLp.width = siteNameHeight;
        mRoleNameImgView.setLayoutParams(mRoleNameImgViewLp);

        ViewGroup.LayoutParams mMicMuteImgViewLp = mMicMuteImgView.getLayoutParams();
        mMicMuteImgViewLp.height = micSizeValue;
        mMicMuteImgViewLp.width = micSizeValue;
        mMicMuteImgView.setLayoutParams(mMicMuteImgViewLp);
    }

    @Override
    public void setSiteNameTextColor(Integer colorId) {
        logD("setSiteNameTextColor", "colorRes = " + colorId);
        mNameView.setTextColor(ContextCompat.getColor(getContext(), colorId));
        mSelfView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    @Override
    public void setSiteNameBackgroundColor(Integer colorId) {
        logD("setSiteNameBackgroundColor", "colorRes = " + colorId);
        int color = ContextCompat.getColor(getContext(), colorId);
        ((GradientDrawable)mMemberInfoBox.getBackground()).setColor(color);
    }

    public void setShowGreenBorder(boolean visible) {

    }

    public void setTranslationVisibility(boolean visible) {

    }

    @Override
    public void setSiteNamePosition(List<Integer> idList, int[] removeList) {
        logD("setSiteNamePosition", "layoutRule = " + idList);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMemberInfoContainer.getLayoutParams();
        for (int removeRule : removeList) {
            layoutParams.removeRule(removeRule);
        }
        for (Integer idRes : idList) {
            layoutParams.addRule(idRes, RelativeLayout.TRUE);
        }
        mMemberInfoContainer.setLayoutParams(layoutParams);
    }

    /**
     * The flag is stored before the refresh so the controller sees the new mode, and then the
     * cancel label and clickability are matched to it.
     */
    public void setup(boolean isBigView) {
        mIsBigView = isBigView;
        // 重新设置需要刷新界面
        mController.refresh(false);
        mTvCancelChooseVideo.setVisibility(isBigView ? View.VISIBLE : View.GONE);
        mChooseVideoContainer.setClickable(isBigView);
    }

    /**
     * Same as refreshUI(false).
     */
    public void refreshUI() {
        mController.refresh(false);
    }

    public void refreshUI(boolean isForce) {
        mController.refresh(isForce);
    }

    public boolean isBigView() {
        return mIsBigView;
    }

    protected IMeetingLayoutComponent layoutComponent;
    protected RelativeLayout mRlPerformanceStatistic;
    protected TextView mTvSourceId;
    protected TextView mTvFps;
    protected TextView mTvResolution;

    protected TextView mTvScore;
    private View mLayoutMemberViewContent;

    /**
     * The nameplate is added only when it has no parent, because adding a view that already has a
     * parent throws IllegalStateException.
     */
    public void toggleNameplateContainer(boolean isViewPager) {
        if (isViewPager) {
            if (mNameplateView.get().getParent() == null) {
                addView(mNameplateView.get());
            }
        } else {
            removeView(mNameplateView.get());
        }
    }

    public void hideMediaOccupyMaskLayer() {

    }

    public void showMediaOccupyMaskLayer(String name) {

    }

    public void showPipMediaOccupyMaskLayer(String name) {

    }

    public void removeNetView() {

    }

    public void showSmallName(String name) {

    }

    public void showFeedbackTypeIcon(MeetingFeedbackType feedbackType) {

    }

    /**
     * Can run several times: from window detach, from hiding and from release. It resets
     * max-window mode, stops any mic animation and unregisters the callbacks for the current video
     * type.
     */
    public void detach() {
        isOnlyMaxSizeWindow = false;
        if (mMicMuteImgView != null && mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) mMicMuteImgView.getDrawable();
            drawable.stop();
        }
        mController.unregisterPerformanceStatisticCallBack(getMemberInfo().getUserId(), mVideoType);
    }

    /**
     * The controller is uninitialized and the nameplate released before detach runs its own
     * cleanup.
     */
    public void release() {
        mController.unInitialize();
        mNameplateView.release();
        detach();
    }

    /**
     * Example: display id 1 gives the prefix "[1]" in front of every log message.
     */
    private String getDisplayPrefix() {
        return "[" + mDisplayId + "]";
    }

    private int mDisplayId;
    private int     mVid;
    public int getDisplayId() {
        return mDisplayId;
    }

    /**
     * An active tile gets the green box background on its content view; an inactive one has its
     * background cleared.
     */
    public void showHighLightBoarder(boolean isActive) {
        // 高亮边框
        if (isActive) {
            mLayoutMemberViewContent.setBackground(ContextCompat.getDrawable(AppWrapper.getApp(),
                    R.drawable.green_box));
        } else {
            mLayoutMemberViewContent.setBackground(null);
        }
    }

    /**
     * Stays -1 until setViewType is called; this class only stores and returns it.
     */
    private       int mViewType = -1;

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    // =============================== 日志方法 =============================

    private void logD(String methodName, String msg) {
        PUtils.dLog(TAG, methodName, getDisplayPrefix() + msg);
    }

    protected void logI(String methodName, String msg) {
        PUtils.iLog(TAG, methodName, getDisplayPrefix() + msg);
    }

    protected void logE(String methodName, String msg) {
        PUtils.eLog(TAG, methodName, getDisplayPrefix() + msg);
    }

}
