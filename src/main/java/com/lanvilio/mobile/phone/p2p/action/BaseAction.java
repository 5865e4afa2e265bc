/*
 * Base for call-screen actions: it records the active call id when built and keeps mActPhoneId in
 * step through a listener added to PhoneUIController, and gives subclasses the active handler and
 * toast helpers. release() flags the shared Releasable and removes that listener, so each instance
 * must be released to stop receiving updates.
 */
package com.lanvilio.mobile.phone.p2p.action;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IPhoneUIEventListener;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;

public class BaseAction implements IAction {

    private IPhoneUIEventListener mActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int id) {
            mActPhoneId = id;
        }
    };
    protected CallBack.Releasable mRelease = new CallBack.Releasable();
    protected int mActPhoneId;

    public BaseAction() {
        // Seeded before the listener is added so the id is set even if no change event ever
        // arrives.
        mActPhoneId = PhoneUIController.getInstance().getActiveCallId();
        PhoneUIController.getInstance().addPhoneUIEventListener(mActiveCallChange);
    }

    protected IPhoneHandler getPhone() {
        return PhoneUIController.getInstance().getActiveHandler();
    }

    protected void toast(String text) {
        ToastUtil.toast(AppWrapper.getApp(), text);
    }

    protected void toast(int id) {
        ToastUtil.toast(AppWrapper.getApp(), id);
    }

    @Override
    public void release() {
        mRelease.setRelease(true);
        PhoneUIController.getInstance().removePhoneUIEventListener(mActiveCallChange);
    }
}
