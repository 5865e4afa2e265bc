/*
 * Binds MeetingDevicesModel items into a RecyclerView list through the shared BaseRecyclerAdapter,
 * one row per meeting that a device is in. The adapter only supplies holders. Each Holder finds
 * its views once in initView and fills them in updateView for every bound position.
 */
package com.lanvilio.schedule.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.schedule.model.DeviceMeetingDataModel;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.yltalk.R;

public class DeviceMeetingAdapter2 extends BaseRecyclerAdapter<MeetingDevicesModel, DeviceMeetingAdapter2.Holder> {
	private static final String TAG = "DeviceMeetingAdapter2";

	@Override
	protected Holder createBaseViewHolder(ViewGroup parent, int viewType) {
		// Every view type gets the same row layout, so viewType is not consulted.
		return new Holder(parent, R.layout.device_item_meeting2);
	}

	static class Holder extends com.lanvilio.call.adapter.BaseViewHolder<MeetingDevicesModel> {
		View content;
		TextView join;
		TextView title;
		TextView meetingId;
		TextView deviceJoinMeeting;
		TextView mTvStartTime;

		public Holder(ViewGroup parent, int layoutResId) {
			super(parent, layoutResId);
		}

		@Override
		protected void initView(View view) {
			super.initView(view);
			content = view;
			join = content.findViewById(R.id.btn_device_change);
			title = content.findViewById(R.id.tv_name);
			meetingId = content.findViewById(R.id.tv_number);
			deviceJoinMeeting = content.findViewById(R.id.tv_device_in_meeting);
			mTvStartTime = content.findViewById(R.id.tv_start_time);
			// Only the change button is registered with the base holder's addOnClickListener; the
			// other views get no click handling here.
			addOnClickListener(R.id.btn_device_change);
		}

		@Override
		public void updateView(MeetingDevicesModel data, int position) {
			super.updateView(data, position);
			// updateView expects getMeetingData to return a value, because every following line
			// reads from it. The device name and meeting number are inserted as arguments into
			// localized format strings.
			DeviceMeetingDataModel meetingData = data.getMeetingData();
			deviceJoinMeeting.setText(AppWrapper.getString(R.string.main_device_in_meeting, meetingData.getDeviceName()));
			title.setText(meetingData.getSubject());
			meetingId.setText(AppWrapper.getString(R.string.schedule_item_id, meetingData.getMeetingNum()));
			// The label and the hour-minute text are joined with a space.
			mTvStartTime.setText(AppWrapper.getString(R.string.tk_meeting_start_time) + " " + MeetingUtil.getTimeHm(meetingData.getStartTime()));
		}
	}

}
