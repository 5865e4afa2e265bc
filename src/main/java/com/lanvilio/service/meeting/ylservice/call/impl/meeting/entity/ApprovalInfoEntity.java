package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * What a member enters for join approval: the type (e-mail or phone), the value, its SMS code and the display name.
 */
public class ApprovalInfoEntity {
    private int type;
    private String value;
    private String code;
    private String displayName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "ApprovalInfoEntity{" +
                "type=" + type +
                ", value=" + value +
                ", code=" + code +
                ", displayName=" + displayName +
                '}';
    }
}
