/*
 * Floating menu view for the overlay window. It inflates a layout holding two buttons and forwards
 * their clicks to an OverlayMenuCallback as left or right events. It also lets the owner attach
 * one shared touch listener and toggle the buttons' clickability. Attach, detach and visibility
 * changes are only logged.
 */
package com.lanvilio.view.overlayWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.yltalk.R;

public class OverlayWindowView extends FrameLayout implements View.OnClickListener {
    private OverlayMenuCallback mCallback;
    private View mBtLeft;
    private View mBtRight;

    public OverlayWindowView(Context context) {
        this(context, null);
    }

    public OverlayWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The inflated layout must contain ll_left and ll_right, or the setOnClickListener calls fail
     * on a null view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_overlay_menu, this, true);
        mBtLeft = findViewById(R.id.ll_left);
        mBtRight = findViewById(R.id.ll_right);
        mBtLeft.setOnClickListener(this);
        mBtRight.setOnClickListener(this);
    }

    public void setCallback(OverlayMenuCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The touch listener calls this on press and release to suppress a click after a drag.
     */
    public void setChildViewsClickable(boolean clickable) {
        mBtLeft.setClickable(clickable);
        mBtRight.setClickable(clickable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PUtils.screenCaptureMenu(TAG + " onAttached To Window");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PUtils.screenCaptureMenu(TAG + " onDetached From Window");
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        PUtils.screenCaptureMenu(TAG, "Visibility -> " + (visibility == View.VISIBLE));
    }

    /**
     * The listener goes on the two buttons, not on this frame, so a drag has to start on a button.
     */
    public void setChildViewsTouchListener(OnTouchListener listener) {
        mBtLeft.setOnTouchListener(listener);
        mBtRight.setOnTouchListener(listener);
    }

    /**
     * Clicks do nothing before setCallback, and ids other than the two buttons are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mCallback != null) {
            if (id == R.id.ll_left) {
                mCallback.onLeftEvent();
            } else if (id == R.id.ll_right) {
                mCallback.onRightEvent();
            }
        }
    }

    /**
     * onLeftEvent answers the ll_left button and onRightEvent the ll_right button.
     */
    public interface OverlayMenuCallback {
        void onLeftEvent();
        void onRightEvent();
    }

    private static final String TAG = "[overlayWindow]";
}
