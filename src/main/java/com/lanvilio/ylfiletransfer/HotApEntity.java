package com.lanvilio.ylfiletransfer;

/**
 * State of the device's hotspot, handed to IFileRecvListener.onHotApStateChange. No caller reads
 * any member.
 */
public class HotApEntity {
}
