package com.mividex.driver.usb.usbcomm;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.util.Log;

import com.mividex.driver.nativeHelper.UsbCommNativeHelper;

public class UsbCommHelper {
    private final String tag = "++UsbCommHelper++";
    private UsbDeviceConnection connection;
    public UsbDevice device;

    public UsbCommHelper() {
        Log.d(tag, "UsbCommHelper()");
        device = null;
        connection = null;
        UsbCommNativeHelper.init(this);
    }

    private native boolean nativeInit();

    private native boolean nativeRelease();

    private native boolean nativeIsSupportedDevice();

    private native int nativeSendApdu(byte[] cmd, int cmdLength, byte[] rsp, int[] rspLength);

    private synchronized boolean initialize() {
        Log.d(tag, "init()");

        if (connection != null) {
            return nativeInit();
        }

        return false;
    }

    public final synchronized boolean release() {
        Log.d(tag, "relese()");


        if (device != null) {
            device = null;
            return nativeRelease();
        } else {
            return true;
        }
    }

    public final synchronized boolean isSupportedDevice() {
        if (device != null) {
            return nativeIsSupportedDevice();
        } else {
            return false;
        }
    }

    public final int sendApdu(byte[] sendData, int sendLength , byte[] recvData,int[] recvLength){
        int value;
        synchronized (this) {
            value = nativeSendApdu(sendData,sendLength,recvData,recvLength);
            if(value == -1)
            {
                // communication failed
                value = -530573311;
            }
        }
        return value;
    }

    public final synchronized boolean open(UsbDeviceConnection conn) {
        Log.d(tag, "init(*)");

        if (device == null) {
            return false;
        } else {
            connection =   conn;
            return initialize();
        }
    }
}
