/*
 * Feeds a list of vote rows made of questions, answer options and statistics, each item reporting
 * its own view type. Each row's look comes from a BaseVoteRender chosen by item type and, for
 * options, by mCurrentType. The render is stored in the row view's tag and reused when the view is
 * recycled. The adapter also holds two maps that renders read: option id to checked state, and
 * question id to a count that is compared against a question's choice limit.
 */
package com.lanvilio.call.vote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.call.vote.render.BaseVoteRender;
import com.lanvilio.call.vote.render.VoteChoiceRender;
import com.lanvilio.call.vote.render.VoteQuestionRender;
import com.lanvilio.call.vote.render.VoteStatisticsRender;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnswerStatisticsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BaseVoteItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoteAdapter extends CommonAdapter<BaseVoteItemEntity> {
    /**
     * Matches the three item types, 0 to 2, that the switch in getView handles.
     */
    private static final   int    VIEW_TYPE_COUNT  = 3;
    /**
     * Local copy of the data read by getCount, getItemViewType and getView, refilled on each
     * non-empty setData.
     */
    private List<BaseVoteItemEntity> mModelList       = new ArrayList<>();
    private HashMap<String, Boolean> mSubjectItemMap  = new HashMap<>();
    private HashMap<String, Integer> mVoteSelectedMaps  = new HashMap<>();
    private int                   mCurrentType;
    private boolean isAttendee;

    public VoteAdapter(Context context) {
        super(context);
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    public void setCurrentType(int mCurrentType) {
        this.mCurrentType = mCurrentType;
    }

    public boolean isAttendee() {
        return isAttendee;
    }

    public void setAttendee(boolean attendee) {
        isAttendee = attendee;
    }

    @Override
    public void setData(List<BaseVoteItemEntity> data) {
        super.setData(data);
        // A null or empty list only empties the local copy and leaves both selection maps as they
        // were.
        if (null != data && !data.isEmpty()) {
            mModelList.clear();
            mModelList.addAll(data);

            //添加选择状态
            for (int i = 0; i < mModelList.size(); i++) {
                if (mModelList.get(i) instanceof AnswerStatisticsEntity) {
                    // Every option in the new data is reset to unchecked, so a reload clears its
                    // checkbox; option ids that are not in the new data keep their old entries.
                    mSubjectItemMap.put(((AnswerStatisticsEntity) mModelList.get(i)).getOptionId(), false);
                }
            }
            notifyDataSetChanged();
        } else {
            mModelList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return mModelList.get(position).getItemType();
    }

    @Override
    public int getCount() {
        return mModelList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseVoteRender render = null;
        View rootView = null;

        // 1 创建
        if (convertView == null) {
            // The render type is fixed when a row view is first made; a recycled view keeps its
            // render even if mCurrentType has changed since.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    //问题
                    render = new VoteQuestionRender();
                    break;
                case 1:
                    //选项
                    if (mCurrentType==2){
                        render = new VoteStatisticsRender();
                    }else {
                        render = new VoteChoiceRender(isAttendee);
                    }
                    break;
                case 2:
                    //投票统计
                    render = new VoteStatisticsRender();
                    break;
                default:
                    break;
            }
            rootView = render.create(parent.getContext(), parent);
            // Tagging the view with its render lets recycled rows skip inflation and view lookups.
            rootView.setTag(render);
        } else {
            rootView = convertView;
            render = (BaseVoteRender) rootView.getTag();
        }

        // 2 渲染
        render.setData(position, this);

        return rootView;
    }

    /**
     * Renders look up option ids here, and every option id seen by setData has an entry.
     */
    public HashMap<String, Boolean> getSelectItemMap() {
        if (null != mSubjectItemMap) {
            return mSubjectItemMap;
        }
        return null;
    }

    /**
     * Keyed by question id; VoteChoiceRender compares the stored count with the question's
     * chooseAtMost limit, and nothing in this adapter writes to it.
     */
    public HashMap<String, Integer> getSelectQuestionMap() {
        if (null != mVoteSelectedMaps) {
            return mVoteSelectedMaps;
        }
        return null;
    }
}
