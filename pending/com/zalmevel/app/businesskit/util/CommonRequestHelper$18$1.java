/*
 * Empty BaseResponse subclass that fixes the payload type to InitBaseInfo and keeps a reference to
 * its enclosing CommonRequestHelper$18.
 */
package com.zalmevel.app.businesskit.util;

import com.zalmevel.app.businesslib.result.InitBaseInfo;
import com.zalmevel.app.network.response.BaseResponse;

class CommonRequestHelper$18$1 extends BaseResponse<InitBaseInfo> {
    final CommonRequestHelper$18 outer;

    CommonRequestHelper$18$1(CommonRequestHelper$18 outer) {
        this.outer = outer;
    }
}
