/*
 * Holds one customizable button's description: an index, a name, an icon file id and path, an int
 * type and a display flag. DssKey.getCustomizeButtons delivers lists of these through a callback,
 * and DssKeyObserver receives a fresh list whenever the buttons change.
 */
package com.lanvilio.aqua.dss_key;

public final class CustomizeButton {
	/**
	 * Defaults give index 0, type 0, empty strings and a flag of true, so no field starts out
	 * null.
	 */
	public CustomizeButton() {
		this.mIndex = 0;
		this.mName = "";
		this.mIconFileId = "";
		this.mIconFilePath = "";
		this.mType = 0;
		this.mIsExhibit = true;
	}
	
	/**
	 * Stores every argument as given, with no null or range checks.
	 */
	public CustomizeButton(int index, String name, String iconFileId, String iconFilePath, int type, boolean isExhibit) {
		this.mIndex = index;
		this.mName = name;
		this.mIconFileId = iconFileId;
		this.mIconFilePath = iconFilePath;
		this.mType = type;
		this.mIsExhibit = isExhibit;
	}
	
	@Override
	public String toString() {
		// Every field is followed by a comma, including the last, so the output ends with ",}".
		return "CustomizeButton{"
			+ "index=" + mIndex + ","
			+ "name=" + mName + ","
			+ "iconFileId=" + mIconFileId + ","
			+ "iconFilePath=" + mIconFilePath + ","
			+ "type=" + mType + ","
			+ "isExhibit=" + mIsExhibit + ","
			+ "}";
	}

	public int getIndex() {
		return mIndex;
	}
	/**
	 * Each setter returns this, so calls can be chained in one expression.
	 */
	public CustomizeButton setIndex(int index) {
		this.mIndex = index;
		return this;
	}
	private int mIndex;

	public String getName() {
		return mName;
	}
	public CustomizeButton setName(String name) {
		this.mName = name;
		return this;
	}
	private String mName;

	public String getIconFileId() {
		return mIconFileId;
	}
	public CustomizeButton setIconFileId(String iconFileId) {
		this.mIconFileId = iconFileId;
		return this;
	}
	private String mIconFileId;

	public String getIconFilePath() {
		return mIconFilePath;
	}
	public CustomizeButton setIconFilePath(String iconFilePath) {
		this.mIconFilePath = iconFilePath;
		return this;
	}
	private String mIconFilePath;

	public int getType() {
		return mType;
	}
	public CustomizeButton setType(int type) {
		this.mType = type;
		return this;
	}
	private int mType;

	public boolean getIsExhibit() {
		return mIsExhibit;
	}
	public CustomizeButton setIsExhibit(boolean isExhibit) {
		this.mIsExhibit = isExhibit;
		return this;
	}
	private boolean mIsExhibit;

}
