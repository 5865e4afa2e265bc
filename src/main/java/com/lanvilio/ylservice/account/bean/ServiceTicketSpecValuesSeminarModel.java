package com.lanvilio.ylservice.account.bean;

/**
 * 研讨会服务票据的规格：广播/互动端口数、有效性与有效期。
 */
public class ServiceTicketSpecValuesSeminarModel {
    private String broadcastPortNumber;
    private String interactivePortNumber;
    private boolean valid;
    private String validityDuration;
    private String validityDurationUnit;

    public String getBroadcastPortNumber() {
        return broadcastPortNumber;
    }

    public void setBroadcastPortNumber(String broadcastPortNumber) {
        this.broadcastPortNumber = broadcastPortNumber;
    }

    public String getInteractivePortNumber() {
        return interactivePortNumber;
    }

    public void setInteractivePortNumber(String interactivePortNumber) {
        this.interactivePortNumber = interactivePortNumber;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getValidityDuration() {
        return validityDuration;
    }

    public void setValidityDuration(String validityDuration) {
        this.validityDuration = validityDuration;
    }

    public String getValidityDurationUnit() {
        return validityDurationUnit;
    }

    public void setValidityDurationUnit(String validityDurationUnit) {
        this.validityDurationUnit = validityDurationUnit;
    }
}
