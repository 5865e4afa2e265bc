/*
 * Builds and drives a screen's title bar for an Activity, or for the Activity a Fragment is
 * attached to. A constructor stores that Activity, then one of the onCreateTitleView methods
 * either inflates its own title bar layout or binds to a title_bar view already in a hierarchy,
 * and initTitleView caches each child view in fields. Every later setter picks a child by a LOC_
 * constant and changes it; before binding, the cached fields are null and most setters do nothing.
 * A shared default click listener closes the Activity or sends back navigation, and key listeners
 * let the D-pad click or move focus between the left and right areas.
 */
package com.lanvilio.base.framework.delegate;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvilio.base.R;
import com.lanvilio.base.view.YLIconFontView;

public class YlTitleBarDelegate {
    public static final int LOC_TOTAL = 0;
    /**
     * 左边
     */
    public static final int LOC_LEFT = 1;
    /**
     * 右边
     */
    public static final int LOC_RIGHT = 2;
    /**
     * 中间
     */
    public static final int LOC_CENTER = 3;
    /**
     * 关闭按键
     */
    public static final int LOC_CLOSE = 4;

    /**
     * The fields below stay null until initTitleView runs with a non-null view. The null checks in
     * the setters rely on that.
     */
    private TextView mTextViewTitle;
    private RelativeLayout mLayoutLeft;
    private TextView mTextViewLeft;
    private ImageView mImageViewLeft;
    private YLIconFontView mIconFontLeft;
    private RelativeLayout mLayoutRight;
    private TextView mTextViewRight;
    private ImageView mImageViewRight;
    private YLIconFontView mIconFontRight;
    private TextView mBtnClose;
    /**
     * Spacer that initTitleView hides. setTitleBarVisibility shows or hides it together with the
     * close button.
     */
    private View mViewBlank;
    private View mTitleBarView;
    /**
     * Source of the inflater, resources and strings. It is also the target of finish and
     * onBackPressed in the default listener.
     */
    private Activity mActivity;
    /**
     * Used for the center location only by setTitleBarView and getTitleBarView. The other center
     * setters act on mTextViewTitle.
     */
    private RelativeLayout mLayoutCenter;


    /**
     * The Activity must be non-null before onCreateTitleView or any resource-based setter is
     * called, since those call it without a check.
     */
    public YlTitleBarDelegate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * getActivity is read once, here. A Fragment not yet attached gives null, and a later attach
     * is not picked up by this delegate.
     */
    public YlTitleBarDelegate(Fragment fragment) {
        this.mActivity = fragment.getActivity();
    }


    /**
     * The layout is inflated with a null root and attachToRoot false. Its root layout_ attributes
     * are therefore not applied, and the caller must add the returned view to a parent itself.
     */
    public View onCreateTitleView() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View titleBarView = inflater.inflate(R.layout.bs_layout_title_bar, null, false);
        initTitleView(titleBarView);
        return titleBarView;
    }


    /**
     * 关联view
     * **/


    public View onCreateTitleView(View bindView) {
        // If bindView has no child with id title_bar, findViewById gives null. initTitleView then
        // returns early, all cached fields stay null, and this method returns null.
        View titleBarView = bindView.findViewById(R.id.title_bar);
        initTitleView(titleBarView);
        return titleBarView;
    }

    /**
     * One shared listener serves every view it is set on. It tells them apart by view id, so on
     * any view other than the close button or the left area it does nothing.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.btn_close) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            } else if (viewId == R.id.title_rl_left) {
                // The left area acts as a back button. This goes through onBackPressed rather than
                // finish, so the Activity's own back handling still runs.
                mActivity.onBackPressed();
            }
        }
    };


    /**
     * Caches each child by id and wires the default listeners. The close button and the blank
     * spacer start hidden, so callers must show them through setTitleBarVisibility with LOC_CLOSE.
     * A missing id in the layout makes findViewById return null, and the calls on that result then
     * throw.
     */
    private void initTitleView(View titleBarView) {
        if (titleBarView == null) {
            return;
        }
        mTitleBarView = titleBarView;
        mTextViewTitle = (TextView) titleBarView.findViewById(R.id.title);
        mLayoutCenter = (RelativeLayout) titleBarView.findViewById(R.id.title_rl_center);
        mBtnClose = (TextView) titleBarView.findViewById(R.id.btn_close);
        mBtnClose.setVisibility(View.GONE);
        mBtnClose.setOnClickListener(defaultClickListener);
        mViewBlank = titleBarView.findViewById(R.id.bs_blank);
        mViewBlank.setVisibility(View.GONE);
        mLayoutLeft = (RelativeLayout) titleBarView.findViewById(R.id.title_rl_left);
        mLayoutLeft.setOnClickListener(defaultClickListener);
        mTextViewLeft = (TextView) titleBarView.findViewById(R.id.left_tv);
        mIconFontLeft = (YLIconFontView) titleBarView.findViewById(R.id.left_tv_icon);
        mImageViewLeft = (ImageView) titleBarView.findViewById(R.id.left_btn);
        // Only ACTION_UP of the two keys handled here is consumed; other keys and ACTION_DOWN
        // still pass through.
        mLayoutLeft.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            mLayoutLeft.performClick();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // mLayoutRight is read when the key arrives, not when this listener is
                            // created. So it is already assigned later in this method, even though
                            // that assignment comes after this line.
                            mLayoutRight.requestFocus();
                            return true;
                    }
                }
                return false;
            }
        });
        mLayoutRight = (RelativeLayout) titleBarView.findViewById(R.id.title_rl_right);
        mTextViewRight = (TextView) titleBarView
                .findViewById(R.id.right_tv);
        mIconFontRight = (YLIconFontView) titleBarView.findViewById(R.id.right_tv_icon);
        mImageViewRight = (ImageView) titleBarView
                .findViewById(R.id.right_btn);

        // The right area starts not focusable. requestFocus on it from the left area's DPAD_RIGHT
        // handler then does not move focus, but the key is still consumed, until some code makes
        // it focusable.
        mLayoutRight.setFocusable(false);
        mLayoutRight.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Mirrors the left handler: ACTION_UP of DPAD_CENTER clicks this area, and
                // DPAD_LEFT hands focus back to the left area. All other keys return false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            mLayoutRight.performClick();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            mLayoutLeft.requestFocus();
                            return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * Before binding, mTextViewTitle is null and the call is ignored rather than failing.
     */
    public void setTitle(CharSequence text) {
        if (mTextViewTitle != null) {
            mTextViewTitle.setText(text);
        }
    }

    public void setTitle(int resId) {
        if (mTextViewTitle != null) {
            mTextViewTitle.setText(resId);
        }
    }

    /**
     * 设置titlebar各个入口点击监听
     *
     * @param loc       {@link #LOC_LEFT}{@link #LOC_RIGHT}{@link #LOC_CENTER}{@link #LOC_CLOSE}
     * @param onListene click listener
     */
    public void setTitleBarOnClickListener(int loc, View.OnClickListener onListene) {
        // LOC_CENTER maps to the title text, not the center container. Replacing the left or close
        // listener drops its default back or finish behavior until
        // setTitleBarOnClickDefaultListener restores it. An unknown loc leaves view null, so
        // nothing changes.
        View view = null;
        switch (loc) {
            case LOC_LEFT:
                view = mLayoutLeft;
                break;
            case LOC_RIGHT:
                view = mLayoutRight;
                break;
            case LOC_CENTER:
                view = mTextViewTitle;
                break;
            case LOC_CLOSE:
                view = mBtnClose;
                break;
            default:
                break;
        }
        if (view != null) {
            view.setOnClickListener(onListene);
        }
    }

    /**
     * 重置titlebar各个入口点击监听
     *
     * @param loc {@link #LOC_LEFT}{@link #LOC_RIGHT}{@link #LOC_CENTER}{@link #LOC_CLOSE}
     */
    public void setTitleBarOnClickDefaultListener(int loc) {
        // Puts back the shared listener. For LOC_RIGHT and LOC_CENTER that listener matches no id,
        // so clicks there then do nothing. setOnClickListener with a non-null listener also makes
        // the view clickable again.
        View view = null;
        switch (loc) {
            case LOC_LEFT:
                view = mLayoutLeft;
                break;
            case LOC_RIGHT:
                view = mLayoutRight;
                break;
            case LOC_CENTER:
                view = mTextViewTitle;
                break;
            case LOC_CLOSE:
                view = mBtnClose;
                break;
            default:
                break;
        }
        if (view != null) {
            view.setOnClickListener(defaultClickListener);
        }
    }

    /**
     * 设置titlebar font大小。
     *
     * @param loc     {@link #LOC_LEFT}{@link #LOC_RIGHT}{@link #LOC_CENTER}{@link #LOC_CLOSE}
     * @param dimenId font size resource id
     */
    public void setTitleBarTextSize(int loc, int dimenId) {
        // Resources are read even for an unknown loc, so mActivity must be set whatever loc is.
        // getDimensionPixelOffset truncates the pixel value, for example 16.5px becomes 16. The
        // size is then applied in raw pixels, so it is not scaled a second time.
        Resources res = mActivity.getResources();
        int dimensioPixel = res.getDimensionPixelOffset(dimenId);
        switch (loc) {
            case LOC_LEFT:
                if (mTextViewLeft != null) {
                    mTextViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensioPixel);
                }
                break;
            case LOC_RIGHT:
                if (mTextViewRight != null) {
                    mTextViewRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensioPixel);
                }
                break;
            case LOC_CENTER:
                if (mTextViewTitle != null) {
                    mTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensioPixel);
                }
                break;
            case LOC_CLOSE:
                if (mBtnClose != null) {
                    mBtnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensioPixel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置titlebar文字。
     *
     * @param loc    {@link #LOC_LEFT}{@link #LOC_RIGHT}{@link #LOC_CENTER}{@link #LOC_CLOSE}
     * @param resId  内容的资源id
     */
    public void setTitleBarText(int loc, int resId) {
        // The string is resolved before the location is checked. An invalid resId throws
        // Resources.NotFoundException even when loc would be ignored.
        setTitleBarText(loc, mActivity.getString(resId));
    }

    /**
     * 设置titlebar文字。
     *
     * @param loc    {@link #LOC_LEFT}{@link #LOC_RIGHT}{@link #LOC_CENTER}{@link #LOC_CLOSE}
     * @param string 内容
     */
    public void setTitleBarText(int loc, CharSequence string) {
        switch (loc) {
            case LOC_LEFT:
                if (mTextViewLeft != null) {
                    mTextViewLeft.setText(string);
                }
                break;
            case LOC_RIGHT:
                if (mTextViewRight != null) {
                    mTextViewRight.setText(string);
                }
                break;
            case LOC_CENTER:
                // Goes through setTitle so the center case keeps the same null check as the other
                // cases.
                setTitle(string);
                break;
            case LOC_CLOSE:
                if (mBtnClose != null) {
                    mBtnClose.setText(string);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置titlebar大图标
     *
     * @param loc      {@link #LOC_LEFT}{@link #LOC_RIGHT}
     * @param iconFont iconfont
     */
    public void setTitleBarIconFont(int loc, String iconFont) {
        // Only the left and right areas have icon-font views. LOC_CENTER, LOC_CLOSE and unknown
        // values are ignored.
        switch (loc) {
            case LOC_LEFT:
                if (mIconFontLeft != null) {
                    mIconFontLeft.setText(iconFont);
                }
                break;
            case LOC_RIGHT:
                if (mIconFontRight != null) {
                    mIconFontRight.setText(iconFont);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置titlebar大图标
     *
     * @param loc        {@link #LOC_LEFT}{@link #LOC_RIGHT}
     * @param iconFontId iconfont res id
     */
    public void setTitleBarIconFont(int loc, int iconFontId) {
        switch (loc) {
            case LOC_LEFT:
                if (mIconFontLeft != null) {
                    // The int is passed to setText, so it must be a string resource id holding the
                    // glyph. It is not a raw code point.
                    mIconFontLeft.setText(iconFontId);
                }
                break;
            case LOC_RIGHT:
                if (mIconFontRight != null) {
                    mIconFontRight.setText(iconFontId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the icon-font child. The text and image views beside it in the same area keep
     * their visibility.
     */
    public void setTitleBarIconFontVisibility(int loc, int visibility) {
        switch (loc) {
            case LOC_LEFT:
                if (mIconFontLeft != null) {
                    mIconFontLeft.setVisibility(visibility);
                }
                break;
            case LOC_RIGHT:
                if (mIconFontRight != null) {
                    mIconFontRight.setVisibility(visibility);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set the default text color to a color state list.
     *
     * @param loc   {@link #LOC_LEFT}{@link #LOC_RIGHT}
     * @param resId color state list resource id
     */
    public void setTitleBarIconFontColorStateList(int loc, int resId) {
        // Uses the single-argument getColorStateList, which resolves the list without a theme.
        Resources res = mActivity.getResources();
        setTitleBarIconFontColorStateList(loc, res.getColorStateList(resId));
    }

    public void setTitleBarIconFontColorStateList(int loc, ColorStateList colorStateList) {
        switch (loc) {
            case LOC_LEFT:
                if (mIconFontLeft != null) {
                    mIconFontLeft.setTextColor(colorStateList);
                }
                break;
            case LOC_RIGHT:
                if (mIconFontRight != null) {
                    mIconFontRight.setTextColor(colorStateList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * removeAllViews detaches the default text, icon and image children. The cached fields still
     * point at those detached views, so later text, icon or drawable setters for that area change
     * views that are no longer on screen. The container itself is kept, so its click and key
     * listeners still apply. Left and right content wraps its width and fills the height; center
     * content fills both.
     */
    public void setTitleBarView(int loc, View view) {
        switch (loc) {
            case LOC_LEFT:
                if (mLayoutLeft != null) {
                    mLayoutLeft.removeAllViews();
                    RelativeLayout.LayoutParams layoutLeftlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mLayoutLeft.addView(view, layoutLeftlp);
                }
                break;
            case LOC_RIGHT:
                if (mLayoutRight != null) {
                    mLayoutRight.removeAllViews();
                    RelativeLayout.LayoutParams layoutRightlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mLayoutRight.addView(view, layoutRightlp);
                }
                break;
            case LOC_CENTER:
                if (mLayoutCenter != null) {
                    mLayoutCenter.removeAllViews();
                    RelativeLayout.LayoutParams layoutCenterlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mLayoutCenter.addView(view, layoutCenterlp);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置titlebar入口可见
     *
     * @param loc        {@link #LOC_LEFT}{@link #LOC_RIGHT}{@link #LOC_CENTER}{@link #LOC_CLOSE}
     * @param visibility view visibility
     */
    public void setTitleBarVisibility(int loc, int visibility) {
        // For LOC_CLOSE the blank spacer always gets the requested visibility, even when the close
        // button already has it. For LOC_CENTER only the title text is affected, not the center
        // container.
        View view = null;
        switch (loc) {
            case LOC_LEFT:
                view = mLayoutLeft;
                break;
            case LOC_RIGHT:
                view = mLayoutRight;
                break;
            case LOC_CENTER:
                view = mTextViewTitle;
                break;
            case LOC_CLOSE:
                view = mBtnClose;
                if (mViewBlank != null) {
                    mViewBlank.setVisibility(visibility);
                }
                break;
            default:
                break;
        }
        if (view != null) {
            // Skips setVisibility when the value is unchanged, so a repeat call does no work.
            if (visibility != view.getVisibility()) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * 设置titlebar入口是否可用
     *
     * @param loc     {@link #LOC_LEFT}{@link #LOC_RIGHT}{@link #LOC_CENTER}{@link #LOC_CLOSE}
     * @param enabled enabled state
     */
    public void setTitleBarEnabled(int loc, boolean enabled) {
        View view = null;
        switch (loc) {
            case LOC_LEFT:
                view = mLayoutLeft;
                break;
            case LOC_RIGHT:
                view = mLayoutRight;
                break;
            case LOC_CENTER:
                view = mTextViewTitle;
                break;
            case LOC_CLOSE:
                view = mBtnClose;
                break;
            default:
                break;
        }
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * color is a packed ARGB value, not a resource id. A resource id passed here would be drawn as
     * whatever color its bits encode.
     */
    public void setTitleBarTextColor(int loc, int color) {
        switch (loc) {
            case LOC_LEFT:
                if (mTextViewLeft != null) {
                    mTextViewLeft.setTextColor(color);
                }
                break;
            case LOC_RIGHT:
                if (mTextViewRight != null) {
                    mTextViewRight.setTextColor(color);
                }
                break;
            case LOC_CENTER:
                if (mTextViewTitle != null) {
                    mTextViewTitle.setTextColor(color);
                }
                break;
            case LOC_CLOSE:
                if (mBtnClose != null) {
                    mBtnClose.setTextColor(color);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the list without a theme and delegates. An unknown loc still costs the resource
     * lookup.
     */
    public void setTitleBarTextColorStateList(int loc, int resId) {
        Resources res = mActivity.getResources();
        setTitleBarTextColorStateList(loc, res.getColorStateList(resId));
    }

    public void setTitleBarTextColorStateList(int loc, ColorStateList resId) {
        switch (loc) {
            case LOC_LEFT:
                if (mTextViewLeft != null) {
                    mTextViewLeft.setTextColor(resId);
                }
                break;
            case LOC_RIGHT:
                if (mTextViewRight != null) {
                    mTextViewRight.setTextColor(resId);
                }
                break;
            case LOC_CENTER:
                if (mTextViewTitle != null) {
                    mTextViewTitle.setTextColor(resId);
                }
                break;
            case LOC_CLOSE:
                if (mBtnClose != null) {
                    mBtnClose.setTextColor(resId);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Colors the whole bar root. It does nothing before binding.
     */
    public void setTitleBarBackGroundColor(int color) {
        if (mTitleBarView == null) {
            return;
        }
        mTitleBarView.setBackgroundColor(color);
    }

    /**
     * Either drawable may be null, which clears the image or the background. Only the left and
     * right areas have image views.
     */
    public void setTitleBarDrawable(int loc, Drawable resId, Drawable resBgId) {
        switch (loc) {
            case LOC_LEFT:
                if (mImageViewLeft != null) {
                    mImageViewLeft.setImageDrawable(resId);
                    mImageViewLeft.setBackgroundDrawable(resBgId);
                }
                break;
            case LOC_RIGHT:
                if (mImageViewRight != null) {
                    mImageViewRight.setImageDrawable(resId);
                    mImageViewRight.setBackgroundDrawable(resBgId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A resource id of 0 or less becomes a null drawable, so it clears rather than skips. For
     * example, setTitleBarDrawable(LOC_LEFT, 0, 0) removes both the left image and its background.
     */
    public void setTitleBarDrawable(int loc, int resId, int resBgId) {
        Drawable resDrawable = null;
        Drawable resBg = null;
        if (resId > 0) {
            Resources res = mActivity.getResources();
            resDrawable = res.getDrawable(resId);
        }
        if (resBgId > 0) {
            Resources res = mActivity.getResources();
            resBg = res.getDrawable(resBgId);
        }
        setTitleBarDrawable(loc, resDrawable, resBg);
    }

    /**
     * A later setTitleBarOnClickListener or setTitleBarOnClickDefaultListener with a non-null
     * listener makes the view clickable again, so it overrides a false set here.
     */
    public void setTitleBarClickable(int loc, boolean clickable) {
        View view = null;
        switch (loc) {
            case LOC_LEFT:
                view = mLayoutLeft;
                break;
            case LOC_RIGHT:
                view = mLayoutRight;
                break;
            case LOC_CENTER:
                view = mTextViewTitle;
                break;
            case LOC_CLOSE:
                view = mBtnClose;
                break;
            default:
                break;
        }
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    /**
     * Unlike most setters, LOC_CENTER returns the center container here, not the title text. An
     * unknown loc, or any loc before binding, returns null.
     */
    public View getTitleBarView(int loc) {
        View view = null;
        switch (loc) {
            case LOC_LEFT:
                view = mLayoutLeft;
                break;
            case LOC_RIGHT:
                view = mLayoutRight;
                break;
            case LOC_CENTER:
                view = mLayoutCenter;
                break;
            case LOC_CLOSE:
                view = mBtnClose;
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Null until a title bar view has been bound.
     */
    public TextView getTitleTextView() {
        return mTextViewTitle;
    }

    /**
     * Returns the bound root. It is null before binding, or after binding to a hierarchy that had
     * no title_bar view.
     */
    public View getTitleBarView() {
        return mTitleBarView;
    }
}
