package com.lanvilio.sdk.base;

/**
 * What the host app passes to {@link com.lanvilio.sdk.api.LanvilioSdk#initSdk}: the client id and
 * secret that sdkAuth checks, and the two dispatcher servers.
 */
public class AuthParam {
    private String clientId;
    private String clientSecret;
    private String server;
    private String secondServer;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getSecondServer() {
        return secondServer;
    }

    public void setSecondServer(String secondServer) {
        this.secondServer = secondServer;
    }
}
