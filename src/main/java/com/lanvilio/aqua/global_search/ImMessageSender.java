/*
 * Describes one sender filter for a chat message search: a sender id plus the roles that sender
 * must hold. These objects are held inside ImChatSearchCondition's sender list. Setters keep
 * references as given and return this for chaining.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ImMessageSender {
    /**
     * 用户id
     */
    private String mSenderId;
    /**
     * 用户角色列表，使用 mSenderId 时生效，为空表示搜索所有人（包括没有角色的人）
     */
    private ArrayList<ImMessageSenderRole.Data> mRoles;

    /**
     * Starts with an empty sender id string and an empty role list.
     */
    public ImMessageSender() {
        this.mSenderId = "";
        this.mRoles = new ArrayList<ImMessageSenderRole.Data>();
    }

    public ImMessageSender(String senderId, ArrayList<ImMessageSenderRole.Data> roles) {
        this.mSenderId = senderId;
        this.mRoles = roles;
    }

    /**
     * Prints as "ImMessageSender{senderId=...,roles=[...],}". The roles are Data objects with no
     * toString override, so they print as class name and hash code.
     */
    public String toString() {
        return "ImMessageSender{" +
                "senderId=" + mSenderId +
                ",roles=" + mRoles +
                ",}";
    }

    @NonNull
    public String getSenderId() {
        return this.mSenderId;
    }

    public ImMessageSender setSenderId(@NonNull String senderId) {
        this.mSenderId = senderId;
        return this;
    }

    @NonNull
    public ArrayList<ImMessageSenderRole.Data> getRoles() {
        return this.mRoles;
    }

    public ImMessageSender setRoles(@NonNull ArrayList<ImMessageSenderRole.Data> roles) {
        this.mRoles = roles;
        return this;
    }
}
