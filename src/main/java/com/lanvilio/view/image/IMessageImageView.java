/*
 * Shows one chat or favorites image inside a rounded card and switches among the image, a circular
 * progress overlay, a retry icon, a no-permission icon and a "view image" placeholder, based on
 * the bound ImageInfoEntity's transfer status, its local existence flag and the permission bean.
 * Downloads and progress polling run through a main-looper Handler: the send helpers post keyed
 * messages, and handleMessage drops any whose file key no longer matches the bound one before
 * calling ChatMessageService or FavoriteService. Progress callbacks re-post a poll every 100 ms
 * until the transferred bytes reach the total. ChatImageManager holds the entity and, while the
 * view is attached, its listeners call show(..., false) to refresh the state without rebinding
 * click listeners. Size, flag and listener setters take effect only on the next show call, since
 * show reads them there.
 */
package com.lanvilio.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.ImageLoadListener;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.RoundProgressBar;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.im.core.R;
import com.lanvilio.utils.ImageUtils;
import com.lanvilio.utils.permission.ChatPermissionManager;
import com.lanvilio.view.image.bean.ChatImgDownloadBean;
import com.lanvilio.view.image.bean.ChatImgProgressBean;
import com.lanvilio.view.image.bean.ChatImgRetryBean;
import com.lanvilio.view.image.bean.ImageTag;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.favorite.FavoriteService;
import com.lanvilio.ylservice.permission.PermissionItemBean;

/**
 * 普通消息列表的图片显示控件以及处理主动上传和下载逻辑的控件
 * <p>
 * 作用：应用于UI层的ImageView类，用于显示图片
 * <p>
 * 功能：负责监听图片数据变化通知，处理上传和下载的显示
 * 1.如果ic为正在上传，外部ic使用需加传入ic正在传状态，外部没有明确标记的话，不处理
 */
public class IMessageImageView extends RelativeLayout {

    /**
     * Log tag for every message this view writes through YLog.
     */
    protected static final String TAG = "ChatImageView";
    /**
     * Handler `what` values; one marks a progress poll and the other a pending download, so each
     * kind can be cancelled on its own.
     */
    protected static final int UPDATE_PROGRESS = 2000;
    protected static final int DOWNLOAD_IMAGE = 2001;
    /**
     * Milliseconds between progress polls; it applies only when a poll is posted with delay true,
     * and the first poll after show is immediate.
     */
    protected static final long DELAY_UPDATE_PROGRESS_TIME = 100;
    /**
     * Milliseconds a delayed download waits in the queue, so a quick rebind to another file key
     * can replace it before any request is made.
     */
    protected static final long DELAY_DOWNLOAD_IMG_TIME = 500;
    /**
     * Minimum milliseconds since the last retry stamp before checkDownLoadFail posts another retry
     * download.
     */
    protected static final long RETRY_INTERVAL_TIME = 1500;

    /**
     * Child views found by id in initView; any layout returned by getLayoutResId must contain all
     * of these ids.
     */
    protected ImageView mImage;
    protected FrameLayout mProgress;
    protected RoundProgressBar mProgressValue;
    protected YLIconFontView mFail;
    protected YLIconFontView mSafe;
    protected View mRlViewImg;
    protected TextView mTvViewImg;
    protected MaterialCardView mContent;

    protected ImageInfoEntity mImageInfoEntity; //用来保存包含所有信息的bean，用来成员变量用于本地数据对比

    /*分别保存解析imageInfoEntity后需要用到的成员变量*/
    protected ImageEntity mImageEntity;
    /**
     * Copied from mImageEntity on every show call; the handler and async callbacks compare their
     * own keys against mFileKey to discard stale work.
     */
    protected long mFileSeq;
    protected String mFileKey;
    protected int mSpecification;
    /**
     * Drives the branch in show: 0 and 5 post a fresh download, 1 shows empty progress, 2 polls
     * progress, 3 and 4 show the retry icon.
     */
    protected int mTransferStatus;
    protected int mImageType;
    protected boolean mIsExist;

    /**
     * Key of the download most recently posted; while a DOWNLOAD_IMAGE message is queued, a second
     * request for this key is skipped.
     */
    protected String mNowPrepareDownLoadFileKey;

    /**
     * Corner radius, stroke color and stroke width are read from XML in initView; without
     * attributes they stay 0.
     */
    protected int mRoundCorner;

    protected int mStrokeColor;

    protected int mStrokeWidth;

    /**
     * Default sizes in dp, converted to pixels in initView and reset; DEFAULT_SAFE_SIZE is used
     * directly as a text size for the icon font.
     */
    protected static final float DEFAULT_SIZE = 40;
    protected static final float DEFAULT_UNABLE_CHECK_SIZE = 112;
    protected static final float DEFAULT_SAFE_SIZE = 24;
    protected int mWidth;
    protected int mHeight;
    /**
     * Pixel size used for the no-permission icon or the view-image placeholder instead of mWidth
     * and mHeight.
     */
    protected int mUnableCheckW;
    protected int mUnableCheckH;
    protected float mSafeSize;
    /**
     * When true, tapping the no-permission icon only shows a toast; when false it previews, if an
     * image click listener is set.
     */
    protected boolean needSafeClick = true;
    /**
     * Passed to ImageUtils.loadImage; it changes only through showGif and is kept for later show
     * calls.
     */
    protected boolean supportGif = true;
    protected boolean showTvViewImg = true;
    protected ImageView.ScaleType mScaleType;
    /**
     * When true, a successful load rescales the image with a matrix so it covers the size stored
     * in the card's tag.
     */
    protected boolean mShowHead;
    /**
     * Makes an existing image show the upload progress style instead of hiding the overlay.
     */
    protected boolean mIsUploading;

    /**
     * For imageType 1 this gates both registering the entity with ChatImageManager and posting any
     * download.
     */
    protected boolean mIsSendSuccess;
    /**
     * A null bean allows downloading; viewing is decided by ChatPermissionManager.
     */
    protected PermissionItemBean permission;

    /**
     * Routes progress queries and downloads to FavoriteService and makes the URL listener ignore
     * changes.
     */
    protected boolean mIsFavorite;

    /**
     * Read only by onFilePreviewConfigChange, where chat or favorites mode makes a config change
     * refresh the view.
     */
    private boolean mIsChat;

    /**
     * Without this listener show leaves the image and placeholder unclickable, and every preview
     * path ends silently.
     */
    protected OnImageClickListener mOnImageClickListener;
    protected View.OnClickListener mProgressClickListener;
    protected View.OnClickListener mCustomFailClickListener;

    protected View.OnLongClickListener mLongClickListener;

    protected Context mContext;

    /**
     * Set on each show and cleared by reset; the attach callbacks and downloadImg do nothing while
     * it is null.
     */
    protected ChatImageManager mChatImageManager;

    /**
     * Bound to the main looper, so progress and download work starts on the UI thread; the detach
     * callbacks and show remove pending messages.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null context or payload ends handling, so messages must always carry a bean in
            // msg.obj.
            if (mContext == null || msg.obj == null) {
                return;
            }
            if (msg.what == UPDATE_PROGRESS) {
                ChatImgProgressBean bean = (ChatImgProgressBean) msg.obj;
                String fileKey = bean.getFileKey();
                // The view may have been rebound to another image since the poll was posted; a
                // different key drops the poll and ends that polling chain.
                if (!TextUtils.equals(fileKey, mFileKey)) {
                    return;
                }
                long fileSeq = bean.getFileSeq();
                int imageType = bean.getImageType();

                // Favorites look up progress by file sequence; every branch funnels into
                // onProcessChanged with the key, sequence and type from the message.
                if (mIsFavorite) {
                    FavoriteService.getInstance().getFileTransferProgress(fileSeq, new CallBack<ProgressEntity, String>() {
                        @Override
                        public void onSuccess(ProgressEntity progressEntity) {
                            onProcessChanged(progressEntity, fileKey, fileSeq, imageType);
                        }
                    });
                } else {
                    // Type 2 images are identified by key, not by sequence, so their progress is
                    // queried by fileKey.
                    if (imageType == 2) {
                        /*链接的图片*/
                        ChatMessageService.getInstance().getUrlFileTransferProgress(fileKey, new CallBack<ProgressEntity, String>() {
                            @Override
                            public void onSuccess(ProgressEntity progressEntity) {
                                onProcessChanged(progressEntity, fileKey, fileSeq, imageType);
                            }
                        });
                    } else {
                        ChatMessageService.getInstance().getFileTransferProgress(fileSeq, new CallBack<ProgressEntity, String>() {
                            @Override
                            public void onSuccess(ProgressEntity progressEntity) {
                                onProcessChanged(progressEntity, fileKey, fileSeq, imageType);
                            }
                        });
                    }
                }
            } else if (msg.what == DOWNLOAD_IMAGE) {
                ChatImgDownloadBean downloadBean = (ChatImgDownloadBean) msg.obj;
                // Same stale check as the progress branch; a download queued for an earlier
                // binding is dropped.
                if (!TextUtils.equals(downloadBean.getFileKey(), mFileKey)) {
                    return;
                }
                downloadImg(downloadBean);
            }
        }
    };

    /**
     * Used on the image, and on the progress overlay when the file exists; it forwards only once
     * the image is on disk.
     */
    protected final View.OnClickListener mOnPreviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!mIsExist) {
                return;
            }
            onPreviewClick();
        }
    };

    /**
     * Used on the view-image placeholder shown when download is not allowed, so it forwards
     * without checking existence.
     */
    protected final View.OnClickListener onPreviewOnlineListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPreviewClick();
        }
    };

    /**
     * Default retry action: it zeroes the progress ring, then previews if the file is present, or
     * posts an immediate retry download that downloadImg accepts only while the status is 3 or 4.
     */
    protected final View.OnClickListener mOnFailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mProgressValue.setProgress(0);
            if (mIsExist) {
                onPreviewClick();
            } else {
                sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, false, true);
            }

        }
    };

    /**
     * Image loader callbacks; both first check that the card's tag still holds the current file
     * key, because loads finish asynchronously.
     */
    protected final ImageLoadListener mLoadListener = new ImageLoadListener() {

        @Override
        public void onSuccess() {
            // Only the showHead mode rescales; all other modes keep the scale type set in show.
            if (!(mShowHead && mImage != null && isSameImage())) {
                return;
            }

            ImageTag imageTag = (ImageTag) mContent.getTag();
            if (imageTag == null) {
                return;
            }

            Drawable drawable = mImage.getDrawable();
            if (drawable == null) {
                return;
            }

            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                return;
            }

            int rootWidth = imageTag.getWidth();
            int rootHeight = imageTag.getHeight();
            // Picks the larger ratio so the drawable covers the tagged box: for a 200x100 box and
            // a 400x100 drawable, max(0.5, 1.0) = 1.0 keeps full height while the extra width is
            // clipped. ImageView applies the matrix only when its scale type is MATRIX.
            float scale = Math.max((float) rootWidth / (float) intrinsicWidth,
                    (float) rootHeight / (float) intrinsicHeight);

            final Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            mImage.setImageMatrix(matrix);
        }

        @Override
        public void onFail(int errorCode) {
            if (!isSameImage()) {
                return;
            }
            // Shows the retry icon; its click action was chosen in show.
            mFail.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Matches manager notifications by file sequence against the original or the thumbnail.
     */
    protected final ChatImageManager.OnDataChangeListener mDataChangeListener = new ChatImageManager.OnDataChangeListener() {
        @Override
        public void onDataChanged(FileEntity fileEntity) {
            long fileSeq = fileEntity.getFileSeq();
            // Sequence 0 is ignored because missing originals or thumbnails also map to 0 below
            // and would otherwise match every such notification.
            if (fileSeq == 0 || mImageInfoEntity == null) {
                return;
            }

            long originalFileSeq = (mImageInfoEntity.getOriginalImg() != null) ? mImageInfoEntity.getOriginalImg().getFileEntity().getFileSeq() : 0;
            long thumbnailFileSeq = (mImageInfoEntity.getThumbnailImg() != null) ? mImageInfoEntity.getThumbnailImg().getFileEntity().getFileSeq() : 0;

            if (fileSeq != originalFileSeq && fileSeq != thumbnailFileSeq) {
                return;
            }

            // Passing false refreshes the status, overlay and downloads but keeps the click
            // listeners bound earlier.
            show(mImageInfoEntity, false);
        }

        @Override
        public void onFilePreviewConfigChange() {
            if (mIsChat || mIsFavorite) {
                show(mImageInfoEntity, false);
            }
        }
    };

    /**
     * URL notifications match only the original image's URL, for link images in chat; favorites
     * never react.
     */
    protected final ChatImageManager.OnDataChangeListener mUrlChangeListener = new ChatImageManager.OnDataChangeListener() {
        @Override
        public void onDataChanged(FileEntity fileEntity) {
            if (mIsFavorite) {
                return;
            }
            String fileUrl = fileEntity.getFileUrl();
            if (TextUtils.isEmpty(fileUrl) || mImageInfoEntity == null) {
                return;
            }
            String originalFileUrl = (mImageInfoEntity.getOriginalImg() != null) ? mImageInfoEntity.getOriginalImg().getFileEntity().getFileUrl() : null;
            if (!TextUtils.equals(fileUrl, originalFileUrl)) {
                return;
            }
            show(mImageInfoEntity, false);
        }
    };

    public IMessageImageView(Context context) {
        this(context, null);
    }

    public IMessageImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs once for every instance.
     */
    public IMessageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflation must come before the findViewById calls; subclasses can swap the layout through
     * getLayoutResId.
     */
    protected void initView(Context context, AttributeSet attrs) {
        inflate(context, getLayoutResId(), this);
        mContext = context;
        mContent = findViewById(R.id.img_content);
        mImage = findViewById(R.id.img_image);
        mProgress = findViewById(R.id.img_progress);
        mProgressValue = findViewById(R.id.img_progress_value);
        mFail = findViewById(R.id.img_fail);
        mSafe = findViewById(R.id.img_unable_check);
        mRlViewImg = findViewById(R.id.rl_view_image);
        mTvViewImg = findViewById(R.id.tv_view_image);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ChatImageView);
            try {
                mRoundCorner = a.getDimensionPixelSize(R.styleable.ChatImageView_iv_round_corner, 0);
                mStrokeColor = a.getColor(R.styleable.ChatImageView_iv_stroke_color, getResources().getColor(R.color.com_gray_14_20));

                mStrokeWidth = a.getDimensionPixelSize(R.styleable.ChatImageView_iv_stroke_width, 0);
            } finally {
                a.recycle();
            }
        }
        // Applied even without attributes, so a code-built view gets radius 0, stroke width 0 and
        // stroke color 0.
        setRoundCorner(mRoundCorner);
        setStrokeWidth(mStrokeWidth);
        setStrokeColor(mStrokeColor);

        mProgress.setVisibility(View.GONE);
        mFail.setVisibility(View.GONE);
        mSafe.setVisibility(View.GONE);
        // Temporary maximum; onImageProgress later replaces it with the file size, so the ring
        // works in bytes.
        mProgressValue.setMax(100);
        // Stored sizes are pixels; setShowSize and setUnableCheckSize must be given pixel values
        // too.
        mWidth = DensityUtils.dp2px(mContext, DEFAULT_SIZE);
        mHeight = DensityUtils.dp2px(mContext, DEFAULT_SIZE);
        mUnableCheckW = DensityUtils.dp2px(mContext, DEFAULT_UNABLE_CHECK_SIZE);
        mUnableCheckH = DensityUtils.dp2px(mContext, DEFAULT_UNABLE_CHECK_SIZE);
        mSafeSize = DEFAULT_SAFE_SIZE;
        mScaleType = ImageView.ScaleType.FIT_CENTER;
        mShowHead = false;
        mIsUploading = false;
    }

    public void setRoundCorner(int radius) {
        mContent.setRadius(radius);
    }

    /**
     * Clears the card's content padding, so the stroke draws over the image edge instead of
     * insetting it.
     */
    public void setStrokeWidth(int width) {
        mContent.setContentPadding(0, 0, 0, 0);
        mContent.setStrokeWidth(width);
    }

    public void setStrokeColor(int color) {
        mContent.setStrokeColor(color);
    }

    /**
     * Applied to the image, progress and fail views only at the next show call.
     */
    public void setShowSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setUnableCheckSize(int width, int height) {
        mUnableCheckW = width;
        mUnableCheckH = height;
    }

    /**
     * Passed to TextView.setTextSize, so it is read in scaled pixels.
     */
    public void setSafeIconSize(float size) {
        mSafeSize = size;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public void setShowHead(boolean showHead) {
        mShowHead = showHead;
    }

    public void setIsUploading(boolean uploading) {
        mIsUploading = uploading;
    }

    public void setIsSendSuccess(boolean isSendSuccess) {
        mIsSendSuccess = isSendSuccess;
    }

    public void setIsFavorite(boolean favorite) {
        mIsFavorite = favorite;
    }

    public void setIsChat(boolean isChat) {
        mIsChat = isChat;
    }

    public void setProgressClick(View.OnClickListener progressClick) {
        mProgressClickListener = progressClick;
    }

    public void setFailClick(View.OnClickListener failClick) {
        mCustomFailClickListener = failClick;
    }

    public void setLongClick(View.OnLongClickListener longClick) {
        mLongClickListener = longClick;
    }

    public void setIsNeedSafeClick(Boolean isNeedSafeClick) {
        needSafeClick = isNeedSafeClick;
    }

    public void setPermission(PermissionItemBean permission) {
        this.permission = permission;
    }

    public void setShowTvViewImg(boolean showTvViewImg) {
        this.showTvViewImg = showTvViewImg;
    }

    /**
     * 用于外部统一调用显示图片
     * 此方法调用的时候会立即更新显示内容
     *
     * @param imageInfoEntity
     */
    public void show(ImageInfoEntity imageInfoEntity) {
        // The public entry point; it also rebinds all click and long-click listeners from the
        // current setter values.
        show(imageInfoEntity, true);
    }

    /**
     * The gif flag stays set for later show calls, including those from listeners.
     */
    public void showGif(ImageInfoEntity imageInfoEntity, boolean supportGif) {
        this.supportGif = supportGif;
        show(imageInfoEntity, true);
    }

    /**
     * Steps in order: cache fields, size the child views, tag the card, bind listeners, then pick
     * the permission, placeholder or transfer state. A null entity or image entity leaves the
     * previous display in place.
     */
    protected void show(ImageInfoEntity imageInfoEntity, boolean isShowViewData) {
        if (imageInfoEntity == null) {
            YLog.i(TAG, "imageInfoEntity is null");
            return;
        }
        mImageInfoEntity = imageInfoEntity;
        mChatImageManager = ChatImageManager.getInstance();

        mImageEntity = mImageInfoEntity.getImageEntity();
        if (mImageEntity == null) {
            return;
        }
        mImageType = mImageEntity.getImageType();
        // Unsent stickers (type 1 without mIsSendSuccess) are not handed to the manager, and
        // sendDownloadMsgHandler also refuses them.
        if (mImageType != 1 || mIsSendSuccess) {
            mChatImageManager.putImage(mImageInfoEntity);
        }
        // The image entity's file entity must be non-null here; the sequence and status are read
        // from it.
        mFileSeq = mImageEntity.getFileEntity().getFileSeq();
        mFileKey = mImageEntity.getFileKey();
        mSpecification = mImageEntity.getSpecification();
        mTransferStatus = mImageEntity.getFileEntity().getTransferStatus();
        mIsExist = mImageEntity.isExist();

        YLog.i(TAG, "mFileSeq = " + mFileSeq + "，mFileKey = " + mFileKey
                + "，mSpecification = " + mSpecification + "，mImageType = " + mImageType
                + "，mTransferStatus = " + mTransferStatus + "，mIsExist = " + mIsExist + "，mWidth = " + mWidth + "，mHeight = " + mHeight);

        // Cancels any poll from the previous binding; a queued download is left to the key checks
        // in sendDownloadMsgHandler and the handler.
        mHandler.removeMessages(UPDATE_PROGRESS);
        // Layout params are changed in place; only the card's params are set back, and that
        // requests the new layout for its children.
        ViewGroup.LayoutParams imageLayoutParams = mImage.getLayoutParams();
        imageLayoutParams.width = mWidth;
        imageLayoutParams.height = mHeight;
        ViewGroup.LayoutParams progressLayoutParams = mProgress.getLayoutParams();
        progressLayoutParams.width = mWidth;
        progressLayoutParams.height = mHeight;
        ViewGroup.LayoutParams failLayoutParams = mFail.getLayoutParams();
        failLayoutParams.width = mWidth;
        failLayoutParams.height = mHeight;
        RelativeLayout.LayoutParams contentLayoutParams = (LayoutParams) mContent.getLayoutParams();
        contentLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        contentLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mContent.setLayoutParams(contentLayoutParams);

        // Keeps the retry stamp when the same key is shown again and starts an empty one for a new
        // key.
        setFailTag();

        // isSameImage and the load listener read this tag back, so it must be set before loadImage
        // starts.
        ImageTag imageTag = new ImageTag();
        imageTag.setTag(mFileKey);
        imageTag.setWidth(mWidth);
        imageTag.setHeight(mHeight);
        mContent.setTag(imageTag);

        // Listener binding is skipped on listener-driven refreshes, so setter changes apply only
        // through the public show.
        if (isShowViewData) {
            if (mOnImageClickListener != null) {
                mImage.setOnClickListener(mOnPreviewClickListener);
                mRlViewImg.setOnClickListener(onPreviewOnlineListener);
            } else {
                mImage.setOnClickListener(null);
                mImage.setClickable(false);
                mRlViewImg.setOnClickListener(null);
                mRlViewImg.setClickable(false);
            }
            // The no-permission icon's action: toast, preview, or nothing, in that order of
            // priority.
            if (needSafeClick) {
                View.OnClickListener safeClick = v -> {
                    ToastUtil.toast(mContext, R.string.tip_not_permission_view);
                };
                mSafe.setOnClickListener(safeClick);
            } else if (mOnImageClickListener != null) {
                mSafe.setOnClickListener(mOnPreviewClickListener);
            } else {
                mSafe.setOnClickListener(null);
                mSafe.setClickable(false);
            }
            // An existing file makes the overlay open the preview; otherwise a custom progress
            // action is used if one is set.
            if (mIsExist) {
                mProgress.setOnClickListener(mOnPreviewClickListener);
            } else if (mProgressClickListener != null) {
                mProgress.setOnClickListener(mProgressClickListener);
            } else {
                mProgress.setOnClickListener(null);
                mProgress.setClickable(false);
            }
            if (mCustomFailClickListener != null) {
                mFail.setOnClickListener(mCustomFailClickListener);
            } else {
                mFail.setOnClickListener(mOnFailClickListener);
            }
            if (mLongClickListener != null) {
                mImage.setOnLongClickListener(mLongClickListener);
                mProgress.setOnLongClickListener(mLongClickListener);
                mFail.setOnLongClickListener(mLongClickListener);
                mRlViewImg.setOnLongClickListener(mLongClickListener);
            } else {
                mImage.setOnLongClickListener(null);
                mProgress.setOnLongClickListener(null);
                mFail.setOnLongClickListener(null);
                mRlViewImg.setOnLongClickListener(null);
                mImage.setLongClickable(false);
                mProgress.setLongClickable(false);
                mFail.setLongClickable(false);
                mRlViewImg.setLongClickable(false);
            }
        }

        // Viewing permission is checked first; without it only the no-permission icon shows, and
        // no load, poll or download starts.
        if (!isAllowCheck()) {
            ViewGroup.LayoutParams layoutParams = mSafe.getLayoutParams();
            layoutParams.width = mUnableCheckW;
            layoutParams.height = mUnableCheckH;
            mSafe.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.GONE);
            mFail.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mRlViewImg.setVisibility(View.GONE);
            mSafe.setTextSize(mSafeSize);
            return;
        }
        // Viewable but not downloadable: the placeholder stands in and previews through
        // onPreviewOnlineListener, and nothing is downloaded.
        if (!isAllowDownload()) {
            ViewGroup.LayoutParams layoutParams = mRlViewImg.getLayoutParams();
            layoutParams.width = mUnableCheckW;
            layoutParams.height = mUnableCheckH;
            mSafe.setVisibility(View.GONE);
            mImage.setVisibility(View.GONE);
            mFail.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mRlViewImg.setVisibility(View.VISIBLE);
            if (showTvViewImg) mTvViewImg.setVisibility(VISIBLE);
            else mTvViewImg.setVisibility(GONE);
            return;
        }
        mSafe.setVisibility(View.GONE);
        mImage.setVisibility(View.VISIBLE);
        mRlViewImg.setVisibility(View.GONE);

        mImage.setScaleType(mScaleType);


        /*图片存在，有后台成功上传了，进度查询*/
        if (mIsExist) {
            // The local file is loaded whether or not an upload is still shown over it.
            loadImage(mWidth, mHeight);
            if (mIsUploading) {
                /*上传时，如果是等待上传，也设置固定进度*/
                if (mTransferStatus == 0
                        || mTransferStatus == 1) {
                    setUploadProgressStyle();
                    mProgressValue.setProgress(0);
                } else if (mTransferStatus == 2) {
                    setUploadProgressStyle();
                    sendProgressMsgHandler(mFileKey, mFileSeq, mImageType, false); //开始进度
                } else {
                    mProgress.setVisibility(GONE);
                }
            } else {
                mProgress.setVisibility(GONE);
            }
            mFail.setVisibility(View.GONE);
            return;
        } else {

            // Status 0: clear the old bitmap and queue a fresh download after 500 ms; status 5
            // below takes the same path.
            if (mTransferStatus == 0) {
                mImage.setImageResource(0);

                setDownloadProgressStyle();
                mProgressValue.setProgress(0);
                mFail.setVisibility(View.GONE);
                sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, true, false);

            } else if (mTransferStatus == 1) {
                mImage.setImageResource(0);
                setDownloadProgressStyle();
                mProgressValue.setProgress(0);
                mFail.setVisibility(View.GONE);
            } else if (mTransferStatus == 2) {
                //开始进度
                mImage.setImageResource(0);
                // Status 2 keeps the ring's previous value and polls at once; later polls come
                // from onProcessChanged.
                setDownloadProgressStyle();
                mFail.setVisibility(View.GONE);
                sendProgressMsgHandler(mFileKey, mFileSeq, mImageType, false);

            } else if (mTransferStatus == 3 || mTransferStatus == 4) {
                //下载失败，显示重试
                mImage.setImageResource(0);
                mProgress.setVisibility(View.GONE);
                mFail.setVisibility(View.VISIBLE);
                // The automatic retry runs only when this key has no retry stamp; later retries go
                // through retryDownLoad after the interval.
                if (getLastDownloadTime() == null) {
                    sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, true, true);
                }
            } else if (mTransferStatus == 5) {
                mImage.setImageResource(0);
                setDownloadProgressStyle();
                mProgressValue.setProgress(0);
                mFail.setVisibility(View.GONE);
                sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, true, false);
            }
        }

    }

    /**
     * Subclasses may return another layout, which must define every id looked up in initView.
     */
    protected int getLayoutResId() {
        return R.layout.im_chat_image_view;
    }

    protected boolean isAllowCheck() {
        return ChatPermissionManager.isAllowMediaCheck(permission);
    }

    /**
     * A missing permission bean counts as download allowed.
     */
    protected boolean isAllowDownload() {
        return permission != null ? permission.isAllowDownload() : true;
    }

    /**
     * The fail view's tag must be a ChatImgRetryBean or null; a tag with another key is replaced
     * so an old stamp never delays a new image.
     */
    protected void setFailTag() {
        Object fail = mFail.getTag();
        if (fail == null) {
            setNewFailTag();
        } else {
            ChatImgRetryBean retryBean = (ChatImgRetryBean) fail;
            String retryBeanFileKey = retryBean.getFileKey();
            if (!TextUtils.equals(retryBeanFileKey, mFileKey)) {
                //文件key不一致，新的图，清空
                setNewFailTag();
            }
        }
    }

    protected void setNewFailTag() {
        ChatImgRetryBean retryBean = new ChatImgRetryBean();
        retryBean.setFileKey(mFileKey);
        // A null time means no retry has run for this key; show uses that to decide on the first
        // automatic retry.
        retryBean.setLastDownloadTime(null); //表示没有尝试过下载
        mFail.setTag(retryBean);
    }

    /**
     * Returns null when there is no tag, the tag belongs to another key, or no retry has been
     * stamped.
     */
    protected Long getLastDownloadTime() {
        Object fail = mFail.getTag();
        Long lastDownTime = null;
        if (fail != null) {
            ChatImgRetryBean retryBean = (ChatImgRetryBean) fail;
            if (TextUtils.equals(retryBean.getFileKey(), mFileKey)) {
                lastDownTime = retryBean.getLastDownloadTime();
            }
        }
        return lastDownTime;
    }

    /**
     * Stamps the current time only when the tag belongs to the bound key; downloadImg calls it
     * before each retry request.
     */
    protected void setLastDownLoadTime() {
        Object fail = mFail.getTag();
        if (fail != null) {
            ChatImgRetryBean retryBean = (ChatImgRetryBean) fail;
            String retryBeanFileKey = retryBean.getFileKey();
            if (TextUtils.equals(retryBeanFileKey, mFileKey)) {
                retryBean.setLastDownloadTime(System.currentTimeMillis());
            }

        }
    }

    /**
     * 要显示 重新下载按钮时检查
     */
    protected void checkDownLoadFail() {
        // Example: a stamp at 10,000 ms and now 11,000 gives 1,000, which is not above 1,500, so
        // nothing happens; at 12,000 the gap is 2,000 and a delayed retry is posted.
        if (TextUtils.isEmpty(mFileKey)) {
            return;
        }
        Long lastDownloadTime = getLastDownloadTime();
        if (lastDownloadTime == null) {
            //不需要重新下载
            return;
        }
        long nowTime = System.currentTimeMillis();
        Long intervalTime = nowTime - lastDownloadTime;
        if (intervalTime > RETRY_INTERVAL_TIME) {
            sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, true, true);
        }
    }

    /**
     * Upload style: a translucent overlay with gray ring colors, so the loaded image shows
     * through.
     */
    protected void setUploadProgressStyle() {
        mProgress.setVisibility(VISIBLE);
        mProgress.setBackgroundColor(mContext.getResources().getColor(R.color.com_gray_14_30));
        mProgressValue.setCricleColor(mContext.getResources().getColor(R.color.com_gray_1_50));
        mProgressValue.setCricleProgressColor(mContext.getResources().getColor(R.color.com_gray_1));
    }

    /**
     * Download style: an opaque gray background with the primary color for the ring, since no
     * image is loaded yet.
     */
    protected void setDownloadProgressStyle() {
        mProgress.setVisibility(VISIBLE);
        mProgress.setBackgroundColor(mContext.getResources().getColor(R.color.com_gray_1));
        mProgressValue.setCricleColor(mContext.getResources().getColor(R.color.com_gray_4));
        mProgressValue.setCricleProgressColor(mContext.getResources().getColor(R.color.colorPrimary));
    }

    protected void onProcessChanged(ProgressEntity progressEntity, String fileKey, long fileSeq, int imageType) {
        if (progressEntity == null) {
            return;
        }
        // The callback is asynchronous; a rebind to another key while the query ran drops the
        // result.
        if (!TextUtils.equals(fileKey, mFileKey)) {
            return;
        }

        long totalBytes = progressEntity.getTotalBytes();
        long transferredBytes = progressEntity.getTransferredBytes();
        // An unknown or invalid size keeps polling without touching the ring; for example total
        // 1000 and transferred 400 set the ring to 400/1000 and poll again in 100 ms, and at 1000
        // polling stops.
        if (totalBytes <= 0 || transferredBytes < 0) {
            sendProgressMsgHandler(fileKey, fileSeq, imageType, true);
        } else {
            onImageProgress(transferredBytes, totalBytes);
            if (transferredBytes < totalBytes) {
                sendProgressMsgHandler(fileKey, fileSeq, imageType, true);
            }
        }
    }

    /**
     * The first argument becomes the ring's progress and the second its maximum, so the ring stays
     * in bytes.
     */
    public void onImageProgress(long totalBytes, long fileSize) {
        mProgressValue.setMax(fileSize);
        mProgressValue.setProgress(totalBytes);
    }

    /**
     * Zero sizes skip loading; the entity must have an original image, whose key is passed
     * together with the current image entity.
     */
    protected void loadImage(int widthTemp, int heightTemp) {
        if (widthTemp == 0 || heightTemp == 0) {
            return;
        }

        ImageUtils.loadImage(mImage, mImageEntity,
                mImageInfoEntity.getOriginalImg().getFileKey(),
                0, widthTemp, heightTemp, mLoadListener, supportGif, true);

    }

    /**
     * True when the card's tag holds the bound key; keys that are both null also compare equal.
     */
    protected boolean isSameImage() {
        ImageTag imageTag = (ImageTag) mContent.getTag();
        String compareKey = null;
        if (imageTag != null) {
            compareKey = imageTag.getTag();
        }

        return TextUtils.equals(compareKey, mFileKey);
    }

    /**
     * 点击预览回调
     */
    protected void onPreviewClick() {
        // Repeated taps in quick succession are dropped by YLUtils.isInvalidClick before the
        // listener runs.
        if (YLUtils.isInvalidClick()) {
            return;
        }
        if (null != mOnImageClickListener) {
            mOnImageClickListener.onImageClick();
        }
    }

    /**
     * 发起获取进度的回调信息
     */
    protected void sendProgressMsgHandler(String fileKey, long fileSeq, int imageType, boolean delay) {
        // Removing first keeps at most one poll queued; polls stop whenever mTransferStatus,
        // refreshed only by show, is not 2.
        mHandler.removeMessages(UPDATE_PROGRESS);
        if (mTransferStatus != 2) {
            YLog.i(TAG, "sendProgressMsgHandler mTransferStatus not Transferring：" + mTransferStatus);
            return;
        }

        Message msg = Message.obtain();
        msg.what = UPDATE_PROGRESS;
        ChatImgProgressBean chatImgProgressBean = new ChatImgProgressBean();
        chatImgProgressBean.setFileKey(fileKey);
        chatImgProgressBean.setFileSeq(fileSeq);
        chatImgProgressBean.setImageType(imageType); //给查询进度传最原始的
        msg.obj = chatImgProgressBean;
        mHandler.sendMessageDelayed(msg, delay ? DELAY_UPDATE_PROGRESS_TIME : 0);
    }

    /**
     * 准备好参数后发出下载命令
     *
     * @param fileKey
     * @param specification
     * @param delay         false 会立刻调用接口下载
     */
    protected void sendDownloadMsgHandler(String fileKey, int specification, int imageType, boolean delay, boolean retry) {
        // An empty key or an unsent sticker posts nothing.
        if (TextUtils.isEmpty(fileKey)) {
            return;
        }

        if (mImageType == 1 && !mIsSendSuccess) {
            return;
        }

        /*将当前view想下载的图片key在消息队列中，不重复下载*/
        if (mHandler.hasMessages(DOWNLOAD_IMAGE)) {
            if (TextUtils.equals(fileKey, mNowPrepareDownLoadFileKey)) {
                YLog.i(TAG, "return download mFileKey== " + fileKey);
                return;
            } else {
                mHandler.removeMessages(DOWNLOAD_IMAGE);
            }
        }

        YLog.i(TAG, "prepare download fileKey == " + fileKey);

        ChatImgDownloadBean downloadBean = new ChatImgDownloadBean();
        downloadBean.setFileKey(fileKey);
        downloadBean.setRetry(retry);
        downloadBean.setSpecification(specification);
        downloadBean.setImageType(imageType);

        Message msg = Message.obtain();
        msg.what = DOWNLOAD_IMAGE;
        msg.obj = downloadBean;

        mNowPrepareDownLoadFileKey = fileKey;

        mHandler.sendMessageDelayed(msg, delay ? DELAY_DOWNLOAD_IMG_TIME : 0);
    }

    /**
     * 此方法仅用于未下载完成时回调
     * 上次fail的下载时间计时 1.5s之内的重新进入时不做恢复下载
     */
    public void retryDownLoad() {
        // Only a missing file in status 3 or 4 is retried, and checkDownLoadFail enforces the
        // interval since the last retry.
        if (!mIsExist) {
            if (mTransferStatus == 3 || mTransferStatus == 4) {
                checkDownLoadFail();
            }
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (mChatImageManager != null) {
            mChatImageManager.removeListener(mDataChangeListener);
            mChatImageManager.removeUrlListener(mUrlChangeListener);
        }
        mHandler.removeMessages(DOWNLOAD_IMAGE);
        mHandler.removeMessages(UPDATE_PROGRESS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChatImageManager != null) {
            mChatImageManager.addListener(mDataChangeListener);
            mChatImageManager.addUrlListener(mUrlChangeListener);

            show(mImageInfoEntity, false);
            retryDownLoad();
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (mChatImageManager != null) {
            mChatImageManager.addListener(mDataChangeListener);
            mChatImageManager.addUrlListener(mUrlChangeListener);

            // Same steps as attach, undoing what onStartTemporaryDetach removed.
            show(mImageInfoEntity, false);
            retryDownLoad();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Mirrors temporary detach so the manager stops notifying this view and no queued message
        // fires afterwards.
        super.onDetachedFromWindow();
        if (mChatImageManager != null) {
            mChatImageManager.removeListener(mDataChangeListener);
            mChatImageManager.removeUrlListener(mUrlChangeListener);
        }
        mHandler.removeMessages(DOWNLOAD_IMAGE);
        mHandler.removeMessages(UPDATE_PROGRESS);
    }

    /**
     * 执行消息队列中的下载消息,下载时也会对比是否被置为已下载过
     *
     * @param bean
     */
    public void downloadImg(ChatImgDownloadBean bean) {
        // Rechecks against the manager's latest FileEntity, since the status may have changed
        // while the message waited.
        if (bean == null) {
            return;
        }
        if (mChatImageManager == null) {
            YLog.i(TAG, "downloadImg mChatImageManager is null");
            return;
        }
        String fileKey = bean.getFileKey();
        boolean isRetry = bean.isRetry();
        int specification = bean.getSpecification();
        int imageType = bean.getImageType();
        FileEntity fileEntity = mChatImageManager.getData(fileKey);
        if (fileEntity == null) {
            return;
        }
        // Returns when the local path is non-empty and the file exists, as the image is already
        // downloaded.
        if (!(TextUtils.isEmpty(fileEntity.getLocalPath()) || !FileUtils.fileIsExists(fileEntity.getLocalPath()))) {
            return;
        }
        int transferStatus = fileEntity.getTransferStatus();
        // A retry needs status 3 or 4; a fresh download needs status 0 or 5; any other status ends
        // here without a request.
        if (isRetry && transferStatus != 3 && transferStatus != 4) {
            return;
        } else if (!isRetry && transferStatus != 0 && transferStatus != 5) {
            return;
        }
        long sessionId = fileEntity.getSessionId();
        long msgId = fileEntity.getMsgId();
        String fileId = fileEntity.getFileId();
        YLog.i(TAG, "downloadImg sessionId:" + sessionId + "，fileKey:" + fileKey +
                "，msgId:" + msgId + "，fileId:" + fileId + "，specification:" + specification + "，imageType:" + imageType);
        // Stamping before the request lets checkDownLoadFail measure the 1.5 s interval from this
        // attempt.
        if (isRetry) {
            //重试 下来前设置下载时间
            setLastDownLoadTime();
        }

        // imageType：0 图片，1 表情，2 链接图片
        if (mIsFavorite) {
            // No callback is passed; the display changes when show runs again, for example from
            // the data change listeners.
            if (imageType == 0) {
                FavoriteService.getInstance()
                        .downloadImg(fileId, specification, null);
            } else if (imageType == 1) {
                FavoriteService.getInstance().downloadSticker(fileId, null);
            }
        } else {
            if (imageType == 0) {
                ChatMessageService.getInstance()
                        .downloadImg(sessionId, msgId, fileId, specification, null);
            } else if (imageType == 1) {
                ChatMessageService.getInstance()
                        .downloadSticker(sessionId, msgId, fileId, null);
            } else if (imageType == 2) {
                /*下载图片*/
                ChatMessageService.getInstance().downloadUrl(fileKey, null);
            }
        }
    }

    /**
     * Turns off click and long-click on every child; the no-permission icon has no long-click
     * action.
     */
    public void disableClick() {
        mImage.setClickable(false);
        mProgress.setClickable(false);
        mFail.setClickable(false);
        mSafe.setClickable(false);
        mRlViewImg.setClickable(false);
        mImage.setLongClickable(false);
        mProgress.setLongClickable(false);
        mFail.setLongClickable(false);
        mRlViewImg.setLongClickable(false);
    }

    /**
     * Makes every child clickable again, including ones whose listener was set to null in show.
     */
    public void enableClick() {
        mImage.setClickable(true);
        mProgress.setClickable(true);
        mFail.setClickable(true);
        mSafe.setClickable(true);
        mRlViewImg.setClickable(true);
        mImage.setLongClickable(true);
        mProgress.setLongClickable(true);
        mFail.setLongClickable(true);
        mRlViewImg.setLongClickable(true);
    }

    /**
     * Clears the binding and restores size and mode defaults; with the manager cleared, attach
     * callbacks and downloadImg stay idle until the next show.
     */
    public void reset() {
        mImageInfoEntity = null;
        mImageEntity = null;
        mFileSeq = 0;
        mFileKey = null;
        mSpecification = 0;
        mTransferStatus = 0;
        mIsExist = false;
        mNowPrepareDownLoadFileKey = null;
        mRoundCorner = 0;
        mWidth = DensityUtils.dp2px(mContext, DEFAULT_SIZE);
        mHeight = DensityUtils.dp2px(mContext, DEFAULT_SIZE);
        mUnableCheckW = DensityUtils.dp2px(mContext, DEFAULT_UNABLE_CHECK_SIZE);
        mUnableCheckH = DensityUtils.dp2px(mContext, DEFAULT_UNABLE_CHECK_SIZE);
        mSafeSize = DEFAULT_SAFE_SIZE;
        needSafeClick = true;
        mScaleType = ImageView.ScaleType.FIT_CENTER;
        mShowHead = false;
        mIsUploading = false;
        mOnImageClickListener = null;
        mProgressClickListener = null;
        mLongClickListener = null;

        mChatImageManager = null;
    }

    public ImageView getImageView() {
        return mImage;
    }

    public interface OnImageClickListener {

        void onImageClick();
    }

    /**
     * Takes effect at the next public show, which decides whether the image and placeholder get
     * preview listeners.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

}
