package com.lanvilio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Size and rotation of images before they are decoded. A size is (0, 0) when the image can't be
 * read; a rotation is 0, 90, 180 or 270 degrees.
 */
public class PhotoUtils {

    public static Point getImageBounds(Context context, Uri uri) {
        BitmapFactory.Options options = boundsOptions();
        try (InputStream in = FileUtils.openFile(context, uri)) {
            if (in != null) {
                BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // unreadable: (0, 0)
        }
        return new Point(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    /** @param inAppPath the path is relative to the app's files folder */
    public static Point getImageBounds(Context context, String path, boolean inAppPath) {
        BitmapFactory.Options options = boundsOptions();
        String file = inAppPath ? new File(context.getFilesDir(), path).getPath() : path;
        BitmapFactory.decodeFile(file, options);
        return new Point(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    public static Point getImageBounds(Context context, byte[] bytes) {
        BitmapFactory.Options options = boundsOptions();
        if (bytes != null) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        return new Point(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    public static Point getImageBounds(Context context, int resId) {
        BitmapFactory.Options options = boundsOptions();
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return new Point(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    private static BitmapFactory.Options boundsOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    public static int readDegree(Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return readDegree(uri.getPath());
        }
        try (InputStream in = com.lanvilio.base.AppWrapper.getApp().getContentResolver().openInputStream(uri)) {
            return in == null ? 0 : degreeOf(new ExifInterface(in));
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static int readDegree(String path) {
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        try {
            return degreeOf(new ExifInterface(path));
        } catch (IOException e) {
            return 0;
        }
    }

    private static int degreeOf(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The bitmap turned clockwise; the original is recycled when a new one is made. */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** The largest power of two that keeps the image at least as large as the target on both sides. */
    public static int calculatedInSampleSize(Point imageSize, Point targetSize) {
        int sample = 1;
        if (imageSize == null || targetSize == null || targetSize.x <= 0 || targetSize.y <= 0) {
            return sample;
        }
        while (imageSize.x / (sample * 2) >= targetSize.x && imageSize.y / (sample * 2) >= targetSize.y) {
            sample *= 2;
        }
        return sample;
    }
}
