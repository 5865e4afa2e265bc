/*
 * Forwards live-stream (RTMP) start, resume, pause and finish requests to the current meeting,
 * each with a callback built from mRelease. The four methods share one pattern. A failure shows
 * the business-code message as a toast, and success is not acted on here.
 */
package com.lanvilio.call.base.action.action;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.utils.ErrorUtils;

public class RtmpAction extends BaseAction {


	/**
	 * The call returns at once, and the result arrives later through the callback. The caller gets
	 * no return value to check.
	 */
	public void startRtmp() {
		getMeeting().rtmpStart(new CallBack<Boolean, BizCodeModel>(mRelease) {
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				ToastUtil.toast(AppWrapper.getApp(),ErrorUtils.getBizCodeMessage(bizCodeModel));
			}

			@Override
			public void onSuccess(Boolean aBoolean) {

			}
		});
	}

	public void continueRtmp() {
		getMeeting().rtmpResume(new CallBack<Boolean, BizCodeModel>(mRelease) {
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				ToastUtil.toast(AppWrapper.getApp(),ErrorUtils.getBizCodeMessage(bizCodeModel));
			}

			@Override
			public void onSuccess(Boolean aBoolean) {

			}
		});
	}

	public void pauseRtmp() {
		getMeeting().rtmpPause(new CallBack<Boolean, BizCodeModel>(mRelease) {
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				ToastUtil.toast(AppWrapper.getApp(),ErrorUtils.getBizCodeMessage(bizCodeModel));
			}

			@Override
			public void onSuccess(Boolean aBoolean) {

			}
		});
	}

	public void stopRtmp() {
		getMeeting().rtmpFinish(new CallBack<Boolean, BizCodeModel>(mRelease) {
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				ToastUtil.toast(AppWrapper.getApp(),ErrorUtils.getBizCodeMessage(bizCodeModel));
			}

			@Override
			public void onSuccess(Boolean aBoolean) {

			}
		});
	}
}
