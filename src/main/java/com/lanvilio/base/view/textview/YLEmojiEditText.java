/*
 * Edit text that rebuilds spans whenever text is set and as text is typed. setText drops every
 * incoming span and then, while clickable and default spans are enabled, marks URLs, phone numbers
 * outside URLs and matches of a custom pattern. onTextChanged passes each newly inserted run to
 * the span factories from YLEmojiTextView, together with the emoji size, colors and alignment. The
 * view is also passed as drawable callback when GIF support is on. Keyboard deletions become a
 * synthetic DEL key event, and its own action-mode callback handles copy and cut through an
 * optional text formatter.
 */
package com.lanvilio.base.view.textview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanvilio.base.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EMOJI输入框
 */
public class YLEmojiEditText extends AppCompatEditText implements ActionMode.Callback{

    /**
     * atTextColor goes only to the span factories, while linkTextColor colors URL, phone and
     * custom-pattern spans.
     */
    protected int atTextColor;
    protected int linkTextColor;
    protected int mEmojiSize;
    /**
     * Gates every default span in setText and is changed only through setAiteClickable.
     */
    protected boolean mClickable = true;
    protected YLSpanClickListener mSpanClickListener;
    /**
     * When true, the view itself is handed to the factories as the drawable callback; otherwise
     * they receive null.
     */
    protected boolean supportGif = false;
    protected boolean mCanEditAt = false;
    protected int mEmojiAlignment = DynamicDrawableSpan.ALIGN_BOTTOM;
    protected String mCustomSpanExpression = "";
    /**
     * Compiled only in init, and only from a non-empty attribute value; while it is null, no
     * custom-pattern spans are made.
     */
    protected Pattern mCustomSpanPattern;
    protected boolean mNeedDefaultSpan = true;
    protected boolean mNeedUrlSpan = true;
    protected boolean mNeedPhoneSpan = true;
    /**
     * Kept so that detaching can clear its listener.
     */
    private EmojiInputConnection mEmojiInputConnection;

    protected OnTextMenuListener mTextMenuListener;

    public YLEmojiEditText(Context context) {
        super(context);
        init(null);
    }

    public YLEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public YLEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setSpanClickListener(YLSpanClickListener spanClickListener) {
        mSpanClickListener = spanClickListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    private void init(AttributeSet attrs) {
        // Routes the selection menu's item clicks through onActionItemClicked below.
        setCustomSelectionActionModeCallback(this);
        if (attrs == null) {
            // Without attributes, the emoji size is the text size in pixels, linkTextColor stays 0
            // and no custom pattern exists.
            mEmojiSize = (int) getTextSize();
            atTextColor = getResources().getColor(R.color.bs_primary_blue);
        } else {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YLEmojiTextView);
            try {
                mEmojiSize = (int) a.getDimension(R.styleable.YLEmojiTextView_emojiSize, getTextSize());
                atTextColor = a.getColor(R.styleable.YLEmojiTextView_atTextColor,
                        getResources().getColor(R.color.bs_primary_blue));
                linkTextColor = a.getColor(R.styleable.YLEmojiTextView_linkTextColor,
                        getResources().getColor(R.color.bs_primary_blue));
                supportGif = a.getBoolean(R.styleable.YLEmojiTextView_supportGif, false);
                mCanEditAt = a.getBoolean(R.styleable.YLEmojiTextView_canEditAt, false);
                mEmojiAlignment = a.getInt(R.styleable.YLEmojiTextView_emojiAlignment, DynamicDrawableSpan.ALIGN_BOTTOM);
                // getString may return null; the isEmpty check below treats that like an empty
                // expression.
                mCustomSpanExpression = a.getString(R.styleable.YLEmojiTextView_customSpanExpression);
                mNeedDefaultSpan = a.getBoolean(R.styleable.YLEmojiTextView_needDefaultSpan, true);
                mNeedPhoneSpan = a.getBoolean(R.styleable.YLEmojiTextView_needPhoneSpan, true);
                mNeedUrlSpan = a.getBoolean(R.styleable.YLEmojiTextView_needUrlSpan, true);
                if (!TextUtils.isEmpty(mCustomSpanExpression)) {
                    mCustomSpanPattern = Pattern.compile(mCustomSpanExpression);
                }
            } finally {
                a.recycle();
            }
        }
        // The superclass constructor calls setText before this class's field initializers run,
        // while mClickable and mNeedDefaultSpan are still false. The initial text therefore gets
        // its default spans only from this second call.
        setText(getText());
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        // A null text is treated as empty, so the builder and matchers always get a real string.
        if (text == null) {
            text = "";
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Every span copied from the incoming text is removed, including earlier link spans, so
        // each call rebuilds them from scratch.
        spannableString.clearSpans();
        if (mClickable && mNeedDefaultSpan) {
            if (mNeedUrlSpan) {
                //url的正则
                Matcher matcher = YLURLSpan.PATTERN.matcher(text);
                // Matching runs on the original text; the builder copies it, so the match offsets
                // apply unchanged.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // Zero-length matches are skipped because a span over no characters has
                    // nothing to click.
                    if (start != end) {
                        String url = matcher.group();
                        spannableString.setSpan(new YLURLSpan(url, linkTextColor, mSpanClickListener), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            if (mNeedPhoneSpan) {
                //电话的正则
                Matcher phoneMatcher = YLPhoneSpan.PATTERN.matcher(text);
                while (phoneMatcher.find()) {
                    // Only group 1 of the phone pattern receives the span, not the whole match.
                    int pstart = phoneMatcher.start(1);
                    int pend = phoneMatcher.end(1);
                    // URL spans are set first, so a number inside a marked URL, such as digits in
                    // its path, is skipped. Reversing the two blocks would mark it as a phone
                    // number too.
                    YLURLSpan[] urlSpans = spannableString.getSpans(pstart, pend, YLURLSpan.class);
                    if (urlSpans != null && urlSpans.length > 0) {
                        continue;
                    }
                    if (pstart != pend) {
                        String phone = phoneMatcher.group(1);
                        spannableString.setSpan(new YLPhoneSpan(phone, linkTextColor, mSpanClickListener), pstart, pend,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            List<YLEmojiTextView.SpanFactory> spanFactories = YLEmojiTextView.getSpanFactories();
            // Custom spans need both a compiled pattern and at least one registered factory.
            if (mCustomSpanPattern != null && spanFactories != null && !spanFactories.isEmpty()) {
                for (YLEmojiTextView.SpanFactory factory : spanFactories) {
                    factory.setCustomSpan(mCustomSpanPattern, text, spannableString, linkTextColor, mSpanClickListener);
                }
            }
        }
        // The spans are attached before the text is handed to the superclass, so the stored text
        // carries them.
        super.setText(spannableString, type);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Editable spannable = getText();
        // Only the inserted run is passed on, starting at its absolute offset. For example, typing
        // two characters at offset 5 passes text 5 to 7 with start 5, while a pure deletion passes
        // an empty run.
        CharSequence curText = text.subSequence(start, start + lengthAfter);
        List<YLEmojiTextView.SpanFactory> spanFactories = YLEmojiTextView.getSpanFactories();
        if (spanFactories != null && !spanFactories.isEmpty()) {
            for (YLEmojiTextView.SpanFactory factory : spanFactories) {
                // The factories receive the live Editable, so spans they add land directly in the
                // view's text.
                factory.create(getContext(), spannable, curText, start, false, mEmojiSize, atTextColor, linkTextColor,
                        mCanEditAt, supportGif ? this : null, mEmojiAlignment, mSpanClickListener, null);
            }
        }
    }

    public void setAiteClickable(boolean clickable) {
        // Replaces the span class list on the instance from getInstance before installing it.
        YLLinkMovementMethod.getInstance().setSpanClazzArray(new Class[]{YLAiteSpan.class, YLAtSpan.class,
                YLURLSpan.class, YLClickableSpan.class});
        setAiteClickable(clickable, YLLinkMovementMethod.getInstance());
    }

    public void setAiteClickable(boolean clickable, MovementMethod newMovementMethod) {
        if (clickable) {
            super.setMovementMethod(newMovementMethod);
        } else {
            super.setMovementMethod(null);
        }
        // The flag only affects later setText calls; spans already in the text stay as they are.
        mClickable = clickable;
    }

    public void setCanEditAt(boolean canEditAt) {
        mCanEditAt = canEditAt;
    }

    /**
     * Only spans created afterwards use the new size.
     */
    public void setEmojiSize(int emojiSize) {
        mEmojiSize = emojiSize;
    }

    /**
     * This setter and the two below take effect on the next setText, not on the current text.
     */
    public void setNeedDefaultSpan(boolean needDefaultSpan) {
        mNeedDefaultSpan = needDefaultSpan;
    }

    public void setNeedUrlSpan(boolean needUrlSpan) {
        mNeedUrlSpan = needUrlSpan;
    }

    public void setNeedPhoneSpan(boolean needPhoneSpan) {
        mNeedPhoneSpan = needPhoneSpan;
    }

    public void backspace() {
        // Sends only a key-down DEL event flagged as from the soft keyboard. The deletion goes
        // through the view's key handling, not through the input connection.
        dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Only an editable view, one with a key listener, gets the wrapping connection.
        if (getKeyListener() != null) {
            mEmojiInputConnection = new EmojiInputConnection(super.onCreateInputConnection(editorInfo), true);
            // Every surrounding-text deletion becomes one backspace, whatever lengths were asked
            // for. For example, a request to delete 2 characters before the cursor still sends a
            // single DEL.
            mEmojiInputConnection.setListener(new EmojiInputConnection.EmojiInputConnectionListener() {
                @Override
                public void onDeleteText() {
                    backspace();
                }
            });
            return mEmojiInputConnection;
        }
        return super.onCreateInputConnection(editorInfo);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener stops a connection still held by the input method from calling
        // back into this view after detach.
        if (mEmojiInputConnection != null) {
            mEmojiInputConnection.setListener(null);
            mEmojiInputConnection = null;
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the standard selection menu show.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        Editable content = getText();
        // With no content, the item is left unhandled.
        if (content == null) {
            return false;
        }

        switch (itemId) {
            case android.R.id.copy:
            case android.R.id.cut:
                // When the view has no focus, cut uses the whole text.
                int st = 0;
                int ed = content.length();
                if (isFocused()) {
                    final int selStart = getSelectionStart();
                    final int selEnd = getSelectionEnd();
                    // Taking min and max handles a backward selection, and clamping at 0 covers a
                    // selection offset of -1.
                    st = Math.max(0, Math.min(selStart, selEnd));
                    ed = Math.max(0, Math.max(selStart, selEnd));
                }
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    if (itemId == android.R.id.cut) {
                        String selectedText = content.subSequence(st, ed).toString();
                        // The formatter may change what reaches the clipboard, but the original
                        // range is still deleted.
                        ClipData clipboardData = ClipData.newPlainText(null,mTextMenuListener!=null? mTextMenuListener.formatCopyText(selectedText):selectedText);
                        clipboard.setPrimaryClip(clipboardData);
                        content.delete(st, ed);
                    } else {
                        // Copy always reads the current selection, whether or not the view is
                        // focused.
                        final int selStart = getSelectionStart();
                        final int selEnd = getSelectionEnd();
                        int st1 = Math.max(0, Math.min(selStart, selEnd));
                        int ed1 = Math.max(0, Math.max(selStart, selEnd));
                        String selectedText = content.subSequence(st1, ed1).toString();
                        ClipData clipboardData = ClipData.newPlainText(null,mTextMenuListener!=null? mTextMenuListener.formatCopyText(selectedText):selectedText);
                        clipboard.setPrimaryClip(clipboardData);
                    }
                }

                // Finishing the mode closes the menu after copy or cut.
                mode.finish();
                return true;
            // Other items return false, which leaves them to the framework's own handling.
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * 判断控件内容是否可以全选
     */
    public boolean canSelectAllText() {
        // False for empty or non-selectable text, and false when everything is already selected.
        return canSelectText() && !(getSelectionStart() == 0 && getSelectionEnd() == getText().length());
    }

    /**
     * 判断控件内容是否能够被选择（即是否能够被复制）.
     */
    private boolean canSelectText() {
        return getText() != null && getText().length() != 0 && isTextSelectable();
    }

    /**
     * 选择内容.
     */
    public boolean selectAllText() {
        if (getText() != null) {
            int textLength = getText().length();
            Selection.setSelection(getText(), 0, textLength);
            // The selection is set even for empty text, but the method then reports false.
            return textLength > 0;
        }
        return false;
    }

    /**
     * 获取选中的文本
     */
    public CharSequence getSelectText() {
        // Returns "" for null or empty text, and the whole text when the view is unfocused.
        if (!TextUtils.isEmpty(getText())) {
            int st = 0;
            int ed = getText().length();
            if (isFocused()) {
                final int selStart = getSelectionStart();
                final int selEnd = getSelectionEnd();

                st = Math.max(0, Math.min(selStart, selEnd));
                ed = Math.max(0, Math.max(selStart, selEnd));
            }
            return getText().subSequence(st, ed);
        }
        return "";
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        super.invalidateDrawable(who);
        // Also invalidates the view, so a drawable using it as callback, such as an animated span
        // image, repaints the text.
        invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        super.scheduleDrawable(who, what, when);
        // when is an absolute uptime, so it is turned into a delay. For example, now + 100 posts
        // the runnable 100 ms later.
        postDelayed(what, when - SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        super.unscheduleDrawable(who, what);
        // Pairs with scheduleDrawable and removes the posted runnable.
        removeCallbacks(what);
    }

    public void setTextMenuListener(OnTextMenuListener listener){
        mTextMenuListener = listener;
    }

    public interface OnTextMenuListener{
        /**
         * The returned string is what goes to the clipboard in place of the selected text.
         */
        String formatCopyText(String text);
    }

    /**
     * Input connection wrapper that diverts deleteSurroundingText to a listener while one is set.
     */
    private static class EmojiInputConnection extends InputConnectionWrapper {
        EmojiInputConnectionListener mListener;

        private interface EmojiInputConnectionListener {
            void onDeleteText();
        }


        public EmojiInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (mListener != null) {
                mListener.onDeleteText();
                // After the listener has handled the request, false is returned and the target
                // connection is not asked to delete.
                return false;
            } else {
                // With no listener, for example after detach, the deletion goes to the wrapped
                // connection as usual.
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }

        public void setListener(EmojiInputConnectionListener listener) {
            mListener = listener;
        }
    }
}
