/*
 * Lists three upgrade channels, each paired with the lowercase string that getName returns.
 */
package com.lanvilio.core;

public enum UpgradeChannel {
    INSIDERS("insiders"),
    FASTER("faster"),
    STABLE("stable");

    private String name;

    private UpgradeChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
