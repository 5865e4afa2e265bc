package com.lanvilio.core.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The grey level of each pixel of a bitmap, for the QR decoder.
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] mLuminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        mLuminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            // Green counts twice, as the eye sees it.
            mLuminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(mLuminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return mLuminances;
    }
}
