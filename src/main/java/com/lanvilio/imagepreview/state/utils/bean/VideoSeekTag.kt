/*
 * Mutable tag that holds a numeric id and a flag, which starts false.
 */
package com.lanvilio.imagepreview.state.utils.bean

class VideoSeekTag {

    var tagId:Long = 0
    var mIsSeedOnce = false

}
