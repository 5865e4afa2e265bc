/*
 * Holds the seminar variant of a ticket's spec values: a validity flag, separate broadcast and
 * interactive port numbers, and a validity duration with its unit, all as strings. Like the host
 * variant, it offers chained setters and performs no parsing or validation.
 */
package com.lanvilio.aqua.common_info;

public final class ServiceTicketSpecValuesSeminar {
    /**
     * False by default, while every string starts as "", so a fresh instance prints valid=false
     * with empty values.
     */
    private boolean mValid = false;
    private String mBroadcastPortNumber = "";
    private String mInteractivePortNumber = "";
    private String mValidityDuration = "";
    private String mValidityDurationUnit = "";

    public ServiceTicketSpecValuesSeminar() {
    }

    /**
     * Assigns each argument directly; nulls are kept and print as "null" in toString.
     */
    public ServiceTicketSpecValuesSeminar(boolean valid, String broadcastPortNumber, String interactivePortNumber, String validityDuration, String validityDurationUnit) {
        this.mValid = valid;
        this.mBroadcastPortNumber = broadcastPortNumber;
        this.mInteractivePortNumber = interactivePortNumber;
        this.mValidityDuration = validityDuration;
        this.mValidityDurationUnit = validityDurationUnit;
    }

    @Override
    public String toString() {
        // Example: new ServiceTicketSpecValuesSeminar(false, "3", "4", "1", "y").toString() yields
        // "ServiceTicketSpecValuesSeminar{valid=false,broadcastPortNumber=3,interactivePortNumber=4,validityDuration=1,validityDurationUnit=y,}".
        return "ServiceTicketSpecValuesSeminar{valid=" + this.mValid + ",broadcastPortNumber=" + this.mBroadcastPortNumber + ",interactivePortNumber=" + this.mInteractivePortNumber + ",validityDuration=" + this.mValidityDuration + ",validityDurationUnit=" + this.mValidityDurationUnit + ",}";
    }

    public boolean getValid() {
        return this.mValid;
    }

    public ServiceTicketSpecValuesSeminar setValid(boolean valid) {
        this.mValid = valid;
        return this;
    }

    public String getBroadcastPortNumber() {
        return this.mBroadcastPortNumber;
    }

    /**
     * The broadcast and interactive port numbers are independent strings; no total or relation
     * between them is computed.
     */
    public ServiceTicketSpecValuesSeminar setBroadcastPortNumber(String broadcastPortNumber) {
        this.mBroadcastPortNumber = broadcastPortNumber;
        return this;
    }

    public String getInteractivePortNumber() {
        return this.mInteractivePortNumber;
    }

    public ServiceTicketSpecValuesSeminar setInteractivePortNumber(String interactivePortNumber) {
        this.mInteractivePortNumber = interactivePortNumber;
        return this;
    }

    public String getValidityDuration() {
        return this.mValidityDuration;
    }

    public ServiceTicketSpecValuesSeminar setValidityDuration(String validityDuration) {
        this.mValidityDuration = validityDuration;
        return this;
    }

    public String getValidityDurationUnit() {
        return this.mValidityDurationUnit;
    }

    public ServiceTicketSpecValuesSeminar setValidityDurationUnit(String validityDurationUnit) {
        this.mValidityDurationUnit = validityDurationUnit;
        return this;
    }
}
