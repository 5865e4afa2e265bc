/*
 * Integer codes marking which image format a file-to-image conversion returns, kept only in
 * source.
 */
package com.lanvilio.netdisk.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 标注文件转图片返回的图片类型 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareUrlType {
    int PNG = 0;
    int PDF = 1;
    int YWB = 2;
}
