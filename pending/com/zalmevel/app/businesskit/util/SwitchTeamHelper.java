/*
 * Moves the signed-in user from the current team (tenant) to another one, and merges the team list
 * into the conversation list so that each team shows up as a row with its own unread count. A
 * switch starts in switchTeam, which shows a confirm dialog and may first check agreements that
 * need signing. It then calls doPersonalAuth, whose passport check decides whether to switch now,
 * ask for device binding, or open a web auth page. doChangeTenant posts the change, and switchNext
 * and realSwitchNext install the new login key, log out of IM and rebuild the session before
 * restarting from the splash screen. The singleton keeps the activity, the target employee id, the
 * sibling tenants and two flags across these callbacks, so switchTeam (or doChangeTenant) must set
 * them before the dialogs and the later steps read them.
 */
package com.zalmevel.app.businesskit.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.account.cache.AccountHistorySqlHelper;
import com.zalmevel.app.businesskit.activity.EmptyActivity;
import com.zalmevel.app.businesskit.command.base.JsLoginHelper;
import com.zalmevel.app.businesskit.common.InitDataManager;
import com.zalmevel.app.businesskit.event.TopBadgeCountEvent;
import com.zalmevel.app.businesskit.model.AgreementsVo;
import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;
import com.zalmevel.app.businesskit.module.scan.model.LongIdGenerator;
import com.zalmevel.app.businesskit.takephoto.util.StringUtil;
import com.zalmevel.app.businesskit.task.helper.ForceRemindUtil;
import com.zalmevel.app.businesskit.task.request.TaskOperationRequest;
import com.zalmevel.app.businesslib.database.BusinessDatabase;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.businesslib.module.tenant.client.TenantClient;
import com.zalmevel.app.businesslib.result.LoginResult;
import com.zalmevel.app.callkit.CallService;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.imlib.utils.ResourcesUtils;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.callback.JSONCallback;
import com.zalmevel.app.network.callback.StringCallback;
import com.zalmevel.app.network.utils.CookieUtils;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.AppCommonParams.Config;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IVideoMeetingService;
import com.zalmevel.app.util.bean.IdentifyEmployee;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.CacheAPI;
import com.zalmevel.app.util.cache.GsonUtil;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.callback.BaseDataCallback;
import com.zalmevel.app.util.callback.CommonCallback;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.dialog.ProgressDialogManager;
import com.zalmevel.app.util.exception.AppExceptionManager;
import com.zalmevel.app.util.exception.domain.CustomException;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.rx.BaseSingleObservable;
import com.zalmevel.app.util.rx.RxLifecycleUtils;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.task.AppRxTask;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.KeyUtils;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.WebViewActivity;
import com.zalmevel.app.web.utils.WebviewUtil;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, reached through getInstance, carries the state that the confirm dialog, the
 * network callbacks and the later switch steps all read and write.
 */
public class SwitchTeamHelper {
    private static final String TAG = "SwitchTeamHelper";

    /**
     * Within this class it is set to true in doChangeTenant, and cleared only when a successful
     * change response carries no login key.
     */
    private boolean isSwitchingTeam = false;

    private SwitchTeamHelper() {
    }

    /**
     * The JVM initializes this holder class the first time getInstance touches it, and it does so
     * only once, so exactly one instance is ever built and none is built before it is first
     * needed.
     */
    private static class SingletonHolder {
        private static final SwitchTeamHelper sInstance = new SwitchTeamHelper();
    }

    public static SwitchTeamHelper getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * This is the list object last passed to setConversationItems. dealConversationItems edits
     * that same object in place, so the caller's list changes too.
     */
    @Nullable
    private List<ConversationItem> conversationItems;
    /**
     * Within this class this is assigned only by switchTeam. setConversationItems uses its own
     * argument instead. getTenantKeyByEmployeeId searches this list.
     */
    @Nullable
    private List<SiblingTenant> mSiblingTenants;
    /**
     * Holds the sum of unread counts over items not marked as the current team, as last computed
     * by refreshAllUnreadCount or given to setOtherAllUnreadCount.
     */
    private int otherAllUnreadCount;

    /**
     * The rebuild runs before the list is stored, so the recount that follows already sees the
     * team rows and their isCurrentTeam flags.
     */
    public void setConversationItems(@Nullable List<ConversationItem> conversationItems, @Nullable List<SiblingTenant> siblingTenants) {
        dealConversationItems(conversationItems, siblingTenants);
        this.conversationItems = conversationItems;
        refreshAllUnreadCount();
    }

    public boolean isSwitchingTeam() {
        return isSwitchingTeam;
    }

    public void setSwitchingTeam(boolean switchingTeam) {
        isSwitchingTeam = switchingTeam;
    }

    /**
     * Sums unread counts of non-current items and skips null items. Example: other team with 3
     * unread, current team with 5, another team with 2 gives a count of 5. With no stored list,
     * nothing is counted or posted.
     */
    public void refreshAllUnreadCount() {
        if (conversationItems == null) {
            return;
        }
        int count = 0;
        for (ConversationItem item : conversationItems) {
            if (item != null && !item.isCurrentTeam) {
                count += item.unreadCount;
            }
        }
        // An event is posted when the total changes. A total of zero is posted on every call, even
        // if the stored value was already zero.
        if (count == 0 || count != otherAllUnreadCount) {
            otherAllUnreadCount = count;
            EventBus.getDefault().post(new TopBadgeCountEvent(otherAllUnreadCount));
        }
    }

    /**
     * 按团队列表重建会话列表数据
     *
     * @return
     */
    private List<ConversationItem> dealConversationItems(List<ConversationItem> conversationItems, List<SiblingTenant> mSiblingTenants) {
        // If either list is null, nothing is edited and the input list comes back unchanged.
        if (conversationItems == null || mSiblingTenants == null) {
            return conversationItems;
        }
        List<ConversationItem> tmpList = new ArrayList<>();
        /**
         * 缓存会话列表数据
         */
        Map<String, ConversationItem> itemMap = new HashMap<>();
        // There are two modes. A non-empty list is rebuilt so that each sibling tenant becomes one
        // row, reusing the existing conversation that matches it. An empty list gets new rows for
        // the other teams, plus the current team placed first.
        if (!conversationItems.isEmpty()) {
            for (int i = 0; i < conversationItems.size(); i++) {
                ConversationItem item = conversationItems.get(i);
                if (item == null || item.chatTarget == null
                        || TextUtils.isEmpty(item.chatTarget.getCid())
                        || TextUtils.isEmpty(item.chatTarget.getUid())) {
                    continue;
                }
                // The lookup key is cid followed directly by uid, with no separator. When two
                // items share a key, the later one replaces the earlier one in the map.
                itemMap.put(item.chatTarget.getCid() + item.chatTarget.getUid(), item);
            }
            for (SiblingTenant siblingTenant : mSiblingTenants) {
                ConversationItem item;
                // If the tenant has no cid or no employee id, or no conversation matches its key,
                // a blank item is used instead of a reused one.
                if (TextUtils.isEmpty(siblingTenant.getCid()) || TextUtils.isEmpty(siblingTenant.getEmployeeId())
                        || itemMap.get(siblingTenant.getCid() + siblingTenant.getEmployeeId()) == null) {
                    item = new ConversationItem();
                } else {
                    item = itemMap.get(siblingTenant.getCid() + siblingTenant.getEmployeeId());
                }
                if (item == null) {
                    item = new ConversationItem();
                }
                // A new id is generated on every rebuild, even for a reused item, so row ids
                // differ from one call to the next.
                item.id = String.valueOf(new LongIdGenerator().generate());
                item.isAuthStatus = siblingTenant.getIsAuthStatus();
                item.title = siblingTenant.getTenantName();
                item.isCurrentTeam = siblingTenant.isCurrent();
                // For each identity of this tenant, the JSON of the conversation keyed by tenant
                // cid plus identity id is stored on that identity. The identity list then carries
                // those conversations along with the row.
                if (siblingTenant.getIdentityEmployee() != null && siblingTenant.getIdentityEmployee().size() > 0) {
                    for (int i = 0; i < siblingTenant.getIdentityEmployee().size(); i++) {
                        IdentifyEmployee identifyEmployee = siblingTenant.getIdentityEmployee().get(i);
                        ConversationItem item1 = itemMap.get(siblingTenant.getCid() + identifyEmployee.getId());
                        if (item1 != null) {
                            identifyEmployee.setConversationItemStr(GsonUtil.toJson(item1));
                        }
                    }
                }
                item.identityEmployeeList = siblingTenant.getIdentityEmployee();
                item.chatTarget = ChatTarget.getOtherTeamTarget(siblingTenant.getCid(), siblingTenant.getEmployeeId());
                item.sessionType = 8;
                // The current tenant gets the current-team image, and isCurrentTeam is forced to
                // true. Every other tenant gets the other-team image.
                if (siblingTenant.isCurrent()) {
                    item.image = ResourcesUtils.resourceIdToUri(R.drawable.current_tenant);
                    item.isCurrentTeam = true;
                } else {
                    item.image = ResourcesUtils.resourceIdToUri(R.drawable.other_tenant);
                }
                tmpList.add(item);
            }
            // The caller's list is replaced by the rebuilt rows, in sibling-tenant order.
            // Conversations that matched no tenant are dropped from it.
            conversationItems.clear();
            conversationItems.addAll(tmpList);
            return tmpList;
        }
        //组装其他团队会话
        for (SiblingTenant siblingTenant : mSiblingTenants) {
            if (siblingTenant == null || siblingTenant.isCurrent()) {
                continue;
            }
            ConversationItem item = new ConversationItem();
            item.id = String.valueOf(new LongIdGenerator().generate());
            item.image = ResourcesUtils.resourceIdToUri(R.drawable.other_tenant);
            item.title = siblingTenant.getTenantName();
            item.identityEmployeeList = siblingTenant.getIdentityEmployee();
            item.isCurrentTeam = siblingTenant.isCurrent();
            item.chatTarget = ChatTarget.getOtherTeamTarget(siblingTenant.getCid(), siblingTenant.getEmployeeId());
            item.sessionType = 8;
            conversationItems.add(item);
        }
        ConversationItem currentItem = null;

        // Only the first current tenant becomes the header row. Its name and the tenant itself are
        // also persisted, so TenantClient and getCurrentTenant return them afterwards.
        for (SiblingTenant siblingTenant : mSiblingTenants) {
            if (!siblingTenant.isCurrent()) {
                continue;
            }
            currentItem = new ConversationItem();
            // The header row's id comes from the current time in milliseconds, not from the id
            // generator used for the other rows.
            currentItem.id = "" + System.currentTimeMillis();
            currentItem.image = ResourcesUtils.resourceIdToUri(R.drawable.current_tenant);
            currentItem.title = siblingTenant.getTenantName();
            currentItem.identityEmployeeList = siblingTenant.getIdentityEmployee();
            currentItem.isCurrentTeam = true;
            TenantClient.saveTenantName(currentItem.title);
            saveCurrentTenant(siblingTenant);
            break;
        }
        // The non-current rows are sorted by ConversationItem's own ordering, and then the current
        // team is inserted at index 0. When no tenant is current, the appended rows are left in
        // input order.
        if (currentItem != null) {
            //排序
            Collections.sort(conversationItems);
            conversationItems.add(0, currentItem);
            AppLog.d(TAG, "current name: " + TenantClient.getTenantName());
            // getCurrentTenant reads back, through CacheAPI, the tenant that saveCurrentTenant
            // stored just above.
            AppLog.d(TAG, "current tenant: " + getCurrentTenant().getTenantName() + " " + getCurrentTenant().getTenantKey());
        }
        return conversationItems;
    }

    public void setOtherAllUnreadCount(int otherAllUnreadCount) {
        this.otherAllUnreadCount = otherAllUnreadCount;
    }

    public int getOtherAllUnreadCount() {
        return otherAllUnreadCount;
    }

    /**
     * Turns off the app gray flag and starts the personal check with an empty change token. It
     * uses the activity and target uid stored by the last switchTeam call, so that call must come
     * first.
     */
    public void onSwitchTeamConfirmClick(ConversationItem mCurrentItem) {
        Constants.isAppGrayOpen = false;
        doPersonalAuth(chatTargetUid, activity, "");
    }

    /**
     * Does a linear search over the stored sibling tenants, and the first employee-id match wins.
     * It returns an empty string when the list is null or empty or nothing matches.
     */
    public String getTenantKeyByEmployeeId(String employeeId) {
        if (mSiblingTenants != null && mSiblingTenants.size() > 0) {
            for (int i = 0; i < mSiblingTenants.size(); i++) {
                SiblingTenant mSiblingTenant = mSiblingTenants.get(i);
                if (mSiblingTenant != null && !TextUtils.isEmpty(mSiblingTenant.getEmployeeId()) && mSiblingTenant.getEmployeeId().equals(employeeId)) {
                    return mSiblingTenant.getTenantKey();
                }
            }
        }
        return "";
    }

    /**
     * This is the common continuation when no agreement has to be signed first. It starts
     * doPersonalAuth with the stored target and an empty change token.
     */
    private void dealWithSwitchTeamAction() {
        Constants.isAppGrayOpen = false;
        doPersonalAuth(chatTargetUid, activity, "");
    }

    /**
     * Asks the server whether the target team's account has agreements to sign. If any agreement
     * needs signing, the sign page opens and the switch does not continue from here. Otherwise the
     * switch goes on to doPersonalAuth.
     */
    public void getAgreementsByAccount(ConversationItem mCurrentItem) {
        EmOkHttp.get().
                url(NewAPIConst.getAgreementsByAccountAPI)
                .addParams("tenantKey", getTenantKeyByEmployeeId(mCurrentItem.chatTarget.getUid()))
                .addParams("employeeId", mCurrentItem.chatTarget.getUid())
                .build().enqueue(new JSONCallback() {
            @Override
            public void onResponse(@Nullable JSONObject result, int id) {
                // A null result ends the flow here. The confirm dialog is already gone and no
                // switch step runs.
                if (result != null) {
                    try {
                        JSONObject object = result.optJSONObject("data");
                        boolean isNeedSign = false;
                        List<AgreementsVo> agreementsVoList = new ArrayList<>();
                        if (object != null) {
                            JSONArray jsonArray = object.optJSONArray("agreements");
                            AgreementsVo agreementsVo;
                            // Every agreement in the array is parsed, and a single one that needs
                            // signing is enough to send the user to the sign page.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    agreementsVo = GsonUtils.fromJson(jsonArray.optJSONObject(i).toString(), AgreementsVo.class);
                                    if (agreementsVo != null && agreementsVo.isNeedSign()) {
                                        isNeedSign = true;
                                    }
                                    agreementsVoList.add(agreementsVo);
                                }
                            }
                        }
                        if (isNeedSign) {
                            if (mCurrentItem != null && mCurrentItem.chatTarget != null) {
                                // Example: with tenant key K and employee id E, the page opened is
                                // signAgreementUrl + "?targetTenantKey=K&targetEmployeeId=E",
                                // passed through getPhotoUrl.
                                String url = NewAPIConst.signAgreementUrl +
                                        "?targetTenantKey=" + getTenantKeyByEmployeeId(mCurrentItem.chatTarget.getUid())
                                        + "&targetEmployeeId=" + mCurrentItem.chatTarget.getUid();

                                WebViewActivity.launch(activity, NewAPIConst.getPhotoUrl(url, null));
                            }
                        } else {
                            dealWithSwitchTeamAction();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dealWithSwitchTeamAction();
                    }
                }
            }

            @Override
            public void onError(NetException exception) {
                // A network error also continues the switch. A null exception does nothing.
                if (exception != null) {
                    dealWithSwitchTeamAction();
                }
            }

        });
    }

    /**
     * Set by switchTeam, or by doChangeTenant when it is still null. Dialogs, web pages and cookie
     * resets in the later steps run against this activity.
     */
    Activity activity;
    /**
     * Holds the target team's employee id, set by switchTeam. dealWithSwitchTeamAction,
     * onSwitchTeamConfirmClick and the device binding request read it.
     */
    private String chatTargetUid;

    /**
     * This is the entry point. It stores the tenants, activity and target uid first, because every
     * later step reads those fields instead of taking them as arguments.
     */
    public void switchTeam(Activity activity, ConversationItem mCurrentItem, List<SiblingTenant> siblingTenantList) {
        mSiblingTenants = siblingTenantList;
        this.activity = activity;
        chatTargetUid = mCurrentItem.chatTarget.getUid();
        int mCaptureMode = WindowManager.LayoutParams.FLAG_SECURE;
        EMobileDialog eMobileDialog = new EMobileDialog(activity);
        // FLAG_SECURE is added only when the config value is "1". It keeps the dialog out of
        // screenshots and screen captures.
        if ("1".equals(Config.and_screenshot)) {
            eMobileDialog.getWindow().addFlags(mCaptureMode);
        }
        String contentTxt = LanguageUtil.getTextFromId("73316", "系统将切换到 %s 团队");
        // A space between % and s is a flag that String.format rejects for the s conversion and
        // throws on. Example: "切换到 % s 团队" becomes "切换到 %s 团队" before the team title is put in.
        contentTxt = contentTxt.replace("% s", "%s");
        eMobileDialog.setTitleText(LanguageUtil.getTextFromId("67998", "切换团队"))
                .setContentText(String.format(contentTxt, mCurrentItem.title))
                .setConfirmText(LanguageUtil.getTextFromId("40060", "确定"))
                .setConfirmClickListener(new EMobileDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(EMobileDialog eMobileDialog) {
                        eMobileDialog.dismiss();
                        // When a sibling list was given, the agreement check runs first. Otherwise
                        // the switch goes straight to the personal check.
                        if (siblingTenantList != null && siblingTenantList.size() > 0) {
                            getAgreementsByAccount(mCurrentItem);
                        } else {
                            dealWithSwitchTeamAction();
                        }
                    }
                })
                .setCancelText(LanguageUtil.getTextFromId("40290", "取消"))
                .setCancelClickListener(new EMobileDialog.OnDialogCancelListener() {
                    @Override
                    public void onClick(EMobileDialog eMobileDialog, boolean b) {
                        eMobileDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 个人授权
     */
    public void doPersonalAuth(String chatTargetUid, Activity activity, String changeToken) {
        // Posts the device ids, the target employee id, the current login key and the change token
        // to the passport check. It is first called with an empty token, and bindAdvice calls it
        // again with the token the check returned. Building the JSON is wrapped so that a put
        // failure only prints a stack trace.
        try {
            JSONObject obj = new JSONObject();
            obj.put("changeToken", changeToken);
            obj.put("imei", KeyUtils.getSavedDeviceId());
            obj.put("secondImei", AppCacheUtils.get(CacheType.DEFAULT, "KEY_UNIQUE_CONTENT_KEY", ""));
            obj.put("qysRedirectUrl", "qysauth://personalauthsuccess");
            obj.put("devType", Utils.getDevType());
            //targetEmployeeId  :切入团队的employeeId
            obj.put("targetEmployeeId", chatTargetUid);
            obj.put("eteamsid", LoginClient.getLoginKey());

            EmOkHttp.postJson()
                    .url(NewAPIConst.formatPassportHost(NewAPIConst.passportNormalCheckApi))
                    .content(obj.toString())
                    .build()
                    .enqueue(new StringCallback() {
                        @Override
                        public void onResponse(String content, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                boolean status = jsonObject.optBoolean("status");
                                int code = jsonObject.optInt("code");
                                String dataStr = jsonObject.optString("data");
                                // A failed reply shows data.errorMsg, or else data.msg, or else a
                                // generic localized text. When data is not a JSON object, the
                                // generic text is shown.
                                if (!status || code != 200 || TextUtils.isEmpty(dataStr)) {
                                    JSONObject mDataObj = jsonObject.optJSONObject("data");
                                    String errorMsg = mDataObj != null ? mDataObj.optString("errorMsg") : "";
                                    if (TextUtils.isEmpty(errorMsg) && mDataObj != null) {
                                        errorMsg = mDataObj.optString("msg");
                                    }
                                    AppToast.toastShort(TextUtils.isEmpty(errorMsg) ? LanguageUtil.getTextFromId("138920", "接口请求异常") : errorMsg);
                                    return;
                                }
                                JSONObject data = jsonObject.getJSONObject("data");
                                int checkType = data.optInt("checkType");
                                int lastCheck = data.optInt("lastCheck");
                                String errorMsg = data.optString("errorMsg");
                                String changeToken = data.optString("changeToken");
                                String targetDomain = data.optString("targetDomain");
                                String changeInfo = data.optString("changeInfo");
                                // The branches are checked in order. lastCheck -1 shows the error.
                                // checkType 0 or lastCheck 1 switches now. checkType 1 or 2 does
                                // nothing. checkType 3 or 4 with lastCheck 0 leads to binding or
                                // web auth. Example: checkType 3 with lastCheck 1 switches at
                                // once, because the second branch matches first.
                                if (lastCheck == -1) {
                                    AppToast.toastShort(errorMsg);
                                } else if (checkType == 0 || lastCheck == 1) {
                                    // Clears the fallback flag so that this change call may retry
                                    // once with the alternate path if it gets a 404.
                                    isChangeSwitchApi = false;
                                    doChangeTenant(activity, chatTargetUid, changeToken, targetDomain, changeInfo);
                                } else if (checkType == 1 || checkType == 2) {
                                    // 不做处理
                                } else if (checkType == 3) {
                                    if (lastCheck == 0) {
                                        bindAdvice(errorMsg, changeToken);
                                    }
                                } else if (checkType == 4) {
                                    if (lastCheck == 0) {
                                        String authUrl = data.optString("qysCheckAuthUrl");
                                        // The auth page receives the url, the change token and the
                                        // target employee id, so it has what it needs to carry the
                                        // switch on from there.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", authUrl);
                                        bundle.putString("changeToken", changeToken);
                                        bundle.putString("targetEmployeeId", chatTargetUid);
                                        WebViewActivity.launch(activity, bundle);
                                    }
                                }
                            } catch (JSONException e) {
                                AppLog.i(TAG, "解析失败");
                            }
                        }

                        @Override
                        public void onError(NetException exception) {
                            AppLog.i(TAG, "exception = " + exception);
                            AppToast.toastShort(LanguageUtil.getTextFromId("138920", "接口请求异常"));
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the change endpoint. An absolute passportSwitchTeamApi is used as is. Otherwise a
     * relative switchTeamApi is prefixed with PASSPORT_HOST when that is set. A non-empty
     * targetDomain overrides both, giving targetDomain + switchTeamApi.
     */
    public void doChangeTenant(@NonNull Activity activity, String uid, String changeToken, String targetDomain, String changeInfo) {
        // Filling the activity only when it is empty keeps the one switchTeam stored, and still
        // gives later steps an activity when switchTeam was never called.
        if (SwitchTeamHelper.this.activity == null) {
            SwitchTeamHelper.this.activity = activity;
        }
        ProgressDialogManager progressDialogManager = new ProgressDialogManager(activity);
        progressDialogManager.showProgressDialog(null);
        //正在切换团队...
        SwitchTeamHelper.getInstance().setSwitchingTeam(true);
        String apiPath = NewAPIConst.switchTeamApi;
        if (!TextUtils.isEmpty(NewAPIConst.passportSwitchTeamApi) && !Utils.isRelativeAddress(NewAPIConst.passportSwitchTeamApi)) {
            apiPath = NewAPIConst.passportSwitchTeamApi;
        } else if (!TextUtils.isEmpty(Constants.PASSPORT_HOST) && Utils.isRelativeAddress(apiPath)) {
            apiPath = Constants.PASSPORT_HOST + apiPath;
        }
        if (!TextUtils.isEmpty(targetDomain)) {
            apiPath = targetDomain + NewAPIConst.switchTeamApi;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("changeToken", changeToken);
            obj.put("employeeId", uid);
            obj.put("devType", Utils.getDevType());
            obj.put("imei", KeyUtils.getSavedDeviceId());
            obj.put("secondImei", AppCacheUtils.get(CacheType.DEFAULT, "KEY_UNIQUE_CONTENT_KEY", ""));
            // changeInfo is sent only when present, so an empty value leaves the key out of the
            // body.
            if (!TextUtils.isEmpty(changeInfo)) {
                obj.put("changeInfo", changeInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String finalApiPath = apiPath;
        EmOkHttp.postJson()
                .url(finalApiPath)
                .content(obj.toString())
                .build()
                .enqueue(new JSONCallback() {
                    @Override
                    public void onResponse(@Nullable JSONObject param, int id) {
                        AppLog.e(TAG, "onResponse" + (param != null ? param.toString() : " result is null"));
                        if (param != null) {
                            // With a target domain, the global host is pointed at it, pending
                            // credentials are saved in account history, and offline app data is
                            // fetched. Both success and failure of that fetch go on to switchNext,
                            // and the domain is cached under "host".
                            if (!TextUtils.isEmpty(targetDomain)) {
                                NewAPIConst.HOST = targetDomain;
                                saveCurrentLoginInfo(targetDomain);
                                InitDataManager.getInstance().getOfflineApp(new BaseDataCallback() {

                                    @Override
                                    public void onSuccess() {
                                        switchNext(param, progressDialogManager, targetDomain, changeToken);
                                    }

                                    @Override
                                    public void onFail(@Nullable String msg) {
                                        switchNext(param, progressDialogManager, targetDomain, changeToken);
                                    }

                                    @Override
                                    public void onCached() {

                                    }
                                });
                                AppCacheUtils.putString(CacheType.DEFAULT, "host", targetDomain);
                            } else {
                                switchNext(param, progressDialogManager, targetDomain, changeToken);
                            }
                        } else {
                            progressDialogManager.dismissProgressDialog();
                            AppToast.toastShort(LanguageUtil.getTextFromId("138920", "接口请求异常"));
                        }
                    }

                    @Override
                    public void onError(@Nullable NetException exception) {
                        // On a 404, the shared switchTeamApi path is changed to the alternate one
                        // for this and later calls, and the change is retried once.
                        // isChangeSwitchApi stops a second retry inside the same chain.
                        if (exception != null && exception.getMessage().contains("404") && !isChangeSwitchApi) {
                            isChangeSwitchApi = true;
                            NewAPIConst.switchTeamApi = "/papi/passport/login/appChangeTenant";
                            progressDialogManager.dismissProgressDialog();
                            doChangeTenant(activity, uid, changeToken, targetDomain, changeInfo);
                            return;
                        }
                        // Any other error shows a toast and closes the progress dialog, and the
                        // switch ends there.
                        AppLog.i(TAG, "onError " + exception.getMessage());
                        AppExceptionManager.getInstance().showToast(exception);
                        progressDialogManager.dismissProgressDialog();
                    }

                });
    }

    /**
     * Marks that the 404 fallback has already been used. doPersonalAuth clears it before each
     * change call it starts.
     */
    private boolean isChangeSwitchApi = false;

    /**
     * Closes the socket first, then continues after 200 ms. new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    private void switchNext(JSONObject param, ProgressDialogManager progressDialogManager, String targetDomain, String changeToken) {
        //先关闭socket，延迟后再切换
        WebSocketClient.getInstance().closeWebSocket();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                realSwitchNext(param, progressDialogManager, targetDomain, changeToken);
            }
        }, 200);
    }

    private void realSwitchNext(JSONObject param, ProgressDialogManager progressDialogManager, String targetDomain, String changeToken) {
        // optString turns a numeric 200 into "200", so the code matches whether the server sends
        // it as a number or as a string.
        String code = param.optString("code");
        String msg = param.optString("msg");
        if (Objects.equals(code, "200")) {
            LoginResult mLoginResult = GsonUtil.getObject(param.optJSONObject("data").toString(), LoginResult.class);
            // Only a non-empty login key starts the session reset. A missing key is treated as a
            // failed switch with the server's message.
            if (StringUtil.isNotEmpty(mLoginResult.loginkey)) {
                // Old cookies are removed, the cookie jar is set to the new key, the client
                // instance is cleared, the web and task cookies are wiped and in-flight requests
                // are cancelled. Only then is the new key saved, so no old-session cookie or
                // pending call remains.
                EmOkHttp.removeAllCookieNew();
                EmOkHttp.setCookieJar(activity, mLoginResult.loginkey, "");
                EmOkHttp.clearInstance();
                //移除 Cookie
                WebviewUtil.clearWebViewCookie(activity);
                CookieUtils.clearTaskCookie();
                EmOkHttp.getInstance().cancelAllRequest();

                Utils.saveLoginKeyValue(mLoginResult.loginkey);
                // uid is filled from employeeid because initImClient passes mLoginResult.uid to
                // the IM client init.
                mLoginResult.uid = mLoginResult.employeeid;
                BusinessDatabase.invalidate();
                logoutIM(activity, mLoginResult, progressDialogManager, targetDomain);
            } else {
                // Here the switch ends without a key, so the progress dialog closes, the switching
                // flag is lowered and the server message (or a generic text) is shown.
                progressDialogManager.dismissProgressDialog();
                setSwitchingTeam(false);
                AppToast.toastShort(TextUtils.isEmpty(msg) ? LanguageUtil.getTextFromId("138920", "接口请求异常") : msg);
            }
        } else {
            progressDialogManager.dismissProgressDialog();
            CustomException customException = new CustomException();
            customException.setErrorCode(code);
            customException.setErrorMsg(msg);
            // When the server sets bindAdviceFlag, the message is shown and the device binding
            // dialog opens. Any other error code goes to the exception manager with its code and
            // message.
            if (param.optBoolean("bindAdviceFlag", false)) {
                AppToast.toastShort(msg);
                bindAdvice(msg, changeToken);
            } else {
                AppExceptionManager.getInstance().handleCustom(customException);
            }
        }
    }

    /**
     * Saves the pending account and password, with the target domain, to account history. It needs
     * a domain, both pending values and a foreground activity. The pending values are then cleared
     * so that the same pair is not stored twice.
     */
    private void saveCurrentLoginInfo(String targetDomain) {
        //把账号记录及对应的域名存储起来
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        if (!TextUtils.isEmpty(targetDomain) && !TextUtils.isEmpty(Constants.mTempAc) && !TextUtils.isEmpty(Constants.mTempPd) && activity != null) {
            AccountHistorySqlHelper.getHelper().insertAccountHistory(activity, targetDomain, Constants.mTempAc, Constants.mTempPd);
            Constants.mTempPd = null;
            Constants.mTempAc = null;
        }
    }

    /**
     * 绑定提示。
     */
    private void bindAdvice(String message, String changeToken) {
        // Shows a binding dialog on the stored activity. Confirm posts the device details on a
        // background thread and handles the reply on the main thread. When the reply has code 200
        // and status true, the personal check runs again with the change token so the switch can
        // get past binding.
        new EMobileDialog(activity)
                .setContentText(message)
                .setConfirmText(LanguageUtil.getTextFromId("40060", "确定"))
                .setCancelText(LanguageUtil.getTextFromId("40290", "取消"))
                .setEMCanceledOnTouchOutside(true)
                .setEMCancelable(true)
                .setConfirmClickListener(new EMobileDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(EMobileDialog eMobileDialog) {
                        AppRxTask.doWorkSingle(new AppCommonCallback<JSONObject>() {
                            @Override
                            public JSONObject doWork() throws Exception {
                                String api = NewAPIConst.bindDeviceApi;
                                JSONObject params = new JSONObject();
                                params.put("imei", KeyUtils.getSavedDeviceId());
                                params.put("version", "Android " + DeviceUtils.getSDKVersionName());
                                params.put("secondImei", AppCacheUtils.get(CacheType.DEFAULT, "KEY_UNIQUE_CONTENT_KEY", ""));
                                params.put("adviceInfo", DeviceUtils.getModel());
                                params.put("employeeId", chatTargetUid);
                                AppLog.i(TAG, "bindAdvice " + params.toString());
                                return EmOkHttp.postJson()
                                        .url(api)
                                        .content(params.toString())
                                        .build()
                                        .executeReturnJson();
                            }
                        })
                                .compose(RxThreadUtils.singleToMain())
                                .subscribe(new BaseSingleObservable<JSONObject>() {
                                    @Override
                                    public void onSuccessful(JSONObject jsonObject) {
                                        AppLog.i(TAG, "onResponse" + (jsonObject != null ? jsonObject.toString() : " result is null"));
                                        // The server's msg is shown whenever it is present, on
                                        // success or failure. The localized success text is used
                                        // only when msg is missing.
                                        AppToast.toastShort(jsonObject.optString("msg", LanguageUtil.getTextFromId("207554", "授权绑定成功")));

                                        if (jsonObject.optInt("code") == 200 && jsonObject.optBoolean("status", false)) {
                                            doPersonalAuth(chatTargetUid, activity, changeToken);
                                        }
                                    }

                                    @Override
                                    public void onFail(Throwable e) {
                                        AppExceptionManager.getInstance().showToast((Exception) e);
                                    }
                                });
                        // The dialog closes right after the request is subscribed, without waiting
                        // for the reply.
                        eMobileDialog.dismiss();
                    }
                }).setCancelClickListener(new EMobileDialog.OnDialogCancelListener() {
            @Override
            public void onClick(EMobileDialog eMobileDialog, boolean b) {
                eMobileDialog.dismiss();
            }
        }).show();
    }

    /**
     * Passes an empty domain, so an IM logout failure goes to dealException instead of continuing
     * the switch.
     */
    public void logoutIM(Activity activity, LoginResult mLoginResult, ProgressDialogManager progressDialogManager) {
        logoutIM(activity, mLoginResult, progressDialogManager, "");
    }

    /**
     * The context is cast to LifecycleOwner so that the subscription ends with its lifecycle. An
     * Activity that does not implement LifecycleOwner throws ClassCastException here.
     */
    public void logoutIM(Activity context, LoginResult mLoginResult, ProgressDialogManager progressDialogManager, String targetDomain) {
        WeaverIMClient.getInstance().logoutIm()
                .compose(RxThreadUtils.completableToMain())
                .as(RxLifecycleUtils.autoBindLifecycle((LifecycleOwner) context))
                .subscribe(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                logoutImAction(context, mLoginResult, progressDialogManager);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure, the progress dialog closes. With a target domain the
                                // switch still continues to logoutImAction, and without one the
                                // user is sent to login through dealException.
                                progressDialogManager.dismissProgressDialog();
                                if (!TextUtils.isEmpty(targetDomain)) {
                                    logoutImAction(context, mLoginResult, progressDialogManager);
                                } else {
                                    dealException(context, (Exception) throwable);
                                }
                            }
                        }
                );
    }

    /**
     * Leaves any video meeting (its errors are only printed), leaves a running call's meeting,
     * marks the user logged out and reinitializes the session with the new login result. It then
     * stops the previous account's reminders and resets EmptyActivity. An exception in these steps
     * ends at dealException.
     */
    private void logoutImAction(Activity context, LoginResult mLoginResult, ProgressDialogManager progressDialogManager) {
        try {
            IVideoMeetingService service = EmobileServiceLoader.load(IVideoMeetingService.class);
            if (service != null) {
                service.logOutMeeting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CallService.isServiceRunning(context)) {
            CallService.getInstance().leaveAndSendMsgInMeeting();
        }
        try {
            AppLog.e(TAG, "WeaverIMClient.getInstance() run() ");
            // hasLogin stays false until the data reload in initImClient succeeds and sets it back
            // to true.
            LoginClient.saveHasLogin(false);
            initImClient(context, mLoginResult, progressDialogManager);
            ForceRemindUtil.stopAttendanceForceRemind();
            //关闭前一个账号的定时任务
            TaskOperationRequest.stopTimedTaskRemind();
            EmptyActivity.reset();
        } catch (Exception e) {
            dealException(context, e);
        }
    }

    public void initImClient(Activity context, LoginResult mLoginResult, ProgressDialogManager progressDialogManager) {
        AppLog.e(TAG, "initImClient ");
        // The cache is cleared before the new login result is saved, so the save that follows is
        // not wiped out.
        LoginOutUtil.clearCache(AppActivityManager.getInstance().getCurrentActivity());
        LoginClient.getInstance().saveLoginResult(mLoginResult);
        EmOkHttp.initOkhttpToken(mLoginResult.loginkey);
        // The IM client is started with the new cid and uid. The uid was copied from employeeid in
        // realSwitchNext.
        JsLoginHelper.initImClient(mLoginResult.cid, mLoginResult.uid, true);
        //获取消息信息
        CommonRequestHelper.getHelper().getMsgInfo();
        //刷新数据
        JsLoginHelper.requestDatas(new CommonCallback<Boolean, Throwable>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                AppLog.e(TAG, "JsLoginHelper.requestDatas onSuccess");
                //finishAllActivityKeepCurrent
                AppActivityManager.getInstance().finishAllActivityKeepCurrent();
                LoginClient.saveHasLogin(true);
                progressDialogManager.dismissProgressDialog();
                JsLoginHelper.startSplashActivity();
            }

            @Override
            public void onFail(Throwable e) {
                AppLog.e(TAG, "JsLoginHelper.requestDatas onFail");
                //跳转到登录页面
                progressDialogManager.dismissProgressDialog();
                dealException(context, (Exception) e);
            }
        });
    }

    /**
     * Shows the error as a toast, then logs out to the open login screen. Every failure after the
     * old session was torn down ends here.
     */
    private void dealException(Activity activity, Exception e) {
        AppExceptionManager.getInstance().showToast(e);
        LoginOutUtil.loginOut4OpenLogin(activity);
    }

    /**
     * Stores the tenant through CacheAPI, and getCurrentTenant reads it back by type.
     * dealConversationItems calls this for the current team.
     */
    public static void saveCurrentTenant(SiblingTenant tenant) {
        CacheAPI.save(tenant);
    }

    public static SiblingTenant getCurrentTenant() {
        return CacheAPI.getSyn(SiblingTenant.class);
    }
}
