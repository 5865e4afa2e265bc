package com.lanvilio.base.utils;

import android.os.AsyncTask;

import com.lanvilio.base.debug.YLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files off the main thread.
 */
public class ZipUtil {
    private static final String TAG = "ZipUtil";

    public interface ZipEvent {
        void onZipOver();

        void onZipFail();
    }

    /**
     * execute(source file path, zip file path): writes the file as the one entry of the zip, then
     * tells the event on the main thread.
     */
    public static class ZipTask extends AsyncTask<String, Void, Boolean> {
        private final ZipEvent mEvent;

        public ZipTask(ZipEvent event) {
            mEvent = event;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            File source = new File(params[0]);
            try (InputStream in = new FileInputStream(source);
                 ZipOutputStream out = new ZipOutputStream(new FileOutputStream(params[1]))) {
                out.putNextEntry(new ZipEntry(source.getName()));
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.closeEntry();
                return true;
            } catch (IOException e) {
                YLog.e(TAG, "zip " + params[0] + ": " + e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (mEvent == null) {
                return;
            }
            if (ok) {
                mEvent.onZipOver();
            } else {
                mEvent.onZipFail();
            }
        }
    }
}
