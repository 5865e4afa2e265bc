/*
 * List item for the button that expands or collapses a question's answers. The answer count is
 * read from the parent question on each call, and the view type is fixed at 3.
 */
package com.lanvilio.call.qa.bean;

public class ExpandBtnBean extends BaseQABean {

	private GroupQuestionBean mParentQuestion;
	private boolean mIsExpand;

	public ExpandBtnBean(GroupQuestionBean questionBean , boolean isExpand) {
		this.mParentQuestion = questionBean;
		this.mIsExpand = isExpand;
	}

	public String getQuestionId() {
		return mParentQuestion.getQuestionId();
	}

	public int getAnswerCount() {
		return mParentQuestion.getAnswerNum();
	}

	public boolean isExpand() {
		return mIsExpand;
	}

	public void setExpand(boolean expand) {
		this.mIsExpand = expand;
	}

	@Override
	public int getViewType() {
		return 3;
	}

	@Override
	public void setViewType(int viewType) {

	}
}
