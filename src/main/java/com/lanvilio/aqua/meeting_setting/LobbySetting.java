/*
 * Waiting-room settings: whether the room is on, whether it is locked, and a nested AutoAdmitted
 * rule set. The default constructor builds its own empty AutoAdmitted, while the full constructor
 * and the setter keep the caller's instance, so later changes to that object show through here.
 */
package com.lanvilio.aqua.meeting_setting;

public final class LobbySetting {
    // 是否启动等候室
    private boolean mEnabled;
    // 等候室是否锁住
    private boolean mEnabledLock;
    // 自动允许与会的规则
    private AutoAdmitted mAutoAdmitted;

    public LobbySetting() {
        this.mEnabled = false;
        this.mEnabledLock = false;
        this.mAutoAdmitted = new AutoAdmitted();
    }

    public LobbySetting(boolean enabled, boolean enabledLock, AutoAdmitted autoAdmitted) {
        this.mEnabled = enabled;
        this.mEnabledLock = enabledLock;
        this.mAutoAdmitted = autoAdmitted;
    }

    @Override
    public String toString() {
        // Nests the AutoAdmitted string, or null when none is set.
        return "LobbySetting{"
                + "enabled="
                + mEnabled
                + ",enabledLock="
                + mEnabledLock
                + ",autoAdmitted="
                + mAutoAdmitted
                + ",}";
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public LobbySetting setEnabled(boolean val) {
        this.mEnabled = val;
        return this;
    }

    public boolean getEnabledLock() {
        return mEnabledLock;
    }

    public LobbySetting setEnabledLock(boolean val) {
        this.mEnabledLock = val;
        return this;
    }

    /**
     * Returns the nested object itself, so calling its setters changes this lobby's rules in
     * place.
     */
    public AutoAdmitted getAutoAdmitted() {
        return mAutoAdmitted;
    }

    public LobbySetting setAutoAdmitted(AutoAdmitted val) {
        this.mAutoAdmitted = val;
        return this;
    }
}
