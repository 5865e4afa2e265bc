/*
 * Sectioned list adapter that shows schedule members in up to two sections, presenters then
 * guests. setData keeps only the non-empty groups, so headers and subList stay parallel and a
 * section index picks both. Each row binds from the member's contact when one is attached.
 * Otherwise it shows the member info and may start a background contact match. The match result is
 * bound only if the owner is not released and the row still shows the same member.
 */
package com.lanvilio.schedule.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.view.pinnedheaderlistview.SectionedBaseAdapter;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.model.ScheduleMemberBean;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class ConfMemberAdapter extends SectionedBaseAdapter {

    /**
     * Same index as subList: headers.get(i) titles subList.get(i).
     */
    private List<String> headers = new ArrayList<>();
    private List<List<ScheduleMemberBean>> subList = new ArrayList<>();
    private CallBack.Releasable mReleasable;

    /**
     * Expects index 0 to hold presenters and index 1 guests. For example, 0 presenters and 3
     * guests give one section, titled guest, whose section 0 is the guest list.
     */
    public void setData(List<List<ScheduleMemberBean>> data) {
        subList.clear();
        headers.clear();
        if (data == null || data.size() == 0) {
            return;
        }
        if (data.get(0).size() > 0) {
            subList.add(data.get(0));
            headers.add(AppWrapper.getString(R.string.schedule_detail_member_presenter));
        }
        if (data.get(1).size() > 0) {
            subList.add(data.get(1));
            headers.add(AppWrapper.getString(R.string.schedule_detail_member_guest));
        }
        notifyDataSetChanged();
    }

    /**
     * Checked when a background contact match finishes, so results are not bound once the owner
     * reports it is released.
     */
    public void setReleasable(CallBack.Releasable releasable) {
        mReleasable = releasable;
    }

    @Override
    public Object getItem(int section, int position) {
        return subList.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Unique only within a section, because row 0 of each section returns 0.
        return position;
    }

    @Override
    public int getSectionCount() {
        return headers.size();
    }

    @Override
    public int getCountForSection(int section) {
        return subList.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.schedule_member_item_contact, parent, false);
            holder.childIcon = convertView.findViewById(R.id.contact_icon);
            holder.childName = convertView.findViewById(R.id.contact_screen_name);
            holder.childNumber = convertView.findViewById(R.id.contact_number);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ScheduleMemberBean memberBean = (ScheduleMemberBean) getItem(section, position);
        // The number line is visible only for interpreters. It is reset on every bind because
        // views are recycled.
        if (memberBean.isInterpreter()) {
            holder.childNumber.setVisibility(View.VISIBLE);
        } else {
            holder.childNumber.setVisibility(View.GONE);
        }
        ContactEntity contactEntity = memberBean.getContact();
        if (contactEntity != null) {
            // The icon tag records what the row shows: the contact here, or the identifier string
            // below. The async match checks this tag later.
            holder.childIcon.setTag(contactEntity);
            bindChildHolder(holder, contactEntity);
        } else if (memberBean.getMemberInfoEntity() != null) {
            MemberInfoEntity member = memberBean.getMemberInfoEntity();
            if (!TextUtils.isEmpty(member.getShowName())) {
                holder.childName.setVisibility(View.VISIBLE);
                holder.childName.setText(member.getShowName());
            } else {
                holder.childName.setVisibility(View.GONE);
            }
            holder.childIcon.setTag(member.getIdentifier());
            // 如果是邮箱，显示特殊头像
            if (2 == member.getType() && StringUtils.isEmail(member.getIdentifier())) {
                holder.childIcon.setUri(com.lanvilio.basic.resource.R.drawable.cloud_head_email);
            } else {
                // A name-based placeholder avatar shows right away and is replaced only if the
                // match below succeeds.
                HeaderHelper.setHeader(holder.childIcon, member.getShowName(), MeetingEndpointType.MOBILE);
                IContactServieOf10WRouter contactRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                if (contactRouter != null) {
                    ChildHolder finalHolder = holder;
                    // ThreadPool runs the match as a Job named loadMember, and finish receives the
                    // matched contact or null.
                    ThreadPool.post(new Job<ContactEntity>("loadMember") {

                        @Override
                        public ContactEntity run() {
                            return contactRouter.matchContact(member.getExtensionNumber(),
                                    member.getShowName(), member.getIdentifier());
                        }

                        @Override
                        public void finish(ContactEntity contactEntity) {
                            if (mReleasable != null && !mReleasable.isRelease() && contactEntity != null
                                    && (finalHolder.childIcon.getTag().equals(contactEntity.getNumber()) ||
                                    finalHolder.childIcon.getTag().equals(contactEntity.getId()))) {
                                bindChildHolder(finalHolder, contactEntity);
                            }
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * The name view is changed only when the contact has a name. Otherwise it keeps its current
     * text and visibility.
     */
    private void bindChildHolder(ChildHolder holder, ContactEntity contactEntity) {
        if (!TextUtils.isEmpty(contactEntity.getName())) {
            holder.childName.setVisibility(View.VISIBLE);
            holder.childName.setText(contactEntity.getName());
        }
        holder.childIcon.setUri(contactEntity);
    }

    @Override
    public boolean getLeftSlidable(int section) {
        return false;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        SectionHolder holder = null;
        if (convertView == null) {
            holder = new SectionHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.schedule_member_item_header, parent, false);
            holder.header = convertView.findViewById(R.id.meeting_header);
            convertView.setTag(holder);
        } else {
            holder = (SectionHolder) convertView.getTag();
        }
        holder.header.setText(headers.get(section));
        return convertView;
    }

    /**
     * Caches the row views looked up once at inflation, found again later through the view tag.
     */
    private class ChildHolder {
        View childView;
        View convertView;
        AvatarView childIcon;
        TextView childName;
        TextView childNumber;
        CheckBox childSelect;
    }

    private class SectionHolder {
        TextView header;
    }
}
