/*
 * Popup menu with open, close and more-than-six entries, each tagged with a TYPE constant,
 * followed by a cancel entry.
 */
package com.lanvilio.call.view;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.yltalk.R;

public class AutoMuteTypeWindow extends PopWindow {

    public static final int TYPE_CLOSE = 301;
    public static final int TYPE_OPEN = 302;
    public static final int TYPE_MORE_THAN_SIX = 303;

    public AutoMuteTypeWindow() {
        addItem();
    }

    public void addItem() {
        // Clearing first makes repeated calls rebuild the list instead of appending duplicates.
        mData.clear();
        addMenu(new Item(AppWrapper.getString(R.string.tk_text_open), TYPE_OPEN));
        addMenu(new Item(AppWrapper.getString(R.string.tk_qa_close), TYPE_CLOSE));
        addMenu(new Item(AppWrapper.getString(R.string.tk_text_more_than_six), TYPE_MORE_THAN_SIX));
        addCancelMenu();
    }


}
