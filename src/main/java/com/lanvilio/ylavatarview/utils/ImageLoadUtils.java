/*
 * Loads contact avatars, local video thumbnails and base64 images into image views, using
 * UcCachePhotoLoader as bitmap cache and loader. Most loadHead overloads only fill in defaults and
 * funnel into the eight-argument loadHead, which checks the cache under a key of head id plus
 * target size, shows a placeholder of a default drawable or text initials on a gender color, then
 * asks the loader for the real image. getHeaderPlaceholderName derives the initials and
 * AvatarViewManager supplies default drawables and colors. Where a cache lookup happens, the
 * view's tag is first set to the lookup key.
 */
package com.lanvilio.ylavatarview.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.ImageLoadListener;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.common.avatar.R;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.IContactHasHead;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltvcommon.abs.utils.UcImageLayoutManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提供头像及图片加载显示处理
 */
public class ImageLoadUtils extends SimpleImageLoaderUtils {

    private static final String TAG = "ImageLoadUtils";
    /**
     * Matches runs of whitespace so they collapse to one space in placeholder names.
     */
    private static Pattern blankPattern = Pattern.compile("\\s+");
    /**
     * Default target width and height used when useScreenSize is false; they also become part of
     * the cache key.
     */
    private final static int DEFAULT_ICON_WIDTH = 80;
    private final static int DEFAULT_ICON_HEIGHT = 80;

    /**
     * 加载本地图片
     *
     * @param headIV
     * @param contactData
     * @param listener
     */
    public static void loadLocalContactHead(CircleImageView headIV, IContactHasHead contactData, final ImageLoadListener listener) {
        if (headIV == null) {
            return;
        }
        if (contactData == null) {
            // A missing contact gets the drawable registered for node type 0 in AvatarViewManager,
            // which is avatar_head_default unless initHeadRes replaced it.
            headIV.setImageResource(AvatarViewManager.getInstance().getNodeTypeDrawableSource(0));
            return;
        } else {
            UcCachePhotoLoader.getInstance().loadLocalContactImage(headIV, contactData, listener);
        }
    }

    public static void loadHead(CircleImageView headIV, IContactHasHead entity) {
        if (null == headIV || entity == null) {
            return;
        }
        // This chain adds useScreenSize false, then avatar_head_default, and ends in the
        // eight-argument loadHead with isNeedTextImage true and a null listener.
        loadHead(headIV, entity, false);
    }

    public static void loadHead(CircleImageView headIV, IContactHasHead entity, boolean useScreenSize) {
        if (null == headIV || entity == null) {
            return;
        }
        loadHead(headIV, entity, R.drawable.avatar_head_default, useScreenSize);
    }

    public static void loadHead(CircleImageView headIV, String name) {
        // Always uses the color for gender 1 and shows only text initials; no bitmap is loaded.
        headIV.setDefaultColorBackground(AvatarViewManager.getInstance().getGenderBgColor(1));
        headIV.setDefaultText(getHeaderPlaceholderName(name, StringUtils.isContainChinese(name), headIV.getDefaultTextCount()));
    }

    public static void loadHead(CircleImageView headIV, IContactHasHead entity, boolean useScreenSize, ImageLoadListener listener) {
        if (null == headIV || entity == null) {
            return;
        }
        // Fills in an empty meeting id and type and turns text placeholders on, passing the
        // listener through.
        loadHead("", "", headIV, entity, R.drawable.avatar_head_default, useScreenSize, true, listener);
    }

    public static void loadHead(CircleImageView headIV, IContactHasHead entity, int defaultRes, boolean useScreenSize, ImageLoadListener listener) {
        if (null == headIV || entity == null) {
            return;
        }
        loadHead("", "", headIV, entity, defaultRes, useScreenSize, true, listener);
    }

    public static void loadHead(CircleImageView headIV, IContactHasHead entity, int defaultRes, boolean useScreenSize) {
        if (null == headIV || entity == null) {
            return;
        }
        loadHead("", "", headIV, entity, defaultRes, useScreenSize, true, null);
    }

    public static void loadHead(String meetingId, CircleImageView headIV, IContactHasHead entity) {
        if (null == headIV || entity == null) {
            return;
        }
        loadHead(meetingId, "", headIV, entity, R.drawable.avatar_head_default, false, true, null);
    }

    public static void loadHead(String meetingId, CircleImageView headIV, IContactHasHead entity, int defaultRes, boolean useScreenSize, ImageLoadListener listener) {
        if (null == headIV || entity == null) {
            return;
        }
        loadHead(meetingId, "", headIV, entity, defaultRes, useScreenSize, true, listener);
    }

    // 组合布局目前只显示一张图片
    public static void loadHead(CircleCombineImageView combineImageView, IContactHasHead entity) {
        if (null == combineImageView || entity == null) {
            return;
        }
        loadHead(combineImageView, entity, R.drawable.avatar_head_default, false);
    }

    public static void loadHead(CircleCombineImageView combineImageView, IContactHasHead entity, int defaultRes) {
        if (null == combineImageView || entity == null) {
            return;
        }
        loadHead(combineImageView, entity, defaultRes, false);
    }

    public static void loadHead(CircleCombineImageView combineImageView, IContactHasHead entity, int defaultRes, boolean useScreenSize) {
        if (null == combineImageView || entity == null) {
            return;
        }
        // Lays the combined view out for a single image and loads into its first child; a null or
        // empty layout result leaves nothing loaded.
        List<CircleImageView> mCombineImageList = combineImageView.layout(new UcImageLayoutManager(), 1);

        if (mCombineImageList != null && !mCombineImageList.isEmpty()) {
            CircleImageView imageView = mCombineImageList.get(0);
            loadHead(imageView, entity, defaultRes, useScreenSize);
        }
    }

    public static void loadHead(CircleCombineImageView combineImageView, IContactHasHead entity, int defaultRes, boolean useScreenSize, boolean isNeedTextImage) {
        if (null == combineImageView || entity == null) {
            return;
        }
        List<CircleImageView> mCombineImageList = combineImageView.layout(new UcImageLayoutManager(), 1);

        if (mCombineImageList != null && !mCombineImageList.isEmpty()) {
            CircleImageView imageView = mCombineImageList.get(0);
            // Unlike the four-argument combine overload, this one passes isNeedTextImage through
            // instead of forcing it on.
            loadHead("", "", imageView, entity, defaultRes, useScreenSize, isNeedTextImage, null);
        }
    }

    public static void loadHead(String meetingId, String meetingType, CircleImageView headIV, IContactHasHead entity, int defaultRes, boolean useScreenSize, boolean isNeedTextImage, ImageLoadListener listener) {
        if (null == headIV || entity == null) {
            return;
        }
        // A contact flagged as left shows the default avatar and counts as a success for the
        // listener.
        if (entity.isLeave()) {
            headIV.setImageResource(R.drawable.avatar_head_default);
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        setHeadImageColorFilter(headIV, entity);
        int width;
        int height;
        // The chosen size sets both the requested load size and the cache key, so the same head
        // loaded at screen size and at 80x80 is cached under two keys.
        if (useScreenSize) {
            width = DisplayUtils.getScreenWidth(headIV.getContext());
            height = DisplayUtils.getScreenHeight(headIV.getContext());
        } else {
            width = DEFAULT_ICON_WIDTH;
            height = DEFAULT_ICON_HEIGHT;
        }

        if (!TextUtils.isEmpty(entity.getHeadId())) {
            // Key is "headId-heightxwidth", e.g. "abc-80x80"; the view is tagged with it before
            // the lookup.
            String key = getCacheKey(entity, height, width);
            headIV.setTag(key);
            Bitmap cacheBitmap;
            // When the loader flags the key for removal the bitmap is taken with popCacheBitmap
            // instead of getCacheBitmap, and loading goes on afterwards even if that bitmap was
            // shown.
            boolean isNeedRemoveCache = UcCachePhotoLoader.getInstance().isNeedRemoveCache(key);
            if (isNeedRemoveCache) {
                cacheBitmap = UcCachePhotoLoader.getInstance().popCacheBitmap(key);
            } else {
                cacheBitmap = UcCachePhotoLoader.getInstance().getCacheBitmap(key);
            }
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                headIV.setImageBitmap(cacheBitmap);
                // Only a valid cached bitmap not flagged for removal ends the request here with
                // success.
                if (!isNeedRemoveCache) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    return;
                }
            }
            // A placeholder is drawn unless a valid flagged bitmap is already shown: text initials
            // on the gender color when a user name exists and isNeedTextImage is true, else
            // defaultRes.
            if (!isNeedRemoveCache || cacheBitmap == null || cacheBitmap.isRecycled()) {
                if (!TextUtils.isEmpty(entity.getUserName()) && isNeedTextImage) {
                    headIV.setDefaultColorBackground(entity.isFemale() ? AvatarViewManager.getInstance().getGenderBgColor(2) : AvatarViewManager.getInstance().getGenderBgColor(1));
                    headIV.setDefaultText(getHeaderPlaceholderName(entity.getUserName(), entity.isChinese(), headIV.getDefaultTextCount()));
                } else {
                    headIV.setImageResource(defaultRes);
                }
            }
            // With a head path the loader fetches the image at the chosen size; onSuccess is
            // called as soon as that call returns, whatever its outcome.
            if (!TextUtils.isEmpty(entity.getHeadPath())) {
                UcCachePhotoLoader.getInstance().loadImageInSize(headIV, entity, width, height, key, defaultRes,
                        false, isNeedTextImage);
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if (TextUtils.isEmpty(entity.getAvatarId())) {
                if (!TextUtils.isEmpty(entity.getUserName())) {
                    headIV.setDefaultColorBackground(entity.isFemale() ? AvatarViewManager.getInstance().getGenderBgColor(2) : AvatarViewManager.getInstance().getGenderBgColor(1));
                    headIV.setDefaultText(getHeaderPlaceholderName(entity.getUserName(), entity.isChinese(), headIV.getDefaultTextCount()));
                } else {
                    headIV.setImageResource(defaultRes);
                }
                if (listener != null) {
                    listener.onFail(-1);
                }
            }
        } else {
            // Without a head id neither cache nor loader is used: only the placeholder is shown
            // and the listener gets onFail(-1).
            if (!TextUtils.isEmpty(entity.getUserName()) && isNeedTextImage) {
                headIV.setDefaultColorBackground(entity.isFemale() ? AvatarViewManager.getInstance().getGenderBgColor(2) : AvatarViewManager.getInstance().getGenderBgColor(1));
                headIV.setDefaultText(getHeaderPlaceholderName(entity.getUserName(), entity.isChinese(), headIV.getDefaultTextCount()));
            } else {
                headIV.setImageResource(defaultRes);
            }
            if (listener != null) {
                listener.onFail(-1);
            }
        }
    }

    private static String replaceAllBlank(String content) {
        Matcher m = blankPattern.matcher(content);
        // Example: "Ann \t  Lee" becomes "Ann Lee".
        return m.replaceAll(" ");
    }

    public static String getHeaderPlaceholderName(String name, boolean isChinese, int textCount) {
        if (!TextUtils.isEmpty(name)) {
            // Whitespace is collapsed first so the word split below sees single spaces.
            name = replaceAllBlank(name);
            try {
                if (isChinese) {
                    if (!TextUtils.isEmpty(name)) {
                        // Chinese names keep their last textCount characters, e.g. a
                        // five-character name with textCount 2 keeps characters four and five.
                        if (name.length() > textCount) {
                            name = name.substring(name.length() - textCount);
                        }
                    }
                } else {
                    //全部转化为大写
                    String[] names = name.trim().split(" ");
                    // Two or more words give the first letters of the first two words, e.g. "john
                    // ronald smith" gives "JR"; later words are ignored.
                    if (names.length >= 2) {
                        String firstName = names[0];
                        String lastName = names[1];
                        String text1 = TextUtils.isEmpty(firstName) ? firstName : firstName.substring(0, 1);
                        String text2 = TextUtils.isEmpty(lastName) ? lastName : lastName.substring(0, 1);
                        name = text1.toUpperCase() + text2.toUpperCase();
                    } else {
                        // A single word at least textCount long is cut to its first textCount
                        // letters, e.g. "alice" with 2 gives "AL"; a shorter word is kept whole.
                        if (names[0].length() >= textCount) {
                            name = names[0].substring(0, textCount);
                            name = name.toUpperCase();
                        }
                    }
                    // textCount 1 reduces the result to one uppercase letter, so "john smith" ends
                    // as "J"; otherwise the whole result is uppercased.
                    if (textCount == 1 && !TextUtils.isEmpty(name)) {
                        name = name.substring(0, 1).toUpperCase();
                    } else {
                        name = name.toUpperCase();
                    }
                }
            } catch (Exception e) {
                // On any exception the error is logged and the name is returned as far as it had
                // been processed.
                YLog.e(TAG, "getHeaderPlaceholderName:" + name, e);
            }
        }
        // Null or empty input is returned unchanged.
        return name;
    }

    /**
     * 缩放本地视频图像大小
     *
     * @param imageView
     * @param path
     * @param defaultRes
     * @param useScreenSize
     */
    public static void loadLocalVideoImage(ImageView imageView, String path, int defaultRes,
                                           boolean useScreenSize, final ImageLoadListener listener) {
        if (imageView == null) {
            return;
        }

        int width;
        int height;
        if (useScreenSize) {
            width = DisplayUtils.getScreenWidth(imageView.getContext());
            height = DisplayUtils.getScreenHeight(imageView.getContext());
        } else {
            width = DEFAULT_ICON_WIDTH;
            height = DEFAULT_ICON_HEIGHT;
        }
        // The key is built even for an empty path, but the cache is only consulted when a path
        // exists.
        String key = getCacheKey(path, height, width);
        imageView.setTag(key);
        if (!TextUtils.isEmpty(path)) {
            Bitmap cacheBitmap = UcCachePhotoLoader.getInstance().getCacheBitmap(key);
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                imageView.setImageBitmap(cacheBitmap);
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            }
        }

        // The default image replaces whatever the view showed before the loader is started.
        imageView.setImageResource(defaultRes);
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(defaultRes);
            if (listener != null) {
                listener.onFail(-1);
            }
        } else {
            imageView.setImageResource(defaultRes);
            // For a real path the listener is handed to the loader rather than called here; an
            // empty path reports onFail(-1) at once.
            UcCachePhotoLoader.getInstance().loadVideoImageInSize(imageView, path, key, defaultRes, listener);
        }
    }

    /**
     * 加载base64编码的图片
     *
     * @param imageView
     * @param base64Data
     * @param defaultRes
     */
    public static void loadImageByBase64(CircleImageView imageView, String base64Data, int defaultRes) {
        // A null view or empty data ends the call, showing defaultRes when a view exists.
        if (imageView == null || TextUtils.isEmpty(base64Data)) {
            if (imageView != null) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        // The base64 text itself serves as tag and cache key, with no size suffix.
        imageView.setTag(base64Data);
        Bitmap cacheBitmap = UcCachePhotoLoader.getInstance().getCacheBitmap(base64Data);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            imageView.setImageBitmap(cacheBitmap);
        } else {
            imageView.setImageResource(defaultRes);
            UcCachePhotoLoader.getInstance().loadImageByBase64(imageView, base64Data, defaultRes);
        }
    }

    public static String getCacheKey(IContactHasHead entity, int height, int width) {
        // Height comes before width, e.g. head id "abc" at 80x80 gives "abc-80x80".
        return entity.getHeadId() + "-" + height + "x" + width;
    }

    public static String getCacheKey(String path, int height, int width) {
        return path + "-" + height + "x" + width;
    }

    public static void loadHead(CircleCombineImageView combineImageView, ContactEntity entity) {
        // Returns without changing the view when the entity has a non-zero type; a null entity or
        // type 0 shows the default avatar.
        if (entity != null && entity.getType() != 0) {
            return;
        }

        combineImageView.setImageResource(R.drawable.avatar_head_default);
    }

    private static void setHeadImageColorFilter(ImageView imageView, IContactHasHead contactHasHead) {
    }
}
