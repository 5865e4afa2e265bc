/*
 * Feeds a pinned-header list with meeting history records grouped by calendar day. fillData sorts
 * the records newest first by their effective time, then builds mDataList as one
 * MeetingModelAndHead per day holding that day's records; the section methods read counts and
 * items straight from those groups. Rows use MeetingItemHolder and headers use MeetingHeadHold,
 * and tapping a row opens the detail screen for the record stored in that row's tag.
 */
package com.lanvilio.schedule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.view.pinnedheaderlistview.SectionedBaseAdapter;
import com.lanvilio.basic.resource.R;
import com.lanvilio.schedule.history.MeetingHistoryDetailActivity;
import com.lanvilio.service.meeting.ylservice.account.bean.MeetingModelAndHead;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.ylservice.model.IModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MeetingHistoryAdapter extends SectionedBaseAdapter {
    private Activity mactivity;
    private final static String TAG = "MeetingHistoryAdapter";
    private List<IModel> mDataList = new ArrayList<>();

    /**
     * One listener is shared by every row; it reads back the record that MeetingItemHolder stored
     * under tag_meeting and opens its detail activity from the adapter's activity.
     */
    private final View.OnClickListener mItemClickLsnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MeetingRecordSummaryEntity data = (MeetingRecordSummaryEntity) v.getTag(R.id.tag_meeting);
            MeetingHistoryDetailActivity.start(mactivity, data);

        }
    };

    public MeetingHistoryAdapter(Activity avtivity) {
        this.mactivity = avtivity;
    }

    /**
     * Effective time of a record: the join time when it is positive, otherwise the scheduled
     * start, so a join time of 0 falls back to the start time. Sorting, grouping and the row's
     * displayed time all follow this same rule.
     */
    private long getRealTime(MeetingRecordSummaryEntity entity) {
        long joinTime = entity.getJoinTime();
        if (joinTime > 0) {//已经加入会议使用join time作为辅助时间比较
            return joinTime;
        } else {
            return entity.getMeetingStartTime();
        }
    }


    /**
     * Sorts the caller's list in place and rebuilds every section; a null or empty list clears the
     * sections and still notifies the view.
     */
    public void fillData(List<MeetingRecordSummaryEntity> his) {
        if (his == null || his.isEmpty()) {
            mDataList.clear();
            notifyDataSetChanged();
            return;
        }
        mDataList.clear();
        if (!his.isEmpty()) {
            Collections.sort(his, new Comparator<MeetingRecordSummaryEntity>() {
                @Override
                public int compare(MeetingRecordSummaryEntity o1, MeetingRecordSummaryEntity o2) {
                    // Passing o2 before o1 gives descending order, so the newest record comes
                    // first.
                    return Long.compare(getRealTime(o2), getRealTime(o1));
                }
            });
            // Days are compared with the full year-month-day string, while headers show only
            // month, day and weekday, so the same month and day in different years still form
            // separate sections.
            SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat cnFormat = new SimpleDateFormat("MM-dd E");

            final int itemCount = his.size();
            String weekDay = cnFormat.format(new Date(getRealTime(his.get(0))));
            String yymmdd = ymd.format(new Date(getRealTime(his.get(0))));
            MeetingModelAndHead h = new MeetingModelAndHead();
            h.setHead(weekDay);
            mDataList.add(h);
            // Each record is added to the current group, then the next record's day decides
            // whether a new group opens. With days A, A, B: index 0 is added and index 1 is still
            // A; index 1 is added and index 2 is B, so a new group opens; index 2, the last, joins
            // it, giving A with 2 records and B with 1.
            for (int i = 0; i < itemCount; i++) {
                // The last element has no successor to look ahead to, so it is added and the loop
                // ends.
                if (i == itemCount - 1) {
                    //last element
                    h.addModelList(his.get(i));
                    break;
                }
                MeetingRecordSummaryEntity m = his.get(i);
                h.addModelList(m);
                String curWeekDay = cnFormat.format(new Date(getRealTime(his.get(i + 1))));
                String curYmd = ymd.format(new Date(getRealTime(his.get(i + 1))));
                if (!curYmd.equals(yymmdd)) {
                    h = new MeetingModelAndHead();
                    h.setHead(curWeekDay);
                    mDataList.add(h);
                }
                yymmdd = curYmd;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        final MeetingModelAndHead dataModel = ((MeetingModelAndHead) mDataList.get(section));
        return dataModel.getModelList().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    /**
     * @return number of sections
     */
    @Override
    public int getSectionCount() {
        return mDataList.size();
    }

    /**
     * @param section
     * @return size of row in section
     */
    @Override
    public int getCountForSection(int section) {
        return ((MeetingModelAndHead) mDataList.get(section)).getModelList().size();
    }

    @Override
    public View getItemView(int section, int position, View convertView,
                            ViewGroup parent) {
        View view = convertView;
        BaseViewHolder holder;
        final Object myObject;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(com.lanvilio.yltalk.R.layout.meeting_hold_item, parent, false);
            holder = new MeetingItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (BaseViewHolder) view.getTag();
        }
        myObject = getItem(section, position);
        // Rows get no cancel listener, only the shared item listener.
        holder.setData(myObject, null, mItemClickLsnr);
        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {
        BaseViewHolder holder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(com.lanvilio.yltalk.R.layout.meeting_hold_head, parent, false);
            holder = new MeetingHeadHold(view);
            view.setTag(holder);
        } else {
            holder = (BaseViewHolder) view.getTag();
        }
        MeetingModelAndHead data = (MeetingModelAndHead) mDataList.get(section);
        holder.setData(data, null, null);
        return view;
    }

    @Override
    public boolean getLeftSlidable(int position) {
        return false;
    }


}
