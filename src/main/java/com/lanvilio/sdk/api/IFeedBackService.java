/*
 * Declares submitting user feedback of a given type with optional attachments and extra data, and
 * getting the log directory path.
 */
package com.lanvilio.sdk.api;

import com.lanvilio.sdk.entity.feedback.FeedbackTypeModel;

import java.util.List;
import java.util.Map;

public interface IFeedBackService {
    void feedback(FeedbackTypeModel type, String title, String content, String phone, boolean show, boolean includeScreenshot, List<String> attachment, Map<String, String> extraData);

    String getLogPath();
}
