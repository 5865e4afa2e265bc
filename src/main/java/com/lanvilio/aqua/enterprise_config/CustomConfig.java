/*
 * Carries one enterprise flag, whether Android capture audit is forced on, which defaults to
 * false. EnterpriseConfig.getCustomConfig supplies it through a callback.
 */
package com.lanvilio.aqua.enterprise_config;

public final class CustomConfig {
	public CustomConfig() {
		this.mForceEnableAndroidCaptureAudit = false;
	}
	
	public CustomConfig(boolean forceEnableAndroidCaptureAudit) {
		this.mForceEnableAndroidCaptureAudit = forceEnableAndroidCaptureAudit;
	}
	
	@Override
	public String toString() {
		return "CustomConfig{"
			+ "forceEnableAndroidCaptureAudit=" + mForceEnableAndroidCaptureAudit + ","
			+ "}";
	}

	public boolean getForceEnableAndroidCaptureAudit() {
		return mForceEnableAndroidCaptureAudit;
	}
	/**
	 * Returns this, so the call can be chained.
	 */
	public CustomConfig setForceEnableAndroidCaptureAudit(boolean forceEnableAndroidCaptureAudit) {
		this.mForceEnableAndroidCaptureAudit = forceEnableAndroidCaptureAudit;
		return this;
	}
	private boolean mForceEnableAndroidCaptureAudit;

}
