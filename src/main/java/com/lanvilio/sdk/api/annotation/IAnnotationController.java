package com.lanvilio.sdk.api.annotation;

import com.lanvilio.sdk.entity.annotation.AnnotationClearType;
import com.lanvilio.sdk.entity.annotation.InputMode;
import com.lanvilio.sdk.entity.annotation.PenColorEntity;
import com.lanvilio.sdk.entity.annotation.PenSizeEntity;
import com.lanvilio.ylannotate.utils.BizCodeCallback;

import java.io.File;

/**
 * The shown implementation returns 200 when a request is passed on and -200 or 408204 when it is
 * refused. Save results arrive through the callback.
 */
public interface IAnnotationController {

    /**
     * 隐藏批注工具栏
     */
    int enableHideAnnotationBar(boolean isHide);

    /**
     * 返回隐藏批注工具栏状态
     */
    boolean isHideAnnotationBar();

    /**
     * 清除批注
     * @param type 清除自己或者清除全部
     */
    void clearAnnotation(AnnotationClearType type);

    /**
     * 设置批注绘制模式
     */
    int setAnnotationMode(InputMode mode);

    /**
     * 设置批注画笔大小
     */
    int setPenSize(PenSizeEntity mode);

    /**
     * 设置批注画笔颜色
     */
    int setPenColor(PenColorEntity mode);

    // 撤销批注, 调用一次撤销一次
    int unDo();

    // 重做批注, 调用一次重做一次
    int reDo();

    /**
     *  保存白板图片到文件
     *
     *  @param dir 目录File路径
     *  @param imageName 文件名称
     *
     *  @return 保存成功与否返回值
     */
    int saveWhiteBoardAnnotationImage(File dir, String imageName, BizCodeCallback<Boolean> callback);

    /**
     *  保存批注图片到文件
     *
     *  @param dir 目录File路径
     *  @param imageFile 文件名称
     *
     *  @return 保存成功与否返回值
     */
    int saveAnnotationImage(File dir, String imageFile, BizCodeCallback<Void> callback);

    void enableAnnotationEntrance(boolean isEnable);

    boolean isEnableAnnotationEntrance();

    void openWhiteBoard();

    void closeWhiteBoard();

    /**
     * Opens the annotation bar for the current share or whiteboard. It is refused when the bar is
     * already open.
     */
    int startAnnotation();

    /**
     * Closes the annotation bar. It is refused when the bar is not open.
     */
    int stopAnnotation();

}
