/*
 * Plays one still image as a repeating video stream, turning it into a hardware buffer and handing
 * it to a capturer observer. initialize stores the observer. startCapture starts a handler thread
 * whose self-reposting runnable calls tick about fps times a second. tick pulls a frame from the
 * inner reader, passes it to the observer and releases it. stopCapture and dispose quit that
 * thread, and dispose also waits for it and then closes the reader, which frees the buffer.
 */
package org.lanvilio.file;

import android.content.Context;
import android.hardware.HardwareBuffer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanvilio.base.debug.YLog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.lanvilio.camera.MediaHelper;
import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.VideoCapturer;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.LanvilioHardwareBuffer;

public class HwImageFileCapture implements VideoCapturer {
    private CapturerObserver capturerObserver;
    private Timer timer;
    private TimerTask tickTask;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Sole frame source for the capturer's whole life; it is closed only in dispose.
     */
    private final IImageReader videoReader;

    public HwImageFileCapture(Context context,String imagePath, int width,int height) throws IOException {
        timer = new Timer();
        tickTask = new CaptureTask();
        videoReader = new HardwareIImageReader(context,width,height,imagePath);
    }

    /**
     * Runs on the handler thread, so initialize must have set the observer first. The frame is
     * released as soon as the observer returns, so an observer that keeps the frame must take its
     * own reference.
     */
    public void tick() {
        YLog.d(TAG, "tick-frame");
        VideoFrame frame = videoReader.getFrame();
        // no frame available (unsupported API level or read error)
        if (frame == null) {
            return;
        }
        capturerObserver.onFrameCaptured(frame);
        frame.release();
    }

    @Override
    public void initialize(ISurfaceHelper helper, Context context, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized boolean startCapture(int width, int height, int fps) {
        YLog.d(TAG, "FileImageCapture-startCapture");
        // A second start without a stop replaces the old thread: quitSafely lets already-due work
        // finish, and the removal drops pending delayed ticks.
        if (handler != null && handlerThread != null) {
            handlerThread.quitSafely();
            handler.removeCallbacksAndMessages(null);
        }
        handlerThread = new HandlerThread("HW-Image-Capture");
        handlerThread.start();
        // Held in a final local so the runnable keeps posting to its own looper even after a later
        // start replaces the handler field.
        final Handler loopHandler = new Handler(handlerThread.getLooper());
        handler = loopHandler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                tick();
                // The delay uses integer milliseconds, so fps 30 gives 33 ms, and fps must be
                // positive. Tick time adds to each delay, so the real rate is slightly lower.
                loopHandler.postDelayed(this,1000 / fps);
            }
        });
        return true;
    }


    @Override
    public synchronized void stopCapture() throws InterruptedException {
        YLog.d(TAG, "FileImageCapture-stopCapture");
        if (handler != null && handlerThread != null) {
            handlerThread.quitSafely();
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public synchronized void dispose() {
        YLog.d(TAG, "FileImageCapture-dispose");
        timer.cancel();
        if (handler != null && handlerThread != null) {
            handlerThread.quitSafely();
            handler.removeCallbacksAndMessages(null);
            // Joining from the handler thread itself would wait forever, so the join is skipped
            // there.
            if (Thread.currentThread() != handlerThread) {
                try {
                    handlerThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Closed after the join, so when called from another thread no tick is still using the
        // buffer.
        videoReader.close();
    }

    @Override
    public void changeCaptureFormat(int width, int height, int fps) {}

    @Override
    public boolean isScreencast() {
        return false;
    }


    private class CaptureTask extends TimerTask {

        @Override
        public void run() {
            tick();
        }
    }


    private static class HardwareIImageReader implements IImageReader{
        private  int frameWidth;
        private  int frameHeight;
        private String imagePath;
        private Context mContext;
        private HardwareBuffer imageHardwareBuffer;
        private VideoFrame videoFrame;

        public HardwareIImageReader(Context context,int frameWidth, int  frameHeight,String imagePath) {
            mContext = context;
            this.frameHeight = frameHeight;
            this.frameWidth = frameWidth;
            this.imagePath = imagePath;
        }
        /**
         * imageHardwareBuffer 只创建一次，之后复用
         */
        @Override
        public VideoFrame getFrame() {
            try {
                    // HardwareBuffer needs API 26, so on older devices the buffer stays null and
                    // null is returned. A failed creation also leaves it null, so the next call
                    // tries again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && imageHardwareBuffer == null) {
                        imageHardwareBuffer = MediaHelper.createHardwareBuffer(imagePath, mContext.getApplicationContext().getAssets(), frameWidth, frameHeight);
                    }
                    if (imageHardwareBuffer != null) {
                        // Each call wraps the same shared buffer in a new frame with rotation 0
                        // and the current time, so successive frames differ only in timestamp.
                        LanvilioHardwareBuffer lanvilioHardwareBuffer = new LanvilioHardwareBuffer(imageHardwareBuffer, frameWidth, frameHeight, null);
                        videoFrame = new VideoFrame(lanvilioHardwareBuffer, 0, System.nanoTime());
                    }
                return videoFrame;
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "getFrame " + e.getLocalizedMessage());
            }

            return null;
        }

        @Override
        public void close() {
            if (imageHardwareBuffer!=null){
                imageHardwareBuffer.close();
            }
        }
    }

    private static final String TAG = "HwImageFileCapture";



    /**
     * Getting a null frame means none could be made, and tick skips that round.
     */
    private interface IImageReader {
        VideoFrame getFrame();

        void close();
    }


}
