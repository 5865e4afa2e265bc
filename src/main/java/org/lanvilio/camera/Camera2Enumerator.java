/*
 * Lists cameras through the Android Camera2 CameraManager, builds a CameraInfo per camera, and
 * derives capture formats (size plus maximum frame rate) from each camera's characteristics.
 * getCameraDevices drops shared camera ids and passes the rest to getAllCameraInfoList, which
 * calls updateCameraInfo for each id. updateCameraInfo reads lens facing, flags any capability
 * listed in negativeCapabilities and, on API 29+, reads extra characteristics keys by name.
 * getFrontCamera and getBackCamera go through getAvailableCamera, which enumerates again on every
 * call. The static getSupportedFormats path holds a lock on a static map that all instances share,
 * so format queries run one at a time.
 */
package org.lanvilio.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraCharacteristics.Key;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lanvilio.webrtc.CameraEnumerationAndroid.CaptureFormat;
import org.lanvilio.webrtc.CameraEnumerationAndroid.CaptureFormat.FramerateRange;
import org.lanvilio.webrtc.CameraInfo;
import org.lanvilio.webrtc.ShareCameraUtils;
import org.lanvilio.webrtc.Size;

public class Camera2Enumerator implements CameraEnumerator {
	private final static String TAG = "Camera2Enumerator";
	/**
	 * Divisor that turns a minimum frame duration in nanoseconds into frames per second in
	 * getSupportedFormats.
	 */
	private final static double NANO_SECONDS_PER_SECOND = 1.0e9;
	/**
	 * Characteristic key name read as a Byte in updateCameraInfo; only the value 1 counts as true.
	 */
	public static final String CAMERA_IS_ACTIVE_SPEAKER = "android.yl.camera.isActiveSpeaker";

	/**
	 * Key names read from CameraCharacteristics on API 29+; a missing value falls back to an empty
	 * string, 0 or false.
	 */
	private static final String CAMERA_IDENTIFICATION = "android.camera.identification";
	private static final String CAMERA_NAME = "android.teams.camera.name";
	private static final String CAMERA_IS_VIRTUAL_CAM = "android.yl.camera.isVirtualCam";
	private static final String CAMERA_RELATE_MAIN_CAM_ID = "android.yl.camera.relateMainCamId";
	private static final String CAMERA_PERSON_COUNT = "android.yl.camera.personCount";

	/**
	 * Static map that getSupportedFormats uses as its lock, so callers from every instance and
	 * thread are serialized.
	 */
	private static final Map<String, List<CaptureFormat>> cachedSupportedFormats = new HashMap();
	final Context context;
	final CameraManager cameraManager;

	/**
	 * Capability codes to flag on cameras; the set collapses duplicates, so registering a code
	 * twice has no extra effect.
	 */
	final HashSet<Integer> negativeCapabilities = new HashSet();

	public Camera2Enumerator(Context context) {
		this.context = context;
		this.cameraManager = (CameraManager) context
				.getSystemService(Context.CAMERA_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// Capability code 12 is registered only on API 28 and newer, so any camera that
			// reports it there is flagged.
			this.addNegativeCapability(12);
		}
	}

	void registerAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback) {
		if (cameraManager != null) {
			// Callbacks are posted to the main looper; with no camera service nothing is
			// registered.
			cameraManager.registerAvailabilityCallback(availabilityCallback, new Handler(Looper.getMainLooper()));
		}
	}

	public void addNegativeCapability(int capability) {
		negativeCapabilities.add(capability);
	}

	public static boolean hasAvailableCamera(Context context) {
		try {
			// True only when at least one camera id exists; a CameraAccessException gives false.
			String[] cameraIdList = ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList();
			return cameraIdList.length > 0;
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Linear search for an exact id match; any exception, including a null cameraId with a
	 * non-empty list, ends in false.
	 */
	public static boolean isAvailable(Context context, String cameraId) {
		try {
			String[] cameraIdList = ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList();
			for (String id : cameraIdList) {
				if (cameraId.equals(id)) {
					return true;
				}
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public List<CameraInfo> getCameraDevices() {
		// Stays an empty list when the camera service is missing or the query throws.
		List<CameraInfo> appearedCameras = new ArrayList();
		try {
			if (cameraManager != null) {
				String[] oldIdList = cameraManager.getCameraIdList();
				YLog.i(TAG, "getCameraDevices oldIdListSize " + oldIdList.length);
				List<String> newIdList = new ArrayList();
				for (String id : oldIdList) {
					// The null check runs first, so a null id is kept and never passed to
					// isShareCameraId; ids that are shared cameras are dropped.
					if (id == null || !ShareCameraUtils.isShareCameraId(cameraManager, id)) {
						newIdList.add(id);
					}
				}
				YLog.i(TAG, "getCameraDevices newIdListSize " + newIdList.size());
				appearedCameras = getAllCameraInfoList(newIdList);
			}
		} catch (Exception exception) {
			YLog.e(TAG, "[getCameraDevices] Camera access exception: " + exception);
		}
		return appearedCameras;
	}

	@Override
	public List<CameraInfo> getAllCameraInfoList(List<String> idList) {
		// Entries are added in idList order; if an id throws an exception that updateCameraInfo
		// lets through, the loop stops and the entries built so far are returned.
		ArrayList allList = new ArrayList();

		try {
			if (idList != null && idList.size() > 0) {
				YLog.i(TAG, "getAllCameraInfoList camera count: " + idList.size());
				for (String id : idList) {
					// The tracking key includes the id, so each camera's timing is measured
					// separately.
					PerformanceTrack.startTrack("updateCameraInfo" + id);
					updateCameraInfo(allList, id);
					PerformanceTrack.endTrack("updateCameraInfo" + id);
				}
			} else {
				YLog.i(TAG, "getAllCameraInfoList getEmpty");
			}
		} catch (Exception e) {
			YLog.e(TAG, "getAllCameraInfoList Camera access exception: " + e.getMessage());
		}

		return allList;
	}

	@Override
	public CameraInfo getFrontCamera() {
		YLog.i(TAG, "[getFrontCamera] begin search");
		// false selects every camera that is not back-facing, so external lenses can also be
		// returned here.
		CameraInfo frontDevice = getAvailableCamera(false);
		if (frontDevice == null) {
			YLog.e(TAG, "[getFrontCamera] no camera");
			return null;
		}

		YLog.i(TAG, "[getFrontCamera] finish search, get id:" + frontDevice.getId());
		return frontDevice;
	}

	@Override
	public CameraInfo getBackCamera() {
		YLog.i(TAG, "[getBackCamera] begin search");
		CameraInfo backDevice = getAvailableCamera(true);
		if (backDevice == null) {
			YLog.e(TAG, "[getBackCamera] no camera");
			return null;
		}

		YLog.i(TAG, "[getBackCamera] finish search, get id:" + backDevice.getId());
		return backDevice;
	}

	/**
	 * Picks a camera by facing. No match gives null. One match is returned even if it is
	 * unavailable. With several matches, the first whose getAvailable is true wins, else the first
	 * one. Example: back cameras [0 unavailable, 2 available] return 2.
	 */
	public CameraInfo getAvailableCamera(boolean isFacingBack) {
		// Queries the camera service again on every call; nothing is cached between calls.
		List<CameraInfo> deviceList = getCameraDevices();
		List<CameraInfo> devices = new ArrayList();
		for (CameraInfo cameraInfo : deviceList) {
			if (cameraInfo.getIsFacingBack() == isFacingBack) {
				devices.add(cameraInfo);
			}
		}

		YLog.i(TAG, "[getAvailableCamera] isFacingBack:" + isFacingBack + ", devices.size:" + devices.size());
		if (devices.size() == 0) {
			YLog.e(TAG, "[getAvailableCamera] isFacingBack:" + isFacingBack + ", devices.size() == 0, return null");
			return null;
		}

		if (devices.size() == 1)
			return devices.get(0);

		for (CameraInfo cameraInfo : devices) {
			if (cameraInfo.getAvailable()) {
				return cameraInfo;
			}
		}

		YLog.i(TAG, "[getAvailableCamera] isFacingBack:" + isFacingBack + ", all devices are negative, return first device");
		return devices.get(0);
	}

	private void updateCameraInfo(List<CameraInfo> cameraInfoList, String id) {
		if (cameraManager == null) {
			YLog.e(TAG, "[updateCameraInfo] cameraManager == null");
			return;
		}

		CameraCharacteristics characteristics = null;
		try {
			characteristics = cameraManager.getCameraCharacteristics(id);
			if (characteristics == null) {
				YLog.e(TAG, "[updateCameraInfo] cameraCharacteristics == null");
				return;
			}
		} catch (Exception e) {
			YLog.e(TAG, "[updateCameraInfo] Exception: " + e);
			return;
		}

		// Only LENS_FACING_BACK counts as back, so front and external lenses both store false.
		boolean isBackFacing = characteristics != null
				&& characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_BACK;
		CameraInfo cameraInfo = new CameraInfo(id);
		cameraInfo.setIsFacingBack(isBackFacing);

		// Mark the capabilities registered as negative on this camera
		StringBuilder builder = new StringBuilder();
		builder.append("[updateCameraInfo] -> CameraId:").append(id).append(", isFacingBack: ").append(isBackFacing).append(" = {\n");
		// Each advertised capability is compared with every registered negative code; matches are
		// recorded on the CameraInfo, and all codes are appended to the log text.
		int[] resources = characteristics != null ? characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) : null;
		if (characteristics != null && resources != null && resources.length > 0) {
			builder.append("[getCameraCapabilities: ");
			for (int resource : resources) {
				for (Integer negative : negativeCapabilities) {
					if (resource == negative) {
						YLog.i(TAG, "[updateCameraInfo] camera:" + cameraInfo.toString() + ", addNegativeCapability:" + resource);
						cameraInfo.addNegativeCapability(resource);
					}
				}
				builder.append(resource).append(", ");
			}
			builder.append("]\n");
		}

		// Keys are built by name with the public Key constructor on API 29+. Each read has its own
		// try block, so one failing key leaves the others and their defaults intact.
		if (Build.VERSION.SDK_INT >= 29) {
			YLog.i(TAG, "updateCameraInfo");
			Key<String> identificationKey = new Key<>(CAMERA_IDENTIFICATION, String.class);
			Key<String> cameraNameKey = new Key<>(CAMERA_NAME, String.class);
			Key<Byte> isVirtualCamKey = new Key<>(CAMERA_IS_VIRTUAL_CAM, Byte.class);
			Key<Byte> relateMainCamIdKey = new Key<>(CAMERA_RELATE_MAIN_CAM_ID, Byte.class);
			Key<Integer> personCountKey = new Key<>(CAMERA_PERSON_COUNT, Integer.class);
			Key<Byte> isActiveSpeakerKey = new Key<>(CAMERA_IS_ACTIVE_SPEAKER, Byte.class);
			String cameraIdentification = "";
			String cameraName = "";
			boolean isVirtual = false;
			String relateMainCamId = "";
			Integer personCount = 0;
			boolean isActiveSpeaker = false;
			try {
				cameraIdentification = characteristics.get(identificationKey) != null ? characteristics.get(identificationKey) : "";
			} catch (Exception e) {
				YLog.e(TAG, "updateCameraInfo " + id + " " + identificationKey + "，exception = " + e);
			}


			try {
				cameraName = characteristics.get(cameraNameKey) != null ? characteristics.get(cameraNameKey) : "";
			} catch (Exception e) {
				YLog.e(TAG, "updateCameraInfo " + id + " " + cameraNameKey + "，exception = " + e);
			}

			try {
				// True only when the byte is exactly 1; absent or any other value gives false.
				isVirtual = characteristics.get(isVirtualCamKey) != null && characteristics.get(isVirtualCamKey) == (byte) 1 ? true : false;
			} catch (Exception e) {
				YLog.e(TAG, "updateCameraInfo " + id + " " + isVirtualCamKey + "，exception = " + e);
			}

			try {
				// The Byte is stored as its decimal string, so byte 3 becomes "3"; absent gives
				// "".
				relateMainCamId = characteristics.get(relateMainCamIdKey) != null ? characteristics.get(relateMainCamIdKey).toString() : "";
			} catch (Exception e) {
				YLog.e(TAG, "updateCameraInfo " + id + " " + relateMainCamIdKey + "，exception = " + e);
			}

			try {
				personCount = characteristics.get(personCountKey) != null ? characteristics.get(personCountKey) : 0;
			} catch (Exception e) {
				YLog.e(TAG, "updateCameraInfo " + id + " " + personCountKey + "，exception = " + e);
			}

			try {
				isActiveSpeaker = characteristics.get(isActiveSpeakerKey) != null && characteristics.get(isActiveSpeakerKey) == (byte) 1 ? true : false;
			} catch (Exception e) {
				YLog.e(TAG, "updateCameraInfo " + id + " " + isActiveSpeakerKey + "，exception = " + e);
			}

			// Below API 29 these setters are skipped and the CameraInfo keeps its own defaults.
			cameraInfo.setIdentification(cameraIdentification);
			cameraInfo.setName(cameraName);
			cameraInfo.setVirtual(isVirtual);
			cameraInfo.setRelateMainCamId(relateMainCamId);
			cameraInfo.setPersonCount(personCount);
			cameraInfo.setActiveSpeaker(isActiveSpeaker);
			builder.append(", identification=" + cameraIdentification
					+ ", name=" + cameraName
					+ ", isVirtual=" + isVirtual
					+ ", relateMainCamId=" + relateMainCamId
					+ ", personCount=" + personCount
					+ ", isActiveSpeaker=" + isActiveSpeaker + "\n");

		}
		// The camera is added whether or not the API 29 keys were read; only a failed
		// characteristics lookup earlier skips it.
		cameraInfoList.add(cameraInfo);
		builder.append(cameraInfo.toString()).append("}");
		YLog.i(TAG, builder.toString());
	}

	@Override
	public boolean isFrontFacing(String deviceName) {
		// An empty name returns false without querying the camera service; isBackFacing has no
		// such shortcut.
		if (deviceName.isEmpty()) {
			return false;
		} else {
			CameraCharacteristics characteristics = this.getCameraCharacteristics(deviceName);
			return characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_FRONT;
		}
	}

	@Override
	public boolean isBackFacing(String deviceName) {
		CameraCharacteristics characteristics = this.getCameraCharacteristics(deviceName);
		return characteristics != null && characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_BACK;
	}

	@Override
	public List<CaptureFormat> getSupportedFormats(String deviceName) {
		return getSupportedFormats(this.context, deviceName);
	}

	@Override
	public CameraVideoCapture createCapturer(String cameraName, CameraVideoCapture.CameraEventsHandler eventsHandler) {
		return new Camera2Capture(this.context, cameraName, eventsHandler);
	}

	@Override
	public CameraVideoCapture createCapturer(String cameraId, CameraEnumerator cameraEnumerator, CameraVideoCapture.CameraEventsHandler eventsHandler) {
		return new Camera2Capture(this.context, cameraId, eventsHandler, cameraEnumerator);
	}

	/**
	 * Any failure, such as an unknown id, returns null, which the facing checks treat as "not this
	 * facing".
	 */
	private CameraCharacteristics getCameraCharacteristics(String deviceName) {
		try {
			return this.cameraManager.getCameraCharacteristics(deviceName);
		} catch (Exception e) {
			YLog.e(TAG, "Camera access exception: " + e);
			return null;
		}
	}

	/**
	 * Camera2 counts as supported only if no camera reports the LEGACY hardware level or null
	 * characteristics. Any exception gives false, and an empty id list gives true.
	 */
	public static boolean isSupported(Context context) {
		CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			String[] cameraIdList;
			int length = (cameraIdList = cameraManager.getCameraIdList()).length;

			for (int index = 0; index < length; ++index) {
				String id = cameraIdList[index];
				CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
				if (characteristics == null
						|| characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
					YLog.i(TAG, "[isSupported]  characteristics == null:"
							+ (characteristics == null) + ", cameraId: " + id
							+ ": INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, so not support camera2.");
					return false;
				}
			}
		} catch (Exception e) {
			YLog.e(TAG, "Camera access exception: " + e.getLocalizedMessage());
			return false;
		}
		String mobilePhoneName = Build.BRAND + "/" + Build.MODEL;
		YLog.i(TAG, "[isSupported] mobilePhoneName:" + mobilePhoneName + " support Camera2");
		return true;
	}

	/**
	 * Infers the unit of the ranges from the first upper bound. Below 1000 the values are taken as
	 * plain fps and scaled by 1000: [15,30] becomes 15000..30000. Null or empty input also gives
	 * 1000.
	 */
	static int getFpsUnitFactor(Range<Integer>[] fpsRanges) {
		if (fpsRanges != null && fpsRanges.length != 0) {
			return (Integer) fpsRanges[0].getUpper() < 1000 ? 1000 : 1;
		} else {
			return 1000;
		}
	}

	/**
	 * Sizes are those supported for SurfaceTexture output; a null size array becomes an empty list
	 * in convertSizes.
	 */
	static List<Size> getSupportedSizes(CameraCharacteristics cameraCharacteristics) {
		StreamConfigurationMap streamMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
		int supportLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
		android.util.Size[] nativeSizes = streamMap.getOutputSizes(SurfaceTexture.class);
		return convertSizes(nativeSizes);
	}

	public static List<CaptureFormat> getSupportedFormats(Context context, String cameraId) {
		return getSupportedFormats((CameraManager) context.getSystemService(Context.CAMERA_SERVICE), cameraId);
	}

	/**
	 * Returns a new empty list when the characteristics lookup throws or returns null. Rates in
	 * the result are fps multiplied by 1000.
	 */
	static List<CaptureFormat> getSupportedFormats(CameraManager cameraManager, String cameraId) {
		synchronized (cachedSupportedFormats) {
			YLog.d(TAG, "Get supported formats for camera index " + cameraId + ".");
			long start = SystemClock.elapsedRealtime();
			CameraCharacteristics cameraCharacteristics;
			try {
				cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
			} catch (Exception e) {
				YLog.e(TAG, "getCameraCharacteristics(): " + e);
				return new ArrayList();
			}
			if (cameraCharacteristics == null) {
				YLog.i(TAG, "cameraCharacteristics == null");
				return new ArrayList();
			}

			StreamConfigurationMap streamMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			Range<Integer>[] fpsRanges = (Range<Integer>[]) ((Range[]) cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
			List<FramerateRange> framerateRanges = convertFramerates(fpsRanges, getFpsUnitFactor(fpsRanges));
			List<Size> sizes = getSupportedSizes(cameraCharacteristics);
			int defaultMaxFps = 0;

			// defaultMaxFps is the highest scaled upper bound across all ranges, used for sizes
			// without a per-size frame duration; it stays 0 when there are no ranges.
			for (FramerateRange framerateRange : framerateRanges) {
				defaultMaxFps = Math.max(defaultMaxFps, framerateRange.max);
			}

			List<CaptureFormat> formatList = new ArrayList();
			Iterator imin = sizes.iterator();

			while (imin.hasNext()) {
				Size size = (Size) imin.next();
				long minFrameDurationNs = 0L;

				try {
					minFrameDurationNs = streamMap.getOutputMinFrameDuration(SurfaceTexture.class, new android.util.Size(size.width, size.height));
				} catch (Exception exception) {
					// OutputMinFrameDuration not supported.
				}

				// Example: a duration of 33,333,333 ns gives 1e9/33,333,333 ≈ 30.00000003, which
				// rounds to 30 and is stored as 30000. A duration of 0 or a failed lookup uses
				// defaultMaxFps.
				int maxFps = minFrameDurationNs == 0L ? defaultMaxFps : (int) Math.round(NANO_SECONDS_PER_SECOND / minFrameDurationNs) * 1000;
				// The minimum frame rate is always 0; only the maximum varies with size.
				formatList.add(new CaptureFormat(size.width, size.height, 0, maxFps));
				YLog.d(TAG, "Format: " + size.width + "x" + size.height + "@" + maxFps);
			}

			YLog.d(TAG, "Get supported formats for camera index " + cameraId + " done. Time spent: " + (SystemClock.elapsedRealtime() - start) + " ms.");
			return formatList;
		}
	}

	/**
	 * Converts platform sizes to the library Size type in the same order; null gives an empty
	 * list.
	 */
	private static List<Size> convertSizes(android.util.Size[] sizes) {
		List<Size> sizeList = new ArrayList();
		if (sizes == null) {
			return sizeList;
		} else {
			for (android.util.Size size : sizes) {
				sizeList.add(new Size(size.getWidth(), size.getHeight()));
			}
			return sizeList;
		}
	}

	/**
	 * Multiplies both bounds by unitFactor, so [7,30] with factor 1000 gives 7000..30000; null
	 * input gives an empty list.
	 */
	static List<FramerateRange> convertFramerates(Range<Integer>[] arrayRanges, int unitFactor) {
		List<FramerateRange> ranges = new ArrayList();
		if (arrayRanges == null) {
			return ranges;
		} else {
			for (Range<Integer> range : arrayRanges) {
				ranges.add(new FramerateRange((Integer) range.getLower() * unitFactor, (Integer) range.getUpper() * unitFactor));
			}

			return ranges;
		}
	}
}
