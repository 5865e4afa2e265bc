/*
 * Bridges Android audio routing and system audio events to a native audio device manager, which is
 * identified by a long handle. The constructor builds helper managers for wired headsets,
 * Bluetooth, system events and volume. It attaches private listener classes whose callbacks
 * forward each event, together with the stored handle, to native methods. Start and Stop switch
 * the helpers on and off as a pair, and m_started makes repeated calls no-ops. Callers pick an
 * output route, list input and output devices from AudioManager, and request or abandon audio
 * focus; m_outputDevice and m_audioFocus are shared between those calls and the listener
 * callbacks.
 */
package org.lanvilio.adm.voiceengine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;

import org.lanvilio.adm.ContextUtils;
import org.lanvilio.adm.Logging;

public class AudioDeviceManager {
	private static final String TAG = "AudioDeviceManager";
	
	/**
	 * Source-only int constants used as the route argument of SelectOutputDevice and as the
	 * deviceType of output list entries.
	 */
	@IntDef({AudioOutputDevice.None, AudioOutputDevice.Earpiece, AudioOutputDevice.SpeakerPhone, AudioOutputDevice.WiredHeadset, AudioOutputDevice.Bluetooth})
	@Retention(RetentionPolicy.SOURCE)
	public @interface AudioOutputDevice {
		int None = 0;
		int Earpiece = 1;
		int SpeakerPhone = 2;
		int WiredHeadset = 3;
		int Bluetooth = 4;
	};
	
	/**
	 * Opaque handle passed unchanged as the adm argument of every native callback; it is never
	 * read in Java otherwise.
	 */
	private final long m_nativeAudioDeviceManager;
	private final AudioManager m_audioManager;
	
	/**
	 * Holds a focus code, not a device: it is 1 after a gain or a successful request, 5 or 7 after
	 * the matching callbacks, 5 after a failed request or an abandon, and 0 otherwise, starting at
	 * 0 through the None constant.
	 */
	private int m_audioFocus = AudioOutputDevice.None;
	/**
	 * Because the cache starts at -1, the first SetAudioMode call with any other mode always
	 * reaches AudioManager.setMode.
	 */
	private int m_audioMode = -1;// audio mode not set yet
	/*
	 * state to avoid Start (Stop) being called multiple times.
	 */
	private boolean m_started = false;
	
	/*
	 * AudioOutputDevice
	 */
	private int m_outputDevice;
	private WiredHeadsetManager m_wiredHeadsetManager;
	private WiredHeadsetManagerListener m_wiredHeadsetManagerListener;
	private BluetoothManager m_bluetoothManager;
	private BluetoothManagerListener m_bluetoothManagerListener;
	private SystemEventManager m_systemEventManager;
	private AudioFocusListener m_audioFocusListener;
	private SystemCallListener m_systemCallListener;
	private SystemRingModeListener m_systemRingModeListener;

	/*
	 * local audio volume manager
	 */
	private AudioVolumeManager m_audioVolumeManager;

	/**
	 * Both sets are reused across calls: each getter clears and refills the same instance and
	 * returns it, so a result a caller keeps changes on the next call.
	 */
	private HashSet<DeviceInfo> m_outputDeviceList;
	private HashSet<DeviceInfo> m_inputDeviceList;
	
	/**
	 * Listeners are registered here, but no helper runs until Start; ContextUtils must already
	 * supply the application context, since the AudioManager is fetched from it right away.
	 */
	public AudioDeviceManager(long nativeAudioDeviceManager) {
		Logging.i(TAG, "init");
		m_nativeAudioDeviceManager = nativeAudioDeviceManager;
		m_audioManager = (AudioManager)ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		
		/*
		 * AudioOutputDevice
		 */
		m_wiredHeadsetManager = new WiredHeadsetManager();
		m_wiredHeadsetManagerListener = new WiredHeadsetManagerListener();
		m_wiredHeadsetManager.SetWireHeadsetStatusListener(m_wiredHeadsetManagerListener);

		m_bluetoothManager = new BluetoothManager();
		m_bluetoothManagerListener = new BluetoothManagerListener();
		m_bluetoothManager.SetBluetoothStatusListener(m_bluetoothManagerListener);

		m_systemEventManager = new SystemEventManager();
		m_audioFocusListener = new AudioFocusListener();
		m_systemEventManager.SetAudioFocusChangeListener(m_audioFocusListener);
		m_systemCallListener = new SystemCallListener();
		m_systemEventManager.SetSystemCallListener(m_systemCallListener);
		m_systemRingModeListener = new SystemRingModeListener();
		m_systemEventManager.SetSystemRingModeListener(m_systemRingModeListener);

		m_audioVolumeManager = new AudioVolumeManager();

		m_outputDeviceList = new HashSet<DeviceInfo>();
		m_inputDeviceList = new HashSet<DeviceInfo>();
	}
	
	/**
	 * Status 0 goes to the native connected callback and 1 to the disconnected one; any other
	 * value is only logged.
	 */
	private class WiredHeadsetManagerListener implements WiredHeadsetManager.WireHeadsetStatusListener {

		@Override
		public void OnWireHeadsetStatusChanged(int status) {
			Logging.i(TAG, "wired headset status changed = " + status);
			switch(status) {
				case 0: {
					WireHeadsetConnected(m_nativeAudioDeviceManager);
				}
				break;
				case 1: {
					WireHeadsetDisconnected(m_nativeAudioDeviceManager);
				}
				break;
				default: {
					
				}
				break;
			}
		}
		
	}
	
	/**
	 * originStatus is only logged; the native side is told about transitions to newStatus alone,
	 * and statuses not listed below are ignored.
	 */
	private class BluetoothManagerListener implements BluetoothManager.BluetoothStatusListener {

		@Override
		public void UpdateBluetoothStatus(int newStatus, int originStatus) {
			Logging.i(TAG, "update bluetooth device new status = " + newStatus + ", old status = " + originStatus);
			switch (newStatus) {
				// Status 4 is forwarded as the paired callback.
				case 4: {
					BluetoothDevicePaired(m_nativeAudioDeviceManager);
				}
				break;
				case 1:
				case 3:
				case 5: {
					BluetoothDeviceDisconnected(m_nativeAudioDeviceManager);
				}
				break;
				// Setting m_outputDevice before the native call makes a later SelectOutputDevice
				// treat Bluetooth as the current route and disconnect it when another device is
				// chosen.
				case 7: {
					m_outputDevice = AudioOutputDevice.Bluetooth;
					BluetoothDeviceConnected(m_nativeAudioDeviceManager);
				}
				break;
				default: {

				}
				break;
			}
		}
	}
	
	/**
	 * Collapses platform focus codes before forwarding: all four AUDIOFOCUS_GAIN variants become
	 * 1, 5 and 6 both become 5, 7 stays 7, and everything else, including the platform's negative
	 * loss codes, becomes 0. The native side receives this collapsed value, not focusChange.
	 */
	private class AudioFocusListener implements SystemEventManager.AudioFocusChangeListener {

		@Override
		public void OnAudioFocusChange(int focusChange) {
			Logging.i(TAG, "OnAudioFocusChange = " + focusChange);
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT: 
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:     
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:{
					m_audioFocus = 1;
				}
				break;
				case 5:
				case 6:
				{
					m_audioFocus = 5;
				}
				break;
				case 7:
				{
					m_audioFocus = 7;
				}
				break;

				default: {
					m_audioFocus = AudioOutputDevice.None;
				}
			}
			
			AudioFocusChanged(m_audioFocus, m_nativeAudioDeviceManager);
		}
		
	}

	/**
	 * Passes the call status straight through without storing it; GetSystemCallStatus asks the
	 * event manager instead.
	 */
	private class SystemCallListener implements SystemEventManager.SystemCallListener {

		@Override
		public void OnSystemCallStatusChange(int status) {
			Logging.i(TAG, "OnSystemCallStatusChange = " + status);
			SystemCallStatusChanged(status, m_nativeAudioDeviceManager);
		}
	}

	/**
	 * Passes the ring mode straight through; nothing is cached here.
	 */
	private class SystemRingModeListener implements SystemEventManager.SystemRingModeListener {

		@Override
		public void OnSystemRingModeChanged(int ringMode) {
			Logging.i(TAG, "OnSystemRingModeChanged = " + ringMode);
			SystemRingModeChanged(ringMode, m_nativeAudioDeviceManager);
		}
	}
	
	/**
	 * Helpers start in a fixed order (wired, Bluetooth, system events, volume), and m_started is
	 * set only after all of them have been started.
	 */
	public void Start() {
		Logging.i(TAG, "start");
		if (m_started) {
			Logging.i(TAG, "already started");
			return;
		}
		if (m_wiredHeadsetManager != null) {
			m_wiredHeadsetManager.Start();
		}
		if (m_bluetoothManager != null) {
			m_bluetoothManager.Start();
		}
		if (m_systemEventManager != null) {
			m_systemEventManager.Start();
		}
		if (m_audioVolumeManager != null) {
			m_audioVolumeManager.Start();
		}
		m_started = true;
		Logging.i(TAG, "start end");
	}
	
	/**
	 * The flag is cleared before the helpers are stopped, in the same order that Start uses.
	 */
	public void Stop() {
		Logging.i(TAG, "stop");
		if (!m_started) {
			Logging.i(TAG, "already stopped");
			return;
		}
		m_started = false;
		if (m_wiredHeadsetManager != null) {
			m_wiredHeadsetManager.Stop();
		}
		if (m_bluetoothManager != null) {
			m_bluetoothManager.Stop();
		}
		if (m_systemEventManager != null) {
			m_systemEventManager.Stop();
		}
		if (m_audioVolumeManager != null) {
			m_audioVolumeManager.Stop();
		}
		Logging.i(TAG, "stop end");
	}
	
	/**
	 * First drops the current Bluetooth or wired route when a different device is chosen, then
	 * records the new device before routing. The record is kept even if connecting fails or the
	 * value is unknown. Example: with Bluetooth current, selecting SpeakerPhone (2) calls
	 * DisconnectBluetoothDevice, stores 2, turns the speakerphone on and returns true; selecting 9
	 * stores 9 and returns false.
	 */
	public boolean SelectOutputDevice(@AudioOutputDevice int device) {
		Logging.i(TAG, "SelectOutputDevice = " + device + ", m_outputDevice = " + m_outputDevice);
		if (m_outputDevice == AudioOutputDevice.Bluetooth
				&& device != m_outputDevice
				&& m_bluetoothManager != null) {
			m_bluetoothManager.DisconnectBluetoothDevice();
		}
		else if (m_outputDevice == AudioOutputDevice.WiredHeadset
			&& device != m_outputDevice
			&& m_wiredHeadsetManager != null) {
			m_wiredHeadsetManager.DisconnectHeadsetDevice();
		}

		m_outputDevice = device;
		switch (device) {
			// None changes no routing and still returns true.
			case AudioOutputDevice.None:
			break;
			/*
			 * output to earpiece
			 */
			case AudioOutputDevice.Earpiece: {
				// Earpiece is chosen only by turning the speakerphone off.
				m_audioManager.setSpeakerphoneOn(false);
			}
			break;
			/*
			 * output to speaker phone
			 */
			case AudioOutputDevice.SpeakerPhone: {
				m_audioManager.setSpeakerphoneOn(true);
			}
			break;
			/*
			 * output to wired headset
			 */
			case AudioOutputDevice.WiredHeadset: {
				// Returns true once ConnectHeadsetDevice has been called; no result from it is
				// checked here.
				if (m_wiredHeadsetManager != null) {
					m_wiredHeadsetManager.ConnectHeadsetDevice();
					return true;
				} else {
					return false;
				}
			}

			/*
			 * output to bluetooth device
			 */
			case AudioOutputDevice.Bluetooth: {
				if (m_bluetoothManager != null) {
					// Unlike the wired case, the Bluetooth connect result becomes the return
					// value.
					return m_bluetoothManager.ConnectBluetoothDevice();
				}
				else {
					return false;
				}
			}

			default:
				return false;
		}
		return true;
	}

	/**
	 * Lists the routable outputs from AudioManager, mapped to AudioOutputDevice types. Wired and
	 * USB devices share one flag, so at most one WiredHeadset entry appears, and at most one
	 * Bluetooth entry appears. Each kept entry gets the platform id and the product name, or
	 * "UnknownName" when the name is null. Types not listed are skipped.
	 */
	public HashSet<DeviceInfo> GetAudioOutputDeviceList() {
		Logging.i(TAG, "GetAudioOutputDeviceList");
		if (m_outputDeviceList != null) {
			m_outputDeviceList.clear();
		}
		if (m_audioManager != null) {
			AudioDeviceInfo[] deviceInfos = m_audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
			Logging.i(TAG, "GetAudioOutputDeviceList size = " + deviceInfos.length);
			// has connected wired headset
			boolean hasWiredHeadset = false;
			// has connected bluetooth headset
			boolean hasBTConnected = false;
			for(AudioDeviceInfo audioDeviceInfo : deviceInfos) {
				DeviceInfo deviceInfo = new DeviceInfo();
				int deviceType = audioDeviceInfo.getType();
				Logging.i(TAG, "GetAudioOutputDeviceList type = " + deviceType);
				switch (deviceType) {
					case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE: {
						Logging.i(TAG, "GetAudioOutputDeviceList Earpiece");
						deviceInfo.deviceName = "Earpiece";
						deviceInfo.deviceType = AudioOutputDevice.Earpiece;
					}
					break;
					case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: {
						Logging.i(TAG, "GetAudioOutputDeviceList SpeakerPhone");
						deviceInfo.deviceName = "SpeakerPhone";
						deviceInfo.deviceType = AudioOutputDevice.SpeakerPhone;
					}
					break;
					case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
					case AudioDeviceInfo.TYPE_WIRED_HEADSET: {
						Logging.i(TAG, "GetAudioOutputDeviceList WiredHeadset");
						deviceInfo.deviceName = "WiredHeadset";
						deviceInfo.deviceType = AudioOutputDevice.WiredHeadset;
						// The continue leaves the switch and moves to the next device, so the
						// extra entry is dropped before it is added.
						if (hasWiredHeadset) {
							continue;
						}
						hasWiredHeadset = true;
					}
					break;
					case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
					case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: {
						/*
						 * only the first bluetooth device is reported
						 */
						if (hasBTConnected) {
							continue;
						}


						/*
						 * skip bluetooth devices that are not paired yet
						 */
						int btStatus = m_bluetoothManager.GetBluetoothStatus();
						// Bluetooth outputs are kept only when the manager status is above 3, e.g.
						// status 3 is skipped and status 4 passes on to the permission check.
						if (btStatus <= 3) {
							Logging.w(TAG, "GetAudioOutputDeviceList Bluetooth but unpaired, ignore");
							continue;
						}
						else if (!m_bluetoothManager.CheckBluetoothPermission()) {
							Logging.w(TAG, "GetAudioOutputDeviceList Bluetooth but no permission, ignore");
							continue;
						}

						Logging.i(TAG, "GetAudioOutputDeviceList Bluetooth");
						deviceInfo.deviceName = "Bluetooth";
						deviceInfo.deviceType = AudioOutputDevice.Bluetooth;
						hasBTConnected = true;
					}
					break;
					// USB devices are reported as WiredHeadset and share hasWiredHeadset with the
					// wired cases, so a USB headset and a wired jack yield one entry in all.
					case AudioDeviceInfo.TYPE_USB_DEVICE:
					case AudioDeviceInfo.TYPE_USB_HEADSET: {
						Logging.i(TAG, "GetAudioOutputDeviceList WiredHeadset");
						deviceInfo.deviceName = "WiredHeadset";
						deviceInfo.deviceType = AudioOutputDevice.WiredHeadset;
						if (hasWiredHeadset) {
							continue;
						}
						hasWiredHeadset = true;
					}
					break;
					default: {
						continue;
					}
				}
				deviceInfo.deviceId = audioDeviceInfo.getId();

				CharSequence charSequence = audioDeviceInfo.getProductName();
				if (null != charSequence) {
					deviceInfo.deviceDescription = charSequence.toString();
				} else {
					deviceInfo.deviceDescription = "UnknownName";
				}
				m_outputDeviceList.add(deviceInfo);
			}
			// if connected bluetooth headset but not get from audiomanager,
			// we can return bluetooth headset to terminal.
			if (hasBTConnected == false &&
				m_bluetoothManager != null && m_bluetoothManager.HasBluetoothDevice()) {
				DeviceInfo deviceInfo = new DeviceInfo();
				deviceInfo.deviceName = "Bluetooth";
				deviceInfo.deviceType = AudioOutputDevice.Bluetooth;
				deviceInfo.deviceDescription = "Bluetooth";
				m_outputDeviceList.add(deviceInfo);
			}
		}
		return m_outputDeviceList;
	}

	/**
	 * Returns the cleared set when RECORD_AUDIO is not granted. Unlike the output list, deviceType
	 * here holds the raw AudioDeviceInfo type, so values differ between the two lists. Every
	 * built-in mic is added, while wired and Bluetooth inputs are limited to one each.
	 */
	public HashSet<DeviceInfo> GetAudioInputDeviceList() {
		Logging.i(TAG, "GetAudioInputDeviceList");
		if (m_inputDeviceList != null) {
			m_inputDeviceList.clear();
		}

		if (ContextCompat.checkSelfPermission(ContextUtils.getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			return m_inputDeviceList;
		}

		AudioDeviceInfo[] deviceInfos = m_audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
		boolean hasWiredHeadset = false;
		boolean hasBTConnected = false;
		for(AudioDeviceInfo audioDeviceInfo : deviceInfos) {
			DeviceInfo deviceInfo = new DeviceInfo();
			int deviceType = audioDeviceInfo.getType();
			switch (deviceType) {
				case AudioDeviceInfo.TYPE_BUILTIN_MIC: {
					deviceInfo.deviceName = "Builtin";
					deviceInfo.deviceType = deviceType;
				}
				break;
				case AudioDeviceInfo.TYPE_WIRED_HEADSET:
				case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: {
					deviceInfo.deviceName = "WiredHeadset";
					deviceInfo.deviceType = deviceType;
					if (hasWiredHeadset) {
						continue;
					}
					else {
						hasWiredHeadset = true;
					}
				}
				break;
				case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
				case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP: {
					deviceInfo.deviceName="Bluetooth";
					deviceInfo.deviceType = deviceType;
					if (hasBTConnected) {
						continue;
					}
					else {
						hasBTConnected = true;
					}
				}
				break;
				default:
					continue;
			}
			deviceInfo.deviceId = audioDeviceInfo.getId();

			CharSequence charSequence = audioDeviceInfo.getProductName();
			if (null != charSequence) {
				deviceInfo.deviceDescription = charSequence.toString();
			} else {
				deviceInfo.deviceDescription = "UnknownName";
			}
			m_inputDeviceList.add(deviceInfo);
		}
		return m_inputDeviceList;
	}

	/**
	 * Returns 0 when no event manager exists.
	 */
	public int GetSystemCallStatus() {
		if (m_systemEventManager != null) {
			return m_systemEventManager.GetSystemCallStatus();
		}
		else {
			return 0;
		}
	}

	/**
	 * Returns 0 without a Bluetooth manager, a value that the output list treats as not paired.
	 */
	public int GetBluetoothDeviceStatus() {
		Logging.i(TAG, "GetBluetoothStatus");
		if (m_bluetoothManager != null) {
			return m_bluetoothManager.GetBluetoothStatus();
		}
		else {
			return 0;
		}
	}

	/**
	 * Volume calls are delegated unchanged; without a volume manager setting does nothing and the
	 * getters return 0.
	 */
	public void SetSystemStreamVolume(int type, int value) {
		Logging.i(TAG, "SetSystemStreamVolume type = " + type + ", volume = " + value);
		if (m_audioVolumeManager != null) {
			m_audioVolumeManager.SetSystemStreamVolume(type, value);
		}
	}

	public int GetSystemStreamVolume(int type) {
		Logging.i(TAG, "GetSystemStreamVolume type = " + type);
		if (m_audioVolumeManager != null) {
			return m_audioVolumeManager.GetSystemStreamVolume(type);
		}
		else {
			return 0;
		}
	}

	public int GetSystemStreamMaxVolume(int type) {
		Logging.i(TAG, "GetSystemStreamMaxVolume type = " + type);
		if (m_audioVolumeManager != null) {
			return m_audioVolumeManager.GetSystemStreamMaxVolume(type);
		}
		else {
			return 0;
		}
	}

	public int GetSystemStreamMinVolume(int type) {
		Logging.i(TAG, "GetSystemStreamMinVolume type = " + type);
		if (m_audioVolumeManager != null) {
			return m_audioVolumeManager.GetSystemStreamMinVolume(type);
		}
		else {
			return 0;
		}
	}

	/**
	 * Skips the system call when the mode equals the cached one. The cache is not refreshed from
	 * the system, so if the mode is changed elsewhere, a repeat of the cached mode is skipped.
	 */
	public void SetAudioMode(int mode) {
		Logging.i(TAG, "SetAudioMode = " + mode + ", old mode = " + m_audioMode);
		if (m_audioMode == mode) {
			return;
		}
		m_audioMode = mode;
		if (m_audioManager != null) {
			m_audioManager.setMode(mode);
		}
	}

	/**
	 * Reads the live system mode rather than m_audioMode, so it can differ from the last value set
	 * here.
	 */
	public int GetAudioMode() {
		Logging.i(TAG, "GetAudioMode");
		if (m_audioManager != null) {
			return m_audioManager.getMode();
		}
		else {
			return 0;
		}
	}

	public void StartRingingVibration() {
		Logging.i(TAG, "StartRingingVibration");
		if (m_systemEventManager != null) {
			m_systemEventManager.StartRingingVibration();
		}
	}

	public void StopRingingVibration() {
		Logging.i(TAG, "StopRingingVibration");
		if (m_systemEventManager != null) {
			m_systemEventManager.StopRingingVibration();
		}
	}

	/**
	 * Returns false when there is no Bluetooth manager.
	 */
	public boolean BluetoothPermission() {
		Logging.i(TAG, "BluetoothPermission");
		if (m_bluetoothManager != null) {
			return m_bluetoothManager.CheckBluetoothPermission();
		}
		else {
			return false;
		}
	}

	/**
	 * Stops and then starts the Bluetooth manager, but only when it reports that it is not
	 * started; a running manager is left alone.
	 */
	public void RestartBluetoothManager() {
		Logging.i(TAG, "RestartBluetoothManager");
		if (m_bluetoothManager != null && m_bluetoothManager.IsStarted() == false) {
			m_bluetoothManager.Stop();
			m_bluetoothManager.Start();
		}
	}

	public boolean SystemCallStatusPermission() {
		Logging.i(TAG, "SystemCallStatusPermission");
		if (m_systemEventManager != null) {
			return m_systemEventManager.SystemCallStatusPermission();
		}
		else {
			return false;
		}
	}

	public void RestartSystemCallManager() {
		Logging.i(TAG, "RestartSystemCallManager");
		if (m_systemEventManager != null) {
			m_systemEventManager.RestartSystemCallManager();
		}
	}

	/**
	 * Returns true without asking the system while m_audioFocus is 1. Otherwise it stores 1 on
	 * success and 5 on failure, so the next call after a failure asks the system again.
	 */
	public boolean RequestAudioFocus() {
		boolean isRequested = false;
		Logging.i(TAG, "RequestAudioFocus m_audioFocus = " + m_audioFocus);
		if (m_audioFocus == 1) {
			return true;
		}
		if (m_systemEventManager != null) {
			isRequested = m_systemEventManager.RequestAudioFocus();
		}
		else {
			isRequested = false;
		}
		if (isRequested) {
			m_audioFocus = 1;
		}
		else {
			m_audioFocus = 5;
		}
		return isRequested;
	}

	public void AbandonAudioFocus() {
		Logging.i(TAG, "AbandonAudioFocus");
		if (m_systemEventManager != null) {
			// Setting 5 before releasing makes the next RequestAudioFocus go to the system instead
			// of returning early.
			m_audioFocus = 5;
			m_systemEventManager.AbandonAudioFocus();
		}
	}

	/**
	 * Falls back to the platform's normal ringer mode when no event manager exists.
	 */
	public int GetSystemRingMode() {
		Logging.i(TAG, "GetSystemRingMode");
		if (m_systemEventManager != null) {
			return m_systemEventManager.GetSystemRingMode();
		}
		else {
			/*
			 * default value
			 */
			return AudioManager.RINGER_MODE_NORMAL;
		}
	}


	/**
	 * Native callbacks take the handle as their last argument; event values such as focusType,
	 * callStatus and ringMode come first.
	 */
	private native void WireHeadsetConnected(long adm);
	private native void WireHeadsetDisconnected(long adm);
	private native void AudioFocusChanged(int focusType, long adm);
	private native void BluetoothDevicePaired(long adm);
	private native void BluetoothDeviceDisconnected(long adm);
	private native void BluetoothDeviceConnected(long adm);
	private native void SystemCallStatusChanged(int callStatus, long adm);
	private native void SystemRingModeChanged(int ringMode, long adm);
}
