/*
 * Hosts a centered UnitVideoView with a full-size VideoPreLoadView drawn above it, and keeps that
 * loading overlay in step with renderer callbacks. Layout size changes set mSizeAvailable and
 * record the aspect ratio. refreshViews then re-applies the stored video type and vid, but only
 * when availableShow() allows it, and subclasses may override that check. Renderer events arrive
 * through mInnerRendererEvents: the first rendered frame hides the overlay, a destroyed surface
 * shows it, and resolution changes go to the registered FrameSizeChangedEvent. release() tears
 * down both children and drops both listeners.
 */
package com.lanvilio.call.view.svc;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.basic.resource.R;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;

import java.util.List;

/**
 * 封装了 mView (UnitVideoView)、mVideoPreLoadView、loading控制、渲染宽高比变化
 */
public class VideoContainerView extends FrameLayout {

    private static final String TAG = "VideoContainerView";

    /**
     * Width divided by height at the last non-zero size, e.g. 1920x1080 gives about 1.78. It keeps
     * its previous value while either dimension is zero.
     */
    protected float mSizeRatio;
    protected int mRootWidth;
    protected int mRootHeight;
    protected boolean mSizeAvailable;
    protected UnitVideoView mView;
    protected VideoPreLoadView mVideoPreLoadView;
    private FrameSizeChangedEvent mFrameSizeChangedEvent;

    /**
     * Starts at -100 and INVALID, which are the same values getVid and getVideoType report when
     * mView is null.
     */
    protected int mVid = -100;
    protected BaseVideoSession.VideoType mVideoType = BaseVideoSession.VideoType.INVALID;

    public VideoContainerView(Context context, AttributeSet attr){
        super(context, attr);
        init(context);
    }

    public VideoContainerView(Context context){
        super(context);
        init(context);
    }

    /**
     * Runs from both constructors after super(). Field initializers such as mInnerRendererEvents
     * have already run by then, so the renderer receives a non-null listener. mView goes in at
     * index 0, so the preload view added next is drawn on top of the video.
     */
    protected void init(Context context) {
        mView = new UnitVideoView(getContext());
        mView.setFocusable(false);
        mView.setRendererEvents(mInnerRendererEvents);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mView, 0, layoutParams);
        setFocusable(false);
        mVideoPreLoadView = new VideoPreLoadView(getContext());
        LayoutParams loadingParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mVideoPreLoadView, loadingParam);
        setBackgroundColor(ContextCompat.getColor(context, R.color.cloud_tk_bg_video));
    }

    public void setFrameSizeChangedEvent(FrameSizeChangedEvent frameSizeChangedEvent) {
        mFrameSizeChangedEvent = frameSizeChangedEvent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        YLog.i(TAG, "onSizeChanged newWidth:" + w + ", newHeight:" + h + ", oldW:" + oldw + ", oldH:" + oldh);
        // Both dimensions must be non-zero. A collapse to zero marks the size unavailable, so
        // refreshViews skips re-binding.
        if(w != 0 && h != 0) {
            updateSurfaceSize();
            mSizeAvailable = true;
        }else{
            mSizeAvailable = false;
        }
        refreshViews();
    }

    protected void refreshViews(){
        YLog.i(TAG, "refreshViews SizeAvailable:" + mSizeAvailable);
        //刷新前判断是否有条件显示
        if(availableShow()){
            // Re-applies the stored type and vid. The type is unchanged, so onVideoTypeChanged
            // does not fire from here.
            updateTypeAndVid(mVideoType, mVid);
        }else{
            YLog.i(TAG, "refreshViews not attached or invalid size");
        }
    }

    protected boolean availableShow(){
        return mSizeAvailable;
    }

    private void updateSurfaceSize(){
        mRootWidth = getWidth();
        mRootHeight = getHeight();
        if(mRootWidth !=0 && mRootHeight != 0){
            mSizeRatio = mRootWidth*1.0f/mRootHeight;
        }
        YLog.i(TAG, "updateSurfaceSize surfaceWidth:" + mRootWidth
                + ", surfaceHeight:" + mRootHeight + ", SizeRatio:" + mSizeRatio);
    }

    /**
     * One shared Runnable is reused for every hide, so repeated hides do not allocate.
     */
    private Runnable hideRun = new Runnable() {
        @Override
        public void run() {
            YLog.i(TAG, "hideLoading " + VideoContainerView.this.hashCode());
            if(mVideoPreLoadView != null) {
                mVideoPreLoadView.hide();
            }
        }
    };

    /**
     * Skips posting when the overlay is already hidden. getContext() must be an Activity, or the
     * cast throws. runOnUiThread runs the task at once on the UI thread and posts it from any
     * other thread.
     */
    protected void hideLoading() {
        if(mVideoPreLoadView != null && !mVideoPreLoadView.isHide()) {
            Activity activity = (Activity) getContext();
            activity.runOnUiThread(hideRun);
        }
    }

    /**
     * Unlike hideLoading, this has no isHide check and posts on every call.
     */
    protected void showLoading() {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mVideoPreLoadView != null) {
                    mVideoPreLoadView.show();
                }
            }
        });
    }
    /**
     * The type and vid are stored before the view is touched, so a later refreshViews can re-apply
     * them. The three view calls are bracketed by lockRender and unlockRender. onVideoTypeChanged
     * fires only when the enum value actually differs.
     */
    public void updateTypeAndVid(BaseVideoSession.VideoType videoType, int vid){
        BaseVideoSession.VideoType oldVideoType = mVideoType;
        mVideoType = videoType;
        mVid = vid;
        if(mView != null) {
            mView.lockRender();
            mView.updateTypeAndVid(videoType, vid);
            mView.updateFirstFrameRendered();
            mView.unlockRender();
        }
        if(oldVideoType != videoType) {
            onVideoTypeChanged(videoType);
        }
    }

    public void bindMultiVideoModel(List<UnitVideoModel> models) {
        if(mView != null) {
            mView.lockRender();
            mView.bindMultiVideoModel(models);
            mView.unlockRender();
        }
    }

    public UnitVideoView getSurface(){
        return mView;
    }

    /**
     * Reads the vid from mView rather than mVid, so it reports what the view itself holds.
     */
    public int getVid(){
        return mView != null ? mView.getVid() : -100;
    }

    public BaseVideoSession.VideoType getVideoType(){
        return mView != null ? mView.getVideoType() : BaseVideoSession.VideoType.INVALID;
    }

    /**
     * Both child views stay referenced after this call; only the two listener fields are cleared.
     */
    public void release(){
        if(mView != null) {
            mView.release();
        }
        if(mVideoPreLoadView != null) {
            mVideoPreLoadView.onDestroy();
        }

        mInnerRendererEvents = null;
        mFrameSizeChangedEvent = null;
    }

    protected String getParentViewDesc(){
        ViewParent parent = getParent();
        if(parent == null){
            return "[null]";
        }
        String res = "[" + parent.getClass().getSimpleName() +" " + parent.hashCode();
        res += "]";
        return res;
    }

    public void clearImage() {
        if(mView != null) {
            mView.clearImage();
        }
    }

    /**
     * Empty hook for subclasses. It is called from updateTypeAndVid only on a type change.
     */
    protected void onVideoTypeChanged(BaseVideoSession.VideoType videoType){

    }

    protected UnitVideoView.MultiRendererEvents mInnerRendererEvents = new UnitVideoView.MultiRendererEvents(){
        @Override
        public void onFirstFrameRendered() {
            //第一帧上来后隐藏loading
            hideLoading();
        }

        @Override
        public void onSurfaceDestroy() {
            showLoading();
        }

        @Override
        public void onCurCachedSessionChanged(boolean noCached) {
            // noCached false shows the overlay, and noCached true hides it.
            if(!noCached) {
                showLoading();
            }else {
                hideLoading();
            }
        }

        @Override
        public void onFrameResolutionChanged(int frameWidth, int frameHeight, int ratio) {
            // The int ratio widens to the float rotate parameter of the listener.
            if(mFrameSizeChangedEvent != null) {
                mFrameSizeChangedEvent.onFrameSizeChanged(frameWidth, frameHeight, ratio);
            }
        }
    };

    public interface FrameSizeChangedEvent{
        /**
         * 宽高数据变化
         * @param frameWidth 宽
         * @param frameHeight 高
         * @param rotate 旋转角度
         */
        void onFrameSizeChanged(int frameWidth, int frameHeight, float rotate);
    }
}
