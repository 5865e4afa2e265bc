/*
 * Turns schedule entries and currently running meetings into day-grouped sections for a
 * pinned-header list. fillData merges running meetings into the entry list, drops repeated
 * entries, sorts by start time and splits the result into one ScheduleModel per calendar day in
 * mDataList. It also keeps the flat sorted list in saveData for lookups by conference number. If
 * no section carries today's label, a placeholder section for today is inserted. filterData later
 * removes entries whose meeting number belongs to an inviting device. The adapter callbacks read
 * mDataList to bind header and item holders, and the click listeners pass the tagged entity to
 * EventListener.
 */
package com.lanvilio.schedule.adapter;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.pinnedheaderlistview.SectionedBaseAdapter;
import com.lanvilio.basic.resource.R;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.schedule.model.ScheduleModel;
import com.lanvilio.schedule.model.ScheduleRepeatBean;
import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ScheduleAdapter2 extends SectionedBaseAdapter {

    private static final String TAG = "ScheduleAdapter2";

    private EventListener mEventListener;

    /**
     * One ScheduleModel per section, in start-time order. Section counts and item counts are read
     * straight from this list. fillData rebuilds it and filterData trims it.
     */
    private List<ScheduleModel> mDataList = new ArrayList<>();

    /**
     * Flat, deduplicated and sorted entries from the last non-empty fillData. Only getFilterData
     * reads it, and filterData does not remove from it.
     */
    private List<SimpleEntity> saveData = new ArrayList<>();

    /**
     * Returns the live field, so changes made by a caller alter the adapter without any
     * notifyDataSetChanged.
     */
    public List<ScheduleModel> getDataList() {
        return mDataList;
    }

    /**
     * Linear search that returns the first entry whose conference number equals meetingNum, or
     * null when none does.
     */
    public SimpleEntity getFilterData(String meetingNum) {
        for (int i = 0; i < saveData.size(); i++) {
            SimpleEntity entity = saveData.get(i);
            if (entity.getConferenceNo().equals(meetingNum)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Marks list entries as in-meeting when they match a running meeting and appends running
     * meetings with no match. Because it adds to the caller's list, the caller sees the change. It
     * then rebuilds the sections from scratch, or clears them when there is nothing to show.
     */
    public void fillData(List<SimpleEntity> list, ArrayList<CurrentMeetingInfoEntity> currentMeetingInfoEntities) {

        if (currentMeetingInfoEntities != null
                && !currentMeetingInfoEntities.isEmpty()) {
            // Creates a list when the input is null, so running meetings still appear even with no
            // scheduled entries.
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int i = 0; i < currentMeetingInfoEntities.size(); i++) {
                CurrentMeetingInfoEntity item = currentMeetingInfoEntities.get(i);

                // Several indexes can match, for example more than one entry with the same plan
                // id. Each match gets the in-meeting flag, accepted state, meeting id and links
                // copied from the running meeting.
                ArrayList<Integer> inList = inList(list, item);
                YLog.i(TAG, "fillData-current-index=" + inList.size() + " title=" + item.getTitle() + " number=" + item.getMeetingNumber() + " id=" + item.getMeetingId());

                if (!inList.isEmpty()) {
                    for (int index : inList) {
                        SimpleEntity simpleEntity = list.get(index);
                        YLog.i(TAG, "fillData-inList-index=" + index + " simple=" + simpleEntity);
                        simpleEntity.setInMeeting(true);
                        simpleEntity.setMeetingId(item.getMeetingId());
                        simpleEntity.setAcceptInvitation(true);

                        simpleEntity.setShareLink(item.getShareLink());
                        simpleEntity.setJoinLink(item.getJoinLink());
                    }
                } else {
                    // A running meeting with no matching entry is added as an in-meeting entry
                    // that is not flagged as a schedule.
                    list.add(convert(item, true, false));
                }

            }
        }

        if (list != null && !list.isEmpty()) {

            // Both lists are cleared before the rebuild. The empty branch below clears only
            // mDataList and adds no placeholder.
            mDataList.clear();
            saveData.clear();
            YLog.i(TAG, "list1=" + list.size());

            List<SimpleEntity> list1 = filterRepeat(list);

            YLog.i(TAG, "filterRepeat=" + list1.size());

            // 显示有数据或者没有数据占位
            if (!list1.isEmpty()) {
                // The sort is ascending by start time. The grouping loop needs this order so that
                // entries from the same day sit next to each other, and Collections.sort is
                // stable, so equal start times keep their merge order.
                Collections.sort(list1, new Comparator<SimpleEntity>() {
                    @Override
                    public int compare(SimpleEntity o1, SimpleEntity o2) {
                        return Long.compare(o1.getStartDateTime(), o2.getStartDateTime());
                    }
                });

                saveData.addAll(list1);

                // Sections are split on this yyyy-MM-dd string in the default time zone. The
                // header text comes from MeetingUtil.getSection and is not what decides a split.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                int count = list1.size();
                String section = MeetingUtil.getSection(list1.get(0).getStartDateTime());
                String day = format.format(new Date(list1.get(0).getStartDateTime()));

                ScheduleModel schedule = null;

                // The first section takes its header and start time from the earliest entry.
                schedule = new ScheduleModel();
                schedule.setHeader(section);
                schedule.setStartTime(list1.get(0).getStartDateTime());
                mDataList.add(schedule);

                // Each entry is added to the current section, then the loop looks at the next
                // entry. If that entry falls on a different day, a new section is opened using its
                // header and start time. Example: Mon 09:00, Mon 14:00, Tue 10:00. At i=0 the
                // entry goes to Mon and the next is the same day. At i=1 the entry goes to Mon and
                // the next is Tue, so a new section opens. At i=2 the entry goes to Tue. The
                // result is two sections.
                for (int i = 0; i < count; i++) {

                    // The last entry has no successor to compare against, so it is added and the
                    // loop stops.
                    if (i == count - 1) {
                        schedule.addScheduleItem(list1.get(i));
                        break;
                    }

                    SimpleEntity item1 = list1.get(i);
                    SimpleEntity item2 = list1.get(i + 1);

                    schedule.addScheduleItem(item1);

                    section = MeetingUtil.getSection(item2.getStartDateTime());
                    String day1 = format.format(new Date(item2.getStartDateTime()));

                    if (!day1.equals(day)) {
                        schedule = new ScheduleModel();
                        // 每个section记录开始的一个时间，占位能用到
                        schedule.setStartTime(item2.getStartDateTime());
                        schedule.setHeader(section);
                        mDataList.add(schedule);
                        day = day1;
                    }
                }

                // With force false and at least one section present, this only adds today's
                // placeholder when no section has today's label.
                addNullPlaceHolder(false);
            }
            notifyDataSetChanged();
        } else {
            mDataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 如果当日没有日程时,显示一条提示占位
     */
    private void addNullPlaceHolder(boolean force) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // When mDataList is empty and force is false, nothing is added. filterData passes true so
        // that today's placeholder still appears after it has removed every section.
        if (mDataList.isEmpty() && !force) {
            return;
        }
        // Today is found by comparing header strings with MeetingUtil.getSection for the current
        // time, not by comparing dates.
        int index = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            ScheduleModel scheduleModel = mDataList.get(i);
            if (scheduleModel.getHeader() != null
                    && scheduleModel.getHeader().equals(MeetingUtil.getSection(System.currentTimeMillis()))) {
                index = i;
                break;
            }
        }

        // The placeholder has type 1 and a single null item, so getCountForSection returns 1 and
        // the item holder shows its empty layout. Its start time is now, so the sort places it by
        // time. Example: sections starting Mon 09:00 and Wed 10:00 with now Tue 12:00 puts it
        // between them.
        if (index < 0) {
            ScheduleModel scheduleModel = new ScheduleModel();
            long l = System.currentTimeMillis();
            scheduleModel.setHeader(MeetingUtil.getSection(l));
            scheduleModel.setStartTime(l);
            scheduleModel.setType(1);
            scheduleModel.addScheduleItem(null);
            mDataList.add(0, scheduleModel);

            Collections.sort(mDataList, new Comparator<ScheduleModel>() {
                @Override
                public int compare(ScheduleModel o1, ScheduleModel o2) {
                    return Long.compare(o1.getStartTime(), o2.getStartTime());
                }
            });
        }
    }

    /**
     * Returns the indexes of list entries that match the running meeting. When conference type is
     * 1, an entry matches on an equal meeting number and a current time strictly between its start
     * and end; at exactly the start time it does not match. For any other type, an entry matches
     * on an equal plan id. Sequences are logged but not compared.
     */
    private ArrayList<Integer> inList(List<SimpleEntity> list, CurrentMeetingInfoEntity CurrentMeetingInfoEntity) {
        ArrayList<Integer> in = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                SimpleEntity simpleEntity = list.get(i);

                if (CurrentMeetingInfoEntity.getConferenceType() == 1) {
                    long currentTime = System.currentTimeMillis();
                    YLog.i(TAG, "inList-getMeetingNumber=" + simpleEntity.getConferenceNo() + " currentTime:  " + currentTime + " startTime:  " + simpleEntity.getStartDateTime() + "endTime: " + simpleEntity.getEndDateTime());
                    // 开始时间小于当前时间，还没结束
                    if (Objects.equals(CurrentMeetingInfoEntity.getMeetingNumber(), simpleEntity.getConferenceNo())
                            && (currentTime > simpleEntity.getStartDateTime() && (currentTime < simpleEntity.getEndDateTime()))) {
                        in.add(i);
                    }
                } else if (simpleEntity.getPlanId().equals(CurrentMeetingInfoEntity.getConferencePlanId())) {

                    YLog.i(TAG, "inList-getPlanId=" + simpleEntity.getPlanId() + "  " + CurrentMeetingInfoEntity.getConferencePlanId());
                    YLog.i(TAG, "inList-getConferenceNo=" + simpleEntity.getConferenceNo() + "  " + CurrentMeetingInfoEntity.getMeetingNumber());
                    YLog.i(TAG, "inList-getSequence=" + simpleEntity.getSequence() + "  " + CurrentMeetingInfoEntity.getSequence());
                    in.add(i);
                }

            }
        }
        return in;
    }

    /**
     * Copies the running meeting's fields into a new entry. The profile is remapped through
     * convertProfile, and the in-meeting and schedule flags come from the arguments.
     */
    private SimpleEntity convert(CurrentMeetingInfoEntity current, boolean inMeeting, boolean isSchedule) {
        SimpleEntity entity = new SimpleEntity();
        entity.setSubject(current.getTitle());
        entity.setOrganizerName(current.getOrganizerName());
        entity.setOrganizerId(current.getOrganizerId());
        entity.setStartDateTime(current.getStartTime());
        entity.setEndDateTime(current.getEndTime());
        entity.setConferenceNo(current.getMeetingNumber());
        entity.setConferencePwd(current.getPassword());
        entity.setRooms(current.getRoomInfos());
        entity.setIsRtmp(current.isHasRtmp());
        entity.setAcceptInvitation(current.isAcceptInvitation());

        entity.setInMeeting(inMeeting);

        entity.setOrganizerId(current.getOrganizerId());

        entity.setProfile(convertProfile(current.getMeetingProfile()));
        entity.setPlanId(current.getConferencePlanId());

        entity.setSequence(current.getSequence());
        entity.setMeetingId(current.getMeetingId());

        entity.setJoinLink(current.getJoinLink());
        entity.setShareLink(current.getShareLink());

        entity.setSchedule(isSchedule);

        YLog.i(TAG, "convert-current=" + entity);
        return entity;
    }

    /**
     * Keeps the first entry for each (sequence, plan id, conference number, meeting id) as judged
     * by ScheduleRepeatBean equality, preserving input order. contains is a linear scan, so the
     * cost grows with the square of the list size.
     */
    private List<SimpleEntity> filterRepeat(List<SimpleEntity> list) {
        PerformanceTrack.startTrack("filterRepeat");
        List<SimpleEntity> entityList = new ArrayList<>();

        List<ScheduleRepeatBean> repeatBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SimpleEntity simpleEntity = list.get(i);
            String planId = simpleEntity.getPlanId();
            long sequence = simpleEntity.getSequence();
            String meetingNum = simpleEntity.getConferenceNo();
            String meetingId = simpleEntity.getMeetingId();

            ScheduleRepeatBean bean = new ScheduleRepeatBean(sequence, planId, meetingNum, meetingId);

            if (!repeatBeanList.contains(bean)) {
                repeatBeanList.add(bean);
                entityList.add(simpleEntity);
            }
        }

        PerformanceTrack.endTrack("filterRepeat");
        return entityList;
    }

    /**
     * For each inviting device, removes the first entry carrying its meeting number and drops a
     * section once it becomes empty. It then forces today's placeholder and redraws. Does nothing
     * when mDataList or invitingList is empty.
     */
    public void filterData(List<MeetingDevicesModel> invitingList) {
        if (!mDataList.isEmpty() && !invitingList.isEmpty()) {
            for (int i = 0; i < invitingList.size(); i++) {
                MeetingDevicesModel item = invitingList.get(i);

                String meetingNum = item.getMeetingData().getMeetingNum();

                Point point = getDataIndex(meetingNum);

                if (point != null) {

                    YLog.i(TAG, "filterData-point=" + point);

                    int x = point.x;
                    int y = point.y;

                    ScheduleModel scheduleModel = mDataList.get(x);
                    // These returns leave immediately, which skips the remaining devices, the
                    // placeholder and notifyDataSetChanged.
                    if (scheduleModel == null) {
                        return;
                    }

                    List<SimpleEntity> scheduleItems = scheduleModel.getScheduleItems();

                    if (scheduleItems == null || scheduleItems.isEmpty()) {
                        mDataList.remove(x);
                        return;
                    }

                    // Removal is by index within the section. The placeholder's null item is never
                    // matched, because getDataIndex skips null entries.
                    scheduleItems.remove(y);
                    if (scheduleItems.isEmpty()) {
                        // An emptied section is removed so that no header is shown with zero items
                        // under it.
                        mDataList.remove(x);
                    }
                }

            }

            addNullPlaceHolder(true);
            notifyDataSetChanged();
        }

    }

    /**
     * Returns a Point used as a pair of ints: x is the section index and y is the item index of
     * the first entry whose conference number equals meetingNum. Returns null for an empty list,
     * an empty number or no match.
     */
    private Point getDataIndex(String meetingNum) {
        if (!mDataList.isEmpty()) {

            if (TextUtils.isEmpty(meetingNum)) {
                return null;
            }

            for (int i = 0; i < mDataList.size(); i++) {
                ScheduleModel model = mDataList.get(i);

                if (model == null) {
                    continue;
                }

                if (model.getScheduleItems() == null || model.getScheduleItems().isEmpty()) {
                    continue;
                }

                List<SimpleEntity> scheduleItems = model.getScheduleItems();

                if (scheduleItems == null) {
                    continue;
                }

                for (int j = 0; j < scheduleItems.size(); j++) {
                    SimpleEntity entity = scheduleItems.get(j);
                    if (entity == null) {
                        continue;
                    }

                    if (meetingNum.equals(entity.getConferenceNo())) {
                        return new Point(i, j);
                    }
                }
            }

        }
        return null;

    }

    /**
     * Reads the entity from the view's plain tag, which ScheduleItemHolder sets on the join
     * button. The click is ignored when no listener is set.
     */
    private View.OnClickListener mJoinClickLsnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SimpleEntity entity = (SimpleEntity) v.getTag();
            if (mEventListener != null) {
                mEventListener.onClickJoinBtn(entity);
            }
        }
    };

    /**
     * Reads the entity from the keyed tag tag_1, which ScheduleItemHolder sets on the item layout.
     */
    private View.OnClickListener mItemClickLsnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SimpleEntity entity = (SimpleEntity) v.getTag(R.id.tag_1);
            if (mEventListener != null) {
                mEventListener.onClickItem(entity);
            }
        }
    };

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public Object getItem(int section, int position) {
        // Returns null for the placeholder section's only item.
        return mDataList.get(section).getScheduleItems().get(position);
    }

    @Override
    public int getSectionCount() {
        return mDataList.size();
    }

    @Override
    public int getCountForSection(int section) {
        return mDataList.get(section).getScheduleItems().size();
    }

    @Override
    public boolean getLeftSlidable(int section) {
        return false;
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is the position within the section only, so the same id repeats across sections.
        return position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        YLog.i(TAG, "getItemView-getItemView-section=" + section + " position=" + position);
        BaseViewHolder scheduleItemHolder;
        // The holder is stored as the view's tag so that a recycled view reuses it instead of
        // looking up its child views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(com.lanvilio.yltalk.R.layout.schedule_item_meeting, parent, false);
            scheduleItemHolder = new ScheduleItemHolder(convertView);
            convertView.setTag(scheduleItemHolder);
        } else {
            scheduleItemHolder = (BaseViewHolder) convertView.getTag();
        }

        if (scheduleItemHolder instanceof ScheduleItemHolder) {
            ((ScheduleItemHolder) scheduleItemHolder).setPosition(position);
        }

        scheduleItemHolder.setData(getItem(section, position), mJoinClickLsnr, mItemClickLsnr);
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        BaseViewHolder scheduleHeaderHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(com.lanvilio.yltalk.R.layout.schedule_item_header, parent, false);
            scheduleHeaderHolder = new ScheduleHeaderHolder(convertView);
            convertView.setTag(scheduleHeaderHolder);
        } else {
            scheduleHeaderHolder = (BaseViewHolder) convertView.getTag();
        }

        scheduleHeaderHolder.setData(mDataList.get(section), mJoinClickLsnr, mItemClickLsnr);
        return convertView;
    }


    /**
     * Maps profiles 0→1, 1→2 and 2→3, and anything else to 0. ScheduleItemHolder treats 3 as a
     * webinar, so a running meeting with profile 2 gets the webinar tag.
     */
    private int convertProfile(int profile) {
        switch (profile) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * onClickJoinBtn fires from the join button, which is only visible on in-meeting entries.
     * onClickItem fires from a tap on the whole entry row.
     */
    public interface EventListener {
        void onClickJoinBtn(SimpleEntity scheduleItem);

        void onClickItem(SimpleEntity tag);
    }
}
