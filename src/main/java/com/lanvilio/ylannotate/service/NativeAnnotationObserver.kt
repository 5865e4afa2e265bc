/*
 * Bridges the native annotation engine's callbacks to abstract Kotlin hooks that a subclass
 * implements. getNativeObserver builds an anonymous AnnotationObserver whose overrides turn raw
 * ids, points, colours and integer states into entity types through ModelConvert. Each override
 * then hands mWrapperHelper a cid, a label, an optional log detail and a block that calls the
 * matching hook. initialize and unInitialize add and remove mNativeObserver on Annotation, so
 * engine callbacks reach this class only between those two calls. Start and stop also bind and
 * tear down share rendering in RenderingEngine, and the two screenshot callbacks answer the engine
 * directly with a bitmap-bind result instead of calling a hook.
 */
package com.lanvilio.ylannotate.service

import android.graphics.Point
import android.graphics.Rect
import com.lanvilio.aqua.annotation.Annotation
import com.lanvilio.aqua.annotation.AnnotationInfo
import com.lanvilio.aqua.annotation.AnnotationObserver
import com.lanvilio.aqua.annotation.CPoint
import com.lanvilio.aqua.annotation.CToolDraftEvent
import com.lanvilio.aqua.annotation.ObjectId
import com.lanvilio.aqua.annotation.RgbaColor
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.YLogHelper
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.AnnotateSelectionType
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity
import com.lanvilio.ylannotate.entity.AnnotationSignatureEntity
import com.lanvilio.ylannotate.entity.CursorTypeEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.ModelConvert
import com.lanvilio.ylannotate.entity.NafaceMotionEntity
import com.lanvilio.ylannotate.entity.TableButtonStateEntity
import com.lanvilio.ylannotate.entity.TableIdEntity
import com.lanvilio.ylannotate.utils.AbsMeetingObserverWrapper
import com.lanvilio.ylrender.RenderingEngine
import com.lanvilio.ylrender.utils.RenderFrameUtils

/**
 * Subclasses implement only the abstract hooks at the bottom; mWrapperHelper and mNativeObserver
 * are inherited from the wrapper base class and are used by the overrides and by
 * initialize/unInitialize.
 */
abstract class NativeAnnotationObserver : AbsMeetingObserverWrapper<AnnotationObserver>() {
    /**
     * Most overrides follow one pattern: build an AnnotateInfoEntity holding only annotationId and
     * INTERACTED_WHITEBOARD, fetch a cid from the engine, then dispatch. Start, stop and update
     * are the exceptions that convert a full AnnotationInfo.
     */
    override fun getNativeObserver(): AnnotationObserver {
        return object : AnnotationObserver() {
            override fun onAnnotationStart(info: AnnotationInfo, data: Long) {
                val annotateEntity = ModelConvert.convert(info)
                // The native data handle is registered under the annotation id before the
                // notification is handed to the helper, so the coop share is bound whatever the
                // helper later does with the block.
                RenderingEngine.registerCoopShare(annotateEntity.annotationId, data)
                // The share-specific helper variant is used for the three lifecycle callbacks, and
                // the cid comes straight from the converted entity because a full AnnotationInfo
                // is supplied here.
                mWrapperHelper.executeAnnotationShareNoticeDefault(
                    annotateEntity.cid,
                    "onAnnotationStart",
                    "annotateEntity: $annotateEntity"
                ) {
                    onAnnotateStart(
                        annotateEntity
                    )
                }
            }

            override fun onAnnotationStop(info: AnnotationInfo) {
                YLog.i(mWrapperHelper.tag, "\$[onAnnotationStop] direct unbindAnnotation -> annotationId:" + info.annotationId)
                // Teardown runs directly, outside the helper block, so rendering is removed and
                // the coop share unregistered even if the notification is not delivered. It undoes
                // the registration done in onAnnotationStart.
                RenderingEngine.removeAnnotateShareRendering(info.annotationId)
                RenderingEngine.unregisterCoopShare(info.annotationId)

                // Conversion uses only the passed info, so the entity still carries the stopped
                // annotation's fields even though its rendering is already gone.
                val annotateEntity = ModelConvert.convert(info)
                mWrapperHelper.executeAnnotationShareNoticeDefault(
                    annotateEntity.cid,
                    "onAnnotationStop",
                    "annotateEntity: $annotateEntity"
                ) {
                    onAnnotateStop(
                        annotateEntity
                    )
                }
            }

            /**
             * Unlike start and stop, an update leaves RenderingEngine untouched and only
             * re-converts and forwards the info.
             */
            override fun onAnnotationUpdate(info: AnnotationInfo) {
                val annotateEntity = ModelConvert.convert(info)
                mWrapperHelper.executeAnnotationShareNoticeDefault(
                    annotateEntity.cid,
                    "onAnnotationUpdate",
                    "annotateEntity: $annotateEntity"
                ) {
                    onAnnotateUpdate(
                        annotateEntity
                    )
                }
            }

            override fun onSelectionStarted(annotationId: Int, left: Int, top: Int, right: Int, bottom: Int) {
                // Rect takes left, top, right, bottom in that order; for example (10, 20, 110,
                // 220) gives a rectangle 100 wide and 200 high.
                val rect = Rect(left, top, right, bottom)
                // Only annotationId and the type are set; every other field keeps its
                // AnnotateInfoEntity default, so hooks fed by these minimal entities must not rely
                // on them.
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // This callback carries no AnnotationInfo, so the cid is looked up from the engine
                // by id; each callback using this pattern makes one such lookup per event.
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                mWrapperHelper.executeNoticeDefault(
                    cid,
                    "onSelectionStarted",
                    "left: $left, top:$top, right:$right, bottom:$bottom"
                ) {
                    onSelectionStarted(
                        annotateEntity,
                        rect
                    )
                }
            }

            override fun onSelectionEnd(annotationId: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                // The Default variant receives a detail string, here the annotation id, alongside
                // the cid and label.
                mWrapperHelper.executeNoticeDefault(
                    cid,
                    "onSelectionEnd",
                    "annotationId:$annotationId"
                ) {
                    onSelectionEnd(
                        annotateEntity
                    )
                }
            }

            override fun onViewChanged(annotationId: Int, xoffset: Int, yoffset: Int, scale: Float) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                // The Silent variant is given no detail argument, so offsets and scale are not
                // passed to the helper for logging.
                mWrapperHelper.executeNoticeSilent(
                    cid,
                    "onViewChanged"
                ) {
                    // Offsets and scale reach the hook exactly as the engine reported them.
                    onViewChanged(
                        annotateEntity,
                        xoffset,
                        yoffset,
                        scale
                    )
                }
            }

            override fun onToolDraftEvent(annotationId: Int, event: CToolDraftEvent) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // A native tool draft event is converted to NafaceMotionEntity and delivered to
                // onNafaceTouchEvent; the helper label names the hook, not the native callback.
                val nafaceMotion = ModelConvert.convert(event)
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                mWrapperHelper.executeNoticeSilent(cid, "onNafaceTouchEvent") {
                    onNafaceTouchEvent(
                        annotateEntity,
                        nafaceMotion
                    )
                }
            }

            override fun onCursorTypeChanged(annotationId: Int, type: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // CursorTypeEntity.from maps the raw integer cursor type to the entity the hook
                // expects.
                val cursorTypeEntity = CursorTypeEntity.from(type)
                // The cid is passed as 0 rather than looked up; the picture-failure, input-mode,
                // table, reco, selection-bar and background-colour callbacks do the same.
                mWrapperHelper.executeNotice(0, "onCursorTypeChanged") {
                    onCursorTypeChange(
                        annotateEntity,
                        cursorTypeEntity
                    )
                }
            }

            override fun onUndoStatusChanged(annotationId: Int, canUndo: Boolean) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                // The flag is both the log detail and the hook argument; redo below mirrors this
                // exactly.
                mWrapperHelper.executeNoticeDefault(cid, "onUndoStatusChanged", canUndo) {
                    onUndoStatusChanged(annotateEntity, canUndo)
                }
            }

            override fun onRedoStatusChanged(annotationId: Int, canRedo: Boolean) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                mWrapperHelper.executeNoticeDefault(cid, "onRedoStatusChanged", canRedo) {
                    onRedoStatusChanged(annotateEntity, canRedo)
                }
            }

            override fun onPictureAddFailed(annotationId: Int, bizCode: Int, message: String) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // bizCode and message appear in the detail string and are also forwarded unchanged
                // to the hook.
                mWrapperHelper.executeNotice(
                    0, "onPictureAddFailed", "bizCode:$bizCode, msg:$message"
                ) {
                    onPictureAddFailed(
                        annotateEntity,
                        bizCode,
                        message
                    )
                }
            }

            override fun onCurrentSubPageChanged(annotationId: Int, pageInex: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                // The native parameter pageInex is passed through as the hook's pageIndex.
                mWrapperHelper.executeNoticeDefault(cid, "onCurrentSubPageChanged", pageInex) {
                    onCurrentSubPageChanged(
                        annotateEntity,
                        pageInex
                    )
                }
            }

            override fun onAddSubPage(annotationId: Int, totalPageNum: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                // The add and delete sub-page callbacks both pass the engine's total page number
                // through unchanged.
                mWrapperHelper.executeNoticeDefault(cid, "onAddSubPage", totalPageNum) {
                    onAddSubPage(
                        annotateEntity,
                        totalPageNum
                    )
                }
            }

            override fun onDeleteSubPage(annotationId: Int, totalPageNum: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                mWrapperHelper.executeNoticeDefault(cid, "onDeleteSubPage", totalPageNum) {
                    onDeleteSubPage(
                        annotateEntity,
                        totalPageNum
                    )
                }
            }

            override fun onInputModeChanged(annotationId: Int, inputMode: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // convertInputMode turns the raw integer into InputModeEntity, which is used both
                // as the detail and as the hook argument.
                val inputModeEntity = ModelConvert.convertInputMode(inputMode)
                mWrapperHelper.executeNotice(0, "onInputModeChanged", inputModeEntity) {
                    onInputModeChanged(
                        annotateEntity,
                        inputModeEntity
                    )
                }
            }

            override fun onCreateSignature(
                annotationId: Int,
                signatureHandle: Int,
                userId: Int,
                position: CPoint,
                color: RgbaColor
            ) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // Creation is the only signature callback that fills every field: handle, user id,
                // position and colour.
                val annotationSignatureEntity = ModelConvert.convert(signatureHandle, userId, position, color)
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                mWrapperHelper.executeNoticeDefault(cid, "onCreateSignature", annotationSignatureEntity) {
                    onCreateSignature(
                        annotateEntity,
                        annotationSignatureEntity
                    )
                }
            }

            override fun onSignaturePositionChanged(annotationId: Int, signatureHandle: Int, position: CPoint) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // Only the handle and the new position are known here; user id and colour are
                // passed as null, so hooks must match the signature by its handle.
                val annotationSignatureEntity = ModelConvert.convert(signatureHandle, null, position, null)
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                mWrapperHelper.executeNoticeDefault(
                    cid,
                    "onSignaturePositionChanged",
                    annotationSignatureEntity
                ) {
                    onSignaturePositionChanged(
                        annotateEntity,
                        annotationSignatureEntity
                    )
                }
            }

            override fun onDestroySignature(annotationId: Int, signatureHandle: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // Destruction carries only the handle, so the entity has no user, position or
                // colour.
                val annotationSignatureEntity = ModelConvert.convert(signatureHandle, null, null, null)
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                mWrapperHelper.executeNoticeDefault(cid, "onDestroySignature", annotationSignatureEntity) {
                    onDestroySignature(
                        annotateEntity,
                        annotationSignatureEntity
                    )
                }
            }

            override fun onTableButtonPosInfo(
                annotationId: Int,
                objectId: ObjectId,
                lefttop: CPoint,
                rightbottom: CPoint,
                tableButtonState: Int
            ) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // The object id is converted once and used in both branches below.
                val id = ModelConvert.convert(objectId)
                // State 7 means the table button has been removed
                if (tableButtonState == 7) {
                    // In the removed branch the corner points and the state are not converted; the
                    // hook receives only the table id.
                    mWrapperHelper.executeNotice(0, "onTableButtonRemoved", id) {
                        onTableButtonRemoved(annotateEntity, id)
                    }
                } else {
                    val buttonState = ModelConvert.convert(tableButtonState)
                    // The table rectangle is built from the two corner points.
                    val tableRect = ModelConvert.convert(lefttop, rightbottom)
                    // The detail is a Pair of the converted state and rectangle.
                    mWrapperHelper.executeNotice(0, "onTableButtonPosInfo", buttonState to tableRect) {
                        onTableButtonPosInfo(
                            annotateEntity,
                            id,
                            buttonState,
                            tableRect
                        )
                    }
                }
            }

            override fun onRecoSelectObjState(annotationId: Int, state: Boolean) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                // The hook takes the raw annotationId, not the entity, and the state flag becomes
                // its transforming argument.
                mWrapperHelper.executeNotice(0, "onRecoSelectObjState", state) {
                    onSmartTransformStateChange(
                        annotationId,
                        state
                    )
                }
            }

            override fun onCoopRequestInCompatible(annotationId: Int, local: Boolean) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                // The local flag is forwarded as the hook's isLocalOp.
                mWrapperHelper.executeNoticeDefault(cid, "onCoopRequestInCompatible", local) {
                    onCoopRequestInCompatible(
                        annotateEntity,
                        local
                    )
                }
            }

            override fun onDeniedChangeViewOnFollow(annotationId: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                val cid = ModelConvert.convert(Annotation.getAnnotationInfo(annotationId).data).cid
                // The entity itself serves as the log detail.
                mWrapperHelper.executeNoticeDefault(cid, "onDeniedChangeViewOnFollow", annotateEntity) {
                    onDeniedChangeViewOnFollow(
                        annotateEntity
                    )
                }
            }

            override fun onTableLineFull(annotationId: Int) {
                val annotateEntity = AnnotateInfoEntity().apply {
                    this.annotationId = annotationId
                    this.annotateTypeEntity = AnnotateTypeEntity.INTERACTED_WHITEBOARD
                }
                mWrapperHelper.executeNotice(0, "onTableLineFull", annotateEntity) {
                    onTableLineFull(annotateEntity)
                }
            }

            /**
             * Selection-bar callbacks pass the raw annotationId plus a converted Point, colour
             * Int, selection type and transformable flag, with no AnnotateInfoEntity.
             */
            override fun onShowSelectionBar(annotationId: Int, position: CPoint, state: Int, color: RgbaColor) {
                val point = ModelConvert.convert(position)
                val rgbColor = ModelConvert.convert(color)
                val selectionType = ModelConvert.convertSelectionState(state)
                // transformable is computed from the same raw state as selectionType but
                // independently of it; for example state 5 gives true and state 2 gives false.
                val transformable = calcTransformable(state)
                mWrapperHelper.executeNotice(0, "onShowSelectionBar", annotationId) {
                    onShowSelectionBar(
                        annotationId,
                        point,
                        rgbColor,
                        selectionType,
                        transformable
                    )
                }
            }

            override fun onSelectionBarPositionChanged(
                annotationId: Int,
                position: CPoint,
                state: Int,
                color: RgbaColor
            ) {
                val point = ModelConvert.convert(position)
                val rgbColor = ModelConvert.convert(color)
                val selectionType = ModelConvert.convertSelectionState(state)
                val transformable = calcTransformable(state)
                mWrapperHelper.executeNotice(0, "onSelectionBarPositionChanged", annotationId) {
                    // A position change goes to onSelectionBarUpdate, which takes the same
                    // arguments as onShowSelectionBar.
                    onSelectionBarUpdate(
                        annotationId,
                        point,
                        rgbColor,
                        selectionType,
                        transformable
                    )
                }
            }

            override fun onHideSelectionBar(annotationId: Int) {
                mWrapperHelper.executeNotice(0, "onHideSelectionBar", annotationId) {
                    // The qualifier is required: this anonymous object's own
                    // onHideSelectionBar(Int) has the same signature, so an unqualified call would
                    // recurse into this override. The other calls resolve to the outer hooks
                    // because their parameter types differ.
                    this@NativeAnnotationObserver.onHideSelectionBar(
                        annotationId
                    )
                }
            }

            override fun onBackgroundColorChanged(annotationId: Int, color: RgbaColor) {
                // The RgbaColor is converted to the Int colour that the hook takes.
                val rgbColor = ModelConvert.convert(color)
                mWrapperHelper.executeNotice(0, "onBackgroundColorChanged", annotationId) {
                    onBackgroundColorChanged(
                        annotationId,
                        rgbColor
                    )
                }
            }

            /**
             * The Boolean returned here goes back to the native engine and is simply the result of
             * bindAquaBitmap.
             */
            override fun onGetScreenshot(annotationId: Int, talkId: Int, shareUserId: Int, data: Long, format: Int, width: Int, height: Int): Boolean {
                // The share user id is logged under the label sourceId.
                YLogHelper.Event.logI(
                    "ChannelHandler",
                    "onGetScreenshot",
                    "annotationId:$annotationId, talkId:$talkId, sourceId:$shareUserId, format:$format, data:$data, width:$width, height:$height"
                )
                // Arguments are reordered: width and height come before data and format, unlike in
                // the callback signature, and the leading 1 is the same fixed value used in
                // onGetScreenshot2.
                return RenderFrameUtils.bindAquaBitmap(
                    1,
                    talkId, annotationId, shareUserId, width, height, data, format
                )
            }

            override fun onGetScreenshot2(annotationId: Int, streamId: String,  data: Long, format: Int, width: Int, height: Int): Boolean {
                // This variant identifies the frame by streamId instead of talkId and share user,
                // and it logs nothing.
                return RenderFrameUtils.bindAquaBitmap(
                    1,
                    streamId, annotationId, width, height, data, format
                )
            }

            // Selection states in which the selected objects can be transformed
            private fun calcTransformable(state: Int): Boolean {
                // For example, state 1 returns true and state 2 returns false.
                return state == 1 || state == 5 || state == 11
            }
        }
    }

    override fun initialize() {
        // Engine callbacks reach the overrides only after this registration; unInitialize removes
        // the same mNativeObserver instance.
        Annotation.addObserver(mNativeObserver)
    }

    override fun unInitialize() {
        Annotation.removeObserver(mNativeObserver)
    }

    /**
     * If the helper runs the block, this hook fires after the coop share has been registered in
     * RenderingEngine.
     */
    abstract fun onAnnotateStart(info: AnnotateInfoEntity)

    /**
     * If the helper runs the block, this hook fires after share rendering has already been removed
     * and unregistered.
     */
    abstract fun onAnnotateStop(info: AnnotateInfoEntity)

    abstract fun onAnnotateUpdate(info: AnnotateInfoEntity)

    abstract fun onSelectionStarted(info: AnnotateInfoEntity, rect: Rect)

    abstract fun onSelectionEnd(info: AnnotateInfoEntity)

    abstract fun onViewChanged(info: AnnotateInfoEntity, xoffset: Int, yoffset: Int, scale: Float)

    /**
     * Receives the engine's tool draft events after conversion to NafaceMotionEntity.
     */
    abstract fun onNafaceTouchEvent(info: AnnotateInfoEntity, nafaceMotion: NafaceMotionEntity)

    abstract fun onCursorTypeChange(info: AnnotateInfoEntity, type: CursorTypeEntity)

    abstract fun onUndoStatusChanged(info: AnnotateInfoEntity, canUndo: Boolean)

    abstract fun onRedoStatusChanged(info: AnnotateInfoEntity, canRedo: Boolean)

    abstract fun onPictureAddFailed(info: AnnotateInfoEntity, bizCode: Int, message: String)

    abstract fun onCurrentSubPageChanged(info: AnnotateInfoEntity, pageIndex: Int)

    abstract fun onAddSubPage(info: AnnotateInfoEntity, totalPageNum: Int)

    abstract fun onDeleteSubPage(info: AnnotateInfoEntity, totalPageNum: Int)

    abstract fun onInputModeChanged(info: AnnotateInfoEntity, inputMode: InputModeEntity)

    abstract fun onCreateSignature(info: AnnotateInfoEntity, annotationSignature: AnnotationSignatureEntity)

    abstract fun onSignaturePositionChanged(info: AnnotateInfoEntity, annotationSignature: AnnotationSignatureEntity)

    abstract fun onDestroySignature(info: AnnotateInfoEntity, annotationSignature: AnnotationSignatureEntity)

    /**
     * Not called when the native button state is 7; onTableButtonRemoved is called instead.
     */
    abstract fun onTableButtonPosInfo(info: AnnotateInfoEntity, tableId: TableIdEntity, buttonState: TableButtonStateEntity, tableRect: Rect)

    abstract fun onTableButtonRemoved(info: AnnotateInfoEntity, tableId: TableIdEntity)

    abstract fun onCoopRequestInCompatible(info: AnnotateInfoEntity, isLocalOp: Boolean)

    abstract fun onDeniedChangeViewOnFollow(info: AnnotateInfoEntity)

    abstract fun onTableLineFull(info: AnnotateInfoEntity)

    /**
     * color is the Int produced by ModelConvert from RgbaColor, and transformable comes from
     * calcTransformable on the raw state.
     */
    abstract fun onShowSelectionBar(annotationId: Int, position: Point, color: Int, type: AnnotateSelectionType, transformable: Boolean)

    abstract fun onSelectionBarUpdate(annotationId: Int, position: Point, color: Int, type: AnnotateSelectionType, transformable: Boolean)

    abstract fun onHideSelectionBar(annotationId: Int)

    /**
     * Receives the engine's onRecoSelectObjState notifications.
     */
    abstract fun onSmartTransformStateChange(annotationId: Int, transforming: Boolean)

    abstract fun onBackgroundColorChanged(annotationId: Int, color: Int)
}
