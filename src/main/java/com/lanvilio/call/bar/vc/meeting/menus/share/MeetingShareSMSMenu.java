/*
 * Share option that opens an SMS composer prefilled with the invite text. If the intent can't be
 * started it shows a toast instead, and in either case it then records a MeetingInvite analytics
 * event.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share;

import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.im.core.R;
import com.lanvilio.upload.analytic.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class MeetingShareSMSMenu extends MeetingShareMenuImpl {
    @Override
    public int getTag() {
        return 4;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        try {
            // smsto: with no recipient leaves the number blank; the text goes in the sms_body
            // extra for the composer to prefill.
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("sms_body", content);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.main_unable_open_sms);
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("service_type", "顶部操作栏-会议号");
        maps.put("invite_method", "短信");
        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", maps);
    }

    @Override
    public int getImage() {
        return R.drawable.share_news;
    }

    @Override
    public int getText() {
        return R.string.tk_share_send_sms;
    }
}
