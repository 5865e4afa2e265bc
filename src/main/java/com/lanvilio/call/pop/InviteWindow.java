package com.lanvilio.call.pop;

import android.view.Gravity;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

/**
 * Builds the invite menu: invite contact, invite other and share entries, each with an icon,
 * left-aligned text, dark colour and paddings. The contact and share entries can be switched off.
 * The items are built inside initView, so the setters only take effect if they are called before
 * the view is initialised.
 */
public class InviteWindow extends BaseTkWindow {

    public static final int TAG_INVITE_CONTACT = 300;
    public static final int TAG_INVITE_OTHER = 301;
    public static final int TAG_INVITE_SHARE = 302;
    /**
     * Both flags default to true, so all entries can appear unless they are turned off.
     */
    private boolean enableShare = true;
    private boolean enableInviteContacts = true;

    /**
     * 是否显示分享菜单项
     */
    public void setEnableShare(boolean enableShare) {
        this.enableShare = enableShare;
    }

    /**
     * 是否显示邀请联系人菜单项
     */
    public void setEnableInviteContacts(boolean showInviteContacts) {
        this.enableInviteContacts = showInviteContacts;
    }

    @Override
    protected void initView(View contentView) {
        // Fills mData before the base class sets up the view, so the items are in place when that
        // setup runs.
        init();
        super.initView(contentView);
    }

    private void init() {
        mData.clear();
        Item it;
        // The contact entry is added only when enableInviteContacts is true.
        if (enableInviteContacts) {
            it = new Item(AppWrapper.getString(R.string.tk_invite_contact), TAG_INVITE_CONTACT, com.lanvilio.basic.resource.R.drawable.cloud_tk_invite_contacts, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            it.color_7 = com.lanvilio.basic.resource.R.color.bs_text_dark;
            it.drawablePadding = AppWrapper.getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_tk_more_drawable_padding);
            it.leftPadding = AppWrapper.getDimensionPixelOffset(R.dimen.com_item_horizontal_margin);
            addMenu(it);
        }

        // The invite-other entry is always added, so the menu is never empty.
        it = new Item(AppWrapper.getString(R.string.tk_invite_other), TAG_INVITE_OTHER, com.lanvilio.basic.resource.R.drawable.cloud_tk_invite_other, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        it.color_7 = com.lanvilio.basic.resource.R.color.bs_text_dark;
        it.drawablePadding = AppWrapper.getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_tk_more_drawable_padding);
        it.leftPadding = AppWrapper.getDimensionPixelOffset(R.dimen.com_item_horizontal_margin);
        addMenu(it);

        // The share entry needs both the local flag and MeetingConfig's invite-dialog setting.
        // Either one being false hides it.
        if (enableShare && MeetingConfig.isShowInviteIntoMeetingDialog()) {
            it = new Item(AppWrapper.getString(R.string.tk_invite_share), TAG_INVITE_SHARE, com.lanvilio.basic.resource.R.drawable.cloud_tk_copy_link, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            it.color_7 = com.lanvilio.basic.resource.R.color.bs_text_dark;
            it.drawablePadding = AppWrapper.getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.uc_tk_more_drawable_padding);
            it.leftPadding = AppWrapper.getDimensionPixelOffset(R.dimen.com_item_horizontal_margin);
            addMenu(it);
        }
    }
}
