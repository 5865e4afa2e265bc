/*
 * Wraps a caller-supplied SurfaceView. The constructor sets the surface format and background and
 * attaches holder, hover and callback objects. Touch events reach a pluggable listener through
 * dispatchTouchEvent. The listener can be set or replaced at any time with setTouchListener, and
 * events dispatched before one is set are dropped. The lifecycle, focus and configuration hooks do
 * nothing, and both boolean hooks return false.
 */
package com.lanvilio.coopshare;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class CoopShareViewHelper {

    private SurfaceView mSurfaceView;
    private TouchListener mTouchListener;

    public CoopShareViewHelper(SurfaceView surfaceView){
        this.mSurfaceView = surfaceView;
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(getSurfaceHolderCallback());
        // RGBA_8888 gives the surface an alpha channel, and the view background is also set to
        // transparent.
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mSurfaceView.setOnHoverListener(new OnHoverListener());
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        // The null check makes dispatch a no-op until a listener has been registered.
        if (mTouchListener != null) {
            mTouchListener.onDispatchTouchEvent(ev);
        }
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    private SurfaceHolder.Callback getSurfaceHolderCallback() {
        return new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHoder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHoder, int format, int w, int h) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHoder) {
            }
        };
    }

    public void clear() {

    }

    public boolean onCheckIsTextEditor() {
        return false;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onFocusChanged(boolean hasWindowFocus, int direction, Rect previouslyFocusedRect) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void unbind() {
    }

    private class OnHoverListener implements View.OnHoverListener {

        @Override
        public boolean onHover(View v, MotionEvent event) {
            // Returning false leaves hover events unconsumed, so the view's own hover handling
            // still runs.
            return false;
        }
    }
}
