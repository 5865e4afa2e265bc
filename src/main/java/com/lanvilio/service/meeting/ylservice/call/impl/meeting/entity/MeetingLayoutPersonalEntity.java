/*
 * Holds one user's personal meeting layout: a layout mode, a list of pooled user ids, a list of
 * custom layout entities, and a flag for server polling. The constructor starts with MODE_INVALID
 * and empty lists, so getters return non-null values until a setter stores null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.List;

public class MeetingLayoutPersonalEntity {

    @MeetingLayoutEnum.LayoutMode
    private String layoutMode;
    private List<Integer> mPooledUsers;
    private List<MeetingLayoutCustomEntity> mCustomEntities;

    private boolean isServerPoll;

    public MeetingLayoutPersonalEntity() {
        mPooledUsers = new ArrayList<>();
        mCustomEntities = new ArrayList<>();
        layoutMode = MeetingLayoutEnum.MODE_INVALID;
    }

    @MeetingLayoutEnum.LayoutMode
    public String getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(@MeetingLayoutEnum.LayoutMode String layoutMode) {
        this.layoutMode = layoutMode;
    }

    public List<Integer> getPooledUsers() {
        return mPooledUsers;
    }

    public void setPooledUsers(List<Integer> pooledUsers) {
        mPooledUsers = pooledUsers;
    }

    public List<MeetingLayoutCustomEntity> getCustomEntities() {
        return mCustomEntities;
    }

    public void setCustomEntities(List<MeetingLayoutCustomEntity> customEntities) {
        mCustomEntities = customEntities;
    }


    public boolean getIsServerPoll(){
        return isServerPoll;
    }

    public void setIsServerPoll(boolean isServerPoll){
        this.isServerPoll = isServerPoll;
    }


    /**
     * True only in MODE_CUSTOM with at least one custom entity whose first element passes its
     * valid() check. The size test comes first, so get(0) never runs on an empty list, and later
     * elements are not consulted.
     */
    public boolean getIsPersonalCustomLayout() {
        return MeetingLayoutEnum.MODE_CUSTOM.equals(layoutMode) && mCustomEntities.size() > 0 && mCustomEntities.get(0)
                .valid();

    }


    @Override
    public String toString() {
        return "MeetingLayoutPersonalEntity{" +
                "layoutMode=" + layoutMode +
                ", mPooledUsers=" + mPooledUsers +
                ", mCustomEntities=" + mCustomEntities +
                ", isUsePolledUsersFromServer=" + isServerPoll +
                '}';
    }
}
