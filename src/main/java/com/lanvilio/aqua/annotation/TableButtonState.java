/*
 * Integer codes 0 to 7 for table button states, where 0 is normal. Codes 1–6 record row, column or
 * combined limits being reached, and 7 deletes the table. SOURCE retention keeps the annotation
 * out of class files.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 表格状态
@Retention(RetentionPolicy.SOURCE)
public @interface TableButtonState {
    int Normal = 0;// 无
    int TableRowLineMin = 1;// 行数最小值
    int TableColumnLineMin = 2;// 列数最小值
    int TableRowLineMax = 3;// 行数最大值
    int TableColumnLineMax = 4;// 列数最大值
    int TableLinesMin = 5;// 行列数最小值
    int TableLinesMax = 6;// 行列数最大值
    int TableDelete = 7;// 删除表格

    /**
     * Holds one state code immutably; any int is accepted.
     */
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
    }
}
