/*
 * Dialog click listener whose onClick is empty, so a click runs no extra action; it only keeps a
 * reference to CommonRequestHelper$34.
 */
package com.zalmevel.app.businesskit.util;

import android.content.DialogInterface;

class CommonRequestHelper$34$1 implements DialogInterface.OnClickListener {
    final CommonRequestHelper$34 outer;

    CommonRequestHelper$34$1(CommonRequestHelper$34 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
