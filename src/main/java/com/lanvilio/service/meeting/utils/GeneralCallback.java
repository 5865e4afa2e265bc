/*
 * Default failure handler for asynchronous calls: it shows the message for a business error code
 * as a toast. It uses the top activity on the main display, or the application context when there
 * is none.
 */
package com.lanvilio.service.meeting.utils;

import android.content.ContextWrapper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.ActivityStackManager;

public class GeneralCallback<Result> extends CallBack<Result, BizCodeModel> {

    private final String TAG = GeneralCallback.class.getSimpleName();

    public GeneralCallback() {
        super();
    }

    public GeneralCallback(Releasable releasable) {
        super(releasable);
    }

    @Override
    public void onFailure(BizCodeModel model) {
        // 这两个错误码不在这里吐司
        if(model != null && model.getBizCode() != 900400 && model.getBizCode() != 902500) {
            ContextWrapper context = ActivityStackManager.getInstance().getMainDisplayTopActivity();
            if(context == null) {
                context = AppWrapper.getApp();
                YLog.w(TAG, "onFailure: using application context");
            }
            ToastUtil.toast(context, ErrorUtils.getBizCodeMessage(model));
        }
    }
}
