// Stand-in for the native engine's feedback service (aqua feedback.Feedback): a Robolectric shadow that
// takes the meeting quality evaluations the app commits and keeps them in memory; no server.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.feedback.Feedback;
import com.lanvilio.aqua.feedback.MeetingQualityEvaluationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Feedback.class)
public class ShadowFeedback {
    private static final List<MeetingQualityEvaluationInfo> sEvaluations = new CopyOnWriteArrayList<>();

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
    }
}
