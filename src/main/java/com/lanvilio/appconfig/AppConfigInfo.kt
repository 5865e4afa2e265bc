package com.lanvilio.appconfig

/**
 * 对应配置文件结构
 */
data class AppConfigInfo(
    var dataVersion: String,
    var pageList: List<PageInfo>?
)
