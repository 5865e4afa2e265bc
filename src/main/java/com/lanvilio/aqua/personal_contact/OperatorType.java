/*
 * Int codes for the kind of change made to contact data, from 0 for undefined through insert,
 * update and delete up to 4 for move. SOURCE retention leaves only the values in compiled code.
 */
package com.lanvilio.aqua.personal_contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 操作类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OperatorType {

    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData() {return mData;}
    }
    /**未定义 */
    int OperationUndefined = 0;
    /**插入/编辑版本 */
    int OperationInsert = 1;
    /**更新数据 */
    int OperationUpdate = 2;
    /**删除数据 */
    int OperationDelete = 3;
    /**移动数据 */
    int OperationMove = 4;
}
