/*
 * Base observer whose four change handlers are empty and take no arguments, so an override must
 * fetch the new config through EnterpriseConfig.
 */
package com.lanvilio.aqua.enterprise_config;

public class EnterpriseConfigObserver {
	public EnterpriseConfigObserver(){}

	/**
	 * 其他企业配置
	 */
	public void onCustomConfigChanged(){}

	/**
	 * 屏幕共享黑白名单
	 */
	public void onScreenCaptureConfigChanged(){}

	/**
	 * 敏感词配置变化
	 */
	public void onSensitiveWordConfigChanged(){}

	/**
	 * 空闲时间配置
	 */
	public void onSmConfigChanged(){}

}
