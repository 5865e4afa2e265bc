package com.lanvilio.ylannotate.entity

/**
 * 表格 id 实体
 *
 * @param objectId 对象 id
 * @param userId user id
 */
data class TableIdEntity(val objectId: Int, val userId: Long)
