/*
 * Holds a meeting's Q&A options: whether Q&A is enabled, whether anonymous questions are allowed,
 * and an audience view permission code. An instance is created empty or from all three values,
 * read through getters and changed through setters that return this for chaining.
 */
package com.lanvilio.aqua.meeting_setting;

public final class QaSetting {
    private boolean mEnabled = false;
    private boolean mAllowAnonymousQuestion = false;
    /**
     * A raw int that defaults to 0; no constants here define its values, and the setter stores any
     * int.
     */
    private int mAudienceViewPermission = 0;

    public QaSetting() {
    }

    /**
     * Stores the three values as given, in the same order as the fields.
     */
    public QaSetting(
            boolean enabled,
            boolean allowAnonymousQuestion,
            int audienceViewPermission) {
        this.mEnabled = enabled;
        this.mAllowAnonymousQuestion = allowAnonymousQuestion;
        this.mAudienceViewPermission = audienceViewPermission;
    }

    @Override
    public String toString() {
        // For a default instance this prints
        // "QaSetting{enabled=false,allowAnonymousQuestion=false,audienceViewPermission=0,}".
        return "QaSetting{" +
        "enabled=" + mEnabled + "," +
        "allowAnonymousQuestion=" + mAllowAnonymousQuestion + "," +
        "audienceViewPermission=" + mAudienceViewPermission + "," +
        "}";
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    /**
     * Returns this so that calls such as setEnabled(true).setAllowAnonymousQuestion(true) can be
     * chained.
     */
    public QaSetting setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        return this;
    }

    public boolean getAllowAnonymousQuestion() {
        return mAllowAnonymousQuestion;
    }

    public QaSetting setAllowAnonymousQuestion(boolean allowAnonymousQuestion) {
        this.mAllowAnonymousQuestion = allowAnonymousQuestion;
        return this;
    }

    public int getAudienceViewPermission() {
        return mAudienceViewPermission;
    }

    public QaSetting setAudienceViewPermission(int audienceViewPermission) {
        this.mAudienceViewPermission = audienceViewPermission;
        return this;
    }

}
