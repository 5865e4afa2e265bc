/*
 * String constants naming audio routes, grouped in an annotation retained only in source, so the
 * annotation is absent from class files while the constants stay usable.
 */
package com.lanvilio.sdk.entity.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioDevice {
    String NONE = "None";
    String EARPIECE = "Earpiece";
    String SPEAKER_PHONE = "SpeakerPhone";
    String BLUETOOTH = "Bluetooth";
    String WIRED_HEADSET = "WiredHeadset";
}
