package com.mividex.driver.nativeHelper;

import android.content.Context;

import com.mividex.driver.usb.OtgUsbDriver;

import java.util.Observable;

public class UsbComm{

    private final static int USB_REQUEST_MIN_SDK_VERSION = 12;

    private boolean mIsInited = false;

    volatile private static UsbComm sUsbToken = null;

	public final static byte[] s_ps1Send = new byte[8 * 1024];
	public final static byte[] s_ps1Recv = new byte[8 * 1024];

	static int[] s_pnRecvLenTmp = new int[] { 0 };
	public static int s_nSlot;
	public static int s_nSendLen;
	public static int s_nRecvLen;

    private UsbComm() {}

	public static UsbComm getInstance(){
        if(null == sUsbToken){
            synchronized (UsbComm.class){
                if(null== sUsbToken){
                    sUsbToken = new UsbComm();
                }
            }
        }
        return sUsbToken;
    }

	public synchronized void init(Context ctx) {
        if (mIsInited) {
            return;
        }
        OtgUsbDriver.getInstance().start2(ctx.getApplicationContext());
        mIsInited = true;

	}

    public synchronized void release(){
        if (!mIsInited) {
            return;
        }
        OtgUsbDriver.getInstance().stop();
        mIsInited = false;
    }

    public synchronized static int ExcuteAPDU()
	{
		int ret = OtgUsbDriver.getInstance().sendApdu(s_ps1Send, s_nSendLen, s_ps1Recv, s_pnRecvLenTmp);
		s_nRecvLen = s_pnRecvLenTmp[0];
		return ret;
	}

    public synchronized int sendApdu(byte[] cmdApdu, int length,
                                     byte[] respApdu, int[] responseApduLength) {
        return  OtgUsbDriver.getInstance().sendApdu(cmdApdu, length,
                respApdu, responseApduLength);
    }

    public Observable getObserable(){
        return OtgUsbDriver.getInstance();
    }

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_BUSY = 2;

    public int getDevStatus(){
        return OtgUsbDriver.getInstance().getConnectionState();
    }

}
