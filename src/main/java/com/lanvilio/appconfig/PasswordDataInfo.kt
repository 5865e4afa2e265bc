/*
 * Mutable entry holder; all five nullable fields, including rules, lack defaults.
 */
package com.lanvilio.appconfig

data class PasswordDataInfo(
	var type: String?,
	var name: String?,
	var display: String?,
	var value: String?,
	var rules: String?
)
