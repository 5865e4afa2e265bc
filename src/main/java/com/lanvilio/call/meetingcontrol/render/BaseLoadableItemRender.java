/*
 * Binds member rows whose data may need loading, choosing by the model's load status. Statuses 0
 * and 2 start a background member lookup, 3 shows the loading view, and 1 shows the loaded view
 * directly. Fields remember the user and timestamp this render last bound, plus each user's last
 * status. A background result is drawn only if the render still shows that same user and
 * timestamp, so a result for a recycled row does not land on another member.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.util.SparseIntArray;

import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;

public abstract class BaseLoadableItemRender extends BaseItemRender<ItemMemberModel> {

    /**
     * User id of the most recent bind; the background finish compares the result against it and
     * against mPreTimestamp.
     */
    private int mCurShowedItemUserId;
    private long mPreTimestamp;
    /**
     * Last status per user id as seen by this render: 3 while a lookup runs, 1 after a drawn
     * success; absent ids read as 0.
     */
    private final SparseIntArray mItemPreStatus = new SparseIntArray();
    /**
     * The last model drawn after a successful lookup, reused when a later bind of the same user
     * carries an INVALID role.
     */
    private ItemMemberModel mPreModel;

    protected abstract void showLoadPreView(ItemMemberModel model);

    protected abstract void showLoadingView(ItemMemberModel model);

    protected abstract void showLoadSucView(ItemMemberModel model);

    protected abstract void showLoadFailView(ItemMemberModel model);


    //on bind data
    @Override
    protected final void setData(ItemMemberModel model) {
        this.mCurShowedItemUserId = model.getUserId();
        int loadStatus = model.getLoadStatus();
        this.mPreTimestamp = model.getTimestamp();
        switch (loadStatus) {
            case 0:
            case 2:
                // A stored status of 1 means this render already drew a success for this user, so
                // that content is redrawn instead of the loading view.
                Integer preStatus = mItemPreStatus.get(this.mCurShowedItemUserId);

                if (preStatus != null && preStatus.equals(1)) {
                    // With an INVALID role after an earlier success, the last successfully shown
                    // model of this user is drawn instead of the incoming one.
                    if (MeetingMemberRole.INVALID.equals(model.getRawData().getRole())) {
                        if (mPreModel != null && mPreModel.getUserId() == model.getUserId()) {
                            showLoadSucView(mPreModel);
                        } else {
                            showLoadSucView(model);
                        }
                    } else {
                        showLoadSucView(model);
                    }
                } else {
                    showLoadingView(model);
                }
                // Setting status 3 at once means a rebind before the lookup returns shows the
                // loading view without starting a second lookup.
                model.setLoadStatus(3);
                mItemPreStatus.put(this.mCurShowedItemUserId, 3);

                // Load the member info in the background, then show it if this item still displays that member
                ThreadPool.post(new Job<MeetingMemberInfo>("Item findMember:" + model.getUserId()) {
                    @Override
                    public MeetingMemberInfo run() {
                        // Runs off the main thread. The roll call id is copied from the local
                        // user's info and the model timestamp is copied so finish can match it.
                        MeetingMemberInfo info = mMeetingMemberAction.findMember(model.getUserId());
                        if (info != null) {
                            info.setRollCallId(mMeetingMemberAction.getSelfInfo().getRollCallId());
                            info.setTimeStamp(model.getTimestamp());
                        }
                        return info;
                    }

                    @Override
                    public void finish(MeetingMemberInfo info) {
                        // The model is updated even if this render now shows another user, so a
                        // later bind of that model goes straight to status 1.
                        if (info != null) {
                            model.setLoadStatus(1);
                            model.setData(info);
                            if (info.getUserId() == mCurShowedItemUserId) {
                                if (info.getTimestamp() == mPreTimestamp) {
                                    mItemPreStatus.put(mCurShowedItemUserId, 1);
                                    showLoadSucView(model);
                                    mPreModel = model;
                                }
                            }
                        } else {
                            // On a failed lookup, the model gets status 2 and empty info, so its
                            // next bind retries the lookup; nothing is redrawn now.
                            model.setLoadStatus(2);
                            model.setData(new MeetingMemberInfo());
                        }
                    }

                });
                break;
            // A lookup for this model is already under way.
            case 3:
                showLoadingView(model);
                break;
            case 1:
                showLoadSucView(model);
                break;
        }
    }

}
