/*
 * Moves the meeting controller into the connected phase after a join has succeeded. It settles a
 * pending whiteboard UI first, then switches the call UI to MEETING. Next it either completes the
 * IN_MEETING change itself or, for call type 18 while the cache copy state is 1, only sets the
 * copy state to 3 and leaves the meeting state as it was. Either way it then shows the meeting
 * call window and pushes camera and microphone availability to the active meeting.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.meeting.utils.CopyCacheFileUtils;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState;

/**
 * 正式会议中状态
 **/
public class MeetingConnectedStep extends BaseAbsStep {
    public static final String TAG = "MeetingConnectedStep";

    @Override
    public Object execute(Object object) {
        // This check must run before the call UI state is set to MEETING below, or the whiteboard
        // case could never match. The error window opens with code 408106, then the whiteboard is
        // marked as joined and its listeners are notified.
        if (mController.getCallUiState() == CallUiState.WHITEBOARD) {
            mController.getMeetingUI().showErrorWindow(BizCodeModel.create(408106), false);
            mController.setWhiteboardState(WhiteboardState.HAS_JOIN_TO_MEETING);
            mController.notifyWhiteboardChanged();
        }

        mController.notifyPreMeetingStateChange(0, "");
        mController.setCallUiState(CallUiState.MEETING);
        mController.notifyCallUiSate();

        //入会回调后，能走到connect，说明入会成功
        YLog.d(TAG, "copyState:" + CopyCacheFileUtils.getInstance().getCopyState());
        if (mController.getCallIntent().getCallType() == 18 &&
                CopyCacheFileUtils.getInstance().getCopyState() == 1) {
            //白板入会由于需要拷贝缓存数据以及HandleIntent，入会成功回调到走下面代码有一段时间的延迟
            //入会后会自动拷贝缓存数据且HandleIntent在拷贝完成之后执行，所以在此处先不把会议状态改为in_meeting，拷贝缓存代码执行完再刷新会议状态
            CopyCacheFileUtils.getInstance().setCopyState(3);
        }else{
            // On the normal path IN_MEETING is set, the device call state becomes 0 under this
            // step's tag, and both meeting and pre-meeting listeners are notified.
            mController.setMeetingState(MeetingState.IN_MEETING);
            DeviceCallStateManager.getInstance().setCallState(0, TAG);
            mController.notifyMeetingStateChange();
            mController.notifyPreMeetingStateChange(0, "");

            // For call type 18 the whiteboard meeting state also receives the value just set,
            // which is IN_MEETING.
            if (mController.getCallIntent().getCallType() == 18){
                mController.setWhiteBoardMeetingStateChange(mController.getMeetingState());
            }
        }

        mController.getMeetingUI().showMeetingCallWindow();

        setCurrentMediaAvailable();
        return super.execute(object);
    }

    /**
     * Camera availability comes from MediaAction. The microphone follows the audio permission:
     * without it the mic is reported unavailable and the local user is muted as well. Every call
     * passes a null callback, so no result is observed here.
     */
    private void setCurrentMediaAvailable(){

        mController.getActiveHandler().getMeeting().setCameraAvailable(MediaAction.isCameraAvailable(),null);

        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            mController.getActiveHandler().getMeeting().setMicAvailable(true,null);
        } else {
            mController.getActiveHandler().getMeeting().setMicAvailable(false,null);
            mController.getActiveHandler().getMeeting().selfMute(null);
        }
    }

    @Override
    public String toString() {
        return TAG;
    }

}
