/*
 * Runs an in-call effects screen: a camera preview with tabs for virtual background, beauty,
 * border, filter and, when supported, avatar settings. onCreateCustom refreshes the border picture
 * for the current orientation, binds the preview helper and asks for camera permission if needed.
 * initView then registers the call, meeting and foreground listeners and wires the tabs. The tab
 * pages are built either at once or after asset folders are copied on a background job. One shared
 * seekbar, with a value bubble and a recommended-value marker, serves the beauty and filter tabs.
 * The screen closes when the call goes idle or the user is moved to the lobby or audience, and
 * onDestroy removes the listeners that initView added.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvilio.MediaPermissionManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.YLFragmentPagerAdapter;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlStatusBarActivity;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.YLBubbleRelativeLayout;
import com.lanvilio.base.view.YLViewPager;
import com.lanvilio.base.view.tab.OnTabSelectListener;
import com.lanvilio.base.view.tab.SlidingTabLayout;
import com.lanvilio.call.virtual.fragment.BaseVirtualFragment;
import com.lanvilio.call.virtual.fragment.VirtualAvatarsFragment;
import com.lanvilio.call.virtual.fragment.VirtualBackgroundFragment;
import com.lanvilio.call.virtual.fragment.VirtualBeautyFragment;
import com.lanvilio.call.virtual.fragment.VirtualFilterFragment;
import com.lanvilio.call.virtual.fragment.VirtualRectFragment;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.view.CameraPreviewView;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;

import java.util.ArrayList;

import org.lanvilio.camera.CameraPreviewHelper;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.MediaEfxHelper;

/**
 * 虚拟背景设置界面
 */
public class VirtualBackgroundActivity extends YlStatusBarActivity implements ICallActivity, VirtualBeautyFragment.OnItemClickListener,
        VirtualFilterFragment.OnItemClickListener, OnTabSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, MediaPermissionManager.AfterRequestPermissionSuccess {
    private static final String TAG = "VirtualBackgroundActivity";
    /**
     * 标题
     */
    private final String[] titles = {AppWrapper.getApp().getString(R.string.tk_meeting_virtual_background_title),
            AppWrapper.getApp().getString(R.string.tk_meeting_virtual_beauty),
            AppWrapper.getApp().getString(R.string.tk_meeting_virtual_rect),
            AppWrapper.getApp().getString(R.string.tk_meeting_virtual_filter),
            AppWrapper.getApp().getString(R.string.tk_meeting_virtual_Avatars),

    };

    /**
     * Tab positions used by the seekbar visibility checks and the stop-tracking switch; they only
     * hold while initFragment adds the pages in this same order.
     */
    private static final int Virtual_BACKGROUND_INDEX = 0;
    private static final int Virtual_BEAUTY_INDEX = 1;
    private static final int Virtual_RECT_INDEX = 2;
    private static final int Virtual_FILTER_INDEX = 3;
    private static final int Virtual_Avatars_INDEX = 4;
    /**
     * Pager pages, filled by initFragment; the avatars page is appended only when avatars are both
     * shown and supported.
     */
    private final ArrayList<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    private RelativeLayout mSeekBarLayout;
    private ViewGroup mSeekbarView;
    private TextView mDescribeText;//美颜开关状态
    private SeekBar mSeekbar;
    private TextView mSeekbarText;
    private YLBubbleRelativeLayout mBubbleRl;
    private ImageView mRecommendValue;
    private float marginLeft;
    /**
     * Intrinsic width of the seekbar thumb; half of it is added to the bubble position so the
     * bubble centres over the thumb rather than its left edge.
     */
    private int thumbWidth;
    private RelativeLayout mRlTop;
    private RelativeLayout mBottomBar;
    private BaseVirtualFragment mVirtualBackgroundFragment;
    private VirtualBeautyFragment mVirtualBeautyFragment;
    private VirtualFilterFragment mVirtualFilterFragment;
    private VirtualRectFragment mVirtualRectFragment;
    private VirtualAvatarsFragment mVirtualAvatarsFragment;
    private CameraPreviewView mCameraPreview;
    private Switch mSwitch;
    private RelativeLayout mBackAction;
    private YLFragmentPagerAdapter mPagerAdapter;
    private YLViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private CameraPreviewHelper mCameraHelper;
    /**
     * Captured once at construction and used to choose name-based or position-based filter lookups
     * in onTabSelect; other methods call MeetingConfig.isPluginDynamicDownload() again instead.
     */
    private boolean isPluginDynamicDownload = MeetingConfig.isPluginDynamicDownload();
    /**
     * Progress value, on the seekbar's 0..max scale, at which resetRecommendValue places the
     * recommended-value marker.
     */
    private int recommendValue = 70;
    /**
     * Hides the value bubble; it is posted one second after a drag ends or after the first
     * display, and removed when a new drag starts so the bubble stays up during the drag.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mBubbleRl.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Closes this screen as soon as the call UI state returns to IDLE.
     */
    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onCallStateChange(CallUiState callUiState) {
            if (callUiState.equals(CallUiState.IDLE)) {
                YLog.i(TAG, "finish when callState->Idle");
                VirtualBackgroundActivity.this.finish();
            }
        }
    };
    /**
     * Closes this screen when the local user is sent to the lobby or is changed to the audience
     * role; leaving the lobby and other role changes are ignored.
     */
    private IMeetingListener mMeetingLsnAdapter = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int meetingId, boolean inLoby) {
            if (inLoby) {
                VirtualBackgroundActivity.this.finish();
            }
        }

        @Override
        public void onSelfRoleChange(int meetingId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isByHost) {
            if (MeetingMemberRole.AUDIENCE.equals(newRole)) {
                VirtualBackgroundActivity.this.finish();
            }
        }
    };
    /**
     * Mutes the camera preview while the app is in the background and unmutes it on return; the
     * null checks cover callbacks arriving before the helper is created.
     */
    private ActivityStackManager.BackAndFrontCallback mBackAndFrontCallback = new ActivityStackManager.BackAndFrontCallback() {
        @Override
        public void onFrontToBackGround() {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(true);
            }
        }

        @Override
        public void onBackGroundToFront() {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(false);
            }
        }
    };

    /**
     * NEW_TASK lets a non-activity context start this screen, and REORDER_TO_FRONT brings an
     * existing instance forward instead of stacking a second one.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, VirtualBackgroundActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getNavigationBarColor() {
        return com.lanvilio.basic.resource.R.color.bg_level_4;
    }

    /**
     * Order matters: the layout must be set before views are looked up, and initView must run
     * before the pages are built, because initFragment uses the tab layout and pager.
     */
    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_virtual_backgroung_activity);
        // The framework status bar view is hidden; initView instead pushes the top bar down by the
        // system status bar height.
        getStatusBarView().setVisibility(View.GONE);

        // 更新边框资源版本
        if (isPluginDynamicDownload) {
            // With dynamic plugin download the border is looked up by picture name, otherwise by
            // selected position; the boolean passes whether the screen is currently landscape.
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderPictureName(),
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        } else {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderSelectPicturePos(),
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }

        mCameraPreview = findViewById(R.id.virtual_video_preview);
        mCameraPreview.setOnClickListener(this);
        // The helper is created before the permission check so that both this method and
        // afterCameraSuccess can unmute it.
        mCameraHelper = new CameraPreviewHelper(TAG);
        mCameraHelper.bindPreview(mCameraPreview);
        // With camera permission already granted the preview starts now; otherwise it stays muted
        // until the grant reaches afterCameraSuccess through onRequestPermissionsResult.
        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(false);
            }
        } else {
            //申请摄像头权限，授权成功后再打开
            getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.CAMERA);
        }
        initView();
        // Without dynamic download the effect assets are copied first and the pages are built in
        // the job's finish callback; with it the pages are built right away.
        if (!MeetingConfig.isPluginDynamicDownload()) {
            initAssetResource();
        } else {
            initFragment();
        }
    }

    /**
     * Copies the filter, border and landscape border asset folders under the app files directory;
     * the avatar folders are copied only under the same condition initFragment uses to add the
     * avatars tab.
     */
    private void initAssetResource() {
        //初始化assets下资源
        ThreadPool.post(new Job<Void>("initAssetResource") {
            @Override
            public Void run() {
                FileUtils.copyAssetFiles("filter", AppWrapper.getApp().getFilesDir().toString() + "/filter");
                FileUtils.copyAssetFiles("border", AppWrapper.getApp().getFilesDir().toString() + "/border");
                FileUtils.copyAssetFiles("border_land", AppWrapper.getApp().getFilesDir().toString() + "/border_land");
                if (MediaSettingManager.getInstance().isShowAvatar() && MediaEfxHelper.getInstance().isSupportAvatar()) {
                    FileUtils.copyAssetFiles("avatar/bear", AppWrapper.getApp().getFilesDir().toString() + "/sfumedia/lib/enhancement/avatar/bear");
                    FileUtils.copyAssetFiles("avatar/cat", AppWrapper.getApp().getFilesDir().toString() + "/sfumedia/lib/enhancement/avatar/cat");

                }
                return null;
            }

            @Override
            public void finish(Void aVoid) {
                initFragment();
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        //初始化边框配置
        if (!MeetingConfig.isPluginDynamicDownload()) {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderSelectPicturePos(), getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        } else {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderPictureName(), getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        // Each registration below is undone in onDestroy; adding a listener here means removing it
        // there too.
        ActivityStackManager.getInstance().registerBackAndFrontCallback(mBackAndFrontCallback);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingLsnAdapter);
        YLog.i(TAG, "initVideoEnhancementCache:" + MediaSettingManager.getInstance().getMeidaEfxStatus());
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        mRlTop = findViewById(R.id.rl_top);
        // Looks up the platform status_bar_height dimension by name and falls back to 0 if it is
        // not found, then uses it as the top bar's top margin.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resourceId > 0 ? getApplicationContext().getResources().getDimensionPixelSize(resourceId) : 0;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTop.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        mRlTop.setLayoutParams(layoutParams);

        // The adapter starts empty; SlidingTabLayout.setViewPager in initFragment supplies the
        // pages.
        mPagerAdapter = new YLFragmentPagerAdapter(getSupportFragmentManager());
        mBottomBar = findViewById(R.id.rl_bottom_bar);
        //图片区
        mViewPager = findViewById(R.id.virtual_background_pictures);
        // Swiping is disabled, so pages change only through the tab layout and onTabSelect always
        // runs on a change.
        mViewPager.setScrollable(false);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setFocusable(false);
        mTabLayout = findViewById(R.id.tab_function_layout);
        mTabLayout.setTextBold(1);
        mTabLayout.setOnTabSelectListener(this);
        mBackAction = findViewById(R.id.back_action);

        mSwitch = findViewById(R.id.virtual_background_mirror);
        boolean enableMirror = SettingsManager.getInstance().isEnableMirror();
        // The saved mirror state is applied before the listener is attached, so this setChecked
        // does not fire onCheckedChanged and write the value back.
        mSwitch.setChecked(enableMirror);
        mSwitch.setOnCheckedChangeListener(this);
        mSeekBarLayout = findViewById(R.id.seekbar_layout);
        mBackAction.setOnClickListener(this);
        // Mirroring is offered only for the front camera; both the switch and its label are hidden
        // otherwise.
        boolean frontCamera = YppCameraManager.getInstance().isFrontCamera();
        mSwitch.setVisibility(frontCamera ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_mirror).setVisibility(frontCamera ? View.VISIBLE : View.GONE);
        ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setFaceFocusLayout(false);

    }

    /**
     * 初始化分页fragment
     */
    private void initFragment() {
        // Pages are added in the order of the *_INDEX constants; the lazy getters return the same
        // instance on repeated calls.
        fragments.add(getVirtualBackgroundFragment());
        fragments.add(getVirtualBeautyFragment());
        fragments.add(getVirtualRectFragment());
        fragments.add(getVirtualFilterFragment());
        if (MediaSettingManager.getInstance().isShowAvatar() &&
                MediaEfxHelper.getInstance().isSupportAvatar()) {
            fragments.add(getVirtualAvatarsFragment());
        }

        mTabLayout.setViewPager(mViewPager, titles, this, fragments);
        // Starts on the background tab, so the seekbar that initSeekBar creates next is hidden.
        mTabLayout.setCurrentTab(0);
        mTabLayout.updateTabSelection(0);

        // The seekbar is built after the tab is selected because initSeekBar and initSeekbarData
        // read the current tab.
        initSeekBar();
        // Shows the value bubble once, and the runnable hides it again one second later.
        initBubbleRlFirstShow();
    }

    private BaseVirtualFragment getVirtualBackgroundFragment() {
        if (null == mVirtualBackgroundFragment) {
            mVirtualBackgroundFragment = new VirtualBackgroundFragment();
        }
        return mVirtualBackgroundFragment;
    }

    /**
     * The beauty and filter pages report item clicks back to this activity so it can show or hide
     * the seekbar and set its value.
     */
    private BaseVirtualFragment getVirtualBeautyFragment() {
        if (null == mVirtualBeautyFragment) {
            mVirtualBeautyFragment = new VirtualBeautyFragment();
            mVirtualBeautyFragment.setOnItemClickListener(this);
        }
        return mVirtualBeautyFragment;
    }

    private BaseVirtualFragment getVirtualRectFragment() {
        if (null == mVirtualRectFragment) {
            mVirtualRectFragment = new VirtualRectFragment();
        }
        return mVirtualRectFragment;
    }

    private BaseVirtualFragment getVirtualFilterFragment() {
        if (null == mVirtualFilterFragment) {
            mVirtualFilterFragment = new VirtualFilterFragment();
            mVirtualFilterFragment.setOnItemClickListener(this);
        }
        return mVirtualFilterFragment;
    }

    private BaseVirtualFragment getVirtualAvatarsFragment() {
        if (null == mVirtualAvatarsFragment) {
            mVirtualAvatarsFragment = new VirtualAvatarsFragment();
        }
        return mVirtualAvatarsFragment;
    }

    /**
     * Undoes the registrations made in initView and releases the camera helper before the base
     * class tears down.
     */
    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().unregisterBackAndFrontCallback(mBackAndFrontCallback);
        if (mCameraHelper != null) {
            mCameraHelper.release();
        }
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingLsnAdapter);
        super.onDestroy();
    }

    /**
     * Inflates a fresh seekbar block each time it runs; onConfigurationChanged removes the old
     * block first so only one is attached. The block starts hidden on the background, border and
     * avatar tabs.
     */
    public void initSeekBar() {
        mSeekbarView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.tk_beautify_seekbar, mSeekBarLayout, false);
        //美颜状态
        mDescribeText = mSeekbarView.findViewById(R.id.beautify_text);
        if (mTabLayout != null) {
            mSeekbarView.setVisibility(mTabLayout.getCurrentTab() == Virtual_BACKGROUND_INDEX
                    || mTabLayout.getCurrentTab() == Virtual_RECT_INDEX
                    || mTabLayout.getCurrentTab() == Virtual_Avatars_INDEX
                    ? View.GONE : View.VISIBLE);
        }
        mSeekBarLayout.addView(mSeekbarView);
        mSeekbarText = mSeekbarView.findViewById(R.id.beautify_seekbar_text);
        mSeekbar = mSeekbarView.findViewById(R.id.beautify_seekbar);
        mBubbleRl = mSeekbarView.findViewById(R.id.bubble_rl);
        mRecommendValue = mSeekbarView.findViewById(R.id.recommended_value);

        // Horizontal offset from the bubble's left edge to the seekbar's left edge, added to every
        // bubble position. It is read once the view is laid out.
        mSeekbar.post(() -> marginLeft = mSeekbar.getLeft() - mBubbleRl.getLeft());
        // Read at once, since a drawable's intrinsic width does not depend on layout.
        thumbWidth = mSeekbar.getThumb().getIntrinsicWidth();

        // The bubble is placed for the stored beauty level; initSeekbarData then sets the progress
        // for the current tab, and that change moves the bubble again through onProgressChanged.
        setBubbleRlFirstLocate(MediaSettingManager.getInstance().getBeautifyFilter());
        initSeekbarData();
        resetRecommendValue();
    }

    /**
     * Rebuilds the seekbar so its positions are recomputed for the new layout, and reloads the
     * border picture for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSeekBarLayout.removeView(mSeekbarView);
        initSeekBar();
        // 更新边框资源版本
        if (!MeetingConfig.isPluginDynamicDownload()) {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderSelectPicturePos(), newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        } else {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderPictureName(), newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    private void initSeekbarData() {
        // Returning false lets the SeekBar still handle the touch itself; on the beauty tab of an
        // unsupported device the touch is consumed instead. The unsupported-device
        // toast fires only on ACTION_DOWN and only on the beauty tab, so one drag gives one toast.
        mSeekbar.setOnTouchListener((v, event) -> {
            boolean isSupportBeautify = MediaEfxHelper.getInstance().isSupportBeautify();
            YLog.i(TAG, "isSupportBeautify:" + isSupportBeautify);
            if (!isSupportBeautify) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getCurrentTabIndex() == Virtual_BEAUTY_INDEX) {
                        ToastUtil.toast(AppWrapper.getApp(), getResources().getString(R.string.tk_blur_device_support_toast));
                        mSeekbar.setEnabled(false);
                    }
                }
            }
            // The seekbar is re-enabled at the end of every touch, so the setEnabled(false) above
            // lasts only within this call; the blocking itself comes from the return value.
            mSeekbar.setEnabled(true);
            return !isSupportBeautify && getCurrentTabIndex() == Virtual_BEAUTY_INDEX;
        });
        // onProgressChanged runs for both user drags and programmatic setProgress calls, so the
        // bubble tracks either; values are applied only when a drag ends.
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBubbleRlLocate(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mBubbleRl.removeCallbacks(runnable);
                mBubbleRl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mBubbleRl.postDelayed(runnable, 1000);
                int progress = seekBar.getProgress();
                YLog.i(TAG, "progress: " + progress);
                // Only the beauty and filter tabs store a value; the other tabs hide the seekbar
                // and ignore the result.
                switch (getCurrentTabIndex()) {
                    case Virtual_Avatars_INDEX:
                        break;
                    case Virtual_BACKGROUND_INDEX:
                        break;
                    case Virtual_BEAUTY_INDEX:
                        MediaSettingManager.getInstance().setBeautifyFilter(progress);
                        if (progress == 0) {
                            //调整美颜的级别为0后直接进行关闭美颜功能
                            MediaSettingManager.getInstance().stopBeautifyFilters();
                        } else {
                            // A non-zero level either updates running beauty filters or starts
                            // them; for example releasing at 40 while stopped calls
                            // startBeautifyFilters(40), and releasing at 55 afterwards calls
                            // updateBeautifyFilters(55).
                            if (MediaSettingManager.getInstance().isBeautifyFiltersStart()) {
                                MediaSettingManager.getInstance().updateBeautifyFilters(progress);
                            } else {
                                MediaSettingManager.getInstance().startBeautifyFilters(progress);
                            }
                        }
                        break;
                    case Virtual_RECT_INDEX:
                        break;
                    case Virtual_FILTER_INDEX:
                        // The filter strength is applied to whichever filter position is currently
                        // selected.
                        int filterSelect = MediaEfxHelper.getInstance().getFilterSelectPicturePos();
                        MediaEfxHelper.getInstance().updateFilterValue(progress, filterSelect);
                        break;
                }
            }
        });
        // Sets the starting progress for the current tab; the other tabs leave the seekbar's
        // default progress.
        switch (getCurrentTabIndex()) {
            case Virtual_Avatars_INDEX:
                break;
            case Virtual_BACKGROUND_INDEX:
                break;
            case Virtual_BEAUTY_INDEX:
                mSeekbar.setProgress(MediaSettingManager.getInstance().getBeautifyFilter());
                break;
            case Virtual_RECT_INDEX:
                break;
            case Virtual_FILTER_INDEX:
                mSeekbar.setProgress(MediaEfxHelper.getInstance().getFilterAlpha(MediaEfxHelper.getInstance().getFilterSelectPicturePos()));
                break;
        }
    }

    /**
     * Shows the bubble and schedules it to hide after one second, without waiting for a drag.
     */
    private void initBubbleRlFirstShow() {
        if (mBubbleRl != null) {
            mBubbleRl.setVisibility(View.VISIBLE);
            mBubbleRl.postDelayed(runnable, 1000);
        }
    }

    /**
     * 设置美颜浮框位置
     *
     * @param progress
     */
    private void setBubbleRlFirstLocate(int progress) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBubbleRl.getLayoutParams();
        String shownProgress = progress + "";
        mSeekbarText.setText(shownProgress);
        // Measuring with unspecified specs gives the bubble's natural width even before it has
        // been laid out.
        mBubbleRl.measure(0, 0);
        float position = (progress * 1.0f / mSeekbar.getMax());
        mSeekbar.post(() -> {
            // Example: progress 70 of max 100 gives 0.7; width 600 with 20 px padding on each side
            // leaves a 560 px track, so 0.7 × 560 = 392; with marginLeft 10, thumb 40 (+20) and
            // bubble 60 (−30) the margin is 10 + 392 + 20 − 30 = 392.
            float leftMargin = marginLeft + position * (mSeekbar.getWidth() - mSeekbar.getPaddingStart() - mSeekbar.getPaddingEnd()) + thumbWidth / 2f - mBubbleRl.getMeasuredWidth() / 2f;
            params.leftMargin = Math.round(leftMargin);
            mBubbleRl.setLayoutParams(params);
            mBubbleRl.setHalfBaseOfLeg(mBubbleRl.getMeasuredWidth() / 2 - mBubbleRl.getPaddingStart());
            mBubbleRl.invalidate();

            YLog.i(TAG, "marginLeft:" + marginLeft + "  mSeekbar.getWidth():" + mSeekbar.getWidth() +

                    "  mSeekbar.getPaddingStart():" + mSeekbar.getPaddingStart() + "  mSeekbar.getLeft():" + mSeekbar.getLeft() +

                    "  thumbWidth:" + thumbWidth + "  mBubbleRl.getMeasuredWidth():" + mBubbleRl.getMeasuredWidth());
        });
    }

    /**
     * Runs synchronously from onProgressChanged, so before layout the seekbar width and marginLeft
     * are still 0 and the bubble lands near the left; setBubbleRlFirstLocate repositions it after
     * layout.
     */
    private void setBubbleRlLocate(int progress) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBubbleRl.getLayoutParams();
        String shownProgress = progress + "";
        mSeekbarText.setText(shownProgress);
        mBubbleRl.measure(0, 0);
        float position = (progress * 1.0f / mSeekbar.getMax());
        float leftMargin = marginLeft + position * (mSeekbar.getWidth() - mSeekbar.getPaddingStart() - mSeekbar.getPaddingEnd()) + thumbWidth / 2f - mBubbleRl.getMeasuredWidth() / 2f;
        params.leftMargin = Math.round(leftMargin);
        mBubbleRl.setLayoutParams(params);
        mBubbleRl.setHalfBaseOfLeg(mBubbleRl.getMeasuredWidth() / 2 - mBubbleRl.getPaddingStart());
        mBubbleRl.invalidate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_action) {
            finish();
        } else if (id == R.id.virtual_video_preview) {
            // Tapping the preview toggles the bottom bar, so the effect controls can be hidden to
            // see the full picture.
            mBottomBar.setVisibility(mBottomBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached fragment gets the result first; MediaPermissionManager receives the
        // request code in both branches.
        int size = getSupportFragmentManager().getFragments().size();
        if (size <= 0) {
            MediaPermissionManager.getInstance().onActivityResult(requestCode, this);
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            MediaPermissionManager.getInstance().onActivityResult(requestCode, this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 镜像
        int id = buttonView.getId();
        if (id == R.id.virtual_background_mirror) {
            // The mirror choice is applied to the camera and saved in settings, so the next visit
            // starts with the same switch state.
            YppCameraManager.getInstance().setEnableMirror(isChecked);
            SettingsManager.getInstance().enableMirror(isChecked);
        }
    }

    /**
     * Falls back to the background index when the tab layout is missing, which puts the seekbar
     * handlers on their no-write branch.
     */
    private int getCurrentTabIndex() {
        if (mTabLayout != null) {
            return mTabLayout.getCurrentTab();
        } else {
            return Virtual_BACKGROUND_INDEX;
        }
    }

    /**
     * Positions the recommended-value marker after layout so the seekbar width is known; the
     * formula depends on orientation.
     */
    private void resetRecommendValue() {
        if (mSeekbar != null) {
            mSeekbar.post(() -> {
                float translationX;
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    // Landscape offset from the middle: for example width 600, thumb 40, max 100
                    // and recommendValue 70 give 560 × (70 − 50) / 100 = 112 px to the right.
                    translationX = (mSeekbar.getWidth() - mSeekbar.getThumb().getIntrinsicWidth()) * (recommendValue - (mSeekbar.getMax() / 2f)) / mSeekbar.getMax();
                } else {//竖屏
                    // Portrait offset measured leftward from the right end: with the same numbers,
                    // −560 × (100 − 70) / 100 = −168 px, less half the right padding.
                    translationX = -(mSeekbar.getWidth() - mSeekbar.getThumb().getIntrinsicWidth()) * (mSeekbar.getMax() - recommendValue) * 1.0f / mSeekbar.getMax() - (mSeekbar.getPaddingRight() / 2f);
                }
                mRecommendValue.setTranslationX(translationX);
            });
        }
    }

    @Override
    public void onTabSelect(int position) {
        if (mSeekbarView != null) {
            // First sets the default visibility for the tab; the beauty and filter cases below
            // then decide it from the effect state.
            mSeekbarView.setVisibility(position == Virtual_BACKGROUND_INDEX || position == Virtual_RECT_INDEX || position == Virtual_Avatars_INDEX ? View.GONE : View.VISIBLE);
            resetRecommendValue();
            switch (position) {
                case Virtual_BEAUTY_INDEX:
                    // On the beauty tab the seekbar is shown only while beauty is running, and its
                    // progress comes from MediaEfxHelper's beauty value.
                    mSeekbarView.setVisibility(MediaEfxHelper.getInstance().isBeautyStart() ? View.VISIBLE : View.GONE);
                    mSeekbar.setProgress(MediaEfxHelper.getInstance().getBeautyValue());
                    break;
                case Virtual_FILTER_INDEX:
                    if (isPluginDynamicDownload) {
                        // On the filter tab the seekbar is shown only when a filter is selected,
                        // checked by picture name or by filter picture depending on the download
                        // mode.
                        mSeekbarView.setVisibility(TextUtils.isEmpty(MediaEfxHelper.getInstance().getFilterPictureName()) ? View.GONE : View.VISIBLE);
                    } else {
                        mSeekbarView.setVisibility(TextUtils.isEmpty(MediaEfxHelper.getInstance().getFilterPic()) ? View.GONE : View.VISIBLE);
                    }
                    mSeekbar.setProgress(MediaEfxHelper.getInstance().getFilterAlpha(MediaEfxHelper.getInstance().getFilterSelectPicturePos()));
                    break;
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Shows or hides the seekbar with the beauty switch and enables or disables beautify to match.
     */
    @Override
    public void onBeautyItemClick(boolean switchStatus) {
        if (mSeekbarView != null) {
            mSeekbarView.setVisibility(switchStatus ? View.VISIBLE : View.GONE);
            resetRecommendValue();
        }
        MediaEfxHelper.getInstance().enableBeautify(switchStatus);
    }

    @Override
    public void onFilterItemClick(VirtualBGItem data, int position) {
        if (mSeekbarView != null) {
            // Filter position 0 hides the seekbar; any other position shows it at that filter's
            // stored strength.
            mSeekbarView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            mSeekbar.setProgress(MediaEfxHelper.getInstance().getFilterAlpha(position));
            resetRecommendValue();
        }
    }

    /**
     * Unmutes the preview only if the helper itself reports camera permission, then records camera
     * permission as allowed in MediaPermissionManager.
     */
    @Override
    public void afterCameraSuccess(int requestCode) {
        if (mCameraHelper != null) {
            YLog.i(TAG, "onRequestPermissionsResult " + mCameraHelper.hasPermission());
            if (mCameraHelper.hasPermission()) {
                mCameraHelper.setMute(false);
            }
        }
        MediaPermissionManager.getInstance().updateIsCanPermission(PermissionHelper.PermissionModelFactory.CAMERA.permission, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the success callback, so a granted camera request leads to
        // afterCameraSuccess.
        MediaPermissionManager.getInstance().dealWithPermissionRequestResult(requestCode, this, permissions, this);
    }

    /**
     * Audio permission is not used by this screen, so nothing happens here.
     */
    @Override
    public void afterAudioSuccess(int requestCode) {

    }
}
