package com.lanvilio.service.setting.helper

import com.lanvilio.ytms.YtmsManager
import com.lanvilio.ytms.data.FeedbackTypeModel

class SettingFeedbackHelper {
    /**
     * 发送反馈
     *
     * @param feedbackType         反馈类型
     * @param content              反馈内容
     * @param category             反馈分类
     * @param contactInfo          联系人信息
     * @param isWithLog            是否带日志
     * @param isWithDump           是否带dump
     * @param picturePaths         文件路径
     * @param attachedFilePaths    附加文件
     * @param feedbackModeMultiple 是否为多文件反馈模式
     */
    fun feedback(
        feedbackType: FeedbackTypeModel?,
        content: String?,
        category: String?,
        contactInfo: String?,
        isWithLog: Boolean,
        isWithDump: Boolean,
        picturePaths: List<String>?,
        attachedFilePaths: Map<String, String>?,
        feedbackModeMultiple: Boolean
    ) {
        // If getInstance() returns null the feedback is dropped and nothing is reported. The
        // trailing 0 is the same for every call made here.
        YtmsManager.getInstance()
            ?.feedback(
                feedbackType, content, category, contactInfo, isWithLog, isWithDump, picturePaths,
                attachedFilePaths, feedbackModeMultiple, 0
            )
    }
}
