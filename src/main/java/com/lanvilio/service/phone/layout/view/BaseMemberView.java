/*
 * Abstract base for a member tile: a frame layout that, during construction, creates a controller
 * keyed by a per-instance tag and then asks the subclass to build its content. Member binding,
 * refresh and release are forwarded to that controller. The video type is read from a replaceable
 * info wrapper. Touch events go to an optional outside callback before the normal frame handling.
 */
package com.lanvilio.service.phone.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lanvilio.service.phone.layout.BaseMemberViewController;
import com.lanvilio.service.phone.layout.inf.IMemberView;
import com.lanvilio.service.phone.layout.model.PhoneMemberInfo;
import com.lanvilio.service.phone.layout.model.VideoViewInfoWrapper;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylrender.view.video.IVideoView;

public abstract class BaseMemberView extends FrameLayout implements IMemberView {
    /**
     * Replaced in init with the runtime class name plus hash code, so each instance logs and
     * registers with its controller under a distinct tag.
     */
    private String TAG = "BaseMemberView";
    protected BaseMemberViewController mController;
    private VideoViewInfoWrapper videoViewInfoWrapper;

    private IVideoView.TouchMotionCallback touchlsn;

    public BaseMemberView(Context context) {
        this(context, null);
    }

    public BaseMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so the wrapper, callback and controller are set up
     * once whichever constructor is used.
     */
    public BaseMemberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        videoViewInfoWrapper = new VideoViewInfoWrapper();
        touchlsn = null;
        init();
    }

    private void init() {
        TAG = getClass().getSimpleName() + "@" + hashCode();
        mController = new BaseMemberViewController();
        mController.initialize(this,TAG);
        // Runs inside the constructor after the controller exists, so a subclass override can use
        // mController, but it runs before the subclass's own field initializers.
        initContentView();
    }

    /**
     * 初始化布局，由子类实现
     */
    public abstract void initContentView();

    @Override
    public void bindMemberInfo(PhoneMemberInfo memberInfo) {
        if (mController != null) {
            mController.bindMemberInfo(memberInfo);
        }
    }

    @Override
    public void setTouchMotionCallback(IVideoView.TouchMotionCallback callback) {
        touchlsn = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The outer callback sees each event first; when it reports the event consumed, the
        // frame's own touch handling is skipped.
        if (touchlsn != null && touchlsn.outerIfConsumed(event))
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    public void detach() {

    }

    @Override
    public PhoneMemberInfo getMemberInfo() {
        return mController.getMemberInfo();
    }

    @Override
    public VideoSession.VideoType getVideoType() {
        return getVideoViewInfoWrapper().getVideoType();
    }

    @Override
    public void showCenterName(String name) {

    }

    @Override
    public void hideCenterName() {

    }

    @Override
    public void showSmallName(String name) {

    }

    @Override
    public void hideSmallName() {

    }

    @Override
    public void setMicMute(boolean isMute) {

    }

    @Override
    public void setMicSpeaking() {

    }

    @Override
    public void setMicHide() {

    }

    @Override
    public boolean isVisible() {
        // Always reports not visible, whatever the view's actual visibility.
        return false;
    }


    @Override
    public void setVideoInfoWrapper(VideoViewInfoWrapper videoViewInfoWrapper) {
        this.videoViewInfoWrapper = videoViewInfoWrapper;
    }

    @Override
    public VideoViewInfoWrapper getVideoViewInfoWrapper() {
        return videoViewInfoWrapper;
    }

    @Override
    public void refresh() {
        mController.refresh();
    }

    @Override
    public void release() {
       // Tears down the controller created in init; nothing here creates a new one afterwards.
       mController.unInitialize();
    }
}
