/*
 * Mutable holder for one account's identity values and password flags, filled through setters and
 * read back through getters. Every String getter turns a null field into "", so readers need no
 * null check, while setters store whatever they are given, null included. The two boolean fields
 * start false until set.
 */
package com.lanvilio.ylservice.account.bean;

public class AccountInfoModel {

    private boolean hasPassword;
    //分机号
    private String extensionNumber;
    private String uid;
    private String principle;
    private String encryptedCredential;
    private boolean passwordExpiredRemind;

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    @Deprecated
    public String getExtensionNumber() {
        return extensionNumber == null ? "" : extensionNumber;
    }

    public void setExtensionNumber(String extensionNumber) {
        this.extensionNumber = extensionNumber;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPrinciple() {
        return principle == null ? "" : principle;
    }

    public void setPrinciple(String principle) {
        this.principle = principle;
    }

    @Deprecated
    public String getEncryptedCredential() {
        return encryptedCredential == null ? "" : encryptedCredential;
    }

    public void setEncryptedCredential(String encryptedCredential) {
        this.encryptedCredential = encryptedCredential;
    }

    /**
     * Returns the plain field, which stays false until setPasswordExpiredRemind(true) is called.
     */
    public boolean getPasswordExpiredRemind() {
        return passwordExpiredRemind;
    }

    public void setPasswordExpiredRemind(boolean passwordExpiredRemind) {
        this.passwordExpiredRemind = passwordExpiredRemind;
    }

    /**
     * Prints uid, encryptedCredential and the two boolean flags only; extensionNumber and
     * principle are not included.
     */
    @Override
    public String toString() {
        return "AccountInfoModel{" +
                ", uid='" + uid + '\'' +
                ", encryptedCredential='" + encryptedCredential + '\'' +
                ", passwordExpiredRemind=" + passwordExpiredRemind +
                ", hasPassword=" + hasPassword +
                '}';
    }
}
