/*
 * Makes a frameless floating variant of the picture-in-picture tile that reuses the parent's
 * inflated layout and controller. After the parent constructor finishes, init() hides the border
 * and removes padding and background from the content area. The centre name always uses a fixed
 * 12dp size, whatever the big/small state. Mic, scale and border-visibility calls are left empty,
 * so nothing changes when they are called.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

@SuppressLint("ViewConstructor")
public class PipItemFloatView extends PipItemView {

    public PipItemFloatView(Context context) {
        this(context, null);
    }

    public PipItemFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PipItemFloatView(Context context, AttributeSet attrs, int defStyl) {
        super(context, attrs, defStyl);
        init();
    }

    /**
     * Runs after the parent constructor has inflated the layout and created the controller, so the
     * views used here are already non-null.
     */
    private void init() {
        mBorderView.setVisibility(View.GONE);
        mLayoutContent.setPadding(0, 0, 0, 0);
        mLayoutContent.setBackground(null);
    }

    public void showRole() {

    }

    @Override
    public void showCenterName(String name) {
        mCenterNameView.setVisibility(View.VISIBLE);
        mCenterNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        mCenterNameView.setText(name);
    }

    public void showSmallName(String name) {

    }

    @Override
    public void hideCenterName() {
        mCenterNameView.setVisibility(View.GONE);
    }

    public void showNoVideo() {
        mNoVideoView.setVisibility(View.VISIBLE);
    }

    public void hideNoVideo() {
        mNoVideoView.setVisibility(View.GONE);
    }

    @Override
    public void setMicMute(boolean isMicMute) {

    }

    @Override
    public void setMicHide() {

    }

    @Override
    public void setMicSpeaking() {

    }

    @Override
    public void scale(float radio) {

    }

    /**
     * Empty so that setIsBigView, which calls this, does not recolour the hidden border in the
     * floating tile.
     */
    @Override
    public void setBorderViewVisible(boolean visible) {

    }
}
