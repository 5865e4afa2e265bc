package com.lanvilio.service.meeting.ylservice.model;

/**
 * One row of the call statistics list: a section title or a name/value pair.
 */
public class DebugStatsItem {

    public enum DebugStatsType {
        TITLE,
        ITEM
    }

    private final String key;
    private final String value;
    private final DebugStatsType type;

    public DebugStatsItem(String key, String value, DebugStatsType type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public DebugStatsType getType() {
        return type;
    }
}
