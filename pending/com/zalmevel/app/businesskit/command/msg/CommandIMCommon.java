/*
 * Serves the web page's imCommonJSAPI bridge calls, each a JSON object whose param keys name
 * queries about IM and app state. execute stores the web view and the bridge callback, then sends
 * each key of param to its handler along with that key's sub-object. Handlers read caches or
 * clients, or subscribe to asynchronous IM requests. They answer through callbackCommonJsapiData
 * and callbackCommonJsapiError, which push results into the page through the web view's JS
 * handlers. Asynchronous answers read mWebView and mFunction when they arrive, so a later execute
 * redirects replies that are still pending. Large results are sent in chunks, and isLastSplice
 * marks the final one.
 */
package com.zalmevel.app.businesskit.command.msg;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.businesskit.module.theme.ThemeManager;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.businesslib.module.theme.client.result.ThemeConfigData;
import com.zalmevel.app.businesslib.result.GetMsgInfo;
import com.zalmevel.app.businesslib.result.LoginResult;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.result.IdentityItem;
import com.zalmevel.app.imlib.callback.result.SimpleUser;
import com.zalmevel.app.imlib.callback.result.UserConfigKey;
import com.zalmevel.app.imlib.callback.result.UserIdentity;
import com.zalmevel.app.imlib.callback.result.UserIdentityInfoResult;
import com.zalmevel.app.imlib.domain.GroupMember;
import com.zalmevel.app.imlib.domain.mapper.UnifyDomainMapper;
import com.zalmevel.app.imlib.domain.unify.UniGroupMember;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.module.client.result.PreferenceSettingBean;
import com.zalmevel.app.imlib.module.client.result.PreferenceSettingItem;
import com.zalmevel.app.imlib.sdk.param.UserIdentityInfoParam;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.GsonUtil;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.jsapi.base.ImJsapiInteractionManager;
import com.zalmevel.app.util.jsapi.bean.RouterParamData;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.BaseSingleObservable;
import com.zalmevel.app.util.rx.RxLifecycleUtils;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.web.R;
import com.zalmevel.app.web.webviewprocess.command.WebProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;
import com.zalmevel.app.web.webviewprocess.view.CustomWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.ListUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommandIMCommon implements WebProCommand {

    /**
     * Looked up under the current view on each execute. Every reply is dropped while this is null,
     * including replies from asynchronous requests that finish later.
     */
    @Nullable
    private CustomWebView mWebView;

    /**
     * Bridge callback from the latest execute, passed as the response function with every
     * callHandler call.
     */
    @Nullable
    private CallBackFunction mFunction;

    /**
     * Returns without any reply when activity, data or function is null. A param that is missing,
     * not an object or empty gets one error reply through function itself rather than through the
     * page handlers.
     */
    @Override
    public void execute(
            FragmentActivity activity,
            @NonNull View currentView,
            JSONObject data,
            CallBackFunction function
    ) throws Exception {
        if (activity == null || data == null || function == null) {
            return;
        }
        try {
            mFunction = function;
            // The lookup searches only within currentView. If no webview is found there, mWebView
            // is null and every reply started by this call is dropped.
            mWebView = currentView.findViewById(R.id.webview);
            JSONObject param = data.optJSONObject("param");
            if (param == null || param.length() <= 0) {
                function.onCallBack(AppJsonUtils.getErrorObject().toString());
                return;
            }
            // Keys are handled in turn, so one call carrying several keys produces several
            // separate replies. An exception that escapes a handler stops the remaining keys and
            // sends a single error through function.
            Iterator<String> iterator = param.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!TextUtils.isEmpty(key)) {
                    // optJSONObject returns null when a key's value is not a JSON object, and each
                    // handler then returns without replying. The value must therefore be an object
                    // even when the handler reads nothing from it.
                    switch (key) {
                        case "listenChosenUser":
                            handleListenChosenUser(param.optJSONObject("listenChosenUser"));
                            break;
                        case "returnChosenUser":
                            handleReturnChosenUser(param.optJSONObject("returnChosenUser"));
                            break;
                        case "getRouteParams":
                            handleGetRouteParams(param.optJSONObject("getRouteParams"));
                            break;
                        case "getUserIdentityInfo":
                            handleGetUserIdentityInfo(activity, param.optJSONObject("getUserIdentityInfo"));
                            break;
                        case "getGroupMember":
                            handleGetGroupMember(activity, param.optJSONObject("getGroupMember"));
                            break;
                        case "getLanguageInfo":
                            handleGetLanguageInfo(param.optJSONObject("getLanguageInfo"));
                            break;
                        case "getLoginResult":
                            handleGetLoginResult(param.optJSONObject("getLoginResult"));
                            break;
                        case "getThemeConfig":
                            handleGetThemeConfig(param.optJSONObject("getThemeConfig"));
                            break;
                        case "getPreferenceSetting":
                            handleGetPreferenceSetting(param.optJSONObject("getPreferenceSetting"));
                            break;
                        case "getMsgInfo":
                            handleGetMsgInfo(param.optJSONObject("getMsgInfo"));
                            break;
                        case "getAvatarConfig":
                            handleGetAvatarConfig(param.optJSONObject("getAvatarConfig"));
                            break;
                        case "getChatName":
                            handleGetChatName(param.optJSONObject("getChatName"));
                            break;
                        case "getLoginInfo":
                            handleGetLoginInfo(param.optJSONObject("getLoginInfo"));
                            break;
                        default:
                            // unknown key: report an error and go on with the remaining keys
                            function.onCallBack(AppJsonUtils.getErrorObject().toString());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            function.onCallBack(AppJsonUtils.getErrorObject().toString());
        }
    }

    /**
     * Serializes each non-null config key from WeaverIM into configArray. A null list or any
     * exception gives an error, while an empty list gives an empty configArray.
     */
    private void handleGetAvatarConfig(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            List<UserConfigKey> userConfigKeys = WeaverIM.getInstance().getUserConfigKeyList();
            if (userConfigKeys != null) {
                JSONArray configArray = new JSONArray();
                for (UserConfigKey userConfigKey : userConfigKeys) {
                    if (userConfigKey != null) {
                        configArray.put(GsonUtil.toJSONObject(userConfigKey));
                    }
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("configArray", configArray);
                callbackCommonJsapiData("getAvatarConfig", jsonObject);
            } else {
                callbackCommonJsapiError("getAvatarConfig");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getAvatarConfig");
        }
    }

    /**
     * Uses the stored login result, or builds one from LoginClient's individual getters when none
     * is stored.
     */
    private void handleGetLoginInfo(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            LoginResult loginResult = LoginClient.getLoginInfo();
            if (loginResult == null) {
                loginResult = new LoginResult();
                loginResult.cid = LoginClient.getLoginCid();
                loginResult.uid = LoginClient.getLoginUid();
                loginResult.tenantkey = LoginClient.getTenantKey();
                loginResult.tenantid = LoginClient.getTenantKey();
                loginResult.loginkey = LoginClient.getLoginKey();
                loginResult.username = LoginClient.getCurrentLoginAccount();
            }
            // The password is cleared before serialization so it is not included in the payload
            // sent to the page.
            loginResult.password = null;
            callbackCommonJsapiData("getLoginInfo", GsonUtil.toJSONObject(loginResult));
        } catch (Exception e) {
            callbackCommonJsapiError("getLoginInfo");
        }
    }

    /**
     * Passes WeaverIM's chat name config array through under configArray, or sends an error when
     * there is none.
     */
    private void handleGetChatName(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            JSONArray configArray = WeaverIM.getInstance().getChatNameConfigArray();
            if (configArray != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("configArray", configArray);
                callbackCommonJsapiData("getChatName", jsonObject);
            } else {
                callbackCommonJsapiError("getChatName");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getChatName");
        }
    }

    /**
     * Serializes the message info returned by CommonRequestHelper, or sends an error when it is
     * null.
     */
    private void handleGetMsgInfo(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            GetMsgInfo resultData = CommonRequestHelper.getHelper().getMsgInfoData();
            if (resultData != null) {
                callbackCommonJsapiData("getMsgInfo", GsonUtil.toJSONObject(resultData));
            } else {
                callbackCommonJsapiError("getMsgInfo");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getMsgInfo");
        }
    }

    /**
     * Reads the cached preferenceSetting response from the server-user cache. An empty cache
     * string, a bean without data and a parse failure all produce the same error. An empty data
     * list yields an empty settingArray.
     */
    private void handleGetPreferenceSetting(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            String cacheStr = AppCacheUtils.get(CacheType.SERVER_USER_KEY, "KEY_COMMON_REQUEST_CACHEpreferenceSetting", "");
            if (!TextUtils.isEmpty(cacheStr)) {
                PreferenceSettingBean bean = GsonUtil.getObject(cacheStr, PreferenceSettingBean.class);
                if (bean != null && bean.getData() != null) {
                    List<PreferenceSettingItem> items = bean.getData();
                    JSONArray settingArray = new JSONArray();
                    for (PreferenceSettingItem item : items) {
                        if (item != null) {
                            settingArray.put(GsonUtil.toJSONObject(item));
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("settingArray", settingArray);
                    callbackCommonJsapiData("getPreferenceSetting", jsonObject);
                } else {
                    callbackCommonJsapiError("getPreferenceSetting");
                }
            } else {
                callbackCommonJsapiError("getPreferenceSetting");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getPreferenceSetting");
        }
    }

    /**
     * Sends ThemeManager's cached theme data serialized to JSON, or an error when it is null.
     */
    private void handleGetThemeConfig(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            ThemeConfigData resultData = ThemeManager.getCachedThemeData();
            if (resultData != null) {
                callbackCommonJsapiData("getThemeConfig", GsonUtil.toJSONObject(resultData));
            } else {
                callbackCommonJsapiError("getThemeConfig");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getThemeConfig");
        }
    }

    /**
     * Serializes the IM client's login result, or sends an error when the client holds none.
     */
    private void handleGetLoginResult(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            if (WeaverIMClient.getInstance().getLoginResult() != null) {
                callbackCommonJsapiData("getLoginResult", GsonUtil.toJSONObject(WeaverIMClient.getInstance().getLoginResult()));
            } else {
                callbackCommonJsapiError("getLoginResult");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getLoginResult");
        }
    }

    /**
     * Sends the multilingual string map in chunks of 3000 entries, each as its own getLanguageInfo
     * reply whose data holds the chunk as a JSON string. For example, 7000 entries give chunks of
     * 3000, 3000 and 1000, and only the third has isLastSplice true. A null or empty map gives no
     * chunks, so the page gets no reply at all.
     */
    private void handleGetLanguageInfo(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            HashMap<String, String> resultMap = LanguageUtil.getMultiLanguageHashMap();
            if (resultMap == null) {
                resultMap = new HashMap<>();
            }
            List<HashMap<String, String>> spliceList = splitLanguageInfoMap(resultMap, 3000);
            for (int i = 0; i < spliceList.size(); i++) {
                HashMap<String, String> spliceMap = spliceList.get(i);
                if (spliceMap != null && !spliceMap.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isLastSplice", i == spliceList.size() - 1);
                    jsonObject.put("data", GsonUtil.toJson(spliceMap));
                    callbackCommonJsapiData("getLanguageInfo", jsonObject);
                }
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getLanguageInfo");
        }
    }

    /**
     * Copies entries into a map and starts a new one each time the current map reaches size, then
     * keeps the partly filled remainder. HashMap iteration order is unspecified, so which keys
     * share a chunk is arbitrary and the page must merge all chunks. With a size below 1 the check
     * never matches, so everything lands in one chunk.
     */
    private List<HashMap<String, String>> splitLanguageInfoMap(HashMap<String, String> resultMap, int size) {
        List<HashMap<String, String>> spliceList = new ArrayList<>();
        if (resultMap != null) {
            HashMap<String, String> spliceMap = new HashMap<>();
            for (Map.Entry<String, String> item : resultMap.entrySet()) {
                spliceMap.put(item.getKey(), item.getValue());
                if (spliceMap.size() == size) {
                    spliceList.add(spliceMap);
                    spliceMap = new HashMap<>();
                }
            }
            if (!spliceMap.isEmpty()) {
                spliceList.add(spliceMap);
            }
        }
        return spliceList;
    }

    /**
     * Needs a non-empty, digits-only groupId, and otherwise returns without any reply. A number
     * too large for a long makes parseLong throw, which is caught and reported as an error.
     */
    private void handleGetGroupMember(FragmentActivity activity, @Nullable JSONObject data) {
        if (data == null || activity == null) {
            return;
        }
        try {
            String groupId = data.optString("groupId");
            if (TextUtils.isEmpty(groupId) || !TextUtils.isDigitsOnly(groupId)) {
                return;
            }
            // Mapping and chunking happen inside map. The result then passes through
            // RxThreadUtils.singleToMain and is bound to the activity through RxLifecycleUtils
            // before the handlers below receive it.
            WeaverIMClient.getInstance().getGroupMemberListForPage(Long.parseLong(groupId), 0, 0, -1)
                    .map(result -> {
                        List<UniGroupMember> results = new ArrayList<>();
                        if (result != null && result.dataList != null && !result.dataList.isEmpty()) {
                            UnifyDomainMapper mapper = new UnifyDomainMapper();
                            for (GroupMember groupMember: result.dataList) {
                                if (groupMember != null) {
                                    // Members that are neither robots nor normal users are marked
                                    // as robots before conversion to the unified model.
                                    if (!groupMember.isRobot() && !groupMember.isNormalUser()) {
                                        groupMember.setRobot(true);
                                    }
                                    UniGroupMember uniGroupMember = mapper.transform2UniGroupMember(groupMember);
                                    if (uniGroupMember != null) {
                                        results.add(uniGroupMember);
                                    }
                                }
                            }
                        }
                        List<List<UniGroupMember>> list = new ArrayList<>();
                        if (!results.isEmpty()) {
                            // ListUtils.partition splits the list into consecutive sublists of
                            // 2000, with a shorter last one; for example, 4500 members give 2000,
                            // 2000 and 500. An empty result stays an empty list, which
                            // onSuccessful reports as an error.
                            list = ListUtils.partition(results, 2000);
                        }
                        return list;
                    })
                    .compose(RxThreadUtils.singleToMain())
                    .as(RxLifecycleUtils.autoBindLifecycle(activity))
                    .subscribe(new BaseSingleObservable<List<List<UniGroupMember>>>() {

                        @Override
                        public void onSuccessful(List<List<UniGroupMember>> result) {
                            try {
                                // An empty chunk list means no member could be mapped, and it is
                                // answered with an error.
                                if (result == null || result.isEmpty() || mWebView == null) {
                                    callbackCommonJsapiError("getGroupMember");
                                } else {
                                    for (int i = 0; i < result.size(); i++) {
                                        List<UniGroupMember> uniGroupMemberList = result.get(i);
                                        if (uniGroupMemberList != null && !uniGroupMemberList.isEmpty()) {
                                            JSONArray memberArray = new JSONArray();
                                            for (UniGroupMember member : uniGroupMemberList) {
                                                if (member != null) {
                                                    memberArray.put(GsonUtil.toJSONObject(member));
                                                }
                                            }
                                            JSONObject item = new JSONObject();
                                            // Each chunk becomes its own reply. isLastSplice is
                                            // true only for the final index, so the page knows
                                            // when to stop collecting.
                                            item.put("isLastSplice", i == result.size() - 1);
                                            item.put("memberArray", memberArray);
                                            callbackCommonJsapiData("getGroupMember", item);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                callbackCommonJsapiError("getGroupMember");
                            }
                        }
                        @Override
                        public void onFail(@NonNull Throwable throwable) {
                            callbackCommonJsapiError("getGroupMember");
                        }
                    });
        } catch (Exception e) {
            callbackCommonJsapiError("getGroupMember");
        }
    }

    /**
     * Needs a non-empty users array and a digits-only groupId, and otherwise returns without
     * replying. A successful reply carries all identities, cached and fetched, under data.
     */
    private void handleGetUserIdentityInfo(FragmentActivity activity, @Nullable JSONObject data) {
        if (data == null || activity == null) {
            return;
        }
        try {
            String groupId = data.optString("groupId");
            JSONArray dataArray = data.optJSONArray("users");
            if (dataArray == null || dataArray.length() <= 0 || TextUtils.isEmpty(groupId) || !TextUtils.isDigitsOnly(groupId)) {
                return;
            }
            final List<UserIdentity> resultList = new ArrayList<>();
            // If parsing yields null, the whole block is skipped and no reply is sent.
            List<SimpleUser> paramUserList = GsonUtil.getObjects(dataArray.toString(), SimpleUser.class);
            if (paramUserList != null) {
                // users with cached identities are answered from the cache, the rest are requested
                Iterator<SimpleUser> iterator = paramUserList.iterator();
                while (iterator.hasNext()) {
                    SimpleUser simpleUser = iterator.next();
                    if (simpleUser != null) {
                        List<IdentityItem> cacheIdentityList = AppCache.getGroupMemberIdentitys(Long.parseLong(groupId), new User(simpleUser.getCid(), simpleUser.getUid()));
                        if (cacheIdentityList != null && !cacheIdentityList.isEmpty()) {
                            UserIdentity userIdentity = new UserIdentity();
                            userIdentity.user = simpleUser;
                            userIdentity.identityInfos = cacheIdentityList;
                            resultList.add(userIdentity);
                            // Removing through the iterator keeps the loop valid while it shrinks
                            // the request list to the uncached users.
                            iterator.remove();
                        }
                    }
                }
                if (!paramUserList.isEmpty()) {
                    UserIdentityInfoParam param = new UserIdentityInfoParam();
                    param.users = paramUserList;
                    param.group_id = groupId;
                    param.flag = 1;
                    WeaverIMClient.getInstance().getUserIdentityList(param)
                            .as(RxLifecycleUtils.autoBindLifecycle(activity))
                            .subscribe(new BaseSingleObservable<UserIdentityInfoResult>() {

                                @Override
                                public void onSuccessful(UserIdentityInfoResult result) {
                                    try {
                                        if (result != null && result.datas != null) {
                                            // Fetched identities are cached for the group, so
                                            // later calls for the same users take the cache path.
                                            AppCache.cacheGroupMemberIdentitys(Long.parseLong(groupId), result.datas);
                                            // resultList already holds the cached users' entries,
                                            // so one reply carries both sets. If the request
                                            // fails, the cached part is discarded and only an
                                            // error is sent.
                                            resultList.addAll(result.datas);
                                            JSONObject jsonObject = new JSONObject();
                                            JSONArray dataList = new JSONArray();
                                            for (UserIdentity userIdentity : resultList) {
                                                if (userIdentity != null) {
                                                    dataList.put(GsonUtil.toJSONObject(userIdentity));
                                                }
                                            }
                                            jsonObject.put("data", dataList);
                                            callbackCommonJsapiData("getUserIdentityInfo", jsonObject);
                                        } else {
                                            callbackCommonJsapiError("getUserIdentityInfo");
                                        }
                                    } catch (Exception e) {
                                        callbackCommonJsapiError("getUserIdentityInfo");
                                    }
                                }

                                @Override
                                public void onFail(@NonNull Throwable throwable) {
                                    callbackCommonJsapiError("getUserIdentityInfo");
                                }
                            });
                } else if (!resultList.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray dataList = new JSONArray();
                    for (UserIdentity userIdentity : resultList) {
                        if (userIdentity != null) {
                            dataList.put(GsonUtil.toJSONObject(userIdentity));
                        }
                    }
                    jsonObject.put("data", dataList);
                    callbackCommonJsapiData("getUserIdentityInfo", jsonObject);
                } else {
                    callbackCommonJsapiError("getUserIdentityInfo");
                }
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getUserIdentityInfo");
        }
    }

    /**
     * Registers a select-user interaction callback under groupId and sends nothing now. Each later
     * invocation pushes its result string to the page through the listener handler, or an error
     * when the string is empty. An empty groupId registers nothing and sends no reply.
     */
    private void handleListenChosenUser(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            String groupId = data.optString("groupId");
            if (!TextUtils.isEmpty(groupId)) {
                ImJsapiInteractionManager.getInstance().setInteractionDataCallback("interaction_type_select_user", new ImJsapiInteractionManager.InteractionDataCallback() {
                    @Override
                    public void onCallback(String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("data", result);
                                callbackCommonJsapiData("listenChosenUser", jsonObject, true);
                            } else {
                                callbackCommonJsapiError("listenChosenUser", true);
                            }
                        } catch (Exception e) {
                            callbackCommonJsapiError("listenChosenUser", true);
                        }
                    }
                }, groupId);
            }
        } catch (Exception e) {
            callbackCommonJsapiError("listenChosenUser", true);
        }
    }

    /**
     * Looks up the callback that listenChosenUser registered for the same groupId and passes it
     * removeData as a JSON string, which reaches the page as a listenChosenUser event. It then
     * acknowledges with empty data. listenChosenUser must have run first for that groupId;
     * otherwise, or when removeData is missing, an error is sent.
     */
    private void handleReturnChosenUser(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            String groupId = data.optString("groupId");
            String router = data.optString("router");
            JSONArray users = data.optJSONArray("removeData");
            if (!TextUtils.isEmpty(groupId)) {
                ImJsapiInteractionManager.InteractionDataCallback callback = ImJsapiInteractionManager.getInstance().getInteractionDataCallback("interaction_type_select_user", groupId);
                if (callback != null && users != null) {
                    callback.onCallback(users.toString());
                    callbackCommonJsapiData("returnChosenUser", new JSONObject());
                    // The router's stored params are removed only after the callback has run, and
                    // only when a router was given.
                    if (!TextUtils.isEmpty(router)) {
                        ImJsapiInteractionManager.getInstance().removeParam(router);
                    }
                } else {
                    callbackCommonJsapiError("returnChosenUser");
                }
            } else {
                callbackCommonJsapiError("returnChosenUser");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("returnChosenUser");
        }
    }

    /**
     * Returns the params stored for the named router, copying its router, pageType and data
     * fields. An empty name or a missing entry gives an error.
     */
    private void handleGetRouteParams(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            String router = data.optString("router");
            if (!TextUtils.isEmpty(router)) {
                RouterParamData routerParamData = ImJsapiInteractionManager.getInstance().getParamMap(router);
                if (routerParamData != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("router", routerParamData.router);
                    jsonObject.put("pageType", routerParamData.pageType);
                    jsonObject.put("data", routerParamData.data);
                    callbackCommonJsapiData("getRouteParams", jsonObject);
                } else {
                    callbackCommonJsapiError("getRouteParams");
                }
            } else {
                callbackCommonJsapiError("getRouteParams");
            }
        } catch (Exception e) {
            callbackCommonJsapiError("getRouteParams");
        }
    }

    /**
     * Wraps data in an AppJsonUtils success envelope for jsType. Listener events go to the
     * listener handler and one-off replies to the data handler, with mFunction as the response
     * function. With no web view, a null type or null data, nothing is sent and no failure is
     * raised.
     */
    private void callbackCommonJsapiData(String jsType, JSONObject data, boolean isListener) {
        if (mWebView != null && jsType != null && data != null) {
            if (isListener) {
                mWebView.callHandler(
                        "onImCommonJsapiListenerCallback",
                        AppJsonUtils.getImCommonJsResponseSuccess(jsType, data).toString(),
                        mFunction
                );
            } else {
                mWebView.callHandler(
                        "onImCommonJsapiDataCallback",
                        AppJsonUtils.getImCommonJsResponseSuccess(jsType, data).toString(),
                        mFunction
                );
            }
        }
    }

    /**
     * Package-visible one-off form, used by the handlers here and by the getBaseInfo helper
     * classes in this package.
     */
    void callbackCommonJsapiData(String jsType, JSONObject data) {
        callbackCommonJsapiData(jsType, data, false);
    }

    /**
     * Error counterpart of the data sender, with the same handler choice and null checks. It sends
     * an AppJsonUtils error envelope that carries only jsType.
     */
    private void callbackCommonJsapiError(String jsType, boolean isListener) {
        if (mWebView != null && jsType != null) {
            if (isListener) {
                mWebView.callHandler(
                        "onImCommonJsapiListenerCallback",
                        AppJsonUtils.getImCommonJsResponseError(jsType).toString(),
                        mFunction
                );
            } else {
                mWebView.callHandler(
                        "onImCommonJsapiDataCallback",
                        AppJsonUtils.getImCommonJsResponseError(jsType).toString(),
                        mFunction
                );
            }
        }
    }

    /**
     * Package-visible one-off error form, also called from the getBaseInfo helper classes.
     */
    void callbackCommonJsapiError(String jsType) {
        callbackCommonJsapiError(jsType, false);
    }

    @NonNull
    @Override
    public String name() {
        return "imCommonJSAPI";
    }
}
