/*
 * Holds extra bot settings, an issue URL and an open mode, both as strings, and is nested inside
 * AddWebHookBotParam and BotDetailInfo. Defaults are empty strings, and setters return this so a
 * config can be built in one chain.
 */
package com.lanvilio.aqua.im_session;

public final class ExtraConfig {
    private String mIssueUrl;
    private String mOpenMode;

    public ExtraConfig() {
        mIssueUrl = "";
        mOpenMode = "";
    }

    public ExtraConfig(String issueUrl,
                       String openMode) {
        mIssueUrl = issueUrl;
        mOpenMode = openMode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExtraConfig{");
        builder.append("issueUrl=").append(mIssueUrl).append(",");
        // Prints as ExtraConfig{issueUrl=,openMode=,} when empty; the enclosing classes embed this
        // text in their own output.
        builder.append("openMode=").append(mOpenMode).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getIssueUrl() {
        return mIssueUrl;
    }

    public ExtraConfig setIssueUrl(String value) {
        mIssueUrl = value;
        return this;
    }

    public String getOpenMode() {
        return mOpenMode;
    }

    public ExtraConfig setOpenMode(String value) {
        mOpenMode = value;
        return this;
    }
}
