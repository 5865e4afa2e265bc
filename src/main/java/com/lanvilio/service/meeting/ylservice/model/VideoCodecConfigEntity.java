/*
 * Serializable description of video codec capability. It holds the largest encode and decode specs
 * as VideoCodecSpecEntity objects, plus four HD flags that separate what is supported from what
 * may be used. All four flags are false on a new instance. The getters and setters pass values
 * through without checks. toString prints every field and relies on the spec objects' own
 * toString.
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.io.Serializable;

public class VideoCodecConfigEntity implements Serializable {
    /**
     * Both spec fields are package-private, not private, so other classes in this package can read
     * or assign them directly without going through the setters. Java serialization of this object
     * succeeds only if each spec is null or its class is itself Serializable.
     */
    VideoCodecSpecEntity maxEncodeSpec;

    VideoCodecSpecEntity maxDecodeSpec;

    private boolean canUseHdDecode = false;

    private boolean canUseHdEncode = false;

    private boolean supportHdDecode = false;

    private boolean supportHdEncode = false;

    public VideoCodecSpecEntity getMaxEncodeSpec() {
        return maxEncodeSpec;
    }

    public void setMaxEncodeSpec(VideoCodecSpecEntity maxEncodeSpec) {
        this.maxEncodeSpec = maxEncodeSpec;
    }

    public VideoCodecSpecEntity getMaxDecodeSpec() {
        return maxDecodeSpec;
    }

    public void setMaxDecodeSpec(VideoCodecSpecEntity maxDecodeSpec) {
        this.maxDecodeSpec = maxDecodeSpec;
    }

    public boolean isCanUseHdDecode() {
        return canUseHdDecode;
    }

    public void setCanUseHdDecode(boolean canUseHdDecode) {
        this.canUseHdDecode = canUseHdDecode;
    }

    public boolean isCanUseHdEncode() {
        return canUseHdEncode;
    }

    public void setCanUseHdEncode(boolean canUseHdEncode) {
        this.canUseHdEncode = canUseHdEncode;
    }

    public boolean isSupportHdDecode() {
        return supportHdDecode;
    }

    public void setSupportHdDecode(boolean supportHdDecode) {
        this.supportHdDecode = supportHdDecode;
    }

    public boolean isSupportHdEncode() {
        return supportHdEncode;
    }

    public void setSupportHdEncode(boolean supportHdEncode) {
        this.supportHdEncode = supportHdEncode;
    }

    /**
     * A spec that is null prints as "null". A non-null spec prints whatever its own toString
     * returns.
     */
    @Override
    public String toString() {
        return "{" +
                "maxEncodeSpec=" + maxEncodeSpec +
                ", maxDecodeSpec=" + maxDecodeSpec +
                ", canUseHdDecode=" + canUseHdDecode +
                ", canUseHdEncode=" + canUseHdEncode +
                ", supportHdDecode=" + supportHdDecode +
                ", supportHdEncode=" + supportHdEncode +
                '}';
    }
}
