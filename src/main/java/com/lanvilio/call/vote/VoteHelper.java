/*
 * Drives a meeting-vote panel. It reads the meeting service's current active vote, fetches its
 * question and option rows, and shows them in a ListView through VoteAdapter. It then shows or
 * hides the header, status, counters and submit bar according to the vote status, the sharing flag
 * and whether the user is host or attendee. Every meeting listener event reloads the whole panel
 * through getCurrentActiveVote. Item taps keep selection state shared with the adapter: the
 * answered-question counter, per-question selection counts and the chosen option per question. The
 * commit button either flags unanswered questions or builds and submits the answers. For hosts on
 * the results page, a main-thread Runnable polls statistics until release removes the listener and
 * stops the timers.
 */
package com.lanvilio.call.vote;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.aqua.meeting_vote.SelectOption;
import com.lanvilio.aqua.meeting_vote.SubmitData;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.utils.TimeHelper;
import com.lanvilio.call.vote.adapter.VoteAdapter;
import com.lanvilio.call.vote.render.BaseVoteRender;
import com.lanvilio.call.vote.render.VoteChoiceRender;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnswerStatisticsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BaseVoteItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.QuestionStatisticsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteMainInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteStatusEntity;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoteHelper implements View.OnClickListener, AdapterView.OnItemClickListener{
	private static final String TAG = "VoteHelper";
	private Activity mActivity;
	private View mRootView;
	private TextView mTvVoteClose;
	private TextView mTvVoteStatus;
	private TextView mTvVoteTitle;
	private TextView mTvVoteType;
	private ListView mLvVoteList;
	private TextView mTvVoteNotice;
	private TextView mTvVoteCount;
	private TextView mTvVoteAlraedy;
	private TextView mTvVoteVoted;
	private TextView mTvVoteTotal;
	private TextView mTvVoteHost;
	private TextView mTvVoteTime;
	/**
	 * Created in initView and bound to mTvVoteTime with the vote start time on each load; release
	 * cancels it.
	 */
	private TimeHelper mDurationHelper;

	private RelativeLayout mLlVoteBottomBar;
	private TextView mTvVoteCommit;
	private VoteAdapter mVoteAdapter;
	private MeetingMemberAction mMemberAction;

	/**
	 * Number of questions the user has answered in this session; shown in mTvVoteAlraedy and
	 * compared with mTotalQuestionCount when commit is pressed.
	 */
	private int mVoteCount;
	/**
	 * Maps question id to the option id picked last; voteCheck treats a key as an answered
	 * single-choice question, and the single-choice branch uses it to uncheck the previous option.
	 */
	private HashMap<String, String> mVoteSingleSelectedMaps = new HashMap<>();

	/**
	 * Flat row list in which each QuestionStatisticsEntity is followed by its
	 * AnswerStatisticsEntity option rows; submitData and onItemClick rely on this order and on
	 * positions matching the ListView.
	 */
	private List<BaseVoteItemEntity> mModelList = new ArrayList<>();
	private String mVoteId;
	private int mTotalQuestionCount;
	/**
	 * Passed to every service CallBack; it is the activity's releasable when available, otherwise
	 * a standalone one.
	 */
	private CallBack.Releasable mRelease;
	/**
	 * Bound to the main looper, so the polling task runs on the UI thread where it may touch
	 * views.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private VoteDialog mVoteDialog;
	public VoteHelper(Activity activity, View rootView, VoteDialog dialog){
		mVoteDialog=dialog;
		mRootView = rootView;
		mActivity = activity;
		mRelease = activity instanceof YlCompatActivity ? ((YlCompatActivity) activity).getReleasable() : new CallBack.Releasable();
		// Registers the listener before the first load so no vote event is missed; release must
		// remove it.
		ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
		mMemberAction = new MeetingMemberAction();
		// Must run before the adapter is attached, because mLvVoteList and the other views are
		// looked up there.
		initView();
		mVoteAdapter = new VoteAdapter(mActivity);
		mLvVoteList.setAdapter(mVoteAdapter);
		mLvVoteList.setEmptyView(mRootView.findViewById(R.id.layout_empty));
		// Initial load; the adapter set just above is replaced once the detail request succeeds.
		getCurrentActiveVote();
	}

	/**
	 * Counterpart of the constructor: removes the listener, releases the member action, stops the
	 * duration timer and any pending poll.
	 */
	public void release() {
		ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
		if (mMemberAction != null) {
			mMemberAction.release();
		}

		if (mDurationHelper != null) {
			mDurationHelper.cancelCallDurationCount();
		}
		if (mHandler != null) {
			// Without this, a queued poll could still run updateVoteStatistics after the panel has
			// been released.
			mHandler.removeCallbacks(task);
		}
	}

	/**
	 * Resets selection tracking and restores the close button text and background that hostVote
	 * swaps for a back icon.
	 */
	private void clearData() {
		mVoteCount = 0;
		mVoteAdapter.getSelectQuestionMap().clear();
		mVoteSingleSelectedMaps.clear();

		mTvVoteClose.setText(R.string.tk_member_list_close);
		mTvVoteClose.setBackground(null);
	}

	/**
	 * 获取当前投票
	 */
	public void getCurrentActiveVote() {
		// Runs on every reload, so any selections in progress are discarded whenever a meeting
		// event arrives.
		clearData();
		VoteMainInfo mainInfo = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getCurrentActiveVote();
		// With no active vote the list is emptied, which lets the ListView show its empty view,
		// and the header views are hidden.
		if (mainInfo == null) {
			mModelList.clear();
			mVoteAdapter.setData(mModelList);
			mVoteAdapter.notifyDataSetChanged();
			hideView();
		} else {
			mVoteId = mainInfo.getVoteId();
			ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getVoteDetailInfo(mVoteId, new CallBack<List<BaseVoteItemEntity>, Void>(mRelease) {

				@Override
				public void onSuccess(List<BaseVoteItemEntity> baseVoteItemEntities) {
					super.onSuccess(baseVoteItemEntities);
					// An empty detail list leaves the previous rows and views untouched.
					if (baseVoteItemEntities.size() <= 0) {
						YLogHelper.logI(TAG, "getVoteDetailInfo:baseVoteItemEntities.size() <= 0");
						return;
					}
					YLogHelper.logI(TAG, "getVoteDetailInfo:" + baseVoteItemEntities);
					mModelList.clear();
					mModelList.addAll(baseVoteItemEntities);
					// A new adapter per load starts with empty selection maps; type 2 is the
					// results page and type 1 the voting page, which the checks below test.
					mVoteAdapter = new VoteAdapter(mActivity);
					//主持人默认为结果页
					mVoteAdapter.setCurrentType(mMemberAction.getSelfIsHoster()?2:1);
					mVoteAdapter.setAttendee(mMemberAction.getSelfIsAttendee());
					mVoteAdapter.setData(baseVoteItemEntities);
					mVoteAdapter.notifyDataSetChanged();
					mLvVoteList.setAdapter(mVoteAdapter);
					VoteStatusEntity status = mainInfo.getStatus();

					mTvVoteTitle.setText(mainInfo.getTitle());
					// The time label counts from the vote's start time.
					mDurationHelper.setCreatTime(mainInfo.getStartTime());
					mDurationHelper.bindTextAndStart(mTvVoteTime);
					switch (status) {
						case NOTSTAREd:
							hideView();
							break;
						// ENDED has no break and falls through into INPROCESS. hideView() clears
						// everything first, then the shared block re-shows the title and counts for
						// a finished vote, and the status only while results are shared. The host
						// button and submit bar stay hidden because both check for ENDED.
						case ENDED:
							hideView();
						case INPROCESS:
							// The list is non-empty here, so the first row supplies the totals for
							// the whole vote.
							mTvVoteCount.setText(mActivity.getString(R.string.tk_vote_total_count, baseVoteItemEntities.get(0).getTotalVotedCount()));
							//普通参会者非共享不可见"x人已投票" 主持人始终可见 分享时可见
							if(mVoteAdapter.getCurrentType()==2){
								mTvVoteCount.setVisibility(View.VISIBLE);
							}else{
								mTvVoteCount.setVisibility(mainInfo.isSharing()?View.VISIBLE:View.GONE);
							}
							mTotalQuestionCount = baseVoteItemEntities.get(0).getTotalQuestionCount();
							mTvVoteTotal.setText(mActivity.getString(R.string.tk_vote_already_count, mTotalQuestionCount));
							// clearData has just reset mVoteCount, so this always shows 0 after a
							// reload.
							mTvVoteAlraedy.setText(mVoteCount + "");
							mTvVoteTitle.setVisibility(View.VISIBLE);
							if(mainInfo.getSetting().getAnonymous()){
								mTvVoteType.setVisibility(View.VISIBLE);
							}else{
								mTvVoteType.setVisibility(View.GONE);
							}
							// The initiate button is offered only to a host who has not voted, and
							// never for an ended vote.
							if(mMemberAction.getSelfIsHoster() && !mainInfo.isVoted()){
								//投票已结束则不显示发起按钮
								mTvVoteHost.setVisibility(status.equals(VoteStatusEntity.ENDED)?View.GONE:View.VISIBLE);
							}else{
								mTvVoteHost.setVisibility(View.GONE);
							}
							mTvVoteStatus.setVisibility(View.VISIBLE);
							// Sharing shows a blue results label and hides the notice; the voted
							// label and time keep their previous visibility in this branch.
							if (mainInfo.isSharing()) {
								mTvVoteStatus.setText(mActivity.getString(R.string.tk_vote_share_results));
								mTvVoteStatus.setTextColor(mActivity.getResources().getColor(com.lanvilio.basic.resource.R.color.com_blue_6));
								mTvVoteStatus.setBackgroundColor(mActivity.getResources().getColor(com.lanvilio.basic.resource.R.color.com_blue_1));
								mTvVoteNotice.setVisibility(View.GONE);
							} else {
								mTvVoteStatus.setText(mActivity.getString(R.string.tk_vote_in_progress));
								mTvVoteStatus.setTextColor(mActivity.getResources().getColor(com.lanvilio.basic.resource.R.color.com_green_6));
								mTvVoteStatus.setBackgroundColor(mActivity.getResources().getColor(com.lanvilio.basic.resource.R.color.com_green_1));
								// An ended vote that is not being shared shows no status label.
								if (status.equals(VoteStatusEntity.ENDED)) {
									mTvVoteStatus.setVisibility(View.GONE);
								}

								//主持人或者直接单个选项可以放弃投票不显示 普通参会者能投票可见
								if(mainInfo.isVoted()){
									if(mMemberAction.getSelfIsHoster()){
										mTvVoteVoted.setVisibility(View.GONE);
									}else{
										if (mMemberAction.getSelfIsAttendee()){
											mTvVoteVoted.setVisibility(mainInfo.getSetting().getAllowAttendeeVote()?View.VISIBLE:View.GONE);
										}else{
											mTvVoteVoted.setVisibility(View.VISIBLE);
										}
									}

								}else{
									mTvVoteVoted.setVisibility(View.GONE);
								}
								// Attendees who are not allowed to vote see the notice instead.
								if(mMemberAction.getSelfIsAttendee()){
									mTvVoteNotice.setVisibility(mainInfo.getSetting().getAllowAttendeeVote()?View.GONE:View.VISIBLE);
								}else{
									mTvVoteNotice.setVisibility(View.GONE);
								}
								//主持人定时刷新统计，投票页不显示时间
								if(mMemberAction.getSelfIsHoster()){
									// Removing first keeps at most one pending poll. The first
									// poll runs after 1 s, and updateVoteStatistics reposts every
									// 3 s after that.
									mHandler.removeCallbacks(task);
									mHandler.postDelayed(task, 1000);
									// A host on the voting page (type 1) sees no time.
									mTvVoteTime.setVisibility(mVoteAdapter.getCurrentType()==1 ? View.GONE : View.VISIBLE);
								}else{
									mTvVoteTime.setVisibility(View.GONE);
								}
							}
							//1.准备页需要提交按钮
							//2.主持人不显示提交按钮
							//3.被限制的参会者不显示提交按钮
							if(mVoteAdapter.getCurrentType()==1 && !mainInfo.isVoted()){
								// Restricted attendees never get the submit bar; others get it
								// unless the vote has ended.
								if(!mainInfo.getSetting().getAllowAttendeeVote() && mMemberAction.getSelfIsAttendee()){
										mLlVoteBottomBar.setVisibility(View.GONE);
								}else{
									mLlVoteBottomBar.setVisibility(status.equals(VoteStatusEntity.ENDED)?View.GONE:View.VISIBLE);
								}
							}else{
								mLlVoteBottomBar.setVisibility(View.GONE);
							}
							break;
						default:
							break;
					}
				}

				@Override
				public void onFailure(Void aVoid) {
					super.onFailure(aVoid);
					// Failure only logs; the panel keeps its previous contents.
					YLogHelper.logI(TAG, "getVoteDetailInfo:onFailure");
				}
			});
		}
	}

	/**
	 * 更新投票信息
	 */
	public void updateVoteStatistics() {
		// Polling stops by returning without reposting when there is no vote, the dialog is
		// hidden, the user is not host, the host is on the voting page, or the vote is not in
		// progress.
		VoteMainInfo mainInfo = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getCurrentActiveVote();
		//投票结束
		if (mainInfo == null) {
			return;
		} else if (!mVoteDialog.isShowing()) {
			return;
		}
		//只有主持人才调用该接口
		if (!mMemberAction.getSelfIsHoster()) {
			return;
		}
		if(mVoteAdapter.getCurrentType()==1 && mMemberAction.getSelfIsHoster()){
			return;
		}
		if (mainInfo.getStatus().equals(VoteStatusEntity.INPROCESS)) {
			// Both outcomes repost the task after 3 s, so polling continues until one of the
			// guards above fails.
			ServiceManager.getMeetingService().getActiveMeeting().getMeeting().updateVoteStatistics(mVoteId, new CallBack<Boolean, BizCodeModel>(mRelease) {
				@Override
				public void onSuccess(Boolean aBoolean) {
					super.onSuccess(aBoolean);
					YLogHelper.logI(TAG, "updateVoteStatistics:onSuccess");
					mHandler.postDelayed(task, 3000);
				}

				@Override
				public void onFailure(BizCodeModel model) {
					super.onFailure(model);
					YLogHelper.logI(TAG, "updateVoteStatistics:onFailure:" + model);
					mHandler.postDelayed(task, 3000);
				}
			});
		}
	}

	/**
	 * Every event does a full reload; the meeting and vote ids passed in are not used.
	 */
	private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
		@Override
		public void onVoteListUpdate(int meetingId) {
			getCurrentActiveVote();
		}

		@Override
		public void onVoteStatusUpdate(int meetingId, String voteId, int status) {
			getCurrentActiveVote();
		}

		@Override
		public void onVoteSharingNotify(int meetingId, String voteId, boolean isSharing) {
			getCurrentActiveVote();
		}

		@Override
		public void onVoteStatisticsUpdate(int meetingId, String voteId) {
			getCurrentActiveVote();
		}

		@Override
		public void onVoteAdd(int meetingId, String voteId) {
			getCurrentActiveVote();
		}

		@Override
		public void onVoteDelete(int meetingId, String voteId) {
			getCurrentActiveVote();
		}

		@Override
		public void onVoteModify(int meetingId, String voteId) {
			getCurrentActiveVote();
		}

		@Override
		public void onSelfRoleChange(int meetingId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean allAttendeeChat) {
			getCurrentActiveVote();
		}
	};
	// 定时更新投票信息，updateVoteStatistics中条件不满足时停止更新
	private final Runnable task = new Runnable() {
		public void run() {
			// Clears any other queued copy before polling, so each run schedules at most one
			// follow-up.
			mHandler.removeCallbacks(task);
			updateVoteStatistics();
		}
	};

	/**
	 * Hides the header, status, counters, time and submit bar, leaving the list and close button
	 * as they are.
	 */
	private void hideView() {
		mTvVoteTitle.setVisibility(View.GONE);
		mLlVoteBottomBar.setVisibility(View.GONE);
		mTvVoteStatus.setVisibility(View.GONE);
		mTvVoteNotice.setVisibility(View.GONE);
		mTvVoteCount.setVisibility(View.GONE);
		mTvVoteType.setVisibility(View.GONE);
		mTvVoteHost.setVisibility(View.GONE);
		mTvVoteTime.setVisibility(View.GONE);
		mTvVoteVoted.setVisibility(View.GONE);
	}

	/**
	 * Looks up every view in mRootView and wires the click listeners; all other methods assume
	 * these fields are set.
	 */
	public void initView() {
		mTvVoteClose = mRootView.findViewById(R.id.tv_vote_close);
		mTvVoteStatus = mRootView.findViewById(R.id.tv_vote_status);
		mTvVoteTitle = mRootView.findViewById(R.id.tv_vote_title);
		mTvVoteType = mRootView.findViewById(R.id.tv_vote_type);

		mLvVoteList = mRootView.findViewById(R.id.lv_vote_list);
		mTvVoteNotice = mRootView.findViewById(R.id.tv_vote_notice);
		mTvVoteCount = mRootView.findViewById(R.id.tv_vote_count);
		mTvVoteAlraedy = mRootView.findViewById(R.id.tv_vote_already);
		mTvVoteVoted = mRootView.findViewById(R.id.tv_vote_voted);
		mTvVoteTotal = mRootView.findViewById(R.id.tv_vote_total);
		mTvVoteHost = mRootView.findViewById(R.id.tv_vote_host);
		mTvVoteTime = mRootView.findViewById(R.id.tv_vote_time);

		mTvVoteHost.setOnClickListener(this);

		mTvVoteCommit = mRootView.findViewById(R.id.tv_vote_commit);
		mTvVoteCommit.setOnClickListener(this);
		mLlVoteBottomBar = mRootView.findViewById(R.id.rl_submit);

		mLvVoteList.setOnItemClickListener(this);

		mDurationHelper = new TimeHelper();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The render is the row's view tag; only choice rows react, and other row kinds are
		// ignored.
		BaseVoteRender render = (BaseVoteRender) view.getTag();
		if (render instanceof VoteChoiceRender) {
			VoteChoiceRender choiceRender = (VoteChoiceRender) render;
			// The same position in mModelList is read as the option entity for the tapped row.
			AnswerStatisticsEntity entity = (AnswerStatisticsEntity) mModelList.get(position);

			// Attendees barred from voting cannot change any selection.
			if(!entity.getVoteSettingEntity().getAllowAttendeeVote() && mMemberAction.getSelfIsAttendee()){
				//不能放弃投票
				return;
			}
			String questionId = entity.getQuestionId();
			String optionId = entity.getOptionId();
			//多选  半选引入学生投票
			if (entity.getType() == 1) {
				// Number of options currently selected for this question, 0 if none recorded yet.
				int tempCount = 0;
				//学生投票数量限制，比较条目信息和记录数
				if (mVoteAdapter.getSelectQuestionMap().containsKey(questionId)) {
					tempCount = mVoteAdapter.getSelectQuestionMap().get(questionId);
					// Unchecking makes the question stop counting once selections drop to zero (no
					// minimum) or fall below the minimum. Example: minimum 2 with 2 selected gives
					// 1, so mVoteCount decrements.
					if (choiceRender.multipleItem.isChecked()) {
						//不是必选项数量递减
						if (entity.getChoiceSetting().getChooseAtLeast() <= 0) {
							if ((tempCount - 1) == 0) {
								mTvVoteAlraedy.setText((--mVoteCount) + "");
							}
						} else {
							if (tempCount == entity.getChoiceSetting().getChooseAtLeast()) {
								mTvVoteAlraedy.setText((--mVoteCount) + "");
							}
						}
						// Any uncheck removes the question from the single-choice map, even if
						// other options stay selected.
						mVoteSingleSelectedMaps.remove(questionId);
					}
				}
				//1.必选项则数量累加 2.不是必须的则第一次多选加1
				if (!choiceRender.multipleItem.isChecked()) {
					if (entity.getChoiceSetting().getChooseAtLeast() <= 0) {
						if ((tempCount) == 0) {
							mTvVoteAlraedy.setText((++mVoteCount) + "");
						}
					} else {
						if ((tempCount) == (entity.getChoiceSetting().getChooseAtLeast() - 1)) {
							mTvVoteAlraedy.setText((++mVoteCount) + "");
						}
					}
					mVoteSingleSelectedMaps.put(questionId, optionId);
				}

				//是否已经选择 更新次数
				if (!choiceRender.multipleItem.isChecked()) {
					// The stored count never goes below 0.
					mVoteAdapter.getSelectQuestionMap().put(questionId, tempCount + 1);
				} else {
					if(tempCount>0){
						mVoteAdapter.getSelectQuestionMap().put(questionId, tempCount - 1);
					}
				}
				//最多数量限制
				if (entity.getChoiceSetting().getChooseAtMost() > 0) {
					// When a check pushes the count above the maximum, the count is rolled back
					// and the method returns before toggle, so the box stays unchecked. Example:
					// maximum 2 with 2 selected gives 3, which is put back to 2.
					if (mVoteAdapter.getSelectQuestionMap().get(questionId) > entity.getChoiceSetting().getChooseAtMost()) {
						if (!choiceRender.multipleItem.isChecked()) {
							mVoteAdapter.getSelectQuestionMap().put(questionId, mVoteAdapter.getSelectQuestionMap().get(questionId) - 1);
							return;
						}
					}
				}

				mVoteAdapter.notifyDataSetChanged();
				// The toggle comes after all isChecked tests so they read the state before the
				// click; the item map then records the new state by option id for submitData.
				choiceRender.multipleItem.toggle();
				mVoteAdapter.getSelectItemMap().put(optionId, choiceRender.multipleItem.isChecked());
				//单选
			} else {
				//清空数据
				if (mVoteSingleSelectedMaps.containsKey(questionId)) {
					// Unmarks the option previously chosen for this question before the new choice
					// is applied.
					mVoteAdapter.getSelectItemMap().put(mVoteSingleSelectedMaps.get(questionId), false);
				}

				// Tapping the chosen option clears the answer. Tapping another option counts the
				// question only when none was chosen before, so switching options leaves
				// mVoteCount unchanged.
				if (choiceRender.singleItem.isChecked()) {
					mTvVoteAlraedy.setText((--mVoteCount) + "");
					mVoteSingleSelectedMaps.remove(questionId);
				} else {
					if (!mVoteSingleSelectedMaps.containsKey(questionId)) {
						mTvVoteAlraedy.setText((++mVoteCount) + "");
					}
					mVoteSingleSelectedMaps.put(questionId, optionId);
				}

				choiceRender.singleItem.toggle();
				mVoteAdapter.getSelectItemMap().put(optionId, choiceRender.singleItem.isChecked());

				mVoteAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// With fewer answered than total questions, voteCheck marks what is missing; otherwise the
		// answers are submitted. Example: 3 questions with 2 answered goes to voteCheck.
		if (v.getId() == R.id.tv_vote_commit) {
			if (mVoteCount < mTotalQuestionCount) {
				voteCheck();
			} else {
				submitData();
			}
		} else if (v.getId() == R.id.tv_vote_host) {
			hostVote();
		}
	}

	/**
	 * Walks the rows in order. Each question row starts a new SelectOption, selected option rows
	 * are appended, and the group closes when the next row is a question or the list ends.
	 * Questions with no picks are left out.
	 */
	private void submitData() {
		ArrayList<SelectOption> selectOptions = new ArrayList<>();
		ArrayList<String> list = null;
		String questionId = "";
		SelectOption selectOption = null;
		for (int i = 0; i < mModelList.size(); i++) {
			if (mModelList.get(i) instanceof QuestionStatisticsEntity) {
				questionId = ((QuestionStatisticsEntity) mModelList.get(i)).getQuestionId();
				selectOption = new SelectOption();
				list = new ArrayList<>();
				selectOption.setQuestionId(questionId);
			}else{
				if (mVoteAdapter.getSelectItemMap().get(((AnswerStatisticsEntity) mModelList.get(i)).getOptionId())) {
					// Sends the option id with the question id text removed. Example: question
					// "q1" and option "q1a" sends "a".
					list.add(((AnswerStatisticsEntity) mModelList.get(i)).getOptionId().replace(questionId, ""));
				}
				if(mModelList.size()>(i+1)){
					if(mModelList.get(i+1) instanceof QuestionStatisticsEntity){
						selectOption.setOptions(list);
						//选项存在
						if(list.size()>0){
							selectOptions.add(selectOption);
						}
					}
				}else{
					selectOption.setOptions(list);
					//选项存在
					if(list.size()>0){
						selectOptions.add(selectOption);
					}
				}
			}
		}
		SubmitData data = new SubmitData();
		data.setSelectOptions(selectOptions);
		data.setVoteId(mVoteId);

		ServiceManager.getMeetingService().getActiveMeeting().getMeeting().submitVote(mVoteId, data, new CallBack<Boolean, BizCodeModel>(mRelease) {

			@Override
			public void onSuccess(Boolean aBoolean) {
				super.onSuccess(aBoolean);
				YLog.i(TAG, "SubmitData onSuccess");
				ToastUtil.toast(mActivity,R.string.tk_vote_voted_finish);
				//主持人自动回到结果页面,其余人员自动关闭
				if(mMemberAction.getSelfIsHoster()){
					// The reload puts the host back on the results page, while other members have
					// the dialog closed and released.
					getCurrentActiveVote();
				}else{
					mVoteDialog.dismiss();
					mVoteDialog.release();
				}
			}

			@Override
			public void onFailure(BizCodeModel model) {
				super.onFailure(model);
				// The toast text comes from the business code in the failure model.
				ToastUtil.toast(mActivity, ErrorUtils.getBizCodeMessage(model.getBizCode()));
				YLog.i(TAG, "SubmitData onFailure:" + model);
			}
		});
	}

	/**
	 * Switches a host to the voting page: a fresh type 1 adapter over the current rows, the submit
	 * bar shown, the results-only views hidden and the close button turned into a back icon.
	 */
	private void hostVote() {
		//发起投票只有主持人可见
		if (mMemberAction.getSelfIsHoster()) {
			mVoteAdapter = new VoteAdapter(mActivity);
			mLvVoteList.setAdapter(mVoteAdapter);
			mLvVoteList.setEmptyView(mRootView.findViewById(R.id.layout_empty));
			mVoteAdapter.setCurrentType(1);
			mVoteAdapter.setAttendee(mMemberAction.getSelfIsAttendee());
			mVoteAdapter.setData(mModelList);
			mVoteAdapter.notifyDataSetChanged();

			mTvVoteHost.setVisibility(View.GONE);
			mLlVoteBottomBar.setVisibility(View.VISIBLE);
			mTvVoteTime.setVisibility(View.GONE);
			mTvVoteCount.setVisibility(View.GONE);
			mTvVoteClose.setText("");
			mTvVoteClose.setBackground(mActivity.getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_nav_icon_back_normal));
		}
	}

	public void close() {
		// For hosts this resets selections and reloads. The dialog is dismissed unless the adapter
		// is still on the voting page and a vote is active; non-hosts always dismiss.
		if (mMemberAction.getSelfIsHoster()) {
			mVoteSingleSelectedMaps.clear();
			mVoteAdapter.getSelectQuestionMap().clear();
			mVoteCount = 0;
			mTvVoteAlraedy.setText(mVoteCount + "");
			//切换到结果页
			getCurrentActiveVote();
			//是投票并且进行中不关闭
			if (mVoteAdapter.getCurrentType()!=1 || ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getCurrentActiveVote()==null) {
				mVoteDialog.dismiss();
			}

		} else {
			mVoteDialog.dismiss();
		}

	}

	/**
	 * Marks each question row done or not and scrolls to the first unfinished one. A single-choice
	 * question is done once an option is recorded. A multiple-choice question is done when its
	 * count is nonzero and at least the minimum; for example, minimum 2 with 1 selected is not
	 * done.
	 */
	private void voteCheck() {
		List<BaseVoteItemEntity> entities = new ArrayList<>();
		entities.addAll(mModelList);
		int firstUnCheckedPosition = -1;
		for (int i = 0; i < mModelList.size(); i++) {
			if (mModelList.get(i) instanceof QuestionStatisticsEntity) {
				QuestionStatisticsEntity questionEntity = (QuestionStatisticsEntity) entities.get(i);
				//单选个数限制
				if (questionEntity.getChoiceSetting().isSingle()) {
					if (mVoteSingleSelectedMaps.containsKey(questionEntity.getQuestionId())) {
						questionEntity.setDone(true);
					} else {
						questionEntity.setDone(false);
						if(firstUnCheckedPosition == -1){
							firstUnCheckedPosition = i;
						}
					}
				} else {
					//多选个数限制
					if (mVoteAdapter.getSelectQuestionMap().get(questionEntity.getQuestionId()) != null) {
						//0没有选择n Count<MinCount
						if (mVoteAdapter.getSelectQuestionMap().get(questionEntity.getQuestionId()) == 0 || (mVoteAdapter.getSelectQuestionMap().get(questionEntity.getQuestionId()) < questionEntity.getMinCheck())) {
							questionEntity.setDone(false);
							if(firstUnCheckedPosition == -1){
								firstUnCheckedPosition = i;
							}
						} else {
							questionEntity.setDone(true);
						}

					} else {
						questionEntity.setDone(false);
						if(firstUnCheckedPosition == -1){
							firstUnCheckedPosition = i;
						}
					}
				}
				//切换当前状态
				entities.set(i, questionEntity);
			}
		}
		// The copy holds the same entity objects, so setDone already changed them; refilling and
		// notifying redraws the flags.
		mModelList.clear();
		mModelList.addAll(entities);
		mVoteAdapter.notifyDataSetChanged();
		// Scrolls to the first question row that is not done.
		mLvVoteList.setSelection(firstUnCheckedPosition);
	}

}
