/*
 * Turns SDK feedback requests into calls on the ytms service, translating the SDK's feedback type
 * into the ytms enum value of the same name and passing the other caller arguments through
 * unchanged. It also builds the log directory path from the settings work directory.
 */
package com.lanvilio.sdk.api;

import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.entity.feedback.FeedbackTypeModel;

import java.util.List;
import java.util.Map;

public class FeedBackService implements IFeedBackService {
    @Override
    public void feedback(final FeedbackTypeModel type, String title, String content, String contactInfo, boolean show, boolean includeScreenshot, List<String> attachment, Map<String, String> extraData) {
        com.lanvilio.ytms.data.FeedbackTypeModel feedbackType = com.lanvilio.ytms.data.FeedbackTypeModel.Audio;
        // Audio is the starting value, so any type without its own case stays Audio. type must not
        // be null, because switching on a null enum throws NullPointerException.
        switch (type) {
            case Bug:
                feedbackType = com.lanvilio.ytms.data.FeedbackTypeModel.Bug;
                break;
            case Audio:
                feedbackType = com.lanvilio.ytms.data.FeedbackTypeModel.Audio;
                break;
            case Other:
                feedbackType = com.lanvilio.ytms.data.FeedbackTypeModel.Other;
                break;
            case Video:
                feedbackType = com.lanvilio.ytms.data.FeedbackTypeModel.Video;
                break;
            case Suggestion:
                feedbackType = com.lanvilio.ytms.data.FeedbackTypeModel.Suggestion;
                break;
            default:
                break;
        }
        // The two trailing arguments, false and 0, are fixed here and are not exposed to callers.
        ServiceManager.getYtmsService().feedback(feedbackType, title, content, contactInfo, show, includeScreenshot, attachment, extraData,false,0);
    }

    @Override
    public String getLogPath(){
        // Appends "/log" to the work directory; for example, work dir W gives W/log.
        return  ServiceManager.getSettingsService().getWorkDir()+"/log";
    }
}
