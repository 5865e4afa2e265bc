/*
 * Holds one draft-tool touch sample from the native layer, with action and type kept as strings.
 * The helper methods classify the sample as eraser or antline input and check whether its data is
 * usable.
 */
package com.lanvilio.ylannotate.entity

class NafaceMotionEntity {
    var pointerId: Int = 0
    var action: String = "invalid"
    var x: Float = 0f
    var y: Float = 0f
    var size: Float = 0f
    var type: String = "invalid"

    /**
     * Compares only pointerId and type. Two samples from the same pointer and tool are therefore
     * equal even when their action, position or size differ, and hashCode uses the same two fields
     * to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NafaceMotionEntity

        if (pointerId != other.pointerId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pointerId
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "NafaceMotionEntity(pointerId=$pointerId, action='$action', x=$x, y=$y, size=$size, type='$type')"
    }

    // 检查是否为橡皮事件
    fun isEraser() = (pointerId >= 0 && type == "eraser")
    // Eraser event data is valid.
    fun isEraserDataValid() = (action != "invalid" && size > 0)

    // 检查是否为 antline 事件
    fun isAntLine() = (pointerId >= 0 && type == "antline")
    // AntLine event data is valid.
    fun isAntLineDataValid() = (action != "invalid")
}
