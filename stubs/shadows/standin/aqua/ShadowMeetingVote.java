// Stand-in for the engine's in-meeting votes (aqua meeting_vote.MeetingVote): a Robolectric shadow that keeps the
// votes of the meetings ShadowMeeting has joined in memory; the host starts one (its times in milliseconds), members
// submit their choices and each option counts its votes.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_vote.ChoiceSetting;
import com.lanvilio.aqua.meeting_vote.ChoiceType;
import com.lanvilio.aqua.meeting_vote.MeetingVote;
import com.lanvilio.aqua.meeting_vote.MeetingVoteObserver;
import com.lanvilio.aqua.meeting_vote.OptionData;
import com.lanvilio.aqua.meeting_vote.SelectOption;
import com.lanvilio.aqua.meeting_vote.SubmitData;
import com.lanvilio.aqua.meeting_vote.VoteDetailInfo;
import com.lanvilio.aqua.meeting_vote.VoteMainInfo;
import com.lanvilio.aqua.meeting_vote.VoteQuestionInfo;
import com.lanvilio.aqua.meeting_vote.VoteSetting;
import com.lanvilio.aqua.meeting_vote.VoteStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingVote.class)
public class ShadowMeetingVote {
    static final int OK = 900200;

    private static final List<MeetingVoteObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Each meeting's votes, oldest first. */
    private static final Map<Integer, List<VoteDetailInfo>> sVotes = new HashMap<>();

    private static VoteDetailInfo find(int talkId, String voteId) {
        for (VoteDetailInfo v : sVotes.getOrDefault(talkId, new ArrayList<>())) {
            if (v.getVoteId().equals(voteId)) {
                return v;
            }
        }
        return null;
    }

    private static VoteMainInfo main(VoteDetailInfo v) {
        return new VoteMainInfo(v.getVoteId(), v.getName(), v.getStatus(), v.getSetting(), v.getIsSharing(),
                v.getCreateTime(), v.getStartTime(), v.getEndTime(), v.getVoted());
    }

    /** The host starts a single-choice vote of one question in a joined meeting; the observers hear of it. */
    public static String startVote(int talkId, String title, String question, String... options) {
        List<VoteDetailInfo> votes = sVotes.computeIfAbsent(talkId, k -> new ArrayList<>());
        String voteId = "vote-" + talkId + "-" + (votes.size() + 1);
        ArrayList<OptionData> optionList = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            optionList.add(new OptionData(i, voteId + "-o" + i, options[i], false, 0, 0));
        }
        ArrayList<VoteQuestionInfo> questions = new ArrayList<>();
        questions.add(new VoteQuestionInfo(0, voteId + "-q0", question,
                new ChoiceSetting(ChoiceType.Single, 1, 1, true), 0, optionList));
        long now = System.currentTimeMillis();
        votes.add(new VoteDetailInfo(voteId, title, VoteStatus.InProcess, new VoteSetting(false, true), false,
                now, now, 0, false, 0, questions));
        for (MeetingVoteObserver o : sObservers) {
            o.onVoteAdd(talkId, voteId);
            o.onVoteStatusUpdate(talkId, voteId, VoteStatus.InProcess);
        }
        return voteId;
    }

    /** How many members chose the option of this text in a vote. */
    public static int votedCount(int talkId, String voteId, String optionText) {
        VoteDetailInfo v = find(talkId, voteId);
        for (VoteQuestionInfo q : v == null ? new ArrayList<VoteQuestionInfo>() : v.getQuestions()) {
            for (OptionData o : q.getOptions()) {
                if (o.getText().equals(optionText)) {
                    return o.getVotedCount();
                }
            }
        }
        return 0;
    }

    @Implementation
    protected static void addObserver(MeetingVoteObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingVoteObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<ArrayList<VoteMainInfo>> getAllVoteInfo(int account) {
        ArrayList<VoteMainInfo> list = new ArrayList<>();
        for (VoteDetailInfo v : sVotes.getOrDefault(account, new ArrayList<>())) {
            list.add(main(v));
        }
        return new Response<>(list, OK, "");
    }

    /** The newest vote that is running. */
    @Implementation
    protected static Response<VoteMainInfo> getCurrentActiveVote(int account) {
        List<VoteDetailInfo> votes = sVotes.getOrDefault(account, new ArrayList<>());
        for (int i = votes.size() - 1; i >= 0; i--) {
            if (votes.get(i).getStatus() == VoteStatus.InProcess) {
                return new Response<>(main(votes.get(i)), OK, "");
            }
        }
        return new Response<>(null, ShadowMeeting.NOT_FOUND, "no vote is running");
    }

    @Implementation
    protected static Response<VoteMainInfo> getVoteMainInfo(int account, String voteId) {
        VoteDetailInfo v = find(account, voteId);
        return v == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "no such vote") : new Response<>(main(v), OK, "");
    }

    @Implementation
    protected static Response<VoteDetailInfo> getVoteDetailInfo(int account, String voteId) {
        VoteDetailInfo v = find(account, voteId);
        return v == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "no such vote") : new Response<>(v, OK, "");
    }

    /** My choices count once per vote; each chosen option gains a vote and the rates follow. */
    @Implementation
    protected static void submitVote(int account, String voteId, SubmitData submitData, Callback<Void> callback) {
        VoteDetailInfo v = find(account, voteId);
        if (v == null || v.getStatus() != VoteStatus.InProcess || v.getVoted()) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "this vote takes no choices now");
            return;
        }
        for (SelectOption chosen : submitData.getSelectOptions()) {
            for (VoteQuestionInfo q : v.getQuestions()) {
                if (!q.getQuestionId().equals(chosen.getQuestionId())) {
                    continue;
                }
                q.setTotalVotedCount(q.getTotalVotedCount() + 1);
                for (OptionData o : q.getOptions()) {
                    if (chosen.getOptions().contains(o.getOptionId())) {
                        o.setSelected(true).setVotedCount(o.getVotedCount() + 1);
                    }
                    o.setVoteRate((double) o.getVotedCount() / q.getTotalVotedCount());
                }
            }
        }
        v.setVoted(true).setTotalVotedCount(v.getTotalVotedCount() + 1);
        callback.onSuccess(null);
        for (MeetingVoteObserver o : sObservers) {
            o.onVoteStatisticsUpdate(account, voteId);
        }
    }

    @Implementation
    protected static void stopVote(int account, String voteId, Callback<Void> callback) {
        VoteDetailInfo v = find(account, voteId);
        if (v == null) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no such vote");
            return;
        }
        v.setStatus(VoteStatus.Ended);
        callback.onSuccess(null);
        for (MeetingVoteObserver o : sObservers) {
            o.onVoteStatusUpdate(account, voteId, VoteStatus.Ended);
        }
    }

    /** The votes live here, so there is nothing to fetch. */
    @Implementation
    protected static void updateVoteInfo(int account, String voteId, Callback<Void> callback) {
        callback.onSuccess(null);
    }

    @Implementation
    protected static void updateVoteStatistics(int account, String voteId, Callback<Void> callback) {
        callback.onSuccess(null);
    }

    @Implementation
    protected static void updateAllVoteInfo(int account, Callback<Void> callback) {
        callback.onSuccess(null);
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sVotes.clear();
    }
}
