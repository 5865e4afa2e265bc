/*
 * Describes screen-capture limits: one disable flag each for mobile and desktop, plus a WhiteList
 * for each. The default constructor sets both flags to false and creates two new empty WhiteLists.
 * The getters therefore return non-null lists unless null comes in through the full constructor or
 * a setter. EnterpriseConfig.getScreenCaptureConfig supplies it.
 */
package com.lanvilio.aqua.enterprise_config;

public final class ScreenCaptureConfig {
	public ScreenCaptureConfig() {
		this.mDisableMobile = false;
		this.mDisableDesktop = false;
		this.mMobileWhiteList = new WhiteList();
		this.mDesktopWhiteList = new WhiteList();
	}
	
	/**
	 * Keeps the given WhiteList references directly, so later changes to those objects show
	 * through this config.
	 */
	public ScreenCaptureConfig(boolean disableMobile, boolean disableDesktop, WhiteList mobileWhiteList, WhiteList desktopWhiteList) {
		this.mDisableMobile = disableMobile;
		this.mDisableDesktop = disableDesktop;
		this.mMobileWhiteList = mobileWhiteList;
		this.mDesktopWhiteList = desktopWhiteList;
	}
	
	@Override
	public String toString() {
		// Embeds each WhiteList's own toString output, and ends with ",}" because every field is
		// followed by a comma.
		return "ScreenCaptureConfig{"
			+ "disableMobile=" + mDisableMobile + ","
			+ "disableDesktop=" + mDisableDesktop + ","
			+ "mobileWhiteList=" + mMobileWhiteList + ","
			+ "desktopWhiteList=" + mDesktopWhiteList + ","
			+ "}";
	}

	public boolean getDisableMobile() {
		return mDisableMobile;
	}
	public ScreenCaptureConfig setDisableMobile(boolean disableMobile) {
		this.mDisableMobile = disableMobile;
		return this;
	}
	private boolean mDisableMobile;

	public boolean getDisableDesktop() {
		return mDisableDesktop;
	}
	public ScreenCaptureConfig setDisableDesktop(boolean disableDesktop) {
		this.mDisableDesktop = disableDesktop;
		return this;
	}
	private boolean mDisableDesktop;

	public WhiteList getMobileWhiteList() {
		return mMobileWhiteList;
	}
	/**
	 * Returns this for chaining and performs no null check.
	 */
	public ScreenCaptureConfig setMobileWhiteList(WhiteList mobileWhiteList) {
		this.mMobileWhiteList = mobileWhiteList;
		return this;
	}
	private WhiteList mMobileWhiteList;

	public WhiteList getDesktopWhiteList() {
		return mDesktopWhiteList;
	}
	public ScreenCaptureConfig setDesktopWhiteList(WhiteList desktopWhiteList) {
		this.mDesktopWhiteList = desktopWhiteList;
		return this;
	}
	private WhiteList mDesktopWhiteList;

}
