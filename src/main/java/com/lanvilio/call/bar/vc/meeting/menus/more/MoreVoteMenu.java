/*
 * A more-menu entry with fixed tag 15 and a vote icon and label; it has no click override, so a
 * click runs only the base handling.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;

public class MoreVoteMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 15;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_ic_vote_gray;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_vote_text;
    }

}
