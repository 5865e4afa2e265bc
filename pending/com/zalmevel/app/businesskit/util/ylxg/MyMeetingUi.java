/*
 * Builds meeting member display info locally instead of fetching it. A pooled job turns each user
 * id into an entry with the name "User:" plus the id and one of three fixed avatar images, and
 * finish passes the list to the callback's onSuccess. isOverrideOnGetMeetingMemberDisplayInfo
 * returns true to signal that this lookup is overridden.
 */
package com.zalmevel.app.businesskit.util.ylxg;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.ui.DefaultMeetingUI;
import com.lanvilio.service.meeting.ylservice.model.SDKMemberDisplayInfo;

import java.util.ArrayList;
import java.util.Random;

public class MyMeetingUi extends DefaultMeetingUI {
    @Override
    public AsyncTask onGetMeetingMemberDisplayInfo(ArrayList<String> userIds, final CallBack<ArrayList<SDKMemberDisplayInfo>, BizCodeModel> callback) {
        // run builds the list and finish receives its return value, so the callback only sees the
        // completed list. The AsyncTask from postCommonJob is handed back to the caller.
        return ThreadPool.postCommonJob(new Job<ArrayList<SDKMemberDisplayInfo>>("onGetMeetingMemberDisplayInfo") {
            @Override
            public ArrayList<SDKMemberDisplayInfo> run() {
                String[] avatar = new String[]{
                        "https://images.pexels.com/photos/1108099/pexels-photo-1108099.jpeg?auto=compress&cs=tinysrgb&w=200&h=200",
                        "https://images.pexels.com/photos/1252983/pexels-photo-1252983.jpeg?auto=compress&cs=tinysrgb&w=200&h=200",
                        "https://images.pexels.com/photos/1586073/pexels-photo-1586073.jpeg?auto=compress&cs=tinysrgb&w=200&h=200"

                };
                ArrayList<SDKMemberDisplayInfo> infos = new ArrayList<>();
                // Output keeps the order of userIds with one entry per id, including duplicates;
                // an empty list yields an empty result.
                for (String userId : userIds) {
                    SDKMemberDisplayInfo displayInfo = new SDKMemberDisplayInfo();
                    displayInfo.setUserId(userId);
                    displayInfo.setDisplayName("User:" + userId);
                    int hashcode = userId.hashCode();
                    // Seeding Random with the id's hash makes the choice repeatable: the same id
                    // gets the same avatar on every call. nextInt(3) keeps the index within the
                    // three entries.
                    Random psuRandom = new Random(hashcode);
                    int index = psuRandom.nextInt(3);
                    displayInfo.setAvatar(avatar[index]);
                    infos.add(displayInfo);
                }
                return infos;
            }

            @Override
            public void finish(ArrayList<SDKMemberDisplayInfo> sdkMemberDisplayInfos) {
                callback.onSuccess(sdkMemberDisplayInfos);
            }
        });
    }

    @Override
    public boolean isOverrideOnGetMeetingMemberDisplayInfo() {
        return true;
    }

    @Override
    public void showMeetingCallWindow () {


    }
}
