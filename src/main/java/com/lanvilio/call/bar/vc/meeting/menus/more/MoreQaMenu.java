/*
 * A more-menu entry with fixed tag 14 whose click opens the QA list activity.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.qa.activity.QAListActivity;

public class MoreQaMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 14;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_ytalk_ic_qa_gray;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_qa_menu;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // The list activity is started from the hosting activity supplied by the UI provider,
        // after the base click handling.
        QAListActivity.start(mUIProvider.getActivity());
    }
}
