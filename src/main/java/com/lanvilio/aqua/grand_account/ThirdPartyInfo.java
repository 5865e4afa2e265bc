/*
 * Pairs a PartyInfo with a GatewayInfo. Setters return this for chaining, and toString nests the
 * toString output of both parts.
 */
package com.lanvilio.aqua.grand_account;

public final class ThirdPartyInfo {

    private PartyInfo mPartyInfo;

    private GatewayInfo mGatewayInfo;

    public ThirdPartyInfo() {
        // Creates fresh nested objects so that the NonNull getters have values on a default-built
        // instance.
        mPartyInfo = new PartyInfo();
        mGatewayInfo = new GatewayInfo();
    }

    public ThirdPartyInfo(PartyInfo partyInfo, GatewayInfo gatewayInfo) {
        // Both references are stored as given, without null checks or copies.
        mPartyInfo = partyInfo;
        mGatewayInfo = gatewayInfo;
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Any masking of secrets inside the parts depends on their own toString, because this
        // method adds none.
        return "ThirdPartyInfo{" + "partyInfo=" + mPartyInfo + "," + "gatewayInfo=" + mGatewayInfo + "," + "}";
    }

    /**
     * @brief 第三方服务器信息
     */
    @androidx.annotation.NonNull
    public PartyInfo getPartyInfo() {
        return mPartyInfo;
    }

    /**
     * @brief 第三方服务器信息
     */
    public ThirdPartyInfo setPartyInfo(PartyInfo partyInfo) {
        mPartyInfo = partyInfo;
        return this;
    }

    /**
     * @brief 网关信息
     */
    @androidx.annotation.NonNull
    public GatewayInfo getGatewayInfo() {
        return mGatewayInfo;
    }

    /**
     * @brief 网关信息
     */
    public ThirdPartyInfo setGatewayInfo(GatewayInfo gatewayInfo) {
        mGatewayInfo = gatewayInfo;
        return this;
    }
}
