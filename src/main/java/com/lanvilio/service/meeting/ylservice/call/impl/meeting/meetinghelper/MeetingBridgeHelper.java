/*
 * Keeps track of remote media streams and requests them through the meeting bridge, on devices
 * that are not in the master role. Stream info pushed by the bridge observer is cached in
 * streamInfoEntries under a "userId:mediaType" key and then passed to the dispatcher.
 * requestMediaStream first records the change in one of two VideoSubscribeCache instances, one for
 * remote video and one for share video. It then drops cached entries for unsubscribed users and
 * sends the change to MeetingBridge.updateMediaStream. setCid keeps both caches on the helper's
 * cid, and uninitialize clears the stream cache and sets meetingUsers to null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_bridge.MediaUserInfo;
import com.lanvilio.aqua.meeting_bridge.MeetingBridge;
import com.lanvilio.aqua.meeting_bridge.MeetingBridgeObserver;
import com.lanvilio.aqua.meeting_bridge.StreamId;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.VideoSubscribeCache;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingBridgeObserverWrapper;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MeetingBridgeHelper extends BaseMeetingHelper<MeetingBridgeObserver> {

    private static final String TAG = "MeetingBridgeHelper";

    /**
     * Nothing in this class adds to this list; uninitialize sets it to null, so getMeetingUsers
     * returns null after that.
     */
    private ArrayList<Integer> meetingUsers = new ArrayList<>();

    /**
     * Keys come from getKey, so user 1001 with media type 2 maps to "1001:2".
     * onMediaStreamInfoUpdate writes entries and removeLocalSubscribe prunes them.
     */
    private ConcurrentHashMap<String, MediaStreamInfoEntry> streamInfoEntries = new ConcurrentHashMap<>();

    //订阅用户视频缓存
    private final VideoSubscribeCache mRemoteVideoSubscribeCache = new VideoSubscribeCache("SubscribeRemoteVideo");

    //订阅共享视频缓存
    private final VideoSubscribeCache mShareVideoSubscribeCache = new VideoSubscribeCache("SubscribeShareVideo");

    public MeetingBridgeHelper(MeetingMessageDispatcher handler, String tag, MeetingHandlerWrapperWrapper wrapper) {
        super(handler, tag, wrapper);
        mRemoteVideoSubscribeCache.setTag(TAG);
        mShareVideoSubscribeCache.setTag(TAG);
    }

    /**
     * Keeps both subscribe caches on the same cid as the helper, so the subscription records match
     * the cid that requestMediaStream sends with.
     */
    @Override
    public void setCid(int cid) {
        super.setCid(cid);
        mRemoteVideoSubscribeCache.setCid(cid);
        mShareVideoSubscribeCache.setCid(cid);
    }

    @Override
    protected AbsMeetingObserverWrapper<MeetingBridgeObserver> getListenerWrapper() {
        return new MeetingBridgeObserverWrapper() {

            @Override
            public void onMediaStreamInfoUpdate(int cid, List<MediaStreamInfoEntry> streamInfos) {
                // In the master role incoming stream info is ignored completely: nothing is cached
                // and the dispatcher is not notified.
                if(DevType.isMasterDeviceRole()){
                    return;
                }
                for(MediaStreamInfoEntry entry: streamInfos){
                    // media type 3 is not cached
                    if(entry.getMediaType() == 3){
                        continue;
                    }
                    String key = getKey(entry.getUserId(), entry.getMediaType());
                    // A later update for the same user and media type replaces the earlier entry.
                    streamInfoEntries.put(key, entry);
                }
                // Passes on the full list, including the media-type-3 entries that were not
                // cached, and uses mCid rather than the cid given by the callback.
                mDispatcher.onMediaStreamInfoUpdate(mCid, streamInfos);
            }

            @Override
            public void onMeetingCaptureDispatched(int cidBySet, int type, String idOrUrl, int layoutType) {
                mDispatcher.onMeetingCaptureDispatched(cidBySet, type, idOrUrl, layoutType);
            }

        };
    }

    @Override
    public void uninitialize() {
        // After this call, getMeetingUsers returns null while streamInfoEntries stays usable but
        // empty.
        super.uninitialize();
        meetingUsers = null;
        streamInfoEntries.clear();
    }

    public ArrayList<Integer> getMeetingUsers() {
        return meetingUsers;
    }

    /**
     * Returns the live map itself, so callers see later additions and removals made by this
     * helper.
     */
    public ConcurrentHashMap<String, MediaStreamInfoEntry> getSlaveMediaStreamInfos() {
        YLogHelper.logI(TAG, "getSlaveMediaStreamInfos", "streamInfoEntries:"+streamInfoEntries);
        return streamInfoEntries;
    }

    /**
     * Returns -1 in the master role, -3 when the cache refuses the request and 0 once it is sent;
     * the outcome of updateMediaStream, which completes asynchronously, is not reflected.
     */
    public int requestMediaStream(List<? extends VideoSubscribe> subscribeUsers, List<Integer> unSubscribeUsers, boolean isSubscribeShareVideo) {
        if(DevType.isMasterDeviceRole()){
            return -1;
        }
        // logISet returns the method string that the success callback reuses in its log line.
        String methodStr = logISet("requestMediaStream",  "subscribes:"+subscribeUsers+" ,unSubscribes"+unSubscribeUsers);
        boolean canSubscribe;
        //更新本地订阅记录
        if (isSubscribeShareVideo) {
            // Records the request in the cache for the chosen kind of video; a false result stops
            // the method before anything is sent to the bridge.
            canSubscribe = mShareVideoSubscribeCache.updateRemoteSubscribe(subscribeUsers,unSubscribeUsers);
        }else {
            canSubscribe = mRemoteVideoSubscribeCache.updateRemoteSubscribe(subscribeUsers,unSubscribeUsers);
        }
        if(!canSubscribe ){
            YLogHelper.logE("SubscribeShareVideo", "cancel! cos of updateRemoteSubscribe not allow");
            return -3;
        }else {
            YLogHelper.logI(mTag, isSubscribeShareVideo ? "SubscribeShareVideo" : "SubscribeRemoteVideo", "subscribeSize:" + subscribeUsers.size() + ", unsubscribeSize:" + unSubscribeUsers.size());
            final ArrayList<MediaUserInfo> reqSubscribes = revertMediaUserInfo(subscribeUsers, isSubscribeShareVideo);
            final ArrayList<MediaUserInfo> reqUnsubscribes = revertMediaUserInfoUnSubscribe(unSubscribeUsers, isSubscribeShareVideo);
            // Drops cached stream info for each unsubscribed user before the request is sent,
            // using the request's media type; for example, unsubscribing user 1001 from share
            // video removes key "1001:2".
            removeLocalSubscribe(unSubscribeUsers, isSubscribeShareVideo);
            // The callback only logs, and its result never changes the value this method returns.
            MeetingBridge.updateMediaStream(mCid, reqSubscribes, reqUnsubscribes, new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    YLogHelper.logResponse(mTag, 900200,"",
                            methodStr, subscribeUsers.size(), null);
                }

                @Override
                public void onFailure(int bizCode, String errorMsg) {
                    logE("requestMediaStream", "bizcode "+bizCode+",msg "+errorMsg);
                }
            });
        }
        return 0;
    }


    /**
     * Removes only the entries under the media type of this request kind, so entries of the other
     * kind for the same user stay in the cache.
     */
    private void removeLocalSubscribe(List<Integer> unSubscribeUsers, boolean isSubscribeShareVideo) {
        for(Integer mac : unSubscribeUsers){
            this.streamInfoEntries.remove(getKey(mac, isSubscribeShareVideo));
        }
    }

    private String getKey(Integer mac, boolean isSubscribeShareVideo) {
       return getKey(mac, convertMediaType(isSubscribeShareVideo));
    }

    private String getKey(Integer mac, int mediaType) {
        return mac.toString()+":"+mediaType;
    }

    /**
     * Builds unsubscribe entries that carry only a user id and media type; a null list gives an
     * empty list.
     */
    private ArrayList<MediaUserInfo> revertMediaUserInfoUnSubscribe(List<Integer> unSubscribeUsers, boolean isSubScribeShareVideo) {
        ArrayList<MediaUserInfo> users = new ArrayList<>();
        if(unSubscribeUsers == null){
            return users;
        }
        for (Integer mac : unSubscribeUsers) {
            MediaUserInfo user = new MediaUserInfo();
            user.setUserId(mac);
            user.setMediaType(convertMediaType(isSubScribeShareVideo));
            users.add(user);
        }
        return users;
    }

    /**
     * Falls back to an empty StreamIdEntry when the response is null or unsuccessful; only the
     * unsuccessful case is logged.
     */
    public StreamIdEntry getPostMediaStreamInfo(int index){
        StreamIdEntry streamIdEntry = new StreamIdEntry();
        Response<StreamId> response = MeetingBridge.getPostMediaStreamInfo(mCid, index);
        if( response != null ){
            if (response.isSuccess() ) {
                streamIdEntry = convertStreamId(response.getData());
                logIGet("getPostMediaStreamInfo", streamIdEntry);
            } else {
                logE("getPostMediaStreamInfo", "bizcode "+response.getBizCode()+",msg "+response.getMessage());
            }
        }
        return streamIdEntry;
    }

    /**
     * Copies the talk id and user id from the SDK type into the service entity.
     */
    private StreamIdEntry convertStreamId(StreamId data) {
        StreamIdEntry entry = new StreamIdEntry();
        entry.setTalkId(data.getTalkId());
        entry.setUserId(data.getUserId());
        return entry;
    }


    /**
     * Each subscribe becomes a MediaUserInfo that uses the entity as user id, carries the display
     * width and height, and gets the media type for the request kind; a null list gives an empty
     * request.
     */
    private ArrayList<MediaUserInfo> revertMediaUserInfo(List<? extends VideoSubscribe> videoSubscribes, boolean isSubScribeShareVideo) {
        ArrayList<MediaUserInfo> users = new ArrayList<>();
        if(videoSubscribes == null){
            return users;
        }
        for (VideoSubscribe subscribe : videoSubscribes) {
            MediaUserInfo user = new MediaUserInfo();
            user.setUserId(subscribe.getEntity());
            user.setWidth(subscribe.getDisplayWidth());
            user.setHeight(subscribe.getDisplayHeight());
            user.setMediaType(convertMediaType(isSubScribeShareVideo));
            users.add(user);
        }
        return users;
    }


    // 2 for share video, 1 for remote video
    private int convertMediaType(boolean isSubscribeShareVideo) {
        return isSubscribeShareVideo ? 2 : 1;
    }
}
