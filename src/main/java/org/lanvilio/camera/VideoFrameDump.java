package org.lanvilio.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.lanvilio.webrtc.VideoFrame;

/**
 * Writes one camera frame as a JPEG file into a folder, off the calling thread.
 */
public class VideoFrameDump {
    private static final String TAG = "VideoFrameDump";

    public static void asyncDumpVideoFrame(String dir, VideoFrame frame, CallBack<String, Void> callBack) {
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        if (i420 == null) {
            callBack.onFailure(null);
            return;
        }
        new Thread(() -> {
            try {
                File folder = new File(dir);
                if (!folder.exists() && !folder.mkdirs()) {
                    throw new IllegalStateException("cannot create " + dir);
                }
                File file = new File(folder, "camera_" + System.currentTimeMillis() + ".jpg");
                int width = i420.getWidth();
                int height = i420.getHeight();
                YuvImage image = new YuvImage(toNv21(i420), ImageFormat.NV21, width, height, null);
                try (OutputStream out = new FileOutputStream(file)) {
                    image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
                }
                callBack.onSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                YLog.e(TAG, "asyncDumpVideoFrame " + e.getLocalizedMessage());
                callBack.onFailure(null);
            } finally {
                i420.release();
            }
        }, TAG).start();
    }

    private static byte[] toNv21(VideoFrame.I420Buffer buffer) {
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        byte[] nv21 = new byte[width * height + 2 * chromaWidth * chromaHeight];
        ByteBuffer y = buffer.getDataY();
        ByteBuffer u = buffer.getDataU();
        ByteBuffer v = buffer.getDataV();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[row * width + col] = y.get(row * buffer.getStrideY() + col);
            }
        }
        int offset = width * height;
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                nv21[offset++] = v.get(row * buffer.getStrideV() + col);
                nv21[offset++] = u.get(row * buffer.getStrideU() + col);
            }
        }
        return nv21;
    }
}
