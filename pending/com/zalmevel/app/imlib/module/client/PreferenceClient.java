/*
 * Wraps two JSON POST endpoints for per-user preference settings behind a lazily created
 * singleton, and adds a lookup helper. Both requests run on the IO scheduler and deliver their
 * results on the Android main thread, so observers can update views directly. getPreferenceSetting
 * returns the whole setting list, and getConfigValue then picks one key out of that response. The
 * save methods each write a single key/value pair through savePreferenceSetting.
 */
package com.zalmevel.app.imlib.module.client;

import android.text.TextUtils;

import com.zalmevel.app.imlib.module.client.result.BaseResult;
import com.zalmevel.app.imlib.module.client.result.PreferenceSettingBean;
import com.zalmevel.app.imlib.module.client.result.PreferenceSettingItem;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class PreferenceClient {
    private PreferenceClient() {
    }

    public static PreferenceClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE only when getInstance first touches this class,
     * and class initialization is thread-safe, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final PreferenceClient INSTANCE = new PreferenceClient();
    }

    public Single<PreferenceSettingBean> getPreferenceSetting(JSONObject params) {
        JSONObject target = params;
        // A null argument is sent as an empty JSON object body, "{}".
        if (target == null) {
            target = new JSONObject();
        }
        return EmOkHttp.postJson()
                .url(NewAPIConst.getPreferenceSetting)
                .content(target.toString())
                .build()
                .toSingle(PreferenceSettingBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResult> savePreferenceSetting(String configKey, String configValue) {
        JSONObject params = new JSONObject();
        // If put throws, the request still goes out with whatever keys were already added.
        try {
            params.put("configKey", configKey);
            params.put("configValue", configValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EmOkHttp.postJson()
                .url(NewAPIConst.savePreferenceSetting)
                .content(params.toString())
                .build()
                .toSingle(BaseResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public String getConfigValue(PreferenceSettingBean preferenceSettingBean, String configKey, String defaultValue) {
        // A non-200 code yields null, while a 200 with no matching key yields defaultValue, so
        // callers can tell a failed response from an absent setting. If keys repeat, the first
        // matching item wins.
        if (preferenceSettingBean.getCode() == 200) {
            List<PreferenceSettingItem> list = preferenceSettingBean.getData();
            if (list != null && list.size() > 0) {
                //查找对应的配置
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getConfigKey(), configKey)) {
                        return list.get(i).getConfigValue();
                    }
                }
            }
            return defaultValue;
        }
        return null;
    }

    public Single<BaseResult> saveInnerAddExternal(int configValue) {
        // The int is sent as its decimal string, e.g. 1 becomes "1".
        return savePreferenceSetting("innerAddExternal", "" + configValue);
    }

    public Single<BaseResult> saveChatCardColor(String configValue) {
        // Strips a fully opaque alpha prefix from a nine-character #AARRGGBB color, so "#ffAABBCC"
        // becomes "#AABBCC". Other lengths, other alpha values such as "#80AABBCC", and null are
        // sent unchanged.
        if (configValue != null && configValue.length() == 9) {
            if (configValue.startsWith("#ff")) {
                configValue = configValue.replace("#ff", "#");
            } else if (configValue.startsWith("#FF")) {
                configValue = configValue.replace("#FF", "#");
            }
        }
        return savePreferenceSetting("chatCardColor", configValue);
    }
}
