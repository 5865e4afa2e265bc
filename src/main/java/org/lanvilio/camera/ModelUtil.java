/*
 * Turns camera SDK structures into the app's data models by copying their fields one by one. The
 * array overloads convert each element through the single-item overloads and collect the results
 * into new lists. A null input produces an empty model or an empty list, never null. Numeric mode
 * codes are mapped to localized display names through the application context. convert(int) and
 * revert(int) pass mode codes between the two sides and keep only a fixed set of codes.
 */
package org.lanvilio.camera;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.common.media.R;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.data.CameraInfoMode;
import org.lanvilio.camera.data.CameraPresetInfoMode;
import org.lanvilio.camera.data.CameraResultMode;

import lanvilio.logic.camera.structure.XCameraInfo;
import lanvilio.logic.camera.structure.XCameraPresetInfo;
import lanvilio.logic.camera.structure.XCameraResult;

/**
 * Converts camera SDK structures into app data models.
 */

public class ModelUtil {
    private static final String TAG = "ModeUtil";

    /**
     * Bean对象转换
     */
    static public CameraInfoMode convert(XCameraInfo bean) {
        // A null bean yields a freshly built empty model rather than null, so callers can use the
        // result directly. Its fields keep whatever defaults CameraInfoMode gives them.
        if (bean == null) {
            return new CameraInfoMode();
        }
        CameraInfoMode inf = new CameraInfoMode();
        inf.setCameraId(bean.cameraId);
        inf.setMac(bean.mac);
        inf.setModel(bean.model);
        inf.setIp(bean.ip);
        inf.setSn(bean.sn);
        inf.setFirmware(bean.firmware);
        inf.setHardware(bean.hardware);
        inf.setSpec(bean.spec);
        inf.setType(bean.type);
        inf.setUvcCamera(bean.uvcCamera);
        inf.setName(bean.name);
        return inf;
    }

    /**
     * Bean对象转换
     */
    static public List<CameraInfoMode> convert(XCameraInfo[] bean) {
        // Null and zero-length arrays both give a new empty list. Null elements inside a non-empty
        // array are not skipped; each becomes an empty model through the single-item overload.
        if (bean == null || bean.length == 0) {
            return new ArrayList<>();
        }

        List<CameraInfoMode> list = new ArrayList<>();
        for (XCameraInfo xCameraInfo : bean) {
            list.add(convert(xCameraInfo));
        }
        return list;
    }

    /**
     * Returns the localized label for a mode code. Codes 7, 9 and any other value without a case
     * return an empty string instead of looking up a resource. Example: 4 resolves the
     * multi-screen string, and 7 gives "".
     */
    public static String convertModeName(int mode){
        int id;
        switch (mode) {
            case 0:
                id = R.string.ycamera_mode_manual_control;
                break;
            case 1:
                id = R.string.ycamera_mode_auto_framing;
                break;
            case 2:
                id = R.string.ycamera_mode_voice_tracking;
                break;
            case 3:
                id = R.string.ycamera_mode_small_fov;
                break;
            case 4:
                id = R.string.ycamera_mode_multi_screen;
                break;
            case 5:
                id = R.string.ycamera_mode_multi_pip;
                break;
            case 6:
                id = R.string.ycamera_mode_smart_tracking;
                break;
            case 8:
                id = R.string.ycamera_mode_speaker_tracking;
                break;
            case 10:
                id = R.string.ycamera_mode_multi_speaker_tracking;
                break;
            default:
                return "";
        }
        // id is set only by a matching case, because the default branch returns early. Resolving
        // it needs AppWrapper.getApp() to return a usable application.
        return AppWrapper.getApp().getString(id);
    }

    /**
     * Bean对象转换
     */
    static public CameraResultMode convert(XCameraResult bean) {
        if (bean == null) {
            return new CameraResultMode();
        }
        CameraResultMode inf = new CameraResultMode();
        inf.setCode(bean.code);
        inf.setInfo(bean.info);
        // Each conversion is logged at info level using CameraResultMode's own toString.
        YLog.i(TAG, inf.toString());
        return inf;
    }

    /**
     * Bean对象转换
     */
    static public CameraPresetInfoMode convert(XCameraPresetInfo bean) {
        if (bean == null) {
            return new CameraPresetInfoMode();
        }
        CameraPresetInfoMode inf = new CameraPresetInfoMode();
        inf.setCameraId(bean.cameraId);
        inf.setName(bean.name);
        inf.setAddTime(bean.addTime);
        inf.setKey(bean.key);
        inf.setPath(bean.path);
        // As with result conversion, every converted preset is logged, including each element
        // converted by the array overload.
        YLog.i(TAG, inf.toString());
        return inf;
    }

    /**
     * Bean对象转换
     */
    static public List<CameraPresetInfoMode> convert(XCameraPresetInfo[] bean) {
        if (bean == null || bean.length == 0) {
            return new ArrayList<>();
        }

        List<CameraPresetInfoMode> list = new ArrayList<>();
        // Order is preserved, so the list index matches the array index.
        for (XCameraPresetInfo xCameraCameraPresetInfo : bean) {
            list.add(convert(xCameraCameraPresetInfo));
        }
        return list;
    }

    /**
     * 属性值转换, unknown modes map to 0
     */
    static public int convert(int mode) {
        // Starting at 0 makes 0 the result for any code without a case.
        int model = 0;
        // Listed codes 1 to 6, 8 and 10 pass through unchanged; everything else, including 7, 9
        // and negatives, becomes 0. Example: convert(8) is 8 and convert(9) is 0.
        switch (mode) {
            case 1:
                model = 1;
                break;
            case 2:
                model = 2;
                break;
            case 3:
                model = 3;
                break;
            case 4:
                model = 4;
                break;
            case 5:
                model = 5;
                break;
            case 6:
                model = 6;
                break;
            case 8:
                model = 8;
                break;
            case 10:
                model = 10;
                break;
        }
        return model;
    }

    /**
     * 属性值反转换, unknown modes map to 0
     */
    static public int revert(int mode) {
        // Uses the same code set as convert(int), so revert(convert(x)) equals x for listed codes
        // and 0 for all others.
        int model = 0;
        switch (mode) {
            case 1:
                model = 1;
                break;
            case 2:
                model = 2;
                break;
            case 3:
                model = 3;
                break;
            case 4:
                model = 4;
                break;
            case 5:
                model = 5;
                break;
            case 6:
                model = 6;
                break;
            case 8:
                model = 8;
                break;
            case 10:
                model = 10;
                break;
        }
        return model;
    }
}
