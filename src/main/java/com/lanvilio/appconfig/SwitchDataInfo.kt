/*
 * Mutable holder of four nullable strings, with value kept as text.
 */
package com.lanvilio.appconfig

data class SwitchDataInfo(
	var type: String?,
	var name: String?,
	var display: String?,
	var value: String?
)
