/*
 * Holds the album's look and behavior options as static fields shared by the whole process, filled
 * from a style resource by parseAttrs. Until parseAttrs runs with a nonzero style, the fields keep
 * their initializer values, and for some booleans these differ from parseAttrs' own defaults:
 * showTitleBarLeftText is false before any parse but true after one when the style omits it. Each
 * call with a nonzero style overwrites every field, so the last style parsed wins. ImageFormat
 * supplies the bit flags that combine into the imageFormat mask.
 */
package com.lanvilio.lib.ylalbum.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.lanvilio.lib.ylalbum.R;

public class Attrs {
    public static boolean showTitleBarLeftText;

    public static boolean singleSelected;

    public static boolean showLimitTotal;

    /**
     * Bit mask of ImageFormat flags; parseAttrs sets it to ALL when the style leaves it out.
     */
    public static int imageFormat;

    public static boolean supportVideo;

    public static boolean supportCropGif;

    /**
     * Stays -1 both here and as parseAttrs' default when the style leaves it unset.
     */
    public static int previewSelectByteSizeMaxLimit = -1;

    public static boolean showPreviewBtn = true;

    public static boolean showOriginalBtn = true;

    public static boolean showPreviewOriginalBtn = true;

    public static int cropOutputPictureSize;

    /**
     * Holds an ordinal of CropImageView.Style rather than the enum itself, and defaults to
     * CIRCLE's ordinal.
     */
    public static int cropStyle;

    public static String cropCompleteBtnText;

    public static CharSequence sendButtonText;

    public static int statusBarColor;

    /**
     * Null when the style does not set it, as with every ColorStateList, String and text field
     * read by parseAttrs.
     */
    public static ColorStateList sendButtonTextColor;

    public static int selectedStyle;

    public static int previewSelectedStyle;

    public static int itemSelectCheckboxBackground;

    public static int originalCheckboxBackground;

    public static ColorStateList originalButtonTextColor;

    public static ColorStateList originalPreviewButtonTextColor;

    public static int sendButtonBackground;

    public static int bottomActionBarBackground;

    public static int previewSelectCheckboxBackground;

    /**
     * A color value rather than a resource id, unlike the background fields near it; 0 when unset.
     */
    public static int previewSelectListItemBorder;

    public static String titleBarLeftIconFont;

    public static ColorStateList titleBarLeftIconFontColor;

    public static String titleBarRightIconFont;

    public static ColorStateList titleBarRightIconFontColor;

    public static ColorStateList titleBarRightTextColor;

    public static ColorStateList previewTitleBarLeftIconFontColor;

    public static ColorStateList previewTitleBarRightTextColor;

    public static int previewOriginalButtonTextColor;

    public static String cropTitleBarRightIconFont;

    public static ColorStateList cropTitleBarRightIconFontColor;

    public static ColorStateList cropTitleBarRightTextColor;

    public static ColorStateList cropTitleBarCenterTextColor;

    /**
     * Values for selectedStyle and previewSelectedStyle; CHECK is the default for both, and the
     * style value is read as a plain int.
     */
    public static final int SELECTED_STYLE_CHECK = 0;

    public static final int SELECTED_STYLE_NUMBER = 1;

    public enum ImageFormat {
        /**
         * Each format takes one bit: JPG 1, JPEG 2, PNG 4, BMP 8, GIF 16, and ALL ORs them into
         * 31, so a mask such as 5 stands for JPG together with PNG.
         */
        JPG(1 << 0), JPEG(1 << 1), PNG(1 << 2), BMP(1 << 3), GIF(1 << 4), ALL(JPG.flag | JPEG.flag | PNG.flag | BMP.flag | GIF.flag);

        int flag;
        ImageFormat(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    public static void parseAttrs(int styleId, Context context) {
        // A zero style id means no style, so every field keeps its current value and nothing is
        // reset.
        if (styleId == 0) {
            return;
        }
        // An unset attribute falls back to the second argument of its getter, which is usually a
        // library resource or 0.
        final TypedArray ta = context.obtainStyledAttributes(styleId, R.styleable.YlAlbum);
        // Stored as a color resource id, not a resolved color, because it is read with
        // getResourceId.
        statusBarColor = ta.getResourceId(R.styleable.YlAlbum_statusBarColor, R.color.album_lib_status_bar_color);
        showTitleBarLeftText = ta.getBoolean(R.styleable.YlAlbum_showTitleBarLeftText, true);
        imageFormat = ta.getInt(R.styleable.YlAlbum_imageFormat, ImageFormat.ALL.getFlag());
        sendButtonText = ta.getText(R.styleable.YlAlbum_sendButtonText);
        sendButtonTextColor = ta.getColorStateList(R.styleable.YlAlbum_sendButtonTextColor);
        selectedStyle = ta.getInt(R.styleable.YlAlbum_selectedStyle, SELECTED_STYLE_CHECK);
        previewSelectedStyle = ta.getInt(R.styleable.YlAlbum_previewSelectedStyle, SELECTED_STYLE_CHECK);
        itemSelectCheckboxBackground = ta.getResourceId(R.styleable.YlAlbum_itemSelectCheckboxBackground, R.drawable.album_lib_selector_album_multi);
        originalCheckboxBackground = ta.getResourceId(R.styleable.YlAlbum_originalCheckboxBackground, R.drawable.album_lib_selector_album_multi);
        originalButtonTextColor = ta.getColorStateList(R.styleable.YlAlbum_originalButtonTextColor);
        originalPreviewButtonTextColor = ta.getColorStateList(R.styleable.YlAlbum_originalPreviewButtonTextColor);
        sendButtonBackground = ta.getResourceId(R.styleable.YlAlbum_sendButtonBackground, R.drawable.album_lib_selector_button_blue);
        bottomActionBarBackground = ta.getResourceId(R.styleable.YlAlbum_bottomActionBarBackground, 0);
        previewSelectCheckboxBackground = ta.getResourceId(R.styleable.YlAlbum_previewSelectCheckboxBackground, 0);
        previewSelectListItemBorder = ta.getColor(R.styleable.YlAlbum_previewSelectListItemBorder, 0);
        titleBarLeftIconFont = ta.getString(R.styleable.YlAlbum_titleBarLeftIconFont);
        titleBarLeftIconFontColor = ta.getColorStateList(R.styleable.YlAlbum_titleBarLeftIconFontColor);
        titleBarRightIconFont = ta.getString(R.styleable.YlAlbum_titleBarRightIconFont);
        titleBarRightIconFontColor = ta.getColorStateList(R.styleable.YlAlbum_titleBarRightIconFontColor);
        titleBarRightTextColor = ta.getColorStateList(R.styleable.YlAlbum_titleBarRightTextColor);
        previewTitleBarLeftIconFontColor = ta.getColorStateList(R.styleable.YlAlbum_previewTitleBarLeftIconFontColor);
        previewTitleBarRightTextColor = ta.getColorStateList(R.styleable.YlAlbum_previewTitleBarRightTextColor);
        previewOriginalButtonTextColor = ta.getColor(R.styleable.YlAlbum_previewOriginalButtonTextColor, 0);
        cropTitleBarRightIconFont = ta.getString(R.styleable.YlAlbum_cropTitleBarRightIconFont);
        cropTitleBarRightIconFontColor = ta.getColorStateList(R.styleable.YlAlbum_cropTitleBarRightIconFontColor);
        cropTitleBarRightTextColor = ta.getColorStateList(R.styleable.YlAlbum_cropTitleBarRightTextColor);
        cropOutputPictureSize = ta.getInt(R.styleable.YlAlbum_cropOutputPictureSize, 0);
        cropStyle = ta.getInt(R.styleable.YlAlbum_cropStyle, CropImageView.Style.CIRCLE.ordinal());
        supportCropGif = ta.getBoolean(R.styleable.YlAlbum_supportCropGif, true);
        singleSelected = ta.getBoolean(R.styleable.YlAlbum_singleSelected, false);
        showLimitTotal = ta.getBoolean(R.styleable.YlAlbum_showLimitTotal, false);
        previewSelectByteSizeMaxLimit = ta.getInt(R.styleable.YlAlbum_previewSelectByteSizeMaxLimit, -1);
        showPreviewBtn = ta.getBoolean(R.styleable.YlAlbum_showPreviewBtn, true);
        showOriginalBtn = ta.getBoolean(R.styleable.YlAlbum_showOriginalBtn, true);
        showPreviewOriginalBtn = ta.getBoolean(R.styleable.YlAlbum_showPreviewOriginalBtn, true);
        supportVideo = ta.getBoolean(R.styleable.YlAlbum_supportVideo, false);
        // Must come after the last read, because a recycled TypedArray may no longer be read.
        ta.recycle();
    }
}
