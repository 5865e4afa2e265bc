/*
 * Source-retained IntDef of seven flowchart shape codes, 0 to 6, with 0 as Unknown; they are plain
 * int constants with no run-time check.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    FlowChartType.Unknown,
    FlowChartType.Terminator,
    FlowChartType.Process,
    FlowChartType.PreDefinedProcess,
    FlowChartType.Decision,
    FlowChartType.Data,
    FlowChartType.DocumentNode,
})
public @interface FlowChartType {
    int Unknown = 0;
    int Terminator = 1;
    int Process = 2;
    int PreDefinedProcess = 3;
    int Decision = 4;
    // The constant Data and the nested class Data share a name. In expressions such as the IntDef
    // list, FlowChartType.Data resolves to this int 5, while new FlowChartType.Data(...) names the
    // class.
    int Data = 5;
    int DocumentNode = 6;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@FlowChartType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
