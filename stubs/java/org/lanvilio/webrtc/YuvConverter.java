// Stand-in for the YUV converter of the relocated WebRTC Java API (org.lanvilio.webrtc): decodes a JPEG into I420 planes in Java.
package org.lanvilio.webrtc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class YuvConverter {

    /** Decodes the image file and returns its Y, U and V planes back to back (BT.601), or null. */
    public static byte[] jpgToYuv(String path) {
        Bitmap bitmap;
        try {
            byte[] encoded = Files.readAllBytes(Paths.get(path));
            bitmap = BitmapFactory.decodeByteArray(encoded, 0, encoded.length);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        bitmap.recycle();
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int ySize = width * height;
        int uvSize = chromaWidth * chromaHeight;
        byte[] yuv = new byte[ySize + 2 * uvSize];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int i = (y / 2) * chromaWidth + x / 2;
                    yuv[ySize + i] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[ySize + uvSize + i] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
