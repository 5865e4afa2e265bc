/*
 * Id, default icon and label resources, view binding and click handling of one bottom-bar menu.
 */
package com.lanvilio.call.bar.vc.meeting.menus.bottom.impl;

import android.view.View;

public interface IMeetingBottomMenu {
    int getId();

    int getDefaultDrawable();

    int getDefaultText();

    void setMenuView(View menuContainer);

    void onMenuClick();
}
