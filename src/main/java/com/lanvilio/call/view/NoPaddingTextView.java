package com.lanvilio.call.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn without the font's extra top and bottom padding, unless that is switched off.
 */
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRemoveFontPadding(true);
    }

    public void setRemoveFontPadding(boolean remove) {
        setIncludeFontPadding(!remove);
        requestLayout();
    }
}
