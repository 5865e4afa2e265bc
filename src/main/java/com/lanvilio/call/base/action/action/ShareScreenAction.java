/*
 * Decides whether the local participant may share their screen, using their meeting role, the
 * share-permission mode, roll-call state and the designated-sharer lists. hasShareScreenPermission
 * checks grants in a fixed order and returns at the first match. supportShareScreen is a coarser
 * check that excludes lobby members and the audience role. Both read live state from getMeeting()
 * on every call, so results can differ between calls.
 */
package com.lanvilio.call.base.action.action;

import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareSetting;

import java.util.List;

public class ShareScreenAction extends  BaseAction {

    private static  final String TAG = "ShareScreenAction";

    /**
     * 是否有共享的权限
     * @return
     */
    public boolean hasShareScreenPermission() {
        MeetingMemberRole role = getMeeting().selfGetRole();
        MeetingMemberInfo selfGetInfo = getMeeting().selfGetInfo();
        // This is computed before the role check so it is ready for the branch with no roll-call
        // id. Missing self info counts as not in roll call.
        boolean rollcall = selfGetInfo != null && selfGetInfo.isRollcall();
        if(MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role)){
            return true;
        }

        // Below host rank, ALL_GRAB lets everyone share. Any other permission falls through to the
        // per-member checks.
        MeetingSharePermission sharePermission = getMeeting().getSharePermission();
        if(MeetingSharePermission.ALL_GRAB.equals(sharePermission)){
            return true;
        }else{
            MeetingMemberInfo info = getMeeting().selfGetInfo();
            if(info == null){
                return false;
            }
            // A nonzero roll-call id lets only that user share, and the designated lists are
            // skipped. For example, rollCallId 42 with userId 42 grants, while userId 7 falls
            // through to the final false.
            if(info.getRollCallId() != 0){
                if(info.getRollCallId() == info.getUserId()){
                    return true;
                }
            }else {
                if (rollcall) {
                    return true;
                }
                // With no roll-call id, access is granted if designation is on and the user's id
                // or subject id is listed.
                MeetingShareSetting shareSetting = getMeeting().getShareSetting();
                if (shareSetting.isDesignatedOn()) {
                    MeetingMemberInfo selfInfo = getMeeting().selfGetInfo();
                    if (shareSetting.getDesignatedUserIds().contains(selfInfo.getUserId()) ||
                            shareSetting.getDesignatedSubjectIds().contains(selfInfo.getSubjectId())
                    ) {
                        return true;
                    }
                }
                // Last, the meeting-level subject list is matched against the account session's
                // subject id. If the account service is not found, the answer is false.
                List<String> designatedSubjectIds = getMeeting().getDesignatedSubjectIds();
                IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                if(iAccountServiceRouter == null){
                    return false;
                }
                String subjectId = iAccountServiceRouter.getAccountSession().getSubjectId();
                if(designatedSubjectIds != null && !designatedSubjectIds.isEmpty() && designatedSubjectIds.contains(subjectId)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否支持共享
     * @return
     */
    public boolean supportShareScreen(){
        MeetingMemberRole role = getMeeting().selfGetRole();
        if (MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role)) {
            return true;
        } else {
            MeetingMemberInfo info = getMeeting().selfGetInfo();
            if(info == null){
                return false;
            }
            // Lobby members cannot share even with self info present. Only hosts and co-hosts
            // bypass this check.
            boolean inLobby = info.getInLobby();
            if (inLobby) {
                return false;
            }

            // The role here is read from info, not from the selfGetRole value used above.
            if (MeetingMemberRole.AUDIENCE.equals(info.getRole())) {
                return false;
            }
            return true;
        }
    }
}
