// Stand-in for the native engine's schedule service (aqua Schedule): a Robolectric shadow that keeps the
// booked meetings in memory, lists them by date, details and deletes them, and tells the observers; the meeting
// service joins them by number (ShadowMeeting), and each occurrence has its invitation text (getMailTemplate);
// answers the conference room this terminal is bound to (schedule.properties), whose changes the server
// pushes to the observers when a test says so (changeRoom); also the
// sampling rate of the feedback asked for after a meeting, and the enterprise's interpretation ability.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.schedule.RoomDeviceConfig;
import com.lanvilio.aqua.schedule.ConferenceRoomConfig;
import com.lanvilio.aqua.schedule.DetailInfo;
import com.lanvilio.aqua.schedule.EnterpriseConfig;
import com.lanvilio.aqua.schedule.ExtensionType;
import com.lanvilio.aqua.schedule.MemberInfo;
import com.lanvilio.aqua.schedule.MemberRole;
import com.lanvilio.aqua.schedule.PasswordFreeConfig;
import com.lanvilio.aqua.schedule.PlanInfo;
import com.lanvilio.aqua.schedule.Profile;
import com.lanvilio.aqua.schedule.RecurrenceType;
import com.lanvilio.aqua.schedule.RoomInfo;
import com.lanvilio.aqua.schedule.Schedule;
import com.lanvilio.aqua.schedule.ScheduleObserver;
import com.lanvilio.aqua.schedule.SimpleInfo;
import com.lanvilio.aqua.schedule.SvcVisualConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

@Implements(Schedule.class)
public class ShadowSchedule {
    static final int OK = 900200;
    /** Business code of a plan the engine cannot read (bad start date or time). */
    static final int BAD_PLAN = 900400;
    /** Business code of a meeting that is not (or no longer) scheduled. */
    static final int NOT_FOUND = 900404;
    /** Occurrences a recurring plan gets at most when it names no end date. */
    static final int MAX_OCCURRENCES = 50;

    private static final Properties SETTINGS = new Properties();
    private static final List<ScheduleObserver> sObservers = new ArrayList<>();
    /** planId -> the plan as booked. */
    private static final Map<String, PlanInfo> sPlans = new LinkedHashMap<>();
    /** planId -> its occurrences, sequence 1..n. */
    private static final Map<String, List<SimpleInfo>> sOccurrences = new LinkedHashMap<>();
    private static int sNextPlan = 1;
    private static long sNextConferenceNo = 9000001L;

    static {
        loadSettings();
    }

    private static void loadSettings() {
        SETTINGS.clear();
        try (InputStream in = ShadowSchedule.class.getResourceAsStream("schedule.properties")) {
            if (in != null) {
                SETTINGS.load(in);
            }
        } catch (Exception ignored) {
        }
    }

    @Implementation
    protected static void addObserver(ScheduleObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(ScheduleObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void addSchedulePlan(PlanInfo planInfo, CallbackEx<Void> listener) {
        String planId = "plan-" + sNextPlan++;
        // a plan booked on its own belongs to no collection
        List<SimpleInfo> occurrences = occurrencesOf(planId, "", String.valueOf(sNextConferenceNo), planInfo);
        if (occurrences == null) {
            listener.onFailure(BAD_PLAN, "bad start date or time", "");
            return;
        }
        sNextConferenceNo++;
        sPlans.put(planId, planInfo);
        sOccurrences.put(planId, occurrences);
        listener.onSuccess(null);
        notifyUpdate(new ArrayList<>(), new ArrayList<>(occurrences), new ArrayList<>());
    }

    @Implementation
    protected static void editSerialSchedulePlan(String planId, PlanInfo planInfo, CallbackEx<Void> listener) {
        List<SimpleInfo> old = sOccurrences.get(planId);
        if (old == null) {
            listener.onFailure(NOT_FOUND, "no such plan", "");
            return;
        }
        SimpleInfo first = old.get(0);
        List<SimpleInfo> occurrences = occurrencesOf(planId, first.getCollectionId(), first.getConferenceNo(), planInfo);
        if (occurrences == null) {
            listener.onFailure(BAD_PLAN, "bad start date or time", "");
            return;
        }
        sPlans.put(planId, planInfo);
        sOccurrences.put(planId, occurrences);
        listener.onSuccess(null);
        notifyUpdate(new ArrayList<>(occurrences), new ArrayList<>(), new ArrayList<>(old));
    }

    @Implementation
    protected static void editSingleSchedulePlan(String planId, long sequenceId, PlanInfo planInfo, CallbackEx<Void> listener) {
        SimpleInfo old = find(planId, sequenceId);
        if (old == null) {
            listener.onFailure(NOT_FOUND, "no such meeting", "");
            return;
        }
        planInfo.setRecurrenceType(RecurrenceType.Normal);
        List<SimpleInfo> edited = occurrencesOf(planId, old.getCollectionId(), old.getConferenceNo(), planInfo);
        if (edited == null) {
            listener.onFailure(BAD_PLAN, "bad start date or time", "");
            return;
        }
        SimpleInfo one = edited.get(0).setSequence(sequenceId);
        List<SimpleInfo> list = sOccurrences.get(planId);
        list.set(list.indexOf(old), one);
        listener.onSuccess(null);
        notifyUpdate(listOf(one), new ArrayList<>(), new ArrayList<>());
    }

    @Implementation
    protected static Response<ArrayList<SimpleInfo>> getScheduleList() {
        ArrayList<SimpleInfo> all = new ArrayList<>();
        for (List<SimpleInfo> list : sOccurrences.values()) {
            all.addAll(list);
        }
        all.sort((a, b) -> Long.compare(a.getStartDateTime(), b.getStartDateTime()));
        return new Response<>(all, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<SimpleInfo>> getScheduleListByPlanId(String planId) {
        List<SimpleInfo> list = sOccurrences.get(planId);
        return new Response<>(list == null ? new ArrayList<>() : new ArrayList<>(list), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<SimpleInfo>> getScheduleListByDate(long startTime, long endTime) {
        ArrayList<SimpleInfo> result = new ArrayList<>();
        for (SimpleInfo info : getScheduleList().getData()) {
            if (info.getEndDateTime() >= startTime && info.getStartDateTime() <= endTime) {
                result.add(info);
            }
        }
        return new Response<>(result, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<SimpleInfo>> getScheduleListByDate2(long startTime, long endTime) {
        return getScheduleListByDate(startTime, endTime);
    }

    @Implementation
    protected static Response<SimpleInfo> getScheduleSimpleInfo(String planId, long sequenceId) {
        SimpleInfo info = find(planId, sequenceId);
        return info == null ? new Response<>(null, NOT_FOUND, "no such meeting") : new Response<>(info, OK, "");
    }

    @Implementation
    protected static Response<DetailInfo> getScheduleDetailInfo(String planId, long sequenceId) {
        SimpleInfo info = find(planId, sequenceId);
        if (info == null) {
            return new Response<>(null, NOT_FOUND, "no such meeting");
        }
        PlanInfo plan = sPlans.get(planId);
        DetailInfo detail = new DetailInfo();
        for (MemberInfo member : plan.getParticipants()) {
            if (member.getRole() == MemberRole.Organizer) {
                detail.setOrganizer(member);
            }
        }
        String joinLink = SETTINGS.getProperty("join.link", "") + info.getConferenceNo();
        detail.setRemark(plan.getRemark())
                .setParticipants(plan.getParticipants())
                .setRooms(plan.getRooms())
                .setRtmpWatchLimitType(plan.getRtmpWatchLimitType())
                .setRtmpWatchPwd(plan.getRtmpWatchPwd())
                .setRtmpAutoRecord(plan.getEnableAutoRecord())
                .setRtmpLogoFileName(plan.getRtmpLogoFileName())
                .setEnableJoinAutoMute(plan.getEnableJoinAutoMute())
                .setJoinAutoMuteMode(plan.getJoinAutoMuteMode())
                .setRandomConferenceNo(plan.getRandomConferenceNo())
                .setEnableWaitingRoom(plan.getEnableWaitingRoom())
                .setWaitingRoomMode(plan.getWaitingRoomMode())
                .setSpeakMode(plan.getSpeakMode())
                .setIsVideo(plan.getEnableVideo())
                .setEnableInterpretation(plan.getEnableInterpretation())
                .setInterpreters(plan.getInterpreters())
                .setEnableHostKey(plan.getEnableHostKey())
                .setHostKey(plan.getHostKey())
                .setJoinUrl(joinLink)
                .setJoinLink(joinLink);
        if (plan.getExtensionType() == ExtensionType.Rtmp) {
            detail.setRtmpWatchUrl(SETTINGS.getProperty("live.link", "") + info.getConferenceNo());
        }
        if (plan.getProfile() == Profile.Seminar) {
            detail.setWebinarRegisterLink(SETTINGS.getProperty("webinar.link", "") + info.getConferenceNo());
        }
        return new Response<>(detail, OK, "");
    }

    @Implementation
    protected static Response<DetailInfo> getScheduleDetailInfo2(String planId, long sequenceId) {
        return getScheduleDetailInfo(planId, sequenceId);
    }

    @Implementation
    protected static void deleteSingleSchedulePlan(String planId, long sequenceId, Callback<Void> listener) {
        SimpleInfo info = find(planId, sequenceId);
        if (info == null) {
            listener.onFailure(NOT_FOUND, "no such meeting");
            return;
        }
        List<SimpleInfo> list = sOccurrences.get(planId);
        list.remove(info);
        if (list.isEmpty()) {
            sOccurrences.remove(planId);
            sPlans.remove(planId);
        }
        listener.onSuccess(null);
        notifyUpdate(new ArrayList<>(), new ArrayList<>(), listOf(info));
    }

    @Implementation
    protected static void deleteSerialSchedulePlan(String planId, Callback<Void> listener) {
        List<SimpleInfo> list = sOccurrences.remove(planId);
        sPlans.remove(planId);
        if (list == null) {
            listener.onFailure(NOT_FOUND, "no such plan");
            return;
        }
        listener.onSuccess(null);
        notifyUpdate(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(list));
    }

    /** Deletes every plan of the collection; the engine names the collection id planId here. */
    @Implementation
    protected static void deleteCollectionSchedulePlan(String planId, Callback<Void> listener) {
        ArrayList<SimpleInfo> deleted = new ArrayList<>();
        Iterator<Map.Entry<String, List<SimpleInfo>>> it = sOccurrences.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<SimpleInfo>> entry = it.next();
            if (planId != null && planId.equals(entry.getValue().get(0).getCollectionId())) {
                deleted.addAll(entry.getValue());
                sPlans.remove(entry.getKey());
                it.remove();
            }
        }
        if (deleted.isEmpty()) {
            listener.onFailure(NOT_FOUND, "no such collection");
            return;
        }
        listener.onSuccess(null);
        notifyUpdate(new ArrayList<>(), new ArrayList<>(), deleted);
    }

    /** The enterprise's abilities (schedule.properties: whether its meetings may be interpreted). */
    @Implementation
    protected static Response<EnterpriseConfig> getEnterpriseConfig() {
        return new Response<>(new EnterpriseConfig()
                .setEnableInterpretationAbility(Boolean.parseBoolean(SETTINGS.getProperty("enterprise.interpretation-ability", "false"))), OK, "");
    }

    /** The share of meetings, in percent, after which the server asks for feedback (schedule.properties). */
    @Implementation
    protected static Response<Integer> getMeetingQualityEvaluationProbability() {
        return new Response<>(Integer.parseInt(SETTINGS.getProperty("quality-evaluation.probability", "0")), OK, "");
    }

    /** No room device is set up for this account, so there is no room layout to read. */
    @Implementation
    protected static Response<RoomDeviceConfig> getRoomDeviceConfig() {
        return new Response<>(null, NOT_FOUND, "no room device");
    }

    /** The conference room of schedule.properties that this terminal is bound to: its management password and SVC settings. */
    @Implementation
    protected static Response<ConferenceRoomConfig> getConferenceRoomConfig() {
        String room = SETTINGS.getProperty("room.id");
        if (room == null) {
            return new Response<>(null, NOT_FOUND, "no conference room");
        }
        return new Response<>(new ConferenceRoomConfig().setRoomId(room)
                .setRoomManagePassword(SETTINGS.getProperty("room.manage-password", ""))
                .setEnableRoomUpgradePrompt(Boolean.parseBoolean(SETTINGS.getProperty("room.upgrade-prompt", "true")))
                .setSvcVisualConfig(new SvcVisualConfig()
                        .setSvcUpNegotiationMode(Integer.parseInt(SETTINGS.getProperty("room.svc-negotiation-mode", "0")))
                        .setSvcUpPortraitResolution(Integer.parseInt(SETTINGS.getProperty("room.svc-portrait-resolution", "0")))), OK, "");
    }

    /** The server changes a setting of the conference room this terminal is bound to (a room.* key of schedule.properties) and pushes the room's config. */
    public static void changeRoom(String key, String value) {
        SETTINGS.setProperty(key, value);
        ConferenceRoomConfig config = getConferenceRoomConfig().getData();
        for (ScheduleObserver observer : new ArrayList<>(sObservers)) {
            observer.onConferenceRoomConfigUpdate(config);
        }
    }

    /** A booked meeting (key = planId, type = sequence) is joined with its own password, unchecked. */
    @Implementation
    protected static Response<PasswordFreeConfig> getPasswordFreeConfig(String key, long type) {
        SimpleInfo info = find(key, type);
        return info == null ? new Response<>(null, NOT_FOUND, "no such meeting")
                : new Response<>(new PasswordFreeConfig(info.getConferencePwd(), true), OK, "");
    }

    /** The invitation text of an occurrence (key = planId, type = sequence), from the server's mail template. */
    @Implementation
    protected static Response<String> getMailTemplate(String key, long type) {
        SimpleInfo info = find(key, type);
        if (info == null) {
            return new Response<>(null, NOT_FOUND, "no such meeting");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(info.getZoneId()));
        return new Response<>(String.format(SETTINGS.getProperty("mail.template", ""), info.getSubject(),
                format.format(info.getStartDateTime()), info.getConferenceNo(), info.getConferencePwd(),
                SETTINGS.getProperty("join.link", "") + info.getConferenceNo()), OK, "");
    }

    /** A booked meeting by its number, as the meeting service joins it: password, subject, no members, I host. */
    static String[] booked(String conferenceNo) {
        for (List<SimpleInfo> list : sOccurrences.values()) {
            SimpleInfo info = list.get(0);
            if (info.getConferenceNo().equals(conferenceNo)) {
                return new String[] {info.getConferencePwd(), info.getSubject(), "", "me"};
            }
        }
        return null;
    }

    @Implementation
    protected static Response<String> getShareLink(String password, long startTime) {
        for (List<SimpleInfo> list : sOccurrences.values()) {
            for (SimpleInfo info : list) {
                if (info.getStartDateTime() == startTime) {
                    return new Response<>(SETTINGS.getProperty("join.link", "") + info.getConferenceNo(), OK, "");
                }
            }
        }
        return new Response<>(null, NOT_FOUND, "no such meeting");
    }

    public static List<ScheduleObserver> getObservers() {
        return sObservers;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sPlans.clear();
        sOccurrences.clear();
        sNextPlan = 1;
        sNextConferenceNo = 9000001L;
        loadSettings();
    }

    private static SimpleInfo find(String planId, long sequenceId) {
        List<SimpleInfo> list = sOccurrences.get(planId);
        if (list != null) {
            for (SimpleInfo info : list) {
                if (info.getSequence() == sequenceId) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The plan's occurrences: its start date and time ("yyyy-MM-dd", "HH:mm") in its zone (default
     * zone when empty), repeated daily, weekly (on dayOfWeek, 1 = Sunday; the start's weekday when it
     * names none) or monthly every interval until rangeEndDate. Null when the start cannot be read.
     */
    private static List<SimpleInfo> occurrencesOf(String planId, String collectionId, String conferenceNo, PlanInfo plan) {
        TimeZone zone = plan.getZoneId() == null || plan.getZoneId().isEmpty()
                ? TimeZone.getDefault() : TimeZone.getTimeZone(plan.getZoneId());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(zone);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(zone);
        Calendar start = Calendar.getInstance(zone);
        long rangeEnd = Long.MAX_VALUE;
        try {
            start.setTime(format.parse(plan.getStartDate() + " " + plan.getStartTime()));
            if (plan.getRangeEndDate() != null && !plan.getRangeEndDate().isEmpty()) {
                rangeEnd = dateFormat.parse(plan.getRangeEndDate()).getTime() + 24 * 3600 * 1000L - 1;
            }
        } catch (Exception e) {
            return null;
        }
        long duration = (plan.getDurationHour() * 60L + plan.getDurationMinute()) * 60 * 1000L;
        int interval = Math.max(1, plan.getRecurrenceInterval());
        int type = plan.getRecurrenceType();
        List<SimpleInfo> result = new ArrayList<>();
        // a weekly plan that names no day repeats on its start's weekday
        List<Integer> weekdays = type != RecurrenceType.Weekly ? null : plan.getDayOfWeek().isEmpty()
                ? List.of(start.get(Calendar.DAY_OF_WEEK)) : plan.getDayOfWeek();
        Calendar day = (Calendar) start.clone();
        while (result.size() < MAX_OCCURRENCES && day.getTimeInMillis() <= rangeEnd) {
            if (weekdays == null || weekdays.contains(day.get(Calendar.DAY_OF_WEEK))) {
                long begin = day.getTimeInMillis();
                result.add(new SimpleInfo()
                        .setPlanId(planId).setCollectionId(collectionId).setSequence(result.size() + 1)
                        .setProfile(plan.getProfile()).setSubject(plan.getSubject()).setZoneId(zone.getID())
                        .setStartDateTime(begin).setEndDateTime(begin + duration)
                        // a plan without a password lists "", as the engine's SimpleInfo does
                        .setConferenceNo(conferenceNo).setConferencePwd(plan.getConferencePwd() == null ? "" : plan.getConferencePwd())
                        .setRooms(plan.getRooms()).setRoomNames(roomNames(plan.getRooms()))
                        .setRecurrenceType(type).setInterval(plan.getRecurrenceInterval())
                        .setDayOfWeek(plan.getDayOfWeek()).setDayOfMonth(start.get(Calendar.DAY_OF_MONTH))
                        .setRangeStartDate(start.getTimeInMillis()).setRangeEndDate(rangeEnd == Long.MAX_VALUE ? 0 : rangeEnd)
                        .setIsRtmp(plan.getExtensionType() == ExtensionType.Rtmp).setIsVideo(plan.getEnableVideo())
                        .setRandomConferenceNo(plan.getRandomConferenceNo()));
            }
            if (type == RecurrenceType.Daily) {
                day.add(Calendar.DAY_OF_MONTH, interval);
            } else if (type == RecurrenceType.Weekly) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                if (day.get(Calendar.DAY_OF_WEEK) == start.getFirstDayOfWeek() && interval > 1) {
                    day.add(Calendar.WEEK_OF_YEAR, interval - 1);
                }
            } else if (type == RecurrenceType.Monthly) {
                day.add(Calendar.MONTH, interval);
            } else {
                break;
            }
        }
        return result.isEmpty() ? null : result;
    }

    private static ArrayList<String> roomNames(ArrayList<RoomInfo> rooms) {
        ArrayList<String> names = new ArrayList<>();
        if (rooms != null) {
            for (RoomInfo room : rooms) {
                names.add(room.getName());
            }
        }
        return names;
    }

    private static ArrayList<SimpleInfo> listOf(SimpleInfo info) {
        ArrayList<SimpleInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }

    private static void notifyUpdate(ArrayList<SimpleInfo> updated, ArrayList<SimpleInfo> added, ArrayList<SimpleInfo> deleted) {
        for (ScheduleObserver observer : new ArrayList<>(sObservers)) {
            observer.onUpdate(updated, added, deleted);
        }
    }
}
