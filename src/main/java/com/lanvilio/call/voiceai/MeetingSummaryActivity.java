/*
 * Shows a meeting's transcription records in a scrolling list, with keyword search, a speaker
 * filter, a jump-to-end button and a bottom tip about the AI transcription state. Meeting service
 * events arrive in mMeetingListener and go to MeetingSummaryPresent, which reports results back
 * through OnDataChangeListener. Those callbacks hand each list to updateList, updateView or the
 * adapter, then scroll with goTargetIndex. The flags mNotTriggerScroll and mScroll are shared
 * between those callbacks and mScrollListener and decide whether the go-bottom button changes and
 * whether new subtitles auto-scroll. The meeting listener is added in onCreateCustom once the
 * presenter exists, and removed in onDestroy.
 */
package com.lanvilio.call.voiceai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.voiceai.recordlist.VoiceTransRecordAdapter;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ISubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.view.SearchResultEdit;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MeetingSummaryActivity extends YlTitleBarActivity implements ICallActivity{

    private String TAG = "MeetingSummaryActivity";
    /**
     * Result code from the speaker filter screen; onActivityResult acts only on HAVE_RESULT_CODE,
     * so any other result, including NONE_RESULT_CODE, leaves the list unchanged.
     */
    public static final int HAVE_RESULT_CODE = 100;
    public static final int NONE_RESULT_CODE = 101;
    /**
     * Intent extra key whose value is a ValueManager temp key, not the list itself; the saved
     * speaker list stays in ValueManager and only the string key travels in the Intent.
     */
    public static final String SAVED_SPEAKER_ENTITY_LIST = "SAVED_SPEAKER_ENTITY_LIST";
    private SearchResultEdit mSearchResultET;
    private LinearLayout mFilterLL,mGoBottomLL,mNoneLL,mLoadingLL,mTipLL;
    private TextView mTipTV;
    private ImageView mLoadingIV;
    private RecyclerView mVoiceTransRecordListRV;
    private VoiceTransRecordAdapter mAdapter;
    private Animation mAnimation;
    private LinearLayoutManager mManager;
    private MeetingSummaryPresent mPresent;

    /**
     * The bottom tip is hidden only when both this and mIsAsrServiceAvailable are true; both are
     * read from the meeting in onCreateCustom and later updated by mMeetingListener.
     */
    private boolean mIsEnableAITranscribe = false;
    private boolean mIsAsrServiceAvailable = false;
    private IMeetingHandler mCallApi;

    /**
     * Touch-down coordinates used by dispatchTouchEvent; 0 means no gesture is pending, and both
     * are reset to 0 on ACTION_UP or once the keyboard has been hidden, so one drag hides it only
     * once.
     */
    private float mDownX = 0;
    private float mDownY = 0;
    /**
     * Pixels moved along either axis from the touch-down point before a drag dismisses the search
     * keyboard.
     */
    private static final int MOVE_DISTANCE = 20;
    private static final int SEARCH_STR_MAX_LENGTH = 16;
    /**
     * Set just before a programmatic list update so that the next onScrolled call skips changing
     * the go-bottom button; that call clears it again.
     */
    private boolean mNotTriggerScroll = false;
    /**
     * True when the last item was fully visible at the latest onScrolled; onAddData scrolls to the
     * end only while it is true, so new subtitles do not pull a reader away from older lines.
     */
    private boolean mScroll = true;

    /**
     * Starts the screen with no extras; all its state comes from the active meeting handler.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MeetingSummaryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_meeting_summary);
        mSearchResultET = findViewById(R.id.et_search_result);
        mFilterLL = findViewById(R.id.ll_filter);
        mVoiceTransRecordListRV = findViewById(R.id.rv_voice_trans_record_list);
        mGoBottomLL = findViewById(R.id.ll_go_bottom);
        mNoneLL = findViewById(R.id.ll_none);
        mLoadingLL = findViewById(R.id.ll_loading);
        mLoadingIV = findViewById(R.id.iv_loading);
        mTipLL = findViewById(R.id.ll_tip);
        mTipTV = findViewById(R.id.tv_tip);

        // getActiveHandler must return a handler here, because its meeting is used straight away
        // for both flags and later by updateBottomTip.
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
        mIsEnableAITranscribe = mCallApi.getMeeting().isEnableAIVoice();
        mIsAsrServiceAvailable = mCallApi.getMeeting().isAsrServiceAvailable();

        mPresent = new MeetingSummaryPresent(getReleasable());
        mPresent.setOnDataChangeListener(new MeetingSummaryPresent.OnDataChangeListener() {
            @Override
            public void onInitLoading() {
                YLog.i(TAG,"onInitLoading");
                mVoiceTransRecordListRV.setVisibility(View.GONE);
                mNoneLL.setVisibility(View.GONE);
                mLoadingLL.setVisibility(View.VISIBLE);
                // mAnimation is loaded by initAnimation, which runs before initData below, so it
                // exists by the time loading starts.
                mLoadingIV.startAnimation(mAnimation);
            }

            @Override
            public void onInitLoadFailed() {
                // On failure the list, the empty view and the spinner are all hidden, leaving only
                // the search bar and tip.
                YLog.i(TAG,"onInitLoadFailed");
                mVoiceTransRecordListRV.setVisibility(View.GONE);
                mNoneLL.setVisibility(View.GONE);
                mLoadingLL.setVisibility(View.GONE);
                mLoadingIV.clearAnimation();
            }

            @Override
            public void onInitLoadSuccess(List<ISubtitleEntity> list, int code) {
                YLog.i(TAG,"onInitLoadSuccess list size："+list.size());
                // code is passed as updateList's flag: a negative value scrolls to the end, any
                // other value is a count of items to scroll to.
                updateList(list,code);
            }

            @Override
            public void onAddData(List<ISubtitleEntity> newList, int insertCount) {
                YLog.i(TAG,"onAddData newList size："+newList.size());
                // insertCount 0 with a non-empty list means the first records have arrived, so the
                // loading or empty view is swapped for the list.
                if (insertCount == 0 && !newList.isEmpty()) {
                    updateView(newList);
                }
                // Checked before setData, against the layout that still shows the old items; when
                // the end is already in view, the button is left unchanged by the scroll that
                // follows.
                if (isInBottom(insertCount)) mNotTriggerScroll = true;
                mAdapter.setData(newList);
                if(mScroll)goBottom();
            }

            @Override
            public void onFilterList(List<ISubtitleEntity> newList, int flag) {
                YLog.i(TAG,"onFilterList list size："+newList.size());
                updateList(newList,flag);
            }

            @Override
            public void onSearchList(List<ISubtitleEntity> newList, int code) {
                YLog.i(TAG,"onSearchList list size："+newList.size());
                // Unlike updateList, this does not touch the loading or empty views or
                // mNotTriggerScroll; a negative code keeps the current scroll position.
                mAdapter.setData(newList);
                if (code >= 0) {
                    goTargetIndex(code);
                }
            }
        });

        mSearchResultET.setOnSearchResultEditListener(new SearchResultEdit.OnSearchResultEditListener() {
            @Override
            public void onSearchClicked(String searchString) {
                YLog.i(TAG,"onSearchClicked" + searchString);
                if (mPresent != null) mPresent.searchTarget(searchString);
            }

            @Override
            public void onClearAll() {
                YLog.i(TAG,"onClearAll");
                // A null search term is sent when the field is cleared, so the presenter can leave
                // search mode.
                if (mPresent != null) mPresent.searchTarget(null);
            }
        });

        mGoBottomLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBottom();
            }
        });

        mFilterLL.setSelected(false);
        mFilterLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (YLUtils.isInvalidClick()) return;
                // Opens the filter only once loaded data exists; the request code 0 is not checked
                // in onActivityResult.
                if (mPresent == null || mPresent.getInitList().isEmpty()) return;
                String key = ValueManager.getInstance().putTempValue(mPresent.getSavedList());
                Intent intent = new Intent();
                intent.putExtra(SAVED_SPEAKER_ENTITY_LIST,key);
                intent.setClass(MeetingSummaryActivity.this, SubtitleSpeakerFilterActivity.class);
                startActivityForResult(intent,0);
            }
        });

        initTop();
        initSearch();
        initList();
        initAnimation();
        // Runs after the view lookups and the meeting flags above, because it reads both.
        updateBottomTip();

        // Registered only now, after mPresent has been created, because the listener calls it with
        // no null check.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        if (mPresent != null) {
            mPresent.initMeetingStartTime();
            mPresent.initData();
        }
    }

    private void initTop(){
        // Title bar slot 1 shows the text for close instead of an icon.
        setTitleBarDrawable(1, null, null);
        setTitleBarText(1, AppWrapper.getString(com.lanvilio.basic.resource.R.string.bs_close));
        setTitle(R.string.tk_transcription_record);
    }

    private void initSearch() {
        // Single-line text with a search action key, capped at SEARCH_STR_MAX_LENGTH characters
        // (16) by a LengthFilter.
        mSearchResultET.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchResultET.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchResultET.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(SEARCH_STR_MAX_LENGTH)});
    }

    private void initList() {
        mManager = new LinearLayoutManager(this);
        mAdapter = new VoiceTransRecordAdapter();
        mVoiceTransRecordListRV.setLayoutManager(mManager);
        mVoiceTransRecordListRV.setAdapter(mAdapter);
        mVoiceTransRecordListRV.addOnScrollListener(mScrollListener);
        // OVER_SCROLL_NEVER turns off the overscroll edge effect on the list.
        mVoiceTransRecordListRV.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initAnimation() {
        mAnimation = AnimationUtils.loadAnimation(getActivity(), com.lanvilio.basic.resource.R.anim.cloud_reconnect_loading);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // A linear interpolator makes the loading animation run at a constant rate.
        mAnimation.setInterpolator(linearInterpolator);
    }

    /**
     * Chooses the tip: hidden when the service is available and AI transcription is on; otherwise
     * a retry link when the meeting's voice AI result code is 901860; otherwise hosts and co-hosts
     * get an expired text or an enable link, and other roles get plain text.
     */
    private void updateBottomTip() {
        if (mIsAsrServiceAvailable & mIsEnableAITranscribe) {
            mTipLL.setVisibility(View.GONE);
            return;
        } else {
            mTipLL.setVisibility(View.VISIBLE);
        }

        if (mCallApi.getMeeting().getVoiceAiResultCode() == 901860) {
            String prefix = AppWrapper.getString(R.string.tk_ai_host_summary_transcribe_error_tip);
            String middle = " " + AppWrapper.getString(R.string.tk_ai_host_summary_transcribe_retry_txt) + " ";
            String hint = prefix + middle;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(hint);
            ClickableSpan closeSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Sends the expected translation target from the current ASR settings again;
                    // only a failure is handled here, shown as a toast with the business code's
                    // message.
                    AsrSettingInfo asrSettingInfo = mCallApi.getMeeting().getAsrSettingInfo();
                    mCallApi.getMeeting().setAiTranslationTargetChannel(asrSettingInfo.getExpectTranslate(),new CallBack<Void, BizCodeModel>(getReleasable()) {
                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            ToastUtil.toast(MeetingSummaryActivity.this, ErrorUtils.getBizCodeMessage(bizCodeModel));
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.colorPrimary));
                    super.updateDrawState(ds);
                    // ClickableSpan's own updateDrawState turns underlining on, so it is switched
                    // off only after super has run.
                    ds.setUnderlineText(false);
                }
            };
            // The span runs from the end of prefix to the end of hint, covering the spaced retry
            // text; for example, a 20-character prefix and a middle of " Retry " give a span from
            // 20 to 27.
            spannableString.setSpan(closeSpan, prefix.length(), hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Appended after setSpan, so the zero-width space lies outside the span and the text
            // ends with a character that cannot be clicked.
            spannableString.append("\u200B");
            // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
            mTipTV.setMovementMethod(LinkMovementMethod.getInstance());
            mTipTV.setText(spannableString);
            return;
        }

        switch (mCallApi.getMeeting().selfGetRole()) {
            case HOST:
            case CO_HOST:
                // For hosts, an unavailable service gets the expired text; an available service
                // means transcription is off, so the host is offered a link to turn it on.
                if (!mIsAsrServiceAvailable) {
                    mTipTV.setText(AppWrapper.getString(R.string.tk_ai_host_expired_toast_tip));
                } else {
                    String prefix = AppWrapper.getString(R.string.tk_ai_host_summary_transcribe_close_tip);
                    String hint = prefix + AppWrapper.getString(R.string.tk_ai_host_summary_transcribe_open_txt);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(hint);
                    ClickableSpan closeSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // On success the meeting is marked as having subtitles and a toast
                            // confirms it; this callback has no failure handler.
                            mCallApi.getMeeting().setEnableAIVoice(true,new CallBack<Void, BizCodeModel>(){
                                @Override
                                public void onSuccess(Void aVoid) {
                                    super.onSuccess(aVoid);
                                    YLog.i(TAG, "set ai voice transcribe service success, enabled:" + true);
                                    mCallApi.getMeeting().setSubtitleAvailable(true);
                                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_transcribe_open_toast_tip);
                                }
                            });
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.colorPrimary));
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(closeSpan, prefix.length(), hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.append("\u200B");
                    mTipTV.setMovementMethod(LinkMovementMethod.getInstance());
                    mTipTV.setText(spannableString);
                }

                break;
            default:
                if (!mIsAsrServiceAvailable) {
                    mTipTV.setText(AppWrapper.getString(R.string.tk_ai_attendee_expired_toast_tip));
                } else {
                    mTipTV.setText(AppWrapper.getString(R.string.tk_ai_attendee_transcribe_close_toast_tip));
                }
                break;
        }
    }

    /**
     * Always stops the spinner, then shows the list or the empty view depending on whether newList
     * has items.
     */
    private void updateView(List<ISubtitleEntity> newList) {
        mLoadingIV.clearAnimation();
        mLoadingLL.setVisibility(View.GONE);
        if (newList.isEmpty()) {
            mVoiceTransRecordListRV.setVisibility(View.GONE);
            mNoneLL.setVisibility(View.VISIBLE);
        } else {
            mVoiceTransRecordListRV.setVisibility(View.VISIBLE);
            mNoneLL.setVisibility(View.GONE);
        }
    }

    /**
     * A negative flag or one equal to the list size targets the end, so the next onScrolled is
     * told to skip the button; for example, with 5 items a flag of 5 scrolls to item 4, while a
     * flag of 2 scrolls to item 1 and lets onScrolled update the button.
     */
    private void updateList(List<ISubtitleEntity> newList, int flag) {
        updateView(newList);
        if (flag < 0 || flag == newList.size()) {
            mNotTriggerScroll = true;
        }
        mAdapter.setData(newList);
        if (flag < 0) {
            goBottom();
        } else {
            goTargetIndex(flag);
        }
    }

    /**
     * RecyclerView reports NO_POSITION (-1) when no item is fully visible, so a size of 0 counts
     * as being at the bottom; with size 10, only a last fully visible position of 9 returns true.
     */
    public boolean isInBottom(int size) {
        int comLastVP = mManager.findLastCompletelyVisibleItemPosition();
        YLog.i(TAG,"comLastVP:"+ comLastVP + "size:" + size);
        return comLastVP == size - 1;
    }

    /**
     * With an empty adapter the count is 0, so goTargetIndex does nothing.
     */
    public void goBottom() {
        if (mPresent == null) return;
        // Targets the end of the adapter's current list, which may be filtered or searched.
        goTargetIndex(mAdapter.getItemCount());
    }

    /**
     * targetIndex is a count, not a position: item targetIndex - 1 is scrolled to, so 0 does
     * nothing. Posting defers the scroll until after the adapter data set just before has been
     * laid out. The go-bottom button is hidden only when the target is the end of the adapter's
     * current list.
     */
    public void goTargetIndex(int targetIndex){
        mVoiceTransRecordListRV.post(new Runnable() {
            @Override
            public void run() {
                int targetIndex1 = targetIndex - 1;
                if(targetIndex1 >= 0) {
                    mVoiceTransRecordListRV.stopScroll();
                    mManager.scrollToPosition(targetIndex1);
                    if (targetIndex == mAdapter.getItemCount()) mGoBottomLL.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // After the keyboard has been hidden, or when there was no down event, later moves
            // skip the distance check.
            if (mDownX == 0 || mDownY == 0) return super.dispatchTouchEvent(event);
            float moveX = event.getX() - mDownX;
            float moveY = event.getY() - mDownY;
            if (Math.abs(moveX) >= MOVE_DISTANCE || Math.abs(moveY) >= MOVE_DISTANCE) {
                mSearchResultET.clearFocus();
                InputUtil.hideInputMethod(this, mSearchResultET);
                mDownX = 0;
                mDownY = 0;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mDownX = 0;
            mDownY = 0;
        }

        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == HAVE_RESULT_CODE) {
            String key = data.getStringExtra("SELECTED_SPEAKER_LIST");
            List selectedList = (List) ValueManager.getInstance().getTempValue(key);
            if (mPresent == null) return;
            mPresent.setSavedList(selectedList);
            // The filter button's selected state follows whether the presenter now reports an
            // active filter, before filterList applies it.
            if (mPresent.isFiltering()) {
                mFilterLL.setSelected(true);
            } else {
                mFilterLL.setSelected(false);
            }
            mPresent.filterList();
        }
    }

    /**
     * Created with the field initializers, before onCreateCustom, but only receives events between
     * addMeetingListener there and removeMeetingListener in onDestroy.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSubtitleHistoryLoad(int share) {
            // A finished history load makes the presenter rebuild the whole list from scratch.
            mPresent.initData();
        }

        @Override
        public void onNewSubtitles2(int share, List<SubtitleEntity> subtitleEntities) {
            // Copied into a new list because a List<SubtitleEntity> cannot be passed where a
            // List<ISubtitleEntity> is expected in Java generics.
            List<ISubtitleEntity> newList =new ArrayList<>(subtitleEntities);
            mPresent.addData(newList);
        }

        @Override
        public void onNewSubtitlesTranslation(int type, List<SubtitleEntity> subtitles) {
            List<ISubtitleEntity> newList =new ArrayList<>(subtitles);
            mPresent.updateDataTranslation(newList);
        }

        @Override
        public void onSelfInfoChange(int reason, MeetingMemberInfo oldSelfInfo, MeetingMemberInfo newSelfInfo) {
            // The tip text depends on the user's role, so it is redrawn only when the role
            // changes.
            if (oldSelfInfo.getRole() != newSelfInfo.getRole()) {
                updateBottomTip();
            }
        }

        @Override
        public void onSelfLobbyChange(int reason, boolean enter) {
            // Entering the lobby closes this screen.
            if (enter) finish();
        }

        @Override
        public void onMeetingInfoChanged(int type, MeetingInfoDatum oldInfo, MeetingInfoDatum newInfo) {
            // The stored flag is updated on every change event, but the tip is redrawn only when
            // availability actually flips.
            mIsAsrServiceAvailable = newInfo.isAsrServiceAvailable();
            if (oldInfo.isAsrServiceAvailable() != newInfo.isAsrServiceAvailable()) {
                updateBottomTip();
            }
        }

        @Override
        public void onEnableVoiceAiChanged2(int businessId, boolean enabled, BizCodeModel bizCodeModel) {
            YLog.i(TAG, "onEnableVoiceAiChanged2: isEnable = " + enabled + " bizCodeModel:" + bizCodeModel);
            // Turning transcription off closes the screen with a toast; turning it on records the
            // flag and redraws the tip, which hides it if the service is also available.
            if (!enabled) {
                finish();
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_transcribe_close_toast_tip);
            } else {
                mIsEnableAITranscribe = enabled;
                updateBottomTip();
            }
        }

        @Override
        public void onMeetingFinished(int businessId, int reason, String errorTips, MeetingFinishEntity finishEntity) {
            // Each of the meeting-ending callbacks here closes the screen.
            finish();
        }

        @Override
        public void onMeetingFinishedByConflict(int businessId, int reason, String errorTips, String appendInfo) {
            finish();
        }

        @Override
        public void onMeetingFinishedByBeforeHost(
                int businessId, int reason, String errorTips, int hostApiOperationId) {
            finish();
        }

        @Override
        public void onUserAvatarInfoChanged(int businessId, List<MeetingMemberInfo> memberInfo) {
            if(memberInfo == null || memberInfo.isEmpty()) return;
            List<ISubtitleEntity> subtitleEntityList;
            subtitleEntityList = mAdapter.getData();

            if(subtitleEntityList == null || subtitleEntityList .isEmpty()) return;

            for (int i = 0; i < subtitleEntityList.size(); i++) {
                ISubtitleEntity entity = subtitleEntityList.get(i);
                if(entity instanceof SubtitleEntity ){
                    SubtitleEntity subtitleEntity = (SubtitleEntity)entity;
                    for (MeetingMemberInfo item : memberInfo) {
                        if (subtitleEntity.getMemberInfo() != null && item!=null && Objects.equals(subtitleEntity.getMemberInfo().getAvatarUrl(), item.getAvatarUrl())
                                && TextUtils.isEmpty(subtitleEntity.getMemberInfo().getAvatarLocalPath()) &&
                                !TextUtils.isEmpty(item.getAvatarLocalPath())) {
                            // Changes the entity held in the adapter's data directly, so
                            // notifyItemChanged is enough to redraw that row.
                            subtitleEntity.getMemberInfo().setAvatarLocalPath(item.getAvatarLocalPath());
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }

            }
        }
    };

    /**
     * On each scroll, mScroll is recomputed first, even when the button update is skipped.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            mScroll = true;
            // mScroll is false whenever the last fully visible position is before the final item,
            // including when no item is fully visible (-1).
            if(mManager.findLastCompletelyVisibleItemPosition() < mManager.getItemCount() -1){
                mScroll = false;
            }
            // One programmatic scroll is skipped, then the flag is cleared so the next user scroll
            // updates the button again.
            if(mNotTriggerScroll)
            {
                mNotTriggerScroll = false;
                return;
            }
            if (isInBottom(mAdapter.getItemCount())) {
                // Visibility changes are posted so they run after the current scroll pass instead
                // of during it.
                mGoBottomLL.post(new Runnable() {
                    @Override
                    public void run() {
                        mGoBottomLL.setVisibility(View.GONE);
                    }
                });
            } else {
                mGoBottomLL.post(new Runnable() {
                    @Override
                    public void run() {
                        mGoBottomLL.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    };



    @Override
    protected void onDestroy() {
        // The listener is removed before the presenter is torn down, so no later meeting events
        // reach it.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mPresent != null) mPresent.onDestroy();
        super.onDestroy();
    }

}
