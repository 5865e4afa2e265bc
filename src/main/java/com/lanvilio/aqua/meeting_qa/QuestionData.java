/*
 * Holds one question's id, text, anonymity and top flags, timestamp and sender as a mutable record
 * with chainable setters; QuestionInfo wraps it together with answer and state data. The fields
 * mirror AnswerData, with isTop added and isAnonymous in place of isPrivate.
 */
package com.lanvilio.aqua.meeting_qa;

public final class QuestionData {
	private  String mQuestionId;
	private  String mContent;
	private  boolean mIsAnonymous;
	private  boolean mIsTop;
	private  long mTimestamp;
	private  Sender mSender;

    /**
     * Defaults to empty strings, false flags, zero time and a new Sender, so getters return
     * non-null values until a null is set.
     */
    public QuestionData() {
      mQuestionId = "";
      mContent = "";
      mIsAnonymous = false;
      mIsTop = false;
      mTimestamp = 0;
      mSender = new Sender();
    }

    /**
     * Assigns all six arguments directly, keeping the caller's Sender reference rather than a
     * copy.
     */
    public QuestionData(String questionId,String content,boolean isAnonymous,boolean isTop,
						long timestamp,Sender sender) {
    	this.mQuestionId=questionId;
    	this.mContent=content;
    	this.mIsAnonymous=isAnonymous;
    	this.mIsTop=isTop;
    	this.mTimestamp=timestamp;
    	this.mSender=sender;
    }

    /**
     * Concatenation calls Sender.toString for the nested sender and prints null if it is null.
     */
    @Override
    public String toString () {
        return "QuestionData{" +
			"questionId=" + mQuestionId +
			",content=" + mContent +
			",isAnonymous=" + mIsAnonymous +
			",isTop=" + mIsTop +
			",timestamp=" + mTimestamp +
			",sender=" + mSender +
        ",}";
    }

	public  String getQuestionId() {
        return mQuestionId;
    }

    public  QuestionData  setQuestionId( String questionId) {
        this.mQuestionId=questionId;
        return this;
    }

	public  String getContent() {
        return mContent;
    }

    public  QuestionData  setContent( String content) {
        this.mContent=content;
        return this;
    }

	public  boolean getIsAnonymous() {
        return mIsAnonymous;
    }

    public  QuestionData  setIsAnonymous( boolean isAnonymous) {
        this.mIsAnonymous=isAnonymous;
        return this;
    }

	public  boolean getIsTop() {
        return mIsTop;
    }

    public  QuestionData  setIsTop( boolean isTop) {
        this.mIsTop=isTop;
        return this;
    }

	public  long getTimestamp() {
        return mTimestamp;
    }

    public  QuestionData  setTimestamp( long timestamp) {
        this.mTimestamp=timestamp;
        return this;
    }

	public  Sender getSender() {
        return mSender;
    }

    public  QuestionData  setSender( Sender sender) {
        this.mSender=sender;
        return this;
    }
}
