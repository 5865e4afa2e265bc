/*
 * Mutable filter passed to getBreakoutRoomUsers and searchBreakoutRoomUsers, made of a role list
 * and a room index list; each setter returns this so calls can be chained.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import com.lanvilio.aqua.meeting_common.UserRole;

import java.util.ArrayList;

public final class UserQueryInfo {
    /**
     * Holds UserRole.Data wrappers rather than raw ints. Both lists start empty, and the
     * constructor and setters keep the caller's own list objects without copying them.
     */
    private ArrayList<UserRole.Data> mRoles = new ArrayList<UserRole.Data>();
    private ArrayList<Integer> mRoomIndexes = new ArrayList<Integer>();

    public UserQueryInfo() { }

    public UserQueryInfo(
        ArrayList<UserRole.Data> roles,
        ArrayList<Integer> roomIndexes
    ) {
        mRoles = roles;
        mRoomIndexes = roomIndexes;
    }

    @Override
    public String toString() {
        return "UserQueryInfo{" + "roles=" + mRoles + "," + "roomIndexes=" + mRoomIndexes + "," + "}";
    }

    public ArrayList<UserRole.Data> getRoles() {
        return this.mRoles;
    }

    public UserQueryInfo setRoles(ArrayList<UserRole.Data> roles) {
        this.mRoles = roles;

        return this;
    }

    public ArrayList<Integer> getRoomIndexes() {
        return this.mRoomIndexes;
    }

    public UserQueryInfo setRoomIndexes(ArrayList<Integer> roomIndexes) {
        this.mRoomIndexes = roomIndexes;

        return this;
    }

};
