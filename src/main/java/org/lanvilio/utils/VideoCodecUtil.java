/*
 * Static helpers that pick video codec codes: one derives a code from device chip checks, the
 * other two read and write a hardware type through VideoProfile, logging each step with YLog.
 * getEnableHardwareCode turns anything it cannot read into 0.
 */
package org.lanvilio.utils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video_profile.HardwareType;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;

public class VideoCodecUtil {

    private static String TAG = "VideoCodecUtil";

    /**
     * Returns 0 whenever DevType.isLanvilio() is false. Chips are checked in the order MTK,
     * Qualcomm, RK, so a device matching more than one gets the first match's code.
     */
    public static int getVideoCodecType() {
        boolean isLanvilioDevice = DevType.isLanvilio();
        boolean isMtkChip = DevType.isMtkChip();
        boolean isQualcommChip = DevType.isQualcommChip();
        boolean isRkChip = DevType.isRkChip();
        YLog.i(TAG, "getVideoCodecType isLanvilio " + isLanvilioDevice + ", isMtk " + isMtkChip +
                ",isQualcommChip " + isQualcommChip);
        if (isLanvilioDevice) {
            if (isMtkChip) {
                return 1;
            } else if (isQualcommChip) {
                return 2;
            } else if (isRkChip) {
                return 3;
            }
        }
        return 0;
    }

    public static int getEnableHardwareCode() {
        Response response = VideoProfile.getHardwareType();
        // Only a non-null response with biz code 900200 is read; any other code or a null response
        // skips to the error log below and returns 0.
        if (response != null && response.getBizCode() == 900200) {
            // A null payload logs here, then also falls through to the error log and returns 0.
            if (response.getData() == null) {
                YLog.i(TAG, "getEnableHardwareCode error response.getData() null");
            } else {
                YLog.i(TAG, "getEnableHardwareCode " + ((HardwareType.Data)response.getData()).getData());
                int iType = ((HardwareType.Data)response.getData()).getData();
                // Types 1 and 2 come back as is; any other type returns 0 here without reaching
                // the error log.
                switch (iType) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        return 0;
                }
            }
        }

        YLog.i(TAG, "getEnableHardwareCode error " + (response != null ? response.getBizCode() : null) + ", msg "
                + (response != null && response.getData() != null ? ((HardwareType.Data)response.getData()).getData() : null));
        return  0;
    }

    public static void setEnableHardwareCode(int iType ) {
        YLog.i(TAG, "setEnableHardwareCode " + iType);
        // The type is forwarded without a range check, and the method returns nothing to the
        // caller.
        VideoProfile.setHardwareType(iType);
    }
}
