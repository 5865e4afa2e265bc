/*
 * Pairs a contact with a member-info entity for one schedule member and adds language settings, a
 * display name and an interpreter flag. Every field starts as null or false, and setters store
 * values unchecked.
 */
package com.lanvilio.schedule.model;

import android.text.TextUtils;

import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;

public class ScheduleMemberBean {
    private ContactEntity mContact;
    private MemberInfoEntity memberInfoEntity;
    private String sourceLanguage;
    private String targetLanguage;
    private String displayName;
    private boolean isInterpreter;

    public boolean isInterpreter() {
        return isInterpreter;
    }

    public void setInterpreter(boolean interpreter) {
        isInterpreter = interpreter;
    }

    public ContactEntity getContact() {
        return mContact;
    }

    public void setContact(ContactEntity contact) {
        mContact = contact;
    }

    public MemberInfoEntity getMemberInfoEntity() {
        return memberInfoEntity;
    }

    public void setMemberInfoEntity(MemberInfoEntity memberInfoEntity) {
        this.memberInfoEntity = memberInfoEntity;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    /**
     * Falls back to the contact's name only when the own name is null or empty and a contact is
     * set. For example, with displayName "" and a contact present, the contact's name is returned;
     * with no contact, the "" itself comes back.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(displayName) && mContact != null) {
            return mContact.getDisplayName();
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
