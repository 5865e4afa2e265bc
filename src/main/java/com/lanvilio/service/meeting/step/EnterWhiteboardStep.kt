/*
 * Runs as a meeting step that opens the whiteboard channel only when the call intent has type 13
 * and the controller's whiteboard state is ESTABLISHING. Otherwise it resets the call UI to idle
 * and sets the state to IDLE. A successful open marks the state ESTABLISHED and, outside the
 * whiteboard process on Android O or later, shows the meeting call window. A failed open applies
 * the same idle reset.
 */
package com.lanvilio.service.meeting.step

import android.os.Build
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.service.meeting.utils.ComponentProcessHelper
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylannotate.utils.BizCodeCallback
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState

class EnterWhiteboardStep : BaseAbsStep<Void, Void>() {
    override fun execute(param: Void?): Void? {
        super.execute(param)
        // call type 13 is the whiteboard call
        if (mController.getCallIntent().callType == 13 && mController.whiteboardState == WhiteboardState.ESTABLISHING) {
            enterWhiteboard()
        } else {
            mController.setCallUiIdle()
            mController.whiteboardState = (WhiteboardState.IDLE)
        }
        // Always returns null, so the outcome is visible only through the controller's whiteboard
        // state and call UI.
        return null
    }

    private fun enterWhiteboard() {
        AnnotateService.getChannel().openWhiteboard(object :
            BizCodeCallback<Void?>() {
            override fun onSuccessGetResult(result: Void?) {

                var isWhiteboard: Boolean = ComponentProcessHelper.getInstance().isWhiteBoardProcess
                MeetingUiController.getInstance().whiteboardState = WhiteboardState.ESTABLISHED
                if (!isWhiteboard) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mController.meetingUI.showMeetingCallWindow()
                    }
                }
            }

            override fun onFailure(bizCodeModel: BizCodeModel) {
                MeetingUiController.getInstance().setCallUiIdle()
                MeetingUiController.getInstance().whiteboardState = (WhiteboardState.IDLE)
            }
        })
    }

}
