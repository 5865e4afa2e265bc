/*
 * Shows one meeting participant's tile on mobile, built from an inflated layout: avatar or centred
 * name, share placeholder, a mask for when the participant's media is in use elsewhere, a name bar
 * with mic, network, role and translation icons, a feedback icon and a border. init finds the
 * child views, precomputes pixel sizes and hands the view to a controller from the layout
 * component, which pushes state back through the show/hide/set methods. onSizeChanged scales the
 * centre graphics to the tile height and then asks the controller to refresh. The tile registers
 * as a BarManager listener while attached, and binds its network icon to SignalLevelRemoteUtil by
 * user id.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.bar.cloud.BarManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMemberViewController;
import com.lanvilio.ylmodulemeetinglayout.utils.HeaderUtil;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.ylmodulemeetinglayout.utils.SignalLevelRemoteUtil;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.ylservice.utils.PUtils;

public class MobileMemberView extends MemberView implements BarManager.BarListener {

    /**
     * Centre avatar; its size, round corner and default text size are always set together from one
     * pixel value, here and in the show methods.
     */
    protected AvatarView mCivPortrait;
    protected RelativeLayout mRlCenterName;
    protected ImageView mTranslationView;
    protected View mLLNameView;
    protected int mCenterTextSize16;
    protected int mCenterTextSize11;
    protected int mSharePicSize56;
    protected int mSharePicSize20;
    protected ImageView mIconView;
    protected ImageView mNetImgView;
    /**
     * When true, setBorderViewVisible shows the border only while the member is speaking; when
     * false, the border follows mZTop and the video type.
     */
    protected boolean mShowGreenBorder = false;
    /**
     * User id whose network icon is bound in SignalLevelRemoteUtil; it stays -1 until
     * bindMemberInfo gets a non-zero id or a view type other than 0.
     */
    protected int mUserId = -1;
    /**
     * The mSharePicSize and mCenterTextSize fields hold pixels converted from the dp value in
     * their names, and onSizeChanged picks from them.
     */
    protected int mSharePicSize24;
    protected int mSharePicSize40;

    protected RelativeLayout mOccupied;
    protected YLIconFontView mYLIconOccupied;
    protected TextView mTvOccupied;

    public MobileMemberView(Context context) {
        this(context, null);
    }

    public MobileMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void init() {
        // With attachToRoot true, inflate returns this view itself, so viewGroup.findViewById and
        // plain findViewById search the same tree.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_tk_view_member_mobile, this, true);

        mBorderView = viewGroup.findViewById(R.id.video_border_view);

        mCivPortrait = viewGroup.findViewById(R.id.ci_head_name);
        mOccupied = viewGroup.findViewById(R.id.rl_mic_be_occupied);
        mYLIconOccupied = viewGroup.findViewById(R.id.ifv_mic_be_occupiede);
        mTvOccupied = viewGroup.findViewById(R.id.tv_mic_be_occupied);
        mCenterNameView = viewGroup.findViewById(R.id.tv_center_name);
        mRlCenterName = viewGroup.findViewById(R.id.rl_center_name);
        mCenterSharePic = viewGroup.findViewById(R.id.fl_waiting_share);
        mIvSharePic = viewGroup.findViewById(R.id.iv_center);
        mNameView = viewGroup.findViewById(R.id.tv_name);
        mRoleNameImgView = viewGroup.findViewById(R.id.tv_role_name);
        mMicMuteImgView = viewGroup.findViewById(R.id.iv_bottom_mic);
        mNetImgView = viewGroup.findViewById(R.id.iv_bottom_net);

        mRlPerformanceStatistic = findViewById(R.id.ll_performance_statistic);
        mTvSourceId = findViewById(R.id.tv_source_id);
        mTvFps = findViewById(R.id.tv_fps);
        mTvResolution = findViewById(R.id.tv_resolution);
        mTvScore = findViewById(R.id.tv_score);

        mIconView = viewGroup.findViewById(R.id.v_icon_mark);
        mTranslationView = viewGroup.findViewById(R.id.iv_bottom_translation);
        mLLNameView = findViewById(R.id.ll_tag);

        // The border paint gets a 1 dp width and the light gray colour, with fill style.
        int strokeWidth = DensityUtils.dp2px(getContext(), 1);
        int strokeColor = ContextCompat.getColor(getContext(), com.lanvilio.basic.resource.R.color.light_gray_9);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(strokeColor);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mBorderView.setPaint(mPaint);
        layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        mDrawableMic = ContextCompat.getDrawable(getContext(), com.lanvilio.basic.resource.R.drawable.cloud_tk_menu_mic_selector);
        mDrawableSpeaking = ContextCompat.getDrawable(getContext(), R.drawable.layout_tk_anim_audio_volume_list_2);
        mNameplateView = layoutComponent.getNameplateView(getContext());
        mSharePicSize56 = ScreenUtils.dp2px(getContext(), 56);
        mSharePicSize40 = ScreenUtils.dp2px(getContext(), 40);
        mSharePicSize24 = ScreenUtils.dp2px(getContext(), 24);
        mSharePicSize20 = ScreenUtils.dp2px(getContext(), 20);
        mCenterTextSize16 = ScreenUtils.dp2px(getContext(), 16);
        mCenterTextSize11 = ScreenUtils.dp2px(getContext(), 11);

        // Default avatar/share size of 84 dp, used until onSizeChanged chooses a size from the
        // real height.
        mCurrentSharePicSize = ScreenUtils.dp2px(getContext(), 84);
        mController = (IMemberViewController) layoutComponent.getMemberViewController();
        // The hash code makes the tag differ per instance, so log lines from several tiles can be
        // told apart; the controller gets the same tag.
        TAG = "MobileMemberView@" + hashCode();
        // The controller is initialised only after all child views are found, because later
        // callbacks reach them through this view.
        mController.initialize(this, TAG);
        // For view type 0 the name bar also depends on the meeting bar state; for other types only
        // the hide-names setting counts.
        if (getViewType() == 0) {
            updateNameView();
        } else {
            mLLNameView.setVisibility(MeetingConfig.isHiddenVideoViewName() ? View.GONE : View.VISIBLE);
        }

        if (SettingsManager.getInstance().isResolutionFpsOpen()) {
            showPerformanceStatistic();
        }
    }

    /**
     * Sets name bar visibility in priority order: the hide-names setting wins, then the
     * always-show-bar setting, else it follows whether BarManager reports the bar as shown.
     */
    public void updateNameView() {
        if (MeetingConfig.isHiddenVideoViewName()) {
            mLLNameView.setVisibility(View.GONE);
            return;
        }
        if (SettingConfig.isAlwaysShowMeetingBar()) {
            mLLNameView.setVisibility(View.VISIBLE);
        } else {
            mLLNameView.setVisibility(BarManager.getBarManager().isShow() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // View types 1 and 2 keep their sizes from init and the show methods; only other types
        // resize here.
        if (getViewType() == 1 || getViewType() == 2) {
            return;
        }
        // A zero width or height gives no size to scale from, so nothing changes.
        if (w != 0 && h != 0) {
            float heightDp = DensityUtils.px2dp(AppWrapper.getApp(), h);
            float widthDp = DensityUtils.px2dp(AppWrapper.getApp(), w);
            // Height bands in dp: above 175 gives 56 dp graphics with 16 dp text, 94 to 175 gives
            // 40/16, 66 to 94 gives 24/11, below 66 gives 20/11. For example, 300 px at density 2
            // is 150 dp, so the picture is 40 dp (80 px).
            if (heightDp > 175) {
                mCurrentSharePicSize = mSharePicSize56;
                mCurrentCenterTextSize = mCenterTextSize16;
            } else if (heightDp >= 94) {
                mCurrentSharePicSize = mSharePicSize40;
                mCurrentCenterTextSize = mCenterTextSize16;
            } else if (heightDp >= 66) {
                mCurrentSharePicSize = mSharePicSize24;
                mCurrentCenterTextSize = mCenterTextSize11;
            } else {
                mCurrentSharePicSize = mSharePicSize20;
                mCurrentCenterTextSize = mCenterTextSize11;
            }

            // setTextSize without a unit uses sp; tiles narrower than 90 dp get size 0, so the
            // occupied caption takes no visible space.
            mTvOccupied.setTextSize(widthDp >= 90 ? 10 : 0);
            // The centre text size is stored in pixels, so the unit must be given as px, not the
            // default sp.
            mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentCenterTextSize);

            FrameLayout.LayoutParams mShareParam = (FrameLayout.LayoutParams) mIvSharePic.getLayoutParams();
            RelativeLayout.LayoutParams mAvatarParam = (RelativeLayout.LayoutParams) mCivPortrait.getLayoutParams();
            RelativeLayout.LayoutParams mOccupiedParam = (RelativeLayout.LayoutParams) mOccupied.getLayoutParams();
            mOccupiedParam.width = mCurrentSharePicSize;
            mOccupiedParam.height = mCurrentSharePicSize;
            mShareParam.width = mCurrentSharePicSize;
            mShareParam.height = mCurrentSharePicSize;
            mAvatarParam.width = mCurrentSharePicSize;
            mAvatarParam.height = mCurrentSharePicSize;
            // The share image's new params are applied on the next message-loop pass, while the
            // avatar and mask params are applied at once.
            mIvSharePic.post(() -> mIvSharePic.setLayoutParams(mShareParam));
            mCivPortrait.setLayoutParams(mAvatarParam);
            //重新设置默认大小
            mCivPortrait.setDefaultTextSize(mCurrentSharePicSize / 3);
            mCivPortrait.setRoundCorner(mCurrentSharePicSize);
            mOccupied.setLayoutParams(mOccupiedParam);
            // The mask icon font is half the picture size: the pixel half is turned back to dp
            // because the unit passed is dip.
            mYLIconOccupied.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.px2dp(AppWrapper.getApp(), mCurrentSharePicSize / 2));
            YLog.i(TAG, hashCode() + "onSizeChanged:newWidth:" + w + ", oldWidth:" + oldw + ", newHeight:" + h + ", oldHeight:" +
                    oldh + ", widthDp:" + widthDp + ", heightDp:" + heightDp + ", mCurrentSharePicSize:" + mCurrentSharePicSize);
            // The controller refreshes last so that the content it redraws uses the sizes just
            // set.
            mController.refresh(false);
        }
    }

    @Override
    public void bindMemberInfo(MeetingMemberInfo info) {
        // The superclass handles the shared binding first; this override only manages the network
        // signal icon.
        super.bindMemberInfo(info);
        //用户id为0且视图类型为0时不绑定信号视图
        if (info.getUserId() == 0 && getViewType() == 0) {
            // An id of 0 on view type 0 unbinds the icon from the id bound before and leaves
            // mUserId unchanged, so a later bind or release still refers to that earlier id.
            SignalLevelRemoteUtil.getInstance().removeView(mUserId, mNetImgView);
        } else {
            mUserId = info.getUserId();
            SignalLevelRemoteUtil.getInstance().bindView(mUserId, mNetImgView);
        }
    }

    @Override
    public void hideRole() {
        mRoleNameImgView.setVisibility(View.GONE);
        // Hiding the role badge switches the translation icon to its own background; showRole
        // switches back to the common one.
        mTranslationView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tk_bg_member_translation, null));
    }

    @Override
    public void showRole() {
        mRoleNameImgView.setVisibility(View.VISIBLE);
        mTranslationView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tk_bg_member_translation_common, null));
    }

    @Override
    public void hideSmallName() {
        // The text is cleared as well as hidden, so showing the view again without new text shows
        // no stale name.
        mNameView.setText("");
        mNameView.setVisibility(View.GONE);
    }

    @Override
    public void showSmallName(String name, boolean isOemScene) {
        super.showSmallName(name, isOemScene);
    }

    @Override
    public void showCenterName(String name) {
        // An empty or null name hides the avatar and the centre text but leaves the mRlCenterName
        // container as it is.
        if (TextUtils.isEmpty(name)) {
            YLog.i(TAG, "name isEmpty");
            mCivPortrait.setVisibility(View.GONE);
            mCenterNameView.setVisibility(View.GONE);
            return;
        }
        if (mRlCenterName != null) {
            mRlCenterName.setVisibility(View.VISIBLE);
        }
        mCivPortrait.setVisibility(View.VISIBLE);
        mCenterNameView.setVisibility(View.GONE);
        // The avatar image comes from the controller's current member info, not from name.
        HeaderUtil.setHeader(mCivPortrait, mController.getMemberInfo(), layoutComponent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCivPortrait.getLayoutParams();
        //一方面要修改布局大小，另一方面也要修改字体大小
        int lBigSize = ScreenUtils.dp2px(getContext(), 84);
        int lSmallSize = ScreenUtils.dp2px(getContext(), 56);
        if (isBigView()) {
            layoutParams.width = lBigSize;
            layoutParams.height = lBigSize;
        } else {
            layoutParams.width = lSmallSize;
            layoutParams.height = lSmallSize;
        }
        mCivPortrait.setLayoutParams(layoutParams);
        //设置头像圆角
        mCivPortrait.setRoundCorner(layoutParams.width);
        mCivPortrait.setDefaultTextSize(layoutParams.width / 3);
    }

    @Override
    public void showCenterNameByWait(String name, boolean isWait) {
        if (mRlCenterName != null) {
            mRlCenterName.setVisibility(View.VISIBLE);
        }
        //这里把当前需要显示的共享大小传给视图
        if (mCurrentSharePicSize != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCivPortrait.getLayoutParams();
            layoutParams.width = mCurrentSharePicSize;
            layoutParams.height = mCurrentSharePicSize;
            mCivPortrait.setLayoutParams(layoutParams);
            //设置头像圆角
            mCivPortrait.setRoundCorner(mCurrentSharePicSize);
            //重新设置默认大小
            mCivPortrait.setDefaultTextSize(mCurrentSharePicSize / 3);
        }
        YLog.i(TAG, "getWidth:" + mCivPortrait.getWidth() + ", getHeight:" + mCivPortrait.getHeight() + ", mCurrentSharePicSize:" +
                mCurrentSharePicSize + ", isWait:" + isWait + ", getVisibility:" + mCivPortrait.getVisibility());
        if (mCivPortrait != null) {
            if (isWait) {
                mCivPortrait.setVisibility(View.GONE);
                mCenterNameView.setVisibility(View.VISIBLE);
                mCenterNameView.setText(name);
            } else {
                mCenterNameView.setVisibility(View.GONE);
                mCivPortrait.setVisibility(View.VISIBLE);
                HeaderUtil.setHeader(mCivPortrait, mController.getMemberInfo(), layoutComponent);
            }
        }
    }

    @Override
    public void showWaitingShare() {
        mCenterSharePic.setVisibility(View.VISIBLE);
        showSmallName(AppWrapper.getString(R.string.layout_tk_page_share));
        mLLNameView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tk_bg_member_video_name_oem, null));
        setSmallNamePadding(true);
    }

    @Override
    public void toggleNameplateContainer(boolean smallMode) {
        // The nameplate is shown only when the controller allows it and small mode is requested;
        // any other case removes it.
        if (mController.allowAddNameplateView() && smallMode) {
            if (mNameplateView.get().getParent() == null) {
                addView(mNameplateView.get());
            } else {
                // When the nameplate already has a parent it is removed and added again, which
                // puts it last in the child order so it draws above the other children.
                removeView(mNameplateView.get());
                addView(mNameplateView.get());
            }
        } else {
            removeView(mNameplateView.get());
        }
    }

    /**
     * Only the left padding is set: 6 dp when true, else 0.
     */
    public void setSmallNamePadding(boolean isControlStart) {
        int padding = DensityUtils.dp2px(getContext(), 6);
        if (isControlStart) {
            mNameView.setPadding(padding, 0, 0, 0);
        } else {
            mNameView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void hideWaitingShare() {
        mCenterSharePic.setVisibility(View.GONE);
        mLLNameView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tk_bg_member_video_name, null));
        setSmallNamePadding(false);
    }

    @Override
    public void hideCenterName() {
        if (mRlCenterName != null) {
            mRlCenterName.setVisibility(View.GONE);
        }

        if (mCivPortrait != null) {
            mCivPortrait.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBorderView() {
        super.showBorderView();
    }

    @Override
    public void hideBorderView() {
        super.hideBorderView();
    }

    @Override
    public void setBorderViewVisible(boolean isSpeaking) {
        // In green-border mode the border is made visible and then hidden again unless the member
        // is speaking and the tile is not the only max-size window.
        if (mShowGreenBorder) {
            mBorderView.setVisibility(View.VISIBLE);
            if (isSpeaking && !isOnlyMaxSizeWindow) {
                mBorderView.setBorderColor(R.color.layout_tk_border_audio_incentive);
            } else {
                mBorderView.setVisibility(View.GONE);
            }
        } else {
            YLog.d(TAG, "setBorderViewVisible: zTop:" + mZTop);
            // Outside green-border mode a gray border shows only for a top-level tile whose video
            // type is not EMPTY.
            if (mZTop && getVideoType() != BaseVideoSession.VideoType.EMPTY) {
                mBorderView.setBorderColor(com.lanvilio.basic.resource.R.color.light_gray_9);
                mBorderView.setVisibility(View.VISIBLE);
            } else {
                mBorderView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMediaOccupyMaskLayer(String name) {
        PUtils.iLog(TAG, "showMediaOccupyMaskLayer", "name = " + name);
        mOccupied.setVisibility(View.VISIBLE);
        mTvOccupied.setVisibility(View.VISIBLE);
        setMicMute(true);
        // Size and icon font are posted like onSizeChanged does, but only once a non-zero current
        // size exists.
        if (mCurrentSharePicSize != 0) {
            RelativeLayout.LayoutParams mOccupiedParam = (RelativeLayout.LayoutParams) mOccupied.getLayoutParams();
            mOccupiedParam.width = mCurrentSharePicSize;
            mOccupiedParam.height = mCurrentSharePicSize;
            mOccupied.post(() -> mOccupied.setLayoutParams(mOccupiedParam));
            mYLIconOccupied.post(() -> mYLIconOccupied.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.px2dp(AppWrapper.getApp(), mCurrentSharePicSize / 2)));
        }
        showCenterNameByWait(name, false);
    }

    @Override
    public void showPipMediaOccupyMaskLayer(String name) {
        PUtils.iLog(TAG, "showPipMediaOccupyMaskLayer", "name = " + name);
        mOccupied.setVisibility(View.VISIBLE);
        mTvOccupied.setVisibility(View.VISIBLE);
        mCivPortrait.setVisibility(View.VISIBLE);
        setMicMute(true);
        HeaderUtil.setHeader(mCivPortrait, mController.getMemberInfo(), layoutComponent);
        RelativeLayout.LayoutParams mOccupiedParam = (RelativeLayout.LayoutParams) mOccupied.getLayoutParams();
        int lBigSize = ScreenUtils.dp2px(getContext(), 84);
        int lSmallSize = ScreenUtils.dp2px(getContext(), 56);
        if (isBigView()) {
            mOccupiedParam.width = lBigSize;
            mOccupiedParam.height = lBigSize;
        } else {
            mOccupiedParam.width = lSmallSize;
            mOccupiedParam.height = lSmallSize;
        }
        mOccupied.post(() -> mOccupied.setLayoutParams(mOccupiedParam));
    }

    @Override
    public void hideMediaOccupyMaskLayer() {
        PUtils.iLog(TAG, "hideMediaOccupyMaskLayer");
        mOccupied.setVisibility(View.GONE);
        mTvOccupied.setVisibility(View.GONE);
        // Only re-enables the mic icon; its drawable and selected state stay as the mask left
        // them.
        mMicMuteImgView.setEnabled(true);
    }

    @Override
    public void showSmallName(String name) {
        mNameView.setVisibility(View.VISIBLE);
        mNameView.setText(name);
    }

    @Override
    public void setTranslationVisibility(boolean isShow) {
        mTranslationView.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void showFeedbackTypeIcon(MeetingFeedbackType feedbackType) {
        logI("showFeedbackTypeIcon", "FeedbackType:" + feedbackType);
        // The icon is made visible first, then hidden again for CANCEL or any value without a
        // mapped image.
        mIconView.setVisibility(View.VISIBLE);

        switch (feedbackType) {
            case AGREE:
                mIconView.setImageResource(R.drawable.ic_yes);
                break;
            case REFUSE:
                mIconView.setImageResource(R.drawable.ic_no);
                break;
            case FASTER:
                mIconView.setImageResource(R.drawable.ic_faster);
                break;
            case SLOWER:
                mIconView.setImageResource(R.drawable.ic_slower);
                break;
            case ASKHELP:
                mIconView.setImageResource(R.drawable.ic_help);
                break;
            case LEAVETEMP:
                mIconView.setImageResource(R.drawable.ic_leave);
                break;
            case CANCEL:
            default:
                mIconView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setNameViewBackground(boolean isOemScenes, boolean needHideMuteAndSpeaker, boolean isControl) {
        // In OEM scenes the background is orange when isControl is true and plain OEM otherwise,
        // each with a 6 dp name padding; the default scene uses the plain background with no
        // padding.
        if (isOemScenes) {
            if (isControl) {
                mLLNameView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tk_bg_member_video_name_orange, null));
            } else {
                mLLNameView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tk_bg_member_video_name_oem, null));
            }
            int padding = DensityUtils.dp2px(getContext(), 6);
            mNameView.setPadding(padding, 0, 0, 0);
        } else {
            mLLNameView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tk_bg_member_video_name, null));
            mNameView.setPadding(0, 0, 0, 0);
        }
        // Hiding the mic and speaker also forces the 6 dp padding, overriding the zero padding the
        // default scene sets just above.
        if (needHideMuteAndSpeaker) {
            setMicHide();
            int padding = DensityUtils.dp2px(getContext(), 6);
            mNameView.setPadding(padding, 0, 0, 0);
        }
    }

    @Override
    public void setShowGreenBorder(boolean showGreenBorder) {
        mShowGreenBorder = showGreenBorder;
    }

    @Override
    public void show() {
        // The hide-names setting still wins over show; after showing, the controller refreshes the
        // tile contents.
        if (mLLNameView != null) {
            mLLNameView.setVisibility(MeetingConfig.isHiddenVideoViewName() ? View.GONE : View.VISIBLE);
            mController.refresh(false);
        }
    }

    @Override
    public void hide() {
        if (mLLNameView == null) {
            return;
        }

        // For type 0 the name bar hides only when the meeting bar is not set to always show.
        if (getViewType() == 0) {
            if (!SettingConfig.isAlwaysShowMeetingBar()) {
                YLog.i(TAG, "hide");
                mLLNameView.setVisibility(View.GONE);
            }
        } else if (getViewType() == 1 || getViewType() == 2) {
            BaseVideoSession.VideoType currentType = getVideoType();
            // For types 1 and 2 the name bar hides only for SHARE or WHITEBOARD content in a big
            // tile; camera video keeps its name visible.
            boolean isContentSource = currentType == BaseVideoSession.VideoType.SHARE
                    || currentType == BaseVideoSession.VideoType.WHITEBOARD;
            if (isContentSource && isBigView()) {
                mLLNameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLlName() {
        if (mLLNameView != null) {
            if (SettingConfig.isAlwaysShowMeetingBar()) {
                mLLNameView.setVisibility(MeetingConfig.isHiddenVideoViewName() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a detached tile receives no bar events; detach
        // unregisters it.
        BarManager.getBarManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BarManager.getBarManager().removeListener(this);
    }

    @Override
    public void release() {
        super.release();
        // Unregistering again here covers a release that runs while the tile is still attached.
        BarManager.getBarManager().removeListener(this);
        // Drops every SignalLevelRemoteUtil registration for mUserId, not only mNetImgView's.
        SignalLevelRemoteUtil.getInstance().removeView(Integer.valueOf(mUserId));
    }

    @Override
    public void removeNetView() {
        SignalLevelRemoteUtil.getInstance().removeView(mUserId, mNetImgView);
    }

    @Override
    public void setup(boolean isBigView) {
        this.mIsBigView = isBigView;
        mController.refresh(false);
        setPipBorderViewVisible(mIsBigView);
        setPipLayoutParams(this.mIsBigView);
    }

    public void setPipBorderViewVisible(boolean isBigView) {
        showBorderView();
        if (isBigView) {
            // The big tile gets the split colour as its border and the small tile gets light gray;
            // showBorderView runs first so the border is visible either way.
            mBorderView.setBorderColor(com.lanvilio.basic.resource.R.color.cloud_tk_bg_split);
        } else {
            mBorderView.setBorderColor(com.lanvilio.basic.resource.R.color.light_gray_9);
        }
    }

    public void setPipLayoutParams(boolean isBigView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIconView.getLayoutParams();
        // The feedback icon is pinned to the right edge in both sizes.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        if (isBigView) {
            // Big tiles only move the icon down 56 dp; the right margin keeps whatever an earlier
            // small layout set, for example 4 dp.
            layoutParams.topMargin = ScreenUtils.dp2px(getContext(), 56);
            mIconView.setLayoutParams(layoutParams);

        } else {
            // Small tiles get a 4 dp right and top margin.
            int margin = ScreenUtils.dp2px(getContext(), 4);
            layoutParams.rightMargin = layoutParams.topMargin = margin;
            mIconView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setIsMaxWindow(boolean isMax) {
        // This flag makes isBigView() true and, in green-border mode, stops the speaking border
        // from showing.
        this.isOnlyMaxSizeWindow = isMax;
    }

    @Override
    public void setMicMuteDisable() {
        // A running speaking animation is stopped before the drawable is swapped, so it does not
        // keep animating.
        if (mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mMicMuteImgView.getDrawable()).stop();
        }
        // The icon shows the static mic selector, disabled.
        mMicMuteImgView.setImageDrawable(mDrawableMic);
        mMicMuteImgView.setEnabled(false);
        mMicMuteImgView.setVisibility(VISIBLE);
    }

    @Override
    public void setMicMute(boolean isOnMute) {
        logI("setMicMute", "mute = " + isOnMute);
        if (mMicMuteImgView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mMicMuteImgView.getDrawable()).stop();
        }
        mMicMuteImgView.setImageDrawable(mDrawableMic);
        mMicMuteImgView.setEnabled(true);
        // The selector drawable shows its selected state when unmuted, so passing true leaves the
        // icon unselected; the icon is also enabled and made visible.
        mMicMuteImgView.setSelected(!isOnMute);
        mMicMuteImgView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isBigView() {
        // A tile counts as big when set up as big or when it is the only max-size window; the
        // centre and mask sizing above depend on this.
        return mIsBigView || isOnlyMaxSizeWindow;
    }

    @Override
    public boolean isVisible() {
        // Always true for this tile type, whatever its own or its children's visibility.
        return true;
    }
}
