/*
 * Displays one chat image inside a rounded, stroked card and drives its download. show() registers
 * the entity with the shared ChatImageManager and records the file key, size and transfer status.
 * It then loads the local file, or shows a progress ring or retry panel chosen by that status.
 * Download and progress requests go through a main-looper Handler, and each message carries the
 * file key it was made for, so it is dropped if the view has since been bound to another image.
 * Progress polling re-queues itself every 100 ms until the transfer is complete. While attached,
 * the view re-runs show() when its original or thumbnail file entry changes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.ImageLoadListener;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.RoundProgressBar;
import com.lanvilio.im.core.R;
import com.lanvilio.utils.ImageUtils;
import com.lanvilio.view.image.bean.ChatImgDownloadBean;
import com.lanvilio.view.image.bean.ChatImgProgressBean;
import com.lanvilio.view.image.bean.ChatImgRetryBean;
import com.lanvilio.view.image.bean.ImageTag;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.favorite.FavoriteService;

/**
 * Per-binding state lives in fields that show() overwrites, so one instance can be rebound to
 * different images.
 */
public class ChatDetailImageView extends RelativeLayout {

    private static final String TAG = "ChatDetailImageView";

    private MaterialCardView mContent;
    private ImageView mImage;
    private RoundProgressBar mProgress;
    private LinearLayout mFail;
    private TextView mRetry;

    private View.OnLongClickListener mLongClickListener;
    private OnImageClickListener mOnImageClickListener;

    private static final long DELAY_UPDATE_PROGRESS_TIME = 100; //更新进度时间
    /**
     * In dp; initView converts it for both width and height, and the result is kept until
     * setShowSize replaces it.
     */
    private static final float DEFAULT_SIZE = 40;
    /**
     * Used as Message.what codes, so removeMessages with either code cancels only that kind of
     * pending work.
     */
    private static final int UPDATE_PROGRESS = 2000;
    private static final int DOWNLOAD_IMAGE = 2001;
    private int mWidth;
    private int mHeight;
    private long mFileSeq;
    /**
     * Decimal string of mFileSeq, for example seq 12345 gives "12345"; it is compared with the
     * keys carried in messages and tags and is used to look up the file in the manager.
     */
    private String mFileKey;
    /**
     * 图片规格
     */
    private int mSpecification;
    private int mImageType;
    /**
     * Snapshot from the last show(); sendProgressMsgHandler reads this field, not the live entity,
     * so polling only runs while the last binding saw status 2.
     */
    private int mTransferStatus;
    /**
     * Gates preview clicks; the image is loaded only when this is true.
     */
    private boolean mIsExist;
    private Context mContext;


    private ImageEntity mImageEntity;
    private ImageInfoEntity mImageInfoEntity;
    private ChatImageManager mChatImageManager;

    protected int mStrokeWidth;
    protected int mStrokeColor;
    protected int mRoundCorner;

    /**
     * Runs on the main looper so that view updates happen on the UI thread; messages without a
     * payload are ignored.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext == null) {
                return;
            }
            if (msg.obj == null) {
                return;
            }
            if (msg.what == UPDATE_PROGRESS) {
                ChatImgProgressBean progressBean = (ChatImgProgressBean) msg.obj;
                String fileKey = progressBean.getFileKey();
                // Discards a poll that was queued for an earlier binding of this view.
                if (!TextUtils.equals(fileKey, mFileKey)) {
                    return;
                }
                long fileSeq = progressBean.getFileSeq();
                // The key is checked again in onProcessChanged, because the view can be rebound
                // before this callback arrives.
                FavoriteService.getInstance().getFileTransferProgress(fileSeq, new CallBack<ProgressEntity, String>() {
                    @Override
                    public void onSuccess(ProgressEntity progressEntity) {
                        onProcessChanged(progressEntity, fileKey, fileSeq);
                    }
                });
            } else if (msg.what == DOWNLOAD_IMAGE) {
                ChatImgDownloadBean downloadBean = (ChatImgDownloadBean) msg.obj;
                if (TextUtils.equals(downloadBean.getFileKey(), mFileKey)) {
                    downloadImg(downloadBean);
                }
            }
        }
    };

    /**
     * Installed by show() only when an OnImageClickListener was set; it previews only when the
     * file exists locally.
     */
    private final View.OnClickListener mOnPreviewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mIsExist) {
                return;
            }
            onPreviewClick();
        }
    };
    /**
     * Resets the ring to 0, then previews if the file exists, or queues a download flagged as a
     * retry, which downloadImg accepts only in status 3 or 4.
     */
    private final View.OnClickListener mOnFailClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mProgress.setProgress(0);
            if (mIsExist) {
                onPreviewClick();
            } else {
                sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, true);
            }
        }
    };

    /**
     * Scales the loaded drawable so that it covers the target box, using the larger of the two
     * ratios. Example: a 200x100 box with a 400x100 drawable gives ratios 0.5 and 1.0, so 1.0 is
     * used and the image is drawn 400 wide from the top-left and clipped at 200. There is no
     * translation.
     */
    private final ImageLoadListener mLoadListener = new ImageLoadListener() {
        @Override
        public void onSuccess() {
            // 按比例填充
            if (mImage == null) {
                return;
            }
            // The target size comes from the ImageTag that show() stored on the progress bar, so
            // it is the size at bind time, not any later setShowSize value.
            ImageTag imageTag = (ImageTag) mProgress.getTag();
            if (imageTag == null) {
                return;
            }
            Drawable d = mImage.getDrawable();
            if (d == null) {
                return;
            }
            int originalWidth = d.getIntrinsicWidth();
            int originalHeight = d.getIntrinsicHeight();
            // Drawables that report no intrinsic size return -1, and they are left unscaled.
            if (originalWidth <= 0 || originalHeight <= 0) {
                return;
            }
            int width = imageTag.getWidth();
            int height = imageTag.getHeight();
            float scaleWidth = (float) width / originalWidth;
            float scaleHeight = (float) height / originalHeight;
            float scaleType;
            if (scaleWidth < scaleHeight) {
                scaleType = scaleHeight;
            } else {
                scaleType = scaleWidth;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleType, scaleType);
            mImage.setImageMatrix(matrix);
        }

        @Override
        public void onFail(int error) {
            // Only reveals the fail panel; card and progress visibility stay as show() left them.
            mFail.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Inflates the layout, hides the progress and fail views, and sets the default 40dp size. It
     * then applies the corner radius and stroke from the style attributes; without attrs these
     * fields stay 0.
     */
    private void initView(final Context context,AttributeSet attrs) {
        inflate(context, R.layout.chat_detail_image_view, this);
        mContext = context;
        mImage = (ImageView) findViewById(R.id.img_image);
        mContent = findViewById(R.id.ll_image);
        mProgress = (RoundProgressBar) findViewById(R.id.img_progress);
        mFail = (LinearLayout) findViewById(R.id.img_fail);
        mRetry = (TextView) findViewById(R.id.img_retry);
        mProgress.setVisibility(GONE);
        mFail.setVisibility(GONE);
        // A provisional maximum; onImageProgress replaces it with the byte total.
        mProgress.setMax(100);

        mWidth = DensityUtils.dp2px(mContext, DEFAULT_SIZE);
        mHeight = DensityUtils.dp2px(mContext, DEFAULT_SIZE);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChatDetailImageView);
            try {
                mRoundCorner = typedArray.getDimensionPixelSize(R.styleable.ChatDetailImageView_iv_detail_round_corner, 0);
                mStrokeColor = typedArray.getColor(R.styleable.ChatDetailImageView_iv_detail_stroke_color, getResources().getColor(R.color.com_gray_6));
                mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ChatDetailImageView_iv_detail_stroke_width, 0);

            } finally {
                // The recycle is in finally, so the TypedArray is returned even if reading an
                // attribute throws.
                typedArray.recycle();
            }
        }

        setRoundCorner(mRoundCorner);

        setStrokeWidth(mStrokeWidth);
        setStrokeColor(mStrokeColor);
    }

    /**
     * The other constructors delegate here, so every instance goes through initView.
     */
    public ChatDetailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public ChatDetailImageView(Context context) {
        this(context, null);
    }

    public ChatDetailImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the values; they take effect on the next show(), which writes them into the
     * layout params and the ImageTag.
     */
    public void setShowSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setRoundCorner(int roundCorner) {
        mContent.setRadius(roundCorner);
    }

    public void setStrokeWidth(int strokeWidth) {
        // Zeroes the card's content padding each time the stroke width is set.
        mContent.setContentPadding(0,0,0,0);
        mContent.setStrokeWidth(strokeWidth);
    }

    public void setStrokeColor(int strokeColor) {
        mContent.setStrokeColor(strokeColor);
    }

    /**
     * The public entry always passes true, so listeners are reinstalled on every external bind.
     */
    public void show(ImageInfoEntity entity, ChatImageManager chatImageManager) {
        show(entity, chatImageManager, true);
    }

    /**
     * isForceUpdate is false only on the data-change path, which refreshes the display but keeps
     * the current click listeners.
     */
    private void show(ImageInfoEntity entity, ChatImageManager chatImageManager, boolean isForceUpdate) {
        if (entity == null) {
            YLog.i(TAG, "imageInfoEntity is null");
            return;
        }
        if (chatImageManager == null) {
            YLog.i(TAG, "chatImageManager is null");
            return;
        }
        mImageInfoEntity = entity;
        mChatImageManager = chatImageManager;
        // The manager receives the entity even when it has no ImageEntity and show() returns right
        // after.
        chatImageManager.putImage(entity);
        mImageEntity = entity.getImageEntity();
        if (mImageEntity == null) {
            return;
        }

        mImageType = mImageEntity.getImageType();
        mFileSeq = mImageEntity.getFileEntity().getFileSeq();
        mFileKey = String.valueOf(mFileSeq);
        mSpecification = mImageEntity.getSpecification();
        mTransferStatus = mImageEntity.getFileEntity().getTransferStatus();
        mIsExist = mImageEntity.isExist();
        YLog.i(TAG, "mFileSeq = " + mFileSeq +
                "，mFileKey = " + mFileKey +
                "，mSpecification = " + mSpecification +
                "，mImageType = " + mImageType +
                "，mTransferStatus = " + mTransferStatus +
                "，mIsExist = " + mIsExist +
                "，mWidth = " + mWidth +
                "，mHeight = " + mHeight);


        // Cancels any pending poll from the previous binding. A pending download message is not
        // removed here; the key check in the handler drops it instead.
        mHandler.removeMessages(UPDATE_PROGRESS);
        // Writes the size into the existing params object instead of creating a new one.
        ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        // Keeps the retry record when the same key is rebound, so the one automatic retry below is
        // not repeated.
        setFailTag();
        ImageTag imageTag = new ImageTag();
        imageTag.setTag(mFileKey);
        imageTag.setWidth(mWidth);
        imageTag.setHeight(mHeight);
        mProgress.setTag(imageTag);
        // MATRIX is needed for the matrix that mLoadListener sets to take effect.
        mImage.setScaleType(ImageView.ScaleType.MATRIX);

        // 设置点击事件
        if (isForceUpdate) {
            if (mOnImageClickListener != null) {
                mImage.setOnClickListener(mOnPreviewClickListener);
            } else {
                mImage.setOnClickListener(null);
                mImage.setClickable(false);
            }
            if (mLongClickListener != null) {
                mImage.setOnLongClickListener(mLongClickListener);
            } else {
                mImage.setOnLongClickListener(null);
            }
            mRetry.setOnClickListener(mOnFailClickListener);
        }

        if (mIsExist) {
            mProgress.setVisibility(GONE);
            mFail.setVisibility(GONE);
            mContent.setVisibility(VISIBLE);
            loadImage(mWidth, mHeight);
        } else {
            switch (mTransferStatus) {
                // For statuses 0 and 5 the card is hidden, an empty ring is shown and a non-retry
                // download is queued; downloadImg accepts non-retry requests only in these two
                // statuses.
                case 0:
                case 5:
                    mContent.setVisibility(INVISIBLE);
                    mImage.setImageResource(0);
                    mProgress.setVisibility(VISIBLE);
                    mProgress.setProgress(0);
                    mFail.setVisibility(GONE);
                    sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, false);
                    break;

                // Same display as statuses 0 and 5, but nothing is requested.
                case 1:
                    mContent.setVisibility(INVISIBLE);
                    mImage.setImageResource(0);
                    mProgress.setVisibility(VISIBLE);
                    mProgress.setProgress(0);
                    mFail.setVisibility(GONE);
                    break;

                // 下载中
                case 2:
                    mContent.setVisibility(INVISIBLE);
                    mImage.setImageResource(0);
                    mProgress.setVisibility(VISIBLE);
                    mFail.setVisibility(GONE);
                    // Polls at once with no delay; the status-2 check in sendProgressMsgHandler
                    // passes because mTransferStatus was just set to 2.
                    sendProgressMsgHandler(mFileKey, mFileSeq, false);
                    break;

                // Example: the first show() in status 3 finds a fresh tag with a null time, so a
                // retry is queued and downloadImg stamps the time. A later show() in status 4 then
                // sees a time and leaves retrying to the user. If downloadImg returns early, no
                // time is stamped and the next show() retries again.
                case 3:
                case 4:
                    mContent.setVisibility(INVISIBLE);
                    mImage.setImageResource(0);
                    mProgress.setVisibility(GONE);
                    mFail.setVisibility(VISIBLE);
                    // 获取lastDownloadTime
                    Long lastDownloadTime = getLastDownloadTime();
                    // 尚未重试过时自动重试一次
                    if (lastDownloadTime == null) {
                        sendDownloadMsgHandler(mFileKey, mSpecification, mImageType, true);
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Replaces the retry tag only when there is none or it belongs to a different key.
     */
    private void setFailTag() {
        Object tag = mFail.getTag();
        if (tag == null) {
            setNewFailTag();
        } else {
            ChatImgRetryBean imgRetryBean = (ChatImgRetryBean) tag;
            String oldKey = imgRetryBean.getFileKey();
            if (!TextUtils.equals(oldKey, mFileKey)) {
                setNewFailTag();
            }
        }
    }

    private void setNewFailTag() {
        ChatImgRetryBean chatImgRetryBean = new ChatImgRetryBean();
        chatImgRetryBean.setFileKey(mFileKey);
        chatImgRetryBean.setLastDownloadTime(null);
        mFail.setTag(chatImgRetryBean);
    }

    /**
     * Returns null when there is no tag, when the tag is for another key, or when no retry has
     * been stamped yet.
     */
    private Long getLastDownloadTime() {
        Long lastDownloadTime = null;
        Object tag = mFail.getTag();
        if (tag != null) {
            ChatImgRetryBean chatImgRetryBean = (ChatImgRetryBean) tag;
            String oldKey = chatImgRetryBean.getFileKey();
            if (TextUtils.equals(oldKey, mFileKey)) {
                lastDownloadTime = chatImgRetryBean.getLastDownloadTime();
            }
        }
        return lastDownloadTime;
    }

    /**
     * Stamps the time only if the tag still belongs to the current key.
     */
    private void setLastDownLoadTime() {
        Object tag = mFail.getTag();
        if (tag != null) {
            ChatImgRetryBean chatImgRetryBean = (ChatImgRetryBean) tag;
            String oldKey = chatImgRetryBean.getFileKey();
            if (TextUtils.equals(oldKey, mFileKey)) {
                chatImgRetryBean.setLastDownloadTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Unknown sizes (total 0 or less, or loaded below 0) cause another poll. Example: 400 of 1000
     * bytes shows 400/1000 and polls again after 100 ms; 1000 of 1000 fills the ring and stops
     * polling, and the view changes only when show() runs again.
     */
    private void onProcessChanged(final ProgressEntity progressEntity, final String fileKey, final long fileSeq) {
        if (progressEntity == null) {
            return;
        }
        if (!TextUtils.equals(fileKey, mFileKey)) {
            return;
        }
        long totalByte = progressEntity.getTotalBytes();
        long loadedByte = progressEntity.getTransferredBytes();
        if (totalByte <= 0 || loadedByte < 0) {
            sendProgressMsgHandler(fileKey, fileSeq, true);
            return;
        }

        onImageProgress(loadedByte, totalByte);
        if (loadedByte >= totalByte) {
            return;
        }
        sendProgressMsgHandler(fileKey, fileSeq, true);
    }

    /**
     * Sets the maximum to the total, so the progress can be given as raw byte counts.
     */
    public void onImageProgress(long currentProgress, long totalProgress) {
        mProgress.setMax(totalProgress);
        mProgress.setProgress(currentProgress);
    }

    /**
     * Skips loading when either size is zero; the original image's file key is passed to
     * ImageUtils along with the entity.
     */
    private void loadImage(int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        ImageUtils.loadImage(mImage, mImageEntity, mImageInfoEntity.getOriginalImg().getFileKey(), 0, width, height, mLoadListener, true, true);
    }

    private void onPreviewClick() {
        // Returns without notifying when YLUtils.isInvalidClick reports true.
        if (YLUtils.isInvalidClick()) {
            return;
        }
        if (mOnImageClickListener != null) {
            mOnImageClickListener.onImageClick();
        }
    }

    /**
     * Removes any queued poll first, so at most one progress message is pending. Nothing is
     * scheduled unless the last show() saw status 2; the delay is 0 or 100 ms.
     */
    private void sendProgressMsgHandler(String fileKey, long fileSeq, boolean isDelay) {
        mHandler.removeMessages(UPDATE_PROGRESS);
        if (mTransferStatus != 2) {
            YLog.i(TAG, "sendProgressMsgHandler mTransferStatus not Transferring：" + mTransferStatus);
            return;
        }

        Message progressMsg = Message.obtain();
        progressMsg.what = UPDATE_PROGRESS;
        ChatImgProgressBean chatImgProgressBean = new ChatImgProgressBean();
        chatImgProgressBean.setFileKey(fileKey);
        chatImgProgressBean.setFileSeq(fileSeq);
        progressMsg.obj = chatImgProgressBean;
        mHandler.sendMessageDelayed(progressMsg, isDelay ? DELAY_UPDATE_PROGRESS_TIME : 0);
    }


    /**
     * Replaces any pending download message, so only the latest request is queued; it is handled
     * on a later pass of the main loop.
     */
    private void sendDownloadMsgHandler(String fileKey, int specification, int imageType, boolean isRetry) {
        if (mHandler.hasMessages(DOWNLOAD_IMAGE)) {
            mHandler.removeMessages(DOWNLOAD_IMAGE);
        }
        YLog.i(TAG, "prepare download fileKey == " + fileKey);
        ChatImgDownloadBean chatImgDownloadBean = new ChatImgDownloadBean();
        chatImgDownloadBean.setFileKey(fileKey);
        chatImgDownloadBean.setRetry(isRetry);
        chatImgDownloadBean.setSpecification(specification);
        chatImgDownloadBean.setImageType(imageType);
        Message downloadMsg = Message.obtain();
        downloadMsg.what = DOWNLOAD_IMAGE;
        downloadMsg.obj = chatImgDownloadBean;
        mHandler.sendMessage(downloadMsg);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (mChatImageManager != null) {
            // Re-registers the listener removed in onStartTemporaryDetach.
            mChatImageManager.addListener(mDataChangeListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers only if show() has already set the manager.
        super.onAttachedToWindow();
        if (mChatImageManager != null) {
            mChatImageManager.addListener(mDataChangeListener);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (mChatImageManager != null) {
            mChatImageManager.removeListener(mDataChangeListener);
        }
        // Pending downloads and polls are cancelled; polling resumes only when show() runs again.
        mHandler.removeMessages(DOWNLOAD_IMAGE);
        mHandler.removeMessages(UPDATE_PROGRESS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mChatImageManager != null) {
            mChatImageManager.removeListener(mDataChangeListener);
        }
        // Same cleanup as a temporary detach, so no queued message touches this view after it
        // leaves the window.
        mHandler.removeMessages(DOWNLOAD_IMAGE);
        mHandler.removeMessages(UPDATE_PROGRESS);
    }

    /**
     * Ignores changes with seq 0 and any file other than this image's original or thumbnail.
     * Example: with thumbnail 7 and original 8, a change for 9 is ignored and a change for 7
     * re-runs show().
     */
    private final ChatImageManager.OnDataChangeListener mDataChangeListener = new ChatImageManager.OnDataChangeListener() {
        @Override
        public void onDataChanged(FileEntity fileEntity) {
            long fileSeq = fileEntity.getFileSeq();
            if (fileSeq != 0 && mImageInfoEntity != null) {
                // 只响应本图片（原图或缩略图）的变化
                long originalImgFileSeq = mImageInfoEntity.getOriginalImg() != null ? mImageInfoEntity.getOriginalImg().getFileEntity().getFileSeq() : 0;
                long thumbFileSeq = mImageInfoEntity.getThumbnailImg() != null ? mImageInfoEntity.getThumbnailImg().getFileEntity().getFileSeq() : 0;
                if (fileSeq != originalImgFileSeq && fileSeq != thumbFileSeq) {
                    return;
                }
                show(mImageInfoEntity, mChatImageManager, false);
            }
        }
    };

    /**
     * Looks up the entry by key in the manager and does nothing if a local file already exists at
     * its path. Retry requests proceed only in status 3 or 4, and first requests only in 0 or 5.
     * Image type 0 downloads at the given specification, type 1 as a sticker, and other types are
     * ignored.
     */
    public void downloadImg(ChatImgDownloadBean imgDownloadBean) {
        if (imgDownloadBean == null) {
            return;
        }
        if (mChatImageManager == null) {
            YLog.i(TAG, "downloadImg mChatImageManager is null");
            return;
        }
        String fileKey = imgDownloadBean.getFileKey();
        boolean isRetry = imgDownloadBean.isRetry();
        int specification = imgDownloadBean.getSpecification();
        int imageType = imgDownloadBean.getImageType();
        FileEntity fileEntity = mChatImageManager.getData(fileKey);
        if (fileEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(fileEntity.getLocalPath()) && FileUtils.fileIsExists(fileEntity.getLocalPath())) {
            return;
        }

        int transferStatus = fileEntity.getTransferStatus();
        if (isRetry) {
            if (transferStatus != 3 && transferStatus != 4) {
                return;
            }
        } else {
            if (transferStatus != 0 && transferStatus != 5) {
                return;
            }
        }
        long sessionId = fileEntity.getSessionId();
        long msgId = fileEntity.getMsgId();
        String fileId = fileEntity.getFileId();
        YLog.i(TAG, "downloadImg sessionId:" + sessionId + "，fileKey:" + fileKey + "，msgId:" + msgId + "，fileId:" + fileId
                + "，specification:" + specification + "，imageType:" + imageType);
        if (isRetry) {
            // Records the attempt so that show() will not retry this key automatically again.
            setLastDownLoadTime();
        }
        if (imageType == 0) {
            FavoriteService.getInstance().downloadImg(fileId, specification, null);
        } else if (imageType == 1) {
            FavoriteService.getInstance().downloadSticker(fileId, null);
        }
    }


    /**
     * Exposes the inner ImageView, for example so callers can access the displayed image.
     */
    public ImageView getImageView() {
        return this.mImage;
    }

    public interface OnImageClickListener {
        void onImageClick();
    }

    /**
     * Takes effect at the next show() with listener setup, which decides whether the preview
     * listener is installed.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnImageClickListener = listener;
    }


    /**
     * Like the click listener, it is applied to the image only on the next show() with listener
     * setup.
     */
    public void setLongClick(View.OnLongClickListener longClick) {
        this.mLongClickListener = longClick;
    }
}
