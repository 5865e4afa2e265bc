/*
 * Pop-up menu that offers a meeting's repeat choices: no repeat, daily, weekly, monthly and
 * cancel. Each item carries one of the TAG constants, so a pick can be told apart by tag rather
 * than by text. initView first rebuilds the item list, then lets the base class set up its views,
 * sets the list background and refreshes the menu.
 */
package com.lanvilio.schedule.order.view;

import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.yltalk.R;

public class CyclePopWindow extends PopWindow {

    public static final int TAG_NO_REPEAT = 200;
    public static final int TAG_DAY = 201;
    /**
     * The tag values are not consecutive (200, 201, 203, 204 and 5), so callers should compare
     * against these constants instead of assuming a range.
     */
    public static final int TAG_WEEK = 203;
    public static final int TAG_MONTH = 204;
    public static final int TAG_CANCEL = 5;

    @Override
    protected void initView(View view) {
        // This runs before super.initView so the items already exist when the base builds the
        // list. Because init clears mData first, a repeated initView does not duplicate entries.
        init();
        super.initView(view);
        mListView.setBackgroundResource(R.drawable.bg_time_picker);
        notifyMenuChange();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init(){
        mData.clear();
        PopWindow.Item noRepeat = new PopWindow.Item(AppWrapper.getString(R.string.order_meeting_no_repeat), TAG_NO_REPEAT);
        // Every item, including cancel, gets the same dark text color.
        noRepeat.color_7 = com.lanvilio.basic.resource.R.color.cloud_text_dark;
        addMenu(noRepeat);

        PopWindow.Item day = new PopWindow.Item(AppWrapper.getString(R.string.order_meeting_day), TAG_DAY);
        day.color_7 = com.lanvilio.basic.resource.R.color.cloud_text_dark;
        addMenu(day);


        PopWindow.Item week = new PopWindow.Item(AppWrapper.getString(R.string.order_meeting_week), TAG_WEEK);
        week.color_7 = com.lanvilio.basic.resource.R.color.cloud_text_dark;
        addMenu(week);

        PopWindow.Item month = new PopWindow.Item(AppWrapper.getString(R.string.order_meeting_month), TAG_MONTH);
        month.color_7 = com.lanvilio.basic.resource.R.color.cloud_text_dark;
        addMenu(month);

        PopWindow.Item cancel = new PopWindow.Item(AppWrapper.getString(com.lanvilio.basic.resource.R.string.bs_cancel), TAG_CANCEL);
        cancel.color_7 = com.lanvilio.basic.resource.R.color.cloud_text_dark;
        addMenu(cancel);
    }
}
