package com.lanvilio.android.apng.apng;

import android.content.Context;

import com.github.penfeizhou.animation.loader.Loader;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;

/**
 * The APNG library's drawable that also keeps the raw resource it shows, so ApngUtils can tell a
 * running drawable of the same resource apart.
 */
public class APNGDrawable extends com.github.penfeizhou.animation.apng.APNGDrawable {

    public int mResId;

    public APNGDrawable(Loader provider) {
        super(provider);
    }

    public static APNGDrawable fromResource(Context context, int resId) {
        return new APNGDrawable(new ResourceStreamLoader(context, resId));
    }

    public void setResId(int resId) {
        mResId = resId;
    }
}
