/*
 * Routes work for a given annotationId to the static Annotation SDK: touch input, pen and canvas
 * settings, sub-pages, selection and table edits, file save and load, and thumbnail decoding.
 * Touch events either go straight through setMotionEvent, which also passes the raw event to
 * listeners, or through setMotionEventWithCache, which holds a gesture's DOWN and early MOVE
 * copies in cachedEvents until the finger moves far enough or too many pile up, and then replays
 * them. Most synchronous reads trust the SDK data only when bizCode is 900200, and otherwise
 * return false, 0, an empty list or a default entity. Asynchronous results arrive in
 * NativeCallBack objects and go to a BizCodeCallback, either directly or through mCallbackHelper.
 * The handler keeps per-id window sizes and the event cache, and initialize sets global coopshare
 * properties through the same id-less setters used near the end of the class.
 */
package com.lanvilio.ylannotate.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Size
import android.view.MotionEvent
import android.view.WindowManager
import com.lanvilio.aqua.annotation.AMotionEvent
import com.lanvilio.aqua.annotation.Annotation
import com.lanvilio.aqua.annotation.FileThumbInfo
import com.lanvilio.aqua.annotation.PageId
import com.lanvilio.aqua.annotation.RgbaColor
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.ylannotate.entity.ColorEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.ModelConvert
import com.lanvilio.ylannotate.entity.PenSizeEntity
import com.lanvilio.ylannotate.entity.PenTypeEntity
import com.lanvilio.ylannotate.entity.ShapeTypeEntity
import com.lanvilio.ylannotate.entity.SubPageInfo
import com.lanvilio.ylannotate.entity.TableIdEntity
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylannotate.utils.BizCodeCallback
import com.lanvilio.ylannotate.utils.NativeCallBack

/**
 * 类说明：annotation sdk 渲染存储相关操作封装。
 */
class RenderHandler : BaseHandler<IAnnotateRenderListener>() {

    /**
     * MOVE_DISTANCE_THRESHOLD is compared in squared form, so the test is a squared distance above
     * 256 (16 × 16); CACHED_EVENT_LIMIT forces a flush once more than 32 events are held.
     */
    companion object {
        //大于16像素，标记滑动
        private const val MOVE_DISTANCE_THRESHOLD = 16
        private const val CACHED_EVENT_LIMIT = 32
    }

    /**
     * Its callbacks ignore interruption, open and close; within this class the object is used only
     * by unInitialize, which releases it.
     */
    private val mWhiteboardObserver = object : NativeWhiteboardObserver() {
        override fun onWhiteboardInterrupted() {
        }

        override fun onWhiteboardOpen(isSender: Boolean) {
        }

        override fun onWhiteboardClose(isSender: Boolean) {
        }
    }

    /**
     * hash, width,height
     */
    private val windowSizeMapImpl = HashMap<Int, Size>()

    /**
     * annotateHashCode-to-windowSize，work with enableTouchEventLevels
     */
    val windowSizeMap: Map<Int, Size> = windowSizeMapImpl

    /**
     * annotate操作，如果是触摸事件，是否需要分采样等级
     */
    var enableTouchEventLevels: Boolean = false

    /**
     * 缓存使用等级采用时，使用的events
     */
    private val cachedEvents = ArrayList<MotionEvent>()

    /**
     * Each setter writes a global SDK property through Annotation.setCoopshareProp with no
     * annotation id: new selection bar on, eraser by path, click-to-edit text off, a density-based
     * line width scale, and dynamic eraser on.
     */
    override fun initialize(context: Context) {
        setNewSelectionBarEnabled(true)
        setShareAnnotateErasePath(true)
        setClickEditText(false)
        setLineWidthScale(context)
        setDynamicEraser(true)
    }

    /**
     * The observer is released first, and then the base class finishes its own teardown.
     */
    override fun unInitialize() {
        mWhiteboardObserver.unInitialize()
        super.unInitialize()
    }

    /**
     * The SDK's data flag is the consumed result; null and false both count as not consumed, and
     * either case is logged as an error.
     */
    fun setMotionEvent(annotationId: Int, event: AMotionEvent): Boolean {
        val response = Annotation.onMotionEvent(annotationId, event)
        if (response.data != true) {
            eLog(annotationId, "setMotionEvent", "do not consume!")
        }
        return response.data ?: false
    }

    /**
     * The raw event goes to listeners after the SDK call, whether or not the SDK consumed it; the
     * returned value is only the SDK's consumed flag.
     */
    fun setMotionEvent(annotationId: Int, event: MotionEvent): Boolean {
        val id =
            setMotionEvent(annotationId, ModelConvert.convert(event))
        dispatchMotionEvent(event)
        return id
    }

    /**
     * 是否需要缓存后，再整理后分发
     * 移动距离超过阈值或缓存数量超过上限时，将缓存的事件一并送入sdk
     */
    fun setMotionEventWithCache(annotationId: Int, event: MotionEvent): Boolean {
        // DOWN and early MOVEs are held as copies and not sent. Once a MOVE lands far enough from
        // the first cached event, or the cache grows past its limit, the cached events are
        // replayed in order and the current MOVE follows through the final call. After that flush
        // the cache is empty, so later MOVEs of the gesture go straight to the SDK. Actions not
        // listed here skip the cache entirely.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dispatchTouchAction(MotionEvent.ACTION_DOWN)
                // MotionEvent.obtain copies the event because the framework may recycle the
                // passed-in instance after dispatch; cachedEvents owns the copy, which must be
                // recycled when removed. Returning true reports the DOWN as handled although the
                // SDK has not seen it yet.
                cachedEvents.add(MotionEvent.obtain(event))
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The first cached event is the DOWN, so distance is measured from the touch
                // start. An empty cache, whether nothing was cached or it was already flushed,
                // skips this block, and the MOVE falls through to the direct SDK call.
                cachedEvents.firstOrNull()?.run {
                    // This is the squared distance, compared against the squared threshold so no
                    // square root is needed. Example: DOWN at (0,0) and MOVE at (10,12) give 100 +
                    // 144 = 244, not above 256, so the MOVE is cached; a MOVE at (12,12) gives 288
                    // and triggers the flush.
                    val distanceSqrt = (event.x - this.x) * (event.x - this.x) + (event.y - this.y) * (event.y - this.y)
                    // The size check counts events before this MOVE is added. With the DOWN plus
                    // 32 cached MOVEs the size is 33, which exceeds 32, so the next MOVE flushes
                    // even if the finger barely moved.
                    if (distanceSqrt > MOVE_DISTANCE_THRESHOLD * MOVE_DISTANCE_THRESHOLD || cachedEvents.size > CACHED_EVENT_LIMIT) {
                        // 移动距离过大，将缓存量送到sdk中
                        cachedEvents.forEach {
                            // The replay calls Annotation.onMotionEvent directly, so these events
                            // are neither logged on rejection nor dispatched to listeners.
                            Annotation.onMotionEvent(annotationId, ModelConvert.convert(it))
                            // Each cached copy is recycled right after it is converted and sent.
                            it.recycle()
                        }
                        cachedEvents.clear()
                    } else {
                        // Returning true keeps this MOVE out of the final SDK call; it reaches the
                        // SDK only if a later flush replays it.
                        cachedEvents.add(MotionEvent.obtain(event))
                        return true
                    }
                }
            }
            // Cancel discards the cached copies without replaying them; the CANCEL itself is still
            // sent to the SDK below.
            MotionEvent.ACTION_CANCEL -> {
                cachedEvents.forEach {
                    it.recycle()
                }
                cachedEvents.clear()
            }
            // On UP the cached events are recycled, not replayed, so a gesture that never passed
            // the threshold or the limit reaches the SDK only as its UP event. Listeners get the
            // UP action after the cache is emptied.
            MotionEvent.ACTION_UP -> {
                cachedEvents.forEach {
                    it.recycle()
                }
                cachedEvents.clear()
                dispatchTouchAction(MotionEvent.ACTION_UP)
            }
        }
        // Shared exit for flushed MOVEs, uncached MOVEs, CANCEL, UP and every other action; the
        // result is true only when the SDK returns data equal to true.
        return Annotation.onMotionEvent(annotationId, ModelConvert.convert(event)).data == true
    }

    /**
     * Listeners receive only the action code, and only while the channel holds a current share or
     * whiteboard annotate; otherwise the call does nothing. Within this class it is called only
     * for DOWN and UP from the cached path.
     */
    fun dispatchTouchAction(action: Int) {
        val hasShareAnnotate = AnnotateService.channel.curShareAnnotate != null
        val hasWhiteboardAnnotate = AnnotateService.channel.curWhiteboardAnnotate != null
        if (hasShareAnnotate || hasWhiteboardAnnotate) {
            // 此时有共享和白板，才让触摸事件从手势控件中回调上来
            invokeListeners { it.onTouchAction(action) }
        }
    }

    /**
     * Unlike dispatchTouchAction, this passes the full event to every listener with no check on
     * the channel state.
     */
    fun dispatchMotionEvent(ev: MotionEvent) {
        invokeListeners { it.onTouchEvent(ev) }
    }

    /**
     * 设置窗口尺寸，并记录annotationId到尺寸的映射。
     */
    fun setWindowSize(annotationId: Int, width: Int, height: Int) {
        // A zero width or height is rejected before it reaches the SDK, and the map keeps any
        // previous entry for this id; negative values are not filtered.
        if (width == 0 || height == 0) {
            eLog(annotationId, "setWindowSize", "not allow size = 0, width:$width , height$height")
            return
        }
        log(annotationId, "setWindowSize", "width:$width , height$height")
        Annotation.setWindowSize(annotationId, width, height)
        // The map is updated only after the SDK call, keyed by annotationId, and the last size set
        // wins. windowSizeMap exposes this same HashMap as a read-only Map, so readers see updates
        // live.
        windowSizeMapImpl[annotationId] = Size(width, height)
    }

    /**
     * 设置跟随视图
     */
    fun enableAlwaysFollowSenderView(annotationId: Int, enable: Boolean) {
        log(annotationId, "enableAlwaysFollowSenderView", "enable:$enable")
        Annotation.enableAlwaysFollowSenderView(annotationId, enable)
    }

    /**
     * Same native call as setBaseViewSize, but with the zero-size guard; setBaseViewSize passes
     * any size through.
     */
    fun setBaseWindowSize(annotationId: Int, width: Int, height: Int) {
        if (width == 0 || height == 0) {
            eLog(annotationId, "setBaseWindowSize", "not allow size = 0, width:$width , height$height")
            return
        }
        log(annotationId, "setBaseWindowSize", "width:$width , height$height")
        Annotation.setBaseViewSize(annotationId, width, height)
    }

    /**
     * annotationId is used only in the log; the property itself is set through the id-less SDK
     * call, exactly as in the overload below.
     */
    fun setCoopshareProp(annotationId: Int, key: String, value: String) {
        log(annotationId, "setCoopshareProp", "key: $key, value: $value")
        Annotation.setCoopshareProp(key, value)
    }

    /**
     * This overload has no id, so it logs through YLogHelper directly instead of the id-aware log
     * helper.
     */
    fun setCoopshareProp(key: String, value: String) {
        YLogHelper.logISet(tag, "setCoopshareProp", "key: $key, value: $value")
        Annotation.setCoopshareProp(key, value)
    }

    fun setBaseViewSize(annotationId: Int, width: Int, height: Int) {
        log(annotationId, "setBaseViewSize", "annotationId:$annotationId, width:$width , height:$height")
        Annotation.setBaseViewSize(annotationId, width, height)
    }

    /**
     * ModelConvert maps the app entity to the SDK's input mode value before it is applied to this
     * annotation.
     */
    fun setInputMode(annotationId: Int, mode: InputModeEntity) {
        log(annotationId, "setInputMode", "InputModeEntity:$mode")
        Annotation.setInputMode(annotationId, ModelConvert.convertInputModeEntity(mode))
    }

    fun setPenType(annotationId: Int, penType: PenTypeEntity) {
        log(annotationId, "setPenType", "PenTypeEntity:$penType")
        Annotation.setPenType(annotationId, ModelConvert.convert(penType))
    }

    /**
     * Splits the packed ARGB int into its channels and passes them in r, g, b, a order. Example:
     * 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0.
     */
    fun setPenColor(annotationId: Int, color: Int) {
        val a = Color.alpha(color)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        log(annotationId, "setPenColor", "alpha:$a, red:$r, green:$g, blue:$b")
        Annotation.setPenColor(annotationId, r, g, b, a)
    }

    /**
     * The converted entity fills the first size argument and the second is 0; the Int overload
     * below does the reverse, so each overload fills only one of the two SDK size arguments.
     */
    fun setPenSize(annotationId: Int, size: PenSizeEntity) {
        log(annotationId, "setPenSize", "PenSizeEntity:$size")
        Annotation.setPenSize(annotationId, ModelConvert.convert(size), 0)
    }

    fun setPenSize(annotationId: Int, size: Int) {
        log(annotationId, "setPenColor", "size:$size")
        Annotation.setPenSize(annotationId, 0, size)
    }

    /**
     * The SDK data is read only when bizCode is 900200, the success code this class checks
     * throughout; any other code, or null data, yields false.
     */
    fun canUndo(annotationId: Int): Boolean {
        log(annotationId, "canUndo")
        val result = Annotation.canUndo(annotationId)
        val isCanUndo = if (result.bizCode == 900200) result.data as Boolean? else false
        log(annotationId, "canUndo", "canUndo:$isCanUndo, bizCode:${result.bizCode}, message:${result.message}")
        return isCanUndo == true
    }

    /**
     * The SDK is called without checking canUndo first, and its result is discarded.
     */
    fun undo(annotationId: Int) {
        log(annotationId, "undo")
        Annotation.undo(annotationId)
    }

    fun canRedo(annotationId: Int): Boolean {
        log(annotationId, "canRedo")
        val result = Annotation.canRedo(annotationId)
        val isCanRedo = if (result.bizCode == 900200) result.data as Boolean? else false
        log(annotationId, "canRedo", "canRedo:$isCanRedo, bizCode:${result.bizCode}, message:${result.message}")
        return isCanRedo == true
    }

    /**
     * Like undo, this does not consult canRedo and discards the SDK result.
     */
    fun redo(annotationId: Int) {
        log(annotationId, "redo")
        Annotation.redo(annotationId)
    }

    /**
     * Same native call as clearSelf.
     */
    fun eraseSelf(annotationId: Int) {
        log(annotationId, "eraseSelf")
        Annotation.clearSelf(annotationId)
    }

    /**
     * Same native call as clearAll.
     */
    fun eraseAll(annotationId: Int) {
        log(annotationId, "eraseAll")
        Annotation.clearAll(annotationId)
    }

    fun clearSelf(annotationId: Int) {
        log(annotationId, "clearSelf")
        Annotation.clearSelf(annotationId)
    }

    fun clearOthers(annotationId: Int) {
        log(annotationId, "clearSelf")
        Annotation.clearOther(annotationId)
    }

    fun clearAll(annotationId: Int) {
        log(annotationId, "clearAll")
        Annotation.clearAll(annotationId)
    }

    /**
     * The native Boolean result is ignored. Success depends only on bizCode 900200, which calls
     * onSuccess(null); any other code goes to onFailure with its message.
     */
    fun saveToFile(annotationId: Int, filePath: String, callback: BizCodeCallback<Void>) {
        log(annotationId, "saveToFile", "filePath$filePath")
        Annotation.saveToFile(annotationId, filePath, object : NativeCallBack<Boolean>() {
            override fun onResult(bizCode: Int, msg: String?, result: Boolean?) {
                when(bizCode){
                    900200 ->{
                        callback.onSuccess(null)
                    }
                    else ->{
                        callback.onFailure(BizCodeModel(bizCode,msg))
                    }
                }
            }
        })
    }

    /**
     * Mirrors saveToFile: bizCode 900200 means success with a null payload, and every other code
     * goes to onFailure as a BizCodeModel.
     */
    fun loadFromFile(annotationId: Int, filePath: String, callback: BizCodeCallback<Void>) {
        log(annotationId, "saveToFile", "filePath$filePath")
        Annotation.loadFromFile(annotationId, filePath, object : NativeCallBack<Boolean>() {
            override fun onResult(bizCode: Int, msg: String?, result: Boolean?) {
                when(bizCode){
                    900200 ->{
                        callback.onSuccess(null)
                    }
                    else ->{
                        callback.onFailure(BizCodeModel(bizCode,msg))
                    }
                }

            }
        })
    }

    /**
     * The rotation is sent without logging, and its result is discarded.
     */
    fun selectRotate(annotationId: Int, rotate: Float, centerX: Int, centerY: Int) {
        Annotation.selectionRotate(annotationId, rotate, centerX, centerY)
    }

    /**
     * 缩放
     * @param{ratio} 缩放比例
     * @param{centerX} 缩放中心x
     * @param{centerY} 缩放中心y
     */
    fun selectZoom(annotationId: Int, ratio: Float, centerX: Int, centerY: Int): Boolean {
        // Returns true only when the SDK reports 900200; the data of the returned object is not
        // read.
        val nativeCallBack = Annotation.selectionZoom(annotationId, ratio, centerX, centerY)
        return nativeCallBack.bizCode == 900200
    }

    fun selectDelete(annotationId: Int) {
        log(annotationId, "selectDelete")
        Annotation.selectionDelete(annotationId)
    }

    fun onSelectTransformEnd(annotationId: Int) {
        Annotation.selectionTransformEnd(annotationId);
    }

    /**
     * 设置智能画图开关
     * @param{enable}  true：开启智能画图  false：关闭智能画图
     */
    fun setSmartShapeEnable(annotationId: Int, enable: Boolean) {
        // The result is only logged, so callers cannot see whether the switch took effect.
        val result = Annotation.setSmartDraw(annotationId, enable)
        log(annotationId, "setSmartShapeEnable", "bizCode:${result.bizCode}, enable:$enable")
    }

    /**
     * 判断智能画图开关情况
     */
    fun getSmartShapeEnable(annotationId: Int): Boolean {
        // Same read pattern as canUndo: false on any non-success code or on null data.
        val result = Annotation.isSmartDraw(annotationId)
        val isSmartShapeEnable = if (result.bizCode == 900200) result.data as Boolean? else false
        log(
            annotationId, "getSmartShapeEnable",
            "enable:$isSmartShapeEnable, bizCode:${result.bizCode}, message:${result.message}"
        )
        return isSmartShapeEnable == true
    }

    fun setTextRecognitionAbility(annotationId: Int, enabled: Boolean) {
        log(annotationId, "setSmartShapeEnable", "enabled: $enabled")
        Annotation.setRecoTextFunc(annotationId, enabled, null)
    }

    fun queryTextRecognitionEnabled(annotationId: Int, callback: BizCodeCallback<Boolean>) {
        log(annotationId, "queryTextRecognitionEnabled")
        // The native result is handed to mCallbackHelper with the method label and the enabled
        // flag, which is passed along as the callback data.
        Annotation.getRecoTextFunc(annotationId, object : NativeCallBack<Boolean>() {
            override fun onResult(bizCode: Int, msg: String?, isEnabled: Boolean?) {
                mCallbackHelper.executeCallback(
                    bizCode, msg, "queryTextRecognitionEnabled", "data=$isEnabled", callback, isEnabled
                )
            }
        })
    }

    /**
     * 设置画布背景颜色，
     */
    fun setBackgroundColor(annotationId: Int, colorEntity: ColorEntity) {
        // Channels go in red, green, blue, alpha order from the entity; the bizCode is only
        // logged.
        val result = Annotation.setBackgroundColor(
            annotationId, colorEntity.red, colorEntity.green, colorEntity.blue, colorEntity.alpha
        )
        log(annotationId, "setBackgroundColor", "bizCode:${result.bizCode}, color:$colorEntity")
    }

    /**
     * 设置默认背景颜色。
     */
    fun setDefaultBackgroundColor(annotationId: Int, colorEntity: ColorEntity) {
        // Mirrors setBackgroundColor but uses the SDK's separate default-color call.
        val result = Annotation.setDefaultBackgroundColor(
            annotationId, colorEntity.red, colorEntity.green, colorEntity.blue, colorEntity.alpha
        )
        log(annotationId, "setDefaultBackgroundColor", "bizCode:${result.bizCode}, color:$colorEntity")
    }

    fun setOsdBackground(annotationId: Int, path: String, callback: BizCodeCallback<Void>?) {
        // The string returned by logISet is reused as the method label for the callback helper;
        // callback may be null.
        val methodStr = YLogHelper.logISet(tag, "setOsdBackground", path)
        Annotation.setOsdBackground(annotationId, path, object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, "", callback)
            }

        })

    }

    /**
     * 获取画布背景颜色。
     */
    fun getBackgroundColor(annotationId: Int): ColorEntity {
        // On any non-success code the returned ColorEntity keeps its default field values, so
        // callers always get an entity rather than null.
        val result = Annotation.getBackgroundColor(annotationId)
        val colorEntity = ColorEntity()
        if (result.bizCode == 900200) {
            (result.data as RgbaColor).run {
                colorEntity.red = red
                colorEntity.green = green
                colorEntity.blue = blue
                colorEntity.alpha = alpha
            }
        }
        log(annotationId, "getBackgroundColor", "colorEntity:$colorEntity, bizCode:${result.bizCode}, message:${result.message}")
        return colorEntity
    }

    fun setWhiteboardGridLine(annotationId: Int, enable: Boolean) {
        val result = Annotation.setGridCanvas(annotationId, enable)
        log(annotationId, "setWhiteboardGridLine", "bizCode:${result.bizCode}, enable:$enable")
    }

    // 不严谨，取决于当前的canvas是不是网格布
    fun getGridCanvasEnable(annotationId: Int): Boolean {
        // Same read pattern as canUndo: false on failure or on null data.
        val result = Annotation.getGridCanvas(annotationId)
        val isGridCanvasEnable = if (result.bizCode == 900200) result.data as Boolean? else false
        log(
            annotationId, "getGridCanvasEnable",
            "enable:$isGridCanvasEnable, bizCode:${result.bizCode}, message:${result.message}"
        )
        return isGridCanvasEnable == true
    }

    /**
     * 设置白板  多人 白板权限收回状态 可作画模式
     */
    fun setMultiUserMotionEnabled(annotateId: Int, enable: Boolean, maxUsers: Int = 2) {
        // maxUsers defaults to 2 when the caller omits it; the result is only logged.
        val result = Annotation.setMultiUserMotionEnabled(annotateId, enable, maxUsers)
        log(
            annotateId, "setMultiUserMotionEnabled",
            "bizCode:${result.bizCode}, enable:$enable, maxUsers:$maxUsers"
        )
    }

    /**
     * 获取白板权限收回时 画笔多人 双指双路加深 绘制的开关状态
     * 不会改变状态
     */
    fun getDoubleDrawEnable(annotationId: Int): Boolean {
        // Read-only query of the flag set by setMultiUserMotionEnabled; false on failure or on
        // null data.
        val result = Annotation.isMultiUserMotionEnabled(annotationId)
        val isEnabled = if (result.bizCode == 900200) result.data as Boolean? else false
        log(
            annotationId, "getDoubleDrawEnable",
            "enable:$isEnabled, bizCode:${result.bizCode}, message:${result.message}"
        )
        return isEnabled == true
    }

    /**
     * 在页尾添加一张白纸
     */

    fun createNewSubPage(annotationId: Int): Int {
        // The new page id is converted only for the log; the caller receives the bizCode, not the
        // new page's info.
        val nativeResult = Annotation.createNewSubPage(annotationId)
        val pageInfo = ModelConvert.convert((nativeResult.data as PageId))
        log(
            annotationId, "createNewSubPage",
            "bizCode:${nativeResult.bizCode}, pageInfo:$pageInfo"
        )

        return nativeResult.bizCode
    }

    /**
     * 在当前页之后插入一张白纸，返回bizcode
     */
    fun appendSubPage(annotationId: Int, page: SubPageInfo): Int {
        // Returns the bizCode so the caller can check success; the inserted page's id is not
        // returned.
        val nativeResult = Annotation.insertNewSubPageBack(annotationId, ModelConvert.convert(page))
        log(
            annotationId, "appendSubPage",
            "bizCode:${nativeResult.bizCode}, pageInfo:$page"
        )
        return nativeResult.bizCode
    }

    /**
     * 在当前页之前插入一张白纸，返回bizcode
     */
    fun prependSubPage(annotationId: Int, page: SubPageInfo): Int {
        val nativeResult = Annotation.insertNewSubPageFront(annotationId, ModelConvert.convert(page))
        log(
            annotationId, "prependSubPage",
            "bizCode:${nativeResult.bizCode}, pageInfo:$page"
        )
        return nativeResult.bizCode
    }

    /**
     * 删除某一页
     */
    fun deleteSubPage(annotationId: Int, pageInfo: SubPageInfo) {
        // The result is only logged; nothing is returned to the caller.
        val nativeResult = Annotation.deleteSubPage(annotationId, ModelConvert.convert(pageInfo))
        log(
            annotationId, "deleteSubPage",
            "bizCode:${nativeResult.bizCode}, subPageId:$pageInfo"
        )
    }

    /**
     * 跳转到指定页
     */
    fun switchSubPage(annotationId: Int, pageInfo: SubPageInfo) {
        val pageId = ModelConvert.convert(pageInfo)
        val methodStr = YLogHelper.logISet(tag, "switchSubPage", "pageInfo $pageInfo")
        // A null caller callback is passed, so mCallbackHelper alone handles the outcome.
        Annotation.switchToSubPage(annotationId, pageId, object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, mes: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, mes, methodStr, "$pageInfo", null, data)

            }
        })
    }

    /**
     * 获取当前处于第几页
     */
    fun getCurrentSubPageIndex(annotationId: Int): Int {
        // Returns 0 on failure, which callers cannot tell apart from a real index of 0.
        val nativeResult = Annotation.getCurrentSubPageIndex(annotationId)
        log(
            annotationId, "getCurrentSubPageIndex",
            "bizCode:${nativeResult.bizCode}, currentIndex:${nativeResult.data}"
        )
        return if (nativeResult.bizCode ==900200) nativeResult.data as Int else 0
    }

    /**
     * 获取当前页的信息
     */
    fun getCurrentSubPageInfo(annotationId: Int): SubPageInfo {
        val nativeResult = Annotation.getCurrentSubPageId(annotationId)
        // The returned SubPageInfo is built by ModelConvert from the SDK's PageId data; the
        // bizCode appears only in the log.
        val pageInfo = ModelConvert.convert(nativeResult.data as PageId)
        log(
            annotationId, "getCurrentSubPageId",
            "bizCode:${nativeResult.bizCode}, currentPageInfo:$pageInfo"
        )
        return pageInfo
    }

    /**
     * 获取当前黑板或者白板缩略图中页总数
     */
    fun getTotalSubPageCount(annotationId: Int): Int {
        val nativeResult = Annotation.getSubPageNum(annotationId)
        // The nullable cast lets a success with null data fall back to 0 as well.
        val count = if (nativeResult.bizCode == 900200) nativeResult.data as Int? else 0
        log(
            annotationId, "getTotalSubPageCount",
            "bizCode:${nativeResult.bizCode}, totalCount:$count"
        )
        return count ?: 0
    }

    /**
     * 获取当前黑板或者白板所有的分页ID与handle信息
     */
    fun getAllSubPageInfo(annotationId: Int): List<SubPageInfo> {
        val nativeResult = Annotation.getAllSubPageInfo(annotationId)
        // A failure yields an empty ArrayList, so callers can iterate without null checks.
        val allSubPage = if (nativeResult.bizCode == 900200) {
            (nativeResult.data as java.util.ArrayList<PageId>).run {
                ModelConvert.convertPageIdList(this)
            }
        } else {
            ArrayList()
        }
        log(
            annotationId, "getAllSubPageInfo",
            "bizCode:${nativeResult.bizCode}, totalCount:${allSubPage.size}"
        )
        return allSubPage
    }

    /**
     * 获取当前黑板或者白板所有的缩略图截屏信息
     */
    fun getAllSubPageScreenShot(annotationId: Int): List<SubPageInfo> {
        val nativeResult = Annotation.getSubPageScreenshot(annotationId)
        // isSender is null when there is no current whiteboard annotate; the == true test turns
        // that into false before conversion.
        val isSender = AnnotateService.channel.curWhiteboardAnnotate?.isSender
        val allSubPageInfo = if (nativeResult.bizCode == 900200) {
            (nativeResult.data as java.util.ArrayList<com.lanvilio.aqua.annotation.PageScreenshot>?).run {
                ModelConvert.convert(this, isSender == true)
            }
        } else {
            ArrayList()
        }
        log(
            annotationId, "getAllSubPageScreenShot",
            "bizCode:${nativeResult.bizCode}, totalCount:${allSubPageInfo.size}"
        )
        return allSubPageInfo
    }


    fun insertPic(annotationId: Int, filePath: String, callback: BizCodeCallback<Void>) {
        val param = "annotationId:$annotationId, filePath:$filePath"
        // logISet also receives the callback and returns the label that is later passed to
        // mCallbackHelper with the same param string.
        val finalStr = YLogHelper.logISet(tag, "insertPic", param, callback)
        Annotation.addPicture(annotationId, filePath, object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, msg, finalStr, param, callback)
            }

        })
    }


    /**
     * Positioned variant: same callback flow as insertPic above, with x and y added to the logged
     * params.
     */
    fun insertPic(annotationId: Int, filePath: String, x: Int, y: Int, callback: BizCodeCallback<Void>) {
        val param = "annotationId:$annotationId, x:$x, y:$y, filePath:$filePath"
        val finalStr = YLogHelper.logISet(tag, "insertPic", param, callback)
        Annotation.addPictureAt(annotationId, filePath, x, y, object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, message: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, message, finalStr, param, callback)
            }

        })
    }

    /**
     * There is no callback, and the SDK result is discarded; the overload below behaves the same
     * way without a position.
     */
    fun insertTable(annotationId: Int, row: Int, col: Int, x: Float, y: Float) {
        val param = "annotationId: $annotationId, row: $row, col: $col, x: $x, y: $y"
        YLogHelper.logISet(tag, "insertTable", param)
        Annotation.addTableAt(annotationId, row, col, x, y)
    }

    fun insertTable(annotationId: Int, row: Int, col: Int) {
        val param = "annotationId: $annotationId, row: $row, col: $col"
        YLogHelper.logISet(tag, "insertTable", param)
        Annotation.addTable(annotationId, row, col)
    }

    /**
     * Same callback flow as insertPic, with the shape converted by ModelConvert.convertShapeType.
     */
    fun insertShape(annotationId: Int, shapeType: ShapeTypeEntity, callback: BizCodeCallback<Void>) {
        val param = "annotationId:$annotationId, shapeType:$shapeType"
        val finalStr = YLogHelper.logISet(tag, "insertPic", param, callback)
        Annotation.addGraphics(annotationId, ModelConvert.convertShapeType(shapeType), object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, msg, finalStr, param, callback)
            }

        })
    }

    fun insertShape(annotationId: Int, shapeType: ShapeTypeEntity, x: Int, y: Int, callback: BizCodeCallback<Void>) {
        val param = "annotationId:$annotationId, shapeType:$shapeType, x:$x, y:$y"
        val finalStr = YLogHelper.logISet(tag, "insertPic", param, callback)
        Annotation.addGraphicsAt(annotationId, ModelConvert.convertShapeType(shapeType), x, y, object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, msg, finalStr, param, callback)
            }

        })
    }

    fun addStickyNotes(annotationId: Int) {
        // Sticky notes use a fixed RGBA color with alpha 255; callers cannot choose it.
        val color = RgbaColor().apply {
            alpha = 255
            red = 248
            green = 247
            blue = 202
        }
        val param = "annotationId:$annotationId"
        val methodStr = YLogHelper.logISet(tag, "addStickyNotes", param)
        Annotation.addStickyNotes(annotationId, color, object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                // No caller callback exists here, so voidCallback() is passed to mCallbackHelper
                // as the target.
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, param, voidCallback())
            }

        })
    }

    /**
     * 表格向右增加一列
     */
    fun extendTableHorizontally(annotationId: Int, tableId: TableIdEntity) {
        // The table id is converted for the SDK and the result is only logged; the other three
        // table resize methods below follow the same pattern.
        val result = Annotation.addTableRightColumn(annotationId, ModelConvert.convert(tableId))
        log(
            annotationId,
            "extendTableHorizontally",
            "bizCode:${result.bizCode}, tableId:$tableId"
        )
    }

    fun extendTableVertically(annotationId: Int, tableId: TableIdEntity) {
        val result = Annotation.addTableBottomRow(annotationId, ModelConvert.convert(tableId))
        log(
            annotationId, "extendTableVertically",
            "bizCode:${result.bizCode}, tableId:$tableId"
        )
    }

    fun shrinkTableHorizontally(annotationId: Int, tableId: TableIdEntity) {
        val result = Annotation.deleteTableRightColumn(annotationId, ModelConvert.convert(tableId))
        log(
            annotationId,
            "shrinkTableHorizontally",
            "bizCode:${result.bizCode}, tableId:$tableId"
        )
    }

    fun shrinkTableVertically(annotationId: Int, tableId: TableIdEntity) {
        val result = Annotation.deleteTableBottomRow(annotationId, ModelConvert.convert(tableId))
        log(
            annotationId, "shrinkTableVertically",
            "bizCode:${result.bizCode}, tableId:$tableId"
        )
    }

    fun moveSelectedObjectsToOtherPage(
        annotationId: Int, subPageInfo: SubPageInfo,
        callback: BizCodeCallback<Void>? = null
    ) {
        val params = "annotationId: $annotationId, subPageInfo: $subPageInfo"
        val methodStr = YLogHelper.logISet(tag, "moveSelectedObjectsToOtherPage", params)
        // The SDK PageId is built directly from the page's id and objectHandle rather than through
        // ModelConvert; a null callback is replaced by voidCallback().
        Annotation.moveSelectionObjectsToOtherPage(
            annotationId, PageId(subPageInfo.id, subPageInfo.objectHandle),
            object : NativeCallBack<Boolean>() {
                override fun onResult(bizCode: Int, msg: String?, isSuccess: Boolean?) {
                    mCallbackHelper.executeCallback(bizCode, msg, methodStr, params, callback ?: voidCallback())
                }
            }
        )
    }

    fun copySelectedObjects(annotationId: Int, callback: BizCodeCallback<Boolean>? = null) {
        val params = "annotationId: $annotationId"
        val methodStr = YLogHelper.logISet(tag, "copySelectedObjects", params)
        Annotation.copySelectionObjects(annotationId, object : NativeCallBack<Boolean>() {
            override fun onResult(bizCode: Int, msg: String?, data: Boolean?) {
                // The Boolean data is forwarded, and a null callback is passed as is, unlike the
                // Void variants, which fall back to voidCallback().
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, params, callback, data)
            }

        })
    }

    fun deleteSelectedObjects(annotationId: Int, callback: BizCodeCallback<Void>? = null) {
        val params = "annotationId: $annotationId"
        val methodStr = YLogHelper.logISet(tag, "deleteSelectedObjects", params)
        Annotation.clearSelectionObjects(annotationId, object : NativeCallBack<Void>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, params, callback ?: voidCallback())
            }

        })
    }

    /**
     * 智能转换
     */
    fun smartTransformSelected(annotationId: Int) {
        // The SDK acts on whatever is currently selected; the bizCode is only logged.
        val result = Annotation.transformSelectedObject(annotationId)
        log(annotationId, "smartTransformSelected", "bizCode: ${result.bizCode}")
    }

    fun setSelectionColor(annotationId: Int, colorValue: Int, callback: BizCodeCallback<Boolean>? = null) {
        val params = "annotationId: $annotationId, colorValue: #${colorValue.toString(16)}"
        val methodStr = YLogHelper.logISet(tag, "setSelectionColor", params)
        // Unpacks the ARGB int: 0xFF3366CC gives red 0x33, green 0x66, blue 0xCC and alpha 0xFF.
        // The alpha expression reads as (colorValue shr 24) and 0xff, since Kotlin evaluates infix
        // calls left to right, and the mask removes the sign bits that shr copies in for negative
        // ints.
        Annotation.setSelectionColor(
            annotationId,
            (colorValue shr 16) and 0xff,
            (colorValue shr 8) and 0xff,
            colorValue and 0xff,
            colorValue shr 24 and 0xff,
            object : NativeCallBack<Boolean>() {
                override fun onResult(bizCode: Int, msg: String?, data: Boolean?) {
                    mCallbackHelper.executeCallback(bizCode, msg, methodStr, params, callback ?: voidCallback())
                }
            }
        )
    }

    fun setNewSelectionBarEnabled(enabled: Boolean) {
        // The Boolean becomes the string "1" or "0" because coopshare properties take string
        // values.
        Annotation.setCoopshareProp("wb.newselectionbar.enabled", if (enabled) "1" else "0")
    }

    fun setShareAnnotateErasePath(erasePath: Boolean) {
        YLogHelper.logISet(tag, "setShareAnnotateErasePath", "erasePath $erasePath")
        // true selects "path" erasing and false selects "object" erasing.
        Annotation.setCoopshareProp("wb.inputmode.eraser.mode", if (erasePath) "path" else "object")
    }

    fun setClickEditText(value: Boolean) {
        YLogHelper.logISet(tag, "setClickEditText", "clickEditText $value")
        Annotation.setCoopshareProp("wb.inputmode.clickedittext", if (value) "1" else "0")
    }

    fun setLineWidthScale(context: Context) {
        val densityDpi = context.resources.displayMetrics.densityDpi
        val scale = when {
            // densityDpi 0 is caught here so the division below never divides by zero.
            densityDpi == 0 -> {
                1f
            }
            // Below 480 dpi the scale grows as density falls: 320 dpi gives (480 / 320) / 1.25 =
            // 1.2, and 240 dpi gives 1.6; 480 dpi and above use 1.
            densityDpi < 480 -> {
                (480f / densityDpi) / 1.25f
            }
            else -> {
                1f
            }
        }
        YLogHelper.logISet(tag, "setLineWidthScale", "densityDpi:$densityDpi, scale:$scale")
        // The scale is sent as Float.toString text, for example "1.2".
        Annotation.setCoopshareProp("wb.render.polyline.width_scale", scale.toString())

    }

    fun setDynamicEraser(enable: Boolean) {
        val value = if (enable) "1" else "0"
        YLogHelper.logISet(tag, "setDynamicEraser", "enable:$enable, value:$value")
        Annotation.setCoopshareProp("wb.inputmode.eraser.dynamic", value)
    }

    /**
     * Each eraser size is a fixed pixel amount divided by the display width, so the values are
     * fractions of that width. Example: a width of 1920 gives 80/1920 ≈ 0.0417, 300/1920 =
     * 0.15625, 480/1920 = 0.25 and a scale of 3840/1920 = 2.0. A width of 0 makes the float
     * division produce "Infinity" strings rather than throw. initialize does not call this.
     */
    fun adapterEraser(context: Context) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val widthPixels = wm.defaultDisplay.width // 实际宽度

        val sizeOfNormal = (80f / widthPixels).toString()
        val sizeOfBig = (300f / widthPixels).toString()
        val sizeOfHuge = (480f / widthPixels).toString()
        val scale = (3840f / widthPixels).toString()
        YLogHelper.logISet(
            tag, "adapterEraser", "widthPixels:$widthPixels, sizeOfNormal:$sizeOfNormal, sizeOfBig:$sizeOfBig" +
                    ", sizeOfHuge:$sizeOfHuge" +
                    ", scale:$scale"
        )

        Annotation.setCoopshareProp("wb.inputmode.eraser.size", sizeOfNormal)
        Annotation.setCoopshareProp("wb.inputmode.eraser.size.big", sizeOfBig)
        Annotation.setCoopshareProp("wb.inputmode.eraser.size.huge", sizeOfHuge)
        Annotation.setCoopshareProp("wb.inputmode.eraser.scale", scale)
    }

    fun getYwbThumbnail(filePath: String, callback: BizCodeCallback<Bitmap>) {
        // The native bizCode and message pass through unchanged; bitmap stays null when info or
        // its data is null, or when decoding fails.
        Annotation.getThumbFromYwb(filePath, object : NativeCallBack<FileThumbInfo>() {
            override fun onResult(bizCode: Int, msg: String?, info: FileThumbInfo?) {
                var bitmap: Bitmap? = null
                info?.data?.let {
                    // Copies each byte into a new ByteArray, the type that
                    // BitmapFactory.decodeByteArray takes.
                    val length = it.size
                    val data = ByteArray(length)
                    for (i in 0 until length) {
                        data[i] = it[i]
                    }
                    try {
                        // decodeByteArray returns null for bytes it cannot decode, and any
                        // exception it throws is swallowed, so bitmap stays null in both cases.
                        bitmap = BitmapFactory.decodeByteArray(data, 0, length)
                    } catch (e: Exception) {
                    }
                }
                mCallbackHelper.executeCallback(bizCode, msg, "getYwbThumbnail", filePath, callback, bitmap)
            }
        })
    }

    /**
     * Returns this handler's fixed tag name.
     */
    override fun getTag(): String = "RenderHandler"
}
