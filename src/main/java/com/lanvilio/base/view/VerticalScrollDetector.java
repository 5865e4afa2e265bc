/*
 * Classifies a touch stream as a vertical scroll and reports it to a listener as a begin, per-move
 * deltas and an end. A down event resets state and records the start point. Moves stay undecided
 * until the finger travels beyond 1.5 times the system touch slop; the gesture is then locked as
 * vertical, or skipped, by comparing vertical with horizontal distance. An up or cancel ends a
 * started scroll and resets state. The caller must feed every event of a gesture, starting with
 * the down.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lanvilio.base.debug.YLog;

public class VerticalScrollDetector {
    private final static String TAG = "VerticalScrollDetector";
    private final static boolean DEBUG = true;
    private int mTouchSlop;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mTouchDown;
    private boolean mStartVerticalScroll;
    private boolean mSkipVerticalScroll;
    private VerticalScrollListener mLsnr;

    public interface VerticalScrollListener {
        boolean onVerticalScrollBegin(int dy);

        boolean onVerticalScroll(int dy);

        void onVerticalScrollEnd();
    }

    public void setListener(VerticalScrollListener lsnr) {
        mLsnr = lsnr;
    }

    public VerticalScrollDetector(Context context) {
        // Example: a scaled touch slop of 8 px gives a threshold of 12 px.
        mTouchSlop = (int) (1.5 * ViewConfiguration.get(context).getScaledTouchSlop());
    }

    public boolean isVerticalScrollStarted() {
        return mStartVerticalScroll;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (DEBUG)
            YLog.d(TAG, "MotionEvent:" + event.getActionMasked());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetState();
                mTouchDown = true;
                mDownX = event.getX();
                mDownY = event.getY();
                mLastY = mDownY;
                // Returning true for the down lets the caller keep receiving the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger clears mTouchDown, so moves are ignored until the next down. A
                // vertical scroll that already began stays started, so the final up or cancel
                // ends it.
                mTouchDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchDown || mSkipVerticalScroll) {
                    return false;
                }

                if (mStartVerticalScroll) {
                    if (DEBUG)
                        YLog.i(TAG, "onVerticalScroll");

                    if (mLsnr != null) {
                        // The delta is taken from the last accepted position. mLastY moves only
                        // when the listener returns true, so unconsumed movement carries into the
                        // next delta.
                        int dyScroll = (int) (event.getY() - mLastY);
                        if (mLsnr.onVerticalScroll(dyScroll)) {
                            mLastY = event.getY();
                        }
                    }
                    
                    return true;
                } else {
                    int dx = (int) Math.abs(event.getX() - mDownX);
                    int dy = (int) Math.abs(event.getY() - mDownY);

                    // Squared distances avoid a square root. With slop 12, dx 5 and dy 12 give 169
                    // > 144 and 12 / 5 = 2.4 > 1, so the scroll starts. dx 0 gives an infinite
                    // ratio, which also counts as vertical. Equal dx and dy give 1.0, which is
                    // skipped.
                    if ((dx * dx + dy * dy) > (mTouchSlop * mTouchSlop)) {
                        if ((dy * 1.0f / dx) > 1.0) {
                            mStartVerticalScroll = true;
                            if (DEBUG)
                                YLog.i(TAG, "onVerticalScrollBegin");
                            if (mLsnr != null) {
                                // The first delta is measured from the down point, so it includes
                                // the distance travelled through the slop.
                                int dyScroll = (int) (event.getY() - mDownY);
                                if (mLsnr.onVerticalScrollBegin(dyScroll)) {
                                    mLastY = event.getY();
                                }
                            }
                        } else {
                            // The decision holds until the next down; every later move returns
                            // false.
                            mSkipVerticalScroll = true;
                            if (DEBUG)
                                YLog.i(TAG, "gesture is not vertical!!");
                        }
                    }

                    // Also returned while the finger is still inside the slop.
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (DEBUG)
                    YLog.i(TAG, "onTouchEvent up or cancel, mStartVerticalScroll:" + mStartVerticalScroll);

                if (mStartVerticalScroll) {
                    if (mLsnr != null) {
                        mLsnr.onVerticalScrollEnd();
                    }
                }

                resetState();
                break;
        }

        return false;
    }

    private void resetState() {
        mTouchDown = false;
        mStartVerticalScroll = false;
        mSkipVerticalScroll = false;
    }

}
