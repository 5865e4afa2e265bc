/*
 * Exposes an annotation engine to Java through static native methods, so every call crosses into a
 * native library loaded elsewhere. Most methods take an int annoId to pick an instance;
 * createAnnotation is the no-argument entry that yields a Response<Integer>, and releaseAnnotation
 * takes an annoId with a callback. Two calling styles are mixed: many methods return a
 * Response<T>, while others return void and hand their result to a Callback<T>. A few settings,
 * such as the whiteboard, annotation-enable and coopshare properties, take no annoId.
 */
package com.lanvilio.aqua.annotation;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * The interface of the annotation module.
 */
public class Annotation {

    /**
     * Being native, this has no Java body; if the backing library is not loaded and registered,
     * any call here throws UnsatisfiedLinkError.
     */
    public static native void addObserver(AnnotationObserver observer);

    /**
     * Takes the same AnnotationObserver type as addObserver, so callers should keep the reference
     * they registered in order to pass it back here.
     */
    public static native void removeObserver(AnnotationObserver observer);

    /**   @param annoId 注释实例
     * @param viewId */

    public static native Response<Void> setWindow(int annoId,long viewId);

    /**   @param annoId 注释实例
     * @param width
     * @param height */

    public static native Response<Void> setWindowSize(int annoId,int width,int height);

    /**   @param annoId 注释实例
     * @param filePath
     * @param fileName */

    public static native Response<Boolean> saveToYwbFile(int annoId,String filePath,String fileName);

    /**   @param alpha 前景色颜色透明通道值,取值范围[0,255]
     * @param annoId 注释实例
     * @param blue 前景色颜色蓝色通道值,取值范围[0,255]
     * @param green 前景色颜色绿色通道值,取值范围[0,255]
     * @param red 前景色颜色红色通道值,取值范围[0,255] */

    public static native Response<Void> setPenColor(int annoId,int red,int green,int blue,int alpha);

    /**   @param alpha 背景色颜色透明通道值,取值范围[0,255]
     * @param annoId 注释实例
     * @param blue 背景色颜色蓝色通道值,取值范围[0,255]
     * @param green 背景色颜色绿色通道值,取值范围[0,255]
     * @param red 背景色颜色红色通道值,取值范围[0,255] */

    public static native Response<Void> setBackgroundColor(int annoId,int red,int green,int blue,int alpha);

    /**   @param height 笔宽高度
     * @param annoId 注释实例
     * @param width 笔宽度 */

    public static native Response<Void> setPenSize(int annoId,int width,int height);

    /**   @param annoId 注释实例
     * @param senderId
     * @param data2 */

    public static native Response<Void> onRecvData(int annoId,long senderId,byte[] data2);

    /**   @param annoId 注释实例 */

    public static native Response<Integer> getCoopType(int annoId);

    /**
     * Callback style: the method returns void, so its outcome can only be read inside the
     * Callback<Void> passed in, not at the call site.
     */
    public static native void clearSelectionObjects(int annoId,Callback<Void> callback);

    /**   @param annoId 注释实例
     * @param penType */

    public static native Response<Void> setPenType(int annoId,int penType);

    /**   @param signatureEnable
     * @param annoId 注释实例 */

    public static native void setSignatureEnable(int annoId,boolean signatureEnable,Callback<Boolean> callback);

    /**
     * Despite the get prefix, nothing is returned directly; the Boolean arrives through the
     * callback, unlike synchronous getters such as getSignatureEnable.
     */
    public static native void getRecoFormula(int annoId,Callback<Boolean> callback);

    /**   @param annoId 注释实例
     * @param interactType 交互类型，详见 AnnoInteractType 定义 */

    public static native Response<Void> setInputMode(int annoId,int interactType);

    public static native void setSelectedGeometryExpandState(int annoId,boolean bExpand,Callback<Boolean> callback);

    /**
     * Receives an AMotionEvent carrying its current pointers plus a list of pointer lists for
     * history, and answers with a Response<Boolean>.
     */
    public static native Response<Boolean> onMotionEvent(int annoId,AMotionEvent motionEvent);

    /**
     * The PageId it yields is the same type that deleteSubPage, switchToSubPage,
     * insertNewSubPageFront and insertNewSubPageBack accept.
     */
    public static native Response<PageId> createNewSubPage(int annoId);

    /**   @param annoId
     * @param pageId  SUBPAGE ID */

    public static native Response<Void> deleteSubPage(int annoId,PageId pageId);

    /**   @param annoId 注释实例
     * @param angle 旋转弧度，以顺时针方向为正方向，单位为弧度
     * @param centerX 旋转中心点x坐标，逻辑坐标中点
     * @param centerY 旋转中心点y坐标，逻辑坐标中点 */

    public static native Response<Void> selectionRotate(int annoId,float angle,int centerX,int centerY);

    /**
     * Channels go in red, green, blue, alpha order, the order setPenColor documents with a range
     * of [0,255]; the extra boolean is passed through as it is.
     */
    public static native void setSelectionColorWithStep(int annoId,int redO,int greenO,int blueO,int alphaO,boolean bordted, Callback<Boolean> callback);

    /**   @param annoId 注释实例 */

    public static native Response<Void> clearSelf(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Void> selectionCut(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Void> selectionCopy(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Void> selectionCancel(int annoId);

    /**   @param annoId 注释实例
     * @param centerY 缩放中心点y坐标，逻辑坐标中点
     * @param centerX 缩放中心点x坐标，逻辑坐标中点
     * @param scale 缩放比例，>1时box变大,<1时box变小 */

    public static native Response<Void> selectionZoom(int annoId,float scale,int centerX,int centerY);

    /**
     * Reports through a Response, whereas switchToNextSubPage delivers through a Callback, so code
     * that pages both ways has to handle both styles.
     */
    public static native Response<Void> switchToPreSubPage(int annoId);

    /**   @param annoId */

    public static native Response<Void> startAnnotationTranscode(int annoId);

    /**
     * The Boolean outcome of loading filePath reaches the caller only through the callback.
     */
    public static native void loadFromFile(int annoId,String filePath,Callback<Boolean> callback);

    /**   @param annoId 注释实例
     * @param y 缺省粘贴位置，y坐标，逻辑坐标
     * @param x 缺省粘贴位置，x坐标，逻辑坐标 */

    public static native Response<Void> selectionPaste(int annoId,int x,int y);

    /**
     * Positions are floats here, while addMindMapAt, addGraphicsAt and addPictureAt take int
     * coordinates.
     */
    public static native void addGeometryAt(int annoId,int geoType,float x,float y, Callback<Void> callback);

    /**   @param height 高度
     * @param annoId 注释实例
     * @param width */

    public static native Response<Void> setBaseViewSize(int annoId,int width,int height);

    /**
     * Takes no annoId, unlike setFont, which sets a font for one annotation instance.
     */
    public static native void setGlobalDefaultFont(String TttfName, Callback<Boolean> callback);

    /**
     * Its counterpart viewZoomOut has the same shape, and viewGetScaleRatio reads the resulting
     * ratio as a Response<Float>.
     */
    public static native Response<Boolean> viewZoomIn(int annoId);

    /**   @param annoId
     * @param data2 发送的数据 */

    public static native Response<Void> sendData(int annoId,byte[] data2);

    public static native void addMindMapAt(int annoId,int x,int y, Callback<Void> callback);

    public static native Response<Boolean> setThickness(int annoId,int thickness);

    /**   @param annoId 注释实例 */

    public static native Response<Void> selectionDelete(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Void> undo(int annoId);

    /**
     * The list of CRect is delivered through a callback parameter named onCallbackFunc rather than
     * returned.
     */
    public static native void getBirdViewObjects(int annoId, Callback<ArrayList<CRect>> onCallbackFunc);

    /**
     * Callback counterpart to the synchronous selectionCopy, reporting a Boolean rather than
     * returning Response<Void>.
     */
    public static native void copySelectionObjects(int annoId, Callback<Boolean> callback);

    /**   @param height 混合视图高度
     * @param annoId 注释实例
     * @param width */

    public static native Response<Void> setFrameBuffer(int annoId,int width,int height);

    public static native void addRulerToolAt(int annoId,int lineType,float x,float y, Callback<Void> callback);

    public static native void getRecoTextFunc(int annoId,Callback<Boolean> callback);

    /**
     * Returns one PageScreenshot per entry in an ArrayList wrapped in a Response.
     */
    public static native Response<ArrayList<PageScreenshot>> getSubPageScreenshot(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Boolean> getLowLatencyState(int annoId);

    /**
     * Callback style, while the matching reader getLowLatencyState returns its Boolean in a
     * Response.
     */
    public static native void setLowLatencyMode(int annoId,boolean bEnabled,Callback<Void> callback);

    public static native Response<Void> transformSelectedObject(int annoId);

    public static native void setBackground(int annoId,String fileName, Callback<Void> callback);

    /**
     * Takes no annoId; setWhiteboardOptimizationEnable writes the same setting, also without an
     * instance.
     */
    public static native Response<Boolean> getWhiteboardOptimizationEnable();

    /**   @param annoId 注释实例 */

    public static native Response<Void> redo(int annoId);

    /**
     * Neither openOsd nor closeOsd takes an annoId; setOsdBackground is the only Osd method here
     * that does.
     */
    public static native void openOsd(Callback<Void> callback);

    /**   @param annoId 注释实例 */

    public static native Response<String> getBackGroundPicture(int annoId,PageId pageId);

    /**   @param annoId 注释实例 */

    public static native Response<Boolean> getRulerTool(int annoId,int rulerType);

    /**   @param annoId 注释实例 */

    public static native Response<Boolean> selectionTransformEnd(int annoId);

    /**   @param annoId 注释实例
     * @param subPageId */

    public static native Response<PageId> insertNewSubPageFront(int annoId,PageId subPageId);

    /**   @param annoId 注释实例
     * @param viewId */

    public static native Response<Boolean> startViewCast(int annoId,int viewId);

    /**
     * Pairs with startViewFollow, which takes an int viewID; startViewCast and stopViewCast form a
     * similar pair.
     */
    public static native Response<Boolean> stopViewFollow(int annoId);

    public static native Response<Void> setWhiteboardOptimizationEnable(boolean enable);

    /**   @param annoId 注释实例 */

    public static native Response<Boolean> isSmartDraw(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<RgbaColor> getBackgroundColor(int annoId);

    public static native void loadFromFileToNewPage(int annoId,String fileName,boolean bLoadToNewPage, Callback<Void> callback);

    /**
     * String key and value; getCoopshareProp reads a key back and takes a defaultValue argument as
     * well.
     */
    public static native Response<Void> setCoopshareProp(String key,String value);

    /**   @param annoId 注释实例
     * @param offsetY
     * @param offsetX */

    public static native void setBirdViewOffset(int annoId,int offsetX,int offsetY,Callback<Boolean> callback);

    /**
     * Same channel order as setSelectionColorWithStep but without the extra boolean.
     */
    public static native void setSelectionColor(int annoId,int redO,int greenO,int blueO,int alphaO,Callback<Boolean> callback);

    public static native void setRecoTextFunc(int annoId,boolean bRecoText,Callback<Void> callback);

    /**   @param scaleFactor
     * @param callback */

    public static native void setContentScaleFactor(float scaleFactor,Callback<Boolean> callback);

    /**
     * Takes a LaTeX string and delivers a FormulaImg through the callback; setFormulaLatex takes
     * the same string with a Callback<Void>.
     */
    public static native void getFormulaData(int annoId,String LatexStr, Callback<FormulaImg> callback);

    /**
     * commitPreText has the identical signature, so the two differ only by name at the Java level.
     */
    public static native void commitText(int annoId,String commitText,Callback<Boolean> callback);

    /**
     * Global flag with no annoId; setAnnotationEnable writes it.
     */
    public static native Response<Boolean> getAnnotationEnable();

    /**   @param reset_offset 是否重置视角偏移值
     * @param bReset
     * @param annoId */

    public static native Response<Void> viewReset(int annoId,boolean bReset,boolean reset_offset);

    /**
     * Identifies the file by a relative path together with the sub-page it belongs to.
     */
    public static native void deleteBackgroundPictureFile(int annoId,String relativePath,PageId subPageId, Callback<Boolean> callback);

    /**   @param annoId 注释实例 */

    public static native Response<AnnotationInfo> getAnnotationInfo(int annoId);

    /**
     * Works from a full path with no annoId, so it can be called without an annotation instance.
     */
    public static native void getThumbFromYwb(String pFullPath, Callback<FileThumbInfo> callback);

    /**   @param alpha 默认背景色颜色透明通道值,取值范围[0,255]
     * @param annoId 注释实例
     * @param blue 默认背景色颜色蓝色通道值,取值范围[0,255]
     * @param green 默认背景色颜色绿色通道值,取值范围[0,255]
     * @param red 默认背景色颜色红色通道值,取值范围[0,255] */

    public static native Response<Void> setDefaultBackgroundColor(int annoId,int red,int green,int blue,int alpha);

    /**
     * Row and column counts come before the float position; addTable takes the same counts without
     * a position.
     */
    public static native Response<Boolean> addTableAt(int annoId,int row,int col,float x,float y);

    public static native Response<Void> fitView(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Boolean> isAnnotationStart(int annoId);

    /**
     * getUseSunia reads this flag back; both take no annoId.
     */
    public static native Response<Void> setUseSunia(boolean bUse);

    public static native void moveSelectionObjectsToOtherPage(int annoId,PageId subpageId, Callback<Boolean> callback);

    /**   @param annoId 注释实例 */

    public static native Response<Void> clearAll(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Integer> getCurrentSubPageIndex(int annoId);

    /**
     * Takes an int offset, while switchDocToNextPage and switchDocToPrePage take none.
     */
    public static native void switchDocToTargetPage(int annoId,int offset, Callback<Void> callback);

    public static native Response<ArrayList<PageId>> getAllSubPageInfo(int annoId);

    /**
     * The int format selects the output kind, and the Boolean outcome comes through the callback.
     */
    public static native void saveCurrentPageToFile(int annoId,String filePath,int format, Callback<Boolean> callback);

    public static native void addStickyNotes(int annoId,RgbaColor color, Callback<Void> callback);

    /**   @param bEnable
     * @param userId */

    public static native Response<Boolean> setMultiUserMotionEnabled(int annoId,boolean bEnable,int userId);

    public static native void addDocumentFile(int annoId,String filePath, Callback<Void> callback);

    /**   @param bVisible
     * @param annoId */

    public static native void setBirdViewVisible(int annoId,boolean bVisible,Callback<Boolean> callback);

    public static native Response<Boolean> viewZoomOut(int annoId);

    /**
     * Color is passed as an RgbaColor object here, unlike the setters that take four separate int
     * channels.
     */
    public static native void addGraphicsWithColor(int annoId,int nGraphicsType,RgbaColor color, Callback<Void> callback);

    public static native Response<Boolean> getWhiteboardEnable();

    public static native Response<Void> setWhiteboardEnable(boolean enable);

    /**
     * Returns a list of BackgroundPictureFile entries for the instance wrapped in a Response.
     */
    public static native Response<ArrayList<BackgroundPictureFile>> getBackGroundPictureFile(int annoId);

    /**   @param annoId 注释实例 */

    public static native Response<Void> addTableRightColumn(int annoId,ObjectId tableId);

    public static native void setFont(int annoId,String font,Callback<Boolean> callback);

    public static native void getViewDisplayArea(int annoId, Callback<CRect> onCallbackFunc);

    /**   @param annoId 注释实例
     * @param geoType */

    public static native void addGeometry (int annoId, int geoType, Callback<Void> callback);

    public static native void switchGeometryTransformMode(int annoId,int transMode, Callback<Void> callback);

    /**
     * setGridCanvas, which takes an annoId and a boolean, writes the value this reads.
     */
    public static native Response<Boolean> getGridCanvas(int annoId);

    public static native void commitClipboardData(int annoId,Clipboard clipboarData, Callback<Boolean> callback);

    public static native void setBirdViewSize(int annoId,int width,int height,Callback<Boolean> callback);

    /**
     * Names the picture by both a unique ID and a relative path.
     */
    public static native void setBackgroundPicture(int annoId,String uniqueID,String relativePath, Callback<Void> callback);

    public static native Response<PageId> insertNewSubPageBack(int annoId,PageId subPageId);

    public static native Response<Void> enableAlwaysFollowSenderView(int annoId,boolean bEnable);

    public static native void setFormulaLatex(int annoId,String LatexStr, Callback<Void> callback);

    /**
     * Links the new node to an existing object through its ObjectId, unlike addFlowChartNode.
     */
    public static native void addFlowChartNodeWithConnectionId(int annoId,int nodeType,ObjectId connectionId, Callback<Boolean> callback);

    /**   @param annoId 注释实例 */

    public static native Response<Void> clearOther(int annoId);

    /**   @param nCoopshareType
     * @param annoId */

    public static native Response<Void> setCoopType(int annoId,int nCoopshareType);

    /**   @param bEnable 背景网格是否显示
     * @param annoId */

    public static native Response<Void> setGridCanvas(int annoId,boolean bEnable);

    /**   @param y 偏移y
     * @param x 偏移x
     * @param annoId 注释实例 */

    public static native Response<Void> selectionMove(int annoId,int x,int y);

    public static native Response<Boolean> getUseSunia();

    public static native void commitPreText(int annoId,String commitText,Callback<Boolean> callback);

    public static native void addFlowChartNodeAt(int annoId,int nodeType,float x,float y, Callback<Boolean> callback);

    public static native void addGraphicsAt(int annoId,int nGraphicsType,int x,int y, Callback<Void> callback);

    public static native void switchToNextSubPage(int annoId, Callback<Void> callback);

    /**
     * Read is synchronous, but the matching writer viewSetScaleRatio reports through a callback.
     */
    public static native Response<Float> viewGetScaleRatio(int annoId);

    public static native void addPicture (int annoId, String filePath, Callback<Void> callback);

    /**
     * Returns a Response<Boolean> for one instance.
     */
    public static native Response<Boolean> hasUnsavedChanges(int annoId);

    /**
     * Table edits address the table by ObjectId; deleteTableBottomRow and deleteTableRightColumn
     * mirror this method and addTableRightColumn.
     */
    public static native Response<Void> addTableBottomRow(int annoId,ObjectId tableId);

    public static native void setOsdBackground(int annoId,String filePath,Callback<Void> callback);

    /**   @param annoId 注释实例 */

    public static native Response<Boolean> isMultiUserMotionEnabled(int annoId);

    public static native void addMindMap(int annoId, Callback<Void> callback);

    public static native void switchDocToNextPage(int annoId, Callback<Void> callback);

    public static native Response<Boolean> addTable (int annoId, int row, int col);

    public static native Response<Void> setSmartDraw(int annoId,boolean isOpen);

    public static native Response<Boolean> startViewFollow(int annoId,int viewID);

    public static native void saveToFile(int annoId,String filePath, Callback<Boolean> callback);

    public static native void addFlowChartNode(int annoId,int nodeType, Callback<Boolean> callback);

    /**   @param annoId 注释实例
     * @param bRecoFormula */

    public static native void setRecoFormula(int annoId,boolean bRecoFormula, Callback<Void> callback);

    /**
     * Takes no arguments and returns the new instance's id as a Response<Integer>; every
     * per-instance method expects an int annoId.
     */
    public static native Response<Integer> createAnnotation();

    /**
     * canUndo and canRedo both return Response<Boolean>, alongside the synchronous undo and redo.
     */
    public static native Response<Boolean> canRedo(int annoId);

    public static native Response<Void> setTextVisible(int annoId,boolean bVisible);

    public static native Response<Boolean> stopViewCast(int annoId);

    /**
     * Existence is reported asynchronously through the callback, not in a return value.
     */
    public static native void isExistAnnotation(int annoId, Callback<Boolean> callback);

    /**
     * Takes a single float size, while setPenSize takes separate int width and height.
     */
    public static native void setPenSizeCustom (int annoId, float size, Callback<Boolean> callback);

    /**
     * Ends with a Callback<Void>, so completion is observed only inside that callback.
     */
    public static native void releaseAnnotation(int annoId, Callback<Void> callback);

    public static native Response<Void> setAnnotationEnable(boolean annoEnable);

    public static native void addPictureAt (int annoId, String filePath, int x, int y, Callback<Void> callback);

    public static native void viewSetScaleRatio(int annoId,float scale_ratio,Callback<Boolean> callback);

    public static native Response<Boolean> canUndo(int annoId);

    public static native Response<PageId> getCurrentSubPageId(int annoId);

    public static native void switchDocToPrePage(int annoId, Callback<Void> callback);

    public static native void addDocumentFileAt(int annoId,String filePath,int x,int y, Callback<Void> callback);

    public static native void addGraphics(int annoId,int nGraphicsType, Callback<Void> callback);

    public static native void addRulerTool(int annoId,int lineType, Callback<Void> callback);

    public static native void closeOsd(Callback<Void> callback);

    public static native Response<Void> deleteTableBottomRow(int annoId,ObjectId tableId);

    public static native Response<Void> deleteTableRightColumn(int annoId,ObjectId tableId);

    public static native Response<String> getCoopshareProp(String key,String defaultValue);

    public static native Response<Boolean> getSignatureEnable(int annoId);

    /**
     * getCurrentSubPageIndex also returns an Integer and pairs with this count.
     */
    public static native Response<Integer> getSubPageNum(int annoId);

    /**
     * Keyboard counterpart to onMotionEvent, taking an AKeyEvent and answering with a
     * Response<Boolean>.
     */
    public static native Response<Boolean> onKeyEvent(int annoId,AKeyEvent keyEvent);

    public static native Response<Void> setUseLibCoopshare(boolean bUse);

    /**
     * Selects the target by PageId, unlike switchDocToTargetPage, which takes an int offset.
     */
    public static native void switchToSubPage(int annoId,PageId subPageId, Callback<Void> callback);

}
