package org.lanvilio.webrtc;

public class NameplateInfo {
    private final String name;
    private final String account;
    private final String groupName;
    private final String introduction;
    private final String subjectId;

    public NameplateInfo(String name, String account, String groupName, String introduction, String subjectId) {
        this.name = name;
        this.account = account;
        this.groupName = groupName;
        this.introduction = introduction;
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
