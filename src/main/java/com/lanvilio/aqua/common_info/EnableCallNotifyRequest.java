/*
 * Carries one boolean, enableCallNotify, which defaults to false. The setter returns this for
 * chaining, and a default object prints as "EnableCallNotifyRequest{enableCallNotify=false,}".
 */
package com.lanvilio.aqua.common_info;

public final class EnableCallNotifyRequest {
    public EnableCallNotifyRequest () {
        this.enableCallNotify = false;
    }
    public EnableCallNotifyRequest (
        boolean enableCallNotify
    ) {
        this.enableCallNotify = enableCallNotify;
    }

    @Override
    public String toString() {
        return "EnableCallNotifyRequest{"
            + "enableCallNotify=" + this.enableCallNotify + "," 
            + "}";
    }

    public boolean getEnableCallNotify() {
        return this.enableCallNotify;
    }
        
    public EnableCallNotifyRequest setEnableCallNotify(final boolean enableCallNotify) {
        this.enableCallNotify = enableCallNotify;
        return this;
    }
    private boolean enableCallNotify;
}
