/*
 * Holds the result of turning a file into several QR-code images: a file type code plus a list of
 * UrlEntity items, one per image, read and replaced through plain getters and setters. QRCodeType
 * names the integer codes; with source retention, the annotation does not exist at runtime.
 */
package com.lanvilio.netdisk.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 文件转换成多张二维码图片时，每张图片对应的url信息
 * 每次返回一个AnnotationFileUrlEntity，代表一个会话
 */
public class AnnotationFileUrlEntity{

    /**二维码图片类型*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface QRCodeType {
        int PDF = 1;
        int PNG = 2;
        int JPG = 3;
        int YWB = 0;
    }

    /**
     * 文件类型
     */
    private int fileType = 0;
    /** 二维码图片地址集合 */
    private ArrayList<UrlEntity> urls = new ArrayList<>();

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public ArrayList<UrlEntity> getUrls() {
        return urls;
    }

    /**
     * Replaces the list by reference, so a null passed here makes getUrls return null.
     */
    public void setUrls(ArrayList<UrlEntity> urls) {
        this.urls = urls;
    }

    @Override
    public String toString() {
        return "AnnotationFileUrlEntity{" +
                ", fileType=" + fileType +
                ", urls=" + urls +
                '}';
    }
}
