/*
 * Q&A screen inside a meeting, with tabs that depend on the local user's role. Users with manager
 * permission see unanswered, answered and ignored tabs; honored guests see unanswered and
 * answered; everyone else sees all questions and their own questions. Role changes rebuild the
 * tabs through refreshUI, while entering the lobby or the meeting ending closes the screen.
 * Fragments report their item counts back through refreshTabLayout. The open tab is saved in
 * MeetingUiController on destroy and used to pick the first tab next time. Webinar audience
 * members can also ask questions through an input dialog.
 */
package com.lanvilio.call.qa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.YLFragmentPagerAdapter;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.tab.SlidingTabLayout;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.qa.fragment.AllQuestionQAFragment;
import com.lanvilio.call.qa.fragment.AnsweredQAFragment;
import com.lanvilio.call.qa.fragment.BaseQAFragment;
import com.lanvilio.call.qa.fragment.ClosedQAFragment;
import com.lanvilio.call.qa.fragment.MyQuestionFragment;
import com.lanvilio.call.qa.fragment.UnansweredQAFragment;
import com.lanvilio.call.qa.window.BaseInputDialog;
import com.lanvilio.call.qa.window.QuestionInputDialog;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.QALsnAdapter;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;

public class QAListActivity extends YlTitleBarActivity implements ICallActivity, View.OnClickListener {

    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private YLFragmentPagerAdapter mPagerAdapter;
    private BaseQAFragment mUnansweredFragment;
    private BaseQAFragment mAnsweredFragment;
    private BaseQAFragment mClosedFragment;
    private BaseQAFragment mAllQuestionFragment;
    private BaseQAFragment mMyQuestionFragment;
    private TextView mTvAskQuestion;
    private QuestionInputDialog mQuestionInputDialog;
    private MeetingAction mMeetingAction;

    /**
     * Marks replies as read as soon as an unread reply is reported, because the user is already
     * looking at the list.
     */
    private IQAListener mQAListener = new QALsnAdapter() {

        @Override
        public void onUnReadReplyMessage(int questionType, int failReason) {
            ServiceManager.getActiveCall().getQA().setAnswerRead();
        }
    };

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int reason, boolean isInLobby) {
            if (isInLobby) {
                finish();
            }
        }

        @Override
        public void onMeetingFinished(int reason, int confCode, String reasonStr, MeetingFinishEntity entity) {
            QAListActivity.this.finish();
        }

        // A role change can change both the number and the kind of tabs, so the title bar, the ask
        // button and the pager are all rebuilt.
        @Override
        public void onSelfRoleChange(int reason, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean localAction) {
            refreshUI();
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QAListActivity.class));
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.ytalk_activity_qa_list);
        initView(getRootView());
        initData();
    }

    private void initView(View rootView) {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mTvAskQuestion = findViewById(R.id.tv_ask_question);
        // Keeps two pages on each side alive, so even the three-tab manager layout never has a
        // page destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mTvAskQuestion.setOnClickListener(this);

        setTitle(R.string.tk_qa_list_title);
        setTitleBarText(1, R.string.tk_member_list_close);
        setTitleBarDrawable(1, null, null);

        mPagerAdapter = new YLFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        // Must exist before refreshUI, which asks it about the user's role.
        mMeetingAction = new MeetingAction();

        // Builds the tabs before initDefaultTab, so the saved index is checked against the page
        // count for the current role.
        refreshUI();
        initDefaultTab();

        // Listeners are added once the views exist, because the role callback calls refreshUI.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().addQAListener(mQAListener);
    }

    private void refreshUI() {
        refreshQASettingIcon();
        refreshAskQuestionBtn();
        refreshViewPager();
    }

    /**
     * The saved tab may not exist any more if the role changed. For example, index 2 saved by a
     * manager is out of range for a two-tab layout, so tab 0 is used.
     */
    private void initDefaultTab() {
        int lastClosedTab = MeetingUiController.getInstance().getLastClosedTab();
        // 切换角色
        if (lastClosedTab >= mPagerAdapter.getCount()) {
            mViewPager.setCurrentItem(0);
            return;
        }

        // Webinar audience always returns to the saved tab. Other users return to it only when no
        // questions are unanswered; otherwise they get tab 0. For example, a manager who left on
        // tab 1 with 3 unanswered questions reopens on tab 0.
        if (mMeetingAction.isAudienceInWebinar()) {
            mViewPager.setCurrentItem(lastClosedTab);
        } else {
            int unansweredNum = ServiceManager.getActiveCall().getQA().getUnansweredNum();
            if (unansweredNum == 0) {
                mViewPager.setCurrentItem(lastClosedTab);
            } else {
                mViewPager.setCurrentItem(0);
            }
        }
    }

    private void initData() {
        ServiceManager.getActiveCall().getQA().setAnswerRead();
    }

    /**
     * Writes a fragment's count into its tab title. Tab positions must match the order used in
     * refreshViewPager. The ignored tab at index 2 is written only with manager permission,
     * because honored guests have just two tabs. A count of 5 from an AnsweredQAFragment, for
     * example, becomes the formatted answered title on tab 1.
     */
    public void refreshTabLayout(BaseQAFragment qaFragment, int count) {
        boolean hasManagerPermission = mMeetingAction.hasManagerPermission();
        // 管理员和已接受观众展示tab
        boolean isManager = hasManagerPermission || mMeetingAction.isHonoredGuest();
        if (!isManager) {
            // 与会者或普通观众展示tab
            if (qaFragment instanceof AllQuestionQAFragment) {
                String title = getString(R.string.tk_qa_tab_all_question, count);
                mTabLayout.getTitleView(0).setText(title);
            }
            if (qaFragment instanceof MyQuestionFragment) {
                String title = getString(R.string.tk_qa_tab_my_question, count);
                mTabLayout.getTitleView(1).setText(title);
            }
        } else {
            if (qaFragment instanceof UnansweredQAFragment) {
                String title = getString(R.string.tk_qa_tab_unanswered, count);
                mTabLayout.getTitleView(0).setText(title);
            }
            if (qaFragment instanceof AnsweredQAFragment) {
                String title = getString(R.string.tk_qa_tab_answered, count);
                mTabLayout.getTitleView(1).setText(title);
            }
            if (hasManagerPermission && qaFragment instanceof ClosedQAFragment) {
                String title = getString(R.string.tk_qa_tab_ignored, count);
                mTabLayout.getTitleView(2).setText(title);
            }
        }
    }

    /**
     * Every call creates new fragment instances and swaps them into the adapter. The tab titles
     * start with a count of 0 until the fragments report their counts through refreshTabLayout.
     */
    public void refreshViewPager() {
        String[] titles;
        ArrayList<Fragment> fragments = new ArrayList<>();

        boolean hasManagerPermission = mMeetingAction.hasManagerPermission();
        if (hasManagerPermission) {
            // 管理员显示未回答、已回答、忽略列表
            fragments.add(getUnansweredFragment());
            fragments.add(getAnsweredFragment());
            fragments.add(getClosedFragment());

            titles = new String[]{
                    getString(R.string.tk_qa_tab_unanswered, 0),
                    getString(R.string.tk_qa_tab_answered, 0),
                    getString(R.string.tk_qa_tab_ignored, 0)
            };
        } else if (mMeetingAction.isHonoredGuest()) {
            fragments.add(getUnansweredFragment());
            fragments.add(getAnsweredFragment());
            titles = new String[]{
                    getString(R.string.tk_qa_tab_unanswered, 0),
                    getString(R.string.tk_qa_tab_answered, 0)
            };
        } else {
            // 其他显示所有问题和我的问题列表
            fragments.add(getAllQuestionFragment());
            fragments.add(getMyQuestionFragment());
            titles = new String[]{
                    getString(R.string.tk_qa_tab_all_question, 0),
                    getString(R.string.tk_qa_tab_my_question, 0)
            };
        }

        // Restores the index that was open before the fragments were replaced, so a refresh does
        // not jump back to the first tab.
        int currentItem = mViewPager.getCurrentItem();
        mPagerAdapter.setFragments(fragments);
        mViewPager.setCurrentItem(currentItem);
        mTabLayout.setViewPager(mViewPager, titles, this, fragments);
        mTabLayout.setCurrentTab(currentItem);
    }

    /**
     * Title bar slot 2 becomes a settings button for users with manager permission. It opens
     * QASettingActivity unless YLUtils.isInvalidClick reports the tap as invalid. For other users
     * the slot is INVISIBLE rather than GONE.
     */
    private void refreshQASettingIcon() {
        if (mMeetingAction.hasManagerPermission()) {
            setTitleBarVisibility(2, View.VISIBLE);
            setTitleBarDrawable(2, com.lanvilio.basic.resource.R.drawable.cloud_tk_more_setting, 0);
            setTitleBarOnClickListener(2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YLUtils.isInvalidClick()) {
                        return;
                    }
                    QASettingActivity.start(QAListActivity.this.getActivity());
                }
            });
        } else {
            setTitleBarVisibility(2, View.INVISIBLE);
        }
    }

    private void refreshAskQuestionBtn() {
        // 仅显示网络研讨会且仅观众角色显示问答按钮
        if (mMeetingAction.isAudienceInWebinar()) {
            mTvAskQuestion.setVisibility(View.VISIBLE);
        } else {
            mTvAskQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * Each getter creates a new fragment and overwrites its field, so the field always holds the
     * instance from the latest refreshViewPager.
     */
    private BaseQAFragment getUnansweredFragment() {
        mUnansweredFragment = new UnansweredQAFragment();
        return mUnansweredFragment;
    }

    private BaseQAFragment getAnsweredFragment() {
        mAnsweredFragment = new AnsweredQAFragment();
        return mAnsweredFragment;
    }

    private BaseQAFragment getClosedFragment() {
        mClosedFragment = new ClosedQAFragment();
        return mClosedFragment;
    }

    private BaseQAFragment getAllQuestionFragment() {
        mAllQuestionFragment = new AllQuestionQAFragment();
        return mAllQuestionFragment;
    }

    private BaseQAFragment getMyQuestionFragment() {
        mMyQuestionFragment = new MyQuestionFragment();
        return mMyQuestionFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ask_question) {
            showQuestionInputDialog();
        }
    }

    /**
     * The dialog is created once and reused, so unsent text stays in it between openings. Its send
     * button leads to sendQuestion.
     */
    private void showQuestionInputDialog() {
        if (mQuestionInputDialog == null) {
            mQuestionInputDialog = new QuestionInputDialog(getActivity());
            mQuestionInputDialog.setOnClickListener(new BaseInputDialog.OnClickListener() {
                @Override
                public void onClickSend(String content, boolean isAnonymous) {
                    sendQuestion(content, isAnonymous);
                }
            });
        }
        mQuestionInputDialog.show();
    }

    private void sendQuestion(String content, boolean isAnonymous) {

        IMeetingHandler meeting = ServiceManager.getMeetingService().getActiveMeeting();
        // If the meeting does not allow anonymous questions, the question is sent as non-anonymous
        // whatever the dialog chose.
        if (!meeting.getMeeting().isAllowAnonymous()) {
            isAnonymous = false;
        }
        // The loading indicator stays up until one of the callbacks hides it.
        showLoading();
        ServiceManager.getActiveCall().getQA().question(content, isAnonymous, new CallBack<Void, BizCodeModel>(getReleasable()) {
            @Override
            public void onSuccess(Void data) {
                // 发送问题成功
                if (mQuestionInputDialog != null) {
                    mQuestionInputDialog.clearInputContent();
                    mQuestionInputDialog.dismiss();
                }
                hideLoading();
            }

            // On failure the dialog stays open with its text, so the user can send again.
            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                hideLoading();
                ToastUtil.toast(AppWrapper.getApp(), R.string.operate_failed);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy so initDefaultTab can reopen this tab next time.
        MeetingUiController.getInstance().setLastClosedTab(mViewPager.getCurrentItem());
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeQAListener(mQAListener);
        super.onDestroy();
    }
}
