/*
 * A single, lazily created image loader that registers itself with PhotoLoaderFactory when first
 * built, so the factory hands out this instance. Avatar requests end one of three ways: a
 * background CirclePhotoTask when the contact's head file exists on disk, a gender-colored
 * placeholder with name initials when a name is present and isShowName is set, or a fixed
 * drawable. Video thumbnails and base64 images are decoded on the inherited mExecutorService.
 * isImageTooLarge caps pixel dimensions, file size and pixel area. clear also releases
 * AvatarCacheManager after the base caches.
 */
package com.lanvilio.ylavatarview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.lanvilio.base.imageloader.AbsPhotoLoader;
import com.lanvilio.base.imageloader.ImageLoadListener;
import com.lanvilio.base.imageloader.PhotoLoaderFactory;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.common.avatar.R;
import com.lanvilio.module.common.utils.AvatarCacheManager;
import com.lanvilio.ylcontact.datamode.IContactHasHead;

import java.util.List;

/**
 * 包含缓存的图片加载工具
 */
public class UcCachePhotoLoader extends AbsPhotoLoader {
    private static final String TAG = UcCachePhotoLoader.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UcCachePhotoLoader mCachePhotoLoader;


    /**
     * Per-side pixel limit checked by isImageTooLarge before the file-size and area checks.
     */
    public final static int NORMAL_IMG_MAX_WIDTH = 15000;
    public final static int NORMAL_IMG_MAX_HEIGHT = 15000;
    private final static int NORMAL_IMG_MAX_AREA = 100_000_000;
    /**
     * In megabytes: isImageTooLarge compares fileSize against 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private final static int NORMAL_IMG_MAX_MEMORY = 20;

    /**
     * Bounded by entry count, at most 500 entries, because LruCache's default sizeOf counts each
     * entry as 1.
     */
    private final LruCache<String, List<? extends IContactHasHead>> mSessionHeadCache =
            new LruCache<>(500);

    private UcCachePhotoLoader() {
        // Constructing the instance also installs it as the factory's loader, so getInstance must
        // run before the factory serves this loader.
        PhotoLoaderFactory.create().setLoader(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    synchronized public void clear() {
        // The base caches are cleared first, then the shared avatar cache is released;
        // synchronized so it does not interleave with getInstance.
        super.clear();

        AvatarCacheManager.getInstance().release();
    }

    /**
     * Static synchronized, so two threads cannot build two instances and register the loader
     * twice.
     */
    synchronized public static UcCachePhotoLoader getInstance() {
        if (mCachePhotoLoader == null) {
            mCachePhotoLoader = new UcCachePhotoLoader();
        }
        return mCachePhotoLoader;
    }

    /**
     * The tag must be non-null, because tag.equals is called on it. The view must still carry this
     * tag, or nothing is drawn.
     */
    public void loadImageInSize(
            CircleImageView imageView, IContactHasHead userId,
            int width, int height, String tag, int defaultImageRes, boolean construitCache, boolean isShowName) {
        if (imageView == null || userId == null) {
            return;
        }

        // A view whose tag has changed since the request was made is left as it is, so an old
        // request cannot overwrite a newer one.
        if (!tag.equals(imageView.getTag())) {
            return;
        }

        // The marker "FILE_LOADED_BUT_EMPTY" counts as no path. The file must also exist, so a
        // stale path falls through to the name placeholder.
        if (!TextUtils.isEmpty(userId.getHeadPath()) && !"FILE_LOADED_BUT_EMPTY".equals(userId.getHeadPath())
                && FileUtils.fileIsExists(userId.getHeadPath())) {
            mExecutorService.execute(new CirclePhotoTask(userId, imageView, tag, width, height, defaultImageRes, isShowName));
        } else if (!TextUtils.isEmpty(userId.getUserName()) && isShowName) {
            // Argument 2 selects the female background color and argument 1 every other case. The
            // same choice is repeated in CirclePhotoTask.doAfter.
            imageView.setDefaultColorBackground(userId.isFemale() ? AvatarViewManager.getInstance().getGenderBgColor(2) :
                    AvatarViewManager.getInstance().getGenderBgColor(1));
            imageView.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(userId.getUserName(), userId.isChinese(), imageView.getDefaultTextCount()));
        } else {
            imageView.setImageResource(defaultImageRes);
        }
    }

    /**
     * Only draws the name placeholder and never decodes a file. The listener hears onFail(0) only
     * when the view is null and is not called on success. A null contactEntity throws.
     */
    public void loadLocalContactImage(CircleImageView imageView, IContactHasHead contactEntity, ImageLoadListener imageLoadListener) {
        if (imageView == null) {
            if (imageLoadListener != null) {
                imageLoadListener.onFail(0);
            }
            return;
        }
        imageView.setDefaultColorBackground(contactEntity.isFemale() ? AvatarViewManager.getInstance().getGenderBgColor(2) :
                AvatarViewManager.getInstance().getGenderBgColor(1));
        imageView.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(contactEntity.getUserName(), contactEntity.isChinese(), 2));
    }

    public void loadVideoImageInSize(
            ImageView localImageView, String smallWhisperId, String tag, int defaultImageRes, ImageLoadListener imageLoadListener) {
        if (localImageView == null) {
            if (imageLoadListener != null) {
                imageLoadListener.onFail(-1);
            }
            return;
        }
        String videoPath = smallWhisperId;
        // A missing or empty path, or a file that does not exist, shows the default image and
        // reports onFail(-1). Only an existing file is handed to VideoThumbnailTask.
        if (videoPath == null || videoPath.length() == 0 || !FileUtils.fileIsExists(videoPath)) {
            setImageDefault(localImageView, defaultImageRes);
            if (imageLoadListener != null) {
                imageLoadListener.onFail(-1);
            }
            return;
        }
        mExecutorService.execute(new VideoThumbnailTask(smallWhisperId, localImageView, tag, defaultImageRes));
    }

    public void loadImageByBase64(CircleImageView imageView, String imgBase64, int defaultImageRes) {
        // Returns without setting any image, not even defaultImageRes, when the view is null or
        // the string is empty.
        if(imageView == null || TextUtils.isEmpty(imgBase64)) {
            return;
        }

        mExecutorService.execute(new Base64BitmapTask(imageView, imgBase64, defaultImageRes));
    }


    /**
     * Example: 12000 x 9000 passes the 15000 per-side check, but its area is 108,000,000, above
     * 100,000,000, so the image is too large.
     */
    @Override
    public boolean isImageTooLarge(long fileSize, int width, int height) {
        if (width > NORMAL_IMG_MAX_WIDTH || height > NORMAL_IMG_MAX_HEIGHT) {
            return true;
        }

        if (fileSize > NORMAL_IMG_MAX_MEMORY * 1024 * 1024) {
            return true;
        }

        // Both sides are already at most 15000, so the product is at most 225,000,000 and fits in
        // an int.
        int area = width * height;
        return area > NORMAL_IMG_MAX_AREA;
    }


    /** **********************************************************************************************
     *    内部类
     ************************************************************************************************/
    // ********local contact avatar load task********
    protected class LocalContactHeadIconLoadTask extends PhotoTask {
        /**
         * Set from the constructor; obtainBitmap below does not read it.
         */
        private        String mContactId;

        public LocalContactHeadIconLoadTask(ImageView imageView, String usingHashCode, String contactId, ImageLoadListener imageLoadListener) {
            // Requests 140 * 2 = 280 px on each side with the default avatar drawable. The
            // contactId goes in the slot that CirclePhotoTask fills with the head path.
            super(contactId, imageView, usingHashCode, 140 * 2, 140 * 2, R.drawable.avatar_head_default, false, imageLoadListener);
            this.mContactId = contactId;
        }

        @Override
        protected Bitmap obtainBitmap(Context context, InfoTask<String>.Result result) {
            return null;
        }
    }

    // ********contact img load task********
    protected class CirclePhotoTask extends PhotoTask {
        /**
         * Kept so that doAfter can build the name placeholder when decoding fails.
         */
        private IContactHasHead mIHasHead;
        private boolean isShowName;

        /**
         * The head path is read once, here, and passed to the base task. A later change to the
         * contact's path does not affect this task.
         */
        public CirclePhotoTask(IContactHasHead userId, CircleImageView imageView, String usingHashCode, int x_d, int y_d, int defaultImageRes, boolean isShowName) {
            super(userId.getHeadPath(), imageView, usingHashCode, x_d, y_d, defaultImageRes, false, null);
            this.mIHasHead = userId;
            this.isShowName = isShowName;
        }

        @Override
        protected void doAfter(InfoTask<String>.Result result) {
            CircleImageView imageView = (CircleImageView) mImageViewRef.get();
            if (imageView == null || !mTag.equals(imageView.getTag())) {
                return;
            }

            if (!result.isSuccess || (result.bitmap != null && result.bitmap.isRecycled())) {
                if (!TextUtils.isEmpty(mIHasHead.getUserName()) && isShowName) {
                    imageView.setDefaultColorBackground(mIHasHead.isFemale() ? AvatarViewManager.getInstance().getGenderBgColor(2) :
                            AvatarViewManager.getInstance().getGenderBgColor(1));
                    imageView.setDefaultText(ImageLoadUtils.getHeaderPlaceholderName(mIHasHead.getUserName(), mIHasHead.isChinese(),
                            imageView.getDefaultTextCount()));
                } else {
                    imageView.setImageResource(mDefaultId);
                }
            } else {
                super.doAfter(result);
            }
        }
    }
}
