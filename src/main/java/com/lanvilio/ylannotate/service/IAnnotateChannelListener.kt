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
 * Callbacks for annotation channel events. Most carry the AnnotateInfoEntity they concern, and
 * that value may be null. The selection bar, background colour and smart transform callbacks carry
 * only the annotation id. onWhiteboardInterrupted carries nothing. Page counts in the sub-page
 * callbacks are totals after the change, not deltas. The interface has no default bodies, so an
 * implementer must provide every member.
 */
interface IAnnotateChannelListener {

    /**
     * 开始批注
     *
     * @param annotateInfo
     */
    fun onAnnotateStart(annotateInfo: AnnotateInfoEntity)

    /**
     * 停止批注
     *
     * @param annotateInfo
     */
    fun onAnnotateStop(annotateInfo: AnnotateInfoEntity)

    /**
     * 批注属性更新
     *
     * @param annotateInfo
     */
    fun onAnnotateUpdate(annotateInfo: AnnotateInfoEntity)

    /**
     * 撤回状态变更
     *
     * @param info
     * @param canUndo
     */
    fun onUndoStatusChanged(info: AnnotateInfoEntity, canUndo: Boolean)

    /**
     * 还原状态改变
     */
    fun onRedoStatusChanged(info: AnnotateInfoEntity, canRedo: Boolean)

    /**
     * 通知修改批注的输入模式
     *
     * @param info
     */
    fun onInputModeChanged(info: AnnotateInfoEntity, inputMode: InputModeEntity)

    /**
     * 添加子页面
     *
     * @param info
     * @param totalPageNum 总页数
     */
    fun onAddSubPage(info: AnnotateInfoEntity, totalPageNum: Int)

    /**
     * 删除子页
     *
     * @param info
     * @param totalPageNum 总页数
     */
    fun onDeleteSubPage(info: AnnotateInfoEntity, totalPageNum: Int)

    /**
     * 当前子页改变
     *
     * @param info
     * @param subPageIndex 当前子页索引
     */
    fun onCurrentSubPageChanged(info: AnnotateInfoEntity, subPageIndex: Int)

    /**
     * 表格满了
     *
     * @param info
     */
    fun onTableLineFull(info: AnnotateInfoEntity)

    /**
     * Signature position changed
     *
     * @param annotationSignature
     */
    fun onSignaturePositionChanged(
        info: AnnotateInfoEntity,
        annotationSignature: AnnotationSignatureEntity
    )

    /**
     * Signature destroyed
     *
     * @param annotationSignature
     */
    fun onDestroySignature(
        info: AnnotateInfoEntity,
        annotationSignature: AnnotationSignatureEntity
    )

    /**
     * Signature created
     *
     * @param annotationSignature
     */
    fun onCreateSignature(info: AnnotateInfoEntity, annotationSignature: AnnotationSignatureEntity)

    /**
     * 表格按钮位置信息
     *
     * @param tableId
     * @param buttonState
     * @param tableRect
     */
    fun onTableButtonPosInfo(
        info: AnnotateInfoEntity,
        tableId: TableIdEntity,
        buttonState: TableButtonStateEntity,
        tableRect: Rect
    )

    /**
     * table is removed
     *
     * @param tableId
     */
    fun onTableButtonRemoved(info: AnnotateInfoEntity, tableId: TableIdEntity)

    /**
     * 背景色改变
     *
     * @param annotationId
     * @param color
     */
    fun onBackgroundColorChanged(annotationId: Int, color: Int)

    /**
     * 光标类型改变
     *
     * @param info
     * @param typeEntity
     */
    fun onCursorTypeChanged(info: AnnotateInfoEntity, typeEntity: CursorTypeEntity)

    /**
     * 选中批注 起跳
     *
     * @param rect
     */
    fun onSelectionStarted(annotateInfo: AnnotateInfoEntity, rect: Rect)

    /**
     * 选中结束
     */
    fun onSelectionEnd(annotateInfo: AnnotateInfoEntity)

    /**
     * 触摸事件
     *
     * @param nafaceMotion
     */
    fun onNafaceTouchEvent(
        info: AnnotateInfoEntity,
        nafaceMotion: NafaceMotionEntity
    )

    /**
     * 白板中断了
     */
    fun onWhiteboardInterrupted()

    /**
     * 隐藏选择栏
     *
     * @param annotationId
     */
    fun onHideSelectionBar(annotationId: Int)

    /**
     * 选择栏更新
     *
     * @param annotationId
     * @param newPosition
     * @param newColor
     */
    fun onSelectionBarUpdate(
        annotationId: Int,
        newPosition: Point,
        newColor: Int,
        newType: AnnotateSelectionType,
        newTransformable: Boolean
    )

    /**
     * 显示选择栏
     *
     * @param annotationId
     * @param position
     * @param color
     */
    fun onShowSelectionBar(
        annotationId: Int,
        position: Point,
        color: Int,
        type: AnnotateSelectionType,
        transformable: Boolean
    )

    /**
     * 即画即识开始或停止状态
     *
     * @param annotationId
     */
    fun onSmartTransformStateChange(annotationId: Int, transforming: Boolean)

    /**
     * 添加图片失败
     */
    fun onPictureAddFailed(
        info: AnnotateInfoEntity,
        bizCode: Int,
        message: String?
    )

    /**
     * 观看模式下更改画布参数失败
     */
    fun onDeniedChangeViewOnFollow(info: AnnotateInfoEntity)

    /**
     * 协作白板 不兼容
     */
    fun onCoopRequestInCompatible(info: AnnotateInfoEntity, isLocalOp: Boolean)

    /**
     * 画布被放大缩小移动
     * @param annotateInfo
     * @param xoffset x轴偏移
     * @param yoffset y轴偏移
     * @param scale 缩放比例
     */
    fun onViewChanged(
        annotateInfo: AnnotateInfoEntity,
        xoffset: Int,
        yoffset: Int,
        scale: Float
    )
}
