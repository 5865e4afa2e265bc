/*
 * Converts conversation-list data between three shapes: server sessions (IMSession), locally
 * stored rows (SessionEntity) and the ConversationItem objects the list holds.
 * transformImSessionList and transformSessionEntityList map whole lists one element at a time, and
 * they drop any element whose conversion throws. transformConversationItem(ConversationItem)
 * flattens an item back into a row. The two-argument overload merges a refreshed item into an
 * existing one and reports whether any compared field changed. In both inbound paths the session
 * type number picks how the ChatTarget is built, and unrecognised types are marked -1010. The only
 * instance state is draftCurrentTime, which transformSessionEntityList sets each time it runs.
 */
package com.zalmevel.app.imlib.domain.mapper;

import android.net.Uri;
import android.text.TextUtils;

import com.zalmevel.app.imlib.R;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.cache.ResourceCache;
import com.zalmevel.app.imlib.callback.result.IdentityItem;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.db.SessionEntity;
import com.zalmevel.app.imlib.domain.AtLink;
import com.zalmevel.app.imlib.domain.ChatDraft;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.imlib.domain.DraftData;
import com.zalmevel.app.imlib.domain.FaqData;
import com.zalmevel.app.imlib.domain.MessageStatus;
import com.zalmevel.app.imlib.domain.RelTopicGroupModel;
import com.zalmevel.app.imlib.domain.SysInfo;
import com.zalmevel.app.imlib.domain.UIChatRecord;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.domain.UIReplyMessage;
import com.zalmevel.app.imlib.domain.UISysGroup;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.EmojiReplyData;
import com.zalmevel.app.imlib.model.ExpImage;
import com.zalmevel.app.imlib.model.IMSession;
import com.zalmevel.app.imlib.model.LinkInfo;
import com.zalmevel.app.imlib.model.Message;
import com.zalmevel.app.imlib.model.Msg;
import com.zalmevel.app.imlib.model.MsgGroupSolitaireData;
import com.zalmevel.app.imlib.model.MsgShareData;
import com.zalmevel.app.imlib.model.MsgTxt;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.imlib.utils.ResourcesUtils;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.NumberUtil;
import com.zalmevel.app.util.cache.GsonUtil;
import com.zalmevel.app.util.language.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Keeps no lookup data of its own; user details and system-group settings come from the static
 * AppCache and ResourceCache calls.
 */
public class ConversationItemMapper {
    /**
     * Wall-clock milliseconds taken by the latest transformSessionEntityList call, right after its
     * sort; stays 0 until that method first runs.
     */
    private long draftCurrentTime;

    /**
     * Returns the stamp from the most recent transformSessionEntityList call, or 0 if that method
     * has not run on this instance.
     */
    public long getDraftCurrentTime() {
        return this.draftCurrentTime;
    }

    /**
     * Maps each server session through transformImSession, keeping input order. A session is left
     * out when its conversion throws or when it ends with no chatTarget, so the result can be
     * shorter than the input. For private, secret-private and helper targets, a cached user name
     * and avatar then replace the title and image the single-session mapping chose.
     */
    public List<ConversationItem> transformImSessionList(List<IMSession> list, boolean useReadFlag) {
        ArrayList arrayList = new ArrayList();
        for (IMSession imSession : list) {
            try {
                ConversationItem withImSession = transformImSession(imSession, useReadFlag);
                // Sessions that end with no target are skipped here and never reach the output.
                if (withImSession.chatTarget != null) {
                    try {
                        if (withImSession.chatTarget.getConversationType() == ConversationType.PRIVATE || withImSession.chatTarget.getConversationType() == ConversationType.SECRET_PRIVATE || withImSession.chatTarget.getConversationType() == ConversationType.HELPER) {
                            // The cache is keyed by cid and uid; with no entry, the server title
                            // and the image already chosen stay as they are.
                            UserInfo cachedUserDetail = AppCache.getCachedUserDetail(withImSession.chatTarget.getCid(), withImSession.chatTarget.getUid());
                            if (cachedUserDetail != null) {
                                withImSession.title = cachedUserDetail.getName();
                                // The avatar is replaced only when the cached entry has avatar
                                // info, so an entry holding only a name changes just the title.
                                if (cachedUserDetail.getAvatarInfo() != null) {
                                    withImSession.image = cachedUserDetail.getAvatarInfo().avatar;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while applying the cached details only loses the override; the
                        // item is still added below with its server values.
                        e.printStackTrace();
                    }
                    arrayList.add(withImSession);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Builds one item in a fixed order: identity and ext, draft, failed message, the type-specific
     * target, then title, subtitle, remind fields, top, times, unread count and msgId, then the
     * image, and last the disturb flag. The first statement reads imSession.info, so the session
     * must carry a non-null info. Later steps depend on earlier ones: the system-group step can
     * pin top to 2 and fill the subtitle before the shared fields are applied.
     */
    public ConversationItem transformImSession(IMSession imSession, boolean useReadFlag) {
        ConversationItem conversationItem = new ConversationItem();
        conversationItem.id = imSession.info.session_id;
        conversationItem.sessionType = imSession.info.session_type;
        conversationItem.extInfo = imSession.ext;
        // A draft is read only when draft_flag is exactly the string "1" and a draft object is
        // present; otherwise draftTime is 0 and the other draft fields keep their defaults.
        if (!"1".equals(imSession.draft_flag) || imSession.draft == null) {
            conversationItem.draftTime = 0;
        } else {
            // draft_data holds JSON text, which GsonUtil decodes into DraftData; its draft, reply
            // target and reply type are copied across.
            DraftData draftData = (DraftData) GsonUtil.getObject(imSession.draft.draft_data, DraftData.class);
            conversationItem.draft = draftData.getDraft();
            conversationItem.draftReplyTarget = draftData.getDraftReplyTarget();
            conversationItem.draftReplyType = draftData.getDraftReplyType();
            // draft_tm is in seconds. The 1000L literal makes the product long, so 2,000,000 s
            // becomes 2,000,000,000 ms without int wraparound.
            conversationItem.draftTime = imSession.draft.draft_tm * 1000L;
            conversationItem.draft_msgid = imSession.draft.draft_msgid;
        }
        // The failed message follows the same rule: it is kept only when failed_flag is "1" and a
        // failed payload exists.
        if (!"1".equals(imSession.failed_flag) || imSession.failed == null) {
            conversationItem.msgFailed = null;
        } else {
            conversationItem.msgFailed = imSession.failed;
        }
        // session_type picks the target. Type 3 uses a fixed single target built from "3" and "3",
        // type 5 uses the other-team folder, type 7 uses the two-argument group target with 1 and
        // group_id, and type 8 uses an other-team target. Any other value falls to the default
        // branch.
        switch (imSession.info.session_type) {
            case 1:
                // Type 1 is a one-to-one chat keyed by the sender's cid and uid.
                conversationItem.chatTarget = ChatTarget.getSingleMsgTarget(imSession.info.fuser.getCid(), imSession.info.fuser.getUid());
                // Read status is computed only when the caller asks for it, the target is a real
                // private chat, and the target is not the logged-in user.
                if (useReadFlag && conversationItem.chatTarget.isRealPrivate() && !conversationItem.chatTarget.isLoginUser()) {
                    try {
                        // Read status only applies to the latest message when it was sent by me and is not a gray-text notice
                        boolean countsForReadStatus;
                        // info.title carries the latest message as JSON, which is decoded into Msg
                        // to test its type and sender.
                        Msg msg = (Msg) GsonUtil.getObject(imSession.info.title, Msg.class);
                        if (TextUtils.isEmpty(msg.getType())) {
                            countsForReadStatus = false;
                        } else {
                            int parseInt = NumberUtil.parseInt(msg.getType());
                            countsForReadStatus = (IMUtils.isGrayTextMessage(parseInt) || !msg.senderIsMe() || (parseInt == 27 && "1".equals(msg.getDes()))) ? false : true;
                        }
                        if (countsForReadStatus) {
                            boolean isRead = false;
                            // Only read_flag 1 means read; 0 or any other value gives false. When
                            // the message does not count, latestMsgReadStatus stays null, which
                            // the row mapping stores as -1.
                            int readFlag = imSession.info.read_flag;
                            if (readFlag == 1) {
                                isRead = true;
                            }
                            conversationItem.latestMsgReadStatus = Boolean.valueOf(isRead);
                            break;
                        }
                    } catch (Exception e) {
                        // A JSON or parse failure leaves the read status null; the target assigned
                        // above is kept.
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case 2:
                // A task id of "0" becomes "" before the group target is built, for example "0" →
                // "", while "57" is passed through unchanged.
                String taskId = imSession.task_id;
                if ("0".equals(taskId)) {
                    taskId = "";
                }
                conversationItem.chatTarget = ChatTarget.getGroupMsgTarget(imSession.info.group_id, imSession.mask, taskId);
                // Groups with info.secret equal to 1 switch the target to secret mode and attach
                // the client's default auth token.
                if (!(imSession.info == null || 1 != imSession.info.secret)) {
                    conversationItem.chatTarget.setSecretMode(true);
                    conversationItem.chatTarget.setSecretToken(WeaverIMClient.getDefaultAuthToken());
                }
                conversationItem.topic = imSession.info.topic;
                break;
            case 3:
                conversationItem.chatTarget = ChatTarget.getSingleMsgTarget("3", "3");
                break;
            case 4:
                // Type 4 is a system group whose settings come from ResourceCache. If the group is
                // not cached, sysInfo stays null and only the system target is set;
                // transformSessionEntityList asks for missing groups in bulk.
                if (conversationItem.sysInfo == null) {
                    try {
                        UISysGroup sysGroupCache = ResourceCache.getSysGroupCache(imSession.info.group);
                        if (sysGroupCache != null) {
                            SysInfo sysInfo = new SysInfo();
                            sysInfo.gtype = "" + sysGroupCache.type;
                            sysInfo.defmark = sysGroupCache.defmark;
                            sysInfo.mark = sysGroupCache.mark;
                            sysInfo.jumpAll = sysGroupCache.jumpAll;
                            sysInfo.typeIds = sysGroupCache.typesIds;
                            sysInfo.setNotDisturb(sysGroupCache.remind);
                            sysInfo.setSetTop(sysGroupCache.top);
                            sysInfo.setEnable(sysGroupCache.enable);
                            sysInfo.setAutoClear(sysGroupCache.clear);
                            sysInfo.ignore = sysGroupCache.ignore;
                            sysInfo.url = sysGroupCache.link;
                            sysInfo.action = sysGroupCache.action;
                            conversationItem.sysInfo = sysInfo;
                            // A top status of 2 pins top to 2 and clears needTop; the check before
                            // top_status is applied keeps that 2 from being replaced.
                            if (conversationItem.sysInfo.getTopStatus() == 2) {
                                conversationItem.needTop = false;
                                conversationItem.top = 2;
                            }
                            if (conversationItem.sysInfo.getDisturbStatus() == 1) {
                                conversationItem.disturb = true;
                            }
                            // The unread point shows only when the group's action is 1 and sshow
                            // is the string "0"; any other combination gives false.
                            conversationItem.showUnreadPoint = sysGroupCache.action == 1 && "0".equals(sysGroupCache.sshow);
                            conversationItem.subTitle = imSession.sub_title;
                            // Subtitle priority: the server sub_title first. Next comes localized
                            // text looked up by id18nDesc, with descrbe as its fallback, unless
                            // the id is empty, "0" or "-1". Last comes plain descrbe.
                            if (TextUtils.isEmpty(conversationItem.subTitle)) {
                                if (!(TextUtils.isEmpty(sysGroupCache.id18nDesc) || "0".equals(sysGroupCache.id18nDesc) || "-1".equals(sysGroupCache.id18nDesc))) {
                                    conversationItem.subTitle = LanguageUtil.getTextFromId(sysGroupCache.id18nDesc, sysGroupCache.descrbe);
                                } else if (!TextUtils.isEmpty(sysGroupCache.descrbe)) {
                                    conversationItem.subTitle = sysGroupCache.descrbe;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The system target is set even when the cache lookup failed or found nothing.
                conversationItem.chatTarget = ChatTarget.getSystemTarget(imSession.info.group);
                break;
            case 5:
                conversationItem.chatTarget = ChatTarget.getOtherTeamFolder();
                break;
            case 7:
                conversationItem.chatTarget = ChatTarget.getGroupMsgTarget(1, imSession.info.group_id);
                break;
            case 8:
                conversationItem.chatTarget = ChatTarget.getOtherTeamTarget(imSession.info.fuser.getCid(), imSession.info.fuser.getUid());
                break;
            case 9:
                // Type 9 is a secret one-to-one chat; it always gets secret mode and the default
                // auth token, unlike type 2, which gets them only when info.secret is 1.
                conversationItem.chatTarget = ChatTarget.getSingleSecretMsgTarget(imSession.info.fuser.getCid(), imSession.info.fuser.getUid());
                conversationItem.chatTarget.setSecretMode(true);
                conversationItem.chatTarget.setSecretToken(WeaverIMClient.getDefaultAuthToken());
                break;
            default:
                // Unknown types are marked -1010. The target is a single chat when the sender has
                // both a cid and a uid, otherwise a group when group_id is non-zero; with neither,
                // chatTarget stays null.
                conversationItem.sessionType = -1010;
                if (!TextUtils.isEmpty(imSession.info.fuser.getCid()) && !TextUtils.isEmpty(imSession.info.fuser.getUid())) {
                    conversationItem.chatTarget = ChatTarget.getSingleMsgTarget(imSession.info.fuser.getCid(), imSession.info.fuser.getUid());
                    break;
                } else if (imSession.info.group_id != 0) {
                    // The same "0"-to-empty task id rule as type 2 applies here.
                    String defaultTaskId = imSession.task_id;
                    if ("0".equals(defaultTaskId)) {
                        defaultTaskId = "";
                    }
                    conversationItem.chatTarget = ChatTarget.getGroupMsgTarget(imSession.info.group_id, imSession.mask, defaultTaskId);
                    break;
                }
                break;
        }
        conversationItem.title = imSession.title;
        // The server sub_title is used only when the system-group step left the subtitle empty.
        if (TextUtils.isEmpty(conversationItem.subTitle)) {
            conversationItem.subTitle = imSession.sub_title;
        }
        // Remind fields are set only when remind_flag is non-zero; an empty or "0" remind_msgid is
        // stored as "", so callers see a single empty value for "no message".
        if (imSession.info.remind_flag != 0) {
            conversationItem.remindType = imSession.info.remind_flag;
            if (TextUtils.isEmpty(imSession.info.remind_msgid) || "0".equals(imSession.info.remind_msgid)) {
                conversationItem.remindMsgId = "";
            } else {
                conversationItem.remindMsgId = imSession.info.remind_msgid;
            }
        }
        // top_status from the server is used unless the system-group step pinned top to 2.
        if (conversationItem.top != 2) {
            conversationItem.top = imSession.info.top_status;
        }
        // update_tm is converted from seconds to milliseconds in the same way as the draft time.
        conversationItem.updateTime = imSession.info.update_tm * 1000L;
        conversationItem.unreadCount = imSession.info.unread_count;
        // msgId is copied only for single, group, system and unknown sessions; other types keep
        // the default.
        if (conversationItem.sessionType == 1 || conversationItem.sessionType == 2 || conversationItem.sessionType == 4 || conversationItem.sessionType == -1010) {
            conversationItem.msgId = imSession.info.last_msgid;
        }
        // Image priority: the other-team drawable; then, for helpers, a robot icon or their
        // avatar; then a non-empty avatar adjusted per session type; and otherwise the cached
        // user's avatar and name. Type 3 is overridden further down.
        if (conversationItem.chatTarget.isOtherTeam()) {
            conversationItem.image = ResourcesUtils.resourceIdToUri(R.drawable.et_ic_other_team);
        } else if (conversationItem.chatTarget.getConversationType() == ConversationType.HELPER) {
            try {
                if (TextUtils.isEmpty(imSession.avatar) || "0".equals(imSession.avatar)) {
                    // With no usable avatar, the helper icon path is built from the sender ids,
                    // e.g. cid "a" and uid "b" give ".../agentIcon/im_robot_a_b.png".
                    conversationItem.image = Uri.parse(NewAPIConst.getPhotoUrl(String.format("/build/emicon/static/emmsg/agentIcon/im_robot_%1$s_%2$s.png", new Object[]{imSession.info.fuser.getCid(), imSession.info.fuser.getUid()}), null));
                } else {
                    String imageLargeUrl = WeaverIMClient.getFileUrlGenerator().getImageLargeUrl(imSession.avatar, null);
                    Uri parse = Uri.parse(imageLargeUrl);
                    conversationItem.image = parse;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building a helper image falls back to the bundled helper
                // drawable.
                conversationItem.image = ResourcesUtils.resourceIdToUri(R.drawable.et_icon_helper);
            }
        } else if (!(TextUtils.isEmpty(imSession.avatar) || "0".equals(imSession.avatar))) {
            try {
                // Single and secret chats get the user's sysId parameter added to the avatar URL,
                // but only when the user is cached; otherwise no image is set here.
                if (conversationItem.sessionType == 9 || conversationItem.sessionType == 1) {
                    UserInfo cachedUserDetail = AppCache.getCachedUserDetail(conversationItem.chatTarget.getCid(), conversationItem.chatTarget.getUid());
                    if (cachedUserDetail != null) {
                        conversationItem.image = Uri.parse(NewAPIConst.addParams(imSession.avatar, WeaverIMClient.getSysIdParam(cachedUserDetail.getSysId())));
                    }
                } else if (conversationItem.sessionType == 2) {
                    // Group avatars carry a sysId parameter derived from the group mask.
                    conversationItem.image = Uri.parse(NewAPIConst.addParams(imSession.avatar, WeaverIMClient.getGroupSysIdParam(imSession.mask)));
                } else {
                    conversationItem.image = Uri.parse(imSession.avatar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (conversationItem.sessionType == 9 || conversationItem.sessionType == 1 || (conversationItem.sessionType == -1010 && !TextUtils.isEmpty(conversationItem.chatTarget.getCid()))) {
            UserInfo cachedUserDetail2 = AppCache.getCachedUserDetail(conversationItem.chatTarget.getCid(), conversationItem.chatTarget.getUid());
            if (cachedUserDetail2 != null) {
                conversationItem.title = cachedUserDetail2.getName();
                if (cachedUserDetail2.getAvatarInfo() != null) {
                    conversationItem.image = cachedUserDetail2.getAvatarInfo().avatar;
                }
            }
        }
        // Type 3 always gets the consult drawable, replacing any image picked above.
        if (imSession.info.session_type == 3) {
            conversationItem.image = ResourcesUtils.resourceIdToUri(R.drawable.et_ic_consult);
        }
        // Disturb is true exactly when reminder is 0, and this replaces any value set by the
        // system-group step.
        conversationItem.disturb = imSession.info.reminder == 0;
        conversationItem.delta_flag = imSession.info.delta_flag;
        conversationItem.remark = imSession.remark;
        return conversationItem;
    }

    /**
     * Sorts the caller's list in place, stamps draftCurrentTime, then maps each row. Rows that
     * throw are skipped, so the output can be shorter. System-group ids not yet cached are
     * collected and requested in one call after the loop, so items built in this pass have no
     * sysInfo for those groups.
     */
    public List<ConversationItem> transformSessionEntityList(List<SessionEntity> list) {
        ArrayList arrayList = new ArrayList();
        // Ascending by update time; entries without an update time go last
        Collections.sort(list, new Comparator<SessionEntity>() {
            public int compare(SessionEntity sessionEntity, SessionEntity sessionEntity2) {
                if (sessionEntity.updateTime == sessionEntity2.updateTime) {
                    return 0;
                }
                if (sessionEntity.updateTime == 0) {
                    return 1;
                }
                if (sessionEntity2.updateTime == 0) {
                    return -1;
                }
                // Example: update times 100 and 200 give -1, so 100 sorts first; 0 against 200
                // gives 1, so the 0 entry sorts after it.
                return sessionEntity.updateTime > sessionEntity2.updateTime ? 1 : -1;
            }
        });
        this.draftCurrentTime = System.currentTimeMillis();
        // Keys and values are both the group id as a string, so a group repeated across rows is
        // requested once.
        Map hashMap = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            SessionEntity sessionEntity = (SessionEntity) list.get(i);
            // A row is collected only when it is non-null, is type 4, has a non-zero sysGroupId,
            // and that group is missing from the cache.
            if (!(sessionEntity == null || sessionEntity.sessionType != 4 || sessionEntity.sysGroupId == 0 || ResourceCache.getSysGroupCache(sessionEntity.sysGroupId) != null)) {
                hashMap.put(sessionEntity.sysGroupId + "", sessionEntity.sysGroupId + "");
            }
            try {
                // A null row makes transformSessionEntity throw; the exception is caught, so the
                // row is simply left out.
                arrayList.add(transformSessionEntity(sessionEntity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!hashMap.isEmpty()) {
            ResourceCache.getSysGroupList(hashMap, true);
        }
        return arrayList;
    }

    /**
     * Rebuilds an item from a stored row. Times are already milliseconds here, so no scaling is
     * done. The stored columns are applied after the switch, so they take precedence over the top,
     * disturb and subTitle values the system-group step may have written.
     */
    public ConversationItem transformSessionEntity(SessionEntity sessionEntity) {
        ConversationItem conversationItem = new ConversationItem();
        conversationItem.id = sessionEntity.id;
        conversationItem.sessionType = sessionEntity.sessionType;
        boolean readStatus = false;
        switch (sessionEntity.sessionType) {
            case 1:
                // The stored value is three-way: -1 leaves latestMsgReadStatus null, 1 gives true,
                // and any other value gives false.
                if (sessionEntity.lastMsgReadStatus != -1) {
                    readStatus = sessionEntity.lastMsgReadStatus == 1;
                    conversationItem.latestMsgReadStatus = Boolean.valueOf(readStatus);
                }
                conversationItem.chatTarget = ChatTarget.getSingleMsgTarget(sessionEntity.cid, sessionEntity.uid);
                break;
            case 2:
                conversationItem.chatTarget = ChatTarget.getGroupMsgTarget(sessionEntity.groupId, sessionEntity.groupMask, sessionEntity.entityId);
                break;
            case 3:
                // A type-3 row whose cid and uid are both "10000" maps to the helper target; any
                // other type-3 row becomes a plain single chat.
                if ("10000".equals(sessionEntity.cid) && "10000".equals(sessionEntity.uid)) {
                    conversationItem.chatTarget = ChatTarget.getHelperMsgTarget();
                    break;
                }
                conversationItem.chatTarget = ChatTarget.getSingleMsgTarget(sessionEntity.cid, sessionEntity.uid);
                break;
            case 4:
                // Same cache copy as the server path, except that no unread point is computed and
                // the subtitle comes only from descrbe and its localized form.
                if (conversationItem.sysInfo == null) {
                    try {
                        UISysGroup sysGroupCache = ResourceCache.getSysGroupCache(sessionEntity.sysGroupId);
                        if (sysGroupCache != null) {
                            SysInfo sysInfo = new SysInfo();
                            sysInfo.gtype = "" + sysGroupCache.type;
                            sysInfo.typeIds = sysGroupCache.typesIds;
                            sysInfo.ignore = sysGroupCache.ignore;
                            sysInfo.defmark = sysGroupCache.defmark;
                            sysInfo.mark = sysGroupCache.mark;
                            sysInfo.jumpAll = sysGroupCache.jumpAll;
                            sysInfo.setAutoClear(sysGroupCache.clear);
                            sysInfo.setNotDisturb(sysGroupCache.remind);
                            sysInfo.setSetTop(sysGroupCache.top);
                            sysInfo.setEnable(sysGroupCache.enable);
                            sysInfo.url = sysGroupCache.link;
                            sysInfo.action = sysGroupCache.action;
                            conversationItem.sysInfo = sysInfo;
                            if (conversationItem.sysInfo.getTopStatus() == 2) {
                                conversationItem.needTop = false;
                                conversationItem.top = 2;
                            }
                            if (conversationItem.sysInfo.getDisturbStatus() == 1) {
                                conversationItem.disturb = true;
                            }
                            if (TextUtils.isEmpty(conversationItem.subTitle) && !TextUtils.isEmpty(sysGroupCache.descrbe)) {
                                String id18nDesc = sysGroupCache.id18nDesc;
                                if (TextUtils.isEmpty(id18nDesc) || "0".equals(id18nDesc) || "-1".equals(id18nDesc)) {
                                    conversationItem.subTitle = sysGroupCache.descrbe;
                                } else {
                                    conversationItem.subTitle = LanguageUtil.getTextFromId(id18nDesc, sysGroupCache.descrbe);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                conversationItem.chatTarget = ChatTarget.getSystemTarget(sessionEntity.sysGroupId);
                break;
            case 5:
                conversationItem.chatTarget = ChatTarget.getOtherTeamFolder();
                break;
            case 7:
                conversationItem.chatTarget = ChatTarget.getGroupMsgTarget(1, sessionEntity.groupId);
                break;
            case 9:
                // Secret mode is switched on here, but unlike the server path no auth token is
                // attached.
                conversationItem.chatTarget = ChatTarget.getSingleSecretMsgTarget(sessionEntity.cid, sessionEntity.uid);
                conversationItem.chatTarget.setSecretMode(true);
                break;
            default:
                // Unknown types follow the same fallback as the server path: a single chat when
                // cid and uid are both set, a group when groupId is non-zero, otherwise no target.
                conversationItem.sessionType = -1010;
                if (!TextUtils.isEmpty(sessionEntity.cid) && !TextUtils.isEmpty(sessionEntity.uid)) {
                    conversationItem.chatTarget = ChatTarget.getSingleMsgTarget(sessionEntity.cid, sessionEntity.uid);
                    break;
                } else if (sessionEntity.groupId != 0) {
                    conversationItem.chatTarget = ChatTarget.getGroupMsgTarget(sessionEntity.groupId, sessionEntity.groupMask, sessionEntity.entityId);
                    break;
                }
                break;
        }
        conversationItem.top = sessionEntity.top;
        conversationItem.unreadCount = sessionEntity.unreadCount;
        conversationItem.disturb = sessionEntity.disturb;
        conversationItem.remindMsgId = sessionEntity.remindMsgId;
        conversationItem.remindType = sessionEntity.remindType;
        conversationItem.title = sessionEntity.title;
        conversationItem.subTitle = sessionEntity.subTitle;
        conversationItem.updateTime = sessionEntity.updateTime;
        // An empty imagePath, which is what the row mapping writes for a null image, leaves image
        // null.
        if (!TextUtils.isEmpty(sessionEntity.imagePath)) {
            conversationItem.image = Uri.parse(sessionEntity.imagePath);
        }
        // The draft is decoded only when the text starts with "{", so an empty string or non-JSON
        // text leaves draft null.
        if (!(TextUtils.isEmpty(sessionEntity.draft) || !sessionEntity.draft.startsWith("{"))) {
            conversationItem.draft = (ChatDraft) GsonUtil.getObject(sessionEntity.draft, ChatDraft.class);
        }
        if (!TextUtils.isEmpty(sessionEntity.draftReplyTarget)) {
            try {
                // The stored reply target is JSON written by GsonUtil.toJson in
                // transformConversationItem.
                conversationItem.draftReplyTarget = (UIMessage) GsonUtil.getObject(sessionEntity.draftReplyTarget, UIMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
                // Gson could not read the stored reply target; rebuild it field by field
                try {
                    UIMessage uIMessage = new UIMessage();
                    // The fallback reads each key with org.json opt* methods, which return
                    // defaults for missing keys: "" for strings, 0 for numbers and false for
                    // booleans. Nested objects and lists are decoded by Gson from their string
                    // form. If anything in this block throws, draftReplyTarget stays null.
                    JSONObject jSONObject = new JSONObject(sessionEntity.draftReplyTarget);
                    uIMessage.id = jSONObject.optString("id");
                    uIMessage.oid = jSONObject.optString("oid");
                    uIMessage.rel_total = jSONObject.optInt("rel_total");
                    uIMessage.is_sync_all = jSONObject.optBoolean("is_sync_all");
                    uIMessage.relTopicGroups = GsonUtil.getObjects(jSONObject.optString("relTopicGroups"), RelTopicGroupModel.class);
                    uIMessage.messageType = jSONObject.optInt("messageType");
                    uIMessage.message = (Message) GsonUtil.getObject(jSONObject.optString("message"), Message.class);
                    uIMessage.sender = (UserInfo) GsonUtil.getObject(jSONObject.optString("sender"), UserInfo.class);
                    uIMessage.time = jSONObject.optLong("time");
                    uIMessage.anonymous = jSONObject.optBoolean("anonymous");
                    uIMessage.chatRecordTitle = jSONObject.optString("chatRecordTitle");
                    uIMessage.status = (MessageStatus) GsonUtil.getObject(jSONObject.optString("status"), MessageStatus.class);
                    uIMessage.imgWidth = jSONObject.optInt("imgWidth");
                    uIMessage.atLinkList = GsonUtil.getObjects(jSONObject.optString("atLinkList"), AtLink.class);
                    uIMessage.chatRecordList = GsonUtil.getObjects(jSONObject.optString("chatRecordList"), UIChatRecord.class);
                    uIMessage.avCallMsgType = jSONObject.optInt("avCallMsgType");
                    uIMessage.batchSendImageFlag = jSONObject.optBoolean("batchSendImageFlag");
                    uIMessage.bubbleColor = jSONObject.optInt("bubbleColor");
                    uIMessage.chatRecordId = jSONObject.optString("chatRecordId");
                    uIMessage.chatRecordTarget = (ChatTarget) GsonUtil.getObject(jSONObject.optString("chatRecordTarget"), ChatTarget.class);
                    uIMessage.chatRecordTitleOrigin = (MsgTxt) GsonUtil.getObject(jSONObject.optString("chatRecordTitleOrigin"), MsgTxt.class);
                    uIMessage.connected = jSONObject.optBoolean("connected");
                    uIMessage.content = jSONObject.optString("content");
                    uIMessage.coordType = jSONObject.optString("coordType");
                    uIMessage.duration = jSONObject.optLong("duration");
                    uIMessage.emojiReplyData = (EmojiReplyData) GsonUtil.getObject(jSONObject.optString("emojiReplyData"), EmojiReplyData.class);
                    uIMessage.entityIcon = (Uri) GsonUtil.getObject(jSONObject.optString("entityIcon"), Uri.class);
                    uIMessage.entityId = jSONObject.optString("entityId");
                    uIMessage.entityImType = jSONObject.optLong("entityImType");
                    uIMessage.entityModuleName = jSONObject.optString("entityModuleName");
                    uIMessage.entityName = jSONObject.optString("entityName");
                    uIMessage.entityOpenType = jSONObject.optInt("entityOpenType");
                    uIMessage.entityType = jSONObject.optString("entityType");
                    uIMessage.expImg = (ExpImage) GsonUtil.getObject(jSONObject.optString("expImg"), ExpImage.class);
                    uIMessage.extension = jSONObject.optString("extension");
                    uIMessage.extra = jSONObject.optString("extra");
                    uIMessage.faqData = (FaqData) GsonUtil.getObject(jSONObject.optString("faqData"), FaqData.class);
                    uIMessage.file = jSONObject.optString("file");
                    uIMessage.fileId = jSONObject.optString("fileId");
                    uIMessage.fileLength = jSONObject.optLong("fileLength");
                    uIMessage.fileType = jSONObject.optString("fileType");
                    uIMessage.identitys = GsonUtil.getObjects(jSONObject.optString("identitys"), IdentityItem.class);
                    uIMessage.imgHeight = jSONObject.optInt("imgHeight");
                    uIMessage.isCanPreview = jSONObject.optBoolean("isCanPreview");
                    uIMessage.isHasRelTopics = jSONObject.optInt("isHasRelTopics");
                    uIMessage.isHaveEmojiReply = jSONObject.optBoolean("isHaveEmojiReply");
                    uIMessage.isIdentityAt = jSONObject.optBoolean("isIdentityAt");
                    uIMessage.isReplyEmojiLoaded = jSONObject.optBoolean("isReplyEmojiLoaded");
                    uIMessage.isShowAddOneAfterTxt = jSONObject.optBoolean("isShowAddOneAfterTxt");
                    uIMessage.isShowAddOnQuickReplyView = jSONObject.optBoolean("isShowAddOnQuickReplyView");
                    // optDouble returns NaN rather than 0 when the key is missing, so a missing
                    // latitude or longitude reads as NaN.
                    uIMessage.latitude = jSONObject.optDouble("latitude");
                    uIMessage.linkInfo = (LinkInfo) GsonUtil.getObject(jSONObject.optString("linkInfo"), LinkInfo.class);
                    uIMessage.locationContent = jSONObject.optString("locationContent");
                    uIMessage.locationImg = (Uri) GsonUtil.getObject(jSONObject.optString("locationImg"), Uri.class);
                    uIMessage.locationTitle = jSONObject.optString("locationTitle");
                    uIMessage.longitude = jSONObject.optDouble("longitude");
                    uIMessage.msgGroupSolitaireData = (MsgGroupSolitaireData) GsonUtil.getObject(jSONObject.optString("msgGroupSolitaireData"), MsgGroupSolitaireData.class);
                    uIMessage.msgShareData = (MsgShareData) GsonUtil.getObject(jSONObject.optString("msgShareData"), MsgShareData.class);
                    uIMessage.n_aid = jSONObject.optString("n_aid");
                    uIMessage.unreadCount = jSONObject.optInt("unreadCount");
                    uIMessage.oldId = jSONObject.optString("oldId");
                    uIMessage.reminder = jSONObject.optInt("reminder");
                    uIMessage.replyMessage = (UIReplyMessage) GsonUtil.getObject(jSONObject.optString("replyMessage"), UIReplyMessage.class);
                    uIMessage.showTime = jSONObject.optBoolean("showTime");
                    uIMessage.styleContent = jSONObject.optString("styleContent");
                    uIMessage.selectString = jSONObject.optString("selectString");
                    uIMessage.top = jSONObject.optInt("top");
                    uIMessage.textColor = jSONObject.optInt("textColor");
                    conversationItem.draftReplyTarget = uIMessage;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The reply type is copied even when the reply target could not be read.
        conversationItem.draftReplyType = sessionEntity.draftReplyType;
        return conversationItem;
    }

    /**
     * Skips items that have no target or a sessionType of 0, since the row mapping reads the
     * target's ids; the output keeps input order.
     */
    public List<SessionEntity> transformConversationItemList(List<ConversationItem> list) {
        List<SessionEntity> arrayList = new ArrayList();
        for (ConversationItem conversationItem : list) {
            if (conversationItem.chatTarget != null && conversationItem.sessionType != 0) {
                arrayList.add(transformConversationItem(conversationItem));
            }
        }
        return arrayList;
    }

    /**
     * Flattens an item into a row. chatTarget must be non-null because every id column is read
     * from it. The image, draft and read status are written in forms that transformSessionEntity
     * reads back.
     */
    public SessionEntity transformConversationItem(ConversationItem conversationItem) {
        SessionEntity sessionEntity = new SessionEntity();
        sessionEntity.id = conversationItem.id;
        sessionEntity.sessionType = conversationItem.sessionType;
        sessionEntity.cid = conversationItem.chatTarget.getCid();
        sessionEntity.uid = conversationItem.chatTarget.getUid();
        sessionEntity.groupId = conversationItem.chatTarget.getGroupId();
        sessionEntity.groupMask = conversationItem.chatTarget.getGroupMask();
        sessionEntity.sysGroupId = conversationItem.chatTarget.getSysGroupId();
        sessionEntity.entityId = conversationItem.chatTarget.getEntityId();
        sessionEntity.title = conversationItem.title;
        sessionEntity.subTitle = conversationItem.subTitle;
        sessionEntity.top = conversationItem.top;
        sessionEntity.unreadCount = conversationItem.unreadCount;
        sessionEntity.disturb = conversationItem.disturb;
        sessionEntity.remindMsgId = conversationItem.remindMsgId;
        sessionEntity.remindType = conversationItem.remindType;
        sessionEntity.updateTime = conversationItem.updateTime;
        // A null image is stored as "", which the reverse mapping turns back into no image.
        sessionEntity.imagePath = conversationItem.image != null ? conversationItem.image.toString() : "";
        // The draft is stored as Gson JSON, so it starts with "{" and passes the reverse mapping's
        // check; a null draft is stored as "".
        sessionEntity.draft = conversationItem.draft != null ? GsonUtil.toJson(conversationItem.draft) : "";
        // With no reply target, the row's draftReplyTarget keeps whatever default SessionEntity
        // gives it.
        if (conversationItem.draftReplyTarget != null) {
            sessionEntity.draftReplyTarget = GsonUtil.toJson(conversationItem.draftReplyTarget);
        }
        sessionEntity.draftReplyType = conversationItem.draftReplyType;
        // The Boolean is stored as a three-way int: null → -1, true → 1, false → 0, matching the
        // decoding in transformSessionEntity.
        sessionEntity.lastMsgReadStatus = conversationItem.latestMsgReadStatus == null ? -1 : conversationItem.latestMsgReadStatus.booleanValue() ? 1 : 0;
        return sessionEntity;
    }

    /**
     * Merges newItem into oldItem in place. The result is true only when one of the compared
     * fields (title, subtitle, image, disturb, unread counts, unread point, update time, showTime,
     * top, needTop or sortType) actually differed. A null newItem leaves oldItem untouched and
     * returns false.
     */
    public boolean transformConversationItem(ConversationItem oldItem, ConversationItem newItem) {
        boolean changed = false;
        if (newItem != null) {
            if (!Objects.equals(oldItem.title, newItem.title)) {
                oldItem.title = newItem.title;
                changed = true;
            }
            if (!Objects.equals(oldItem.subTitle, newItem.subTitle)) {
                oldItem.subTitle = newItem.subTitle;
                changed = true;
            }
            // Images are compared by their string form, so two equal URIs built separately do not
            // count as a change.
            if (oldItem.image != null && newItem.image != null && !Objects.equals(oldItem.image.toString(), newItem.image.toString())) {
                oldItem.image = newItem.image;
                changed = true;
            }
            // Only a missing image is filled in; a null image in newItem never clears an existing
            // one.
            if (oldItem.image == null && newItem.image != null) {
                oldItem.image = newItem.image;
                changed = true;
            }
            if (oldItem.disturb != newItem.disturb) {
                oldItem.disturb = newItem.disturb;
                changed = true;
            }
            if (oldItem.unreadCount != newItem.unreadCount) {
                oldItem.unreadCount = newItem.unreadCount;
                changed = true;
            }
            if (oldItem.showUnreadPoint != newItem.showUnreadPoint) {
                oldItem.showUnreadPoint = newItem.showUnreadPoint;
                changed = true;
            }
            if (oldItem.updateTime != newItem.updateTime) {
                oldItem.updateTime = newItem.updateTime;
                changed = true;
            }
            if (oldItem.calcUnreadCount != newItem.calcUnreadCount) {
                oldItem.calcUnreadCount = newItem.calcUnreadCount;
                changed = true;
            }
            if (oldItem.showTime != newItem.showTime) {
                oldItem.showTime = newItem.showTime;
                changed = true;
            }
            if (oldItem.top != newItem.top) {
                oldItem.top = newItem.top;
                changed = true;
            }
            if (oldItem.needTop != newItem.needTop) {
                oldItem.needTop = newItem.needTop;
                changed = true;
            }
            if (oldItem.sortType != newItem.sortType) {
                oldItem.sortType = newItem.sortType;
                changed = true;
            }
            // The remaining fields are copied unconditionally and do not affect the result, so an
            // update that changes only the draft or chatTarget returns false.
            oldItem.draftReplyTarget = newItem.draftReplyTarget;
            oldItem.draft = newItem.draft;
            oldItem.chatTarget = newItem.chatTarget;
            oldItem.attendState = newItem.attendState;
            oldItem.draftReplyType = newItem.draftReplyType;
            oldItem.draftTime = newItem.draftTime;
            oldItem.extInfo = newItem.extInfo;
            oldItem.extra = newItem.extra;
            oldItem.id = newItem.id;
            oldItem.isCurrentTeam = newItem.isCurrentTeam;
            oldItem.latestMsgReadStatus = newItem.latestMsgReadStatus;
            oldItem.msgId = newItem.msgId;
            oldItem.remark = newItem.remark;
            oldItem.remindMsgId = newItem.remindMsgId;
            oldItem.sessionType = newItem.sessionType;
            oldItem.remindType = newItem.remindType;
            oldItem.showRightArrow = newItem.showRightArrow;
            oldItem.sysInfo = newItem.sysInfo;
            oldItem.topic = newItem.topic;
            oldItem.workCondition = newItem.workCondition;
            // The customized flag is copied through its accessors, the same as the other
            // unconditional fields.
            oldItem.setCustomizedItem(newItem.isCustomizedItem());
        }
        return changed;
    }
}
