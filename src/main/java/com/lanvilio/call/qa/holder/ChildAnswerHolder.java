/*
 * Renders one answer under a question: avatar, sender name, minute-formatted time, a more button,
 * a private marker and the answer text. initView looks up the views once, and updateView fills
 * them from the bean each time a row is bound. Only the more icon is registered for clicks,
 * through the base holder.
 */
package com.lanvilio.call.qa.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.utils.TimeUtils;
import com.lanvilio.call.qa.bean.ChildAnswerBean;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.yltalk.R;

public class ChildAnswerHolder extends BaseQAHolder<ChildAnswerBean> {

    private AvatarView mCivHeader;
    private TextView mTvName;
    private TextView mTvTime;
    private ImageView mIvMore;
    private TextView mTvSendPrivately;
    private TextView mTvContent;

    public ChildAnswerHolder(ViewGroup parent) {
        super(parent, R.layout.ytalk_item_qa_child_answer);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mCivHeader = (AvatarView) itemView.findViewById(R.id.civ_header);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mIvMore = (ImageView) itemView.findViewById(R.id.iv_more);
        mTvSendPrivately = (TextView) itemView.findViewById(R.id.tv_send_privately);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);

        // The more icon is the only child registered for clicks; the rest of the row is display
        // only.
        addOnClickListener(R.id.iv_more);
    }

    @Override
    public void updateView(ChildAnswerBean childAnswerBean, int position) {
        super.updateView(childAnswerBean, position);
        // A null bean returns early, so a recycled row keeps whatever the previous binding set.
        if (childAnswerBean == null) {
            return;
        }
        // Without a subject id, the avatar is built from the display name and endpoint type, with
        // an empty first argument. With a subject id, the other overload takes the subject id and
        // the display name.
        if (TextUtils.isEmpty(childAnswerBean.getSenderSubjectId())) {
            HeaderHelper.setHeader(mCivHeader, "", childAnswerBean.getDisplayName(), childAnswerBean.getSenderEndpointType());
        } else {
            HeaderHelper.setHeader(mCivHeader, null, childAnswerBean.getSenderSubjectId(), childAnswerBean.getDisplayName());
        }

        String name = childAnswerBean.getDisplayName();
        // For the local user the tk_member_me text is appended, so a display name "Ana" shows as
        // "Ana" plus that suffix; other senders show the bare name.
        name = isMe(childAnswerBean.getSenderUserId()) ? name + getContext().getString(R.string.tk_member_me) : name;
        mTvName.setText(name);
        mTvTime.setText(TimeUtils.getFormatTimeForMinuteStr(childAnswerBean.getTimestamp(), getContext().getResources()));
        // GONE rather than INVISIBLE, so hidden markers take no space in the row.
        mIvMore.setVisibility(childAnswerBean.isShowMore() ? View.VISIBLE : View.GONE);
        mTvSendPrivately.setVisibility(childAnswerBean.isPrivate() ? View.VISIBLE : View.GONE);
        mTvContent.setText(childAnswerBean.getContent());
    }
}
