/*
 * Annotation kept only in source, holding the share type codes used by CloudRecordFile's share
 * type field, with a Data wrapper for one code.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 录像文件的分享类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CloudShareType {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    /**
     * 0 means not shared.
     */
    int Invalid = 0;
    int Member = 1; // 指定的用户
    int Link = 2; // 生成链接

}
