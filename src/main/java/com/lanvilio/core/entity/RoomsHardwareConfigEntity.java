/*
 * Records which of ten hardware ports and links a room device offers, as booleans that all start
 * false. equals checks every flag in field order and hashCode folds them in that same order, which
 * keeps the two consistent. Adding or removing a flag means updating the full constructor, equals,
 * hashCode and toString together.
 */
package com.lanvilio.core.entity;

public class RoomsHardwareConfigEntity {
    private boolean mHdmiIn;       //HDMI输入接口
    private boolean mHdmiOut2;     //HDMIOut2输出接口
    private boolean mHdmiOut3;     //HDMIOut3输出接口
    private boolean mLineIn;       //线路输入（参与会议时，进行音视频的内容输入）
    private boolean mLineOut;      //线路输出（参与会议时，进行音视频的内容输出）
    private boolean mAudio;        //音频输入接口
    private boolean mVch;          //视频拼接器输出接口
    private boolean mUsb;          //USB接口
    private boolean mUsbC;         //Type-C 接口
    /**
     * This is the last of the ten flags, so it is the final value compared in equals and folded
     * into hashCode.
     */
    private boolean mInternet;

    public RoomsHardwareConfigEntity() {

    }

    /**
     * Arguments follow the field order. Swapped booleans still compile, so each call site must
     * check the order.
     */
    public RoomsHardwareConfigEntity(boolean hdmiIn, boolean hdmiOut2, boolean hdmiOut3, boolean lineIn,
                                     boolean lineOut, boolean audio, boolean vch, boolean usb, boolean usbc, boolean internet) {
        this.mHdmiIn = hdmiIn;
        this.mHdmiOut2 = hdmiOut2;
        this.mHdmiOut3 = hdmiOut3;
        this.mLineIn = lineIn;
        this.mLineOut = lineOut;
        this.mAudio = audio;
        this.mVch = vch;
        this.mUsb = usb;
        this.mUsbC = usbc;
        this.mInternet = internet;
    }

    public boolean isHdmiIn() {
        return mHdmiIn;
    }

    public void setHdmiIn(boolean hdmiIn) {
        this.mHdmiIn = hdmiIn;
    }

    public boolean isHdmiOut2() {
        return mHdmiOut2;
    }

    public void setHdmiOut2(boolean hdmiOut2) {
        this.mHdmiOut2 = hdmiOut2;
    }

    public boolean isHdmiOut3() {
        return mHdmiOut3;
    }

    public void setHdmiOut3(boolean hdmiOut3) {
        this.mHdmiOut3 = hdmiOut3;
    }

    public boolean isLineIn() {
        return mLineIn;
    }

    public void setLineIn(boolean lineIn) {
        this.mLineIn = lineIn;
    }

    public boolean isLineOut() {
        return mLineOut;
    }

    public void setLineOut(boolean lineOut) {
        this.mLineOut = lineOut;
    }

    public boolean isAudio() {
        return mAudio;
    }

    public void setAudio(boolean audio) {
        this.mAudio = audio;
    }

    public boolean isVch() {
        return mVch;
    }

    public void setVch(boolean vch) {
        this.mVch = vch;
    }

    public boolean isUsb() {
        return mUsb;
    }

    public void setUsb(boolean usb) {
        this.mUsb = usb;
    }

    public boolean isUsbC() {
        return mUsbC;
    }

    public void setUsbC(boolean usbC) {
        this.mUsbC = usbC;
    }

    public boolean isInternet() {
        return mInternet;
    }

    public void setInternet(boolean internet) {
        this.mInternet = internet;
    }

    @Override
    public boolean equals(Object o) {
        // Inside this branch this == o is always false, so null or an object of another class
        // never matches. The same object skips this branch and passes every field check.
        if (o == null || this.getClass() != o.getClass()) {
            return this == o;
        }
        RoomsHardwareConfigEntity that = (RoomsHardwareConfigEntity) o;
        // Returns false at the first flag that differs, checking in field order. Only when the
        // first nine flags match does the result depend on mInternet.
        if (this.mHdmiIn != that.mHdmiIn) {
            return false;
        } else if (this.mHdmiOut2 != that.mHdmiOut2) {
            return false;
        } else if (this.mHdmiOut3 != that.mHdmiOut3) {
            return false;
        } else if (this.mLineIn != that.mLineIn) {
            return false;
        } else if (this.mLineOut != that.mLineOut) {
            return false;
        } else if (this.mAudio != that.mAudio) {
            return false;
        } else if (this.mVch != that.mVch) {
            return false;
        } else if (this.mUsb != that.mUsb) {
            return false;
        } else if (this.mUsbC != that.mUsbC) {
            return false;
        } else {
            return this.mInternet == that.mInternet;
        }
    }

    @Override
    public int hashCode() {
        // Folds each flag as 0 or 1 into a base-31 sum, first field first. For example, only
        // mInternet true gives 1, while only mHdmiIn true gives 31 to the ninth power, which
        // overflows int and wraps without harm to hashing.
        int result = mHdmiIn ? 1 : 0;
        result = 31 * result + (mHdmiOut2 ? 1 : 0);
        result = 31 * result + (mHdmiOut3 ? 1 : 0);
        result = 31 * result + (mLineIn ? 1 : 0);
        result = 31 * result + (mLineOut ? 1 : 0);
        result = 31 * result + (mAudio ? 1 : 0);
        result = 31 * result + (mVch ? 1 : 0);
        result = 31 * result + (mUsb ? 1 : 0);
        result = 31 * result + (mUsbC ? 1 : 0);
        result = 31 * result + (mInternet ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every flag under its field name, keeping the m prefix.
        return "RoomsHardwareConfigEntity{" +
                "mHdmiIn=" + mHdmiIn +
                ", mHdmiOut2=" + mHdmiOut2 +
                ", mHdmiOut3=" + mHdmiOut3 +
                ", mLineIn=" + mLineIn +
                ", mLineOut=" + mLineOut +
                ", mAudio=" + mAudio +
                ", mVch=" + mVch +
                ", mUsb=" + mUsb +
                ", mUsbC=" + mUsbC +
                ", mInternet=" + mInternet +
                '}';
    }
}
