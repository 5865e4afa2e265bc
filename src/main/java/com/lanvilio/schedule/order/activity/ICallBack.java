/*
 * Lets a caller receive one of two outcomes, through onSure or onCancel.
 */
package com.lanvilio.schedule.order.activity;

public interface ICallBack {
    void onSure();

    void onCancel();
}
