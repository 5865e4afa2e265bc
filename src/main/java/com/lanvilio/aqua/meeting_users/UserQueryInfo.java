/*
 * Bundles the criteria of a user query: lists of roles, lobby states and hand-up states, a parent
 * user id, and three flags about multi-stream and BoUser membership. Every field is set through
 * the constructor or through a setter that returns this for chaining. The object only carries
 * these values and filters nothing itself. Lists are kept by reference, so a caller who edits a
 * list after passing it in changes this query too.
 */
package com.lanvilio.aqua.meeting_users;

import com.lanvilio.aqua.meeting_common.UserRole;

import java.util.ArrayList;

public final class UserQueryInfo {

    /**
     * A default query has three empty lists, parent user id 0 and all three flags false. Getters
     * therefore return lists a caller can iterate without a null check, as long as no setter has
     * stored null.
     */
    public UserQueryInfo() {
        this.mRoles = new ArrayList<>();
        this.mIsInLobby = new ArrayList<>();
        this.mIsHandUp = new ArrayList<>();
        this.mParentUserId = 0;
        this.mExcludeMultiStreamUser = false;
        this.mOnlyMultiStreamUser = false;
        this.mIsContainBoUser = false;
    }

    /**
     * Arguments are stored as given, with no copy or validation. A null list stays null, and
     * toString then prints it as null.
     */
    public UserQueryInfo(ArrayList<UserRole.Data> roles, ArrayList<Boolean> isInLobby, ArrayList<Boolean> isHandUp, int parentUserId, boolean excludeMultiStreamUser, boolean onlyMultiStreamUser, boolean isContainBoUser) {
        this.mRoles = roles;
        this.mIsInLobby = isInLobby;
        this.mIsHandUp = isHandUp;
        this.mParentUserId = parentUserId;
        this.mExcludeMultiStreamUser = excludeMultiStreamUser;
        this.mOnlyMultiStreamUser = onlyMultiStreamUser;
        this.mIsContainBoUser = isContainBoUser;
    }

    @Override
    public String toString() {
        return "UserQueryInfo{" +
                "roles=" + mRoles + "," +
                "isInLobby=" + mIsInLobby + "," +
                "isHandUp=" + mIsHandUp + "," +
                "parentUserId=" + mParentUserId + "," +
                "excludeMultiStreamUser=" + mExcludeMultiStreamUser + "," +
                "onlyMultiStreamUser=" + mOnlyMultiStreamUser + "," +
                "isContainBoUser=" + mIsContainBoUser + "," +
                "}";
    }

    private ArrayList<UserRole.Data> mRoles;

    public ArrayList<UserRole.Data> getRoles() {
        return mRoles;
    }

    public UserQueryInfo setRoles(ArrayList<UserRole.Data> roles) {
        this.mRoles = roles;
        return this;
    }

    /**
     * Holds one Boolean per entry. The values are boxed, so the list can hold null elements as
     * well as true and false.
     */
    private ArrayList<Boolean> mIsInLobby;

    public ArrayList<Boolean> getIsInLobby() {
        return mIsInLobby;
    }

    public UserQueryInfo setIsInLobby(ArrayList<Boolean> isInLobby) {
        this.mIsInLobby = isInLobby;
        return this;
    }

    private ArrayList<Boolean> mIsHandUp;

    public ArrayList<Boolean> getIsHandUp() {
        return mIsHandUp;
    }

    public UserQueryInfo setIsHandUp(ArrayList<Boolean> isHandUp) {
        this.mIsHandUp = isHandUp;
        return this;
    }

    private int mParentUserId;

    public int getParentUserId() {
        return mParentUserId;
    }

    public UserQueryInfo setParentUserId(int parentUserId) {
        this.mParentUserId = parentUserId;
        return this;
    }

    private boolean mExcludeMultiStreamUser;

    public boolean getExcludeMultiStreamUser() {
        return mExcludeMultiStreamUser;
    }

    public UserQueryInfo setExcludeMultiStreamUser(boolean excludeMultiStreamUser) {
        this.mExcludeMultiStreamUser = excludeMultiStreamUser;
        return this;
    }

    private boolean mOnlyMultiStreamUser;

    public boolean getOnlyMultiStreamUser() {
        return mOnlyMultiStreamUser;
    }

    public UserQueryInfo setOnlyMultiStreamUser(boolean onlyMultiStreamUser) {
        this.mOnlyMultiStreamUser = onlyMultiStreamUser;
        return this;
    }

    private boolean mIsContainBoUser;

    public boolean getIsContainBoUser() {
        return mIsContainBoUser;
    }

    public UserQueryInfo setIsContainBoUser(boolean isContainBoUser) {
        this.mIsContainBoUser = isContainBoUser;
        return this;
    }
}
