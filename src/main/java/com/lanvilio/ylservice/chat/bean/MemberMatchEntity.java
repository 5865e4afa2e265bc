/*
 * Pairs one MemberItemEntity with the text that matched it, both set and read through plain
 * accessors with no checks.
 */
package com.lanvilio.ylservice.chat.bean;

public class MemberMatchEntity {
    private MemberItemEntity mMatchMember;
    private String mMatchContent;

    public MemberItemEntity getMatchMember() {
        return mMatchMember;
    }

    public void setMatchMember(MemberItemEntity matchMember) {
        this.mMatchMember = matchMember;
    }

    public String getMatchContent() {
        return mMatchContent;
    }

    public void setMatchContent(String matchContent) {
        this.mMatchContent = matchContent;
    }
}
