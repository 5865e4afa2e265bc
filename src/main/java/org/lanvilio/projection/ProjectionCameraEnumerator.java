/*
 * Finds camera2 devices usable for sharing and picks capture sizes for them.
 * getVirtualCameraDevice, and getCameraDevices through it, return the first id that
 * ShareCameraUtils accepts, or a device with an empty id. getProjectionDevices also accepts ids
 * known to XShareManager and skips ids whose check throws. getSupportBestCaptureSize reads stream
 * sizes and fps ranges and falls back to the requested size. createCapturer builds a
 * ProjectionCameraCapturer, whose constructor checks ids against an enumerator's getCameraDevices.
 */
package org.lanvilio.projection;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Range;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.webrtc.CameraEnumerationAndroid;
import org.lanvilio.webrtc.ShareCameraUtils;
import org.lanvilio.webrtc.Size;

import lanvilio.logic.share.service.XShareManager;

/**
 * 创建虚拟摄像头的控制类
 */
public class ProjectionCameraEnumerator {
    public static final String SHARE_CAMERA_HDMI = "teams-content-share-37";
    private static String TAG = "ProjectionCameraEnumerator";
    final CameraManager cameraManager;
    private Context context;

    public ProjectionCameraEnumerator(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Never returns null: no match or any exception yields a device with an empty id.
     */
    public ProjectionDevice getVirtualCameraDevice() {
        try {
            String[] cameraList = cameraManager.getCameraIdList();
            for (String id : cameraList) {
                if (id == null) {
                    continue;
                }
                if (ShareCameraUtils.isShareCameraId(cameraManager, id)) {
                    return new ProjectionDevice(id);
                }
            }
            return new ProjectionDevice("");
        } catch (Exception e) {
            return new ProjectionDevice("");
        }
    }

    /**
     * 获取可用于共享的摄像头设备
     *
     * @return 共享摄像头设备列表
     */
    public List<ProjectionDevice> getProjectionDevices() {
        List<ProjectionDevice> data = new ArrayList<>();
        try {
            String[] cameraList = cameraManager.getCameraIdList();
            for (String id : cameraList) {
                YLog.i(TAG, "cameraId " + id);
                if (id == null) {
                    continue;
                }
                try {
                    // Errors are caught per id, so one bad camera does not drop the ones after it.
                    if (ShareCameraUtils.isShareCameraId(cameraManager, id) || XShareManager.getInstance().isShareCameraId(id)) {
                        data.add(new ProjectionDevice(id));
                    }
                } catch (Throwable t) {
                    YLog.e(TAG, "share check failed for cameraId " + id + ": " + t);
                }
            }
        } catch (Throwable e) {
            YLog.e(TAG, "getProjectionDevices failed: " + e);
        }
        return data;
    }

    /**
     * Returns the requested size when the id is empty, no sizes or fps ranges are found, or
     * anything throws; otherwise it returns the closest supported size. The fps ranges only take
     * part in the emptiness check.
     */
    public Size getSupportBestCaptureSize(String cameraId, int width, int height) {
        YLog.d(TAG, "getSupportBestCaptureSize");
        Size cameraSizeResult = new Size(width, height);
        try {
            if (TextUtils.isEmpty(cameraId)) {
                return cameraSizeResult;
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            List<Size> supportedSizes = getSupportedSizes(characteristics);
            Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            int fpsUnitFactor = getFpsUnitFactor(fpsRanges);
            List<CameraEnumerationAndroid.CaptureFormat.FramerateRange> framerateRanges = convertFramerates(fpsRanges, fpsUnitFactor);
            if (framerateRanges.isEmpty() || supportedSizes.isEmpty()) {
                YLog.d(TAG, "No supported capture formats");
                return cameraSizeResult;
            }
            cameraSizeResult = CameraEnumerationAndroid.getClosestSupportedSize(supportedSizes, width, height);

        } catch (Exception e) {
            e.printStackTrace();
        }
        YLog.d(TAG, "getSupportCaptureSize:" + cameraSizeResult.width + "&" + cameraSizeResult.height);
        return cameraSizeResult;
    }

    /**
     * Scales both ends by unitFactor; for example, [15, 30] with a factor of 1000 becomes 15000 to
     * 30000.
     */
    List<CameraEnumerationAndroid.CaptureFormat.FramerateRange> convertFramerates(Range<Integer>[] arrayRanges, int unitFactor) {
        List<CameraEnumerationAndroid.CaptureFormat.FramerateRange> ranges = new ArrayList<CameraEnumerationAndroid.CaptureFormat.FramerateRange>();
        for (Range<Integer> range : arrayRanges) {
            ranges.add(new CameraEnumerationAndroid.CaptureFormat.FramerateRange(
                    range.getLower() * unitFactor, range.getUpper() * unitFactor));
        }
        return ranges;
    }

    List<Size> getSupportedSizes(CameraCharacteristics cameraCharacteristics) {
        StreamConfigurationMap streamMap =
                cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        int supportLevel =
                cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        // Only sizes offered for SurfaceTexture output are considered; a null array becomes an
        // empty list.
        android.util.Size[] nativeSizes = streamMap.getOutputSizes(SurfaceTexture.class);
        return convertSizes(nativeSizes);
    }

    /**
     * Ranges whose first upper bound is below 1000 are taken as whole fps and scaled by 1000; for
     * example, an upper bound of 30 gives 1000, and 30000 gives 1. An empty array gives 1000.
     */
    int getFpsUnitFactor(Range<Integer>[] fpsRanges) {
        if (fpsRanges.length == 0) {
            return 1000;
        }
        return fpsRanges[0].getUpper() < 1000 ? 1000 : 1;
    }

    private static List<Size> convertSizes(android.util.Size[] cameraSizes) {
        List<Size> sizes = new ArrayList<>();
        if (cameraSizes == null) {
            return sizes;
        }
        for (android.util.Size size : cameraSizes) {
            sizes.add(new Size(size.getWidth(), size.getHeight()));
        }
        return sizes;
    }

    /**
     * Checks every camera and returns false on the first one with hardware level 2, which the log
     * calls legacy, or on any exception. With no cameras at all it returns true.
     */
    public static boolean isSupported(Context context) {
        String mobilePhoneName = "";
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String cameraId : cameraIdList) {
                CameraCharacteristics mCameraCharacteristics =
                        cameraManager.getCameraCharacteristics(cameraId);
                int supportLevel =
                        mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (supportLevel == 2) {
                    YLog.i(TAG, "[isSupported] cameraId: " + cameraId + ": INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, so not support camera2.");
                    return false;
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "Camera access exception: " + e.getLocalizedMessage());
            return false;
        }
        mobilePhoneName = Build.BRAND + "/" + Build.MODEL;
        YLog.i(TAG, "[isSupported] mobilePhoneName:" + mobilePhoneName + " support Camera2");
        return true;
    }

    /**
     * Always holds exactly one entry, which may have an empty id.
     */
    public List<ProjectionDevice> getCameraDevices() {
        List<ProjectionDevice> data = new ArrayList<>();
        data.add(getVirtualCameraDevice());
        return data;
    }

    public ProjectionCameraCapturer createCapturer(String cameraName, ProjectionVideoCapture.CameraEventsHandler eventsHandler) {
        // Gives the capturer a new enumerator on the same context rather than this one.
        return new ProjectionCameraCapturer(context, cameraName, eventsHandler, new ProjectionCameraEnumerator(context));
    }

    public ProjectionCameraCapturer createCapturer(String cameraName, ProjectionCameraEnumerator cameraEnumerator, ProjectionVideoCapture.CameraEventsHandler eventsHandler) {
        return new ProjectionCameraCapturer(context, cameraName, eventsHandler, cameraEnumerator);
    }
}
