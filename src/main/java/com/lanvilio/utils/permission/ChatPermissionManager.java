/*
 * Decides whether a view, forward, send, download or open-in-another-app action is allowed on a
 * chat message. Each public isAllowX(chatMessageType, sessionType) picks a PermissionEntity from
 * the shared map by session type. Its private overload then picks the per-media PermissionItemBean
 * by message type (5 file, 9 video, 3 image, 7 emoji) and reads one flag from it. checkPermission
 * routes an operate code to these checks, using the session type that getPermissionSessionType
 * derives. The favorite checks skip the map and read PermissionSecurityManager's favorite entity
 * instead. start must run before lookups for the map to be filled.
 */
package com.lanvilio.utils.permission;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.utils.ChatUtils;
import com.lanvilio.ylim.listener.IPermissionSecurityListener;
import com.lanvilio.ylservice.chat.bean.SessionBaseEntity;
import com.lanvilio.ylservice.permission.PermissionEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * Holds the chat permission map, keyed by PermissionSessionType, as static state shared by all
 * callers. The singleton only keeps that map refreshed while it is started. Every lookup falls
 * back to allowing the action.
 */
public class ChatPermissionManager {


    /**
     * Source-retained IntDef: lint can flag an int passed as OperateType that is not one of the
     * five constants below, and it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({OPERATE_CHECK,OPERATE_FORWARD, OPERATE_SEND, OPERATE_DOWNLOAD, OPERATE_OPEN_BY_OTHER,})
    public @interface OperateType {
    }




    /**
     * These operate codes belong to this class only; PermissionParseUtil uses a different
     * operation numbering (0 view, 1 send, 2 download, 3 forward).
     */
    public static final int OPERATE_CHECK =1 ;// 查看
    public static final int OPERATE_FORWARD = 2; // 转发
    public static final int OPERATE_SEND = 3; // 发送
    public static final int OPERATE_DOWNLOAD = 4; // 下载
    public static final int OPERATE_OPEN_BY_OTHER = 5; //第三方打开



    private static final String TAG = "ChatPermissionManager";
    /**
     * Read by checkPermission to derive the session type; while it is null,
     * getPermissionSessionType returns 0.
     */
    private static SessionBaseEntity mSessionInfo;
    /**
     * Null until start runs. The reference is replaced wholesale on start and on each change
     * callback, and is never edited in place here. While it is null, every session-based isAllowX
     * check returns true.
     */
    private static HashMap<Integer, PermissionEntity> permissionMap;
    /**
     * Held in an instance field so that stop unregisters the very object that start registered.
     */
    private final IPermissionSecurityListener mPermissionChangeListener = new IPermissionSecurityListener() {
        @Override
        public void onPermissionChanged() {
            YLog.i(TAG, "onPermissionChanged");
            // Swaps in a freshly queried map; checks already holding the old entity finish against
            // the old data.
            permissionMap = PermissionSecurityManager.getInstance().queryIMPermissionSecurity();
        }
    };

    /**
     * Example: OPERATE_DOWNLOAD with message type 5 becomes isAllowDownload(5, sessionType), which
     * reads the file bean's download flag for that session's entity.
     */
    public static boolean checkPermission(@OperateType int operateType, int chatMessageType) {
        int permissionSessionType = getPermissionSessionType(mSessionInfo);
        switch (operateType) {
            case OPERATE_SEND:
                return isAllowSend(chatMessageType, permissionSessionType);
            case OPERATE_CHECK:
                return isAllowCheck(chatMessageType, permissionSessionType);

            case OPERATE_DOWNLOAD:
                return isAllowDownload(chatMessageType, permissionSessionType);

            case OPERATE_FORWARD:
                return isAllowForward(chatMessageType, permissionSessionType);
            case OPERATE_OPEN_BY_OTHER:
                return isAllowOpenByOther(chatMessageType, permissionSessionType);
            default:
                // An operate code outside the five constants is logged with its context and then
                // allowed, not rejected.
                YLog.e(TAG, "unknown operate type=" + operateType + ",chatMessageType=" + chatMessageType + " ,permissionSessionType=" + permissionSessionType);
                return true;
        }
    }

    private ChatPermissionManager() {
    }

    /**
     * The holder class is loaded only on first call, so the instance is created lazily, and JVM
     * class initialization makes that creation thread-safe.
     */
    public static ChatPermissionManager getInstance() {
        return ChatPermissionManager.InstanceHolder.instance;
    }

    public void start() {
        // The initial query fills the map so that lookups work before the first change
        // notification arrives.
        permissionMap = PermissionSecurityManager.getInstance().queryIMPermissionSecurity();
        PermissionSecurityManager.getInstance().registerListener(mPermissionChangeListener);
    }

    public void stop() {
        // Only stops refreshing: permissionMap keeps its last value, so later checks still use it.
        PermissionSecurityManager.getInstance().unRegisterListener(mPermissionChangeListener);
    }

    /**
     * Callers must have checked that permissionMap is non-null. Session types 1 to 3 read the keys
     * FileAssistant, Single and Other of PermissionSessionType; a missing key or any other type,
     * including 0, gives null, which the callers treat as allowed.
     */
    private static PermissionEntity getPermissionEntity(int sessionType) {
        switch (sessionType) {
            case 1: // 单聊我的电脑
                if (permissionMap.containsKey(1)) {
                    // 单聊
                    return permissionMap.get(1);
                }
                break;
            case 2:// 群聊群人数为1
                if (permissionMap.containsKey(2)) {
                    return permissionMap.get(2);
                }
                break;
            case 3: // other
                // Case 3 looks up the named Other constant, while cases 1 and 2 use the literal
                // keys 1 and 2.
                if (permissionMap.containsKey(PermissionSecurityManager.PermissionSessionType.Other)) {
                    return permissionMap.get(PermissionSecurityManager.PermissionSessionType.Other);
                }
                break;
            default:
                break;

        }
        return null;
    }

    /**
     * 是否允许查看
     *
     * @param sessionType 单聊我的电脑 1;群聊群人数为1 2; 其它 3
     */
    public static boolean isAllowCheck(int chatMessageType, int sessionType) {
        // Besides allowing by default, this guard is required because getPermissionEntity
        // dereferences permissionMap without a null check.
        if (permissionMap == null) {
            return true;
        }
        PermissionEntity permissionEntity = getPermissionEntity(sessionType);
        return isAllowCheck(permissionEntity, chatMessageType);
    }


    /**
     * Arguments are (entity, type), the reverse of the other private overloads. Example: an entity
     * whose image bean denies viewing gives false for type 3, while type 1 falls to default and
     * gives true.
     */
    private static boolean isAllowCheck(PermissionEntity permissionEntity, int chatMessageType) {
        if (permissionEntity == null) {
            return true;
        }
        switch (chatMessageType) {
            case 5: // 文件
                if (permissionEntity.getFilePermissionBean()==null){
                    return true;
                }
                return permissionEntity.getFilePermissionBean().isAllowCheck();
            case 9: // 视频
                if (permissionEntity.getVideoPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getVideoPermissionBean().isAllowCheck();
            case 3: // 图片
                if (permissionEntity.getImagePermissionBean()==null){
                return true;
            }
                return permissionEntity.getImagePermissionBean().isAllowCheck();
            case 7: // 表情
                if (permissionEntity.getEmojiPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getEmojiPermissionBean().isAllowCheck();
            default:
                return true;
        }
    }


    /**
     * 是否允许转发
     *
     * @param sessionType 单聊我的电脑 1;群聊群人数为1 2; 其它 3
     */
    public static boolean isAllowForward(int chatMessageType, int sessionType) {
        if (permissionMap == null) {
            return true;
        }
        PermissionEntity permissionEntity = getPermissionEntity(sessionType);
        return isAllowForward(chatMessageType, permissionEntity);
    }

    /**
     * Overload resolution separates this private (int, PermissionEntity) form from the public
     * (int, int) form, so passing an Integer session type or a PermissionEntity changes which
     * method runs.
     */
    @SuppressLint("SwitchIntDef")
    private static boolean isAllowForward(int chatMessageType, PermissionEntity permissionEntity) {
        if (permissionEntity == null) {
            return true;
        }
        switch (chatMessageType) {
            case 5: // 文件
                if (permissionEntity.getFilePermissionBean()==null){
                    return true;
                }
                // Reads the forward flag only; the send, download and third-open flags of the same
                // bean are ignored here.
                return permissionEntity.getFilePermissionBean().isAllowForward();
            case 9: // 视频
                if (permissionEntity.getVideoPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getVideoPermissionBean().isAllowForward();
            case 3: // 图片
                if (permissionEntity.getImagePermissionBean()==null){
                return true;
            }
                return permissionEntity.getImagePermissionBean().isAllowForward();
            case 7: // 表情
                if (permissionEntity.getEmojiPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getEmojiPermissionBean().isAllowForward();
            default:
                return true;
        }
    }


    /**
     * 是否允许发送
     *
     * @param sessionType 单聊我的电脑 1;群聊群人数为1 2; 其它 3
     */
    public static boolean isAllowSend(int chatMessageType, int sessionType) {
        if (permissionMap == null) {
            return true;
        }
        PermissionEntity permissionEntity = getPermissionEntity(sessionType);
        return isAllowSend(chatMessageType, permissionEntity);
    }

    /**
     * Same structure as the forward check, reading isAllowSend; a message type outside 5, 9, 3 and
     * 7 is always allowed.
     */
    @SuppressLint("SwitchIntDef")
    private static boolean isAllowSend(int chatMessageType, PermissionEntity permissionEntity) {
        if (permissionEntity == null) {
            return true;
        }
        switch (chatMessageType) {
            case 5: // 文件
                if (permissionEntity.getFilePermissionBean()==null){
                    return true;
                }
                return permissionEntity.getFilePermissionBean().isAllowSend();
            case 9: // 视频
                if (permissionEntity.getVideoPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getVideoPermissionBean().isAllowSend();
            case 3: // 图片
                if (permissionEntity.getImagePermissionBean()==null){
                return true;
            }
                return permissionEntity.getImagePermissionBean().isAllowSend();
            case 7: // 表情
                if (permissionEntity.getEmojiPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getEmojiPermissionBean().isAllowSend();
            default:
                return true;
        }
    }


    /**
     * 是否允许下载
     *
     * @param sessionType 单聊我的电脑 1;群聊群人数为1 2; 其它 3
     */
    public static boolean isAllowDownload(int chatMessageType, int sessionType) {
        if (permissionMap == null) {
            return true;
        }
        PermissionEntity permissionEntity = getPermissionEntity(sessionType);
        return isAllowDownload(chatMessageType, permissionEntity);
    }

    /**
     * Also reached directly by isAllowFavoriteDownload with the favorite entity, bypassing
     * permissionMap and session type.
     */
    @SuppressLint("SwitchIntDef")
    private static boolean isAllowDownload(int chatMessageType, PermissionEntity permissionEntity) {
        if (permissionEntity == null) {
            return true;
        }
        switch (chatMessageType) {
            case 5: // 文件
                if (permissionEntity.getFilePermissionBean()==null){
                 return true;
             }
                return permissionEntity.getFilePermissionBean().isAllowDownload();
            case 9: // 视频
                if (permissionEntity.getVideoPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getVideoPermissionBean().isAllowDownload();
            case 3: // 图片
                if (permissionEntity.getImagePermissionBean()==null){
                return true;
            }
                return permissionEntity.getImagePermissionBean().isAllowDownload();
            case 7: // 表情
                if (permissionEntity.getEmojiPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getEmojiPermissionBean().isAllowDownload();
            default:
                return true;
        }
    }


    /**
     * 是否可用第三方打开
     *
     * @param sessionType 单聊我的电脑 1;群聊群人数为1 2; 其它 3
     */
    public static boolean isAllowOpenByOther(int chatMessageType, int sessionType) {
        if (permissionMap == null) {
            return true;
        }
        PermissionEntity permissionEntity = getPermissionEntity(sessionType);
        return isAllowOpenByOther(chatMessageType, permissionEntity);
    }

    /**
     * Reads isAllowThirdOpen, which PermissionParseUtil sets from whichever recognized operation
     * result came last, not from a dedicated operation.
     */
    private static boolean isAllowOpenByOther(int chatMessageType, PermissionEntity permissionEntity) {
        if (permissionEntity == null) {
            return true;
        }
        switch (chatMessageType) {
            case 5: // 文件
                if (permissionEntity.getFilePermissionBean()==null){
                    return true;
                }
                return permissionEntity.getFilePermissionBean().isAllowThirdOpen();
            case 9: // 视频
                if (permissionEntity.getVideoPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getVideoPermissionBean().isAllowThirdOpen();
            case 3: // 图片
                if (permissionEntity.getImagePermissionBean()==null){
                return true;
            }
                return permissionEntity.getImagePermissionBean().isAllowThirdOpen();
            case 7: // 表情
                if (permissionEntity.getEmojiPermissionBean()==null){
                    return true;
                }
                return permissionEntity.getEmojiPermissionBean().isAllowThirdOpen();
            default:
                return true;
        }

    }

    /**
     * Order matters: a type 2 or 3 session with exactly one member gives 2 before any account
     * lookup. A type 1 session whose contact id equals the current user id gives 1. A type 1
     * session with no account service or no contact gives 0. Everything else, such as a type 2
     * session with 5 members or a type 1 session with another user, gives 3.
     */
    public static int getPermissionSessionType(SessionBaseEntity sessionEntity) {
        if (sessionEntity == null) {
            return 0;
        }
        if (sessionEntity.getType() == 2 || sessionEntity.getType() == 3) {
            if (sessionEntity.getMemberCount() == 1) {
                // 群人数为1
                return 2;
            }
        }
        // Fetched for every non-null session that passes the one-member check, though only type 1
        // sessions use it.
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (sessionEntity.getType() == 1) {
            if(service == null || sessionEntity.getContact() == null){
                return 0;
            }
            if (service.getCurUserId().equals(sessionEntity.getContact().getId())) {
                // 我的电脑
                return 1;
            }

        }
        return 3;
    }

    /**
     * Initialization-on-demand holder for the singleton returned by getInstance.
     */
    private static final class InstanceHolder {
        static final ChatPermissionManager instance = new ChatPermissionManager();
    }

    /**
     * 图片或者视频是否允许点击查看
     */
    public static boolean isAllowMediaCheck(PermissionItemBean permissionEntity) {
        // 如果是空的，那么默认搬迁的数据，允许查看
        if (null == permissionEntity) {
            return true;
        }
        // 如果不允许查看，那么直接返回false
        if (!permissionEntity.isAllowCheck()) {
            return false;
        }
        // 允许查看，并且允许下载，显示图片，点击直接查看
        if (permissionEntity.isAllowDownload()) {
            // Example: viewing allowed and downloading denied falls through, so the result is
            // whatever ChatUtils.enablePreviewOnline returns.
            return true;
        }
        //直接显示图片，因为可预览在线
        return ChatUtils.enablePreviewOnline();
    }

    /**
     * 是否允许查看
     */
    public static boolean isAllowCheck(PermissionItemBean permissionEntity, int chatMessageType) {
        // Images, emojis and videos (3, 7, 9) use the media rule, which also weighs download and
        // online preview. Files and any other type use the view flag alone.
        if (chatMessageType == 3||chatMessageType == 7||chatMessageType==9){
            return isAllowMediaCheck(permissionEntity);
        }
        if (permissionEntity == null) {
            return true;
        }
        return permissionEntity.isAllowCheck();
    }

    /**
     * Because the argument is a PermissionEntity, this calls the private (PermissionEntity, int)
     * overload, not the PermissionItemBean one above. A null favorite entity is allowed.
     */
    public static boolean isAllowFavoriteCheck( int chatMessageType) {
        PermissionEntity permissionItemBean = PermissionSecurityManager.getInstance().getFavoritePermissionSecurity();
        return isAllowCheck(permissionItemBean,chatMessageType);
    }

    /**
     * 收藏的文件是否允许下载
     *
     * @return true允许，反之
     */
    public static boolean isAllowFavoriteDownload( int chatMessageType) {
        // The favorite entity is independent of session type and of permissionMap, so it is
        // consulted even before start runs.
        return isAllowDownload( chatMessageType,PermissionSecurityManager.getInstance().getFavoritePermissionSecurity());
    }

    public static boolean isAllowFavoriteForward( int chatMessageType) {
        return isAllowForward( chatMessageType,PermissionSecurityManager.getInstance().getFavoritePermissionSecurity());
    }

    // 图片、表情、视频、文件
    public static boolean isPermissionMsgType(int chatMessageType){
        // The same four message types that the private overloads map to item beans; any other type
        // is always allowed by them.
        return chatMessageType == 3||chatMessageType == 7||chatMessageType==9||chatMessageType==5;
    }


}
