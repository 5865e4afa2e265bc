/*
 * Shows one page of a meeting layout: a single video surface sits at the bottom as child 0, and
 * member container views are laid over it as children 1 to n. fillRenderInfo turns a PagerModel
 * into render commit entries held by mProvider, and onSizeChanged fits the surface to a 16:9
 * region and sizes the member windows. onLayout places the surface and the member windows, then
 * subscribes the streams and commits the render list, but only while this page is the current one.
 * A page listener reloads data when the same page is reported and stops the video and detaches
 * members when another page is reported. The constructor registers the listener and the
 * subscriber, and release removes them.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.cloud;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.IPagerItemView;
import com.lanvilio.ylmodulemeetinglayout.render.view.IRenderDataTransform;
import com.lanvilio.ylmodulemeetinglayout.render.view.PageVideoTextureView;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberContainerView;
import com.lanvilio.ylmodulemeetinglayout.subscribe.ResolutionModel;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscriberProvider;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider;
import com.lanvilio.ylrender.view.video.provider.SubWindowPos;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * 带渲染分发能力，裁剪渲染画面
 */
public class SplitView extends ViewGroup implements IPagerItemView {
    private static final String TAG = "SplitView";

    /**
     * 每行最多窗口数量
     */
    public static final int SCREEN_WIDTH_MAX_COUNT = 4;
    //主显示ID
    public static final int MAIN_DISPLAY_ID = 0;
    //每页对应的布局信息
    protected PagerModel mPagerModel;
    /**
     * Created once in initData through the overridable getVideoView; it gets the page index from
     * fillRenderInfo and the render commit list from onLayout.
     */
    protected IVideoView mVideoView;
    //当前位置
    protected int mCurPosition;
    //最大化的视图
    protected View mMaxScaleView;
    //当前显示的背景路径
    private String currentBackgroundPath = "";

    /**
     * Kept so release can clear child 0's background and recycle the decoded image; it is replaced
     * only when the background path changes.
     */
    private Bitmap backgroundBitmap = null;
    //缓存的成员视图
    protected final List<MemberContainerView> mMemberContainerViewList = new ArrayList<>();
    /**
     * initData logs it during construction, when it still holds its initial value false.
     */
    protected boolean mIsAssistDisplay = false;

    /**
     * Surface size after the 16:9 fitting in resetScreenWidthAndHeight, not the view's own size;
     * onLayout centres the surface using the difference between the two.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    @Deprecated
    protected GestureDetector mGestureDetector;
    /**
     * A double tap acts only when doubleTapEnalbe() returns true, which is false here unless a
     * subclass overrides it.
     */
    @Deprecated
    private final GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapEnalbe()) {
                // The pair holds the child index and the child whose on-screen rectangle contains
                // the tap.
                Pair<Integer, View> pair = findTargetView((int) e.getX(), (int) e.getY());
                if (pair != null) {
                    logViewI("onDoubleClick-findTargetView", "pos:" + pair.first);
                    onDoubleClick(pair.first, pair.second);
                } else {
                    logViewW("onDoubleClick-findTargetView", "find nothing");
                }
                // True is returned once the feature is enabled, even when no child was hit.
                return true;
            }
            return false;
        }
    };
    /**
     * Holds the surface size, the per-side window count and the render commit list, and computes
     * sub-window sizes and positions from them.
     */
    protected final StreamInfoProvider mProvider = new StreamInfoProvider();
    /**
     * Registered with SubscribeManager in initData, told the page index in fillRenderInfo,
     * unsubscribed when the view is detached and removed in release.
     */
    protected final SubscriberProvider mSubscriberProvider = new SubscriberProvider();
    /**
     * Read at init and updated on configuration changes; onLayout reads orientation from the
     * resources directly instead.
     */
    protected int mCurOrientation;

    /**
     * isTheSame compares a new page index with mCurPosition, the page this view last took from a
     * PagerModel.
     */
    private final ViewPagerPageManager.IViewPagerChangeListener mIViewPagerChangeListener = new ViewPagerPageManager.DefaultListener() {

        @Override
        public void onTheSame(int newPos) {
            // Re-applies the stored model only once the video view exists; setData is empty here,
            // so the reload happens in a subclass override.
            if (mVideoView != null) {
                logViewI("onTheSame", "curPos:" + mCurPosition);
                setData(mPagerModel);
            }
        }

        @Override
        public void onDifferent(int newPos) {
            // Another page became current, so rendering stops and every cached member container is
            // detached.
            if (null != mVideoView) {
                logViewI("onDifferent", "currentPage:" + mCurPosition + ", newPos:" + newPos);
                mVideoView.stop();
            }
            detachViews();
        }

        @Override
        public boolean isTheSame(int newPos) {
            return newPos == mCurPosition;
        }
    };

    /**
     * 取订阅参数使用
     */
    private ResolutionModel resolutionModel;

    /**
     * All three constructors run initData, so subscriber, page listener and surface container
     * exist whichever constructor inflation uses.
     */
    public SplitView(Context context) {
        super(context);
        initData();
    }

    public SplitView(Context context, AttributeSet attr) {
        super(context, attr);
        initData();
    }

    public SplitView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initData();
    }

    @Override
    public void init() {

    }

    /**
     * Visits the cache by index and skips null entries; detaching does not remove entries from the
     * cache.
     */
    private void detachViews() {
        for (int i = 0; i < getCacheViewCount(); i++) {
            MemberContainerView memberContainerView = getCacheViewAt(i);
            if (memberContainerView != null) {
                memberContainerView.detach();
            }
        }
    }

    private void initData() {
        PUtils.iLog(TAG, "initData", "mIsAssistDisplay" + mIsAssistDisplay);
        SubscribeManager.INSTANCE.addSubscriber(mSubscriberProvider);
        //注册翻页监听
        ViewPagerPageManager.INSTANCE.addPageListener(mIViewPagerChangeListener, MAIN_DISPLAY_ID);

        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
        mCurOrientation = getResources().getConfiguration().orientation;

        // getVideoView runs inside the constructor, so a subclass override runs before that
        // subclass's own field initializers.
        mVideoView = getVideoView();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //实际的视频容器View
        FrameLayout frameLayout = new FrameLayout(getContext());
        // The frame is added before any member view, so it is child 0; resetScreenWidthAndHeight,
        // fillRenderInfo, onLayout and calculateSubWindowsSize all treat index 0 as the surface
        // and indexes 1 and up as member windows.
        frameLayout.addView(mVideoView.getVideoView(), layoutParams);
        //第一个添加，确保始终在最底层
        addView(frameLayout, layoutParams);
    }

    /**
     * Hook for subclasses; the default keeps double tap disabled.
     */
    protected boolean doubleTapEnalbe() {
        return false;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        return false;
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }

    /**
     * Default surface bound to the main display; subclasses may supply another IVideoView.
     */
    protected IVideoView getVideoView() {
        return new PageVideoTextureView(getContext(), MAIN_DISPLAY_ID);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mCurOrientation = newConfig.orientation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The surface size must be fixed first, because the sub-window sizes are computed from it.
        resetScreenWidthAndHeight(w, h);
        calculateSubWindowsSize();
    }

    /**
     * 计算当前页面背景窗口相对外窗口真正的宽高值
     *
     * @param screenWidth  外窗口宽
     * @param screenHeight 外窗口高
     */
    protected void resetScreenWidthAndHeight(int screenWidth, int screenHeight) {
        // Example: a 2400x1080 view gives throughMin 1080*16/9=1920, and 2400 > 1920, so the
        // surface becomes 1920x1080 and isSmaller16_9 is false. A 1920x1200 view gives throughMin
        // 2133, and 1920 is not larger, so the surface becomes 1920x1080 and isSmaller16_9 is
        // true. A portrait 1080x1920 view gives 1080x607, because integer division truncates.
        // Square sizes are left unchanged.
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        int max = Math.max(mScreenWidth, mScreenHeight);
        int min = Math.min(mScreenWidth, mScreenHeight);
        int throughMin = min * 16 / 9;
        if (max > throughMin) {
            //长边超过16:9，按16:9裁剪
            isSmaller16_9 = false;
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = throughMin;
                mScreenHeight = min;
            } else if (mScreenWidth < mScreenHeight) {
                mScreenHeight = mScreenWidth * 9 / 16;
            }
        } else {
            //长边不超过16:9
            isSmaller16_9 = true;
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = max;
                mScreenHeight = max * 9 / 16;
            } else if (mScreenWidth < mScreenHeight) {
                mScreenHeight = mScreenWidth * 9 / 16;
            }
        }
        // The provider and child 0 both get the fitted size so window maths and the actual surface
        // agree.
        mProvider.setSurfaceSize(mScreenWidth, mScreenHeight);
        setViewParams(getChildAt(0), mScreenWidth, mScreenHeight);
    }

    /**
     * Duplicates are ignored; caching does not add the view as a child, which update() does later.
     */
    protected void addCacheView(MemberContainerView view) {
        if (!mMemberContainerViewList.contains(view)) {
            mMemberContainerViewList.add(view);
        }
    }

    /**
     * Throws for an index outside the cache, so callers loop up to getCacheViewCount().
     */
    protected MemberContainerView getCacheViewAt(int pos) {
        return mMemberContainerViewList.get(pos);
    }

    protected int getCacheViewCount() {
        return mMemberContainerViewList.size();
    }

    /**
     * Releases the container before dropping it from the cache; removing it from the view
     * hierarchy is left to the caller.
     */
    protected void removeCacheView(MemberContainerView view) {
        if (view != null) {
            view.release();
            mMemberContainerViewList.remove(view);
        }
    }

    @Override
    public void setData(PagerModel pagerModel) {
    }

    /**
     * Returns false for a null model or when the model's page is not the current main-display
     * page, and true once the render list has been rebuilt.
     */
    protected boolean fillRenderInfo(PagerModel pagerModel) {
        if (pagerModel == null) {
            return false;
        }
        logViewI("updateViews", "newPos:" + pagerModel.getPagePosition() + ", pagerModel:" + pagerModel.toString());

        // The page index reaches the video view and the subscriber even for a non-current page.
        mCurPosition = pagerModel.getPagePosition();
        mVideoView.setPage(mCurPosition);
        //进行订阅数据核对
        mSubscriberProvider.updatePage(mCurPosition);

        String newBackgroundPath = pagerModel.getBackgroundPath();
        // The image is decoded only when the path changes; the surface is made transparent so the
        // background on child 0 shows through, and a failed decode clears the background and makes
        // it opaque again.
        if (newBackgroundPath != null) {
            if (!currentBackgroundPath.equals(newBackgroundPath)) {
                currentBackgroundPath = newBackgroundPath;
                //设置背景图时需将视频View设为透明，背景图才可见
                backgroundBitmap = BitmapFactory.decodeFile(newBackgroundPath);
                if (backgroundBitmap != null) {
                    getChildAt(0).setBackground(new BitmapDrawable(backgroundBitmap));
                    ((VideoTextureView) mVideoView.getVideoView()).setTransparent(true);
                } else {
                    getChildAt(0).setBackground(null);
                    ((VideoTextureView) mVideoView.getVideoView()).setTransparent(false);
                }
            }
        } else {
            // Resetting the stored path to empty makes a later return of the same path decode
            // again.
            currentBackgroundPath = "";
            getChildAt(0).setBackground(null);
            ((VideoTextureView) mVideoView.getVideoView()).setTransparent(false);
        }

        // Rebuilt on every call, including non-current pages; onLayout passes it to the
        // subscription.
        resolutionModel = new ResolutionModel(pagerModel.getType(), pagerModel.getWindowAreaMap());
        // Stopping here leaves the provider's previous render list untouched, so a non-current
        // page does not overwrite what is rendered.
        if (ViewPagerPageManager.INSTANCE.getCurrentPage(MAIN_DISPLAY_ID) != pagerModel.getPagePosition()) {
            logViewW("setData", "not current page, only update date, no update render and subscribe");
            return false;
        }
        // After clearing, the per-side count is the ceiling of the square root of the list size,
        // nulls included: 1 entry gives 1, 4 give 2, 5 give 3.
        List<UnitVideoModel> videoModelList = pagerModel.getVideoModelList();

        //清空上一次的数据
        mProvider.clearRenderCommitList();

        //组装渲染信息
        if (videoModelList != null && !videoModelList.isEmpty()) {
            //单边最多可显示的窗口数量
            int perSideMaxCount = (int) Math.ceil(Math.sqrt(videoModelList.size()));
            //设置每边最大的窗口数量
            mProvider.setPerSideMaxCount(perSideMaxCount);
            for (UnitVideoModel videoModel : videoModelList) {
                // Null entries add no render info but were already counted for the per-side
                // maximum.
                if (videoModel == null) {
                    continue;
                }
                RenderCommitInfo renderCommitInfo = new RenderCommitInfo();
                BaseVideoSession.VideoType videoType = videoModel.getVideoType();
                int streamType = videoModel.getSourceId();
                // Local streams are found by camera id; remote ones by user id. shareTag is 1 for
                // SHARE and SHARE_SELF_PROJECTION.
                boolean local = videoType == BaseVideoSession.VideoType.LOCAL;
                int shareTag = videoType == BaseVideoSession.VideoType.SHARE || videoType == BaseVideoSession.VideoType.SHARE_SELF_PROJECTION ? 1 : 0;
                boolean needUserBgTransparent = VideoSinkJudge.INSTANCE.needSetBackground(videoModel.getMeetingMemberInfo(), videoType, streamType);
                // Stays 0 when no layout component is registered.
                int hostResourceId = 0;
                IMeetingLayoutComponent meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
                if (meetingLayoutComponent != null) {
                    hostResourceId = meetingLayoutComponent.getResourceID();
                }
                String componentId;
                // Uses the user's own multi-stream camera, falling back to the main camera when
                // none is set; the share flag is 1 only for SHARE, not for self projection.
                if (local) {
                    String multiStreamCameraIdByUser = LayoutComponentManager.getInstance().getMultiStreamCameraIdByUser(videoModel.getUserId());
                    if (TextUtils.isEmpty(multiStreamCameraIdByUser)) {
                        multiStreamCameraIdByUser = YppCameraManager.getInstance().getMainCameraId();
                    }
                    boolean isLocalShare = videoType == BaseVideoSession.VideoType.SHARE;
                    componentId = CaptureBridge.getInstance().getLocalStreamId(hostResourceId, multiStreamCameraIdByUser, isLocalShare ? 1 : 0);
                } else {
                    // For a remote share, a nonzero id from isMainRoomShareRecvStart replaces the
                    // host resource id used for the stream lookup.
                    boolean isShare = false;
                    if (videoType == BaseVideoSession.VideoType.SHARE) {
                        isShare = true;
                        int recvSharResourceId = meetingLayoutComponent != null ? meetingLayoutComponent.isMainRoomShareRecvStart() : 0;
                        if (recvSharResourceId != 0) {
                            hostResourceId = recvSharResourceId;
                        }
                    }
                    componentId = CaptureBridge.getInstance().getUserStreamId(hostResourceId, videoModel.getUserId(), isShare ? 1 : 0);
                }
                // The second argument is the user id for local streams and the source id for
                // remote ones.
                renderCommitInfo.updateStreamInfo(hostResourceId, local ? videoModel.getUserId() : streamType,
                        componentId, shareTag, needUserBgTransparent, true);
                renderCommitInfo.setLocal(local);
                mProvider.addRenderCommitInfo(renderCommitInfo);
            }
        }
        return true;
    }

    /**
     * Set by resetScreenWidthAndHeight; when true, onLayout applies the centring offset
     * vertically.
     */
    protected boolean isSmaller16_9 = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, and measures children with the same specs.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            logViewE("onLayout", "childCount == 0");
            return;
        }

        // This local shadows the field; in the wide landscape case it becomes surface width plus
        // left offset and is passed to calculatePos as the right bound.
        int mScreenWidth = this.mScreenWidth;

        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int baseTop = 0;
        int baseLeft = 0;

        // Both overflow checks write baseLeft; the next branch moves the value to baseTop for
        // portrait or within-16:9 sizes. Example: a 1920x1200 view with a 1920x1080 surface gives
        // 60, used as baseTop.
        int width = r - l;
        int height = b - t;
        //外层窗口大于surface时居中摆放
        if (width > this.mScreenWidth) {
            baseLeft = (width - this.mScreenWidth) / 2;
        }
        if (height > this.mScreenHeight) {
            baseLeft = (height - this.mScreenHeight) / 2;
        }

        if (portrait || isSmaller16_9) {
            baseTop = baseLeft;
            baseLeft = 0;
        } else {
            mScreenWidth = this.mScreenWidth + baseLeft;
        }

        // Child 0 gets exactly the fitted surface rectangle at the computed offset.
        View surfaceContainer = getChildAt(0);
        surfaceContainer.layout(baseLeft, baseTop,
                baseLeft + this.mScreenWidth, baseTop + this.mScreenHeight);

        // Positions must match the member children one to one; on a mismatch layout stops before
        // any subscribe or commit.
        List<SubWindowPos> dataList = mProvider.calculatePos(baseTop, baseLeft, mScreenWidth, this.mScreenWidth, this.mScreenHeight);

        //剔除背景窗口后
        if (count - 1 != dataList.size()) {
            logViewE("onLayout", "not matched dataList");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("childView layout Coordinates: baseTop:")
                .append(baseTop).append(", baseLeft:").append(baseLeft)
                .append(" => ChildView pos:[\n");
        // Child i takes position i-1, because child 0 is the surface.
        for (int i = 1; i < count; i++) {
            View view = getChildAt(i);
            SubWindowPos pos = dataList.get(i - 1);
            sb.append("(").append("l:").append(pos.getLeft()).append(", ").append("t:")
                    .append(pos.getTop()).append(", ")
                    .append("r:").append(pos.getRight()).append(", ").append("b:")
                    .append(pos.getBottom()).append("")
                    .append("), \n");

            view.layout(pos.getLeft(), pos.getTop(), pos.getRight(), pos.getBottom());
        }
        logViewI("onLayout", sb.append("]").toString());

        // Subscription happens only after positions are fixed, and only while this page is current
        // on the main display.
        ArrayList<RenderCommitInfo> renderCommitList = mProvider.getRenderCommitList();
        List<SubWindowSize> subWindowSizeList = mProvider.getSubWindowSizeList();
        boolean sameToCurrent = ViewPagerPageManager.INSTANCE.isTheSamePageToCurrent(mCurPosition, MAIN_DISPLAY_ID);
        //布局确定后进行订阅
        if (sameToCurrent) {
            SubscribeManager.INSTANCE.subscribeOnDataUpdate(renderCommitList, subWindowSizeList.size(), mSubscriberProvider, resolutionModel);
        } else {
            logViewW("onLayout", "subscribe deny! cos of not current page:" + ViewPagerPageManager.INSTANCE.getCurrentPage(MAIN_DISPLAY_ID));
        }

        // The render list is committed only when there is one window size per render entry and the
        // page is current.
        if (subWindowSizeList.size() == renderCommitList.size()) {
            if (sameToCurrent) {
                logViewI("onLayout", "commit layout");
                mVideoView.setRenderCommitInfo(renderCommitList);
            } else {
                logViewW("onLayout", "commit layout deny! cos of not current page:" + ViewPagerPageManager.INSTANCE.getCurrentPage(MAIN_DISPLAY_ID));
            }
        }

        logViewI("onLayout", "mVideoView " + "width:" + mVideoView.getVideoView().getWidth() + "height:" + mVideoView.getVideoView().getHeight());
    }

    /**
     * Detaching drops the subscriptions, but the subscriber and page listener stay registered
     * until release.
     */
    @Override
    protected void onDetachedFromWindow() {
        logViewI("onDetachedFromWindow");
        super.onDetachedFromWindow();
        //view离开窗口切断订阅
        SubscribeManager.INSTANCE.clearAndUnSubscribeProvider(mSubscriberProvider);
    }

    /**
     * Margin params keep children compatible with the MarginLayoutParams that update() passes.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    /**
     * Bails out without resizing when the provider returns no sizes or their count differs from
     * the number of member children.
     */
    protected void calculateSubWindowsSize() {
        int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("calculateSubWindowsSize", "childCount == 0");
            return;
        }
        logViewI("calculateSubWindowsSize", "surface-> width:" + mScreenWidth + ", height:" + mScreenHeight + ", childCount:" + childCount);

        List<SubWindowSize> dataList = mProvider.calculateSize();

        if (dataList.isEmpty()) {
            logViewE("calculateSubWindowsSize", "subWindowSizes.isEmpty");
            return;
        }
        SubWindowSize headData = dataList.get(0);

        //第一个子View为背景窗口
        if (childCount - 1 != dataList.size()) {
            logViewE("calculateSubWindowsSize", "Not matched dataList");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("childView size:[\n");
        for (int i = 1; i < childCount; i++) {
            View view = getChildAt(i);
            SubWindowSize subWindowSize;
            // In split mode every container takes the first size; otherwise child i takes size
            // i-1.
            if (isSplitMode()) {
                //分屏模式下，所有容器使用一样的大小
                subWindowSize = headData;
            } else {
                subWindowSize = dataList.get(i - 1);
            }
            sb.append("(").append("width:").append(subWindowSize.getWidth()).append(", ")
                    .append("height:").append(subWindowSize.getHeight()).append("")
                    .append("), \n");

            // Posted so the new layout params are applied after the current pass rather than
            // during it.
            view.post(new Runnable() {
                @Override
                public void run() {
                    setViewParams(view, subWindowSize.getWidth(), subWindowSize.getHeight());
                }
            });
        }
        logViewI("calculateSubWindowsSize", sb.append("]").toString());
    }

    /**
     * Default split mode makes all member windows the same size.
     */
    protected boolean isSplitMode() {
        return true;
    }

    /**
     * Creates full-size params when the view has none, then overwrites width and height with the
     * given values.
     */
    protected void setViewParams(View view, int width, int height) {
        LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    protected void onDoubleClick(int pos, View v) {

    }

    protected void onRelease() {

    }

    /**
     * Compares against on-screen positions and measured sizes, returns the first child containing
     * the point, or null when none does.
     */
    private Pair<Integer, View> findTargetView(int rawX, int rawY) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view == mVideoView.getVideoView()) {
                continue;
            }
            int[] location = new int[2];
            //获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
            view.getLocationOnScreen(location);
            int leftTopX = location[0];
            int leftTopY = location[1];
            int rightBottomX = leftTopX + view.getMeasuredWidth();
            int rightBottomY = leftTopY + view.getMeasuredHeight();

            Rect rect = new Rect(leftTopX, leftTopY, rightBottomX, rightBottomY);
            boolean contains = rect.contains(rawX, rawY);
            if (contains) {
                return new Pair<>(i, view);
            }
        }
        return null;
    }

    /**
     * Attaches cached containers that have no parent yet, then recomputes sizes; any exception is
     * printed and swallowed.
     */
    public void update() {
        try {
            for (int i = 0; i < getCacheViewCount(); i++) {
                MemberContainerView view = getCacheViewAt(i);
                if (view.getParent() == null) {
                    addView(view, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
            calculateSubWindowsSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null removes the previous view from this group before clearing the reference; a non-null
     * view is only stored, not added.
     */
    public void setMaxScaleView(View maxScaleView) {
        if (maxScaleView == null) {
            removeView(mMaxScaleView);
        }
        this.mMaxScaleView = maxScaleView;
    }

    public View getFullScreenView() {
        return mMaxScaleView;
    }

    @Override
    public boolean isInside() {
        //只要摆在view中的成员都是被选中的
        return true;
    }

    @Override
    public List<IRenderDataTransform> getRenderDataTransform() {
        return null;
    }

    @Override
    public boolean isSingleFinger() {
        return true;
    }

    @Override
    public void resetPageModel() {
    }

    /**
     * Final so the teardown order cannot change; subclasses add cleanup through onRelease, which
     * runs last.
     */
    @Override
    public final void release() {
        mVideoView.release();
        //移除监听
        ViewPagerPageManager.INSTANCE.removePageListener(mIViewPagerChangeListener, MAIN_DISPLAY_ID);
        SubscribeManager.INSTANCE.removeSubscriber(mSubscriberProvider);
        // The background is cleared before recycling so child 0 never draws a recycled bitmap.
        if (backgroundBitmap != null) {
            View childAt = getChildAt(0);
            if (childAt != null) {
                childAt.setBackground(null);
            }
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        onRelease();
    }


    /**
     * 公开日志
     *
     * @param msg   日志内容
     * @param value 日志内容的值
     */
    public void logViewI(String msg, Object value) {
        // Each log line is prefixed with "#" and the current page position so messages from
        // different pages can be told apart.
        PUtils.viewI(TAG, "#" + mCurPosition + " " + msg, this, value);
    }

    /**
     * 公开日志
     *
     * @param msg 日志内容
     */
    public void logViewI(String msg) {
        PUtils.viewI(TAG, "#" + mCurPosition + " " + msg, this);
    }

    /**
     * 公开日志
     *
     * @param msg   日志内容
     * @param value 日志内容的值
     */
    public void logViewW(String msg, Object value) {
        PUtils.viewW(TAG, "#" + mCurPosition + " " + msg, this, value);
    }

    public void logViewE(String msg, Object value) {
        PUtils.viewE(TAG, "#" + mCurPosition + " " + msg, this, value);
    }
}
