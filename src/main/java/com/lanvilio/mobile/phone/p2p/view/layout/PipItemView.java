/*
 * Renders one video stream as a FrameLayout tile on the picture-in-picture call screen. initView
 * inflates item_call_view into this view and looks up the zoom container, border, name, no-video
 * and resolution views. It then creates a PipPhoneItemController and hands this view to it, and
 * the controller drives visibility and colours through the show/hide and border methods here. The
 * video surface arrives later through addVideoView, so most methods check mVideoContainerView for
 * null. The big/small flag lives in mIsBigView and is pushed to the controller, container and zoom
 * layer by setIsBigView or setup. release unregisters the controller's listeners.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import com.lanvilio.call.view.svc.NoVideoView;
import com.lanvilio.ylmodulemeetinglayout.render.view.BorderView;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPipItemController;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPipItemView;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.media.VideoViewInfoWrapper;
import com.lanvilio.ui.phone.mobile.R;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class PipItemView extends FrameLayout implements IPipItemView {

    private static final String TAG = "PipItemView";

    public PipItemView(Context context) {
        this(context, null);
    }

    public PipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PipItemView(Context context, AttributeSet attrs, int defStyl) {
        super(context, attrs, defStyl);
        // initView runs inside the constructor, so a subclass's own field initialisers have not
        // yet run when it and the controller's initialize execute.
        initView();
    }

    protected TextView mResolutionFpsView;
    protected PipVideoContainerView mVideoContainerView;
    protected IPipItemController mController;
    protected ZoomLayout mFlVideoContainer;
    protected BorderView mBorderView;
    protected TextView mCenterNameView;
    protected Drawable mDrawableMic;
    protected Drawable mDrawableSpeaking;
    protected NoVideoView mNoVideoView;
    protected boolean mIsBigView;
    /**
     * Intermediate wrapper created once per tile; addVideoView puts the video container inside it
     * and hands the wrapper to the zoom layout.
     */
    private FrameLayout frameLayout;

    protected View mLayoutContent;//视频容器

    public void initView() {
        frameLayout = new FrameLayout(getContext());
        // Inflated with attachToRoot true, so the returned group is this view itself and the
        // lookups below search its newly inflated children.
        ViewGroup group = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_call_view, this, true);
        mFlVideoContainer = group.findViewById(R.id_2.fl_videoContainer);
        mBorderView = group.findViewById(R.id_2.video_border_view);
        mLayoutContent = group.findViewById(R.id_2.rl_content);
        mBorderView.setBorderColor(com.lanvilio.basic.resource.R.color.cloud_tk_bg_split);
        mCenterNameView = group.findViewById(R.id_2.tv_center_name);
        mNoVideoView = group.findViewById(R.id_2.video_mute_view);
        mResolutionFpsView = findViewById(R.id_2.tv_resolution_fps);

        mDrawableMic = ContextCompat.getDrawable(getContext(), com.lanvilio.basic.resource.R.drawable.cloud_tk_selector_member_video_bottom_mic);
        mDrawableSpeaking = ContextCompat.getDrawable(getContext(), com.lanvilio.basic.resource.R.drawable.cloud_audio_animation_list);
        // Created last because initialize stores this view and registers camera, audio and call
        // listeners that call back into it.
        mController = new PipPhoneItemController();
        mController.initialize(this);
    }

    /**
     * Attaches the container only when it has no parent yet; if it already has one it is just
     * stored, but transparency and background are still reapplied. Touch on the zoom layer follows
     * the current big/small flag.
     */
    public void addVideoView(PipVideoContainerView videoContainerView) {
        mVideoContainerView = videoContainerView;
        if (mVideoContainerView.getParent() == null) {
            frameLayout.addView(mVideoContainerView);
            mFlVideoContainer.addZoomView(frameLayout);
            mFlVideoContainer.setCanTouch(mIsBigView);
        }
        // The controller created in initView always reports true, so the container is made
        // transparent.
        mVideoContainerView.setVideoTransparent(mController.isBackGroundTransparent());
        mVideoContainerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.phone_bg_whole_background));
    }

    public VideoContainerView getVideoView() {
        return mVideoContainerView;
    }

    public void updateTypeAndVid(VideoSession.VideoType type, int sourceId) {
        if (mVideoContainerView != null) {
            mVideoContainerView.updateTypeAndVid(type, sourceId);
        }
    }

    /**
     * Hook called at the end of setIsBigView; empty here.
     */
    public void setLayoutParams(boolean isBigView) {
    }

    public void setCanTouch(boolean canTouch) {
        if (mFlVideoContainer != null) {
            mFlVideoContainer.setCanTouch(canTouch);
        }
    }

    public void setVideoInfoWrapper(VideoViewInfoWrapper infoWrapper) {
        if (mVideoContainerView != null) {
            mVideoContainerView.setVideoInfoWrapper(infoWrapper);
        }
    }

    /**
     * Order matters: the flag is stored first because refresh reads isBigView() to pick border
     * styling. refresh also ends by disabling touch, which the setCanTouch call below then
     * overrides with the big-view value.
     */
    public void setIsBigView(boolean isBigView) {
        mIsBigView = isBigView;
        if (mController != null) {
            mController.refresh();
        }
        if (mVideoContainerView != null) {
            mVideoContainerView.setup(isBigView);
        }
        mFlVideoContainer.setCanTouch(isBigView);
        // For a big tile this replaces the border colour that refresh just set (com_gray_2) with
        // the split colour. Only the border itself changes; the content background keeps refresh's
        // colour.
        setBorderViewVisible(isBigView);
        setLayoutParams(isBigView);
    }

    /**
     * Text size follows the current flag, 20dp when big and 13dp when small, so calling this
     * before the flag changes leaves the older size.
     */
    public void showCenterName(String name) {
        mCenterNameView.setVisibility(View.VISIBLE);
        if (isBigView()) {
            mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        } else {
            mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        }
        mCenterNameView.setText(name);
    }

    public void hideCenterName() {
        mCenterNameView.setVisibility(View.GONE);
    }

    public void release() {
        mController.uninitialized();
        if (mVideoContainerView != null) {
            mVideoContainerView.release();
        }
    }

    public NoVideoView getNoVideoView() {
        return mNoVideoView;
    }

    public void refreshUI() {
        if (mController != null) {
            mController.refresh();
        }
    }

    /**
     * Returns INVALID when no container is attached. The controller's refresh and frame-size
     * report both switch on this value, and INVALID produces no local/remote update and no ratio
     * callback.
     */
    public VideoSession.VideoType getVideoType() {
        if (null == mVideoContainerView) {
            return VideoSession.VideoType.INVALID;
        }
        return getVideoViewInfoWrapper().getVideoType();
    }

    /**
     * Returns a fresh empty wrapper instead of null, so callers such as getVideoId can dereference
     * the result directly.
     */
    public VideoViewInfoWrapper getVideoViewInfoWrapper() {
        if (null == mVideoContainerView) {
            return new VideoViewInfoWrapper();
        }
        return mVideoContainerView.getVideoViewInfoWrapper();
    }

    /**
     * Falls back to an empty map. The controller returns a copy, so editing the result does not
     * change its stored ratios.
     */
    public HashMap<String, Float> getRecvVideoRatioMap() {
        if (null != mController) {
            return mController.getRecvVideoRatioMap();
        }
        return new HashMap<>();
    }

    /**
     * Merges into the controller's map: keys present in recvRatioMap overwrite existing ones, and
     * other keys are kept.
     */
    public void setRecvVideoRatioMap(HashMap<String, Float> recvRatioMap) {
        if (null != mController) {
            mController.setRecvVideoRatioMap(recvRatioMap);
        }
    }

    public int getVideoId() {
        return getVideoViewInfoWrapper().getSourceId();
    }

    @SuppressLint("SetTextI18n")
    public void showResolutionFps() {
        mResolutionFpsView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void updateResolutionFps(String text) {
        mResolutionFpsView.setText(text);
    }

    public void showNoVideo() {
        mNoVideoView.setVisibility(View.VISIBLE);
    }

    public void hideNoVideo() {
        mNoVideoView.setVisibility(View.GONE);
    }

    /**
     * Only the border colour changes here; visibility itself is set by the controller's refresh.
     * Visible uses the split colour, otherwise the small-video pipe colour.
     */
    public void setBorderViewVisible(boolean isVisible) {
        if (isVisible) {
            mBorderView.setBorderColor(com.lanvilio.basic.resource.R.color.cloud_tk_bg_split);
        } else {
            mBorderView.setBorderColor(com.lanvilio.basic.resource.R.color.cloud_tk_border_pipe_small_video);
        }
    }

    public void setCorners(int radio) {
        if (null != mBorderView) {
            mBorderView.setCorners(radio);
        }
    }

    /**
     * colorId is a colour resource id, not a colour value. It colours both the border and the
     * content background, reusing the content's GradientDrawable when there is one and otherwise
     * creating one. The background is rounded with the border's corner radius as it stands at the
     * moment of the call.
     */
    public void setBorderColor(int colorId) {
        if (null != mBorderView) {
            mBorderView.setBorderColor(colorId);

            GradientDrawable contentLayoutDrawable;
            if ((mLayoutContent.getBackground() instanceof GradientDrawable)) {
                contentLayoutDrawable = (GradientDrawable) mLayoutContent.getBackground();
            } else {
                contentLayoutDrawable = new GradientDrawable();
            }

            contentLayoutDrawable.setColor(mLayoutContent.getResources().getColor(colorId));
            contentLayoutDrawable.setCornerRadius(mBorderView.getCorners());
            contentLayoutDrawable.setShape(GradientDrawable.RECTANGLE);
            mLayoutContent.setBackground(contentLayoutDrawable);
        }
    }

    /**
     * Unlike setIsBigView, this leaves touch, border colour and setLayoutParams as refresh sets
     * them, so touch ends up disabled even for a big tile.
     */
    public void setup(boolean isBigView) {
        mIsBigView = isBigView;
        mController.refresh();
        if (null != mVideoContainerView) {
            mVideoContainerView.setup(isBigView);
        }
    }

    public void setMicMute(boolean isMute) {
    }

    public void setMicHide() {
    }

    public void setMicSpeaking() {
    }

    public void scale(float scale) {
        if (null != mFlVideoContainer) {
            mFlVideoContainer.scale(scale);
        }
    }

    /**
     * The controller registers its frame-size callback on getVideoView(), so a container must
     * already be attached through addVideoView.
     */
    public void setPipViewSizeChangedListener(IPipItemController.PipViewSizeChangedListener listener) {
        mController.setPipViewSizeChangedListener(listener);
    }

    public boolean isBigView() {
        return mIsBigView;
    }

    public void clearSinkRender() {
        if (null != mVideoContainerView) {
            mVideoContainerView.clearSinkRender();
        }
    }

    /**
     * Appends the hash code so log lines from several tiles can be told apart.
     */
    private void logI(String msg) {
        YLog.i(TAG, msg + " => [ " + this.hashCode() + "]");
    }


    private void logE(String msg) {
        YLog.e(TAG, msg + " => [ " + this.hashCode() + "]");
    }

}
