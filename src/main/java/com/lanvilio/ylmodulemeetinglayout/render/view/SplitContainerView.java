/*
 * Renders one pager page of video models inside a content FrameLayout that is fitted to a 16:9
 * area and centered in this ViewGroup. setData drops null input and pages that are not current,
 * then either hands off to the audio incentive manager's pre-subscribe or calls realSetData.
 * realSetData splits the models into a bottom layer and a z-top layer, each driven by a
 * SplitChildView kept in mVideoViewList. The page listener and the audio layout listener
 * registered at construction replay realSetData with the stored model. onSizeChanged fits the
 * content size, onLayout positions it, and release unregisters both listeners and recycles the
 * background bitmap.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.incentive.AudioIncentiveManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplitContainerView extends ViewGroup implements IPagerItemView {
    private static final String TAG = "SplitView2";
    protected PagerModel mPagerModel;
    protected IVideoView mVideoView;
    protected int mCurOrientation;
    protected int mCurPosition;

    protected View mMaxScaleView;
    /**
     * Positions in mVideoViewList. Because children are added to mContentView in list order, the
     * bottom layer is drawn first and the top layer over it.
     */
    private static final int VIDEO_BOTTOM_INDEX = 0;
    private static final int VIDEO_TOP_INDEX = 1;
    private FrameLayout mContentView;
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    /**
     * Holds at most one SplitChildView per layer, bottom first. The list order must stay in step
     * with the children of mContentView.
     */
    protected final List<SplitChildView> mVideoViewList = new ArrayList<>();

    protected IMeetingLayoutComponent meetingLayoutComponent;

    public SplitContainerView(Context context, int displayId) {
        super(context);
        mDisplayId = displayId;
        initData();
    }

    /**
     * Registers the page and layout listeners before mVideoView and mContentView exist, so any
     * callback those managers fire during registration runs while both are still unset.
     */
    private void initData() {
        PUtils.iLog(TAG, "initData", "mDisplayId" + mDisplayId);
        mCurOrientation = getResources().getConfiguration().orientation;
        meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        ViewPagerPageManager.INSTANCE.addPageListener(mIViewPagerChangeListener, mDisplayId);
        AudioIncentiveManager.INSTANCE.addUpdateLayoutListener(mDisplayId, updateLayoutListener);
        // The first video view is created once here and is later reused by the bottom-layer
        // SplitChildView.
        mVideoView = getVideoView();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContentView = new FrameLayout(getContext());
        addView(mContentView, layoutParams);
    }

    protected int mDisplayId = 0;

    @Override
    public void init() {

    }

    /**
     * True when the long side is no longer than short side × 16 / 9. onLayout uses it to decide
     * whether the landscape centering offset moves to the left edge.
     */
    protected boolean isSmaller16_9 = false;

    /**
     * Cache key for the decoded background, so the same path is not decoded again. A failed decode
     * still stores the path, so that path is not retried.
     */
    private String currentBackgroundPath = "";
    private Bitmap backgroundBitmap = null;

    /**
     * Re-renders the stored model only while the view is shown, without going through setData's
     * pre-subscribe step.
     */
    private AudioIncentiveManager.UpdateLayoutListener updateLayoutListener = new AudioIncentiveManager.UpdateLayoutListener() {
        @Override
        public void onUpdateLayout() {
            logViewW("onUpdateLayout", "onUpdateLayout " + " shown:" + isShown());
            if (isShown()) {
                realSetData(mPagerModel);
            }
        }
    };

    protected IVideoView getVideoView() {
        return new PageVideoTextureView(getContext(), mDisplayId);
    }

    protected IChooseMemberHelper mIChooseMemberHelper;

    /**
     * The helper is pushed to the existing children here, and addSplitView also hands it to
     * children created later.
     */
    public void setChooseMemberHelper(IChooseMemberHelper iChooseMemberHelper) {
        mIChooseMemberHelper = iChooseMemberHelper;
        for (SplitChildView splitChildView : mVideoViewList) {
            splitChildView.setChooseMemberHelper(mIChooseMemberHelper);
        }
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isInside() {
        return true;
    }

    @Override
    public synchronized void setData(PagerModel pagerModel) {
        if (pagerModel == null) {
            logViewW("setData", "deny! cos of pagerModel = null");
            return;
        }

        if (pagerModel.getVideoModelList() == null) {
            logViewW("setData", "deny! cos of videoModelList is null");
            return;
        }
        mCurPosition = pagerModel.getPagePosition();
        mPagerModel = pagerModel;
        if (!ViewPagerPageManager.INSTANCE.isTheSamePageToCurrent(mCurPosition, mDisplayId)) {
            logViewW("setData", "not currentPage");
            return;
        }
        logViewW("setData", "isShown:" + isShown());
        if (isShown()) {
            UnitVideoModel unitVideoModel = AudioIncentiveManager.INSTANCE.getPreSubscribeUnit(TAG, pagerModel, mDisplayId);
            if (unitVideoModel != null) {
                logViewW("AudioIncentiveManager", "start audio incentive pre subscribe page:" + mCurPosition);
                AudioIncentiveManager.INSTANCE.startPreSubscribe(mDisplayId, pagerModel, unitVideoModel, TAG);
                return;
            }
            AudioIncentiveManager.INSTANCE.cleanSubscribe(mDisplayId, TAG);
        }
        realSetData(pagerModel);
    }


    /**
     * Repeats setData's guards because the listeners call it directly with the stored model, which
     * may be null after resetPageModel.
     */
    private void realSetData(PagerModel pagerModel) {
        if (pagerModel == null) {
            logViewW("realSetData", "deny! cos of pagerModel = null");
            return;
        }

        if (pagerModel.getVideoModelList() == null) {
            logViewW("realSetData", "deny! cos of videoModelList is null");
            return;
        }
        if (!ViewPagerPageManager.INSTANCE.isTheSamePageToCurrent(mCurPosition, mDisplayId)) {
            logViewW("realSetData", "not currentPage");
            return;
        }

        logViewI("realSetData", "pagerModel\uff1a" + pagerModel.toString());
        // Split models into the bottom layer and the z-top layer
        List<UnitVideoModel> downList = new ArrayList<>();
        List<UnitVideoModel> upList = new ArrayList<>();
        // Null entries are skipped. Only CustomWindowModel entries whose coordinate is flagged
        // z-top go to the upper layer, and every other model stays in the bottom layer.
        for (UnitVideoModel unitVideoModel : pagerModel.getVideoModelList()) {

            if (unitVideoModel != null) {
                boolean isVideoModel = unitVideoModel instanceof CustomWindowModel;
                logViewI("realSetData", "unitVideoModel is CustomWindowModel\uff1a" + isVideoModel);
                if (isVideoModel) {
                    CustomWindowModel videoModel = (CustomWindowModel) unitVideoModel;
                    if (videoModel.getCoordinate().getZTop()) {
                        upList.add(unitVideoModel);
                    } else {
                        downList.add(unitVideoModel);
                    }
                } else {
                    downList.add(unitVideoModel);
                }
            }
        }
        // The bottom layer is always set, even with an empty list, so it exists before index 1 is
        // requested.
        addSplitView(downList, VIDEO_BOTTOM_INDEX);
        boolean topEmpty = upList.isEmpty();
        logViewI("setData", "top isEmpty\uff1a" + topEmpty);
        if (!topEmpty) {
            addSplitView(upList, VIDEO_TOP_INDEX);
        } else {
            // remove top
            if (mVideoViewList != null && mVideoViewList.size() > 1) {
                SplitChildView childView = mVideoViewList.remove(VIDEO_TOP_INDEX);
                childView.release();
                mContentView.removeView(childView);
            }
        }
        setPageBackGround();
        updateViews(pagerModel);
    }

    protected boolean updateViews(PagerModel pagerModel) {
        return true;
    }

    /**
     * Reuses or creates the child for the layer, then gives it the model list. The child is
     * attached to mContentView only on first use, which keeps the attach order equal to the list
     * order.
     */
    public void addSplitView(List<UnitVideoModel> unitVideoModelList, int index) {
        SplitChildView splitView = getSplitView(index);
        splitView.setVideoModelList(unitVideoModelList);
        if (mIChooseMemberHelper != null) {
            splitView.setChooseMemberHelper(mIChooseMemberHelper);
        }
        if (splitView.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mContentView.addView(splitView, layoutParams);
            logViewW("setData", "add SplitChildView " + "index:" + index);
        }
    }

    /**
     * An empty or null path clears the background. A new path is decoded synchronously on the
     * calling thread, and a failed decode leaves no background. The same path keeps the current
     * drawable.
     */
    private void setPageBackGround() {
        String localPath = mPagerModel.getBackgroundPath();
        if (localPath == null || localPath.isEmpty()) {
            currentBackgroundPath = "";
            mContentView.setBackground(null);
        } else if (!currentBackgroundPath.equals(localPath)) {
            currentBackgroundPath = localPath;
            backgroundBitmap = BitmapFactory.decodeFile(currentBackgroundPath);
            if (backgroundBitmap != null) {
                mContentView.setBackground(new BitmapDrawable(backgroundBitmap));
            } else {
                mContentView.setBackground(null);
            }
        }
        // Runs on every render, whatever the outcome above, so each child video view is made
        // transparent whether or not a background is present.
        setVideoTransparent(true);
    }

    private void setVideoTransparent(boolean transparent) {
        if (!mVideoViewList.isEmpty()) {
            for (SplitChildView childView : mVideoViewList) {
                childView.getVideoView().setTransparent(transparent);
            }
        }
    }


    /**
     * A missing child is appended to the end of the list whatever the index. This gives the right
     * slot only when lower indices already exist, which realSetData ensures by asking for index 0
     * first. Index 0 wraps the shared mVideoView, and index 1 gets a new video view from
     * getVideoView.
     */
    private SplitChildView getSplitView(int index) {
        SplitChildView result;
        if (!mVideoViewList.isEmpty() && mVideoViewList.size() > index) {
            result = mVideoViewList.get(index);
        } else {
            IVideoView videoView = mVideoView;
            if (index > 0) {
                videoView = getVideoView();

            }
            result = new SplitChildView(getContext(), mDisplayId, videoView);
            // The new child starts with the last fitted size. Later size changes reach it through
            // the runnable posted in resetScreenWidthAndHeight.
            setViewParams(result, mScreenWidth, mScreenHeight);
            result.resetScreenWidthAndHeight(mScreenWidth, mScreenHeight);
            mVideoViewList.add(result);
        }
        return result;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mCurOrientation = newConfig.orientation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        logViewI("onSizeChanged", "SplitView " + " width:" + w + ",height:" + h);
        resetScreenWidthAndHeight(w, h);
    }

    /**
     * Fits the content area to a 16:9 ratio within the given size.
     */
    protected void resetScreenWidthAndHeight(int mScreenWidth, int mScreenHeight) {
        this.mScreenWidth = mScreenWidth;
        this.mScreenHeight = mScreenHeight;
        int maxLength = Math.max(this.mScreenWidth, this.mScreenHeight);
        int minLength = Math.min(this.mScreenWidth, this.mScreenHeight);
        int rWidth = minLength * 16 / 9;

        // In the cloud-gallery case, portrait keeps a 9:16 box: 1080×2400 becomes 1080×1920. In
        // the other branch, portrait keeps the width and sets height to width × 9 / 16, so
        // 1080×2400 becomes 1080×607 after integer division.
        if (isCloudGallery()) {
            if (maxLength > rWidth) {
                isSmaller16_9 = false;
                if (this.mScreenWidth > this.mScreenHeight) {
                    this.mScreenWidth = rWidth;
                    this.mScreenHeight = minLength;
                } else if (this.mScreenWidth < this.mScreenHeight) {
                    this.mScreenWidth = minLength;
                    this.mScreenHeight = rWidth;
                }
            } else {
                isSmaller16_9 = true;
                if (this.mScreenWidth > this.mScreenHeight) {
                    this.mScreenWidth = maxLength;
                    this.mScreenHeight = maxLength * 9 / 16;
                } else if (this.mScreenWidth < this.mScreenHeight) {
                    this.mScreenWidth = maxLength * 9 / 16;
                    this.mScreenHeight = maxLength;
                }
            }
        } else {
            if (maxLength > rWidth) {
                isSmaller16_9 = false;
                if (this.mScreenWidth > this.mScreenHeight) {
                    this.mScreenWidth = rWidth;
                    this.mScreenHeight = minLength;
                } else if (this.mScreenWidth < this.mScreenHeight) {
                    this.mScreenHeight = this.mScreenWidth * 9 / 16;
                }
            } else {
                isSmaller16_9 = true;
                if (this.mScreenWidth > this.mScreenHeight) {
                    this.mScreenWidth = maxLength;
                    this.mScreenHeight = maxLength * 9 / 16;
                } else if (this.mScreenWidth < this.mScreenHeight) {
                    this.mScreenHeight = this.mScreenWidth * 9 / 16;
                }
            }
        }
        setViewParams(mContentView, this.mScreenWidth, this.mScreenHeight);
        AudioIncentiveManager.INSTANCE.registerScreenSize(mDisplayId, new SubWindowSize(this.mScreenWidth, this.mScreenHeight));
        logViewI("resetScreenWidthAndHeight", "SplitView " + " width:" + this.mScreenWidth + ",height:" + this.mScreenHeight);
        // The children are resized through a post on mContentView, so the update runs later from
        // the UI thread queue rather than during this size change. Each child gets the fitted
        // size, not the raw view size.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                for (SplitChildView childView : mVideoViewList) {
                    setViewParams(childView, SplitContainerView.this.mScreenWidth, SplitContainerView.this.mScreenHeight);
                    childView.resetScreenWidthAndHeight(SplitContainerView.this.mScreenWidth,
                            SplitContainerView.this.mScreenHeight);
                    childView.calculateSubWindowsSize();
                }
            }
        });
    }

    /**
     * Needs both the layout component and a current page model. Before the first setData, sizing
     * therefore always takes the non-cloud branch.
     */
    private boolean isCloudGallery() {
        if (meetingLayoutComponent == null)
            return false;
        if (mPagerModel == null)
            return false;
        return mPagerModel.getType() == 3 && meetingLayoutComponent.getProject() == 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the measure mode and measures children with the same
        // specs. The content view is placed at its fitted size in onLayout anyway.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        logViewI("onLayout", "SplitView == " + "onLayout" + " width:" + getMeasuredWidth() + ",height:" + getMeasuredHeight());
        final int childCount = getChildCount();
        if (childCount == 0) {
            logViewE("onLayout", "childCount == 0");
            return;
        }
        // The leftover space is always stored in baseTop first, and the height check overrides the
        // width check when both apply. In landscape that is not smaller than 16:9, the offset
        // moves to the left. Example: 2400×1080 with content 1920×1080 gives baseTop 240, then
        // baseLeft 240 and baseTop 0. For 1920×1200 with content 1920×1080, isSmaller16_9 keeps
        // baseTop at 60.
        boolean isPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        int width = r - l;
        int height = b - t;
        int baseLeft = 0;
        int baseTop = 0;
        if (width > mScreenWidth) {
            baseTop = (width - mScreenWidth) / 2;
        }
        if (height > mScreenHeight) {
            baseTop = (height - mScreenHeight) / 2;
        }
        if (!isPortrait && !isSmaller16_9) {
            baseLeft = baseTop;
            baseTop = 0;
        }
        mContentView.layout(baseLeft, baseTop, mScreenWidth + baseLeft, mScreenHeight + baseTop);
        logViewI("onLayout", "SplitView == " + "onLayout" + " baseLeft:" + baseLeft + ",baseTop:" + baseTop);
    }

    @Override
    protected void onDetachedFromWindow() {
        logViewI("onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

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
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes fixed pixel sizes into the view's existing params, or into new MATCH_PARENT params if
     * it has none, then reapplies them to request a new layout.
     */
    protected void setViewParams(View renderView, int width, int height) {
        ViewGroup.LayoutParams childLP = renderView.getLayoutParams();
        if (childLP == null) {
            childLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        childLP.width = width;
        childLP.height = height;
        renderView.setLayoutParams(childLP);

    }

    /**
     * Passing null detaches the previous max-scale view from this group before the reference is
     * cleared. A non-null view is only stored, not added.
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

    private final ViewPagerPageManager.IViewPagerChangeListener mIViewPagerChangeListener = new ViewPagerPageManager.DefaultListener() {
        @Override
        public boolean isTheSame(int position) {
            return position == mCurPosition;
        }

        @Override
        public void onTheSame(int position) {
            // Only replays the stored model while attached, so a detached page does no work when
            // it becomes current.
            if (isAttachedToWindow()) {
                logViewI("onTheSame", "curPos:" + mCurPosition);
                realSetData(mPagerModel);
            }
        }

        @Override
        public void onDifferent(int position) {
            // When another page becomes current, each child that has a video view gets start and
            // then detachViews.
            Iterator<SplitChildView> it = mVideoViewList.iterator();
            while (it.hasNext()) {
                SplitChildView childView = it.next();
                IVideoView videoView = childView.getVideoView();
                if (videoView != null) {
                    videoView.start();
                    childView.detachViews();
                }
            }
        }
    };


    @Override
    public final void release() {
        for (SplitChildView mVideoView : mVideoViewList) {
            mVideoView.release();
        }
        mVideoViewList.clear();
        ViewPagerPageManager.INSTANCE.removePageListener(mIViewPagerChangeListener, mDisplayId);
        AudioIncentiveManager.INSTANCE.removeUpdateLayoutListener(mDisplayId, updateLayoutListener);
        if (backgroundBitmap != null) {
            if (mContentView != null) {
                mContentView.setBackground(null);
            }
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        onRelease();
    }

    protected void onRelease() {

    }

    @Override
    public void resetPageModel() {
        mPagerModel = null;
    }

    @Override
    public List<IRenderDataTransform> getRenderDataTransform() {
        // One transform per child in list order, so the bottom layer comes before the top layer
        // when both exist.
        List<IRenderDataTransform> result = new ArrayList<>();
        for (SplitChildView childView:mVideoViewList) {
            result.add(childView.getRenderDataTransform());
        }
        return result;
    }

    @Override
    public boolean isSingleFinger() {
        return true;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        return false;
    }

    protected void onDoubleClick(int index, View v) {

    }


    /**
     * Each log line is prefixed with the page position and display id, so output from several
     * pages and displays can be told apart.
     */
    public void logViewI(String methodName, Object msg) {
        PUtils.viewI(TAG, "#" + mCurPosition + "#" + "mDisplayId: " + mDisplayId + " " + methodName, this, msg);
    }

    public void logViewI(String methodName) {
        PUtils.viewI(TAG, "#" + mCurPosition + "#" + "mDisplayId: " + mDisplayId + " " + methodName, this);
    }

    public void logViewW(String methodName, Object msg) {
        PUtils.viewW(TAG, "#" + mCurPosition + "#" + "mDisplayId: " + mDisplayId + " " + methodName, this, msg);
    }

    public void logViewE(String methodName, Object msg) {
        PUtils.viewE(TAG, "#" + mCurPosition + "#" + "mDisplayId: " + mDisplayId + " " + methodName, this, msg);
    }
}
