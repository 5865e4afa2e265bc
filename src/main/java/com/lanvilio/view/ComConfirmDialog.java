/*
 * Uses ConfirmDialog unchanged with Void as its type argument, adding only a Context constructor.
 */
package com.lanvilio.view;

import android.content.Context;

public class ComConfirmDialog extends ConfirmDialog<Void> {

    public ComConfirmDialog(Context context) {
        super(context);
    }
}
