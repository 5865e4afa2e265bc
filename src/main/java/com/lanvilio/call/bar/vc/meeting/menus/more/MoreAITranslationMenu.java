package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;

/**
 * Fixed tag 18 for every role and state; no click override, so a click gets only the base class
 * handling.
 */
public class MoreAITranslationMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 18;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_ic_fill_ai_transcribe;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_meeting_ai_service_title;
    }

}
