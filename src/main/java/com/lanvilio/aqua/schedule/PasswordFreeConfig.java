/*
 * Mutable pair of a conference password string and a flag to skip checking it; setters return this
 * for chaining and toString prints both values.
 */
package com.lanvilio.aqua.schedule;

public final class PasswordFreeConfig {
    /**
     * Defaults to an empty password with checking not skipped.
     */
    public PasswordFreeConfig() {
        mConferencePassword = "";
        mSkipCheckConferencePassword = false;
    }

    public PasswordFreeConfig(String conferencePassword, boolean skipCheckConferencePassword) {
        mConferencePassword = conferencePassword;
        mSkipCheckConferencePassword = skipCheckConferencePassword;
    }

    @Override
    public String toString() {
        // With password "abc" and skip true this produces
        // PasswordFreeConfig{conferencePassword=abc,skipCheckConferencePassword=true,}.
        return "PasswordFreeConfig{"
                + "conferencePassword=" + mConferencePassword + ","
                + "skipCheckConferencePassword=" + mSkipCheckConferencePassword + ","
                + "}";
    }

    public String getConferencePassword() {
        return mConferencePassword;
    }

    public PasswordFreeConfig setConferencePassword(String conferencePassword) {
        mConferencePassword = conferencePassword;
        return this;
    }

    /**
     * The two fields are set independently, so the password is kept even while the skip flag is
     * true.
     */
    public boolean getSkipCheckConferencePassword() {
        return mSkipCheckConferencePassword;
    }

    public PasswordFreeConfig setSkipCheckConferencePassword(boolean skipCheckConferencePassword) {
        mSkipCheckConferencePassword = skipCheckConferencePassword;
        return this;
    }

    private String mConferencePassword;
    private boolean mSkipCheckConferencePassword;
}
