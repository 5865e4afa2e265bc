/*
 * Names five ticket status codes, 0 through 4, in an annotation the compiler discards. Declaration
 * order is not numeric order, and Data wraps any int without range checks.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TicketStatus {
    public static final int Closed = 4;
    public static final int Expired = 3;
    public static final int InService = 0;
    public static final int NotPass = 1;
    public static final int ToAudit = 2;

    public static final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }
}
