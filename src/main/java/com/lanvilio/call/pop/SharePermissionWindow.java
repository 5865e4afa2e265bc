/*
 * Builds a share-screen permission menu with a header, the choices TYPE_ONLY_PRESENTER (2) and
 * then TYPE_ALL_ATTENDER (1), and a cancel entry.
 */
package com.lanvilio.call.pop;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.yltalk.R;

public class SharePermissionWindow extends PopWindow {
    public final static int TYPE_ALL_ATTENDER = 1;
    public final static int TYPE_ONLY_PRESENTER = 2;

    public SharePermissionWindow() {
        // Clears mData first so the menu holds only the entries below, in this order.
        mData.clear();
        addHeaderMenu(AppWrapper.getString(R.string.tk_share_screen));
        addMenu(new Item(AppWrapper.getString(R.string.tk_share_screen_only_presenter), TYPE_ONLY_PRESENTER));
        addMenu(new Item(AppWrapper.getString(R.string.tk_share_screen_all_attender), TYPE_ALL_ATTENDER));
        addCancelMenu();
    }
}
