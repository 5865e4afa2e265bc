/*
 * Mutable holder for an enterprise's domain, id and name. The no-argument constructor sets them to
 * "", setters return this for chaining, and toString prints
 * EnterpriseInfo{domain=...,id=...,name=...,}.
 */
package com.lanvilio.aqua.ytms;

public final class EnterpriseInfo {

    private String mDomain;
    private String mId;
    private String mName;

    public EnterpriseInfo() {
        mDomain = "";
        mId = "";
        mName = "";
    }

    /**
     * All three parameters are Strings bound by position, so passing them in the wrong order still
     * compiles.
     */
    public EnterpriseInfo(String domain, String id, String name) {
        mDomain = domain;
        mId = id;
        mName = name;
    }

    @Override
    public String toString() {
        return "EnterpriseInfo{" + "domain=" + mDomain + ",id=" + mId + ",name=" + mName + ",}";
    }

    public String getDomain() {
        return mDomain;
    }

    public EnterpriseInfo setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public String getId() {
        return mId;
    }

    public EnterpriseInfo setId(String id) {
        mId = id;
        return this;
    }

    public String getName() {
        return mName;
    }

    public EnterpriseInfo setName(String name) {
        mName = name;
        return this;
    }
}
