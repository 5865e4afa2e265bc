/*
 * Enumerates file operations as lint-checked ints through IntDef. Values start at 1, so 0 is not a
 * valid operation, and an unset int field such as FileOperateBean.operateType reads as 0 until it
 * is assigned.
 */
package com.lanvilio.ylfiletransfer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FileOperate.FILE_OPEN, FileOperate.FILE_INSERT, FileOperate.FILE_REMOVE, FileOperate.FILE_UPDATE, FileOperate.FILE_TO_WHITEBOARD})
@Retention(RetentionPolicy.SOURCE)//表示注解在源文件中有效（即源文件保留），编译器会丢弃该注解。
public @interface FileOperate {
    int FILE_OPEN = 1;//打开文件
    int FILE_INSERT = 2;//添加文件
    int FILE_REMOVE = 3;//移除文件
    int FILE_UPDATE = 4;//更新文件

    int FILE_TO_WHITEBOARD = 5;//将文件共享上屏

}
