/*
 * Lays out one page of a call screen as a ViewGroup: a full-size video render view sits underneath
 * as child 0, and member views are stacked above it in a grid. The grid's sizes and positions come
 * from a StreamInfoProvider. Construction wraps the render view in a FrameLayout, adds it first
 * and registers a page listener. update() then appends the cached member views as later children.
 * onSizeChanged fits the area to 16:9 and sizes the children, and onLayout centres the area and
 * positions them. fillRenderInfo rebuilds the provider's render commit list from a PagerModel.
 * release unregisters the listener and frees the background bitmap.
 */
package com.lanvilio.service.phone.layout.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.layout.ViewPagerPageManager;
import com.lanvilio.service.phone.layout.inf.IMemberView;
import com.lanvilio.service.phone.layout.inf.IPagerItemView;
import com.lanvilio.service.phone.layout.model.PagerModel;
import com.lanvilio.service.phone.layout.model.UnitVideoModel;
import com.lanvilio.service.phone.layout.wrapper.PageVideoTextureView;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider;
import com.lanvilio.ylrender.view.video.provider.SubWindowPos;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  管理子视图切割及位置。
 */
public class PhoneSplitView extends ViewGroup implements IPagerItemView {

    // 默认最大宫格数
    public static final int SCREEN_WIDTH_MAX_COUNT = 4;
    /**
     * Used as the log tag and as the prefix that the logView helpers pass to PUtils.
     */
    private static final String TAG = "SplitView";
    // 是否小于16:9横屏
    protected boolean isSmaller16_9 = false;
    // 最大宫格子view
    protected View mMaxScaleView;
    protected IVideoView mVideoView;
    // surfaceView背景
    private String currentBackgroundPath = "";
    /**
     * Decoded from currentBackgroundPath and shown behind the render view. Only release() recycles
     * it, and only release() clears the field.
     */
    private Bitmap backgroundBitmap = null;
    /**
     * Refreshed by onConfigurationChanged. onLayout reads orientation from the resources directly,
     * not from this field.
     */
    protected int mCurOrientation;
    protected PagerModel mPagerModel;
    /**
     * Page index last applied by fillRenderInfo. It prefixes every log line and is what the page
     * listener's isTheSame compares against.
     */
    protected int mCurPosition;
    /**
     * Holds the surface size, the per-side grid count and the render commit list.
     * calculateSubWindowsSize and onLayout derive child sizes and positions from it, so it must be
     * filled before a layout pass.
     */
    protected final StreamInfoProvider mProvider = new StreamInfoProvider();
    /**
     * Drawable video area after 16:9 fitting, which can be smaller than the view itself. Zero
     * until the first onSizeChanged.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected boolean mIsAssistDisplay = false;
    /**
     * Member views owned by this page, kept in insertion order and without duplicates. Entry i is
     * expected to line up with child i + 1 and with provider slot i.
     */
    protected final List<BaseMemberView> mViewList = new ArrayList<>();

    public PhoneSplitView(Context context) {
        super(context);
        initData();
    }

    public PhoneSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public PhoneSplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * Called when another page becomes current, so the member views detach while staying in the
     * cache.
     */
    private void detachViews() {
        for (int i = 0; i < getCacheViewCount(); i++) {
            BaseMemberView memberView = getCacheViewAt(i);
            if (memberView != null) {
                memberView.detach();
            }
        }
    }

    /**
     * Runs from every constructor. Field initializers have already run at this point, so the page
     * listener exists, and mIsAssistDisplay is still false when it is registered and when the
     * render view is created.
     */
    private void initData() {
        YLog.i(TAG, "[initData] " + this);
        ViewPagerPageManager.INSTANCE.addPageListener(mIViewPagerChangeListener, mIsAssistDisplay);
        /**
         * 手势监听
         */
        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
        // 当前屏幕方向
        mCurOrientation = getResources().getConfiguration().orientation;
        // 初始化视频视图
        mVideoView = getVideoView();
        // MATCH_PARENT is only a starting value, because resetScreenWidthAndHeight later
        // overwrites child 0's size with the fitted area.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The render view must be child 0: layout, size and background code address it as
        // getChildAt(0), and the loops over member views start at index 1.
        FrameLayout videoViewParent = new FrameLayout(getContext());
        videoViewParent.addView(mVideoView.getVideoView(), layoutParams);
        // 先添加surfaceView
        addView(videoViewParent, layoutParams);
    }

    /**
     * Create a video view.
     *
     * @return the video view
     */
    protected IVideoView getVideoView() {
        // Overridable factory called during construction, before any subclass fields are
        // initialized.
        return new PageVideoTextureView(getContext(), mIsAssistDisplay);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only records the new orientation. The new size arrives through onSizeChanged.
        mCurOrientation = newConfig.orientation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The area is fitted first, because calculateSubWindowsSize reads the surface size that it
        // stores in mProvider.
        resetScreenWidthAndHeight(w, h);
        calculateSubWindowsSize();
    }

    /**
     * Fits the area to 16:9 based on the shorter side. For 2400x1080, min*16/9 = 1920, so the area
     * becomes 1920x1080. For 1280x1024, 1820 ≥ 1280, so the area becomes 1280x720. In portrait,
     * 1080x2400 becomes 1080x607 in either branch. A square size matches neither orientation test
     * and stays unchanged.
     */
    protected void resetScreenWidthAndHeight(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        int max = Math.max(mScreenWidth, mScreenHeight);
        int min = Math.min(mScreenWidth, mScreenHeight);
        // Integer math truncates, so 1080 gives 1920 exactly, while 1000 gives 1777.
        int max16_9Value = min * 16 / 9;
        if (max > max16_9Value) {
            // 宽高比大于16:9,以最低边为基准重新计算宽
            isSmaller16_9 = false;
            // 横屏
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = max16_9Value;
                mScreenHeight = min;
            }
            // 竖屏
            else if (mScreenWidth < mScreenHeight) {
                mScreenHeight = mScreenWidth * 9 / 16;
            }
        } else {
            // 宽高比小于16:9,以最高边为基准重新计算高
            isSmaller16_9 = true;
            // 横屏
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = max;
                mScreenHeight = max * 9 / 16;
            }
            // 竖屏
            else if (mScreenWidth < mScreenHeight) {
                mScreenHeight = mScreenWidth * 9 / 16;
            }
        }
        // Passes the fitted area both to the provider, for grid math, and to the render view
        // container.
        mProvider.setSurfaceSize(mScreenWidth, mScreenHeight);
        setViewParams(getChildAt(0), mScreenWidth, mScreenHeight);
    }

    protected void addCacheView(BaseMemberView view) {
        // Uses equals-based containment, so adding the same view twice keeps a single entry.
        if (!mViewList.contains(view)) {
            mViewList.add(view);
        }
    }

    protected BaseMemberView getCacheViewAt(int index) {
        return mViewList.get(index);
    }

    protected int getCacheViewCount() {
        return mViewList.size();
    }

    /**
     * The view is released before it is removed from the cache. The caller still has to remove it
     * from the hierarchy.
     */
    protected void removeCacheView(IMemberView view) {
        if (view != null) {
            view.release();
            mViewList.remove(view);
        }
    }

    protected void onRelease() {

    }

    /**
     * Applies a page model and rebuilds the provider's render commits. The position and background
     * are updated even on a non-current page, but then false is returned and no commits are built.
     * It returns false for null and true once the commit list has been rebuilt, including when
     * that list is empty.
     */
    protected boolean fillRenderInfo(PagerModel pagerModel) {
        if (pagerModel == null) {
            return false;
        }
        logViewI("updateViews", "newPos:" + pagerModel.getPagePosition() + ", pagerModel:" + pagerModel.toString());
        mCurPosition = pagerModel.getPagePosition();
        mVideoView.setPage(mCurPosition);
        String pagerBg = pagerModel.getBackgroundPath();
        if (pagerBg != null) {
            // The bitmap is decoded only when the path changes, so setting the same background
            // again does no file I/O. If decoding fails, the background is cleared and the render
            // view stays opaque.
            if (!currentBackgroundPath.equals(pagerBg)) {
                currentBackgroundPath = pagerBg;
                backgroundBitmap = BitmapFactory.decodeFile(currentBackgroundPath);
                if (backgroundBitmap != null) {
                    // With a bitmap present, the texture view is made transparent so the image
                    // shows behind the video.
                    getChildAt(0).setBackground(new BitmapDrawable(backgroundBitmap));
                    ((VideoTextureView) mVideoView.getVideoView()).setTransparent(true);
                } else {
                    getChildAt(0).setBackground(null);
                    ((VideoTextureView) mVideoView.getVideoView()).setTransparent(false);
                }
            }
        } else {
            currentBackgroundPath = "";
            getChildAt(0).setBackground(null);
            ((VideoTextureView) mVideoView.getVideoView()).setTransparent(false);
        }


        // Stops here for pages that are not on screen, so hidden pages do not commit renders.
        if (ViewPagerPageManager.INSTANCE.getCurrentPage(mIsAssistDisplay) != pagerModel.getPagePosition()) {
            logViewW("setData", "not current page, only update date, no update render and subscribe");
            // 非当前页，不渲染，也不订阅，只修改数据
            return false;
        }


        List<UnitVideoModel> videoModelList = pagerModel.getVideoModelList();

        // Old commits are cleared before the check for an empty list, so a model with no videos
        // leaves the provider with nothing to commit.
        mProvider.clearRenderCommitList();
        if (videoModelList != null && !videoModelList.isEmpty()) {
            // 计算每边最大窗口数量
            int perSideMaxCount = (int) Math.ceil(Math.sqrt(videoModelList.size()));
            mProvider.setPerSideMaxCount(perSideMaxCount);
            for (UnitVideoModel video : videoModelList) {
                if (video == null) {
                    continue;
                }
                RenderCommitInfo commitInfo = new RenderCommitInfo();

                // The active call id is read for every video, so all commits on the page share it.
                int callID = PhoneUIController.getInstance().getActiveCallId();

                VideoSession.VideoType videoType = video.getVideoType();
                int videoId = video.getSourceId();
                boolean bLocal = videoType == VideoSession.VideoType.LOCAL;
                boolean bShare =
                        videoType == VideoSession.VideoType.SHARE
                                || videoType == VideoSession.VideoType.SHARE_SELF_PROJECTION;

                if (bLocal) {
                    // Local video is addressed with source id -1 instead of its model id.
                    videoId = -1;
                }
                // The third argument is 1 for screen share or self projection and 0 for everything
                // else.
                commitInfo.updateStreamInfo(callID, videoId, bShare ? 1 : 0, false, true);
                PUtils.iLog(TAG, "updateTypeAndVid mCurStreamInfo:" + commitInfo);

                mProvider.addRenderCommitInfo(commitInfo);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full spec sizes whatever their mode, so the view fills the space it is
        // offered.
        int resoluteWidth = MeasureSpec.getSize(widthMeasureSpec);
        int resoluteHeight = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(resoluteWidth, resoluteHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("onLayout", "childCount == 0");
            return;
        }

        // One offset centres the area. If both width and height exceed the area, the vertical
        // value overwrites the horizontal one. For example, a width of 2400 against 1920 gives
        // 240.
        int actualOffset = 0;
        // 视频区域小于布局时，为了居中显示，设置偏移值
        int baseTop;
        int baseLeft;
        int averageSurfaceWidth = mScreenWidth;
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int width = right - left;
        int height = bottom - top;
        if (width > mScreenWidth) {
            actualOffset = (width - mScreenWidth) / 2;
        }
        if (height > mScreenHeight) {
            actualOffset = (height - mScreenHeight) / 2;
        }

        // In portrait, or when the screen is narrower than 16:9, the offset moves the area down.
        // Otherwise it moves the area right and is also added to the width passed to the provider.
        if (isPortrait ||
                isSmaller16_9) {
            baseTop = actualOffset;
            baseLeft = 0;
        } else {
            averageSurfaceWidth += actualOffset;
            baseLeft = actualOffset;
            baseTop = 0;
        }

        View thisChildView = getChildAt(0);
        thisChildView.layout(baseLeft, baseTop, baseLeft + mScreenWidth, (baseTop + mScreenHeight));


        // The provider returns one position per member view. If the count differs from childCount
        // - 1, the member views keep their previous layout and nothing is committed.
        List<SubWindowPos> dataList = mProvider.calculatePos(baseTop, baseLeft, averageSurfaceWidth, mScreenWidth, mScreenHeight);
        if (childCount - 1 != dataList.size()) {
            logViewE("onLayout", "not matched dataList");
            return;
        }
        SubWindowPos coord;
        StringBuilder logStr = new StringBuilder();
        logStr.append("childView layout Coordinates: "
                + "baseTop:" + baseTop + ", baseLeft:" + baseLeft + " => ").append("ChildView pos:[\n");

        for (int i = 1; i < childCount; i++) {
            View childView = getChildAt(i);
            // Child i takes slot i - 1, because child 0 is the render view.
            coord = dataList.get(i - 1);
            logStr.append("(l:" + coord.getLeft()
                    + ", t:" + coord.getTop()
                    + ", r:" + coord.getRight()
                    + ", b:" + coord.getBottom()
                    + "), \n");
            childView.layout(coord.getLeft(), coord.getTop(), coord.getRight(), coord.getBottom());
        }
        logViewI("onLayout", logStr.append("]").toString());

        ArrayList<RenderCommitInfo> commitInfos = mProvider.getRenderCommitList();
        List<SubWindowSize> subWindowSizeList = mProvider.getSubWindowSizeList();
        boolean isCurPage = ViewPagerPageManager.INSTANCE.isTheSamePageToCurrent(mCurPosition, mIsAssistDisplay);
        // Commits only when sizes and commits match in count and this page is current. Otherwise
        // the render view keeps its previous commit list.
        if (subWindowSizeList.size() == commitInfos.size()) {
            if (isCurPage) {
                logViewI("onLayout", "commit layout");
                mVideoView.setRenderCommitInfo(commitInfos);
            } else {
                logViewW("onLayout", "commit layout deny! cos of not current page:" + ViewPagerPageManager.INSTANCE.getCurrentPage(mIsAssistDisplay));
            }
        }
        logViewI("onLayout", "mVideoView width:" + mVideoView.getVideoView().getWidth() + "height:" + mVideoView.getVideoView().getHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        logViewI("onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // All three overrides produce MarginLayoutParams, so the children always carry
        // margin-capable params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * 根据视频类型、视图等数目，设置窗口大小
     */
    protected void calculateSubWindowsSize() {
        // childCount includes the render view, so a page without member views has childCount 1 and
        // needs a provider size list that is empty. That empty list makes the method log an error
        // and return.
        int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("calculateSubWindowsSize", "childCount == 0");
            return;
        }

        logViewI("calculateSubWindowsSize", "surface-> width:" + mScreenWidth + ", height:" + mScreenHeight + ", childCount:" + childCount);
        final List<SubWindowSize> subWindowSizes = mProvider.calculateSize();


        if (subWindowSizes.isEmpty()) {
            logViewE("calculateSubWindowsSize", "subWindowSizes.isEmpty");
            return;
        } else {
            if (childCount - 1 != subWindowSizes.size()) {
                logViewE("calculateSubWindowsSize", "Not matched dataList");
                return;
            }
        }

        StringBuilder logStr = new StringBuilder("childView size:[\n");
        int sizePos = 0;
        SubWindowSize size;

        for (int i = 1; i < childCount; i++) {
            final View childView = getChildAt(i);
            // In split mode every member view gets the first computed size. Otherwise each child
            // takes the next size in order.
            if (isSplitMode()) {
                size = subWindowSizes.get(0);
            } else {
                size = subWindowSizes.get(sizePos);
                sizePos++;
            }
            final SubWindowSize subWindowSize = size;
            logStr.append("(width:").append(subWindowSize.getWidth()).
                    append(", height:").append(subWindowSize.getHeight()).append("), \n");
            // The resize is posted instead of applied inline, so a call from onSizeChanged does
            // not change layout params in the middle of a layout pass. Each setLayoutParams then
            // requests a new layout.
            childView.post(new Runnable() {
                @Override
                public void run() {
                    // 更新子视图大小
                    setViewParams(childView, subWindowSize.getWidth(), subWindowSize.getHeight());
                }
            });
        }
        logViewI("calculateSubWindowsSize", logStr.append("]").toString());
    }

    /**
     * Subclasses return false to give each child its own size from the list.
     */
    protected boolean isSplitMode() {
        return true;
    }

    /**
     * 调整窗口大小以及参数
     */
    protected void setViewParams(View childView, int width, int height) {
        // 设置窗口大小
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        // A child that has no params yet gets MATCH_PARENT params, which are then overwritten with
        // the exact size.
        if (layoutParams == null) {
            layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        childView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isInside() {
        return true;
    }

    @Override
    public boolean isSingleFinger() {
        return true;
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        return false;
    }

    /**
     * 双击事件回调-需要覆写
     */
    protected void onDoubleClick(int position, View targetView) {
        // To override
    }

    /**
     * 双击事件监听
     */
    @Deprecated
    protected GestureDetector mGestureDetector;
    @Deprecated
    private final GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapEnalbe()) {
                // Event coordinates are truncated to int before the hit test.
                Pair<Integer, View> targetViewPair = findTargetView((int) e.getX(), (int) e.getY());
                if (targetViewPair != null) {
                    logViewI("onDoubleClick-findTargetView", "pos:" + targetViewPair.first);
                    onDoubleClick(targetViewPair.first, targetViewPair.second);
                } else {
                    logViewW("onDoubleClick-findTargetView", "find nothing");
                }
                // Returns true, consuming the double tap, whenever double tap is enabled, even if
                // no child was hit.
                return true;
            }
            return false;
        }

    };

    /**
     * Returns the index and view of the first member child whose on-screen rectangle contains the
     * point, using measured size. Returns null when none does.
     */
    private Pair<Integer, View> findTargetView(int x, int y) {
        int childCount = getChildCount();
        for (int i = 1; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt == mVideoView.getVideoView()) {
                continue;
            }
            int[] xy = new int[2];
            childAt.getLocationOnScreen(xy);
            int left = xy[0];
            int top = xy[1];
            int right = left + childAt.getMeasuredWidth();
            int bottom = top + childAt.getMeasuredHeight();
            Rect targetRect = new Rect(left, top, right, bottom);
            // 如果在该控件范围内
            if (targetRect.contains(x, y)) {
                return new Pair<>(i, childAt);
            }
        }
        return null;
    }

    /**
     * Double tap is off by default, so onDoubleTap returns false until a subclass enables it.
     */
    protected boolean doubleTapEnalbe() {
        return false;
    }

    /**
     * Adds every cached view that has no parent as a new child, in cache order, and then
     * recomputes their sizes. Views that are already attached are skipped, so repeated calls do
     * not add them twice.
     */
    public void update() {
        try {
            for (int index = 0; index < getCacheViewCount(); index++) {
                BaseMemberView memberView = getCacheViewAt(index);
                if (memberView.getParent() != null) {
                    continue;
                }
                this.addView(memberView, new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
            }

            calculateSubWindowsSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null removes the current full-screen view from this layout before the field is
     * cleared. A non-null view is only recorded, not added.
     */
    public void setMaxScaleView(View view) {
        if (view == null) {
            removeView(mMaxScaleView);
        }
        mMaxScaleView = view;
    }

    public View getFullScreenView() {
        return mMaxScaleView;
    }

    @Override
    final public void release() {
        YLog.i(TAG, "[release] " + this);
        mVideoView.release();
        ViewPagerPageManager.INSTANCE.removePageListener(mIViewPagerChangeListener, mIsAssistDisplay);
        if (backgroundBitmap != null) {
            // The background is detached from child 0 before the bitmap is recycled, so the view
            // never draws a recycled bitmap.
            getChildAt(0).setBackground(null);
            currentBackgroundPath = "";
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        onRelease();
    }

    /**
     * 页面切换监听
     */
    private final ViewPagerPageManager.IViewPagerChangeListener mIViewPagerChangeListener =
            new ViewPagerPageManager.DefaultListener() {
                @Override
                public void onTheSame(int newPos) {
                    // When this page becomes current again, the stored model is reapplied through
                    // setData, which is empty here and filled in by subclasses.
                    if (mVideoView != null) {
                        logViewI("onTheSame", "curPos:" + mCurPosition);
                        setData(mPagerModel);
                    }
                }

                @Override
                public void onDifferent(int newPos) {
                    if (mVideoView != null) {
                        logViewI("onDifferent", "currentPage:" + mCurPosition + ", newPos:" + newPos);
                        // Leaving the current page stops the render view and detaches the member
                        // views. The cached views themselves are kept for when the page returns.
                        mVideoView.stop();
                    }
                    detachViews();
                }

                @Override
                public boolean isTheSame(int newPos) {
                    // Compares against the position from the last fillRenderInfo, which is 0 until
                    // one has run.
                    return newPos == mCurPosition;
                }
            };

    @Override
    public void init() {
    }

    @Override
    public void setData(PagerModel pagerModel) {
    }

    /**
     * Every log line is prefixed with the current page index so that output from several pages can
     * be told apart.
     */
    public void logViewI(String functionName, Object obj) {
        PUtils.viewI(TAG, "#" + mCurPosition + " " + functionName, this, obj);
    }

    public void logViewI(String functionName) {
        PUtils.viewI(TAG, "#" + mCurPosition + " " + functionName, this);
    }

    public void logViewW(String functionName, Object obj) {
        PUtils.viewW(TAG, "#" + mCurPosition + " " + functionName, this, obj);
    }

    public void logViewE(String functionName, Object obj) {
        PUtils.viewE(TAG, "#" + mCurPosition + " " + functionName, this, obj);
    }

}
