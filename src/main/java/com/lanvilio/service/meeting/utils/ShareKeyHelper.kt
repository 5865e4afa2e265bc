/*
 * Helpers for the projection key. One sends a key to the projection app as a broadcast with action
 * REFRESH_PROJECTION_CODE and extra projectScreenCode. One checks that a key is non-empty and
 * exactly six characters long. One forwards call-state changes to the share-key float window of
 * the projection UI.
 */
package com.lanvilio.service.meeting.utils

import android.content.Intent
import android.text.TextUtils
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.yltvcommon.abs.call.model.MeetingState

object ShareKeyHelper {
    private const val TAG = "ShareKeyHelper"

    private const val PROJECTION_KET_LENGTH = 6

    /**
     * 发送Projection code到Projection应用
     * @param projectionKey
     */
    fun sendProjectionCodeToProjectionApp(projectionKey: String) {
        YLog.i(TAG, "sendProjectionCodeToProjection")
        val intent = Intent()
        intent.setAction("com.lanvilio.projection.REFRESH_PROJECTION_CODE")
        intent.putExtra("projectScreenCode", projectionKey)
        AppWrapper.getApp().sendBroadcast(intent)
    }

    /**
     * 判断projection是否合法
     * @param projectionKey
     * @return
     */
    fun isProjectionLegal(projectionKey: String): Boolean {
        // An empty key fails first. Otherwise only the length is checked, so a five-character key
        // fails and any six-character key passes.
        if (TextUtils.isEmpty(projectionKey)) {
            YLog.e(TAG, "isProjectionLegal :projection is null")
            return false
        } else if (projectionKey.length != PROJECTION_KET_LENGTH) {
            YLog.e(TAG, "isProjectionLegal :projection length is：" + projectionKey.length)
            return false
        }
        return true
    }

    fun refreshProjectionKey(sysCallState: Int, callUiState: MeetingState) {
        YLog.i(TAG,"refreshProjectionKey callState " + sysCallState + "; callUistate: " + callUiState)
        // Passes both states straight to the projection UI, with no filtering here.
        MeetingUiController.getInstance().getProjectionUI().refreshShareKeyFloatWindow(sysCallState, callUiState);
    }
}
