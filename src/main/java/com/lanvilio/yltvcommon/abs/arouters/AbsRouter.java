/*
 * Base for ARouter providers whose provider init hook needs no work, so subclasses do not have to
 * override it.
 */
package com.lanvilio.yltvcommon.abs.arouters;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public abstract class AbsRouter implements IProvider {
    @Override
    public void init(Context context) {
        
    }
}
