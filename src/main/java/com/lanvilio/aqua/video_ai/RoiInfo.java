/*
 * Mutable rectangle with an id, given as a start point plus width and height. Getters return the
 * stored ints, setters return this for chaining, and toString prints all five fields, each
 * followed by a comma.
 */
package com.lanvilio.aqua.video_ai;

public final class RoiInfo {

	//构造函数：
	public RoiInfo() {
		// The default is a zero-size rectangle at the origin with id 0.
		mStartX = 0;
		mStartY = 0;
		mRectWidth = 0;
		mRectHeight = 0;
		mId = 0;
	}

	public RoiInfo(
			int StartX,
			int StartY,
			int RectWidth,
			int RectHeight,
			int Id) {
		// Values are stored unchanged with no range check. For example, a width of -5 or a start
		// point beyond any frame is kept as is.
		mStartX = StartX;
		mStartY = StartY;
		mRectWidth = RectWidth;
		mRectHeight = RectHeight;
		mId = Id;
	}

	@Override
	public String toString() {
		return "RoiInfo{" +
				"startX=" + mStartX + "," +
				"startY=" + mStartY + "," +
				"rectWidth=" + mRectWidth + "," +
				"rectHeight=" + mRectHeight + "," +
				"id=" + mId + "," +
				"}";
	}


	public int getStartX() {return mStartX;}
	public RoiInfo setStartX(int StartX) {
		mStartX = StartX;
		return this;
	}

	public int getStartY() {return mStartY;}
	public RoiInfo setStartY(int StartY) {
		mStartY = StartY;
		return this;
	}

	public int getRectWidth() {return mRectWidth;}
	public RoiInfo setRectWidth(int RectWidth) {
		mRectWidth = RectWidth;
		return this;
	}

	public int getRectHeight() {return mRectHeight;}
	public RoiInfo setRectHeight(int RectHeight) {
		mRectHeight = RectHeight;
		return this;
	}

	public int getId() {return mId;}
	public RoiInfo setId(int Id) {
		mId = Id;
		return this;
	}

	//成员变量：
	private int mStartX;
	private int mStartY;
	private int mRectWidth;
	private int mRectHeight;
	private int mId;
}
