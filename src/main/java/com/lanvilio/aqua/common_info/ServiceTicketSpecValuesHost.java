/*
 * Holds the host variant of a ticket's spec values: a validity flag plus service level, port count
 * and a validity duration with its unit, all kept as strings. It is a chained-setter record with
 * no parsing or validation.
 */
package com.lanvilio.aqua.common_info;

public final class ServiceTicketSpecValuesHost {
    /**
     * False until set, so a default instance reports not valid while its string fields are all "".
     */
    private boolean mValid = false;
    private String mServiceLevel = "";
    private String mPortNumber = "";
    private String mValidityDuration = "";
    private String mValidityDurationUnit = "";

    public ServiceTicketSpecValuesHost() {
    }

    /**
     * Stores each argument as given; null strings are accepted and later print as "null".
     */
    public ServiceTicketSpecValuesHost(boolean valid, String serviceLevel, String portNumber, String validityDuration, String validityDurationUnit) {
        this.mValid = valid;
        this.mServiceLevel = serviceLevel;
        this.mPortNumber = portNumber;
        this.mValidityDuration = validityDuration;
        this.mValidityDurationUnit = validityDurationUnit;
    }

    @Override
    public String toString() {
        // Example: new ServiceTicketSpecValuesHost(true, "a", "5", "12", "m").toString() yields
        // "ServiceTicketSpecValuesHost{valid=true,serviceLevel=a,portNumber=5,validityDuration=12,validityDurationUnit=m,}".
        return "ServiceTicketSpecValuesHost{valid=" + this.mValid + ",serviceLevel=" + this.mServiceLevel + ",portNumber=" + this.mPortNumber + ",validityDuration=" + this.mValidityDuration + ",validityDurationUnit=" + this.mValidityDurationUnit + ",}";
    }

    public boolean getValid() {
        return this.mValid;
    }

    public ServiceTicketSpecValuesHost setValid(boolean valid) {
        this.mValid = valid;
        return this;
    }

    public String getServiceLevel() {
        return this.mServiceLevel;
    }

    public ServiceTicketSpecValuesHost setServiceLevel(String serviceLevel) {
        this.mServiceLevel = serviceLevel;
        return this;
    }

    public String getPortNumber() {
        return this.mPortNumber;
    }

    public ServiceTicketSpecValuesHost setPortNumber(String portNumber) {
        this.mPortNumber = portNumber;
        return this;
    }

    public String getValidityDuration() {
        return this.mValidityDuration;
    }

    /**
     * Kept as text, so no numeric check happens here; pairing it with the unit is up to the
     * reader.
     */
    public ServiceTicketSpecValuesHost setValidityDuration(String validityDuration) {
        this.mValidityDuration = validityDuration;
        return this;
    }

    public String getValidityDurationUnit() {
        return this.mValidityDurationUnit;
    }

    public ServiceTicketSpecValuesHost setValidityDurationUnit(String validityDurationUnit) {
        this.mValidityDurationUnit = validityDurationUnit;
        return this;
    }
}
