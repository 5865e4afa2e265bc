/*
 * Groups one RoiInfo with two counts, a maximum and a current number. Getters, chaining setters
 * and toString cover all three fields.
 */
package com.lanvilio.aqua.video_ai;

public final class UserDataRoi {

	//构造函数：
	public UserDataRoi() {
		// mRoiArr holds a single RoiInfo object, not an array. By default it is fresh and both
		// counts are 0.
		mRoiArr = new RoiInfo();
		mRoiMaxNum = 0;
		mRoiNum = 0;
	}

	public UserDataRoi(
			RoiInfo RoiArr,
			int RoiMaxNum,
			int RoiNum) {
		// The counts are stored without being checked against each other or against the RoiInfo.
		mRoiArr = RoiArr;
		mRoiMaxNum = RoiMaxNum;
		mRoiNum = RoiNum;
	}

	@Override
	public String toString() {
		return "UserDataRoi{" +
				"roiArr=" + mRoiArr + "," +
				"roiMaxNum=" + mRoiMaxNum + "," +
				"roiNum=" + mRoiNum + "," +
				"}";
	}


	public RoiInfo getRoiArr() {return mRoiArr;}
	public UserDataRoi setRoiArr(RoiInfo RoiArr) {
		mRoiArr = RoiArr;
		return this;
	}

	public int getRoiMaxNum() {return mRoiMaxNum;}
	public UserDataRoi setRoiMaxNum(int RoiMaxNum) {
		mRoiMaxNum = RoiMaxNum;
		return this;
	}

	public int getRoiNum() {return mRoiNum;}
	public UserDataRoi setRoiNum(int RoiNum) {
		mRoiNum = RoiNum;
		return this;
	}

	//成员变量：
	private RoiInfo mRoiArr;
	private int mRoiMaxNum;
	private int mRoiNum;
}
