/*
 * Wraps the transmit library's EsDeviceManager in a process-wide singleton that holds one current
 * EsDevice. Each connect variant creates that device from a type code or a BluetoothDevice,
 * attaches one shared state listener and connects; disconnect drops it. sendApdu and sendEncApdu
 * forward to the current device and map its raw result through EsException, while state changes
 * are passed on to the registered listeners. Connect results are small codes: 0 success, 3 bad
 * argument or type, 4 not found, 5 connect failure.
 */
package com.mividex.gmstd.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.mividex.slotapi.EsException;
import com.mividex.transmit.EsDevice;
import com.mividex.transmit.EsDeviceDescriptor;
import com.mividex.transmit.EsDeviceInfo;
import com.mividex.transmit.EsDeviceManager;
import com.mividex.transmit.EsDeviceScanner;
import com.mividex.transmit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EsDeviceImpl implements IEsDevice {

    private static final String TAG = "EsGmDevice";

    private EsDevice mEsDevice;
    private Context mContext;

    private EsDeviceManager mEsDeviceManager;

    List<OnConnectStatusChangedListener> listeners = new ArrayList<>();

    /**
     * Passed to the scanner as the search timeout for type-2 connects.
     */
    private int mConnectTimeout = 10000;

    private static volatile EsDeviceImpl instance;

    /**
     * Keeps the application context, so the singleton holds no reference to the caller's Activity
     * or Service.
     */
    private EsDeviceImpl(Context context) {
        this.mContext = context.getApplicationContext();
        mEsDeviceManager = EsDeviceManager.getInstance(this.mContext);
    }

    /**
     * Double-checked locking; only the first call's context is used, and later ones are ignored.
     */
    public static IEsDevice getInstance(Context context) {
        if (instance == null) {
            synchronized (EsDeviceImpl.class) {
                if (instance == null) {
                    instance = new EsDeviceImpl(context);
                }
            }
        }
        return instance;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setConnectTimeout(int mConnectTimeout) {
        this.mConnectTimeout = mConnectTimeout;
    }

    @Override
    public synchronized int connect(int deviceType, byte[] deviceData) {
        switch (deviceType) {
            case 1:
                mEsDevice = mEsDeviceManager.createDevice(new EsDeviceDescriptor(1));
                mEsDevice.addStateListener(onStateChangeListener);
                return mEsDevice.connect() ? 0 : 5;
            case 2:
                if (deviceData == null) {
                    return 3;
                }
                String MAC = new String(deviceData);
                LogUtil.i(TAG, "start find device");
                EsDeviceScanner scanner = EsDeviceScanner.createScanner(mContext);
                EsDeviceInfo info = scanner.getDeviceInfoByData(MAC, getConnectTimeout());
                LogUtil.i(TAG, "stop find device");

                if (info == null) {
                    return 4;
                }

                mEsDevice = mEsDeviceManager.createDevice(new EsDeviceDescriptor(2, info));
                mEsDevice.addStateListener(onStateChangeListener);
                LogUtil.i(TAG, "start connect device");
                boolean result = mEsDevice.connect();
                LogUtil.i(TAG, "stop connect device");
                return result ? 0 : 5;
            default:
                return 3;
        }

    }

    @Override
    public synchronized int connect(BluetoothDevice bluetoothDevice, byte[] extraData) {
        if (null == bluetoothDevice) {
            return 3;
        }

        EsDeviceInfo esDeviceInfo = null;
        if (null != extraData) {
            esDeviceInfo = EsDeviceInfo.create(bluetoothDevice, 0, extraData);
        } else {
            esDeviceInfo = EsDeviceInfo.create(bluetoothDevice);
        }

        mEsDevice = mEsDeviceManager.createDevice(new EsDeviceDescriptor(2, esDeviceInfo));

        mEsDevice.addStateListener(onStateChangeListener);
        return mEsDevice.connect() ? 0 : 5;
    }

    @Override
    public synchronized int disconnect() {
        if (null != mEsDevice && mEsDevice.isConnected()) {
            mEsDevice.disconnect();
        }
        mEsDevice = null;
        return 0;
    }

    @Override
    public synchronized int sendApdu(byte[] inBuf, int inLen, byte[] outBuf, int[] outLength) {
        // Before connect or after disconnect there is no device; that fails like a failed connect.
        if (null == mEsDevice) {
            return 5;
        }
        // EsException turns the device's raw return into the code this interface reports.
        int ret = mEsDevice.sendApdu(inBuf, inLen, outBuf, outLength);
        EsException exp = new EsException(ret);
        return exp.getErrorCode();
    }

    @Override
    public synchronized int sendEncApdu(byte[] inBuf, int inLen, byte[] outBuf, int[] outLength) {
        // Before connect or after disconnect there is no device; that fails like a failed connect.
        if (null == mEsDevice) {
            return 5;
        }
        int ret = mEsDevice.sendEncApdu(inBuf, inLen, outBuf, outLength);
        EsException exp = new EsException(ret);
        return exp.getErrorCode();
    }

    @Override
    public boolean isConnected() {
        // Only state 2 counts as connected; with no device the state is 0.
        return getConectionState() == 2;
    }

    @Override
    public void addConnectStatusListener(OnConnectStatusChangedListener l) {
        // Duplicates are ignored, so each listener is called once per change.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    @Override
    public void removeConnectStatusListener(OnConnectStatusChangedListener l) {
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    @Override
    public int getType() {
        if (null != mEsDevice && mEsDevice.isConnected()) {
            return mEsDevice.getType();
        }
        return 0;
    }

    /**
     * Attached to every device this class creates, so events from any of them reach the same
     * listeners; null entries are skipped.
     */
    EsDevice.OnStateChangeListener onStateChangeListener = new EsDevice.OnStateChangeListener() {
        @Override
        public void onStateChange(int i) {
            for (OnConnectStatusChangedListener l : listeners) {
                if (null != l) {
                    l.onConectionStatusChanged(i);
                }
            }
        }
    };

    @Override
    public int getConectionState() {
        if (null == mEsDevice) {
            return 0;
        }
        return mEsDevice.getState();
    }
}
