/*
 * Wraps the meeting's cloud-recording commands for the local participant. A role check decides
 * whether recording controls apply, and start, resume, pause and finish each forward to the
 * meeting from getMeeting() with a callback built from mRelease. Results arrive later through that
 * callback. Failures become a toast with the business-code message, except some start failures,
 * which are only logged. Successes only log or do nothing.
 */
package com.lanvilio.call.base.action.action;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.utils.ErrorUtils;

public class RecordAction extends BaseAction {

	private static final String TAG = "RecordAction";


	/**
	 * Only hosts and co-hosts qualify. Any other role, including a null one, gives false, because
	 * equals is called on the constant.
	 */
	public boolean supportRecord() {
		MeetingMemberRole role = getMeeting().selfGetRole();
		return MeetingMemberRole.CO_HOST.equals(role) || MeetingMemberRole.HOST.equals(role);
	}

	/**
	 * 开启录制
	 */
	public void startRecord() {
		// The call returns at once, and the outcome comes back through the callback.
		getMeeting().cloudRecordStart(new CallBack<Boolean, BizCodeModel>(mRelease) {
			
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				// A null model or business code 900599 is only logged, so the user sees no toast
				// for those. Every other code is turned into a message and toasted. The null test
				// comes first, so getBizCode is never reached on a null model.
				if(bizCodeModel == null || bizCodeModel.getBizCode() == 900599){
					YLog.e(TAG,"onUpgradeConfSuccess onFailure: bizCode=" + bizCodeModel);
				}else{
					ToastUtil.toast(AppWrapper.getApp(),ErrorUtils.getBizCodeMessage(bizCodeModel));
				}
			}

			@Override
			public void onSuccess(Boolean aBoolean) {
				YLog.i(TAG,"startRecord");
			}
		});
	}

	/**
	 * 继续
	 */
	public void continueRecord() {
		getMeeting().cloudRecordResume(new CallBack<Boolean, BizCodeModel>(mRelease) {
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				ToastUtil.toast(AppWrapper.getApp(),ErrorUtils.getBizCodeMessage(bizCodeModel));
			}

			@Override
			public void onSuccess(Boolean aBoolean) {

			}
		});
	}

	/**
	 * 暂停
	 */
	public void pauseRecord() {
		getMeeting().cloudRecordPause(new CallBack<Boolean, BizCodeModel>(mRelease) {
			@Override
			public void onFailure(BizCodeModel bizCodeModel) {
				ToastUtil.toast(AppWrapper.getApp(),ErrorUtils.getBizCodeMessage(bizCodeModel));
			}

			@Override
			public void onSuccess(Boolean aBoolean) {

			}
		});
	}

	/**
	 * 停止
	 */
	public void stopRecord() {
		getMeeting().cloudRecordFinish(new CallBack<Boolean, BizCodeModel>(mRelease) {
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
