/*
 * List item for one answer under a question. It holds the parent question bean and the answer
 * entity, and reads every answer field through the entity's answer data on each call, so later
 * changes in the entity show without rebuilding the bean. Its view type is fixed at 2, which the
 * Q&A adapter maps to the answer holder.
 */
package com.lanvilio.call.qa.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerEntity;

public class ChildAnswerBean extends BaseQABean {

	private GroupQuestionBean mParentQuestion;
	private AnswerEntity mAnswerEntity;
	/**
	 * Display flag set at construction and changed only through setShowMore; nothing here derives
	 * it from the content.
	 */
	private boolean mIsShowMore;

	public ChildAnswerBean(GroupQuestionBean parentQuestion, AnswerEntity answerEntity, boolean isShowMore) {
		this.mParentQuestion = parentQuestion;
		this.mAnswerEntity = answerEntity;
		this.mIsShowMore = isShowMore;
	}

	public boolean isShowMore() {
		return mIsShowMore;
	}

	public void setShowMore(boolean showMore) {
		this.mIsShowMore = showMore;
	}

	public String getQuestionId() {
		return mParentQuestion.getQuestionId();
	}

	public String getAnswerId() {
		return mAnswerEntity.getAnswerData().getAnswerId();
	}

	public String getContent() {
		return mAnswerEntity.getAnswerData().getContent();
	}

	public long getTimestamp() {
		return mAnswerEntity.getAnswerData().getTimestamp();
	}

	public boolean isPrivate() {
		return mAnswerEntity.getAnswerData().isPrivate();
	}

	/**
	 * These sender getters go through answer data and sender, so both must be non-null or the call
	 * throws.
	 */
	public String getDisplayName() {
		return mAnswerEntity.getAnswerData().getSender().getDisplayName();
	}

	public MeetingEndpointType getSenderEndpointType() {
		return mAnswerEntity.getAnswerData().getSender().getEndpointType();
	}

	public int getSenderUserId() {
		return mAnswerEntity.getAnswerData().getSender().getUserId();
	}

	public String getSenderSubjectId() {
		return mAnswerEntity.getAnswerData().getSender().getSubjectId();
	}

	@Override
	public int getViewType() {
		return 2;
	}

	@Override
	public void setViewType(int viewType) {

	}
}
