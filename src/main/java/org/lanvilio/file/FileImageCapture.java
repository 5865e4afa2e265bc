/*
 * Turns a single JPEG file into a repeating stream of I420 video frames for a CapturerObserver.
 * startCapture runs a self-reposting CaptureTask on a dedicated HandlerThread, and each tick asks
 * the reader for a frame, hands it to the observer and releases it. The reader decodes the file
 * once on the first request, caches the planes and copies them into a fresh buffer for every
 * frame, stamped with the current elapsed realtime. dispose stops ticking, closes the reader on
 * the handler thread and quits that thread.
 */
package org.lanvilio.file;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.lanvilio.base.debug.YLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.JavaI420BufferImpl;
import org.lanvilio.webrtc.VideoCapturer;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.YuvConverter;

public class FileImageCapture implements VideoCapturer {
    private static final String TAG = "FileImageCapture";

    private final ImageReader videoReader;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Runnable mTickTask;
    private CapturerObserver capturerObserver;

    /**
     * Delay between ticks in milliseconds, set from the frame rate by startCapture.
     */
    private long mPeriod = 0L;

    public FileImageCapture(String filePath, int w, int h)
            throws IOException {
        try {
            videoReader = new ImageReaderI420(filePath, w, h);
        } catch (IOException e) {
            YLog.d(TAG, "Could not open video file: " + filePath);
           throw e ;
        }
    }

    public void tick() {
        // The observer gets the frame while this method still holds it. The release afterwards
        // drops this method's reference, so an observer that keeps the frame must retain it.
        VideoFrame videoFrame = videoReader.getFrame();
        capturerObserver.onFrameCaptured(videoFrame);
        videoFrame.release();
    }

    @Override
    public void initialize(ISurfaceHelper surfaceTextureHelper,
                           Context applicationContext, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized boolean startCapture(
            int width, int height, int framerate) {
        YLog.d(TAG, "FileImageCapture-startCapture");
        // The thread is reused while it is alive and recreated after dispose has quit it.
        // stopHandler then cancels any previous tick loop, so only the new one is scheduled.
        if(mHandlerThread==null || !mHandlerThread.isAlive())
        {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
        }
        stopHandler();

        mHandler = new Handler(mHandlerThread.getLooper()) ;
        mTickTask = new CaptureTask() ;
        mHandler.post(mTickTask);
        // Integer division: 30 fps gives 33 ms and 15 fps gives 66 ms.
        mPeriod = 1000 / framerate;

        return true ;
    }

    @Override
    public synchronized void stopCapture() throws InterruptedException {
        YLog.d(TAG, "FileImageCapture-stopCapture");
        stopHandler() ;
    }

    @Override
    public synchronized void dispose() {
        // Order: stop ticking, release the cached image on the handler thread after any running
        // tick, then quit the thread.
        YLog.d(TAG, "FileImageCapture-dispose");
        stopHandler();
        // The short-circuit posts the close only while the thread is alive. quitSafely still runs
        // messages already queued, so the close runs after any tick in progress. With no live
        // thread, posted is false and the reader is closed here instead.
        boolean posted = mHandlerThread != null && mHandlerThread.isAlive()
                && new Handler(mHandlerThread.getLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        videoReader.close();
                    }
                });
        stopThread() ;
        if (!posted)
            videoReader.close() ;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        // Empty on purpose
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    private void stopHandler()
    {
        // Clearing mHandler also keeps a running tick from re-posting itself, since CaptureTask
        // checks it before scheduling again.
        if(mHandler !=null && mTickTask!=null) {
            mHandler.removeCallbacks(mTickTask);
            mHandler = null ;
            mTickTask = null ;
        }
    }

    private void stopThread() {
        if(mHandlerThread !=null && mHandlerThread.isAlive()) {
            mHandlerThread.quitSafely();
            mHandlerThread = null ;
        }
    }

    private class CaptureTask implements Runnable
    {
        @Override
        public void run() {
            tick();
            if (mHandler != null && mHandlerThread!=null && mHandlerThread.isAlive())
                mHandler.postDelayed(this, mPeriod);
        }
    }

    private interface ImageReader {
        VideoFrame getFrame();

        void close();
    }

    private static class ImageReaderI420 implements ImageReader
    {
        private static final String TAG = "ImageReaderI420" ;

        private final int frameWidth;
        private final int frameHeight;

        private final String mFile ;

        private final long videoStart = 0L;

        private static final int FRAME_DELIMETER_LENGTH = 6;
        private static final String Y4M_FRAME_DELIMETER = "FRAME";

        private JavaI420BufferImpl mCacheBuffer ;

        /**
         * The file is not read here; decoding happens on the first getFrame call.
         */
        public ImageReaderI420(String filePath, int frameWidth, int frameHeight)
                throws IOException {
            mFile = filePath;
            this.frameHeight = frameHeight;
            this.frameWidth = frameWidth;
            YLog.d(TAG, "frame dim: (" + frameWidth + ", " + frameHeight + ")");
        }

        @Override
        public VideoFrame getFrame() {
            // elapsedRealtime is in milliseconds, so 1500 ms becomes 1500000000 ns.
            long timestampNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());

            if(mCacheBuffer==null) {
                mCacheBuffer = JavaI420BufferImpl.allocate(frameWidth, frameHeight);
                ByteBuffer dataY = mCacheBuffer.getDataY();
                ByteBuffer dataU = mCacheBuffer.getDataU();
                ByteBuffer dataV = mCacheBuffer.getDataV();

                // The decoded bytes are laid out as Y, then U, then V. For a 1280x720 I420 frame
                // the planes hold 921600, 230400 and 230400 bytes, so U starts at offset 921600, V
                // at 1152000, and the array must hold at least 1382400 bytes.
                byte[] data = YuvConverter.jpgToYuv(mFile);
                dataY.put(data, 0, dataY.limit());
                dataU.put(data, dataY.limit(), dataU.limit());
                dataV.put(data, dataY.limit() + dataU.limit(), dataV.limit());
            }

            // Each frame gets its own buffer copied from the cache, so releasing a frame never
            // frees the cached planes.
            JavaI420BufferImpl frameBuffer = JavaI420BufferImpl.allocate(frameWidth, frameHeight);
            ByteBuffer dataY = frameBuffer.getDataY();
            ByteBuffer dataU = frameBuffer.getDataU();
            ByteBuffer dataV = frameBuffer.getDataV();

            dataY.put(mCacheBuffer.getDataY());
            dataU.put(mCacheBuffer.getDataU());
            dataV.put(mCacheBuffer.getDataV());

            return new VideoFrame(frameBuffer, 0, timestampNs, true);
        }

        @Override
        public void close() {
            // Closing before any frame was produced finds no cache and only logs.
            if(mCacheBuffer!=null)
                mCacheBuffer.release();
            else
                YLog.e(TAG, "Close when cacheBuffer is null!");
        }
    }

}
