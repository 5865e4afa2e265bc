/*
 * Hosts a SubVideoView that shows a camera preview for one stream id, with its child views
 * inflated once the frame's own XML inflation finishes. The stream is bound through
 * setVideoTypeAndCameraId when the view is attached, becomes visible, or gets a new non-empty id
 * while attached, so the id may arrive before or after the view joins a window. Muting shows a
 * camera-off overlay and clears the render to black; unmuting resumes rendering and hides the
 * overlay.
 */
package com.lanvilio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylrender.entity.ColorEntity;
import com.lanvilio.ylrender.view.SubVideoView;
import com.lanvilio.ylrender.view.video.ICameraPreview;
import com.lanvilio.yltalk.R;

public class CameraPreviewView extends FrameLayout implements ICameraPreview {
    private final String TAG = "CameraPreviewView";
    private SubVideoView mVideoView;
    private RelativeLayout mRvCameraOff = null;
    /**
     * Empty until updateStreamId is called; every binding path skips the video view while it is
     * empty.
     */
    private String mStreamId = "";

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after this runs; setVideoQuality, setCameraViewBgRes and
        // setMute use them without a null check, so they must not be called earlier.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ytalk_entrance_view_camera_preview, this, true);
        mVideoView = view.findViewById(R.id.videoContainer);
        mRvCameraOff = view.findViewById(R.id.rl_cameraOff);
        YLog.i(TAG,"onFinishInflate.");
    }
    @Override
    public void setVideoQuality(int qualityMode) {
        mVideoView.setQualityMode(qualityMode);
    }
    public void setCameraViewBgRes(int resId) {
        mVideoView.setBackgroundResource(resId);
    }

    public void setOnTop(boolean onTop) {
        if (mVideoView != null) {
            mVideoView.setOnTop(onTop);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "onAttachedToWindow");
        if (mVideoView != null && !TextUtils.isEmpty(mStreamId)) {
            // Binds an id that was stored while the view was detached.
            mVideoView.setVideoTypeAndCameraId(0, -1, mStreamId);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        YLog.i(TAG, "onVisibilityChanged " + visibility);
        // Only the VISIBLE case rebinds; other visibilities are just logged.
        if (visibility == VISIBLE) {
            YLog.i(TAG, "initialize");
            if (mVideoView != null && !TextUtils.isEmpty(mStreamId)) {
                mVideoView.setVideoTypeAndCameraId(0, -1, mStreamId);
            }
        } else {
            YLog.i(TAG, "unInitialize");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setMute(boolean mute) {
        YLog.i(TAG, "setCameraMute " + mute);
        if (mute) {
            mRvCameraOff.setVisibility(View.VISIBLE);
            mVideoView.clearRender(ColorEntity.BLACK);
        } else {
            mVideoView.sinkRender();
            mRvCameraOff.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateStreamId(String streamId) {
        mStreamId = streamId;
        // When the view is detached, binding is left to onAttachedToWindow.
        if (isAttachedToWindow() && mVideoView != null && !TextUtils.isEmpty(mStreamId)) {
            mVideoView.setVideoTypeAndCameraId(0, -1, mStreamId);
        }
    }
}
