/*
 * Connects the meeting vote SDK (MeetingVote) to this app's dispatcher and callback types. The
 * observer wrapper passes every vote event, with its line, straight to MeetingMessageDispatcher.
 * The three asynchronous requests turn the SDK Callback into an executeCallback call on the inner
 * meeting handler. The two synchronous getters read a Response, log it and convert it with
 * ModelUtil. getVoteDetailInfo fetches on the caller's thread, then builds a flat list of question
 * and option rows on ThreadPool. Every method that takes a voteId swaps null for an empty string
 * before calling the SDK.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_vote.ChoiceSetting;
import com.lanvilio.aqua.meeting_vote.MeetingVote;
import com.lanvilio.aqua.meeting_vote.MeetingVoteObserver;
import com.lanvilio.aqua.meeting_vote.OptionData;
import com.lanvilio.aqua.meeting_vote.SubmitData;
import com.lanvilio.aqua.meeting_vote.VoteDetailInfo;
import com.lanvilio.aqua.meeting_vote.VoteQuestionInfo;
import com.lanvilio.aqua.meeting_vote.VoteSetting;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnswerStatisticsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BaseVoteItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChoiceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.QuestionStatisticsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteMainInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingVoteObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument ties BaseMeetingHelper to MeetingVoteObserver, which matches the wrapper
 * returned by getListenerWrapper.
 */
public class MeetingVoteHelper extends BaseMeetingHelper<MeetingVoteObserver> {

    private static final String TAG = "MeetingVoteHelper";

    public MeetingVoteHelper(MeetingMessageDispatcher dispatcher, String meetingNumber,
                             MeetingHandlerWrapperWrapper meetingHandler) {
        super(dispatcher, meetingNumber, meetingHandler);
    }

    /**
     * Returns a new anonymous wrapper on each call. Every override forwards its arguments
     * unchanged to mDispatcher, without filtering by line or voteId.
     */
    @Override
    protected AbsMeetingObserverWrapper<MeetingVoteObserver> getListenerWrapper() {
        return new MeetingVoteObserverWrapper() {
            @Override
            public void onVoteListUpdate(int line) {
                mDispatcher.onVoteListUpdate(line);
            }

            @Override
            public void onVoteStatusUpdate(int line, String voteId, int status) {
                mDispatcher.onVoteStatusUpdate(line, voteId, status);
            }

            @Override
            public void onVoteSharingNotify(int line, String voteId, boolean isShare) {
                mDispatcher.onVoteSharingNotify(line, voteId, isShare);
            }

            @Override
            public void onVoteStatisticsUpdate(int line, String voteId) {
                mDispatcher.onVoteStatisticsUpdate(line, voteId);
            }

            @Override
            public void onVoteAdd(int line, String voteId) {
                mDispatcher.onVoteAdd(line, voteId);
            }

            @Override
            public void onVoteDelete(int line, String voteId) {
                mDispatcher.onVoteDelete(line, voteId);
            }

            @Override
            public void onVoteModify(int line, String voteId) {
                mDispatcher.onVoteModify(line, voteId);
            }
        };
    }

    /**
     * Asks the SDK to refresh one vote. The result arrives only through callBack via
     * executeCallback, with the line passed as the logged parameter. Success reports 900200 with
     * an empty message. Failure passes on the SDK's own bizCode and message.
     */
    public void updateVoteInfo(int line, String voteId, final CallBack<Boolean, BizCodeModel> callBack) {
        // A null voteId becomes "", so the SDK never receives null.
        MeetingVote.updateVoteInfo(line, voteId != null ? voteId : "", new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mInnerMeetingHandler.executeCallback(900200,
                        "",
                        "updateVoteInfo",
                        line,
                        callBack);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                mInnerMeetingHandler.executeCallback(bizCode,
                        message,
                        "updateVoteInfo",
                        line,
                        callBack);
            }
        });
    }

    /**
     * Follows the same pattern as updateVoteInfo, but for the vote's statistics. The operation
     * name passed to executeCallback is the only difference between the two.
     */
    public void updateVoteStatistics(int line, String voteId, final CallBack<Boolean, BizCodeModel> callBack) {
        MeetingVote.updateVoteStatistics(line, voteId != null ? voteId : "", new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mInnerMeetingHandler.executeCallback(900200,
                        "",
                        "updateVoteStatistics",
                        line,
                        callBack);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                mInnerMeetingHandler.executeCallback(bizCode,
                        message,
                        "updateVoteStatistics",
                        line,
                        callBack);
            }
        });
    }

    /**
     * Unlike the two update methods, this hands the SubmitData, not the line, to executeCallback
     * as the parameter on both success and failure.
     */
    public void submitVote(int line, String voteId, SubmitData data, final CallBack<Boolean, BizCodeModel> callBack) {
        MeetingVote.submitVote(line, voteId != null ? voteId : "", data, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mInnerMeetingHandler.executeCallback(900200,
                        "",
                        "submitVote",
                        data,
                        callBack);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                mInnerMeetingHandler.executeCallback(bizCode,
                        message,
                        "submitVote",
                        data, callBack);
            }
        });
    }

    /**
     * Runs synchronously. On any bizCode other than 900200 it returns the empty VoteMainInfo
     * created below rather than null. getCurrentActiveVote returns null in the same case, so the
     * two need different checks by callers.
     */
    public VoteMainInfo getVoteMainInfo(int line, String voteId) {
        voteId = voteId != null ? voteId : "";
        VoteMainInfo voteResult = new VoteMainInfo();
        Response voteMainInfoResponse = MeetingVote.getVoteMainInfo(line, voteId);
        final int bizCode = voteMainInfoResponse.getBizCode();
        // The log message runs ModelUtil.convert on the response too, so on success the conversion
        // happens twice.
        YLogHelper.logIGet(TAG, "getVoteMainInfo ", " result: " + voteMainInfoResponse.getBizCode() + ",msg " + voteMainInfoResponse.getMessage() + ","+ ModelUtil.convert(voteMainInfoResponse));

        if (bizCode != 900200){
            return voteResult;
        }
        VoteMainInfo mainInfo = ModelUtil.convert(voteMainInfoResponse);
        return  mainInfo;
    }


    /**
     * Returns null when bizCode is not 900200, so callers must null-check the result.
     */
    public VoteMainInfo getCurrentActiveVote(int line) {
        Response voteMainInfoResponse = MeetingVote.getCurrentActiveVote(line);
        final int bizCode = voteMainInfoResponse.getBizCode();
        YLogHelper.logIGet(TAG, "getCurrentActiveVote ", " result: " +line+"," + voteMainInfoResponse.getBizCode() + ",msg " + voteMainInfoResponse.getMessage() + ","+ ModelUtil.convert(voteMainInfoResponse));
        if (bizCode != 900200){
            return null;
        }
        VoteMainInfo mainInfo = ModelUtil.convert(voteMainInfoResponse);
        return  mainInfo;
    }

    // Flattens each question and its options into one list, built off the calling thread
    public void getVoteDetailInfo(int line, String
            voteId, final CallBack<List<BaseVoteItemEntity>, Void> callBack) {
        // The SDK fetch itself is synchronous on the caller's thread. Only the mapping into
        // entities is posted to ThreadPool.
        voteId = voteId != null ? voteId : "";
        Response voteMainInfoResponse = MeetingVote.getVoteDetailInfo(line, voteId);
        final int bizCode = voteMainInfoResponse.getBizCode();
        YLogHelper.logIGet(TAG, "getVoteDetailInfo ", " result: " + voteMainInfoResponse.getBizCode() + ",msg " + voteMainInfoResponse.getMessage() + ","+ voteMainInfoResponse);
        // On failure, onFailure(null) runs directly on the calling thread. It is skipped when
        // callBack or its releasable is null or already released.
        if (bizCode != 900200){
            if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                callBack.onFailure(null);
            }
            return;
        }
        // The list is created here and then filled and returned by run. finish receives it as
        // data.
        final List<BaseVoteItemEntity> modelList = new ArrayList<>();

        ThreadPool.post(new Job<List<BaseVoteItemEntity>>("getVoteDetailInfo") {
            @Override
            public List<BaseVoteItemEntity> run() {
                // The response data is cast to VoteDetailInfo, so the SDK must put that type in
                // the detail response.
                VoteDetailInfo detailInfo = (VoteDetailInfo) voteMainInfoResponse.getData();
                ArrayList<VoteQuestionInfo> questions = detailInfo.getQuestions();

                // The vote-level setting and status are worked out once and shared across all
                // rows. Every row points to the same VoteSettingEntity instance.
                VoteSetting voteSetting = detailInfo.getSetting();
                VoteSettingEntity voteSettingEntity = new VoteSettingEntity();
                voteSettingEntity.setAllowAttendeeVote(voteSetting.getAllowAttendeeVote());
                voteSettingEntity.setAnonymous(voteSetting.getIsAnonymous());
                // Status mapping: 1 gives INPROCESS and 2 gives ENDED. 0, and any value outside 0
                // to 2, leave NOTSTAREd.
                VoteStatusEntity status = VoteStatusEntity.NOTSTAREd;
                switch (detailInfo.getStatus()) {
                    case 1:
                        status = VoteStatusEntity.INPROCESS;
                        break;
                    case 0:
                        status = VoteStatusEntity.NOTSTAREd;
                        break;
                    case 2:
                        status = VoteStatusEntity.ENDED;
                        break;
                    default:
                        break;
                }
                // Rows come out in order, each question followed at once by its options. For
                // example, two questions with 3 and 2 options give 7 rows: Q1, O, O, O, Q2, O, O.
                for (VoteQuestionInfo questionInfo : questions) {
                    QuestionStatisticsEntity questionEntity = new QuestionStatisticsEntity();
                    ChoiceSetting choiceSetting = questionInfo.getSetting();

                    ChoiceSettingEntity choiceSettingEntity = new ChoiceSettingEntity();
                    choiceSettingEntity.setChooseAtLeast(choiceSetting.getChooseAtLeast());
                    choiceSettingEntity.setChooseAtMost(choiceSetting.getChooseAtMost());
                    choiceSettingEntity.setRequired(choiceSetting.getRequired());
                    // Type 0 marks a single-choice question. The raw type is also copied to both
                    // question and option rows.
                    choiceSettingEntity.setSingle(choiceSetting.getType() == 0);


                    // Item type 0 marks a question row. Option rows get 1, or 2 when the vote is
                    // being shared.
                    questionEntity.setDone(true);
                    questionEntity.setItemType(0);
                    questionEntity.setText(questionInfo.getText());
                    questionEntity.setQuestionId(questionInfo.getQuestionId());
                    questionEntity.setIndex(questionInfo.getIndex());
                    questionEntity.setMaxCheck(choiceSetting.getChooseAtMost());
                    questionEntity.setMinCheck(choiceSetting.getChooseAtLeast());
                    questionEntity.setType(choiceSetting.getType());
                    questionEntity.setRequired(choiceSetting.getRequired());
                    questionEntity.setChoiceSetting(choiceSettingEntity);
                    questionEntity.setEndTime(detailInfo.getEndTime());
                    questionEntity.setSharing(detailInfo.getIsSharing());
                    questionEntity.setName(detailInfo.getName());
                    questionEntity.setVoteSettingEntity(voteSettingEntity);
                    questionEntity.setStartTime(detailInfo.getStartTime());
                    questionEntity.setVoteStatusEntity(status);
                    questionEntity.setTotalVotedCount(detailInfo.getTotalVotedCount());
                    // Every row, question or option, carries the total number of questions. For
                    // the example above that is 2.
                    questionEntity.setTotalQuestionCount(questions.size());
                    questionEntity.setVoted(detailInfo.getVoted());
                    questionEntity.setVoteId(detailInfo.getVoteId());
                    questionEntity.setCreateTime(detailInfo.getCreateTime());

                    ArrayList<OptionData> optionDatas = questionInfo.getOptions();
                    // The question is added before its options are looped, which keeps the
                    // question-then-options order.
                    modelList.add(questionEntity);
                    for (OptionData optionData : optionDatas) {
                        AnswerStatisticsEntity optionEntity = new AnswerStatisticsEntity();
                        optionEntity.setIndex(optionData.getIndex());
                        optionEntity.setSelected(optionData.getSelected());
                        optionEntity.setVotedCount(optionData.getVotedCount());
                        optionEntity.setVoteRate(optionData.getVoteRate());
                        optionEntity.setChoiceSetting(choiceSettingEntity);
                        // Sharing state sets each option row's item type: 2 when sharing, 1
                        // otherwise.
                        optionEntity.setItemType(detailInfo.getIsSharing() ? 2 : 1);
                        optionEntity.setText(optionData.getText());
                        // The option id stored here is built from the question id and the SDK
                        // option id with +, not the option id alone.
                        optionEntity.setOptionId(questionInfo.getQuestionId() + optionData.getOptionId());
                        optionEntity.setType(choiceSetting.getType());

                        optionEntity.setEndTime(detailInfo.getEndTime());
                        optionEntity.setQuestionId(questionInfo.getQuestionId());
                        optionEntity.setSharing(detailInfo.getIsSharing());
                        optionEntity.setName(detailInfo.getName());
                        optionEntity.setVoteSettingEntity(voteSettingEntity);
                        optionEntity.setStartTime(detailInfo.getStartTime());
                        optionEntity.setVoteStatusEntity(status);
                        optionEntity.setTotalVotedCount(detailInfo.getTotalVotedCount());
                        optionEntity.setTotalQuestionCount(questions.size());
                        optionEntity.setVoted(detailInfo.getVoted());
                        optionEntity.setVoteId(detailInfo.getVoteId());
                        optionEntity.setCreateTime(detailInfo.getCreateTime());


                        modelList.add(optionEntity);
                    }
                }
                return modelList;
            }

            // Receives the list returned by run. If the callback is still live, it is delivered
            // through onSuccess, under the same release checks as the failure path.
            @Override
            public void finish(List<BaseVoteItemEntity> data) {
                YLogHelper.logIGet(TAG, "getVoteDetailInfo ", " result: " + data.size());
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    if (data != null) {
                        callBack.onSuccess(data);
                    } else {
                        callBack.onFailure(null);
                    }
                }
            }
        });
    }
}
