/*
 * Keeps one process-wide, lazily created instance that stores a registered meeting layout
 * component and looks up a user's multi-stream camera id. The component is a plain field with no
 * locking, so readers get null until setMeetingLayoutComponent has run. The camera lookup asks the
 * multi-stream service and falls back to an empty string on any non-success code.
 */
package com.lanvilio.ylmodulemeetinglayout;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStream;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;

public class LayoutComponentManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static LayoutComponentManager instance;
    private IMeetingLayoutComponent meetingLayoutComponent;

    private LayoutComponentManager() {
    }

    public static LayoutComponentManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if(instance == null) {
            synchronized (LayoutComponentManager.class) {
                if (instance == null) {
                    instance = new LayoutComponentManager();
                }
            }
        }
        return instance;
    }

    public void setMeetingLayoutComponent(IMeetingLayoutComponent meetingLayoutComponent) {
        this.meetingLayoutComponent = meetingLayoutComponent;
    }

    public IMeetingLayoutComponent getMeetingLayoutComponent() {
        return meetingLayoutComponent;
    }

    /**
     * 获取多流的CameraId
     * @param userId 比如：888
     * @return 返回cameraId
     */
    public String getMultiStreamCameraIdByUser(int userId){
        Response<String> multiStreamUserDeviceId = MeetingMultiStream.getMultiStreamUserDeviceId(userId);
        // Only biz code 900200 counts as success; any other code is logged and the method falls
        // through to return an empty string.
        if (multiStreamUserDeviceId.getBizCode() != 900200) {
            YLog.e("getMultiStreamCameraIdByUser", "bizCode " + multiStreamUserDeviceId.getBizCode() + ", msg " + multiStreamUserDeviceId.getMessage());
        } else {
            String data = multiStreamUserDeviceId.getData();
            YLog.i("getMultiStreamCameraIdByUser", "userId " + userId + ", cameraId " + data);
            return data;
        }
        return "";
    }

}
