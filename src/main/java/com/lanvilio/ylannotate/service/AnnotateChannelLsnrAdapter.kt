/*
 * Gives IAnnotateChannelListener an open base in which every override has an empty body, so a
 * subclass overrides only the callbacks it cares about and inherits no-ops for the rest.
 */
package com.lanvilio.ylannotate.service

import android.graphics.Point
import android.graphics.Rect
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.AnnotateSelectionType
import com.lanvilio.ylannotate.entity.AnnotationSignatureEntity
import com.lanvilio.ylannotate.entity.CursorTypeEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.NafaceMotionEntity
import com.lanvilio.ylannotate.entity.TableButtonStateEntity
import com.lanvilio.ylannotate.entity.TableIdEntity

/**
 * The class is open rather than abstract, so it must implement every interface method itself; a
 * method added to IAnnotateChannelListener without a default body needs an empty override here or
 * this class no longer compiles.
 */
open class AnnotateChannelLsnrAdapter : IAnnotateChannelListener {
    override fun onAnnotateStart(annotateInfo: AnnotateInfoEntity) {

    }

    override fun onAnnotateUpdate(annotateInfo: AnnotateInfoEntity) {

    }

    override fun onAnnotateStop(annotateInfo: AnnotateInfoEntity) {

    }

    /**
     * Empty by default, so a subclass that tracks the view must override this to receive xoffset,
     * yoffset and scale, which arrive together in one call.
     */
    override fun onViewChanged(
        annotateInfo: AnnotateInfoEntity,
        xoffset: Int,
        yoffset: Int,
        scale: Float
    ) {
    }

    override fun onCurrentSubPageChanged(info: AnnotateInfoEntity, subPageIndex: Int) {
    }

    override fun onAddSubPage(info: AnnotateInfoEntity, totalPageNum: Int) {
    }

    override fun onDeleteSubPage(info: AnnotateInfoEntity, totalPageNum: Int) {
    }

    override fun onTableLineFull(info: AnnotateInfoEntity) {
    }

    override fun onCoopRequestInCompatible(info: AnnotateInfoEntity, isLocalOp: Boolean) {
    }

    override fun onUndoStatusChanged(info: AnnotateInfoEntity, canUndo: Boolean) {
    }

    override fun onRedoStatusChanged(info: AnnotateInfoEntity, canRedo: Boolean) {
    }

    override fun onCreateSignature(
        info: AnnotateInfoEntity,
        annotationSignature: AnnotationSignatureEntity
    ) {
    }

    override fun onDestroySignature(
        info: AnnotateInfoEntity,
        annotationSignature: AnnotationSignatureEntity
    ) {
    }

    override fun onSignaturePositionChanged(
        info: AnnotateInfoEntity,
        annotationSignature: AnnotationSignatureEntity
    ) {
    }

    override fun onTableButtonPosInfo(
        info: AnnotateInfoEntity,
        tableId: TableIdEntity,
        buttonState: TableButtonStateEntity,
        tableRect: Rect
    ) {
    }

    override fun onTableButtonRemoved(
        info: AnnotateInfoEntity,
        tableId: TableIdEntity
    ) {
    }

    override fun onDeniedChangeViewOnFollow(info: AnnotateInfoEntity) {
    }

    override fun onInputModeChanged(
        info: AnnotateInfoEntity,
        inputMode: InputModeEntity
    ) {
    }

    override fun onCursorTypeChanged(
        info: AnnotateInfoEntity,
        typeEntity: CursorTypeEntity
    ) {
    }

    override fun onNafaceTouchEvent(
        info: AnnotateInfoEntity,
        nafaceMotion: NafaceMotionEntity
    ) {
    }

    /**
     * message is nullable, so an override has to cope with a null message alongside bizCode.
     */
    override fun onPictureAddFailed(info: AnnotateInfoEntity, bizCode: Int, message: String?) {
    }

    override fun onSelectionStarted(annotateInfo: AnnotateInfoEntity, rect: Rect) {
    }

    override fun onSelectionEnd(annotateInfo: AnnotateInfoEntity) {
    }

    /**
     * From here on the selection-bar callbacks identify the annotation only by annotationId,
     * without an AnnotateInfoEntity; an override that needs the entity has to look it up, for
     * example with AnnotateInfoPool.findById.
     */
    override fun onShowSelectionBar(
        annotationId: Int,
        position: Point,
        color: Int,
        type: AnnotateSelectionType,
        transformable: Boolean
    ) {
    }

    override fun onHideSelectionBar(annotationId: Int) {
    }

    /**
     * Carries the whole new state of the bar (position, color, type, transformable), not just what
     * changed, so an override can redraw the bar from these values alone.
     */
    override fun onSelectionBarUpdate(
        annotationId: Int,
        newPosition: Point,
        newColor: Int,
        newType: AnnotateSelectionType,
        newTransformable: Boolean
    ) {
    }

    override fun onSmartTransformStateChange(annotationId: Int, transforming: Boolean) {
    }

    override fun onBackgroundColorChanged(annotationId: Int, color: Int) {
    }

    /**
     * Takes no arguments, so an override cannot tell from the call itself which annotation was
     * interrupted.
     */
    override fun onWhiteboardInterrupted() {
    }
}
