/*
 * Phone call event callbacks: per-call events pass an int callId, finish adds a BizCodeModel and
 * hold change adds a held flag.
 */
package com.lanvilio.sdk.base.call.phone;

import com.lanvilio.base.utils.BizCodeModel;

public interface IPhoneEventListener {
    void onPhoneRing(int callId);

    void onPhoneEstablish(int callId);

    void onPhoneFinish(int callId, BizCodeModel bizCode);

    void onPhoneHoldChange(int callId, boolean held);

    void onPhoneConnected(int callId);

    void onPhoneAccountCallInfoChange();
}
