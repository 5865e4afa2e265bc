package com.lanvilio.service.entranceservice.loginService.bean;

/**
 * What the host app passes to log in by app id.
 */
public class AppIdLoginParamsEntity {
    private String identity;
    private IdentityTypeEntity identityType = IdentityTypeEntity.Unknown;
    private String partyId;
    private String email;
    private String groupName;
    private String mobile;
    private String mobileCode;
    private String name;
    private VisibleTypeEntity visiblePermission = VisibleTypeEntity.Unknown;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public IdentityTypeEntity getIdentityType() {
        return identityType;
    }

    public void setIdentityType(IdentityTypeEntity identityType) {
        this.identityType = identityType;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VisibleTypeEntity getVisiblePermission() {
        return visiblePermission;
    }

    public void setVisiblePermission(VisibleTypeEntity visiblePermission) {
        this.visiblePermission = visiblePermission;
    }

    @Override
    public String toString() {
        return "AppIdLoginParamsEntity{" +
                "identity=" + identity +
                ", identityType=" + identityType +
                ", partyId=" + partyId +
                ", email=" + email +
                ", groupName=" + groupName +
                ", mobile=" + mobile +
                ", mobileCode=" + mobileCode +
                ", name=" + name +
                ", visiblePermission=" + visiblePermission +
                '}';
    }
}
