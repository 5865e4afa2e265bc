package com.lanvilio.mobile.phone.utils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.utils.ErrorUtils;

public class GeneralCallback<Result> extends CallBack<Result, BizCodeModel> {

    public GeneralCallback() {
        super();
    }

    public GeneralCallback(Releasable lifeCycle) {
        super(lifeCycle);
    }

    @Override
    public void onFailure(BizCodeModel error) {
        // Shows a toast for every failure except biz code 900400, which is silent. A null error
        // shows nothing.
        if (error != null && error.getBizCode() != 900400) {
            ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(error));
        }
    }
}
