package com.lanvilio.aqua.cti_server;

import androidx.annotation.NonNull;

/**
 * Unlike InviteUserMessage, these fields carry no non-null annotation. The no-argument constructor
 * starts both at "", but the other constructor and the setters store whatever is passed, null
 * included.
 */
public final class EndpointInfo {
    /**
     * the name
     */
    private String mName;
    
    /**
     * the account
     */
    private String mAccount;
    public EndpointInfo() {
        mName = "";
        mAccount = "";
    }
    
    public EndpointInfo(String name, String account) {
        mName = name;
        mAccount = account;
    }
    
    @Override
    public @NonNull String toString() {
        // A null field prints as "null": name "A" with account null gives
        // EndpointInfo{name=A,account=null,}.
        return "EndpointInfo" + "{" + "name=" + mName + "," + "account=" + mAccount + "," + "}";
    }
    
    /**
     * Get the name.
     *
     * @return the name.
     */
    public String getName() {
        return mName;
    }
    
    /**
     * Set the name.
     *
     * @param name the new name.
     */
    public EndpointInfo setName(String name) {
        mName = name;
        return this;
    }
    
    /**
     * Get the account.
     *
     * @return the account.
     */
    public String getAccount() {
        return mAccount;
    }
    
    /**
     * Set the account.
     *
     * @param account the new account.
     */
    public EndpointInfo setAccount(String account) {
        mAccount = account;
        return this;
    }
}
