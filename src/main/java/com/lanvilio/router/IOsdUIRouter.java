/*
 * Declares two OSD entry points: starting it from a Context and returning a screenshot as a
 * Bitmap.
 */
package com.lanvilio.router;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IOsdUIRouter extends IProvider {
    String PATH = "/osdui/ui";

    void startOsd(Context context);

    Bitmap takeScreenShot();
}
