/*
 * Mutable holder for a media list update: the list, current position, type, and several nullable
 * result flags.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.ylservice.chat.bean.video.IMediaModel

class ImageListAction {

    var list: List<IMediaModel>? = null
    var curPosition: Int? = null
    var type = 0
    /**
     * These flags start null, so null stays distinct from an explicit false.
     */
    var isSuccess:Boolean? = null
    var havePrevious: Boolean? = null
    var haveNext: Boolean? = null
    var needRefresh: Boolean? = null
    var isSizeChange: Boolean? = null

}
