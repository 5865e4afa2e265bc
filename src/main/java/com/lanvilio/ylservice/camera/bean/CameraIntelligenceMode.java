/*
 * Int codes 0 to 6 naming camera intelligence modes, with DEFAULT as 0. Source-only retention
 * means the compiler discards the annotation.
 */
package com.lanvilio.ylservice.camera.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraIntelligenceMode {
    int DEFAULT = 0;
    int AUTO_FRAMING = 1;
    int VOICE_TRACKING = 2;
    int VIEW_ANGLE_CLIP = 3;
    int MULTI_SCREEN = 4;
    int PIP = 5;
    int SMART_GALLERY = 6;
}
