/*
 * Renders one page of a split meeting layout. A single video view (child 0) fills the page, and a
 * cached list of member container views sits over it, one for each UnitVideoModel. updateViews
 * resizes that cache to match the model list and binds each member view. It then calls update(),
 * which attaches the containers and has the StreamInfoProvider compute sub-window sizes and
 * positions before subscribing streams. fillRenderInfo fills the same provider with one
 * RenderCommitInfo per model. onLayout places each container at the provider's position and pushes
 * render data to the IRenderDataTransform. Render data, layout commits and subscriptions go out
 * only when this page is the pager's current page for its display.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MobileMemberView;
import com.lanvilio.ylmodulemeetinglayout.subscribe.ResolutionModel;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscriberProvider;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider;
import com.lanvilio.ylrender.view.video.provider.SubWindowPos;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.stream.CaptureBridge;

public class SplitChildView extends FrameLayout {
    private static final String TAG = "SplitViewChild";
    public static final int SCREEN_WIDTH_MAX_COUNT = 4;
    public static final int NUM_THREADS = 2;

    /**
     * Shared by the other methods: fillRenderInfo fills its render commit list,
     * calculateSubWindowsSize makes it compute sizes and positions, and onLayout/updateRender read
     * the positions and commit list back.
     */
    protected final StreamInfoProvider mProvider = new StreamInfoProvider(1);
    /**
     * Registered with SubscribeManager in initData and told the current page in fillRenderInfo. It
     * is unsubscribed in onDetachedFromWindow and removed in release.
     */
    protected final SubscriberProvider mSubscriberProvider = new SubscriberProvider();
    /**
     * Receives the local user ids whose camera entries were built while local preview is enabled;
     * its cache is cleared on detach.
     */
    protected final LocalPreviewProvider localPreviewProvider = new LocalPreviewProvider();
    /**
     * Both stay 0 until resetScreenWidthAndHeight. While either is 0, calculateSubWindowsSize
     * skips position calculation and subscription, and onLayout gives the video view a zero-size
     * frame.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    /**
     * Index i of this cache pairs with index i of mVideoModelList and with sub-window i of
     * mProvider.
     */
    protected final List<MemberContainerView> mMemberContainerViewList = new ArrayList<MemberContainerView>();
    /**
     * Held by reference from the setter. fillRenderInfo returns false when it is null, but
     * updateViews calls size() on it directly, so it must be non-null there.
     */
    private List<UnitVideoModel> mVideoModelList = new ArrayList<UnitVideoModel>();
    /**
     * Read from settings in initData and applied only to share-type render commit entries.
     */
    protected int mShareVideoQualityMode = 1;

    private int mDisplayId = 0;
    private IChooseMemberHelper mIChooseMemberHelper;
    private IRenderDataTransform renderDataTransform;
    private ResolutionModel mResolutionModel;
    /**
     * Defaults to 2 and is overwritten by the layout component's project when a component exists.
     * The value 2 selects MobileMemberView on display 0 plus face picture-in-picture containers.
     */
    int mType = 2;
    /**
     * Page index last given to fillRenderInfo; used for every current-page check and as the log
     * prefix.
     */
    protected int mCurPosition;
    protected IVideoView mVideoView;


    /**
     * @param displayId 大屏或辅助屏
     * @param videoView  唯一视频rgb
     */
    public SplitChildView(Context context, int displayId, IVideoView videoView) {
        super(context);
        mDisplayId = displayId;
        mVideoView = videoView;
        // initData must run after both fields are assigned. It passes mDisplayId to the subscriber
        // provider and mVideoView to RenderDataTransform, and adds the video view as child 0.
        initData();
    }

    public SplitChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisplayId = 0;
        // Layout-inflation constructors default to display 0 and create their own
        // PageVideoTextureView.
        mVideoView = new PageVideoTextureView(context, mDisplayId);
        initData();
    }

    public SplitChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDisplayId = 0;
        mVideoView = new PageVideoTextureView(context, mDisplayId);
        initData();
    }

    /**
     * Detaches each cached container but leaves it in the cache and in this layout.
     */
    public void detachViews() {
        for (int i = 0; i < getCacheViewCount(); i++) {
            MemberContainerView memberContainerView = getCacheViewAt(i);
            if (memberContainerView != null) {
                memberContainerView.detach();
            }
        }
    }

    private void initData() {
        mShareVideoQualityMode = SettingsManager.getInstance().getShareVideoQualityMode();
        // Must precede addSubscriber below so the provider is registered with its display id
        // already set.
        mSubscriberProvider.setMDisplayId(mDisplayId);
        renderDataTransform = new RenderDataTransform(mVideoView);
        PUtils.iLog(TAG, "initData", "mDisplayId" + mDisplayId + ", mShareVideoQualityMode:" + mShareVideoQualityMode);
        IMeetingLayoutComponent component = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        if (component != null) {
            // Without a component, mType keeps its default of 2, the mobile path.
            mType = component.getProject();
        }
        // Paired with removeSubscriber in release and clearAndUnSubscribeProvider in
        // onDetachedFromWindow.
        SubscribeManager.INSTANCE.addSubscriber(mSubscriberProvider);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added first, so it is child 0; resetScreenWidthAndHeight, onLayout and
        // calculateSubWindowsSize rely on that position.
        addView(mVideoView.getVideoView(), layoutParams);

    }

    public IVideoView getVideoView() {
        return mVideoView;
    }

    public IRenderDataTransform getRenderDataTransform() {
        return renderDataTransform;
    }


    public StreamInfoProvider getProvider() {
        return mProvider;
    }


    public List<UnitVideoModel> getVideoModelList() {
        return mVideoModelList;
    }

    public void setVideoModelList(List<UnitVideoModel> list) {
        mVideoModelList = list;
    }

    /**
     * Updates the provider's surface size and resizes child 0 only. Sub-window sizes and positions
     * use the new values the next time calculateSubWindowsSize runs.
     */
    public void resetScreenWidthAndHeight(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
        this.mProvider.setSurfaceSize(mScreenWidth, mScreenHeight);

        setViewParams(getChildAt(0), mScreenWidth, mScreenHeight);

        logViewI("resetScreenWidthAndHeight", "SplitChildView  width:" + mScreenWidth + ",height:" + mScreenHeight);
    }


    /**
     * Duplicates are ignored, so each container appears once, and its index is the order in which
     * it was added.
     */
    public void addCacheView(MemberContainerView view) {
        if (!mMemberContainerViewList.contains(view)) {
            mMemberContainerViewList.add(view);
        }

    }

    /**
     * Empties the list only; the containers are neither released nor removed from this layout.
     */
    public void cleanCacheView() {
        mMemberContainerViewList.clear();
    }


    public MemberContainerView getCacheViewAt(int pos) {
        return mMemberContainerViewList.get(pos);
    }

    public int getCacheViewCount() {
        return mMemberContainerViewList.size();
    }


    /**
     * Removes the first equal entry and then releases the view; a null argument is removed from
     * the list but not released.
     */
    public void removeCacheView(MemberContainerView view) {
        mMemberContainerViewList.remove(view);
        if (view != null) {
            view.release();
        }
    }

    public void setChooseMemberHelper(IChooseMemberHelper helper) {
        mIChooseMemberHelper = helper;
    }

    public void setResolutionModel(ResolutionModel model) {
        mResolutionModel = model;
    }

    /**
     * Makes the cache count equal the model count, then binds model i to container i. Example: 3
     * cached and 5 models creates 2 containers; 6 cached and 4 models removes indexes 5 and 4.
     * Returns false if the counts still differ, true after update() has run.
     */
    public boolean updateViews(final PagerModel pagerModel) {
        final List<UnitVideoModel> unitVideoModels = getVideoModelList();
        final int videoIdCount = unitVideoModels.size();
        int oldVideoViewCount = getCacheViewCount();

        // Rebuilt on every call, replacing any model set through setResolutionModel; subscribeData
        // passes it to SubscribeManager.
        mResolutionModel = new ResolutionModel(pagerModel.getType(), pagerModel.getWindowAreaMap());
        mResolutionModel.setLayoutType(pagerModel.getLayoutType());
        mResolutionModel.setRenderDataTransform(renderDataTransform);

        if (oldVideoViewCount < videoIdCount) {
            for (int i = 0; i < videoIdCount - oldVideoViewCount; ++i) {
                MemberContainerView memberContainerView = new MemberContainerView(getContext());

                MemberView memberView = null;
                // Mobile project: the container and member view are initialised for display 0
                // whatever mDisplayId is.
                if (2 == mType) {
                    memberContainerView.init(0);
                    memberView = new MobileMemberView(getContext());
                } else {
                    memberContainerView.init(mDisplayId);
                    memberView = new MemberView(getContext(), mDisplayId);
                    // The choose-member helper is attached only to non-mobile member views.
                    if (mIChooseMemberHelper != null) {
                        memberView.setChooseHelper(mIChooseMemberHelper);
                    }
                }
                memberView.setViewType(0);
                memberContainerView.addMemberView(memberView);
                addCacheView(memberContainerView);
            }
        } else if (oldVideoViewCount > videoIdCount) {
            // 释放后边的size 个进行删除UI
            for (int i = 0; i < oldVideoViewCount - videoIdCount; ++i) {
                // Works from the tail: with old 6 and new 4, i=0 takes index 5 and i=1 takes index
                // 4, so each get stays within the shrinking list.
                MemberContainerView memberContainerView = getCacheViewAt(oldVideoViewCount - i - 1);
                removeCacheView(memberContainerView);
                // Containers that update() never attached have no parent and are only released.
                if (memberContainerView.getParent() != null) {
                    removeView(memberContainerView);
                }
            }
        }

        logViewI("updateViews", "MemberView Count = " + getCacheViewCount());

        // Guards the binding loop below, which indexes the cache and the model list with the same
        // i.
        if (getCacheViewCount() != videoIdCount) {
            logViewW("updateViews", "bindRoomMembers: getChildVideoCount()=" + getCacheViewCount()
                    + " videoIdCount=" + videoIdCount);
            return false;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("updateViews { ").append("type:").append(pagerModel.getType()).append(", position:")
                .append(pagerModel.getPagePosition()).append(", CacheViewCount:").append(getCacheViewCount())
                .append(", unitVideoModels:[");

        // Pager type 4 is the value that marks a share page here.
        boolean isShareModel = pagerModel.getType() == 4;

        for (int i = 0; i < videoIdCount; i++) {
            final MemberContainerView memberContainerView = getCacheViewAt(i);
            final UnitVideoModel unitVideoModel = unitVideoModels.get(i);
            MemberView memberView = memberContainerView.getMemberView();
            // A null model or member view skips binding, but refreshUI still runs whenever the
            // member view exists.
            if (unitVideoModel != null && memberView != null) {
                int sourceId = unitVideoModel.getSourceId();
                memberView.updateVideoView(unitVideoModel.getVideoType(), sourceId);
                boolean isMaxAreaWindow = false;
                if (unitVideoModel instanceof CustomWindowModel) {
                    CustomWindowModel windowModel = (CustomWindowModel) unitVideoModel;
                    isMaxAreaWindow = windowModel.isOnlyMaxAreaWindow();
                    // Only CustomWindowModel carries a z-top flag and a max-area flag; other
                    // models reset both to false so a reused view drops earlier values.
                    memberView.setZTop(windowModel.getCoordinate().getZTop());
                } else {
                    memberView.setZTop(false);
                }
                memberView.setIsMaxWindow(isMaxAreaWindow);
                MeetingMemberInfo meetingMemberInfo = unitVideoModel.getMeetingMemberInfo();
                // bindMemberInfo gets the model's member info, and the next statement calls
                // getUserId() on it, so each bound model needs non-null member info.
                memberView.bindMemberInfo(meetingMemberInfo);
                //每页生成不同的videoViewInfoWrapper
                VideoViewInfoWrapper videoViewInfoWrapper = new VideoViewInfoWrapper(unitVideoModel.getVideoType(),
                        sourceId, meetingMemberInfo.getUserId(), pagerModel.getPagePosition(), false, pagerModel.getType(), mDisplayId == 0);
                // The wrapper carries page position and pager type so each page gets its own, and
                // its last argument is true only for display 0.
                memberContainerView.addAnnotateContainerView(videoViewInfoWrapper);
                //模块化显示会议批注
                AnnotateContainerView annotateContainerView = memberContainerView.getAnnotateContainerView();
                if (annotateContainerView != null) {
                    // Annotation is editable only on a non-share page in a max-area window; every
                    // other case is show-only.
                    annotateContainerView.setOnlyShow(isShareModel || !isMaxAreaWindow);
                }
                //移动端添加人脸画中画窗口
                if (2 == mType) {
                    memberContainerView.addFacePipVideoContainerView(unitVideoModel);
                }
                builder.append(unitVideoModel.toString()).append(",");
            }
            if (memberView != null) {
                memberView.refreshUI();
            }
        }

        builder.append("] }");

        logViewI("updateViews", builder.toString());
        // Attaches any new containers and recomputes sizes, positions and subscriptions.
        update();
        return true;
    }

    /**
     * Builds the render commit list for page position. The page is pushed to the video view and
     * subscriber provider even when it is not the current page. In that case it returns false and
     * leaves the previous commit list untouched.
     */
    public boolean fillRenderInfo(int position) {
        if (mVideoModelList == null) {
            return false;
        }
        IMeetingLayoutComponent component = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        mCurPosition = position;
        logViewI("fillRenderInfo", "position:" + position + ",videoModelList:" + mVideoModelList.toString());
        mVideoView.setPage(mCurPosition);
        mSubscriberProvider.updatePage(mCurPosition);
        if (ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId) != mCurPosition) {
            logViewW("fillRenderInfo", "not current page, only update date, no update render and subscribe");
            return false;
        }

        // Cleared first so entries from an earlier fill do not accumulate.
        mProvider.clearRenderCommitList();

        int size = mVideoModelList.size();

        // Side length of the smallest square grid that holds every model: 1→1, 4→2, 5→3, 9→3,
        // 10→4.
        int num = (int) Math.ceil(Math.sqrt(size)); // 对于取n*n 1 4 9 16
        mProvider.setPerSideMaxCount(num);

        List<Integer> cameraForbidCids = new ArrayList<>();
        boolean isEnableLocalPreview = component != null &&  component.isLocalPreviewEnable();
        for (UnitVideoModel unitVideoModel : mVideoModelList) {
            // Skipped models add no entry, so the commit list can be shorter than the model list.
            // updateRender commits sub-window info only when the two counts match.
            if (unitVideoModel == null) {
                continue;
            }

            RenderCommitInfo renderCommitInfo = new RenderCommitInfo();
            BaseVideoSession.VideoType videoType = unitVideoModel.getVideoType();
            int streamId = unitVideoModel.getSourceId();
            int userId = unitVideoModel.getUserId();
            boolean isSelf = component !=null && component.getIsSelf(userId);
            boolean isShare = videoType == BaseVideoSession.VideoType.SHARE || videoType == BaseVideoSession.VideoType.SHARE_SELF_PROJECTION;
            //是否需要显示空态或头像
            boolean needSetBackground = VideoSinkJudge.INSTANCE.needSetBackground(unitVideoModel.getMeetingMemberInfo(), videoType, streamId);
            //是否需要添加流
            boolean needAddStream = VideoSinkJudge.INSTANCE.needAddStream(unitVideoModel.getMeetingMemberInfo(), videoType, streamId);
            int resourceId = component !=null ?  component.getResourceID() : 0;
            // The member's parent user is this client, so its stream is treated as a local camera.
            // With a component present, this reads member info and self info without null checks.
            boolean isSubChatCamera = component !=null && unitVideoModel.getMeetingMemberInfo().getParentUserId() == component.getSelfInfo().getUserId();
            String streamIdString;
            // Local branch: self or sub-camera entries that need a stream take a capture stream id
            // from a camera id; all others take a remote user stream id.
            if ((isSelf || isSubChatCamera) && needAddStream) {
                // 如果是本地摄像头
                if (isEnableLocalPreview) {
                    // With local preview enabled, the local user id replaces userId for the camera
                    // lookup and the forbid list. updateStreamInfo below still reads the model's
                    // own user id.
                    userId = component.getLocalUserId(unitVideoModel.getUserId());
                    cameraForbidCids.add(userId);
                }
                String id = LayoutComponentManager.getInstance().getMultiStreamCameraIdByUser(userId);
                // Falls back to the main camera when no multi-stream camera is mapped to this
                // user.
                if(TextUtils.isEmpty(id)) {
                    id = YppCameraManager.getInstance().getMainCameraId();
                }
                // Only SHARE uses the camera share stream id; every other local type,
                // SHARE_SELF_PROJECTION included, gets the local stream id with 0.
                streamIdString = videoType == BaseVideoSession.VideoType.SHARE ?
                        CaptureBridge.getInstance().getCameraShareStreamId(resourceId, id) :
                        CaptureBridge.getInstance().getLocalStreamId(resourceId, id, 0);
            } else {
                if (videoType == BaseVideoSession.VideoType.SHARE) {
                    // A non-zero value from the component replaces resourceId for this share entry
                    // only, since resourceId is reassigned on each iteration.
                    int mainRoomStreamId = component != null ? component.isMainRoomShareRecvStart() : 0;
                    if (mainRoomStreamId != 0) {
                        resourceId = mainRoomStreamId;
                    }
                    // The final argument is 1 for share streams and 0 for ordinary video.
                    streamIdString = CaptureBridge.getInstance().getUserStreamId(resourceId, unitVideoModel.getUserId(), 1);
                } else {
                    streamIdString = CaptureBridge.getInstance().getUserStreamId(resourceId, unitVideoModel.getUserId(), 0);
                }
            }
            // The second argument is the user id for self entries and the source id otherwise. The
            // share flag is 1 or 0, and the last flag says whether the user is local.
            renderCommitInfo.updateStreamInfo(
                    resourceId,
                    isSelf ? unitVideoModel.getUserId() : streamId,
                    streamIdString, isShare ? 1 : 0, needSetBackground, needAddStream, component !=null && component.getIsLocal(unitVideoModel.getUserId()));
            if (isShare) {
                renderCommitInfo.setQuality(mShareVideoQualityMode);
            }
            mProvider.addRenderCommitInfo(renderCommitInfo);
        }
        if (isEnableLocalPreview) {
            // Passed once after the loop, holding every local id collected for this page, possibly
            // none.
            localPreviewProvider.updateVideoViewVid(cameraForbidCids);
        }
        return true;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever their mode and measures children against the same specs.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        logViewI("onLayout", "SplitChildView == onLayout width:" + getMeasuredWidth() + ",height:" + getMeasuredHeight());
        // With no children it returns before updateRender, so no render data is pushed.
        if (getChildCount() == 0) {
            logViewE("onLayout", "childCount == 0");
            return;
        }
        final int baseTop = 0;
        final int baseLeft = 0;

        final View videoView = getChildAt(0);
        // Laid out at the stored screen size, not at the measured size.
        videoView.layout(baseLeft, baseTop, baseLeft + mScreenWidth, baseTop + mScreenHeight);


        List<SubWindowPos> subWindowPosList = mProvider.getSubWindowPosList();
        StringBuilder builder = new StringBuilder();
        builder.append("childView layout Coordinates: baseTop:").append(baseTop).append(", baseLeft:")
                .append(baseLeft).append(" => ChildView pos:[\n");
        for (int i = 0; i < getCacheViewCount(); i++) {
            MemberContainerView memberContainerView = getCacheViewAt(i);
            // Containers beyond the provider's position list keep their previous frame.
            if (subWindowPosList.size() > i) {
                final SubWindowPos subWindowPos = subWindowPosList.get(i);
                builder.append("(l:").append(subWindowPos.getLeft()).append(", t:").append(subWindowPos.getTop())
                        .append(", r:").append(subWindowPos.getRight()).append(", b:")
                        .append(subWindowPos.getBottom()).append("), \n");
                memberContainerView.layout(subWindowPos.getLeft(), subWindowPos.getTop(), subWindowPos.getRight(), subWindowPos.getBottom());
            }
        }
        builder.append("]");
        logViewI("onLayout", builder.toString());
        updateRender();
    }

    /**
     * Render data goes out only on the current page. Sub-window info additionally requires as many
     * sub-window sizes as render commit entries, so a mismatch after skipped models commits render
     * data alone.
     */
    private void updateRender() {
        ArrayList<RenderCommitInfo> renderCommitList = mProvider.getRenderCommitList();
        List<SubWindowSize> subWindowSizes = mProvider.getSubWindowSizeList();
        boolean currentPage = ViewPagerPageManager.INSTANCE.isTheSamePageToCurrent(mCurPosition, mDisplayId);
        if (currentPage) {
            getRenderDataTransform().setRenderData(renderCommitList);
        } else {
            logViewW("onLayout", "subscribe deny! cos of not current page:" + ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId));
        }
        if (subWindowSizes.size() == renderCommitList.size()) {
            if (currentPage) {
                logViewI("onLayout", "commit layout");
                getRenderDataTransform().setSubWindowInfo(renderCommitList);
            } else {
                logViewW("onLayout", "commit layout deny! cos of not current page:" + ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId));
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        logViewI("onDetachedFromWindow");
        super.onDetachedFromWindow();

        // Subscriptions are cleared here, but removal from SubscribeManager happens in release.
        SubscribeManager.INSTANCE.clearAndUnSubscribeProvider(mSubscriberProvider);
        localPreviewProvider.cleanCacheVid();
    }


    public void calculateSubWindowsSize() {
        // The count includes the video view, so it is at least 1 once initData has run.
        final int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("calculateSubWindowsSize", "childCount == 0");
            return;
        }
        logViewI("calculateSubWindowsSize", "surface-> width:" + mScreenWidth + ", height:" + mScreenHeight
                    + ", childCount:" + childCount);
        List<SubWindowSize> subWindowSizes = mProvider.calculateSize();
        if (subWindowSizes.isEmpty()) {
            logViewE("calculateSubWindowsSize", "subWindowSizes.isEmpty");
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("childView size:[\n");
        for (int i = 0; i < getCacheViewCount(); i++) {
            final MemberContainerView memberContainerView = getCacheViewAt(i);
            // Expects at least as many sizes as cached containers; a shorter list throws, and
            // update() catches that exception.
            final SubWindowSize subWindowSize = subWindowSizes.get(i);
            builder.append("(width:").append(subWindowSize.getWidth()).append(", height:")
                    .append(subWindowSize.getHeight()).append("), \n");
            // The posted Runnable sets layout params on a later turn of the UI thread's message
            // queue, not during the current pass.
            memberContainerView.post(new Runnable() {
                @Override
                public void run() {
                    setViewParams(memberContainerView, subWindowSize.getWidth(), subWindowSize.getHeight());
                }
            });
        }
        builder.append("]");
        logViewI("calculateSubWindowsSize", builder.toString());
        // Positions and subscriptions need a known surface size; until resetScreenWidthAndHeight
        // runs, only sizes are computed.
        if (mScreenWidth != 0 && mScreenHeight != 0) {
            mProvider.calculatePos(0, 0, mScreenWidth, mScreenWidth, mScreenHeight);
            subscribeData();
        }
    }


    protected void setViewParams(View videoView, int width, int height) {

        // Existing params are reused so that only width and height change; missing params are
        // created and then overwritten.
        LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        params.width = width;
        params.height = height;
        videoView.setLayoutParams(params);
    }


    public void update() {
        try {
            // Only containers without a parent are added, each with wrap-content params, so
            // repeated calls do not add a view twice.
            for (int i = 0; i < getCacheViewCount(); ++i) {
                MemberContainerView memberContainerView = getCacheViewAt(i);
                if (memberContainerView.getParent() == null) {
                    addView(memberContainerView, new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                }
            }
            calculateSubWindowsSize();
        } catch (Exception e) {
            // Any exception from attaching or size calculation is printed and swallowed, leaving
            // the layout in its partial state.
            e.printStackTrace();
        }
    }

    /**
     * On the current page, sends the commit list, the sub-window count, this subscriber and the
     * resolution model built in updateViews.
     */
    private void subscribeData() {
        boolean currentPage = ViewPagerPageManager.INSTANCE.isTheSamePageToCurrent(mCurPosition, mDisplayId);
        if (currentPage) {
            ArrayList<RenderCommitInfo> renderCommitList = mProvider.getRenderCommitList();
            List<SubWindowSize> subWindowSizes = mProvider.getSubWindowSizeList();
            getRenderDataTransform().setRenderData(renderCommitList);
            SubscribeManager.INSTANCE.subscribeOnDataUpdate(renderCommitList, subWindowSizes.size(), mSubscriberProvider,
                    mResolutionModel);
        }
    }


    /**
     * Removes the subscriber and releases each cached container; the cache list and this layout's
     * children are left as they are.
     */
    public final void release() {
        SubscribeManager.INSTANCE.removeSubscriber(mSubscriberProvider);
        int cacheViewCount = getCacheViewCount();
        for (int i = 0; i < cacheViewCount; i++) {
            MemberContainerView memberContainerView = getCacheViewAt(i);
            if (memberContainerView != null) {
                memberContainerView.release();
            }
        }
    }

    /**
     * Each log line is prefixed with the page position and display id to tell pages and screens
     * apart.
     */
    public void logViewI(String methodName, Object msg) {
        PUtils.viewI(TAG, "#" + mCurPosition + "#" + "isAssist: " + mDisplayId + " " + methodName, this, msg);
    }

    public void logViewI(String methodName) {
        PUtils.viewI(TAG, "#" + mCurPosition + "#" + "isAssist: " + mDisplayId + " " + methodName, this);
    }

    public void logViewW(String methodName, Object msg) {
        PUtils.viewW(TAG, "#" + mCurPosition + "#" + "isAssist: " + mDisplayId + " " + methodName, this, msg);
    }

    public void logViewE(String methodName, Object msg) {
        PUtils.viewE(TAG, "#" + mCurPosition + "#" + "isAssist: " + mDisplayId + " " + methodName, this, msg);
    }
}
