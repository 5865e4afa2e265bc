/*
 * Swaps in a single-button layout and wires only the right button, registering the dialog itself
 * as its click listener so the inherited onClick handles taps.
 */
package com.lanvilio.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.yltalk.R;

public class ComNewConfirmDialog extends ConfirmDialog<Void> {

    public ComNewConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_new_single_bt_dialog;
    }

    @Override
    protected void initView(View rootView) {
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setOnClickListener(this);
    }
}
