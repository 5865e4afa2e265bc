/*
 * Gives each phone event callback an empty body, so a caller can extend this class and override
 * only the ring, connect, establish, finish, hold or account call-info events it cares about.
 */
package com.lanvilio.sdk.api.phone;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.base.call.phone.IPhoneEventListener;

/**
 * 通话模块回调监听实现
 */

public class PhoneEventListener implements IPhoneEventListener {
    @Override
    public void onPhoneRing(int callId) {
    }

    @Override
    public void onPhoneConnected(int callId) {
    }

    @Override
    public void onPhoneEstablish(int callId) {
    }

    @Override
    public void onPhoneFinish(int reason, BizCodeModel bizCodeDic) {
    }

    @Override
    public void onPhoneHoldChange(int i, boolean b) {
    }

    @Override
    public void onPhoneAccountCallInfoChange() {

    }
}
