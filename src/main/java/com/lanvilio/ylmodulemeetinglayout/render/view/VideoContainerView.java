/*
 * Hosts a single video texture view and connects it to stream subscription and rendering for one
 * display. Attach and size callbacks set two flags, and refreshViews replays the stored
 * VideoViewInfoWrapper through setVideoInfoWrapper into updateTypeAndVid. That method builds one
 * RenderCommitInfo, lets the StreamInfoProvider size and place it, then passes the result to the
 * render transform and SubscribeManager. As a StreamStatusCallback it also receives the incoming
 * frame size, which adjusts the maximum render fps. init registers a subscriber and a settings
 * listener that only release removes; detaching drops the subscriptions but leaves both
 * registered.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.core.ISettingsListener;
import com.lanvilio.core.SettingsLsnAdapter;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.CustomWindowSizeProvider;
import com.lanvilio.ylmodulemeetinglayout.subscribe.ResolutionModel;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscriberProvider;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.stream.StreamStatusCallback;
import com.lanvilio.ylrender.stream.StreamStatusManager;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;
import com.lanvilio.ylrender.view.video.provider.SingleWindowSizeProvider;
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoContainerView extends FrameLayout implements StreamStatusCallback {
    private static final String TAG = "VideoContainerView";
    /**
     * Lays out the render commit list; init gives it a single-window size provider with one item
     * per side, and setUnitVideoModels can replace both.
     */
    private final StreamInfoProvider mProvider = new StreamInfoProvider(1);
    /**
     * Added to SubscribeManager in init and removed only in release; detaching passes it to
     * clearAndUnSubscribeProvider instead.
     */
    private final SubscriberProvider mSubscriberProvider = new SubscriberProvider();
    /**
     * Returned by getStreamInfo and overwritten in place by each updateTypeAndVid, so a holder of
     * this reference always sees the latest stream values.
     */
    private final StreamInfoEntity mCurStreamInfo = new StreamInfoEntity();
    protected final LocalPreviewProvider localPreviewProvider = new LocalPreviewProvider();
    private CustomWindowSizeProvider customWindowSizeProvider = new CustomWindowSizeProvider();
    /**
     * Last max fps pushed to the video view; updateFps calls setMaxFps only when the policy
     * returns a different value.
     */
    private int fps = 60;
    protected IVideoView mVideoView;
    private BaseVideoSession.VideoType mVideoType = BaseVideoSession.VideoType.INVALID;
    private FrameSizeChangedEvent mFrameSizeChangedEvent;
    /**
     * True only while the last onSizeChanged reported non-zero width and height; together with
     * mAttachedToWindow it gates all subscribe and render work.
     */
    protected boolean mSizeAvailable;
    /**
     * Current display request, replayed by refreshViews after every attach or size change.
     */
    protected VideoViewInfoWrapper mInfoWrapper = new VideoViewInfoWrapper();
    protected int mShareVideoQualityMode = 1;
    protected IRenderDataTransform mRenderDataTransform;
    protected int mRootWidth;
    protected int mRootHeight;
    /**
     * Width divided by height, e.g. 1920x1080 gives about 1.78; it keeps its previous value when
     * either dimension is zero.
     */
    protected float mSizeRatio;
    protected boolean isFacePip = false;
    protected boolean mAttachedToWindow;
    private String mStreamId = "";
    protected int mDisplayId;
    private ResolutionModel resolutionModel;

    public VideoContainerView(Context context) {
        super(context);
        init(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs, int displayId) {
        super(context, attrs);
        // Set before init, because init passes mDisplayId to the subscriber provider; the other
        // constructors leave it at 0.
        this.mDisplayId = displayId;
        init(context);
    }

    private void init(Context context) {
        setClipToOutline(true);
        mShareVideoQualityMode = SettingsManager.getInstance().getShareVideoQualityMode();
        mSubscriberProvider.setMDisplayId(mDisplayId);
        PUtils.iLog(getTagStr(), "init", "mDisplayId:" + mDisplayId + ", mShareVideoQualityMode:" + mShareVideoQualityMode);
        //创建视频视图，并添加到父布局
        mVideoView = new VideoTextureView(context);
        View videoView = mVideoView.getVideoView();
        videoView.setFocusable(false);
        mRenderDataTransform = new RenderDataTransform(mVideoView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 so it stays behind any later children; resetScreenWidthAndHeight
        // relies on this by resizing getChildAt(0).
        addView(mVideoView.getVideoView(), 0, lp);

        setFocusable(false);
        mProvider.setSizeProvider(new SingleWindowSizeProvider());
        mProvider.setPerSideMaxCount(1);

        SubscribeManager.INSTANCE.addSubscriber(mSubscriberProvider);
        //注册设置监听
        SettingsManager.getInstance().addSettingsListener(mSettingsListener);
    }

    public BaseVideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    /**
     * True when MultiDisplayDataServiceManager reports mDisplayId as a virtual id of the assist
     * display.
     */
    protected boolean isAssistDisplay() {
        if (MultiDisplayDataServiceManager.getInstance().isAssistDisplayWidthVirtualId(mDisplayId)) {
            //是副屏
            return true;
        }
        return false;
    }

    /***
     * 设置视频是否透明
     */
    public void setVideoTransparent(boolean transparent) {
        // The cast relies on getVideoView returning the VideoTextureView that init created.
        VideoTextureView videoView = (VideoTextureView) mVideoView.getVideoView();
        videoView.setTransparent(transparent);
    }


    public IRenderDataTransform getRenderDataTransform() {
        return mRenderDataTransform;
    }


    /**
     * Copies the current view size into mRootWidth/mRootHeight and forwards it to the provider,
     * even when zero; the ratio is only recomputed when both sides are non-zero, avoiding a
     * division by zero.
     */
    protected void updateSurfaceSize() {
        mRootWidth = getWidth();
        mRootHeight = getHeight();
        if (mRootWidth != 0 && mRootHeight != 0) {
            mSizeRatio = mRootWidth * 1f / mRootHeight;
        }
        iLog("updateSurfaceSize", "surfaceWidth:" + mRootWidth + ", surfaceHeight:" + mRootHeight + ", SizeRatio:" + mSizeRatio);
        mProvider.setSurfaceSize(mRootWidth, mRootHeight);
    }

    protected void resetScreenWidthAndHeight(int width, int height) {
        // The provider takes the new size at once, while the child's layout params change later in
        // a posted runnable on the UI thread.
        mProvider.setSurfaceSize(width, height);
        post(new Runnable() {
            @Override
            public void run() {
                View surfaceView = getChildAt(0);
                setViewParams(surfaceView, width, height);
            }
        });
    }

    /**
     * 设置View的大小
     */
    protected void setViewParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets match-parent ones, which are then overwritten with the
        // explicit size.
        if (null == params) params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int newW, int newH, int oldW, int oldH) {
        super.onSizeChanged(newW, newH, oldW, oldH);
        iLog("onSizeChanged", "newWidth:" + newW + ", newHeight:" + newH + ", oldW:" + oldW + ", oldH:" + oldH);
        // A collapse to 0x0 marks the size unavailable, so the following refreshViews only logs a
        // warning.
        if (newW != 0 && newH != 0) {
            updateSurfaceSize();
            mSizeAvailable = true;
        } else {
            mSizeAvailable = false;
        }
        refreshViews();
    }


    protected void refreshViews() {
        iLog("refreshViews", "SizeAvailable:" + mSizeAvailable + ", AttachedToWindow:" + mAttachedToWindow);
        // Replays the stored wrapper only when both attached and sized.
        if (availableShow()) {
            setVideoInfoWrapper(mInfoWrapper);
        } else {
            wLog("refreshViews","not attached or invalid size");
        }
    }


    protected boolean availableShow() {
        return mSizeAvailable && mAttachedToWindow;
    }

    public void setPreviewInfo() {
        // Runs the same path as setVideoInfoWrapper with a newly constructed wrapper.
        setVideoInfoWrapper(new VideoViewInfoWrapper());
    }

    /**
     * The wrapper, page and ResolutionModel are stored before updateTypeAndVid can bail out, so a
     * request made before attach or sizing is kept and later replayed by refreshViews; the wrapper
     * must be non-null because toString is called first.
     */
    public void setVideoInfoWrapper(VideoViewInfoWrapper wrapper) {
        iLog("setVideoViewInfo", wrapper.toString());
        mInfoWrapper = wrapper;
        mSubscriberProvider.updatePage(mInfoWrapper.getPage());
        resolutionModel = new ResolutionModel(mInfoWrapper.getPageType(), new ArrayList<>());
        resolutionModel.setRenderDataTransform(getRenderDataTransform());
        updateTypeAndVid(mInfoWrapper.getVideoType(), mInfoWrapper.getSourceId(), mInfoWrapper.getUserId(), mInfoWrapper.isLocalStream(), mInfoWrapper.getStreamId());
    }

    public void setUnitVideoModels(List<CustomWindowModel> models, boolean isFacePip) {
        this.isFacePip = isFacePip;
        customWindowSizeProvider.setUnitVideoModels(models);
        mProvider.setSizeProvider(customWindowSizeProvider);
        // Grid side is ceil(sqrt(n)): 4 models give 2, 5 models give ceil(2.236) = 3; nothing is
        // re-rendered here, so the change takes effect on the next updateTypeAndVid.
        int perSideMaxCount = (int) Math.ceil(Math.sqrt(models.size()));
        mProvider.setPerSideMaxCount(perSideMaxCount);
        iLog("setUnitVideoModels", "surfaceWidth:" + mRootWidth + ", surfaceHeight:" + mRootHeight + ", SizeRatio:"
                + mSizeRatio + ",isFacePip:" + isFacePip);
    }


    /**
     * 更新视频显示类型，并订阅对应的视频源
     */
    public boolean updateTypeAndVid(BaseVideoSession.VideoType videoType, int sourceId, int userId, boolean isLocal, String streamId) {
        iLog("updateTypeAndVid", "mAttachedToWindow:" + mAttachedToWindow + ", mSizeAvailable:" + mSizeAvailable + ",sourceId:" + sourceId);
        if (!mAttachedToWindow || !mSizeAvailable) {
            wLog("updateTypeAndVid","dun need subscribe and render cos of not attached to window or invalid size");
            return false;
        }
        int res;
        boolean isShare = false;
        boolean isLocalPreviewEnable = false;
        boolean isMc = false;
        boolean isLocalStream = false;
        this.mVideoType = videoType;
        // The list is emptied first so exactly one commit entry is laid out per call.
        mProvider.clearRenderCommitList();
        RenderCommitInfo commitInfo = new RenderCommitInfo();
        List<Integer> cacheSourceId = new ArrayList<>();
        if (videoType == BaseVideoSession.VideoType.LOCAL) {
            isLocalStream = true;
        }
        if (videoType == BaseVideoSession.VideoType.SHARE) {
            isShare = true;
        }
        IMeetingLayoutComponent component = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        // Resource id comes from the layout component, or 0 when no component exists.
        res = component != null ? component.getResourceID() : 0;
        if (component != null && component.isLocalPreviewEnable()) {
            isLocalPreviewEnable = true;
        }
        if (isFacePip) {
            isMc = true;
        }
        if (component != null) {
            int mainRoomShareRecvStart = component.isMainRoomShareRecvStart();
            // For share video, a non-zero main-room share value replaces the resource id.
            if (mainRoomShareRecvStart != 0 && isShare) {
                res = mainRoomShareRecvStart;
            }
        }

        // Local sources are rewritten only when the wrapper asks to add a stream: with local
        // preview on, the id comes from getLocalUserId, is cached for the preview provider and res
        // becomes 0; otherwise the user id is used. component is non-null inside the preview
        // branch because isLocalPreviewEnable is only set after a null check.
        if (isLocalStream || isLocal) {//本地窗口，显示本地预览视频
            if (mInfoWrapper.getNeedAddSteam()) {
                if (isLocalPreviewEnable) {
                    sourceId = component.getLocalUserId(userId);
                    cacheSourceId.add(sourceId);
                    res = 0;
                } else {
                    sourceId = userId;
                }
            }
        }
        boolean needAddSteam = mInfoWrapper.getNeedAddSteam();
        boolean needSetBg = mInfoWrapper.isNeedSetBg();
        boolean isMain = false;
        if (component != null && component.getIsLocal(userId)) {
            isMain = true;
        }
        // Share streams are flagged 1 and others 0; isMain is true when the component reports the
        // user as local.
        commitInfo.updateStreamInfo(res, sourceId, streamId, isShare ? 1 : 0, needSetBg, needAddSteam, isMain);
        // The last argument is 1 only for a face picture-in-picture layout set through
        // setUnitVideoModels.
        commitInfo.updateTransfer(0, 0, 0, 1, isMc ? 1 : 0);
        if (isShare) {
            // Quality applies only to share streams and uses the mode read from settings in init.
            commitInfo.setQuality(mShareVideoQualityMode);
        }

        if (isLocalPreviewEnable) {
            // When the source was not rewritten as local, cacheSourceId is an empty list.
            localPreviewProvider.updateVideoViewVid(cacheSourceId);
        }

        // Mirrors the values just committed so stream-status lookups match what is rendered.
        mCurStreamInfo.setStreamType(isShare ? 1 : 0);
        mCurStreamInfo.setStreamId(streamId);
        mCurStreamInfo.setTalkId(res);
        mCurStreamInfo.setUserId(sourceId);

        mProvider.addRenderCommitInfo(commitInfo);
        int boxWidth = mRootWidth;
        int boxHeight = mRootHeight;
        // Size must be calculated before positions; with zero padding the box covers the whole
        // view.
        mProvider.calculateSize();
        int padding = 0;
        mProvider.calculatePos(padding, padding, boxWidth, boxWidth, boxHeight);
        ArrayList<RenderCommitInfo> infoList = mProvider.getRenderCommitList();
        List subWindowList = mProvider.getSubWindowSizeList();
        wLog("updateTypeAndVid", "resolutionModel:" + resolutionModel);
        // Render data is set before subscribing, and the subscribe call also gets the sub-window
        // count.
        mRenderDataTransform.setRenderData(infoList);
        SubscribeManager.INSTANCE.subscribeOnDataUpdate(
                infoList, subWindowList.size(), mSubscriberProvider, resolutionModel);

        int subWindowSize = subWindowList.size();
        int commitInfoSize = infoList.size();
        iLog("updateTypeAndVid", "subWindowSize:" + subWindowSize + ", commitInfoSize:" + commitInfoSize);
        // Sub-window info is pushed only when there is one sub-window per commit entry, e.g. 1 and
        // 1; any mismatch or an empty list skips it.
        if (!infoList.isEmpty() && subWindowSize == commitInfoSize) {
            mRenderDataTransform.setSubWindowInfo(infoList);
        }
        return true;
    }

    /**
     * Kept so a settings change can recompute fps from the last received frame; both are 0 until a
     * frame size arrives.
     */
    private int recvFrameWidth;
    private int recvFrameHeight;

    @Override
    public void onCurStreamSizeChanged(int recvWidth, int recvHeight) {
        // The size is stored before updateFps reads it, then the listener and the video view are
        // notified.
        recvFrameHeight = recvHeight;
        recvFrameWidth = recvWidth;
        updateFps();
        iLog("onCurStreamSizeChanged", "recvWidth:" + recvWidth + ", recvHeight:" + recvHeight + ",mFrameSizeChangedEvent:" + mFrameSizeChangedEvent);
        if (mFrameSizeChangedEvent != null) {
            mFrameSizeChangedEvent.onFrameSizeChanged(recvWidth, recvHeight);
        }
        mVideoView.onRecvdSizeChanged(recvWidth, recvHeight);
    }

    @Override
    public void onCurStreamStatusChanged(int streamId) {
    }

    @Override
    public StreamInfoEntity getStreamInfo() {
        // Returns the shared mutable instance, not a copy.
        return mCurStreamInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        PUtils.iLog(getTagStr(), "onDetachedFromWindow");
        // Cleared before teardown so any refresh during detach is rejected by availableShow.
        mAttachedToWindow = false;
        super.onDetachedFromWindow();
        SubscribeManager.INSTANCE.clearAndUnSubscribeProvider(mSubscriberProvider);
        StreamStatusManager.getInstance().removeCallback(this);
        localPreviewProvider.cleanCacheVid();
    }

    @Override
    protected void onAttachedToWindow() {
        PUtils.iLog(getTagStr(), "onAttachedToWindow");
        mAttachedToWindow = true;
        super.onAttachedToWindow();
        // The callback is registered before refreshViews so size updates for a newly subscribed
        // stream reach this view.
        StreamStatusManager.getInstance().addCallback(this);
        refreshViews();
    }

    public VideoViewInfoWrapper getVideoViewInfoWrapper() {
        return mInfoWrapper;
    }

    /**
     * Undoes the two registrations made in init and drops the frame listener; detaching alone
     * leaves those registrations in place.
     */
    public void release() {
        SubscribeManager.INSTANCE.removeSubscriber(mSubscriberProvider);
        SettingsManager.getInstance().removeSettingsListener(mSettingsListener);
        mFrameSizeChangedEvent = null;
    }

    public void clearSinkRender() {
        // Stops only the video view; subscriptions and registrations are untouched.
        mVideoView.stop();
    }

    protected void iLog(String msg, Object content) {
        PUtils.iLog(getTagStr(), msg, content);
    }

    protected void iLog(String msg) {
        PUtils.iLog(getTagStr(), msg);
    }

    protected void wLog(String msg, Object content) {
        PUtils.wLog(getTagStr(), msg, content);
    }

    public void setQualityMode(int mode) {
        // Forwarded to the layout provider, separately from the share quality set on each commit
        // entry.
        mProvider.setQualityMode(mode);
    }

    /**
     * 根据接收帧尺寸更新最大渲染帧率
     */
    private void updateFps() {
        // FpsPolicy maps the last received frame size to a render fps, and the view is updated
        // only when that value changes.
        int videoRenderFps = FpsPolicy.getMeetingVideoRenderFps(recvFrameWidth, recvFrameHeight);
        if (fps != videoRenderFps) {
            fps = videoRenderFps;
            mVideoView.setMaxFps(videoRenderFps);
        }
    }

    /**
     * Single listener set through setFrameSizeChangedEvent and cleared by release.
     */
    public interface FrameSizeChangedEvent {
        void onFrameSizeChanged(int width, int height);
    }

    public void setFrameSizeChangedEvent(FrameSizeChangedEvent event) {
        mFrameSizeChangedEvent = event;
    }

    public void setVideoViewGravity(int gravity) {
        ViewGroup.LayoutParams params = mVideoView.getVideoView().getLayoutParams();
        // Applies only when the child carries FrameLayout params, as added in init; otherwise
        // nothing changes.
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).gravity = gravity;
            mVideoView.getVideoView().setLayoutParams(params);
        }
    }

    /////////////////////////////  settings listen start  ////////////////////////////////
    private ISettingsListener mSettingsListener = new SettingsLsnAdapter() {


        @Override
        public void onIntSettingChange(String key, int data) {
            if ("KEY_DEFAULT_RENDER_FPS".equals(key)) {
                updateFps();
            }
        }
    };

    /**
     * Tag used by all log helpers here; being protected, a subclass can return its own.
     */
    protected String getTagStr() {
        String tagStr = TAG;
        return tagStr;
    }
    /////////////////////////////  settings listen end  ////////////////////////////////
}
