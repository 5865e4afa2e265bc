/*
 * Translates between Android input events, the native annotation library's types (AnnotationInfo,
 * PageId, CPoint, RgbaColor, CToolDraftEvent and others) and the app's entity classes, in both
 * directions. Every function is a stateless companion function that builds a fresh result object.
 * The only outside state any of them reads is AnnotateService.getRender().enableTouchEventLevels,
 * used when classifying eraser input. The enum mappings rely on fixed integer codes that both
 * sides must agree on, and paired functions such as convertInputModeEntity and convertInputMode
 * are meant to invert each other. Null inputs yield default-constructed objects, zero or an
 * INVALID/NONE value instead of throwing.
 */
package com.lanvilio.ylannotate.entity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import com.lanvilio.aqua.annotation.AMotionEvent
import com.lanvilio.aqua.annotation.AnnotationInfo
import com.lanvilio.aqua.annotation.CPoint
import com.lanvilio.aqua.annotation.CToolDraftEvent
import com.lanvilio.aqua.annotation.ObjectId
import com.lanvilio.aqua.annotation.PageId
import com.lanvilio.aqua.annotation.PageScreenshot
import com.lanvilio.aqua.annotation.PointerInfo
import com.lanvilio.aqua.annotation.RgbaColor
import com.lanvilio.aqua.annotation_file.CacheFileInfo
import com.lanvilio.ylannotate.service.AnnotateService

class ModelConvert {
    companion object {
        /**
         * Maps an Android tool type to the codes 0 to 4. Only the eraser case uses the touch
         * major, which decides between eraser and finger.
         */
        fun convert(type: Int, major: Float): Int {
            return when (type) {
                MotionEvent.TOOL_TYPE_FINGER -> {
                    1 // finger
                }

                MotionEvent.TOOL_TYPE_STYLUS -> {
                    2 // stylus
                }

                MotionEvent.TOOL_TYPE_MOUSE -> {
                    3 // mouse
                }

                MotionEvent.TOOL_TYPE_ERASER -> {
                    // large contact area or touch event levels enabled keep the eraser tool type
                    if (major > 20 || AnnotateService.getRender().enableTouchEventLevels) {
                        4
                    } else {
                        // For example, a touch major of 12 with touch event levels turned off
                        // lands here, so a thin eraser contact is reported as a finger.
                        1 // finger
                    }
                }

                else -> {
                    0 // unknown
                }
            }
        }

        /**
         * Copies a MotionEvent into an AMotionEvent with one PointerInfo per pointer. For
         * ACTION_MOVE it also adds one list of historical samples per pointer.
         */
        fun convert(event: MotionEvent): AMotionEvent {
            return AMotionEvent().also { motionEvent ->
                motionEvent.action = if (event.action == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture is passed on as ACTION_UP, so it is handled the same way
                    // as a lift.
                    MotionEvent.ACTION_UP
                } else {
                    event.action
                }
                motionEvent.actionIndex = event.actionIndex
                motionEvent.timestamp = event.eventTime
                motionEvent.pointers = ArrayList()
                // Pointers are visited in index order, so pointers[i] and historyPointers[i]
                // describe the same pointer.
                repeat(event.pointerCount) { index ->
                    motionEvent.pointers.add(PointerInfo().apply {
                        x = event.getX(index)
                        y = event.getY(index)
                        pressure = event.getPressure(index)
                        pointerId = event.getPointerId(index)
                        toolType = convert(
                            event.getToolType(index),
                            event.getTouchMajor(index)
                        )
                        touchMajor = event.getTouchMajor(index)
                        touchMinor = event.getTouchMinor(index)
                    })
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        val line = ArrayList<PointerInfo>()
                        // Android orders history from oldest to newest, so each line keeps that
                        // order and ends just before the current sample held in pointers.
                        repeat(event.historySize) { h ->
                            line.add(PointerInfo().apply {
                                x = event.getHistoricalX(index, h)
                                y = event.getHistoricalY(index, h)
                                pressure = event.getHistoricalPressure(index, h)
                                pointerId = event.getPointerId(index)
                                // Historical samples take their tool type from the pointer's
                                // current type and current touch major, not from the historical
                                // touch major stored below.
                                toolType = convert(
                                    event.getToolType(index),
                                    event.getTouchMajor(index)
                                )
                                touchMajor = event.getHistoricalTouchMajor(index, h)
                                touchMinor = event.getHistoricalTouchMinor(index, h)
                            })
                        }
                        motionEvent.historyPointers.add(line)
                    }
                }
            }
        }

        /**
         * Codes 1 to 4 are recognised; null or any other value gives INVALID.
         */
        fun convertAnnotationType(type: Int?): AnnotateTypeEntity {
            return when (type) {
                1 -> AnnotateTypeEntity.INTERACTED_WHITEBOARD
                2 -> AnnotateTypeEntity.WHITEBOARD
                3 -> AnnotateTypeEntity.SHARE
                4 -> AnnotateTypeEntity.INTERACTED_SHARE
                else -> AnnotateTypeEntity.INVALID
            }
        }

        /**
         * Same scheme as convertAnnotationType: codes 1 to 4, and INVALID for null or anything
         * else.
         */
        fun convertAnnotationScenes(scene: Int?): AnnotateScenesEntity {
            return when (scene) {
                1 -> AnnotateScenesEntity.LOCAL
                2 -> AnnotateScenesEntity.MEETING
                3 -> AnnotateScenesEntity.P2P
                4 -> AnnotateScenesEntity.OSD
                else -> AnnotateScenesEntity.INVALID
            }
        }

        fun convert(info: AnnotationInfo?): AnnotateInfoEntity {
            // A null info gives a default entity instead of an error.
            info ?: return AnnotateInfoEntity()
            // The arguments are positional, so their order must follow the AnnotateInfoEntity
            // constructor.
            return AnnotateInfoEntity(
                info.talkId,
                info.annotationId,
                convertAnnotationType(info.type),
                convertAnnotationScenes(info.scenes),
                info.isCreateFromLocal,
                info.isSender,
                info.isCapabilityRestricted,
                info.userId
            )
        }

        /**
         * The codes do not follow the enum's declaration order. Because the when is exhaustive, a
         * new InputModeEntity constant will not compile until it is given a code here.
         */
        fun convertInputModeEntity(modeEntity: InputModeEntity): Int {
            return when (modeEntity) {
                InputModeEntity.NONE -> {
                    0
                }

                InputModeEntity.HAND_DRAW -> {
                    2
                }

                InputModeEntity.LINE -> {
                    1
                }

                InputModeEntity.RECTANGLE -> {
                    4
                }

                InputModeEntity.ELLIPSE -> {
                    3
                }

                InputModeEntity.TEXT -> {
                    5
                }

                InputModeEntity.SELECT -> {
                    8
                }

                InputModeEntity.SMART_DRAW -> {
                    9
                }

                InputModeEntity.MOVE_WINDOW -> {
                    6
                }

                InputModeEntity.DELETE -> {
                    7
                }

                InputModeEntity.DELETE_RANGE -> {
                    13
                }

                InputModeEntity.TABLE -> {
                    10
                }

                // Shares code 2 with HAND_DRAW, so the laser mode cannot be told apart once it is
                // encoded.
                InputModeEntity.HAND_DRAW_LASER -> {
                    2
                }

                InputModeEntity.BENCH -> {
                    11
                }

                InputModeEntity.DELAY_TEST -> {
                    12
                }
            }
        }

        /**
         * Inverse of convertInputModeEntity. Null and unknown codes give NONE, and code 2 always
         * comes back as HAND_DRAW, so HAND_DRAW_LASER does not survive a round trip.
         */
        fun convertInputMode(inputMode: Int?): InputModeEntity {
            inputMode ?: return InputModeEntity.NONE
            return when (inputMode) {
                0 -> {
                    InputModeEntity.NONE
                }

                2 -> {
                    InputModeEntity.HAND_DRAW
                }

                1 -> {
                    InputModeEntity.LINE
                }

                4 -> {
                    InputModeEntity.RECTANGLE
                }

                3 -> {
                    InputModeEntity.ELLIPSE
                }

                5 -> {
                    InputModeEntity.TEXT
                }

                8 -> {
                    InputModeEntity.SELECT
                }

                9 -> {
                    InputModeEntity.SMART_DRAW
                }

                6 -> {
                    InputModeEntity.MOVE_WINDOW
                }

                7 -> {
                    InputModeEntity.DELETE
                }

                13 -> {
                    InputModeEntity.DELETE_RANGE
                }

                10 -> {
                    InputModeEntity.TABLE
                }

                11 -> {
                    InputModeEntity.BENCH
                }

                12 -> {
                    InputModeEntity.DELAY_TEST
                }

                else -> InputModeEntity.NONE
            }
        }

        /**
         * Pen codes run from 0 to 7 but do not follow the declaration order. The exhaustive when
         * forces a code for any new pen type.
         */
        fun convert(penEntity: PenTypeEntity): Int {
            return when (penEntity) {
                PenTypeEntity.NONE_PEN -> {
                    0
                }

                PenTypeEntity.NORMAL_PEN -> {
                    1
                }

                PenTypeEntity.CHINESE_PEN -> {
                    5
                }

                PenTypeEntity.FELT_PEN -> {
                    2
                }

                PenTypeEntity.MARK_PEN -> {
                    3
                }

                PenTypeEntity.PENCIL_PEN -> {
                    6
                }

                PenTypeEntity.RAINBOW_PEN -> {
                    7
                }

                PenTypeEntity.LASER_PEN -> {
                    4
                }
            }
        }

        /**
         * Sizes encode as 0 to 3 in declaration order.
         */
        fun convert(sizeEntity: PenSizeEntity): Int {
            return when (sizeEntity) {
                PenSizeEntity.LINEAR -> 0
                PenSizeEntity.SMALL -> 1
                PenSizeEntity.MIDDLE -> 2
                PenSizeEntity.BIG -> 3
            }
        }

        /**
         * File types encode as 0 to 5 in declaration order.
         */
        fun convert(fileTypeEntity: FileTypeEntity): Int {
            return when (fileTypeEntity) {
                FileTypeEntity.RAW -> {
                    0
                }

                FileTypeEntity.YWB -> {
                    1
                }

                FileTypeEntity.JPEG -> {
                    2
                }

                FileTypeEntity.PNG -> {
                    3
                }

                FileTypeEntity.PDF -> {
                    4
                }

                FileTypeEntity.SVG -> {
                    5
                }
            }
        }

        fun convertCacheFileInfoList(fileList: ArrayList<CacheFileInfo?>): MutableList<CacheFileEntity> {
            return ArrayList<CacheFileEntity>().apply {
                // Null entries are dropped, so the result can be shorter than the input and its
                // indices may not line up with it.
                fileList.filterNotNull().forEach { file ->
                    add(convertCacheFileInfo(file))
                }
            }
        }

        fun convertCacheFileInfo(cacheFile: CacheFileInfo): CacheFileEntity {
            return CacheFileEntity().apply {
                displayName = cacheFile.displayName
                filePath = cacheFile.filePath
            }
        }

        /**
         * A null event leaves the defaults in place: pointerId 0 and "invalid" action and type,
         * which fail NafaceMotionEntity's validity checks.
         */
        fun convert(event: CToolDraftEvent?): NafaceMotionEntity {
            val nafaceEvent = NafaceMotionEntity()
            event?.let {
                nafaceEvent.action = convertCTouchAction(event.touchAction)
                nafaceEvent.type = convertCEventType(event.eventType)
                nafaceEvent.pointerId = event.pointerId
                // The native size is an integer here and is widened to a float.
                nafaceEvent.size = event.size.toFloat()
                nafaceEvent.x = event.x
                nafaceEvent.y = event.y
            }
            return nafaceEvent
        }

        /**
         * The shape codes are sparse (1, 2, 6, 7, 12, 14, 16, 17, 21, 22, 24, 25). Any shape not
         * listed encodes as 0.
         */
        fun convertShapeType(shapeTypeEntity: ShapeTypeEntity): Int {
            return when (shapeTypeEntity) {
                ShapeTypeEntity.Line -> {
                    1
                }
                ShapeTypeEntity.LineStartEndArrow -> {
                    17
                }
                ShapeTypeEntity.LineEndArrow -> {
                    16
                }
                ShapeTypeEntity.Triangle -> {
                    24
                }
                ShapeTypeEntity.Circle -> {
                    2
                }
                ShapeTypeEntity.Parabola -> {
                    14
                }
                ShapeTypeEntity.Parallelogram -> {
                    7
                }
                ShapeTypeEntity.Rectangle -> {
                    6
                }
                ShapeTypeEntity.Heart -> {
                    21
                }
                ShapeTypeEntity.Cloud -> {
                    22
                }
                ShapeTypeEntity.Pentagram -> {
                    12
                }
                ShapeTypeEntity.Square -> {
                    25
                }
                else -> 0
            }
        }

        /**
         * A null page id gives a SubPageInfo with its default id and handle.
         */
        fun convert(pageId: PageId?): SubPageInfo {
            return SubPageInfo().also { subPageInfo ->
                pageId?.let {
                    subPageInfo.id = pageId.userId
                    subPageInfo.objectHandle = pageId.objectHandle
                }
            }
        }

        /**
         * Reverse of the PageId conversion above: SubPageInfo.id goes back into userId.
         */
        fun convert(pageInfo: SubPageInfo): PageId {
            return PageId().also { pageId ->
                pageId.userId = pageInfo.id
                pageId.objectHandle = pageInfo.objectHandle
            }
        }

        fun convertPageIdList(listPageId: ArrayList<PageId>): MutableList<SubPageInfo> {
            val resultList = ArrayList<SubPageInfo>()
            listPageId.forEachIndexed { index, pageId ->
                resultList.add(convert(pageId).also { subPage -> subPage.index = index })
            }
            return resultList
        }

        /**
         * Position, colour and user id are written only when they are non-null; otherwise the
         * entity keeps its defaults.
         */
        fun convert(nativeSignatureId: Int, userId: Int?, nativePosition: CPoint?, nativeColor: RgbaColor?): AnnotationSignatureEntity {
            val entity = AnnotationSignatureEntity()
            entity.signatureId = nativeSignatureId
            nativePosition?.let {
                entity.signatureX = nativePosition.x
                entity.signatureY = nativePosition.y
            }
            nativeColor?.let {
                entity.color = Color.argb(nativeColor.alpha, nativeColor.red, nativeColor.green, nativeColor.blue)
            }
            userId?.let { entity.userId = userId }
            return entity
        }

        /**
         * Each missing corner becomes (0, 0). For example, a null rightBottom with leftTop (10,
         * 20) gives Rect(10, 20, 0, 0).
         */
        fun convert(leftTop: CPoint?, rightBottom: CPoint?): Rect = Rect(leftTop?.x ?: 0, leftTop?.y ?: 0, rightBottom?.x ?: 0, rightBottom?.y ?: 0)

        /**
         * The constructor takes the handle first and the user id second. The reverse conversion
         * below treats TableIdEntity.objectId as the handle.
         */
        fun convert(objectId: ObjectId?): TableIdEntity = TableIdEntity(objectId?.objectHandle ?: 0, objectId?.userId ?: 0)

        fun convert(tableId: TableIdEntity): ObjectId = ObjectId().also { objectId ->
            objectId.userId = tableId.userId
            objectId.objectHandle = tableId.objectId
        }

        /**
         * The first flag is always false. Each of the other four is false for null and for two
         * specific codes. For example, state 6 gives (false, false, true, false, true) and state 5
         * gives (false, true, false, true, false).
         */
        fun convert(tableButtonState: Int?): TableButtonStateEntity = TableButtonStateEntity(
            false,
            tableButtonState != null && tableButtonState != 4 && tableButtonState != 6,
            tableButtonState != null && tableButtonState != 2 && tableButtonState != 5,
            tableButtonState != null && tableButtonState != 3 && tableButtonState != 6,
            tableButtonState != null && tableButtonState != 1 && tableButtonState != 5)

        /**
         * Decodes each page's screenshot and numbers the pages by list position. A null list gives
         * an empty result.
         */
        fun convert(data: ArrayList<PageScreenshot>?): List<SubPageInfo> {
            return ArrayList<SubPageInfo>().also { subPageInfoList ->
                data?.forEachIndexed { i, item ->
                    val pageId = convert(item.pageId)
                    pageId.screenShot = convert(item.screenshot)
                    pageId.index = i
                    subPageInfoList.add(pageId)
                }
            }
        }

        /**
         * Same as the single-argument version, but also stamps every page with the given isSender
         * flag.
         */
        fun convert(data: ArrayList<PageScreenshot>?, isSender: Boolean): List<SubPageInfo> {
            return ArrayList<SubPageInfo>().also { subPageInfoList ->
                data?.forEachIndexed { i, item ->
                    val pageId = convert(item.pageId)
                    pageId.screenShot = convert(item.screenshot)
                    pageId.index = i
                    pageId.isSender = isSender
                    subPageInfoList.add(pageId)
                }
            }
        }

        /**
         * Copies the bytes into a new array and then decodes the whole range as an image.
         */
        fun convert(listChar: ByteArray): Bitmap {
            val bytes = ByteArray(listChar.size)
            for (i in listChar.indices) {
                bytes[i] = listChar[i]
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        /**
         * A null position becomes the origin (0, 0).
         */
        fun convert(position: CPoint?): Point {
            return Point(position?.x ?: 0, position?.y ?: 0)
        }

        /**
         * Packs the channels as ARGB, the same layout as Color.argb above. For example, alpha 255,
         * red 16, green 32 and blue 48 give 0xFF102030. A null colour gives 0.
         */
        fun convert(color: RgbaColor?): Int {
            return if (color == null) {
                0
            } else {
                (color.alpha shl 24) or (color.red shl 16) or (color.green shl 8) or color.blue
            }
        }

        /**
         * Two native states can map to one type: 5 and 20 both give TABLE, and 11 and 19 both give
         * MULTIPLE. Unlisted states, such as 6, give NONE.
         */
        fun convertSelectionState(state: Int): AnnotateSelectionType {
            return when (state) {
                1 -> AnnotateSelectionType.HAND_DRAW
                2 -> AnnotateSelectionType.SHAPE
                3 -> AnnotateSelectionType.TEXT
                4 -> AnnotateSelectionType.STICKY_NOTE
                5, 20 -> AnnotateSelectionType.TABLE
                7 -> AnnotateSelectionType.PICTURE
                11, 19 -> AnnotateSelectionType.MULTIPLE
                else -> AnnotateSelectionType.NONE
            }
        }

        /**
         * These strings are the exact values NafaceMotionEntity compares against in isEraser and
         * isAntLine.
         */
        fun convertCEventType(cEventType: Int): String = when (cEventType) {
            1 -> "antline"
            2 -> "eraser"
            else -> "invalid"
        }

        /**
         * Only codes 1 to 3 produce a usable action. Anything else gives "invalid", which the
         * validity checks reject.
         */
        fun convertCTouchAction(cTouchAction: Int): String = when (cTouchAction) {
            1 -> "down"
            2 -> "move"
            3 -> "up"
            else -> "invalid"
        }

    }
}
