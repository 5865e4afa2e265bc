/*
 * Builds the confirm request run through AppRxTask.doWork from DingStatusConsumer. It sends a GET
 * carrying the id from outer.outer.mDingId to the formatted confirm API URL and returns the reply
 * as a JSONObject for DingConfirmResultConsumer.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.callback.AppCommonCallback;
import com.zalmevel.app.util.utils.Utils;

import org.json.JSONObject;

class DingConfirmWorker extends AppCommonCallback<JSONObject> {
    final DingStatusConsumer outer;

    DingConfirmWorker(final DingStatusConsumer outer) {
        this.outer = outer;
    }

    @Override
    public JSONObject doWork() throws Exception {
        return EmOkHttp.get()
                .url(Utils.formatUrl(NewAPIConst.updateDingComfirmAPI))
                .addParams("id", outer.outer.mDingId)
                .build()
                .executeReturnJson();
    }
}
