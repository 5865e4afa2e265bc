package com.lanvilio.aqua.schedule;

/**
 * Mutable holder of peer-to-peer up and down video settings. Setters return this for chaining, and
 * no field is validated.
 */
public final class AvcVisualConfig {

    /**
     * Bandwidths are kept as strings, unlike the int fields. This class does no parsing or range
     * checks on them.
     */
    private String mP2pUpMaxBandwidth;

    /**
     * Stored as a raw int. No unit or range is enforced here.
     */
    private int mP2pUpSecondaryFlowBandwidthRate;

    /**
     * Holds an AllocationMode value as a plain int. Nothing here rejects values outside that set.
     */
    private int mP2pUpBandwidthAllocationMode;

    /**
     * Resolutions are raw ints with no constant set shown. Zero is the constructor default.
     */
    private int mP2pUpPortraitResolution;

    private int mP2pUpShareResolution;

    private String mP2pDownMaxBandwidth;

    private int mP2pDownPortraitResolution;

    private int mP2pDownShareResolution;

    /**
     * Default state has empty bandwidth strings and zero for every int. So the allocation mode
     * starts as AllocationMode.Invalid.
     */
    public AvcVisualConfig() {
        this.mP2pUpMaxBandwidth = "";
        this.mP2pUpSecondaryFlowBandwidthRate = 0;
        this.mP2pUpBandwidthAllocationMode = 0;
        this.mP2pUpPortraitResolution = 0;
        this.mP2pUpShareResolution = 0;
        this.mP2pDownMaxBandwidth = "";
        this.mP2pDownPortraitResolution = 0;
        this.mP2pDownShareResolution = 0;
    }

    /**
     * Argument order matches field order: up settings first, then down. The down side has no
     * secondary flow rate or allocation mode.
     */
    public AvcVisualConfig(String p2pUpMaxBandwidth, int p2pUpSecondaryFlowBandwidthRate, int p2pUpBandwidthAllocationMode, int p2pUpPortraitResolution, int p2pUpShareResolution, String p2pDownMaxBandwidth, int p2pDownPortraitResolution, int p2pDownShareResolution) {
        this.mP2pUpMaxBandwidth = p2pUpMaxBandwidth;
        this.mP2pUpSecondaryFlowBandwidthRate = p2pUpSecondaryFlowBandwidthRate;
        this.mP2pUpBandwidthAllocationMode = p2pUpBandwidthAllocationMode;
        this.mP2pUpPortraitResolution = p2pUpPortraitResolution;
        this.mP2pUpShareResolution = p2pUpShareResolution;
        this.mP2pDownMaxBandwidth = p2pDownMaxBandwidth;
        this.mP2pDownPortraitResolution = p2pDownPortraitResolution;
        this.mP2pDownShareResolution = p2pDownShareResolution;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with a trailing comma before the closing brace.
        // A null bandwidth string prints as "null".
        return "AvcVisualConfig{p2pUpMaxBandwidth="+mP2pUpMaxBandwidth+",p2pUpSecondaryFlowBandwidthRate="+mP2pUpSecondaryFlowBandwidthRate+",p2pUpBandwidthAllocationMode="+mP2pUpBandwidthAllocationMode+",p2pUpPortraitResolution="+mP2pUpPortraitResolution+",p2pUpShareResolution="+mP2pUpShareResolution+",p2pDownMaxBandwidth="+mP2pDownMaxBandwidth+",p2pDownPortraitResolution="+mP2pDownPortraitResolution+",p2pDownShareResolution="+mP2pDownShareResolution+",}";
    }

    /**
     * get field p2pUpMaxBandwidth
     * field p2pUpMaxBandwidth PtoP up max bandwidth
     * @return Field p2p up max bandwidth
     */
    public String getP2pUpMaxBandwidth() {
        return mP2pUpMaxBandwidth;
    }

    /**
     * set field p2pUpMaxBandwidth
     * field p2pUpMaxBandwidth PtoP up max bandwidth
     * @param p2pUpMaxBandwidth Field p2p up max bandwidth
     * @return this object
     */
    public AvcVisualConfig setP2pUpMaxBandwidth(String p2pUpMaxBandwidth) {
        // Stores the reference as given. Null is accepted here and only shows up later, for
        // example in toString.
        this.mP2pUpMaxBandwidth = p2pUpMaxBandwidth;
        return this;
    }

    /**
     * get field p2pUpSecondaryFlowBandwidthRate
     * field p2pUpSecondaryFlowBandwidthRate PtoP up secondary flow bandwidth rate
     * @return Field p2p up secondary flow bandwidth rate
     */
    public int getP2pUpSecondaryFlowBandwidthRate() {
        return mP2pUpSecondaryFlowBandwidthRate;
    }

    /**
     * set field p2pUpSecondaryFlowBandwidthRate
     * field p2pUpSecondaryFlowBandwidthRate PtoP up secondary flow bandwidth rate
     * @param p2pUpSecondaryFlowBandwidthRate Field p2p up secondary flow bandwidth rate
     * @return this object
     */
    public AvcVisualConfig setP2pUpSecondaryFlowBandwidthRate(int p2pUpSecondaryFlowBandwidthRate) {
        this.mP2pUpSecondaryFlowBandwidthRate = p2pUpSecondaryFlowBandwidthRate;
        return this;
    }

    /**
     * get field p2pUpBandwidthAllocationMode
     * field p2pUpBandwidthAllocationMode PtoP up bandwidth allocation mode is type of {@link AllocationMode}
     * @return {@link AvcVisualConfig#mP2pUpBandwidthAllocationMode}
     */
    public int getP2pUpBandwidthAllocationMode() {
        return mP2pUpBandwidthAllocationMode;
    }

    /**
     * set field p2pUpBandwidthAllocationMode
     * field p2pUpBandwidthAllocationMode PtoP up bandwidth allocation mode is type of {@link AllocationMode}
     * @param p2pUpBandwidthAllocationMode Field {@link AvcVisualConfig#mP2pUpBandwidthAllocationMode}
     * @return this object
     */
    public AvcVisualConfig setP2pUpBandwidthAllocationMode(int p2pUpBandwidthAllocationMode) {
        // Any int is stored, not only AllocationMode constants.
        this.mP2pUpBandwidthAllocationMode = p2pUpBandwidthAllocationMode;
        return this;
    }

    /**
     * get field p2pUpPortraitResolution
     * field p2pUpPortraitResolution PtoP up portrait resolution
     * @return {@link AvcVisualConfig#mP2pUpPortraitResolution}
     */
    public int getP2pUpPortraitResolution() {
        return mP2pUpPortraitResolution;
    }

    /**
     * set field p2pUpPortraitResolution
     * field p2pUpPortraitResolution PtoP up portrait resolution
     * @param p2pUpPortraitResolution Field {@link AvcVisualConfig#mP2pUpPortraitResolution}
     * @return this object
     */
    public AvcVisualConfig setP2pUpPortraitResolution(int p2pUpPortraitResolution) {
        this.mP2pUpPortraitResolution = p2pUpPortraitResolution;
        return this;
    }

    /**
     * get field p2pUpShareResolution
     * field p2pUpShareResolution PtoP up share resolution
     * @return {@link AvcVisualConfig#mP2pUpShareResolution}
     */
    public int getP2pUpShareResolution() {
        return mP2pUpShareResolution;
    }

    /**
     * set field p2pUpShareResolution
     * field p2pUpShareResolution PtoP up share resolution
     * @param p2pUpShareResolution Field {@link AvcVisualConfig#mP2pUpShareResolution}
     * @return this object
     */
    public AvcVisualConfig setP2pUpShareResolution(int p2pUpShareResolution) {
        this.mP2pUpShareResolution = p2pUpShareResolution;
        return this;
    }

    /**
     * get field p2pDownMaxBandwidth
     * field p2pDownMaxBandwidth PtoP down max bandwidth
     * @return Field p2p down max bandwidth
     */
    public String getP2pDownMaxBandwidth() {
        return mP2pDownMaxBandwidth;
    }

    /**
     * set field p2pDownMaxBandwidth
     * field p2pDownMaxBandwidth PtoP down max bandwidth
     * @param p2pDownMaxBandwidth Field p2p down max bandwidth
     * @return this object
     */
    public AvcVisualConfig setP2pDownMaxBandwidth(String p2pDownMaxBandwidth) {
        this.mP2pDownMaxBandwidth = p2pDownMaxBandwidth;
        return this;
    }

    /**
     * get field p2pDownPortraitResolution
     * field p2pDownPortraitResolution PtoP down portrait resolution
     * @return {@link AvcVisualConfig#mP2pDownPortraitResolution}
     */
    public int getP2pDownPortraitResolution() {
        return mP2pDownPortraitResolution;
    }

    /**
     * set field p2pDownPortraitResolution
     * field p2pDownPortraitResolution PtoP down portrait resolution
     * @param p2pDownPortraitResolution Field {@link AvcVisualConfig#mP2pDownPortraitResolution}
     * @return this object
     */
    public AvcVisualConfig setP2pDownPortraitResolution(int p2pDownPortraitResolution) {
        this.mP2pDownPortraitResolution = p2pDownPortraitResolution;
        return this;
    }

    /**
     * get field p2pDownShareResolution
     * field p2pDownShareResolution PtoP down share resolution
     * @return {@link AvcVisualConfig#mP2pDownShareResolution}
     */
    public int getP2pDownShareResolution() {
        return mP2pDownShareResolution;
    }

    /**
     * set field p2pDownShareResolution
     * field p2pDownShareResolution PtoP down share resolution
     * @param p2pDownShareResolution Field {@link AvcVisualConfig#mP2pDownShareResolution}
     * @return this object
     */
    public AvcVisualConfig setP2pDownShareResolution(int p2pDownShareResolution) {
        this.mP2pDownShareResolution = p2pDownShareResolution;
        return this;
    }
}
