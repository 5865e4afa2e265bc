/*
 * A TextView that passes every setText through BarrageEmojiManager.addEmojis so bracketed names
 * show as emoji. The emoji size, GIF support and start position are kept in fields read at each
 * call. init reads the XML attributes and then re-sets the current text so XML text is converted
 * with those values.
 */
package com.lanvilio.view.richtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.basic.resource.R;

/**
 * 支持图文混排的弹幕文本组件
 */

public class BarrageTextView extends AppCompatTextView {
    private int mEmojiSize;
    private boolean mSupportGif = false;
    /**
     * 0 means emojis are converted across the whole text.
     */
    private int mStartPos = 0;

    public BarrageTextView(Context context) {
        super(context);
        init(null);
    }

    public BarrageTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public BarrageTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        if (attributeSet == null) {
            // Without attributes, the emoji size defaults to the current text size in pixels.
            mEmojiSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.BarrageTextView);
            try {
                mEmojiSize = (int) a.getDimension(R.styleable.BarrageTextView_barrageEmojiSize, getTextSize());
                mSupportGif = a.getBoolean(R.styleable.BarrageTextView_barrageSupportGif, false);
            } finally {
                a.recycle();
            }
        }
        // The TextView constructor already called the setText override before these fields were
        // set, with size 0, so the text is converted again with the real values.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null becomes empty text, so the builder and emoji scan always get a real sequence.
        if (text == null) {
            text = "";
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        BarrageEmojiManager.addEmojis(getContext(), sp, mEmojiSize, mSupportGif, mStartPos);
        super.setText(sp, type);
    }

    /**
     * Takes effect only on the next setText; text already shown is not reprocessed.
     */
    public void setEmojiSize(int size) {
        mEmojiSize = size;
    }

    public void setStartPos(int startPos) {
        mStartPos = startPos;
    }
}
