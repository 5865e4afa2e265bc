/*
 * Holds the description of one share sub-stream as a mutable value object: a user ID, a camera ID,
 * two feature flags, a timestamp and a device name. ShareEventObserver receives instances of it in
 * its stream add, remove and replace callbacks. Each setter stores its argument and returns this,
 * so calls can be chained. toString joins every field into one line for logging.
 */
package com.lanvilio.aqua.share;

public final class SubStreamInfo {

    private  int mUserId ;

    private  String mCameraId ;

    private  boolean mEnableAnnotationEcho ;

    private  boolean mEnableTouchControl ;

    private  long mTimeStamp ;

    private  String mDeviceName ;

    /**
     * Strings start empty rather than null, so getters on a fresh instance return "" until a
     * setter or the full constructor stores something else.
     */
    public SubStreamInfo() {
        mUserId = 0;
        mCameraId = "";
        mEnableAnnotationEcho = false;
        mEnableTouchControl = false;
        mTimeStamp = 0;
        mDeviceName = "";
    }

    /**
     * Stores each argument as given, null strings included; no value is checked.
     */
    public SubStreamInfo(int userId,String cameraId,boolean enableAnnotationEcho,boolean enableTouchControl,long timeStamp,String deviceName) {
        mUserId = userId;
        mCameraId = cameraId;
        mEnableAnnotationEcho = enableAnnotationEcho;
        mEnableTouchControl = enableTouchControl;
        mTimeStamp = timeStamp;
        mDeviceName = deviceName;
    }

    /**
     * Writes each field as name=value followed by a comma, so the last field is also followed by
     * one before the brace; a default instance prints
     * SubStreamInfo{userId=0,cameraId=,enableAnnotationEcho=false,enableTouchControl=false,timeStamp=0,deviceName=,}.
     */
    public String toString(){
        StringBuilder builder =new StringBuilder();
        builder.append("SubStreamInfo{");
        builder.append("userId=" + mUserId + ",");
        builder.append("cameraId=" + mCameraId + ",");
        builder.append("enableAnnotationEcho=" + mEnableAnnotationEcho + ",");
        builder.append("enableTouchControl=" + mEnableTouchControl + ",");
        builder.append("timeStamp=" + mTimeStamp + ",");
        builder.append("deviceName=" + mDeviceName + ",");
        builder.append("}");
        return builder.toString();

    }


    public int getUserId() {
        return mUserId;
    }

    public SubStreamInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public String getCameraId() {
        return mCameraId;
    }

    public SubStreamInfo setCameraId(String cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public  boolean getEnableAnnotationEcho() {
        return mEnableAnnotationEcho;
    }

    public SubStreamInfo setEnableAnnotationEcho(boolean enableAnnotationEcho) {
        mEnableAnnotationEcho = enableAnnotationEcho;
        return this;
    }

    public  boolean getEnableTouchControl() {
        return mEnableTouchControl;
    }

    public SubStreamInfo setEnableTouchControl(boolean enableTouchControl) {
        mEnableTouchControl = enableTouchControl;
        return this;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public SubStreamInfo setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
        return this;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public SubStreamInfo setDeviceName(String deviceName) {
        mDeviceName = deviceName;
        return this;
    }

}
