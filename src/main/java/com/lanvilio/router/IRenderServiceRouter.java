/*
 * ARouter provider contract that opens a whiteboard and reports the result, or a BizCodeModel on
 * failure, through a callback.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public interface IRenderServiceRouter extends IProvider {
    String PATH = "/render/service";

    void openWhiteboard(CallBack<Void, BizCodeModel> result);
}
