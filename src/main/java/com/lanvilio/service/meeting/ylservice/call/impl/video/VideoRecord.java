/*
 * Opens a .yuv dump file under the record folder of external storage for one video stream. The
 * stream is either a received one, named by an id, or the local camera or screen being sent. Each
 * static factory builds an instance and picks the file name at once, which creates and starts a
 * RecordUtils writer. Per-frame input and shutdown arrive through videoRecord and close.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.video;

import android.os.Environment;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.RecordUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoRecord {

    /**
     * Resolved once, when the class loads, from the external storage root at that moment.
     */
    public static final String VIDEO_RECORD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/record";
    public static final String TAG = "VideoRecord";
    private final boolean mDebug = false;
    private RecordUtils utils;

    private int count = 0;
    private String mPath = "";
    private boolean autoClose = true;

    public static VideoRecord getReceiveRecorder(Object id) {
        VideoRecord videoRecord = new VideoRecord();
        videoRecord.setRecvPath(id);
        return videoRecord;
    }

    public static VideoRecord getSendScreenRecorder() {
        VideoRecord videoRecord = new VideoRecord();
        videoRecord.setSendPath(true);
        return videoRecord;
    }

    public static VideoRecord getSendCameraRecorder() {
        VideoRecord videoRecord = new VideoRecord();
        videoRecord.setSendPath(false);
        return videoRecord;
    }

    public void setSendPath(boolean isCastScreen) {
        mPath = isCastScreen ? "Sent[Screen]Frame" : "Sent[Camera]Frame";
        utils = new RecordUtils();
        try {
            // The prefix is followed by a month-day-hour-minute-second stamp, so two recorders of
            // the same kind started within one second get the same file name.
            utils.create(VIDEO_RECORD_PATH, mPath + new SimpleDateFormat("MM-dd-HH-mm-ss").format(new Date()) + ".yuv");
            utils.start();
        } catch (IOException e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
    }

    public void setRecvPath(Object id) {
        mPath = "Recv_Id[" + id + "]";
        utils = new RecordUtils();
        try {
            utils.create(VIDEO_RECORD_PATH, mPath + new SimpleDateFormat("MM-dd-HH-mm-ss").format(new Date()) + ".yuv");
            utils.start();
        } catch (IOException e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
    }

    public void videoRecord(org.lanvilio.webrtc.VideoFrame frame) {
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void close() {
    }
}
