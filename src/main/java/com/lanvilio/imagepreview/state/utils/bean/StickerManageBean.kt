/*
 * Mutable holder that pairs an optional custom sticker with an integer view type.
 */
package com.lanvilio.imagepreview.state.utils.bean

import com.lanvilio.ylservice.chat.bean.CustomStickerEntity

class StickerManageBean {
    var sticker:CustomStickerEntity? = null
    var viewType = 0
}
