package com.lanvilio.service.phone.api;

import android.text.TextUtils;
import android.util.LruCache;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.avatar.Avatar;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches phone member display info and keeps a small cache of contact information.
 */
public class PhoneSdkService {
    private static final String TAG = "PhoneSdkService";
    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from building
     * separate instances.
     */
    private static PhoneSdkService mInstance;
    /**
     * Holds at most 10 contacts keyed by contact id; adding an eleventh evicts the least recently
     * used entry.
     */
    private final LruCache<String, SdkPhoneContact> mSdkMemberCache = new LruCache<>(10);

    /**
     * Private, so getInstance is the only way to obtain the service.
     */
    private PhoneSdkService() {
    }

    public static synchronized PhoneSdkService getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneSdkService();
        }
        return mInstance;
    }

    /**
     * Resolves one contact's display info through the UI proxy, fills in the job and avatar path,
     * caches the result and reports it through callBack. Once the proxy replies, each path ends in
     * exactly one callBack call.
     */
    public void getPhoneMemberDisplayInfo(ContactNodeEntity contactEntity, CallBack<SdkPhoneContact, BizCodeModel> callBack) {
        YLog.i(TAG, "getPhoneMemberDisplayInfo");
        // With a null argument nothing is called back at all, so a caller waiting on callBack gets
        // no answer.
        if (contactEntity == null || callBack == null) {
            YLog.w(TAG, "Invalid parameters: contactEntity or callBack is null");
            return;
        }
        // Only one id is requested, but the reply is a list, so it is still searched by id below.
        ArrayList<String> userIdList = new ArrayList<>();
        userIdList.add(contactEntity.getId());
        PhoneUIController.getInstance().getUIProxy().onGetPhoneMemberDisplayInfo(userIdList, new CallBack<ArrayList<SdkPhoneContact>, BizCodeModel>() {
            @Override
            public void onFailure(BizCodeModel error) {
                callBack.onFailure(error);
            }

            @Override
            public void onSuccess(ArrayList<SdkPhoneContact> memberDisplayInfoList) {
                // A null or empty reply is turned into a failure with code -1 rather than a
                // success with no data.
                if (memberDisplayInfoList == null || memberDisplayInfoList.isEmpty()) {
                    callBack.onFailure(new BizCodeModel(-1, "Empty member info list"));
                    return;
                }
                Map<String, SdkPhoneContact> map = new HashMap<>();
                // If two entries share a user id, the later one replaces the earlier one in the
                // map.
                memberDisplayInfoList.forEach(memberDisplayInfo -> map.put(memberDisplayInfo.getUserId(), memberDisplayInfo));
                SdkPhoneContact memberDisplayInfo = map.get(contactEntity.getId());
                // Fails with -1 when the reply has no entry for the requested id, for example a
                // list holding only another user's info.
                if (memberDisplayInfo == null) {
                    callBack.onFailure(new BizCodeModel(-1, "User not found"));
                    return;
                }
                // The contact's title fills an empty job; the object is changed in place, and that
                // same object is cached and returned.
                if (TextUtils.isEmpty(memberDisplayInfo.getJob())) {
                    memberDisplayInfo.setJob(contactEntity.getTitle());
                }
                String avatarUrl = memberDisplayInfo.getAvatarUrl();
                // Without an avatar URL, the info is cached and returned at once with no avatar
                // path set.
                if (TextUtils.isEmpty(avatarUrl)) {
                    putCache(contactEntity.getId(), memberDisplayInfo);
                    callBack.onSuccess(memberDisplayInfo);
                    return;
                }
                // Tries the local avatar cache first; a successful response with a non-empty path
                // avoids a download.
                Response<String> response = Avatar.getCachedAvatar(avatarUrl);
                if (response.isSuccess() && response.getData() != null && !response.getData().isEmpty()) {
                    memberDisplayInfo.setAvatarPath(response.getData());
                    putCache(contactEntity.getId(), memberDisplayInfo);
                    callBack.onSuccess(memberDisplayInfo);
                } else {
                    // Otherwise downloads the avatar, and the result is delivered only when the
                    // download callback fires.
                    Avatar.downloadAvatar(avatarUrl, new Callback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            memberDisplayInfo.setAvatarPath(s);
                            putCache(contactEntity.getId(), memberDisplayInfo);
                            callBack.onSuccess(memberDisplayInfo);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            putCache(contactEntity.getId(), memberDisplayInfo);
                            callBack.onSuccess(memberDisplayInfo);
                        }
                    });
                }
            }
        });
    }


    /**
     * Get SdkPhoneContact from cache
     *
     * @param key Cache key
     * @return Cached SdkPhoneContact, or null if not found
     */
    public SdkPhoneContact getCache(String key) {
        // Null and empty keys return null without touching the cache.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mSdkMemberCache.get(key);
    }

    public void putCache(String key, SdkPhoneContact memberDisplayInfo) {
        // Rejects an empty key, a null info, or info without a user id, logging a warning instead
        // of caching.
        if (TextUtils.isEmpty(key) || memberDisplayInfo == null || TextUtils.isEmpty(memberDisplayInfo.getUserId())) {
            YLog.w(TAG, "memberDisplayInfo is unload:" + memberDisplayInfo);
            return;
        }
        mSdkMemberCache.put(key, memberDisplayInfo);
    }

    public void clearCache() {
        // Drops every cached contact, so the next getCache call for any key returns null until
        // putCache runs again.
        mSdkMemberCache.evictAll();
    }
}
