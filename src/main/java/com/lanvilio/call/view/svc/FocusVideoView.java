/*
 * A paged meeting-gallery view that lays one shared video surface (child 0) under a set of cached
 * member containers, and lets a tap on a member maximize that member's video to the full screen.
 * Each page change goes through updateViews. First fillRenderInfo builds the stream render commits
 * for the page. Then the cached containers are grown or shrunk to the page's video count and bound
 * to members, and the maximize state held in the VideoSelectionManager singleton is reconciled.
 * Finally update attaches children and calls calculateSubWindowsSize and then refresh, which size,
 * place and subscribe the streams. Long-press opens a member action menu whose choices call
 * MeetingMemberAction, with rename and removal confirmed through a second dialog.
 */
package com.lanvilio.call.view.svc;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.chat.MeetingChatMainEntrance;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.meetingcontrol.dialog.MemberDtmfDialog;
import com.lanvilio.call.meetingcontrol.dialog.MemberItemDialog;
import com.lanvilio.call.meetingcontrol.dialog.MemberMiddleDialog;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.view.svc.scence.VideoSelectionManager;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.render.view.cloud.FocusGalleryView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MobileMemberView;
import com.lanvilio.ylmodulemeetinglayout.subscribe.ResolutionModel;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;
import com.lanvilio.ylrender.view.video.provider.SubWindowPos;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * Implements both click listeners itself, because updateViews registers this view as the click and
 * long-click listener of every bound MemberView.
 */
public class FocusVideoView extends FocusGalleryView implements View.OnLongClickListener, View.OnClickListener {
    private final String TAG = "FocusVideoView";
    protected boolean mHasWindowFocus = true;

    /**
     * Created lazily on the first long-press and reused afterwards; its event handler is replaced
     * on every long-press, and it is dismissed in onRelease.
     */
    private MemberItemDialog mMemberItemDialog;
    /**
     * Confirmation dialog built in init; show(5, ...) opens it for renaming and show(9, ...) for
     * removal, and onRelease destroys it.
     */
    private MemberMiddleDialog mMiddleDialog;

    /**
     * Installed into mProvider by init; its page position is kept equal to mCurPosition by
     * fillRenderInfo and the page-change listener, and its divide width is subtracted twice from
     * each child's width and height.
     */
    protected FocusWindowSizeProvider mFocusWindowSizeProvider = new FocusWindowSizeProvider();
    /**
     * Carries out member operations and member lookups (findMember); released in onRelease.
     */
    protected final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    /**
     * Used here only to ask whether the meeting is a webinar, which picks the toast text and the
     * removal mode; released in onRelease.
     */
    private final MeetingAction mMeetingAction = new MeetingAction();


    /**
     * Each constructor only forwards to FocusGalleryView; the dialogs, the size provider and the
     * bar listener are set up in init instead.
     */
    public FocusVideoView(Context context) {
        super(context);
    }

    public FocusVideoView(Context context, boolean isMainRoom) {
        super(context, isMainRoom);
    }

    public FocusVideoView(Context context, boolean isMainRoom, AttributeSet attrs) {
        super(context, isMainRoom, attrs);
    }

    /**
     * Returning true claims every touch sequence, so the gesture detector keeps getting the move
     * and up events it needs to recognise taps and double-taps; with false, the view would stop
     * receiving events after ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //检测手势
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The focus size provider and the confirmation dialog are set up before super.init runs. The
     * bar listener added here is removed only in onRelease, so each init needs a matching
     * onRelease or the listener stays registered.
     */
    @Override
    public void init() {
        mProvider.setSizeProvider(mFocusWindowSizeProvider);
        initMiddleDialog();
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
        super.init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only gaining focus with a page already set causes a rebind and relayout; losing focus
        // does nothing here.
        if (hasWindowFocus && mPagerModel != null) {
            updateViews(mPagerModel);
            requestLayout();
        }
    }

    /**
     * The dialog is built on whichever activity is on top of ActivityStackManager when this runs.
     */
    protected void initMiddleDialog() {
        //初始化弹窗
        mMiddleDialog = new MemberMiddleDialog(ActivityStackManager.getInstance().getTopActivity());
        mMiddleDialog.setDialogEvent(new MemberMiddleDialog.DialogEvent() {
            @Override
            public boolean onBtRightClick(int dialogType, ItemMemberModel model, boolean isCheckBoxChecked) {
                switch (dialogType) {
                    // Type 5 is the rename confirmation: permission is checked first, then the new
                    // name, and only then is the asynchronous modifyName request sent.
                    case 5:
                        if (mMemberAction.getHasModifyNamePermission()) {
                            if (model != null) {
                                // An empty new name only shows a prompt; no request is sent.
                                if (TextUtils.isEmpty(model.getModifyName())) {
                                    ToastUtil.toast(mMiddleDialog.getContext(), R.string.tk_enter_new_name);
                                    return false;
                                }
                                // The outcome arrives through the callback; both toasts use the
                                // application context, so they do not depend on the dialog still
                                // being shown.
                                mMemberAction.modifyName(model.getRawData().getUserId(), model.getModifyName(), new CallBack<Void, BizCodeModel>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        String str = AppWrapper.getApp().getString(R.string.tk_member_list_modify_name_success);
                                        ToastUtil.toast(AppWrapper.getApp(), str);
                                    }

                                    @Override
                                    public void onFailure(BizCodeModel model) {
                                        ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(model));
                                    }
                                });
                            }
                        } else {
                            // Without rename permission the attendee message is shown by default
                            // and replaced by the panelist message in a webinar.
                            int tipText = R.string.tk_cur_meeting_not_allow_attender_modify;
                            if (mMeetingAction.isWebinar()) {
                                tipText = R.string.tk_cur_meeting_not_allow_panelist_modify;
                            }
                            ToastUtil.toast(AppWrapper.getApp(), tipText);
                        }
                        break;
                    // Type 9 is the removal confirmation; the checkbox state is passed straight
                    // through to whichever removal call is made.
                    case 9:
                        if (model != null) {
                            //如果是Webinar就直接退出与会者，是会议则进入等候室
                            boolean isWebinar = mMeetingAction.isWebinar();
                            YLog.i(TAG, "MemberMiddleDialogItemClick: REMOVE_MEMBER -> isWebinar = " + isWebinar + ", isCheck = " + isCheckBoxChecked);
                            // In a webinar the member is removed with joining forbidden; in a
                            // normal meeting the member is sent to the lobby.
                            if (isWebinar) {
                                mMemberAction.removeMemberWithJoinForbid(model.getRawData().getUserId(), isCheckBoxChecked);
                            } else {
                                mMemberAction.removeMemberWithPutLobby(model.getRawData().getUserId(), isCheckBoxChecked);
                            }
                        } else {
                            YLog.i(TAG, "MemberMiddleDialogItemClick: REMOVE_MEMBER -> model == null");
                        }

                        break;
                }
                return true;
            }

            @Override
            public boolean onBtLeftClick(int dialogType) {
                return true;
            }
        });
    }

    /**
     * model must be non-null because its display name is logged first. The data is always set, but
     * the dialog is opened only for types 9 and 5; any other type shows nothing.
     */
    public void show(int dialogType, ItemMemberModel model) {
        logViewI("show", "before show, setDialogDataFrom: " + model.getDisplayName() + " showDialogType:" + dialogType);
        mMiddleDialog.setData(model);
        switch (dialogType) {
            case 9:
                mMiddleDialog.show(9);
                break;
            case 5:
                mMiddleDialog.show(5);
                break;
        }
    }

    /**
     * Supplies the texture view used as the shared video surface; fillRenderInfo casts
     * mVideoView.getVideoView() to VideoTextureView and depends on this type.
     */
    @Override
    protected IVideoView getVideoView() {
        return new VideoTextureView(getContext());
    }

    /**
     * Child positions come from the screen size and the provider, not from the bounds passed in;
     * the bounds are used only to centre the content vertically when the view is larger than the
     * display.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            logViewE("onLayout", "childCount == 0");
            return;
        }
        // Base coordinates are reset on every pass so that a previous orientation's offset is not
        // carried over.
        maxRight = mScreenWidth;
        baseLeft = 0;
        baseTop = 0;
        int mOrientation = getResources().getConfiguration().orientation;
        boolean mPortrait = mOrientation == Configuration.ORIENTATION_PORTRAIT;
        int reMeasureWidth = right - left;
        int reMeasureHeight = bottom - top;
        int reMeasureTop = 0;
        // Example: width 1200 against a screen width 1080 gives a provisional offset of 60.
        if (reMeasureWidth > mScreenWidth) {
            reMeasureTop = (reMeasureWidth - mScreenWidth) / 2;
        }
        // This check runs second and overwrites the width-based offset. Example: height 2400
        // against a screen height 2340 gives (2400 - 2340) / 2 = 30.
        if (reMeasureHeight > mScreenHeight) {
            reMeasureTop = (reMeasureHeight - mScreenHeight) / 2;
        }
        // The offset is applied only in portrait; in landscape baseTop stays 0 even when an offset
        // was computed.
        if (mPortrait) {
            baseTop = reMeasureTop;
        }
        // Passes false so that no child requestLayout is issued from inside a layout pass.
        refresh(false);
    }

    /**
     * Lays out child 0 at full size and then either the single maximized container or the grid of
     * cached containers. It then hands the render commits to the video view and subscribes the
     * streams. Any exception is caught and logged, so a failed refresh leaves the previous layout
     * in place.
     */
    protected void refresh(boolean isNeedRequestLayout) {
        try {
            if (getChildCount() == 0) {
                logViewE("refresh", "refresh childCount == 0");
                return;
            }
            // True only when this view's page is the selection manager's current index and is not
            // page 0. Example: current index 2 with mCurPosition 2 gives true; page 0 never gets
            // past this check.
            boolean isMaxSelect = VideoSelectionManager.getInstance().getCurrentIndex() == mCurPosition && mCurPosition != 0;
            if (isMaxSelect) {
                // The shared video surface always covers the full screen from the base offset.
                getChildAt(0).layout(baseLeft, baseTop, baseLeft + mScreenWidth, baseTop + mScreenHeight);
                //刷新推流信息
                List<SubWindowPos> posList = mProvider.calculatePos(baseTop, baseLeft, maxRight, mScreenWidth, mScreenHeight);
                ArrayList<RenderCommitInfo> commitList = mProvider.getRenderCommitList();
                List<SubWindowSize> subWindowSizes = mProvider.getSubWindowSizeList();
                StringBuilder posTxt = new StringBuilder("childView layout Coordinates: baseTop:" + baseTop + ", baseLeft:" + baseLeft + " => ChildView pos:[" + "\n");
                int maxScaleVideoId = VideoSelectionManager.getInstance().getMaxScaleVideoId();
                //切换窗口模式
                if (-100 != maxScaleVideoId && mCurPosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition()) {

                    MeetingMemberInfo memberInfo = mMemberAction.findMember(maxScaleVideoId);

                    if (memberInfo != null) {
                        //隐藏其它view
                        for (int i = 2; i < getChildCount(); i++) {
                            View childAt = getChildAt(i);
                            childAt.setVisibility(GONE);
                        }
                        View childAt = getChildAt(1);
                        if (childAt instanceof MemberContainerView) {
                            MemberContainerView maxScaleView = (MemberContainerView) childAt;
                            MemberView memberView = maxScaleView.getMemberView();
                            int left = baseLeft;
                            int top = baseTop;
                            if (memberView != null) {
                                //绑定id
                                memberView.bindMemberInfo(memberInfo);
                                memberView.setVisibility(VISIBLE);
                                // The maximized tile has no green border, while grid tiles have
                                // one.
                                memberView.setShowGreenBorder(false);
                                maxScaleView.layout(left, top, left + mScreenWidth, top + mScreenHeight);
                                // refreshUI and requestLayout run only on the update path (true);
                                // onLayout passes false.
                                if (isNeedRequestLayout) {
                                    memberView.refreshUI();
                                    memberView.requestLayout();
                                }
                            }
                        }
                    }
                } else {
                    // Cached container i is placed at grid position i; containers without a
                    // matching position are not laid out in this pass.
                    for (int i = 0; i < getCacheViewCount(); i++) {
                        if (posList.size() > i) {
                            MemberContainerView memberContainerView = getCacheViewAt(i);
                            MemberView memberView = memberContainerView.getMemberView();
                            SubWindowPos subWindowPos = posList.get(i);
                            if (memberView != null) {
                                memberView.setVisibility(VISIBLE);
                                memberView.setShowGreenBorder(true);
                                memberContainerView.layout(subWindowPos.getLeft(), subWindowPos.getTop(), subWindowPos.getRight(), subWindowPos.getBottom());
                                if (isNeedRequestLayout) {
                                    memberView.requestLayout();
                                }
                            }
                        }
                    }
                }
                logViewI("onlayout:" + posTxt.append("]"));
                // The commit list is handed to the video view before the subscription, and this
                // happens even when the size list turns out to be empty.
                mVideoView.setRenderCommitInfo(commitList);
                // With no window sizes, subscribing is skipped entirely.
                if (subWindowSizes.size() == 0) {
                    logViewI("subWindowSizes is empty !!!");
                    return;
                }
                SubWindowSize windowSize = subWindowSizes.get(0);
                ResolutionModel resolutionModel = new ResolutionModel(9, new ArrayList<>());
                // Subscribes the streams for the current commits, passing the number of
                // sub-windows as the count.
                SubscribeManager.INSTANCE.subscribeOnDataUpdate(commitList, subWindowSizes.size(), mSubscriberProvider, resolutionModel, -1);
                logViewI("onLayout", "mVideoView width:" + mVideoView.getVideoView().getWidth() + "height:" + mVideoView.getVideoView().getHeight() + "size:" + windowSize);
            }

        } catch (Exception e) {
            logViewE("refresh", "Exception:" + e);
        }
    }

    /**
     * Sizes every child except the video surface from the provider's size list. The layout params
     * are set later in a posted runnable, so they apply after the current pass; refresh then
     * positions the children.
     */
    @Override
    protected void calculateSubWindowsSize() {
        int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("calculateSubWindowsSize", "childCount == 0");
            return;
        }
        logViewI("calculateSubWindowsSize", "surface-> width:" + mScreenWidth + ", height:" + mScreenHeight + ", childCount:" + childCount);
        int divCount = mFocusWindowSizeProvider.getDivideWidth();
        List<SubWindowSize> subWindowSizes = mProvider.calculateSize();
        if (subWindowSizes.isEmpty()) {
            logViewE("calculateSubWindowsSize", "subWindowSizes.isEmpty");
            return;
        }
        SubWindowSize totalSubWindowSize = subWindowSizes.get(0);
        StringBuilder sizeTxt = new StringBuilder("childView size:[\n");
        // Child i takes size i - 1 because child 0 is the video surface; in split mode every child
        // takes the first size.
        for (int i = 1; i < childCount; i++) {
            View childView = getChildAt(i);
            SubWindowSize mSubWindowSize;
            if (isSplitMode()) {
                mSubWindowSize = totalSubWindowSize;
            } else {
                mSubWindowSize = subWindowSizes.get(i - 1);
            }
            sizeTxt.append("(width:").append(mSubWindowSize.getWidth()).append(", ").append("height:").append(mSubWindowSize.getHeight()).append("), \n");
            //在view.post中设置子视图的布局大小
            View finalChildView = childView;
            SubWindowSize finalMSubWindowSize = mSubWindowSize;
            // The runnable runs later on the UI thread, so it captures final copies of the view
            // and the size, which the loop would otherwise reassign.
            childView.post(new Runnable() {
                @Override
                public void run() {
                    // The divide width is taken off both sides. Example: a 540 x 960 slot with
                    // divide width 4 becomes 532 x 952.
                    setViewParams(finalChildView, finalMSubWindowSize.getWidth() - divCount * 2, finalMSubWindowSize.getHeight() - divCount * 2);
                }
            });
        }
        logViewI("calculateSubWindowsSize", sizeTxt.append("]").toString());
    }


    /**
     * Brings the attached children in line with the maximize state, then sizes them and places
     * them, in that order. Exceptions are logged and not rethrown.
     */
    @Override
    public void update() {
        try {
            // Maximized mode needs both this page to be the selected-max page and a non-null
            // full-screen view; otherwise the grid path runs.
            if (mCurPosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && getFullScreenView() != null) {
                mMaxScaleView = getFullScreenView();
                // Non-maximized containers are only detached from the layout; they stay in the
                // cache and are reattached by the grid path later.
                for (int i = 0; i < getCacheViewCount(); i++) {
                    MemberContainerView childView = getCacheViewAt(i);
                    if (childView != mMaxScaleView) {
                        removeView(childView);
                    }
                }
                // The maximized container is reattached if an earlier grid teardown detached it.
                if (mMaxScaleView.getParent() == null) {
                    addView(mMaxScaleView);
                }
                if (mMaxScaleView instanceof MemberContainerView) {
                    MemberContainerView memberContainerView = (MemberContainerView) mMaxScaleView;
                    if (memberContainerView.getMemberView() instanceof MobileMemberView) {
                        ((MobileMemberView) memberContainerView.getMemberView()).updateNameView();
                    }
                }
                // The maximized container's layout params are set to the full screen size; refresh
                // later places it at the base offset.
                ViewGroup.LayoutParams layoutParams = mMaxScaleView.getLayoutParams();
                layoutParams.width = mScreenWidth;
                layoutParams.height = mScreenHeight;
                mMaxScaleView.setLayoutParams(layoutParams);
                requestLayout();
                invalidate();
            } else {
                // Each cached container is attached with wrap-content margin params if detached;
                // its real size comes from calculateSubWindowsSize.
                for (int i = 0; i < getCacheViewCount(); i++) {
                    MemberContainerView memberContainerView = getCacheViewAt(i);
                    if (memberContainerView != null) {
                        if (memberContainerView.getParent() == null) {
                            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            addView(memberContainerView, marginLayoutParams);
                        }

                        if (memberContainerView.getMemberView() instanceof MobileMemberView) {
                            ((MobileMemberView) memberContainerView.getMemberView()).updateNameView();
                        }
                    }
                }
            }
            // Sizes must be computed before refresh(true), which places the children and
            // subscribes the streams.
            calculateSubWindowsSize();
            refresh(true);
        } catch (Exception e) {
            logViewI("Exception:" + e);
        }

    }

    /**
     * Rebinds this view to a page. It returns false when the view is detached, the page is null,
     * or the cache size cannot be matched to the page, and true otherwise, including after a
     * caught exception.
     */
    @Override
    protected boolean updateViews(PagerModel pagerModel) {
        try {
            boolean isAttachedToWindow = isAttachedToWindow();
            if (!isAttachedToWindow) {
                logViewW("setData", "deny! cos of isAttachedToWindow = false");
                return false;
            }
            // fillRenderInfo also sets mCurPosition, which the cache and selection checks below
            // depend on, so it must run first.
            if (!fillRenderInfo(pagerModel)) {
                return false;
            }
            //通过前后差来调整memberView 的个数
            int size = pagerModel.getVideoModelSize();
            int cacheSize = getCacheViewCount();
            // Adjusts the cache to the page's video count. Example: 3 cached and 5 videos creates
            // 2 containers; 5 cached and 2 videos removes the containers at indexes 4, 3 and 2.
            if (cacheSize < size) {
                for (int i = 0; i < size - cacheSize; i++) {
                    // New containers are only cached here, not attached; update attaches them in
                    // its grid path.
                    MemberContainerView memberContainerView = new MemberContainerView(getContext());
                    memberContainerView.init(0);
                    MobileMemberView memberView = new MobileMemberView(getContext());
                    memberView.setViewType(0);
                    memberView.setShowGreenBorder(true);
                    memberContainerView.addMemberView(memberView);
                    addCacheView(memberContainerView);
                }
            } else if (cacheSize > size) {
                for (int i = 0; i < cacheSize - size; i++) {
                    // Removal works from the end so that the remaining containers keep their index
                    // order for binding.
                    MemberContainerView memberContainerView = getCacheViewAt(cacheSize - i - 1);
                    removeCacheView(memberContainerView);
                    if (memberContainerView.getParent() != null) {
                        removeView(memberContainerView);
                    }
                }
            }
            if (getCacheViewCount() != size) {
                logViewW("updateViews", "bindRoomMembers: getChildVideoCount()=" + getCacheViewCount() + " videoIdCount=" + size);
                return false;
            }
            boolean isHugeVideoPager = pagerModel.getType() == 4;
            StringBuilder logStr = new StringBuilder();
            logStr.append("updateViews { type:").append(pagerModel.getType()).append(", position:").append(pagerModel.getPagePosition()).append(", unitVideoModels:[");
            for (int i = 0; i < size; i++) {
                MemberContainerView memberContainerView = getCacheViewAt(i);
                MemberView memberView = memberContainerView.getMemberView();
                UnitVideoModel unitViewModel = pagerModel.getUnitViewModel(i);
                // A null model or a container without a member view is skipped, leaving that tile
                // bound to its previous member.
                if (unitViewModel == null || memberView == null) {
                    continue;
                }
                int videoSourceId = unitViewModel.getSourceId();
                memberView.updateVideoView(unitViewModel.getVideoType(), videoSourceId);
                // Only a CustomWindowModel can mark a tile as the max-area window; any other model
                // counts as not max-area.
                boolean isOnlyMaxAreaWindow = false;
                if (unitViewModel instanceof CustomWindowModel) {
                    isOnlyMaxAreaWindow = ((CustomWindowModel) unitViewModel).isOnlyMaxAreaWindow();
                }
                //设置是否是最大的窗口
                memberView.setIsMaxWindow(isOnlyMaxAreaWindow);
                MeetingMemberInfo meetingMemberInfo = unitViewModel.getMeetingMemberInfo();
                memberView.bindMemberInfo(meetingMemberInfo);
                memberView.refreshUI();
                // The model's member info must be non-null here because its user id is read
                // directly.
                VideoViewInfoWrapper annotateContainerInfo = new VideoViewInfoWrapper(unitViewModel.getVideoType(), videoSourceId, meetingMemberInfo.getUserId(), pagerModel.getPagePosition(), false, pagerModel.getType(), !mIsAssistDisplay);
                //设置批注信息
                memberContainerView.addAnnotateContainerView(annotateContainerInfo);

                //是否涂鸦的权限
                //来自其他视图的最大窗口不显示涂鸦权限
                if (memberContainerView.getAnnotateContainerView() != null) {
                    // Annotation is show-only on type-4 pages and on any tile that is not the
                    // max-area window, so drawing is possible only on a max-area window of another
                    // page type.
                    memberContainerView.getAnnotateContainerView().setOnlyShow(isHugeVideoPager || !isOnlyMaxAreaWindow);
                }

                //添加点击事件
                memberView.setOnLongClickListener(this);
                memberView.setOnClickListener(this);
            }
            logStr.append("] }");
            logViewI("position:" + mCurPosition + "--" + VideoSelectionManager.getInstance().getSelectMaxPagePosition());
            // Marks the container whose bound user id equals the maximized id as the max-scale
            // view, for a later update to use.
            if (mCurPosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && -100 != VideoSelectionManager.getInstance().getMaxScaleVideoId()) {
                for (int i = 0; i < getCacheViewCount(); i++) {
                    MemberContainerView memberContainerView = getCacheViewAt(i);
                    MemberView memberView = memberContainerView.getMemberView();
                    if (memberView != null && memberView.getMemberInfo().getUserId() == VideoSelectionManager.getInstance().getMaxScaleVideoId()) {
                        setMaxScaleView(memberContainerView);
                    }
                }
            }
            // This id list is used only in the log line below.
            List<Integer> memberInfos = new ArrayList<>();
            for (int i = 0; i < pagerModel.getVideoModelSize(); i++) {
                memberInfos.add(pagerModel.getRoomMemberIndexOf(i).getUserId());
            }
            MeetingMemberInfo memberInfo = mMemberAction.findMember(VideoSelectionManager.getInstance().getMaxScaleVideoId());
            // While this page holds the maximize, there are two cases. If the member has left or
            // is in the lobby, the whole selection is cleared. If another member is video-blocked,
            // the id and page are cached and only the selected page is cleared.
            if (mCurPosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition()) {
                //离开大画面，清空
                if (memberInfo == null || memberInfo.getInLobby()) {
                    //当前页窗口为最大化
                    setMaxScaleView(null);
                    VideoSelectionManager.getInstance().setSelectMaxPagePosition(-1);
                    VideoSelectionManager.getInstance().removeMaxScaleVideoId();
                    logViewI("updateViews reset maxScaleView");
                } else if (memberInfo.isBlocked() && !MemberUtils.isSelf(memberInfo)) {
                    updateVideoSelectCache(memberInfo.getUserId(), mCurPosition);
                    setMaxScaleView(null);
                    VideoSelectionManager.getInstance().setSelectMaxPagePosition(-1);
                    logViewI("updateViews", "name: " + memberInfo.getDisplayName() + ", videoBlock cancel select");
                }
            } else {
                //如果全局currentPagePosition 和 cacheMaximizePagePosition，缓存关系对应，并且memberInfo不是黑名单 就恢复选中状态
                if (mCurPosition == VideoSelectionManager.getInstance().getCacheSelectMaxPagePosition()) {
                    int cacheMaximizeVideoId = VideoSelectionManager.getInstance().getCacheMaximizeVideoId();
                    if (memberInfo != null && !memberInfo.isBlocked() && !MemberUtils.isSelf(memberInfo) && cacheMaximizeVideoId == memberInfo.getUserId()) {
                        updateVideoSelectCache(-100, -1);
                        VideoSelectionManager.getInstance().setSelectMaxPagePosition(mCurPosition);
                        logViewI("updateViews", "name: " + memberInfo.getDisplayName() + ", videoUnBlock recover select");
                    }
                }
            }

            //新的选中，清空最大化的缓存
            int maxScaleVideoId = VideoSelectionManager.getInstance().getMaxScaleVideoId();
            int cacheMaximizeVideoId = VideoSelectionManager.getInstance().getCacheMaximizeVideoId();
            if (maxScaleVideoId != -100 && maxScaleVideoId != cacheMaximizeVideoId) {
                //当前缓存的取消选中
                updateVideoSelectCache(-100, -1);
                logViewI("updateViews", "new video select, reset video select cache");
            }
            logViewI("updateViews end:" + memberInfos + "maxId:" + VideoSelectionManager.getInstance().getMaxScaleVideoId() + "info:" + memberInfo);
            // Children are attached, sized and placed only after all the selection state above is
            // settled.
            update();
        } catch (Exception e) {
            logViewE("updateViews", StringUtils.getStackTraceDetail(e));
            return true;
        }
        return true;
    }

    /**
     * Writes both cached maximize fields together, so the id and the page change as a pair.
     */
    private void updateVideoSelectCache(int maximizeVideoId, int maximizePagePosition) {
        VideoSelectionManager.getInstance().setCacheMaximizeVideoId(maximizeVideoId);
        VideoSelectionManager.getInstance().setCacheSelectMaxPagePosition(maximizePagePosition);
    }

    /**
     * The passed width and height are not used; the size is reread from the display metrics, given
     * to the provider, and applied to the video surface.
     */
    @Override
    protected void resetScreenWidthAndHeight(int width, int height) {
        measure();
        mProvider.setSurfaceSize(mScreenWidth, mScreenHeight);
        View childAt = getChildAt(0);
        //重新设置下这个视图
        setViewParams(childAt, mScreenWidth, mScreenHeight);
    }

    /**
     * The parent's measure specs are ignored; this view and its children are measured against the
     * full display size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measure();
        measureChildren(mScreenWidth, mScreenHeight);
        setMeasuredDimension(mScreenWidth, mScreenHeight);
    }

    /**
     * Reads the default display's current pixel size, which changes with rotation, into
     * mScreenWidth and mScreenHeight.
     */
    private void measure() {
        DisplayMetrics displayMetrix = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrix);
        mScreenHeight = displayMetrix.heightPixels;
        mScreenWidth = displayMetrix.widthPixels;
    }

    /**
     * Rebuilds the provider's render commit list for a page and moves the page position into the
     * video view, the size provider and the subscriber. Returns false only for a null page.
     */
    @Override
    protected boolean fillRenderInfo(PagerModel pageData) {
        if (pageData == null) {
            return false;
        }
        logViewI("updateViews", "newPos:" + pageData.getPagePosition() + ", pagerModel:" + pageData.toString());
        mCurPosition = pageData.getPagePosition();
        mVideoView.setPage(mCurPosition);
        ((VideoTextureView) mVideoView.getVideoView()).setTransparent(true);
        mFocusWindowSizeProvider.setPagePosition(mCurPosition);
        mSubscriberProvider.updatePage(mCurPosition);
        List<UnitVideoModel> dataList = pageData.getVideoModelList();
        // The list is cleared on every call, so an empty page leaves no commits and still returns
        // true.
        mProvider.clearRenderCommitList();
        if (dataList != null && !dataList.isEmpty()) {
            mProvider.setPerSideMaxCount(2);
            int maxScaleVideoId = VideoSelectionManager.getInstance().getMaxScaleVideoId();
            for (UnitVideoModel unitVideoModel : dataList) {
                if (unitVideoModel == null) {
                    continue;
                }
                RenderCommitInfo renderCommitInfo = new RenderCommitInfo();

                BaseVideoSession.VideoType videoType = unitVideoModel.getVideoType();
                int userId = unitVideoModel.getMeetingMemberInfo().getUserId();

                int sourceId = unitVideoModel.getSourceId();
                // The share flag becomes the 1/0 stream type passed both to the stream id lookup
                // and to the commit.
                boolean isLocal = videoType == BaseVideoSession.VideoType.LOCAL;
                boolean isShare = videoType == BaseVideoSession.VideoType.SHARE || videoType == BaseVideoSession.VideoType.SHARE_SELF_PROJECTION;
                boolean needSetBackground = VideoSinkJudge.INSTANCE.needSetBackground(unitVideoModel.getMeetingMemberInfo(), videoType, sourceId);
                boolean needAddStream = VideoSinkJudge.INSTANCE.needAddStream(unitVideoModel.getMeetingMemberInfo(), videoType, sourceId);
                int roomId = ServiceManager.getActiveCall().getCid();
                String streamId;
                if (isLocal) {
                    // A local stream uses the user's multi-stream camera and falls back to the
                    // main camera when no id is found.
                    String cameraId = MeetingCameraManager.getInstance().getMultiStreamCameraIdByUser(userId);
                    if (TextUtils.isEmpty(cameraId)) {
                        cameraId = YppCameraManager.getInstance().getMainCameraId();
                    }
                    streamId = CaptureBridge.getInstance().getLocalStreamId(roomId, cameraId, isShare ? 1 : 0);
                } else {
                    int hasShareRecvStart = 0;
                    if (isShare) {
                        // For a remote share, a non-zero value from the main-room check replaces
                        // the room id used for the stream lookup.
                        hasShareRecvStart = LayoutComponentManager.getInstance().getMeetingLayoutComponent().isMainRoomShareRecvStart();
                        if (hasShareRecvStart != 0) {
                            roomId = hasShareRecvStart;
                        }
                    }
                    streamId = CaptureBridge.getInstance().getUserStreamId(roomId, userId, isShare ? 1 : 0);
                }
                // The commit always records the active call's cid, even when the share lookup used
                // a different room id.
                renderCommitInfo.updateStreamInfo(ServiceManager.getActiveCall().getCid(), sourceId, streamId, isShare ? 1 : 0, needSetBackground, needAddStream);
                // Crop is 2 when face focus is enabled for this user and 1 otherwise; the
                // long-press face-focus actions toggle this setting.
                int faceCrop = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getUserFaceFocusEnable(userId, MemberUtils.isSelf(userId)) ? 2 : 1;
                renderCommitInfo.setCrop(faceCrop);

                //本地属性
                renderCommitInfo.setLocal(isLocal);
                // Local streams get fixed mask, rotation, quality and policy values on top of the
                // shared settings.
                if (isLocal) {
                    renderCommitInfo.setMask(0);
                    renderCommitInfo.setRotation(0);
                    renderCommitInfo.setQuality(1);
                    renderCommitInfo.setPolicy(0);
                }
                // In maximized mode only the maximized member's commit is kept; every other tile
                // is skipped.
                if (mCurPosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && -100 != maxScaleVideoId) {
                    MeetingMemberInfo meetingMemberInfo = unitVideoModel.getMeetingMemberInfo();
                    int maxUserId = meetingMemberInfo.getUserId();
                    if (maxUserId == maxScaleVideoId) {
                        mProvider.addRenderCommitInfo(renderCommitInfo);
                    }
                    continue;
                }
                mProvider.addRenderCommitInfo(renderCommitInfo);
            }
            // That kept commit is then replaced by one built from the member's current info, with
            // stream type 0, no background and the stream added; for self it uses the local camera
            // lookup.
            if (mCurPosition == VideoSelectionManager.getInstance().getSelectMaxPagePosition() && -100 != maxScaleVideoId) {
                MeetingMemberInfo memberInfo = mMemberAction.findMember(maxScaleVideoId);
                if (memberInfo != null) {
                    RenderCommitInfo renderCommitInfo = new RenderCommitInfo();
                    boolean isSelf = MemberUtils.isSelf(memberInfo);
                    int roomId = ServiceManager.getActiveCall().getCid();
                    String streamId;
                    int userId = memberInfo.getUserId();
                    if (isSelf) {
                        String cameraId = MeetingCameraManager.getInstance().getMultiStreamCameraIdByUser(userId);
                        if (TextUtils.isEmpty(cameraId)) {
                            cameraId = YppCameraManager.getInstance().getMainCameraId();
                        }
                        streamId = CaptureBridge.getInstance().getLocalStreamId(roomId, cameraId, 0);
                    } else {
                        streamId = CaptureBridge.getInstance().getUserStreamId(roomId, userId, 0);
                    }
                    renderCommitInfo.updateStreamInfo(ServiceManager.getActiveCall().getCid(), memberInfo.getVideoSourceId(), streamId, 0, false, true);
                    renderCommitInfo.setLocal(isSelf);
                    // Clearing first leaves exactly one commit, the maximized member's.
                    mProvider.clearRenderCommitList();
                    mProvider.addRenderCommitInfo(renderCommitInfo);
                }
            }
            logViewI("updateViews", "videoModelList：" + dataList + " getRenderCommitList:" + mProvider.getRenderCommitList().size());
        } else {
            logViewI("updateViews", "videoModelList isEmpty！！！");
        }
        return true;
    }

    /**
     * Undoes init: removes the bar listener, releases both action helpers and closes any dialogs
     * that were created.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
        mMemberAction.release();
        mMeetingAction.release();
        if (mMemberItemDialog != null) {
            mMemberItemDialog.dismiss();
        }
        if (mMiddleDialog != null) {
            mMiddleDialog.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Continues only when YLUtils.isInvalidClick() returns true and the view is a MemberView.
        if (YLUtils.isInvalidClick() && v instanceof MemberView) {
            MemberView memberView = (MemberView) v;
            logViewI("onDoubleClick", "memberInfo:" + memberView.getMemberInfo().getDisplayName());
            // The selection manager decides the result from the id and the page model; the id read
            // back afterwards tells which branch applies.
            VideoSelectionManager.getInstance().setMaxScaleVideoId(memberView.getMemberInfo().getUserId(), mPagerModel);
            // A set id means a maximize: a notice is shown, the tapped container becomes the
            // max-scale view and this page is recorded.
            if (-100 != VideoSelectionManager.getInstance().getMaxScaleVideoId()) {
                ToastUtil.toast(getContext(), R.string.lock_notice_text);

                if (memberView.getParent() instanceof MemberContainerView) {
                    setMaxScaleView((MemberContainerView) memberView.getParent());
                }
                VideoSelectionManager.getInstance().setSelectMaxPagePosition(mPagerModel.getPagePosition());
            } else {
                // Otherwise the maximize is cleared and every cached container is detached; the
                // grid path of update then reattaches them.
                setMaxScaleView(null);
                VideoSelectionManager.getInstance().setSelectMaxPagePosition(-1);
                for (int i = 0; i < getCacheViewCount(); i++) {
                    removeView(getCacheViewAt(i));
                }
            }
            updateViews(mPagerModel);
        }
    }

    /**
     * Returns false on every path, so the framework does not count the long press as consumed. The
     * menu is built from the member's latest info.
     */
    @Override
    public boolean onLongClick(View v) {
        if (!MeetingConfig.isEnableGalleryLongPress()) {
            logViewI("onLongClick", "enableLongClick:false");
            return false;
        }
        MemberView memberView = null;
        if (v instanceof MemberView) {
            memberView = (MemberView) v;
        }
        if (memberView != null) {
            logViewI("onLongClick", "memberInfo:" + memberView.getMemberInfo().getDisplayName());
        }
        // The dialog is built once, but its event handler is set again on each long-press.
        if (mMemberItemDialog == null) {
            mMemberItemDialog = new MemberItemDialog(ActivityStackManager.getInstance().getTopActivity());
        }
        mMemberItemDialog.setDialogEvent(new MemberItemDialog.DialogEvent() {
            @Override
            public void onHandDown(ItemMemberModel clickMemberModel, boolean isSelf) {
                // Lowering a hand uses a separate call for self.
                if (isSelf) {
                    mMemberAction.selfHandDown();
                } else {
                    mMemberAction.handDown(clickMemberModel.getRawData().getUserId());
                }
            }

            @Override
            public void onUnMute(ItemMemberModel clickMemberModel, boolean isSelf) {
                mMemberAction.unMute(clickMemberModel.getRawData(), isSelf);
            }

            @Override
            public void onOpenCamera(ItemMemberModel clickMemberModel, boolean isSelf) {
                mMemberAction.openCamera(clickMemberModel.getRawData(), isSelf);
            }

            @Override
            public void onModifyName(ItemMemberModel clickMemberModel) {
                // With permission the rename goes through the type-5 confirmation; otherwise only
                // a toast is shown, with the webinar text when the meeting is a webinar.
                if (mMemberAction.getHasModifyNamePermission()) {
                    show(5, clickMemberModel);
                } else {
                    int str = R.string.tk_cur_meeting_not_allow_attender_modify;
                    if (mMeetingAction.isWebinar()) {
                        str = R.string.tk_cur_meeting_not_allow_panelist_modify;
                    }
                    ToastUtil.toast(AppWrapper.getApp(), str);
                }
            }

            @Override
            public void onPrivateChat(ItemMemberModel clickMemberModel) {
                Activity activity = ActivityStackManager.getInstance().getTopActivity();
                // Nothing happens without a top activity; the config flag chooses between the new
                // chat entrance and ChatActivity.
                if (activity == null) return;
                if (!MeetingConfig.isEnableNewIm()) {
                    ChatActivity.start(ActivityStackManager.getInstance().getTopActivity(), 0, clickMemberModel.getRawData().getUserId(), 0);
                } else {
                    MeetingChatMainEntrance.Companion.startByContactId(activity, 0, clickMemberModel.getRawData().getUserId(), 0);
                }
            }

            @Override
            public void onRecordForbid(ItemMemberModel clickMemberModel) {
                mMemberAction.forbidRecord(clickMemberModel.getRawData().getUserId());
            }

            @Override
            public void onStopShare(ItemMemberModel clickMemberModel) {
                mMemberAction.stopMemberShare(clickMemberModel.getRawData().getUserId());
            }

            @Override
            public void onSetToHost(ItemMemberModel clickMemberModel) {
                mMemberAction.setToHost(clickMemberModel.getRawData().getUserId());
            }

            @Override
            public void onMute(ItemMemberModel clickMemberModel, boolean isSelf) {
                mMemberAction.mute(clickMemberModel.getRawData().getUserId(), isSelf);
            }

            @Override
            public void onCloseCamera(ItemMemberModel clickMemberModel, boolean isSelf) {
                mMemberAction.closeCamera(clickMemberModel.getRawData().getUserId(), isSelf);

            }

            @Override
            public void spotLightOn(ItemMemberModel clickMemberModel, boolean isSelf) {
                mMemberAction.spotLightOn(clickMemberModel.getRawData(), isSelf);

            }

            @Override
            public void spotLightOff(ItemMemberModel clickMemberModel, boolean isSelf) {
                mMemberAction.spotLightOff(clickMemberModel.getRawData(), isSelf);
            }

            @Override
            public void onSetToAudience(ItemMemberModel clickMemberModel) {
                mMemberAction.setToAudience(clickMemberModel.getRawData().getUserId());
            }

            @Override
            public void onSetToLobby(ItemMemberModel clickMemberModel) {
                mMemberAction.setToLobby(clickMemberModel.getRawData().getUserId());
            }

            @Override
            public void onSetToAttender(ItemMemberModel clickMemberModel) {
                mMemberAction.setToAttender(clickMemberModel.getRawData().getUserId());
            }

            @Override
            public void onRecordAllow(ItemMemberModel clickMemberModel) {
                mMemberAction.recordAllow(clickMemberModel.getRawData().getUserId());
            }

            @Override
            public void onSetAllowChat(ItemMemberModel clickMemberModel, boolean isSelf) {
                mMemberAction.setAllowChat(clickMemberModel.getRawData().getUserId(), isSelf);
            }

            @Override
            public void onRemoveMember(ItemMemberModel clickMemberModel) {
                // Removal is confirmed through the type-9 dialog, which chooses between
                // join-forbid and the lobby.
                show(9, clickMemberModel);
            }

            @Override
            public void onAllowHandUp(ItemMemberModel clickMemberModel) {
                mMemberAction.allowHandUp(clickMemberModel.getRawData());
            }

            @Override
            public void onDtmf(ItemMemberModel clickMemberModel) {
                // The top activity must be a FragmentActivity; otherwise the cast throws.
                new MemberDtmfDialog().show(clickMemberModel.getRawData(), ((FragmentActivity) ActivityStackManager.getInstance().getTopActivity()).getSupportFragmentManager());
            }

            @Override
            public void onSetFocusLayout(ItemMemberModel clickMemberModel) {
                // Enables face focus for the member, which fillRenderInfo turns into crop 2.
                mMemberAction.setUserFaceFocusEnable(clickMemberModel.getRawData().getUserId(), MemberUtils.isSelf(clickMemberModel.getRawData()), true);

            }

            @Override
            public void onSetNativeLayout(ItemMemberModel clickMemberModel) {
                // Disables face focus, which fillRenderInfo turns into crop 1.
                mMemberAction.setUserFaceFocusEnable(clickMemberModel.getRawData().getUserId(), MemberUtils.isSelf(clickMemberModel.getRawData()), false);
            }
        });
        ItemMemberModel itemMemberModel = new ItemMemberModel();
        if (memberView != null) {
            // Prefers the member manager's latest info and falls back to the info bound on the
            // view when the member is not found.
            MeetingMemberInfo _memberInfo = mMemberAction.findMember(memberView.getMemberInfo().getUserId());
            if (_memberInfo == null) {
                _memberInfo = memberView.getMemberInfo();
            }
            itemMemberModel.setData(_memberInfo);
            itemMemberModel.setDisplayName(_memberInfo.getDisplayName());
            itemMemberModel.setUserId(_memberInfo.getUserId());
            itemMemberModel.setParentUserId(_memberInfo.getParentUserId());
            itemMemberModel.setIsRollCall(_memberInfo.isRollcall());
        }

        // A non-zero parent user id switches the menu to item type 3.
        if (itemMemberModel.getRawData().getParentUserId() != 0) {
            itemMemberModel.setItemType(3);
        }
        // setData reports whether there is anything to show; the dialog opens only when it returns
        // true.
        if (mMemberItemDialog.setData(itemMemberModel)) {
            mMemberItemDialog.show();
        } else {
            YLog.i(TAG, "DIALOG_MEMBER_ITEM_CLICK does not need to show dialog");
        }

        return false;
    }

    /**
     * Reports true to the superclass for this view.
     */
    @Override
    protected boolean doubleTapEnalbe() {
        return true;
    }

    /**
     * Page-change notifications are moved onto the UI thread. The work there reads mCurPosition,
     * the page this view last filled, not the position argument.
     */
    BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {
        @Override
        public void onCurrentPageChanged(final int position) {
            ThreadPool.runOnUiThread(() -> {
                //更新子视图
                mFocusWindowSizeProvider.setPagePosition(mCurPosition);
                // Without a page model, only a relayout and redraw are requested.
                if(mPagerModel!=null){
                    updateViews(mPagerModel);
                }
                requestLayout();
                invalidate();
            });
        }
    };

    /**
     * Starts from mScreenWidth's value when the view is constructed; onLayout resets it to the
     * current width on each pass before refresh uses it.
     */
    int maxRight = mScreenWidth;
    /**
     * Origin for the full-screen layouts; onLayout resets it to 0 on each pass.
     */
    int baseLeft = 0;
    /**
     * Set by onLayout to the vertical centring offset in portrait and to 0 in landscape.
     */
    int baseTop = 0;

}
