/*
 * Selectable list item describing one SIP account: its display name, extension, kind (main, call
 * queue, outbound or boss), authentication state and two flags. Selection, enablement and id come
 * from SelectableModel, and toString reads those inherited fields directly. AuthEvent and
 * AccountType hold the int codes that the two state fields take.
 */
package com.lanvilio.account;

import com.lanvilio.base.model.SelectableModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SipAccountInfo extends SelectableModel {

    /**
     * Each code is chained as the previous one plus 1, so Success through Unknown run from 0 to 6;
     * inserting a member shifts every later value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthEvent {
        int Success = 0;
        int Failed = Success + 1;
        int Updated = Failed + 1;
        int KeepAliveFailed = Updated + 1;
        int Registering = KeepAliveFailed + 1;
        int TransportFailed = Registering + 1;
        int Unknown = TransportFailed + 1;
    }

    /**
     * Chained the same way, giving MainAccount 0 through BossAccount 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountType {
        int MainAccount = 0;
        int CallQueueAccount = MainAccount + 1;
        int OutBoundAccount = CallQueueAccount + 1;
        int BossAccount = OutBoundAccount + 1;
    }


    /**
     * New instances start as the main account with a successful auth state, because both defaults
     * are code 0.
     */
    private int mAccountType = AccountType.MainAccount;
    private int mAuthState = AuthEvent.Success;
    private String displayName;//名字
    private String phoneExtension;//账号
    private boolean isDefaultOutbound;//是否为默认外呼号码
    private boolean isCurrentAccount;//是否是当前使用的账号


    public int getAuthState() {
        return mAuthState;
    }

    public void setAuthState(int mAuthState) {
        this.mAuthState = mAuthState;
    }

    public int getAccountType() {
        return mAccountType;
    }

    public void setAccountType(int accountType) {
        this.mAccountType = accountType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.phoneExtension = phoneExtension;
    }

    public boolean isDefaultOutbound() {
        return isDefaultOutbound;
    }

    public void setDefaultOutbound(boolean defaultOutbound) {
        isDefaultOutbound = defaultOutbound;
    }

    public boolean isCurrentAccount() {
        return isCurrentAccount;
    }

    public void setCurrentAccount(boolean currentAccount) {
        isCurrentAccount = currentAccount;
    }

    /**
     * mAuthState is left out, so two accounts that differ only in auth state print the same.
     */
    @Override
    public String toString() {
        return "SipAccount{" +
                "mAccountType=" + mAccountType +
                ", displayName='" + displayName + '\'' +
                ", phoneExtension='" + phoneExtension + '\'' +
                ", isDefaultOutbound=" + isDefaultOutbound +
                ", isCurrentAccount=" + isCurrentAccount +
                ", mSelected=" + mSelected +
                ", mEnabled=" + mEnabled +
                ", mId=" + mId +
                '}';
    }
}
