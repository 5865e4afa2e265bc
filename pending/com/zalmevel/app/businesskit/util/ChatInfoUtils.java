/*
 * Reads the chat, ding, group, file and AI settings in the message info held by
 * CommonRequestHelper, and turns each field into a flag, limit or text for callers. Most public
 * methods fetch that info again through the private section accessors, so every answer reflects
 * whatever the helper holds at the moment of the call, and nothing is cached here. When the info
 * or a section is absent, each method falls back to a fixed default. Many flags default to on,
 * where null or any nonzero value means enabled. Others are on only for an exact 1 or "1".
 */
package com.zalmevel.app.businesskit.util;

import android.text.TextUtils;

import com.zalmevel.app.businesslib.result.GetMsgInfo;
import com.zalmevel.app.businesslib.result.msginfo.AiConfig;
import com.zalmevel.app.businesslib.result.msginfo.BurnMsgConfig;
import com.zalmevel.app.businesslib.result.msginfo.ChatInfo;
import com.zalmevel.app.businesslib.result.msginfo.DingInfo;
import com.zalmevel.app.businesslib.result.msginfo.FileInfo;
import com.zalmevel.app.businesslib.result.msginfo.MsgGroupInfo;
import com.zalmevel.app.businesslib.result.msginfo.TopicSyncConfig;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.util.NumberUtil;
import com.zalmevel.app.util.cache.GsonUtil;

public class ChatInfoUtils {
    /**
     * Root of every lookup. Each section accessor below calls it twice, once to test for null and
     * once to read, so the helper is consulted on each call.
     */
    private static GetMsgInfo getMsgInfo() {
        return CommonRequestHelper.getHelper().getMsgInfoData();
    }

    /**
     * Returns null when there is no message info, which leaves each public method to pick its own
     * default.
     */
    private static ChatInfo getChatInfo() {
        if (getMsgInfo() != null) {
            return getMsgInfo().getChatInfo();
        }
        return null;
    }

    private static DingInfo getDingInfo() {
        if (getMsgInfo() != null) {
            return getMsgInfo().getDingInfo();
        }
        return null;
    }

    private static MsgGroupInfo getGroupInfo() {
        if (getMsgInfo() != null) {
            return getMsgInfo().getGroupInfo();
        }
        return null;
    }

    private static FileInfo getFileInfo() {
        if (getMsgInfo() != null) {
            return getMsgInfo().getFileInfo();
        }
        return null;
    }

    /**
     * Only avatarType 1 counts as square. Missing chat info gives false.
     */
    public static boolean isAvatarSquare() {
        return getChatInfo() != null && getChatInfo().getAvatarType() == 1;
    }

    public static String getChatShowName() {
        if (getChatInfo() != null) {
            return getChatInfo().getChatName();
        }
        return null;
    }

    /**
     * Default-on pattern: null chat info or any nonzero isChat gives true, and only an exact 0
     * turns the feature off. The same shape repeats in the other "== null ||" checks below.
     */
    public static boolean isChatInfoOpen() {
        return getChatInfo() == null || getChatInfo().getIsChat() != 0;
    }

    /**
     * mergeForward is a string, and only "0" disables it. A null string counts as enabled because
     * "0".equals(null) is false.
     */
    public static boolean isHasMergeForward() {
        return getChatInfo() == null || !"0".equals(getChatInfo().getMergeForward());
    }

    /**
     * Missing info or an empty max string falls back to 100. Otherwise the string is parsed with
     * NumberUtil.parseInt.
     */
    public static int getMergeForwardMax() {
        if (getChatInfo() != null && !TextUtils.isEmpty(getChatInfo().getMergeForwardMax())) {
            return NumberUtil.parseInt(getChatInfo().getMergeForwardMax());
        }
        return 100;
    }

    /**
     * Fixed at 200 whatever the server config holds.
     */
    public static int getForwardChatMax() {
        return 200;
    }

    /**
     * Default-off pattern: only an exact 1 enables it, and null chat info or any other value gives
     * false.
     */
    public static boolean isChatInfoE9OperationOpen() {
        return getChatInfo() != null && getChatInfo().getE9MsgOperate() == 1;
    }

    public static boolean isChatInfoAllowEmoji() {
        return getChatInfo() == null || getChatInfo().getAllowEmoji() != 0;
    }

    public static boolean isDealLaterOpen() {
        return getChatInfo() != null && getChatInfo().getMsgHandleLater() == 1;
    }

    public static boolean isChatInfoOnlineStateOpen() {
        return getChatInfo() == null || getChatInfo().getOnlineState() != 0;
    }

    public static boolean isChatInfoReadStateOpen() {
        return getChatInfo() == null || getChatInfo().getReadState() != 0;
    }

    public static boolean isChatInfoCopyMsg() {
        return getChatInfo() == null || getChatInfo().getCopyMsg() != 0;
    }

    public static boolean isChatInfoConGroup() {
        return getChatInfo() == null || getChatInfo().getConGroup() != 0;
    }

    public static boolean isChatInfoDelMsg() {
        if (getChatInfo() != null) {
            return getChatInfo().getDelMsg() == 1;
        }
        return false;
    }

    /**
     * Maps msgDelType to a mode. "1" gives 1 and "2" gives 2. Any other value containing a comma,
     * such as "1,2", gives 3. Anything else, including null, empty or "5", gives 1.
     */
    public static int getChatInfoDelMsgType() {
        if (getChatInfo() == null || TextUtils.isEmpty(getChatInfo().getMsgDelType())) {
            return 1;
        }
        String delType = getChatInfo().getMsgDelType();
        if (delType.equals("1")) {
            return 1;
        } else {
            if (delType.equals("2")) {
                return 2;
            } else {
                if (delType.contains(",")) {
                    return 3;
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * A revokeLimit of 0 is treated as unset and falls back to 180, while a value such as 60 is
     * returned as is. The catch also returns 180 if reading the info throws.
     */
    public static long getChatInfoLimitTime() {
        try {
            if (getChatInfo() != null && getChatInfo().getRevokeLimit() != 0) {
                long limitTime = getChatInfo().getRevokeLimit();
                return limitTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 180L;
    }

    /**
     * Unlike the revoke limit, a reEditTm of 0 is returned unchanged. 3600 is used only when chat
     * info is missing or reading it throws.
     */
    public static long getMsgRevokeEditLimitTime() {
        try {
            if (getChatInfo() != null) {
                return getChatInfo().getReEditTm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3600L;
    }

    public static boolean isChatInfoShakeMsg() {
        return getChatInfo() == null || getChatInfo().getShakeMsg() != 0;
    }

    public static boolean isChatInfoMultiTeam() {
        return getChatInfo() == null || getChatInfo().getMultiTeam() != 0;
    }

    /**
     * Creation first needs isGroupInfoEnable, so canGroup 0 blocks creation even when isCreate is
     * 1. Without group info both checks pass and the result is true.
     */
    public static boolean isGroupInfoCreate() {
        if (!isGroupInfoEnable()) {
            return false;
        }
        return getGroupInfo() == null || getGroupInfo().getIsCreate() != 0;
    }

    public static boolean isGroupInfoEnable() {
        return getGroupInfo() == null || getGroupInfo().getCanGroup() != 0;
    }

    /**
     * A memberLimit of 0 counts as unset, so callers get 0 both for unset and for missing group
     * info.
     */
    public static int getGroupInfoMemberLimit() {
        try {
            if (getGroupInfo() != null && getGroupInfo().getMemberLimit() != 0) {
                return getGroupInfo().getMemberLimit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Inverted flag: delUnReadSession "1" gives false, and any other value, null included, or
     * missing chat info gives true.
     */
    public static boolean isDelUnReadSession() {
        try {
            if (getChatInfo() != null && "1".equals(getChatInfo().getDelUnReadSession())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isGroupInfoAnon() {
        return getGroupInfo() == null || getGroupInfo().getIsAnon() != 0;
    }

    public static boolean isGroupIdentityOpen() {
        return getChatInfo() != null && getChatInfo().getIsIdentity() == 1;
    }

    /**
     * TextUtils.equals is null-safe, so a null friend value is not "0" and gives true. The next
     * two methods follow the same rule.
     */
    public static boolean isFriend() {
        return getChatInfo() == null || !TextUtils.equals(getChatInfo().getFriend(), "0");
    }

    public static boolean isSecIdentity() {
        return getChatInfo() == null || !TextUtils.equals(getChatInfo().getSecIdentity(), "0");
    }

    public static boolean isDefAvatar() {
        return getChatInfo() == null || !TextUtils.equals(getChatInfo().getDefAvatar(), "0");
    }

    public static boolean isGroupInfoShare() {
        return getGroupInfo() == null || getGroupInfo().getIsShare() != 0;
    }

    public static boolean isGroupInfoSearch() {
        return getGroupInfo() == null || getGroupInfo().getIsSearch() != 0;
    }

    public static boolean isGroupInfoTopic() {
        return getGroupInfo() != null && getGroupInfo().getIsTopic() == 1;
    }

    public static boolean isGroupSetRule() {
        return getGroupInfo() != null && 1 == getGroupInfo().getIsSetRule();
    }

    public static boolean isGroupTopMsg() {
        return getGroupInfo() != null && 1 == getGroupInfo().getTopMsg();
    }

    /**
     * Returns an empty string rather than null when group info is missing.
     */
    public static String getEntityQuickEnter() {
        if (getGroupInfo() != null) {
            return getGroupInfo().getEntityQuickEntryApp();
        }
        return "";
    }

    public static boolean isFileInfoSendImage() {
        return getFileInfo() == null || getFileInfo().getSendImage() != 0;
    }

    public static boolean isFileInfoSendFile() {
        return getFileInfo() == null || getFileInfo().getSendFile() != 0;
    }

    /**
     * gifSize is a string parsed as a long. A missing or empty value, or a parse that throws,
     * gives 5.
     */
    public static long getGifLimitSize() {
        if (getFileInfo() != null && !TextUtils.isEmpty(getFileInfo().getGifSize())) {
            try {
                return NumberUtil.parseLong(getFileInfo().getGifSize());
            } catch (Exception e) {
                e.printStackTrace();
                return 5;
            }
        }
        return 5;
    }

    /**
     * A sendSizeLimit of 0 is treated as unset and gives 200, the same as missing file info.
     */
    public static int getFileInfoSendSizeLimit() {
        try {
            if (getFileInfo() != null && getFileInfo().getSendSizeLimit() != 0) {
                return getFileInfo().getSendSizeLimit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 200;
    }

    public static boolean isFileInfoDownloadImage() {
        return getFileInfo() == null || getFileInfo().getDownloadImage() != 0;
    }

    public static boolean isFileInfoDownloadFile() {
        return getFileInfo() == null || getFileInfo().getDownloadFile() != 0;
    }

    /**
     * An empty limit string is normalised to null, so callers only have to test for null.
     */
    public static String getFileInfoDownloadTypeLimit() {
        if (getFileInfo() != null && !TextUtils.isEmpty(getFileInfo().getDownloadTypeLimit())) {
            return getFileInfo().getDownloadTypeLimit();
        }
        return null;
    }

    public static boolean isFileInfoPreviewFile() {
        return getFileInfo() == null || getFileInfo().getPreviewFile() != 0;
    }

    public static boolean isOpenSecrestChat() {
        return getChatInfo() != null && 1 == getChatInfo().getSecurityChat();
    }

    public static String getFileInfoPreviewTypeLimit() {
        if (getFileInfo() != null && !TextUtils.isEmpty(getFileInfo().getPreviewTypeLimit())) {
            return getFileInfo().getPreviewTypeLimit();
        }
        return null;
    }

    public static boolean isMergeRepetitiveReplyOpen() {
        return getChatInfo() != null && getChatInfo().getMergeRepetitiveReply() == 1;
    }

    public static boolean isVideoMeetingOpen() {
        return getChatInfo() != null && getChatInfo().getVideoCall() == 1;
    }

    public static boolean isXiaoEAssistantOpen() {
        return getChatInfo() != null && getChatInfo().getXiaoEAssistant() == 1;
    }

    public static boolean isRelateEnable() {
        return getChatInfo() == null || getChatInfo().getRelateEnable() != 0;
    }

    /**
     * Returns 1 only when chat info is missing. Otherwise the raw value is passed through
     * unchecked.
     */
    public static int getLinkMsgPreview() {
        if (getChatInfo() != null) {
            return getChatInfo().getLinkMsgPreview();
        }
        return 1;
    }

    public static boolean isExternalSafetyOpen() {
        return getChatInfo() != null && getChatInfo().getExternalSafety() == 1;
    }

    public static boolean isUnreadDrag() {
        return getChatInfo() != null && TextUtils.equals("1", getChatInfo().getUnreadDrag());
    }

    public static boolean isRecgEnable() {
        return getChatInfo() != null && getChatInfo().getRecgEnable() == 1;
    }

    public static int getSysCross() {
        if (getMsgInfo() != null) {
            return getMsgInfo().getSysCross();
        }
        return 0;
    }

    public static int getGimg() {
        if (getFileInfo() != null) {
            return getFileInfo().getGimg();
        }
        return 0;
    }

    /**
     * Editing is blocked only when sysCross and gimg are both 1. For example, sysCross 1 with gimg
     * 0 gives true, and missing info makes both 0, which also gives true.
     */
    public static boolean isCanEditGroupAvatar() {
        return !(getSysCross() == 1 && getGimg() == 1);
    }

    public static int getMsgAddPermissionType() {
        if (getChatInfo() != null) {
            return getChatInfo().getMsgAddPermissionType();
        } else {
            return 1;
        }
    }

    /**
     * Only 2 and 3 pass through. Any other stored value, 0 included, is mapped to 1, so callers
     * see just 1, 2 or 3.
     */
    public static int getInnerAddExternal() {
        if (getGroupInfo() != null) {
            int innerAddExternal = getGroupInfo().getInnerAddExternal();
            return innerAddExternal == 2 || innerAddExternal == 3 ? innerAddExternal : 1;
        } else {
            return 1;
        }
    }

    /**
     * 12000 is used only when chat info is missing or reading it throws. A stored 0 is returned as
     * is.
     */
    public static int getInputLimit() {
        try {
            if (getChatInfo() != null) {
                return getChatInfo().getInputLimit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 12000;
    }

    /**
     * AI flags are strings, and only "1" enables them. Missing message info or AI config gives
     * false.
     */
    public static boolean isRobotOpen() {
        return getAiConfig() != null && "1".equals(getAiConfig().getRobot());
    }

    public static boolean isInstructOpen() {
        return getAiConfig() != null && "1".equals(getAiConfig().getInstruct());
    }

    private static AiConfig getAiConfig() {
        if (getMsgInfo() != null) {
            return getMsgInfo().getAiConfig();
        }
        return null;
    }

    public static boolean isTopicNotice() {
        return getGroupInfo() != null && getGroupInfo().getTopicNotice() == 1;
    }

    public static boolean isTpcCloseScheduleOpen() {
        return getGroupInfo() != null && getGroupInfo().getTpcCloseSchedule() == 1;
    }

    /**
     * Needs all four to hold: chat open, grouping enabled, topic flag 1 and tpcCloseSchedule 1.
     * Because isChatInfoOpen defaults to true, missing chat info still allows true when the group
     * info sets both flags.
     */
    public static boolean isTopicEndReminderOn() {
        return ChatInfoUtils.isChatInfoOpen() && ChatInfoUtils.isGroupInfoEnable() && ChatInfoUtils.isGroupInfoTopic() && ChatInfoUtils.getGroupInfo() != null && ChatInfoUtils.getGroupInfo().getTpcCloseSchedule() == 1;
    }

    /**
     * Parses the topicSyncConfig JSON string into a TopicSyncConfig and returns the span in
     * seconds. Types 3 to 6 are days, weeks, months of 30 days and years of 365 days. For example,
     * type 4 with spanTm 2 gives 14 days, which is 1209600 seconds. An out-of-range type, a
     * non-positive span or missing config gives 2592000, which is 30 days.
     */
    public static long getTopicEndRemindJudgeTime() {
        if (ChatInfoUtils.getGroupInfo() != null && ChatInfoUtils.getGroupInfo().getTopicSyncConfig() != null) {
            TopicSyncConfig topicSyncConfig = GsonUtil.getObject(ChatInfoUtils.getGroupInfo().getTopicSyncConfig(), TopicSyncConfig.class);
            int type = topicSyncConfig.getType();
            long spanTm = topicSyncConfig.getSpanTm();
            if (type < 3 || type > 6 || spanTm <= 0) {
                return 2592000L;
            }

            // Type 3 is already in days, so spanTm is left unchanged.
            if (type == 3) {
                // 天
            } else if (type == 4) {
                // 周
                spanTm *= 7;
            } else if (type == 5) {
                // 月
                spanTm *= 30;
            } else if (type == 6) {
                // 年
                spanTm *= 365;
            } else {
                return 2592000L;
            }
            // Converts the day count to seconds. For example, type 5 with spanTm 1 gives 30 ×
            // 86400 = 2592000.
            return spanTm * 24 * 60 * 60;
        } else {
            return 2592000L;
        }
    }

    /**
     * Text twin of getTopicEndRemindJudgeTime, with the same parsing and fallback rules. It
     * returns the raw span with its unit suffix, so type 5 with spanTm 3 gives "3月". Its "30天"
     * default matches the 2592000-second default above, so the two methods must be changed
     * together.
     */
    public static String getTopicEndRemindJudgeTimeStr() {
        if (ChatInfoUtils.getGroupInfo() != null && ChatInfoUtils.getGroupInfo().getTopicSyncConfig() != null) {
            TopicSyncConfig topicSyncConfig = GsonUtil.getObject(ChatInfoUtils.getGroupInfo().getTopicSyncConfig(), TopicSyncConfig.class);
            int type = topicSyncConfig.getType();
            long spanTm = topicSyncConfig.getSpanTm();
            if (type < 3 || type > 6 || spanTm <= 0) {
                return "30天";
            }

            if (type == 3) {
                // 天
                return spanTm + "天";
            } else if (type == 4) {
                // 周
                return spanTm + "周";
            } else if (type == 5) {
                // 月
                return spanTm + "月";
            } else if (type == 6) {
                // 年
                return spanTm + "年";
            }
        } else {
            return "30天";
        }
        // 默认
        return "30天";
    }

    /**
     * Only the string "1" enables burning. Null, empty or any other value gives false.
     */
    public static boolean isEnableBurnMsg() {
        if (getChatInfo() != null && !TextUtils.isEmpty(getChatInfo().getSnapchatEnable())) {
            return "1".equals(getChatInfo().getSnapchatEnable());
        }
        return false;
    }

    /**
     * Shared source for the burn getters below. When it returns null, each of them answers false
     * or null.
     */
    private static BurnMsgConfig getBurnRuleConfig() {
        if (getChatInfo() != null && getChatInfo().getSnapchatConfig() != null) {
            return getChatInfo().getSnapchatConfig();
        }
        return null;
    }

    /**
     * A usernum of 0 counts as unset and keeps the default of 500.
     */
    public static int getShowBurnEntraViewCount() {
        int result = 500;
        if (getChatInfo() != null && getChatInfo().getSnapchatConfig() != null) {
            int usernum = getChatInfo().getSnapchatConfig().usernum;
            if (usernum != 0) {
                result = usernum;
            }
        }
        return result;
    }

    public static String getBurnContainsMsgTypes() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return burnMsgConfig.desMsgType;
        }
        return null;
    }

    /**
     * desRuleType "0" and "1" select the two start rules. Any other value makes this method and
     * isStartBurnByOff both false.
     */
    public static boolean isStartBurnByRead() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return "0".equals(burnMsgConfig.desRuleType);
        }
        return false;
    }

    public static boolean isStartBurnByOff() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return "1".equals(burnMsgConfig.desRuleType);
        }
        return false;
    }

    public static boolean isForceBurnGroup() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return "1".equals(burnMsgConfig.forceDesGcUse);
        }
        return false;
    }

    public static String getForceBurnGroupTime() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return burnMsgConfig.forceDesGcTime;
        }
        return null;
    }

    public static boolean isForceBurnSingle() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return "1".equals(burnMsgConfig.forceDesPcUse);
        }
        return false;
    }

    public static String getForceBurnSingleTime() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return burnMsgConfig.forceDesPcTime;
        }
        return null;
    }

    public static String getDesRuleTime() {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null) {
            return burnMsgConfig.desRuleTime;
        }
        return null;
    }

    /**
     * Shows the timer when indexTime, parsed as a long, is at most showui. For example, showui 10
     * with "12" gives false. A missing config, a showui of 0 or an empty indexTime gives true.
     */
    public static boolean isShowBurnTimer(String indexTime) {
        BurnMsgConfig burnMsgConfig = getBurnRuleConfig();
        if (burnMsgConfig != null && burnMsgConfig.showui != 0 && !TextUtils.isEmpty(indexTime)) {
            return NumberUtil.parseLong(indexTime) <= burnMsgConfig.showui;
        }
        return true;
    }

    public static boolean isMakeCallOpen() {
        return getChatInfo() == null || getChatInfo().getIsMakeCall() != 0;
    }

    public static boolean isMsgBackGround() {
        return getChatInfo() != null && getChatInfo().getMsgBackGround() == 1;
    }

    public static boolean isDing() {
        return getDingInfo() != null && getDingInfo().getIsDing() == 1;
    }

    /**
     * Needs securityTip 1, an appSecTipPos containing "1" and non-empty localized tip text from
     * IMUtils.getNameByI18n. A position such as "1,2" satisfies both this method and
     * isConversationShowTips.
     */
    public static boolean isConversationListShowTips() {
        if (getChatInfo() != null && getChatInfo().getSecurityTip() == 1) {
            String appSecTipPos = getChatInfo().getAppSecTipPos();
            if (!TextUtils.isEmpty(appSecTipPos)) {
                if (appSecTipPos.contains("1")) {
                    String secTipTextName = IMUtils.getNameByI18n(getChatInfo().getSecTipText(), getChatInfo().getSecTipTextI18n());
                    if (!TextUtils.isEmpty(secTipTextName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the localized tip text without checking securityTip or the position.
     */
    public static String getCommonShowTips() {
        if (getChatInfo() != null) {
            return IMUtils.getNameByI18n(getChatInfo().getSecTipText(), getChatInfo().getSecTipTextI18n());
        }
        return null;
    }

    /**
     * Same checks as isConversationListShowTips, except that appSecTipPos must contain "2".
     */
    public static boolean isConversationShowTips() {
        if (getChatInfo() != null && getChatInfo().getSecurityTip() == 1) {
            String appSecTipPos = getChatInfo().getAppSecTipPos();
            if (!TextUtils.isEmpty(appSecTipPos)) {
                if (appSecTipPos.contains("2")) {
                    String secTipTextName = IMUtils.getNameByI18n(getChatInfo().getSecTipText(), getChatInfo().getSecTipTextI18n());
                    if (!TextUtils.isEmpty(secTipTextName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isMsgEnable() {
        return getChatInfo() == null || getChatInfo().getMsgEnable() != 0;
    }

    public static boolean isSysChatOpen() {
        return getChatInfo() == null || getChatInfo().getSysMsgEnable() != 0;
    }
}
