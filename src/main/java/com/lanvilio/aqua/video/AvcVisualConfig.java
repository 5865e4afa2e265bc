/*
 * Groups peer-to-peer bandwidth settings: upstream and downstream maximum bandwidth, a float rate
 * for a secondary upstream flow, and an upstream allocation mode. Every field defaults to zero,
 * and the chained setters let a caller build one in a single expression. Instances compare by
 * identity, as equals and hashCode come from Object.
 */
package com.lanvilio.aqua.video;

public final class AvcVisualConfig {
    private int mP2pUpMaxBandwidth = 0;//[Initial value is 0]

    /**
     * Printed by toString as a float, so the default shows as 0.0.
     */
    private float mP2pUpSecondaryFlowBandwidthRate = 0;//[Initial value is 0.0]

    /**
     * Holds one of the AllocationMode ints; the setter and constructor take any int, so values
     * outside that set are stored as given.
     */
    private int mP2pUpBandwidthAllocationMode = com.lanvilio.aqua.video.AllocationMode.Invalid;//[Initial value is AllocationMode::Invalid]

    private int mP2pDownMaxBandwidth = 0;//[Initial value is 0]



    public AvcVisualConfig() {
    }

    /**
     * Takes arguments in field order with the allocation mode third; swapping it with either
     * bandwidth int still compiles but stores the values in the wrong fields.
     */
    public AvcVisualConfig(
            int p2p_up_max_bandwidth,
            float p2p_up_secondary_flow_bandwidth_rate,
            int p2p_up_bandwidth_allocation_mode,
            int p2p_down_max_bandwidth
    ) {
        this.mP2pUpMaxBandwidth = p2p_up_max_bandwidth;
        this.mP2pUpSecondaryFlowBandwidthRate = p2p_up_secondary_flow_bandwidth_rate;
        this.mP2pUpBandwidthAllocationMode = p2p_up_bandwidth_allocation_mode;
        this.mP2pDownMaxBandwidth = p2p_down_max_bandwidth;
    }

    @Override
    public String toString() {
        // A default instance prints
        // AvcVisualConfig{p2pUpMaxBandwidth=0,p2pUpSecondaryFlowBandwidthRate=0.0,p2pUpBandwidthAllocationMode=0,p2pDownMaxBandwidth=0,},
        // with a comma before the brace.
        StringBuilder s = new StringBuilder();
        s.append("AvcVisualConfig{");
        s.append("p2pUpMaxBandwidth=").append(mP2pUpMaxBandwidth).append(",");
        s.append("p2pUpSecondaryFlowBandwidthRate=").append(mP2pUpSecondaryFlowBandwidthRate).append(",");
        s.append("p2pUpBandwidthAllocationMode=").append(mP2pUpBandwidthAllocationMode).append(",");
        s.append("p2pDownMaxBandwidth=").append(mP2pDownMaxBandwidth).append(",");
        s.append("}");
        return s.toString();
    }

    public int getP2pUpMaxBandwidth() {
        return this.mP2pUpMaxBandwidth;
    }

    public AvcVisualConfig setP2pUpMaxBandwidth(int p2p_up_max_bandwidth) {
        this.mP2pUpMaxBandwidth = p2p_up_max_bandwidth;
        return this;
    }

    public float getP2pUpSecondaryFlowBandwidthRate() {
        return this.mP2pUpSecondaryFlowBandwidthRate;
    }

    public AvcVisualConfig setP2pUpSecondaryFlowBandwidthRate(float p2p_up_secondary_flow_bandwidth_rate) {
        this.mP2pUpSecondaryFlowBandwidthRate = p2p_up_secondary_flow_bandwidth_rate;
        return this;
    }

    public int getP2pUpBandwidthAllocationMode() {
        return this.mP2pUpBandwidthAllocationMode;
    }

    public AvcVisualConfig setP2pUpBandwidthAllocationMode(int p2p_up_bandwidth_allocation_mode) {
        this.mP2pUpBandwidthAllocationMode = p2p_up_bandwidth_allocation_mode;
        return this;
    }

    public int getP2pDownMaxBandwidth() {
        return this.mP2pDownMaxBandwidth;
    }

    public AvcVisualConfig setP2pDownMaxBandwidth(int p2p_down_max_bandwidth) {
        this.mP2pDownMaxBandwidth = p2p_down_max_bandwidth;
        return this;
    }
}
