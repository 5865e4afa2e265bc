/*
 * A vertical call button built in code: a square FrameLayout holding one or two icon-font views,
 * with a caption below it. setup creates the container and caption once, then calls setupButton.
 * setupButton clears the container and rebuilds its icons from two pieces of state: the button
 * type chooses caption, glyph and background, and the media type chooses the video or call glyph
 * and the caption color. setType always rebuilds. setMediaType rebuilds only through the overload
 * with needRefresh set to true.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.basic.resource.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RingButton extends LinearLayout {

    /**
     * The annotation has source retention, so it only guides lint checks. The values are not in
     * type order (hangup-and-pickup is 3, hold-and-pickup is 4).
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.TYPE_PICKUP, Type.TYPE_HANGUP, Type.TYPE_HOLD_AND_PICKUP, Type
            .TYPE_HANGUP_AND_PICKUP, Type.TYPE_CANCEL, Type.TYPE_CANCEL_AND_PICKUP, Type.TYPE_CANCEL_JUMP})
    public @interface Type {
        int TYPE_PICKUP = 1;
        int TYPE_HANGUP = 2;
        int TYPE_HOLD_AND_PICKUP = 4;
        int TYPE_HANGUP_AND_PICKUP = 3;
        int TYPE_CANCEL = 5;
        int TYPE_CANCEL_AND_PICKUP = 6;
        int TYPE_CANCEL_JUMP = 7;
    }


    /**
     * With no setType call, the button shows as a red refuse button.
     */
    private
    @Type
    int mType = Type.TYPE_HANGUP;

    // media type 0 shows the video icon, any other value the call icon
    private
    int mMediaType = 1;

    private TextView mButtonText;
    private FrameLayout mContainer;

    public RingButton(Context context) {
        super(context);
        setup();
    }

    public RingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public RingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public RingButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


        // This dimension sets both the container square and each full-size icon from
        // getIconFontView.
        int size = getResources().getDimensionPixelSize(R.dimen.uc_tk_ring_button_size);

        mContainer = new FrameLayout(getContext());
        mContainer.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        this.addView(mContainer);


        mButtonText = new TextView(getContext());
        mButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen
                .uc_tk_ring_button_text_size));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mButtonText.setLayoutParams(params);
        // setupButton replaces this color straight away, based on the media type.
        mButtonText.setTextColor(getResources().getColor(R.color.com_gray_8));
        // The margin is set after setLayoutParams, and it still applies because it changes the
        // same params object before the view is laid out.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.uc_tk_ring_button_text_padding);

        // mButtonText must exist before this call, since setupButton sets its text and color. It
        // is added after the container, so it sits below it.
        setupButton();
        this.addView(mButtonText);
    }

    private void setupButton() {
        // The container is emptied first so that repeated setType calls do not stack icons.
        mContainer.removeAllViews();
        if (mMediaType == 0) {
            mButtonText.setTextColor(getResources().getColor(R.color.light_gray_1));
        } else {
            mButtonText.setTextColor(getResources().getColor(R.color.light_gray_13));
        }

        YLIconFontView icon;

        // A type outside these cases leaves the container empty and keeps the previous caption
        // text.
        switch (mType) {
            case Type.TYPE_PICKUP:
                mButtonText.setText(com.lanvilio.ui.phone.mobile.R.string.tk_ring_pick);
                icon = getIconFontView();
                icon.setText(mMediaType == 0 ? R.string.ic_fill_video : R.string.ic_fill_call);
                icon.setBackgroundResource(R.drawable.uc_tk_ring_btn_green_bg);
                mContainer.addView(icon);
                break;
            case Type.TYPE_HANGUP:
            case Type.TYPE_CANCEL:
                if (mType == Type.TYPE_CANCEL) {
                    mButtonText.setText(R.string.bs_cancel);
                } else {
                    mButtonText.setText(com.lanvilio.ui.phone.mobile.R.string.tk_refuse);
                }
                icon = getIconFontView();
                icon.setText(R.string.ic_fill_EndCall);
                icon.setBackgroundResource(R.drawable.uc_tk_ring_btn_red_bg);
                mContainer.addView(icon);
                break;
            // Two small icons sit in opposite corners of the full-size container: a gray hold
            // glyph at top-left and a green answer glyph at bottom-right.
            case Type.TYPE_HOLD_AND_PICKUP:
                mButtonText.setText(com.lanvilio.ui.phone.mobile.R.string.tk_ring_hold_and_pick);
                icon = getIconFontView();
                icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                icon.setTextColor(getResources().getColor(R.color.light_gray_12));
                icon.setBackgroundResource(R.drawable.uc_tk_ring_btn_gray_bg);
                icon.setText(R.string.ic_fill_suspend);
                // The cast holds because getIconFontView always sets FrameLayout.LayoutParams. The
                // params are edited before addView, so the new size and gravity take effect.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                int smallSize = getResources().getDimensionPixelSize(R.dimen.uc_tk_ring_button_size_small);
                layoutParams.height = smallSize;
                layoutParams.width = smallSize;
                mContainer.addView(icon);

                icon = getIconFontView();
                icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                icon.setTextColor(getResources().getColor(R.color.light_gray_1));
                icon.setBackgroundResource(R.drawable.uc_tk_ring_btn_green_bg);
                icon.setText(mMediaType == 0 ? R.string.ic_fill_video : R.string.ic_fill_call);
                layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                layoutParams.height = smallSize;
                layoutParams.width = smallSize;
                mContainer.addView(icon);
                break;
            case Type.TYPE_HANGUP_AND_PICKUP:
            case Type.TYPE_CANCEL_AND_PICKUP:
                if (mType == Type.TYPE_CANCEL_AND_PICKUP) {
                    mButtonText.setText(com.lanvilio.ui.phone.mobile.R.string.tk_ring_cancel_and_pickup);
                } else {
                    mButtonText.setText(com.lanvilio.ui.phone.mobile.R.string.tk_ring_hangup_and_pickup);
                }
                icon = getIconFontView();
                icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                icon.setTextColor(getResources().getColor(R.color.light_gray_1));
                icon.setBackgroundResource(R.drawable.uc_tk_ring_btn_red_bg);
                icon.setText(R.string.ic_fill_EndCall);
                layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                // smallSize is in scope from the earlier case but not definitely assigned on this
                // path, so it must be read again here.
                smallSize = getResources().getDimensionPixelSize(R.dimen.uc_tk_ring_button_size_small);
                layoutParams.height = smallSize;
                layoutParams.width = smallSize;
                mContainer.addView(icon);

                icon = getIconFontView();
                icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                icon.setTextColor(getResources().getColor(R.color.light_gray_1));
                icon.setBackgroundResource(R.drawable.uc_tk_ring_btn_green_bg);
                icon.setText(mMediaType == 0 ? R.string.ic_fill_video : R.string.ic_fill_call);
                layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                layoutParams.height = smallSize;
                layoutParams.width = smallSize;
                mContainer.addView(icon);
                break;
            // Unlike the pickup branch, the gray background here ignores the media type.
            case Type.TYPE_CANCEL_JUMP:
                mButtonText.setText(com.lanvilio.ui.phone.mobile.R.string.tk_incoming_jump);
                icon = getIconFontView();
                icon.setText(R.string.ic_fill_return_right);
                icon.setTextColor(getResources().getColor(R.color.com_gray_9));
                icon.setBackgroundResource(R.drawable.uc_tk_ring_btn_gray_bg);
                mContainer.addView(icon);
                break;
        }

    }

    /**
     * The view is inflated with no parent, so params from the layout root are dropped and replaced
     * with full-size, centered FrameLayout params. Each call returns a new view.
     */
    private YLIconFontView getIconFontView() {
        YLIconFontView icon = (YLIconFontView) LayoutInflater.from(getContext())
                .inflate(com.lanvilio.ui.phone.mobile.R.layout.item_ring_button, null);
        int size = getResources().getDimensionPixelSize(R.dimen.uc_tk_ring_button_size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        icon.setLayoutParams(layoutParams);
        return icon;
    }

    /**
     * Rebuilds immediately, using whatever media type is currently stored.
     */
    public void setType(@Type int type) {
        mType = type;
        setupButton();
    }

    public
    @Type
    int getType() {
        return mType;
    }

    public
    int getMediaType() {
        return mMediaType;
    }

    /**
     * Only stores the value; the icons and caption color change at the next setType call or
     * setMediaType(x, true) call.
     */
    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public void setMediaType(int mediaType, boolean needRefresh) {
        mMediaType = mediaType;
        if (needRefresh) {
            setupButton();
        }
    }
}
