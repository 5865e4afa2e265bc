/*
 * Mutable holder for one named, typed entry; options default empty and restart false.
 */
package com.lanvilio.appconfig

data class DataInfo(
	var type: String?,
	var name: String?,
	var display: String?,
	var value: String?,
	var placeholder: String? = null,
	var rules: String? = null,
	var options: List<List<String>>? = listOf(),
	var restart: Boolean = false
)
