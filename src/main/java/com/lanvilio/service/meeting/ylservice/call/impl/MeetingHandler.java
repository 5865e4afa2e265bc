/*
 * Builds the set of sub-handlers for one call (media, meeting, QA, projection, IM and chat), which
 * share one message dispatcher and one conference id, and forwards local screen and projection
 * frames to the frame manager under that id. The constructor creates the sub-handlers, registers
 * the frame sinks, pushes the id to every sub-handler, applies the 4K main-stream setting, and
 * prepares the ICU policy and camera manager. The NONE entry way skips all of this. initialize
 * then starts only the sub-handlers that fit how the call was set up. Later callbacks from the
 * meeting and projection handlers start the rest or change the media video id. uninitialize
 * removes the sinks, releases the camera and sub-handlers, and stops the policy.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.icu.MeetingIcuPolicy;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.ChatHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingImHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.MeetingImHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.IProjectionHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.ProjectionHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionStreamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.QAHandler;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;

import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.projection.YppProjectionManager;
import org.lanvilio.screen.YppScreenManager;
import org.lanvilio.webrtc.ProjectionVideoSink;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;

public class MeetingHandler implements IMeetingHandler {
    private static final String TAG = "MeetingHandler";
    /**
     * Passed to every sub-handler; it stays null when the entry way is NONE.
     */
    private MeetingMessageDispatcher mMsgDispatcher;

    private IQAHandler mQA;
    private IMeetingHandlerWrapper mMeeting;
    private IMediaHandler mMedia;
    private IProjectionHandler mProjection;
    private IMeetingImHandler mMeetingIm;
    private IChatHandler mMeetingChat;
    private MeetingIcuPolicy mMeetingIcuPolicy;

    /**
     * -1 means no active call: the frame sinks drop frames while it holds, and uninitialize sets
     * it back.
     */
    private int mCid = -1;
    private EstablishWay mEntranceWay;
    /**
     * Changed only through setMeetingHandlerState; initialize and uninitialize leave it as it is.
     */
    protected MeetingHandlerState mMeetingState = MeetingHandlerState.IDLE;

    /**
     * Instance field initializers run before this body, so the listeners and sinks declared at the
     * end of the class already exist when they are passed or registered here.
     */
    public MeetingHandler(int cid, EstablishWay establishWay, MeetingMessageDispatcher msgDispatcher) {
        this.mEntranceWay = establishWay;
        // With NONE, every sub-handler, the ICU policy and the dispatcher stay null, and mCid
        // stays -1.
        if (EstablishWay.NONE.equals(establishWay)) {
            return;
        }
        this.mMsgDispatcher = msgDispatcher;

        mMedia = new MediaHandler(mMsgDispatcher);
        mMeeting = new MeetingHandlerWrapperWrapper(mMsgDispatcher, meetingHandlerListener);
        mQA = new QAHandler(mMsgDispatcher);
        mProjection = new ProjectionHandler(mMsgDispatcher, projectionInnerHandlerListener);
        mMeetingIm = new MeetingImHandler(mMsgDispatcher);
        mMeetingChat = new ChatHandler(mMsgDispatcher);

        // The sinks are registered before updateCid sets mCid, so screen and projection frames
        // arriving first are dropped by the -1 check.
        YppProjectionManager.getInstance().addFrameSink(projectionSink);
        YppScreenManager.getInstance().addFrameSink(mScreesSink);

        updateCid(cid);

        // The returned response is only logged; a failed result does not stop construction.
        boolean support4KEnable = SettingsManager.getInstance().getCamera4KEnable();
        Response response = VideoProfile.set4KMainStreamEnable(support4KEnable);
        YLogHelper.Set.logI(TAG, "Set4KMainStreamEnable", "enable " + support4KEnable, "result " + response.isSuccess());

        mMeetingIcuPolicy = new MeetingIcuPolicy();

        MeetingCameraManager.getInstance().initialize();
    }

    /**
     * mCid is assigned only after all six sub-handlers have the new id, so the sinks start
     * forwarding frames only once everything carries it.
     */
    void updateCid(int cid) {
        mMeeting.setCid(cid);
        mQA.setCid(cid);
        mMedia.setCid(cid);
        mProjection.setCid(cid);
        mMeetingIm.setCid(cid);
        mMeetingChat.setCid(cid);
        this.mCid = cid;
    }

    /**
     * The media video id is set to the conference id, so the call's own stream drives media.
     */
    private void initWhenCreateMeeting() {
        mMeeting.initialize(null);
        mMeeting.setCid(mCid);
        mMedia.initialize(null);
        mMedia.setVideoId(mCid);
    }

    private void initWhenJoinMeeting(String confNumber, boolean confDevice) {
        mMeeting.initialize(null);
        mMeeting.setCid(mCid);
        mMedia.initialize(null);
        mMedia.setVideoId(mCid);
    }

    /**
     * The body matches initWhenJoinMeeting and initWhenCreateMeeting; only the entry ways that
     * lead here differ.
     */
    private void initWhenUpgrade(String confNumber, boolean confDevice) {
        mMeeting.initialize(null);
        mMeeting.setCid(mCid);
        mMedia.initialize(null);
        mMedia.setVideoId(mCid);
    }

    /**
     * QA, IM and chat are not started here; meetingHandlerListener starts them once the meeting
     * connects. DIAL_URI, INCOMING, UNKNOWN and NONE go to the default branch and start nothing.
     */
    void initialize(String confNumber, boolean confDevice, boolean isOwner) {
        switch (mEntranceWay) {
            case PICK_UP_MEETING:
            case MEETING_NOW:
            case PULL_UP_MEETING:
                initWhenCreateMeeting();
                break;
            case RECEIVE_PROJECTION:
                initWhenReceiveProjection();
                break;
            case JOIN_MEETING:
            case ACCEPT_INVITE:
                initWhenJoinMeeting(confNumber, confDevice);
                break;
            case MEETING_NOW_FOR_UPGRADE:
                initWhenUpgrade(confNumber, confDevice);
                break;
            case PROJECTION_TO_MEETING:
                initWhenProjectionToMeeting();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other meeting branches, this one does not call mMeeting.setCid again; the id it
     * holds comes from updateCid in the constructor.
     */
    private void initWhenProjectionToMeeting() {
        mMeeting.initialize(null);
        mMedia.initialize(null);
        mMedia.setVideoId(mCid);
    }

    /**
     * The media video id is not set here; projectionInnerHandlerListener sets it from the
     * projection stream once the projection is established or changes.
     */
    private void initWhenReceiveProjection() {
        mProjection.initialize(null);
        mMedia.initialize(null);
    }

    /**
     * Passes isOwner as true and then starts the ICU policy; the three-argument overload does not
     * start the policy.
     */
    void initialize(String confNumber, boolean confDevice) {
        initialize(confNumber, confDevice, true);
        mMeetingIcuPolicy.start();
    }


    @Override
    public void uninitialize() {
        // A non-null mMeeting shows the constructor ran fully. The sinks are removed before mCid
        // is reset, and the reset happens only in this branch.
        if (mMeeting != null) {
            MeetingCameraManager.getInstance().unInitialize();
            YppProjectionManager.getInstance().removeFrameSink(projectionSink);
            YppScreenManager.getInstance().removeFrameSink(mScreesSink);
            mMeeting.unInitialize(null);
            mCid = -1;
        }
        if (mQA != null) {
            mQA.unInitialize(null);
        }
        if (mMedia != null) {
            mMedia.unInitialize(null);
        }
        if (mProjection != null) {
            mProjection.unInitialize(null);
        }
        if (mMeetingIm != null) {
            mMeetingIm.unInitialize(null);
        }
        if (mMeetingChat != null) {
            mMeetingChat.unInitialize(null);
        }
        if (mMeetingIcuPolicy != null) {
            mMeetingIcuPolicy.stop();
        }

    }

    @Override
    public int getCid() {
        return mCid;
    }

    @Override
    public StreamIdEntry getStreamId(int mediaType, int mediaId) {
        // The meeting sub-handler resolves the stream id for the given media type and id.
        return mMeeting.getPostMediaStreamInfo(mediaType, mediaId);
    }

    @Override
    public IMeetingImHandler getMeetingIm() {
        return mMeetingIm;
    }

    @Override
    public IChatHandler getChat() {
        return mMeetingChat;
    }

    @Override
    public IMeetingHandlerWrapper getMeeting() {
        return mMeeting;
    }

    @Override
    public MeetingHandlerState getMeetingHandlerState() {
        return mMeetingState;
    }

    @Override
    public void setMeetingHandlerState(MeetingHandlerState state) {
        mMeetingState = state;
    }

    @Override
    public IQAHandler getQA() {
        return mQA;
    }

    @Override
    public IMediaHandler getMedia() {
        return mMedia;
    }

    @Override
    public IProjectionHandler getProjection() {
        return mProjection;
    }

    public enum EstablishWay {
        NONE,
        MEETING_NOW,
        JOIN_MEETING,
        DIAL_URI,
        INCOMING,
        MEETING_NOW_FOR_UPGRADE,
        UNKNOWN,

        RECEIVE_PROJECTION,
        PROJECTION_TO_MEETING,
        ACCEPT_INVITE,

        PULL_UP_MEETING,   //拉起会议  handler类似 创建会议的handler
        PICK_UP_MEETING,   //接起会议  handler类似 创建会议的handler
    }

    public interface MeetingInnerHandlerListener {
        void onMeetingConnected();
    }

    /**
     * Called by the meeting sub-handler when the meeting connects. Each of meeting, QA, IM and
     * chat gets the current mCid before it initializes; media and projection are not touched.
     */
    private MeetingInnerHandlerListener meetingHandlerListener = new MeetingInnerHandlerListener() {

        @Override
        public void onMeetingConnected() {
            mMeeting.setCid(mCid);
            mMeeting.initialize(null);
            mQA.setCid(mCid);
            mQA.initialize(null);
            mMeetingIm.setCid(mCid);
            mMeetingIm.initialize(null);
            mMeetingChat.setCid(mCid);
            mMeetingChat.initialize(null);
        }
    };

    public interface ProjectionInnerHandlerListener {
        void onProjectionChanged();
        void onProjectionEstablished();
    }

    /**
     * Both callbacks do the same thing: media follows the video id of the current projection
     * stream. A null stream entity leaves the previous video id in place.
     */
    private ProjectionInnerHandlerListener projectionInnerHandlerListener = new ProjectionInnerHandlerListener() {
        @Override
        public void onProjectionChanged() {
            ProjectionStreamEntity streamEntity = mProjection.getProjectionStreamInfo();
            if (streamEntity != null) {
                mMedia.setVideoId(streamEntity.mVideoId);
            }
        }

        @Override
        public void onProjectionEstablished() {
            ProjectionStreamEntity streamEntity = mProjection.getProjectionStreamInfo();
            if (streamEntity != null) {
                mMedia.setVideoId(streamEntity.mVideoId);
            }
        }
    };

    /**
     * Screen frames and projection frames are both posted under this share id.
     */
    private static final int SHARE_ID_LOCAL = -2;

    private VideoSink mScreesSink = new VideoSink() {
        @Override
        public void onFrame(VideoFrame videoFrame) {
            // Screen frames are forwarded only while a conference id is set.
            if (mCid != -1) {
                FrameManager.getInstance().postShareFrame(videoFrame, mCid, SHARE_ID_LOCAL);
            }
        }
    };

    private ProjectionVideoSink projectionSink = new ProjectionVideoSink() {
        @Override
        public void onFrame(VideoFrame frame, String deviceInfo) {
            // deviceInfo is not used; this overload forwards the frame exactly like the
            // single-argument one.
            if (mCid != -1) {
                FrameManager.getInstance().postShareFrame(frame, mCid, SHARE_ID_LOCAL);
            }
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            if (mCid != -1) {
                FrameManager.getInstance().postShareFrame(videoFrame, mCid, SHARE_ID_LOCAL);
            }
        }
    };
}
