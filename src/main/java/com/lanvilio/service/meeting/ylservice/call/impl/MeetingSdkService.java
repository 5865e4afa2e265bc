/*
 * Enriches meeting-user and contact records from the meeting SDK with display names and avatars
 * supplied by the meeting UI, keeping those lookups in an in-memory LRU cache. The sdk* methods
 * fetch records from MeetingUsers and pass the response through a matching update* method. Every
 * update* method collects subject or contact ids and calls getMeetingMemberDisplayInfo, then
 * indexes the result by user id. It then overwrites name, avatar URL and, where Avatar already
 * holds a local copy, avatar path on the same objects. getMeetingMemberDisplayInfo answers from
 * the cache at once and hands uncached ids to the UI's onGetMeetingMemberDisplayInfo; entries
 * returned through its callback are cached and their avatars fetched, so they appear on a later
 * lookup.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.avatar.Avatar;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.MeetingUsers;
import com.lanvilio.aqua.meeting_users.ModifiedUser;
import com.lanvilio.aqua.meeting_users.UserQueryInfo;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.IMeetingSdkService;
import com.lanvilio.service.meeting.ylservice.model.SDKMemberDisplayInfo;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * The cache is the only state; every enrichment method reads it through
 * getMeetingMemberDisplayInfo, and within this class only the UI callback writes to it, via
 * putCache.
 */
public class MeetingSdkService implements IMeetingSdkService {
    private static final String TAG = "MeetingSdkService";


    /**
     * Android LruCache with the default sizeOf, so the limit of 10000 counts entries, not bytes;
     * once full, the least recently used user id is evicted.
     */
    private final LruCache<String, SDKMemberDisplayInfo> mSdkMemberCache = new LruCache<>(10000);

    /**
     * Starts an avatar download and returns a future that completes with the saved local path on
     * success, or with an empty string on failure, so a caller tests for empty rather than
     * catching an exception. Callers in this class ignore the future and rely only on the side
     * effect that a later Avatar.getCachedAvatar can find the file.
     */
    @Override
    public CompletableFuture<String> downloadAvatarFuture(String avatarUrl) {
        YLog.i(TAG, "downloadAvatarFuture avatarUrl:" + avatarUrl);
        CompletableFuture<String> future = new CompletableFuture<>();
        Avatar.downloadAvatar(avatarUrl, new Callback<String>() {
            @Override
            public void onSuccess(String savePath) {
                YLog.i(TAG, "downloadAvatarFuture onSuccess avatarUrl:" + avatarUrl +", savedPath:" + savePath);
                future.complete(savePath);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                YLog.i(TAG, "downloadAvatarFuture onFailure msg:" + msg);
                future.complete("");
            }
        });
        return future;
    }

    /**
     * 检查当前线程是否为主线程。
     *
     * @return 如果当前线程是主线程，则返回true；否则返回false。
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Returns display info for the given ids from the cache only; ids not cached are requested
     * from the meeting UI without waiting. Example: for ids [a, b, ""] with only a cached, the
     * empty id is skipped, the result holds a's entry, b is sent to the UI, and the response
     * carries biz code 900200 with one entry. Once the UI callback delivers b it is cached, and
     * the next call returns both.
     */
    @Override
    public Response<ArrayList<SDKMemberDisplayInfo>> getMeetingMemberDisplayInfo(ArrayList<String> userIds) {
        YLog.i(TAG, "getMeetingMemberDisplayInfo");
        // When the UI does not override the lookup, the response has null data and code -1; every
        // caller checks getData() != null and then leaves its records untouched.
        if(!MeetingUiController.getInstance().getMeetingUI().isOverrideOnGetMeetingMemberDisplayInfo()){
            return new Response<>(null, -1 ,"");
        }

        ArrayList<SDKMemberDisplayInfo> sdkMemberDisplayInfos = new ArrayList<>();
        ArrayList<String> needGetRemoteIds = new ArrayList<>();
        for(String userId : userIds){
            // Empty or null ids are dropped here and never reach the UI request.
            if(TextUtils.isEmpty(userId)){
                continue;
            }

            SDKMemberDisplayInfo sdkMemberDisplayInfo = getCache(userId);
            if(sdkMemberDisplayInfo != null){
                sdkMemberDisplayInfos.add(sdkMemberDisplayInfo);
            }else{
                needGetRemoteIds.add(userId);
            }
        }

        // Every id was cached, or none was usable, so the UI is not asked at all.
        if(needGetRemoteIds.isEmpty()){
            return new Response<>(sdkMemberDisplayInfos, 900200, "");
        }
        
        // Results arriving here go only into the cache; the list returned below is already built
        // and does not receive them.
        MeetingUiController.getInstance().getMeetingUI().onGetMeetingMemberDisplayInfo(needGetRemoteIds, new CallBack<ArrayList<SDKMemberDisplayInfo>, BizCodeModel>() {
            @Override
            public void onSuccess(ArrayList<SDKMemberDisplayInfo> memberDisplayInfo) {
                super.onSuccess(memberDisplayInfo);
                for (SDKMemberDisplayInfo info :  memberDisplayInfo){
                    // putCache rejects entries whose own user id is empty, so such a UI result is
                    // never cached and will be requested again.
                    putCache(info.getUserId(), info);
                    // Starts a download when no local copy of the avatar exists yet, so the path
                    // can be filled in when the record is enriched later.
                    Response<String> avatarResponse = Avatar.getCachedAvatar(info.getAvatar());
                    if (!avatarResponse.isSuccess() || avatarResponse.getData() == null || avatarResponse.getData().isEmpty()) {
                        downloadAvatarFuture(info.getAvatar());
                    }
                }
            }

            @Override
            public void onFailure(BizCodeModel errorModel) {
                // Nothing is cached on failure, so the same ids are requested again on the next
                // lookup.
                super.onFailure(errorModel);
            }
        });

        // Same code as the all-cached case, even though the ids sent to the UI are absent from the
        // data.
        return new Response<>(sdkMemberDisplayInfos, 900200, "");
    }

    /**
     * Fetches the current user's record from the SDK and runs it through the single-record
     * Response enrichment.
     */
    @Override
    public Response<MeetingUserInfo> sdkGetCurrentUserInfo(int meetingId) {
        YLog.i(TAG, "sdkGetCurrentUserInfo");
        return updateMeetingUserInfo(MeetingUsers.getCurrentUserInfo(meetingId));
    }

    /**
     * The sdk* wrappers differ only in the MeetingUsers query they run; each passes the raw
     * response to the matching list enrichment, which returns it unchanged on failure.
     */
    @Override
    public Response<ArrayList<UserSimpleInfo>> sdkGetUsers(int meetingId, UserQueryInfo userQueryInfo) {
        YLog.i(TAG, "sdkGetUsers");
        return updateUserSimpleInfoList(MeetingUsers.getUsers(meetingId, userQueryInfo));
    }

    @Override
    public Response<ArrayList<UserSimpleInfo>> sdkGetHandUpUsers(int meetingId) {
        YLog.i(TAG, "sdkGetHandUpUsers");
        return updateUserSimpleInfoList(MeetingUsers.getHandUpUsers(meetingId));
    }

    @Override
    public Response<ArrayList<MeetingUserInfo>> sdkFindUsers(int meetingId, ArrayList<Integer> userIdList) {
        YLog.i(TAG, "sdkFindUsers");
        return updateMeetingUserInfoList(MeetingUsers.findUsers(meetingId, userIdList));
    }

    @Override
    public Response<ArrayList<MeetingUserInfo>> sdkFindUserIncludeBo(int meetingId, ArrayList<Integer> userIdList, boolean includeBo) {
        YLog.i(TAG, "sdkFindUserIncludeBo");
        return updateMeetingUserInfoList(MeetingUsers.findUserIncludeBo(meetingId, userIdList, includeBo));
    }

    @Override
    public Response<ArrayList<MeetingUserInfo>> sdkGetJoinedUserInfo(int meetingId, ArrayList<String> strings) {
        YLog.i(TAG, "sdkGetJoinedUserInfo");
        return updateMeetingUserInfoList(MeetingUsers.getJoinedUserInfo(meetingId, strings));
    }

    /**
     * Enriches the users of a successful response in place and wraps the same list in a new
     * Response carrying the original biz code and message. A failed response, null data, or a
     * lookup without data is returned as is.
     */
    @Override
    public Response<ArrayList<UserSimpleInfo>> updateUserSimpleInfoList(Response<ArrayList<UserSimpleInfo>> response) {
        YLog.i(TAG, "updateUserSimpleInfoList");
        if(response.isSuccess() && response.getData() != null){
            ArrayList<UserSimpleInfo> userSimpleInfoList = response.getData();
            ArrayList<String> userIds = new ArrayList<>();
            // Subject ids serve as user ids for the display lookup; empty ones are skipped inside
            // getMeetingMemberDisplayInfo.
            userSimpleInfoList.forEach(userSimpleInfo -> {
                userIds.add(userSimpleInfo.getSubjectId());
            });
            Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
            if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){

                // Indexing by user id gives each record its info in one lookup; if two entries
                // share an id, the later one wins.
                Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
                memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                    tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
                });
                userSimpleInfoList.forEach(userSimpleInfo -> {
                    SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(userSimpleInfo.getSubjectId());
                    // Users without display info keep their SDK name and avatar.
                    if(tempMemberDisplayInfo == null){
                        return;
                    }
                    String displayName = tempMemberDisplayInfo.getDisplayName();
                    // Only non-empty values overwrite, so a blank name from the UI never erases
                    // the SDK one.
                    if (displayName != null && !displayName.isEmpty()) {
                        userSimpleInfo.setDisplayName(displayName);
                    }
                    String avatarUrl = tempMemberDisplayInfo.getAvatar();
                    if (avatarUrl != null && !avatarUrl.isEmpty()) {
                        userSimpleInfo.setAvatarUrl(avatarUrl);
                        Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                        // A cached local copy is assigned at once; otherwise a download starts and
                        // avatarPath keeps its old value for this call.
                        if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                            userSimpleInfo.setAvatarPath(avatarResponse.getData());
                        } else {
                            downloadAvatarFuture(avatarUrl);
                        }
                    }
                });
                return new Response<ArrayList<UserSimpleInfo>>(userSimpleInfoList, response.getBizCode(), response.getMessage());
            }else{
                return response;
            }
        }else{
            return response;
        }
    }

    /**
     * Same enrichment as updateUserSimpleInfoList, applied to MeetingUserInfo records.
     */
    @Override
    public Response<ArrayList<MeetingUserInfo>> updateMeetingUserInfoList(Response<ArrayList<MeetingUserInfo>> response) {
        YLog.i(TAG, "updateMeetingUserInfoList");
        if(response.isSuccess() && response.getData() != null){
            ArrayList<MeetingUserInfo> meetingUserInfoList = response.getData();
            ArrayList<String> userIds = new ArrayList<>();
            meetingUserInfoList.forEach(userSimpleInfo -> {
                userIds.add(userSimpleInfo.getSubjectId());
            });
            Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
            if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){
                Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
                memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                    tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
                });
                meetingUserInfoList.forEach(meetingUserInfo -> {
                    SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(meetingUserInfo.getSubjectId());
                    if(tempMemberDisplayInfo == null){
                        return;
                    }
                    String displayName = tempMemberDisplayInfo.getDisplayName();
                    if (displayName != null && !displayName.isEmpty()) {
                        meetingUserInfo.setDisplayName(displayName);
                    }
                    String avatarUrl = tempMemberDisplayInfo.getAvatar();
                    if (avatarUrl != null && !avatarUrl.isEmpty()) {
                        meetingUserInfo.setAvatarUrl(avatarUrl);
                        Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                        if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                            meetingUserInfo.setAvatarPath(avatarResponse.getData());
                        } else {
                            downloadAvatarFuture(avatarUrl);
                        }
                    }
                });
                return new Response<ArrayList<MeetingUserInfo>>(meetingUserInfoList, response.getBizCode(), response.getMessage());
            }else{
                return response;
            }
        }else{
            return response;
        }
    }

    /**
     * Single-record form: looks up one subject id, applies the same name and avatar rules, and
     * returns a new Response around the same object.
     */
    @Override
    public Response<MeetingUserInfo> updateMeetingUserInfo(Response<MeetingUserInfo> response) {
        YLog.i(TAG, "updateMeetingUserInfo Response<MeetingUserInfo>");
        if(response.isSuccess() && response.getData() != null){
            MeetingUserInfo meetingUserInfo = response.getData();

            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(meetingUserInfo.getSubjectId());

            Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
            if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){

                Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
                memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                    tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
                });
                SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(meetingUserInfo.getSubjectId());
                if(tempMemberDisplayInfo != null){
                    String displayName = tempMemberDisplayInfo.getDisplayName();
                    if (displayName != null && !displayName.isEmpty()) {
                        meetingUserInfo.setDisplayName(displayName);
                    }
                    String avatarUrl = tempMemberDisplayInfo.getAvatar();
                    if (avatarUrl != null && !avatarUrl.isEmpty()) {
                        meetingUserInfo.setAvatarUrl(avatarUrl);
                        Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                        if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                            meetingUserInfo.setAvatarPath(avatarResponse.getData());
                        } else {
                            downloadAvatarFuture(avatarUrl);
                        }
                    }
                }
                return new Response<MeetingUserInfo>(meetingUserInfo, response.getBizCode(), response.getMessage());
            }else{
                return response;
            }
        }else{
            return response;
        }
    }

    /**
     * Enriches contact nodes keyed by contact id rather than subject id, storing the display name
     * in originalName, and returns the same list whether or not the lookup had data.
     */
    @Override
    public List<ContactNodeEntity> updateContactNodeEntity(List<ContactNodeEntity> contactNodeEntities){
        YLog.i(TAG, "updateContactNodeEntity");
        ArrayList<String> userIds = new ArrayList<>();
        contactNodeEntities.forEach(contactNodeEntity -> {
            userIds.add(contactNodeEntity.getId());
        });
        Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
        // Without data, as when the UI does not override the lookup, the nodes come back
        // unchanged.
        if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){
            Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
            memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
            });
            for(ContactNodeEntity contactNodeEntity : contactNodeEntities){
                SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(contactNodeEntity.getId());
                if(tempMemberDisplayInfo != null){
                    String displayName = tempMemberDisplayInfo.getDisplayName();
                    if (displayName != null && !displayName.isEmpty()) {
                        contactNodeEntity.setOriginalName(displayName);
                    }
                    String avatarUrl = tempMemberDisplayInfo.getAvatar();
                    if (avatarUrl != null && !avatarUrl.isEmpty()) {
                        // Writes into the node's existing AvatarEntity, which must be non-null
                        // whenever a URL is found for that node.
                        contactNodeEntity.getAvatarEntity().setAvatarUrl(avatarUrl);
                        Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                        if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                            contactNodeEntity.getAvatarEntity().setAvatarPath(avatarResponse.getData());
                        } else {
                            downloadAvatarFuture(avatarUrl);
                        }
                    }
                }
            }
        }
        return contactNodeEntities;
    }

    /**
     * Enriches one contact by id; unlike the node form, it replaces the contact's AvatarEntity
     * with a new one holding only the URL and, if cached, the local path.
     */
    @Override
    public ContactEntity updateContactEntity(ContactEntity contactEntity){
        YLog.i(TAG, "updateContactEntity");
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(contactEntity.getId());
        Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
        if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){
            Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
            memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
            });
            SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(contactEntity.getId());
            if(tempMemberDisplayInfo != null){
                String displayName = tempMemberDisplayInfo.getDisplayName();
                if (displayName != null && !displayName.isEmpty()) {
                    contactEntity.setOriginalName(displayName);
                }
                String avatarUrl = tempMemberDisplayInfo.getAvatar();
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    AvatarEntity avatarEntity = new AvatarEntity();
                    avatarEntity.setAvatarUrl(avatarUrl);
                    Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                    if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                        avatarEntity.setAvatarPath(avatarResponse.getData());
                    } else {
                        downloadAvatarFuture(avatarUrl);
                    }
                    // Set after the cache check, so the new entity already carries its path when
                    // one was cached.
                    contactEntity.setAvatarEntity(avatarEntity);
                }
            }
        }
        return contactEntity;
    }

    /**
     * List form over MeetingUserInfo that returns the same list rather than a Response; records
     * are changed in place.
     */
    @Override
    public ArrayList<MeetingUserInfo> updateMeetingUserInfo(ArrayList<MeetingUserInfo> meetingUserInfos) {
        YLog.i(TAG, "updateMeetingUserInfo ArrayList<MeetingUserInfo>");
        ArrayList<String> userIds = new ArrayList<>();
        meetingUserInfos.forEach(meetingUserInfo -> {
            userIds.add(meetingUserInfo.getSubjectId());
        });
        Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
        if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){
            Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
            memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
            });
            for (MeetingUserInfo meetingUserInfo : meetingUserInfos){
                SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(meetingUserInfo.getSubjectId());
                if(tempMemberDisplayInfo != null){
                    String displayName = tempMemberDisplayInfo.getDisplayName();
                    if (displayName != null && !displayName.isEmpty()) {
                        meetingUserInfo.setDisplayName(displayName);
                    }
                    String avatarUrl = tempMemberDisplayInfo.getAvatar();
                    if (avatarUrl != null && !avatarUrl.isEmpty()) {
                        meetingUserInfo.setAvatarUrl(avatarUrl);
                        Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                        if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                            meetingUserInfo.setAvatarPath(avatarResponse.getData());
                        } else {
                            downloadAvatarFuture(avatarUrl);
                        }
                    }
                }
            }
        }
        return meetingUserInfos;
    }

    /**
     * One-record form returning the same object, changed in place only when display info is found.
     */
    @Override
    public MeetingUserInfo updateMeetingUserInfo(MeetingUserInfo meetingUserInfo) {
        YLog.i(TAG, "updateMeetingUserInfo MeetingUserInfo");
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(meetingUserInfo.getSubjectId());
        Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
        if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){
            Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
            memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
            });
            SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(meetingUserInfo.getSubjectId());
            if(tempMemberDisplayInfo != null){
                String displayName = tempMemberDisplayInfo.getDisplayName();
                if (displayName != null && !displayName.isEmpty()) {
                    meetingUserInfo.setDisplayName(displayName);
                }
                String avatarUrl = tempMemberDisplayInfo.getAvatar();
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    meetingUserInfo.setAvatarUrl(avatarUrl);
                    Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                    if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                        meetingUserInfo.setAvatarPath(avatarResponse.getData());
                    } else {
                        downloadAvatarFuture(avatarUrl);
                    }
                }
            }
        }
        return meetingUserInfo;
    }

    /**
     * Enriches the user record inside each ModifiedUser, reading getData() for both the id and the
     * updates.
     */
    @Override
    public ArrayList<ModifiedUser> updateModifiedUser(ArrayList<ModifiedUser> list) {
        YLog.i(TAG, "updateModifiedUser");
        ArrayList<String> userIds = new ArrayList<>();
        list.forEach(modifiedUser -> {
            // Each ModifiedUser must carry non-null data here, since its subject id drives the
            // lookup.
            userIds.add(modifiedUser.getData().getSubjectId());
        });
        Response<ArrayList<SDKMemberDisplayInfo>> memberDisplayInfoListResponse = getMeetingMemberDisplayInfo(userIds);
        if(memberDisplayInfoListResponse.isSuccess() && memberDisplayInfoListResponse.getData() != null){
            Map<String, SDKMemberDisplayInfo> tempHashMap = new HashMap<>();
            memberDisplayInfoListResponse.getData().forEach(memberDisplayInfo -> {
                tempHashMap.put(memberDisplayInfo.getUserId(), memberDisplayInfo);
            });
            for (ModifiedUser modifiedUser : list){
                SDKMemberDisplayInfo tempMemberDisplayInfo = tempHashMap.get(modifiedUser.getData().getSubjectId());
                if(tempMemberDisplayInfo != null){
                    String displayName = tempMemberDisplayInfo.getDisplayName();
                    if (displayName != null && !displayName.isEmpty()) {
                        modifiedUser.getData().setDisplayName(displayName);
                    }
                    String avatarUrl = tempMemberDisplayInfo.getAvatar();
                    if (avatarUrl != null && !avatarUrl.isEmpty()) {
                        modifiedUser.getData().setAvatarUrl(avatarUrl);
                        Response<String> avatarResponse = Avatar.getCachedAvatar(avatarUrl);
                        if (avatarResponse.isSuccess() && avatarResponse.getData() != null && !avatarResponse.getData().isEmpty()) {
                            modifiedUser.getData().setAvatarPath(avatarResponse.getData());
                        } else {
                            downloadAvatarFuture(avatarUrl);
                        }
                    }
                }
            }
        }
        return list;
    }


    /**
     * Returns null for empty ids and for ids not cached; a hit marks the entry as most recently
     * used.
     */
    public SDKMemberDisplayInfo getCache(String userId){
        if(TextUtils.isEmpty(userId)){
            return null;
        }

        return mSdkMemberCache.get(userId);

    }

    /**
     * Ignores empty keys, null info and info without a user id, logging a warning, so the cache
     * holds only entries with a usable id.
     */
    public void putCache(String userId, SDKMemberDisplayInfo memberDisplayInfo){
        if(TextUtils.isEmpty(userId) || memberDisplayInfo == null || TextUtils.isEmpty(memberDisplayInfo.getUserId())){
            YLog.w(TAG, "memberDisplayInfo is unload:" + memberDisplayInfo);
            return;
        }
        mSdkMemberCache.put(userId, memberDisplayInfo);
    }


    /**
     * Drops every cached entry, so each id is asked of the meeting UI again on its next lookup.
     */
    @Override
    public void clearCache() {
        mSdkMemberCache.evictAll();
    }
}
