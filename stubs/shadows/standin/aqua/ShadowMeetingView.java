// Stand-in for the engine's meeting layout (aqua meeting_view.MeetingView): a Robolectric shadow that keeps the
// layout state of each meeting ShadowMeeting has joined: the meeting's and my own layout, polling, roll call and
// spotlight, as the engine starts them for a new meeting (no custom layout, nobody polled, called or spotlit), and
// the layout type each user has picked; the host spotlights a member and takes the spotlight off. A meeting with the
// feature "custom-layout" (meetings.properties) shows its host and attendees a custom grid of 2*2 windows, and a custom
// layout type "columns*rows" is described as that grid of windows.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_view.AutoPollUsers;
import com.lanvilio.aqua.meeting_view.CustomLayout;
import com.lanvilio.aqua.meeting_view.CustomLayoutPicture;
import com.lanvilio.aqua.meeting_view.LayoutMode;
import com.lanvilio.aqua.meeting_view.MeetingView;
import com.lanvilio.aqua.meeting_view.MeetingViewData;
import com.lanvilio.aqua.meeting_view.MeetingViewObserver;
import com.lanvilio.aqua.meeting_view.PersonalLayout;
import com.lanvilio.aqua.meeting_view.PictureSubscribeType;
import com.lanvilio.aqua.meeting_view.RollcallLayout;
import com.lanvilio.aqua.meeting_view.RollcallLayoutType;
import com.lanvilio.aqua.meeting_view.UserRoleLayout;
import com.lanvilio.aqua.meeting_view.VideoSpotlight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

@Implements(MeetingView.class)
public class ShadowMeetingView {

    /** One meeting's layout state. */
    static final class View {
        final MeetingViewData meetingView = new MeetingViewData();
        final PersonalLayout personal = new PersonalLayout();
        final AutoPollUsers poll = new AutoPollUsers();
        final RollcallLayout rollcall = new RollcallLayout().setRollcallLayoutType(RollcallLayoutType.Invalid);
        final VideoSpotlight spotlight = new VideoSpotlight(new ArrayList<>());

        /** A meeting with the feature "custom-layout" shows its host and attendees a custom grid of 2*2 windows that the engine fills. */
        View(ShadowMeeting.Talk talk) {
            if (talk.features.contains("custom-layout")) {
                ArrayList<CustomLayoutPicture> pictures = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    pictures.add(new CustomLayoutPicture().setIndex(i).setSubscribeType(PictureSubscribeType.AutoFill));
                }
                CustomLayout grid = new CustomLayout().setName("2*2").setType("2*2").setPictures(pictures);
                meetingView.setHostLayout(new UserRoleLayout().setMode(LayoutMode.Custom).setCustomLayout(grid))
                        .setAttendeeLayout(new UserRoleLayout().setMode(LayoutMode.Custom).setCustomLayout(grid));
            }
        }
    }

    private static final List<MeetingViewObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Map<Integer, View> sViews = new HashMap<>();
    private static final Map<Integer, Integer> sCurrentLayouts = new HashMap<>();

    private static <T> Response<T> read(int meetingId, Function<View, T> getter) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            sViews.remove(meetingId);
            return new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        }
        return new Response<>(getter.apply(sViews.computeIfAbsent(meetingId, id -> new View(ShadowMeeting.sTalks.get(id)))), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static void addObserver(MeetingViewObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingViewObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<MeetingViewData> getMeetingView(int meetingId) {
        return read(meetingId, v -> v.meetingView);
    }

    @Implementation
    protected static Response<PersonalLayout> getPersonalLayout(int meetingId) {
        return read(meetingId, v -> v.personal);
    }

    @Implementation
    protected static Response<AutoPollUsers> getAutoPollUsers(int meetingId) {
        return read(meetingId, v -> v.poll);
    }

    @Implementation
    protected static Response<RollcallLayout> getRollcallLayout(int meetingId) {
        return read(meetingId, v -> v.rollcall);
    }

    @Implementation
    protected static Response<VideoSpotlight> getVideoSpotlight(int meetingId) {
        return read(meetingId, v -> v.spotlight);
    }

    /** The host spotlights a member in place of whoever was (one at a time, as the engine has it). */
    @Implementation
    protected static void replaceVideoSpotlight(int meetingId, int userId, Callback<Void> callback) {
        spotlight(meetingId, userId, callback, users -> {
            users.clear();
            users.add(userId);
        });
    }

    @Implementation
    protected static void removeVideoSpotlight(int meetingId, int userId, Callback<Void> callback) {
        spotlight(meetingId, userId, callback, users -> users.remove((Integer) userId));
    }

    @Implementation
    protected static void removeAllVideoSpotlight(int meetingId, Callback<Void> callback) {
        spotlight(meetingId, null, callback, List::clear);
    }

    /**
     * The host changes who is spotlit (refused for anyone else, or for no such member); the members' spotlight marks
     * follow and the observers hear of the change.
     */
    private static void spotlight(int meetingId, Integer userId, Callback<Void> callback, Consumer<ArrayList<Integer>> change) {
        boolean host = ShadowMeetingUsers.isSelfHost(meetingId);
        if (!host || userId != null && ShadowMeetingUsers.user(meetingId, userId) == null) {
            callback.onFailure(host ? ShadowMeeting.NOT_FOUND : ShadowMeetingSetting.NOT_HOST, host ? "no such member" : "only the host spotlights");
            return;
        }
        VideoSpotlight spotlight = sViews.computeIfAbsent(meetingId, id -> new View(ShadowMeeting.sTalks.get(id))).spotlight;
        VideoSpotlight old = new VideoSpotlight(new ArrayList<>(spotlight.getSpotlightUsers()));
        change.accept(spotlight.getSpotlightUsers());
        ShadowMeetingUsers.setSpotlight(meetingId, spotlight.getSpotlightUsers());
        callback.onSuccess(null);
        for (MeetingViewObserver o : sObservers) {
            o.onVideoSpotlightChanged(meetingId, old, spotlight);
        }
    }

    /**
     * A custom layout's windows: its type "columns*rows" (as "2*2") is a grid of that many windows of one cell each, row
     * by row; any other type is no layout the engine knows.
     */
    @Implementation
    protected static void getCustomLayoutDescription(int meetingId, String layoutType, Callback<String> callback) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId) || layoutType == null || !layoutType.matches("[1-9]\\d*\\*[1-9]\\d*")) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no such layout");
            return;
        }
        String[] grid = layoutType.split("\\*");
        StringBuilder pictures = new StringBuilder();
        for (int y = 0; y < Integer.parseInt(grid[1]); y++) {
            for (int x = 0; x < Integer.parseInt(grid[0]); x++) {
                pictures.append(pictures.length() == 0 ? "" : ",").append("{\"pos\":\"(").append(x).append(',').append(y)
                        .append(",0)\",\"size\":\"1*1\"}");
            }
        }
        callback.onSuccess("{\"grid\":\"" + layoutType + "\",\"pictures\":[" + pictures + "]}");
    }

    @Implementation
    protected static Response<Void> setCurrentLayout(int userId, int layout) {
        sCurrentLayouts.put(userId, layout);
        return new Response<>(null, ShadowMeeting.OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sViews.clear();
        sCurrentLayouts.clear();
    }
}
