/*
 * Pairs one MemberItem with a string of match content. Setters return this for chaining and store
 * the given references without copying or checking them.
 */
package com.lanvilio.aqua.im_session;

public final class MemberMatchInfo {
    private MemberItem mMemberItem;
    private String mMatchContent;

    /**
     * A default instance gets its own new MemberItem and an empty string, so neither getter
     * returns null until null is passed to a setter or the full constructor.
     */
    public MemberMatchInfo() {
        mMemberItem = new MemberItem();
        mMatchContent = "";
    }

    public MemberMatchInfo(MemberItem argMemberItem, String argMatchContent){
        mMemberItem = argMemberItem;
        mMatchContent = argMatchContent;
    }

    @Override
    public String toString() {
        return "MemberMatchInfo{" +
                "memberItem=" + mMemberItem +
                ",matchContent=" + mMatchContent +
                ",}";
    }

    public MemberItem getMemberItem() {
        return mMemberItem;
    }

    public MemberMatchInfo setMemberItem(MemberItem argMemberItem) {
        mMemberItem = argMemberItem;
        return this;
    }

    public String getMatchContent() {
        return mMatchContent;
    }

    public MemberMatchInfo setMatchContent(String argMatchContent) {
        mMatchContent = argMatchContent;
        return this;
    }
}
