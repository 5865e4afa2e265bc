/*
 * A more-menu entry with fixed tag 13 that opens the settings module's feedback screen, found
 * through the module router by its service path.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;

public class MoreFeedbackMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 13;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_ic_more_annotation;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_submenu_feedback;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // The settings service is looked up at click time; if nothing is registered under that
        // path, the null check means the click does nothing beyond the base handling.
        ISettingsARouter router = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
        if (router != null) {
            router.startSettingFeedbackActivity(mUIProvider.getActivity());
        }
    }

}
