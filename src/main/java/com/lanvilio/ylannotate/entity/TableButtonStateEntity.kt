package com.lanvilio.ylannotate.entity

/**
 * 表格按钮可用性状态
 *
 * @param visible 可见性
 * @param horizontallyInsertable 水平插入
 * @param horizontallyRemovable 水平删除
 * @param verticallyInsertable 垂直插入
 * @param verticallyRemovable 垂直删除
 */
data class TableButtonStateEntity(
    var visible: Boolean = false,
    val horizontallyInsertable: Boolean,
    val horizontallyRemovable: Boolean,
    val verticallyInsertable: Boolean,
    val verticallyRemovable: Boolean
)
