/*
 * Holds five specification strings: maximum encode and decode for pc and mobile, plus maximum
 * decode for svc, as delivered by CommonInfo.queryEnterpriseTerminalConfig. The strings are stored
 * and returned exactly as given; nothing parses or validates them, and every setter returns this
 * for chaining.
 */
package com.lanvilio.aqua.common_info;

public final class EnterpriseTerminalConfig {
    /**
     * Every field starts as the empty string rather than null, so results from the getters of a
     * default-built object can be used without a null check.
     */
    public EnterpriseTerminalConfig () {
        this.pcMaxEncodeSpecification = "";
        this.pcMaxDecodeSpecification = "";
        this.mobileMaxEncodeSpecification = "";
        this.mobileMaxDecodeSpecification = "";
        this.svcMaxDecodeSpecification = "";
    }
    /**
     * Stores the arguments as given, so a null passed here comes back from the matching getter.
     * All five parameters are Strings, so the compiler cannot catch a wrong argument order.
     */
    public EnterpriseTerminalConfig (
        String pcMaxEncodeSpecification,
        String pcMaxDecodeSpecification,
        String mobileMaxEncodeSpecification,
        String mobileMaxDecodeSpecification,
        String svcMaxDecodeSpecification
    ) {
        this.pcMaxEncodeSpecification = pcMaxEncodeSpecification;
        this.pcMaxDecodeSpecification = pcMaxDecodeSpecification;
        this.mobileMaxEncodeSpecification = mobileMaxEncodeSpecification;
        this.mobileMaxDecodeSpecification = mobileMaxDecodeSpecification;
        this.svcMaxDecodeSpecification = svcMaxDecodeSpecification;
    }

    @Override
    public String toString() {
        return "EnterpriseTerminalConfig{"
            + "pcMaxEncodeSpecification=" + this.pcMaxEncodeSpecification + "," 
+ "pcMaxDecodeSpecification=" + this.pcMaxDecodeSpecification + "," 
+ "mobileMaxEncodeSpecification=" + this.mobileMaxEncodeSpecification + "," 
+ "mobileMaxDecodeSpecification=" + this.mobileMaxDecodeSpecification + "," 
+ "svcMaxDecodeSpecification=" + this.svcMaxDecodeSpecification + "," 
            + "}";
    }

    public String getPcMaxEncodeSpecification() {
        return this.pcMaxEncodeSpecification;
    }
        
    public EnterpriseTerminalConfig setPcMaxEncodeSpecification(final String pcMaxEncodeSpecification) {
        this.pcMaxEncodeSpecification = pcMaxEncodeSpecification;
        return this;
    }

    public String getPcMaxDecodeSpecification() {
        return this.pcMaxDecodeSpecification;
    }
        
    public EnterpriseTerminalConfig setPcMaxDecodeSpecification(final String pcMaxDecodeSpecification) {
        this.pcMaxDecodeSpecification = pcMaxDecodeSpecification;
        return this;
    }

    public String getMobileMaxEncodeSpecification() {
        return this.mobileMaxEncodeSpecification;
    }
        
    public EnterpriseTerminalConfig setMobileMaxEncodeSpecification(final String mobileMaxEncodeSpecification) {
        this.mobileMaxEncodeSpecification = mobileMaxEncodeSpecification;
        return this;
    }

    public String getMobileMaxDecodeSpecification() {
        return this.mobileMaxDecodeSpecification;
    }
        
    public EnterpriseTerminalConfig setMobileMaxDecodeSpecification(final String mobileMaxDecodeSpecification) {
        this.mobileMaxDecodeSpecification = mobileMaxDecodeSpecification;
        return this;
    }

    public String getSvcMaxDecodeSpecification() {
        return this.svcMaxDecodeSpecification;
    }
        
    public EnterpriseTerminalConfig setSvcMaxDecodeSpecification(final String svcMaxDecodeSpecification) {
        this.svcMaxDecodeSpecification = svcMaxDecodeSpecification;
        return this;
    }
    private String pcMaxEncodeSpecification;
    private String pcMaxDecodeSpecification;
    private String mobileMaxEncodeSpecification;
    private String mobileMaxDecodeSpecification;
    private String svcMaxDecodeSpecification;
}
