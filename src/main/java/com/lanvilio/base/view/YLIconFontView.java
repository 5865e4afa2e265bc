/*
 * A TextView that loads a typeface from the app's assets when inflated, so its text can show icon
 * glyphs. The asset path comes from the view's own attribute, then the theme attribute, then a
 * styled-attribute lookup of that same attribute. If the path is empty or the asset fails to load,
 * the default typeface stays.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.base.R;

public class YLIconFontView extends AppCompatTextView {

    public YLIconFontView(Context context) {
        super(context);
        init(null);
    }

    public YLIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public YLIconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Returns null or empty when none of the three lookups gives a path.
     */
    protected String getIconFontFilePath(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YLIconFontView);
        String path = a.getString(R.styleable.YLIconFontView_iconFontPath);
        a.recycle();

        if (TextUtils.isEmpty(path)) {
            TypedValue t = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.iconFontPathFromAssets, t, true);
            if (!TextUtils.isEmpty(t.string)) {
                path = t.string.toString();
            } else {
                // Second lookup of the same attribute, using no AttributeSet, so it resolves
                // against the context's theme.
                int[] attrsFont  = new int[] { R.attr.iconFontPathFromAssets };
                a = getContext().obtainStyledAttributes(attrsFont);
                path = a.getString(0);
                a.recycle();
            }
        }

        return path;
    }

    /**
     * Views built in code without attributes keep the default typeface.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            String iconFontFile = getIconFontFilePath(attrs);
            if (!TextUtils.isEmpty(iconFontFile)) {
                try {
                    Typeface font = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), iconFontFile);
                    setTypeface(font);
                } catch (Exception e) {
                }
            }
        }
    }
}
