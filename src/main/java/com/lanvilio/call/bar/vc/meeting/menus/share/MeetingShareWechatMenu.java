/*
 * WeChat share option that sends a title, description and link through ShareUtils instead of the
 * inherited content text, then records a MeetingInvite analytics event.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share;

import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.im.core.R;
import com.lanvilio.share.ShareUtils;
import com.lanvilio.upload.analytic.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class MeetingShareWechatMenu extends MeetingShareMenuImpl {

    /**
     * All three stay null until setWxData runs; onMenuClick passes them on unchanged, so callers
     * should set them before the menu is clicked.
     */
    private String wxUrl;
    private String wxTitle;
    private String wxContent;

    @Override
    public int getTag() {
        return 1;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        ShareUtils.shareToWechat(activity, wxTitle, wxContent, wxUrl);

        Map<String, String> maps = new HashMap<>();
        maps.put("service_type", "顶部操作栏-会议号");
        maps.put("invite_method", "微信");
        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", maps);
    }

    @Override
    public int getImage() {
        return R.drawable.share_wechat;
    }

    @Override
    public int getText() {
        return R.string.tk_share_wx;
    }

    /**
     * The arguments come in the order url, title, content, whereas shareToWechat takes title,
     * content, url, so match them by name.
     */
    public void setWxData(String wxUrl, String wxTitle, String wxContent) {
        this.wxUrl = wxUrl;
        this.wxTitle = wxTitle;
        this.wxContent = wxContent;
    }

}
