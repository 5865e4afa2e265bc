/*
 * Composite input widget: an edit text with a delete button and a drop arrow that toggles a popup
 * list below the widget. The arrow is either an image or an icon-font glyph. The constructor only
 * reads styled attributes into fields, and onFinishInflate finds the child views and applies those
 * fields to them. Nothing drops down until setAdapter has built the popup and attached the list.
 * Each opening sizes the popup from the row height and item count and flips the arrow up, and the
 * dismiss listener flips it back. Item picks, text edits, clear-all taps and popup openings are
 * reported to one DropEditListener.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

/**
 * An EditText with a drop icon that shows a list of choices in a popup window
 * below it.
 */
public class DropEditText extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextWatcher {
    private String     TAG          = "DropEditText";
    // <editor-fold  desc="Views">
    private View       mLayout;
    private EditText   mEditText;
    private ImageView  mDropImage;
    private YLIconFontView  mDropFontView;
    private ImageView  mDeleteImage;
    private ListView   mListView;
    /**
     * Null until setAdapter builds it; hidePopup checks for null, while the click paths rely on
     * onClick returning early without an adapter.
     */
    public PopupWindow mPopup;
    private TextView mTvClearAll;
    // </editor-fold>

    private boolean mHasFocus = false;

    private DropEditListener       mDropEditListener;
    public  BaseAdapter            mAdapter;
    /**
     * Index of the last clicked row; it stays 0 until a row is clicked, so getSelectItem returns
     * the first item before any choice.
     */
    private int                    mLastSelectPosition = 0;
    private View                   mPopView;
    /**
     * Row height in pixels, 120 px by default; the popup height is computed as if every row and
     * the clear-all row had this height.
     */
    public int mPopupItemHeight;
    /**
     * Row cap for the popup height; 0 or less means no cap, so the popup grows with the item
     * count.
     */
    public  int                 mMaxPopupItemCount;
    /**
     * Icon-font text resources for the open and closed states; 0 means the icon-font view is
     * hidden and the drop image is relied on.
     */
    private int                 mIconFontDropUp;
    private int                 mIconFontDropDown;
    private int                   mDrawableDown;
    private int                   mDrawableUp;
    private int                   mDropMode;
    /**
     * 0 puts the drop and delete drawables in the view background, which fills the view and
     * ignores padding; any other value sets them as the image, which the drop and delete paddings
     * shrink.
     */
    private int                   mDropIconMode;
    private int                   mMaxLength;
    private int                   mEditInputType;
    private float mTextSize;
    private int mEdPadding;
    private int mDropPadding;
    private int mDeletePadding;
    private int mDropMarginLeft;
    private int mDropMarginRight;
    private int mDropMarginTop;
    private int mDropMarginBottom;

    /**
     * Per-side editor paddings; a side left at 0 falls back to mEdPadding in onFinishInflate.
     */
    private int mEdPaddingLeft;
    private int mEdPaddingRight;
    private int mEdPaddingTop;
    private int mEdPaddingBottom;

    private int                  mTextColor;
    private int                  mTextColorHint;
    private boolean              mEditable;
    private String               mDigits;
    private int mBackground;
    private int mLeftDrawable;
    private int mDrawablePadding;
    private int mDeleteDrawable;
    private String mHit;
    private InputMethodManager   imm;

    /**
     * Uses INVISIBLE, so the drop image keeps its space in the row, unlike
     * setDropImageVisibility(false), which uses GONE.
     */
    public void hideDrop() {
        mDropImage.setVisibility(INVISIBLE);
    }

    public void showDrop() {
        mDropImage.setVisibility(VISIBLE);
    }

    /**
     * The arguments of onItemClick and onTextChange are passed through unchanged from the list and
     * from the text watcher.
     */
    public interface DropEditListener {
        void onItemClick(AdapterView<?> adapterView, View view, int i, long l);

        void onTextChange(CharSequence arg0, int arg1, int arg2, int arg3);

        void onClearAll();

        /**
         * Notify the PopWindow is going to show.
         * Maybe user want to hide keyboard here.
         */
        void onWindowShow();
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In a layout editor preview nothing is inflated and no attribute is read.
        if (isInEditMode()){
            return;
        }
        // Inflating with this as root attaches the layout as a child of this frame and returns the
        // frame, so mLayout is the widget itself.
        mLayout = LayoutInflater.from(context).inflate(R.layout.bs_edit_layout, this);
        // The popup content has no parent here; it is handed to the PopupWindow in setAdapter.
        mPopView = LayoutInflater.from(context)
                .inflate(R.layout.bs_dropedit_popview, null);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DropEditText, defStyleAttr, 0);
        mPopupItemHeight = array.getDimensionPixelSize(R.styleable.DropEditText_popupItemHeight, 120);
        mMaxPopupItemCount = array.getInt(R.styleable.DropEditText_maxPopupItemCount, 0);
        mIconFontDropUp = array.getResourceId(R.styleable.DropEditText_iconFontDropUp, 0);
        mIconFontDropDown = array.getResourceId(R.styleable.DropEditText_iconFontDropDown, 0);
        mDrawableDown = array.getResourceId(R.styleable.DropEditText_drawableDropDown, R.drawable
                .bs_icon_input_arrow_down);
        mDrawableUp = array.getResourceId(R.styleable.DropEditText_drawableDropUp, R.drawable.bs_icon_input_arrow_up);
        mDropMode = array.getInt(R.styleable.DropEditText_dropMode, 0);
        mDropIconMode = array.getInt(R.styleable.DropEditText_dropIconMode, 0);
        mMaxLength = array.getInt(R.styleable.DropEditText_android_maxLength, 0);
        mEditInputType = array.getInt(R.styleable.DropEditText_android_inputType, 0);
        // The default text size is 15, and onFinishInflate applies it in pixels.
        mTextSize = array.getDimension(R.styleable.DropEditText_android_textSize, (float) 15.0);
        mEdPadding = array.getDimensionPixelSize(R.styleable.DropEditText_editor_padding, 0);
        mDropPadding = array.getDimensionPixelSize(R.styleable.DropEditText_dropIconPadding, 0);
        mDeletePadding = array.getDimensionPixelSize(R.styleable.DropEditText_deleteIconPadding, 0);
        mDropMarginLeft = array.getDimensionPixelSize(R.styleable.DropEditText_dropIconMarginLeft, 0);
        mDropMarginRight = array.getDimensionPixelSize(R.styleable.DropEditText_dropIconMarginRight, 0);
        mDropMarginTop = array.getDimensionPixelSize(R.styleable.DropEditText_dropIconMarginTop, 0);
        mDropMarginBottom = array.getDimensionPixelSize(R.styleable.DropEditText_dropIconMarginBottom, 0);

        mEdPaddingLeft = array.getDimensionPixelSize(R.styleable.DropEditText_editor_paddingLeft, 0);
        mEdPaddingRight = array.getDimensionPixelSize(R.styleable.DropEditText_editor_paddingRight, 0);
        mEdPaddingTop = array.getDimensionPixelSize(R.styleable.DropEditText_editor_paddingTop, 0);
        mEdPaddingBottom = array.getDimensionPixelSize(R.styleable.DropEditText_editor_paddingBottom, 0);

        // The default text color is an opaque dark gray; a hint color of 0 leaves the edit text's
        // own hint color in place.
        mTextColor = array.getColor(R.styleable.DropEditText_android_textColor, 0xff4d4d4d);
        mTextColorHint = array.getColor(R.styleable.DropEditText_android_textColorHint, 0);
        mEditable = array.getBoolean(R.styleable.DropEditText_android_editable,true);
        mDigits = array.getString(R.styleable.DropEditText_android_digits);
        mBackground = array.getResourceId(R.styleable.DropEditText_android_background, R.drawable
                .bs_setting_input_bg_normal);
        mLeftDrawable = array.getResourceId(R.styleable.DropEditText_android_drawableLeft, 0);
        mDrawablePadding = array.getDimensionPixelOffset(R.styleable.DropEditText_android_drawablePadding, 0);
        mDeleteDrawable = array.getResourceId(R.styleable.DropEditText_deleteDrawable, R.drawable
                .bs_btn_setting_input_delete);
        int deleteButtonW = getContext().getResources().getDimensionPixelSize(R.dimen.bs_dropedit_clear_btn_width);
        int deleteButtonH = getContext().getResources().getDimensionPixelSize(R.dimen.bs_dropedit_clear_btn_height);

        getResources().getDrawable(mDrawableDown).setBounds(0,0,deleteButtonW,deleteButtonH);

        mHit = array.getString(R.styleable.DropEditText_android_hint);

        // Recycled only after the last read, because the typed array cannot be used afterwards.
        array.recycle();
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mEditText = (EditText) mLayout.findViewById(R.id.dropview_edit);
        mDropFontView = (YLIconFontView) findViewById(R.id.drop);
        mDropImage = (ImageView) mLayout.findViewById(R.id.drop_image);
        // A nonzero icon-font resource means the glyph replaces the drop image; with 0 the image
        // is shown instead. Both start with the closed-state look.
        if (0 != mIconFontDropDown) {
            mDropFontView.setText(mIconFontDropDown);
            mDropFontView.setVisibility(View.VISIBLE);
            mDropImage.setVisibility(View.GONE);
        } else {
            mDropFontView.setVisibility(View.GONE);
            mDropImage.setVisibility(View.VISIBLE);
        }
        mDropFontView.setOnClickListener(this);
        setDropIconDownResource();
        mDeleteImage = (ImageView) mLayout.findViewById(R.id.delete);
        mListView = (ListView) mPopView.findViewById(R.id.list_view);
        mTvClearAll = (TextView) mPopView.findViewById(R.id.tv_clear_all);
        // The clear-all row is given the item height so that getTvClearAllHeight, which adds
        // exactly one item height, matches its real size.
        ViewGroup.LayoutParams layoutParams = mTvClearAll.getLayoutParams();
        layoutParams.height = mPopupItemHeight;
        mTvClearAll.setLayoutParams(layoutParams);
    	mTvClearAll.setOnClickListener(this);
        mDeleteImage.setOnClickListener(this);

        if (0 != mDeleteDrawable) {
            setDeleteIconResource();
        }
        // The background goes on the whole frame, not on the edit text.
        setBackgroundResource(mBackground);

        // When not editable, a tap on the text opens or closes the popup through the drop image's
        // click. When editable, taps on the text reach onClick but match none of its branches.
        if (mEditable) {
            mEditText.setOnClickListener(this);
        } else {
            mEditText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDropImage.performClick();
                }
            });
        }
        if (0 != mTextColorHint) {
            mEditText.setHintTextColor(mTextColorHint);
        }
        mEditText.setTextColor(mTextColor);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // A non-editable field cannot take focus, so no keyboard comes up for it.
        mEditText.setFocusable(mEditable);
        mEditText.setFocusableInTouchMode(mEditable);
        mEditText.setInputType(mEditInputType);
        mEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(mLeftDrawable, 0, 0, 0);
        mEditText.setCompoundDrawablePadding(mDrawablePadding);
        // Zero or less means no length limit; setFilters replaces any filters the edit text
        // already had.
        if (mMaxLength > 0) {
            mEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLength)});
        }
        // Each side uses its own padding when nonzero, else the general editor padding. With
        // editor_padding 8, paddingLeft 0 gives a left padding of 8 and paddingLeft 4 gives 4. A
        // side cannot be set to 0 while editor_padding is nonzero.
        final int edLeft = 0 == mEdPaddingLeft ? mEdPadding : mEdPaddingLeft;
        final int dropRight = 0 == mEdPaddingRight ? mEdPadding : mEdPaddingRight;
        final int edBottom = 0 == mEdPaddingBottom ? mEdPadding : mEdPaddingBottom;
        final int edTop = 0 == mEdPaddingTop ? mEdPadding : mEdPaddingTop;
        mEditText.setPadding(edLeft, edTop, dropRight, edBottom);
        mDropImage.setPadding(mDropPadding, mDropPadding, mDropPadding, mDropPadding);
        // The cast requires the drop image's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDropImage.getLayoutParams();
        lp.leftMargin = mDropMarginLeft;
        lp.rightMargin = mDropMarginRight;
        lp.topMargin = mDropMarginTop;
        lp.bottomMargin = mDropMarginBottom;
        mDropImage.setLayoutParams(lp);
        mDeleteImage.setPadding(mDeletePadding, mDeletePadding, mDeletePadding, mDeletePadding);
        // Set after setInputType, so this key listener replaces the one the input type installed
        // and only the listed characters are accepted.
        if (!TextUtils.isEmpty(mDigits)) {
            mEditText.setKeyListener(DigitsKeyListener.getInstance(mDigits));
        }
        if (!TextUtils.isEmpty(mHit)) {
            mEditText.setHint(mHit);
        }

        mDropImage.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mEditText.addTextChangedListener(this);
        // The delete button shows only while the text has focus and holds text, and losing focus
        // always hides it. The subclass hook runs before mHasFocus is updated, so it still sees
        // the old value.
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                onEditTextFocusChange(b);
                mHasFocus = b;
                if (b && mEditText.getText().length() > 0) {
                    mDeleteImage.setVisibility(VISIBLE);
                } else {
                    mDeleteImage.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Mode 0 puts the drawable in the background and clears the image; any other mode clears the
     * background and sets the image, so only one slot holds the arrow.
     */
    private void setDropIconDownResource() {
        if (0 == mDropIconMode) {
            mDropImage.setBackgroundResource(mDrawableDown);
            mDropImage.setImageResource(0);
        } else {
            mDropImage.setBackgroundResource(0);
            mDropImage.setImageResource(mDrawableDown);
        }
    }

    /**
     * Same two modes as setDropIconDownResource but with the up arrow; this is called when the
     * popup opens.
     */
    private void setDropIconUpResource() {
        if (0 == mDropIconMode) {
            mDropImage.setBackgroundResource(mDrawableUp);
            mDropImage.setImageResource(0);
        } else {
            mDropImage.setBackgroundResource(0);
            mDropImage.setImageResource(mDrawableUp);
        }
    }

    /**
     * The delete icon follows mDropIconMode as well, so both icons are placed the same way.
     */
    private void setDeleteIconResource() {
        if (0 == mDropIconMode) {
            mDeleteImage.setBackgroundResource(mDeleteDrawable);
            mDeleteImage.setImageResource(0);
        } else {
            mDeleteImage.setBackgroundResource(0);
            mDeleteImage.setImageResource(mDeleteDrawable);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 设置往下的图片显示隐藏
     */

    public void setDropImageVisibility(boolean visible) {

        // Does nothing if called before onFinishInflate has found the view.
        if (null == mDropImage) {
            return;
        }
        if (visible) {
            mDropImage.setVisibility(VISIBLE);
        } else {
            mDropImage.setVisibility(GONE);
        }
    }

    /**
     * 设置往下的iconfont隐藏
     */
    public void setDropIconfontVisibility(boolean visible) {

        // Toggles only the icon-font view, while setDropIconFontVisibility below also swaps the
        // drop image.
        if (null == mDropFontView) {
            return;
        }
        if (visible) {
            mDropFontView.setVisibility(VISIBLE);
        } else {
            mDropFontView.setVisibility(GONE);
        }
    }


    /**
     * 设置下拉状态iconfont
     */
    public void setIconFontDropDown(int str) {
        // Only stores the resource; it is shown on the next popup dismissal, not immediately.
        mIconFontDropDown = str;
    }

    /**
     * 设置向上收起状态iconfont
     */
    public void setIconFontDropUp(int str) {
        // Only stores the resource; it is shown the next time the popup opens.
        mIconFontDropUp = str;
    }

    /**
     * 设置往下的iconfont隐藏
     */
    public void setDropIconFontVisibility(boolean visible) {
        if (null == mDropFontView) {
            return;
        }
        // Shows exactly one of the glyph and the image.
        if (visible) {
            mDropFontView.setVisibility(VISIBLE);
            mDropImage.setVisibility(GONE);
        } else {
            mDropFontView.setVisibility(GONE);
            mDropImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Must be called before the drop works, since onClick returns early while mAdapter is null.
     * Each call builds a new PopupWindow around the same pop view.
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;

        mPopup = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(0x0000));
        // A focusable popup takes key input, so the list can be navigated and the back key
        // dismisses it.
        mPopup.setFocusable(true);
        mListView.setAdapter(mAdapter);

        // Runs on every dismissal, whether from an item pick, clear all, a second drop tap or a
        // touch outside, and restores the closed glyph and arrow.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (0 != mIconFontDropDown) {
                    mDropFontView.setText(mIconFontDropDown);
                    mDropFontView.setVisibility(View.VISIBLE);
                } else {
                    mDropFontView.setVisibility(View.GONE);
                }
                setDropIconDownResource();
            }
        });
    }

    /**
     * 设置popwindow的宽度和高度
     */
    public void setPopWindowSize() {
        // Width matches this widget, and height is rows times mPopupItemHeight plus the clear-all
        // row. With 8 items, a cap of 5, a height of 120 and clear-all visible: 5*120+120 = 720;
        // with 3 items: 3*120+120 = 480; with no items the height is 0. A showing popup is resized
        // with update, otherwise the size is stored for the next show.
        if (mPopup.isShowing()) {

            if (mMaxPopupItemCount > 0) {
                if (mAdapter.getCount() > mMaxPopupItemCount) {
                    mPopup.update(getWidth(), mMaxPopupItemCount * mPopupItemHeight + getTvClearAllHeight());
                } else {
                    mPopup.update(getWidth(), mAdapter.getCount() * mPopupItemHeight + getTvClearAllHeight());
                }
            } else {
                mPopup.update(getWidth(), mAdapter.getCount() * mPopupItemHeight + getTvClearAllHeight());
            }
        } else {
            mPopup.setWidth(getWidth());
            if (mMaxPopupItemCount > 0) {
                if (mAdapter.getCount() > mMaxPopupItemCount) {
                    mPopup.setHeight(mMaxPopupItemCount * mPopupItemHeight + getTvClearAllHeight());
                } else {
                    mPopup.setHeight(mAdapter.getCount() * mPopupItemHeight + getTvClearAllHeight());
                }
            } else {
                mPopup.setHeight(mAdapter.getCount() * mPopupItemHeight + getTvClearAllHeight());
            }
        }
    }

    public void setDropEditListener(DropEditListener dropEditListener) {
        mDropEditListener = dropEditListener;
    }

    /**
     * Returns null without an adapter, or when the stored position is past the adapter's end, for
     * example after the data shrank.
     */
    public Object getSelectItem() {

        if (null == mAdapter || mLastSelectPosition >= mAdapter.getCount()) {
            return null;
        }
        return mAdapter.getItem(mLastSelectPosition);
    }

    public int getLastSelectPosition() {
        return mLastSelectPosition;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        // Null is ignored; pass an empty string to clear the field.
        if (null == text) {
            return;
        }
        mEditText.setText(text);
    }

    /**
     * Replaces the edit text's click listener, so a listener set by callers through getEditText is
     * lost.
     */
    public void setEditable(boolean editable) {
        mEditable = editable;

        if (!mEditable) {
            mDeleteImage.setVisibility(GONE);
            mEditText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDropImage.performClick();
                }
            });
        } else {
            mEditText.setOnClickListener(null);
        }
        mEditText.setFocusable(mEditable);
        mEditText.setFocusableInTouchMode(mEditable);
    }

    public void hidePopup(){
        // Does nothing before setAdapter or while the popup is closed.
        if (null == mPopup || !mPopup.isShowing()) {
            return;
        }
        mPopup.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Every click is ignored until setAdapter, including delete and clear all.
        if (null == mAdapter) {
            return;
        }
        if (view.getId() == R.id.drop || view.getId() == R.id.drop_image || (view == mEditText &&
                !mEditable)) {
            // The drop acts as a toggle, so a second tap closes the popup.
            if (mPopup.isShowing()) {
                mPopup.dismiss();
            } else {
                if (mDropEditListener != null){
                    mDropEditListener.onWindowShow();
                }
                // hide the soft keyboard first and show the popup after a delay
                if (imm.isActive()&&!imm.isFullscreenMode()) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YLog.i(TAG,"DropEditText isAttachedToWindow "+ isShown());
                            // The widget may have been hidden during the 300 ms wait; in that case
                            // nothing is shown and the keyboard is left alone.
                            if (isShown()) {
                                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager
                                        .HIDE_NOT_ALWAYS);
                                // A nonzero up glyph replaces the font text; with 0 the font view
                                // is hidden.
                                if (0 != mIconFontDropUp) {
                                    mDropFontView.setText(mIconFontDropUp);
                                    mDropFontView.setVisibility(View.VISIBLE);
                                } else {
                                    mDropFontView.setVisibility(View.GONE);
                                }
                                setDropIconUpResource();
                                // The size is set before showAsDropDown, so the first show already
                                // has the computed height.
                                setPopWindowSize();
                                showPopWindow();
                            }
                        }
                    }, 300);
                } else {
                    YLog.i(TAG,"DropEditText isAttachedToWindow "+ isAttachedToWindow());
                    if (isAttachedToWindow()) {
                        if (0 != mIconFontDropUp) {
                            mDropFontView.setText(mIconFontDropUp);
                            mDropFontView.setVisibility(View.VISIBLE);
                        } else {
                            mDropFontView.setVisibility(View.GONE);
                        }
                        setDropIconUpResource();
                        setPopWindowSize();
                        showPopWindow();
                    }
                }
            }
        } else if (view.getId() == R.id.delete) {
            // Clearing the text triggers onTextChanged, which hides the delete button and reports
            // the empty text.
            mEditText.setText("");
        } else if (view.getId() == R.id.tv_clear_all){
            // Dismissing first restores the arrow before the listener runs.
            mPopup.dismiss();
            if (mDropEditListener != null) {
                mDropEditListener.onClearAll();
            }
        }
    }

    public void showPopWindow() {
        // Anchored under the widget's bottom-left corner with no offset.
        mPopup.showAsDropDown(this, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is stored before dismissing, so both the listener and getSelectItem see the
        // new choice.
        mLastSelectPosition = i;
        mPopup.dismiss();
        if (mDropEditListener != null) {
            mDropEditListener.onItemClick(adapterView, view, i, l);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The listener hears every change, including text set by setText on a non-editable field.
        if (mDropEditListener != null) {
            mDropEditListener.onTextChange(charSequence, i, i1, i2);
        }
        if (!mEditable) {
            mDeleteImage.setVisibility(GONE);
            return;
        }
        // Without focus the delete button keeps its state; the focus listener updates it when
        // focus arrives.
        if (mHasFocus) {
            if (charSequence.length() == 0) {
                mDeleteImage.setVisibility(GONE);
            } else {
                mDeleteImage.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {

    }

    /**
     * 当 EditText 焦点改变时的回掉
     *
     * @param hasFocus
     */

    protected void onEditTextFocusChange(boolean hasFocus) {
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus landing on the frame is passed on to the inner edit text.
        if (focused) {
            mEditText.requestFocus();
            mEditText.requestFocusFromTouch();
        }
    }

    /**
     * 提供公有方法给外层用
     *
     * @return EditText
     */

    public EditText getEditText() {
        return mEditText;
    }

    public void setTvClearAllVisiable(int visiabilility){
        mTvClearAll.setVisibility(visiabilility);

    }

    public int getTvClearAllHeight() {
        int clearHeight = 0;
        // Returns one row height only when there are items and the clear-all row is visible;
        // otherwise 0, so an empty list gets a popup 0 pixels high.
        if (mAdapter == null || mAdapter.getCount() == 0 || mTvClearAll.getVisibility() != View.VISIBLE) {//空时不显示高度为0
            return clearHeight;
        }
        clearHeight = mPopupItemHeight;
        return clearHeight;
    }

    public View getPopView() {
        return mPopView;
    }
}
