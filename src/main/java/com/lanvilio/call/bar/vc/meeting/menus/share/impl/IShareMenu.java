/*
 * Share option contract: tag, icon and label ids, click, host activity and shared text.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share.impl;

import android.app.Activity;

public interface IShareMenu {

    int getTag();

    void onMenuClick();

    int getImage();

    int getText();

    void setActivity(Activity activty);

    void setContent(String content);

}
