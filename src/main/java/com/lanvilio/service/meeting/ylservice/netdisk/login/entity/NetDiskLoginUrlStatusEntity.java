package com.lanvilio.service.meeting.ylservice.netdisk.login.entity;

/**
 * The net-disk login url states as the service hands them on: the same string codes as the net
 * disk module's entity, read from the engine's int state.
 */
public class NetDiskLoginUrlStatusEntity extends com.lanvilio.netdisk.data.NetDiskLoginUrlStatusEntity {

    /** Unknown states read as CLOSE. */
    public static String convert(int status) {
        switch (status) {
            case 1:
                return GETTING;
            case 2:
                return WAITINGSAN;
            case 3:
                return CONFIRMED;
            default:
                return CLOSE;
        }
    }
}
