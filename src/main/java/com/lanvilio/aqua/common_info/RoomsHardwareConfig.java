/*
 * Holds ten independent on/off flags for a room's hardware inputs, outputs and connectivity,
 * created either all false or from a full argument list. Each flag has a getter and a setter, and
 * every setter returns the same instance so calls can be chained. For example, new
 * RoomsHardwareConfig().setHdmiIn(true).setUsb(true) leaves the other eight flags false. The
 * object is mutable and has no synchronization, so sharing one instance between threads needs
 * outside coordination.
 */
package com.lanvilio.aqua.common_info;

public final class RoomsHardwareConfig {
    /**
     * The no-argument form gives the state where no hardware is reported present; Java would
     * default these booleans to false anyway, so the assignments only make that explicit.
     */
    public RoomsHardwareConfig() {
        mHdmiIn = false;
        mHdmiOut2 = false;
        mHdmiOut3 = false;
        mLineIn = false;
        mLineOut = false;
        mAudio = false;
        mVch = false;
        mUsb = false;
        mUsbC = false;
        mInternet = false;
    }
    /**
     * Arguments map to fields purely by position, and ten booleans in a row are easy to transpose
     * at a call site without any compile error; the chainable setters name each flag instead.
     */
    public RoomsHardwareConfig(boolean hdmiIn, boolean hdmiOut2, boolean hdmiOut3, boolean lineIn, boolean lineOut, boolean audio, boolean vch, boolean usb, boolean usbC, boolean internet) {
        mHdmiIn = hdmiIn;
        mHdmiOut2 = hdmiOut2;
        mHdmiOut3 = hdmiOut3;
        mLineIn = lineIn;
        mLineOut = lineOut;
        mAudio = audio;
        mVch = vch;
        mUsb = usb;
        mUsbC = usbC;
        mInternet = internet;
    }

    /**
     * Output lists every flag as name=value in declaration order, separated by commas and closed
     * with ',}'.
     */
    public String toString() {
        return "RoomsHardwareConfig{hdmiIn=" + mHdmiIn    + ",hdmiOut2=" + mHdmiOut2    + ",hdmiOut3=" + mHdmiOut3    + ",lineIn=" + mLineIn    + ",lineOut=" + mLineOut    + ",audio=" + mAudio    + ",vch=" + mVch    + ",usb=" + mUsb    + ",usbC=" + mUsbC    + ",internet=" + mInternet    + ",}";
    }

    public boolean getHdmiIn( ) {
        return mHdmiIn;
    }
    public RoomsHardwareConfig setHdmiIn(boolean hdmiIn ) {
        mHdmiIn = hdmiIn;
        return this;
    }

    public boolean getHdmiOut2( ) {
        return mHdmiOut2;
    }
    public RoomsHardwareConfig setHdmiOut2(boolean hdmiOut2 ) {
        mHdmiOut2 = hdmiOut2;
        return this;
    }

    public boolean getHdmiOut3( ) {
        return mHdmiOut3;
    }
    public RoomsHardwareConfig setHdmiOut3(boolean hdmiOut3 ) {
        mHdmiOut3 = hdmiOut3;
        return this;
    }

    public boolean getLineIn( ) {
        return mLineIn;
    }
    public RoomsHardwareConfig setLineIn(boolean lineIn ) {
        mLineIn = lineIn;
        return this;
    }

    public boolean getLineOut( ) {
        return mLineOut;
    }
    public RoomsHardwareConfig setLineOut(boolean lineOut ) {
        mLineOut = lineOut;
        return this;
    }

    public boolean getAudio( ) {
        return mAudio;
    }
    public RoomsHardwareConfig setAudio(boolean audio ) {
        mAudio = audio;
        return this;
    }

    public boolean getVch( ) {
        return mVch;
    }
    public RoomsHardwareConfig setVch(boolean vch ) {
        mVch = vch;
        return this;
    }

    public boolean getUsb( ) {
        return mUsb;
    }
    public RoomsHardwareConfig setUsb(boolean usb ) {
        mUsb = usb;
        return this;
    }

    public boolean getUsbC( ) {
        return mUsbC;
    }
    public RoomsHardwareConfig setUsbC(boolean usbC ) {
        mUsbC = usbC;
        return this;
    }

    public boolean getInternet( ) {
        return mInternet;
    }
    public RoomsHardwareConfig setInternet(boolean internet ) {
        mInternet = internet;
        return this;
    }

    private boolean mHdmiIn;
    private boolean mHdmiOut2;
    private boolean mHdmiOut3;
    private boolean mLineIn;
    private boolean mLineOut;
    private boolean mAudio;
    private boolean mVch;
    private boolean mUsb;
    private boolean mUsbC;
    private boolean mInternet;
}
