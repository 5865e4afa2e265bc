/*
 * A plain holder for a name, user, host and NumberType. All four are null until set, and nothing
 * is validated or derived.
 */
package com.lanvilio.service.phone.model;

public class TransferUserInfo {
    private String mName;
    private String mUser;
    private String mHost;
    private NumberType mNumberType;
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String user) {
        this.mUser = user;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        this.mHost = host;
    }
    public NumberType getNumberType() {
        return mNumberType;
    }

    public void setNumberType(NumberType numberType) {
        this.mNumberType = numberType;
    }

    /**
     * Wraps the three string fields in single quotes, so an unset name prints as 'null'.
     */
    @Override
    public String toString() {
        return "TransferUserInfo{" +
                "mName='" + mName + '\'' +
                ", mUser='" + mUser + '\'' +
                ", mHost='" + mHost + '\'' +
                ", mNumberType=" + mNumberType +
                '}';
    }
}
