/*
 * Renders an image chat message: it sizes the bubble from the message's image dimensions, loads
 * the picture with Glide, and overlays upload progress with pause, resume and retry controls. A
 * full refreshUI() sizes the image and its overlays, then runs setCover() to pick a local file,
 * SVG, original or thumbnail source, then renderProgress() for upload state, then refreshDingUI()
 * for styling. A payload refresh only redraws progress or marks failure. Upload state is shared
 * through AppCacheUtils entries keyed by the message's client id (the chunk flag, the pause flag
 * and saved progress) together with the local isPause and isFaile flags. Taps on the status icon
 * or the progress circle go through imageUploadPauseClick(), which reports to the listener.
 */
package com.zalmevel.app.imkit.widget.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.roundview.RoundRelativeLayout;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.imkit.utils.Utility;
import com.zalmevel.app.imlib.FileStatusClient;
import com.zalmevel.app.imlib.MessageUploadTask;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.utils.LogUtils;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.network.glide.SvgSoftwareLayerSetter;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.utils.ImageUtils;
import com.zalmevel.app.widget.circleprogress.CircleProgressView;

/**
 * Acts as its own click listener for the image, so a tap on the picture is forwarded as an image
 * click.
 */
public class ImageMessageView extends AbstractMessageView implements View.OnClickListener {
    protected RoundRelativeLayout imgLayout;
    protected ImageView imgContent;
    protected CircleProgressView imageProgress;
    /**
     * 最大图片宽度
     */
    protected int maxImgWidth;

    /**
     * 最小图片宽度
     */
    protected int minImgWidth;

    /**
     * Loading layer sized to match the image; shown when a load starts and hidden by every Glide
     * listener on success or failure.
     */
    protected RelativeLayout rl_img_loading;

    /**
     * Rounded-corner transformation whose radius comes from a dimension resource; it is applied to
     * SVG loads only.
     */
    private Transformation<Bitmap> cornerCrop;
    /**
     * Template request for SVG images; setCover() clones it for each load, so per-load listeners
     * are never added to this shared builder.
     */
    private RequestBuilder<PictureDrawable> svgRequestBuilder;
    /**
     * Overlay sized to the image and shown or hidden together with the progress circle.
     */
    private ImageView et_img_fround;
    private TextView mUploadStatusTv;
    private ImageView mUploadStatusIv;
    private LinearLayout mProgressLayout;
    private boolean isPause = false;  //标志是否是暂停状态
    /**
     * Set when an upload failure is drawn; the next tap on the status icon retries instead of
     * toggling pause, and then clears it.
     */
    private boolean isFaile = false;

    public ImageMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        imgLayout = (RoundRelativeLayout) findViewById(R.id.et_img_layout);
        imgContent = (ImageView) findViewById(R.id.et_img_content);
        imgLayout.setVisibility(VISIBLE);
        rl_img_loading = (RelativeLayout) findViewById(R.id.rl_img_loading);
        rl_img_loading.setVisibility(GONE);
        imageProgress = (CircleProgressView) findViewById(R.id.et_image_progress);
        mUploadStatusIv = (ImageView) findViewById(R.id.upload_status_icon);
        mUploadStatusTv = (TextView) findViewById(R.id.et_tv_image_upload_status);
        et_img_fround = (ImageView) findViewById(R.id.et_img_fround);
        // The 40dp minimum below is used as the lower bound for both width and height in
        // refreshUI().
        maxImgWidth = DensityUtils.dp2px(140);
        minImgWidth = DensityUtils.dp2px(40);
        // The maximum is 100 because the message status reports progress as a percentage and
        // renderProgress() passes it straight in.
        imageProgress.setMax(100);
        cornerCrop = new RoundedCorners((int) getResources().getDimension(R.dimen.et_pic_message_corner));
        // The loading layer is passed to the SVG listener so the layer is tied to SVG loads as
        // well.
        svgRequestBuilder = GlideApp.with(this).as(PictureDrawable.class)
                .error(R.drawable.et_ic_image_error_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(
                        cornerCrop
                )
                .listener(new SvgSoftwareLayerSetter(rl_img_loading));

        // The status icon and the progress circle share the same handler, so either one pauses,
        // resumes or retries.
        mUploadStatusIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadPauseClick();
            }
        });

        imageProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadPauseClick();
            }
        });
    }

    /**
     * True when no positive progress fraction is saved for this message (a missing entry defaults
     * to 0). For example, a saved 0.35 gives false, so the upload is continued; no entry gives
     * true, so the whole message is resent.
     */
    private boolean isResend() {
        return !(AppCacheUtils.get(CacheType.DEFAULT, "KEY_CURRENT_FILE_UPLOAD_PROGRESS_KEY" + message.message.getCli_msgid(), 0d) > 0d);
    }

    /**
     * Chooses the action for a tap on the upload controls, based on message status, the cached
     * chunk flag and the local failure and pause flags.
     */
    private void imageUploadPauseClick() {
        // Taps are ignored while the message is in the attached state, where renderProgress()
        // shows the circle at 0 with the icon hidden.
        if (message.status.isAttached()) {
            return ;
        }
        // When the cached flag is set, the tap behaves like a tap on the image and is passed on as
        // an image click.
        if (isNotChunk()) {
            ImageMessageView.this.onClick(ImageMessageView.this);
        } else if (isFaile) {
            mUploadStatusTv.setVisibility(View.VISIBLE);
            mUploadStatusTv.setText(LanguageUtil.getTextFromId("175063","上传中"));
            mUploadStatusIv.setImageResource(R.drawable.message_upload_pause);
            isFaile = false;
            if (isResend()) {
                mListener.onMessageResend(mUploadStatusIv, message);
            } else {
                mListener.onFileUploadAgain(message);
            }
        } else {
            // Otherwise the tap toggles between paused and uploading.
            isPause = !isPause;
            if (isPause) {
                // The running request is cancelled before the listener is told about the pause.
                Utility.cancelRequest(message);
                mUploadStatusTv.setVisibility(View.VISIBLE);
                mUploadStatusTv.setText(LanguageUtil.getTextFromId("175064","上传暂停"));
                mUploadStatusIv.setImageResource(R.drawable.message_upload_again);
                if (mListener != null) {
                    mListener.onFileUploadPause(message);
                }
            } else {
                mUploadStatusTv.setVisibility(View.VISIBLE);
                mUploadStatusTv.setText(LanguageUtil.getTextFromId("175063","上传中"));
                mUploadStatusIv.setImageResource(R.drawable.message_upload_pause);
                if (mListener != null) {
                    mListener.onFileUploadAgain(message);
                }
            }
        }
    }

    @Override
    protected View getContentView() {
        return imgContent;
    }


    /**
     * Keeps the progress circle's clickability in step with the rest of the view.
     */
    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
        imageProgress.setClickable(touchable);
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        // Cleared so renderProgress() redraws the paused state if the cached pause flag is still
        // set.
        isPause = false;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgContent.getLayoutParams();
        // Burn-preview mode uses its own scaling helper; both helpers return width and height as a
        // two-element array.
        if (isBurnPreviewMode) {
            float[] size = ImageUtils.getImageScaleInBurnPreview(message.imgWidth, message.imgHeight);
            layoutParams.width = (int) size[0];
            layoutParams.height = (int) size[1];
        } else {
            float[] size = ImageUtils.getImageScaleSize(true, message.imgWidth, message.imgHeight);
            layoutParams.width = (int) size[0];
            layoutParams.height = (int) size[1];
        }
        // Each side is clamped to the minimum on its own, so aspect ratio is not kept: a scaled
        // 120 by 10 result becomes 120 by the 40dp minimum.
        if (layoutParams.width < minImgWidth) {
            layoutParams.width = minImgWidth;
        }

        if (layoutParams.height < minImgWidth) {
            layoutParams.height = minImgWidth;
        }

        // Ding messages get a fixed 220 by 95 dp rounded layout with 15dp content margins; other
        // messages get zero margins.
        if (isDingMsg()) {
            setRoundLayoutWidthAndHeight(layoutParams, SizeUtils.dp2px(220), SizeUtils.dp2px(95));
            setContentLayoutMargins(layoutParams, SizeUtils.dp2px(15));
        } else {
            setContentLayoutMargins(layoutParams, 0);
        }

        imgContent.setLayoutParams(layoutParams);
        imgContent.setOnClickListener(this);
        imgContent.setClickable(touchable);

        // The overlay and the loading layer take the final image size so they cover the picture
        // exactly.
        ViewGroup.LayoutParams frameLayoutParams = et_img_fround.getLayoutParams();
        frameLayoutParams.width = layoutParams.width;
        frameLayoutParams.height = layoutParams.height;
        et_img_fround.setLayoutParams(frameLayoutParams);

        ViewGroup.LayoutParams params = rl_img_loading.getLayoutParams();
        if (params != null) {
            params.width = layoutParams.width;
            params.height = layoutParams.height;
            rl_img_loading.setLayoutParams(params);
        }
        // refreshDingUI() runs last and sets the scale type again, so its CENTER_CROP or
        // FIT_CENTER replaces the scale type chosen in setCover().
        setCover();
        renderProgress();
        refreshDingUI();
    }


    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onImageClick(view, message);
        }
    }

    /**
     * Picks one image source by priority: a deleted file shows the not-existing drawable at 120dp,
     * then a local file, then a remote file id, and otherwise the default error drawable.
     */
    protected void setCover() {
        if (FileStatusClient.getInstance().isFileDeleted(message.fileId)) {
            rl_img_loading.setVisibility(GONE);
            ViewGroup.LayoutParams layoutParams = imgContent.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(120);
            layoutParams.height = DensityUtils.dp2px(120);
            imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgContent.setImageResource(R.drawable.et_ic_image_error_not_exit);
        } else if (message.file != null) {
            rl_img_loading.setVisibility(View.VISIBLE);
            imgContent.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideApp.with(this)
                    .load("file://" + message.file.toString())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (rl_img_loading != null) {
                                rl_img_loading.setVisibility(View.GONE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (rl_img_loading != null) {
                                rl_img_loading.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .error(R.drawable.et_ic_image_error_default)
                    .into(imgContent);
        } else if (!TextUtils.isEmpty(message.fileId)) {
            rl_img_loading.setVisibility(View.VISIBLE);
            // The match is case-insensitive, so "logo.SVG" also takes the SVG path, which always
            // loads the original URL.
            if (!TextUtils.isEmpty(message.entityName) && message.entityName.toLowerCase().endsWith(".svg")) {
                String url = WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(message.fileId, WeaverIMClient.getParamsFromMsg(message));
                // Cloning keeps the listener added below off the shared template.
                svgRequestBuilder.clone()
                        .load(url)
                        .addListener(new RequestListener<PictureDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                                if (rl_img_loading != null) {
                                    rl_img_loading.setVisibility(View.GONE);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (rl_img_loading != null) {
                                    rl_img_loading.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        })
                        .into(imgContent);
            } else {
                String urlUrl;
                // WebP and GIF names, and any image in burn-preview mode, load the original URL;
                // every other image loads the thumbnail URL. For example, "a.GIF" lowercases to
                // "a.gif" and uses the original.
                if (!TextUtils.isEmpty(message.entityName) && (message.entityName.toLowerCase().endsWith(".webp") || message.entityName.toLowerCase().endsWith(".gif"))) {
                    urlUrl = WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(message.fileId, WeaverIMClient.getParamsFromMsg(message));
                } else {
                    if (isBurnPreviewMode) {
                        urlUrl = WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(message.fileId, WeaverIMClient.getParamsFromMsg(message));
                    } else {
                        urlUrl = WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(message.fileId, WeaverIMClient.getParamsFromMsg(message));
                    }
                }
                imgContent.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideApp
                        .with(this)
                        .load(urlUrl)
                        .error(R.drawable.et_ic_image_error_default)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (rl_img_loading != null) {
                                    rl_img_loading.setVisibility(View.GONE);
                                }
                                // Returning false lets Glide continue as usual, so the target
                                // still gets the error drawable set above.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (rl_img_loading != null) {
                                    rl_img_loading.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        })
                        .into(imgContent);
            }
        } else {
            // Neither a local file nor a file id exists, so there is nothing to load.
            rl_img_loading.setVisibility(View.GONE);
            setErrorDrawable();
        }
    }

    /**
     * Shows the default error drawable at 120 by 120 dp; when this runs inside refreshUI(),
     * refreshDingUI() sets the scale type again afterwards.
     */
    protected void setErrorDrawable() {
        ViewGroup.LayoutParams layoutParams = imgContent.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(120);
        layoutParams.height = DensityUtils.dp2px(120);
        imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgContent.setImageResource(R.drawable.et_ic_image_error_default);
    }

    /**
     * Null-guarded because the loading layer may not be set yet.
     */
    public void showLoadingImg(boolean show) {
        if (rl_img_loading != null) {
            if (show) {
                rl_img_loading.setVisibility(View.VISIBLE);
            } else {
                rl_img_loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Partial refresh: "FILE_PROGRESS" only redraws progress, "FAILED_MSG" marks failure and
     * clears pause, and any other payload is left to the parent.
     */
    @Override
    public void refreshUI(String payload) {
        super.refreshUI(payload);
        if ("FILE_PROGRESS".equals(payload)) {
            renderProgress();
        } else if ("FAILED_MSG".equals(payload)) {
            isFaile = true;
            isPause = false;
            uploadFail();
        }
    }

    /**
     * A Glide target that places the drawable itself: a failure shows the default error drawable
     * with CENTER scaling, and a success uses FIT_XY. Every outcome, including clearing, hides the
     * loading layer.
     */
    protected final Target<Drawable> glideTarget = new CustomTarget<Drawable>() {

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            imgContent.setScaleType(ImageView.ScaleType.CENTER);
            imgContent.setImageResource(R.drawable.et_ic_image_error_default);
            showLoadingImg(false);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            imgContent.setScaleType(ImageView.ScaleType.FIT_XY);
            imgContent.setImageDrawable(resource);
            showLoadingImg(false);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            showLoadingImg(false);
        }

    };

    /**
     * 是否为非分片的直接上传
     */
    public boolean isNotChunk() {
        // Missing message data or client id counts as false instead of throwing.
        if (message == null || message.message == null || TextUtils.isEmpty(message.message.getCli_msgid())) {
            return false;
        }
        // Reads the cached flag for this client id; it is false when no entry exists.
        return AppCacheUtils.get("KEY_UPLOAD_FILE_CHUNK" + message.message.getCli_msgid(), false);
    }

    /**
     * 渲染进度
     */
    protected void renderProgress() {
        if (message.status.isProgress()) {
            // While the pause flag is cached for this message, the paused UI is drawn once and later
            // progress updates leave it untouched. This also skips the failure and success handling
            // below.
            if (message != null && message.message != null && !TextUtils.isEmpty(message.message.getCli_msgid()) && AppCacheUtils.get(CacheType.DEFAULT, "KEY_CURRENT_FILE_UPLOAD_PAUSE" + message.message.getCli_msgid(), false)) {
                // The isPause check makes the paused state draw once; the early return then skips
                // all later progress updates.
                if (!isPause) {
                    setProgressVisible(true);
                    mUploadStatusTv.setVisibility(View.VISIBLE);
                    mUploadStatusTv.setText(LanguageUtil.getTextFromId("175064","上传暂停"));
                    mUploadStatusIv.setImageResource(R.drawable.message_upload_again);
                    isPause = true;
                }
                return;
            }
            LogUtils.d(MessageUploadTask.TAG, "renderProgress: " + message.status.getProgress());
            // Progress of 100 or more hides the circle, the overlay, the icon and the status text.
            if (message.status.getProgress() >= 100) {
                setProgressVisible(false);
                mUploadStatusIv.setVisibility(View.GONE);
                mUploadStatusTv.setVisibility(View.GONE);
            } else {
                mUploadStatusTv.setVisibility(View.VISIBLE);
                mUploadStatusTv.setText(LanguageUtil.getTextFromId("175063","上传中"));
                 // The pause icon is shown only when the cached flag is false; otherwise the
                 // icon's visibility is left as it is.
                 if (!isNotChunk()) {
                    mUploadStatusIv.setImageResource(R.drawable.message_upload_pause);
                    mUploadStatusIv.setVisibility(View.VISIBLE);
                }
                setProgressVisible(true);
                // Progress only moves forward: if the circle is at 60 and a late update reports
                // 55, the update is ignored.
                if (message.status.getProgress() >= imageProgress.getProgress()) {
                    imageProgress.setProgress(message.status.getProgress());
                }
            }
        } else if (message.status.isAttached()) {
            setProgressVisible(true);
            imageProgress.setProgress(0);
            mUploadStatusIv.setVisibility(View.GONE);
        } else {
            setProgressVisible(false);
        }

        // Without a failed indicator view, the failure and success handling below is skipped.
        if (ivFailedMsg == null) {
            return;
        }

        if (message.status.isFailed()) { //上传失败
            isFaile = true;
            isPause = false;
            uploadFail();
            LogUtils.d(MessageUploadTask.TAG, "message.status.isFailed(): " + (message.status.isFailed()));
        } else if (message.status.isSuccess()) { //上传成功
            mUploadStatusTv.setVisibility(View.GONE);
            mUploadStatusIv.setVisibility(View.GONE);
        } else {
            // Neither failed nor successful: a failed indicator left over from an earlier state is
            // hidden.
            if (ivFailedMsg != null && ivFailedMsg.getVisibility() == VISIBLE) {
                ivFailedMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * There are two failure layouts. When the cached flag is set, only the failed indicator is
     * shown. Otherwise the circle stays visible with "upload error" text and an icon that depends
     * on saved progress.
     */
    private void uploadFail() {
        if (isNotChunk()) { //直接上传
            ivFailedMsg.setVisibility(View.VISIBLE);
            imageProgress.setVisibility(View.GONE);
            mUploadStatusTv.setVisibility(View.GONE);
            mUploadStatusIv.setVisibility(View.GONE);
        }else {
            et_img_fround.setVisibility(View.VISIBLE);
            imageProgress.setVisibility(View.VISIBLE);
            mUploadStatusTv.setVisibility(View.VISIBLE);
            mUploadStatusTv.setText(LanguageUtil.getTextFromId("175065","上传异常"));
            ivFailedMsg.setVisibility(View.GONE);
            mUploadStatusIv.setVisibility(View.VISIBLE);
            if (message != null && message.message != null && !TextUtils.isEmpty(message.message.getCli_msgid())) {
                // Saved progress is a fraction, scaled to a percentage: 0.42 becomes 42. A
                // positive value shows the retry icon, which matches isResend() returning false
                // for a continued upload.
                double progress = AppCacheUtils.get(CacheType.DEFAULT, "KEY_CURRENT_FILE_UPLOAD_PROGRESS_KEY" + message.message.getCli_msgid(), 0d);
                if (progress > 0d) {
                    imageProgress.setProgress((int) (progress * 100));
                    mUploadStatusIv.setImageResource(R.drawable.message_upload_again);
                } else {
                    imageProgress.setProgress(0);
                    mUploadStatusIv.setImageResource(R.drawable.message_upload_exception);
                }
            }
        }
    }

    /**
     * The overlay always follows the circle's visibility; the status icon follows it only when the
     * cached flag is false.
     */
    protected void setProgressVisible(boolean show) {
        imageProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        et_img_fround.setVisibility(show? View.VISIBLE : View.GONE);
        if (!isNotChunk()) {
            mUploadStatusIv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ding messages get a white background, no stroke, square bottom corners and CENTER_CROP.
     * Others get a light gray background, a 0.5dp stroke, 3dp bottom radius and FIT_CENTER.
     */
    @Override
    protected void refreshDingUI() {
        super.refreshDingUI();

        if (isDingMsg()) {
            setRoundLayoutBackgroundColor(imgLayout, ContextCompat.getColor(mContext, R.color.white));
            setRoundLayoutStrokeWidth(imgLayout, 0);
            setRoundLayoutBottomRadius(imgLayout, 0);
            imgContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            setRoundLayoutBackgroundColor(imgLayout, ContextCompat.getColor(mContext, R.color.color_E5E5E5));
            setRoundLayoutStrokeWidth(imgLayout, SizeUtils.dp2px(0.5f));
            setRoundLayoutBottomRadius(imgLayout, SizeUtils.dp2px(3));
            imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
