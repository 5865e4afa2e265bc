/*
 * Holds call log groups plus a flag requesting a full refresh.
 */
package com.lanvilio.mobile.phone.calllog.ui.bean

import com.lanvilio.service.phone.model.CallLogGroup2

class CallLogListBean {
    var list: List<CallLogGroup2> = ArrayList()
    var needRefreshAll = false
}
