/*
 * Builds and filters the long-press and multi-select operation menus for chat messages, and
 * carries out the actions those menus trigger. matchMessageOperationList follows a fixed path. It
 * reads the cached server menu list, and iterMenusMutliAndLongList sorts it into the shared static
 * mMultiMenuList and a func-keyed map. Local menus whose func the map lacks are dropped,
 * updataMenuDetial copies server attributes onto the rest, custom menus are appended, and
 * dealWithResultList prunes by chat and message type. Custom menus fill placeholders and query
 * parameters into their link, then open an app link or a web view on the top activity. Other
 * members cover deal-later, topic creation, translation, FAQ and voice-to-text, where the static
 * voiceMap and isRuning queue downloaded voice files so voiceToText starts recognition only when
 * no run is active.
 */
package com.zalmevel.app.businesskit.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.zalmevel.app.businesskit.module.language.model.Language;
import com.zalmevel.app.businesskit.module.me.db.IMTranslateDao;
import com.zalmevel.app.businesskit.module.message.manager.MessageManager;
import com.zalmevel.app.businesskit.module.message.model.AdjacentTxt;
import com.zalmevel.app.businesskit.module.message.model.ForwardMessageResult;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.businesslib.module.message.client.result.AddWatchResult;
import com.zalmevel.app.businesslib.result.DealLaterConfig;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imkit.emoji.EmojiUtils;
import com.zalmevel.app.imkit.emoji.StickerManager;
import com.zalmevel.app.imkit.event.TranformEvent;
import com.zalmevel.app.imkit.model.ExpressionDatas;
import com.zalmevel.app.imkit.model.MessageOperationMenuResult;
import com.zalmevel.app.imkit.utils.audio.VoiceToTextUtils;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.Callback;
import com.zalmevel.app.imlib.constant.ConversationType;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.FaqData;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.domain.MsgObject;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.model.MenuParam;
import com.zalmevel.app.imlib.model.MessageOperationMenu;
import com.zalmevel.app.imlib.model.Msg;
import com.zalmevel.app.imlib.model.MsgDataValue;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.utils.AppUtils;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.imlib.utils.NetworkUtils;
import com.zalmevel.app.imlib.utils.SensitiveUtils;
import com.zalmevel.app.imlib.utils.SharedPreferencesUtil;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.callback.FileCallBack;
import com.zalmevel.app.network.callback.JSONCallback;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.CommandMessageDispatchUtils;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.bean.AutoStatus;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.CacheAPI;
import com.zalmevel.app.util.cache.GsonUtil;
import com.zalmevel.app.util.callback.ChatRecordLongMenuOperationBack;
import com.zalmevel.app.util.callback.DialogCallback;
import com.zalmevel.app.util.callback.StringMesssageCallBack;
import com.zalmevel.app.util.dialog.AutoReplyDialog;
import com.zalmevel.app.util.dialog.ProgressDialogManager;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.BaseObserver;
import com.zalmevel.app.util.rx.BaseSingleObservable;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.ParcelUtil;
import com.zalmevel.app.web.utils.AppLinkUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.map.MultiValueMap;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessageOperationUtils {

    /**
     * Shared, public list of menus for the multi-select bar. iterMenusMutliAndLongList and
     * filterLocalDefaultMenus clear and refill it on each call, so it reflects only the message
     * processed last.
     */
    public static List<MessageOperationMenu> mMultiMenuList = new ArrayList<>();
    /**
     * Maps a downloaded voice file path to the message waiting for recognition. Keying by path
     * means a second download of the same file does not queue the message twice; xft removes each
     * entry once it has been handled.
     */
    private static Map<String, UIMessage> voiceMap = new HashMap<>();
    /**
     * True while an xft chain is working through voiceMap. voiceToText starts a new chain only
     * when this is false, and xft resets it when no queued path remains.
     */
    private static boolean isRuning = false;

    /**
     * For each menu in result, finds the server menus that share its func in map and copies their
     * display and behaviour fields onto it in place. Null entries, func 1 and funcs absent from
     * map are left untouched. When several server menus share a func, each is applied in turn, so
     * the fields copied unconditionally end up holding the last one's values.
     */
    public static void updataMenuDetial(List<MessageOperationMenu> result, MultiValueMap<Integer, MessageOperationMenu> map) {
        for (MessageOperationMenu operationMenu : result) {
            if (operationMenu == null) {
                continue;
            }
            int currFunc = operationMenu.getFunc();
            if (currFunc == 1) {
                continue;
            }
            // A func with no server menu yields null here, so a local-only menu keeps all its own
            // fields.
            Collection<MessageOperationMenu> messageOperationMenuCollection = map.getCollection(currFunc);
            if (messageOperationMenuCollection == null) {
                continue;
            }
            for (MessageOperationMenu messageOperationMenu : messageOperationMenuCollection) {
                // A non-empty server name replaces the local one. The exception is func -15 and
                // -19, where a local name equal to the given localized text stays as it is.
                if (!TextUtils.isEmpty(messageOperationMenu.getName())) {
                    if (currFunc == -15 && operationMenu.getName().equals(LanguageUtil.getTextFromId("56818", "隐藏"))) {
                        operationMenu.setName(operationMenu.getName());
                    } else if (currFunc == -19 && operationMenu.getName().equals(LanguageUtil.getTextFromId("140419", "收起译文"))) {
                        operationMenu.setName(operationMenu.getName());
                    } else if (currFunc == operationMenu.getFunc()) {
                        operationMenu.setName(messageOperationMenu.getName());
                    } else {
                        if (!TextUtils.isEmpty(messageOperationMenu.getId()) && messageOperationMenu.getId().equals(operationMenu.getId())) {
                            operationMenu.setName(messageOperationMenu.getName());
                        }
                    }
                }
                // Icon, group detail and link URL overwrite only when the server value is present.
                // The fields copied below are applied even when empty or null.
                if (!TextUtils.isEmpty(messageOperationMenu.getIcon())) {
                    operationMenu.setIcon(messageOperationMenu.getIcon());
                }

                operationMenu.setAttr(messageOperationMenu.getAttr());
                operationMenu.setMenuCode(messageOperationMenu.getMenuCode());
                operationMenu.setMenuSign(messageOperationMenu.getMenuSign());
                operationMenu.setMultiSelect(messageOperationMenu.getMultiSelect());
                operationMenu.setId(messageOperationMenu.getId());
                operationMenu.setChatAttr(messageOperationMenu.getChatAttr());
                if (messageOperationMenu.getGroupDetail() != null) {
                    operationMenu.setGroupDetail(messageOperationMenu.getGroupDetail());
                }
                if (!TextUtils.isEmpty(messageOperationMenu.getLinkUrl())) {
                    operationMenu.setLinkUrl(messageOperationMenu.getLinkUrl());
                }
                operationMenu.setShowOrder(messageOperationMenu.getShowOrder());
                operationMenu.setInstructId(messageOperationMenu.getInstructId());
                operationMenu.setOpenMode(messageOperationMenu.getOpenMode());
                operationMenu.setShowType(messageOperationMenu.getShowType());
                operationMenu.setUnInChat(messageOperationMenu.getUnInChat());
                operationMenu.setUseInDetail(messageOperationMenu.getUseInDetail());
            }
        }
    }

    /**
     * True for a non-null target with group type 1 or with isCustomConsult set. It feeds tag "100"
     * in getGroupValue and the check in isSuportCollaborativeDocument.
     */
    private static boolean isAssistantGroup(ChatTarget chatTarget) {
        return chatTarget != null && (chatTarget.getGroupType() == 1 || chatTarget.isCustomConsult());
    }

    /**
     * Collects the string tags that a menu's group detail must contain for the menu to apply to
     * this group: one tag per matching ChatTarget flag, plus "6" when the group info reports
     * isInclude. Example: a topic group that is also out-and-topic yields ["4","2"]. An empty
     * result becomes ["-1"], so a menu whose group detail lacks "-1" does not match an untagged
     * group.
     */
    public static ArrayList<String> getGroupValue(ChatTarget chatTarget, GroupInfo mGroupInfo) {
        ArrayList<String> list = new ArrayList<>();
        // A null target returns an empty list before the "-1" fallback is reached. Because
        // containsAll of an empty list is true, callers then treat any group detail as matching.
        if (chatTarget == null) {
            return list;
        }

        if (chatTarget.isTopicGroup()) {
            list.add("4");
        }
        if (chatTarget.isEntityGroup()) {
            list.add("3");
        }
        if (chatTarget.isOutGroup()) {
            list.add("2");
        }
        if (chatTarget.isDeptGroup()) {
            list.add("1");
        }
        if (chatTarget.isAllGroup()) {
            list.add("0");
        }
        if (isAssistantGroup(chatTarget)) {
            list.add("100");
        }
        // Secret mode adds "200" only for group conversations.
        if (chatTarget.isSecretMode() && chatTarget.getConversationType() == ConversationType.GROUP) {
            list.add("200");
        }

        // The combined out-and-topic and out-and-entity flags can be set alongside the single
        // flags, so each component tag is added only if it is absent. This keeps the list free of
        // duplicates.
        if (chatTarget.isOutAndTopic()) {
            if (!list.contains("2")) {
                list.add("2");
            }
            if (!list.contains("4")) {
                list.add("4");
            }
        }
        if (chatTarget.isOutAndEntity()) {
            if (!list.contains("3")) {
                list.add("3");
            }
            if (!list.contains("2")) {
                list.add("2");
            }
        }

        if (mGroupInfo != null && mGroupInfo.isInclude()) {
            list.add("6");
        }

        if (list.size() == 0) {
            list.add("-1");
        }

        return list;
    }

    /**
     * Decides whether a menu must be dropped for this chat and message; null inputs keep the menu.
     * Chat attr "2" removes it in groups and "3" removes it outside groups. In a group, a
     * non-empty group detail missing any tag from getGroupValue removes it. Finally, a non-empty
     * attr list that lacks the message type as a string removes it. Example: attrs {"1","2"} with
     * messageType 4 returns true.
     */
    private static boolean isRemoveOperateMenu(MessageOperationMenu operationMenu, UIMessage message, ChatTarget chatTarget, GroupInfo groupInfo) {
        if (operationMenu == null || message == null || chatTarget == null) {
            return false;
        }

        if (!TextUtils.isEmpty(operationMenu.getChatAttr())) {
            if ("2".equals(operationMenu.getChatAttr())) {
                if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    return true;
                }
            } else if ("3".equals(operationMenu.getChatAttr())) {
                if (chatTarget.getConversationType() != ConversationType.GROUP) {
                    return true;
                }
            }
        }

        // When groupInfo is null, as it is when matchMessageOperationList calls this,
        // getGroupValue never yields "6", so that tag is never required.
        if (chatTarget.getConversationType() == ConversationType.GROUP &&
                operationMenu.getGroupDetail() != null && operationMenu.getGroupDetail().size() > 0 &&
                !operationMenu.getGroupDetail().containsAll(getGroupValue(chatTarget, groupInfo))) {
            return true;
        }

        String[] attrs = operationMenu.getAttr();
        // A null or empty attr list keeps the menu for every message type.
        return attrs != null && attrs.length > 0 && !Arrays.asList(attrs).contains(String.valueOf(message.messageType));
    }

    /**
     * Removes from result, in place, every menu that isRemoveOperateMenu rejects. It goes through
     * the iterator so the list is not changed under a for-each loop. A null or empty result is a
     * no-op.
     */
    public static void dealWithResultList(List<MessageOperationMenu> result, UIMessage message, ChatTarget chatTarget, GroupInfo groupInfo) {
        if (result != null && result.size() > 0) {
            Iterator<MessageOperationMenu> iterator = result.iterator();
            while (iterator.hasNext()) {
                MessageOperationMenu operationMenu = iterator.next();
                boolean remove = isRemoveOperateMenu(operationMenu, message, chatTarget, groupInfo);
                if (remove) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * True when any URL parameter has type "1" or "2". In that case
     * onCustomOperationMenuClickMethod resolves the URL through
     * IMUtils.tranformMenuRelativeInstructUrl before opening anything. Null or empty lists return
     * false.
     */
    private static boolean isSyncReqNext(List<MenuParam> urlParams) {
        if (urlParams != null && !urlParams.isEmpty()) {
            for (MenuParam param : urlParams) {
                if ("1".equals(param.type) || "2".equals(param.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts only for menus with an instruct id. It asks IMUtils.tranformMenuRelativeInstructUrl for
     * a URL bound to this one message. It opens the URL as an app link when isApplinkScheme
     * accepts it, otherwise in a web view titled with the menu name. Empty URLs and stream errors
     * are ignored; the try only covers exceptions thrown while subscribing.
     */
    private static void onMenuWorkInstruct(UIMessage message, MessageOperationMenu operationMenu, ChatTarget chatTarget) {
        try {
            if (!TextUtils.isEmpty(operationMenu.getInstructId())) {
                List<String> bindMsgids = new ArrayList<>();
                bindMsgids.add(message.id);
                IMUtils.tranformMenuRelativeInstructUrl(operationMenu, bindMsgids, chatTarget)
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String url) throws Exception {
                                if (!TextUtils.isEmpty(url)) {
                                    if (AppLinkUtils.getDefault().isApplinkScheme(url)) {
                                        AppLinkUtils.getDefault().gotoModule(url, (FragmentActivity) ActivityUtils.getTopActivity());
                                        return;
                                    }
                                    OfflineAppHelper.openWebView(ActivityUtils.getTopActivity(), url, operationMenu.getName());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a configured custom menu in an anonymous MessageOperationMenu whose onSelected
     * performs the action. The constructor copies id, names, icon, func, attrs, link, order and
     * chat attr. A menu signed "InvoiceRecognition" is added only for messageType 2, or for type 4
     * whose entity name ends in .pdf or .PDF, and is appended even if its id already exists. Every
     * other menu goes through addMenuItem, which replaces an entry with the same id. A null
     * result, message or menu does nothing.
     */
    public static void addCustomOperationMenu(List<MessageOperationMenu> result, final UIMessage message, final MessageOperationMenu operationMenu
            , final ChatTarget chatTarget, final ChatTarget old_target, final clickCustomOperationMenuBack menuBackInterface) {
        if (result == null || message == null || operationMenu == null) {
            return;
        }

        if ("InvoiceRecognition".equals(operationMenu.getMenuSign())) {
            // 发票识别
            if (message.messageType == 2 || (message.messageType == 4 && !TextUtils.isEmpty(message.entityName) && (message.entityName.endsWith(".pdf") || message.entityName.endsWith(".PDF")))) {
                MessageOperationMenu menu = new MessageOperationMenu(operationMenu.getId(), operationMenu.getName(), operationMenu.getNameI18n(), operationMenu.getIcon(),
                        operationMenu.getFunc(), operationMenu.getAttr(), operationMenu.getLinkUrl(), operationMenu.getShowOrder(), operationMenu.getChatAttr()) {
                    @Override
                    public void onSelected(UIMessage msg) {
                        // For a text message with a selection, newMessage is built from the
                        // selected string; otherwise it is msg itself.
                        UIMessage newMessage = MessageOperationUtils.conversationNewObject(msg);
                        String linkUrl = operationMenu.getLinkUrl();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            // Clears the shared-file cache key and publishes the file id and name
                            // in Constants before the page opens. This happens only when the link
                            // URL is non-empty.
                            AppCacheUtils.putString("KEY_SYSTEM_SHARE_FILE_KEY", "");
                            Constants.att_id = msg.fileId;
                            Constants.att_name = msg.entityName;
                            // ${content} becomes the URL-encoded text of the selected-text copy from
                            // conversationNewObject, or an empty string.
                            if (linkUrl.contains("${content}")) {
                                String content = !TextUtils.isEmpty(newMessage.content) ? newMessage.content : "";
                                try {
                                    // If encoding throws, the unencoded text is substituted.
                                    content = URLEncoder.encode(content, "UTF-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                linkUrl = linkUrl.replace("${content}", content);
                            }

                            OfflineAppHelper.openWebView(ActivityUtils.getTopActivity(), linkUrl);
                        }
                    }
                };
                result.add(menu);
            }
        } else {
            MessageOperationMenu menu = new MessageOperationMenu(operationMenu.getId(), operationMenu.getName(), operationMenu.getNameI18n(), operationMenu.getIcon(),
                    operationMenu.getFunc(), operationMenu.getAttr(), operationMenu.getLinkUrl(), operationMenu.getShowOrder(), operationMenu.getChatAttr()) {
                @Override
                public void onSelected(UIMessage msg) {
                    // The open mode selects the action. Mode "5" hands the original message to the
                    // callback, "8" resolves a string through onCustomOperationMenuReturnObject,
                    // and "10" runs the instruct URL. Any other mode goes to
                    // onCustomOperationMenuClickMethod with both the selection copy and the
                    // original message.
                    UIMessage newMessage = MessageOperationUtils.conversationNewObject(msg);
                    String open_mode = operationMenu.getOpenMode();
                    if ("5".equals(open_mode)) {
                        if (menuBackInterface != null) {
                            menuBackInterface.onCustomOpenTypeMenu(msg, operationMenu);
                        }

                        return;
                    }

                    if ("8".equals(open_mode)) {
                        // For messageType 3, TranformEvent(true, id) is posted before the request
                        // and TranformEvent(false, id) on error. Success posts no closing event
                        // here.
                        if (msg.messageType == 3) {
                            EventBus.getDefault().post(new TranformEvent(true, msg.id));
                        }
                        MessageOperationUtils.onCustomOperationMenuReturnObject(msg, operationMenu, chatTarget)
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String returnStr) throws Exception {
                                        // An empty return string, or a missing callback, drops the
                                        // result without any message.
                                        if (!TextUtils.isEmpty(returnStr) && menuBackInterface != null) {
                                            menuBackInterface.onCustomOpenMenuReturnObj(msg, operationMenu, returnStr);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (msg.messageType == 3) {
                                            EventBus.getDefault().post(new TranformEvent(false, msg.id));
                                        }
                                        AppToast.toastShort(LanguageUtil.getTextFromId("86131", "操作失败"));
                                    }
                                });

                        return;
                    }

                    if ("10".equals(open_mode)) {
                        onMenuWorkInstruct(msg, operationMenu, chatTarget);
                        return;
                    }

                    MessageOperationUtils.onCustomOperationMenuClickMethod(operationMenu, newMessage, msg, chatTarget, old_target);
                }
            };
            addMenuItem(result, menu);
        }
    }

    /**
     * Binds the message id only when the menu has an instruct id. Menus without one pass an empty
     * id list to tranformMenuRelativeInstructUrl.
     */
    private static Single<String> onCustomOperationMenuReturnObject(UIMessage msg, MessageOperationMenu operationMenu, final ChatTarget chatTarget) {
        String instructId = operationMenu.getInstructId();
        List<String> bindMsgids = new ArrayList<>();
        if (!TextUtils.isEmpty(instructId)) {
            bindMsgids.add(msg.id);
        }
        return IMUtils.tranformMenuRelativeInstructUrl(operationMenu, bindMsgids, chatTarget);
    }

    /**
     * Without a link URL the menu runs its instruct URL through onMenuWorkInstruct. With a URL, a
     * func 1 or 2 menu whose parameters need a request first resolves a URL while a progress
     * dialog shows. A non-empty answer opens directly; an empty answer or an error falls back to
     * the locally built link. Func 1 or 2 menus without such parameters build the link and append
     * their own URL parameters. Other funcs build it without them.
     */
    public static void onCustomOperationMenuClickMethod(final MessageOperationMenu operationMenu, final UIMessage newMessage, final UIMessage showMessage, final ChatTarget chatTarget, final ChatTarget old_target) {
        String url = operationMenu.getLinkUrl();
        int func = operationMenu.getFunc();
        if (TextUtils.isEmpty(url)) {
            onMenuWorkInstruct(showMessage, operationMenu, chatTarget);
        } else {
            if (func == 1 || func == 2) {
                // 判断 链接中是否需要 同步请求获取
                List<MenuParam> params = operationMenu.getUrlParam();
                if (isSyncReqNext(params)) {
                    // For a text message, the selection is sent as content only when it differs
                    // from the full text; otherwise content stays null.
                    String content = null;
                    List<String> bindMsgids = new ArrayList<>();
                    if (showMessage != null) {
                        bindMsgids.add(showMessage.id);
                        if (showMessage.messageType == 1) {
                            if (!TextUtils.isEmpty(showMessage.selectString) && !showMessage.content.equals(showMessage.selectString)) {
                                content = showMessage.selectString;
                            }
                        }
                    }

                    // The dialog is dismissed on both success and error before anything is opened.
                    final ProgressDialogManager progressDialogManager = new ProgressDialogManager(ActivityUtils.getTopActivity());
                    progressDialogManager.showProgressDialog("");
                    IMUtils.tranformMenuRelativeInstructUrl(operationMenu, bindMsgids, chatTarget, content, old_target)
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String returnUrl) throws Exception {
                                    progressDialogManager.dismissProgressDialog();
                                    if (!TextUtils.isEmpty(returnUrl)) {
                                        if (AppLinkUtils.getDefault().isApplinkScheme(returnUrl)) {
                                            AppLinkUtils.getDefault().gotoModule(returnUrl, (FragmentActivity) ActivityUtils.getTopActivity());
                                            return;
                                        }
                                        OfflineAppHelper.openWebView(ActivityUtils.getTopActivity(), returnUrl, operationMenu.getName());
                                    } else {
                                        gotoCommonTranformMenuUrl(url, newMessage, operationMenu, chatTarget, showMessage, false);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    progressDialogManager.dismissProgressDialog();
                                    gotoCommonTranformMenuUrl(url, newMessage, operationMenu, chatTarget, showMessage, false);
                                }
                            });
                } else {
                    gotoCommonTranformMenuUrl(url, newMessage, operationMenu, chatTarget, showMessage, true);
                }

            } else {
                // 打开OfflineApp
                gotoCommonTranformMenuUrl(url, newMessage, operationMenu, chatTarget, showMessage, false);
            }
        }
    }

    /**
     * Runs a menu instruct for a message object behind a progress dialog. Success and failure both
     * dismiss the dialog and show the same running toast for 1500 ms; the returned string is not
     * used.
     */
    public static void addCustomInsturctMenuUrlMethod(final ChatTarget chatTarget, MsgObject msgObject) {
        final ProgressDialogManager progressDialogManager = new ProgressDialogManager(ActivityUtils.getTopActivity());
        progressDialogManager.showProgressDialog("");
        IMUtils.tranformMenuRelativeInstructUrl(msgObject, chatTarget)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String returnStr) throws Exception {
                        progressDialogManager.dismissProgressDialog();
                        AppToast.showToastWithTime(ActivityUtils.getTopActivity(), LanguageUtil.getTextFromId("277901", "执行中..."), 1500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        progressDialogManager.dismissProgressDialog();
                        AppToast.showToastWithTime(ActivityUtils.getTopActivity(), LanguageUtil.getTextFromId("277901", "执行中..."), 1500);
                    }
                });
    }

    /**
     * Appends the menu after removing at most one earlier entry with the same non-empty id, so
     * re-adding replaces rather than duplicates. Menus with an empty id are always appended. The
     * replacement lands at the end of the list, not in the old position.
     */
    private static void addMenuItem(List<MessageOperationMenu> result, MessageOperationMenu operationMenu) {
        Iterator<MessageOperationMenu> iterator = result.iterator();
        String id = operationMenu.getId();
        while (iterator.hasNext()) {
            MessageOperationMenu next = iterator.next();
            if (!TextUtils.isEmpty(id) && Objects.equals(id, next.getId())) {
                iterator.remove();
                break;
            }
        }

        result.add(operationMenu);
    }

    /**
     * Builds the final link and opens it. First ${id} and ${type} are filled by
     * dealWithUrlWithCustomMenu. For func 2, or func 1 with a menu code containing
     * "user-custom-menu-", context parameters are appended, then ${content} is replaced.
     * Voice-to-task links on a messageType 3 message get file id, sender and date, and the menu's
     * URL parameters are appended when asked. The result opens as an app link or a web view; an
     * empty result opens nothing.
     */
    private static void gotoCommonTranformMenuUrl(String url, UIMessage newMessage, MessageOperationMenu operationMenu, ChatTarget chatTarget, UIMessage oldShowMessage, boolean addUserParams) {
        String result = dealWithUrlWithCustomMenu(url, newMessage);
        if (operationMenu.getFunc() == 2 || (operationMenu.getFunc() == 1 && !TextUtils.isEmpty(operationMenu.getMenuCode()) && operationMenu.getMenuCode().contains("user-custom-menu-"))) {
            // The separator is "&" when the URL already has a query, else "?". Example: "page?a=1"
            // with menu code m, message id 9 and group id 5 becomes
            // "page?a=1&devType=1&emOperateFrom=opMenu&menucode=m&msgids=9&gid=5".
            String tag = "?";
            if (result.contains("?")) {
                tag = "&";
            }

            String cid = "";
            String uid = "";
            String gid = "";

            if (chatTarget != null) {
                if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    gid = "&gid=" + chatTarget.getGroupId();
                } else {
                    // In one-to-one chats, cid and uid are added only when both are non-empty;
                    // otherwise neither is added.
                    if (!TextUtils.isEmpty(chatTarget.getCid()) && !TextUtils.isEmpty(chatTarget.getUid())) {
                        cid = "&cid=" + chatTarget.getCid();
                        uid = "&uid=" + chatTarget.getUid();
                    }
                }
            }

            String msgIds = "";
            if (newMessage != null) {
                msgIds = newMessage.id;
            }
            result += tag + "devType=" + 1 + "&emOperateFrom=" + "opMenu" + "&menucode="
                    + operationMenu.getMenuCode() + "&msgids=" + msgIds + cid + uid + gid;
        }

        if (!TextUtils.isEmpty(result)) {
            // ${content} takes the full content of newMessage, which is the selection copy when
            // text was selected. With no message it becomes an empty string.
            if (result.contains("${content}")) {
                String str = newMessage != null && !TextUtils.isEmpty(newMessage.content) ? newMessage.content : "";
                try {
                    str = URLEncoder.encode(str, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = result.replace("${content}", str);
            }

            if (operationMenu.getFunc() == 1 && !TextUtils.isEmpty(operationMenu.getLinkUrl()) && operationMenu.getLinkUrl().contains("voiceToTask=true") && oldShowMessage != null && oldShowMessage.messageType == 3) {
                String tag = "?";
                if (result.contains("?")) {
                    tag = "&";
                }

                String fileId = oldShowMessage.fileId;
                String sender = "";
                try {
                    // Any exception while encoding leaves sender empty.
                    sender = URLEncoder.encode(oldShowMessage.sender.getName(), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String mfileId = "fileId=" + fileId + "&sender=" + sender;
                String date = String.valueOf(oldShowMessage.time);

                // A 13-digit time is treated as milliseconds and divided by 1000 to get seconds.
                // For example, 1234567890123 becomes 1234567890, while a 10-digit value passes
                // through unchanged.
                if (String.valueOf(oldShowMessage.time).length() == 13) {
                    date = String.valueOf(oldShowMessage.time / 1000);
                }

                String dateStr = "&date=" + date;
                result += tag + mfileId + dateStr;
            }
            // Each parameter is appended as key=value. "?" is rechecked for every parameter, so
            // only the first one can start a query.
            if (addUserParams && operationMenu.getUrlParam() != null && !operationMenu.getUrlParam().isEmpty()) {
                for (MenuParam p : operationMenu.getUrlParam()) {
                    if (result.contains("?")) {
                        result += "&" + p.key + "=" + p.value;
                    } else {
                        result += "?" + p.key + "=" + p.value;
                    }
                }
            }

            if (AppLinkUtils.getDefault().isApplinkScheme(result)) {
                AppLinkUtils.getDefault().gotoModule(result, (FragmentActivity) ActivityUtils.getTopActivity());
                return;
            }

            OfflineAppHelper.openWebView(ActivityUtils.getTopActivity(), result, operationMenu.getName());
        }
    }

    /**
     * Returns the message itself unless it is messageType 1 with a non-empty selection. In that
     * case ParcelCopyUtil.tranformMsgTxt builds, from a ParcelUtil.copy of the message, one that
     * carries the selected text. Both flags are passed through unchanged.
     */
    public static UIMessage conversationNewObject(UIMessage uiMessage, boolean ischange, boolean chage_time) {
        UIMessage newMessage = uiMessage;
        if (uiMessage.messageType == 1 && !TextUtils.isEmpty(uiMessage.selectString)) {
            newMessage = ParcelCopyUtil.tranformMsgTxt((UIMessage) ParcelUtil.copy(uiMessage), uiMessage.selectString, ischange, chage_time);
        }
        return newMessage;
    }

    /**
     * Equivalent to conversationNewObject(uiMessage, false, false).
     */
    public static UIMessage conversationNewObject(UIMessage uiMessage) {
        return conversationNewObject(uiMessage, false);
    }

    /**
     * Equivalent to conversationNewObject(uiMessage, ischange, false).
     */
    public static UIMessage conversationNewObject(UIMessage uiMessage, boolean ischange) {
        return conversationNewObject(uiMessage, ischange, false);
    }

    /**
     * Fills ${id} and ${type} in a menu link from the message. For messageType 8, the type is
     * "document" or "folder" for entity IM type 113 or 232, and the id is the entity id. For types
     * 7, 4 and 2 the type is "file" and the id is the file id. Otherwise the id is the message id
     * and ${type} is left in place. Example: a type 4 message with file id f1 turns
     * "x?id=${id}&t=${type}" into "x?id=f1&t=file".
     */
    public static String dealWithUrlWithCustomMenu(String linkUrl, UIMessage uiMessage) {
        if (uiMessage == null || TextUtils.isEmpty(linkUrl)) {
            return linkUrl;
        }

        String temp_id = uiMessage.id;
        String temp_type = "";
        if (uiMessage.messageType == 8) {
            if (uiMessage.entityImType == 113L) {
                temp_type = "document";
            } else if (uiMessage.entityImType == 232L) {
                temp_type = "folder";
            }

            // An empty entity or file id keeps the message id as the ${id} value.
            if (!TextUtils.isEmpty(uiMessage.entityId)) {
                temp_id = uiMessage.entityId;
            }

        } else if (uiMessage.messageType == 7 || uiMessage.messageType == 4 || uiMessage.messageType == 2) {
            temp_type = "file";
            if (!TextUtils.isEmpty(uiMessage.fileId)) {
                temp_id = uiMessage.fileId;
            }
        }

        if (!TextUtils.isEmpty(temp_id)) {
            linkUrl = linkUrl.replace("${id}", temp_id);
        }

        if (!TextUtils.isEmpty(temp_type)) {
            linkUrl = linkUrl.replace("${type}", temp_type);
        }

        return linkUrl;
    }

    /**
     * Only the menu code "saveToKnowledgeBase" is restricted. It is offered for successfully sent
     * messages of type 8 with entity IM type 113 or 232, or of type 4, 2 or 7. Every other menu,
     * and null inputs, return true.
     */
    public static boolean isNeedAddCustomMenu(UIMessage uiMessage, MessageOperationMenu menu) {
        boolean isAdd = true;
        if (menu == null || uiMessage == null) {
            return true;
        }
        if ("saveToKnowledgeBase".equals(menu.getMenuCode())) {
            isAdd = false;
            if (uiMessage.status.isSuccess()) {
                if (uiMessage.messageType == 8) {
                    if (uiMessage.entityImType == 113L) {
                        isAdd = true;
                    } else if (uiMessage.entityImType == 232L) {
                        isAdd = true;
                    }
                } else if (uiMessage.messageType == 4 || uiMessage.messageType == 2 || uiMessage.messageType == 7) {
                    isAdd = true;
                }
            }
        }
        return isAdd;
    }

    /**
     * Adds the custom (func 1 or 2) menus from cacheMenuList to result. It does nothing for null
     * inputs or when EmojiUtils.isAllEmojiSelectText holds for the message. Each remaining menu
     * that passes isNeedAddCustomMenu is wrapped by addCustomOperationMenu.
     */
    public static void handleCustomOperationMenu(List<MessageOperationMenu> result, List<MessageOperationMenu> cacheMenuList, UIMessage uiMessage, ChatTarget chatTarget, ChatTarget old_target, clickCustomOperationMenuBack menuBackInterface) {
        if (result == null || cacheMenuList == null || uiMessage == null || EmojiUtils.isAllEmojiSelectText(uiMessage)) {
            return;
        }

        List<MessageOperationMenu> tempListData = new ArrayList<>();
        for (MessageOperationMenu menu : cacheMenuList) {
            if (menu == null) {
                continue;
            }

            if (menu.getFunc() != 1 && menu.getFunc() != 2) {
                continue;
            }

            // Without a callback, a mode "5" menu with an instruct id is skipped, because its
            // onSelected would only call that callback.
            if (menuBackInterface == null && !TextUtils.isEmpty(menu.getInstructId()) && "5".equals(menu.getOpenMode())) {
                continue;
            }
            tempListData.add(menu);
        }

        for (MessageOperationMenu customMenu : tempListData) {
            if (customMenu != null && isNeedAddCustomMenu(uiMessage, customMenu)) {
                addCustomOperationMenu(result, uiMessage, customMenu, chatTarget, old_target, menuBackInterface);
            }
        }
    }

    /**
     * Records in KEY_IS_SHOW_EMOJI_REPLY whether result held a func -21 menu, and removes the
     * first such menu. The flag is reset to false first, so a list without one clears an earlier
     * true.
     */
    public static void handleEmojiReplyOperation(List<MessageOperationMenu> result) {
        AppCacheUtils.putBoolean("KEY_IS_SHOW_EMOJI_REPLY", false);
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getFunc() == -21) {
                AppCacheUtils.putBoolean("KEY_IS_SHOW_EMOJI_REPLY", true);
                result.remove(i);
                break;
            }
        }
    }

    /**
     * Adds the message to the deal-later list behind a progress dialog and reports the outcome by
     * toast. An empty answer means failure, ADD_DEALLATER_MUTIL means the item already exists, and
     * anything else means success. Group info is read from AppCache only for group chats and is
     * null otherwise. The auto-reply save and the count update below run right after subscribing,
     * not inside the result handlers.
     */
    public static void operationDealLater(DealLaterConfig mDealLaterConfig, AutoReplyDialog dialog, AutoStatus autoStatus,
                                          UIMessage message, boolean isEnable, String content, ChatTarget chatTarget) {
        final ProgressDialogManager progressDialogManager = new ProgressDialogManager(ActivityUtils.getTopActivity());
        progressDialogManager.showProgressDialog("");
        GroupInfo mGroupInfo = null;
        if (chatTarget.getConversationType() == ConversationType.GROUP) {
            mGroupInfo = AppCache.getCachedGroup(chatTarget.getGroupId());
        }

        DealLaterManager.addDealLaterData(chatTarget.getName(), mGroupInfo, chatTarget, message)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String returnStr) throws Exception {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (progressDialogManager != null) {
                            progressDialogManager.dismissProgressDialog();
                        }

                        if (TextUtils.isEmpty(returnStr)) {
                            AppToast.toastShort(LanguageUtil.getTextFromId("86131", "操作失败"));
                        } else if (DealLaterManager.ADD_DEALLATER_MUTIL.equals(returnStr)) {
                            AppToast.toastShort(LanguageUtil.getTextFromId("150283", "稍后处理已存在"));
                        } else {
                            AppToast.toastShort(LanguageUtil.getTextFromId("67226", "添加成功"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (progressDialogManager != null) {
                            progressDialogManager.dismissProgressDialog();
                        }
                        AppToast.toastShort(LanguageUtil.getTextFromId("86131", "操作失败"));
                    }
                });

        if (dialog != null) {
            // quickReplyEnable is 1 or 0 from the switch. The type comes from the chosen option
            // or, when none was chosen, from the config.
            int quickReplyEnable = isEnable ? 1 : 0;
            int typeAuto = autoStatus != null ? autoStatus.auto_type : mDealLaterConfig.autoReplyType;
            DealLaterManager.saveAutoReplyDatas2Server(content, quickReplyEnable, typeAuto);
        } else {
            DealLaterManager.saveAutoReplyDatas2Server(mDealLaterConfig.quickReplyContent, mDealLaterConfig.autoReplyEnable, mDealLaterConfig.autoReplyType);
        }
        DealLaterManager.currentShowDealLaterCounts(1);
    }

    /**
     * Keeps the non-null menus whose getUseInDetail equals CAN_USER, except func -21. It returns a
     * new list and leaves the input unchanged.
     */
    private static List<MessageOperationMenu> filterMenusByInDetail(List<MessageOperationMenu> cacheMenuList) {
        List<MessageOperationMenu> items = new ArrayList<>();
        for (MessageOperationMenu menu : cacheMenuList) {
            if (menu != null && menu.getUseInDetail() == MessageOperationMenu.CAN_USER && menu.getFunc() != -21) {
                items.add(menu);
            }
        }
        return items;
    }


    /**
     * Splits the menu list in one pass. Menus that pass isMutilSelectType go into the shared
     * mMultiMenuList; func -17 goes in only when isShowBottomTopic allows. Menus that pass
     * isLongSelectType are keyed by func in the returned map, and all others are removed from
     * cacheMenuList itself. mMultiMenuList is reset first, so it reflects only this call.
     */
    public static MultiValueMap<Integer, MessageOperationMenu> iterMenusMutliAndLongList(List<MessageOperationMenu> cacheMenuList, UIMessage uiMessage, ChatTarget chatTarget, GroupInfo mGroupInfo) {
        MultiValueMap<Integer, MessageOperationMenu> multiValueMap = new MultiValueMap<>();
        if (mMultiMenuList == null) {
            mMultiMenuList = new ArrayList<>();
        } else {
            mMultiMenuList.clear();
        }
        Iterator<MessageOperationMenu> iterator = cacheMenuList.iterator();
        MessageOperationMenu menu;
        while (iterator.hasNext()) {
            menu = iterator.next();
            if (menu != null) {
                boolean isMutilType = isMutilSelectType(chatTarget, uiMessage, mGroupInfo, menu);
                if (isMutilType) {
                    if (menu.getFunc() == -17) {
                        if (isShowBottomTopic(uiMessage, chatTarget)) {
                            mMultiMenuList.add(menu);
                        }
                    } else {
                        mMultiMenuList.add(menu);
                    }
                }

                // For voice messages (type 3), func -2 skips the long-press check: it stays in the
                // list but never enters the map.
                if (uiMessage.messageType == 3) {
                    if (menu.getFunc() == -2) {
                        continue;//语音处理
                    }
                }
                boolean isLongType = isLongSelectType(chatTarget, uiMessage, mGroupInfo, menu);
                if (isLongType) {
                    multiValueMap.put(menu.getFunc(), menu);
                } else {
                    iterator.remove();
                }
            }
        }

        return multiValueMap;
    }

    /**
     * Reconciles the local long-press menus in result with the cached server configuration.
     * Without a successful cached result it falls back to filterLocalDefaultMenus; with an empty
     * server list it clears result. Otherwise it prefers menus usable in detail, or all menus if
     * none are. It then builds the func map, removes local menus whose func is absent, copies
     * server details onto the rest, appends custom menus without a callback and prunes by chat and
     * message type.
     */
    public static void matchMessageOperationList(List<MessageOperationMenu> result, UIMessage uiMessage, final ChatTarget chatTarget, final ChatTarget old_target) {
        if (result == null || uiMessage == null) {
            return;
        }

        MessageOperationMenuResult messageOperationMenuResult = CacheAPI.getSyn(MessageOperationMenuResult.class);
        if (messageOperationMenuResult == null || !messageOperationMenuResult.isSuccess()) {
            filterLocalDefaultMenus(result, uiMessage);
            return;
        }

        if (messageOperationMenuResult.getMessageOperationMenuList() == null || messageOperationMenuResult.getMessageOperationMenuList().isEmpty()) {
            result.clear();
            return;
        }

        List<MessageOperationMenu> cacheMenuList = messageOperationMenuResult.getMessageOperationMenuList();
        List<MessageOperationMenu> newMenuList = new ArrayList<>();
        List<MessageOperationMenu> filterMenus = filterMenusByInDetail(cacheMenuList);
        if (!filterMenus.isEmpty()) {
            newMenuList.addAll(filterMenus);
        } else {
            newMenuList.addAll(cacheMenuList);
        }
        // iterMenusMutliAndLongList removes rejected menus from newMenuList, so
        // handleCustomOperationMenu later sees only long-press menus. The group info passed here
        // is null.
        MultiValueMap<Integer, MessageOperationMenu> funcMap = MessageOperationUtils.iterMenusMutliAndLongList(newMenuList, uiMessage, chatTarget, null);

        Iterator<MessageOperationMenu> iterator = result.iterator();
        MessageOperationMenu menu;
        boolean isContainsFunc = false;
        while (iterator.hasNext()) {
            menu = iterator.next();
            if (menu != null && !funcMap.containsKey(menu.getFunc())) {
                iterator.remove();
            }
            if (menu != null && menu.getFunc() == -20) {
                isContainsFunc = true;
            }
        }

        if (!isContainsFunc) {
            funcMap.remove(-20);
        }

        updataMenuDetial(result, funcMap);
        handleCustomOperationMenu(result, newMenuList, uiMessage, chatTarget, old_target, null);
        dealWithResultList(result, uiMessage, chatTarget, null);
    }

    // Keeps only the local default menus; -1 and -2 also go to the multi-select list, except -2 for voice messages
    public static void filterLocalDefaultMenus(List<MessageOperationMenu> result, final UIMessage uiMessage) {
        if (result == null || result.isEmpty()) {
            return;
        }
        // This clears the shared multi-select list only when result has entries; a null or empty
        // result returns first and leaves the list as it was.
        mMultiMenuList.clear();

        Iterator<MessageOperationMenu> iterator = result.iterator();
        while (iterator.hasNext()) {
            MessageOperationMenu menu = iterator.next();
            if (menu.getFunc() != -1 && menu.getFunc() != -2 && menu.getFunc() != -3 && menu.getFunc() != -4 && menu.getFunc() != -9) {
                iterator.remove();
            } else if (menu.getFunc() == -1 || menu.getFunc() == -2) {
                if (menu.getFunc() == -2 && uiMessage.messageType == 3) {
                } else {
                    mMultiMenuList.add(menu);
                }
            }
        }
    }

    /**
     * True only for a message that has an id and has not failed, whose type is not 3 or 25, and
     * whose chat fails the file-assistant check on the target. Merge-forward must also be
     * available and canShowTopic must be true.
     */
    public static boolean isShowBottomTopic(UIMessage uiMessage, ChatTarget chatTarget) {
        boolean isWait = TextUtils.isEmpty(uiMessage.id) || uiMessage.status.isFailed();
        return !isWait && ChatInfoUtils.isHasMergeForward() &&
                uiMessage.messageType != 3 && canShowTopic() &&
                !chatTarget.isEteamsFileAssistant() && uiMessage.messageType != 25;
    }

    /**
     * Requires all four ChatInfoUtils switches at once: topic, chat info open, group info enabled
     * and group info create.
     */
    public static boolean canShowTopic() {
        return ChatInfoUtils.isGroupInfoTopic() && ChatInfoUtils.isChatInfoOpen()
                && ChatInfoUtils.isGroupInfoEnable() && ChatInfoUtils.isGroupInfoCreate();
    }

    /**
     * Adds the messages to the watch list. When function switch 16 is on, AppLandModeManager
     * handles it through its page flow. Otherwise the request result drives the toasts. Code 1001
     * carrying sensitive words shows a confirmation dialog for supervise type "weak", or only
     * shows the words for "strong". Any other failure shows the failure toast.
     */
    public static void addMsgWatch(final ChatTarget chatTarget, final List<UIMessage> uiMessages, final int sensitiveConfirm) {
        if (IMUtils.isSupportFunctionSwitch(16)) {
            AppLandModeManager.getInstance().startAddMsgWatchByHtml(chatTarget, uiMessages);
        } else {
            MessageManager.getInstance().addMsgWatch(chatTarget, uiMessages, sensitiveConfirm)
                    .compose(RxThreadUtils.singleToMain())
                    .subscribe(new BaseSingleObservable<AddWatchResult>(ActivityUtils.getTopActivity(), "") {
                        @Override
                        public void onSuccessful(AddWatchResult baseResult) {
                            if (baseResult.isSuccess()) {
                                AppToast.toastShort(LanguageUtil.getTextFromId("87156", "关注成功"));
                            } else if (baseResult.getCode() == 1001 && baseResult.getData() != null && baseResult.getData().getData() != null && !TextUtils.isEmpty(baseResult.getData().getData().getSensitiveWords())) {
                                if ("weak".equals(baseResult.getData().getSuperviseType())) {
                                    //弱控
                                    SensitiveUtils.weakControlDialog((FragmentActivity) ActivityUtils.getTopActivity(), baseResult.getData().getData().getSensitiveWords(), new DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            // Retries the same messages with sensitiveConfirm 1
                                            // instead of the caller's value.
                                            addMsgWatch(chatTarget, uiMessages, 1);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                } else if ("strong".equals(baseResult.getData().getSuperviseType())) {
                                    //强控
                                    SensitiveUtils.showSensitiveToast(baseResult.getData().getData().getSensitiveWords());
                                }
                            } else {
                                AppToast.toastShort(LanguageUtil.getTextFromId("87157", "关注失败"));
                            }
                            Log.d("EmOkHttp", "onResponse ");
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            AppToast.toastShort(LanguageUtil.getTextFromId("87157", "关注失败"));
                        }

                    });
        }
    }

    /**
     * Saves the message's expression image as a sticker by passing its src as the file id of one
     * ExpressionItem.
     */
    public static void addExpressionMessage(UIMessage uiMessage) {
        ExpressionDatas.ExpressionItem expressionItem = new ExpressionDatas.ExpressionItem();
        expressionItem.fileId = uiMessage.expImg.src;
        StickerManager.getInstance().addExpressionDatas(Collections.singletonList(expressionItem), false);
    }

    /**
     * On a cached-pool thread, writes the message's translation text into the voice field of the
     * first data value of its parsed Msg. It then serialises the Msg and sends it as a message
     * edit, with both content arguments equal. It expects the first data entry to be a
     * MsgDataValue with a video part.
     */
    public static void EditMsgVoiceContent(final UIMessage message, final ChatTarget chatTarget) {
        ThreadUtils.getCachedPool().submit(new Runnable() {
            @Override
            public void run() {
                String value = message.translation_str;
                Msg msg = message.message.getMsgO();
                MsgDataValue msgDataValue = (MsgDataValue) msg.getDt().get(0);
                msgDataValue.getVideo().setV(value);
                String newContent = GsonUtil.toJson(msg);
                WeaverIMClient.getInstance().EditMsgRequest(message, null, chatTarget, newContent, newContent, 3001, null, 2);
            }
        });
    }


    /**
     * 转到主题
     */
    public static void messageTranformToTopicForChatRecord(final UIMessage uiMessage, final ChatTarget chatTarget) {
        // Creates a quick topic group with only the logged-in user as member, named after the
        // message when obtainTopicGroupName gives a name. A returned id of "0", or the
        // sensitive-cancel error code, ends here with nothing forwarded. Otherwise the message is
        // forwarded to the new group and the group id is recorded on the message.
        final ArrayList<User> users = new ArrayList<>();
        users.add(new User(LoginClient.getLoginCid(), LoginClient.getLoginUid()));
        OpenIntentUtility.createQuickTopicGroup(ActivityUtils.getTopActivity(), users, MessageManager.buildCreateGroupExt(uiMessage, chatTarget), obtainTopicGroupName(uiMessage), new CommonCallBack() {
            @Override
            public void onCallBack(String topicGropuId, String topicName, int createCodeStatus) {
                if ("0".equals(topicGropuId) || ("" + ErrorMsg.SENSITIVE_CANCEL.getErrorCode()).equals(topicGropuId)) {
                    return;
                }

                if (uiMessage != null && chatTarget != null) {
                    // 转发当前消息到主题
                    forwardMessage2TopicGroup(uiMessage, topicGropuId, chatTarget);
                    uiMessage.setRelTopicGroups(topicGropuId);
                }
            }
        });
    }

    /**
     * Uses the content of type 1 or type 24 messages as the name. Any other type, or a null
     * message, gives null.
     */
    public static String obtainTopicGroupName(UIMessage uiMessage) {
        String topicName = null;
        if (uiMessage != null) {
            if (uiMessage.messageType == 1 || uiMessage.messageType == 24) {
                topicName = uiMessage.content;
            }
        }
        return topicName;
    }


    /**
     * Requests a translation of the message content, sending the current app language id as both
     * source and target. On code 200 with status 1, it stores the text, sets translation_state 1,
     * notifies the callback and records the text. Any other status sets -1, notifies and toasts
     * the server error message. Other codes and network errors set -1 and notify. A 200 response
     * without data changes nothing.
     */
    public static void source2targetLang(final UIMessage uiMessage, final boolean isGroup, final ChatTarget chatTarget, final ChatRecordLongMenuOperationBack mLongMenuOperationBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("content", uiMessage.content);
            jsonObject.putOpt("sourceLanguageId", Language.currentLanguageID(ActivityUtils.getTopActivity()));
            jsonObject.putOpt("targetLanguageId", Language.currentLanguageID(ActivityUtils.getTopActivity()));
            jsonObject.putOpt("tenant_key", LoginClient.getTenantKey());
            EmOkHttp
                    .postJson()
                    .url(NewAPIConst.source2targetLang)
                    .content(jsonObject.toString())
                    .build()
                    .enqueue(new JSONCallback() {
                        @Override
                        public void onResponse(JSONObject response, int id) {
                            int code = response.optInt("code");
                            if (code == 200) {
                                JSONObject data = response.optJSONObject("data");
                                if (data != null) {
                                    int status = data.optInt("status");
                                    if (status == 1) {
                                        String trans = data.optString("trans");
                                        uiMessage.translation_str = trans;
                                        IMTranslateDao mIMTranslateDao = IMTranslateDao.getInstance(ActivityUtils.getTopActivity());
                                        uiMessage.translation_state = 1;
                                        if (mLongMenuOperationBack != null) {
                                            mLongMenuOperationBack.onCallback(true);
                                        }
                                        // The record is keyed by the group id in groups and by the
                                        // peer uid otherwise.
                                        mIMTranslateDao.asyncInsertUsageRecord(uiMessage.id, uiMessage.translation_str, isGroup ? chatTarget.getGroupId() + "" : chatTarget.getUid(), true, isGroup);
                                    } else {
                                        uiMessage.translation_state = -1;
                                        if (mLongMenuOperationBack != null) {
                                            mLongMenuOperationBack.onCallback(true);
                                        }
                                        String errormsg = data.optString("errormsg");
                                        AppToast.toastShort(errormsg);
                                    }
                                }
                            } else {
                                uiMessage.translation_state = -1;
                                if (mLongMenuOperationBack != null) {
                                    mLongMenuOperationBack.onCallback(true);
                                }
                            }
                        }

                        @Override
                        public void onError(NetException e) {
                            uiMessage.translation_state = -1;
                            if (mLongMenuOperationBack != null) {
                                mLongMenuOperationBack.onCallback(true);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the message text together with whether its sender is the logged-in user. With no
     * sender, fromMe keeps AdjacentTxt's default.
     */
    public static AdjacentTxt addAdjacentTxtJsonObjectToArray(UIMessage uiMessage) {
        if (uiMessage == null) {
            return null;
        }
        AdjacentTxt adjacentTxt = new AdjacentTxt();
        adjacentTxt.setText(uiMessage.content);
        if (uiMessage.sender != null) {
            adjacentTxt.setFromMe(uiMessage.sender.isLoginUser());
        }
        return adjacentTxt;
    }

    /**
     * Sends the message, with a one-item adjacent-text list serialised as JSON, through the
     * client's FAQ request. On success it opens the add-link page via getXiaoeQuestionAddLink; on
     * error it toasts the error message if there is one. The returned FaqData itself is not read.
     */
    public static void addFaq(final UIMessage uiMessage, final ChatTarget mChatTarget) {
        if (uiMessage == null) {
            return;
        }
        try {
            List<AdjacentTxt> adjacentTxt = new ArrayList<>();
            AdjacentTxt adjacentTxt1 = addAdjacentTxtJsonObjectToArray(uiMessage);
            if (adjacentTxt1 != null) {
                adjacentTxt.add(0, adjacentTxt1);
            }
            WeaverIMClient.getInstance().getXiaoeFaq(uiMessage.id, uiMessage.time, uiMessage.content, uiMessage.sender, GsonUtils.toJson(adjacentTxt), mChatTarget, 2)
                    .subscribe(new Consumer<FaqData>() {
                        @Override
                        public void accept(FaqData faqData) throws Exception {
                            getXiaoeQuestionAddLink(uiMessage);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                AppToast.toastShort(throwable.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the client for a link of type 1. The request carries the message id as both msgId and
     * msgKey, the content as message, question and answer, and the logged-in name and uid. A
     * non-empty link opens in a web view page titled with the add-Q&A text.
     */
    public static void getXiaoeQuestionAddLink(final UIMessage uiMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("linkType", 1);

            JSONObject parmJsonObject = new JSONObject();
            parmJsonObject.put("msgId", uiMessage.id);
            parmJsonObject.put("msgKey", uiMessage.id);
            parmJsonObject.put("message", uiMessage.content);
            parmJsonObject.put("userName", SharedPreferencesUtil.getLoginName());
            String content = uiMessage.content;
            String question = uiMessage.content;
            // Only question and answer are defaulted to empty; message was already put with the
            // raw content.
            question = question == null ? "" : question;
            content = content == null ? "" : content;
            parmJsonObject.put("question", question);
            parmJsonObject.put("answer", content);
            parmJsonObject.put("userId", SharedPreferencesUtil.getLoginUid());
            jsonObject.put("param", parmJsonObject);
            WeaverIMClient.getInstance().getLink(jsonObject).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    if (!TextUtils.isEmpty(s)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", LanguageUtil.getTextFromId("174057", "添加问答"));
                        bundle.putString("url", s);
                        AppLandModeManager.getInstance().startWebViewFragment(ActivityUtils.getTopActivity(), bundle);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        AppToast.toastShort(throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toasts msg. When msg is empty and the device is offline, a no-network text is shown instead;
     * an empty message while online is passed on unchanged.
     */
    public static void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            if (!NetworkUtils.isConnected(ActivityUtils.getTopActivity())) {
                msg = LanguageUtil.getTextFromId("92512", "网络没有连接，请稍后再试！");
            }
        }
        AppToast.toastShort(msg);
    }


    /**
     * Loads the deal-later configuration behind a progress dialog, then opens showDealLaterDialog.
     * On failure it dismisses the dialog and toasts failure.
     */
    public static void reqDealLaterData(final UIMessage uiMessage, final ChatTarget chatTarget) {
        final ProgressDialogManager mProgressDialogManager = new ProgressDialogManager(ActivityUtils.getTopActivity());
        mProgressDialogManager.showProgressDialog("");
        DealLaterManager.reqDealLaterConfigDatas()
                .subscribe(new Consumer<DealLaterConfig>() {
                    @Override
                    public void accept(DealLaterConfig dealLaterConfig) throws Exception {
                        if (mProgressDialogManager != null) {
                            mProgressDialogManager.dismissProgressDialog();
                        }
                        showDealLaterDialog(dealLaterConfig, uiMessage, chatTarget);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mProgressDialogManager != null) {
                            mProgressDialogManager.dismissProgressDialog();
                        }
                        AppToast.toastShort(LanguageUtil.getTextFromId("86131", "操作失败"));
                    }
                });
    }

    /**
     * With auto-reply type 2, the item is added at once using the stored settings. Otherwise a
     * dialog offers the type 1 and type 2 options, prefilled from the config, and confirming calls
     * operationDealLater with the dialog's choices. Editing the reply opens the common-words page.
     * A string callback registered through registerStringCallBackSingle puts any non-empty phrase
     * it receives into the dialog.
     */
    public static void showDealLaterDialog(final DealLaterConfig mDealLaterConfig, final UIMessage message, final ChatTarget chatTarget) {
        if (mDealLaterConfig.autoReplyType == 2) {
            // 不再询问 直接添加
            operationDealLater(mDealLaterConfig, null, null, message, false, null, chatTarget);
            return;
        }
        List<AutoStatus> mAutoData = new ArrayList<>();
        AutoStatus autoStatus = new AutoStatus();
        autoStatus.auto_name = LanguageUtil.getTextFromId("116650", "每次询问");
        autoStatus.auto_type = 1;
        mAutoData.add(autoStatus);

        AutoStatus noMore = new AutoStatus();
        noMore.auto_name = LanguageUtil.getTextFromId("144989", "不再询问");
        noMore.auto_type = 2;
        mAutoData.add(noMore);

        final AutoReplyDialog dialog = new AutoReplyDialog(ActivityUtils.getTopActivity(), mAutoData).builder();
        dialog.setCancelable(true);
        dialog.setDialogContent(null);
        dialog.setDialogTitle(LanguageUtil.getTextFromId("139976", "稍后处理"));
        dialog.setAutoStatusViews(mDealLaterConfig.autoReplyEnable == 1, mDealLaterConfig.quickReplyContent, mDealLaterConfig.autoReplyType);
        dialog.setSureButton(LanguageUtil.getTextFromId("40060", "确定"), new AutoReplyDialog.onDialogClickListener() {
            @Override
            public void onSureClick(View view, boolean isEnable, AutoStatus autoStatus, String content) {
                operationDealLater(mDealLaterConfig, dialog, autoStatus, message, isEnable, content, chatTarget);
            }
        });

        // Cancel adds no action of its own.
        dialog.setCancelButton(LanguageUtil.getTextFromId("40290", "取消"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dialog.setAutoReplyEdit(new AutoReplyDialog.onAutoReplyEditClickListener() {
            @Override
            public void onReplyEditClick(View view) {
                OfflineAppHelper.openWebView(ActivityUtils.getTopActivity(), NewAPIConst.COMMON_WORDS_URL);
            }
        });
        CommandMessageDispatchUtils.getDefault().registerStringCallBackSingle(new StringMesssageCallBack() {
            @Override
            public void getCommonMessage(String content) {
                if (!TextUtils.isEmpty(content)) {
                    dialog.setAutoReplyContent(content);
                }
            }
        });
        dialog.show();
    }

    public static boolean isGroup(ChatTarget chatTarget) {
        return chatTarget != null && chatTarget.getConversationType() == ConversationType.GROUP;
    }

    /**
     * Shows the text of a voice message, first resetting a failed state -1 to 0. If the message
     * data already holds text and the state is not 1, that text is used directly: state 1, marked
     * read and recorded. With no stored text, the voice file is downloaded into the voice
     * directory under its file id. A download error sets state 2. A successful download queues the
     * file in voiceMap and starts xft unless a run is already active.
     */
    public static void voiceToText(final UIMessage uiMessage, final ChatTarget chatTarget) {
        if (!uiMessage.sender.isLoginUser() && uiMessage.translation_state == -1) {
            uiMessage.translation_state = 0;
            setVoiceToTextView(uiMessage);
        } else if (uiMessage.translation_state == -1) {
            uiMessage.translation_state = 0;
            setVoiceToTextView(uiMessage);
        }
        String value = null;
        // Any failure while reading the stored text leaves value null, which leads to the download
        // path.
        try {
            Msg msg = uiMessage.message.getMsgO();
            MsgDataValue msgDataValue = (MsgDataValue) msg.getDt().get(0);
            value = msgDataValue.getVideo().getV();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored text with translation_state already 1 takes neither branch, so nothing more
        // happens.
        if (!TextUtils.isEmpty(value) && uiMessage.translation_state != 1) {
            uiMessage.translation_str = value;
            uiMessage.translation_state = 1;
            uiMessage.voiceRed = true;
            markVoiceMsgRead(uiMessage, chatTarget);
            IMTranslateDao mIMTranslateDao = IMTranslateDao.getInstance(ActivityUtils.getTopActivity());
            mIMTranslateDao.asyncInsertUsageRecord(uiMessage.id, value, isGroup(chatTarget) ? chatTarget.getGroupId() + "" : chatTarget.getUid(), true, isGroup(chatTarget));
            setVoiceToTextView(uiMessage);
        } else if (TextUtils.isEmpty(value)) {
            EmOkHttp.get()
                    .url(NewAPIConst.getVoiceUrl(uiMessage.fileId, WeaverIMClient.getParamsFromMsg(uiMessage)))
                    .build()
                    .enqueue(new FileCallBack(AppUtils.getVoiceDirectory(), uiMessage.fileId) {
                        @Override
                        public void onError(NetException e) {
                            uiMessage.translation_state = 2;
                            setVoiceToTextView(uiMessage);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            Uri data = Uri.parse("file://" + response.getPath());
                            if (uiMessage != null) {
                                uiMessage.file = data.getPath();
                                // A path that is already queued keeps its first message, so
                                // repeated requests do not queue it twice.
                                if (!voiceMap.containsKey(uiMessage.file)) {
                                    voiceMap.put(uiMessage.file, uiMessage);
                                }
                                // Only one xft chain is started here; later downloads wait in
                                // voiceMap until the running chain reaches them.
                                if (voiceMap.size() > 0 && !isRuning) {
                                    isRuning = true;
                                    xft(uiMessage.file, chatTarget);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Recognises one downloaded voice file and then continues with the next queued path. The
     * callback finds the message by path. Key 1 stores the recognised text and also writes it back
     * with EditMsgVoiceContent, while key 3 stores the no-content text. Both set state 1, mark the
     * message read and record the text. Key 2 sets state 2 and toasts failure.
     */
    public static synchronized void xft(String DownLoadpath, final ChatTarget chatTarget) {
        VoiceToTextUtils
                .getInstance()
                .init(ActivityUtils.getTopActivity())
                .startListening(DownLoadpath, new VoiceToTextUtils.VoiceToTextCallBack() {
                    @Override
                    public void onResult(String originPath) {

                    }

                    @Override
                    public void onCompelte(String originPath, String content, int key) {
                        UIMessage nowMsg = null;
                        String voicePath = null;
                        nowMsg = voiceMap.get(originPath);
                        if (nowMsg != null) {
                            if (key == 1 || key == 3) {
                                if (key == 3) {
                                    nowMsg.translation_str = LanguageUtil.getTextFromId("230129", "「无内容」");
                                } else {
                                    nowMsg.translation_str = content;
                                }
                                nowMsg.translation_state = 1;
                                nowMsg.voiceRed = true;
                                setVoiceToTextView(nowMsg);
                                markVoiceMsgRead(nowMsg, chatTarget);
                                if (key == 1) {
                                    EditMsgVoiceContent(nowMsg, chatTarget);
                                }
                                IMTranslateDao mIMTranslateDao = IMTranslateDao.getInstance(ActivityUtils.getTopActivity());
                                mIMTranslateDao.asyncInsertUsageRecord(nowMsg.id, nowMsg.translation_str, isGroup(chatTarget) ? chatTarget.getGroupId() + "" : chatTarget.getUid(), true, isGroup(chatTarget));
                            } else if (key == 2) {
                                nowMsg.translation_state = 2;
                                nowMsg.voiceRed = false;
                                setVoiceToTextView(nowMsg);
                                AppToast.toastShort(LanguageUtil.getTextFromId("182663", "转换失败或没有识别到内容"));
                            }
                        }
                        // Removes the finished path and picks the first other key from the map's
                        // iteration. HashMap order, not download order, decides which queued file
                        // runs next.
                        Iterator<String> it = voiceMap.keySet().iterator();
                        while (it.hasNext()) {
                            String str = it.next();
                            if (str.equals(originPath)) {
                                it.remove();
                            } else {
                                if (voicePath == null) {
                                    voicePath = str;
                                }
                            }
                        }
                        // With nothing left, the flag is reset so the next voiceToText can start a
                        // new chain.
                        if (voiceMap.size() > 0 && !TextUtils.isEmpty(voicePath)) {
                            xft(voicePath, chatTarget);
                        } else {
                            isRuning = false;
                            voiceMap.clear();
                        }
                    }
                });
    }

    public static void setVoiceToTextView(UIMessage nowMsg) {
    }

    /**
     * Removes from result every menu whose func is missing from the cached server configuration,
     * keeping func 1 and -101 in every case. It then copies server details onto the remaining
     * menus. When no menus are cached, result is left untouched.
     */
    public static void matchMessageOperationToNet(List<MessageOperationMenu> result, UIMessage uiMessage) {
        if (result == null || uiMessage == null) {
            return;
        }
        MultiValueMap<Integer, MessageOperationMenu> funcMap = getCacheFuncMap(uiMessage);
        if (funcMap == null) {
            return;
        }

        Iterator<MessageOperationMenu> it = result.iterator();
        MessageOperationMenu menu;
        while (it.hasNext()) {
            menu = it.next();
            int currFunc = menu.getFunc();
            if (currFunc == 1) {
                continue;
            }
            if (menu != null && !funcMap.containsKey(currFunc) && currFunc != -101) {
                it.remove();
            }
        }

        updataMenuDetial(result, funcMap);
    }

    /**
     * Groups the cached server menus by func, skipping null entries and, for voice messages, func
     * -2. Returns null when nothing is cached or the cached list is empty.
     */
    public static MultiValueMap<Integer, MessageOperationMenu> getCacheFuncMap(UIMessage uiMessage) {
        MultiValueMap<Integer, MessageOperationMenu> currMultiValueMap = null;
        MessageOperationMenuResult messageOperationMenuResult = CacheAPI.getSyn(MessageOperationMenuResult.class);
        if (messageOperationMenuResult != null) {
            List<MessageOperationMenu> messageOperationMenus = messageOperationMenuResult.getMessageOperationMenuList();

            if (messageOperationMenus == null || messageOperationMenus.isEmpty()) {
                return null;
            }
            currMultiValueMap = new MultiValueMap<>();
            for (MessageOperationMenu menu : messageOperationMenus) {
                if (menu != null) {
                    boolean isRemove = false;
                    if (uiMessage.messageType == 3) {
                        if (menu.getFunc() == -2) {
                            isRemove = true;
                        }
                    }
                    if (!isRemove) {
                        currMultiValueMap.put(menu.getFunc(), menu);
                    }
                }
            }
        }

        return currMultiValueMap;
    }

    /**
     * Reports the voice message as read. Success sets voiceRed and refreshes the view; failure
     * clears voiceRed, undoing the true that callers set beforehand.
     */
    public static void markVoiceMsgRead(final UIMessage uiMessage, ChatTarget mChatTarget) {
        WeaverIMClient.getInstance().MarkVoiceRequest(uiMessage, mChatTarget, new Callback() {
            @Override
            public void onSuccess() {
                uiMessage.voiceRed = true;
                setVoiceToTextView(uiMessage);
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                uiMessage.voiceRed = false;
            }
        });
    }

    /**
     * Forwards one message to the topic group, building its target with type 16. On a non-empty
     * success list, the sent toast appears only if no non-null result reports failure. The message
     * and conversation lists are then refreshed and the topic conversation opens 300 ms later;
     * failure does the same without the toast. A null or empty success list does nothing.
     */
    public static void forwardMessage2TopicGroup(final UIMessage uiMessage, final String topicGroupId, final ChatTarget sourceChatTarget) {
        if (uiMessage != null) {
            // The topic id must parse as a long; otherwise this throws before any request is made.
            final ChatTarget chatTarget = ChatTarget.getGroupMsgTarget(Long.parseLong(topicGroupId), 16);
            MessageManager.getInstance().forwardMessage(1, Collections.singletonList(chatTarget)
                    , sourceChatTarget, Collections.singletonList(uiMessage))
                    .compose(RxThreadUtils.observableToMain())
                    .subscribe(new BaseObserver<List<ForwardMessageResult>>() {
                        @Override
                        public void onSuccess(List<ForwardMessageResult> forwardMessageResultList) {
                            if (forwardMessageResultList != null && !forwardMessageResultList.isEmpty()) {
                                boolean isSuccess = true;
                                for (ForwardMessageResult r : forwardMessageResultList) {
                                    if (r != null && !r.isSuccess()) {
                                        isSuccess = false;
                                        break;
                                    }
                                }
                                if (isSuccess) {
                                    AppToast.toastShort(LanguageUtil.getTextFromId("72979", "已发送"));
                                }
                                WeaverIM.broadcastRefreshMessageList(ActivityUtils.getTopActivity(), new ArrayList<>(Collections.singleton(chatTarget)));
                                WeaverIM.broadcastRefreshConversationList(ActivityUtils.getTopActivity());
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WeaverIM.startConversation(ActivityUtils.getTopActivity(), ChatTarget.getGroupMsgTarget(Long.parseLong(topicGroupId), 16));
                                    }
                                }, 300);
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            WeaverIM.broadcastRefreshMessageList(ActivityUtils.getTopActivity(), new ArrayList<>(Collections.singleton(chatTarget)));
                            WeaverIM.broadcastRefreshConversationList(ActivityUtils.getTopActivity());
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    WeaverIM.startConversation(ActivityUtils.getTopActivity(), ChatTarget.getGroupMsgTarget(Long.parseLong(topicGroupId), 16));
                                }
                            }, 300);
                        }
                    });
        }
    }

    /**
     * Defaults to true for null targets, for the helper and file-assistant chats, and when no user
     * detail is cached. Only a cached user detail can deny permission.
     */
    public static boolean isSingleChatSendPermission(ChatTarget mChatTarget) {
        if (mChatTarget != null && !mChatTarget.isEteamsHelper() && !mChatTarget.isEteamsFileAssistant()) {
            UserInfo mUserInfo = AppCache.getCachedUserDetail(mChatTarget.getCid(), mChatTarget.getUid());
            if (mUserInfo != null) {
                return mUserInfo.hasSendPermission();
            }

        }

        return true;
    }

    /**
     * True only for a topic group whose ext is present and whose status is 2.
     */
    public static boolean isEndTopicStatus(GroupInfo mGroupInfo) {
        return mGroupInfo != null && mGroupInfo.isTopicGroup() && mGroupInfo.ext != null && 2 == mGroupInfo.ext.status;
    }

    /**
     * Denied for assistant groups, for private chats whose cid differs from the login cid, for out
     * groups, and for the helper and file-assistant chats. A null target passes every check and
     * returns true.
     */
    public static boolean isSuportCollaborativeDocument(ChatTarget chatTarget) {
        return !isAssistantGroup(chatTarget) && !isExternalUser(chatTarget) && !isOutGroup(chatTarget) &&
                !(chatTarget != null && chatTarget.isEteamsFileAssistant()) &&
                !(chatTarget != null && chatTarget.isEteamsHelper());
    }

    /**
     * Private or secret-private chats count only when the target's cid differs from the logged-in
     * cid.
     */
    public static boolean isExternalUser(ChatTarget chatTarget) {
        return (chatTarget != null && (chatTarget.getConversationType() == ConversationType.PRIVATE
                || chatTarget.getConversationType() == ConversationType.SECRET_PRIVATE)
                && !TextUtils.equals(chatTarget.getCid(), LoginClient.getLoginCid()));
    }

    public static boolean isOutGroup(ChatTarget chatTarget) {
        return (chatTarget != null && (chatTarget.isOutAndEntity() || chatTarget.isOutGroup() || chatTarget.isOutAndTopic()));
    }

    /**
     * A menu that applies to this chat and message qualifies for multi-select when its show type
     * is 2 or 3, or when it is 0 with multiSelect equal to 1.
     */
    public static boolean isMutilSelectType(ChatTarget chatTarget, UIMessage uiMessage, GroupInfo mGroupInfo, MessageOperationMenu menu) {
        if (isGroupMessageOperationMenu(chatTarget, uiMessage, mGroupInfo, menu)
                || isSingleMessageOperationMenu(chatTarget, uiMessage, menu)) {
            if (menu.getShowType() == 2 || menu.getShowType() == 3) {
                return true;
            }

            if (menu.getShowType() == 0 && menu.getMultiSelect() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applicable menus qualify for long press with show type 0, 1 or 3, but not 2. Example: show
     * type 3 qualifies for both the long-press map and the multi-select list.
     */
    public static boolean isLongSelectType(ChatTarget chatTarget, UIMessage uiMessage, GroupInfo mGroupInfo, MessageOperationMenu menu) {
        if (isGroupMessageOperationMenu(chatTarget, uiMessage, mGroupInfo, menu)
                || isSingleMessageOperationMenu(chatTarget, uiMessage, menu)) {

            if (menu.getShowType() == 1 || menu.getShowType() == 3) {
                return true;
            }

            if (menu.getShowType() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * When isOpen is false, every non-null menu is kept. When it is true, only menus whose
     * getUnInChat equals CAN_USER are kept, and func -21 is never kept. Instead, -21 sets
     * KEY_IS_SHOW_EMOJI_REPLY, which is true only if KEY_HAS_EMOJI_REPLY_FUNC is set and that menu
     * is usable. With several -21 menus, the last one decides.
     */
    public static List<MessageOperationMenu> filterMenusInChatWithUnInput(List<MessageOperationMenu> cacheMenuList, boolean isOpen) {
        List<MessageOperationMenu> items = new ArrayList<>();
        for (MessageOperationMenu menu : cacheMenuList) {
            if (menu == null) {
                continue;
            }
            if (isOpen) {
                // 聊天输入框是收起的状态
                if (menu.getFunc() == -21) {
                    if (AppCacheUtils.get("KEY_HAS_EMOJI_REPLY_FUNC", false)) {
                        if (menu.getUnInChat() == MessageOperationMenu.CAN_USER) {
                            AppCacheUtils.putBoolean("KEY_IS_SHOW_EMOJI_REPLY", true);
                        } else {
                            AppCacheUtils.putBoolean("KEY_IS_SHOW_EMOJI_REPLY", false);
                        }
                    } else {
                        // 无emoji回应功能
                        AppCacheUtils.putBoolean("KEY_IS_SHOW_EMOJI_REPLY", false);
                    }
                } else {
                    if (menu.getUnInChat() == MessageOperationMenu.CAN_USER) {
                        items.add(menu);
                    }
                }
            } else {
                items.add(menu);
            }
        }
        return items;
    }

    /**
     * Applies only in group chats where the menu's non-empty group detail contains every tag from
     * getGroupValue and its chat attr is empty or "3". Its attr list must also include the message
     * type. An empty attr list returns false here, whereas isRemoveOperateMenu keeps such menus.
     */
    public static boolean isGroupMessageOperationMenu(ChatTarget chatTarget, UIMessage uiMessage, GroupInfo mGroupInfo, MessageOperationMenu menu) {
        if (chatTarget.getConversationType() == ConversationType.GROUP &&
                menu.getGroupDetail() != null && !menu.getGroupDetail().isEmpty() &&
                menu.getGroupDetail().containsAll(getGroupValue(chatTarget, mGroupInfo))
        ) {

            String chatAttr = menu.getChatAttr();
            if (TextUtils.isEmpty(chatAttr) || (!TextUtils.isEmpty(chatAttr) && "3".equals(chatAttr))) {
                String[] attr = menu.getAttr();
                if (attr != null && attr.length > 0) {
                    List<String> attrs = new ArrayList<>();
                    for (int i = 0; i < attr.length; i++) {
                        attrs.add(attr[i]);
                    }

                    return attrs.contains(String.valueOf(uiMessage.messageType));
                }
            }
        }

        return false;
    }

    /**
     * Applies outside group chats unless the chat attr is "3", and only when the attr list
     * includes the message type as a string. Group detail is not consulted.
     */
    public static boolean isSingleMessageOperationMenu(ChatTarget chatTarget, UIMessage uiMessage, MessageOperationMenu menu) {
        if (chatTarget.getConversationType() != ConversationType.GROUP && !"3".equals(menu.getChatAttr())) {
            String[] attr = menu.getAttr();
            if (attr != null && attr.length > 0) {
                List<String> attrs = new ArrayList<>();
                for (int i = 0; i < attr.length; i++) {
                    attrs.add(attr[i]);
                }
                return attrs.contains(String.valueOf(uiMessage.messageType));
            }
        }

        return false;
    }

    /**
     * Callback for custom menus. onCustomOpenTypeMenu serves open mode "5", and
     * onCustomOpenMenuReturnObj receives the non-empty string that open mode "8" resolves.
     */
    public interface clickCustomOperationMenuBack {
        void onCustomOpenTypeMenu(UIMessage uiMessage, MessageOperationMenu operationMenu);

        void onCustomOpenMenuReturnObj(UIMessage uiMessage, MessageOperationMenu operationMenu, String value);
    }
}
