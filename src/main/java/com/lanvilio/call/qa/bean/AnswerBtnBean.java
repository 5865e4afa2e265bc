/*
 * List item for the answer button under a question. It reads the question's id and text from its
 * parent bean on each call, and its view type is fixed at 4.
 */
package com.lanvilio.call.qa.bean;

public class AnswerBtnBean extends BaseQABean {

	private GroupQuestionBean mParentQuestion;

	public AnswerBtnBean(GroupQuestionBean questionBean) {
		this.mParentQuestion = questionBean;
	}

	public String getQuestionId() {
		return mParentQuestion.getQuestionId();
	}

	public String getQuestionContent() {
		return mParentQuestion.getContent();
	}

	@Override
	public int getViewType() {
		return 4;
	}

	@Override
	public void setViewType(int viewType) {

	}
}
