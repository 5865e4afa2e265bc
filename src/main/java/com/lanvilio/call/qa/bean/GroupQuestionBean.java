/*
 * List item for one question. Each field is read from its entity or the entity's question data on
 * every call. It also keeps two local flags: whether more text is shown, and whether the pinned
 * mark may be shown at all. Its view type is fixed at 1, the question holder in the Q&A adapter.
 */
package com.lanvilio.call.qa.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;

public class GroupQuestionBean extends BaseQABean {

	private QuestionEntity mQuestionEntity;
	private boolean mIsShowMore;
	private boolean mIsEnableShowTop;

	/**
	 * Defaults the show-top switch to true, so isShowTop then follows the question's own top flag.
	 */
	public GroupQuestionBean(QuestionEntity questionEntity, boolean isShowMore) {
		this(questionEntity, isShowMore, true);
	}

	public GroupQuestionBean(QuestionEntity questionEntity, boolean isShowMore, boolean isEnableShowTop) {
		this.mQuestionEntity = questionEntity;
		this.mIsShowMore = isShowMore;
		this.mIsEnableShowTop = isEnableShowTop;
	}

	public boolean isShowMore() {
		return mIsShowMore;
	}

	public void setShowMore(boolean showMore) {
		this.mIsShowMore = showMore;
	}

	public boolean isAnswered() {
		return mQuestionEntity.isAnswered();
	}

	public boolean isClosed() {
		return mQuestionEntity.isClosed();
	}

	public boolean isDeleted() {
		return mQuestionEntity.isDeleted();
	}

	public int getAnswerNum() {
		return mQuestionEntity.getAnswerNum();
	}

	public String getQuestionId() {
		return mQuestionEntity.getQuestionData().getQuestionId();
	}

	public String getContent() {
		return mQuestionEntity.getQuestionData().getContent();
	}

	public boolean isAnonymous() {
		return mQuestionEntity.getQuestionData().isAnonymous();
	}

	public boolean isShowTop() {
		// When mIsEnableShowTop is false, a question marked top still returns false here.
		return mIsEnableShowTop ? mQuestionEntity.getQuestionData().isTop() : false;
	}

	public long getTimestamp() {
		return mQuestionEntity.getQuestionData().getTimestamp();
	}

	public String getDisplayName() {
		return mQuestionEntity.getQuestionData().getSender().getDisplayName();
	}

	public MeetingEndpointType getSenderEndpointType() {
		return mQuestionEntity.getQuestionData().getSender().getEndpointType();
	}

	public int getSenderUserId() {
		return mQuestionEntity.getQuestionData().getSender().getUserId();
	}

	public String getSenderSubjectId() {
		return mQuestionEntity.getQuestionData().getSender().getSubjectId();
	}
	
	@Override
	public int getViewType() {
		return 1;
	}

	@Override
	public void setViewType(int viewType) {

	}
}
