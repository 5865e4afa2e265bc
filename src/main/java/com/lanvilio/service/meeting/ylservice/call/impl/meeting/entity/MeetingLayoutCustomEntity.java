/*
 * Describes one custom layout: its type, its windows, its poll timing and flags, its background
 * file and its poll list. valid() tells whether a type has been set. compare() tests whether two
 * layouts share the same settings while ignoring the name and the windows. toString reports the
 * windows and the poll list only by their sizes.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MeetingLayoutCustomEntity {
    /**
     * The type marker meaning no layout has been assigned; it is also the default for type.
     */
    public static final String TYPE_INVALID = "";

    private String name = "";

    private String type = TYPE_INVALID;

    /**
     * Windows come from converting the protocol pictures, in picture order.
     */
    private List<MeetingLayoutCustomWindowEntity> windows = new ArrayList<>();

    /**
     * Filled from the protocol's pollCount.
     */
    private int pollSteps;

    /**
     * Filled from the protocol's pollSeconds.
     */
    private int pollPeriod;

    /**
     * 自动轮询时是否不显示相同的图像
     */
    private boolean isDisallowShowSameVideo;

    /**
     * 自动轮询时是否隐藏无画面窗口
     */
    private boolean isHideNonVideo;

    /**
     * 是否自轮询
     */
    private boolean isSelfPollEnable = true;

    /**
     * 背布是否透明
     */
    private boolean isBackgroundTransparent = false;

    /**
     * 背布
     */
    private MeetingCustomBackgroundFileEntity meetingCustomBackgroundFileEntity = new MeetingCustomBackgroundFileEntity();

    /**
     * 轮询列表是否开启
     */
    private boolean pollListOn;

    /**
     * 轮询列表
     */
    private List<MeetingLayoutCustomPollEntity> pollList = new ArrayList<>();

    public MeetingLayoutCustomEntity() {
    }

    public boolean isPollListOn() {
        return pollListOn;
    }

    public void setPollListOn(boolean pollListOn) {
        this.pollListOn = pollListOn;
    }

    public List<MeetingLayoutCustomPollEntity> getPollList() {
        return pollList;
    }

    public void setPollList(List<MeetingLayoutCustomPollEntity> pollList) {
        this.pollList = pollList;
    }

    public boolean isBackgroundTransparent() {
        return isBackgroundTransparent;
    }

    public void setBackgroundTransparent(boolean backgroundTransparent) {
        isBackgroundTransparent = backgroundTransparent;
    }

    public MeetingCustomBackgroundFileEntity getMeetingCustomBackgroundFileEntity() {
        return meetingCustomBackgroundFileEntity;
    }

    public void setMeetingCustomBackgroundFileEntity(MeetingCustomBackgroundFileEntity meetingCustomBackgroundFileEntity) {
        this.meetingCustomBackgroundFileEntity = meetingCustomBackgroundFileEntity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MeetingLayoutCustomWindowEntity> getWindows() {
        return windows;
    }

    public void setWindows(List<MeetingLayoutCustomWindowEntity> windows) {
        this.windows = windows;
    }

    public int getPollSteps() {
        return pollSteps;
    }

    public void setPollSteps(int pollSteps) {
        this.pollSteps = pollSteps;
    }

    public int getPollPeriod() {
        return pollPeriod;
    }

    public void setPollPeriod(int pollPeriod) {
        this.pollPeriod = pollPeriod;
    }

    public boolean getDisallowShowSameVideo() {
        return isDisallowShowSameVideo;
    }

    public void setDisallowShowSameVideo(boolean disallowShowSameVideo) {
        isDisallowShowSameVideo = disallowShowSameVideo;
    }

    public boolean getHideNonVideo() {
        return isHideNonVideo;
    }

    public void setHideNonVideo(boolean hideNonVideo) {
        isHideNonVideo = hideNonVideo;
    }

    public boolean getSelfPollEnable() {
        return isSelfPollEnable;
    }

    public void setSelfPollEnable(boolean selfPollEnable) {
        isSelfPollEnable = selfPollEnable;
    }

    /**
     * Returns false while type still equals TYPE_INVALID, as it does on a new instance.
     */
    public boolean valid() {
        return !TYPE_INVALID.equals(type);
    }

    /**
     * A separate method, not an override of equals, so hash-based collections still compare
     * instances by identity. It leaves out name and windows, so two layouts that differ only in
     * their window lists count as equal.
     */
    public boolean compare(Object obj){
        if(null == obj){
            return false;
        }
        // An exact class match is required, so a subclass instance never compares equal.
        if(getClass() != obj.getClass()){
            return false;
        }

        MeetingLayoutCustomEntity entity = (MeetingLayoutCustomEntity)obj;

        boolean b = true;
        // this.type is dereferenced, so type must not be null here, although the other entity's
        // type may be.
        b = b && this.type.equals(entity.type);
        b = b && this.pollSteps == entity.pollSteps;
        b = b && this.pollPeriod == entity.pollPeriod;
        b = b && this.isDisallowShowSameVideo == entity.isDisallowShowSameVideo;
        b = b && this.isHideNonVideo == entity.isHideNonVideo;
        b = b && this.isSelfPollEnable == entity.isSelfPollEnable;
        b = b && this.isBackgroundTransparent == entity.isBackgroundTransparent;
        b = b && this.pollListOn == entity.pollListOn;
        // Null-tolerant comparison that depends on the background entity's own equals.
        b = b && Objects.equals(this.meetingCustomBackgroundFileEntity, entity.meetingCustomBackgroundFileEntity);
        // List equality compares the poll entries pairwise in order, using each entry's equals.
        b = b && Objects.equals(this.pollList, entity.pollList);
        return b;
    }

    /**
     * Prints counts instead of contents for the windows and the poll list.
     */
    @Override
    public String toString() {
        return "MeetingLayoutCustomEntity{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", windowsSize=" + windows.size() +
                ", pollSteps=" + pollSteps +
                ", pollPeriod=" + pollPeriod +
                ", isDisallowShowSameVideo=" + isDisallowShowSameVideo +
                ", isHideNonVideo=" + isHideNonVideo +
                ", isSelfPollEnable=" + isSelfPollEnable +
                ", isBackgroundTransparent=" + isBackgroundTransparent +
                ", meetingCustomBackgroundFileEntity=" + meetingCustomBackgroundFileEntity +
                ", pollListOn=" + pollListOn +
                ", pollListSize=" + pollList.size() +
                '}';
    }
}
