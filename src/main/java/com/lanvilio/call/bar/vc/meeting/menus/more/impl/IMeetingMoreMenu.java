/*
 * Contract for a meeting menu entry: tag, click, image and text ids.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more.impl;

public interface IMeetingMoreMenu {

    int getTag();

    void onMenuClick();

    int getImage();

    int getText();
}
