package com.lanvilio.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvilio.base.debug.YLog;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images for links (meeting, live and webinar join links).
 */
public class BGAQRCodeUtil {
    private static final String TAG = "BGAQRCodeUtil";

    /**
     * Encodes content as a width x height QR code with the given quiet-zone margin (in modules) and
     * shows it in imageView. Empty content or a failed encoding leaves the view as it is.
     */
    public static void createQRImage(String content, int width, int height, int margin, ImageView imageView) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            YLog.e(TAG, "createQRImage: " + e.getMessage());
        }
    }
}
