/*
 * Receives a broadcast, reads its "cameraId" string extra, logs it, and passes it with the context
 * to CallEntrance.updateMeetingFromProjection.
 */
package com.lanvilio.service.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvilio.base.debug.YLog;

public class ProjectionToMeetingReceiver extends BroadcastReceiver {
    private String TAG = "ProjectionToMeetingReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra gives null when the intent lacks the extra, and that null is passed on
        // unchanged.
        String cameraId = intent.getStringExtra("cameraId");
        YLog.i(TAG, "onReceive ProjectionToMeetingReceiver: " + cameraId);
        CallEntrance.updateMeetingFromProjection(context, cameraId);
    }
}
