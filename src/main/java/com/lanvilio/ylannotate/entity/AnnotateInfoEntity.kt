package com.lanvilio.ylannotate.entity

import com.lanvilio.ylannotate.service.AnnotateService

/**
 * Information about annotate
 *
 * @param cid               cid that creates the annotation
 * @param annotationId      annotate id
 * @param annotateTypeEntity   annotate type
 * @param scene             annotate scene
 * @param isCreatedFromLocal is annotate from local
 * @param isSender          is sender of annotate or not
 * @param isCapabilityRestricted is annotate capability restricted?
 * @param senderId          sender user id
 */
data class AnnotateInfoEntity(
    var cid: Int = 0,
    var annotationId: Int = 0,
    var annotateTypeEntity: AnnotateTypeEntity = AnnotateTypeEntity.INVALID,
    var scene: AnnotateScenesEntity = AnnotateScenesEntity.INVALID,
    var isCreatedFromLocal: Boolean = false,
    var isSender: Boolean = false,
    var isCapabilityRestricted: Boolean = false,
    var senderId: Int = 0
){


    /**
     * check annotate info is outdated or not
     */
    fun isValid(): Boolean {
        // Only INTERACTED_WHITEBOARD is checked against the current whiteboard annotate. Every
        // other type, WHITEBOARD included, is checked against the current share annotate. The
        // result is false when no current annotate exists or when its id differs from this one.
        if (annotateTypeEntity == AnnotateTypeEntity.INTERACTED_WHITEBOARD) {
            val whiteboardAnnotate =
                AnnotateService.channel.getCurWhiteboardAnnotate() ?: return false
            if (whiteboardAnnotate.annotationId != this.annotationId) return false
        } else {
            val shareAnnotate = AnnotateService.channel.getCurShareAnnotate() ?: return false
            if (shareAnnotate.annotationId != this.annotationId) return false
        }
        return true
    }

}
