/*
 * A ConfirmDialog that swaps in the two-button layout and calls setCancelable(false) when
 * constructed.
 */
package com.lanvilio.call.view;

import android.content.Context;

import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.yltalk.R;

public class TranslationDialog extends ConfirmDialog {


    public TranslationDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_double_bt_dialog;
    }
}
