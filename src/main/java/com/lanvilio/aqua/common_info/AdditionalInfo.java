/*
 * Holds six independent boolean flags, the type that CommonInfo.getAdditionalInfo passes to its
 * callback. Each flag has a getter and a setter, and each setter returns this so that calls can be
 * chained. No method reads or changes more than one flag, so the object keeps no rule linking
 * them. Instances are plain mutable holders with no synchronization.
 */
package com.lanvilio.aqua.common_info;

public final class AdditionalInfo {
    /**
     * Every flag starts false, which is the value Java already gives an unset boolean field, so
     * these assignments only make the default explicit.
     */
    public AdditionalInfo () {
        this.enableCallNotify = false;
        this.enableFocusCallWithDnd = false;
        this.enableManualRecording = false;
        this.enableAutomaticRecording = false;
        this.enableManualRecord = false;
        this.enableAutoRecord = false;
    }
    /**
     * The arguments are positional and all boolean, so swapping two of them still compiles. The
     * order must follow the field order: for example, new AdditionalInfo(true, false, false,
     * false, false, false) sets only enableCallNotify.
     */
    public AdditionalInfo (
        boolean enableCallNotify,
        boolean enableFocusCallWithDnd,
        boolean enableManualRecording,
        boolean enableAutomaticRecording,
        boolean enableManualRecord,
        boolean enableAutoRecord
    ) {
        this.enableCallNotify = enableCallNotify;
        this.enableFocusCallWithDnd = enableFocusCallWithDnd;
        this.enableManualRecording = enableManualRecording;
        this.enableAutomaticRecording = enableAutomaticRecording;
        this.enableManualRecord = enableManualRecord;
        this.enableAutoRecord = enableAutoRecord;
    }

    @Override
    public String toString() {
        return "AdditionalInfo{"
            + "enableCallNotify=" + this.enableCallNotify + "," 
+ "enableFocusCallWithDnd=" + this.enableFocusCallWithDnd + "," 
+ "enableManualRecording=" + this.enableManualRecording + "," 
+ "enableAutomaticRecording=" + this.enableAutomaticRecording + "," 
+ "enableManualRecord=" + this.enableManualRecord + "," 
+ "enableAutoRecord=" + this.enableAutoRecord + "," 
            + "}";
    }

    public boolean getEnableCallNotify() {
        return this.enableCallNotify;
    }
        
    /**
     * Returns this, so setters chain as new
     * AdditionalInfo().setEnableCallNotify(true).setEnableAutoRecord(true).
     */
    public AdditionalInfo setEnableCallNotify(final boolean enableCallNotify) {
        this.enableCallNotify = enableCallNotify;
        return this;
    }

    public boolean getEnableFocusCallWithDnd() {
        return this.enableFocusCallWithDnd;
    }
        
    public AdditionalInfo setEnableFocusCallWithDnd(final boolean enableFocusCallWithDnd) {
        this.enableFocusCallWithDnd = enableFocusCallWithDnd;
        return this;
    }

    public boolean getEnableManualRecording() {
        return this.enableManualRecording;
    }
        
    public AdditionalInfo setEnableManualRecording(final boolean enableManualRecording) {
        this.enableManualRecording = enableManualRecording;
        return this;
    }

    public boolean getEnableAutomaticRecording() {
        return this.enableAutomaticRecording;
    }
        
    public AdditionalInfo setEnableAutomaticRecording(final boolean enableAutomaticRecording) {
        this.enableAutomaticRecording = enableAutomaticRecording;
        return this;
    }

    public boolean getEnableManualRecord() {
        return this.enableManualRecord;
    }
        
    public AdditionalInfo setEnableManualRecord(final boolean enableManualRecord) {
        this.enableManualRecord = enableManualRecord;
        return this;
    }

    public boolean getEnableAutoRecord() {
        return this.enableAutoRecord;
    }
        
    public AdditionalInfo setEnableAutoRecord(final boolean enableAutoRecord) {
        this.enableAutoRecord = enableAutoRecord;
        return this;
    }
    private boolean enableCallNotify;
    private boolean enableFocusCallWithDnd;
    private boolean enableManualRecording;
    private boolean enableAutomaticRecording;
    private boolean enableManualRecord;
    private boolean enableAutoRecord;
}
