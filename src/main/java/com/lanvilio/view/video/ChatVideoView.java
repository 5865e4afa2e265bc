/*
 * Renders a short-video message card for chat or favorites: a key-frame image, at most one overlay
 * (compressing, progress, play, fail or expired) and a bottom bar with the duration. Callers
 * configure the view through its setters and then call show. show caches the entities in the
 * shared ChatVideoManager, sizes the views from the permission and size settings, binds clicks and
 * picks what to display. Key-frame downloads and video progress polling go through a main-looper
 * Handler; each message carries a file sequence that is compared with the bound one, so work for a
 * previously bound item is dropped. While attached, the view listens to ChatVideoManager and
 * redraws when its files change; detaching removes the listener, pending messages and the spinner.
 */
package com.lanvilio.view.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.RoundProgressBar;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.im.core.R;
import com.lanvilio.utils.FileTool;
import com.lanvilio.utils.ImageUtils;
import com.lanvilio.utils.permission.ChatPermissionManager;
import com.lanvilio.view.image.bean.ChatImgDownloadBean;
import com.lanvilio.view.image.bean.ChatImgRetryBean;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.conversation.utils.TimeUtils;
import com.lanvilio.ylservice.favorite.FavoriteService;
import com.lanvilio.ylservice.permission.PermissionItemBean;

/**
 * 短视频--共用view
 */
public class ChatVideoView extends RelativeLayout {

    /**
     * Fetched on every show and null until the first one; onAttachedToWindow relies on that null
     * to skip views that were never bound.
     */
    private ChatVideoManager mChatVideoManager;
    private ImageView mKeyFrame;
    private MaterialCardView mContent;

    /**
     * Overlays stacked over the key frame; initVideo() hides all of them and showVideo then turns
     * on at most one.
     */
    private View mCompressView;
    private YLIconFontView mCompressLoading;

    private View mProgressView;
    private RoundProgressBar mProgressBar;

    private View mSuccessView;
    private YLIconFontView mSuccessIcon;

    private View mFailView;

    private View mExpiredView;
    private YLIconFontView mExpiredIcon;
    private TextView mExpiredText;

    /**
     * Bottom bar with the duration, or with the video icon and the duration moved into the size
     * field; see initBottom.
     */
    private View mBottomView;
    private YLIconFontView mVideoIcon;
    private TextView mSize;
    private TextView mDuration;
    private View mCheckableView;
    private View mUnCheckableView;
    private YLIconFontView mUnCheckableIcon;
    private View mUnDownloadableView;

    private View.OnClickListener mKeyFrameClickListener;
    private View.OnClickListener mCloseProgressClickListener;
    private View.OnLongClickListener mLongClickListener;
    private ObjectAnimator objectAnimation;

    private View mExpiredCircleItem;

    /**
     * Set by setMsgType and defaulting to 3. Type 3 shows the play overlay and is the only type
     * that binds tap listeners, 2 shows the fail view, 1 shows compressing or progress, and types
     * 1 and 4 never queue key-frame downloads.
     */
    private int msgStatusType;
    /**
     * Recomputed on every show from the status type and the entity's compressed flag.
     */
    private Boolean mIsProcessing;
    private int mHeight;
    private int mWidth;
    /**
     * Sequence of the key-frame file, or 0 when the entity has no key frame; 0 blocks both queued
     * downloads and retries.
     */
    private long mImageFileSeq;
    private int mImgTransferStatus;
    private boolean mImageExist;
    /**
     * Key frame whose download message was queued last, used to ignore a repeat request while that
     * message is still pending.
     */
    private long mNowPreDownloadImgFileSeq;
    /**
     * Sequence of the bound video file; progress results for any other sequence are discarded.
     */
    private long mVideoFileSeq;
    private int mVideoTransferStatus;
    private boolean mVideoExist;
    private int mSpecification;
    private boolean mIsFavorite = false;
    private boolean mIsChat = false;
    private VideoInfoEntity mVideoInfoEntity;
    private FileEntity mVideoFileEntity;
    private ImageEntity mImageEntity;
    /**
     * Switches initParams to compact overlay sizes, and together with mShowVideoIcon hides the
     * play overlay.
     */
    private boolean isSmall;
    private boolean mShowBottom = true;
    /**
     * Minimum gap in ms between the last recorded key-frame download and a retry.
     */
    private final static long RETRY_INTERVAL_TIME = 1500;
    /**
     * Delay before a queued key-frame download runs, during which a request for another key frame
     * replaces it.
     */
    private static final long DELAY_DOWNLOAD_IMG_TIME = 500;
    /**
     * Gap between progress polls after the first, which runs at once.
     */
    private static final long DELAY_UPDATE_PROGRESS_TIME = 100;
    /**
     * When set and the bottom bar is shown, the video icon is shown and the formatted duration
     * moves into the size field.
     */
    private boolean mShowVideoIcon;
    //不具备查阅权限的view大小
    private int mUnableCheckSize;
    //边框宽度
    private int mStrokeWidth;
    //边框颜色
    private int mStrokeColor;
    //圆角
    private int mRoundCorner;
    private ImageView.ScaleType mScaleType;
    /**
     * Read by show and by initParams without a null check, so setPermission must be called before
     * show.
     */
    private PermissionItemBean permission;
    /**
     * When true, tapping the no-permission view shows a toast instead of running the key-frame
     * click listener.
     */
    private boolean needSafeClick = true;

    private final static String TAG = "ChatVideoView";
    /**
     * Width and height in dp of the key frame and card until setShowSize replaces them.
     */
    private static final float DEFAULT_SIZE = 84;


    private static final float SMALL_EXPIRED_ICON = 16;
    private static final float SMALL_EXPIRED_TEXT_SIZE = 12;
    private static final float SMALL_SAFE_ICON_SIZE = 24;
    private static final float DEFAULT_SAFE_ICON_SIZE = 32;
    private static final float SMALL_SUCCESS_VIEW_SIZE = 32;
    private static final float SMALL_EXPIRED_CIRCLE_ITEM_SIZE= 24;
    private static final float SMALL_BOTTOM_HORIZONTAL_PADDING= 4f;

    private static final int DOWNLOAD_IMAGE = 3003;
    private static final int UPDATE_VIDEO_PROGRESS = 3004;


    /**
     * Runs on the main thread, so handlers may touch views. Both message kinds compare their
     * sequence with the bound one and stop on a mismatch, so a rebound view never acts on an older
     * item's work.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mContent is set during inflation; a null obj would break the casts below.
            if (mContent == null || msg.obj == null) {
                return;
            }
            if (msg.what == DOWNLOAD_IMAGE) {
                ChatImgDownloadBean imageBean = (ChatImgDownloadBean) msg.obj;
                long fileSeq = imageBean.getFileSeq();
                if (fileSeq != mImageFileSeq) {
                    return;
                }
                downloadImg(imageBean);
            }
            if (msg.what == UPDATE_VIDEO_PROGRESS) {
                // The obj is the boxed long placed there by sendProgressMsgHandler.
                long fileSeq = (long) msg.obj;
                if (fileSeq != mVideoFileSeq) {
                    return;
                }
                // Favorites and chat read progress from different services; either way
                // onProcessChanged re-checks the sequence and schedules the next poll.
                if (mIsFavorite) {
                    FavoriteService.getInstance().getFileTransferProgress(fileSeq, new CallBack<ProgressEntity, String>() {
                        @Override
                        public void onSuccess(ProgressEntity data) {
                            onProcessChanged(data, fileSeq);
                        }
                    });
                } else {
                    ChatMessageService.getInstance().getFileTransferProgress(fileSeq, new CallBack<ProgressEntity, String>() {
                        @Override
                        public void onSuccess(ProgressEntity data) {
                            onProcessChanged(data, fileSeq);
                        }
                    });
                }

            }
        }
    };

    /**
     * Redraws without rebinding clicks when the manager reports a change to this view's video or
     * key-frame file, so overlays follow transfer status in place.
     */
    private ChatVideoManager.OnFileTransferStatusChangeListener mFileStatusListener = new ChatVideoManager.OnFileTransferStatusChangeListener() {
        @Override
        public void onFileTransferStatusChange(FileEntity fileEntity) {
            if (fileEntity == null) {
                return;
            }
            if (fileEntity.getFileSeq() == mVideoFileSeq || fileEntity.getFileSeq() == mImageFileSeq) {
                show(mVideoInfoEntity, false);
            }
        }

        @Override
        public void onVideoStatusChange(boolean update) {

        }

        @Override
        public void onFilePreviewConfigChange() {
            // Only views flagged through setIsFavorite or setIsChat redraw on a preview
            // configuration change.
            if (mIsFavorite || mIsChat) {
                show(mVideoInfoEntity, false);
            }
        }
    };

    public ChatVideoView(Context context) {
        this(context, null);
    }

    public ChatVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, so inflation and style reading always happen.
     */
    public ChatVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideo(context, attrs);
    }

    /**
     * Inflates the layout and reads styled attributes. Without attrs the radius, stroke width and
     * stroke color all stay 0, and a color of 0 is transparent.
     */
    private void initVideo(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.chat_video_view, this);
        mContent = findViewById(R.id.video_content);
        mKeyFrame = findViewById(R.id.iv_key_frame);

        mCompressView = findViewById(R.id.ll_process);
        mCompressLoading = findViewById(R.id.ic_loading);

        mProgressView = findViewById(R.id.rl_progress);
        mProgressBar = findViewById(R.id.rpb_progress_value);

        mSuccessView = findViewById(R.id.rl_play);
        mSuccessIcon = findViewById(R.id.icon_play);

        mFailView = findViewById(R.id.ll_fail);

        mExpiredView = findViewById(R.id.ll_expired);
        mExpiredCircleItem = findViewById(R.id.expired_circle);
        mExpiredIcon = findViewById(R.id.ic_expired);
        mExpiredText = findViewById(R.id.tv_expired);

        mBottomView = findViewById(R.id.rl_bottom);
        mVideoIcon = findViewById(R.id.ic_video);
        mSize = findViewById(R.id.tv_size);
        mDuration = findViewById(R.id.tv_duration);
        mCheckableView = findViewById(R.id.checkable);
        mUnCheckableView = findViewById(R.id.uncheckable);
        mUnCheckableIcon = findViewById(R.id.ic_icon_safe);
        mUnDownloadableView = findViewById(R.id.undownloadable);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChatVideoView);
            try {
                mRoundCorner = typedArray.getDimensionPixelSize(R.styleable.ChatVideoView_iv_video_round_corner, 0);
                mStrokeColor = typedArray.getColor(R.styleable.ChatVideoView_iv_video_stroke_color, getResources().getColor(R.color.com_gray_14_20));
                mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ChatVideoView_iv_video_stroke_width, 0);
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                typedArray.recycle();
            }
        }
        // Defaults until setters change them: type 3, not processing, an 84 dp square and
        // fit-center scaling.
        msgStatusType = 3;
        mIsProcessing = false;
        mWidth = DensityUtils.dp2px(context, DEFAULT_SIZE);
        mHeight = DensityUtils.dp2px(context, DEFAULT_SIZE);
        mScaleType = ImageView.ScaleType.FIT_CENTER;
        // Applying the style here gives XML-declared views their card look before any show.
        setRoundCorner(mRoundCorner);
        setStrokeWidth(mStrokeWidth);
        setStrokeColor(mStrokeColor);
    }

    /**
     * Resets every overlay to GONE and rebuilds the bottom bar, so showVideo starts from a clean
     * state on each redraw.
     */
    private void initVideo() {
        mCompressView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mSuccessView.setVisibility(GONE);
        mFailView.setVisibility(GONE);
        mExpiredView.setVisibility(GONE);
        initBottom();
        initLoading();
    }

    /**
     * The rotation animator is built once per view and reused; later shows only start or cancel
     * it.
     */
    private void initLoading() {
        if (objectAnimation == null) {
            // One full turn per second at constant speed, repeating until cancelLoading.
            objectAnimation = ObjectAnimator.ofFloat(mCompressLoading, "rotation", 0f, 360f);
            objectAnimation.setDuration(1000);
            objectAnimation.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimation.setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * Reads mVideoInfoEntity, so it runs only after show has stored it. The entity duration is
     * multiplied by 1000 before formatting, e.g. 75 becomes 75000 ms.
     */
    private void initBottom() {
        mBottomView.setVisibility(VISIBLE);
        mSize.setVisibility(GONE);
        long durationMis = mVideoInfoEntity.getDuration() * 1000;
        mDuration.setText(TimeUtils.getLongMilsToMinutSeconds(durationMis, false));
        // A hidden bottom bar skips the icon branch entirely; without the icon the duration field
        // keeps the text set above.
        if (!mShowBottom) {
            mBottomView.setVisibility(GONE);
        } else if (mShowVideoIcon) {
            //显示视频图标，隐藏长度
            mVideoIcon.setVisibility(VISIBLE);
            mDuration.setVisibility(GONE);
            mSize.setVisibility(VISIBLE);
            mSize.setText(TimeUtils.getLongMilsToMinutSeconds(durationMis, false));
        }
    }

    /**
     * The entity must be non-null here because it is logged before the private overload checks it.
     */
    public void show(VideoInfoEntity videoInfoEntity) {
        YLog.i(TAG, "show videoInfo:" + videoInfoEntity.toString());
        show(videoInfoEntity, true);
    }

    /**
     * Central redraw used by the public show, the file listener and onAttachedToWindow; only the
     * public path binds clicks. It returns without changing the display when the entity or its
     * valid file entity is null.
     */
    private void show(VideoInfoEntity videoInfoEntity, boolean bindClick) {
        if (videoInfoEntity == null) {
            YLog.i(TAG, "videoInfoEntity == null ");
            return;
        }
        mChatVideoManager = ChatVideoManager.getInstance();
        mVideoInfoEntity = videoInfoEntity;
        // Registering the video and key frame lets downloadImg and retryImgDownLoad look up file
        // entities by sequence later.
        mChatVideoManager.putVideo(videoInfoEntity);
        mVideoFileEntity = mVideoInfoEntity.getValidFileEntity();
        if (mVideoFileEntity == null) {
            YLog.i(TAG, "mVideoFileEntity == null ");
            return;
        }
        mVideoExist = videoInfoEntity.isExist();
        mVideoTransferStatus = mVideoFileEntity.getTransferStatus();
        mVideoFileSeq = mVideoFileEntity.getFileSeq();

        mImageEntity = videoInfoEntity.getKeyFrame();
        // If the key frame or its file entity is missing, the image fields are reset so nothing
        // from the previous bind is kept.
        if (mImageEntity != null && mImageEntity.getFileEntity() != null) {
            // With no key frame or no file entity, the else branch zeroes the image fields so
            // nothing from the previously bound item remains.
            mChatVideoManager.putImage(mImageEntity);
            mImageExist = mImageEntity.isExist();
            mSpecification = mImageEntity.getSpecification();
            mImageFileSeq = mImageEntity.getFileEntity().getFileSeq();
            mImgTransferStatus = mImageEntity.getFileEntity().getTransferStatus();
        } else {
            mImageExist = false;
            mSpecification = 0;
            mImageFileSeq = 0;
            mImgTransferStatus = 0;
        }

        //状态为1且尚未压缩时视为正在压缩
        mIsProcessing = !mVideoInfoEntity.isCompressed() && msgStatusType == 1;
        YLog.i(TAG,
            "msgStatusType=" + msgStatusType + "mVideoExist = " + mVideoExist + "，mVideoTransferStatus = " + mVideoTransferStatus + "，mVideoFileSeq=" + mVideoFileSeq +
                "mSpecification = " + mSpecification + "，mIsProcessing = " + mIsProcessing + "，mWidth = " + mWidth + "，mHeight = " + mHeight + "mImageTransferStatus:" +
                mImgTransferStatus + ",mImgFileSeq:" + mImageFileSeq + "imageExist:" + mImageExist +
                "，mImgWidth = " + (mImageEntity != null ? mImageEntity.getWidth() : 0) + "，mImgHeight = " + (mImageEntity != null ? mImageEntity.getHeight() : 0));
        // Runs before the permission branch because it sizes the card for either the full or the
        // no-permission layout.
        initParams();
        bindClick(bindClick);
        // Refreshes the retry tag for this key frame before showKeyFrame may queue a download that
        // stamps its time.
        setImageTag();
        // Only the full-permission branch loads the key frame and runs showVideo; the other two
        // just switch the placeholder views.
        if (!ChatPermissionManager.isAllowMediaCheck(permission)) {
            //没有下载和查阅权限
            mCheckableView.setVisibility(GONE);
            mUnDownloadableView.setVisibility(GONE);
            mUnCheckableView.setVisibility(VISIBLE);
        } else if (permission != null && !permission.isAllowDownload()) {
            //有查阅无下载权限
            mCheckableView.setVisibility(GONE);
            mUnDownloadableView.setVisibility(VISIBLE);
            mUnCheckableView.setVisibility(GONE);
        } else {
            //有查阅和下载权限
            mCheckableView.setVisibility(VISIBLE);
            mUnDownloadableView.setVisibility(GONE);
            mUnCheckableView.setVisibility(GONE);
            showKeyFrame();
            showVideo();
        }
    }

    /**
     * With download and check both allowed, the key frame and card take mWidth by mHeight;
     * otherwise the card and no-permission view shrink to the square mUnableCheckSize, which is 0
     * until setUnableCheckSize is called.
     */
    private void initParams() {
        if (permission.isAllowDownload() && permission.isAllowCheck()) {
            // Compact mode: a 32 dp play circle, a 24 dp expired circle, 16 sp and 12 sp expired
            // icon and text, and 4 dp side padding on the bottom bar.
            if (isSmall) {
                int width = DensityUtils.dp2px(SMALL_SUCCESS_VIEW_SIZE);
                RelativeLayout.LayoutParams mSuccessParams = (RelativeLayout.LayoutParams) mSuccessView.getLayoutParams();
                mSuccessParams.width = width;
                mSuccessParams.height = width;
                mSuccessView.setLayoutParams(mSuccessParams);
                mSuccessView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray_13_40_circle_strole_1));

                int expiredWidth = DensityUtils.dp2px(SMALL_EXPIRED_CIRCLE_ITEM_SIZE);
                LinearLayout.LayoutParams mExpiredParams = (LinearLayout.LayoutParams) mExpiredCircleItem.getLayoutParams();
                mExpiredParams.width = expiredWidth;
                mExpiredParams.height = expiredWidth;
                mExpiredCircleItem.setLayoutParams(mExpiredParams);
                mExpiredCircleItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray_13_40_circle_strole_1));

                mExpiredIcon.setTextSize(SMALL_EXPIRED_ICON);
                mExpiredText.setTextSize(SMALL_EXPIRED_TEXT_SIZE);

                int h_padding = DensityUtils.dp2px(SMALL_BOTTOM_HORIZONTAL_PADDING);
                mBottomView.setPadding(h_padding,0,h_padding,0);
            }
            RelativeLayout.LayoutParams params_frame = (RelativeLayout.LayoutParams) mKeyFrame.getLayoutParams();
            params_frame.width = mWidth;
            params_frame.height = mHeight;
            mKeyFrame.setLayoutParams(params_frame);

            RelativeLayout.LayoutParams params_card = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
            params_card.width = mWidth;
            params_card.height = mHeight;
            mContent.setLayoutParams(params_card);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUnCheckableView.getLayoutParams();
            params.width = mUnableCheckSize;
            params.height = mUnableCheckSize;
            mUnCheckableView.setLayoutParams(params);

            // The shield icon is 24 sp in compact mode and 32 sp otherwise.
            if (isSmall) {
                mUnCheckableIcon.setTextSize(SMALL_SAFE_ICON_SIZE);
            } else {
                mUnCheckableIcon.setTextSize(DEFAULT_SAFE_ICON_SIZE);
            }
            RelativeLayout.LayoutParams params_card = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
            params_card.width = mUnableCheckSize;
            params_card.height = mUnableCheckSize;
            mContent.setLayoutParams(params_card);
        }
    }

    /**
     * Skipped on listener and attach redraws, so listeners set after the first show only take
     * effect on the next public show.
     */
    private void bindClick(boolean bindClick) {
        if (!bindClick) {
            return;
        }

        // Tap listeners are attached only for type 3; for other types the views keep whatever tap
        // listeners they already had.
        if (msgStatusType == 3) {
            if (mKeyFrameClickListener != null) {
                mKeyFrame.setOnClickListener(mKeyFrameClickListener);
                mSuccessView.setOnClickListener(mKeyFrameClickListener);
                if (needSafeClick) {
                    mUnCheckableView.setOnClickListener(v -> {
                        ToastUtil.toast(getContext(), R.string.tip_not_permission_view);
                    });
                } else {
                    mUnCheckableView.setOnClickListener(mKeyFrameClickListener);
                }
                mUnDownloadableView.setOnClickListener(mKeyFrameClickListener);
            }
        }
        if (mCloseProgressClickListener != null) {
            mProgressView.setOnClickListener(mCloseProgressClickListener);
        }

        // The same long-press listener goes on every overlay and on the view itself, so a long
        // press works whichever state is on top.
        if (mLongClickListener != null) {
            mContent.setOnLongClickListener(mLongClickListener);
            mKeyFrame.setOnLongClickListener(mLongClickListener);
            mCompressView.setOnLongClickListener(mLongClickListener);
            mProgressView.setOnLongClickListener(mLongClickListener);
            mSuccessView.setOnLongClickListener(mLongClickListener);
            mFailView.setOnLongClickListener(mLongClickListener);
            mExpiredView.setOnLongClickListener(mLongClickListener);
            mUnCheckableView.setOnLongClickListener(mLongClickListener);
            mUnDownloadableView.setOnLongClickListener(mLongClickListener);
            setOnLongClickListener(mLongClickListener);
        }
    }

    /**
     * An existing key frame is loaded at the display size. Otherwise transfer statuses 3 and 4
     * queue a retry download, 0 and 5 queue a fresh one, and any other status queues nothing.
     */
    private void showKeyFrame() {
        if (mImageEntity != null) {
            mKeyFrame.setScaleType(mScaleType);
            if (mImageEntity.isExist()) {
                ImageUtils.loadImage(mKeyFrame, mImageEntity, mImageEntity.getFileKey(), 0, mWidth, mHeight, false);
            } else {
                switch (mImgTransferStatus) {
                    case 3:
                    case 4:
                        // Specification comes from the entity here, while checkDownLoadFail uses
                        // mSpecification; show copies both from the same entity.
                        sendDownloadImageHandler(mImageFileSeq, mImageEntity.getSpecification(),true);
                        break;
                    case 0:
                    case 5:
                        sendDownloadImageHandler(mImageFileSeq, mImageEntity.getSpecification(),false);
                        break;
                    default:
                        break;

                }
            }
        }
    }

    /**
     * When FileTool reports the video file missing, only the expired overlay shows and the bottom
     * bar hides, whatever the status type.
     */
    private void showVideo() {
        initVideo();
        if (!FileTool.isExist(mVideoFileEntity)) {
            mExpiredView.setVisibility(VISIBLE);
            mBottomView.setVisibility(GONE);
            return;
        }
        switch (msgStatusType) {
            case 3:
                //小尺寸只显示封面
                if (!isSmall || !mShowVideoIcon) {
                    mSuccessView.setVisibility(VISIBLE);
                }
                break;
            case 2:
                mFailView.setVisibility(VISIBLE);
                break;
            case 1:
                // objectAnimation is non-null here because initVideo() built it just above.
                if (mIsProcessing) {
                    mCompressView.setVisibility(VISIBLE);
                    mBottomView.setVisibility(GONE);
                    // Resetting the rotation makes each spin start from 0 degrees.
                    mCompressLoading.setRotation(0);
                    if (!objectAnimation.isRunning()) {
                        objectAnimation.start();
                    }
                } else {
                    // Stops a spinner left running by an earlier show of this view once processing
                    // is over.
                    cancelLoading();
                    switch (mVideoTransferStatus) {
                        // Statuses 0 and 1 show an empty ring, status 2 shows the ring and polls
                        // at once, and any other status shows no progress overlay.
                        case 0:
                        case 1:
                            mProgressView.setVisibility(VISIBLE);
                            mProgressBar.setProgress(0);
                            break;
                        case 2:
                            mProgressView.setVisibility(VISIBLE);
                            sendProgressMsgHandler(mVideoFileSeq, false);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scales the ring to the byte total; e.g. 3,000,000 of 12,000,000 bytes fills a quarter of it.
     */
    private void onVideoProgress(long progress, long total) {
        mProgressBar.setMax(total);
        mProgressBar.setProgress(progress);
    }

    /**
     * Removing any queued poll first keeps at most one pending, so repeated calls do not stack.
     * Polls are scheduled only while the status cached by show is 2, and the chain ends when
     * onProcessChanged sees the transfer complete, on detach, or when a new show changes the
     * status.
     */
    private void sendProgressMsgHandler(long fileSeq, boolean needDelay) {
        mHandler.removeMessages(UPDATE_VIDEO_PROGRESS);
        if (mVideoTransferStatus != 2) {
            YLog.i(TAG, "sendProgressMsgHandler mTransferStatus not Transferring：" + mVideoTransferStatus);
            return;
        }
        Message msg = Message.obtain();
        msg.what = UPDATE_VIDEO_PROGRESS;
        msg.obj = fileSeq;
        // The first poll runs immediately; later ones wait 100 ms.
        mHandler.sendMessageDelayed(msg, needDelay ? DELAY_UPDATE_PROGRESS_TIME : 0);
    }

    /**
     * Queues a delayed key-frame download unless there is no key frame or the status type is 1 or
     * 4. A pending request for the same sequence is kept with its original delay and retry flag; a
     * pending one for another key frame is dropped.
     */
    private void sendDownloadImageHandler(long fileSeq, int spec, boolean isRetry) {
        if (fileSeq == 0 || msgStatusType == 1 || msgStatusType == 4) {
            return;
        }
        if (mHandler.hasMessages(DOWNLOAD_IMAGE)) {
            if (fileSeq == mNowPreDownloadImgFileSeq) {
                YLog.i(TAG, "return download fileSeq== " + fileSeq);
                return;
            }
            mHandler.removeMessages(DOWNLOAD_IMAGE);
        }
        YLog.i(TAG, "prepare download fileKey == " + fileSeq);
        ChatImgDownloadBean imageBean = new ChatImgDownloadBean();
        // Every caller passes mImageFileSeq, so the bean and the duplicate check hold the same
        // value.
        imageBean.setFileSeq(mImageFileSeq);
        imageBean.setSpecification(spec);
        imageBean.setRetry(isRetry);
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_IMAGE;
        msg.obj = imageBean;
        // Recorded so a repeat call within the 500 ms delay leaves the pending message alone.
        mNowPreDownloadImgFileSeq = fileSeq;
        mHandler.sendMessageDelayed(msg, DELAY_DOWNLOAD_IMG_TIME);
    }

    /**
     * Routes downloads and progress to FavoriteService instead of ChatMessageService and enables
     * redraws on preview configuration changes.
     */
    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    public void setIsChat(boolean isChat) {
        mIsChat = isChat;
    }

    public void setKeyFrameClickListener(View.OnClickListener llKeyFrameClickListener) {
        mKeyFrameClickListener = llKeyFrameClickListener;
    }

    public void setCloseProgressClickListener(View.OnClickListener llProgressClickListener) {
        mCloseProgressClickListener = llProgressClickListener;
    }

    public void setLongClick(View.OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    /**
     * Must be set before show; it drives mIsProcessing, click binding, overlay choice and download
     * gating.
     */
    public void setMsgType(int type) {
        msgStatusType = type;
    }

    /**
     * Pixel size for the key frame, the card and image loading; it applies on the next show.
     */
    public void setShowSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setIsSmall(boolean small) {
        isSmall = small;
    }

    public void setShowBottom(boolean showBottom) {
        mShowBottom = showBottom;
    }

    public void setShowVideoIcon(boolean showVideoIcon) {
        mShowVideoIcon = showVideoIcon;
    }

    public void setUnableCheckSize(int unableCheckSize) {
        mUnableCheckSize = unableCheckSize;
    }

    public void setStrokeWidth(int strokeWidth) {
        mContent.setContentPadding(0, 0, 0, 0);
        mContent.setStrokeWidth(strokeWidth);
    }

    public void setStrokeColor(int color) {
        mContent.setStrokeColor(color);
    }

    /**
     * The radius is applied in pixels, as read from the dimension attribute.
     */
    public void setRoundCorner(int roundCorner) {
        mContent.setRadius(roundCorner);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public void setPermission(PermissionItemBean permission) {
        this.permission = permission;
    }

    public void setIsNeedSafeClick(Boolean isNeedSafeClick) {
        this.needSafeClick = isNeedSafeClick;
    }

    public ImageView getImageView() {
        return mKeyFrame;
    }

    /**
     * Turns off taps and long presses but keeps the listeners, so enableClick restores them. On
     * Android, a later setOnClickListener from bindClick also makes that view clickable again.
     */
    public void disableClick() {
        mContent.setClickable(false);
        mKeyFrame.setClickable(false);
        mCompressView.setClickable(false);
        mProgressView.setClickable(false);
        mSuccessView.setClickable(false);
        mFailView.setClickable(false);
        mExpiredView.setClickable(false);
        mUnCheckableView.setClickable(false);
        mUnDownloadableView.setClickable(false);

        this.setLongClickable(false);
        mContent.setLongClickable(false);
        mKeyFrame.setLongClickable(false);
        mCompressView.setLongClickable(false);
        mProgressView.setLongClickable(false);
        mSuccessView.setLongClickable(false);
        mFailView.setLongClickable(false);
        mExpiredView.setLongClickable(false);
        mUnCheckableView.setLongClickable(false);
        mUnDownloadableView.setLongClickable(false);

    }

    /**
     * Makes every child clickable again, including views that have no listener attached.
     */
    public void enableClick() {
        mContent.setClickable(true);
        mKeyFrame.setClickable(true);
        mCompressView.setClickable(true);
        mProgressView.setClickable(true);
        mSuccessView.setClickable(true);
        mFailView.setClickable(true);
        mExpiredView.setClickable(true);
        mUnCheckableView.setClickable(true);
        mUnDownloadableView.setClickable(true);

        this.setLongClickable(true);
        mContent.setLongClickable(true);
        mKeyFrame.setLongClickable(true);
        mCompressView.setLongClickable(true);
        mProgressView.setLongClickable(true);
        mSuccessView.setLongClickable(true);
        mFailView.setLongClickable(true);
        mExpiredView.setLongClickable(true);
        mUnCheckableView.setLongClickable(true);
        mUnDownloadableView.setLongClickable(true);
    }

    /**
     * Runs from the handler after the delay. It uses the file entity registered by show and
     * returns when that entity is unknown.
     */
    public void downloadImg(ChatImgDownloadBean imgDownloadBean) {
        if (imgDownloadBean == null) {
            YLog.i(TAG, "downloadImg imageBean is null");
            return;
        }
        long fileSeq = imgDownloadBean.getFileSeq();
        boolean isRetry = imgDownloadBean.isRetry();
        int spec = imgDownloadBean.getSpecification();
        FileEntity fileEntity = mChatVideoManager.getData(fileSeq);
        // && binds tighter than ||, so this also returns when the entity has a non-empty local
        // path whose file exists.
        if (fileEntity == null || !TextUtils.isEmpty(fileEntity.getLocalPath()) && FileUtils.fileIsExists(fileEntity.getLocalPath())) {
            return;
        }
        //重试时只在状态为3或4时继续下载
        int status = fileEntity.getTransferStatus();
        // A non-retry request always downloads; the time is stamped first so checkDownLoadFail can
        // space out later retries.
        if (!isRetry || status == 3 || status == 4) {
            long sessionId = fileEntity.getSessionId();
            long msgId = fileEntity.getMsgId();
            String fileKey = fileEntity.getFileId();
            YLog.i(TAG, "downloadImg sessionId:" + sessionId + "，fileSeq:" + fileSeq + "，msgId:" + msgId + "，fileId:" + fileKey + "，specification:" + spec);
            setLastDownLoadTime();
            if (mIsFavorite) {
                // No callback is passed, so this method does not observe the outcome; a later
                // redraw comes only through the manager listener.
                FavoriteService.getInstance().downloadImg(fileKey, spec, null);
            } else {
                ChatMessageService.getInstance().downloadImg(sessionId, msgId, fileKey, spec, null);
            }
        }

    }

    /**
     * Drops results for a video that is no longer bound. A non-positive total or negative count is
     * treated as not ready and polled again; otherwise the ring updates and polling continues
     * until received reaches total, e.g. 12,000,000 of 12,000,000 bytes stops it.
     */
    private void onProcessChanged(ProgressEntity progress, long fileSeq) {
        if (progress == null || fileSeq != mVideoFileSeq) {
            return;
        }
        long total = progress.getTotalBytes();
        long receive = progress.getTransferredBytes();
        if (total <= 0 || receive < 0) {
            sendProgressMsgHandler(fileSeq, true);
            return;
        }
        YLog.i(TAG, "progress:" + receive + "total:" + total);
        onVideoProgress(receive, total);
        if (receive < total) {
            sendProgressMsgHandler(fileSeq, true);
        }
    }


    /**
     * 在FailView的tag中记录当前关键帧的下载重试信息
     */
    private void setImageTag() {
        // The tag outlives rebinding, so it is replaced only when the key frame changes, and the
        // same key frame keeps its last download time.
        Object tag = mFailView.getTag();
        if (tag == null) {
            setNewImgTag();
        } else {
            // The cast relies on setNewImgTag being the only writer of the fail view's tag.
            ChatImgRetryBean fileBean = (ChatImgRetryBean) tag;
            long lastFileSeq = fileBean.getFileSeq();
            if (lastFileSeq != mImageFileSeq) {
                setNewImgTag();
            }
        }
    }

    /**
     * A new tag starts with no download time, so no retry happens until downloadImg stamps one.
     */
    private void setNewImgTag() {
        ChatImgRetryBean imgRetryBean = new ChatImgRetryBean();
        imgRetryBean.setFileSeq(mImageFileSeq);
        imgRetryBean.setLastDownloadTime(null);
        mFailView.setTag(imgRetryBean);
    }

    /**
     * Stamps the time only when the tag belongs to the bound key frame.
     */
    private void setLastDownLoadTime() {
        Object tag = mFailView.getTag();
        if (tag instanceof ChatImgRetryBean) {
            ChatImgRetryBean imgRetryBean = (ChatImgRetryBean) tag;
            long lastFileSeq = imgRetryBean.getFileSeq();
            if (lastFileSeq == mImageFileSeq) {
                imgRetryBean.setLastDownloadTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns null when there is no tag, the tag belongs to another key frame, or no download has
     * been stamped yet.
     */
    private Long getLastDownloadTime() {
        Object tag = mFailView.getTag();
        if (tag != null) {
            ChatImgRetryBean imgRetryBean = (ChatImgRetryBean) tag;
            long lastFileSeq = imgRetryBean.getFileSeq();
            if (lastFileSeq == mImageFileSeq) {
                return imgRetryBean.getLastDownloadTime();
            }
        }
        return null;
    }

    /**
     * Also called on attach. It asks for a download only while the key frame file is absent and
     * its registered entity has status 3 or 4.
     */
    public void retryImgDownLoad() {
        FileEntity entity = mChatVideoManager.getData(mImageFileSeq);
        if (null == entity) {
            return;
        }
        int transferStatus = entity.getTransferStatus();
        if (!mImageExist && (transferStatus == 3 || transferStatus == 4)) {
            checkDownLoadFail();
        }
    }

    private void checkDownLoadFail() {
        // Sequence 0 means there is no key frame to retry.
        if (mImageFileSeq == 0) {
            return;
        }
        //距上次下载超过重试间隔才重新下载
        Long downLoadTime = getLastDownloadTime();
        // With no attempt stamped for this key frame, no retry is made.
        if (downLoadTime == null) {
            return;
        }
        long started = System.currentTimeMillis();
        // E.g. a last attempt at 10,000 ms and now 11,600 ms gives 1,600 > 1,500, so a retry
        // request is queued.
        if (started - downLoadTime > RETRY_INTERVAL_TIME) {
            sendDownloadImageHandler(mImageFileSeq, mSpecification, true);
        }
    }

    /**
     * Tolerates a null animator, since detach can happen before any showVideo has built it.
     */
    private void cancelLoading() {
        if (objectAnimation != null) {
            objectAnimation.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that has been shown before re-registers; the redraw picks up changes made
        // while it was detached, without rebinding clicks, and may then retry a failed key frame.
        if (mChatVideoManager != null) {
            mChatVideoManager.addFileListener(mFileStatusListener);
            show(mVideoInfoEntity, false);
            retryImgDownLoad();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mChatVideoManager != null) {
            mChatVideoManager.removeFileListener(mFileStatusListener);
        }
        // Clearing both message kinds stops callbacks into a detached view; a later attach redraws
        // and restarts polling if the status calls for it.
        mHandler.removeMessages(DOWNLOAD_IMAGE);
        mHandler.removeMessages(UPDATE_VIDEO_PROGRESS);
        cancelLoading();
    }

}
