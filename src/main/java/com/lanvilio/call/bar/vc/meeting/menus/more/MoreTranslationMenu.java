/*
 * A more-menu entry with fixed tag 17 whose click opens the translation settings activity.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.translation.TranslationSettingActivity;

public class MoreTranslationMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 17;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_ic_fill_translate;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_translation_item_text;
    }

    @Override
    public void onMenuClick() {
        // The base click handling runs before the activity is started from the hosting activity.
        super.onMenuClick();
        TranslationSettingActivity.start(mUIProvider.getActivity());
    }

}
