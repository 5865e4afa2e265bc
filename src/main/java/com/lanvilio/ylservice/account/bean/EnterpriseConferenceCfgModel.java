/*
 * Holds an enterprise's conference feature switches and its PSTN call mode as plain fields behind
 * getters and setters. Every boolean starts false and the mode starts at 0, which equals
 * EnterprisePstnCallMode.Invalid. An unfilled object therefore reports every feature off and no
 * valid PSTN mode. No setter checks its input or ties one field to another.
 */
package com.lanvilio.ylservice.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EnterpriseConferenceCfgModel {

    private boolean enableEnterpriseThirdParty;
    private boolean enableOnPremiseRecord;

    private boolean mEnableRealtimeSubtitle;
    private boolean mEnableIntelligentSummary;
    private boolean mEnableSelfView;

    private boolean mEnableRecord;

    private boolean mEnableInterpretation;
    private boolean mEnableInterpretationForceLock;
    private boolean mEnableInterpretationAbility;

    private boolean mEnablePstnCall;
    private int mPstnCallMode;

    public boolean isEnableOnPremiseRecord() {
        return enableOnPremiseRecord;
    }

    public void setEnableOnPremiseRecord(boolean enableOnPremiseRecord) {
        this.enableOnPremiseRecord = enableOnPremiseRecord;
    }

    public boolean isEnableEnterpriseThirdParty() {
        return enableEnterpriseThirdParty;
    }

    public void setEnableEnterpriseThirdParty(boolean enableEnterpriseThirdParty) {
        this.enableEnterpriseThirdParty = enableEnterpriseThirdParty;
    }

    public boolean isEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
        mEnableRealtimeSubtitle = enableRealtimeSubtitle;
    }

    public boolean isEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public void setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        mEnableIntelligentSummary = enableIntelligentSummary;
    }

    public boolean isEnableSelfView() {
        return mEnableSelfView;
    }

    public void setEnableSelfView(boolean enableSelfView) {
        mEnableSelfView = enableSelfView;
    }

    /**
     * Kept apart from enableOnPremiseRecord; the two record flags are set independently.
     */
    public boolean isEnableRecord() {
        return mEnableRecord;
    }

    public void setEnableRecord(boolean enableRecord) {
        mEnableRecord = enableRecord;
    }

    /**
     * The three interpretation flags are separate fields; setting force lock or ability leaves
     * this one unchanged.
     */
    public boolean isEnableInterpretation() {
        return mEnableInterpretation;
    }

    public void setEnableInterpretation(boolean enableInterpretation) {
        mEnableInterpretation = enableInterpretation;
    }

    public boolean isEnableInterpretationForceLock() {
        return mEnableInterpretationForceLock;
    }

    public void setEnableInterpretationForceLock(boolean enableInterpretationForceLock) {
        mEnableInterpretationForceLock = enableInterpretationForceLock;
    }

    public boolean isEnableInterpretationAbility() {
        return mEnableInterpretationAbility;
    }

    public void setEnableInterpretationAbility(boolean enableInterpretationAbility) {
        mEnableInterpretationAbility = enableInterpretationAbility;
    }

    /**
     * Stored apart from the mode, and nothing here keeps mEnablePstnCall and mPstnCallMode
     * consistent, so either can be set without the other.
     */
    public boolean isEnablePstnCall() {
        return mEnablePstnCall;
    }

    public void setEnablePstnCall(boolean enablePstnCall) {
        mEnablePstnCall = enablePstnCall;
    }

    /**
     * Returns 0 until set; compare the result against the EnterprisePstnCallMode constants.
     */
    public int getPstnCallMode() {
        return mPstnCallMode;
    }

    /**
     * Takes a plain int with no range check, so a number outside the EnterprisePstnCallMode
     * constants, such as 5, is stored and returned unchanged.
     */
    public void setPstnCallMode(int pstnCallMode) {
        mPstnCallMode = pstnCallMode;
    }

    /**
     * 0:invalid
     * 1:lanvilio
     * 2:third-party
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnterprisePstnCallMode {
        /**
         * These are compile-time int constants. With source retention the annotation itself is not
         * kept in class files, so nothing checks mode values at runtime.
         */
        int Invalid = 0;
        int Lanvilio = 1;
        int ThirdParty = 2;
    }

    /**
     * Prints every field, the mode as its raw number, e.g. mPstnCallMode=2 rather than a constant
     * name.
     */
    @Override
    public String toString() {
        return "EnterpriseConferenceCfgModel{" +
                "enableEnterpriseThirdParty=" + enableEnterpriseThirdParty +
                ", enableOnPremiseRecord=" + enableOnPremiseRecord +
                ", mEnableRealtimeSubtitle=" + mEnableRealtimeSubtitle +
                ", mEnableIntelligentSummary=" + mEnableIntelligentSummary +
                ", mEnableSelfView=" + mEnableSelfView +
                ", mEnableRecord=" + mEnableRecord +
                ", mEnableInterpretation=" + mEnableInterpretation +
                ", mEnableInterpretationForceLock=" + mEnableInterpretationForceLock +
                ", mEnableInterpretationAbility=" + mEnableInterpretationAbility +
                ", mEnablePstnCall=" + mEnablePstnCall +
                ", mPstnCallMode=" + mPstnCallMode +
                '}';
    }
}
