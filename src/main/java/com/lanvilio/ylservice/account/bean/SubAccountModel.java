/*
 * Groups one sub-account's data: account, subject, party and permission objects, a turn server, a
 * token and two login flags. The four nested models are created eagerly, so their getters return
 * an object unless a setter stored null. The two String getters turn null into "", so callers
 * always get a string. Unlike the schedule and feature beans, this class is not Serializable.
 */
package com.lanvilio.ylservice.account.bean;

import androidx.annotation.Keep;

@Keep
public class SubAccountModel {

    /**
     * With eager creation, code such as getSubject().getUid() works on a new instance. Each setter
     * stores the caller's reference, so later changes made through either reference are visible to
     * both.
     */
    private AccountInfoModel account = new AccountInfoModel();
    private SubjectInfoModel subject = new SubjectInfoModel();
    private PartyInfoModel party = new PartyInfoModel();
    private PermissionInfoModel permission = new PermissionInfoModel();
    private String turnServer;
    private String token;
    private boolean isFirstLogin;
    private boolean isLastLogin;



    public AccountInfoModel getAccount() {
        return account;
    }

    public void setAccount(AccountInfoModel account) {
        this.account = account;
    }

    public SubjectInfoModel getSubject() {
        return subject;
    }

    public void setSubject(SubjectInfoModel subject) {
        this.subject = subject;
    }

    public PartyInfoModel getParty() {
        return party;
    }

    public void setParty(PartyInfoModel party) {
        this.party = party;
    }

    public PermissionInfoModel getPermission() {
        return permission;
    }

    public void setPermission(PermissionInfoModel permission) {
        this.permission = permission;
    }

    /**
     * Returns "" for a null field. toString below reads the field directly, so an unset value
     * appears there as turnServer='null'.
     */
    public String getTurnServer() {
        return turnServer == null ? "" : turnServer;
    }

    public void setTurnServer(String turnServer) {
        this.turnServer = turnServer;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public boolean isLastLogin() {
        return isLastLogin;
    }

    public void setLastLogin(boolean lastLogin) {
        isLastLogin = lastLogin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints the raw fields, so unset strings show as 'null' and the booleans appear quoted, for
     * example isFirstLogin='false'.
     */
    @Override
    public String toString() {
        return "SubAccountModel{" +
                ", subject=" + subject +
                ", party=" + party +
                ", permission=" + permission +
                ", turnServer='" + turnServer + '\'' +
                ", token='" + token + '\'' +
                ", isFirstLogin='" + isFirstLogin + '\'' +
                ", isLastLogin='" + isLastLogin + '\'' +
                '}';
    }
}
