/*
 * Mutable pair of a type string and an info string attached to a local contact; each setter
 * returns this so calls can be chained.
 */
package com.lanvilio.aqua.local_contact;

public final class LocalContactExternInfo {

    private String mType;
    private String mInfo;

    /**
     * Starts from empty strings rather than null, so the getters and toString give non-null text
     * until a setter stores null.
     */
    public LocalContactExternInfo() {
        mType = "";
        mInfo = "";
    }

    public LocalContactExternInfo(String type, String info) {
        mType = type;
        mInfo = info;
    }

    @Override
    public String toString() {
        return "LocalContactExternInfo{"+
                "type="+
                mType+","+
                "info="+
                mInfo+","+
                "}";
    }

    public String getType() {
        return mType;
    }

    public LocalContactExternInfo setType(String type) {
        mType = type;
        return this;
    }

    public String getInfo() {
        return mInfo;
    }

    public LocalContactExternInfo setInfo(String info) {
        mInfo = info;
        return this;
    }
}
