/*
 * Mutable holder for one sticker panel entry: optional custom and album stickers alongside a name,
 * resource id, width and left margin.
 */
package com.lanvilio.imagepreview.state.utils.bean

import com.lanvilio.ylservice.chat.bean.AlbumStickerEntity
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity

class StickerPanelBean {

    var viewType = 0
    var name = ""
    var resId = ""
    var width = 0
    var marginLeft = 0
    var customSticker: CustomStickerEntity? = null
    var albumSticker: AlbumStickerEntity? = null

}
