/*
 * Shows one icon slot as either an image (HeaderImageView) or a text badge (RoundText), and
 * switches their visibility so one is shown and the other is GONE. The two-argument constructor
 * inflates the child layout and reads the styled attributes. After that, onFinishInflate finds
 * both children and, when an image source attribute was given, switches to the image. The public
 * setters switch the mode and fill the visible child. createDefaultUserIcon picks one of three
 * display modes from ImgDisplayUtils: a URL or tinted image by gender, a generated name bitmap, or
 * a text badge from the model.
 */
package com.zalmevel.app.businesskit.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zalmevel.app.basekit.util.ImgDisplayUtils;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.model.UserModel;
import com.zalmevel.app.businesskit.takephoto.util.StringUtil;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.utils.DrawableTintUtil;
import com.zalmevel.app.widget.roundimageview.HeaderImageView;

import java.util.HashMap;

public class CustomIconView extends RelativeLayout {

    /**
     * Set only from the imageIconSrc attribute, and read once in onFinishInflate.
     */
    private Drawable mIconDrawable;

    private RoundText mTextIcon;

    private HeaderImageView mImageIcon;

    /**
     * 文字
     */
    private String iconText;

    /**
     * 文字ICON背景颜色
     */
    private int textIconBackground;
    /**
     * 文字ICON文字颜色
     */
    private int textIconColor;

    private float textIconSize;

    /**
     * Does not inflate the child layout or read attributes; only the two-argument constructor does
     * both.
     */
    public CustomIconView(Context context) {
        super(context);
    }

    public CustomIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing attachToRoot as true makes the inflated children direct children of this view,
        // which is where onFinishInflate looks them up.
        LayoutInflater.from(context).inflate(R.layout.custom_icon_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomIconView);
        iconText = typedArray.getString(R.styleable.CustomIconView_iconText);
        // When the attribute is absent, the badge background defaults to Color.BLUE and the text
        // color below defaults to Color.WHITE.
        textIconBackground = typedArray
                .getColor(R.styleable.CustomIconView_textIconBackground, Color.BLUE);
        textIconColor = typedArray.getColor(R.styleable.CustomIconView_iconTextColor, Color.WHITE);
        // The default of 20 is returned as is, so it counts as raw pixels rather than sp or dp.
        textIconSize = typedArray
                .getDimension(R.styleable.CustomIconView_textIconSize, 20);

        // A resource id of 0 means the attribute was not set, so no drawable is loaded and the
        // layout's own child visibility stays in effect.
        int src = typedArray.getResourceId(R.styleable.CustomIconView_imageIconSrc, 0);
        if (src != 0) {
            mIconDrawable = getResources().getDrawable(src);
        }
        // The TypedArray goes back to the pool here, so every attribute must be read above this
        // line.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children must exist in custom_icon_layout, because every setter below dereferences
        // them without a null check.
        mTextIcon = findViewById(R.id.text_icon);
        mImageIcon = findViewById(R.id.image_icon);

        // With an image source, the text badge is hidden and the drawable is both loaded through
        // Glide and set directly on the image view.
        if (mIconDrawable != null) {
            mTextIcon.setVisibility(View.GONE);
            mImageIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(mIconDrawable)
                    .into(mImageIcon);
            mImageIcon.setImageDrawable(mIconDrawable);
        }

    }

    public void setTextIconText(String text) {
        mTextIcon.setText(text);
    }

    public void setTextIconColor(int color) {
        mTextIcon.setTextColor(color);
    }

    public void setTextIconSize(float size) {
        mTextIcon.setTextSize(size);
    }

    /**
     * Delegates with null header parameters.
     */
    public void setImageIcon(String path, int def_icon) {
        setImageIcon(path, def_icon, null);
    }

    /**
     * Always switches to image mode first, even when only the default icon is shown.
     */
    public void setImageIcon(String path, int def_icon, HashMap<String, String> headerParams) {
        mImageIcon.setVisibility(VISIBLE);
        mTextIcon.setVisibility(GONE);
        if (StringUtil.isNotEmpty(path)) {
            // The path and the optional header parameters are combined into the final photo URL,
            // and the default icon serves as the placeholder while Glide loads it.
            String photo_url = NewAPIConst.getPhotoUrl(path, headerParams);
            GlideApp.with(getContext())
                    .load(photo_url)
                    .placeholder(def_icon)
                    .into(mImageIcon);
        } else {
            // An empty or null path skips the network and shows the default resource at once.
            mImageIcon.setImageResource(def_icon);
        }
    }

    /**
     * Switches to image mode even when the drawable is null, in which case the image view keeps
     * whatever it showed before.
     */
    public void setImageDrawable(Drawable drawable) {
        mImageIcon.setVisibility(VISIBLE);
        mTextIcon.setVisibility(GONE);
        if (drawable != null) {
            mImageIcon.setImageDrawable(drawable);
        }
    }

    public void setImageResource(int defIcon) {
        mImageIcon.setVisibility(VISIBLE);
        mTextIcon.setVisibility(GONE);
        mImageIcon.setImageResource(defIcon);
    }

    /**
     * The badge text size is fixed at 12, which overrides any earlier setTextIconSize call.
     */
    public void setTextIcon(String text, String bg_color) {
        mImageIcon.setVisibility(GONE);
        mTextIcon.setVisibility(VISIBLE);
        mTextIcon.setTextSize(12);
        // The color is passed as a string to RoundText's own setBackgroundColor overload.
        mTextIcon.setBackgroundColor(bg_color);
        setTextIconText(text);
    }


    /**
     * The listener goes only to the child that is visible at call time. If the mode is switched
     * later, the listener stays on the now-hidden child, so call this after choosing the mode.
     */
    public void setOnIconClickListener(View.OnClickListener listener) {
        if (mImageIcon.getVisibility() == View.VISIBLE) {
            mImageIcon.setOnClickListener(listener);

        } else {
            mTextIcon.setOnClickListener(listener);
        }
    }

    /**
     * 用户头像信息
     *
     * @param gender   性别
     * @param iconView 展示头像位置
     * @param model    用户信息
     */
    public static void createDefaultUserIcon(Activity activity, String gender, CustomIconView iconView, UserModel model) {
        // First mode: an image. A configured URL for the model's gender is used when present, and
        // otherwise a built-in figure drawable is tinted.
        if (ImgDisplayUtils.getInstance().isUserIconImage()) {
            String imgUrl = ImgDisplayUtils.getInstance()
                    .getIconOnlyImage(UserModel.getRealGender(gender));
            if (!TextUtils.isEmpty(imgUrl)) {
                // The user's sysId is turned into header parameters for the photo URL request.
                iconView.setImageIcon(imgUrl, R.drawable.et_ic_default_avatar, WeaverIMClient.getSysIdParam(model.getSysId()));
            } else {
                int trueHeServer = UserModel.getRealGender(gender);
                String color = ImgDisplayUtils.getInstance().getIconMutliImage(trueHeServer);
                // An empty value or the string "0" falls back to the theme's primary color. Any
                // other value must be a color string that Color.parseColor accepts, or it throws
                // IllegalArgumentException.
                int tintColor = !TextUtils.isEmpty(color) && !"0".equals(color)
                        ? Color.parseColor(color) : ImThemeUtils.getPrimaryColor(activity);
                // A real gender of 2 selects person_faleman, and any other value selects
                // person_man.
                if (trueHeServer == 2) {
                    iconView.setImageDrawable(DrawableTintUtil.tintDrawable(
                            activity.getResources()
                                    .getDrawable(R.drawable.person_faleman),
                            tintColor));
                } else {
                    iconView.setImageDrawable(DrawableTintUtil.tintDrawable(
                            activity.getResources().getDrawable(R.drawable.person_man),
                            tintColor));
                }
            }
        } else if (ImgDisplayUtils.getInstance().isUserIconTxtBg()) {
            // Second mode: a bitmap is generated from the user's name on a background color chosen
            // by gender.
            int trueGender = UserModel.getRealGender(gender);
            String showColor = ImgDisplayUtils.getInstance()
                    .getIconMutliImage(trueGender);
            int color;
            if (!TextUtils.isEmpty(showColor) && !"0".equals(showColor)) {
                color = Color.parseColor(showColor);
            } else {
                color = ImThemeUtils.getPrimaryColor(activity);
            }
            // A string that parses to 0, such as "#00000000" (fully transparent), also falls back
            // to the primary color, so the background is never invisible.
            if (color == 0) {
                color = ImThemeUtils.getPrimaryColor(activity);
            }
            // The text color also comes from the gender setting, and the resulting bitmap is
            // wrapped with the activity's resources so it scales for the screen density.
            Bitmap bitmap = WeaverIM
                    .getPersonalAvatarGenerator()
                    .generate(model.getUserName(), color, ImgDisplayUtils.getInstance()
                            .getTxtColor(trueGender));
            iconView.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        } else {
            // Third mode: the model's own show_name and show_color are shown as a text badge, with
            // no gender lookup.
            String showColor = model.getShow_color();
            String showName = model.getShow_name();
            iconView.setTextIcon(showName, showColor);
        }
    }
}
