package com.lanvilio.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanvilio.base.AppWrapper;

import java.io.File;

/**
 * The application context, and the media store address of a picture file.
 */
public class Utils {

    public static Context getContext() {
        return AppWrapper.getApp();
    }

    /**
     * The picture's content URI when the media store knows the path, else a file URI.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(images, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception ignored) {
            // No media store here: the file itself is read.
        }
        return Uri.fromFile(new File(path));
    }
}
