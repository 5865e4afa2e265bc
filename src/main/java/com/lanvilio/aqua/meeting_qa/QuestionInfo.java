/*
 * Combines a QuestionData with state about it: answered, closed and deleted flags, an answer count
 * and a top timestamp. The default constructor yields an empty question with every flag false and
 * both numbers zero; the full constructor sets all six fields, and every setter returns this so
 * several fields can be updated in one chain.
 */
package com.lanvilio.aqua.meeting_qa;

public final class QuestionInfo {
	private  QuestionData mQuestionData;
	private  boolean mIsAnswered;
	private  boolean mIsClosed;      //是否已关闭
	private  boolean mIsDeleted;
	/**
	 * Stored on its own; nothing here keeps it in step with any list of answers.
	 */
	private  int mAnswerNum;
	private  long mTopTimestamp;

    public QuestionInfo() {
       mQuestionData = new QuestionData();
		mIsAnswered = false;
		mIsClosed = false;
		mIsDeleted = false;
		mAnswerNum = 0;
        mTopTimestamp = 0;
	}

    /**
     * Stores the QuestionData reference as given, so edits made through the caller's reference are
     * visible here.
     */
    public QuestionInfo(QuestionData questionData,boolean isAnswered,boolean isClosed,boolean isDeleted,
						int answerNum,long topTimestamp) {
    	this.mQuestionData=questionData;
    	this.mIsAnswered=isAnswered;
    	this.mIsClosed=isClosed;
    	this.mIsDeleted=isDeleted;
    	this.mAnswerNum=answerNum;
    	this.mTopTimestamp=topTimestamp;
    }

    @Override
    public String toString () {
        return "QuestionInfo{" +
			"questionData=" + mQuestionData +
			",isAnswered=" + mIsAnswered +
			",isClosed=" + mIsClosed +
			",isDeleted=" + mIsDeleted +
			",answerNum=" + mAnswerNum +
			",topTimestamp=" + mTopTimestamp +
        ",}";
    }

	public  QuestionData getQuestionData() {
        return mQuestionData;
    }

    public  QuestionInfo  setQuestionData( QuestionData questionData) {
        this.mQuestionData=questionData;
        return this;
    }

	public  boolean getIsAnswered() {
        return mIsAnswered;
    }

    public  QuestionInfo  setIsAnswered( boolean isAnswered) {
        this.mIsAnswered=isAnswered;
        return this;
    }

	public  boolean getIsClosed() {
        return mIsClosed;
    }

    public  QuestionInfo  setIsClosed( boolean isClosed) {
        this.mIsClosed=isClosed;
        return this;
    }

	public  boolean getIsDeleted() {
        return mIsDeleted;
    }

    public  QuestionInfo  setIsDeleted( boolean isDeleted) {
        this.mIsDeleted=isDeleted;
        return this;
    }

	public  int getAnswerNum() {
        return mAnswerNum;
    }

    public  QuestionInfo  setAnswerNum( int answerNum) {
        this.mAnswerNum=answerNum;
        return this;
    }

	/**
	 * Separate from the timestamp inside QuestionData; both are plain longs with zero as the
	 * default.
	 */
	public  long getTopTimestamp() {
        return mTopTimestamp;
    }

    public  QuestionInfo  setTopTimestamp( long topTimestamp) {
        this.mTopTimestamp=topTimestamp;
        return this;
    }
}
