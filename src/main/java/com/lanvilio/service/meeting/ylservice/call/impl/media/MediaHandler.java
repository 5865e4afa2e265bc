/*
 * Connects one call's media layer to the meeting dispatcher: video, audio and meeting-setting
 * observers pass engine events on, tagged with the handler's cid, and the public methods wrap
 * Video, Audio and TalkHub calls for stream subscriptions, bitrate caps, statistics, signal levels
 * and portrait mode. Active-speaker ids from the audio observer go through a ThrottleTask whose
 * interval comes from the speaker-switch-duration setting, then dispatchIncentiveEvent records and
 * forwards them. Subscription and local-focus methods work only after initialize, because isInit()
 * gates them, and setCid must precede them so the caches, observers and Video calls share one cid.
 * unInitialize detaches the observers and cancels any pending throttled speaker event.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.media;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.media_common.UserSignalData;
import com.lanvilio.aqua.meeting_setting.MeetingSetting;
import com.lanvilio.aqua.talk_hub.TalkHub;
import com.lanvilio.aqua.talk_hub.TalkStats;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.core.data.VideoQuality;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.VideoSubscribeCache;
import com.lanvilio.service.meeting.ylservice.call.impl.base.BaseHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FaceInfoWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingSettingObserverDefaultWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingSettingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylrender.entity.video.VideoFrame;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaHandler extends BaseHandler<Void>  implements IMediaHandler {
    public static final String TAG = "MediaHandler";

    /**
     * Media-type values kept in mCacheMediaType. They are separate from the 0/1 stream argument
     * passed to Video calls, where 0 is camera video and 1 is share.
     */
    public static final int MEDIA_TYPE_VIDEO = 0;
    public static final int MEDIA_TYPE_AUDIO = 1;

    /**
     * Read once in initialize. When false, the local user is never promoted to the available
     * speaker id.
     */
    private boolean audioIncentiveShowSelf = true;
    /**
     * Created lazily on the first incentive id and replaced when the switch duration changes, so
     * it may be null until the first speaker event arrives.
     */
    private ThrottleTask<Integer> mIncentiveThrottleTask;
    /**
     * Read and written only inside synchronized methods, so the compare-and-set in
     * notifyMeidaTypeChange is atomic with getMediaType.
     */
    private int mCacheMediaType = MEDIA_TYPE_VIDEO;
    private boolean mSupportSVC = true;
    /**
     * Talk id used for share subscriptions. It stays 0 until setVideoId is called.
     */
    private int mVideoId = 0;

    /**
     * Each cache holds its own subscription state, so camera and share subscriptions are filtered
     * separately before Video.subscribe is called.
     */
    private final VideoSubscribeCache mRemoteVideoSubscribeCache = new VideoSubscribeCache("SubscribeRemoteVideo");
    private final VideoSubscribeCache mShareVideoSubscribeCache = new VideoSubscribeCache("SubscribeShareVideo");

    /**
     * The last speaker id that passed the self and zero filters in dispatchIncentiveEvent. The
     * previous value is copied to mPreAvailableAudioIncentiveId on every dispatch, and the newest
     * raw id, including 0 and -1, is kept in mNewestAudioIncentiveId.
     */
    private int mAvailableAudioIncentiveId = 0;
    private int mPreAvailableAudioIncentiveId = 0;
    private int mNewestAudioIncentiveId = 0;
    /**
     * This same list instance is given to the dispatcher and returned by getSpeakerIdList, so
     * every holder sees later updates. Copy-on-write lets readers iterate while onSpeakerIds
     * rewrites it.
     */
    private List<Integer> mSpeakerIdList = new CopyOnWriteArrayList<>();
    /**
     * Latest face data per stream id, overwritten on each incoming frame and read by getFaceInfo.
     */
    private volatile Map<String,FaceInfoWrapper> mFaceInfo = new ConcurrentHashMap();
    /**
     * Speaker switch interval in seconds. The default is replaced by the setting value when the
     * throttle task is first built.
     */
    private int mIncentiveDuration = 2;

    private VideoObserverWrapper mVideoObserverWrapper = new VideoObserverWrapper(){
        @Override
        public void onSubscribeEnable(int status, boolean enable) {
            mDispatcher.onSubscribeEnable(MediaHandler.this.mCid, enable);
        }

        @Override
        public void onSendBadNetwork() {
            mDispatcher.onSendBadNetwork(MediaHandler.this.mCid);
        }

        @Override
        public void onRecvBadNetwork() {
            mDispatcher.onRecvBadNetwork(MediaHandler.this.mCid);
        }

        @Override
        public void onVideoStart() {
            mDispatcher.onVideoStart(MediaHandler.this.mCid);
        }

        @Override
        public void onVideoBroken() {
            mDispatcher.onVideoBroken(MediaHandler.this.mCid);
        }

        @Override
        public void onVideoLoadLimit() {
            mDispatcher.onVideoLoadLimit(MediaHandler.this.mCid);
        }

        // Caches the frame's face info, with its width and height, before forwarding, so
        // getFaceInfo can answer for this stream afterwards.
        @Override
        public void onFrameIncoming(String streamId, VideoFrame frame) {
            mFaceInfo.put(streamId,new FaceInfoWrapper(frame.getFaceInfos(),frame.getWidth(),frame.getHeight()));
            mDispatcher.onFrameIncoming(streamId,frame);
        }
    };

    private final MeetingSettingObserverWrapper mMeetingSettingObserver = new MeetingSettingObserverDefaultWrapper() {

        // A new throttle task is built only when one already exists and the value actually
        // changed. Otherwise onIncentiveId reads the setting itself when it creates the first
        // task.
        @Override
        public void onSpeakerSwitchDurationChanged(final int nCid, final int nOldDuration, final int nNewDuration) {
            YLogHelper.logI(MediaHandler.TAG, "onSpeakerSwitchDurationChanged", "old="+nOldDuration+", new="+nNewDuration);
            mIncentiveDuration = nNewDuration;
            if (nOldDuration != nNewDuration && mIncentiveThrottleTask != null) {
                // Cancels the old task before replacing it, so a pending event timed with the old
                // interval does not fire after the switch.
                mIncentiveThrottleTask.cancel();
                mIncentiveThrottleTask = getIncentiveThrottleTask(mIncentiveDuration);
            }
        }
    };

    private AudioObserverWrapper mAudioObserverWrapper = new AudioObserverWrapper() {
        @Override
        public void onIncentiveId(int incentiveId) {
            // Lazy creation: the duration setting is fetched here with mCid, so it reflects the
            // current call.
            if (mIncentiveThrottleTask == null) {
                mIncentiveDuration = getSpeakerSwitchDuration();
                mIncentiveThrottleTask = getIncentiveThrottleTask(mIncentiveDuration);
            }
            // mNewestAudioIncentiveId becomes -1 only after a dispatched -1 id, so the next
            // speaker after a -1 is passed to the task as a first trigger.
            final boolean firstTrigger = (mNewestAudioIncentiveId == -1);
            mIncentiveThrottleTask.trigger(firstTrigger, incentiveId);
        }

        @Override
        public void onSpeakerIds(final ArrayList<Integer> userIdList) {
            // The list is cleared and refilled rather than replaced, so the instance already held
            // elsewhere stays current. A reader may briefly see it empty between the two calls.
            mSpeakerIdList.clear();
            mSpeakerIdList.addAll(userIdList);
            mDispatcher.onAudioSpeakerId(MediaHandler.this.mCid,mSpeakerIdList);
        }

        @Override
        public void onAudioStart() {
            mDispatcher.onAudioStart(MediaHandler.this.mCid);
        }

        @Override
        public void onAudioBroken() {
            mDispatcher.onAudioBroken(MediaHandler.this.mCid);
        }

        @Override
        public void onAudioReConnectSucceed() {
            super.onAudioReConnectSucceed();
        }

        @Override
        public void onMuteDetection() {
            mDispatcher.onMuteDetection();
        }

        @Override
        public void onDecoderVolumeChange(int audioChannel, int volume) {
            mDispatcher.onDecoderVolumeChange(audioChannel,volume);
        }

        @Override
        public void onSetRecvChannelFailed(int audioChannel) {
            mDispatcher.onSetRecvChannelFailed(audioChannel);
        }

        @Override
        public void onMicAvailableChange(boolean available) {
            mDispatcher.onMicAvailableChange(available);
        }
    };

    /**
     * All five helpers share TAG so their logs can be grouped with this handler's.
     */
    public MediaHandler(MeetingMessageDispatcher dispatcher) {
        super(dispatcher);
        mVideoObserverWrapper.setTag(TAG);
        mAudioObserverWrapper.setTag(TAG);
        mRemoteVideoSubscribeCache.setTag(TAG);
        mShareVideoSubscribeCache.setTag(TAG);
        mMeetingSettingObserver.setTag(TAG);
    }

    @Override
    public void initialize(Void empty) {
        // Guarded by mIsInit so that repeated calls do not register the observers twice.
        if (!mIsInit) {
            super.initialize(empty);
            mVideoObserverWrapper.initialize();
            mAudioObserverWrapper.initialize();
            mMeetingSettingObserver.initialize();
            audioIncentiveShowSelf = MeetingSettingServiceImpl.getInstance().getAudioIncentiveShowSelf();
        }
    }

    @Override
    public void setCid(int cid) {
        super.setCid(cid);
        // Uses mCid after super.setCid has stored it, so both caches and the three observers get
        // the same id.
        mRemoteVideoSubscribeCache.setCid(mCid);
        mShareVideoSubscribeCache.setCid(mCid);
        mVideoObserverWrapper.setCid(cid);
        mAudioObserverWrapper.setCid(cid);
        mMeetingSettingObserver.setCid(cid);
    }

    @Override
    public void unInitialize(Void empty) {
        // Detaches the observers first so no new incentive ids arrive while the throttle task is
        // being cancelled.
        mAudioObserverWrapper.unInitialize();
        mVideoObserverWrapper.unInitialize();
        mMeetingSettingObserver.unInitialize();
        if (mIncentiveThrottleTask != null) {
            mIncentiveThrottleTask.cancel();
        }
    }

    @Override
    public boolean supportVideoSubscribe() {
        if (isInit()) {
            return mSupportSVC;
        } else {
            yLogESet("supportVideoSubscribe", "not support svc,cos of mIsInit == false");
            return false;
        }
    }

    @Override
    public int setVideoSubscribe(List<? extends VideoSubscribe> subscribeList, List<Integer> unSubscribeList, boolean force) {
        if (isInit() && mSupportSVC) {
            if (subscribeList.isEmpty()&&unSubscribeList.isEmpty()){
                return -2;
            }
            // The cache update runs first, so its state changes even when force alone would have
            // allowed the call.
            if (mRemoteVideoSubscribeCache.updateRemoteSubscribe(subscribeList, unSubscribeList) || force) {
                final String method = yLogISet("SubscribeRemoteVideo", "subscribeSize:" + subscribeList.size() + ", unsubscribeSize:" + unSubscribeList.size());
                // Stream argument 0 selects camera video, sent on the call's own cid.
                Video.subscribe(mCid, 0, ModelUtil.convertListVideoSubscribe(subscribeList), ModelUtil.convertListInt(unSubscribeList), new Callback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        mCidLogHelper.logResponse(900200, "", method, null, null);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        mCidLogHelper.logResponse(errorCode, message, method, null, null);
                    }

                });
                return 900200;
            } else {
                yLogESet("SubscribeRemoteVideo", "cancel! cos of updateRemoteSubscribe not allow");
                return -3;
            }
        }else {
            yLogESet("SubscribeRemoteVideo", "when not init");
            return -1;
        }
    }

    @Override
    public int setShareSubscribe(List<? extends VideoSubscribe> subscribeList, List<Integer> unSubscribeList, boolean force) {
        if (isInit() && mSupportSVC) {
            if (subscribeList.isEmpty()&&unSubscribeList.isEmpty()){
                return -2;
            }
            int videoId = mVideoId;
            // While the main room's share is being received, the share subscription targets the
            // main room's talk id instead of mVideoId.
            if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isMainRoomShareRecvStart()) {
                videoId = ServiceManager.getMeetingService().getMainRoomTalkId();
            }
            if (mShareVideoSubscribeCache.updateRemoteSubscribe(subscribeList, unSubscribeList) || force) {
                final String method = yLogISet("SubscribeShareVideo", "subscribeSize:" + subscribeList.size() + ", unsubscribeSize:" + unSubscribeList.size() + "videoId:" + videoId);
                Video.subscribe(videoId, 1, ModelUtil.convertListVideoSubscribe(subscribeList), ModelUtil.convertListInt(unSubscribeList), new Callback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        mCidLogHelper.logResponse(900200, "", method, null, null);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        mCidLogHelper.logResponse(errorCode, message, method, null, null);
                    }

                });
                return 900200;
            } else {
                yLogESet("SubscribeShareVideo", "cancel! cos of updateRemoteSubscribe not allow");
                return -3;
            }
        }else {
            yLogESet("SubscribeShareVideo", "when not init");
            return -1;
        }
    }

    @Override
    public void getCallStatistic(final CallBack<CallStatistic, BizCodeModel> callback) {
        // Only logs. The statistics request still proceeds when not initialized.
        if (!isInit()) {
            yLogEGet("getCallStatistic", "when not init");
        }
        // A master device queries stats for its own cid. Other roles borrow the talk id of a slave
        // media stream.
        if (DevType.isMasterDeviceRole()){
            TalkHub.getStats(mCid, new Callback<TalkStats>() {
                @Override
                public void onSuccess(TalkStats talkStats) {
                    // The result is dropped if the callback's releasable is missing or already
                    // released. The slave branch below does not check this.
                    if (callback != null && callback.getReleasable() != null && !callback.getReleasable().isRelease()) {
                        CallStatistic callStatistic = ModelUtil.convert(talkStats);
                        ThreadPool.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(callStatistic);
                            }
                        });
                    }
                }
                @Override
                public void onFailure(int code, String message) {
                    executeCallback(code, message, "getCallStatistic", "", null);
                }
            });
        } else {
            ConcurrentHashMap<String, MediaStreamInfoEntry> mediaStreamInfos = ServiceManager.getActiveCall().getMeeting().getSlaveMediaStreamInfos();
            if (mediaStreamInfos != null) {
                StreamIdEntry streamIdEntry = null;
                // Takes the first entry with a non-null stream id, in the map's iteration order.
                // If none is found, no stats request is made and no callback fires.
                for (MediaStreamInfoEntry mediaStreamInfo : mediaStreamInfos.values()){
                    if (mediaStreamInfo != null && mediaStreamInfo.getStreamId() != null) {
                        streamIdEntry = mediaStreamInfo.getStreamId();
                        break;
                    }
                }
                if (streamIdEntry != null) {
                    YLog.i(TAG,"getCallStatistic slave streamIdEntry:"+streamIdEntry);
                    TalkHub.getStats(streamIdEntry.getTalkId(), new Callback<TalkStats>() {
                        @Override
                        public void onSuccess(TalkStats talkStats) {
                            if (callback != null) {
                                CallStatistic callStatistic = ModelUtil.convert(talkStats);
                                YLog.i(TAG,"getCallStatistic slave onSuccess:"+callStatistic);
                                ThreadPool.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(callStatistic);
                                    }
                                });
                            }
                        }
                        @Override
                        public void onFailure(int code, String message) {
                            executeCallback(code, message, "getCallStatistic", "", null);
                        }
                    });
                }
            }
        }
    }

    @Override
    public List<Integer> getSpeakerIdList(){
        return mSpeakerIdList;
    }

    @Override
    public int getAvailableAudioIncentiveId() {
        return mAvailableAudioIncentiveId;
    }

    @Override
    public int getPreAvailableAudioIncentiveId() {
        return mPreAvailableAudioIncentiveId;
    }

    @Override
    public int getNewestAudioIncentiveId() {
        return mNewestAudioIncentiveId;
    }

    @Override
    public void setShareMaxAvcBitrate() {
        String method = yLogISet("setShareMaxAvcBitrate");
        // Share stream (argument 1) has a fixed cap of 1400000.
        Response<Void> response = Video.setMaxAvcBitrate(mCid, 1, 1400000);
        // executeCallback is passed a null callback here, so it only handles the synchronous
        // response code and message.
        executeCallback(response.getBizCode(), response.getMessage(), method, "", null);
    }

    @Override
    public void setVideoMaxAvcBitrate() {
        String method = yLogISet("setVideoMaxAvcBitrate");
        // HD quality caps camera video at 1280000. Any other quality setting gives 760000.
        int maxBitrate = SettingsManager.getInstance().getVideoQuality() == VideoQuality.HD ? 1280000 : 760000;
        Response<Void> response = Video.setMaxAvcBitrate(mCid, 0, maxBitrate);
        executeCallback(response.getBizCode(), response.getMessage(), method, "", null);
    }

    @Override
    public int getMicEnergy() {
        // Returns 0 whenever the engine does not answer with 900200, so a failed read looks the
        // same as silence.
        int energy = 0;
        Response<Integer> response = Audio.getCurrentMicrophoneEnergy();
        if (response.getBizCode() == 900200) {
            energy = response.getData();
        }
        return energy;
    }

    @Override
    public void setVideoId(int cid){
        mVideoId = cid;
        mVideoObserverWrapper.setCid(cid);
    }

    @Override
    public void getSingalBar(CallBack<Integer,BizCodeModel> callBack){
        TalkHub.getSignalBarLevel(mCid, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                executeCallback(900200, "", "getSingalBar", "", callBack, integer);
            }

            @Override
            public void onFailure(int code, String message) {
                executeCallback(code, message, "getSingalBar", "", callBack, null);
            }
        });
    }

    @Override
    public void getRemoteSigalLevel(CallBack<List<UserSignalEntity>,BizCodeModel> callBack){
        TalkHub.getRemoteSignalBarLevel(mCid, new Callback<ArrayList<UserSignalData>>() {
            @Override
            public void onSuccess(ArrayList<UserSignalData> userSignalDatas) {
                List<UserSignalEntity> userSignalEntityList=ModelUtil.convertUserSignal(userSignalDatas);
                executeCallback(900200, "", "getRemoteSingalBarLevel", "", callBack, userSignalEntityList);
                yLogI("getRemoteSingalBarLevel: ",userSignalDatas);
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the caller gets an empty list rather than null, along with the engine
                // code.
                executeCallback(code, message, "getRemoteSingalBarLevel", "", callBack,new ArrayList<>());
            }
        });
    }

    @Override
    public void setShareSmooth(boolean isSmooth){
        // Synchronous call. The result is only logged, not returned.
        Response response = Video.setShareSmooth(mCid,isSmooth);
        yLogISet("setShareSmooth", "result: " + response.getBizCode() + ",msg: " + response.getMessage());
    }

    @Override
    public int subscribeLocal(VideoSubscribe subscribe){
        if (isInit() && mSupportSVC) {
            Video.setLocalFocusSubscribeItem(mCid, ModelUtil.convert(subscribe), new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    yLogISet("subscribeLocal", "id:"+subscribe.getEntity()+",getDisplayWidth:"+subscribe.getDisplayWidth()+",getDisplayHeight:"+subscribe.getDisplayHeight()+",result: => " + "Success ");
                }

                @Override
                public void onFailure(int i, String s) {
                    yLogISet("subscribeLocal", "id:"+subscribe.getEntity()+",getDisplayWidth:"+subscribe.getDisplayWidth()+",getDisplayHeight:"+subscribe.getDisplayHeight()+",result: " + i + ",msg: " + s);
                }
            });
            return 900200;
        }else {
            yLogESet("subscribeLocal", "when not init");
            return -1;
        }
    }

    /**
     * The duration is in seconds and scaled by 1000 for the task, so a setting of 2 gives 2000.
     * The task runs dispatchIncentiveEvent with the id held in its mParams.
     */
    private ThrottleTask<Integer> getIncentiveThrottleTask(long duration) {
        return new ThrottleTask<>(duration * 1000, new ThrottleTask.Task<Integer>() {
            @Override
            public void run() {
                dispatchIncentiveEvent(mParams);
            }
        });
    }

    /**
     * Example: available 5 and a new id 7 for another user set pre=5, newest=7, available=7, and
     * both dispatcher events fire. A repeat of 7 sets pre=7 and fires only the newest-id event. An
     * id of 0 updates newest and pre without changing available. An id of -1 is reported as newest
     * and then returns.
     */
    private void dispatchIncentiveEvent(int incentiveId) {
        YLogHelper.logI(TAG, "dispatchIncentiveEvent: incentiveId = " + incentiveId);
        mNewestAudioIncentiveId = incentiveId;
        // Pre is overwritten on every dispatch, even when available does not change, so it ends up
        // equal to available after a repeated id.
        mPreAvailableAudioIncentiveId = mAvailableAudioIncentiveId;
        mDispatcher.onGetNewestIncentiveId(mNewestAudioIncentiveId);
        if (incentiveId == -1) {
            return;
        } else {
            boolean isSelf = (ServiceManager.getActiveCall().getMeeting().selfGetUserId() == incentiveId);
            yLogIEvent("dispatchIncentiveEvent", "isSelf:" + isSelf + ",audioIncentiveShowSelf:" + audioIncentiveShowSelf + " -> " + incentiveId);
            if (mAvailableAudioIncentiveId != incentiveId && incentiveId != 0) {
                // The local user becomes the available speaker only when audioIncentiveShowSelf is
                // true. Other users always qualify.
                if (!isSelf || audioIncentiveShowSelf) {
                    yLogIEvent("onIncentiveId", mAvailableAudioIncentiveId + " -> " + incentiveId);
                    mAvailableAudioIncentiveId = incentiveId;
                    mDispatcher.onGetAvailableIncentiveId(mAvailableAudioIncentiveId);
                }
            }
        }
    }

    /**
     * Returns 0 if the setting query fails or has no data. That value is then used as the throttle
     * interval.
     */
    private int getSpeakerSwitchDuration() {
        int speakerSwitchDuration = 0;
        Response response = MeetingSetting.getSpeakerSwitchDuration(mCid);
        int bizCode = response.getBizCode();
        if (response.isSuccess() && response.getData() != null) {
            speakerSwitchDuration = (Integer) response.getData();
        }
        YLogHelper.logI(TAG, "getSpeakerSwitchDuration: duration = " + speakerSwitchDuration + ", bizCode = " + bizCode + ", msg = " + response.getMessage());
        return speakerSwitchDuration;
    }

    @Override
    public void reportPoorNetworkEvent() {
        // Two-step flow: fetch current stats, then report them with the poor-network event. If
        // fetching stats fails, the failure is only logged and nothing is reported.
        TalkHub.getStats(mCid, new Callback<TalkStats>() {
            @Override
            public void onSuccess(TalkStats talkStats) {
                YLogHelper.logI(TAG, "reportPoorNetworkEvent getStats: success");
                TalkHub.reportPoorNetworkEvent(MediaHandler.this.mCid, talkStats, new Callback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        executeCallback(900200, "", "reportPoorNetworkEvent", "", null);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        executeCallback(code, message, "reportPoorNetworkEvent", "", null);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                YLogHelper.logI(TAG, "reportPoorNetworkEvent getStats: bizCode = " + code + ",message="+message);
            }
        });
    }

    @Override
    public void isMicAvailable(CallBack<Boolean,BizCodeModel> callBack) {
        Audio.isMicAvailable(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                yLogI("isMicAvailable: ",data);
                executeCallback(900200,"","isMicAvailable","",callBack,data);
            }

            @Override
            public void onFailure(int code, String message) {
                yLogI("isMicAvailable: onFailure");
                executeCallback(code,message,"isMicAvailable","",callBack,null);
            }
        });
    }

    @Override
    public FaceInfoWrapper getFaceInfo(String streamId) {
        // The full map is logged for debugging. A stream with no frame seen yet gets a new, empty
        // FaceInfoWrapper rather than null.
        FaceInfoWrapper faceInfo = mFaceInfo.get(streamId);
        YLog.d("MediaHandler(#"+mCid+")","getFaceInfo: streamId:"+streamId+"\n"+mFaceInfo);
        if (faceInfo == null) {
            return new FaceInfoWrapper();
        }
        return faceInfo;
    }

    @Override
    public synchronized int getMediaType() {
        return mCacheMediaType;
    }

    @Override
    public void setMediaCapture() {

    }

    @Override
    public void enableSharePortraitMode(boolean isPortrait) {
        final String method = yLogISet("enableSharePortraitMode",isPortrait);
        // Stream argument 1 applies the orientation to share. The enableVideoPortraitMode method
        // below uses 0 for camera video.
        Response response = Video.updateScreenPortrait(mCid, 1, isPortrait);
        yLogResponse(response.getBizCode(), response.getMessage(), method, "isPortrait:" + isPortrait, null);
    }

    @Override
    public void enableVideoPortraitMode(boolean isPortrait) {
        final String method = yLogISet("enableVideoPortraitMode",isPortrait);
        Response response = Video.updateScreenPortrait(mCid, 0, isPortrait);
        yLogResponse(response.getBizCode(), response.getMessage(), method, "isPortrait:" + isPortrait, null);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public synchronized void notifyMeidaTypeChange(int newType) {
        if (newType == mCacheMediaType) {
            yLogIEvent("notifyMeidaTypeChange", "no change");
            return;
        }
        yLogIEvent("notifyMeidaTypeChange", "new type:" + newType);
        mCacheMediaType = newType;
        mDispatcher.onMediaTypeChange(mCid, newType);
    }

}
