package com.lanvilio.call.qa.bean;

/**
 * Row holding the reopen button under a closed question. Its id is read from the parent
 * question.
 */
public class ReopenBtnBean extends BaseQABean {

	private GroupQuestionBean mParentQuestion;

	public ReopenBtnBean(GroupQuestionBean questionBean) {
		this.mParentQuestion = questionBean;
	}

	public String getQuestionId() {
		return mParentQuestion.getQuestionId();
	}

	@Override
	public int getViewType() {
		// Must stay 5 to match BaseQAAdapter.
		return 5;
	}

	@Override
	public void setViewType(int viewType) {

	}
}
