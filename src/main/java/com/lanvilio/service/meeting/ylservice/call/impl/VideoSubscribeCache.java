/*
 * Keeps the current list of remote video subscriptions and tells the caller whether an update
 * changed it, so the caller knows whether to re-subscribe. Each update first replaces or adds
 * incoming entries, then drops entries for removed user ids, then logs the resulting list through
 * a CidLogHelper labelled by setTag and setCid.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import android.text.TextUtils;

import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.ylservice.call.helper.CidLogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSubscribeCache {
    private String mTag = "";
    private int mCid = 0;
    private final CidLogHelper mLogHelper;
    private final String mDesc;

    public VideoSubscribeCache(String desc) {
        mDesc = desc;
        mLogHelper = new CidLogHelper(mCid, mTag);
    }

    /**
     * An empty tag leaves the helper's previous tag in place, although mTag itself is still
     * overwritten.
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
     * Copy-on-write, so the loops in updateRemoteSubscribe walk a snapshot and never throw
     * ConcurrentModificationException if another thread clears or changes the list meanwhile.
     */
    List<VideoSubscribe> mSubscribesList = new CopyOnWriteArrayList<>();

    public boolean updateRemoteSubscribe(List<? extends VideoSubscribe> videoSubscribeList, List<Integer> removeUserIds) {
        boolean refresh = false;
        for (VideoSubscribe subscribe : videoSubscribeList) {
            // An incoming entry that the list already contains is skipped. Otherwise the stored
            // entry with the same entity is removed and the new one is appended at the end. If
            // several stored entries match, the last one found is removed; if none match,
            // oldSubscribe stays null.
            if (!mSubscribesList.contains(subscribe)) {
                VideoSubscribe oldSubscribe = null;
                for (VideoSubscribe videoSubscribe : mSubscribesList) {
                    if (videoSubscribe.getEntity() == subscribe.getEntity()) {
                        oldSubscribe = videoSubscribe;
                    }
                }
                mSubscribesList.remove(oldSubscribe);
                mSubscribesList.add(subscribe);
                refresh = true;
            }
        }

        // Only the first entry per removed user id is collected. Removals run after additions, so
        // an id in both lists ends up absent: incoming entity 7 plus removeUserIds [7] leaves no
        // entry for 7 and returns true.
        List<VideoSubscribe> removeSubscribeInfos = new ArrayList<>();
        for (int userId : removeUserIds) {
            for (VideoSubscribe existSubscribe : mSubscribesList) {
                if (existSubscribe.getEntity() == userId) {
                    removeSubscribeInfos.add(existSubscribe);
                    refresh = true;
                    break;
                }
            }
        }
        mSubscribesList.removeAll(removeSubscribeInfos);

        // With one entry for entity 5 at 640x360 and removal of 7, the log reads
        // Total:[5-640x360;], remove[7,], need subscribe:true.
        StringBuilder builder = new StringBuilder();
        builder.append("Total:").append("[");
        for (VideoSubscribe subscribe : mSubscribesList) {
            builder.append(subscribe.getEntity()).append("-");
            builder.append(subscribe.getDisplayWidth()).append("x").append(subscribe.getDisplayHeight()).append(";");
        }
        builder.append("]");

        builder.append(", remove").append("[");
        for (int userId : removeUserIds) {
            builder.append(userId).append(",");
        }
        builder.append("]");

        builder.append(", need subscribe:").append(refresh);

        mLogHelper.logISet(mDesc, builder.toString());

        return refresh;
    }

    public void clear() {
        mLogHelper.logISet(mDesc, "mSubscribesList.clear");
        mSubscribesList.clear();
    }

    public int size() {
        return mSubscribesList.size();
    }
}
