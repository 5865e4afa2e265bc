/*
 * Carries the options for opening an image preview. These are the media item to show, the list it
 * can be paged within, feature flags, the message type, and optional view and rectangle sources.
 * It only stores values: callers fill it through setters and the preview reads them back.
 */
package com.lanvilio.view.image.bean;

import android.widget.ImageView;

import com.lanvilio.view.image.ImageRectListener;
import com.lanvilio.ylservice.chat.bean.video.IMediaModel;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewBean {
    private IMediaModel imageInfoEntity;
    /**
     * Starts as an empty list, so a caller that sets only the single item still gets a non-null
     * list. The getter returns this list itself, and the setter may replace it with null.
     */
    private List<IMediaModel> imageInfoEntityList = new ArrayList<>();
    /**
     * needMore, needAddSticker and needForward default to true. needLocate, needAroundImage,
     * needCloseAnimate and volumeSuspend default to false, so callers only set the ones that
     * differ.
     */
    private boolean needMore = true;
    private boolean needLocate;
    private boolean needAddSticker = true;
    private boolean needForward = true;
    private boolean needAroundImage;
    private boolean needCloseAnimate;
    private String customRectId;
    /**
     * imageView, imageRectListener and customRectId default to null and stay unset unless the
     * caller provides them.
     */
    private ImageView imageView;
    private ImageRectListener imageRectListener;
    /**
     * Defaults to 0 when not set.
     */
    private int msgType;
    private boolean volumeSuspend;

    public IMediaModel getImageInfoEntity() {
        return imageInfoEntity;
    }

    public void setImageInfoEntity(IMediaModel imageInfoEntity) {
        this.imageInfoEntity = imageInfoEntity;
    }

    public List<IMediaModel> getImageInfoEntityList() {
        return imageInfoEntityList;
    }

    public void setImageInfoEntityList(List<IMediaModel> imageInfoEntityList) {
        this.imageInfoEntityList = imageInfoEntityList;
    }

    public boolean isNeedMore() {
        return needMore;
    }

    public void setNeedMore(boolean needMore) {
        this.needMore = needMore;
    }

    public boolean isNeedLocate() {
        return needLocate;
    }

    public void setNeedLocate(boolean needLocate) {
        this.needLocate = needLocate;
    }

    public boolean isNeedAddSticker() {
        return needAddSticker;
    }

    public void setNeedAddSticker(boolean needAddSticker) {
        this.needAddSticker = needAddSticker;
    }

    public boolean isNeedForward() {
        return needForward;
    }

    public void setNeedForward(boolean needForward) {
        this.needForward = needForward;
    }

    public boolean isNeedAroundImage() {
        return needAroundImage;
    }

    public void setNeedAroundImage(boolean needAroundImage) {
        this.needAroundImage = needAroundImage;
    }

    public boolean isNeedCloseAnimate() {
        return needCloseAnimate;
    }

    public void setNeedCloseAnimate(boolean needCloseAnimate) {
        this.needCloseAnimate = needCloseAnimate;
    }

    public String getCustomRectId() {
        return customRectId;
    }

    public void setCustomRectId(String customRectId) {
        this.customRectId = customRectId;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageRectListener getImageRectListener() {
        return imageRectListener;
    }

    public void setImageRectListener(ImageRectListener imageRectListener) {
        this.imageRectListener = imageRectListener;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isVolumeSuspend() {
        return volumeSuspend;
    }

    public void setVolumeSuspend(boolean volumeSuspend) {
        this.volumeSuspend = volumeSuspend;
    }
}
