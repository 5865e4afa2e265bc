/*
 * Mutable holder for a signature's id, X/Y position, color and user id, all defaulting to 0, with
 * a toString that lists every field.
 */
package com.lanvilio.ylannotate.entity

/**
 * 多人连线标记的相关信息
 */
class AnnotationSignatureEntity {
    var signatureId :Int = 0
    var signatureX :Int = 0
    var signatureY :Int = 0
    var color :Int = 0
    var userId :Int = 0
    override fun toString(): String {
        return "AnnotationSignatureEntity(signatureId=$signatureId, signatureX=$signatureX, signatureY=$signatureY, color=$color, userId=$userId)"
    }

}
