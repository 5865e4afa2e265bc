/*
 * Pairs a party description with gateway details (an auth URL, a simple URL and an SSO type) for a
 * third-party account. Both parts are created eagerly, so their getters return objects unless a
 * setter stored null. GatewayInfo's fields start null and its getters return them unchanged.
 * toString nests each part's own output.
 */
package com.lanvilio.ylservice.account.bean;

import androidx.annotation.Keep;

@Keep
public class ThirdPartyInfoModel {

    private PartyInfoModel partyInfo = new PartyInfoModel();
    private GatewayInfo gatewayInfo = new GatewayInfo();

    public PartyInfoModel getPartyInfo() {
        return partyInfo;
    }

    public void setPartyInfo(PartyInfoModel partyInfo) {
        this.partyInfo = partyInfo;
    }

    public GatewayInfo getGatewayInfo() {
        return gatewayInfo;
    }

    public void setGatewayInfo(GatewayInfo gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }



    @Override
    public String toString() {
        return "ThirdPartyInfoModel{" +
                "partyInfo=" + partyInfo +
                ", gatewayInfo=" + gatewayInfo +
                '}';
    }

    /**
     * Static, so it can be built without an outer instance, for example new
     * ThirdPartyInfoModel.GatewayInfo().
     */
    public static class GatewayInfo {
        private String authUrl;
        private String simpleUrl;
        private SsoTypeEntity mSsoType;

        public SsoTypeEntity getSsoType() {
            return mSsoType;
        }

        public void setSsoType(SsoTypeEntity ssoType) {
            mSsoType = ssoType;
        }

        /**
         * Returns null when unset, unlike the empty-string getters of SubjectInfoModel, so callers
         * must null-check before using the URL.
         */
        public String getAuthUrl() {
            return authUrl;
        }

        public void setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
        }

        public String getSimpleUrl() {
            return simpleUrl;
        }

        public void setSimpleUrl(String simpleUrl) {
            this.simpleUrl = simpleUrl;
        }

        @Override
        public String toString() {
            return "GatewayInfo{" +
                    "authUrl='" + authUrl + '\'' +
                    ", simpleUrl='" + simpleUrl + '\'' +
                    ", mSsoType=" + mSsoType +
                    '}';
        }
    }


}
