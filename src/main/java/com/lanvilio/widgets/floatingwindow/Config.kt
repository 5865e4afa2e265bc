package com.lanvilio.widgets.floatingwindow

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.lanvilio.common.extend.R
import com.lanvilio.graphics.Length
import com.lanvilio.graphics.px

/**
 * 参考[PopupWindow]
 *
 * @property isFocusable 决定当该window显示的时候,事件的传递
 * @property isTouchable 是否要拦截底层的view事件
 * @property outsideTouchable 是否可以触摸到该window以外的事件
 * @property isTouchModal 当此PopupWindow被聚焦时,是否对所有其他PopupWindow屏蔽焦点,
 * 这样当window被聚焦时,其他的PopupWindow显示出来时不能获取焦点,当该window消失时恢复该功能.
 * @property clipToScreen 该window是否限制在屏幕边界内展示
 * @property respondContentLayoutChange 当[contentView]中的内容显示变化时,是否变动大小
 * @property backgroundColor 背景颜色
 */
data class Config(
    val isFocusable: Boolean = true,
    val isTouchable: Boolean = true,
    val outsideTouchable: Boolean = true,
    val isTouchModal: Boolean = true,
    val clipToScreen: Boolean = true,
    val respondContentLayoutChange: Boolean = false,
    @ColorInt val backgroundColor: Int = Color.TRANSPARENT,
    val clipRadius: Length.Fixed = 0.px as Length.Fixed,
    val elevation: Length.Fixed = 0.px as Length.Fixed,
    val useCompatPadding: Boolean = false,
    val dimAmount: Float = 0f,
    @StyleRes val animationStyle: Int = R.style.Animation_Lanvilio_PopupWindow,
)
