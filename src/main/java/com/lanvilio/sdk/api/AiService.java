/*
 * Exposes speech-recognition and subtitle-panel controls by forwarding each call to the handler of
 * the currently active meeting.
 */
package com.lanvilio.sdk.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;

public class AiService implements IAiService {

    @Override
    public int enableAsrService(boolean enable, final CallBack<Void, BizCodeModel> callBack) {
        getMeeting().setEnableAIVoice(enable, callBack);
        // Always returns 0; the outcome of enabling reaches the caller through callBack.
        return 0;
    }

    @Override
    public boolean isEnableAsrService() {
        return getMeeting().isEnableAIVoice();
    }

    @Override
    public void showAsrRecordsPanel(boolean show) {
        getMeeting().setSubtitleAvailable(show);
    }

    @Override
    public boolean isShowAsrRecordsPanel() {
        return getMeeting().isSubtitleAvailable();
    }

    public  IMeetingHandlerWrapper getMeeting() {
        // Resolved again on every call, so each method acts on whichever meeting is active at that
        // moment.
        return ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
    }
}
