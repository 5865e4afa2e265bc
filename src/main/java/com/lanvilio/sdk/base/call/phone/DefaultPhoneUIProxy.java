/*
 * Default implementation of IMobileUiProxy in which every method is a no-op: boolean queries
 * return false, methods returning objects return null and void methods do nothing. It holds no
 * fields, so no call changes any state.
 */
package com.lanvilio.sdk.base.call.phone;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;
import com.lanvilio.service.phone.model.SdkPhoneContact;

import java.util.ArrayList;

public class DefaultPhoneUIProxy implements IMobileUiProxy {
    @Override
    public boolean isOverrideMatchPhoneContactByNumber() {
        return false;
    }

    @Override
    public AsyncTask matchPhoneContactByNumber(String s, CallBack<SdkPhoneContact, Void> callBack) {
        return null;
    }

    @Override
    public boolean isOverrideOnGetPhoneMemberDisplayInfo() {
        return false;
    }

    @Override
    public AsyncTask onGetPhoneMemberDisplayInfo(ArrayList<String> arrayList, CallBack<ArrayList<SdkPhoneContact>, BizCodeModel> callBack) {
        return null;
    }

    @Override
    public void onPhoneTransferMenuClickEvent(Activity activity) {

    }

    @Override
    public Drawable getPhoneCallInBackgroundDrawable() {
        return null;
    }

    @Override
    public Drawable getPhoneDefaultContactAvatarDrawable() {
        return null;
    }

    @Override
    public View.OnClickListener getPhoneNameBarClickListener(Activity activity, SdkPhoneContact sdkPhoneContact) {
        return null;
    }

    @Override
    public ArrayList<PhoneBarMenuItem> buildPhoneBarMenuItemList() {
        return null;
    }

    @Override
    public ArrayList<PhoneMoreMenuItem> buildPhoneMoreMenuItemList() {
        return null;
    }

    @Override
    public String phoneCallOutTipContent() {
        return null;
    }

    @Override
    public String phoneCallInTipContent() {
        return null;
    }

    @Override
    public void showPhoneOutgoingUI() {

    }

    @Override
    public void showPhoneInComingUI() {

    }

    @Override
    public void showPhoneCallWindow() {

    }

    @Override
    public void showErrorDialog(BizCodeModel bizCodeModel) {

    }

    /**
     * Ignores isToastTips and returns false.
     */
    @Override
    public boolean showPhoneCallWindowMinimize(boolean isToastTips) {
        return false;
    }
}
