/*
 * Forwards every projection UI request (share-key float window refresh, init and removal,
 * projection activity and projection guide launches) to a delegate set through
 * setProjectionUIProxy. While no delegate is set, each call is silently dropped.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

public class ProjectionUI implements IProjectionUIProxy {

    private static final String TAG = "ProjectionUI";

    private static ProjectionUI mInstance;

    /**
     * Receiver of every forwarded call; while it is null, each interface method below returns
     * without doing anything.
     */
    private IProjectionUIProxy mProjectionUIProxy;

    public ProjectionUI() {
    }

    /**
     * Replacing the delegate redirects all later calls, and passing null turns the forwarding off.
     */
    public void setProjectionUIProxy(IProjectionUIProxy projectionUIProxy) {
        mProjectionUIProxy = projectionUIProxy;
    }

    @Override
    public void refreshShareKeyFloatWindow(int shareKey, MeetingState meetingState) {
        if(mProjectionUIProxy != null) {
            mProjectionUIProxy.refreshShareKeyFloatWindow(shareKey,meetingState);
        }
    }

    @Override
    public void startProjectionActivity() {
        if(mProjectionUIProxy != null) {
            mProjectionUIProxy.startProjectionActivity();
        }
    }

    @Override
    public void initShareKeyFlowWindow() {
        if(mProjectionUIProxy != null) {
            mProjectionUIProxy.initShareKeyFlowWindow();
        }
    }

    @Override
    public void removeShareKeyFloatWindow() {
        if(mProjectionUIProxy != null) {
            mProjectionUIProxy.removeShareKeyFloatWindow();
        }
    }

    @Override
    public void startMeetingProjectionGuideActivity(boolean selfPublish) {
        if(mProjectionUIProxy != null) {
            mProjectionUIProxy.startMeetingProjectionGuideActivity(selfPublish);
        }
    }
}
