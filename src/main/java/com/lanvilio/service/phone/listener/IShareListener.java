/*
 * Share send, receive and grab callbacks keyed by callId; IPhoneEventListener inherits all five.
 */
package com.lanvilio.service.phone.listener;

public interface IShareListener {

    void onShareSendStart(int callId);

    void onShareSendStop(int callId);

    void onShareRecvStart(int callId);

    void onShareRecvStop(int callId);

    void onShareGrabbed(int callId);
}
