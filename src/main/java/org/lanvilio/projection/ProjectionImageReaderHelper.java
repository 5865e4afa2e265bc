/*
 * Supplies an ImageReader surface in YUV format for projection capture and turns each acquired
 * Image into a VideoFrame backed by a hardware buffer, delivered to a single VideoSink. Every
 * instance shares one handler thread, where construction, listener promotion, frame parsing,
 * buffer returns and release run. Frames are parsed either as soon as the reader signals one, with
 * at most four buffers outstanding, or, with frame-rate control on, on Timer ticks every
 * 1000/framerate ms. Expected order: create, setTextureSize, getSurface, startListening, then
 * stopListening and dispose; closing the reader waits until every delivered buffer has come back.
 */
package org.lanvilio.projection;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.HardwareBuffer;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.lanvilio.webrtc.EglBase;
import org.lanvilio.webrtc.GetSurfaceCallback;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.RoiCaptureKey;
import org.lanvilio.webrtc.ThreadUtil;
import org.lanvilio.webrtc.TimestampAligner;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;
import org.lanvilio.webrtc.LanvilioHardwareBuffer;

public class ProjectionImageReaderHelper implements ISurfaceHelper {

    private final static String TAG = "ProjectionImageReaderHelper";
    /**
     * One thread for all helpers, started when the class loads; each helper wraps it in its own
     * Handler, so work from different helpers runs one task at a time.
     */
    private final static HandlerThread mSingleHandlerThread = new HandlerThread("Projection");

    static {
        mSingleHandlerThread.start();
    }
    private final Handler handler;
    /**
     * Set by dispose. Afterwards no more frames are delivered, and the return of the last
     * outstanding buffer triggers release.
     */
    private boolean isQuitting;
    /**
     * Starts at -1 so the first setColorSpaceInfo call is processed. A first call with -1 hits the
     * early return and leaves imgRange and imgPrimaries at 0.
     */
    private int colorSpaceInfo = -1;
    private int frameRotation;
    private int textureWidth;
    private int textureHeight;
    private final TimestampAligner timestampAligner;
    /**
     * Holds the ImageReader despite its name; null until getSurface runs.
     */
    private ImageReader surfaceTexture;
    private VideoSink listener;
    // The possibly null pending listener will be promoted to |listener| on the handler
    // thread.
    private VideoSink pendingListener;
    /**
     * True when the reader has signalled an image that has not yet been consumed by delivery.
     */
    private boolean hasPendingTexture;
    private int id;

    /**
     * Range and primaries codes passed to each LanvilioHardwareBuffer; 0 until setColorSpaceInfo
     * assigns them.
     */
    private int imgRange;
    private int imgPrimaries;

    /**
     * Both the ImageReader's maxImages and the cap on buffers handed out before
     * tryDeliverTextureFrame waits.
     */
    private static final int HARDWARE_BUFFER_COUNT_MAX = 4;
    /**
     * Incremented for each acquired image and decremented in returnTextureFrame on the handler
     * thread.
     */
    private int hardwareBufferCount = 0;

    private Timer mTimer = null;
    private boolean isFrameRateControlled = false;
    /**
     * Must be positive once control is on: 30 gives a period of 1000 / 30 = 33 ms, and 0 makes the
     * division in startListening throw ArithmeticException.
     */
    private int framerate = 30;

    public static ProjectionImageReaderHelper create(
            final String threadName, final EglBase.Context sharedContext, boolean alignTimestamps) {
        final Handler handler = new Handler(mSingleHandlerThread.getLooper());
        // Runs the constructor on the shared thread and blocks the caller until it finishes. A
        // RuntimeException there is logged with threadName and turned into a null return.
        return ThreadUtil.invokeAtFrontUninterruptibly(
                handler, new Callable<ProjectionImageReaderHelper>() {
                    @Override
                    public ProjectionImageReaderHelper call() {
                        try {
                            return new ProjectionImageReaderHelper(sharedContext, handler, alignTimestamps);
                        } catch (RuntimeException e) {
                            YLog.e(TAG, threadName + " create failure", e);
                            return null;
                        }
                    }
                });
    }

    public static ProjectionImageReaderHelper create(final String threadName, final EglBase.Context sharedContext) {
        // Without alignment no TimestampAligner is created, so release has nothing to dispose.
        return create(threadName, sharedContext, /* alignTimestamps= */ false);
    }

    private ProjectionImageReaderHelper(
            EglBase.Context sharedContext, Handler handler, boolean alignTimestamps) {
        // create meets this check by building the helper inside a task on the handler.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("SurfaceTextureHelper must be created on the handler thread");
        }
        this.handler = handler;
        this.timestampAligner = alignTimestamps ? new TimestampAligner() : null;

    }

    private static void setOnFrameAvailableListener(ImageReader imageReader,
                                                    ImageReader.OnImageAvailableListener onImageAvailableListener, Handler handler) {
        imageReader.setOnImageAvailableListener(onImageAvailableListener, handler);
    }

    /**
     * Start to stream textures to the given `listener`.
     *
     * @throws IllegalStateException if a listener has already been set.
     */
    @Override
    public void startListening(VideoSink pendingListener) {
        // One listener at a time: a second call throws until stopListening has cleared both
        // fields.
        if (this.pendingListener != null || listener != null) {
            throw new IllegalStateException("SurfaceTextureHelper listener has already been set.");
        }
        this.pendingListener = pendingListener;
        // The listener is promoted later on the handler thread; an image signalled before then is
        // dropped, because setListenerRunnable clears the pending flag.
        handler.post(setListenerRunnable);

        // The timer starts only if setFrameRateControlled ran before this call. Its thread only
        // posts; parsing still happens on the handler.
        if (isFrameRateControlled) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> parseFrameData());
                }
            }, 0, (long) 1000 / framerate);
        }
    }


    /**
     * Stop listening. The listener set in startListening() is guaranteed to not receive any more
     * onFrame() callbacks after this function returns.
     */
    @Override
    public void stopListening() {
        YLog.d(TAG, "stopListening()");

        // Drops a promotion that has not run yet, then clears both listeners inside a blocking
        // handler task. A frame callback already running finishes first, and later ones find the
        // listener null.
        handler.removeCallbacks(setListenerRunnable);
        ThreadUtil.invokeAtFrontUninterruptibly(handler, () -> {
            listener = null;
            pendingListener = null;
        });

        if (mTimer != null) {
            // Ticks already posted may still run, but parseFrameData returns at once once the
            // listener is null.
            mTimer.cancel();
        }
    }

    @Override
    public void setFrameRateControlled(boolean isFrameRateControlled, int framerate) {
        // tryDeliverTextureFrame reads the flag right away, but the timer reflects it only on the
        // next startListening.
        this.isFrameRateControlled = isFrameRateControlled;
        this.framerate = framerate;
    }

    @Override
    public void setRoiInfoList(List<RoiCaptureKey.RoiInfo> roiInfoList) {

    }

    @Override
    public void setTextureSize(int textureWidth, int textureHeight) {
        // Must be set before getSurface, which creates the reader with these dimensions.
        if (textureWidth <= 0) {
            throw new IllegalArgumentException("Texture width must be positive, but was " + textureWidth);
        }
        if (textureHeight <= 0) {
            throw new IllegalArgumentException(
                    "Texture height must be positive, but was " + textureHeight);
        }
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public void getSurface(GetSurfaceCallback callback) {
        YLog.i(TAG, "ImageReader newInstance size " + textureWidth + "x" + textureHeight);
        // The reader is created with a usage flag, which needs Android Q (API 29); older versions
        // throw before anything is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new IllegalArgumentException("ImageReader.newInstance failed : unexpected android version !");
        } else {
            // Each call makes a new reader holding at most four images at once.
            surfaceTexture = ImageReader.newInstance(textureWidth, textureHeight, ImageFormat.YUV_420_888, HARDWARE_BUFFER_COUNT_MAX, HardwareBuffer.USAGE_VIDEO_ENCODE);
        }

        // The callback runs on the handler thread, so pending-flag handling and delivery stay on
        // one thread.
        setOnFrameAvailableListener(surfaceTexture, (ImageReader imageReader) -> {
            hasPendingTexture = true;
            tryDeliverTextureFrame();
        }, handler);

        Surface surface = surfaceTexture.getSurface();
        // The surface reaches the callback synchronously on the caller's thread.
        callback.onSurfaceAvailable(surface);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        // There is no SurfaceTexture here, and releaseSurfaceTexture does nothing; the reader is
        // closed only in release.
        return null;
    }

    @Override
    public void releaseSurfaceTexture() {

    }

    public void setImageReaderId(int id) {
        // Posted so the value is written on the thread that reads it in parseFrameData; it applies
        // to frames handled after this task runs.
        handler.post(() -> this.id = id);
    }

    public void setFrameRotation(int rotation) {
        handler.post(() -> this.frameRotation = rotation);
    }

    @Override
    public void setColorSpaceInfo(int colorSpaceInfo) {
        if (this.colorSpaceInfo == colorSpaceInfo) {
            return;
        }
        this.colorSpaceInfo = colorSpaceInfo;
        // Bit flags: with 0x90000, limited and BT709 are set, so imgRange is 2 and imgPrimaries 1.
        // With 0x70000, full, BT601 and BT709 are set, so imgRange is 1 and imgPrimaries 6.
        boolean isLimitRang = (colorSpaceInfo & 0x80000) > 0;
        boolean isFullRang = (colorSpaceInfo & 0x40000) > 0;
        boolean isBT601 = (colorSpaceInfo & 0x20000) > 0;
        boolean isBT709 = (colorSpaceInfo & 0x10000) > 0;
        boolean isBT2020 = isBT601 && isBT709;
        // Limited wins when both range bits are set, and neither bit also gives 2.
        if (isLimitRang) {
            imgRange = 2;
        } else if (isFullRang) {
            imgRange = 1;
        } else {
            imgRange = 2;
        }
        // Checked first because the BT2020 case also has the BT601 bit set and would otherwise
        // take the BT601 branch.
        if (isBT2020) {//Android : BT2020
            imgPrimaries = 6;
        } else if (isBT601) {  //Android : BT601
            imgPrimaries = 4;
        } else if (isBT709) {//Android : BT709
            imgPrimaries = 1;
        } else {
            //cannot obtain the Primaries, set default BT709
            imgPrimaries = 1;
        }
        YLog.i(TAG,
                "ColorSpace isLimitRang " + isLimitRang + ",isFullRang " + isFullRang + ",isBT601 " + isBT601 + ",isBT709 " + isBT709 + ",isBT2020 " + isBT2020);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    // Poll for a frame
    @SuppressWarnings("deprecation")
    void parseFrameData() {
        // Reached from tryDeliverTextureFrame or a timer tick. Takes a local copy of the listener
        // so one frame uses a single sink throughout.
        VideoSink listener = this.listener;
        if (listener != null) {
            if (textureWidth == 0 || textureHeight == 0) {
                throw new RuntimeException("Texture size has not been set.");
            }
            Image img;
            try {
                // acquireLatestImage discards older queued images and returns only the newest. In
                // timer mode the buffer cap is not checked first, so a failure when all four
                // images are held is caught below and that tick is skipped.
                img = surfaceTexture.acquireLatestImage();
                if (img == null) {
                    YLog.e(TAG, "parseFrameData image is null !");
                    return;
                }
                // Counted only after a non-null image; the buffer's release callback undoes this
                // count through returnTextureFrame.
                hardwareBufferCount++;
            } catch (Exception e) {
                YLog.e(TAG, "parseFrameData " + e.getLocalizedMessage());
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                throw new RuntimeException("HardwareBuffer acquire lower than sdk version 28.");
            }
            // When the buffer is released, this closes the Image, then the buffer, then hands the
            // count back through returnTextureFrame.
            LanvilioHardwareBuffer yliteHardwareBufferBuffer = new LanvilioHardwareBuffer(img, imgPrimaries, imgRange, (buffer) -> {
                if (img != null) {
                    img.close();
                }
                if (buffer != null) {
                    buffer.close();
                } else {
                    YLog.e(TAG, "LanvilioHardwareBuffer close when img is null!");
                }
                returnTextureFrame();
            });
            VideoFrame frame = new VideoFrame(yliteHardwareBufferBuffer, frameRotation, 0);
            frame.setImageReaderId(id);
            // The sink gets the frame synchronously. A sink that keeps it past onFrame must retain
            // it, because release below drops this method's reference.
            listener.onFrame(frame);
            frame.release();
        }
    }

    /**
     * Called when a delivered frame's buffer has been released; runs on the handler thread.
     */
    private void returnTextureFrame() {
        // Posted so the decrement happens on the handler thread, whichever thread released the
        // buffer. Example: four buffers out and an image pending; one returns, the count drops to
        // 3 and the pending image is delivered.
        handler.post(() -> {
            --hardwareBufferCount;
            if (isQuitting && hardwareBufferCount == 0) {
                release();
            } else {
                tryDeliverTextureFrame();
            }
        });
    }

    @Override
    public boolean isTextureInUse() {
        // Read from the caller's thread, while the count changes only on the handler thread.
        return hardwareBufferCount != 0;
    }

    @Override
    public void dispose() {
        YLog.d(TAG, "dispose()");
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Blocks until the flag is set on the handler thread. The reader is closed at once if no
        // buffers are out; otherwise the last returnTextureFrame closes it.
        ThreadUtil.invokeAtFrontUninterruptibly(handler, () -> {
            isQuitting = true;
            if (hardwareBufferCount == 0) {
                release();
            }
        });
    }

    @Override
    public String getFrameAllocateInfo() {
        // For example "allocate 2/4": two buffers out of a maximum of four.
        return "allocate " + hardwareBufferCount + "/" + HARDWARE_BUFFER_COUNT_MAX;
    }

    /** Deprecated, use toI420() instead. */
    @Deprecated
    public VideoFrame.I420Buffer textureToYuv(VideoFrame.TextureBuffer buffer) {
        return buffer.toI420();
    }

    // Call setListener
    private final Runnable setListenerRunnable = new Runnable() {
        @Override
        public void run() {
            YLog.d(TAG, "Setting listener to " + pendingListener);
            listener = pendingListener;
            pendingListener = null;

            if (hasPendingTexture) {
                hasPendingTexture = false;
            }
        }
    };


    private void tryDeliverTextureFrame() {
        // Touches state owned by the handler thread, so any other thread is rejected.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Wrong thread.");
        }
        if (isQuitting || !hasPendingTexture || listener == null) {
            return;
        }
        // At the cap, the pending flag stays set so the next returnTextureFrame retries delivery.
        if (hardwareBufferCount >= HARDWARE_BUFFER_COUNT_MAX) {
            return;
        }
        hasPendingTexture = false;

        // In frame-rate mode the flag is cleared but parsing is left to the timer ticks.
        if (!isFrameRateControlled) {
            parseFrameData();
        }
    }

    // Must be called on the handler thread.
    private void release() {
        // Requires the handler thread, no outstanding buffers and a prior dispose; dispose and
        // returnTextureFrame call it only when all three hold.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Wrong thread.");
        }
        if (hardwareBufferCount > 0) {
            throw new IllegalStateException("Unexpected release,by hardwareBufferCount > 0. hardwareBufferCount : " + hardwareBufferCount);
        }
        if (isQuitting == false) {
            throw new IllegalStateException("Unexpected release.");
        }
        if (surfaceTexture != null) {
            surfaceTexture.close();
        } else {
            YLog.e(TAG, "release when ImageReader is null!");
        }
        if (timestampAligner != null) {
            timestampAligner.dispose();
        }
    }
}
