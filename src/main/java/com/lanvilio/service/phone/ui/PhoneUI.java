/*
 * Forwards every UI request to a replaceable IPhoneUIProxy set through setProxy, so the call logic
 * can hold one PhoneUI while the host supplies or swaps the real implementation. Each method
 * checks the proxy for null first. With no proxy, void requests are dropped, the boolean queries
 * return false and the lookup returns null.
 */
package com.lanvilio.service.phone.ui;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.SdkPhoneContact;

import java.util.ArrayList;

public class PhoneUI implements IPhoneUIProxy {
    /**
     * Null until setProxy is called; setting null again turns every method back into its no-op
     * fallback.
     */
    private IPhoneUIProxy mProxy;

    public void setProxy(IPhoneUIProxy proxy) {
        mProxy = proxy;
    }

    public IPhoneUIProxy getProxy() {
        return mProxy;
    }

    @Override
    public void showErrorDialog(BizCodeModel bizCode) {
        if (mProxy != null) {
            mProxy.showErrorDialog(bizCode);
        }
    }

    @Override
    public void showPhoneOutgoingUI() {
        if (mProxy != null) {
            YLog.i("test", "PhoneUi showPhoneOutgoingUI");
            mProxy.showPhoneOutgoingUI();
        }
    }

    @Override
    public void showPhoneInComingUI() {
        if (mProxy != null) {
            mProxy.showPhoneInComingUI();
        }
    }

    @Override
    public void showPhoneCallWindow() {
        if (mProxy != null) {
            mProxy.showPhoneCallWindow();
        }
    }

    @Override
    public boolean showPhoneCallWindowMinimize(boolean toInComingUI) {
        if (mProxy != null) {
            return mProxy.showPhoneCallWindowMinimize(toInComingUI);
        }
        return false;
    }

    @Override
    public AsyncTask onGetPhoneMemberDisplayInfo(ArrayList<String> ids, CallBack<ArrayList<SdkPhoneContact>, BizCodeModel> callback) {
        if (mProxy != null) {
            return mProxy.onGetPhoneMemberDisplayInfo(ids, callback);
        }
        return null;
    }

    @Override
    public boolean isOverrideOnGetPhoneMemberDisplayInfo() {
        if (mProxy != null) {
            return mProxy.isOverrideOnGetPhoneMemberDisplayInfo();
        }
        return false;
    }
}
