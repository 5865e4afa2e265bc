/*
 * Extends the phone UI proxy with hooks for the mobile call screen. It builds the lists of bar and
 * more-menu items and gives the incoming-call background and default avatar drawables. It also
 * offers a name-bar click listener, an optional lookup of a contact by number, a handler for the
 * transfer menu, and the tip texts for incoming and outgoing calls.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.mobile.phone.p2p.view.BarMenuItem;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.service.phone.ui.IPhoneUIProxy;

import java.util.ArrayList;

public interface IMobileUiProxy extends IPhoneUIProxy {

    /**
     * 能量菜单的子项
     */
    class PhoneBarMenuItem extends BarMenuItem {
        
    }

    /**
     * Item type for the list from buildPhoneMoreMenuItemList. Keeping it separate from
     * PhoneBarMenuItem makes the two list types distinct, so one cannot stand in for the other.
     */
    class PhoneMoreMenuItem extends BarMenuItem {

    }

    /**
     * 构建通话界面能量条子项列表
     *
     * @return 子项列表
     */
    ArrayList<PhoneBarMenuItem> buildPhoneBarMenuItemList();

    /**
     * 构建通话界面更多菜单子项列表
     *
     * @return 子项列表
     */
    ArrayList<PhoneMoreMenuItem> buildPhoneMoreMenuItemList();

    /**
     * 来电界面背景图
     */
    Drawable getPhoneCallInBackgroundDrawable();

    /**
     * 点击 name bar 通话界面
     */
    View.OnClickListener getPhoneNameBarClickListener(Activity activity, SdkPhoneContact contact);


    /**
     * 是否使用自定义通过号码匹配联系人功能
     */
    boolean isOverrideMatchPhoneContactByNumber();

    /**
     * 通过号码匹配联系人
     */
    AsyncTask matchPhoneContactByNumber(String number, CallBack<SdkPhoneContact, Void> callback);


    /**
     * 通话默认联系人头像
     */
    Drawable getPhoneDefaultContactAvatarDrawable();


    /**
     * Handles a click on the transfer menu item, using the given activity.
     */
    void onPhoneTransferMenuClickEvent(Activity activity);

    /**
     * 呼入时弹窗的文本内容
     */
    String phoneCallInTipContent();

    /**
     * 呼出时弹窗的文本内容
     */
    String phoneCallOutTipContent();
}
