/*
 * Lint-checked integer codes for an upstream negotiation mode: 0 is Invalid, and 1 to 3 select
 * HighDefinition, DynamicEnhancement or LowBitrate.
 */
package com.lanvilio.service.setting.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {VideoSvcUpNegotiationMode.Invalid,
        VideoSvcUpNegotiationMode.HighDefinition,
        VideoSvcUpNegotiationMode.DynamicEnhancement,
        VideoSvcUpNegotiationMode.LowBitrate})
public @interface VideoSvcUpNegotiationMode {
    int Invalid = 0;

    int HighDefinition = 1;

    int DynamicEnhancement = 2;

    int LowBitrate = 3;
}
