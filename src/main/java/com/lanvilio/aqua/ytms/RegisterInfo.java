/*
 * Mutable holder for one registration record of sixteen String fields, filled either empty and
 * then through chained setters that each return this, or in one call through the sixteen-argument
 * constructor. All values are plain Strings: labels and meta carry no structure here, and the MAC
 * and serial fields are not parsed or checked for format. toString prints every field for logging,
 * and no method is synchronized.
 */
package com.lanvilio.aqua.ytms;

public final class RegisterInfo {

    private String mClientName;
    private String mClientType;
    private String mClientCategory;
    private String mClientModel;
    private String mClientModelAlias;
    private String mClientPlatform;
    private String mClientVersion;
    /**
     * Stored exactly as passed; no normalization of case or separators happens here.
     */
    private String mClientMAC;
    private String mClientSN;
    private String mCustomId;
    private String mUpdateChannel;
    /**
     * Labels and meta are each kept as one String; any list or key-value layout inside them is up
     * to the code that fills and reads them.
     */
    private String mLabels;
    private String mMeta;
    /**
     * ClientArch and clientOs sit after meta in the constructor's argument list, not beside
     * clientPlatform, which is easy to miss when calling it positionally.
     */
    private String mClientArch;
    private String mClientOs;
    private String mAppId;

    /**
     * Every field starts as the empty string, so getters return non-null until null is stored
     * through a setter or the full constructor.
     */
    public RegisterInfo() {
        super();
        mClientName = "";
        mClientType = "";
        mClientCategory = "";
        mClientModel = "";
        mClientModelAlias = "";
        mClientPlatform = "";
        mClientVersion = "";
        mClientMAC = "";
        mClientSN = "";
        mCustomId = "";
        mUpdateChannel = "";
        mLabels = "";
        mMeta = "";
        mClientArch = "";
        mClientOs = "";
        mAppId = "";
    }

    /**
     * Arguments are stored in declaration order with no checks; all sixteen are Strings, so
     * passing two in the wrong order compiles and only shows up as swapped values at runtime, e.g.
     * clientModel and clientModelAlias side by side.
     */
    public RegisterInfo(String clientName, String clientType, String clientCategory, String clientModel, String clientModelAlias, String clientPlatform, String clientVersion, String clientMAC, String clientSN, String customId, String updateChannel, String labels, String meta, String clientArch, String clientOs, String appId) {
        super();
        this.mClientName = clientName;
        this.mClientType = clientType;
        this.mClientCategory = clientCategory;
        this.mClientModel = clientModel;
        this.mClientModelAlias = clientModelAlias;
        this.mClientPlatform = clientPlatform;
        this.mClientVersion = clientVersion;
        this.mClientMAC = clientMAC;
        this.mClientSN = clientSN;
        this.mCustomId = customId;
        this.mUpdateChannel = updateChannel;
        this.mLabels = labels;
        this.mMeta = meta;
        this.mClientArch = clientArch;
        this.mClientOs = clientOs;
        this.mAppId = appId;
    }

    /**
     * Fields print in declaration order as name=value, each followed by a comma, ending like
     * appId=x,}; the MAC and serial values appear in full.
     */
    @Override
    public String toString() {
        return "RegisterInfo{" +
        "clientName=" + mClientName + "," +
        "clientType=" + mClientType + "," +
        "clientCategory=" + mClientCategory + "," +
        "clientModel=" + mClientModel + "," +
        "clientModelAlias=" + mClientModelAlias + "," +
        "clientPlatform=" + mClientPlatform + "," +
        "clientVersion=" + mClientVersion + "," +
        "clientMAC=" + mClientMAC + "," +
        "clientSN=" + mClientSN + "," +
        "customId=" + mCustomId + "," +
        "updateChannel=" + mUpdateChannel + "," +
        "labels=" + mLabels + "," +
        "meta=" + mMeta + "," +
        "clientArch=" + mClientArch + "," +
        "clientOs=" + mClientOs + "," +
        "appId=" + mAppId + "," +
        "}";
    }

    /**
     * Getters return the stored String as is, including null if one was set.
     */
    public String getClientName() {
        return mClientName;
    }
    /**
     * Setters assign and return this, e.g. new RegisterInfo().setClientName("n").setAppId("a").
     */
    public RegisterInfo setClientName(String clientName) {
        this.mClientName = clientName;
        return this;
    }

    public String getClientType() {
        return mClientType;
    }
    public RegisterInfo setClientType(String clientType) {
        this.mClientType = clientType;
        return this;
    }

    public String getClientCategory() {
        return mClientCategory;
    }
    public RegisterInfo setClientCategory(String clientCategory) {
        this.mClientCategory = clientCategory;
        return this;
    }

    public String getClientModel() {
        return mClientModel;
    }
    public RegisterInfo setClientModel(String clientModel) {
        this.mClientModel = clientModel;
        return this;
    }

    public String getClientModelAlias() {
        return mClientModelAlias;
    }
    /**
     * The alias is a field of its own; nothing derives it from or ties it to clientModel.
     */
    public RegisterInfo setClientModelAlias(String clientModelAlias) {
        this.mClientModelAlias = clientModelAlias;
        return this;
    }

    public String getClientPlatform() {
        return mClientPlatform;
    }
    public RegisterInfo setClientPlatform(String clientPlatform) {
        this.mClientPlatform = clientPlatform;
        return this;
    }

    public String getClientVersion() {
        return mClientVersion;
    }
    public RegisterInfo setClientVersion(String clientVersion) {
        this.mClientVersion = clientVersion;
        return this;
    }

    public String getClientMAC() {
        return mClientMAC;
    }
    public RegisterInfo setClientMAC(String clientMAC) {
        this.mClientMAC = clientMAC;
        return this;
    }

    public String getClientSN() {
        return mClientSN;
    }
    public RegisterInfo setClientSN(String clientSN) {
        this.mClientSN = clientSN;
        return this;
    }

    public String getCustomId() {
        return mCustomId;
    }
    public RegisterInfo setCustomId(String customId) {
        this.mCustomId = customId;
        return this;
    }

    public String getUpdateChannel() {
        return mUpdateChannel;
    }
    public RegisterInfo setUpdateChannel(String updateChannel) {
        this.mUpdateChannel = updateChannel;
        return this;
    }

    public String getLabels() {
        return mLabels;
    }
    public RegisterInfo setLabels(String labels) {
        this.mLabels = labels;
        return this;
    }

    public String getMeta() {
        return mMeta;
    }
    public RegisterInfo setMeta(String meta) {
        this.mMeta = meta;
        return this;
    }

    public String getClientArch() {
        return mClientArch;
    }
    public RegisterInfo setClientArch(String clientArch) {
        this.mClientArch = clientArch;
        return this;
    }

    public String getClientOs() {
        return mClientOs;
    }
    public RegisterInfo setClientOs(String clientOs) {
        this.mClientOs = clientOs;
        return this;
    }

    public String getAppId() {
        return mAppId;
    }
    /**
     * Last setter in declaration order; that order of fields is what the constructor and toString
     * follow.
     */
    public RegisterInfo setAppId(String appId) {
        this.mAppId = appId;
        return this;
    }
}
