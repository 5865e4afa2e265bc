/*
 * UI operations for screen projection: the share-key float window, the projection guide and the
 * projection activity.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

/**
 * @ClassName: IProjectionUIProxy
 * @Description: BaseMeetingSteps方法实现类的交互接口
 */
public interface IProjectionUIProxy {

    void initShareKeyFlowWindow();

    void startMeetingProjectionGuideActivity(boolean isForeground);

    void removeShareKeyFloatWindow();

    /**
     * Takes a MeetingState, where the IMeetingUIProxy version takes a CallUiState.
     */
    void refreshShareKeyFloatWindow(int topActivityCid, MeetingState meetingState);

    void startProjectionActivity();

}
