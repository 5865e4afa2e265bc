package com.lanvilio.service.meeting.ylservice.utils;
import com.lanvilio.aqua.meeting_users.CheckInInfo;
import com.lanvilio.aqua.meeting_users.CheckInOperator;
import com.lanvilio.aqua.meeting_users.ResultInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInOperator;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInResultInfo;

/**
 * Maps enum-like ints between the aqua meeting SDK and the local meeting entities. Most converters
 * pass known codes through unchanged and collapse every other input to a fixed fallback. That
 * fallback is 0 in most methods but -1 or 1 in some, so callers must check which one a method uses
 * before treating 0 as "unknown".
 */
public class ModelUtil {
    /**
     * A null info yields a new MeetingCheckInInfo with no fields set, never null. A non-null info
     * must carry non-null operator and result objects, because both nested converters read them
     * without a null check.
     */
    public static MeetingCheckInInfo convertCheckInInfo(CheckInInfo info) {
        MeetingCheckInInfo checkInInfo = new MeetingCheckInInfo();
        if (info != null) {
            checkInInfo.setId(info.getId());
            checkInInfo.setStartTime(info.getStartTime());
            checkInInfo.setDuration(info.getDuration());
            checkInInfo.setInstructions(info.getInstructions());
            // Status goes through convertCheckInStatus, so any code other than 1 becomes 0.
            checkInInfo.setMeetingCheckInStatus(convertCheckInStatus(info.getStatus()));
            checkInInfo.setOperatorInfo(convertCheckInOperator(info.getOperatorInfo()));
            checkInInfo.setIsCheckIn(info.getIsCheckIned());
            checkInInfo.setResultInfo(convertCheckInResult(info.getResultInfo()));
        }
        return checkInInfo;
    }

    /**
     * resultInfo must not be null; its getters are called directly.
     */
    private static MeetingCheckInResultInfo convertCheckInResult(ResultInfo resultInfo) {
        MeetingCheckInResultInfo resultInfo1 = new MeetingCheckInResultInfo();
        resultInfo1.setBizCode(resultInfo.getBizCode());
        resultInfo1.setMessage(resultInfo.getMessage());
        return resultInfo1;
    }

    /**
     * operatorInfo must not be null; its getters are called directly.
     */
    private static MeetingCheckInOperator convertCheckInOperator(CheckInOperator operatorInfo) {
        MeetingCheckInOperator checkInOperator = new MeetingCheckInOperator();
        checkInOperator.setUserId(operatorInfo.getUserId());
        checkInOperator.setSubjectId(operatorInfo.getSubjectId());
        checkInOperator.setDisplayName(operatorInfo.getDisplayName());
        return checkInOperator;
    }


    /**
     * Only 0 and 1 are kept. Anything else leaves the switch and gets 0, so an unknown mode reads
     * the same as mode 0.
     */
    public static int convert2AquaStreamMode(int mode) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                break;
        }
        return 0;
    }

    /**
     * Same table as convert2AquaStreamMode in the other direction; unknown input also becomes 0.
     */
    public static int convert2LocalStreamMode(int mode) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                break;
        }
        return 0;
    }

    /**
     * Only exactly 1 is true; 0, 2 and negative values are all false.
     */
    public static boolean convertAnnotation(int annotation) {
        return annotation == 1;
    }

    public static int convertApprovalType(int nativeType) {
        switch (nativeType) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    public static int convertAsrDeductMode(int nativeMode) {
        switch (nativeMode) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }


    /**
     * The fallback here is 3, not 0, so any status other than 1 or 2 is reported as 3.
     */
    public static int convertBreakoutRoomStatus(int nativeStatus) {
        switch (nativeStatus) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }


    public static int convertBreakoutRoomUserRole(int nativeUserRole) {
        switch (nativeUserRole) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Case 0 is grouped with default: 1 stays 1 and every other code, known or not, becomes 0.
     */
    private static int convertCheckInStatus(int status) {
        switch (status) {
            case 1:
                return 1;
            case 0:
            default:
                return 0;
        }
    }

    /**
     * Returns -1 for unknown input because 0 is a valid scene type here.
     */
    public static int convertCollectionSceneType(int nativeType) {
        switch (nativeType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Reverses the scale: 0 becomes 4 and 3 becomes 1, e.g. 1 maps to 3. Anything outside 0..3
     * becomes 0, which no valid input produces. convertMeetingSecretLevel and convertSecretLevel
     * use the same table.
     */
    private static int convertComSecretLevel(int secretLevel) {
        switch (secretLevel) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Returns -1 for unknown roles because 0 is a valid role.
     */
    public static int convertConfRole(int confRole) {
        switch (confRole) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Unknown statuses fall back to 0, the same value as status 0, so the two cannot be told apart
     * after conversion.
     */
    public static int convertConferenceCheckinStatus(int status) {
        switch (status) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Shifts codes down by one (1 to 0, 2 to 1), the reverse of convertToConferenceRoomType.
     * Unknown input gives -1, which that reverse method then maps to 0.
     */
    public static int convertConferenceRoomType(int nativeRoomType) {
        switch (nativeRoomType) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Unlike convertConferenceRoomType, this keeps 0 and 1 as they are; the two must not be
     * swapped at call sites.
     */
    public static int convertConferenceRoomType1(int nativeRoomType) {
        switch (nativeRoomType) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    public static int convertConferenceType(int nativeType) {
        switch (nativeType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Native 3 becomes 2 and native 2 is not kept, it falls to 0. convertToContentType maps in the
     * reverse direction (2 to 3).
     */
    public static int convertContentType(int nativeContentType) {
        switch (nativeContentType) {
            case 1:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertDailyType(int every_day_type) {
        switch (every_day_type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;

        }
    }

    /**
     * Has only a default branch, so every input returns 0.
     */
    public static int convertInterpreterType(int nativeType) {
        switch (nativeType) {
            default:
                return 0;

        }
    }

    public static int convertInviteState(int inviteState) {
        switch (inviteState) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;

        }
    }

    public static int convertMediaCommonAudioOccupancy(int commonAudioOccupancy) {
        switch (commonAudioOccupancy) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertMeetingHistoryProfile(int profile) {
        switch (profile) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;

            default:
                return -1;
        }
    }

    public static int convertMeetingHistoryRoomType(int roomType) {
        switch (roomType) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertMeetingHistoryType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The default is 1, not 0, so any code other than 0 maps to 1. For example, 5 becomes 1.
     */
    public static int convertMeetingPartySubType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;

            default:
                return 1;
        }
    }

    /**
     * Only 0 and 3 are valid profiles; -1 marks anything else because 0 is a real profile.
     */
    public static int convertMeetingProfile(int profile) {
        switch (profile) {
            case 0:
                return 0;
            case 3:
                return 3;

            default:
                return -1;
        }
    }

    /**
     * Renumbers the two profiles: 0 becomes 1 and 3 becomes 2. Output 0 therefore means "unknown",
     * not profile 0.
     */
    public static int convertMeetingProfileInf(int natvieProfile) {
        switch (natvieProfile) {
            case 0: {
                return 1;
            }
            case 3: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }

    public static int convertMeetingRuleType(int ruleType) {
        switch (ruleType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Same reversed table as convertComSecretLevel: 0 becomes 4, 3 becomes 1, and anything else
     * becomes 0.
     */
    private static int convertMeetingSecretLevel(int secretLevel) {
        switch (secretLevel) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    public static int convertMeetingState(int state) {
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            default:
                return 0;
        }
    }

    public static int convertMemberRole(int role) {
        switch (role) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public static int convertMemberType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Local 2 becomes 3 on the other side, e.g. 2 maps to 3. Native 3 is undefined as input here,
     * so it falls to 0.
     */
    public static int convertMessageContentType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertNameplateModeToNative(int nameplateMode) {
        switch (nameplateMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertNameplateModeToUI(int nameplateMode) {
        switch (nameplateMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertNetFileType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertNetworkType(int nameplateMode) {
        switch (nameplateMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns a name string instead of an int. Only 1 is "ROLL_CALL"; every other reason,
     * including 0, is "COMMON".
     */
    public static String convertOperatedReason(int reason) {
        switch (reason) {
            case 1:
                return "ROLL_CALL";
            default:
                return "COMMON";
        }
    }

    public static int convertProfessionalMode(int mType) {
        switch (mType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Shifts codes up by one (0 to 1, 1 to 2), so 0 in the result means "unknown".
     */
    public static int convertPstnCallMode(int pstnCallMode) {
        switch (pstnCallMode) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertRangeType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertRecurrenceType(int recurrence_type) {
        switch (recurrence_type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;

        }
    }

    /**
     * Unknown types return the string "INVALID" rather than null.
     */
    private static String convertRollCallType(int rollCallType) {
        switch (rollCallType) {
            case 1:
                return "LIST";
            case 2:
                return "SINGLE";
            case 3:
                return "RANDOM";
            default:
                return "INVALID";
        }
    }

    public static int convertRoomType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertRtmpWatchLimitType(int limit_type) {
        switch (limit_type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertSafeMode(int safeMode) {
        switch (safeMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertScheduleType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }

    }

    /**
     * Same reversed table as convertComSecretLevel: 0 becomes 4, 3 becomes 1, and anything else
     * becomes 0.
     */
    private static int convertSecretLevel(int secretLevel) {
        switch (secretLevel) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Only levels 9 and 10 pass through; every lower or other level becomes 0.
     */
    public static int convertServiceLevel(int nativeServiceMode) {
        switch (nativeServiceMode) {
            case 9:
                return 9;
            case 10:
                return 10;
            default:
                return 0;
        }
    }

    public static int convertServiceLevel2(int natvieMeetingServiceLevel) {
        switch (natvieMeetingServiceLevel) {
            case 9: {
                return 9;
            }
            case 10: {
                return 10;
            }
            default: {
                return 0;
            }
        }
    }

    public static int convertSiteNameBackground(int background) {
        switch (background) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * enable3DiffPos selects the output range. With 1, positions 1..3 stay 1..3. With 2, they
     * shift to 4..6; for example, position 2 with enable3DiffPos 2 gives 5. A position outside
     * 1..3, or any other enable3DiffPos, gives 0.
     */
    public static int convertSiteNamePosition(int position, int enable3DiffPos) {
        switch (enable3DiffPos) {
            case 1:
                switch (position) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    default:
                        return 0;
                }
            // No fall-through from case 1 reaches this case, because every branch of the inner
            // switch above returns.
            case 2:
                switch (position) {
                    case 1:
                        return 4;
                    case 2:
                        return 5;
                    case 3:
                        return 6;
                    default:
                        return 0;
                }
            default:
                break;
        }
        return 0;
    }

    public static int convertSiteNameTextColor(int textColor) {
        switch (textColor) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    public static int convertSpeakMode(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Unknown sizes fall back to 1, not 0, because the empty default drops out of the switch to
     * the final return.
     */
    public static int convertSubtitleFontSizeToNative(int sz) {
        switch (sz) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
        }
        return 1;
    }

    /**
     * Same table and fallback of 1 as convertSubtitleFontSizeToNative.
     */
    public static int convertSubtitleFontSizeToUI(int uiSz) {
        switch (uiSz) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
        }
        return 1;
    }

    public static int convertSubtitleStatus(int subtitleStatus) {
        switch (subtitleStatus) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToConferenceCheckInStatus(int status) {
        switch (status) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Shifts room types up by one (0 to 1, 1 to 2). It is the inverse of convertConferenceRoomType
     * for valid codes.
     */
    public static int convertToConferenceRoomType(int roomType) {
        switch (roomType) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Native 2 becomes 3, the inverse of convertContentType's 3 to 2.
     */
    public static int convertToContentType(int nativeContentType) {
        switch (nativeContentType) {
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    public static int convertToExtensionType(int nativeExtensionType) {
        switch (nativeExtensionType) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Has only a default branch, so every input returns 0.
     */
    public static int convertToInterpreterType(int nativeType) {
        switch (nativeType) {
            default:
                return 0;

        }
    }

    public static int convertToMemberRole(int role) {
        switch (role) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public static int convertToMemberType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToRecurrenceType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    public static int convertToRoomType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToRtmpWatchLimitType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertToScheduleType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }

    }

    public static int convertUiResolutionLevel(int resolutionLevel) {
        switch (resolutionLevel) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    public static int convertUpgradeMeetingType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int convertVideoResolutionLimit(int limit) {
        switch (limit) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns -1 for unknown modes because 0 is a valid share mode. reconvertVideoShareMode uses
     * the same table.
     */
    public static int convertVideoShareMode(int videoShareMode) {
        switch (videoShareMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }


    public static int convertWaitingRoomMode(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Returns -1 for unknown types because 0 is a valid webinar type.
     */
    public static int convertWebinarType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    public static int reconvertVideoShareMode(int videoShareMode) {
        switch (videoShareMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Same table as convertMeetingProfile: only 0 and 3 are kept, and -1 marks anything else.
     */
    public static int revertMeetingProfile(int profile) {
        switch (profile) {
            case 0:
                return 0;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    public static int revertUiResolutionLevel(int resolutionLevel) {
        switch (resolutionLevel) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    public static int revertVideoTypeEntity(int nativeVideoType) {
        switch (nativeVideoType) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }

}
