/*
 * Callback base class with one hook per event; a listener subclasses it and overrides only the
 * events it needs. Every void hook has an empty body and both screenshot hooks return false, so
 * events that are not overridden are ignored. Channel lifecycle and data hooks are keyed by
 * channel id, annotation lifecycle hooks receive an AnnotationInfo, and the drawing, view, page
 * and clipboard hooks are keyed by talk id. The class is not abstract and has no fields, so it
 * holds no state between calls.
 */
package com.lanvilio.aqua.annotation;

import java.util.ArrayList;

public class AnnotationObserver {
    /**
     * Reports text style by channel id rather than talk id; fontSize and lineWidth arrive as
     * floats.
     */
    public void onTextStatusChanged(int channelId, boolean isBold, float fontSize, float lineWidth) {}

    public void onDataSend() {}

    public void onDataStop() {}

    public void onChannelCreate(int channelId) {}

    public void onChannelJoin(int channelId) {}

    public void onChannelLeave(int channelId) {}

    public void onChannelRelease(int channelId) {}

    /**
     * Carries both the local and the remote channel id along with the raw payload; the base
     * implementation ignores all three.
     */
    public void onRecvData(int localChannelId, int remoteChannelId, byte[] data) {}

    /**
     * Annotation lifecycle hooks each receive a single AnnotationInfo; onAnnotationStart adds one
     * long value beside it.
     */
    public void onAnnotationCreate(AnnotationInfo annotationInfo) {}

    public void onAnnotationUpdate(AnnotationInfo annotationInfo) {}

    public void onAnnotationStart(AnnotationInfo annotationInfo, long dumpGuardThreshold) {}

    public void onAnnotationStop(AnnotationInfo annotationInfo) {}

    public void onAnnotationRelease(AnnotationInfo annotationInfo) {}

    public void onShowSelectionBar(int talkId, CPoint last, int barHeight, RgbaColor color) {}

    // 隐藏选择条绘制动作
    public void onHideSelectionBar(int talkId) {}

    /**
     * Takes exactly the same parameters as onShowSelectionBar, so one override body can serve
     * both.
     */
    public void onSelectionBarPositionChanged(int talkId, CPoint last, int barHeight, RgbaColor color) {}

    /**
     * Note the argument order: color comes before barHeight here, the reverse of the selection-bar
     * hooks, so an override copied from onShowSelectionBar must swap them.
     */
    public void onShowGeometryBar(int talkId, CPoint last, RgbaColor color, int barHeight) {}
    /**
     * Same parameters as onShowGeometryBar plus a flags int; the two hooks are separate, so
     * overriding one does not route calls through the other.
     */
    public void onShowGeometryBar2(int talkId, CPoint last, RgbaColor color, int barHeight, int flags) {}

    public void onShowFlowChartMenu(int talkId, CPoint point, ObjectId objId) {}

    /**
     * Receives one rectangle plus a java.util.ArrayList of rectangles; onUpdateBirdView below is
     * the variant with the talk id only.
     */
    public void onUpdateBirdViewWithArea(int talkId, CRect inRect, ArrayList<CRect> regions) {}

    public void onUpdateBirdView(int talkId) {}

    /**
     * The selection box arrives as four separate ints rather than as a CRect.
     */
    public void onSelectionStarted(int talkId, int left, int top, int right, int bottom) {}

    public void onSelectionEnd(int talkId) {}

    public void onUndoStatusChanged(int talkId, boolean enable) {}

    public void onRedoStatusChanged(int talkId, boolean enable) {}

    public void onTableLineFull(int talkId) {}

    public void onNotifyLoadingStart(int talkId) {}

    public void onNotifyLoadingFinish(int talkId) {}

    public void onInputModeChanged(int talkId, int inputMode) {}

    public void onDeniedChangeViewOnFollow(int talkId) {}

    public void onSetBackgroundPicture(int talkId, boolean needResetCoord) {}

    public void onDeleteBackgroundPicture(int talkId, boolean needResetCoord) {}

    public void onTableButtonPosInfo(int talkId, ObjectId objId, CPoint outLeftTopButtonPos, CPoint outRightBottomButtonPos, int status) {}

    public void onNotifyRulerType(int talkId, int type) {}

    public void onViewChanged(int talkId, int offsetX, int offsetY, float scale) {}

    /**
     * Signature hooks are keyed by both talkId and signatureId; this one also passes an int
     * checksum, a point and a color.
     */
    public void onCreateSignature(int talkId, int signatureId, int checksum ,CPoint last, RgbaColor color) {}

    public void onDestroySignature(int talkId, int signatureId) {}

    public void onSignaturePositionChanged(int talkId, int signatureId, CPoint point) {}

    /**
     * Receives a Clipboard whose type field holds a ClipboardData code, while onClipboardDataGet
     * carries only the talk id.
     */
    public void onClipboardDataSet(int talkId, Clipboard clipboard) {}

    public void onClipboardDataGet(int talkId) {}

    public void onCoopRequestInCompatible(int talkId, boolean isPermission) {}

    public void onBackgroundColorChanged(int talkId, RgbaColor rgbaColor) {}

    /**
     * The sub-page hooks pass only the page number; the base class keeps no current page, so a
     * listener that needs one must track it itself.
     */
    public void onAddSubPage(int talkId, int subPageNo) {}
    public void onDeleteSubPage(int talkId, int subPageNo) {}
    public void onCurrentSubPageChanged(int talkId, int subPageNo) {}

    public void onToolDraftEvent(int talkId, CToolDraftEvent pointEvents) {}

    // 当用户主动添加图片失败时回调
    public void onPictureAddFailed(int talkId,int objectId,String fileUuid){

    }

    public void onRecoSelectObjState(int talkId, boolean isSelect){ }

    public void onCursorTypeChanged(int talkId, int cursorType){ }

    /**
     * Callback of asynchronous screenshot.
     * @param talkId
     * @param channelId
     * @param format @enumtype#FileFormat
     * @param timeout
     * @param width
     * @param height
     * @param quality
     * @return result
     */
    public boolean onGetScreenshot(int talkId, int channelId, @FileFormat int format, long timeout, int width, int height, int quality) { return false; }

    /**
     * Callback of asynchronous screenshot.
     * @param talkId
     * @param userUri
     * @param timeout
     * @param width
     * @param height
     * @param quality
     * @return result
     */
    public boolean onGetScreenshot2(int talkId, String userUri, long timeout, int width, int height, int quality) { return false; }
}
