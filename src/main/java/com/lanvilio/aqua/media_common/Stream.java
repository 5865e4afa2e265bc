/*
 * Groups a transport id, a media direction code and two Channel objects, one for sending and one
 * for receiving, into a mutable value. Fields are written through the four-argument constructor or
 * chained setters and read through getters. The getters hand out the held Channel references
 * themselves, so changes made to a returned Channel show up in this Stream.
 */
package com.lanvilio.aqua.media_common;

public final class Stream {

    private int mTransportId = 0;
    /**
     * Defaults to 3 rather than 0, unlike the other int field; the full constructor overwrites it
     * with whatever code it is given.
     */
    private int mMediaDirection = 3;
    private Channel mChannelSend = new Channel();
    private Channel mChannelReceive = new Channel();

    public Stream () {

    }

    public  Stream (
        int transportId,
        int mediaDirection,
        Channel channelSend,
        Channel channelReceive
    ){
        this.mTransportId = transportId;
        this.mMediaDirection = mediaDirection;
        this.mChannelSend = channelSend;
        this.mChannelReceive = channelReceive;
    }


    @Override
    public String toString() {
        return "Stream{" +
            "transportId=" + mTransportId + "," +
            "mediaDirection=" + mMediaDirection + "," +
            "channelSend=" + mChannelSend + "," +
            "channelReceive=" + mChannelReceive + "," +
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

}
