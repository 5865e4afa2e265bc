/*
 * Declares the lookup service for meeting members and contacts. The sdk-prefixed methods query a
 * meeting's users and return results wrapped in Response. The update-prefixed methods take a value
 * and return the same type, so query results can be passed through them before use.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.ModifiedUser;
import com.lanvilio.aqua.meeting_users.UserQueryInfo;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.service.meeting.ylservice.model.SDKMemberDisplayInfo;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface IMeetingSdkService {

    Response<MeetingUserInfo> updateMeetingUserInfo(Response<MeetingUserInfo> response);

    Response<MeetingUserInfo> sdkGetCurrentUserInfo(int meetingId);

    MeetingUserInfo updateMeetingUserInfo(MeetingUserInfo meetingUserInfo);

    Response<ArrayList<MeetingUserInfo>> sdkGetJoinedUserInfo(int meetingId, ArrayList<String> userInfoList);

    Response<ArrayList<MeetingUserInfo>> updateMeetingUserInfoList(Response<ArrayList<MeetingUserInfo>> response);

    ArrayList<MeetingUserInfo> updateMeetingUserInfo(ArrayList<MeetingUserInfo> meetingUserInfos);

    /**
     * Same as sdkFindUsers except for the isBo flag.
     */
    Response<ArrayList<MeetingUserInfo>> sdkFindUserIncludeBo(int meetingId, ArrayList<Integer> userIds, boolean isBo);

    Response<ArrayList<MeetingUserInfo>> sdkFindUsers(int meetingId, ArrayList<Integer> userIds);

    Response<ArrayList<UserSimpleInfo>> updateUserSimpleInfoList(Response<ArrayList<UserSimpleInfo>> response);

    Response<ArrayList<SDKMemberDisplayInfo>> getMeetingMemberDisplayInfo(ArrayList<String> cids);

    /**
     * Returns a CompletableFuture rather than a finished value, so callers chain work on its
     * completion instead of blocking.
     */
    CompletableFuture< String> downloadAvatarFuture(String userId);

    void clearCache();

    List<ContactNodeEntity> updateContactNodeEntity(List<ContactNodeEntity> entities);

    ContactEntity updateContactEntity(ContactEntity entity);

    Response<ArrayList<UserSimpleInfo>> sdkGetUsers(int meetingId, UserQueryInfo queryInfo);

    ArrayList<ModifiedUser> updateModifiedUser(ArrayList<ModifiedUser> modifiedUsers);

    Response<ArrayList<UserSimpleInfo>> sdkGetHandUpUsers(int meetingId);
}
