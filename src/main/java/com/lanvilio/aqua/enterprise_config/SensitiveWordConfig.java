/*
 * Holds a single enable flag for the sensitive-word feature, false by default, with a chainable
 * setter. EnterpriseConfig.getSensitiveWordConfig supplies it.
 */
package com.lanvilio.aqua.enterprise_config;

public final class SensitiveWordConfig {
	public SensitiveWordConfig() {
		this.mEnable = false;
	}
	
	public SensitiveWordConfig(boolean enable) {
		this.mEnable = enable;
	}
	
	@Override
	public String toString() {
		return "SensitiveWordConfig{"
			+ "enable=" + mEnable + ","
			+ "}";
	}

	public boolean getEnable() {
		return mEnable;
	}
	public SensitiveWordConfig setEnable(boolean enable) {
		this.mEnable = enable;
		return this;
	}
	private boolean mEnable;

}
