/*
 * Records video frames as raw I420 YUV files in the background. record retains a frame and queues
 * it. A single worker, run on a one-thread executor and started lazily on the first call, takes
 * frames in order. For each frame it copies the Y, U and V planes into one packed array without
 * stride padding, writes it through FileManager under root/key/name/callId, then releases the
 * frame.
 */
package com.lanvilio.service.meeting.ylservice.record;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import org.lanvilio.webrtc.VideoFrame;

public class VideoFrameRecorder {

    /**
     * Lazily created instance. It is volatile so that the double-checked creation in getInstance
     * publishes a fully built object.
     */
    private static volatile VideoFrameRecorder inistance;
    /**
     * With one thread, frames are converted and written in the order they were queued.
     */
    protected final ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    protected FileManager manager;
    private RecordWorker recordWorker;

    public static VideoFrameRecorder getInstance() {
        if (inistance == null) {
            synchronized (VideoFrameRecorder.class) {
                if (inistance == null) {
                    inistance = new VideoFrameRecorder();
                }
            }
        }
        return inistance;
    }

    private VideoFrameRecorder() {
        recordWorker = new RecordWorker();
        // Files go under the application's root path from FileUtils.
        manager = new FileManager(FileUtils.getRootPath(AppWrapper.getApp()));
    }

    public void record(String key, String name, String callId, VideoFrame frame) {
        RecordData data = new RecordData(key, name, callId, frame);
        // The frame is retained so that it stays valid after the caller releases it. The worker
        // releases it once the frame is written, or once conversion yields no I420 buffer.
        frame.retain();
        // Starts the worker on first use, or again after an interrupt has cleared the running
        // flag.
        if (!recordWorker.isRunning()) {
            recordWorker.start();
        }
        recordWorker.put(data);
    }

    private class RecordWorker implements Runnable {
        /**
         * Unbounded deque, so record never waits for the worker.
         */
        private BlockingDeque<RecordData> queue = new LinkedBlockingDeque<>();
        private boolean isRunning = false;

        @Override
        public void run() {
            try {
                while (true) {
                    // Blocks until a frame is queued. The loop ends only when the thread is
                    // interrupted.
                    RecordData data = queue.take();
                    recordData(data.key, data.name, data.callId, data.frame);
                }
            } catch (InterruptedException e) {
                synchronized (this) {
                    // Clearing the flag lets the next record call submit the worker again.
                    isRunning = false;
                }
            }
        }

        boolean isRunning() {
            synchronized (this) {
                return isRunning;
            }
        }

        void start() {
            // The flag is set before the worker is submitted. It is not set under the lock that
            // isRunning reads with.
            isRunning = true;
            mThreadPool.execute(this);
        }

        void put(RecordData recordData) {
            try {
                queue.put(recordData);
            } catch (InterruptedException e) {
                e.printStackTrace();
                isRunning = false;
            }
        }

        private void recordData(String key, String name, String callId, VideoFrame frame) {
            int width;
            int height;
            // For rotations of 90 or 270, the rotated sizes are swapped back to the buffer's own
            // layout. Example: a 640x480 buffer at rotation 90 reports rotated 480x640, which
            // gives width 640 and height 480.
            if (frame.getRotation() % 180 == 90) {
                width = frame.getRotatedHeight();
                height = frame.getRotatedWidth();
            } else {
                width = frame.getRotatedWidth();
                height = frame.getRotatedHeight();
            }
            // Each chroma plane is half the size in both directions, for example 320x240 for
            // 640x480. Odd sizes round down.
            int y_w = width / 2;
            int y_h = height / 2;
            VideoFrame.Buffer buffer = frame.getBuffer();
            VideoFrame.I420Buffer i420 = buffer.toI420();
            if (i420 == null) {
                frame.release();
                return;
            }
            // The product of the rotated sizes equals width times height, so this array holds
            // exactly one Y plane.
            byte y[] = new byte[frame.getRotatedHeight() * frame.getRotatedWidth()];
            byte u[] = new byte[y_w * y_h];
            byte v[] = new byte[y_w * y_h];
            ByteBuffer dataY = i420.getDataY();
            ByteBuffer dataU = i420.getDataU();
            ByteBuffer dataV = i420.getDataV();
            int strideY = i420.getStrideY();
            int strideU = i420.getStrideU();
            // The V plane is read with its own stride.
            int strideV = i420.getStrideV();
            // Rows are read with their stride and packed at the plane width. Example: with strideY
            // 704 and width 640, row 1 starts at source index 704 but at destination index 640.
            for (int hi = 0; hi < height; hi++) {
                for (int wi = 0; wi < width; wi++) {
                    y[hi * width + wi] = (byte) (dataY.get(hi * strideY + wi) & 0xff);
                }
            }
            for (int hi = 0; hi < y_h; hi++) {
                for (int wi = 0; wi < y_w; wi++) {
                    u[hi * y_w + wi] = (byte) (dataU.get(hi * strideU + wi) & 0xff);
                    v[hi * y_w + wi] = (byte) (dataV.get(hi * strideV + wi) & 0xff);
                }
            }

            // The packed layout is Y, then U, then V. For 640x480 that is 307200 + 76800 + 76800 =
            // 460800 bytes.
            byte yuv[] = new byte[u.length + v.length + y.length];
            System.arraycopy(y, 0, yuv, 0, y.length);
            System.arraycopy(u, 0, yuv, y.length, u.length);
            System.arraycopy(v, 0, yuv, y.length + u.length, v.length);
            // The file is named after its size, such as "640-480.yuv" with an index prefix.
            // Consecutive frames of the same size are appended to the same file.
            manager.writeToFile((width + "-" + height), "yuv", new ByteArrayInputStream(yuv), key, name, callId);
            // Both the converted buffer and the retained frame are released after the write.
            i420.release();
            frame.release();
        }
    }

    private
    static class RecordData {
        public RecordData(String key, String name, String callId, VideoFrame frame) {
            this.key = key;
            this.name = name;
            this.callId = callId;
            this.frame = frame;
        }

        String key;
        String name;
        String callId;
        VideoFrame frame;
    }
}
