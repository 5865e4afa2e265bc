/*
 * Turns local Android touch events into positions relative to the shared video frame and sends
 * them to XShareManager.setTouchPoint. setTouchRootSize must first be called with a non-zero view
 * size, or touchWpp20 drops every event. Each event is mapped through resolveXYPercent, which
 * reads the stream size from getWpp20CaptureSize and removes the letterbox margins of the fitted
 * video. A single instance from getInstance keeps the last position of each pointer id and one
 * reused scratch point across calls. enableWppTouch separately switches touch on or off for every
 * capturing device.
 */
package org.lanvilio.projection;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.webrtc.Size;

import lanvilio.logic.share.service.XShareManager;
import lanvilio.logic.share.structure.XShareStreamInfo;
import lanvilio.logic.share.structure.XShareVideoSize;

public class Wpp20ReverseHelper {

    public static String TAG = "Wpp20ReverseHelper";
    /**
     * Session values passed to enableTouch: SESSION_OPS for devices whose first share stream is
     * type 7, SESSION_WPP20 for all others.
     */
    public static int SESSION_WPP20 = 0x0;
    public static int SESSION_OPS = 0x1;

    /**
     * Last reported position for each pointer id. Entries stay after the pointer lifts and are
     * reused if the same id goes down again.
     */
    private final SparseArray<PointF> mPointerMap = new SparseArray();
    /**
     * Scratch output for resolveXYPercent, overwritten on each call, so its value holds only until
     * the next conversion.
     */
    private final PointF mTmpPoint = new PointF();
    private static Wpp20ReverseHelper mInstance;

    private int mRootWidth;
    private int mRootHeight;
    /**
     * Extra factor applied to the fitted video size. It stays 1.0 unless the three-argument
     * setTouchRootSize sets it.
     */
    private float mScaleRatio = 1.0f;


    private Wpp20ReverseHelper() {
    }

    public static synchronized Wpp20ReverseHelper getInstance() {
        synchronized (Wpp20ReverseHelper.class) {
            if (mInstance == null) {
                mInstance = new Wpp20ReverseHelper();
            }
        }
        return mInstance;
    }

    public void enableWppTouch(boolean enable) {
        YLog.i(TAG, "enableWppTouch: " + enable);
        for (ProjectionDevice device : ProjectionDeviceManager.getInstance().getCapturingDevices()) {
            if (isWinOps(device.cameraId)) {
                YLog.i(TAG, "enableWppTouch: winops " + enable);
                XShareManager.getInstance().enableTouch(device.cameraId, SESSION_OPS, enable);
            } else {
                XShareManager.getInstance().enableTouch(device.cameraId, SESSION_WPP20, enable);

            }

        }

    }

    public void setTouchRootSize(int rootWidth, int rootHeight) {
        // Leaves mScaleRatio as it was, so a ratio set earlier still applies.
        mRootWidth = rootWidth;
        mRootHeight = rootHeight;
    }

    public void setTouchRootSize(int rootWidth, int rootHeight, float scaleRatio) {
        mRootWidth = rootWidth;
        mRootHeight = rootHeight;
        mScaleRatio = scaleRatio;
    }

    /**
     * @param cameraId
     * @param streamType
     * @param pointerId
     * @param action     0 = down, 1 = up, 2 = move, 3 = cancel
     * @param percentX
     * @param percentY
     */
    private void setWppTouchPoint(String cameraId, int streamType, int pointerId, int action, float percentX, float percentY) {
        XShareVideoSize videoSize = new XShareVideoSize();
        videoSize.height = 0;
        videoSize.width = 0;
        YLog.d(TAG, "setWppTouchPoint cameraId " + cameraId + " xPercent " + percentX + " yPercent " + percentY);
        XShareManager.getInstance().setTouchPoint(cameraId, streamType, pointerId, percentX, percentY, action,videoSize);
    }

    public void touchWpp20(String cameraId, int streamType, MotionEvent motionEvent) {

        if (mRootHeight == 0 || mRootWidth == 0) {
            YLog.i(TAG, "touchWpp20: error mRootHeight or mRootWidth 0 ");
            return;
        }

        final int action = motionEvent.getActionMasked();
        final int pointerIndex = motionEvent.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {

                final int id = motionEvent.getPointerId(pointerIndex);
                final PointF point = acquirePoint(id);
                point.x = motionEvent.getX(pointerIndex);
                point.y = motionEvent.getY(pointerIndex);

                if (resolveXYPercent(cameraId, point.x, point.y, mTmpPoint)) {
                    setWppTouchPoint(cameraId, streamType, id, 0, mTmpPoint.x, mTmpPoint.y);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                final int pointerCount = motionEvent.getPointerCount();
                // A move event carries every active pointer, so only pointers whose position
                // differs from the stored one are sent. A pointer first seen here starts at (0,0)
                // and is therefore always sent.
                for (int i = 0; i < pointerCount; ++i) {
                    final int id = motionEvent.getPointerId(i);
                    PointF point = acquirePoint(id);

                    float x = motionEvent.getX(i);
                    float y = motionEvent.getY(i);
                    if (point.x != x || point.y != y) {
                        point.set(x, y);
                        if (resolveXYPercent(cameraId, x, y, mTmpPoint)) {
                            setWppTouchPoint(cameraId, streamType, id, 2, mTmpPoint.x, mTmpPoint.y);
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                final int id = motionEvent.getPointerId(pointerIndex);
                final PointF point = acquirePoint(id);
                point.x = motionEvent.getX(pointerIndex);
                point.y = motionEvent.getY(pointerIndex);

                if (resolveXYPercent(cameraId, point.x, point.y, mTmpPoint)) {
                    setWppTouchPoint(cameraId, streamType, id, 1, mTmpPoint.x, mTmpPoint.y);
                }
                break;
            }

            // Every active pointer is reported as cancelled.
            case MotionEvent.ACTION_CANCEL: {
                final int pointerCount = motionEvent.getPointerCount();
                for (int i = 0; i < pointerCount; ++i) {
                    final int id = motionEvent.getPointerId(i);
                    final PointF point = acquirePoint(id);
                    point.x = motionEvent.getX(i);
                    point.y = motionEvent.getY(i);

                    if (resolveXYPercent(cameraId, point.x, point.y, mTmpPoint)) {
                        setWppTouchPoint(cameraId, streamType, id, 3, mTmpPoint.x, mTmpPoint.y);
                    }
                }
                break;
            }
        }
    }

    private PointF acquirePoint(int pointerId) {
        PointF point = mPointerMap.get(pointerId);
        if (null != point) {
            return point;
        }
        point = new PointF();
        mPointerMap.put(pointerId, point);
        return point;
    }

    private boolean resolveXYPercent(String cameraId, float x, float y, PointF point) {

        // Type 1 always selects getWpp20CaptureSize, so the stream's real size is used rather than
        // the fixed 4K size.
        Size captureSize = getCaptureSize(1, cameraId);

        float videoFrameWidth = captureSize.width;
        float videoFrameHeight = captureSize.height;

        if (videoFrameHeight == 0 || videoFrameWidth == 0) {
            YLog.e(TAG, "videoFrameHeight and videoFrameWidth can not be zero");
            return false;
        }

        if (mRootWidth == 0 || mRootHeight == 0) {
            YLog.e(TAG, "rootWidth and rootHeight can not be zero");
            return false;
        }

        float videoRatio = videoFrameWidth / videoFrameHeight;
        float actualScreenRatio = mRootWidth * 1.0f / mRootHeight;
        float adaptiveVideoWidth, adaptiveVideoHeight;

        // Fits the video inside the root view with its aspect ratio kept. Example: root 2000x1000
        // (ratio 2.0) and video 1920x1080 (ratio about 1.778) give height 1000 and width
        // (int)1777.78 = 1777.
        if (actualScreenRatio > videoRatio) {
            adaptiveVideoHeight = mRootHeight;
            adaptiveVideoWidth = (int) (adaptiveVideoHeight * videoRatio);
        } else {
            adaptiveVideoWidth = mRootWidth;
            adaptiveVideoHeight = (int) (adaptiveVideoWidth / videoRatio);
        }
        // With mScaleRatio 0.5 the example becomes 888.5 by 500, and the int casts below truncate
        // it to 888 by 500.
        adaptiveVideoWidth *= mScaleRatio;
        adaptiveVideoHeight *= mScaleRatio;

        float scaleVideoWidth = (int) adaptiveVideoWidth;
        float scaleVideoHeight = (int) adaptiveVideoHeight;

        // Half of the unused width or height is the margin on each side. In the 1777x1000 example
        // the left margin is (2000 - 1777) / 2 = 111.5, so a touch at x = 1000 maps to (1000 -
        // 111.5) / 1777, about 0.5.
        float horizontalBlank = (mRootWidth - scaleVideoWidth) / 2;
        float verticalBlank = (mRootHeight - scaleVideoHeight) / 2;

        float truePointX = (x - horizontalBlank) / scaleVideoWidth;
        float truePointY = (y - verticalBlank) / scaleVideoHeight;
        // Results are not clamped, so a touch in the margin gives a value below 0 or above 1, and
        // it is still reported as resolved.
        point.x = truePointX;
        point.y = truePointY;
        return true;
    }

    private boolean isWinOps(String cameraId) {
        // Only the first stream returned for the camera decides the result. No streams means the
        // device is treated as not OPS.
        XShareStreamInfo[] shareStreams = XShareManager.getInstance().getShareStreams(cameraId);
        if (shareStreams == null || shareStreams.length == 0) {
            return false;
        }

        // stream type 7 is a Windows OPS stream
        if (shareStreams[0].type == 7) {
            return true;
        }
        return false;
    }

    public  Size getCaptureSize(int type, String cameraId) {
        // Type 0 returns a fixed 3840x2160 size without querying any stream. Every other type
        // reads the actual stream size.
        return type == 0 ? new Size(ProjectionCaptureSize.S_3840x2160.getWidth(), ProjectionCaptureSize.S_3840x2160.getHeight())
                : this.getWpp20CaptureSize(cameraId);
    }

    public Size getWpp20CaptureSize(String cameraId) {
        XShareStreamInfo[] videoSize = new XShareStreamInfo[2];
        // An empty or null cameraId falls back to the active projection device's id.
        if (TextUtils.isEmpty(cameraId)) {
            videoSize = XShareManager.getInstance().getShareStreams(ProjectionDeviceManager.getInstance().getActiveProjectionDeviceId());
        } else {
            videoSize = XShareManager.getInstance().getShareStreams(cameraId);
        }
        if (videoSize == null || videoSize.length == 0) {
            YLog.e(TAG, "videoSize is null");
            return new Size(0, 0);
        }
        // A size of 0x0 signals failure, and resolveXYPercent then rejects the event instead of
        // dividing by zero.
        if (videoSize[0].height <= 0 || videoSize[0].width <= 0) {
            YLog.e(TAG, "height and width must at least up 0");
            return new Size(0, 0);
        } else {
            return new Size(videoSize[0].width, videoSize[0].height);
        }
    }
}
