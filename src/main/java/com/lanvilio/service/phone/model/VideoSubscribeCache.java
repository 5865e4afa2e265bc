/*
 * Keeps the current remote video subscriptions, one per entity, and reports whether an update
 * changed them. updateRemoteSubscribe merges new entries, drops removed entities, and then logs
 * the resulting list through the log helper under the description given at construction. setCid
 * and setTag pass their values on to that helper. The list is a CopyOnWriteArrayList, so each
 * iteration and each size call sees a consistent snapshot while another thread updates it.
 */
package com.lanvilio.service.phone.model;

import android.text.TextUtils;

import com.lanvilio.ylservice.call.helper.CidLogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSubscribeCache {
    private final CidLogHelper mLogHelper;
    List<VideoSubscribe> mSubscribesList = new CopyOnWriteArrayList<>();

    private String mTag = "";
    private final String mDesc;
    private int mCid = 0;

    public VideoSubscribeCache(String desc) {
        mDesc = desc;
        mLogHelper = new CidLogHelper(mCid, mTag);
    }

    /**
     * An empty or null tag is stored but not passed on, so the helper keeps its earlier tag.
     */
    public void setTag(String tag) {
        mTag = tag;
        if (!TextUtils.isEmpty(mTag)) {
            mLogHelper.setTag(mTag);
        }
    }

    public void setCid(int cid) {
        mCid = cid;
        mLogHelper.setCid(mCid);
    }

    /**
     * Both lists must be non-null. An entry equal to a cached one, with the same entity and size,
     * is skipped. Otherwise it replaces the cached entry for its entity; for example, cached
     * 3-640x360 plus a new 3-1280x720 leaves only 3-1280x720 and returns true.
     */
    public boolean updateRemoteSubscribe(List<VideoSubscribe> resubscribes, List<Integer> remove) {
        boolean needReSubscribe = false;
        for (VideoSubscribe videoSubscribe : resubscribes) {
            if (!mSubscribesList.contains(videoSubscribe)) {
                // Replace any existing subscription for the same entity
                VideoSubscribe existSubscribe = null;
                for (VideoSubscribe subscribe : mSubscribesList) {
                    if (subscribe.getEntity() == videoSubscribe.getEntity()) {
                        existSubscribe = subscribe;
                    }
                }
                needReSubscribe = true;
                // When no entry matched, remove(null) changes nothing, so a new entity is simply
                // appended.
                mSubscribesList.remove(existSubscribe);
                mSubscribesList.add(videoSubscribe);
            }
        }

        List<VideoSubscribe> needRemoveSubscribes = new ArrayList<>();
        // Only the first cached entry per id is collected. An id with no cached entry leaves the
        // list and the return flag unchanged.
        for (int i : remove) {
            for (VideoSubscribe videoSubscribe : mSubscribesList) {
                if (videoSubscribe.getEntity() == i) {
                    needRemoveSubscribes.add(videoSubscribe);
                    needReSubscribe = true;
                    break;

                }
            }
        }
        mSubscribesList.removeAll(needRemoveSubscribes);
        StringBuilder sb = new StringBuilder();
        sb.append("Total:[");
        for (VideoSubscribe videoSubscribe : mSubscribesList) {
            sb.append(videoSubscribe.getEntity()).append("-");
            sb.append(videoSubscribe.getWidth()).append("x").append(videoSubscribe.getHeight());
            sb.append(";");
        }
        sb.append("], remove[");
        // The log lists every requested id, including ids that matched nothing.
        for (int i : remove) {
            sb.append(i).append(",");
        }
        sb.append("], need subscribe:").append(needReSubscribe);
        mLogHelper.logISet(mDesc, sb.toString());
        return needReSubscribe;
    }

    /**
     * Logs before clearing. The next update then treats every entry as new and returns true.
     */
    public void clear() {
        mLogHelper.logISet(mDesc, "mSubscribesList.clear");
        mSubscribesList.clear();
    }

    public int size() {
        return mSubscribesList.size();
    }
}
