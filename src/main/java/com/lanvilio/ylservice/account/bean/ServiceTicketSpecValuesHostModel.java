package com.lanvilio.ylservice.account.bean;

/**
 * 主持人服务票据的规格：端口数、服务等级、有效性与有效期。
 */
public class ServiceTicketSpecValuesHostModel {
    private String portNumber;
    private String serviceLevel;
    private boolean valid;
    private String validityDuration;
    private String validityDurationUnit;

    public String getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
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
