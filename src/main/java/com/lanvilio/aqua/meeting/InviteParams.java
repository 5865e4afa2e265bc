/*
 * Holds three invite options, an auto-answer flag, an onlyCTIEndpoint flag and an upgrade number
 * string, in a mutable holder whose setters return this for chaining.
 */
package com.lanvilio.aqua.meeting;

public final class InviteParams {
    private boolean mAutoAnswer;
    private boolean mOnlyCTIEndpoint;
    private String mUpgradeNumber;

    public InviteParams() {
        // Both flags default to false and the upgrade number to an empty string;
        // InviteUserMessage's no-argument constructor builds its nested params with these values.
        mAutoAnswer = false;
        mOnlyCTIEndpoint = false;
        mUpgradeNumber = "";
    }

    public InviteParams(boolean autoAnswer, boolean onlyCTIEndpoint, String upgradeNumber) {
        mAutoAnswer = autoAnswer;
        mOnlyCTIEndpoint = onlyCTIEndpoint;
        mUpgradeNumber = upgradeNumber;
    }



    /**
     * Booleans print as true or false, for example
     * "InviteParams{autoAnswer=true,onlyCTIEndpoint=false,upgradeNumber=,}".
     */
    public String toString() {
        StringBuilder str = new StringBuilder("InviteParams{");
        str.append("autoAnswer=").append(mAutoAnswer).append(",");
        str.append("onlyCTIEndpoint=").append(mOnlyCTIEndpoint).append(",");
        str.append("upgradeNumber=").append(mUpgradeNumber).append(",");
        str.append("}");
        return str.toString();
    }

    public boolean getAutoAnswer() { return mAutoAnswer; }

    public InviteParams setAutoAnswer(boolean autoAnswer) {
    this.mAutoAnswer = autoAnswer;
        return this;
    }
    public boolean getOnlyCTIEndpoint() { return mOnlyCTIEndpoint; }

    public InviteParams setOnlyCTIEndpoint(boolean onlyCTIEndpoint) {
    this.mOnlyCTIEndpoint = onlyCTIEndpoint;
        return this;
    }
    public String getUpgradeNumber() { return mUpgradeNumber; }

    public InviteParams setUpgradeNumber(String upgradeNumber) {
    this.mUpgradeNumber = upgradeNumber;
        return this;
    }
}
