/*
 * Fills the inherited menu list with a title header, a video entry (TYPE_VIDEO 301), an audio
 * entry (TYPE_AUDIO 302) and a cancel entry; addItem clears mData first, so calling it again
 * rebuilds the list instead of doubling it.
 */
package com.lanvilio.call.pop;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.yltalk.R;

public class MeetingTypeWindow extends PopWindow {

    public static final int TYPE_VIDEO = 301;
    public static final int TYPE_AUDIO = 302;

    public MeetingTypeWindow() {
        addItem();
    }

    public void addItem() {
        mData.clear();
        addHeaderMenu(AppWrapper.getString(R.string.tk_meeting_type_title));
        addMenu(new Item(AppWrapper.getString(R.string.tk_meeting_type_video), TYPE_VIDEO));
        addMenu(new Item(AppWrapper.getString(R.string.tk_meeting_type_audio), TYPE_AUDIO));
        addCancelMenu();
    }
}
