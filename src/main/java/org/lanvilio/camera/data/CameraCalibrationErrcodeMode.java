/*
 * Source-retained IntDef that lets lint restrict int parameters to the calibration result codes,
 * with 0 for success and -1 for unknown.
 */
package org.lanvilio.camera.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CameraCalibrationErrcodeMode.SUCCESS,
        CameraCalibrationErrcodeMode.TIMEOUT,
        CameraCalibrationErrcodeMode.FAILED,
        CameraCalibrationErrcodeMode.UNKNOWN,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CameraCalibrationErrcodeMode {
    int SUCCESS = 0;
    int TIMEOUT = 1;
    int FAILED = 2;
    // Negative, so it stays apart from the nonnegative outcome codes.
    int UNKNOWN = -1;
}
