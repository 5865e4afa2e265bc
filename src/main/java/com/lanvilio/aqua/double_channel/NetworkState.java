package com.lanvilio.aqua.double_channel;

/**
 * State of one link. Setters store any int without checking that type is a NetworkType value.
 */
public final class NetworkState {
    /**
     * socket file descriptor
     */
    private int mSocketFd;
    
    /**
     * the signal Strength
     */
    private int mSignalStrength;
    
    /**
     * the type
     * @see NetworkType
     */
    private int mType;
    
    /**
     * the index
     */
    private int mIndex;
    /**
     * Default fd and signal strength are 0, but 0 is a valid descriptor, so check type or index,
     * both -1 here, to recognise a default instance.
     */
    public NetworkState() {
        mSocketFd = 0;
        mSignalStrength = 0;
        // -1 equals NetworkType.Unknown; 0 would read as Wifi.
        mType = -1;
        // -1 keeps a default index apart from 0.
        mIndex = -1;
    }
    
    public NetworkState(int socketFd, int signalStrength, int type, int index) {
        mSocketFd = socketFd;
        mSignalStrength = signalStrength;
        mType = type;
        mIndex = index;
    }
    
    @Override
    public String toString() {
        // new NetworkState(5, 80, NetworkType.Cellular, 0) prints
        // NetworkState{socketFd=5,signalStrength=80,type=1,index=0,}.
        return "NetworkState" + "{" + "socketFd=" + mSocketFd + "," + "signalStrength=" + mSignalStrength + "," + "type=" + mType + "," + "index=" + mIndex + "," + "}";
    }
    
    /**
     * Get the socket file descriptor.
     *
     * @return the socket file descriptor.
     */
    public int getSocketFd() {
        return mSocketFd;
    }
    
    /**
     * Set the socket file descriptor.
     *
     * @param socketFd the new socket file descriptor.
     */
    public NetworkState setSocketFd(int socketFd) {
        mSocketFd = socketFd;
        return this;
    }
    
    /**
     * Get the signal Strength.
     *
     * @return the signal Strength.
     */
    public int getSignalStrength() {
        return mSignalStrength;
    }
    
    /**
     * Set the signal Strength.
     *
     * @param signalStrength the new signal Strength.
     */
    public NetworkState setSignalStrength(int signalStrength) {
        mSignalStrength = signalStrength;
        return this;
    }
    
    /**
     * Get the type.
     * @see NetworkType
     *
     * @return the type.
     */
    public int getType() {
        return mType;
    }
    
    /**
     * Set the type.
     * @see NetworkType
     *
     * @param type the new type.
     */
    public NetworkState setType(int type) {
        mType = type;
        return this;
    }
    
    /**
     * Get the index.
     *
     * @return the index.
     */
    public int getIndex() {
        return mIndex;
    }
    
    /**
     * Set the index.
     *
     * @param index the new index.
     */
    public NetworkState setIndex(int index) {
        mIndex = index;
        return this;
    }
}
