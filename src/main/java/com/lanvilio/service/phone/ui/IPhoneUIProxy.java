/*
 * Declares the UI operations a phone call flow can request from a host: an error dialog, outgoing
 * and incoming call screens, the call window and its minimized form, and contact display lookups.
 */
package com.lanvilio.service.phone.ui;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.SdkPhoneContact;

import java.util.ArrayList;

public interface IPhoneUIProxy {
    void showErrorDialog(BizCodeModel bizCode);

    void showPhoneOutgoingUI();

    void showPhoneInComingUI();

    void showPhoneCallWindow();

    boolean showPhoneCallWindowMinimize(boolean toInComingUI);

    AsyncTask onGetPhoneMemberDisplayInfo(ArrayList<String> ids, CallBack<ArrayList<SdkPhoneContact>, BizCodeModel> callBack);

    boolean isOverrideOnGetPhoneMemberDisplayInfo();
}
