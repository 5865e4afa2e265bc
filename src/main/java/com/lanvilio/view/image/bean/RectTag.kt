/*
 * Pairs a tag id with a message type; both default to zero.
 */
package com.lanvilio.view.image.bean

class RectTag {
    var tagId: Long = 0
    var msgType: Int = 0
}
