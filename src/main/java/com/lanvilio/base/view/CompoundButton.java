/*
 * Wraps a single TextView in a LinearLayout so that a styled label and a left-side icon act as one
 * widget. At construction it reads text size, text colour, icon and icon padding from the
 * CompoundButton styleable and applies them to the child TextView; the public setters afterwards
 * forward straight to that child.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

public class CompoundButton extends LinearLayout {
    private static final String TAG = "CompoundButton";
    private TextView mTextView;
    private int mTextSize;
    private ColorStateList mTextColor;
    private int mDrawablePadding;
    private Drawable mDrawable;

    public CompoundButton(Context context) {
        this(context, null);
    }

    public CompoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CompoundButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes come from the XML first, then from the theme's R.attr.CompoundButtonStyle.
        // The TypedArray is recycled in finally, so it is returned even if a read throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CompoundButton, R.attr.CompoundButtonStyle, 0);
        try {
            // The default of 10 is in pixels, because getDimensionPixelSize returns pixels and the
            // size is later applied with COMPLEX_UNIT_PX.
            mTextSize = a.getDimensionPixelSize(R.styleable.CompoundButton_android_textSize, 10);
            mTextColor = a.getColorStateList(R.styleable.CompoundButton_android_textColor);
            mDrawable = a.getDrawable(R.styleable.CompoundButton_android_drawable);
            mDrawablePadding = a.getDimensionPixelSize(R.styleable.CompoundButton_android_drawablePadding, 0);
        } finally {
            a.recycle();
        }
        mTextView = new TextView(context);
        mTextView.setTextColor(mTextColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTextView.setCompoundDrawablePadding(mDrawablePadding);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Routed through setIconDrawable so the styled icon gets the same bounds setup as an icon
        // set later from code.
        setIconDrawable(mDrawable);
        addView(mTextView);
        YLog.d(TAG, "drawable " + mDrawable);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        mTextView.setTextColor(color);
    }

    public void setIconResource(@DrawableRes int drawable) {
        setIconDrawable(getResources().getDrawable(drawable, getContext().getTheme()));
    }

    public void setIconDrawable(Drawable drawable) {
        mDrawable = drawable;
        if (drawable != null) {
            // setCompoundDrawables draws each drawable at its own bounds, so without this
            // intrinsic-size rectangle the icon would have empty bounds and not show. A null
            // drawable simply clears the left icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        mTextView.setCompoundDrawables(mDrawable, null, null, null);
    }
}
