/*
 * Joins a transport id and a media direction with two Channel objects, one for sending and one for
 * receiving, as a mutable record with chaining setters.
 */
package com.lanvilio.aqua.video;

public final class Stream 
{
    public Stream()
    {
        mTransportId = 0;
        // Direction defaults to 3 and transport id to 0. The full constructor has no defaults.
        mMediaDirection = 3;
        // A separate Channel is created for each side, so on a default instance the send and
        // receive channels are never the same object.
        mChannelSend = new Channel();
        mChannelReceive = new Channel();
    }
    public Stream(int TransportId, int MediaDirection, Channel ChannelSend, Channel ChannelReceive)
    {
        mTransportId = TransportId;
        mMediaDirection = MediaDirection;
        // Channels passed here are kept by reference, and the same object may be given for both
        // sides.
        mChannelSend = ChannelSend;
        mChannelReceive = ChannelReceive;
    }

    /**
     * Channel values print through their own toString via %s.
     */
    public String toString()
    {
        String jstr = String.format("Stream{transportId=%s",mTransportId);
        jstr += String.format(",mediaDirection=%s",mMediaDirection);
        jstr += String.format(",channelSend=%s",mChannelSend);
        jstr += String.format(",channelReceive=%s",mChannelReceive);
        jstr += ",}";
        return jstr;
    }
    public int getTransportId() {return mTransportId;}
    public Stream setTransportId(int TransportId) {mTransportId = TransportId; return this;}
    private int mTransportId;
    public int getMediaDirection() {return mMediaDirection;}
    public Stream setMediaDirection(int MediaDirection) {mMediaDirection = MediaDirection; return this;}
    private int mMediaDirection;
    public Channel getChannelSend() {return mChannelSend;}
    public Stream setChannelSend(Channel ChannelSend) {mChannelSend = ChannelSend; return this;}
    private Channel mChannelSend;
    public Channel getChannelReceive() {return mChannelReceive;}
    public Stream setChannelReceive(Channel ChannelReceive) {mChannelReceive = ChannelReceive; return this;}
    private Channel mChannelReceive;
}
