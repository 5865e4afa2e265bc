/*
 * Source-retained IntDef for camera intelligence modes: DEFAULT is 0, the others run 1 to 6, then
 * 8 and 10.
 */
package org.lanvilio.camera.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CameraIntelligenceMode.DEFAULT,
        CameraIntelligenceMode.AUTO_FRAMING,
        CameraIntelligenceMode.VOICE_TRACKING,
        CameraIntelligenceMode.VIEW_ANGLE_CLIP,
        CameraIntelligenceMode.MULTI_SCREEN,
        CameraIntelligenceMode.PIP,
        CameraIntelligenceMode.SMART_GALLERY,
        CameraIntelligenceMode.SPEAKER_TRACKING,
        CameraIntelligenceMode.MULTI_SPEAKER_TRACKING,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CameraIntelligenceMode {
    int DEFAULT = 0; // 非声像跟踪
    int AUTO_FRAMING = 1;
    int VOICE_TRACKING = 2;
    int VIEW_ANGLE_CLIP = 3;
    int MULTI_SCREEN = 4;
    int PIP = 5;
    int SMART_GALLERY = 6;
    // The numbering is not contiguous (7 and 9 are absent), so the set cannot be treated as a 0..n
    // range or used as an array index.
    int SPEAKER_TRACKING = 8;
    int MULTI_SPEAKER_TRACKING = 10;
}
