/*
 * Image view that sends every touch to a GestureDetector and turns taps and sideways drags into
 * calls on an optional OnFlingListener. A finished single tap reports onSingleTapUp, and a drag
 * that has moved far enough sideways reports onFling, while real fling gestures are ignored.
 */
package com.lanvilio.lib.ylalbum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AlbumImageView extends AppCompatImageView {
    private int verticalMinDistance = 20;
    /**
     * Compared against the absolute scroll distance since the previous scroll event, so at 0 any
     * nonzero movement passes.
     */
    private int minVelocity = 0;

    private OnFlingListener mFlingListener;
    private GestureDetector mGestureDetector;


    public AlbumImageView(Context context) {
        super(context);
        init();
    }

    public AlbumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mGestureDetector = new GestureDetector(getContext(), mGestureListener);
    }


    /**
     * Returns only the detector's answer, so the base view's own touch handling, including click
     * dispatch, is skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }


    /**
     * Field initializers run before the constructor body, so this is already set when init()
     * builds the detector.
     */
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture so the detector keeps getting its later events.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mFlingListener != null) {
                mFlingListener.onSingleTapUp(AlbumImageView.this);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean flag = false;
            // Example: a down at x=100 and a current x of 75 gives 25 > 20, so a leftward drag
            // triggers; onScroll repeats for each move, so one drag can call onFling many times.
            if (e1.getX() - e2.getX() > verticalMinDistance && Math.abs(distanceX) > minVelocity) {
                flag = true;
            } else if (e2.getX() - e1.getX() > verticalMinDistance && Math.abs(distanceX) > minVelocity) {
                flag = true;
            }

            if (flag && mFlingListener != null) {
                mFlingListener.onFling(AlbumImageView.this);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

    };

    public void setOnFlingListener(OnFlingListener flingListener) {
        this.mFlingListener = flingListener;
    }

    public interface OnFlingListener {
        void onSingleTapUp(View view);

        void onFling(View view);
    }
}
