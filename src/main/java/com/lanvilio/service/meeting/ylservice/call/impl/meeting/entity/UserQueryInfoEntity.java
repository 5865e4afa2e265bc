/*
 * Holds two lists of integers for a user query, roles and room indexes, plus the UserRoleEntity
 * codes 0 to 4.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class UserQueryInfoEntity {
    private ArrayList<Integer> mRoles;
    private ArrayList<Integer> mRoomIndexes;

    /**
     * Getters return the stored ArrayList itself and setters keep the caller's list, so changes on
     * either side are shared. Both lists are null until set.
     */
    public ArrayList<Integer> getRoles() {
        return mRoles;
    }

    public void setRoles(ArrayList<Integer> roles) {
        mRoles = roles;
    }

    public ArrayList<Integer> getRoomIndexes() {
        return mRoomIndexes;
    }

    public void setRoomIndexes(ArrayList<Integer> roomIndexes) {
        mRoomIndexes = roomIndexes;
    }

    @Override
    public String toString() {
        return "UserQueryInfoEntity{" +
                "mRoles=" + mRoles +
                ", mRoomIndexes=" + mRoomIndexes +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserRoleEntity {
        int Invalid = 0;
        int Host = 1;
        int CoHost = 2;
        int Attendee = 3;
        int Audience = 4;
    }
}
