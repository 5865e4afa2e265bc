/*
 * Integer codes 0 to 21 describing what the current selection holds, where 0 is unknown.
 * Single-object kinds fill 1–10. Multi-selection kinds fill 11–15. Codes 16–18 mark recognized
 * tables and documents, 19–20 mark selections with recognition disabled, and 21 marks a flow-chart
 * node. The annotation is discarded at compile time.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 选择状态
@Retention(RetentionPolicy.SOURCE)
public @interface SelectionState {
    int Unknown = 0;
    int SelectPolyline = 1;// 线条
    int SelectRecoShape = 2;// 图形
    int SelectText = 3;// 文字
    int SelectStickyNotes = 4;// 便签
    int SelectTable = 5;// 表格
    int SelectMindMapNode = 6;// 思维导图节点
    int SelectPicture = 7; // 选中图片
    int SelectFormula = 8; // 选中公式
    int SelectGeometry = 9; // 选中几何
    int SelectDocument = 10; // 选中文档
    /**
     * A general multi-selection code, distinct from the type-specific multi codes that follow it.
     */
    int SelectMulti = 11; // 多选
    int SelectMultiFormula = 12;// 多选公式
    int SelectMultiDocument = 13;// 多选文档
    int SelectMultiGeometry = 14;// 多选几何
    int SelectMultiWithReco = 15;// 多选识别后的对象
    int SelectTableWithReco = 16;// 选中识别后的表格
    int SelectDocumentWithReco = 17;// 选中识别后的文档
    int SelectMultiDocumentWithReco = 18;// 多选识别后的文档
    int SelectMultiDisableReco = 19;// 多选(不进行识别)
    int SelectTableDisableReco = 20;// 表格(不进行识别)
    int SelectFlowChartNode = 21;// 流程图节点

    /**
     * Wraps one selection code immutably. Values outside 0–21 are stored as given.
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
