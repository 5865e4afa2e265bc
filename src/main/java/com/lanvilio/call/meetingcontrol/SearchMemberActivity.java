/*
 * A search screen for meeting members. Each change to the trimmed text stores mKey. A non-empty
 * key triggers a task that starts up to four searches: participants, lobby, audience and invited.
 * Each search fills its own list for that round. Each finished search marks its slot in a shared
 * boolean array and calls updateSearchList. That method renders only when all four slots are set
 * and the round's key still equals mKey, so stale rounds are dropped. On a configuration change
 * the layout, fragment and listeners are rebuilt and the search runs again for the kept key.
 */
package com.lanvilio.call.meetingcontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.meetingcontrol.memberlist.MemberListFragment;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberActivity extends BaseMemberListActivity implements ICallActivity {
    /**
     * One object serves as both the text watcher for the key field and the click handler for
     * cancel. It is unregistered in onDestroy.
     */
    private final ListenerWrapper mListenerWrapper = new ListenerWrapper();
    private MemberListFragment mListFragment;
    private EditText mEditText;
    private TextView mTvNoData;
    private View mContainer;
    private  View mBlankView;

    /**
     * Starts empty, so the first non-blank input always differs from it. Every search round
     * compares its captured key against this value.
     */
    private String mKey = "";
    /**
     * Indices into the searchFinished array of each round, in the same order as the array literal
     * built in run.
     */
    public static final int SEARCH_INDEX_PARTICIPANT = 0;
    public static final int SEARCH_INDEX_LOBBY = 1;
    public static final int SEARCH_INDEX_AUDIENCE = 2;
    public static final int SEARCH_INDEX_INVITED = 3;

    private final ThrottleTask mGetConfMemberListTask = new ThrottleTask<>(new Runnable() {
        @Override
        public void run() {
            final String key = mKey;
            // Slots are preset to true for results the round will not wait for. Lobby is preset
            // when the user is not hoster, because that search is skipped. Invited is preset when
            // the meeting is not a webinar. Example: a hoster in a non-webinar meeting starts with
            // false, false, false, true.
            final boolean[] searchFinished = {false, !mMemberAction.getSelfIsHoster(), false, !mMeetingAction.isWebinar()};
            List<MeetingSimpleMemberInfo> participantList = new ArrayList<>();
            List<MeetingSimpleMemberInfo> lobbyList = new ArrayList<>();
            List<MeetingSimpleMemberInfo> audienceList = new ArrayList<>();
            List<MeetingInvitedMemberInfo> invitedList = new ArrayList<>();

            // Only a hoster asks for lobby results. Failure still marks the slot done, so the
            // round can finish with an empty lobby list.
            if (mMemberAction.getSelfIsHoster()) {
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting().searchSimpleMembers(key, true, true, new CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel>() {
                    @Override
                    public void onSuccess(List<MeetingSimpleMemberInfo> list) {
                        searchFinished[1] = true;
                        lobbyList.addAll(list);
                        updateSearchList(key, searchFinished, participantList, lobbyList, audienceList, invitedList);
                    }

                    @Override
                    public void onFailure(BizCodeModel err) {
                        super.onFailure(err);
                        searchFinished[1] = true;
                        updateSearchList(key, searchFinished, participantList, lobbyList, audienceList, invitedList);
                    }
                });
            }
            // Audience search, limited to the AUDIENCE role. Its failure path also marks the slot
            // done with the list left empty.
            ServiceManager.getMeetingService().getActiveMeeting().getMeeting().searchSimpleMembers(key, false, true, new CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel>() {
                @Override
                public void onSuccess(List<MeetingSimpleMemberInfo> list) {
                    searchFinished[2] = true;
                    audienceList.addAll(list);
                    updateSearchList(key, searchFinished, participantList, lobbyList, audienceList, invitedList);
                }

                @Override
                public void onFailure(BizCodeModel err) {
                    super.onFailure(err);
                    searchFinished[2] = true;
                    updateSearchList(key, searchFinished, participantList, lobbyList, audienceList, invitedList);
                }
            }, MeetingMemberRole.AUDIENCE);

            // Participant search, limited to the co-host, host and attendee roles.
            ServiceManager.getMeetingService().getActiveMeeting().getMeeting().searchSimpleMembers(key, false, true, new CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel>() {
                @Override
                public void onSuccess(List<MeetingSimpleMemberInfo> list) {
                    searchFinished[0] = true;
                    participantList.addAll(list);
                    updateSearchList(key, searchFinished, participantList, lobbyList, audienceList, invitedList);
                }

                @Override
                public void onFailure(BizCodeModel err) {
                    super.onFailure(err);
                    searchFinished[0] = true;
                    updateSearchList(key, searchFinished, participantList, lobbyList, audienceList, invitedList);
                }
            }, MeetingMemberRole.CO_HOST, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE);
            // The invited search and contact matching run on the common executor. The flag and
            // list are changed only inside runOnUiThread, and updateSearchList is called there.
            ThreadPool.getCommonExecutor().execute(()->{
                List<MeetingInvitedMemberInfo> list = ServiceManager.getActiveCall().getMeeting().searchInvitedMembers(key);
                // In Uc builds each invited member is matched against the contact router service.
                // A match is attached only when it is non-null and its type is not 0.
                if (BuildConfigInfo.getInstance().isUc()) {
                    for (MeetingInvitedMemberInfo meetingInvitedMemberInfo : list) {
                        IContactServieOf10WRouter serviceOf10W = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                        if(serviceOf10W != null){
                            ContactEntity contactEntity = serviceOf10W.matchContact(meetingInvitedMemberInfo.contact, meetingInvitedMemberInfo.displayName, meetingInvitedMemberInfo.subjectId);
                            if(contactEntity != null && contactEntity.getType() != 0){
                                meetingInvitedMemberInfo.contactEntity = contactEntity;
                            }
                        }
                    }
                }
                runOnUiThread(()->{
                    searchFinished[3] = true;
                    invitedList.addAll(list);
                    updateSearchList(key, searchFinished, participantList, lobbyList, audienceList, invitedList);
            });});
        }

        // Renders only the round whose key is current once all four slots are done. If all lists
        // are empty, the fragment is cleared and a no-data text with the key is shown. Otherwise
        // the key and the four lists go to the fragment.
        private void updateSearchList(String key, boolean[] searchFinished, List<MeetingSimpleMemberInfo> participantList,
                                      List<MeetingSimpleMemberInfo> lobbyList, List<MeetingSimpleMemberInfo> audienceList,
                                      List<MeetingInvitedMemberInfo> invitedList) {
            // A round whose key is no longer the typed one renders nothing.
            if (key.equals(mKey)
                    && searchFinished[SEARCH_INDEX_PARTICIPANT]
                    && searchFinished[SEARCH_INDEX_LOBBY]
                    && searchFinished[SEARCH_INDEX_AUDIENCE]
                    && searchFinished[SEARCH_INDEX_INVITED]) {
                if (participantList.isEmpty() && lobbyList.isEmpty() && audienceList.isEmpty() && invitedList.isEmpty()) {
                    mListFragment.clear();
                    mTvNoData.setText(getString(R.string.tk_member_list_search_no_data, mKey));
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mListFragment.setSearchKey(mKey);
                    mListFragment.setSearchListData(participantList, lobbyList, audienceList, invitedList);
                    mTvNoData.setVisibility(View.GONE);
                }
            }
        }
    });

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_conference_search_activity);
        getTitleView().setVisibility(View.GONE);
        mContainer = findViewById(R.id.search_container);
        initView();
    }

    /**
     * Called both at creation and after a configuration change. Each call creates a new
     * MemberListFragment that replaces the one in fl_fragment and rebinds the no-data label,
     * cancel and key field. The commit allows state loss so it does not fail after state is saved.
     */
    protected void initView() {
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            findViewById(R.id.status_bar).setVisibility(View.GONE);
            mBlankView = findViewById(R.id.bg_blank);
            // In landscape, tapping the blank area brings MeetingCallActivity to the front and
            // clears activities above it instead of starting a new copy.
            mBlankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),
                            MeetingCallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                }
            });
        }else{
            findViewById(R.id.status_bar).setVisibility(View.VISIBLE);
        }

        mTvNoData = findViewById(R.id.tv_noData);
        mListFragment = new MemberListFragment();
        mListFragment.showGroupItemBt(false);
        mListFragment.setItemCallback(getItemClickCallback());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragment, mListFragment);
        transaction.commitAllowingStateLoss();
        findViewById(R.id.cancel).setOnClickListener(mListenerWrapper);
        mEditText = findViewById(R.id.key_edit);
        mEditText.addTextChangedListener(mListenerWrapper);
        mEditText.requestFocus();
    }


    @Override
    protected void fullRefresh() {
        super.fullRefresh();
        // Re-runs the search with the current key, only when it is not empty.
        if (!TextUtils.isEmpty(mKey)) {
            mGetConfMemberListTask.trigger();
        }
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of this screen forward in the task instead of
     * stacking a new one.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, SearchMemberActivity.class);
        activity.startActivity(intent);
    }

    private class ListenerWrapper implements TextWatcher, View.OnClickListener {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming means added spaces cause no new search. Example: typing "ab " after "ab"
            // trims to "ab", equals mKey and triggers nothing.
            String key = s.toString().trim();
            if (key != null && !key.equals(mKey)) {
                mKey = key;
                if (!TextUtils.isEmpty(mKey)) {
                    YLog.i("MeetingControlMember", "search key:" + mKey);
                    mGetConfMemberListTask.trigger();
                } else {
                    // An emptied key clears the list without searching. Rounds still running then
                    // fail the key check and render nothing.
                    mListFragment.clear();
                }
            }

            // Hides the no-data label whenever the key is empty, even when the key did not change.
            if (TextUtils.isEmpty(mKey)) {
                mTvNoData.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEditText != null) {
            mEditText.removeTextChangedListener(mListenerWrapper);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old container is swapped for a freshly inflated layout, so initView must rebind
        // every view. fullRefresh then reruns the search for mKey. setText restores the text, and
        // its onTextChanged sees an equal key, so it triggers no second search.
        getLayoutContent().removeView(mContainer);
        mContainer = LayoutInflater.from(this).inflate(R.layout.tk_conference_search_activity, null);
        getLayoutContent().addView(mContainer);
        initView();
        fullRefresh();
        mEditText.setText(mKey);
    }
}
