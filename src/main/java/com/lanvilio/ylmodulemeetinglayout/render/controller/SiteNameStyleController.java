/*
 * Applies site-name label styling (text size, color, background and position) to a member item
 * view. Setting codes are translated through lookup maps in a style config. The config is read
 * from MemberViewStyleProvider once, when the controller is built, so setStyleConfig must run
 * first, and a later config change is not seen by existing controllers.
 */
package com.lanvilio.ylmodulemeetinglayout.render.controller;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.ylmodulemeetinglayout.render.seting.AbsMemberViewStyleConfig;
import com.lanvilio.ylmodulemeetinglayout.render.view.IMemberItemView;
import com.lanvilio.ylservice.utils.PUtils;

public class SiteNameStyleController {

    private final String TAG = "SiteNameController";

    private final AbsMemberViewStyleConfig mConfig;

    public SiteNameStyleController() {
        this.mConfig = MemberViewStyleProvider.getInstance().getStyleConfig();
    }


    /**
     * Returns without effect when no config is set or when either argument is null. When custom
     * site names are disabled, a freshly constructed SiteNameSettingEntity is applied instead, so
     * the view takes whatever that entity's defaults map to rather than keeping earlier custom
     * values.
     */
    public void updateSiteNameSetting(IMemberItemView memberItemView, SiteNameSettingEntity siteNameSettingEntity) {
        if (mConfig == null) {
            PUtils.dLog(TAG, "updateSiteNameSetting: style config is null");
            return;
        }
        if (memberItemView != null && siteNameSettingEntity != null) {
            PUtils.dLog(TAG, "updateSiteNameSetting: siteNameSettingEntity = " + siteNameSettingEntity);
            if (siteNameSettingEntity.isCustomSizeNameEnable()) {
                changeSiteNameStyle(memberItemView, siteNameSettingEntity);
            } else {
                changeSiteNameStyle(memberItemView, new SiteNameSettingEntity());
            }
        } else {
            PUtils.dLog(TAG, "updateSiteNameSetting: memberItemView is Null = " + (memberItemView == null) + ", siteNameSettingEntity is Null = " + (siteNameSettingEntity == null));
        }
    }

    /**
     * Each of the four codes is applied only when its map contains that key; an unknown code
     * leaves that attribute unchanged on the view. The size code selects three values together:
     * the text size from siteNameSizeMap, the label height from siteNameHeight and the mic size
     * from micSize.
     */
    private void changeSiteNameStyle(IMemberItemView memberItemView, SiteNameSettingEntity siteNameSettingEntity) {
        int siteNameTextSize = siteNameSettingEntity.getTextSize();
        int siteNameTextColor = siteNameSettingEntity.getTextColor();
        int siteNameBackgroundColor = siteNameSettingEntity.getBackgroundColor();
        int siteNamePosition = siteNameSettingEntity.getSiteNamePosition();
        if (mConfig.siteNameSizeMap.containsKey(siteNameTextSize)) {
            memberItemView.setSiteNameTextSize(
                    mConfig.siteNameSizeMap.get(siteNameTextSize),
                    mConfig.siteNameHeight.get(siteNameTextSize),
                    mConfig.micSize.get(siteNameTextSize)
            );
        }
        if (mConfig.siteNameColorMap.containsKey(siteNameTextColor)) {
            memberItemView.setSiteNameTextColor(mConfig.siteNameColorMap.get(siteNameTextColor));
        }
        if (mConfig.siteNameBackgroundColorMap.containsKey(siteNameBackgroundColor)) {
            memberItemView.setSiteNameBackgroundColor(mConfig.siteNameBackgroundColorMap.get(siteNameBackgroundColor));
        }
        if (mConfig.siteNamePositionMap.containsKey(siteNamePosition)) {
            // Position also passes the config's mLayoutRule along with the mapped position.
            memberItemView.setSiteNamePosition(mConfig.siteNamePositionMap.get(siteNamePosition), mConfig.mLayoutRule);
        }

    }

}
