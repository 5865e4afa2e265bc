/*
 * Renders a question row in the Q&A list: top marker, avatar, sender name, time, more button,
 * content and a deleted-question tip. Anonymous questions get a fixed avatar and the anonymous
 * label. Named questions choose their avatar from the subject id, then the meeting member list,
 * then the display name. For the local user, a "me" suffix is added to the name in both cases.
 */
package com.lanvilio.call.qa.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.utils.TimeUtils;
import com.lanvilio.call.qa.bean.GroupQuestionBean;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

public class GroupQuestionHolder extends BaseQAHolder<GroupQuestionBean> {
    private ImageView mIvTop;
    private AvatarView mCivHeader;//头像
    private TextView mTvName;   //姓名
    private TextView mTvTime;   //发送时间
    private ImageView mIvMore;   //更多
    private TextView mTvContent;  //问题内容
    private TextView mTvDeletedTips;  //问题已删除提示

    public GroupQuestionHolder(ViewGroup parent) {
        super(parent, R.layout.ytalk_item_qa_group_question);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mIvTop = itemView.findViewById(R.id.iv_top);
        mCivHeader = itemView.findViewById(R.id.civ_header);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mIvMore = itemView.findViewById(R.id.iv_more);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mTvDeletedTips = itemView.findViewById(R.id.tv_question_deleted_tips);

        // Only the more icon reports clicks; the top marker and the deleted tip are display only.
        addOnClickListener(R.id.iv_more);
    }

    @Override
    public void updateView(GroupQuestionBean groupQuestionBean, int position) {
        super.updateView(groupQuestionBean, position);
        // A null bean leaves the recycled row's previous content in place.
        if (groupQuestionBean == null) {
            return;
        }

        boolean isAnonymous = groupQuestionBean.isAnonymous();
        // Anonymous questions never show the sender's real name or avatar, even when the local
        // user sent the question.
        if (isAnonymous) {
            //TODO 匿名头像替换
            mCivHeader.setIconSrc(com.lanvilio.basic.resource.R.drawable.head_man);
            // The local user sees the anonymous label plus the tk_member_me suffix, so they can
            // still spot their own anonymous question.
            if (isMe(groupQuestionBean.getSenderUserId())) {
                String name = getContext().getString(R.string.tk_qa_anonymous_audience);
                name += getContext().getString(R.string.tk_member_me);
                mTvName.setText(name);
            } else {
                mTvName.setText(getContext().getString(R.string.tk_qa_anonymous_audience));
            }
        } else {
            // A subject id takes priority, and the avatar is set from it with the display name.
            if (!TextUtils.isEmpty(groupQuestionBean.getSenderSubjectId())) {
                HeaderHelper.setHeader(mCivHeader, null, groupQuestionBean.getSenderSubjectId(), groupQuestionBean.getDisplayName());
            } else if (groupQuestionBean.getSenderUserId() != 0) {
                // Looks the sender up in the active meeting's member list; a sender who is no
                // longer in the meeting gives null and falls back to the name-based avatar below.
                MeetingMemberInfo info = MeetingUiController.getInstance().getActiveHandler().getMeeting().findMember(groupQuestionBean.getSenderUserId());
                if (info != null) {
                    HeaderHelper.setHeader(mCivHeader, info);
                } else {
                    HeaderHelper.setHeader(mCivHeader, "", groupQuestionBean.getDisplayName(), groupQuestionBean.getSenderEndpointType());
                }
            } else {
                HeaderHelper.setHeader(mCivHeader, "", groupQuestionBean.getDisplayName(), groupQuestionBean.getSenderEndpointType());
            }
            // Named questions always show the bean's display name, not the member record's name,
            // even when the avatar came from the member list.
            String name = groupQuestionBean.getDisplayName();
            name = isMe(groupQuestionBean.getSenderUserId()) ? name + getContext().getString(R.string.tk_member_me) : name;
            mTvName.setText(name);
        }

        mTvTime.setText(TimeUtils.getFormatTimeForMinuteStr(groupQuestionBean.getTimestamp(), getContext().getResources()));
        // The top marker and the more button follow flags set on the bean, not anything worked out
        // in this holder.
        mIvTop.setVisibility(groupQuestionBean.isShowTop() ? View.VISIBLE : View.GONE);
        mIvMore.setVisibility(groupQuestionBean.isShowMore() ? View.VISIBLE : View.GONE);
        mTvContent.setText(groupQuestionBean.getContent());
        // A deleted question still shows its content, with the deleted tip shown alongside it.
        mTvDeletedTips.setVisibility(groupQuestionBean.isDeleted() ? View.VISIBLE : View.GONE);
    }
}
