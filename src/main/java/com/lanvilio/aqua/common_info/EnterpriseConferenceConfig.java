/*
 * Mutable holder for ten enterprise conference boolean switches and one int mode, the type
 * delivered by CommonInfo.queryEnterpriseConferenceConfig. Every field has a getter and a chaining
 * setter that touches only that field, so no setter keeps fields consistent. enablePstnCall and
 * pstnCallMode can hold any combination, and so can enableInterpretation with its force-lock and
 * ability flags.
 */
package com.lanvilio.aqua.common_info;

public final class EnterpriseConferenceConfig {
    /**
     * All switches start false. pstnCallMode is the one field whose default differs from Java's
     * zero: it is set to -1, so a default-built object never reports mode 0.
     */
    public EnterpriseConferenceConfig () {
        this.enableEnterpriseThirdParty = false;
        this.enableRealtimeSubtitle = false;
        this.enableIntelligentSummary = false;
        this.enableSelfView = false;
        this.enableRecord = false;
        this.enableOnPremiseRecord = false;
        this.enableInterpretation = false;
        this.enableInterpretationForceLock = false;
        this.enableInterpretationAbility = false;
        this.enablePstnCall = false;
        this.pstnCallMode = -1;
    }
    /**
     * Ten positional booleans come before the int, so swapping two boolean arguments compiles
     * silently. The order must follow the field list: for example, passing true only in the
     * seventh slot sets enableInterpretation.
     */
    public EnterpriseConferenceConfig (
        boolean enableEnterpriseThirdParty,
        boolean enableRealtimeSubtitle,
        boolean enableIntelligentSummary,
        boolean enableSelfView,
        boolean enableRecord,
        boolean enableOnPremiseRecord,
        boolean enableInterpretation,
        boolean enableInterpretationForceLock,
        boolean enableInterpretationAbility,
        boolean enablePstnCall,
        int pstnCallMode
    ) {
        this.enableEnterpriseThirdParty = enableEnterpriseThirdParty;
        this.enableRealtimeSubtitle = enableRealtimeSubtitle;
        this.enableIntelligentSummary = enableIntelligentSummary;
        this.enableSelfView = enableSelfView;
        this.enableRecord = enableRecord;
        this.enableOnPremiseRecord = enableOnPremiseRecord;
        this.enableInterpretation = enableInterpretation;
        this.enableInterpretationForceLock = enableInterpretationForceLock;
        this.enableInterpretationAbility = enableInterpretationAbility;
        this.enablePstnCall = enablePstnCall;
        this.pstnCallMode = pstnCallMode;
    }

    @Override
    public String toString() {
        return "EnterpriseConferenceConfig{"
            + "enableEnterpriseThirdParty=" + this.enableEnterpriseThirdParty + "," 
+ "enableRealtimeSubtitle=" + this.enableRealtimeSubtitle + "," 
+ "enableIntelligentSummary=" + this.enableIntelligentSummary + "," 
+ "enableSelfView=" + this.enableSelfView + "," 
+ "enableRecord=" + this.enableRecord + "," 
+ "enableOnPremiseRecord=" + this.enableOnPremiseRecord + "," 
+ "enableInterpretation=" + this.enableInterpretation + "," 
+ "enableInterpretationForceLock=" + this.enableInterpretationForceLock + "," 
+ "enableInterpretationAbility=" + this.enableInterpretationAbility + "," 
+ "enablePstnCall=" + this.enablePstnCall + "," 
+ "pstnCallMode=" + this.pstnCallMode + "," 
            + "}";
    }

    public boolean getEnableEnterpriseThirdParty() {
        return this.enableEnterpriseThirdParty;
    }
        
    /**
     * Like every setter here, returns this, so new
     * EnterpriseConferenceConfig().setEnableRecord(true).setEnablePstnCall(true) works as one
     * expression.
     */
    public EnterpriseConferenceConfig setEnableEnterpriseThirdParty(final boolean enableEnterpriseThirdParty) {
        this.enableEnterpriseThirdParty = enableEnterpriseThirdParty;
        return this;
    }

    public boolean getEnableRealtimeSubtitle() {
        return this.enableRealtimeSubtitle;
    }
        
    public EnterpriseConferenceConfig setEnableRealtimeSubtitle(final boolean enableRealtimeSubtitle) {
        this.enableRealtimeSubtitle = enableRealtimeSubtitle;
        return this;
    }

    public boolean getEnableIntelligentSummary() {
        return this.enableIntelligentSummary;
    }
        
    public EnterpriseConferenceConfig setEnableIntelligentSummary(final boolean enableIntelligentSummary) {
        this.enableIntelligentSummary = enableIntelligentSummary;
        return this;
    }

    public boolean getEnableSelfView() {
        return this.enableSelfView;
    }
        
    public EnterpriseConferenceConfig setEnableSelfView(final boolean enableSelfView) {
        this.enableSelfView = enableSelfView;
        return this;
    }

    public boolean getEnableRecord() {
        return this.enableRecord;
    }
        
    public EnterpriseConferenceConfig setEnableRecord(final boolean enableRecord) {
        this.enableRecord = enableRecord;
        return this;
    }

    public boolean getEnableOnPremiseRecord() {
        return this.enableOnPremiseRecord;
    }
        
    public EnterpriseConferenceConfig setEnableOnPremiseRecord(final boolean enableOnPremiseRecord) {
        this.enableOnPremiseRecord = enableOnPremiseRecord;
        return this;
    }

    public boolean getEnableInterpretation() {
        return this.enableInterpretation;
    }
        
    public EnterpriseConferenceConfig setEnableInterpretation(final boolean enableInterpretation) {
        this.enableInterpretation = enableInterpretation;
        return this;
    }

    public boolean getEnableInterpretationForceLock() {
        return this.enableInterpretationForceLock;
    }
        
    /**
     * Stores the value without looking at enableInterpretation, so the lock can be true while
     * interpretation itself is false.
     */
    public EnterpriseConferenceConfig setEnableInterpretationForceLock(final boolean enableInterpretationForceLock) {
        this.enableInterpretationForceLock = enableInterpretationForceLock;
        return this;
    }

    public boolean getEnableInterpretationAbility() {
        return this.enableInterpretationAbility;
    }
        
    public EnterpriseConferenceConfig setEnableInterpretationAbility(final boolean enableInterpretationAbility) {
        this.enableInterpretationAbility = enableInterpretationAbility;
        return this;
    }

    public boolean getEnablePstnCall() {
        return this.enablePstnCall;
    }
        
    /**
     * Independent of pstnCallMode: enabling PSTN calls here leaves the mode at whatever it was,
     * which is -1 on a default-built object.
     */
    public EnterpriseConferenceConfig setEnablePstnCall(final boolean enablePstnCall) {
        this.enablePstnCall = enablePstnCall;
        return this;
    }

    public int getPstnCallMode() {
        return this.pstnCallMode;
    }
        
    /**
     * Accepts any int, including negatives; no range check ties the mode to enablePstnCall or to a
     * list of allowed values.
     */
    public EnterpriseConferenceConfig setPstnCallMode(final int pstnCallMode) {
        this.pstnCallMode = pstnCallMode;
        return this;
    }
    private boolean enableEnterpriseThirdParty;
    private boolean enableRealtimeSubtitle;
    private boolean enableIntelligentSummary;
    private boolean enableSelfView;
    private boolean enableRecord;
    private boolean enableOnPremiseRecord;
    private boolean enableInterpretation;
    private boolean enableInterpretationForceLock;
    private boolean enableInterpretationAbility;
    private boolean enablePstnCall;
    /**
     * The only non-boolean field. The no-argument constructor gives it -1, while the full
     * constructor takes it as the last argument.
     */
    private int pstnCallMode;
}
