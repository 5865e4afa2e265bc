/*
 * Two boolean switches, enableIm and enableSensitiveWordFilter, delivered through
 * CommonInfo.queryImPersonalConfig. Both default to false, and each setter changes only its own
 * field, so the filter can be on while enableIm is off.
 */
package com.lanvilio.aqua.common_info;

public final class ImPersonalConfig {
    public ImPersonalConfig () {
        this.enableIm = false;
        this.enableSensitiveWordFilter = false;
    }
    /**
     * Both parameters are boolean, so passing them in swapped order still compiles; the first one
     * is enableIm.
     */
    public ImPersonalConfig (
        boolean enableIm,
        boolean enableSensitiveWordFilter
    ) {
        this.enableIm = enableIm;
        this.enableSensitiveWordFilter = enableSensitiveWordFilter;
    }

    @Override
    public String toString() {
        return "ImPersonalConfig{"
            + "enableIm=" + this.enableIm + "," 
+ "enableSensitiveWordFilter=" + this.enableSensitiveWordFilter + "," 
            + "}";
    }

    public boolean getEnableIm() {
        return this.enableIm;
    }
        
    public ImPersonalConfig setEnableIm(final boolean enableIm) {
        this.enableIm = enableIm;
        return this;
    }

    public boolean getEnableSensitiveWordFilter() {
        return this.enableSensitiveWordFilter;
    }
        
    public ImPersonalConfig setEnableSensitiveWordFilter(final boolean enableSensitiveWordFilter) {
        this.enableSensitiveWordFilter = enableSensitiveWordFilter;
        return this;
    }
    private boolean enableIm;
    private boolean enableSensitiveWordFilter;
}
