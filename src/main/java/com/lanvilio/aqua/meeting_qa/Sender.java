/*
 * Identifies the sender that QuestionData and AnswerData each hold, by endpoint id, user id,
 * display name, subject id and endpoint type. Defaults are empty strings and zeros, and every
 * setter returns this for chaining.
 */
package com.lanvilio.aqua.meeting_qa;

public final class Sender {
	private  String mEndpointId;
	private  int mUserId;
	private  String mDisplayName;
	private  String mSubjectId;
	private  int mEndpointType;

    /**
     * Empty strings and zeros keep the getters from returning null until a caller supplies one.
     */
    public Sender() {
        mEndpointId = "";
        mUserId = 0;
        mDisplayName = "";
        mSubjectId = "";
        mEndpointType = 0;
	}

    /**
     * Copies the five arguments into the fields with no checks, so null strings are kept as null.
     */
    public Sender(String endpointId, int userId, String displayName, String subjectId, int
            endpointType) {
    	this.mEndpointId=endpointId;
    	this.mUserId=userId;
    	this.mDisplayName=displayName;
    	this.mSubjectId=subjectId;
    	this.mEndpointType=endpointType;
	}

    /**
     * Prints each field after its name; a null string field shows as null.
     */
    @Override
    public String toString () {
        return "Sender{" +
			"endpointId=" + mEndpointId +
			",userId=" + mUserId +
			",displayName=" + mDisplayName +
			",subjectId=" + mSubjectId +
			",endpointType=" + mEndpointType +
        ",}";
    }

	public  String getEndpointId() {
        return mEndpointId;
    }

    public  Sender  setEndpointId( String endpointId) {
        this.mEndpointId=endpointId;
        return this;
    }

	public  int getUserId() {
        return mUserId;
    }

    public  Sender  setUserId( int userId) {
        this.mUserId=userId;
        return this;
    }

	public  String getDisplayName() {
        return mDisplayName;
    }

    public  Sender  setDisplayName( String displayName) {
        this.mDisplayName=displayName;
        return this;
    }

	public  String getSubjectId() {
        return mSubjectId;
    }

    public  Sender  setSubjectId( String subjectId) {
        this.mSubjectId=subjectId;
        return this;
    }

	public  int getEndpointType() {
        return mEndpointType;
    }

    public  Sender  setEndpointType( int endpointType) {
        this.mEndpointType=endpointType;
        return this;
    }
}
