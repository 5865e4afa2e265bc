/*
 * Share events for a cid: send start and stop with a state, receive start and stop, and a grab
 * naming a userId.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.base;

public interface IShareListener {
    void onShareSendStart(int cid);

    void onShareSendStop(int cid, int state);

    void onShareRecvStart(int cid);

    void onShareRecvStop(int cid);

    void onShareGrabbed(int cid, int userId);
}
