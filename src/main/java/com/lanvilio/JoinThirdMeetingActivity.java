/*
 * Screen for joining a meeting by number over a chosen invite type (SIP or H.323), with the camera
 * and mic switches preset from MeetingManager defaults. onCreateCustom wires the views, loads join
 * history asynchronously from the join history service, and registers a MeetingUiController
 * listener that shows or hides a loading indicator and closes the screen once the call reaches
 * IN_MEETING. History entries fill a drop-down, and picking one (or the first entry on load)
 * copies its number and invite type into the inputs. The join button stays disabled while the
 * number is empty, and pressing it builds a CallIntent for CallEntrance; the listener is removed
 * again in onDestroy.
 */
package com.lanvilio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.DropEditText;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.view.guide.util.ScreenUtils;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.view.JoinMeetingDropEditText;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.ArrayList;
import java.util.List;

public class JoinThirdMeetingActivity extends YlTitleBarActivity implements View.OnClickListener {
    private JoinMeetingDropEditText mNumInputView;
    private TextView mJoinBtn;
    private RadioGroup mJoinType;
    private Switch mCameraSwitch;
    private Switch mMicSwitch;
    private JoinMeetingAdapter mAdapter;

    /**
     * Reacts to call progress. Every pre-meeting state other than LOADING hides the indicator, so
     * failures reported through bizCode and msg only clear the loading view here. IN_MEETING also
     * closes this screen, while IDLE just clears the indicator.
     */
    private final CallStateListener mMeetingStateChange = new CallSateListenerAdapter() {
        @Override
        public void onPreMeetingStateChange(PreMeetingState type, int bizCode, String msg) {
            if (type == PreMeetingState.LOADING) {
                showLoading(false);
            } else {
                hideLoading();
            }
        }

        @Override
        public void onMeetingStateChange(MeetingState type) {
            if (type == MeetingState.IN_MEETING) {
                hideLoading();
                finish();
            } else if (type == MeetingState.IDLE) {
                hideLoading();
            }
        }
    };

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_join_third_meeting_activity);
        setTitle(R.string.tk_enter_third);
        setTitleBarText(1, com.lanvilio.basic.resource.R.string.bs_cancel);
        setTitleBarDrawable(1, 0, 0);
        mNumInputView = findViewById(R.id.et_meeting_id);
        mJoinBtn = findViewById(R.id.btn_join);
        mJoinBtn.setOnClickListener(this);
        mJoinType = findViewById(R.id.rg_join_type);

        mCameraSwitch = findViewById(R.id.open_camera);
        mMicSwitch = findViewById(R.id.open_mic);

        // Adding LEFT_OF with anchor 0 removes that rule, so the edit field is no longer placed
        // left of a sibling. It then gets equal 65dp margins on both sides.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNumInputView.getEditText().getLayoutParams();
        layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        layoutParams.leftMargin = ScreenUtils.dp2px(this, 65);
        layoutParams.rightMargin = ScreenUtils.dp2px(this, 65);
        mNumInputView.getEditText().setLayoutParams(layoutParams);

        mAdapter = new JoinMeetingAdapter(this);
        mNumInputView.setAdapter(mAdapter);

        // Starts disabled because the field starts empty; onTextChange toggles it from here on.
        mJoinBtn.setEnabled(false);

        mNumInputView.setDropEditListener(new DropEditText.DropEditListener() {
            @Override
            public void onWindowShow() {

            }

            @Override
            public void onTextChange(CharSequence arg0, int start, int before, int count) {
                // Empty text disables join and puts focus back on the field. The destroyed check
                // returns before touching views if the text is cleared after the activity is gone.
                if (TextUtils.isEmpty(arg0)) {
                    if (isDestroyed() || mNumInputView == null) {
                        return;
                    }
                    mNumInputView.requestFocus();
                    mJoinBtn.setEnabled(false);
                } else {
                    mJoinBtn.setEnabled(true);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current data, so the cast depends on setData
                // having been given HistoryRecord items.
                HistoryRecord record = (HistoryRecord) mAdapter.getItem(position);
                selectItem(record);
            }

            @Override
            public void onClearAll() {
                // The local list is emptied only after the service reports a successful clear.
                // Passing an empty list also blanks the number field, which disables join through
                // onTextChange.
                VoidCallback callback = new VoidCallback() {

                    @Override
                    protected void onSuccessGetResult(Void result) {
                        updateDropInputView(new ArrayList<HistoryRecord>());
                    }
                };
                ServiceManager.getJoinHistoryService().clearThirdHistory(callback);
            }
        });
        // Kept hidden until history arrives; updateDropInputView shows it only when at least one
        // record exists.
        mNumInputView.hideDrop();
        loadHistory();

        boolean openCamera = MeetingManager.getInstance().isDefaultOpenCamera();
        boolean openMic = MeetingManager.getInstance().isDefaultOpenMic();
        mCameraSwitch.setChecked(openCamera);
        mMicSwitch.setChecked(openMic);

        // Registered after the views are set up because the callbacks touch the loading UI and
        // call finish(); onDestroy removes it.
        MeetingUiController.getInstance().addUiStateChangeListener(mMeetingStateChange);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeetingUiController.getInstance().removeUiStateChangeListener(mMeetingStateChange);
    }

    /**
     * Fetches the third-party join history and converts each MeetingRecordEntity into a
     * HistoryRecord carrying number, record id, title, password and invite type. The callback is
     * built with this screen's getReleasable() handle.
     */
    private void loadHistory() {
        ServiceManager.getJoinHistoryService().getThirdHistory(new BizCodeCallback<List<MeetingRecordEntity>>(getReleasable()) {
            @Override
            protected void onSuccessGetResult(List<MeetingRecordEntity> records) {
                List<HistoryRecord> list = new ArrayList<>();
                for (MeetingRecordEntity record : records) {
                    HistoryRecord historyRecord = new HistoryRecord(record.getMeetingNumber(), record.getRecordId(), record.getTitle(), record.getPassword());
                    historyRecord.setInviteType(record.getInviteType());
                    list.add(historyRecord);
                }
                updateDropInputView(list);
            }
        });
    }

    /**
     * Replaces the adapter data and resizes the popup to match. With an empty list the field is
     * cleared and the drop-down hidden. Otherwise the first record is preselected, which fills in
     * the number and enables join, and the list is shown.
     */
    private void updateDropInputView(List<HistoryRecord> list) {
        mAdapter.setData(list);
        mNumInputView.setPopWindowSize();
        if (list.size() == 0) {
            mNumInputView.setText("");
            mNumInputView.hideDrop();
        } else {
            selectItem(list.get(0));
            mNumInputView.showDrop();
        }

    }

    /**
     * Copies the record's number into the field and checks the matching radio button. An invite
     * type other than H323 or SIP leaves the current radio selection as it is.
     */
    private void selectItem(HistoryRecord mHistoryRecord) {
        if (mHistoryRecord == null) {
            return;
        }
        mNumInputView.setText(mHistoryRecord.getMeetingNumber());
        if (mHistoryRecord.getInviteType() == MeetingInviteType.H323) {
            mJoinType.check(R.id.cb_join_type_h323);
        }
        if (mHistoryRecord.getInviteType() == MeetingInviteType.SIP) {
            mJoinType.check(R.id.cb_join_type_sip);
        }
    }

    @Override
    public void onClick(View view) {
        join();
    }

    private void join() {
        // Ignores taps that YLUtils.isInvalidClick flags as repeated.
        if (YLUtils.isInvalidClick()) {
            return;
        }
        // Blocks the join only when the account router exists and reports not logged in. If the
        // lookup returns null, the join goes ahead.
        IAccountServiceRouter routerInterface = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (routerInterface != null && !routerInterface.isLogined()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
            return;
        }
        String meetingNo = mNumInputView.getText();
        // SIP is the fallback: any checked id other than the H.323 button, including no selection
        // at all, joins over SIP.
        MeetingInviteType type = MeetingInviteType.SIP;
        if (mJoinType.getCheckedRadioButtonId() == R.id.cb_join_type_h323) {
            type = MeetingInviteType.H323;
        }
        boolean enableCamera = mCameraSwitch.isChecked();
        boolean enableMic = mMicSwitch.isChecked();

        CallIntent intent = new CallIntent();
        intent.setOpenCamera(enableCamera);
        intent.setOpenMic(enableMic);
        intent.setNumber(meetingNo);
        intent.setInviteType(type);
        // Whether the preview step is skipped comes from the MeetingManager setting, not from this
        // screen.
        intent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());
        intent.setCallType(28);
        CallEntrance.joinMeeting(getActivity(), intent);
    }

}
