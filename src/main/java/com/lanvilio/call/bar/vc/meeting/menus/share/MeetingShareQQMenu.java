/*
 * Share option that sends the invite text through the QQ share in ShareUtils; unlike the copy,
 * SMS, more and WeChat options, it uploads no analytics event.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share;

import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.im.core.R;
import com.lanvilio.share.ShareUtils;

public class MeetingShareQQMenu extends MeetingShareMenuImpl {
    @Override
    public int getTag() {
        return 2;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        ShareUtils.shareToQQ(activity, content);
    }

    @Override
    public int getImage() {
        return R.drawable.share_qq;
    }

    @Override
    public int getText() {
        return R.string.tk_share_qq;
    }
}
