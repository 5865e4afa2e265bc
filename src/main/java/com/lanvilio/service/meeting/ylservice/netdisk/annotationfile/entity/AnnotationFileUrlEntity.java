/*
 * Pairs a file-type code with the list of URLs for one annotation file. The nested QRCodeType is
 * source-retained and only names the allowed int codes, so nothing checks them at runtime.
 * fileType defaults to 0, which is YWB.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class AnnotationFileUrlEntity {
    /**
     * 文件类型
     */
    @QRCodeType
    private int fileType = 0;
    /**
     * The list starts empty rather than null, but setUrls can replace it with any list, including
     * null.
     */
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

    @Retention(RetentionPolicy.SOURCE)
    public @interface QRCodeType {
        /**
         * 白板文件
         */
        int YWB = 0;
        /**
         * PDF 文档
         */
        int PDF = 1;
        /**
         * PNG 图片
         */
        int PNG = 2;
        /**
         * JPG 图片
         */
        int JPG = 3;
    }
}
