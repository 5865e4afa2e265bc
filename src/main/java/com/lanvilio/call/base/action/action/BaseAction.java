/*
 * Base for meeting actions that reach handlers through ServiceManager and report failures as
 * toasts. Each getter looks its handler up again on every call, so it follows whichever call or
 * meeting is active at that moment. getComCallBack builds a failure callback that turns business
 * codes into messages, and release flags the action's Releasable.
 */
package com.lanvilio.call.base.action.action;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.R;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingImHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.utils.ErrorUtils;

public class BaseAction implements IAction {

    /**
     * One Releasable per action; release() only sets its flag and detaches nothing else.
     */
    protected CallBack.Releasable mRelease = new CallBack.Releasable();

    protected IMediaHandler getMedia() {
        return ServiceManager.getActiveCall().getMedia();
    }

    protected IMeetingImHandler getMeetingIm() {
        return ServiceManager.getMeetingService().getActiveMeeting().getMeetingIm();
    }

    protected IMeetingHandlerWrapper getMeeting() {
        return ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
    }

    /**
     * Unlike the other getters, this one finds the meeting by the id that MeetingUiController
     * holds as active, not through getActiveMeeting.
     */
    protected IChatHandler getChat() {
        return ServiceManager.getMeetingService().getMeeting(MeetingUiController.getInstance().getActiveMeetingId()).getChat();
    }

    protected VoidCallback getComCallBack() {
        // Builds a new callback on each call; only onFailure is overridden here.
        return new VoidCallback() {

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                // 901443: meeting room resources are insufficient
                if (bizCodeModel.getBizCode() == 901443) {
                    toast(AppWrapper.getString(R.string.tk_webinar_meeting_room_is_insufficient));
                } else {
                    // Any other code is shown with the message ErrorUtils maps it to.
                    toast(ErrorUtils.getBizCodeMessage(bizCodeModel));
                }
            }
        };
    }

    protected void toast(String msg) {
        ToastUtil.toast(AppWrapper.getApp(), msg);
    }

    protected void toast(int msg) {
        ToastUtil.toast(AppWrapper.getApp(), msg);
    }

    @Override
    public void release() {
        mRelease.setRelease(true);
    }
}
