/*
 * Decides whether a member is the local user or the current audio incentive, by comparing the
 * member's user id with values read from the active call in ServiceManager.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.utils.PUtils;

public class MemberUtils {

    public static final String TAG = "MemberUtils";


    /**
     * @param userId 用户uid
     * @return 用户uid是否是自己
     */
    public static boolean isSelf(int userId) {
        // Id 0 is rejected with a warning before the active call is consulted, so it never counts
        // as self.
        if (userId == 0) {
            PUtils.wLog(TAG, "isSelf", "id == 0");
            return false;
        }
        // Reads the active call on every check, so the answer follows whichever call
        // ServiceManager reports at that moment.
        return (ServiceManager.getActiveCall().getMeeting().selfGetUserId() == userId);
    }

    /**
     * @param memberInfo 成员信息 {@link MeetingMemberInfo}
     * @return 成员是不是自己
     */
    public static boolean isSelf(MeetingMemberInfo memberInfo) {
        if (memberInfo == null) {
            PUtils.wLog(TAG, "isSelf", "memberInfo is null");
            return false;
        }
        return isSelf(memberInfo.getUserId());
    }

    /**
     * @param memberInfo 成员信息 {@link MeetingMemberInfo}
     * @return 是否是当前激励人
     */
    public static boolean isAudioIncentive(MeetingMemberInfo memberInfo) {
        if (memberInfo == null) {
            PUtils.wLog(TAG, "isAudioIncentive", "memberInfo is null");
            return false;
        }
        // Logs the mute state, derived as the negation of getAudioSendOn, only for diagnosis; it
        // does not affect the result.
        PUtils.iLog(TAG, "isAudioIncentive", "isMute: " + !memberInfo.getAudioSendOn()
                + ", IncentiveId: " + ServiceManager.getActiveCall().getMedia().getNewestAudioIncentiveId()
                + ", UserId: " + memberInfo.getUserId());
        // True only when the newest audio incentive id equals the member's user id, whether or not
        // the member is sending audio.
        return (ServiceManager.getActiveCall().getMedia().getNewestAudioIncentiveId() == memberInfo.getUserId());
    }

}
