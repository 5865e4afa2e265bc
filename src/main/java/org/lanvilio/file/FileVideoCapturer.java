package org.lanvilio.file;

import android.content.Context;
import android.os.SystemClock;

import com.lanvilio.base.debug.YLog;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.JavaI420BufferImpl;
import org.lanvilio.webrtc.VideoCapturer;
import org.lanvilio.webrtc.VideoFrame;

/**
 * Plays a Y4M (I420) video file as camera frames, looping at the end, at the rate given to
 * startCapture.
 */
public class FileVideoCapturer implements VideoCapturer {
    private static final String TAG = "FileVideoCapturer";
    private static final String Y4M_FRAME_DELIMITER = "FRAME";

    private final RandomAccessFile mFile;
    private final FileChannel mChannel;
    private final long mVideoStart;
    private final int mFrameWidth;
    private final int mFrameHeight;
    private CapturerObserver mCapturerObserver;
    private Timer mTimer;

    public FileVideoCapturer(String inputFile) throws IOException {
        mFile = new RandomAccessFile(inputFile, "r");
        mChannel = mFile.getChannel();
        StringBuilder header = new StringBuilder();
        int c;
        while ((c = mFile.read()) != -1 && c != '\n') {
            header.append((char) c);
        }
        mVideoStart = mChannel.position();
        int width = 0;
        int height = 0;
        String colorSpace = "";
        for (String token : header.toString().split(" ")) {
            if (token.isEmpty()) {
                continue;
            }
            switch (token.charAt(0)) {
                case 'W':
                    width = Integer.parseInt(token.substring(1));
                    break;
                case 'H':
                    height = Integer.parseInt(token.substring(1));
                    break;
                case 'C':
                    colorSpace = token.substring(1);
                    break;
                default:
                    break;
            }
        }
        if (!header.toString().startsWith("YUV4MPEG2") || width <= 0 || height <= 0
                || !(colorSpace.isEmpty() || colorSpace.startsWith("420"))) {
            mFile.close();
            throw new IOException("Not an I420 Y4M file: " + inputFile);
        }
        mFrameWidth = width;
        mFrameHeight = height;
        YLog.d(TAG, "frame dim: (" + width + ", " + height + ")");
    }

    private VideoFrame getNextFrame() throws IOException {
        long timestampNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        JavaI420BufferImpl buffer = JavaI420BufferImpl.allocate(mFrameWidth, mFrameHeight);
        ByteBuffer frameDelimiter = ByteBuffer.allocate(Y4M_FRAME_DELIMITER.length() + 1);
        if (mChannel.read(frameDelimiter) < frameDelimiter.capacity()) {
            mChannel.position(mVideoStart);
            frameDelimiter.clear();
            mChannel.read(frameDelimiter);
        }
        String delimiter = new String(frameDelimiter.array(), StandardCharsets.US_ASCII);
        if (!delimiter.equals(Y4M_FRAME_DELIMITER + "\n")) {
            buffer.release();
            throw new IOException("Frames should be delimited by FRAME plus newline, found: " + delimiter);
        }
        mChannel.read(buffer.getDataY());
        mChannel.read(buffer.getDataU());
        mChannel.read(buffer.getDataV());
        return new VideoFrame(buffer, 0, timestampNs);
    }

    private void tick() {
        try {
            VideoFrame frame = getNextFrame();
            mCapturerObserver.onFrameCaptured(frame);
            frame.release();
        } catch (IOException e) {
            YLog.e(TAG, "tick " + e.getLocalizedMessage());
        }
    }

    @Override
    public void initialize(ISurfaceHelper surfaceHelper, Context applicationContext, CapturerObserver capturerObserver) {
        mCapturerObserver = capturerObserver;
    }

    @Override
    public synchronized boolean startCapture(int width, int height, int framerate) {
        if (mTimer != null) {
            return false;
        }
        mTimer = new Timer(TAG);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 0, 1000 / framerate);
        mCapturerObserver.onCapturerStarted(true);
        return true;
    }

    @Override
    public synchronized void stopCapture() throws InterruptedException {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mCapturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
        try {
            stopCapture();
            mFile.close();
        } catch (InterruptedException | IOException e) {
            YLog.e(TAG, "dispose " + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
