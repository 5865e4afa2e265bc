/*
 * A SurfaceView fixed to a 16:9 ratio that passes touch, focus, configuration, pause, resume and
 * unbind events to a CoopShareViewHelper. init creates the helper and sets the ratio, so each
 * delegating method needs init to have run first.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvilio.coopshare.CoopShareSurfaceViewExpand;
import com.lanvilio.coopshare.CoopShareViewHelper;

public class WhiteBoardView extends FixedRatioSurfaceView implements CoopShareSurfaceViewExpand {

    private CoopShareViewHelper mHelper;

    public WhiteBoardView(Context context) {
        super(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // getCoopHelper builds a new helper on every call, so init keeps one instance and every
        // delegate uses that same object.
        mHelper = getCoopHelper();
        //设置比例
        mFrameRatio = 16f / 9f;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public CoopShareViewHelper getCoopHelper() {
        return new CoopShareViewHelper(this);
    }

    @Override
    public void unbind() {
        mHelper.unbind();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        mHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper sees the focus change before the superclass handles it.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper's return value decides whether the event is consumed; the superclass touch
        // handling is not called.
        return mHelper.onTouchEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return mHelper.onCheckIsTextEditor();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees each event before normal dispatch; its return value is ignored.
        mHelper.dispatchTouchEvent(ev);
        //必须调用，否则不能触发onTouchEvent
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        mHelper.onPause();
    }

    @Override
    public void onResume() {
        mHelper.onResume();
    }
}
