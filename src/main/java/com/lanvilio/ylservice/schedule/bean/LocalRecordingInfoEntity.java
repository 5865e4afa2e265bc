/*
 * Describes one recording file on local storage by absolute path, file name and start time. The
 * two strings are set separately, so nothing here ensures that the path ends in that file name.
 */
package com.lanvilio.ylservice.schedule.bean;

public class LocalRecordingInfoEntity {

    private String mAbsPath;
    private String mFileName;
    /**
     * A long timestamp with no unit fixed here, and 0 when unset, as in CloudRecordingEntity.
     */
    private long   mStartRecordingTime;

    public String getAbsPath() {
        return mAbsPath;
    }

    public void setAbsPath(String absPath) {
        this.mAbsPath = absPath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public long getStartRecordingTime() {
        return mStartRecordingTime;
    }

    public void setStartRecordingTime(long startRecordingTime) {
        this.mStartRecordingTime = startRecordingTime;
    }

    @Override
    public String toString() {
        return "LocalRecordingInfoEntity{" +
                "mAbsPath='" + mAbsPath + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mStartRecordingTime=" + mStartRecordingTime +
                '}';
    }
}
