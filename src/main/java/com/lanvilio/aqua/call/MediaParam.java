/*
 * Pairs H264Param and H265Param codec parameter objects. The no-argument constructor creates a
 * fresh default instance of each, so neither getter returns null until a setter or the
 * two-argument constructor supplies null.
 */
package com.lanvilio.aqua.call;

import com.lanvilio.aqua.video.H264Param;
import com.lanvilio.aqua.video.H265Param;

public final class MediaParam {
    private H264Param mH264Param;
    private H265Param mH265Param;

    public MediaParam() {
        mH264Param = new H264Param();
        mH265Param = new H265Param();
    }


    /**
     * Keeps the passed objects themselves, so later changes the caller makes to them are seen
     * through the getters.
     */
    public MediaParam(H264Param h264Param, H265Param h265Param) {
        mH264Param = h264Param;
        mH265Param = h265Param;
    }

    @Override
    public String toString() {
        return "MediaParam{" +
                "h264Param=" + mH264Param + "," +
                "h265Param=" + mH265Param + "," +
                "}";
    }


    public H264Param getH264Param() {
        return mH264Param;
    }

    public MediaParam setH264Param(H264Param h264Param) {
        mH264Param = h264Param;
        return this;
    }

    public H265Param getH265Param() {
        return mH265Param;
    }

    public MediaParam setH265Param(H265Param h265Param) {
        mH265Param = h265Param;
        return this;
    }

}
