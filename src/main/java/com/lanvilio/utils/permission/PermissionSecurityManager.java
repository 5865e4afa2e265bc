/*
 * Keeps one process-wide cache of permission-security rules fetched from PermissionSecurity, and
 * tells registered listeners on the UI thread when they change. initialize() registers an inner
 * observer and starts the first load. The observer's callbacks then re-run the queries on a
 * background job whenever the service reports a change. Each background run fills three volatile
 * caches: business rules keyed 1..6, IM rules keyed by PermissionSessionType, and the favorite
 * rule. The getters read those caches without blocking. The screen-capture flag is kept apart and
 * may be loaded on the caller's thread.
 */
package com.lanvilio.utils.permission;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.permission_security.BusinessPermissionResult;
import com.lanvilio.aqua.permission_security.BusinessPermissionResults;
import com.lanvilio.aqua.permission_security.PermissionResult;
import com.lanvilio.aqua.permission_security.PermissionSecurity;
import com.lanvilio.aqua.permission_security.PermissionSecurityObserver;
import com.lanvilio.aqua.permission_security.ScreenCaptureConfig;
import com.lanvilio.aqua.permission_security.SecurityCheckParam;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.Function;
import com.lanvilio.ylim.listener.IPermissionSecurityListener;
import com.lanvilio.ylservice.permission.BusinessPermissionEntity;
import com.lanvilio.ylservice.permission.PermissionEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 权限管理器
 */
public class PermissionSecurityManager {

    private static final String TAG = "PermissionSecurityManager";

    /**
     * Created on the first initialize() and set back to null by uninitialized(), so a later
     * initialize() registers a fresh observer.
     */
    private IMPermissionSecurityObserver mPermissionSecurityObserver;
    /**
     * The values are the keys of the IM permission map. They are the service's session types 0..3
     * shifted up by one, and None is never used as a key here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionSessionType {
        int None = 0;
        int FileAssistant = 1;
        int Single = 2;
        int Common = 3;
        int Other = 4;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE on the first getInstance() call, and class
     * initialization makes that lazy creation thread-safe without locks.
     */
    private static final class Holder {
        private static final PermissionSecurityManager INSTANCE = new PermissionSecurityManager();
    }

    /**
     * Any other bizCode from PermissionSecurity counts as a failure, and the query method returns
     * null.
     */
    private final int BIZCODE_SUCCESS = 900200;

    private PermissionSecurityManager() {
    }

    public static PermissionSecurityManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * These three caches are replaced wholesale by the background job, never changed in place.
     * They stay null until the first query finishes, and they go back to null when a later query
     * fails or returns an empty list.
     */
    private volatile BusinessPermissionEntity mBusinessPermissionEntity = null;
    private volatile HashMap<Integer, PermissionEntity> mImPermissionMap = null;
    private volatile PermissionEntity mFavoritePermission = null;

    /**
     * Copy-on-write lets postEvent iterate on the UI thread while other threads register or
     * unregister, without a ConcurrentModificationException.
     */
    private final List<IPermissionSecurityListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean isInitialed = false;

    /**
     * run() executes on a pool thread and assigns the three caches one after another, so a reader
     * may briefly see a new business entity next to the previous IM map. finish() notifies
     * listeners only after all three assignments.
     */
    private void queryAllPermissionSecurity() {
        ThreadPool.postSingleJob(new Job<Void>("onPermissionChanged") {

            @Override
            public Void run() {
                mBusinessPermissionEntity = queryH5PermissionSecurity();
                mImPermissionMap = queryImPermissionSecurityEntity();
                mFavoritePermission = queryFavoritePermissionSecurityEntity();
                return null;
            }

            @Override
            public void finish(Void result) {
                postEvent(mListeners, IPermissionSecurityListener::onPermissionChanged);
            }
        });
    }

    /**
     * Repeat calls return early. The observer is triggered once by hand, so a load starts even if
     * addObserver itself fires no callback. updateScreenCaptureConfig runs synchronously on the
     * calling thread before the background query is posted.
     */
    public void initialize() {
        if (isInitialed) {
            return;
        }
        isInitialed = true;
        if (mPermissionSecurityObserver == null) {
            mPermissionSecurityObserver = new IMPermissionSecurityObserver();
        }
        mPermissionSecurityObserver.onPermissionChanged();
        PermissionSecurity.addObserver(mPermissionSecurityObserver);
        updateScreenCaptureConfig();
        queryAllPermissionSecurity();
    }

    /**
     * Only detaches the observer. The cached entities and listeners stay, so the getters keep
     * returning the last values, while isScreenCaptureDisabled() returns false.
     */
    public synchronized void uninitialized() {
        if (!isInitialed) {
            return;
        }
        isInitialed = false;
        if (mPermissionSecurityObserver != null) {
            PermissionSecurity.removeObserver(mPermissionSecurityObserver);
        }
        mPermissionSecurityObserver = null;
    }

    /**
     * Null is ignored. The same listener added twice is called twice per event.
     */
    public void registerListener(IPermissionSecurityListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Removes one occurrence only.
     */
    public void unRegisterListener(IPermissionSecurityListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Returns the cached map itself, not a copy; it is null until loaded or after a failed query.
     */
    public HashMap<Integer, PermissionEntity> queryIMPermissionSecurity() {
        return mImPermissionMap;
    }

    public PermissionEntity getFavoritePermissionSecurity() {
        return mFavoritePermission;
    }

    /**
     * 查询消息的所有sessionType权限
     */
    private HashMap<Integer, PermissionEntity> queryImPermissionSecurityEntity() {
        // Uses business type 0 with session type -1 to get results for every session type in one
        // request. These are then grouped by switchSessionPermission.
        SecurityCheckParam param = new SecurityCheckParam();
        param.setBusinessType(0);
        param.setSecuritySessionType(-1);
        Response<ArrayList<PermissionResult>> response = PermissionSecurity.getPermissions(param);
        if (response.getBizCode() != BIZCODE_SUCCESS) {
            YLog.i(TAG, "queryImPermissionSecurityEntity fail,code:" + response.getBizCode() + "message:" + response.getMessage());
            return null;
        }
        ArrayList<PermissionResult> list = response.getData();
        if (list == null || list.isEmpty()) {
            YLog.i(TAG, "queryImPermissionSecurityEntity invalid result");
            return null;
        }
        YLog.i(TAG, "queryImPermissionSecurityEntity list.size==" + list.size());
        HashMap<Integer, PermissionEntity> map = switchSessionPermission(list);


        StringBuilder sb = new StringBuilder();
        if (map.size() > 0) {
            Set<Map.Entry<Integer, PermissionEntity>> entrys = map.entrySet();
            for (Map.Entry<Integer, PermissionEntity> entry : entrys) {
                sb.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
            }
        }
        YLog.i(TAG, "queryImPermissionSecurityEntity:" + sb);
        return map;
    }

    /**
     * Groups results by session type. The entity for a type is created on its first result, and
     * each later result of that type is merged into the same entity by switchOperaAndCheckType.
     * Example: types [1, 1, 3, 7] give {Single: one entity built from both type-1 results, Other:
     * one entity}, and 7 is dropped by the default branch. Null entries are skipped, and an
     * all-unknown list yields an empty map.
     */
    private HashMap<Integer, PermissionEntity> switchSessionPermission(ArrayList<PermissionResult> list) {
        HashMap<Integer, PermissionEntity> map = new HashMap<>();
        for (PermissionResult permission : list) {
            if (permission == null) {
                continue;
            }
            PermissionEntity entity = null;
            // security session types 0..3 map to PermissionSessionType 1..4
            switch (permission.getSecuritySessionType()) {
                case 0:
                    if (!map.containsKey(PermissionSessionType.FileAssistant)) {
                        map.put(PermissionSessionType.FileAssistant, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(PermissionSessionType.FileAssistant);
                    break;
                case 1:
                    if (!map.containsKey(PermissionSessionType.Single)) {
                        map.put(PermissionSessionType.Single, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(PermissionSessionType.Single);
                    break;
                case 2:
                    if (!map.containsKey(PermissionSessionType.Common)) {
                        map.put(PermissionSessionType.Common, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(PermissionSessionType.Common);
                    break;
                case 3:
                    if (!map.containsKey(PermissionSessionType.Other)) {
                        map.put(PermissionSessionType.Other, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(PermissionSessionType.Other);
                    break;
                default:
                    break;
            }

            if (entity != null) {
                PermissionParseUtil.switchOperaAndCheckType(permission, entity);
            }
        }
        return map;
    }

    /**
     * Service session type 3 lands under PermissionSessionType.Other (key 4), which is the only
     * key read back here.
     */
    private PermissionEntity queryFavoritePermissionSecurityEntity() {
        SecurityCheckParam param = new SecurityCheckParam();
        param.setBusinessType(5);
        param.setSecuritySessionType(3);
        Response<ArrayList<PermissionResult>> response = PermissionSecurity.getPermissions(param);
        if (response.getBizCode() != BIZCODE_SUCCESS) {
            YLog.i(TAG, "queryFavoritePermissionSecurityEntity fail,code:" + response.getBizCode() + "message:" + response.getMessage());
            return null;
        }
        ArrayList<PermissionResult> list = response.getData();
        if (list == null || list.isEmpty()) {
            YLog.i(TAG, "queryFavoritePermissionSecurityEntity invalid result");
            return null;
        }
        YLog.i(TAG, "queryFavoritePermissionSecurityEntity list.size==" + list.size());
        HashMap<Integer, PermissionEntity> map = switchSessionPermission(list);
        // If the query succeeded but returned no type-3 result, an empty entity is returned
        // instead of null. This keeps "no rules" apart from a failed query, which returns null.
        if (map.containsKey(PermissionSessionType.Other)) {
            PermissionEntity entity = map.get(PermissionSessionType.Other);
            YLog.i(TAG, "queryFavoritePermissionSecurityEntity: " + entity);
            return entity;
        }
        return PermissionParseUtil.createPermissionEntity();
    }

    /**
     * Builds one entity per business type, using the same create-then-merge grouping as
     * switchSessionPermission. Service business types 0..5 become keys 1..6; for example, type 5
     * is stored under key 6. Other types are dropped.
     */
    private BusinessPermissionEntity queryH5PermissionSecurity() {
        Response<BusinessPermissionResults> response = PermissionSecurity.getAllBusinessPermissions();
        if (response.getBizCode() != BIZCODE_SUCCESS) {
            YLog.i(TAG, "queryPermissionSecurity fail,code:" + response.getBizCode() + "message:" + response.getMessage());
            return null;
        }
        BusinessPermissionResults businessPermissionResults = response.getData();
        if (businessPermissionResults == null || businessPermissionResults.getPermissions() == null || businessPermissionResults.getPermissions().isEmpty()) {
            YLog.i(TAG, "queryPermissionSecurity invalid result");
            return null;
        }

        ArrayList<BusinessPermissionResult> list = businessPermissionResults.getPermissions();
        YLog.i(TAG, "queryPermissionSecurity list.size==" + list.size());
        HashMap<Integer, PermissionEntity> map = new HashMap<>();
        for (BusinessPermissionResult permission : list) {
            if (permission == null) {
                continue;
            }
            PermissionEntity entity = null;
            // business types 0..5 map to keys 1..6
            switch (permission.getBusinessType()) {
                case 0:
                    if (!map.containsKey(1)) {
                        map.put(1, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(1);
                    break;
                case 1:
                    if (!map.containsKey(2)) {
                        map.put(2, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(2);
                    break;
                case 2:
                    if (!map.containsKey(3)) {
                        map.put(3, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(3);
                    break;
                case 3:
                    if (!map.containsKey(4)) {
                        map.put(4, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(4);
                    break;
                case 4:
                    if (!map.containsKey(5)) {
                        map.put(5, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(5);
                    break;
                case 5:
                    if (!map.containsKey(6)) {
                        map.put(6, PermissionParseUtil.createPermissionEntity());
                    }
                    entity = map.get(6);
                    break;
                default:
                    break;
            }

            if (entity != null) {
                PermissionParseUtil.switchOperaAndCheckType(permission, entity);
            }
        }

        // The map is wrapped with the ip, rule version and terminal type copied from the response,
        // so callers get the rules and their metadata together.
        BusinessPermissionEntity businessPermissionEntity = new BusinessPermissionEntity();
        businessPermissionEntity.setMap(map);
        businessPermissionEntity.setIp(businessPermissionResults.getIp());
        businessPermissionEntity.setRuleVersion(businessPermissionResults.getRuleVersion());
        businessPermissionEntity.setTerminalType(businessPermissionResults.getTerminalType());
        YLog.i(TAG, businessPermissionEntity.toString());
        return businessPermissionEntity;
    }

    public BusinessPermissionEntity getBusinessPermissionSecurity() {
        return mBusinessPermissionEntity;
    }

    /**
     * The listener list is read when the Runnable runs on the UI thread, not when it is posted.
     * Listeners added in between are included, and null entries are skipped.
     */
    protected <T> void postEvent(final List<T> listeners, final Function<T> function) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (T listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    function.doSomething(listener);
                }
            }
        });
    }

    /**
     * Both callbacks hand the service queries to a background job. The screen-capture callback
     * refreshes only that flag before notifying. The permission callback re-runs the full
     * three-part query, whose job sends the listener notification.
     */
    private class IMPermissionSecurityObserver extends PermissionSecurityObserver {

        @Override
        public void onScreenCaptureConfigChanged() {
            super.onScreenCaptureConfigChanged();
            YLog.i(TAG, "onScreenCaptureConfigChanged");
            ThreadPool.postSingleJob(new Job<Void>("onScreenCaptureConfigChanged") {
                @Override
                public Void run() {
                    updateScreenCaptureConfig();
                    return null;
                }

                @Override
                public void finish(Void result) {
                    postEvent(mListeners, IPermissionSecurityListener::onScreenCaptureConfigChanged);
                }
            });
        }

        @Override
        public void onPermissionChanged() {
            super.onPermissionChanged();
            YLog.i(TAG, "IMPermissionSecurityObserver onPermissionChanged");
            queryAllPermissionSecurity();

        }
    }

    /**
     * Null means the value is not known yet; it is filled on initialize(), on the screen-capture
     * callback, or lazily by isScreenCaptureDisabled().
     */
    private Boolean isDisableScreenCapture = null;

    /**
     * A failed or empty response leaves the previous value in place rather than resetting it to
     * null. Success is checked with isSuccess() here, not against BIZCODE_SUCCESS.
     */
    private void updateScreenCaptureConfig() {
        Response<ScreenCaptureConfig> response = PermissionSecurity.getScreenCaptureConfig();
        if (response.isSuccess() && response.getData() != null) {
            isDisableScreenCapture = response.getData().getDisableMobile();
        }
        YLog.i(TAG, "updateScreenCaptureConfig code=" + response.getBizCode() + ",msg=" + response.getMessage() + ",isDisableScreenCapture=" + isDisableScreenCapture);
    }

    /**
     * Returns false when not initialized. While the flag is still unknown, each call fetches the
     * config synchronously on the caller's thread. If it is still null after that, the result is
     * false.
     */
    public boolean isScreenCaptureDisabled() {
        if (!isInitialed) {
            return false;
        }
        if(isDisableScreenCapture==null){
            updateScreenCaptureConfig();
        }
        return isDisableScreenCapture != null && isDisableScreenCapture;
    }
}
