/*
 * Forwards events from the native annotation and whiteboard observers to registered
 * IAnnotateChannelListener instances, and offers commands that open or close annotation and
 * whiteboard sessions. Each annotation event first updates shared caches: the info pool of active
 * annotations, the sub-page holder and the signature holder. It then hands the event to listeners
 * through postListener or invokeListeners, both inherited from BaseHandler. The read-only
 * properties answer queries from the info pool only. Asynchronous commands pass the native result
 * to mCallbackHelper together with the string from the matching YLogHelper call. initialize must
 * run before events are expected, and unInitialize stops both observers.
 */
package com.lanvilio.ylannotate.service

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import com.lanvilio.aqua.annotation.Annotation
import com.lanvilio.aqua.whiteboard.Whiteboard
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.AnnotateSelectionType
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity
import com.lanvilio.ylannotate.entity.AnnotationSignatureEntity
import com.lanvilio.ylannotate.entity.CursorTypeEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.NafaceMotionEntity
import com.lanvilio.ylannotate.entity.TableButtonStateEntity
import com.lanvilio.ylannotate.entity.TableIdEntity
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylannotate.utils.BizCodeCallback
import com.lanvilio.ylannotate.utils.NativeCallBack

/**
 * 标注处理类
 *
 */
class ChannelHandler : BaseHandler<IAnnotateChannelListener>() {
    /**
     * 标注信息缓存
     */
    private val mAnnotateInfoPool = AnnotateInfoPool()

    /**
     * 子页列表缓存
     */
    val mSubPageHolder = SubPageHolder()

    /**
     * 签名列表缓存
     */
    val mSignatureHolder = SignatureHolder()

    /**
     * 屏幕偏移量
     */
    val mScreenOffset = intArrayOf(0, 0)

    override fun initialize(context: Context) {
        // Each observer is given the handler's tag before its own initialize. The annotation
        // observer is started first, then the whiteboard observer.
        mAnnotationObserver.setTag(tag)
        // init observer
        mAnnotationObserver.initialize()

        mWhiteboardObserver.setTag(tag)
        mWhiteboardObserver.initialize()
    }

    /**
     * 白板事件观察者
     */
    private val mWhiteboardObserver: NativeWhiteboardObserver = object : NativeWhiteboardObserver() {

        override fun onWhiteboardOpen(isSender: Boolean) {
        }

        override fun onWhiteboardClose(isSender: Boolean) {
        }

        // Of the whiteboard events, only an interruption is passed on to listeners.
        override fun onWhiteboardInterrupted() {
            postListener { lsn -> lsn.onWhiteboardInterrupted() }
        }
    }

    /**
     * 标注事件观察者
     */
    private val mAnnotationObserver: NativeAnnotationObserver = object : NativeAnnotationObserver() {

        /**
         * 标注开始
         */
        override fun onAnnotateStart(info: AnnotateInfoEntity) {
            // The pool is updated before listeners are notified, so a listener that reads
            // hasWhiteboardAnnotate or curWhiteboardAnnotate in response sees the new annotation.
            mAnnotateInfoPool.add(info)
            // The check uses identity against one enum constant, so only an interacted whiteboard
            // becomes the sub-page holder's current annotation and has its sub-page info
            // refreshed. Other types are only pooled.
            if (info.annotateTypeEntity === AnnotateTypeEntity.INTERACTED_WHITEBOARD) {
                mSubPageHolder.currentAnnotateId = info.annotationId
                mSubPageHolder.updateAllInfo(info.annotationId)
            }

            postListener { lsn -> lsn.onAnnotateStart(info) }
        }

        /**
         * 标注结束
         */
        override fun onAnnotateStop(info: AnnotateInfoEntity) {
            // Removes the stopped annotation from the pool so the has and current properties stop
            // reporting it.
            mAnnotateInfoPool.remove(info)
            // The whole signature cache is cleared whenever any annotation stops, whichever
            // annotation it was.
            mSignatureHolder.clear()

            postListener({ lsn -> lsn.onAnnotateStop(info) })
        }

        /**
         * 标注更新
         */
        override fun onAnnotateUpdate(info: AnnotateInfoEntity) {
            // Replaces the cached entry, so later pool queries return the updated info.
            mAnnotateInfoPool.update(info)

            postListener({ lsn -> lsn.onAnnotateUpdate(info) })
        }

        /**
         * 已开始选择
         */
        override fun onSelectionStarted(info: AnnotateInfoEntity, rect: Rect) {
            // Selection start, selection end and touch events go to listeners through
            // invokeListeners. The other annotation events use postListener.
            invokeListeners({ lsn -> lsn.onSelectionStarted(info, rect) })
        }

        /**
         * 选择结束
         */
        override fun onSelectionEnd(info: AnnotateInfoEntity) {
            invokeListeners({ lsn -> lsn.onSelectionEnd(info) })
        }

        /**
         * 视图更改
         */
        override fun onViewChanged(
            info: AnnotateInfoEntity, xoffset: Int, yoffset: Int,
            scale: Float
        ) {
            postListener { lsn ->
                lsn.onViewChanged(
                    info,
                    xoffset, yoffset, scale
                )
            }
        }

        /**
         * 标注区域触摸信息回调
         */
        override fun onNafaceTouchEvent(
            info: AnnotateInfoEntity,
            nafaceMotion: NafaceMotionEntity
        ) {
            invokeListeners({ lsn -> lsn.onNafaceTouchEvent(info, nafaceMotion) })
        }

        /**
         * 光标类型变化
         */
        override fun onCursorTypeChange(
            info: AnnotateInfoEntity,
            type: CursorTypeEntity
        ) {
            postListener { lsn -> lsn.onCursorTypeChanged(info, type) }
        }

        /**
         * 撤销状态变化
         */
        override fun onUndoStatusChanged(info: AnnotateInfoEntity, canUndo: Boolean) {
            postListener({ lsn -> lsn.onUndoStatusChanged(info, canUndo) })
        }

        /**
         * 重做状态变化
         */
        override fun onRedoStatusChanged(info: AnnotateInfoEntity, canRedo: Boolean) {
            postListener({ lsn -> lsn.onRedoStatusChanged(info, canRedo) })
        }

        /**
         * 当前子页更改
         * @param pageIndex: current sub page index
         */
        override fun onCurrentSubPageChanged(info: AnnotateInfoEntity, pageIndex: Int) {
            // Records the new page index under this annotation's id before listeners hear of the
            // change.
            mSubPageHolder.updateCurrentIndex(info.annotationId, pageIndex)
            postListener { lsn -> lsn.onCurrentSubPageChanged(info, pageIndex) }
        }

        /**
         * 添加子页
         * @param totalPageNum: total sub page count
         */
        override fun onAddSubPage(info: AnnotateInfoEntity, totalPageNum: Int) {
            // Only the total reported by the native side is stored. For example, adding a fourth
            // page stores 4, with no count kept here.
            mSubPageHolder.updatePageCount(info.annotationId, totalPageNum)
            postListener { lsn -> lsn.onAddSubPage(info, totalPageNum) }
        }

        /**
         * 删除子页
         * @param totalPageNum: total sub page count
         */
        override fun onDeleteSubPage(info: AnnotateInfoEntity, totalPageNum: Int) {
            // Deleting a page stores the new total the same way as adding one.
            mSubPageHolder.updatePageCount(info.annotationId, totalPageNum)
            postListener({ lsn -> lsn.onDeleteSubPage(info, totalPageNum) })
        }

        /**
         * 添加图片失败
         */
        override fun onPictureAddFailed(info: AnnotateInfoEntity, bizCode: Int, message: String) {
            postListener({ lsn -> lsn.onPictureAddFailed(info, bizCode, message) })
        }

        /**
         * 输入模式已更改
         */
        override fun onInputModeChanged(
            info: AnnotateInfoEntity,
            inputMode: InputModeEntity
        ) {
            postListener({ lsn -> lsn.onInputModeChanged(info, inputMode) })
        }

        /**
         * 签名已创建
         */
        override fun onCreateSignature(
            info: AnnotateInfoEntity,
            annotationSignature: AnnotationSignatureEntity
        ) {
            // Signatures are cached by their own signatureId, not by the annotation id.
            mSignatureHolder.addSignatureEntity(annotationSignature)
            postListener({ lsn -> lsn.onCreateSignature(info, annotationSignature) })
        }

        /**
         * 签名已移动
         */
        override fun onSignaturePositionChanged(
            info: AnnotateInfoEntity,
            annotationSignature: AnnotationSignatureEntity
        ) {
            // Replaces the cached signature with the moved one, matched by signatureId.
            mSignatureHolder.updateSignatureEntity(annotationSignature.signatureId, annotationSignature)
            postListener({ lsn -> lsn.onSignaturePositionChanged(info, annotationSignature) })
        }

        /**
         * 签名已销毁
         */
        override fun onDestroySignature(
            info: AnnotateInfoEntity,
            annotationSignature: AnnotationSignatureEntity
        ) {
            // Drops the signature by id, so it is no longer in mSignatureHolder when listeners
            // run.
            mSignatureHolder.removeSignatureEntity(annotationSignature.signatureId)
            postListener({ lsn -> lsn.onDestroySignature(info, annotationSignature) })
        }

        /**
         * 表格按钮位置信息
         */
        override fun onTableButtonPosInfo(
            info: AnnotateInfoEntity,
            tableId: TableIdEntity, buttonState: TableButtonStateEntity, tableRect: Rect
        ) {
            postListener(
                { lsn -> lsn.onTableButtonPosInfo(info, tableId, buttonState, tableRect) })
        }

        /**
         * 表格按钮移除
         */
        override fun onTableButtonRemoved(info: AnnotateInfoEntity, tableId: TableIdEntity) {
            postListener({ lsn -> lsn.onTableButtonRemoved(info, tableId) })
        }

        /**
         * 协作请求不兼容
         */
        override fun onCoopRequestInCompatible(
            info: AnnotateInfoEntity,
            isLocalOp: Boolean
        ) {
            postListener({ lsn ->
                lsn.onCoopRequestInCompatible(info, isLocalOp)
            })
        }

        /**
         * 拒绝:在FOLLOW模式下更改视图
         */
        override fun onDeniedChangeViewOnFollow(info: AnnotateInfoEntity) {
            postListener({ lsn -> lsn.onDeniedChangeViewOnFollow(info) })
        }

        /**
         * 表线已满
         */
        override fun onTableLineFull(info: AnnotateInfoEntity) {
            postListener { lsn -> lsn.onTableLineFull(info) }
        }

        /***
         * 显示框选栏回调接口
         */
        override fun onShowSelectionBar(
            annotationId: Int,
            position: Point,
            color: Int,
            type: AnnotateSelectionType,
            transformable: Boolean
        ) {
            // The selection-bar events carry a bare annotationId instead of an AnnotateInfoEntity
            // and touch no cache. They are only forwarded.
            postListener({ lsn ->
                lsn.onShowSelectionBar(
                    annotationId,
                    position,
                    color,
                    type,
                    transformable
                )
            })
        }

        /***
         * 更新框选栏回调接口
         */
        override fun onSelectionBarUpdate(
            annotationId: Int,
            position: Point,
            color: Int,
            type: AnnotateSelectionType,
            transformable: Boolean
        ) {
            postListener({ lsn ->
                lsn.onSelectionBarUpdate(
                    annotationId,
                    position,
                    color,
                    type,
                    transformable
                )
            })
        }

        /***
         * 隐藏框选栏回调接口
         */
        override fun onHideSelectionBar(annotationId: Int) {
            postListener { lsn -> lsn.onHideSelectionBar(annotationId) }
        }

        /***
         * 背景颜色已更改回调接口
         */
        override fun onBackgroundColorChanged(annotationId: Int, color: Int) {
            postListener({ lsn -> lsn.onBackgroundColorChanged(annotationId, color) })
        }

        /***
         * 智能转换状态更改
         */
        override fun onSmartTransformStateChange(annotationId: Int, transforming: Boolean) {
            postListener { lsn ->
                lsn.onSmartTransformStateChange(
                    annotationId,
                    transforming
                )
            }
        }

    }

    /**
     * This fixed string is the tag given to both observers in initialize and is used in every log
     * call here.
     */
    override fun getTag(): String {
        return "ChannelHandler"
    }

    override fun unInitialize() {
        // The base class is torn down first, then the annotation observer is stopped and the pool
        // emptied before the whiteboard observer is stopped.
        super.unInitialize()
        mAnnotationObserver.unInitialize()
        mAnnotateInfoPool.clear()
        mWhiteboardObserver.unInitialize()
    }

    fun clearAnnotateInfoPool() {
        // Empties only the info pool, without stopping the observers. Pool-based properties report
        // nothing until the next onAnnotateStart.
        mAnnotateInfoPool.clear()
    }

    fun setCid(cid: Int) {
        // The cid goes to the annotation observer only; the whiteboard observer is not given it.
        mAnnotationObserver.setCid(cid)
    }

    /**
     * Each of these properties asks the pool again on every access, so the answer reflects the
     * latest start, stop or update event.
     */
    val hasShareAnnotate: Boolean
        get() = mAnnotateInfoPool.hasShare()

    val hasWhiteboardAnnotate: Boolean
        get() = mAnnotateInfoPool.hasWhiteboard()

    val whiteboardAnnotates: List<AnnotateInfoEntity>
        get() = mAnnotateInfoPool.getWhiteboardAnnotates()

    val shareAnnotates: List<AnnotateInfoEntity>
        get() = mAnnotateInfoPool.getShareAnnotates()

    /**
     * 当前白板标注
     */
    val curWhiteboardAnnotate: AnnotateInfoEntity?
        @JvmName("curWhiteboardAnnotate") get() = mAnnotateInfoPool.getRecentWhiteboardAnnotate()

    fun getCurWhiteboardAnnotate(): AnnotateInfoEntity? = curWhiteboardAnnotate

    /**
     * 自己的白板标注
     */
    val selfWhiteboardAnnotate: AnnotateInfoEntity?
        get() = mAnnotateInfoPool.getSelfWhiteboardAnnotate()

    /**
     * 当前共享标注
     */
    val curShareAnnotate: AnnotateInfoEntity?
        @JvmName("curShareAnnotate") get() = mAnnotateInfoPool.getRecentShareAnnotate()

    fun getCurShareAnnotate(): AnnotateInfoEntity? = curShareAnnotate

    /**
     * 最近的标注
     */
    val recentAnnotate: AnnotateInfoEntity?
        get() = mAnnotateInfoPool.getRecentAnnotate()

    /**
     * 打开白板标注.
     */
    fun openWhiteboard(callback: BizCodeCallback<Void?>?) {
        // The string returned by the logging call is kept and passed to executeCallback, so the
        // result log can be matched to this request.
        val methodStr = YLogHelper.logISet(tag, "openWhiteboard", callback)
        Whiteboard.openWhiteboard(object : NativeCallBack<Void?>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                // The empty string is the request-parameter slot of executeCallback; opening takes
                // no argument to echo.
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, "", callback)
            }
        })
    }

    /**
     * 打开标注.
     */
    fun openOsd(callback: BizCodeCallback<Void?>?) {
        val methodStr = YLogHelper.logISet(tag, "openOsd")
        Annotation.openOsd(object : NativeCallBack<Void?>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                // The result is routed through mCallbackHelper even when callback is null, as in
                // the no-argument overload.
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, "", callback)
            }
        })
    }

    fun openOsd() {
        // A fire-and-forget form that sends the native result to mCallbackHelper with no caller
        // callback.
        openOsd(null)
    }

    /**
     * 关闭标注.
     */
    fun closeOsd(callback: BizCodeCallback<Void?>?) {
        val methodStr = YLogHelper.logISet(tag, "closeOsd")
        Annotation.closeOsd(object : NativeCallBack<Void?>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, "", callback)
            }
        })
    }

    fun closeOsd() {
        closeOsd(null)
    }

    /**
     * 关闭白板标注.
     *
     * @param deleteCache: 是否删除缓存
     */
    fun closeWhiteboard(deleteCache: Boolean, callback: BizCodeCallback<Void?>?) {
        val methodStr = YLogHelper.logISet(
            tag, "closeWhiteboard", "deleteCache " + deleteCache,
            callback
        )
        // deleteCache is forwarded to closeWhiteboard2 and is also written into the request log.
        Whiteboard.closeWhiteboard2(deleteCache, object : NativeCallBack<Void?>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(bizCode, msg, methodStr, "", callback)
            }
        })
    }

    fun closeWhiteboard(callback: BizCodeCallback<Void?>?) {
        // Without an explicit flag, the cache is deleted (deleteCache = true).
        closeWhiteboard(true, callback)
    }

    /**
     * 获取当前标注 ID
     */
    fun getAnnotationId(): Int {
        // Unlike the open and close commands, this call returns its response synchronously instead
        // of through a NativeCallBack.
        val response = Whiteboard.getAnnotationId()
        var id = -1
        // Only bizCode 900200 is treated as success. Any other code leaves id at -1, so callers
        // get -1 whenever the query fails.
        if (response.getBizCode() == 900200) {
            // The unchecked cast throws if data is null or is not an Int, even when the code
            // signals success.
            id = response.getData() as Int
        } else {
            YLog.w(
                tag, "getAnnotationId fail bizcode:" + response.bizCode
                        + " ,msg:" + response.getMessage()
            )
        }
        // Both outcomes are logged at warning level. For example, a failed query logs the bizCode
        // and message, then "annotationId:-1".
        YLog.w(tag, "getAnnotationId annotationId:$id")
        return id
    }

    /**
     * 设置是否启用标注签名功能
     *
     * @param isEnable  true, 启用签名
     * false，禁用签名
     */
    fun setSignatureEnable(
        annotationId: Int, isEnable: Boolean,
        callback: CallBack<Boolean, BizCodeModel>?
    ) {
        // Only isEnable is written into the request log, not annotationId.
        val methodStr = YLogHelper.logISet(
            tag, "setSignatureEnable",
            "isEnable $isEnable"
        )
        Annotation.setSignatureEnable(
            annotationId, isEnable,
            object : NativeCallBack<Boolean?>() {
                override fun onResult(bizCode: Int, message: String?, data: Boolean?) {
                    // isEnable is passed as the request value and the native Boolean as the result
                    // data, so the caller's CallBack receives both alongside the bizCode.
                    mCallbackHelper.executeCallback(
                        bizCode, message,
                        methodStr, isEnable, callback, data
                    )
                }
            })
    }

    /**
     * 判断是否已启用签名功能
     *
     * @return:是否已启用签名功能
     */
    fun isEnableSignature(annotationId: Int): Boolean {
        val methodStr = YLogHelper.logIGet(tag, "isEnableSignature")
        // The query is synchronous and has no callback; the answer is read directly from the
        // returned response.
        val response = Annotation.getSignatureEnable(annotationId)
        var isEnable = false
        // Any non-success bizCode leaves isEnable at false, so a failed query looks the same to
        // callers as a disabled feature.
        if (response.getBizCode() == 900200) {
            isEnable = response.getData() as kotlin.Boolean
        }
        // The full response is logged whether or not the query succeeded, with the annotationId as
        // the request value.
        YLogHelper.logResponse(
            tag,
            response.bizCode, response.message, methodStr, "annotationId = $annotationId",
            response.data
        )
        return isEnable
    }
}
