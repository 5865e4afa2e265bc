package com.lanvilio.call.ui;

import com.lanvilio.base.utils.BizCodeModel;

/**
 * DefaultMeetingUI implements the same-named interface in com.lanvilio.service.meeting.step, not
 * this one.
 */
public interface IMeetingUIProxy {

    /**
     * @param bizCodeModel 错误信息
     */
    void showErrorDialog(BizCodeModel bizCodeModel);

    void showMeetingWindow();

    void showWaitingPremeetingWindow();

    void showWaitingHostWindow();

    void showNetworkNoticeWindow();

    void showInputPasswordWindow();

    void showPreviewWindow();

    void showMeetingFeedBack();

    void showMeetingCallWindow();

    void showMeetingMinimizeWindow(boolean show);
}
