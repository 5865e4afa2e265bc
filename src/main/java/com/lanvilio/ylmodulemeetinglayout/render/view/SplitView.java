/*
 * Hosts one video surface plus member views laid over it as sub-windows, for one page of a paged
 * meeting layout on one display. The constructor registers a subscriber and a page listener, and
 * wraps the surface in a FrameLayout that is always child 0. Later children are member views. On a
 * size change, the drawing area is clamped to 16:9 and passed to the StreamInfoProvider, which
 * then sizes the sub-windows. onLayout centres the surface and places the sub-windows from the
 * provider's positions. Only when this page is the current one does it subscribe streams and
 * commit render info. release() must be called to unregister and free the background bitmap.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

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
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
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

/**
 * Child 0 is the video container and children 1..n are member views, so each layout or size pass
 * compares childCount - 1 against the provider's list sizes and gives up when they differ.
 */
public class SplitView extends ViewGroup implements IPagerItemView {

    public static final int SCREEN_WIDTH_MAX_COUNT = 4;
    private static final String TAG = "SplitView";
    protected int mDisplayId = 0;
    private IVideoView mVideoView;

    private String currentBackgroundPath = "";
    private Bitmap backgroundBitmap = null;

    /**
     * True when the view's long side is at most 16/9 of its short side, as computed in
     * resetScreenWidthAndHeight; onLayout combines it with orientation to decide whether the
     * centring offset goes to the top or to the left.
     */
    private boolean isSmaller16_9 = false;

    private int mCurOrientation;

    protected final StreamInfoProvider mProvider = new StreamInfoProvider(1);

    /**
     * Clamped 16:9 drawing area, not the raw view size; onLayout centres it inside the real
     * bounds.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    /**
     * Page index last stored by fillRenderInfo; the page listener compares against it and every
     * log line is prefixed with it.
     */
    private int mCurPosition;
    private ResolutionModel resolutionModel;
    protected PagerModel mPagerModel;

    protected final SubscriberProvider mSubscriberProvider = new SubscriberProvider();
    /**
     * Member views owned by this page, whether or not they are attached yet; update() attaches the
     * ones without a parent.
     */
    protected final List<MemberView> mViewList = new ArrayList<>();


    public SplitView(Context context, int displayId) {
        super(context);
        mDisplayId = displayId;
        initData();
    }



    /**
     * Called when the pager moves to another page, so each cached member view is detached while
     * staying in the cache.
     */
    private void detachViews() {
        for (int i = 0; i < getCacheViewCount(); i++) {
            MemberView memberView = getCacheViewAt(i);
            if (memberView != null) {
                memberView.detach();
            }
        }
    }

    /**
     * Order matters: the video view must exist before it is wrapped and added, so that it lands at
     * child index 0, which every later method relies on.
     */
    private void initData() {
        mSubscriberProvider.setMDisplayId(mDisplayId);
        PUtils.iLog(TAG, "initData", "mDisplayId" + mDisplayId);
        SubscribeManager.INSTANCE.addSubscriber(mSubscriberProvider);
        ViewPagerPageManager.INSTANCE.addPageListener(mIViewPagerChangeListener, mDisplayId);
        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
        mCurOrientation = getResources().getConfiguration().orientation;

        mVideoView = getVideoView();

        LayoutParams params = new LayoutParams(MATCH_PARENT, MATCH_PARENT);
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(mVideoView.getVideoView(), params);
        addView(layout,params);
    }

    /**
     * Overridable factory for the surface; it is called once, from initData during construction.
     */
    protected IVideoView getVideoView(){
        return new PageVideoTextureView(getContext(), mDisplayId);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mCurOrientation = newConfig.orientation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetScreenWidthAndHeight(w, h);
        calculateSubWindowsSize();
    }

    /**
     * Example: 2400x1080 gives sizeCompare 1080*16/9 = 1920 < 2400, so the area becomes 1920x1080
     * and isSmaller16_9 is false. Example: 1920x1200 gives sizeCompare 2133 >= 1920, so it becomes
     * 1920x1080 and isSmaller16_9 is true. A portrait view keeps its width and gets height =
     * width*9/16. A square view keeps both sides unchanged.
     */
    private void resetScreenWidthAndHeight(int w, int h) {
        mScreenWidth = w;
        mScreenHeight = h;
        int maxScreenSize = Math.max(mScreenWidth, mScreenHeight);
        int minScreenSize = Math.min(mScreenWidth, mScreenHeight);
        int sizeCompare = minScreenSize * 16 / 9;
        if (maxScreenSize > sizeCompare) {
            isSmaller16_9 = false;
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = sizeCompare;
                mScreenHeight = minScreenSize;
            } else if (mScreenWidth < mScreenHeight) {
                mScreenHeight = mScreenWidth * 9 / 16;
            }
        } else {
            isSmaller16_9 = true;
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = maxScreenSize;
                mScreenHeight = maxScreenSize * 9 / 16;
            } else if (mScreenWidth < mScreenHeight) {
                mScreenHeight = mScreenWidth * 9 / 16;
            }
        }

        // The provider computes sub-window sizes and positions from this surface size, so it must
        // be set before calculateSubWindowsSize runs.
        mProvider.setSurfaceSize(mScreenWidth, mScreenHeight);
        setViewParams(getChildAt(0),mScreenWidth, mScreenHeight);
    }

    protected void addCacheView(MemberView view){
        // Guards against adding the same member view twice.
        if(!mViewList.contains(view)){
            mViewList.add(view);
        }
    }

    /**
     * ArrayList.get, so an index outside 0..getCacheViewCount()-1 throws.
     */
    protected MemberView getCacheViewAt(int position){
        return mViewList.get(position);
    }

    protected int getCacheViewCount(){
        return mViewList.size();
    }

    protected void removeCacheView(MemberView view){
        mViewList.remove(view);
    }

    @Deprecated
    protected boolean fillRenderInfo(PagerModel pagerModel) {
        if (pagerModel == null) {
            return false;
        }
        logViewI("updateViews", "newPos:" + pagerModel.getPagePosition() + ", pagerModel:" + pagerModel.toString());
        int pagePosition = pagerModel.getPagePosition();
        mCurPosition = pagePosition;
        mVideoView.setPage(pagePosition);
        mSubscriberProvider.updatePage(mCurPosition);

        setBackground(pagerModel);

        resolutionModel = new ResolutionModel(pagerModel.getType(), pagerModel.getWindowAreaMap());


        // Render and subscription data are built only for the page shown on this display, so
        // off-screen pages don't take streams.
        if (ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId) != pagerModel.getPagePosition()) {
            logViewW("setData", "not current page, only update date, no update render and subscribe");
            return false;
        }

        List<UnitVideoModel> videoModelList = pagerModel.getVideoModelList();
        // The list is cleared before rebuilding, so entries from a previous call never mix with
        // the new ones.
        mProvider.clearRenderCommitList();
        if (videoModelList != null && !videoModelList.isEmpty()) {
            int renderCount = videoModelList.size();
            // The grid side is the ceiling of the square root of the video count. For example, 5
            // videos give ceil(2.236) = 3 per side, and 4 videos give 2.
            int perSideMaxCount = (int) Math.ceil(Math.sqrt(renderCount));
            mProvider.setPerSideMaxCount(perSideMaxCount);

            for (UnitVideoModel model : videoModelList) {
                if (model == null) {
                    continue;
                }
                RenderCommitInfo commitInfo = new RenderCommitInfo();
                BaseVideoSession.VideoType videoType = model.getVideoType();
                int sourceId = model.getSourceId();
                boolean isLocaGCapture = videoType == BaseVideoSession.VideoType.LOCAL;
                final boolean isShare = videoType == BaseVideoSession.VideoType.SHARE;
                final boolean needSetBackGroundBlack = VideoSinkJudge.INSTANCE.needSetBackground(model.getMeetingMemberInfo(), videoType, sourceId);
                final boolean needSetSink = VideoSinkJudge.INSTANCE.needAddStream(model.getMeetingMemberInfo(), videoType, sourceId);
                IMeetingLayoutComponent meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
                int resourceID = meetingLayoutComponent != null ? meetingLayoutComponent.getResourceID() : 0;
                String streamId = "";
                // Local capture takes its stream id from the camera the user is mapped to. If
                // there is no mapping, it falls back to the main camera.
                if (isLocaGCapture) {
                    String cameraId = LayoutComponentManager.getInstance().getMultiStreamCameraIdByUser(model.getUserId());
                    if (TextUtils.isEmpty(cameraId)) {
                        cameraId = YppCameraManager.getInstance().getMainCameraId();
                    }
                    streamId = CaptureBridge.getInstance().getLocalStreamId(resourceID, cameraId, videoType == BaseVideoSession.VideoType.SHARE ? 1 : 0);
                } else {
                    boolean isSlide = false;
                    // For a remote share, a non-zero value from isMainRoomShareRecvStart replaces
                    // the resource id, and the slide flag 1 is passed to getUserStreamId.
                    if (videoType == BaseVideoSession.VideoType.SHARE) {
                       int slide = meetingLayoutComponent != null ? meetingLayoutComponent.isMainRoomShareRecvStart() : 0;
                       if (slide != 0) {
                           resourceID = slide;
                       }
                       isSlide = true;
                    }
                    streamId = CaptureBridge.getInstance().getUserStreamId(resourceID, model.getUserId(), isSlide ? 1 : 0);
                }

                // Local entries are keyed by user id, and remote entries by source id. The
                // is-local flag is false when no layout component is registered.
                commitInfo.updateStreamInfo(resourceID, isLocaGCapture ? model.getUserId() : sourceId,
                        streamId, isShare ? 1 : 0, needSetBackGroundBlack, needSetSink, meetingLayoutComponent!=null?meetingLayoutComponent.getIsLocal(model.getUserId()):false);
                mProvider.addRenderCommitInfo(commitInfo);
            }
        }
        return true;
    }

    /**
     * The file is decoded only when the path changes. A path that fails to decode is still
     * recorded, so it is not decoded again until the path changes. The video view is made
     * transparent only while a bitmap is set, so the background shows through it. A null path
     * clears both.
     */
    private void setBackground(PagerModel pagerModel) {
        String backgroundPath = pagerModel.getBackgroundPath();
        if (backgroundPath != null) {
            if (!currentBackgroundPath.equals(backgroundPath)) {
                currentBackgroundPath = backgroundPath;
                backgroundBitmap = BitmapFactory.decodeFile(backgroundPath);
                if (backgroundBitmap != null) {
                    getChildAt(0).setBackground(new BitmapDrawable(backgroundBitmap));
                    ((IVideoView)mVideoView.getVideoView()).setTransparent(true);
                } else {
                    getChildAt(0).setBackground(null);
                    ((IVideoView)mVideoView.getVideoView()).setTransparent(false);
                }
            }


        } else {
            currentBackgroundPath = "";
            getChildAt(0).setBackground(null);
            ((IVideoView)mVideoView.getVideoView()).setTransparent(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the measure mode, so this view always fills what its
        // parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("onLayout", "childCount == 0");
            return;
        }
        int topLeft = 0;
        int widthDiffer = 0;
        int screenWidth = mScreenWidth;
        int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        int viewWidth = (right - left);
        int viewHeight = (bottom - top);
        int differWidth = 0;
        // differWidth is half the surplus on the larger-than-surface axis. If the height exceeds
        // the surface, its value replaces the width-based one.
        if (viewWidth > mScreenWidth) {
            differWidth = (viewWidth - mScreenWidth) / 2;
        }

        if (viewHeight > mScreenHeight) {
            differWidth = (viewHeight - mScreenHeight) / 2;
        }

        // Example: a landscape 2400x1080 view with a 1920x1080 surface gives differWidth 240 and
        // smaller = false. The surface is laid out at (240, 0, 2160, 1080), and screenWidth
        // becomes 2160 for calculatePos.
        boolean smaller = (isPortrait ? !isSmaller16_9 : isSmaller16_9);
        if (smaller) {
            topLeft = differWidth;
        } else {
            widthDiffer = differWidth;
            screenWidth += differWidth;
        }

        getChildAt(0).layout(widthDiffer, topLeft, widthDiffer + mScreenWidth, topLeft + mScreenHeight);

        List<SubWindowPos> dataList = mProvider.calculatePos(topLeft, widthDiffer, screenWidth, mScreenWidth, mScreenHeight);
        if (childCount - 1 != dataList.size()) {
            logViewE("onLayout", "not matched dataList");
            return;
        }

        StringBuilder logStr = new StringBuilder("childView layout Coordinates: baseTop:" + topLeft + ", baseLeft:" + widthDiffer + " => ChildView pos:[\n");
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            int dataIndex = i - 1;
            SubWindowPos subPos = dataList.get(dataIndex);
            logStr.append("(l:" + subPos.getLeft() + ", t:" + subPos.getTop() + ", r:" + subPos.getRight() + ", b:" + subPos.getBottom() + "), \n");
            child.layout(subPos.getLeft(), subPos.getTop(), subPos.getRight(), subPos.getBottom());
        }
        logStr.append("]");
        logViewI("onLayout", logStr.toString());

        ArrayList<RenderCommitInfo> commitInfoList = mProvider.getRenderCommitList();
        List<SubWindowSize> subWindowSizeList = mProvider.getSubWindowSizeList();

        // Rechecked at layout time because the pager may have moved since fillRenderInfo ran.
        boolean sourcePage = ViewPagerPageManager.INSTANCE.isTheSamePageToCurrent(mCurPosition, mDisplayId);
        if (sourcePage) {
            SubscribeManager.INSTANCE.subscribeOnDataUpdate(commitInfoList, subWindowSizeList.size(), mSubscriberProvider, resolutionModel);
        } else {
            logViewW("onLayout", "subscribe deny! cos of not current page:" + ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId));
        }

        if (subWindowSizeList.size() == commitInfoList.size()) {
            if (sourcePage) {
                logViewI("onLayout", "commit layout");
                mVideoView.setRenderCommitInfo(commitInfoList);
            } else {
                logViewW("onLayout", "commit layout deny! cos of not current page:" + ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId));
            }
        }
        logViewI("onLayout", "mVideoView width:" + mVideoView.getVideoView().getWidth() + "height:" + mVideoView.getVideoView().getHeight());
    }


    @Override
    protected void onDetachedFromWindow() {
        logViewI("onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Only the subscriptions are cleared here. The subscriber and page-listener registrations
        // stay until release().
        SubscribeManager.INSTANCE.clearAndUnSubscribeProvider(mSubscriberProvider);
    }

    /**
     * Children get MarginLayoutParams, which matches the params update() uses when adding member
     * views.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * Assumes the provider's surface size is already set. Each member view's size is applied
     * through post, so the change runs on a later pass of the message queue rather than inside the
     * current size or update call.
     */
    private void calculateSubWindowsSize() {
        int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("calculateSubWindowsSize", "childCount == 0");
            return;
        }
        logViewI("calculateSubWindowsSize", "surface-> width:" + mScreenWidth + ", height:" + mScreenHeight + ", childCount:" + childCount);
        List<SubWindowSize> subWindowSizes = mProvider.calculateSize();
        if (subWindowSizes.isEmpty()) {
            logViewE("calculateSubWindowsSize", "subWindowSizes.isEmpty");
            return;
        }
        SubWindowSize fixSize = subWindowSizes.get(0);
        if (childCount - 1 != subWindowSizes.size()) {
            logViewE("calculateSubWindowsSize", "Not matched dataList");
            return;
        }

        StringBuilder logStr = new StringBuilder("childView size:[\n");
        for (int i = 1; i < childCount; i++) {
            View childView = getChildAt(i);
            SubWindowSize size;
            // In split mode every member view takes the first computed size. Otherwise child i
            // takes entry i - 1.
            if (isSplitMode()){
                size = fixSize;
            }else {
                size = subWindowSizes.get(i - 1);
            }
            logStr.append("(width:" + size.getWidth() + ", height:" + size.getHeight() + "), \n");
            final SubWindowSize subWindowSize = size;
            childView.post(new Runnable() {
                @Override
                public void run() {
                    setViewParams(childView, subWindowSize.getWidth(), subWindowSize.getHeight());
                }
            });
        }
        logStr.append("]");
        logViewI("calculateSubWindowsSize", logStr.toString());
    }

    /**
     * The params object is changed in place and set again so the view requests a new layout; a
     * view with no params gets fresh ones.
     */
    protected void setViewParams(View view,int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(MATCH_PARENT,MATCH_PARENT);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * @return Pair<位置索引,被点击的View>, return null if find nothing
     */
    private Pair<Integer, View> findTargetView(int mPosX, int mPosY) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child != mVideoView.getVideoView()) {
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                if (new Rect(left, top, right, bottom).contains(mPosX, mPosY)) {
                    return new Pair<>(index, child);
                }
            }
        }
        return null;
    }

    /**
     * Hook, off by default: while it returns false, double taps are not consumed and onDoubleClick
     * is never reached.
     */
    protected boolean doubleTapEnalbe() {
        return false;
    }

    /**
     * Hook, on by default: it makes calculateSubWindowsSize give every member view the same size.
     */
    protected boolean isSplitMode(){
        return true;
    }


    protected void onDoubleClick(int pos, View child) {

    }

    @Deprecated
    private GestureDetector mGestureDetector;
    @Deprecated
    private final GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap is consumed whenever the hook is enabled, even if no child was hit.
            if (doubleTapEnalbe()) {
                Pair<Integer, View> pair = findTargetView((int) e.getX(), (int) e.getY());
                if (pair != null) {
                    logViewI("onDoubleClick-findTargetView", "pos:" + pair.first);
                    onDoubleClick(pair.first, pair.second);
                } else {
                    logViewW("onDoubleClick-findTargetView", "find nothing");
                }
                return true;
            }
            return false;
        }
    };


    /**
     * Attaches cached member views that have no parent yet, after the ones already present, then
     * recomputes sizes. Any exception is printed and swallowed, so a failure leaves the layout
     * partly updated.
     */
    public void update() {
        try {
            for (int i = 0; i < getCacheViewCount(); i++) {
                MemberView childAt = getCacheViewAt(i);
                if (childAt.getParent() == null) {
                    addView(childAt, new MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                }
            }
            calculateSubWindowsSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        ViewPagerPageManager.INSTANCE.removePageListener(mIViewPagerChangeListener, mDisplayId);
        SubscribeManager.INSTANCE.removeSubscriber(mSubscriberProvider);
        if (backgroundBitmap != null) {
            View childAt = getChildAt(0);
            if (childAt != null) {
                // The drawable is detached before the bitmap is recycled, so nothing draws a
                // recycled bitmap.
                childAt.setBackground(null);
            }
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        onRelease();
    }

    /**
     * Every log line is tagged with the current page index, so lines from pages sharing TAG can be
     * told apart.
     */
    public void logViewI(String source, Object msg) {
        PUtils.viewI(TAG, "#" + mCurPosition + " " + source, this, msg);
    }

    public void logViewI(String source) {
        PUtils.viewI(TAG, "#" + mCurPosition + " " + source, this);
    }

    public void logViewW(String source, Object msg) {
        PUtils.viewW(TAG, "#" + mCurPosition + " " + source, this, msg);
    }

    public void logViewE(String source, Object msg) {
        PUtils.viewE(TAG, "#" + mCurPosition + " " + source, this, msg);
    }

    protected void onRelease() {

    }

    /**
     * Reacts to page changes on this display. The same page reapplies mPagerModel through setData,
     * which is empty in this class. A different page stops the video view and detaches the member
     * views.
     */
    private final ViewPagerPageManager.IViewPagerChangeListener mIViewPagerChangeListener = new ViewPagerPageManager.DefaultListener() {

        @Override
        public void onTheSame(int position) {
            if (mVideoView != null) {
                logViewI("onTheSame", "curPos:" + mCurPosition);
                setData(mPagerModel);
            }
        }

        @Override
        public void onDifferent(int newPosition) {
            if (mVideoView != null) {
                logViewI("onDifferent", "currentPage:" + mCurPosition + ", newPos:" + newPosition);
                mVideoView.stop();
            }
            detachViews();
        }

        @Override
        public boolean isTheSame(int position) {
            return position == mCurPosition;
        }
    };

    @Override
    public void init() {

    }

    @Override
    public void setData(PagerModel pagerModel) {

    }

    /**
     * Only the model reference is cleared; render and subscription state stay as they are until
     * the next data or layout pass.
     */
    @Override
    public void resetPageModel() {
        mPagerModel = null;
    }

    @Override
    public List<IRenderDataTransform> getRenderDataTransform() {
        return new ArrayList<>();
    }

    /**
     * Fixed answers for the pager's drag and touch queries: this view has no drag target, counts
     * as inside, and reports single-finger touch.
     */
    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isInside() {
        return true;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        return false;
    }

    @Override
    public boolean isSingleFinger() {
        return true;
    }
}
