/*
 * Holds the parts that address a conference as a mutable value object: number, password, display
 * name, domain and proxy. Each setter stores its string and returns this for chaining, and
 * toString prints all five fields.
 */
package com.lanvilio.aqua.sip_account;

public  final class ApolloConferenceUri {

    private  String mNumber ;

    private  String mPassword ;

    private  String mDisplayName ;

    private  String mDomain ;

    private  String mProxy ;

    /**
     * Every field starts as an empty string, so getters on a new instance return "" rather than
     * null.
     */
    public ApolloConferenceUri() {
        mNumber = "";
        mPassword = "";
        mDisplayName = "";
        mDomain = "";
        mProxy = "";
    }

    /**
     * The five String parameters are positional, so an argument in the wrong slot, such as domain
     * and proxy swapped, compiles and is stored as given.
     */
    public ApolloConferenceUri(String number,String password,String displayName,String domain,String proxy) {
        mNumber = number;
        mPassword = password;
        mDisplayName = displayName;
        mDomain = domain;
        mProxy = proxy;
    }

    /**
     * Produces ApolloConferenceUri{number=...,password=...,displayName=...,domain=...,proxy=...,}.
     */
    public String toString(){
        StringBuilder builder =new StringBuilder();
        builder.append("ApolloConferenceUri{");
        builder.append("number=" + mNumber + ",");
        builder.append("password=" + mPassword + ",");
        builder.append("displayName=" + mDisplayName + ",");
        builder.append("domain=" + mDomain + ",");
        builder.append("proxy=" + mProxy + ",");
        builder.append("}");
        return builder.toString();

    }


    public String getNumber() {
        return mNumber;
    }

    public ApolloConferenceUri setNumber(String number) {
        mNumber = number;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    public ApolloConferenceUri setPassword(String password) {
        mPassword = password;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public ApolloConferenceUri setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public String getDomain() {
        return mDomain;
    }

    public ApolloConferenceUri setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public String getProxy() {
        return mProxy;
    }

    public ApolloConferenceUri setProxy(String proxy) {
        mProxy = proxy;
        return this;
    }

}
