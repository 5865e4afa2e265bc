package com.lanvilio.service.entranceservice.loginService.bean;

/**
 * Whether SIM-card login is on, and its secret.
 */
public class SimCardLoginConfig {
    private boolean enable;
    private String secret;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String toString() {
        return "SimCardLoginConfig{" +
                "enable=" + enable +
                ", secret=" + secret +
                '}';
    }
}
