// Stand-in for the native engine's feedback service (aqua feedback.Feedback): a Robolectric shadow that
// takes the meeting quality evaluations and the feedback (with its pictures) the app commits and keeps
// them in memory, telling the observers how each commit goes; no server. The size limit of a picture comes from
// ytms.properties (feedback.picture-max-size).
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.feedback.Feedback;
import com.lanvilio.aqua.feedback.FeedbackObserver;
import com.lanvilio.aqua.feedback.Info2;
import com.lanvilio.aqua.feedback.MeetingQualityEvaluationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Feedback.class)
public class ShadowFeedback {
    private static final List<MeetingQualityEvaluationInfo> sEvaluations = new CopyOnWriteArrayList<>();
    private static final List<Info2> sFeedbacks = new CopyOnWriteArrayList<>();
    private static final List<FeedbackObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final int OK = 900200;
    /** A picture to send is not there. */
    private static final int FILE_NOT_FOUND = 900404;

    @Implementation
    protected static void addObserver(FeedbackObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(FeedbackObserver observer) {
        sObservers.remove(observer);
    }

    /** Answers the commit id at once; the checking, committing and finish events come after the call has returned. */
    @Implementation
    protected static Response<Integer> commit2(Info2 info) {
        sFeedbacks.add(info);
        int id = sFeedbacks.size();
        String missing = null;
        if (info.getPictures() != null) {
            for (String picture : info.getPictures()) {
                if (missing == null && !new File(picture).isFile()) {
                    missing = picture;
                }
            }
        }
        String lost = missing;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FeedbackObserver o : sObservers) {
                o.onChecking(id);
            }
            for (FeedbackObserver o : lost == null ? sObservers : new ArrayList<FeedbackObserver>()) {
                o.onCommitting(id);
            }
            for (FeedbackObserver o : sObservers) {
                o.onCommitFinish(id, lost == null ? OK : FILE_NOT_FOUND, lost == null ? "" : "no such picture: " + lost);
            }
        });
        return new Response<>(id, OK, "");
    }

    /** The feedback committed so far, oldest first. */
    public static List<Info2> feedbacks() {
        return new ArrayList<>(sFeedbacks);
    }

    /** The largest picture, in bytes, that a feedback may carry. */
    @Implementation
    protected static Response<Integer> getPictureMaxSize() {
        return new Response<>(Integer.parseInt(ShadowCommonInfo.properties("ytms.properties").getProperty("feedback.picture-max-size")), OK, "");
    }

    @Implementation
    protected static Response<Integer> meetingQualityEvaluationCommit(MeetingQualityEvaluationInfo info) {
        sEvaluations.add(info);
        return new Response<>(sEvaluations.size(), 900200, "");
    }

    /** The evaluations committed so far, oldest first. */
    public static List<MeetingQualityEvaluationInfo> evaluations() {
        return new ArrayList<>(sEvaluations);
    }

    @Resetter
    public static void reset() {
        sEvaluations.clear();
        sFeedbacks.clear();
        sObservers.clear();
    }
}
