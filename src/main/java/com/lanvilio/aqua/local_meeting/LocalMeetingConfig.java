/*
 * Mutable pairing of a UserConfig and a meeting_common MediaConfig that LocalMeeting.join takes
 * beside JoinMeetingParams. Because this package has its own MediaConfig with the same simple
 * name, the media type is written fully qualified throughout.
 */
package com.lanvilio.aqua.local_meeting;

public final class LocalMeetingConfig {

    private UserConfig mUser;

    private com.lanvilio.aqua.meeting_common.MediaConfig mMedia;

    /**
     * Both parts start as new default instances, so neither getter returns null unless a setter
     * stores null.
     */
    public LocalMeetingConfig() {
        mUser = new UserConfig();
        mMedia = new com.lanvilio.aqua.meeting_common.MediaConfig();
    }

    public LocalMeetingConfig(UserConfig user, com.lanvilio.aqua.meeting_common.MediaConfig media) {
        mUser = user;
        mMedia = media;
    }

    @Override
    public String toString() {
        return "LocalMeetingConfig{" +
                "user=" +
                mUser +
                "," +
                "media=" +
                mMedia +
                "," +
                "}";
    }

    public UserConfig getUser() {
        return mUser;
    }

    public LocalMeetingConfig setUser(UserConfig user) {
        mUser = user;
        return this;
    }

    public com.lanvilio.aqua.meeting_common.MediaConfig getMedia() {
        return mMedia;
    }

    public LocalMeetingConfig setMedia(com.lanvilio.aqua.meeting_common.MediaConfig media) {
        mMedia = media;
        return this;
    }


}
