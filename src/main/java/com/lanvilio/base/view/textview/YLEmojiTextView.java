/*
 * Shows text with link, phone-number and factory-built spans (emoji and others), and routes
 * touches on that text to the span under the finger. Every setText call rebuilds the text in a
 * fresh SpannableStringBuilder: regex URL and phone spans first, then spans from a custom pattern,
 * then spans from the static SpanFactory list. The flag, size and color setters change fields
 * only, so they take effect on the next setText. Touches go either through a GestureDetector that
 * forwards taps to the movement method, or through an ellipsis mode whose touch listener finds the
 * tapped span itself.
 */
package com.lanvilio.base.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.base.R;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YLEmojiTextView extends AppCompatTextView {

    /**
     * Gates both the default span building in setText and the gesture handling in onTouchEvent.
     */
    protected boolean mClickable = true;
    protected boolean mIsMarkDown = false;
    protected boolean mNeedDefaultSpan = true;
    protected boolean mNeedUrlSpan = true;
    protected boolean mNeedPhoneSpan = true;

    protected int mEmojiSize;
    protected int atTextColor;
    protected boolean supportGif = false;
    protected int linkTextColor;
    protected int mEmojiAlignment = 0;
    /**
     * Passed unchanged to each SpanFactory.create call.
     */
    private HashMap<String, Integer> mCircleStyleMap;

    protected String mCustomSpanExpression = "";

    /**
     * Compiled only from a non-empty expression; null means no factory gets a setCustomSpan call.
     */
    protected Pattern mCustomSpanPattern;
    /**
     * 点击回调
     */
    protected YLSpanClickListener mSpanClickListener;
    /**
     * Despite its name, holds the uptime of the last ACTION_DOWN in ellipsis mode, so ACTION_UP
     * can measure how long the press lasted.
     */
    private long mLastTouchUpTime = 0;
    private boolean mLongTap;
    private GestureDetector mGestureDetector;

    /**
     * The builder last passed to super.setText, which ellipsis-mode touch handling searches for
     * spans.
     */
    private SpannableStringBuilder mSpannableStringBuilder;

    private OnBaseClickListener mOnBaseClickListener;

    private OnDoubleClickListener mOnDoubleClickListener;

    /**
     * Static, so one factory list serves every instance; it must be set before text is set for its
     * spans to appear.
     */
    private static List<SpanFactory> mSpanFactories;

    public static void setSpanFactories(List<SpanFactory> spanFactories) {
        mSpanFactories = spanFactories;
    }

    public static List<SpanFactory> getSpanFactories() {
        return mSpanFactories;
    }

    public interface SpanFactory {
        /**
         * 实现 spannable的创建工作
         *
         * @param context
         * @param spannableStringBuilder
         * @param text
         * @param start
         * @param isMarkDown
         * @param emojiSize
         * @param atTextColor
         * @param linkTextColor
         * @param supportGif
         * @param callback
         * @param emojiAlignment
         * @param spanClickListener
         * @param circleStyleMap
         */
        void create(Context context, Spannable spannableStringBuilder, CharSequence text, int start,
                    boolean isMarkDown, int emojiSize, int atTextColor, int linkTextColor, boolean supportGif, Drawable.Callback callback,
                    int emojiAlignment, YLSpanClickListener spanClickListener, HashMap<String, Integer> circleStyleMap);


        /**
         * Called only when the view is clickable, default spans are on and a custom pattern is
         * compiled, before create runs.
         */
        void setCustomSpan(Pattern pattern, CharSequence text, SpannableStringBuilder spannableStringBuilder,
                           int linkTextColor, YLSpanClickListener spanClickListener);
    }

    public YLEmojiTextView(Context context) {
        super(context);
        init(null);
    }

    public YLEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public YLEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The detector receives every event while mClickable is true; its callbacks decide what
        // the movement method, double-click listener and long-click handling see.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // The movement method sees only the DOWN and the single-tap UP, so it can mark the
                // pressed span on down and click it on up.
                if (mClickable && getMovementMethod() != null) {
                    getMovementMethod().onTouchEvent(YLEmojiTextView.this,
                            (Spannable) getText(), e);
                }
                // Returning true from onDown lets the detector go on to report taps, double taps
                // and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mClickable && getMovementMethod() != null) {
                    getMovementMethod().onTouchEvent(YLEmojiTextView.this,
                            (Spannable) getText(), e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleClickListener != null) {
                    mOnDoubleClickListener.onDoubleClick(YLEmojiTextView.this);
                    return true;
                }
                // With no listener, false lets the detector treat the gesture as ordinary taps.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

        });
        // Without XML attributes, emoji size follows the text size and the colors keep their zero
        // defaults.
        if (attrs == null) {
            mEmojiSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.YLEmojiTextView);
            try {
                mEmojiSize = (int) a.getDimension(
                        R.styleable.YLEmojiTextView_emojiSize, getTextSize());

                atTextColor = a.getColor(
                        R.styleable.YLEmojiTextView_atTextColor, getResources().getColor(R.color.bs_primary_blue));

                supportGif = a.getBoolean(
                        R.styleable.YLEmojiTextView_supportGif, false);

                linkTextColor = a.getColor(R.styleable.YLEmojiTextView_linkTextColor, getResources().getColor(R.color.bs_primary_blue));
                mIsMarkDown = a.getBoolean(R.styleable.YLEmojiTextView_isMarkDown, false);
                mNeedDefaultSpan = a.getBoolean(R.styleable.YLEmojiTextView_needDefaultSpan, true);
                mNeedPhoneSpan = a.getBoolean(R.styleable.YLEmojiTextView_needPhoneSpan, true);
                mNeedUrlSpan = a.getBoolean(R.styleable.YLEmojiTextView_needUrlSpan, true);
                // Alignment is passed to factories as a raw int; 0 is the default.
                mEmojiAlignment = a.getInt(R.styleable.YLEmojiTextView_emojiAlignment, 0);
                mCustomSpanExpression = a.getString(R.styleable.YLEmojiTextView_customSpanExpression);
                if (!TextUtils.isEmpty(mCustomSpanExpression)) {
                    mCustomSpanPattern = Pattern.compile(mCustomSpanExpression);
                }

            } finally {
                // for reuse
                a.recycle();
            }
        }
        // The super constructor calls setText before this class's field initializers and init have
        // run, so this call rebuilds the spans with the configured flags, sizes and colors.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes an empty string so the matchers and builder always get a CharSequence.
        if (text == null) {
            text = "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // 设置默认的 url、电话号码 对应的 span
        if (mClickable && mNeedDefaultSpan) {
            if (mNeedUrlSpan) {
                // URL spans are set before phone spans so the overlap check below can find them.
                final Matcher urlMatcher = YLURLSpan.PATTERN.matcher(text);
                while (urlMatcher.find()) {
                    int start = urlMatcher.start();
                    int end = urlMatcher.end();
                    // Zero-length matches are skipped because a span over no characters cannot be
                    // tapped.
                    if (start != end) {
                        String url = urlMatcher.group();
                        spannableStringBuilder.setSpan(new YLURLSpan(url, linkTextColor, mSpanClickListener),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }

            //支持识别电话号码的正则表达式
            if (mNeedPhoneSpan) {
                final Matcher phoneMatcher = YLPhoneSpan.PATTERN.matcher(text);
                while (phoneMatcher.find()) {
                    // Group 1 is the number without the surrounding boundary characters.
                    int start = phoneMatcher.start(1);
                    int end = phoneMatcher.end(1);
                    // A number inside a URL is left to the URL span; for example, digits in a
                    // link's path get no phone span.
                    YLURLSpan[] urlSpans = spannableStringBuilder.getSpans(start, end, YLURLSpan.class);
                    if (urlSpans == null || urlSpans.length == 0) {
                        if (start != end) {
                            String phoneNum = phoneMatcher.group(1);
                            spannableStringBuilder.setSpan(new YLPhoneSpan(phoneNum, linkTextColor, mSpanClickListener),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

            }

            // Custom spans depend on the clickable and default-span flags, but factory create
            // calls below do not.
            if (mCustomSpanPattern != null && mSpanFactories != null && !mSpanFactories.isEmpty()) {
                for (SpanFactory spanFactory : mSpanFactories) {
                    spanFactory.setCustomSpan(mCustomSpanPattern, text, spannableStringBuilder, linkTextColor, mSpanClickListener);
                }
            }
        }

        if (mSpanFactories != null && !mSpanFactories.isEmpty()) {
            for (SpanFactory spanFactory : mSpanFactories) {
                // The view is passed as the drawable callback only when GIFs are on, so animated
                // drawables reach the invalidate and schedule overrides below.
                spanFactory.create(getContext(), spannableStringBuilder, text, 0, mIsMarkDown, mEmojiSize, atTextColor,
                        linkTextColor, supportGif, supportGif ? this : null, mEmojiAlignment, mSpanClickListener, mCircleStyleMap);
            }
        }
        mSpannableStringBuilder = spannableStringBuilder;
        super.setText(spannableStringBuilder, type);

    }

    public void setAiteClickable(boolean clickable) {
        // The movement method is a shared singleton, so these span classes apply to every view
        // that uses it.
        YLLinkMovementMethod method = YLLinkMovementMethod.getInstance();
        method.setSpanClazzArray(new Class[]{YLAtSpan.class, YLURLSpan.class, YLClickableSpan.class});
        // 将Aite的clickable属性及其是否支持点击事件进行关联
        setAiteClickable(clickable, method);
    }

    /**
     * Disabling removes the movement method entirely, so spans stop reacting to taps, and
     * mClickable then sends touches to the default TextView handling.
     */
    public void setAiteClickable(boolean clickable, MovementMethod m) {
        if (clickable) {
            super.setMovementMethod(m);
        } else {
            super.setMovementMethod(null);
        }
        mClickable = clickable;
    }

    /**
     * Ellipsis mode drops the movement method and finds spans from the touch position in the
     * listener below instead.
     */
    public void setAiteClickableWithEllipsis(boolean clickable) {
        super.setMovementMethod(null);
        mClickable = clickable;
        if (clickable) {
            setOnTouchListener(mOnTouchListener);
        } else {
            setOnTouchListener(null);
        }
    }


    private View.OnTouchListener mOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // onTouchEventWithEllipsis always returns false, so the view's own onTouchEvent still
            // gets every event after the listener.
            return onTouchEventWithEllipsis(event);
        }
    };

    public boolean canSelectAllText() {
        // False when there is no selectable text or the selection already spans from 0 to the full
        // length.
        if (!canSelectText() || (getSelectionStart() == 0 && getSelectionEnd() == getText().length()))
            return false;
        else
            return true;
    }

    private boolean canSelectText() {
        return (getText() != null && !(getText().length() == 0) && isTextSelectable());
    }

    public boolean selectAllText() {
        if (getText() == null) {
            return false;
        }
        int len = getText().length();
        // The cast requires the stored text to be Spannable.
        Selection.setSelection((Spannable) getText(), 0, len);
        // Reports whether anything was selected; empty text gives false.
        return len > 0;
    }

    public CharSequence getSelectText() {
        if (!TextUtils.isEmpty(getText())) {
            int length = getText().length();
            int selectionStart = 0;
            // When unfocused the whole text is returned; when focused, the bounds are ordered and
            // clamped, e.g. selection 7..3 gives subSequence(3, 7), and no selection (-1, -1)
            // gives 0..0, an empty result.
            if (isFocused()) {
                selectionStart = getSelectionStart();
                int selectionEnd = getSelectionEnd();
                int start = Math.min(selectionStart, selectionEnd);
                int end = Math.max(selectionStart, selectionEnd);
                selectionStart = Math.max(0, start);
                length = Math.max(0, end);
            }
            return getText().subSequence(selectionStart, length);
        }
        return "";
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Override to allow drawable invalidation
     *
     * @param who
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        super.invalidateDrawable(who);
        // Invalidating the whole view is needed because a span's drawable is not one of the view's
        // own drawables, so super alone may not redraw it.
        invalidate();
    }

    /**
     * Override to allow Animatable drawables
     *
     * @param who
     * @param what
     * @param when
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        super.scheduleDrawable(who, what, when);
        // The drawable gives an absolute uptime; postDelayed needs a delay, e.g. when 1500 at
        // uptime 1200 posts after 300 ms.
        postDelayed(what, when - SystemClock.uptimeMillis());
    }

    /**
     * Override to allow Animatable drawables
     *
     * @param who
     * @param what
     */
    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        super.unscheduleDrawable(who, what);
        // Removes a frame posted by scheduleDrawable so a stopped animation does not tick again.
        removeCallbacks(what);
    }

    public void setIsMarkDown(boolean isMarkDown) {
        mIsMarkDown = isMarkDown;
    }

    public void setNeedDefaultSpan(boolean needDefaultSpan) {
        mNeedDefaultSpan = needDefaultSpan;
    }

    public void setNeedUrlSpan(boolean needUrlSpan) {
        mNeedUrlSpan = needUrlSpan;
    }

    public void setNeedPhoneSpan(boolean needPhoneSpan) {
        mNeedPhoneSpan = needPhoneSpan;
    }

    public void setCustomSpanExpression(String customSpanExpression) {
        mCustomSpanExpression = customSpanExpression;
        if (!TextUtils.isEmpty(mCustomSpanExpression)) {
            mCustomSpanPattern = Pattern.compile(mCustomSpanExpression);
        }
    }


    public void setEmojiSize(int emojiSize) {
        mEmojiSize = emojiSize;
    }


    public void setTextAtColor(int atColor) {
        atTextColor = atColor;
    }

    public void setTextLinkColor(int color) {
        linkTextColor = color;
    }

    public void setCircleStyleMap(HashMap<String, Integer> circleStyleMap) {
        mCircleStyleMap = circleStyleMap;
    }

    public void setOnBaseClickListener(OnBaseClickListener onBaseClickListener) {
        mOnBaseClickListener = onBaseClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
    }

    public void setSpanClickListener(YLSpanClickListener spanClickListener) {
        mSpanClickListener = spanClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-clickable views keep standard TextView touch handling.
        if (!mClickable) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        // Consumes every event, so super's click and long-click detection is bypassed; clicks come
        // from the movement method and long clicks from the detector's onLongPress.
        return true;
    }

    public boolean onTouchEventWithEllipsis(MotionEvent event) {
        boolean intercept = false;
        int action = event.getAction();

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Turns view coordinates into layout coordinates by removing padding and adding scroll, so
        // the offset is the character under the finger.
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();

        x += getScrollX();
        y += getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // getSpans(off, off) also returns spans that start or end at the offset; the last one
        // found is clicked.
        URLSpan[] link = mSpannableStringBuilder.getSpans(off, off, URLSpan.class);
        ClickableSpan[] ylLink = mSpannableStringBuilder.getSpans(off, off, ClickableSpan.class);

        if (action == MotionEvent.ACTION_UP) {
            Selection.removeSelection(mSpannableStringBuilder);
            // Measures press length from the recorded DOWN; e.g. DOWN at 1000 ms and UP at 1600 ms
            // is a long tap for any timeout up to 600 ms.
            if (SystemClock.uptimeMillis() - mLastTouchUpTime >= ViewConfiguration.getLongPressTimeout()) {
                // 长按
                mLongTap = true;
            } else {
                mLongTap = false;
            }

            // A long tap on a long-clickable view skips every click below, including the base
            // listener.
            if (mLongTap && isLongClickable()) {
                // 长按事件交给 Text 自身进行处理
                return intercept;
            }
            // The base listener fires on each short tap, before any span or view click.
            if (mOnBaseClickListener != null) {
                mOnBaseClickListener.onBaseClick();
            }
            // URL spans win over other clickable spans at the same offset; performClick runs only
            // when no span was hit.
            if (link.length != 0) {
                link[link.length - 1].onClick(this);
                intercept = false;
            } else if (ylLink.length != 0) {
                ylLink[ylLink.length - 1].onClick(this);
                intercept = false;
            } else if (isClickable()) {
                intercept = false;
                performClick();
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            mLastTouchUpTime = SystemClock.uptimeMillis();
            intercept = false;
        }
        return intercept;
    }

    public interface OnBaseClickListener {
        void onBaseClick();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(YLEmojiTextView view);
    }

    /**
     * 清空State，恢复默认值
     */
    public void reset() {
        // Restores flags and numbers to the field defaults; the current spans stay until the next
        // setText.
        mClickable = true;
        mIsMarkDown = false;
        mNeedDefaultSpan = true;
        mNeedUrlSpan = true;
        mNeedPhoneSpan = true;

        // Zero emoji size and colors differ from the init defaults, which are the text size and
        // the theme blue.
        mEmojiSize = 0;
        atTextColor = 0;
        linkTextColor = 0;
        supportGif = false;
        mEmojiAlignment = 0;

        mCustomSpanExpression = "";

        mCustomSpanPattern = null;
        /**
         * 点击回调
         */
        mSpanClickListener = null;
        mLastTouchUpTime = 0;
        mLongTap = false;

        mSpannableStringBuilder = null;

        mOnBaseClickListener = null;

        mOnDoubleClickListener = null;

        // Drops the ellipsis-mode touch listener along with the click and long-click listeners.
        setOnTouchListener(null);
        setOnClickListener(null);
        setOnLongClickListener(null);
        setLineSpacing(0, 1);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(Integer.MAX_VALUE);
        getPaint().setFakeBoldText(false);
        // setTextSize(float) uses scaled-pixel units, so this is 15 sp.
        setTextSize(15);
        setGravity(Gravity.START | Gravity.TOP);
        setTextColor(Color.GRAY);
    }
}
