/*
 * Implements the mobile call UI proxy: it shows call errors as toasts, opens the call activity for
 * outgoing, incoming and in-call screens, shows or hides a floating minimized call window when
 * overlay permission allows, and starts a transfer picker while holding the active call. Incoming
 * calls open the activity only when some activity is visible, or when both system notifications
 * and the account's call-notification setting allow it. The overridable hooks for menu lists,
 * drawables, contact matching, tip texts and the name-bar listener return null or false here.
 * Protected final builders create bottom-bar and more-menu items that subclasses can call. All of
 * them except the video item are gated by a PhoneConfig.View switch and return null when that
 * switch is off.
 */
package com.lanvilio.mobile.phone.p2p.ui.call;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.NotificationHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.common.core.R;
import com.lanvilio.mobile.phone.p2p.action.MediaAction;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallActivity;
import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;
import com.lanvilio.mobile.phone.p2p.view.CallFloatWindowManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.PhoneConfig;

import java.util.ArrayList;

public class MobilePhoneUI implements IMobileUiProxy {

    private static final String TAG = "MobilePhoneUI";

    @Override
    public void showErrorDialog(BizCodeModel bizCodeModel) {
        YLog.i(TAG, "showErrorDialog");
        // The message is looked up from the biz code alone. A null or empty result falls back to
        // the generic call-error string, so a toast always appears.
        String errTip = ErrorUtils.getBizCodeMessage(bizCodeModel.getBizCode());
        if (!TextUtils.isEmpty(errTip)) {
            ToastUtil.toast(AppWrapper.getApp(), errTip);
        } else {
            ToastUtil.toast(AppWrapper.getApp(), R.string.err_default_call);
        }
    }

    @Override
    public void showPhoneOutgoingUI() {
        YLog.i(TAG, "showPhoneOutgoingUI");
        PhoneCallActivity.start(AppWrapper.getApp());
    }

    @Override
    public void showPhoneInComingUI() {
        YLog.i(TAG, "showPhoneInComingUI");
        // Two independent routes can each set the flag, so they act as an OR. For example, an app
        // in the background with system notifications disabled gets false and only a warning is
        // logged.
        boolean canShowCallWindow = false;
        // A null router means the account module did not resolve. It is treated the same as call
        // notifications being turned off.
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        boolean isSystemNotifyUsable = NotificationHelper.checkNotificationsEnabled(AppWrapper.getApp());
        if (isSystemNotifyUsable && accountService != null && accountService.isEnableNotifyCall()) {
            canShowCallWindow = true;
        }
        // A visible activity is enough on its own, regardless of the notification settings.
        if (ActivityStackManager.getInstance().hasVisibleActivity()) {
            canShowCallWindow = true;
        }
        if (canShowCallWindow) {
            PhoneCallActivity.start(AppWrapper.getApp());
        } else {
            YLog.w(TAG, "canShowCallWindow false");
        }
    }

    @Override
    public void showPhoneCallWindow() {
        YLog.i(TAG, "showPhoneCallWindow");
        PhoneCallActivity.start(AppWrapper.getApp());
    }

    /**
     * The return value tells the caller whether the request took effect. It is false only when
     * showing was requested without overlay permission; hiding never checks permission.
     */
    @Override
    public boolean showPhoneCallWindowMinimize(boolean show) {
        YLog.i(TAG, "showPhoneCallWindowMinimize");
        if (show) {
            // Without overlay permission the float window is not shown. The user gets a toast, the
            // overlay settings screen is opened, and the method returns false.
            if (!OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
                ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getApp().getString(com.lanvilio.common.extend.R.string.overlay_permission_is_closed_plz_open_it_in_settings));
                // The top activity is preferred as the context for the settings jump. The
                // application context is used only when no activity is on the stack.
                ContextWrapper context = ActivityStackManager.getInstance().getTopActivity();
                if (context == null) {
                    context = AppWrapper.getApp();
                }
                YLog.i("CallMinimizeStep", "getTopActivity:" + context.getClass().getSimpleName());
                OverlayWindowPermissionUtils.jump2Setting(context);
                return false;
            }
            CallFloatWindowManager.getInstance().show();
        } else {
            CallFloatWindowManager.getInstance().hide();
        }
        return true;
    }

    /**
     * The transfer picker is requested first, and then the active call is put on hold. The hold
     * runs even when the contact UI router does not resolve.
     */
    @Override
    public void onPhoneTransferMenuClickEvent(Activity activity) {
        IContactUIRouter contactUITool = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
        if (contactUITool != null) {
            contactUITool.startTransfer(activity, AppWrapper.getString(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_transfer), 1000);
        }
        PhoneUIController.getInstance().getActiveHandler().hold();
    }

    /**
     * The null or false returns from here to getPhoneNameBarClickListener are this class's answers
     * to the proxy hooks. Subclasses may override them.
     */
    @Override
    public ArrayList<PhoneBarMenuItem> buildPhoneBarMenuItemList() {
        return null;
    }

    @Override
    public ArrayList<PhoneMoreMenuItem> buildPhoneMoreMenuItemList() {
        return null;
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
    public boolean isOverrideMatchPhoneContactByNumber() {
        return false;
    }

    @Override
    public AsyncTask matchPhoneContactByNumber(String number, CallBack<SdkPhoneContact, Void> callBack) {
        return null;
    }

    @Override
    public boolean isOverrideOnGetPhoneMemberDisplayInfo() {
        return false;
    }

    @Override
    public AsyncTask onGetPhoneMemberDisplayInfo(ArrayList<String> userIds, CallBack<ArrayList<SdkPhoneContact>, BizCodeModel> callBack) {
        return null;
    }

    @Override
    public String phoneCallInTipContent() {
        return null;
    }

    @Override
    public String phoneCallOutTipContent() {
        return null;
    }

    @Override
    public View.OnClickListener getPhoneNameBarClickListener(Activity activity, SdkPhoneContact phoneContact) {
        return null;
    }

    /**
     * Unlike the other bar items, the mic item uses a drawable icon rather than an icon-font glyph
     * and color. It is null when the mic switch is off.
     */
    protected final PhoneBarMenuItem buildPhoneMicMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowMic()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setIconDrawableRes(com.lanvilio.ui.phone.mobile.R.drawable.bg_call_voice);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_mute);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_mic);
        }
        return menuItem;
    }

    /**
     * The hang-up item uses the red background and takes its icon color from the basic resource
     * module rather than the phone selector color.
     */
    protected final PhoneBarMenuItem buildPhoneHangUpMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowHangUp()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg_red);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_EndCall);
            menuItem.setIconFontColorRes(com.lanvilio.basic.resource.R.color.ifont_2);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_hangup);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_hangup);
        }
        return menuItem;
    }

    /**
     * This item is gated by the main-bottom dial-pad switch, and its title is the DTMF string.
     */
    protected final PhoneBarMenuItem buildPhoneDialMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowMainBottomDialPad()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_dial);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_dtmf);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_dial);
        }
        return menuItem;
    }

    /**
     * This item is gated by the audio-device switch, with an ear icon and the voice title.
     */
    protected final PhoneBarMenuItem buildPhoneVoiceMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowAudioDevice()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_ear);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_voice);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_voice);
        }
        return menuItem;
    }

    protected final PhoneBarMenuItem buildPhoneHoldMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowHoldOn()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_suspend);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_hold);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_hold);
        }
        return menuItem;
    }

    protected final PhoneBarMenuItem buildPhoneTransferMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowTransfer()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_call_transfer);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_transfer);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_transfer);
        }
        return menuItem;
    }

    /**
     * The title, icon and selected flag reflect the active session's recording status at build
     * time. The item must be rebuilt to show a change.
     */
    protected final PhoneMoreMenuItem buildPhoneRecordMenu() {
        PhoneMoreMenuItem menuItem = null;
        if (PhoneConfig.View.isShowRecord()) {
            // The session is read before the item is built and may be null. A null session falls
            // through to the plain recording title.
            CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
            menuItem = new PhoneMoreMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_more_menu_bg);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_transcribe);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_record);
            // The item defaults to unselected. Only the recording status switches it to selected
            // and replaces the icon with the stop glyph; the preparing status changes only the
            // title.
            menuItem.setSelected(false);
            // Sessions that do not support audio recording, and any status other than 1 or 2, all
            // show the default recording title.
            if (callSession != null && callSession.isSupportAudioRecord()) {
                // 2: recording, 1: preparing
                if (callSession.getRecordingStatus() == 2) {
                    menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_recording_stop);
                    menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_stop);
                    menuItem.setSelected(true);
                } else if (callSession.getRecordingStatus() == 1) {
                    menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_recording_prepare);
                } else {
                    menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_recording);
                }
            } else {
                menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_recording);
            }

        }
        return menuItem;
    }

    /**
     * This item is gated by the upgrade-to-meeting switch and reuses the video icon glyph.
     */
    protected final PhoneBarMenuItem buildPhoneMeetingMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowUpgradeMeeting()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_meeting);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_meeting);
        }
        return menuItem;
    }

    /**
     * This item is gated by the share-screen switch; otherwise it returns null like the other
     * gated builders.
     */
    protected final PhoneBarMenuItem buildPhoneShareScreenMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowShareScreen()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_share_screen);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_projection);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_share);
        }
        return menuItem;
    }

    /**
     * No config switch applies here, so this builder always returns a non-null item. It is the
     * only builder whose label depends on live camera state.
     */
    protected final PhoneMoreMenuItem buildPhoneVideoMenu() {
        // A MediaAction is created only to read the camera menu status, and it is released just
        // before returning.
        MediaAction mediaAction = new MediaAction();
        MediaAction.CameraStatus cameraStatus = mediaAction.getCameraMenuStatus();
        PhoneMoreMenuItem menuItem = new PhoneMoreMenuItem();
        menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_more_menu_bg);

        if (cameraStatus != MediaAction.CameraStatus.UNMUTE) {
            // 磁控状态和关闭状态：打开视频
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_open_video);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video);
        } else {
            // 开启状态：关闭视频
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_close_video);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video_off);
        }
        menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
        menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_video);
        mediaAction.release();
        return menuItem;
    }

    /**
     * This is a more-menu item, so it uses the more-menu background rather than the bar
     * background.
     */
    protected final PhoneMoreMenuItem buildPhoneFeedbackMenu() {
        PhoneMoreMenuItem menuItem = null;
        if (PhoneConfig.View.isShowFeedBack()) {
            menuItem = new PhoneMoreMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_more_menu_bg);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_feedback);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_feedback);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_feedback);
        }
        return menuItem;
    }

    /**
     * This is the bar entry that leads to the more menu, gated by its own switch.
     */
    protected final PhoneBarMenuItem buildPhoneMoreMenu() {
        PhoneBarMenuItem menuItem = null;
        if (PhoneConfig.View.isShowMoreMenu()) {
            menuItem = new PhoneBarMenuItem();
            menuItem.setBackgroundRes(com.lanvilio.ui.phone.mobile.R.drawable.tk_selector_menu_item_bg);
            menuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_more);
            menuItem.setIconFontColorRes(com.lanvilio.ui.phone.mobile.R.color.tk_selector_menu_item_icon_color);
            menuItem.setTitleRes(com.lanvilio.ui.phone.mobile.R.string.tk_submenu_more);
            menuItem.setViewId(com.lanvilio.ui.phone.mobile.R.id_2.tk_menu_more);
        }
        return menuItem;
    }
}
