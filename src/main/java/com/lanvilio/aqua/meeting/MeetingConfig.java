/*
 * Pairs a UserConfig with a MediaConfig, and Meeting's join, join2, join3, acceptInvite and
 * acceptInvite2 take this object. The default constructor creates fresh instances of both, so
 * neither is null unless a setter or the two-argument constructor supplies null.
 */
package com.lanvilio.aqua.meeting;

import com.lanvilio.aqua.meeting_common.MediaConfig;

final public class MeetingConfig {
    public MeetingConfig() {
        mUser = new UserConfig();
        mMedia = new MediaConfig();
    }
    public MeetingConfig(UserConfig user, MediaConfig media) {
        mUser = user;
        mMedia = media;
    }

    public String toString() {
        return "MeetingConfig{"
            + "user=" + mUser
            + ",media=" + mMedia
            + ",}";
    }

    public UserConfig getUser() {
        return mUser;
    }

    public MeetingConfig setUser(UserConfig value) {
        mUser = value;
        return this;
    }
    private UserConfig mUser;

    public MediaConfig getMedia() {
        return mMedia;
    }

    public MeetingConfig setMedia(MediaConfig value) {
        mMedia = value;
        return this;
    }
    private MediaConfig mMedia;
}
