/*
 * Holds one int idle duration, 0 by default, with a chainable setter. No unit or range is enforced
 * here, and EnterpriseConfig.getSmConfig supplies it.
 */
package com.lanvilio.aqua.enterprise_config;

public final class SmConfig {
	public SmConfig() {
		this.mIdleDuration = 0;
	}
	
	public SmConfig(int idleDuration) {
		this.mIdleDuration = idleDuration;
	}
	
	@Override
	public String toString() {
		return "SmConfig{"
			+ "idleDuration=" + mIdleDuration + ","
			+ "}";
	}

	public int getIdleDuration() {
		return mIdleDuration;
	}
	public SmConfig setIdleDuration(int idleDuration) {
		this.mIdleDuration = idleDuration;
		return this;
	}
	private int mIdleDuration;

}
