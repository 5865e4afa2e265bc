/*
 * Mutable proxy settings, with mode and type as int codes, plus host, port, username and password,
 * all set through chained setters; NetworkUtility reads and writes it, and toString hides the
 * password.
 */
package com.lanvilio.aqua.network_utility;

public final class ProxyConfig {
    private int mMode;
    private int mType;
    private String mHost;
    private int mPort;
    private String mUsername;
    private String mPassword;

    /**
     * Zero mode and type equal the Invalid constants of ProxyMode and ProxyType; the strings start
     * empty, not null.
     */
    public ProxyConfig() {
        this.mMode = 0;
        this.mType = 0;
        this.mHost = "";
        this.mPort = 0;
        this.mUsername = "";
        this.mPassword = "";
    }

    /**
     * Stores each argument as given, so a null host or username stays null and prints as null.
     */
    public ProxyConfig(int mode, int type, String host, int port, String username, String password) {
        this.mMode = mode;
        this.mType = type;
        this.mHost = host;
        this.mPort = port;
        this.mUsername = username;
        this.mPassword = password;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("ProxyConfig{");
        ret.append("mode=").append(mMode).append(",");
        ret.append("type=").append(mType).append(",");
        ret.append("host=").append(mHost).append(",");
        ret.append("port=").append(mPort).append(",");
        ret.append("username=").append(mUsername).append(",");
        // Masks the password: null or empty prints as nothing, any other value as ****, e.g.
        // password "abc" gives password=****, so toString output never carries the real text.
        ret.append("password=").append(mPassword == null || mPassword.isEmpty() ? "" : "****").append(",");
        ret.append("}");
        return ret.toString();
    }

    public int getMode() {
        return mMode;
    }

    public ProxyConfig setMode(int mode) {
        this.mMode = mode;
        return this;
    }

    public int getType() {
        return mType;
    }

    public ProxyConfig setType(int type) {
        this.mType = type;
        return this;
    }

    public String getHost() {
        return mHost;
    }

    public ProxyConfig setHost(String host) {
        this.mHost = host;
        return this;
    }

    public int getPort() {
        return mPort;
    }

    public ProxyConfig setPort(int port) {
        this.mPort = port;
        return this;
    }

    public String getUsername() {
        return mUsername;
    }

    public ProxyConfig setUsername(String username) {
        this.mUsername = username;
        return this;
    }

    /**
     * Returns the real password; only toString masks it.
     */
    public String getPassword() {
        return mPassword;
    }

    public ProxyConfig setPassword(String password) {
        this.mPassword = password;
        return this;
    }
}
