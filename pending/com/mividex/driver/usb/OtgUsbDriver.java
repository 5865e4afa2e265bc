/*
 * Drives a USB device over bulk endpoints on Android through a process-wide singleton. It wraps
 * APDUs behind a 10-byte header and tells Observers when the connection opens or closes. start2
 * stores the context, registers the USB broadcast receiver and starts a poll thread; stop undoes
 * all three and closes the connection. sendApdu opens the device on demand and wraps the command
 * with sendFrame, which calls transceive, then writeChunks and readData, and both of those reach
 * the endpoints via bulkTransfer. The static sequence number is stamped into outgoing frames and
 * must match the device's replies in readResponse, and the synchronized methods share the
 * singleton's monitor.
 */
package com.mividex.driver.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.mividex.driver.Native;
import com.mividex.driver.util.LogUtil;

import java.io.IOException;
import java.util.Observable;

public class OtgUsbDriver extends Observable {
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint outEndpoint;
    private UsbEndpoint inEndpoint;
    private static volatile OtgUsbDriver instance = null;
    /**
     * Static and stored as a byte, so after 127 it wraps to -128; readResponse resets it to 0 when
     * a reply does not match.
     */
    private static byte sequenceNumber = 0;
    private Context context;
    private volatile boolean connected = false;
    /**
     * Read by getConnectionState; start2 sets it to 0.
     */
    int state = 0;
    /**
     * True while sendApdu is fetching follow-up frames, so getConnectionState reports 2.
     */
    private volatile boolean busy = false;
    UsbManager usbManager;
    UsbDevice usbDevice;
    Handler pollHandler = null;
    /**
     * Guards stop, so the receiver is unregistered and the poll thread quit only after start2 ran.
     */
    private  boolean receiverRegistered = false;
    private HandlerThread pollThread = null;

    /**
     * Uses the OUT endpoint when send is true and it is set, otherwise the IN endpoint. Returns
     * the transferred byte count or a negative value, and -1 when there is no connection or no
     * endpoint was chosen.
     */
    private synchronized int bulkTransfer(boolean send, byte[] buffer,
                                          int length, int timeout) {
        if (connection == null) {
            return -1;
        }
        if (send && outEndpoint != null) {
            return connection.bulkTransfer(outEndpoint, buffer, length, timeout);
        } else if (inEndpoint != null) {
            return connection.bulkTransfer(inEndpoint, buffer, length, timeout);
        }
        return -1;
    }

    /**
     * Writes the whole frame, then reads one reply into receive; the return is readData's count,
     * which includes the reply's 10-byte header. Write failures propagate, and read IOExceptions
     * are logged and rethrown.
     */
    private synchronized int transceive(byte[] send, byte[] receive) throws Exception {
        LogUtil.d("tansmit");
        int receiveLen;
        String str = "send:";
        LogUtil.d("send");
        writeChunks(send);
        for (int i = 0; i < send.length; i++) {
            str += String.format("", send[i]);
        }
        LogUtil.d(str + "\n");
        try {
            receiveLen = readData(receive);
            String strr = "recv";
            for (int i = 0; i < receiveLen; i++) {
                strr += String.format("", receive[i]);
            }
            LogUtil.d(strr + "\n");
        } catch (IOException e) {
            LogUtil.d("recv failed");
            throw e;

        }

        return receiveLen;
    }

    /**
     * Puts data after a 10-byte header and strips the reply's header into receive. Example: 5 data
     * bytes give a 15-byte frame; a 12-byte reply with receive.length 256 sets receiveLen[0] to 2
     * and returns 0. On an I/O error, a reply shorter than a header, or a payload larger than
     * receive, it returns the failure code.
     */
    private synchronized int sendFrame(byte[] data, byte[] receive, int[] receiveLen) {
        byte[] sendBuffer = new byte[data.length + 10];
        sendBuffer[0] = 0x6F; //Command
        sendBuffer[1] = (byte) (data.length & 0xFF); //Length0
        sendBuffer[2] = (byte) ((data.length & 0xFF00) >> 8); //Length1
        sendBuffer[3] = (byte) ((data.length & 0xFF0000) >> 8); //Length2
        sendBuffer[4] = (byte) ((data.length & 0xFF000000) >> 8); //Length3
        sendBuffer[5] = 0; //Slot/Status
        // Post-increment: this frame carries the current value and the next frame gets the
        // following one.
        sendBuffer[6] = sequenceNumber++; //sequenceNumber
        System.arraycopy(data, 0, sendBuffer, 10, data.length);
        // Room for one reply header plus the caller's capacity; readData uses this length as its
        // first read size.
        byte[] recvBuffer = new byte[10 + receive.length];
        int recvBufferLen = 0;

        try {
            recvBufferLen = transceive(sendBuffer, recvBuffer);
        } catch (Exception e) {
            LogUtil.d("OTG COMM FAILED1");
            return -530573311; // communication failed
        }
        if (recvBufferLen < 10 || recvBufferLen - 10 > receive.length) {
            LogUtil.d("OTG COMM FAILED1");
            return -530573311; // communication failed
        }
        recvBufferLen -= 10;
        receiveLen[0] = recvBufferLen;
        System.arraycopy(recvBuffer, 10, receive, 0, recvBufferLen);
        return 0;
    }

    /**
     * Used when sendApdu gets a zero length: it sends nothing and reads one reply of at most 33
     * bytes (10 header plus 23 payload). A reply is accepted only if its first byte is 0x80, byte
     * 1 equals the payload length and byte 6 equals the current sequence number; the sequence then
     * advances and 23 bytes are copied. Any mismatch resets the sequence number to 0 and returns
     * the failure code.
     */
    private synchronized int readResponse(byte[] buf, int[] bufferLength) {
        if (buf == null) {
            return -530573311;
        }
        byte[] data = new byte[]{};
        byte[] receive = new byte[33];
        int length = 0;
        try {
            // With an empty array writeChunks makes no transfer, because both the full-chunk count
            // and the remainder are 0.
            length = transceive(data, receive);
        } catch (Exception e) {
            return -530573311;
        }
        if ((receive[0] & 0xFF) == 0x80 && receive[1] == (length - 10) && receive[6] == sequenceNumber) {
            if (buf.length < 23) {
                return -530573311;
            }
            sequenceNumber++;
            System.arraycopy(receive, 10, buf, 0, 23);
            bufferLength[0] = 23;
            return 0;
        }

        sequenceNumber = 0;
        return -530573311;
    }

    /**
     * Double-checked locking; the volatile field ensures threads that skip the lock see a fully
     * constructed instance.
     */
    public static OtgUsbDriver getInstance() {
        if (instance == null) {
            synchronized (OtgUsbDriver.class) {
                if (instance == null) {
                    instance = new OtgUsbDriver();
                }
            }
        }
        return instance;
    }

    private OtgUsbDriver() {
    }

    /**
     * Splits the frame into 512-byte bulk writes plus one shorter write for the remainder, each
     * with a 2000 ms timeout. Example: 1100 bytes go out as 512, 512 and 76. A negative return
     * aborts with IOException; the running total is only logged.
     */
    private synchronized void writeChunks(byte[] inputData) throws Exception {
        int dataLen = inputData.length;
        byte[] sendData = new byte[512];
        int alreadySendLen = 0;

        for (int times = dataLen / 512; times > 0; times--) {
            System.arraycopy(inputData, alreadySendLen, sendData, 0, 512);
            int ret = OtgUsbDriver.getInstance().bulkTransfer(true, sendData, 512, 2000);
            if (ret < 0) {
                LogUtil.d("Sendfail" + ret);
                throw new IOException();
            }
            alreadySendLen += ret;
        }

        if (dataLen % 512 != 0) {

            sendData = new byte[dataLen % 512];
            System.arraycopy(inputData, alreadySendLen, sendData, 0, dataLen % 512);
            int ret = OtgUsbDriver.getInstance().bulkTransfer(true, sendData, dataLen % 512, 2000);
            if (ret < 0) {
                LogUtil.d("Sendfail" + ret);
                throw new IOException();
            }
            alreadySendLen += ret;

            LogUtil.d("sendCommandLen:" + alreadySendLen + "dataLen:" + dataLen);
        }

    }

    /**
     * Reads up to buf.length bytes with a 5000 ms timeout, and zero or negative fails. If byte 9
     * of that reply is 0x01 or 0x03, it sends a header-only frame with byte 8 set to 16 and the
     * next sequence number, reads again, drops that reply's header and appends the rest. Example:
     * a 64-byte first read and a 30-byte second read return 84. The first reply's header stays at
     * the start of buf.
     */
    private synchronized int readData(byte[] buf) throws Exception {
        int ret = OtgUsbDriver.getInstance().bulkTransfer(false, buf, buf.length, 5000);
        if (ret <= 0) {
            throw new IOException();
        }

        int alreadyRecvLen = ret;
        byte[] recvBuffer = new byte[buf.length];
        int recvLen = 0;
        // request and append the rest of the response
        if ((buf[9] & 0xFF) == 0x01 || (buf[9] & 0xFF) == 0x03) {
            byte[] sendCmd = new byte[10];
            sendCmd[0] = 0x6F;
            sendCmd[6] = sequenceNumber++;
            sendCmd[8] = 16;
            ret = OtgUsbDriver.getInstance().bulkTransfer(true, sendCmd, 10, 2000);
            if (ret <= 0) {
                throw new IOException();
            }
            ret = OtgUsbDriver.getInstance().bulkTransfer(false, recvBuffer, recvBuffer.length, 5000);
            if (ret <= 0) {
                throw new IOException();
            }
            recvLen = ret - 10;
            // Rejects a second reply shorter than a header or one whose payload would overrun buf.
            if (recvLen < 0 || recvLen > buf.length - alreadyRecvLen) {
                throw new IOException();
            }

            System.arraycopy(recvBuffer, 10, buf, alreadyRecvLen, recvLen);
            alreadyRecvLen += recvLen;
            LogUtil.d("alreadyRecvLen" + alreadyRecvLen);
        }

        return alreadyRecvLen;

    }

    /**
     * Built with this driver; start2 first posts it to the poll thread after 1000 ms, and stop
     * removes it.
     */
    Runnable pollTask = new UsbPollTask(this);


    /**
     * Registered in start2 for attach, detach and the permission action that requestPermission's
     * PendingIntent broadcasts.
     */
    BroadcastReceiver usbReceiver = new UsbBroadcastReceiver(this);

    /**
     * Does nothing until start2 sets usbManager. After that it releases the interface and closes
     * the connection when a connection and an interface exist, drops the connection and device,
     * and tells observers false even when nothing was open.
     */
    final void closeConnection() {
        if (usbManager == null) return;
        if (connection != null) {
            if (usbInterface != null) {
                inEndpoint = null;
                outEndpoint = null;
                connection.releaseInterface(usbInterface);
                usbInterface = null;
                connection.close();
            }
            this.connection = null;
            usbDevice = null;
        }

        connected = false;
        setChanged();
        notifyObservers(connected);

    }

    /**
     * Without permission for usbDevice it asks UsbManager and returns, and the answer comes back
     * as a broadcast with the action usbReceiver listens for. With permission it opens the device
     * at once.
     */
    final synchronized void requestPermission() {
        if (usbManager == null) return;
        if (!usbManager.hasPermission(usbDevice)) {
            Intent intent = new Intent("com.android.example.USB_PERMISSION");
            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            usbManager.requestPermission(usbDevice, permissionIntent);

        } else {
            openDevice();
        }
    }

    /**
     * Returns true at once when already connected. Otherwise it opens usbDevice, claims interface
     * 0 with force, which lets Android detach a kernel driver, and picks bulk endpoints; if
     * several share a direction, the last one wins. Only when both OUT and IN exist does it mark
     * connected and notify observers with true; a failed claim or a missing endpoint returns
     * false.
     */
    final synchronized boolean openDevice() {
        if (usbManager == null) return false;
        if (usbDevice == null) {
            LogUtil.d("115");
            return false;
        }
        if (connected) {
            return true;
        }

        UsbInterface usbIf = usbDevice.getInterface(0);


        if (usbDevice != null) {
            UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);

            if (usbDeviceConnection != null) {
                LogUtil.d("open SUCCESS");

                if (usbDeviceConnection.claimInterface(usbIf, true)) {

                    this.connection = usbDeviceConnection;
                    usbInterface = usbIf;
                    UsbEndpoint epOut = null;
                    UsbEndpoint epIn = null;
                    for (int i = 0; i < usbIf.getEndpointCount(); i++) {
                        UsbEndpoint usbEndpoint = usbIf.getEndpoint(i);
                        if (usbEndpoint == null) {
                            throw new IllegalArgumentException("" + i);
                        }
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                                epOut = usbEndpoint;
                            } else {
                                epIn = usbEndpoint;
                            }
                        }
                    }

                    if (epOut == null || epIn == null) {
                        return false;
                    }

                    outEndpoint = epOut;
                    inEndpoint = epIn;
                    connected = true;
                    setChanged();
                    notifyObservers(connected);


                }
            } else {
                LogUtil.d("open FAIL");
                connection = null;
                connected = false;
            }
        }

        return connected;
    }


    /**
     * Opens the device on demand, then fetches a pending response through readResponse when
     * sendLength is 0, or sends the first sendLength bytes of sendApdu as one frame. Returns 0 or
     * the failure code; recvBuffer and recvLength[0] hold the last reply's payload.
     */
    public final int sendApdu(byte[] sendApdu, final int sendLength, byte[] recvBuffer, int[] recvLength) {

        if (!OtgUsbDriver.getInstance().openDevice()) {

            return -530573311;

        }
        byte[] sendData = new byte[sendLength];
        int returnValue;
        if (sendLength == 0) {

            return readResponse(recvBuffer, recvLength);

        }

        System.arraycopy(sendApdu, 0, sendData, 0, sendLength);
        returnValue = sendFrame(sendData, recvBuffer, recvLength);

        if (returnValue == 0 && recvLength[0] >= 2 && recvLength[0] <= recvBuffer.length) {
            LogUtil.d("recvBuffer:"+recvBuffer[recvLength[0] - 2] + "recvbuffer:"+ (recvBuffer[recvLength[0] - 1] & 0xFF));
        }

        if ((returnValue == 0)) {

            // keep fetching while the device answers 0x90 with a non-zero second status byte
            while (returnValue == 0) {
                if (recvLength[0] >= 2 && recvLength[0] <= recvBuffer.length
                        && (recvBuffer[recvLength[0] - 2] & 0xFF) == 0x90 && ((recvBuffer[recvLength[0] - 1] & 0xFF) > 0x00)) {
                    busy = true;

                    // Each follow-up frame has no payload and overwrites recvBuffer, so only the
                    // final reply is kept. Example: a reply ending 0x90 0x05 triggers another
                    // fetch, and one ending 0x90 0x00 ends the loop.
                    returnValue = sendFrame(new byte[0], recvBuffer, recvLength);

                } else {
                    break;
                }


            }


        }
        // Reached on every path after the device opened, including failed sends.
        busy = false;
        return returnValue;
    }

    /**
     * Must run before any transfer, because it sets usbManager, which closeConnection,
     * requestPermission and openDevice need.
     */
    public final void start2(Context context)
    {
        this.context = context;
        usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        state = 0;

        Native.esUsbDriverInitProvider();

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction("com.android.example.USB_PERMISSION");
        this.context.registerReceiver(usbReceiver, filter);

        receiverRegistered = true;

        pollThread = new HandlerThread("usb_poll_thread");
        pollThread.start();
        pollHandler =  new Handler(pollThread.getLooper());
        pollHandler.postDelayed(pollTask,1000);


    }



    /**
     * Works only after start2. It removes pending poll tasks before quitting the thread, then
     * closes the connection and drops the context, so start2 must run again before reuse.
     */
    public final void stop()
    {
        if(receiverRegistered)
        {
            context.unregisterReceiver(usbReceiver);
            receiverRegistered = false;
            pollHandler.removeCallbacksAndMessages(null);
            pollThread.quit();
            closeConnection();
            context = null;
        }
    }


    /**
     * Returns 0 when not connected, 2 while sendApdu is fetching follow-up frames, and 1 when
     * connected and idle.
     */
    public final  int getConnectionState()
    {
        if(state == 1)
        {
           if(!connected)return 0;
        }

        if(connected)
        {
            if(busy)
            {
                return 2;
            }else{
                return 1;
            }
        }else{
            return 0;
        }
    }



}
