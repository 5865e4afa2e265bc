/*
 * Pop-up menu offering two chat display modes, barrage and bubble, plus a cancel entry. Picking a
 * mode stores that item's tag in SettingsManager and closes the menu.
 */
package com.lanvilio.call.pop;

import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.InnerListView;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.yltalk.R;

public class ChatShowModeWindow extends PopWindow implements InnerListView.OnItemClickListener {


    /**
     * The list starts empty, and the items get tags 0 and 1, which onMenuClick passes to
     * setChatShowMode as the chosen mode.
     */
    public ChatShowModeWindow() {
        mData.clear();
        Item item0 = new Item(AppWrapper.getString(R.string.tk_meeting_chat_show_mode_barrage),0, 0, Gravity.CENTER);
        item0.color_7 = com.lanvilio.basic.resource.R.color.com_gray_13;
        addMenu(item0);

        Item item1 = new Item(AppWrapper.getString(R.string.tk_meeting_chat_show_mode_bubble),1, 0, Gravity.CENTER);
        item1.color_7 = com.lanvilio.basic.resource.R.color.com_gray_13;
        addMenu(item1);
        addCancelMenu();
        setMenuListner(this);
    }


    @Override
    public void show(FragmentManager manager) {
        // The menu contents are refreshed before each show so the list reflects its current items.
        notifyMenuChange();
        super.show(manager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onMenuClick(BaseAdapter adapter, View view, int position, long id) {
        Item itemCache = (Item) adapter.getItem(position);
        // A position with no item returns without saving a mode or dismissing.
        if (itemCache == null) {
            return;
        }
        SettingsManager.getInstance().setChatShowMode(itemCache.tag);
        dismiss();
    }


}
