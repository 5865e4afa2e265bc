/*
 * Source-retained IntDef of seven status codes: 0 is Unknown, 1 to 3 are the upload ready, success
 * and failed states, and 4 to 6 are the matching download states. Each download code is its upload
 * code plus 3, for example StatusUploadFailed 3 and StatusDownloadFailed 6.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    FileStatus.Unknown,
    FileStatus.StatusUploadReady,
    FileStatus.StatusUploadSuccess,
    FileStatus.StatusUploadFailed,
    FileStatus.StatusDownloadReady,
    FileStatus.StatusDownloadSuccess,
    FileStatus.StatusDownloadFailed,
})
public @interface FileStatus {
    int Unknown = 0;
    int StatusUploadReady = 1;
    int StatusUploadSuccess = 2;
    int StatusUploadFailed = 3;
    int StatusDownloadReady = 4;
    int StatusDownloadSuccess = 5;
    int StatusDownloadFailed = 6;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@FileStatus int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
