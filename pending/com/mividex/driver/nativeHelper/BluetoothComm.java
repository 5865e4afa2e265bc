package com.mividex.driver.nativeHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.mividex.driver.Native;
import com.mividex.driver.bluetooth.BluetoothService;
import com.mividex.driver.util.LogUtil;

public class BluetoothComm {

	public final static int EVENT_DEVICE_CONNECTED = 2;
	public final static int EVENT_DEVICE_DISCONNECTED = 3;
	public final static int EVENT_TIMEOUT = 4;
	public final static int EVENT_ERROR = 5;

	private final static int EVENT_NONE = 0;

	public final static int BTM_SLOT = 7;

	static int s_nSlot;
	static int s_nSendLen;
	static int s_nRecvLen;

	static final byte[] s_ps1Send = new byte[8 * 1024];
	static final byte[] s_ps1Recv = new byte[8 * 1024];
	static int[] s_pnRecvLenTmp = new int[] { 0 };

	final static String TAG = BluetoothComm.class.getSimpleName();

	private boolean isSupportBluetooth = false;
	private boolean isRegisted = false;
	private Context mAppContext = null;
	BluetoothAdapter mAdapter = null;
	BluetoothService mBluetoothService = null;
	private Handler mNotifyHandler = null;

	EventListener mEventListener = null;
	boolean mIsDiscoverable = false;

	private static volatile BluetoothComm sInstance = null;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			synchronized (BluetoothComm.this) {

				String action = intent.getAction();
				LogUtil.d(TAG, "Received action: " + action);

				switch (action) {
				case BluetoothAdapter.ACTION_STATE_CHANGED:

					final int curState = intent.getIntExtra(
							BluetoothAdapter.EXTRA_STATE,
							BluetoothAdapter.ERROR);

					if(curState == BluetoothAdapter.STATE_ON) {
						startService();
						notifyListeners(EVENT_DEVICE_CONNECTED);
					} else if(curState == BluetoothAdapter.STATE_OFF) {
						if(mBluetoothService != null) {
							notifyListeners(EVENT_DEVICE_DISCONNECTED);

							mBluetoothService.stop();
						}
					}

					break;
				case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED:
				case BluetoothDevice.ACTION_ACL_DISCONNECTED:
					notifyListeners(EVENT_DEVICE_DISCONNECTED);
					break;
				case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
					break;
				}
			}
		}
	};

	private BluetoothService.StateListener stateListener = new BluetoothService.StateListener() {

		@Override
		public void onStateChange(int newState) {
			LogUtil.d(TAG, "onStateChange: newState=" + newState);
		}

		@Override
		public void onDecrypt(String deviceName) {
			LogUtil.d(TAG, "onDecrypt: device=" + deviceName);
		}

		@Override
		public void onError(int error) {
			LogUtil.d(TAG, "onError: errno=" + error);

			notifyListeners(error);
		}
	};

	private synchronized String getEventName(int eventID) {
		String eventName = null;

		switch (eventID) {
		case EVENT_DEVICE_CONNECTED:
			eventName = "CONNECTED";
			break;
		case EVENT_DEVICE_DISCONNECTED:
			eventName = "DISCONNECTED";
			break;
		case EVENT_TIMEOUT:
			eventName = "TIMEOUT";
			break;
		default:
			eventName = String.format("ERROR(%08x)", eventID);
			break;
		}

		return eventName;
	}

	private BluetoothComm(Context ctx)
	{
		Native.esBTDriverInitProvider();

		mAppContext = ctx.getApplicationContext();

		HandlerThread ht = new HandlerThread(TAG + " [notify_thread]");
		ht.start();
		mNotifyHandler = new Handler(ht.getLooper());

		// Get BT
		if (Looper.myLooper() != ctx.getMainLooper()) {
			final Object lock = new Object();
			synchronized (lock) {
				new Handler(ctx.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mAdapter = BluetoothAdapter.getDefaultAdapter();
						synchronized (lock) {
							lock.notify();
						}
					}
				});
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			mAdapter = BluetoothAdapter.getDefaultAdapter();
		}

		if(mAdapter != null) {
			mBluetoothService = new BluetoothService(mAdapter);
			isSupportBluetooth = true;
		}
	}

	static int ExcuteAPDU()
	{
		synchronized (BluetoothComm.class)
		{
			if (null != BluetoothComm.sInstance && null != sInstance.mBluetoothService)
			{
				int ret = sInstance.mBluetoothService.getConnection().transceive(s_ps1Send, s_nSendLen, s_ps1Recv, s_pnRecvLenTmp);
				s_nRecvLen = s_pnRecvLenTmp[0];
				return ret;
			}

			return -530573567;
		}
	}

	public static BluetoothComm getInstance(Context ctx) {
		if(sInstance == null) {
			synchronized (BluetoothComm.class) {
				if(sInstance == null) {
					sInstance = new BluetoothComm(ctx);
				}
			}
		}
		return sInstance;
	}

	final synchronized void notifyListeners(final int eventID) {
		LogUtil.d(TAG, "notifyListeners: " + getEventName(eventID));

		mNotifyHandler.post(new Runnable() {

			@Override
			public void run() {
				synchronized (BluetoothComm.this) {
					if(mEventListener != null) {
						mEventListener.onEvent(eventID);
					}
				}
			}
		});
	}

	final synchronized void registerReceiver(boolean registered) {
		if (registered) {
			if (!isRegisted) {
				IntentFilter filter = new IntentFilter(
						BluetoothAdapter.ACTION_STATE_CHANGED);
				filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
				filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
				filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
				mAppContext.registerReceiver(mReceiver, filter);
				isRegisted = true;
			}
		} else {
			if (isRegisted) {
				mAppContext.unregisterReceiver(mReceiver);
				isRegisted = false;
			}
		}
	}

	final synchronized void startService() {
		if(!isSupportBluetooth) {
			return;
		}

		mBluetoothService.setStateListener(stateListener);
		mBluetoothService.start();
	}

	public synchronized void makeDiscoverable(int duration) {
		if(!isSupportBluetooth) {
			return;
		}
		if (mAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			LogUtil.d(
					TAG,
					"ScanMode: " + mAdapter.getScanMode()
			);

			Intent discoverableIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			discoverableIntent.putExtra(
					BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, duration);
			discoverableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			mAppContext.startActivity(discoverableIntent);
		}
	}

	/**
	 * @param length : cmdApdu length
	 * @return 0:success / non-zero values:failed
	 */
	public synchronized int sendApdu(byte[] cmdApdu, int length,
			byte[] respApdu, int[] responseApduLength) {
		if (mBluetoothService == null) {
			return -530573567;
		}
		return mBluetoothService.getConnection().transceive(cmdApdu, length, respApdu,
				responseApduLength);
	}

	public synchronized void setEventListener(EventListener eventListener) {
		mEventListener = eventListener;
	}

	public synchronized void start() {
		if(!isSupportBluetooth) {
			return;
		}

		registerReceiver(true);

		if (!mAdapter.isEnabled()) {
			mAdapter.enable();
		} else {
			startService();
		}
	}

	public synchronized void stop() {
		if(!isSupportBluetooth) {
			return;
		}

		registerReceiver(false);
		mBluetoothService.stop();
	}

	public interface EventListener {
		void onEvent(int event);
	}
}
