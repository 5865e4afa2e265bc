package com.lanvilio.base.view.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text view that can keep the end of a text (such as a file name's extension) in view:
 * setText(head, tail) cuts the head with "…" so that the tail always shows whole.
 */
public class MiddleEllipseTextView extends AppCompatTextView {

    private String mHead;
    private String mTail;

    public MiddleEllipseTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public MiddleEllipseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public MiddleEllipseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    /** The whole text, cut where the view says. */
    public void setText(String text, TextUtils.TruncateAt where) {
        mHead = null;
        mTail = null;
        setEllipsize(where);
        setText(text);
    }

    /** head cut at its end as far as needed, then tail in full. */
    public void setText(String head, String tail) {
        mHead = head == null ? "" : head;
        mTail = tail == null ? "" : tail;
        setEllipsize(null);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mHead != null && w != oldw) {
            post(() -> fit(w));
        }
    }

    private void fit(int width) {
        int avail = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (avail <= 0) {
            setText(mHead + mTail);
            return;
        }
        float headAvail = avail - getPaint().measureText(mTail);
        CharSequence head = headAvail <= 0 ? "" : TextUtils.ellipsize(mHead, getPaint(), headAvail, TextUtils.TruncateAt.END);
        setText(head + mTail);
    }
}
