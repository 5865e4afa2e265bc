/*
 * Screen for choosing the speakers whose subtitles stay visible. The previous selection arrives as
 * a ValueManager key under the extra "SAVED_SPEAKER_ENTITY_LIST". SubtitleSpeakerFilterPresent
 * fetches every speaker, and MeetingSpeakerAdapter shows them with the saved ones preselected.
 * Confirm stores the new selection in ValueManager and returns its key under SELECTED_SPEAKER_LIST
 * with result code 100 or 101. The screen closes itself when the meeting ends or the user is moved
 * to the lobby. The meeting listener is added in onCreateCustom and removed in onDestroy.
 */
package com.lanvilio.call.voiceai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.call.voiceai.speakerlist.MeetingSpeakerAdapter;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.List;

public class SubtitleSpeakerFilterActivity extends YlTitleBarActivity implements ICallActivity {
    private String TAG = "MeetingSpeakerFilterActivity";
    private RecyclerView mMeetingSpeakerListRV;

    private LinearLayoutManager mManager;
    private MeetingSpeakerAdapter mAdapter;

    private TextView mResetTV;
    private TextView mConfirmTV;

    private SubtitleSpeakerFilterPresent mPresent;

    /**
     * Extra key carrying the ValueManager key of the confirmed selection.
     */
    public final static String SELECTED_SPEAKER_LIST = "SELECTED_SPEAKER_LIST";

    /**
     * Closes the screen when the meeting ends in any of these ways or when the user lands in the
     * lobby.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int smcLayoutVideoMode, boolean isSelfInLobby) {
            if (isSelfInLobby) {
                finish();
            }
        }

        @Override
        public void onMeetingFinished(int meetingId, int finishReason, String reasonText, MeetingFinishEntity entity) {
            finish();
        }

        @Override
        public void onMeetingFinishedByConflict(int meetingId, int conflictMeetingId, String conflictSite, String conflictMeetingNumber) {
            finish();
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int meetingId, int type, String remoteIp, int deviceType) {
            finish();
        }
    };

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            YLog.d(TAG, "onScrolled");

        }
    };

    /**
     * Keeps the reset button's enabled state in step with the selection.
     */
    private MeetingSpeakerAdapter.OnSelectedChangeListener mOnSelectedChangeListener = new MeetingSpeakerAdapter.OnSelectedChangeListener() {
        @Override
        public void onSelectedChanged() {
            YLog.i(TAG, "onSelectedChanged");
            updateBottom();
        }
    };

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_meeting_speaker_filter);

        mMeetingSpeakerListRV = findViewById(R.id.rv_speaker_list);
        mResetTV = findViewById(R.id.tv_reset);
        mConfirmTV = findViewById(R.id.tv_confirm);

        mPresent = new SubtitleSpeakerFilterPresent(getReleasable());
        // The extra is only a key into ValueManager temporary storage; the list itself is looked
        // up there. A null result is treated as an empty selection by the presenter.
        String savedListKey = getIntent().getStringExtra("SAVED_SPEAKER_ENTITY_LIST");
        List<SubtitleSpeakerEntity> savedList = (List<SubtitleSpeakerEntity>) ValueManager.getInstance().getTempValue(savedListKey);
        mPresent.setOnDataChangeListener(new SubtitleSpeakerFilterPresent.OnDataChangeListener() {
            @Override
            public void onInitData(List<SubtitleSpeakerEntity> selectedEntityList, List<SubtitleSpeakerEntity> speakerEntityList) {
                // The saved selection is handed to the adapter before the rows, then the reset
                // button is refreshed.
                mAdapter.initSelectedSpeakers(selectedEntityList);
                mAdapter.setData(speakerEntityList);
                updateBottom();
            }
        });
        initTop();
        initList();
        initBottom();

        // Paired with the removal in onDestroy.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        // Runs last, because the response callback uses mAdapter, which initList creates.
        if (mPresent != null) {
            mPresent.initData(savedList);
        }
    }

    private void initTop() {
        setTitleBarDrawable(1, com.lanvilio.basic.resource.R.drawable.cloud_icon_back, 0);
        setTitle(R.string.tk_meeting_speaker_filter);
    }

    private void initList() {
        mManager = new LinearLayoutManager(this);
        mAdapter = new MeetingSpeakerAdapter();

        mMeetingSpeakerListRV.setLayoutManager(mManager);
        mMeetingSpeakerListRV.setAdapter(mAdapter);
        mMeetingSpeakerListRV.addOnScrollListener(mScrollListener);
        mMeetingSpeakerListRV.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter.setOnSelectedChangeListener(mOnSelectedChangeListener);
    }

    private void initBottom() {
        mResetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.clearSelected();
            }
        });

        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SubtitleSpeakerEntity> selectedList = mAdapter.getSelectedSpeakers();

                // Only the key goes into the Intent; the caller reads the list back from
                // ValueManager.
                String resultListKey = ValueManager.getInstance().putTempValue(selectedList);

                Intent intent = new Intent();
                intent.putExtra(SELECTED_SPEAKER_LIST, resultListKey);
                if(mPresent == null){
                    return;
                }
                // The selection the screen opened with; it stays empty until the speaker request
                // succeeds.
                List<SubtitleSpeakerEntity> oldList = mPresent.getOldSelectedSpeakerList();
                // 101: nothing selected before or now; 100: selection to apply
                if(oldList.size() == 0 && selectedList.size() == 0) {
                    setResult(101, intent);
                } else {
                    setResult(100, intent);
                }

                finish();
            }
        });
    }

    private void updateBottom() {
        // Reset is enabled only while at least one speaker is selected.
        mResetTV.setEnabled(mAdapter.haveSelected());
    }

    @Override
    protected void onDestroy() {
        // Unregisters the meeting listener and cancels the presenter's pending request before the
        // activity is torn down.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mPresent != null) {
            mPresent.onDestroy();
        }
        super.onDestroy();
    }
}
