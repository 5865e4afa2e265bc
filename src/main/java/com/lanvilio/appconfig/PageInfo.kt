/*
 * Pairs a page name with a mutable, untyped list of entries.
 */
package com.lanvilio.appconfig

data class PageInfo(
	var pageName: String,
	var dataList: MutableList<Any>,
)
