/*
 * Describes one audio stream: a transport id, a media direction code, and one Channel each for
 * sending and receiving. The default constructor builds both Channels itself, while the full
 * constructor and the chaining setters store the given references. toString nests the two
 * Channels' own texts after the two ints.
 */
package com.lanvilio.aqua.audio;

/**
 * 音频流
 */
public final class Stream {

    /**
     * The media direction starts at 3, not 0, so a default Stream differs from one built with new
     * Stream(0, 0, ...).
     */
    public Stream() {
        mTransportId = 0;
        mMediaDirection = 3;
        mChannelSend = new Channel();
        mChannelReceive = new Channel();
    }

    /**
     * Stores the Channel references without copying them, so changes the caller makes later to
     * those Channels show through this Stream.
     */
    public Stream(int transportId, int mediaDirection, Channel channelSend, Channel channelReceive) {
        mTransportId = transportId;
        mMediaDirection = mediaDirection;
        mChannelSend = channelSend;
        mChannelReceive = channelReceive;
    }

    @Override
    public String toString() {
        return "Stream{" +
                "transportId=" + mTransportId +
                "," +
                "mediaDirection=" + mMediaDirection +
                "," +
                "channelSend=" + mChannelSend +
                "," +
                "channelReceive=" + mChannelReceive +
                "," +
                "}";
    }

    public int getTransportId() {
        return mTransportId;
    }

    public Stream setTransportId(int transportId) {
        mTransportId = transportId;
        return this;
    }

    public int getMediaDirection() {
        return mMediaDirection;
    }

    /**
     * Stores any int; nothing here limits it to the values other code expects.
     */
    public Stream setMediaDirection(int mediaDirection) {
        mMediaDirection = mediaDirection;
        return this;
    }

    public Channel getChannelSend() {
        return mChannelSend;
    }

    public Stream setChannelSend(Channel channelSend) {
        mChannelSend = channelSend;
        return this;
    }

    public Channel getChannelReceive() {
        return mChannelReceive;
    }

    public Stream setChannelReceive(Channel channelReceive) {
        mChannelReceive = channelReceive;
        return this;
    }

    /**
     * The transport id defaults to 0, and the Channel fields are non-null only while no caller has
     * passed in null.
     */
    private int mTransportId;
    private int mMediaDirection;
    /**
     * 分发码流信息
     */
    private Channel mChannelSend;
    /**
     * 接收码流信息
     */
    private Channel mChannelReceive;

}
